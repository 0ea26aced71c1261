/*
 * Holds one match-history entry that Gson binds: a record id and creation time, plus a user's id,
 * name, avatar, player type, city, country, sex, age and VIP string. It also carries an isCheck
 * flag with no SerializedName. All fields are public and mutable. getCleanNickName strips tab and
 * line-break characters from the name, isVip turns the string flag into a boolean, and setCheck
 * and isCheck write and read the flag. equals and hashCode cover all twelve fields, isCheck
 * included.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class MatchRecord {
    @SerializedName("age")
    public String age;
    @SerializedName("city")
    public String city;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("createTime")
    public Long createTime;
    @SerializedName("id")
    public String recordId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("playerType")
    public String playerType;
    @SerializedName("sex")
    public String sex;

    /**
     * Without a SerializedName, Gson matches this field by its own name. It is the one field
     * changed through a setter here, and because equals and hashCode include it, toggling it
     * changes both results.
     */
    public boolean isCheck;
    @SerializedName("userHeader")
    public String userHeader;
    @SerializedName("userId")
    public String userId;

    /**
     * Kept as a string; isVip treats only "1" as VIP.
     */
    @SerializedName("vip")
    public String vip;

    /**
     * Mask 4095 sets all twelve low bits, so every field starts as null and isCheck as false.
     */
    public MatchRecord() {
        this(null, null, null, null, null, null, null, null, null, null, null, false, 4095, null);
    }

    /**
     * The arguments follow a different order from the field declarations: recordId, createTime,
     * userId, nickName, userHeader, playerType, city, countryCode, sex, age, vip, isCheck. That
     * same order governs equals, hashCode and the mask bits.
     */
    public MatchRecord(String recordId, Long createTime, String userId, String nickName,
                       String userHeader, String playerType, String city, String countryCode,
                       String sex, String age, String vip,
                       boolean isCheck) {
        this.recordId = recordId;
        this.createTime = createTime;
        this.userId = userId;
        this.nickName = nickName;
        this.userHeader = userHeader;
        this.playerType = playerType;
        this.city = city;
        this.countryCode = countryCode;
        this.sex = sex;
        this.age = age;
        this.vip = vip;
        this.isCheck = isCheck;
    }

    /**
     * Bit k of mask replaces the k-th argument with its default, which is null, or false for
     * isCheck. For example, mask 2048 keeps every value but forces isCheck to false.
     */
    public MatchRecord(String recordId, Long createTime, String userId, String nickName, String userHeader, String playerType, String city, String countryCode,
                       String sex, String age, String vip,
                       boolean isCheck, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : recordId, (mask & 2) != 0 ? null : createTime, (mask & 4) != 0 ? null : userId, (mask & 8) != 0 ? null : nickName, (mask & 16) != 0 ? null : userHeader, (mask & 32) != 0 ? null : playerType, (mask & 64) != 0 ? null : city, (mask & 128) != 0 ? null : countryCode, (mask & 256) != 0 ? null : sex, (mask & 512) != 0 ? null : age, (mask & 1024) != 0 ? null : vip, (mask & 2048) != 0 ? false : isCheck);
    }

    public final String getAge() {
        return this.age;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    /**
     * Removes every tab, line feed and carriage return, so "Ann\nLee" becomes "AnnLee". Spaces and
     * other whitespace stay, and a null name gives null. A new Regex is built on each call.
     */
    public final String getCleanNickName() {
        String nickName = this.nickName;
        if (nickName == null) {
            return null;
        }
        return new Regex("[\\t\\n\\r]").replace(nickName, "");
    }

    /**
     * Compares fields in constructor order and stops at the first difference. nickName is compared
     * raw, so two names that differ only in tabs or line breaks are unequal even when
     * getCleanNickName returns the same text for both.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MatchRecord)) {
            return false;
        }
        MatchRecord matchRecord = (MatchRecord) o;
        if (!Intrinsics.areEqual(this.recordId, matchRecord.recordId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, matchRecord.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, matchRecord.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickName, matchRecord.nickName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userHeader, matchRecord.userHeader)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playerType, matchRecord.playerType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, matchRecord.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, matchRecord.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sex, matchRecord.sex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.age, matchRecord.age)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vip, matchRecord.vip)) {
            return false;
        }
        if (this.isCheck != matchRecord.isCheck) {
            return false;
        }
        return true;
    }

    public final String getSex() {
        return this.sex;
    }

    public final String getUserHeader() {
        return this.userHeader;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Combines the twelve fields in equals order as 31 times the running value plus each field's
     * hash, with null as 0 and isCheck as 1 or 0. Equal records therefore hash equally.
     */
    public int hashCode() {
        String recordId = this.recordId;
        int result = (recordId != null ? recordId.hashCode() : 0) * 31;
        Long createTime = this.createTime;
        result = (result + (createTime != null ? createTime.hashCode() : 0)) * 31;
        String userId = this.userId;
        result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
        String nickName = this.nickName;
        result = (result + (nickName != null ? nickName.hashCode() : 0)) * 31;
        String userHeader = this.userHeader;
        result = (result + (userHeader != null ? userHeader.hashCode() : 0)) * 31;
        String playerType = this.playerType;
        result = (result + (playerType != null ? playerType.hashCode() : 0)) * 31;
        String city = this.city;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        String countryCode = this.countryCode;
        result = (result + (countryCode != null ? countryCode.hashCode() : 0)) * 31;
        String sex = this.sex;
        result = (result + (sex != null ? sex.hashCode() : 0)) * 31;
        String age = this.age;
        result = (result + (age != null ? age.hashCode() : 0)) * 31;
        String vip = this.vip;
        result = (result + (vip != null ? vip.hashCode() : 0)) * 31;
        return result + (this.isCheck ? 1 : 0);
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    /**
     * A null vip is first replaced by "0", so the result is true only for the exact string "1".
     * Values such as "0", "true" or " 1" give false.
     */
    public final boolean isVip() {
        String vip = this.vip;
        if (vip == null) {
            vip = "0";
        }
        return Intrinsics.areEqual(vip, "1");
    }

    public final void setCheck(boolean check) {
        this.isCheck = check;
    }

    public String toString() {
        // Prints recordId under the label id and nickName under _nickName.
        return "MatchRecord(id=" + this.recordId + ", createTime=" + this.createTime + ", userId=" + this.userId + ", _nickName=" + this.nickName + ", userHeader=" + this.userHeader + ", playerType=" + this.playerType + ", city=" + this.city + ", countryCode=" + this.countryCode + ", sex=" + this.sex + ", age=" + this.age + ", vip=" + this.vip + ", isCheck=" + this.isCheck + ')';
    }
}
