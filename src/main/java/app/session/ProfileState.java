/*
 * Mutable holder of a profile's display state, read and written through plain getters and setters.
 * It has three strings that start empty and three boolean flags that start false.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileState {
    public boolean enabled;
    public String footer = "";
    public boolean loading;
    public String subtitle = "";
    public String title = "";
    public boolean visible;

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String str) {
        // Passing null here throws before the field changes, so subtitle is never null, and the
        // footer setter checks the same way.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.subtitle = str;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    public final String getFooter() {
        return this.footer;
    }

    /**
     * Unlike the subtitle and footer setters, this one accepts null, so getTitle can return null.
     */
    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setFooter(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.footer = str;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoading(boolean value) {
        this.loading = value;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }
}
