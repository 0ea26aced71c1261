/*
 * Data-binding adapters that let layout XML set top padding, layout width, Glide-loaded images and
 * a text-change callback. The image attributes are passed to loadImageWithPlaceholder. The text
 * callback is wrapped in a Kotlin Function1 and registered through addTextChangedListener, which
 * forwards each change.
 */
package app.picker.util;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindingAdapters {
    public static final BindingAdapters instance = new BindingAdapters();

    @BindingAdapter({"app:paddingTop"})
    public static final void bindPaddingTop(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the top padding changes; the other three sides are read back so they keep their
        // values.
        view.setPadding(view.getPaddingLeft(), i, view.getPaddingRight(), view.getPaddingBottom());
    }

    @BindingAdapter({"app:layout_width"})
    public static final void bindLayoutWidth(View view, int i) {
        Object obj;
        Intrinsics.checkNotNullParameter(view, "view");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view with no layout params yet is skipped rather than given new params.
        if (layoutParams == null) {
            return;
        } else {
            layoutParams.width = i;
            obj = Unit.INSTANCE;
        }
        // Setting the params again is what requests a new layout with the changed width.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Because requireAll is false, data binding calls this when any of the three attributes is set
     * and passes null for the ones that are missing.
     */
    @BindingAdapter(requireAll = false, value = {"app:path", "app:default", "app:error"})
    public static final void bindImageSource(ImageView imageView, String str, Drawable drawable, Drawable drawable2) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        ImageViewExtensionsKt.loadImageWithPlaceholder(imageView, str, drawable, drawable2);
    }

    @BindingAdapter(requireAll = false, value = {"app:path", "app:default"})
    public static final void bindImagePath(ImageView imageView, Uri uri, Drawable drawable) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        // Data binding picks this over bindImageSource when app:path is bound to a Uri rather than
        // a String; the default drawable also serves as the error drawable.
        ImageViewExtensionsKt.loadImageWithPlaceholder(imageView, uri, drawable, drawable);
    }

    @BindingAdapter({"app:onTextChanged"})
    public static final void bindTextChanged(EditText editText, final TextChangeCallback textChangeCallback) {
        Intrinsics.checkNotNullParameter(editText, "view");
        // Kotlin-style function object that forwards every text change to the callback
        final class TextChangedLambda extends Lambda implements Function1 {
            public TextChangedLambda() {
                super(1);
            }

            public final void invoke(CharSequence charSequence) {
                // A null callback from the binding turns each change into a no-op instead of a
                // failure.
                TextChangeCallback textChangeCallback2 = textChangeCallback;
                if (textChangeCallback2 != null) {
                    textChangeCallback2.onTextChanged(charSequence);
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((CharSequence) obj);
                return Unit.INSTANCE;
            }
        }
        // Each binding pass registers a new watcher, and earlier watchers stay attached to the
        // EditText.
        TextViewExtensionsKt.addTextChangedListener(editText, new TextChangedLambda());
    }
}
