/*
 * Holds six mutable Gson-mapped values: three ints (time, freeTime, userMoney), a nullable token,
 * a nullable gift object and a nullable balanceEnough string. No constructor is declared, so the
 * implicit one leaves the ints at 0 and the references null until Gson or callers assign them. Its
 * equals and hashCode cover all six fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendGift {
    @SerializedName("time")
    public int time;

    @SerializedName("freeTime")
    public int freeTime;

    @SerializedName("userMoney")
    public int userMoney;

    @SerializedName("token")
    @Nullable
    public String token;

    @SerializedName("gift")
    @Nullable
    public Gift gift;

    /**
     * Kept as a string rather than a boolean; no method here interprets it.
     */
    @SerializedName("balanceEnough")
    @Nullable
    public String balanceEnough;


    @Nullable
    public Gift getGift() {
        return this.gift;
    }

    public int getTime() {
        return this.time;
    }

    @Nullable
    public String getToken() {
        return this.token;
    }

    public int getUserMoney() {
        return this.userMoney;
    }

    /**
     * The only setter. Because gift takes part in equals and hashCode, changing it on an object
     * used as a hash key strands that entry.
     */
    public void setGift(@Nullable Gift gift) {
        this.gift = gift;
    }

    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof SendGift)) return false;
        SendGift self = this;
        SendGift other = (SendGift) o;
        if (self.time != other.time) return false;
        if (self.freeTime != other.freeTime) return false;
        if (self.userMoney != other.userMoney) return false;
        if (!Intrinsics.areEqual(self.token, other.token)) return false;
        if (!Intrinsics.areEqual(self.gift, other.gift)) return false;
        if (!Intrinsics.areEqual(self.balanceEnough, other.balanceEnough)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The three ints are folded first, then the references. Example: time 1 with everything
        // else 0 or null gives 1 * 31^5 = 28629151.
        int result = ((this.time * 31 + this.freeTime) * 31 + this.userMoney) * 31;
        result = (result + (this.token == null ? 0 : this.token.hashCode())) * 31;
        result = (result + (this.gift == null ? 0 : this.gift.hashCode())) * 31;
        return result + (this.balanceEnough != null ? this.balanceEnough.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "SendGift(time=" + this.time + ", freeTime=" + this.freeTime + ", userMoney=" + this.userMoney + ", token=" + this.token + ", gift=" + this.gift + ", balanceEnough=" + this.balanceEnough + ")";
    }

}
