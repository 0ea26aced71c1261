package app.model;

import e.n.d.y.c_2;
import h.d0.d.g_2;
import h.d0.d.m_2;

/**
 * Has no no-argument constructor, so callers always supply channelName and callType.
 */
public final class InviteInfo {

 @c_2("channelName") public final String channelName;
 @c_2("callType") public final String callType;
 @c_2("endType") public final String endType;

 public InviteInfo(String channelName, String callType, String endType) {
   this.channelName = channelName;
   this.callType = callType;
   this.endType = endType;
 }

 /**
  * Only bit 4 is checked, and it sets endType to null. Other mask bits are ignored, so channelName
  * and callType always pass through as given.
  */
 public InviteInfo(String channelName, String callType, String endType, int mask, g_2 marker) {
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
        if (!m_2.a(this.channelName, other.channelName)) {
          return false;
        }
        if (!m_2.a(this.callType, other.callType)) {
          return false;
        }
        if (!m_2.a(this.endType, other.endType)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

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
