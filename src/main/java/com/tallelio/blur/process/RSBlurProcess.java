/*
 * Gaussian-blurs a bitmap with RenderScript's intrinsic blur and writes the result back into the
 * bitmap it was given. Each blur call creates its own RenderScript context and copies the bitmap
 * into an input allocation. It then blurs into an output allocation of the same type and copies
 * that back. The context is destroyed in finally even when a step throws.
 */
package com.tallelio.blur.process;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import lib.blur.api.process.BlurProcess;

/**
 * 利用RenderScriptBlur进行图片高斯模糊处理
 */
public class RSBlurProcess implements BlurProcess {

    public final Context context;

    public RSBlurProcess(Context context) {
        // The application context is kept so that no activity passed in stays referenced.
        this.context = context.getApplicationContext();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public Bitmap blur(Bitmap sentBitmap, float radius) {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            Allocation input = Allocation.createFromBitmap(
                    rs,
                    sentBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            // U8_4 means four 8-bit channels per pixel.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);
            // The caller's own bitmap receives the result and is also the return value.
            output.copyTo(sentBitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return sentBitmap;
    }

    @Override
    public String toString() {
        return "RSBlurProcess";
    }
}
