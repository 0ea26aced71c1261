/*
 * Holds an immutable boolean state and a nullable list of strings mapped from Gson keys. Its
 * equals, hashCode and toString are based on both values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class VerbalTrick {
    @SerializedName("state")
    public final boolean state;

    @SerializedName("verbalTrick")
    @Nullable
    public final List<String> verbalTrick;


    public VerbalTrick(boolean state, @Nullable List<String> verbalTrick) {
        this.state = state;
        this.verbalTrick = verbalTrick;
    }

    /**
     * Bit 1 forces state to false and bit 2 forces the list to null; the marker is unused.
     */
    public /* synthetic */ VerbalTrick(boolean state, List verbalTrick, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : state, (mask & 2) != 0 ? null : verbalTrick);
    }

    public VerbalTrick() {
        // Mask 3 masks both arguments, so this yields state false and a null list.
        this(false,null,3,null);
    }



    public boolean isState() {
        return this.state;
    }


    @Nullable
    public List<String> getVerbalTrick() {
        return this.verbalTrick;
    }


    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof VerbalTrick)) return false;
        VerbalTrick self = this;
        VerbalTrick other = (VerbalTrick) o;
        if (self.state != other.state) return false;
        // A null-safe comparison that, for standard List implementations, requires the same
        // elements in the same order.
        if (!Intrinsics.areEqual(self.verbalTrick, other.verbalTrick)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: state true with a null list gives 1 * 31 + 0 = 31, while a false state
        // contributes 0.
        int result = (this.state ? 1 : 0) * 31;
        return result + (this.verbalTrick == null ? 0 : this.verbalTrick.hashCode());
    }


    public String toString() {
        return "VerbalTrick(state=" + this.state + ", verbalTrick=" + this.verbalTrick + ")";
    }


}
