/*
 * Match carries one call or matching result from JSON: call settings as ints, a channel name, a
 * token, a status and the nested Caller profile. Instances are built through the eleven-argument
 * constructor, directly or through the masked one, whose defaults are not all zero. Every field
 * stays public and writable. equals and hashCode cover all eleven fields and reach into Caller's
 * own equals and hashCode, so two matches are equal only when their callers match field by field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Match {

    @SerializedName("callType")
    public int callType;
    @SerializedName("caller")
    public Caller caller;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("filter")
    public int filter;
    @SerializedName("status")
    public String status;
    @SerializedName("userId")
    public String userId;
    @SerializedName("callFrom")
    public String callFrom;
    @SerializedName("waitTime")
    public int waitTime;
    @SerializedName("token")
    public String token;
    @SerializedName("time")
    public int time;
    @SerializedName("verifledMoney")
    public int verifledMoney;

    public Match(int callType, String callFrom, int waitTime, int filter, String token, int time, int verifledMoney, String channelName, String status, String userId, Caller caller) {
        this.callType = callType;
        this.callFrom = callFrom;
        this.waitTime = waitTime;
        this.filter = filter;
        this.token = token;
        this.time = time;
        this.verifledMoney = verifledMoney;
        this.channelName = channelName;
        this.status = status;
        this.userId = userId;
        this.caller = caller;
    }

    // Each bit of mask marks an argument that takes its default value
    public Match(int callType, String callFrom, int waitTime, int filter, String token, int time, int verifledMoney, String channelName, String status, String userId, Caller caller, int mask, DefaultConstructorMarker marker) {
        // The defaults differ per argument: callType 1, waitTime 5, filter 2, time 999999,
        // verifledMoney 0, and null for the strings and caller. Example: mask 4 | 32 = 36 keeps
        // every passed value except waitTime, which becomes 5, and time, which becomes 999999.
        this((mask & 1) != 0 ? 1 : callType, (mask & 2) != 0 ? null : callFrom, (mask & 4) != 0 ? 5 : waitTime, (mask & 8) != 0 ? 2 : filter, (mask & 16) != 0 ? null : token, (mask & 32) != 0 ? 999999 : time, (mask & 64) != 0 ? 0 : verifledMoney, (mask & 128) != 0 ? null : channelName, (mask & 256) != 0 ? null : status, (mask & 512) != 0 ? null : userId, (mask & 1024) != 0 ? null : caller);
    }

    public final int getCallType() {
        return this.callType;
    }

    public final Caller getCaller() {
        return this.caller;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final int getFilter() {
        return this.filter;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Match)) {
            return false;
        }
        // Compares fields in constructor order and returns false at the first difference. caller
        // is checked last through Caller.equals, so that deeper comparison is skipped whenever an
        // earlier field already differs.
        Match match = (Match) other;
        if (this.callType != match.callType) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.callFrom, (Object) match.callFrom)) {
            return false;
        }
        if (this.waitTime != match.waitTime) {
            return false;
        }
        if (this.filter != match.filter) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.token, (Object) match.token)) {
            return false;
        }
        if (this.time != match.time) {
            return false;
        }
        if (this.verifledMoney != match.verifledMoney) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.channelName, (Object) match.channelName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.status, (Object) match.status)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.userId, (Object) match.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.caller, (Object) match.caller)) {
            return false;
        }
        return true;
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

    @Override
    public int hashCode() {
        // Folds the ints directly and each string as its hash, or 0 for null, in the same order
        // equals compares, ending with the caller's hash. int overflow just wraps.
        int result = this.callType * 31;
        result = (((((result + (this.callFrom != null ? this.callFrom.hashCode() : 0)) * 31) + this.waitTime) * 31) + this.filter) * 31;
        result = (((((result + (this.token != null ? this.token.hashCode() : 0)) * 31) + this.time) * 31) + this.verifledMoney) * 31;
        result = (result + (this.channelName != null ? this.channelName.hashCode() : 0)) * 31;
        result = (result + (this.status != null ? this.status.hashCode() : 0)) * 31;
        result = (result + (this.userId != null ? this.userId.hashCode() : 0)) * 31;
        return result + (this.caller != null ? this.caller.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Includes the nested caller through Caller.toString, so the output spans both objects.
        return "Match(callType=" + this.callType + ", callFrom=" + this.callFrom + ", waitTime=" + this.waitTime + ", filter=" + this.filter + ", token=" + this.token + ", time=" + this.time + ", verifledMoney=" + this.verifledMoney + ", channelName=" + this.channelName + ", status=" + this.status + ", userId=" + this.userId + ", caller=" + this.caller + ")";
    }


    public Match() {
        // Mask 2047 is 2^11 − 1, so every argument is replaced by its default. Gson builds an
        // instance through a no-arg constructor when one exists, so keys missing from the JSON
        // keep callType 1, waitTime 5, filter 2 and time 999999.
        this(0, null, 0, 0, null, 0, 0, null, null, null, null, 2047, null);
    }

}
