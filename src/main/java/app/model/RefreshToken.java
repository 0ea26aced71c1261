/*
 * Holds an immutable int time, a nullable token string and a nullable Integer userMoney mapped
 * from Gson keys. Its equals, hashCode and toString are based on all three values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class RefreshToken {
    @SerializedName("time")
    public final int time;

    @SerializedName("token")
    @Nullable
    public final String token;

    @SerializedName("userMoney")
    @Nullable
    public final Integer userMoney;


    public RefreshToken() {
        // Mask 7 masks every argument, so this yields time 0, an empty token and a boxed userMoney
        // of 0, not nulls. Only the three-argument constructor can leave token or userMoney null.
        this(0,null,null,7,null);
    }

    public RefreshToken(int time, @Nullable String token, @Nullable Integer userMoney) {
        this.time = time;
        this.token = token;
        this.userMoney = userMoney;
    }

    public int getTime() {
        return this.time;
    }

    @Nullable
    public String getToken() {
        return this.token;
    }


    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof RefreshToken)) return false;
        RefreshToken self = this;
        RefreshToken other = (RefreshToken) o;
        if (self.time != other.time) return false;
        if (!Intrinsics.areEqual(self.token, other.token)) return false;
        // Compares the boxed userMoney by value, with two nulls counting as equal.
        if (!Intrinsics.areEqual(self.userMoney, other.userMoney)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.time * 31;
        result = (result + (this.token == null ? 0 : this.token.hashCode())) * 31;
        // Example: time 1, a null token and userMoney 5 give (1 * 31 + 0) * 31 + 5 = 966.
        return result + (this.userMoney != null ? this.userMoney.hashCode() : 0);
    }


    public String toString() {
        return "RefreshTokenResult(time=" + this.time + ", token=" + this.token + ", userMoney=" + this.userMoney + ")";
    }

    public RefreshToken(int time, String token, Integer userMoney, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0 : time, (mask & 2) != 0 ? "" : token, (mask & 4) != 0 ? Integer.valueOf(0) : userMoney);
    }

}
