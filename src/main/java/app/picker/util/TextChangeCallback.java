/*
 * Single-method callback that the text-change binding adapter calls with the current text on each
 * change.
 */
package app.picker.util;

public interface TextChangeCallback {
    void onTextChanged(CharSequence charSequence);
}
