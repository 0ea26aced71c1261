/*
 * Describes one gift parsed from JSON by Gson, with the JSON key id stored in giftId. Most fields
 * have setters, so an instance can be filled or adjusted after creation. equals and hashCode cover
 * all nine fields, including the mutable ones, so a gift edited after it has been put in a
 * hash-based collection can no longer be found there.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Gift {

    /**
     * Bound to the JSON key id, not giftId. Renaming the Java field leaves parsing unchanged, but
     * changing the annotation value changes which key is read.
     */
    @SerializedName("id")
    public int giftId;

    @SerializedName("giftName")
    public String giftName;

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;

    @SerializedName("type")
    public String type;

    @SerializedName("url")
    public String url;

    @SerializedName("money")
    public int money;

    @SerializedName("common")
    public int common;

    @SerializedName("num")
    public int num;

    @SerializedName("addTime")
    public int addTime;

    public Gift() {
        // Mask 511 sets all nine low bits, so every argument is replaced. Ids and counts become 0
        // and strings null, except common, which defaults to 1 rather than 0. A JSON object
        // without common therefore yields common 1 when Gson builds through this constructor.
        this(0, null, null, null, null, 0, 0, 0, 0, 511, null);
    }

    public Gift(int id, String giftName, String thumbnailUrl, String type, String url, int money, int common, int num, int addTime) {
        this.giftId = id;
        this.giftName = giftName;
        this.thumbnailUrl = thumbnailUrl;
        this.type = type;
        this.url = url;
        this.money = money;
        this.common = common;
        this.num = num;
        this.addTime = addTime;
    }

    // Each set bit in i7 replaces the matching argument with its default value.
    public Gift(int i2, String str, String str2, String str3, String str4, int i3, int i4, int i5, int i6, int i7, DefaultConstructorMarker kVar) {
        this((i7 & 1) != 0 ? 0 : i2, (i7 & 2) != 0 ? null : str, (i7 & 4) != 0 ? null : str2, (i7 & 8) != 0 ? null : str3, (i7 & 16) != 0 ? null : str4, (i7 & 32) != 0 ? 0 : i3, (i7 & 64) != 0 ? 1 : i4, (i7 & 128) != 0 ? 0 : i5, (i7 & 256) != 0 ? 0 : i6);
    }

    public final String getGiftName() {
        return this.giftName;
    }

    public final int getGiftId() {
        return this.giftId;
    }

    public final int getMoney() {
        return this.money;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getType() {
        return this.type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Gift)) {
            return false;
        }
        Gift gift = (Gift) other;
        // Every field takes part: ints compare with ==, and the four strings go through the
        // null-safe Intrinsics.areEqual.
        return this.giftId == gift.giftId && Intrinsics.areEqual((Object) this.giftName, (Object) gift.giftName) && Intrinsics.areEqual((Object) this.thumbnailUrl, (Object) gift.thumbnailUrl) && Intrinsics.areEqual((Object) this.type, (Object) gift.type) && Intrinsics.areEqual((Object) this.url, (Object) gift.url) && this.money == gift.money && this.common == gift.common && this.num == gift.num && this.addTime == gift.addTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setCommon(int i2) {
        this.common = i2;
    }

    public final void setGiftName(String str) {
        this.giftName = str;
    }

    public int hashCode() {
        int i2 = this.giftId * 31;
        String str = this.giftName;
        int hashCode = (i2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.thumbnailUrl;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.type;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.url;
        // Folds the four strings first, each adding 0 when null, then money, common, num and
        // addTime, multiplying by 31 at each step. Int overflow wraps silently, which only
        // scrambles the hash further.
        return ((((((((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31) + this.money) * 31) + this.common) * 31) + this.num) * 31) + this.addTime;
    }

    public final void setGiftId(int i2) {
        this.giftId = i2;
    }

    public final void setThumbnailUrl(String str) {
        this.thumbnailUrl = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public String toString() {
        int i2 = this.giftId;
        String str = this.giftName;
        String str2 = this.thumbnailUrl;
        String str3 = this.type;
        String str4 = this.url;
        int i3 = this.money;
        int i4 = this.common;
        int i5 = this.num;
        return "Gift(id=" + i2 + ", giftName=" + str + ", thumbnailUrl=" + str2 + ", type=" + str3 + ", url=" + str4 + ", money=" + i3 + ", common=" + i4 + ", num=" + i5 + ", delayMin=" + this.addTime + ")";
    }
}
