/*
 * Builds small, centered tip dialogs. Builder collects a type code and a message, and create
 * inflates tip_dialog and adds at most one indicator view for the type (spinner, status icon or
 * circular progress) to its container. It then adds a white text view of up to two lines when a
 * message is set. The dialog turns off cancelling on outside touch in its constructor and
 * stretches its window to full width in onCreate, while create only decides whether the dialog is
 * cancelable at all.
 */
package io.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.R;
import app.login.widget.dimen.DpUtilsKt;

import io.common.widget.LoadingView;
import io.common.widget.progress.CircleProgressView;

public class TipDialog extends Dialog {
    /**
     * Type codes for Builder.setType; any other value adds no indicator view.
     */
    private static final int TYPE_NO_ICON = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_SUCCESS = 2;
    private static final int TYPE_WARNING = 3;
    private static final int TYPE_ERROR = 4;
    private static final int TYPE_PROGRESS = 5;

    public TipDialog(Context context) {
        this(context, R.style.tipDialog);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    public final void setFullWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is forced here; height and gravity are left as they are.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullWidth();
    }

    public static class Builder {
        public Context context;
        public int type = TYPE_NO_ICON;
        public CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public TipDialog build() {
            // build always makes the dialog cancelable; create(false) is the way to block
            // cancelling.
            return create(true);
        }

        public TipDialog create(boolean cancelable) {
            TipDialog dialog = new TipDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.tip_dialog);
            // container must exist in tip_dialog. Views are appended in order, with the indicator
            // first and the text second.
            ViewGroup container = dialog.findViewById(R.id.container);
            if (type == TYPE_LOADING) {
                LoadingView loadingView = new LoadingView(context);
                loadingView.setColor(Color.WHITE);
                // The spinner is 32dp and white, the same color as the message text.
                loadingView.setSize((int) DpUtilsKt.dpToPx(32));
                loadingView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                container.addView(loadingView);
            } else if (type == TYPE_SUCCESS
                    || type == TYPE_WARNING
                    || type == TYPE_ERROR) {
                ImageView icon = new ImageView(context);
                icon.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                int iconId;
                if (type == TYPE_SUCCESS) {
                    iconId = R.drawable.tip_success_icon;
                } else if (type == TYPE_WARNING) {
                    iconId = R.drawable.tip_warning_icon;
                } else {
                    iconId = R.drawable.tip_error_icon;
                }
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconId));
                container.addView(icon);
            } else if (type == TYPE_PROGRESS) {
                // A fixed 40dp square, unlike the wrap-content indicators above.
                CircleProgressView alert = new CircleProgressView(context);
                alert.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) DpUtilsKt.dpToPx(40),
                        (int) DpUtilsKt.dpToPx(40)
                ));
                container.addView(alert);
            }
            // A null or empty message adds no text view, so a TYPE_NO_ICON dialog with no message
            // has an empty container.
            if (message != null && message.length() > 0) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The 12dp gap separates the text from an indicator, but it is keyed on type. With
                // TYPE_SUCCESS the icon is followed by text with a 12dp top margin; with
                // TYPE_NO_ICON there is text only and no margin; an unknown type such as 7 shows
                // no indicator yet still gets the margin.
                if (type != TYPE_NO_ICON) {
                    params.topMargin = (int) DpUtilsKt.dpToPx(12);
                }
                textView.setLayoutParams(params);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                // Long messages wrap to two lines and end with an ellipsis.
                textView.setMaxLines(2);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(message);
                container.addView(textView);
            }
            return dialog;
        }
    }

    public static class CustomBuilder {
        public Context ctx;

        public CustomBuilder(Context context) {
            ctx = context;
        }
    }
}
