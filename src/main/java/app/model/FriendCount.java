/*
 * Holds three counts as non-null strings (fans, follow, friend) and an int newFans, all mapped
 * from Gson keys. The four-argument constructor rejects null strings, and the masked constructor
 * supplies "0" for any masked string. Objects built through either constructor therefore start
 * with non-null strings, which hashCode relies on.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FriendCount {
    @SerializedName("fans")

    @NotNull
    public String fans;


    @SerializedName("follow")
    @NotNull
    public String follow;

    @SerializedName("friend")
    @NotNull
    public String friend;

    @SerializedName("newFans")
    public int newFans;


    public FriendCount() {
        // Mask 15 masks all four arguments, so the nulls passed here are replaced by "0" strings
        // and newFans 0 before the null checks run.
        this(null,null,null,0,15,null);
    }


    public FriendCount(@NotNull String fans, @NotNull String follow, @NotNull String friend, int newFans) {
        // Each check throws at once when its argument is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(fans, "fans");
        Intrinsics.checkNotNullParameter(follow, "follow");
        Intrinsics.checkNotNullParameter(friend, "friend");
        this.fans = fans;
        this.follow = follow;
        this.friend = friend;
        this.newFans = newFans;
    }


    @NotNull
    public String getFans() {
        return this.fans;
    }


    @NotNull
    public String getFollow() {
        return this.follow;
    }


    @NotNull
    public String getFriend() {
        return this.friend;
    }


    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof FriendCount)) return false;
        FriendCount self = this;
        FriendCount other = (FriendCount) o;
        if (!Intrinsics.areEqual(self.fans, other.fans)) return false;
        if (!Intrinsics.areEqual(self.follow, other.follow)) return false;
        if (!Intrinsics.areEqual(self.friend, other.friend)) return false;
        if (self.newFans != other.newFans) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on the strings without null checks, so it depends on the non-null fields
        // the constructors set up. newFans is added last, so two counts that differ only by
        // newFans 1 and 2 differ by exactly 1 in hash.
        return ((this.fans.hashCode() * 31 + this.follow.hashCode()) * 31 + this.friend.hashCode()) * 31 + this.newFans;
    }

    @NotNull
    public String toString() {
        return "FriendCount(fans=" + this.fans + ", follow=" + this.follow + ", friend=" + this.friend + ", newFans=" + this.newFans + ")";
    }

    public FriendCount(String fans, String follow, String friend, int newFans, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "0" : fans, (mask & 2) != 0 ? "0" : follow, (mask & 4) != 0 ? "0" : friend, (mask & 8) != 0 ? 0 : newFans);
    }

}
