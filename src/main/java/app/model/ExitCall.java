/*
 * Holds three Gson-mapped values: an optional callRecord object, an int userMoney and a boolean
 * alertInvalid. Its equals, hashCode and toString all work on the three values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class ExitCall {
    @SerializedName("callRecord")
    @Nullable
    public EmptySerializable callRecord;

    @SerializedName("userMoney")
    public final int userMoney;

    @SerializedName("alertInvalid")
    public final boolean alertInvalid;


    /**
     * Mask 7 sets bits 1, 2 and 4, so the masked constructor swaps every passed argument for its
     * default: callRecord null, userMoney 0 and alertInvalid false.
     */
    public ExitCall() {
        this(null,0,false,7,null);
    }

    // callRecord is stored by this constructor
    public ExitCall(@Nullable EmptySerializable callRecord, int userMoney, boolean alertInvalid) {
        this.callRecord = callRecord;
        this.userMoney = userMoney;
        this.alertInvalid = alertInvalid;
    }

    /**
     * Each mask bit replaces one argument with a default before delegating: bit 1 sets callRecord
     * to null, bit 2 sets userMoney to 0 and bit 4 sets alertInvalid to false; the marker is
     * ignored. For example, mask 2 keeps callRecord and alertInvalid but forces userMoney to 0.
     */
    public /* synthetic */ ExitCall(EmptySerializable callRecord, int userMoney, boolean alertInvalid, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : callRecord, (mask & 2) != 0 ? 0 : userMoney, (mask & 4) != 0 ? false : alertInvalid);
    }

    public int getUserMoney() {
        return this.userMoney;
    }


    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ExitCall)) return false;
        ExitCall self = this;
        ExitCall other = (ExitCall) o;
        // Null-safe comparison: two null records match, and otherwise the record's own equals
        // decides.
        if (!Intrinsics.areEqual(self.callRecord, other.callRecord)) return false;
        if (self.userMoney != other.userMoney) return false;
        if (self.alertInvalid != other.alertInvalid) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // a null callRecord contributes 0
        int result = this.callRecord != null ? this.callRecord.hashCode() : 0;
        // Example: null callRecord, userMoney 5 and alertInvalid true give 5 * 31 + 1 = 156.
        return (result * 31 + this.userMoney) * 31 + (this.alertInvalid ? 1 : 0);
    }


    public String toString() {
        return "ExitCall(callRecord=" + this.callRecord + ", userMoney=" + this.userMoney + ", alertInvalid=" + this.alertInvalid + ")";
    }

}
