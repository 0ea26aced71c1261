/*
 * Carries a gift count entry read from JSON by Gson. Its boxed integers and strings are all final
 * and exposed only through getters, so a built instance does not change. Equality and hashing use
 * every field, and a null matches only another null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftCount {
    @SerializedName("common")
    public final Integer common;

    @SerializedName("giftName")
    public final String giftName;

    @SerializedName("id")
    public final Integer giftId;

    @SerializedName("num")
    public final Integer num;

    @SerializedName("thumbnailUrl")
    public final String thumbnailUrl;

    public GiftCount() {
        // Mask 31 covers all five bits, giving common, giftId and num Integer 0 and both strings
        // "". Gson builds through this constructor, so keys missing from the JSON keep those
        // defaults.
        this(null, null, null, null, null, 31, null);
    }

    public GiftCount(Integer common, String giftName, Integer giftId, Integer num, String thumbnailUrl) {
        this.common = common;
        this.giftName = giftName;
        this.giftId = giftId;
        this.num = num;
        this.thumbnailUrl = thumbnailUrl;
    }

    // Each set bit in i2 replaces the matching argument with its default value.
    public GiftCount(Integer num, String str, Integer num2, Integer num3, String str2, int i2, DefaultConstructorMarker kVar) {
        this((i2 & 1) != 0 ? Integer.valueOf(0) : num, (i2 & 2) != 0 ? "" : str, (i2 & 4) != 0 ? Integer.valueOf(0) : num2, (i2 & 8) != 0 ? Integer.valueOf(0) : num3, (i2 & 16) != 0 ? "" : str2);
    }

    public final Integer getGiftId() {
        return this.giftId;
    }

    public final Integer getNum() {
        return this.num;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GiftCount)) {
            return false;
        }
        GiftCount giftCount = (GiftCount) other;
        // Integer fields go through Intrinsics.areEqual, which calls equals. Two separately boxed
        // values such as 1000 therefore compare by value, not by reference as == would.
        return Intrinsics.areEqual(this.common, giftCount.common) && Intrinsics.areEqual((Object) this.giftName, (Object) giftCount.giftName) && Intrinsics.areEqual(this.giftId, giftCount.giftId) && Intrinsics.areEqual(this.num, giftCount.num) && Intrinsics.areEqual((Object) this.thumbnailUrl, (Object) giftCount.thumbnailUrl);
    }

    public int hashCode() {
        Integer num = this.common;
        // A null Integer adds 0, the same as a boxed 0 since Integer.hashCode returns the value.
        // So common null and common 0 hash alike, while equals still tells them apart.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.giftName;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num2 = this.giftId;
        int hashCode3 = (hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.num;
        int hashCode4 = (hashCode3 + (num3 == null ? 0 : num3.hashCode())) * 31;
        String str2 = this.thumbnailUrl;
        return hashCode4 + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        Integer num = this.common;
        String str = this.giftName;
        Integer num2 = this.giftId;
        Integer num3 = this.num;
        String str2 = this.thumbnailUrl;
        return "GiftCount(common=" + num + ", giftName=" + str + ", id=" + num2 + ", num=" + num3 + ", thumbnailUrl=" + str2 + ")";
    }
}
