/*
 * Blurs a bitmap in native code: blur makes a mutable ARGB_8888 copy and has the native function
 * blur that copy, using one thread per available processor.
 */
package com.tallelio.blur.process;

import android.graphics.Bitmap;

import lib.blur.api.process.BlurProcess;

public class NativeBlurProcess implements BlurProcess {

    static {
        System.loadLibrary("blur");
    }

    public static native void functionToBlur(Bitmap bitmapOut, int radius, int threadCount);

    @Override
    public Bitmap blur(Bitmap sentBitmap, float radius) {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The radius is truncated, so 7.9 becomes 7.
        functionToBlur(bitmap, (int) radius, Runtime.getRuntime().availableProcessors());
        return bitmap;
    }

    @Override
    public String toString() {
        return "NativeBlurProcess";
    }
}
