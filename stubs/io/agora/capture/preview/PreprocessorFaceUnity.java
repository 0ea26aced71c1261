// Stand-in for the capture module's FaceUnity preprocessor (GLES + native Nama, can't run here): it
// holds the FURenderer that would process each camera frame.
package io.agora.capture.preview;

import android.content.Context;

import io.FURenderer;
import io.agora.capture.framework.modules.processors.IPreprocessor;

public class PreprocessorFaceUnity implements IPreprocessor {
    private final FURenderer renderer;

    public PreprocessorFaceUnity(Context context) {
        renderer = new FURenderer(context);
    }

    public FURenderer getFURenderer() {
        return renderer;
    }
}
