/*
 * Holds a daily reward's bean and money amounts, read from the JSON keys "getBeans" and "money",
 * with value-based equals, hashCode and toString.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DailyReward {
    @SerializedName("getBeans")
    public int beans;
    @SerializedName("money")
    public int money;

    /**
     * Passes mask 3, which sets bits 1 and 2, so beans and money both start at 0.
     */
    public DailyReward() {
        this(0, 0, 3, null);
    }

    public DailyReward(int beans, int money) {
        this.beans = beans;
        this.money = money;
    }

    /**
     * Each set bit in mask replaces the matching argument with 0: bit 1 for beans and bit 2 for
     * money. For example, mask 2 keeps beans and sets money to 0.
     */
    public DailyReward(int beans, int money, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : beans, (mask & 2) != 0 ? 0 : money);
    }

    public final int getBeans() {
        return this.beans;
    }

    public final int getMoney() {
        return this.money;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DailyReward) {
            DailyReward dailyReward = (DailyReward) o;
            if (this.beans != dailyReward.beans) {
                return false;
            }
            if (this.money != dailyReward.money) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return (this.beans * 31) + this.money;
    }

    public String toString() {
        return "DailyReward(getBeans=" + this.beans + ", money=" + this.money + ")";
    }
}
