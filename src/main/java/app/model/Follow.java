/*
 * Holds three mutable Gson-mapped values, fansNum, userId and followed. No constructor is
 * declared, so Gson or direct assignment fills the fields. Its equals and hashCode cover all three
 * values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Follow {
    @SerializedName("fansNum")
    public int fansNum;

    @SerializedName("userId")
    @Nullable
    public String userId;

    @SerializedName("followed")
    public boolean followed;


    public boolean isFollowed() {
        return this.followed;
    }



    @Nullable
    public String getUserId() {
        return this.userId;
    }

    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The instanceof check means a Fans object with identical values is never equal to a
        // Follow.
        if (!(o instanceof Follow)) return false;
        Follow self = this;
        Follow other = (Follow) o;
        if (self.fansNum != other.fansNum) return false;
        if (!Intrinsics.areEqual(self.userId, other.userId)) return false;
        if (self.followed != other.followed) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order. Example: fansNum 1, a null userId and followed
        // true give 1 * 31 * 31 + 1 = 962.
        int result = this.fansNum * 31;
        result = (result + (this.userId == null ? 0 : this.userId.hashCode())) * 31;
        return result + (this.followed ? 1 : 0);
    }

    @NotNull
    public String toString() {
        return "Follow(fansNum=" + this.fansNum + ", userId=" + this.userId + ", followed=" + this.followed + ")";
    }

}
