/*
 * Holds six JSON-mapped profile strings (userSign, nickName, userId, countryCode, country and
 * userHeader) compared by all six values. nickName is final. The other five are public non-final
 * fields, and all six feed equals and hashCode, so assigning one in place changes the instance's
 * hash. toString wraps the values in "Black(...)".
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

    public final class UserProfile{

@SerializedName("userSign") public String userSign;
@SerializedName("nickName") public final String nickName;
@SerializedName("userId") public String userId;
@SerializedName("countryCode") public String countryCode;
@SerializedName("country") public String country;
@SerializedName("userHeader") public String userHeader;

/**
 * Mask 63 sets all six bits, so every field starts null.
 */
public UserProfile() {
        this(null, null, null, null, null, null, 63, null);
        }

public UserProfile(String userSign, String nickName, String userId, String countryCode, String country, String userHeader) {
        this.userSign = userSign;
        this.nickName = nickName;
        this.userId = userId;
        this.countryCode = countryCode;
        this.country = country;
        this.userHeader = userHeader;
        }

/**
 * Bits in parameter order: 1 userSign, 2 nickName, 4 userId, 8 countryCode, 16 country, 32
 * userHeader. Each set bit gives null.
 */
public UserProfile(String userSign, String nickName, String userId, String countryCode, String country, String userHeader, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : userSign, (mask & 2) != 0 ? null : nickName, (mask & 4) != 0 ? null : userId,
                (mask & 8) != 0 ? null : countryCode, (mask & 16) != 0 ? null : country, (mask & 32) != 0 ? null : userHeader);
        } public final String getCountry() {
        return this.country;
        }

public final String getCountryCode() {
        return this.countryCode;
        }

public final String getNickName() {
        return this.nickName;
        }

public final String getUserHeader() {
        return this.userHeader;
        }

public final String getUserId() {
        return this.userId;
        }

/**
 * Compares fields in declaration order with null-safe checks and returns false at the first
 * mismatch.
 */
public boolean equals(Object obj) {
        if (this != obj) {
        if (obj instanceof  UserProfile) {
        UserProfile other = (UserProfile) obj;
        if (!Intrinsics.areEqual(this.userSign, other.userSign)) {
        return false;
        }
        if (!Intrinsics.areEqual(this.nickName, other.nickName)) {
        return false;
        }
        if (!Intrinsics.areEqual(this.userId, other.userId)) {
        return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, other.countryCode)) {
        return false;
        }
        if (!Intrinsics.areEqual(this.country, other.country)) {
        return false;
        }
        if (!Intrinsics.areEqual(this.userHeader, other.userHeader)) {
        return false;
        }
        } else {
        return false;
        }
        }
        return true;
        }

/**
 * Example: with only userId "1" set (hash 49), the sum is 49 × 31 = 1,519 after userId.
 * countryCode and country each multiply by 31 to reach 1,459,759, and a null userHeader adds 0.
 */
public int hashCode() {
        String userSign = this.userSign;
        int userHeaderHash = 0;
        int result = (userSign != null ? userSign.hashCode() : 0) * 31;
        String nickName = this.nickName;
        result = (result + (nickName != null ? nickName.hashCode() : 0)) * 31;
        String userId = this.userId;
        result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
        String countryCode = this.countryCode;
        result = (result + (countryCode != null ? countryCode.hashCode() : 0)) * 31;
        String country = this.country;
        result = (result + (country != null ? country.hashCode() : 0)) * 31;
        String userHeader = this.userHeader;
        if (userHeader != null) {
        userHeaderHash = userHeader.hashCode();
        }
        return result + userHeaderHash;
        }

public String toString() {
        return "Black(userSign=" + this.userSign + ", nickName=" + this.nickName + ", userId=" + this.userId + ", " +
                "countryCode=" + this.countryCode + ", country=" + this.country + ", userHeader=" + this.userHeader + ")";
        }
        }
