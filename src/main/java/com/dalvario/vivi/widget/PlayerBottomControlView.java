/*
 * Bottom overlay for a video player that shows playback progress in a non-interactive progress
 * bar. The player controller attaches the view and then drives it through play-state changes and
 * setProgress calls. Each play-state code decides whether the overlay is visible. For some codes
 * the bar is also reset, or progress updates are started through the attached ControlWrapper.
 * Click, seek-bar, lock and visibility callbacks do no work of their own.
 */
package com.dalvario.vivi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.dalvario.vivi.lite.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class PlayerBottomControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach; onPlayStateChanged uses it for code 3, so attach must happen before that
     * state arrives.
     */
    public ControlWrapper playerController;

    /**
     * Disabled in each constructor, so it only displays progress and does not take input.
     */
    public ContentLoadingProgressBar progressBar;


    public PlayerBottomControlView(@NonNull Context context) {
        super(context);
        // Every constructor inflates the same layout and wires the bar identically; getLayoutId is
        // called here, so an override must not depend on subclass fields.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        progressBar = findViewById(R.id.record_progress);
        progressBar.setEnabled(false);
    }

    public PlayerBottomControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        progressBar = findViewById(R.id.record_progress);
        progressBar.setEnabled(false);
    }

    public PlayerBottomControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        progressBar = findViewById(R.id.record_progress);
        progressBar.setEnabled(false);
    }

    /**
     * 获取布局文件id
     */
    public int getLayoutId() {
        return R.layout.player_layout_bottom_control_view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controller) {
        this.playerController = controller;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Codes 0 and 5 hide the overlay and zero both progress levels; code 3 shows it and asks
        // the controller to start progress updates; codes -1, 1, 2 and 8 only hide it. Any other
        // code leaves it as it is.
        switch (playState) {
            case 0:
            case 5: {
                this.setVisibility(GONE);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                break;
            }
            case 3: {
                progressBar.setVisibility(VISIBLE);
                this.setVisibility(VISIBLE);
                playerController.startProgress();
                break;
            }
            case -1:
            case 1:
            case 2:
            case 8: {
                this.setVisibility(GONE);
                break;
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public int state = 0;

    @Override
    public void setProgress(int duration, int position) {
        // A non-positive duration is skipped, which avoids dividing by zero. Multiplying by 1.0
        // forces floating-point division: position 50000 of duration 200000 with max 100 gives
        // 0.25 × 100 = 25.
        if (duration > 0) {
            int progress = (int) (position * 1.0 / duration * progressBar.getMax());
            progressBar.setProgress(progress);
        }

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // The inverted lock flag is forwarded to onVisibilityChanged, which does nothing here.
        onVisibilityChanged(!isLocked, null);
    }
}
