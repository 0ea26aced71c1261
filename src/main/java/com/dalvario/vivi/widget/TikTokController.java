/*
 * A video controller for the player library that adds a PlayerBottomControlView as a control
 * component. It turns off the network warning by returning false. Every constructor adds exactly
 * one bottom control after the superclass setup.
 */
package com.dalvario.vivi.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public final class TikTokController extends BaseVideoController {

    @Override
    public boolean showNetWarning() {
        return false;
    }

    /**
     * Builds the control with the controller's context and registers it, so it receives play-state
     * and progress callbacks.
     */
    public final void addBottomControl() {
        PlayerBottomControlView view = new PlayerBottomControlView(getContext());
        addControlComponent(view);
    }

    public TikTokController(@NotNull Context context) {
        super(context);
        addBottomControl();
    }

    public TikTokController(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addBottomControl();
    }

    public TikTokController(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addBottomControl();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

}
