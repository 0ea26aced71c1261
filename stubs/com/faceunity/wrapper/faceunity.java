// Stand-in for the FaceUnity Nama SDK's JNI wrapper (native renderer with OpenGL, can't run here): it
// accepts bundles and item parameters and keeps them per item handle; nothing is rendered.
package com.faceunity.wrapper;

import java.util.HashMap;
import java.util.Map;

public class faceunity {
    private static final Map<Integer, Map<String, Object>> items = new HashMap<>();
    private static int maxFaces = 1;

    /** Returns the previous maximum. */
    public static synchronized int fuSetMaxFaces(int max) {
        int previous = maxFaces;
        maxFaces = max;
        return previous;
    }

    /** 1 when the model bytes were taken, else 0. */
    public static int fuLoadAIModelFromPackage(byte[] data, int type) {
        return data != null && data.length > 0 ? 1 : 0;
    }

    /** A handle above 0 for a bundle, 0 when there are no bytes. */
    public static synchronized int fuCreateItemFromPackage(byte[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        int handle = items.size() + 1;
        items.put(handle, new HashMap<>());
        return handle;
    }

    public static int fuItemSetParam(int item, String name, double value) {
        return setParam(item, name, value);
    }

    public static int fuItemSetParam(int item, String name, double[] value) {
        return setParam(item, name, value);
    }

    public static int fuItemSetParam(int item, String name, String value) {
        return setParam(item, name, value);
    }

    /** 1 when the item exists, else 0. */
    private static synchronized int setParam(int item, String name, Object value) {
        Map<String, Object> params = items.get(item);
        if (params == null) {
            return 0;
        }
        params.put(name, value);
        return 1;
    }
}
