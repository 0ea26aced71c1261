// Stand-in for Agora's video-capture framework module (camera device + GLES, can't run here): keeps the
// capture state (running, facing, preview views) and runs a capture thread whose handler the app posts
// to; no frames are captured.
package io.agora.capture.video.camera;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

import java.util.HashMap;
import java.util.Map;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private final IPreprocessor preprocessor;
    private final Map<String, TextureView> previews = new HashMap<>();
    private int facing = 1;
    private HandlerThread thread;
    private Handler handler;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.preprocessor = preprocessor;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    /** The capture thread's handler, null before the first startCapture. */
    public Handler getHandler() {
        return handler;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void switchCamera() {
        facing = facing == 1 ? 0 : 1;
    }

    public void setLocalPreview(TextureView view, String id) {
        previews.put(id, view);
    }

    public void startCapture() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("camera-capture");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public void stopCapture() {
        if (thread != null) {
            thread.quitSafely();
        }
        previews.clear();
    }
}
