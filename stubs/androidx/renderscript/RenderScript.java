// Stand-in for androidx.renderscript (the RenderScript support library runs native compute kernels and
// is not served): a context object for the blur calls the app makes; the work is done in plain Java.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    public static class RSMessageHandler {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void setMessageHandler(RSMessageHandler handler) {
    }

    public void destroy() {
    }
}
