/*
 * Holds five final JSON-mapped values (friend, playerType, needPrice, a Gift and a boolean state)
 * with value equality. Constructor parameters run friend, playerType, needPrice, state, gift, and
 * equals, hashCode and toString follow that order. The no-argument instance has needPrice as an
 * empty string, while friend, playerType and gift are null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IMStart {

 @SerializedName("friend") public final String friend;
 @SerializedName("needPrice") public final String needPrice;
 @SerializedName("playerType") public final String playerType;
 @SerializedName("gift") public final Gift gift;
 @SerializedName("state") public final boolean state;

 /**
  * Mask 31 sets all five bits, so every argument takes its default.
  */
 public IMStart() {
   this(null, null, null, false, null, 31, null);
 }

 public IMStart(String friend, String playerType, String needPrice, boolean state, Gift gift) {
   this.friend = friend;
   this.playerType = playerType;
   this.needPrice = needPrice;
   this.state = state;
   this.gift = gift;
 }

 /**
  * Bits in parameter order: 1 friend (null), 2 playerType (null), 4 needPrice (empty string), 8
  * state (false), 16 gift (null).
  */
 public IMStart(String friend, String playerType, String needPrice, boolean state, Gift gift, int mask, DefaultConstructorMarker marker) {
   this((mask & 1) != 0 ? null : friend,
           (mask & 2) != 0 ? null : playerType,
           (mask & 4) != 0 ? "" : needPrice,
           (mask & 8) != 0 ? false : state,
           (mask & 16) != 0 ? null : gift);
 } public final String getFriend() {
    return this.friend;
  }

  public final String getNeedPrice() {
    return this.needPrice;
  }

  public final String getPlayerType() {
    return this.playerType;
  }

  public final boolean getState() {
    return this.state;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof  IMStart) {
        IMStart other = (IMStart) obj;
        if (!Intrinsics.areEqual(this.friend, other.friend)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.playerType, other.playerType)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.needPrice, other.needPrice)) {
          return false;
        }
        if (this.state != other.state) {
          return false;
        }
        // Whether gifts match depends on Gift's own equals.
        if (!Intrinsics.areEqual(this.gift, other.gift)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * state adds 1 or 0 rather than Boolean's hash values. Example: with state true and every other
   * field null, the sum stays 0 until state, becomes (0+1)×31 = 31, and a null gift leaves 31.
   */
  public int hashCode() {
    String friend = this.friend;
    int giftHash = 0;
    int result = (friend != null ? friend.hashCode() : 0) * 31;
    String playerType = this.playerType;
    result = (result + (playerType != null ? playerType.hashCode() : 0)) * 31;
    String needPrice = this.needPrice;
    result = (result + (needPrice != null ? needPrice.hashCode() : 0)) * 31;
    int stateHash = this.state ? 1 : 0;
    result = (result + stateHash) * 31;
    Gift gift = this.gift;
    if (gift != null) {
      giftHash = gift.hashCode();
    }
    return result + giftHash;
  }

  public String toString() {
    return "IMStart(friend=" + this.friend + ", playerType=" + this.playerType + ", needPrice=" + this.needPrice + ", state=" + this.state + ", gift=" + this.gift + ")";
  }
}
