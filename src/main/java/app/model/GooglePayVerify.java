/*
 * Holds seven final JSON-mapped values compared by value: five strings, a Boolean
 * openPlanetModelStatus and an Integer userMoney. The no-argument constructor gives every field a
 * default. For openPlanetModelStatus that default comes from the session's current user, so
 * building a default instance reads session state. Constructor parameters run firstPay, payMoney,
 * productId, success, openPlanetModelStatus, repeat, userMoney, which is not the field order.
 * equals, hashCode and toString follow the parameter order.
 */
package app.model;

import app.session.UserManager;
import com.dalvario.vivi.user.User;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePayVerify{

 @SerializedName("firstPay") public final String firstPay;
 @SerializedName("payMoney") public final String payMoney;
 @SerializedName("productId") public final String productId;
 @SerializedName("repeat") public final String repeat;
 @SerializedName("success") public final String success;
 @SerializedName("openPlanetModelStatus") public final Boolean openPlanetModelStatus;
 @SerializedName("userMoney") public final Integer userMoney;

 /**
  * Mask 127 sets all seven bits: the five strings become empty, userMoney becomes 0 and
  * openPlanetModelStatus is read from the current user.
  */
 public GooglePayVerify() {
   this(null, null, null, null, null, null, null, 127, null);
 }

 /**
  * Stores each argument as given, and null is accepted for every one.
  */
 public GooglePayVerify(String firstPay, String payMoney, String productId, String success, Boolean openPlanetModelStatus, String repeat, Integer userMoney) {
   this.firstPay = firstPay;
   this.payMoney = payMoney;
   this.productId = productId;
   this.success = success;
   this.openPlanetModelStatus = openPlanetModelStatus;
   this.repeat = repeat;
   this.userMoney = userMoney;
 }

 /**
  * Bits map in parameter order: 1 firstPay, 2 payMoney, 4 productId, 8 success, 16
  * openPlanetModelStatus, 32 repeat, 64 userMoney. The conditional runs the user lookup only when
  * bit 16 is set. Example: mask 16 keeps every other argument and fills openPlanetModelStatus from
  * the user.
  */
 public GooglePayVerify(String firstPay, String payMoney, String productId, String success, Boolean openPlanetModelStatus, String repeat, Integer userMoney, int mask, DefaultConstructorMarker marker) {
   this((mask & 1) != 0 ? "" : firstPay,
           (mask & 2) != 0 ? "" : payMoney,
           (mask & 4) != 0 ? "" : productId,
           (mask & 8) != 0 ? "" : success,
           (mask & 16) != 0 ? currentOpenPlanetModelStatus() : openPlanetModelStatus,
           (mask & 32) != 0 ? "" : repeat,
           (mask & 64) != 0 ? (Integer) 0 : userMoney);
 }

 // Default for openPlanetModelStatus: the current user's flag, or null without a user
 private static Boolean currentOpenPlanetModelStatus() {
   User user = UserManager.getOrLoadUser();
   // The boxed Boolean keeps the missing-user case (null) apart from a user whose flag is false.
   return user == null ? null : Boolean.valueOf(user.getOpenPlanetModelStatus());
 }

 public final String getFirstPay() {
    return this.firstPay;
  }

  public final String getPayMoney() {
    return this.payMoney;
  }

  public final String getRepeat() {
    return this.repeat;
  }

  public final Integer getUserMoney() {
    return this.userMoney;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof  GooglePayVerify) {
        GooglePayVerify other = (GooglePayVerify) obj;
        if (!Intrinsics.areEqual(this.firstPay, other.firstPay)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.payMoney, other.payMoney)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.productId, other.productId)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.success, other.success)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.openPlanetModelStatus, other.openPlanetModelStatus)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.repeat, other.repeat)) {
          return false;
        }
        if (!Intrinsics.areEqual(getUserMoney(), other.getUserMoney())) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * Uses the same 31-multiplier fold in equals order, with nulls counting 0. userMoney is read
   * through getUserMoney, which returns the field unchanged.
   */
  public int hashCode() {
    String firstPay = this.firstPay;
    int userMoneyHash = 0;
    int result = (firstPay != null ? firstPay.hashCode() : 0) * 31;
    String payMoney = this.payMoney;
    result = (result + (payMoney != null ? payMoney.hashCode() : 0)) * 31;
    String productId = this.productId;
    result = (result + (productId != null ? productId.hashCode() : 0)) * 31;
    String success = this.success;
    result = (result + (success != null ? success.hashCode() : 0)) * 31;
    Boolean openPlanetModelStatus = this.openPlanetModelStatus;
    result = (result + (openPlanetModelStatus != null ? openPlanetModelStatus.hashCode() : 0)) * 31;
    String repeat = this.repeat;
    result = (result + (repeat != null ? repeat.hashCode() : 0)) * 31;
    Integer userMoney = getUserMoney();
    if (userMoney != null) {
      userMoneyHash = userMoney.hashCode();
    }
    return result + userMoneyHash;
  }

  public String toString() {
    return "GooglePayVerify(firstPay=" + this.firstPay + ", payMoney=" + this.payMoney + ", productId=" + this.productId + ", success=" + this.success + ", openPlanetModelStatus=" + this.openPlanetModelStatus + ", repeat=" + this.repeat + ", userMoney=" + getUserMoney() + ")";
  }
}
