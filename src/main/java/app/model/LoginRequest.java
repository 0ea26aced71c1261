/*
 * Holds login input (account, password, areaCode and locale) as mutable JSON-mapped strings.
 * Equality and hashing use account alone, so two requests for the same account are equal even with
 * different passwords or area codes. toString never includes password or locale.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginRequest{
 @SerializedName("account") public String account;
 @SerializedName("password") public String password;
 @SerializedName("areaCode") public String areaCode;
 @SerializedName("locale") public String locale;

 /**
  * Mask 15 sets all four bits, so every field starts as an empty string.
  */
 public LoginRequest() {
   this(null, null, null, null, 15, null);
 }

 public LoginRequest(String account, String password, String areaCode, String locale) {
   this.account = account;
   this.password = password;
   this.areaCode = areaCode;
   this.locale = locale;
 }

 /**
  * Bits in parameter order: 1 account, 2 password, 4 areaCode, 8 locale. Each set bit gives an
  * empty string.
  */
 public LoginRequest(String account, String password, String areaCode, String locale, int mask, DefaultConstructorMarker marker) {
   this((mask & 1) != 0 ? "" : account,
           (mask & 2) != 0 ? "" : password,
           (mask & 4) != 0 ? "" : areaCode,
           (mask & 8) != 0 ? "" : locale);
 } public final String getAccount() {
    return this.account;
  }

  public final String getAreaCode() {
    return this.areaCode;
  }

  public final String getLocale() {
    return this.locale;
  }

  public final String getPassword() {
    return this.password;
  }

  public final void setAccount(String account) {
    this.account = account;
  }

  public final void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  public final void setLocale(String locale) {
    this.locale = locale;
  }

  public final void setPassword(String password) {
    this.password = password;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof  LoginRequest && Intrinsics.areEqual(this.account, ((LoginRequest) obj).account);
    }
    return true;
  }

  /**
   * Hashes only account to stay consistent with equals. A null account gives 0.
   */
  public int hashCode() {
    String account = this.account;
    if (account != null) {
      return account.hashCode();
    }
    return 0;
  }

  // "+<area code without '+'>  <account>"
  public String toString() {
    // Example: areaCode "+86" and account "abc" give "+86  abc". A null areaCode prints as "+null
    // abc", because StringBuilder appends a null String as the text null.
    StringBuilder builder = new StringBuilder().append('+');
    String areaCode = this.areaCode;
    return builder.append(areaCode != null ? StringsKt.replace(areaCode, "+", "", false) : null).append("  ").append(this.account).toString();
  }
}
