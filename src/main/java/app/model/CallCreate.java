/*
 * Carries ten JSON-mapped values: two call strings, a nested Caller, channel name, token, three
 * ints, balanceEnough and price. It can pass between Android components as a Parcelable or through
 * Java serialization. The Parcel constructor and writeToParcel must read and write the fields in
 * the same order. CREATOR is the static factory Android uses to rebuild instances. equals,
 * hashCode and toString walk the fields in that same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class CallCreate implements Serializable, Parcelable {
  /**
   * Android's Parcelable handling looks up this public static CREATOR field to rebuild instances,
   * so renaming or removing it breaks unparcelling.
   */
  public static final CallCreateCreator CREATOR = new CallCreateCreator(null);
  @SerializedName("callFrom") public final String callFrom;
  @SerializedName("callType") public final String callType;
  /**
   * caller is written with writeParcelable, so Caller has to be Parcelable. Java serialization of
   * a non-null caller also needs Caller to be Serializable.
   */
  @SerializedName("caller") public final Caller caller;
  @SerializedName("channelName") public final String channelName;
  @SerializedName("price") public final String price;
  @SerializedName("time") public final int time;
  @SerializedName("token") public final String token;
  /**
   * balanceEnough is the only non-final field, yet it still takes part in equals and hashCode.
   */
  @SerializedName("balanceEnough") public String balanceEnough;
  @SerializedName("userMoney") public final int userMoney;
  @SerializedName("waitTime") public final int waitTime;

  public CallCreate(String callFrom, String callType, Caller caller, String channelName, int time, String token, int userMoney, int waitTime, String balanceEnough, String price) {
    this.callFrom = callFrom;
    this.callType = callType;
    this.caller = caller;
    this.channelName = channelName;
    this.time = time;
    this.token = token;
    this.userMoney = userMoney;
    this.waitTime = waitTime;
    this.balanceEnough = balanceEnough;
    this.price = price;
  }

  /**
   * Reads in exactly the order writeToParcel writes: callFrom, callType, caller, channelName,
   * time, token, userMoney, waitTime, balanceEnough, price. If one read falls out of step, every
   * later read takes the wrong bytes or type. caller is restored with Caller's own class loader.
   */
  public CallCreate(Parcel parcel) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    this.callFrom = parcel.readString();
    this.callType = parcel.readString();
    this.caller = (Caller) parcel.readParcelable(Caller.class.getClassLoader());
    this.channelName = parcel.readString();
    this.time = parcel.readInt();
    this.token = parcel.readString();
    this.userMoney = parcel.readInt();
    this.waitTime = parcel.readInt();
    this.balanceEnough = parcel.readString();
    this.price = parcel.readString();
  }

  public final String getCallFrom() {
    return this.callFrom;
  }

  public final String getCallType() {
    return this.callType;
  }

  /**
   * 0 means the flattened form carries no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  public final Caller getCaller() {
    return this.caller;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof  CallCreate) {
        CallCreate other = (CallCreate) obj;
        if (!Intrinsics.areEqual(this.callFrom, other.callFrom)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.callType, other.callType)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.caller, other.caller)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.channelName, other.channelName)) {
          return false;
        }
        if (this.time != other.time) {
          return false;
        }
        if (!Intrinsics.areEqual(this.token, other.token)) {
          return false;
        }
        if (this.userMoney != other.userMoney) {
          return false;
        }
        if (this.waitTime != other.waitTime) {
          return false;
        }
        if (!Intrinsics.areEqual(this.balanceEnough, other.balanceEnough)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.price, other.price)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public final String getChannelName() {
    return this.channelName;
  }

  public final String getPrice() {
    return this.price;
  }

  /**
   * Integer.valueOf(n).hashCode() is n, so each int enters as its own value. Example: with only
   * time = 5 set and everything else null or 0, the sum is 5 × 31 = 155 after channelName. The
   * token, userMoney and waitTime step gives 155 × 31^3 = 4,617,605. balanceEnough multiplies once
   * more to 143,145,755, and a null price adds 0.
   */
  public int hashCode() {
    String callFrom = this.callFrom;
    int priceHash = 0;
    int result = (callFrom != null ? callFrom.hashCode() : 0) * 31;
    String callType = this.callType;
    result = (result + (callType != null ? callType.hashCode() : 0)) * 31;
    Caller caller = this.caller;
    result = (result + (caller != null ? caller.hashCode() : 0)) * 31;
    String channelName = this.channelName;
    result = (((result + (channelName != null ? channelName.hashCode() : 0)) * 31) + Integer.valueOf(this.time).hashCode()) * 31;
    String token = this.token;
    result = (((((result + (token != null ? token.hashCode() : 0)) * 31) + Integer.valueOf(this.userMoney).hashCode()) * 31) + Integer.valueOf(this.waitTime).hashCode()) * 31;
    String balanceEnough = this.balanceEnough;
    result = (result + (balanceEnough != null ? balanceEnough.hashCode() : 0)) * 31;
    String price = this.price;
    if (price != null) {
      priceHash = price.hashCode();
    }
    return result + priceHash;
  }

  public final int getTime() {
    return this.time;
  }

  public final String getToken() {
    return this.token;
  }

  public final int getWaitTime() {
    return this.waitTime;
  }

  public String toString() {
    return "CallCreate(callFrom=" + this.callFrom + ", callType=" + this.callType + ", caller=" + this.caller + ", channelName=" + this.channelName + ", time=" + this.time + ", token=" + this.token + ", userMoney=" + this.userMoney + ", waitTime=" + this.waitTime + ", balanceEnough=" + this.balanceEnough + ", price=" + this.price + ")";
  }

  /**
   * Must stay in step with CallCreate(Parcel). flags is passed on unchanged to the nested Caller.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.callFrom);
    parcel.writeString(this.callType);
    parcel.writeParcelable(this.caller, flags);
    parcel.writeString(this.channelName);
    parcel.writeInt(this.time);
    parcel.writeString(this.token);
    parcel.writeInt(this.userMoney);
    parcel.writeInt(this.waitTime);
    parcel.writeString(this.balanceEnough);
    parcel.writeString(this.price);
  }

  public static final class CallCreateCreator implements Parcelable.Creator<CallCreate> {
    public CallCreateCreator() {
    }

    public CallCreateCreator(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Rebuilds one instance through the Parcel constructor, which reads fields in writeToParcel
     * order.
     */
    public CallCreate createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      return new CallCreate(parcel);
    }

    /**
     * Returns an array of the requested size with every slot null, for Parcel array reads.
     */
    public CallCreate[] newArray(int size) {
      return new CallCreate[size];
    }
  }
}
