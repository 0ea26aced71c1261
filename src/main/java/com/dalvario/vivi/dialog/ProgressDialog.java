/*
 * A dialog built in code, with a horizontal bar and a percentage label stacked and centered. The
 * constructor lays them out and starts at 0%, and updateProgress moves both together.
 */
package com.dalvario.vivi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.login.widget.dimen.DpUtilsKt;

/** Progress of an upload: a bar and its percentage, updated with updateProgress(0..100). */
public class ProgressDialog extends Dialog {
    private final ProgressBar bar;
    private final TextView percentText;

    public ProgressDialog(Context context) {
        super(context);
        int padding = (int) DpUtilsKt.dpToPx(24);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 lets the clamped percent go to the bar unchanged.
        bar.setMax(100);
        percentText = new TextView(context);
        content.addView(bar, new LinearLayout.LayoutParams((int) DpUtilsKt.dpToPx(220), LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(percentText);
        setContentView(content);
        // Shows "0%" before the first update instead of an empty label.
        updateProgress(0);
    }

    public void updateProgress(int percent) {
        // Clamped to 0..100, so 130 shows as 100% and -5 as 0%.
        int value = Math.max(0, Math.min(100, percent));
        bar.setProgress(value);
        percentText.setText(value + "%");
    }
}
