/*
 * Turns bundle files into faceunity engine objects: both methods read the bytes with
 * BundleFileReader, pass them to the faceunity wrapper, and log the outcome.
 */
package app.beauty.faceunity;

import android.content.Context;
import android.text.TextUtils;

import com.faceunity.wrapper.faceunity;

import app.image.utils.Logger;

/**
 * 加载 faceunity bundle 与 AI 模型。
 */
public final class FaceunityBundleLoader {

    /**
     * Returns true only when fuLoadAIModelFromPackage reports 1. A failed read returns false
     * without calling the engine.
     */
    public static boolean loadAiModel(Context context, String bundlePath, int modelType) {
        byte[] bundleBytes = BundleFileReader.readBundleBytes(context, bundlePath);
        if (bundleBytes == null) {
            return false;
        }
        boolean loaded = faceunity.fuLoadAIModelFromPackage(bundleBytes, modelType) == 1;
        Logger.getLogger("BundleUtils").i("loadAiModel. type: %d, isLoaded: %s", modelType, loaded ? "yes" : "no");
        return loaded;
    }

    /**
     * Returns 0 for an empty path or unreadable bytes. Otherwise it returns whatever
     * fuCreateItemFromPackage gives, which FaceBeautyModule treats as a failure unless it is
     * positive.
     */
    public static int loadItem(Context context, String bundlePath) {
        int itemHandle = 0;
        if (!TextUtils.isEmpty(bundlePath)) {
            byte[] bundleBytes = BundleFileReader.readBundleBytes(context, bundlePath);
            if (bundleBytes != null) {
                itemHandle = faceunity.fuCreateItemFromPackage(bundleBytes);
            }
        }
        Logger.getLogger("BundleUtils").i("loadItem. bundlePath: %s, itemHandle: %d", bundlePath, itemHandle);
        return itemHandle;
    }
}
