/*
 * Holds three int values, friend, status and price, plus the string balanceEnough, each mapped
 * from JSON and compared by value. Only the implicit no-argument constructor exists, so the fields
 * start at 0 and null until they are assigned.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CallError {
 @SerializedName("friend") public int friend;
 @SerializedName("status") public int status;
 @SerializedName("price") public int price;
 @SerializedName("balanceEnough") public String balanceEnough;

 public final String getBalanceEnough() {
   return this.balanceEnough;
 }

 public boolean equals(Object obj) {
   if (this != obj) {
     if (obj instanceof  CallError) {
       CallError other = (CallError) obj;
       if (this.friend != other.friend) {
         return false;
       }
       if (this.status != other.status) {
         return false;
       }
       if (this.price != other.price) {
         return false;
       }
       if (!Intrinsics.areEqual(this.balanceEnough, other.balanceEnough)) {
         return false;
       }
     } else {
       return false;
     }
   }
   return true;
 }

 /**
  * Example: friend 1, status 2, price 3 and a null balanceEnough give ((1×31+2)×31+3)×31 = 31,806.
  */
 public int hashCode() {
   int result = ((this.friend * 31 + this.status) * 31 + this.price) * 31;
   String balanceEnough = this.balanceEnough;
   return result + (balanceEnough == null ? 0 : balanceEnough.hashCode());
 }

 public String toString() {
   return "CallError(friend=" + this.friend + ", status=" + this.status + ", price=" + this.price + ", balanceEnough=" + this.balanceEnough + ")";
 }
}
