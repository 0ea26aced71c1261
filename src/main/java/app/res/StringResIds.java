/*
 * Holds string resource IDs for the image and voice summary labels.
 */
package app.res;

public final class StringResIds {
    public static final int firstStringResId = 2131886509;
    public static final int secondStringResId = 2131886721;
}
