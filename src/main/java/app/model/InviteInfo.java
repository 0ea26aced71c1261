/*
 * Holds three final JSON-mapped strings, channelName, callType and endType, with value equality,
 * hashing and a field-listing toString.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InviteInfo {

 @SerializedName("channelName") public final String channelName;
 @SerializedName("callType") public final String callType;
 @SerializedName("endType") public final String endType;

 public InviteInfo(String channelName, String callType, String endType) {
   this.channelName = channelName;
   this.callType = callType;
   this.endType = endType;
 }

 /**
  * Only bit 4 is read, and it nulls endType. channelName and callType always pass through,
  * whatever bits 1 and 2 hold. Example: mask 7 keeps both names and sets endType to null.
  */
 public InviteInfo(String channelName, String callType, String endType, int mask, DefaultConstructorMarker marker) {
   this(channelName, callType, (mask & 4) != 0 ? null : endType);
 } public final String getChannelName() {
    return this.channelName;
  }

  public final String getEndType() {
    return this.endType;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof  InviteInfo) {
        InviteInfo other = (InviteInfo) obj;
        if (!Intrinsics.areEqual(this.channelName, other.channelName)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.callType, other.callType)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.endType, other.endType)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * Folds channelName, callType and endType with multiplier 31 and nulls as 0, so an all-null
   * instance hashes to 0.
   */
  public int hashCode() {
    String channelName = this.channelName;
    int endTypeHash = 0;
    int result = (channelName != null ? channelName.hashCode() : 0) * 31;
    String callType = this.callType;
    result = (result + (callType != null ? callType.hashCode() : 0)) * 31;
    String endType = this.endType;
    if (endType != null) {
      endTypeHash = endType.hashCode();
    }
    return result + endTypeHash;
  }

  public String toString() {
    return "InviteInfo(channelName=" + this.channelName + ", callType=" + this.callType + ", endType=" + this.endType + ")";
  }
}
