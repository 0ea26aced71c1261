// Stand-in for FaceUnity's renderer (native Nama + OpenGL, no camera frames here): it owns the app's
// beauty module, loads its bundle when the surface is created and runs queued events on a render
// thread; it keeps the facing, blur and track listener, and reports no faces since no frame comes.
package io;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.beauty.faceunity.FaceBeautyApi;
import app.beauty.faceunity.FaceBeautyModule;
import app.beauty.faceunity.FaceunityParamQueue;
import app.config.BeautyConfig;

public class FURenderer {
    public interface OnTrackStatusChangedListener {
        void onTrackStatusChanged(int type, int status);
    }

    private final Context context;
    private final FaceBeautyModule faceBeautyModule = new FaceBeautyModule(new BeautyConfig());
    private final ExecutorService renderThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fu-render");
        t.setDaemon(true);
        return t;
    });
    private OnTrackStatusChangedListener trackListener;
    private boolean blur;
    private int cameraFacing;
    private int cameraOrientation;

    public FURenderer(Context context) {
        this.context = context.getApplicationContext();
    }

    public FaceBeautyApi getFaceBeautyModule() {
        return faceBeautyModule;
    }

    /** Loads the beauty bundle (once); its queued parameters are applied when it has loaded. */
    public void onSurfaceCreated() {
        faceBeautyModule.loadFaceBeautyBundle(context, handle -> queueEvent(() -> { }));
    }

    /** The GL surface is gone; the loaded bundle is kept for the next one. */
    public void onSurfaceDestroyed() {
    }

    /** Runs the event on the render thread, then applies the beauty parameters queued so far, as a frame would. */
    public void queueEvent(Runnable event) {
        renderThread.execute(() -> {
            event.run();
            FaceunityParamQueue queue = faceBeautyModule.paramQueue;
            if (queue != null) {
                queue.flush();
            }
        });
    }

    public void setTrackListener(OnTrackStatusChangedListener listener) {
        trackListener = listener;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public void setCameraFacing(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.cameraOrientation = cameraOrientation;
    }
}
