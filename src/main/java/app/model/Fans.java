/*
 * Holds a follower count, a followed flag and a nullable user id read through Gson. The count is
 * final, while the flag and the id change through setters. Because equals and hashCode read all
 * three fields, a change made through a setter also changes the hash.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class Fans {
    @SerializedName("fansNum")
    public final int fansNum;

    @SerializedName("followed")
    public boolean followed;

    @SerializedName("userId")
    @Nullable
    public String userId;


    /**
     * Mask 7 replaces all three arguments, giving count 0, followed false and a null user id.
     */
    public Fans() {
        this(0,false,null,7,null);
    }

    public Fans(int fansNum, boolean followed, @Nullable String userId) {
        this.fansNum = fansNum;
        this.followed = followed;
        this.userId = userId;
    }

    public int getFansNum() {
        return this.fansNum;
    }

    /**
     * Changing this on an object already stored in a hash-based set, or used as a map key, leaves
     * it filed under its old hash.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;

    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }


    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Fans)) return false;
        Fans self = this;
        Fans other = (Fans) o;
        if (self.fansNum != other.fansNum) return false;
        if (self.followed != other.followed) return false;
        if (!Intrinsics.areEqual(self.userId, other.userId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: fansNum 2, followed true and a null userId give (2 * 31 + 1) * 31 + 0 = 1953.
        int result = this.fansNum * 31;
        result = (result + (this.followed ? 1 : 0)) * 31;
        return result + (this.userId == null ? 0 : this.userId.hashCode());
    }

    public String toString() {
        return "Fans(fansNum=" + this.fansNum + ", followed=" + this.followed + ", userId=" + this.userId + ")";
    }

    public Fans(int fansNum, boolean followed, String userId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0 : fansNum, (mask & 2) != 0 ? false : followed, (mask & 4) != 0 ? null : userId);
    }

}
