package app.camera;

import android.hardware.Camera;

/** Camera facts the beauty renderer needs. */
public final class CameraUtils {
    private CameraUtils() {
    }

    /** The clockwise angle the camera's image must turn to stand upright on the display. */
    public static int getCameraOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }
}
