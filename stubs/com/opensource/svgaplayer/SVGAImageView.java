// Stand-in for SVGAPlayer-Android (not served; its renderer draws vector frames): an ImageView that shows
// the entity's frame while "playing" for one second per loop, then reports through SVGACallback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    /**
     * Each loop lasts a fixed second here; SVGAPlayer times a loop from the entity's frame count
     * and frame rate.
     */
    private static final long LOOP_MILLIS = 1000;

    private int loops;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean isAnimating;
    private int played;
    private final Runnable loopEnd = this::onLoopEnd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    /** 0 plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageBitmap(videoItem == null ? null : videoItem.frame);
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void startAnimation() {
        stopAnimation();
        isAnimating = true;
        played = 0;
        handler.postDelayed(loopEnd, LOOP_MILLIS);
    }

    public void stopAnimation() {
        isAnimating = false;
        handler.removeCallbacks(loopEnd);
    }

    private void onLoopEnd() {
        if (!isAnimating) {
            return;
        }
        played++;
        if (callback != null) {
            // One step per loop at frame 0 and 100% here, unlike SVGAPlayer, which reports each
            // frame with its own index and progress.
            callback.onStep(0, 1.0);
        }
        if (loops > 0 && played >= loops) {
            isAnimating = false;
            if (callback != null) {
                callback.onFinished();
            }
        } else {
            if (callback != null) {
                callback.onRepeat();
            }
            handler.postDelayed(loopEnd, LOOP_MILLIS);
        }
    }
}
