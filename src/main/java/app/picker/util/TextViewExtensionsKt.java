/*
 * Attaches a TextWatcher that forwards only onTextChanged to a Kotlin function; the before and
 * after hooks do nothing. The watcher is returned so a caller can detach it later with
 * removeTextChangedListener.
 */
package app.picker.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewExtensionsKt {
    public static final TextWatcher addTextChangedListener(TextView $this$addTextChangedListener, final Function1<? super CharSequence, Unit> callback) {
        Intrinsics.checkNotNullParameter($this$addTextChangedListener, "<this>");
        final TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Function1 $this$onTextChanged_u24lambda_u2d0;
                // A null callback leaves the watcher attached but inert. s is the full current
                // text, not just the changed range.
                if (callback != null && ($this$onTextChanged_u24lambda_u2d0 = callback) != null) {
                    $this$onTextChanged_u24lambda_u2d0.invoke(s);
                }
            }
        };
        $this$addTextChangedListener.addTextChangedListener(textWatcher);
        return textWatcher;
    }
}
