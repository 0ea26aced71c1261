/*
 * Holds one immutable record mapped from Gson keys: an Integer changeBeans, a Long createTime and
 * five strings (id, remarks, type, typeDesc, userId), all nullable. Getters expose four of them,
 * while equals, hashCode and toString cover all seven. The no-argument constructor goes through
 * the masked constructor, so its fields start as zero or empty values rather than null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class Transaction {
    @SerializedName("changeBeans")
    @Nullable
    public final Integer changeBeans;

    @SerializedName("createTime")
    @Nullable
    public final Long createTime;

    @SerializedName("id")
    @Nullable
    public final String id;

    @SerializedName("remarks")
    @Nullable
    public final String remarks;

    @SerializedName("type")
    @Nullable
    public final String type;

    @SerializedName("typeDesc")
    @Nullable
    public final String typeDesc;

    @SerializedName("userId")
    @Nullable
    public final String userId;


    /**
     * Mask 127 sets seven bits, one per field, so this yields changeBeans 0, createTime 0L and
     * empty strings for the other five.
     */
    public Transaction() {
        this(null, null, null, null, null, null,null,127,null);
    }

    /**
     * Passes every argument through unchanged, so callers of this constructor can still produce
     * null fields.
     */
    public Transaction(@Nullable Integer changeBeans, @Nullable Long createTime, @Nullable String id, @Nullable String remarks, @Nullable String type, @Nullable String typeDesc, @Nullable String userId) {
        this.changeBeans = changeBeans;
        this.createTime = createTime;
        this.id = id;
        this.remarks = remarks;
        this.type = type;
        this.typeDesc = typeDesc;
        this.userId = userId;
    }

    @Nullable
    public Integer getChangeBeans() {
        return this.changeBeans;
    }

    @Nullable
    public Long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public String getId() {
        return this.id;
    }

    @Nullable
    public String getTypeDesc() {
        return this.typeDesc;
    }


    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Transaction)) return false;
        Transaction self = this;
        Transaction other = (Transaction) o;
        if (!Intrinsics.areEqual(self.changeBeans, other.changeBeans)) return false;
        // Boxed Integer and Long values are compared by value through equals, not by reference.
        if (!Intrinsics.areEqual(self.createTime, other.createTime)) return false;
        if (!Intrinsics.areEqual(self.id, other.id)) return false;
        if (!Intrinsics.areEqual(self.remarks, other.remarks)) return false;
        if (!Intrinsics.areEqual(self.type, other.type)) return false;
        if (!Intrinsics.areEqual(self.typeDesc, other.typeDesc)) return false;
        if (!Intrinsics.areEqual(self.userId, other.userId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // An Integer hashes to its own value, and a Long folds its high and low halves. Example:
        // changeBeans 1 with all other fields null gives 1 * 31^6 = 887503681. changeBeans 3
        // overflows int and wraps silently to -1632456253.
        int result = (this.changeBeans == null ? 0 : this.changeBeans.hashCode()) * 31;
        result = (result + (this.createTime == null ? 0 : this.createTime.hashCode())) * 31;
        result = (result + (this.id == null ? 0 : this.id.hashCode())) * 31;
        result = (result + (this.remarks == null ? 0 : this.remarks.hashCode())) * 31;
        result = (result + (this.type == null ? 0 : this.type.hashCode())) * 31;
        result = (result + (this.typeDesc == null ? 0 : this.typeDesc.hashCode())) * 31;
        return result + (this.userId != null ? this.userId.hashCode() : 0);
    }


    public String toString() {
        return "Transaction(changeBeans=" + this.changeBeans + ", createTime=" + this.createTime + ", id=" + this.id + ", remarks=" + this.remarks + ", type=" + this.type + ", typeDesc=" + this.typeDesc + ", userId=" + this.userId + ")";
    }

    /**
     * Bits 0x01 to 0x40 mask the arguments in parameter order. A masked Integer or Long becomes a
     * boxed 0, a masked string becomes empty, and the marker is ignored.
     */
    public Transaction(Integer changeBeans, Long createTime, String id, String remarks, String type, String typeDesc, String userId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? Integer.valueOf(0) : changeBeans, (mask & 2) != 0 ? Long.valueOf(0L) : createTime, (mask & 4) != 0 ? "" : id, (mask & 8) != 0 ? "" : remarks,(mask & 0x10) != 0 ? "" : type , (mask & 0x20) != 0 ? "" : typeDesc , (mask & 0x40) != 0 ? "" : userId);
    }

}
