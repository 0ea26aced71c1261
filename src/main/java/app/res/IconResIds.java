/*
 * Holds drawable resource IDs for the image and voice summary icons.
 */
package app.res;

public final class IconResIds {
    public static final int firstIconResId = 2131231526;
    public static final int secondIconResId = 2131231677;
}
