/*
 * MatchFilter is one selectable matching option: a name, a price and an id from JSON, plus a
 * Drawable and a checked flag. The constructor rejects a null content and stores the rest, and
 * setChecked changes the flag later. equals, hashCode and toString cover all five fields,
 * including checked, so toggling it changes both equality and the hash.
 */
package app.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchFilter {

    public static final Companion Companion = new Companion(null);

    public Drawable normalDrawable;
    @SerializedName("name")
    public String content;
    @SerializedName("price")
    public int price;
    @SerializedName("id")
    public int filter;
    public boolean checked;


    public MatchFilter(Drawable normalDrawable, String content, int price, int filter, boolean checked) {
        // Throws if content is null. hashCode calls content.hashCode() without a null check and
        // depends on this.
        Intrinsics.checkNotNullParameter(content, "content");

        this.normalDrawable = normalDrawable;
        this.content = content;
        this.price = price;
        this.filter = filter;
        this.checked = checked;
    }




    public final String getContent() {
        return content;
    }

    public final int getFilter() {
        return filter;
    }

    public final Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public final int getPrice() {
        return price;
    }

    public final boolean isChecked() {
        return checked;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MatchFilter)) {
            return false;
        }
        MatchFilter matchFilter = (MatchFilter) other;
        if (!Intrinsics.areEqual(this.normalDrawable, matchFilter.normalDrawable)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.content, (Object) matchFilter.content)) {
            return false;
        }
        if (this.price != matchFilter.price) {
            return false;
        }
        if (this.filter != matchFilter.filter) {
            return false;
        }
        if (this.checked != matchFilter.checked) {
            return false;
        }
        return true;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int hashCode() {
        Drawable drawable = this.normalDrawable;
        // Folds fields in the order equals compares them, using 0 for a null drawable, with
        // checked adding 1 or 0 last.
        int hashCode = (((((((drawable != null ? drawable.hashCode() : 0) * 31) + this.content.hashCode()) * 31) + this.price) * 31) + this.filter) * 31;
        return hashCode + (this.checked ? 1 : 0);
    }

    @Override
    public String toString() {
        // Labels the checked field as isCheck.
        return "MatchFilter(normalDrawable=" + this.normalDrawable + ", content=" + this.content + ", price=" + this.price + ", filter=" + this.filter + ", isCheck=" + this.checked + ")";
    }

    /**
     * Companion has no members; the static Companion field holds the one instance, built through
     * the marker overload.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
