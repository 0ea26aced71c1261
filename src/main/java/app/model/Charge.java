/*
 * Charge is one purchase option parsed from JSON by Gson, pairing a price with bean amounts and
 * display tags. Every field is set through the eight-argument constructor, either directly or
 * through the masked one that substitutes null or 0. Only payDesc can change afterwards. equals
 * and hashCode cover all eight fields, so two options with the same values behave as one in sets
 * and maps.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Charge {

    /**
     * The amounts and the price are kept as strings exactly as delivered. Only beansOff is an int,
     * and a missing beansOff key leaves it at 0.
     */
    @SerializedName("beansBase")
    public final String beansBase;
    @SerializedName("beansOff")
    public final int beansOff;
    @SerializedName("getBeans")
    public final String beans;
    @SerializedName("id")
    public final String chargeId;
    /**
     * The only non-final field, though no setter exists here. Writing it directly after the Charge
     * is placed in a hash-based collection changes its hash, and lookups stop finding it.
     */
    @SerializedName("payDesc")
    public String payDesc;
    @SerializedName("leftTag")
    public final String leftTag;
    @SerializedName("payMoney")
    public final String payMoney;
    @SerializedName("rightTag")
    public final String rightTag;

    public Charge(String beansBase, int beansOff, String beans, String chargeId,
                  String payDesc, String leftTag, String payMoney,
                  String rightTag) {
        this.beansBase = beansBase;
        this.beansOff = beansOff;
        this.beans = beans;
        this.chargeId = chargeId;
        this.payDesc = payDesc;
        this.leftTag = leftTag;
        this.payMoney = payMoney;
        this.rightTag = rightTag;
    }

    // Each bit of i marks an argument that takes its default value
    public Charge(String beansBase, int beansOff, String beans, String chargeId, String payDesc, String leftTag, String payMoney, String rightTag, int i, DefaultConstructorMarker marker) {
        // Bits 1 to 128 stand for the eight arguments in order. Bit 2 selects 0 for beansOff, and
        // every other bit selects null.
        this((i & 1) != 0 ? null : beansBase, (i & 2) != 0 ? 0 : beansOff, (i & 4) != 0 ? null : beans, (i & 8) != 0 ? null : chargeId, (i & 16) != 0 ? null : payDesc, (i & 32) != 0 ? null : leftTag, (i & 64) != 0 ? null : payMoney, (i & 128) != 0 ? null : rightTag);
    }

    public final String getBeansBase() {
        return this.beansBase;
    }

    public final int getBeansOff() {
        return this.beansOff;
    }

    public final String getBeans() {
        return this.beans;
    }

    public final String getPayDesc() {
        return this.payDesc;
    }

    public final String getPayMoney() {
        return this.payMoney;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Charge)) {
            return false;
        }
        Charge charge = (Charge) obj;
        return Intrinsics.areEqual((Object) this.beansBase, (Object) charge.beansBase) && this.beansOff == charge.beansOff && Intrinsics.areEqual((Object) this.beans, (Object) charge.beans) && Intrinsics.areEqual((Object) this.chargeId, (Object) charge.chargeId) && Intrinsics.areEqual((Object) this.payDesc, (Object) charge.payDesc) && Intrinsics.areEqual((Object) this.leftTag, (Object) charge.leftTag) && Intrinsics.areEqual((Object) this.payMoney, (Object) charge.payMoney) && Intrinsics.areEqual((Object) this.rightTag, (Object) charge.rightTag);
    }

    public final String getRightTag() {
        return this.rightTag;
    }

    @Override
    public int hashCode() {
        // Folds beansOff in right after beansBase, matching the order in which equals compares, so
        // equal charges hash equally.
        int result = (((this.beansBase != null ? this.beansBase.hashCode() : 0) * 31) + this.beansOff) * 31;
        result = (result + (this.beans != null ? this.beans.hashCode() : 0)) * 31;
        result = (result + (this.chargeId != null ? this.chargeId.hashCode() : 0)) * 31;
        result = (result + (this.payDesc != null ? this.payDesc.hashCode() : 0)) * 31;
        result = (result + (this.leftTag != null ? this.leftTag.hashCode() : 0)) * 31;
        result = (result + (this.payMoney != null ? this.payMoney.hashCode() : 0)) * 31;
        return result + (this.rightTag != null ? this.rightTag.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels beans and chargeId by their JSON keys, getBeans and id, rather than by their
        // field names.
        return "Charge(beansBase=" + this.beansBase + ", beansOff=" + this.beansOff + ", getBeans=" + this.beans + ", id=" + this.chargeId + ", payDesc=" + this.payDesc + ", leftTag=" + this.leftTag + ", payMoney=" + this.payMoney + ", rightTag=" + this.rightTag + ")";
    }


    public Charge() {
        // Mask 255 sets all eight bits, which gives null strings and a beansOff of 0.
        this(null, 0, null, null, null, null, null, null, 255, null);
    }

}
