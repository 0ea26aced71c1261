/*
 * Holds a user profile of eight nullable strings, an int num and a nullable vip string, all mapped
 * from Gson keys and left mutable. Getters expose some of the strings, and isVip turns the vip
 * string into a boolean. Its equals, hashCode and toString compare and print all ten fields. The
 * no-argument constructor goes through the masked constructor, so every field starts as null or 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Friend {
    @SerializedName("userSign")
    @Nullable
    public  String userSign;

    @SerializedName("nickName")
    @Nullable
    public  String nickName;

    @SerializedName("sex")
    @Nullable
    public  String sex;

    @SerializedName("userId")
    @Nullable
    public  String userId;

    @SerializedName("countryCode")
    @Nullable
    public  String countryCode;

    @SerializedName("country")
    @Nullable
    public  String country;

    @SerializedName("userHeader")
    @Nullable
    public  String userHeader;

    @SerializedName("playerType")
    @Nullable
    public  String playerType;

    /**
     * num is the only primitive field, so it defaults to 0 rather than null.
     */
    @SerializedName("num")
    public int num;

    /**
     * Kept as a string; isVip is what interprets it.
     */
    @SerializedName("vip")
    @Nullable
    public String vip;

    public Friend() {
        // Mask 1023 is ten set bits, one per constructor parameter, so all nine references become
        // null and num becomes 0.
        this(null, null, null, null, null, null, null,null,0,null,1023,null);
    }

    public Friend(@Nullable String userSign, @Nullable String nickName, @Nullable String sex, @Nullable String userId, @Nullable String countryCode, @Nullable String country, @Nullable String userHeader, @Nullable String playerType,int num,@Nullable String vip) {
        this.userSign = userSign;
        this.nickName = nickName;
        this.sex = sex;
        this.userId = userId;
        this.countryCode = countryCode;
        this.country = country;
        this.userHeader = userHeader;
        this.playerType = playerType;
        this.num = num;
        this.vip = vip;
    }

    public String getCountry() {
        return country;
    }


    public String getCountryCode() {
        return countryCode;
    }


    public String getNickName() {
        return nickName;
    }




    public String getUserHeader() {
        return userHeader;
    }


    public String getUserId() {
        return userId;
    }

    /**
     * Only the exact string "1" counts as VIP. A null is read as "0", so null, "0" or any other
     * text such as "true" all return false.
     */
    public boolean isVip() {
        return Intrinsics.areEqual(this.vip == null? "0" : vip,"1");
    }


    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Friend)) return false;
        Friend self = this;
        Friend other = (Friend) o;
        // Each Intrinsics.areEqual call treats two nulls as equal and otherwise uses
        // String.equals, so the comparison is case-sensitive.
        if (!Intrinsics.areEqual(self.userSign, other.userSign)) return false;
        if (!Intrinsics.areEqual(self.nickName, other.nickName)) return false;
        if (!Intrinsics.areEqual(self.sex, other.sex)) return false;
        if (!Intrinsics.areEqual(self.userId, other.userId)) return false;
        if (!Intrinsics.areEqual(self.countryCode, other.countryCode)) return false;
        if (!Intrinsics.areEqual(self.country, other.country)) return false;
        if (!Intrinsics.areEqual(self.userHeader, other.userHeader)) return false;
        if (!Intrinsics.areEqual(self.playerType, other.playerType)) return false;
        if (self.num != other.num) return false;
        if (!Intrinsics.areEqual(self.vip, other.vip)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in field order, where null strings contribute 0 and the int num is
        // added between playerType and vip. Example: all strings null and num 2 give 2 * 31 = 62,
        // because only the final vip step follows num.
        int result = (this.userSign == null ? 0 : this.userSign.hashCode()) * 31;
        result = (result + (this.nickName == null ? 0 : this.nickName.hashCode())) * 31;
        result = (result + (this.sex == null ? 0 : this.sex.hashCode())) * 31;
        result = (result + (this.userId == null ? 0 : this.userId.hashCode())) * 31;
        result = (result + (this.countryCode == null ? 0 : this.countryCode.hashCode())) * 31;
        result = (result + (this.country == null ? 0 : this.country.hashCode())) * 31;
        result = (result + (this.userHeader == null ? 0 : this.userHeader.hashCode())) * 31;
        result = ((result + (this.playerType == null ? 0 : this.playerType.hashCode())) * 31 + this.num) * 31;
        return result + (this.vip != null ? this.vip.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "Friend(userSign=" + this.userSign + ", nickName=" + this.nickName + ", sex=" + this.sex + ", userId=" + this.userId + ", countryCode=" + this.countryCode + ", country=" + this.country + ", userHeader=" + this.userHeader + ", playerType=" + this.playerType + ", num=" + this.num + ", vip=" + this.vip + ")";
    }


    /**
     * Each bit from 1 up to 512 masks the matching argument in parameter order: 1 is userSign, 2
     * nickName, 4 sex, and so on, up to 256 for num and 512 for vip. A masked num becomes 0, any
     * other masked argument becomes null, and the marker is ignored.
     */
    public Friend(String userSign, String nickName, String sex, String userId, String countryCode, String country, String userHeader, String playerType, int num, String vip, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : userSign, (mask & 2) != 0 ? null : nickName, (mask & 4) != 0 ? null : sex, (mask & 8) != 0 ? null : userId,(mask & 16) != 0 ? null : countryCode, (mask & 32) != 0 ? null : country, (mask & 64) != 0 ? null : userHeader , (mask & 128) != 0 ? null : playerType, (mask & 256) != 0 ? 0 : num, (mask & 512) != 0 ? null : vip);
    }
}
