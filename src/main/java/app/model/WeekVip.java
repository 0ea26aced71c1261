/*
 * Holds an int userMoney and a long weekVipExpireTime read from JSON by Gson, with equality and
 * hashing over both fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeekVip {
    @SerializedName("userMoney")
    public int userMoney;

    @SerializedName("weekVipExpireTime")
    public long weekVipExpireTime;

    public WeekVip() {
        // Mask 3 sets both bits, so userMoney and weekVipExpireTime both start at 0.
        this(0, 0L, 3, null);
    }

    public WeekVip(int userMoney, long weekVipExpireTime) {
        this.userMoney = userMoney;
        this.weekVipExpireTime = weekVipExpireTime;
    }

    // Each set bit in i3 replaces the matching argument with its default value.
    public WeekVip(int i2, long j, int i3, DefaultConstructorMarker kVar) {
        this((i3 & 1) != 0 ? 0 : i2, (i3 & 2) != 0 ? 0 : j);
    }

    public final int getUserMoney() {
        return this.userMoney;
    }

    public final long getWeekVipExpireTime() {
        return this.weekVipExpireTime;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeekVip)) {
            return false;
        }
        WeekVip weekVip = (WeekVip) other;
        return this.userMoney == weekVip.userMoney && this.weekVipExpireTime == weekVip.weekVipExpireTime;
    }

    public int hashCode() {
        // Long.hashCode XORs the two 32-bit halves of the long. Example: userMoney 2 with expiry 0
        // gives 2*31 + 0 = 62.
        return (this.userMoney * 31) + Long.hashCode(this.weekVipExpireTime);
    }

    public String toString() {
        int i2 = this.userMoney;
        long j = this.weekVipExpireTime;
        return "WeekVip(userMoney=" + i2 + ", weekVipExpireTime=" + j + ")";
    }
}
