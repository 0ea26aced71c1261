// Stand-in for FaceUnity's beauty control panel (a demo-module view, never published): a plain list
// of labelled sliders, 0 to 100, for the main beauty levels; each change goes to the listener set.
package io.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.BiConsumer;

import app.beauty.faceunity.FaceBeautyApi;

public class BeautyControlView extends LinearLayout {
    private FaceBeautyApi listener;

    public BeautyControlView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the controls at the listener's current levels. */
    public void setOnFUControlListener(FaceBeautyApi listener) {
        this.listener = listener;
        removeAllViews();
        addControl("Smooth", "blur_level", FaceBeautyApi::setBlurLevel);
        addControl("Whiten", "color_level", FaceBeautyApi::setColorLevel);
        addControl("Ruddy", "red_level", FaceBeautyApi::setRedLevel);
        addControl("Big eyes", "eye_enlarging", FaceBeautyApi::setEyeEnlargingIntensity);
        addControl("Thin face", "cheek_thinning", FaceBeautyApi::setCheekThinning);
    }

    private void addControl(String label, String param, BiConsumer<FaceBeautyApi, Float> setter) {
        TextView text = new TextView(getContext());
        text.setText(label);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setProgress(Math.round(listener.getBeautyConfig().getBeautyParam(param) * 100));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    setter.accept(listener, progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(text);
        addView(bar);
    }

    /** The real panel frees its effect resources here; this one holds none and stays usable, as the app reuses it. */
    public void release() {
    }
}
