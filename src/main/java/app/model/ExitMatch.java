/*
 * Holds two mutable Gson-mapped ints, userMoney and type, with equals, hashCode and toString based
 * on both values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

public final class ExitMatch {
    @SerializedName("userMoney")
    public int userMoney;

    @SerializedName("type")
    public int type;


    /**
     * Mask 3 sets both bits, so both fields start at 0.
     */
    public ExitMatch() {
        this(0,0,3,null);
    }

    public ExitMatch(int userMoney, int type) {
        this.userMoney = userMoney;
        this.type = type;
    }

    public int getUserMoney() {
        return this.userMoney;
    }


    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ExitMatch)) return false;
        ExitMatch self = this;
        ExitMatch other = (ExitMatch) o;
        if (self.userMoney != other.userMoney) return false;
        if (self.type != other.type) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: userMoney 2 and type 3 give 2 * 31 + 3 = 65. Distinct pairs can collide, such
        // as (1, 0) and (0, 31), and equals still tells them apart.
        return this.userMoney * 31 + this.type;
    }


    public String toString() {
        return "ExitMatch(userMoney=" + this.userMoney + ", type=" + this.type + ")";
    }

    /**
     * Bit 1 forces userMoney to 0 and bit 2 forces type to 0; the marker is unused.
     */
    public ExitMatch(int userMoney, int type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0 : userMoney, (mask & 2) != 0 ? 0 : type);
    }

}
