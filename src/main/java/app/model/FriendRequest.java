/*
 * Holds one friend request as a mutable value object whose fields Gson fills from the JSON keys
 * named in each @SerializedName. Equality, hashing and the text form all cover the same six
 * fields, so two requests with matching values act as the same key in hash-based collections. Only
 * status has a setter, but every field is public and can also be written directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FriendRequest {
    @SerializedName("createTime")
    public long createTime;

    @SerializedName("userId")
    public int userId;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("shipId")
    public String shipId;

    @SerializedName("status")
    public int status;

    @SerializedName("userHeader")
    public String userHeader;

    public FriendRequest() {
        // Mask 63 is binary 111111, so all six arguments take their defaults: createTime 0, userId
        // 0, nickName "", shipId null, status 0 and userHeader "". Gson builds through a no-arg
        // constructor when one exists, so any key missing from the JSON keeps these values.
        this(0, 0, null, null, 0, null, 63, null);
    }

    public FriendRequest(long createTime, int userId, String nickName, String shipId, int status, String userHeader) {
        this.createTime = createTime;
        this.userId = userId;
        this.nickName = nickName;
        this.shipId = shipId;
        this.status = status;
        this.userHeader = userHeader;
    }

    // Each set bit in i4 replaces the matching argument with its default value.
    public FriendRequest(long j, int i2, String str, String str2, int i3, String str3, int i4, DefaultConstructorMarker kVar) {
        this((i4 & 1) != 0 ? 0 : j, (i4 & 2) != 0 ? 0 : i2, (i4 & 4) != 0 ? "" : str, (i4 & 8) != 0 ? null : str2, (i4 & 16) != 0 ? 0 : i3, (i4 & 32) != 0 ? "" : str3);
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getShipId() {
        return this.shipId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUserHeader() {
        return this.userHeader;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FriendRequest)) {
            return false;
        }
        FriendRequest friendRequest = (FriendRequest) other;
        // Primitive fields compare with ==. Strings go through Intrinsics.areEqual, which treats
        // two nulls as equal and never dereferences a null side.
        return this.createTime == friendRequest.createTime && this.userId == friendRequest.userId && Intrinsics.areEqual((Object) this.nickName, (Object) friendRequest.nickName) && Intrinsics.areEqual((Object) this.shipId, (Object) friendRequest.shipId) && this.status == friendRequest.status && Intrinsics.areEqual((Object) this.userHeader, (Object) friendRequest.userHeader);
    }

    public final int getUserId() {
        return this.userId;
    }

    /**
     * Status feeds equals and hashCode. Changing it on a request already held in a HashSet, or
     * used as a HashMap key, leaves the request under its old hash, so lookups miss it.
     */
    public final void setStatus(int i2) {
        this.status = i2;
    }

    public int hashCode() {
        int hashCode = Long.hashCode(this.createTime);
        int hashCode2 = this.userId;
        String str = this.nickName;
        // This is the usual fold that multiplies by 31 in field order, and a null string adds 0 to
        // match equals. Example: createTime 0 and userId 5 with a null nickName give
        // ((0*31+5)*31)+0 = 155 at this step.
        int hashCode3 = ((hashCode * 31 + hashCode2) * 31) + (str == null ? 0 : str.hashCode());
        int i2 = hashCode3 * 31;
        String str2 = this.shipId;
        int hashCode4 = (((i2 + (str2 == null ? 0 : str2.hashCode())) * 31) + this.status) * 31;
        String str3 = this.userHeader;
        return hashCode4 + (str3 != null ? str3.hashCode() : 0);
    }

    public String toString() {
        long j = this.createTime;
        int i2 = this.userId;
        return "FriendRequest(createTime=" + j + ", userId=" + i2 + ", nickName=" + this.nickName + ", shipId=" + this.shipId + ", status=" + this.status + ", userHeader=" + this.userHeader + ")";
    }
}
