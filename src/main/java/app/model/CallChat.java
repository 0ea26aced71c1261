/*
 * Holds one JSON-mapped chat entry: a message with its originalText, a userId, a head value and an
 * isSound flag stored as a string. Gson matches JSON keys to fields through @SerializedName.
 * isSound is the one field the class needs to be non-null, because the primary constructor rejects
 * null and hashCode dereferences it without a check. head and originalText can change after
 * construction, and both take part in equals and hashCode.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallChat {
 @SerializedName("message") public final String message;
 @SerializedName("originalText") public String originalText;
 @SerializedName("userId") public final String userId;
 @SerializedName("isSound") public final String isSound;
 @SerializedName("head") public String head;

 /**
  * Passes mask 31, with every bit from 1 to 16 set, so all five arguments take their defaults:
  * isSound becomes "0" and the other four become null.
  */
 public CallChat() {
   this(null, null, null, null, null, 31, null);
 }

 public CallChat(String isSound, String message, String userId, String head, String originalText) {
   Intrinsics.checkNotNullParameter(isSound, "isSound");
   this.isSound = isSound;
   this.message = message;
   this.userId = userId;
   this.head = head;
   this.originalText = originalText;
 }

 /**
  * Each set mask bit replaces one argument with its default, in parameter order: 1 isSound ("0"),
  * then 2 message, 4 userId, 8 head and 16 originalText (each null). Example: mask 6 nulls message
  * and userId and keeps the rest.
  */
 public CallChat(String isSound, String message, String userId, String head, String originalText, int mask, DefaultConstructorMarker marker) {
   this((mask & 1) != 0 ? "0" : isSound, (mask & 2) != 0 ? null : message,
           (mask & 4) != 0 ? null : userId, (mask & 8) != 0 ? null : head, (mask & 16) != 0 ? null : originalText);
 } public final String getHead() {
    return this.head;
  }

  public final String getMessage() {
    return this.message;
  }

  public final String getOriginalText() {
    return this.originalText;
  }

  public final String getUserId() {
    return this.userId;
  }

  public final String getIsSound() {
    return this.isSound;
  }

  /**
   * A same-reference object is equal at once; otherwise every field must match under a null-safe
   * comparison.
   */
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof  CallChat) {
        CallChat other = (CallChat) obj;
        if (!Intrinsics.areEqual(this.isSound, other.isSound)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.userId, other.userId)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.head, other.head)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.originalText, other.originalText)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * Changing head or originalText changes equals and hashCode, so an instance held in a hash-based
   * collection must not be changed in place.
   */
  public final void setHead(String head) {
    this.head = head;
  }

  public final void setOriginalText(String originalText) {
    this.originalText = originalText;
  }

  /**
   * Folds the fields in equals order as result times 31 plus the next hash, with null counting 0.
   * For the no-argument instance, "0" hashes to 48 and the four nulls add nothing, giving 48 ×
   * 31^4 = 44,329,008.
   */
  public int hashCode() {
    int result = this.isSound.hashCode() * 31;
    String message = this.message;
    int originalTextHash = 0;
    result = (result + (message != null ? message.hashCode() : 0)) * 31;
    String userId = this.userId;
    result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
    String head = this.head;
    result = (result + (head != null ? head.hashCode() : 0)) * 31;
    String originalText = this.originalText;
    if (originalText != null) {
      originalTextHash = originalText.hashCode();
    }
    return result + originalTextHash;
  }

  public String toString() {
    return "CallChat(isSound=" + this.isSound + ", message=" + this.message + ", userId=" + this.userId + ", head=" + this.head + ", originalText=" + this.originalText + ")";
  }
}
