/*
 * Blurs a bitmap in place with the RenderScript blur intrinsic and returns that same bitmap. The
 * companion's blur method creates a RenderScript context from the application and copies the
 * bitmap into an input allocation. It runs the blur into an output allocation of the same type,
 * then copies the result back over the source. The context is destroyed on every exit path.
 */
package app.util;

import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import app.core.AppContext;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageBlur {
    public static final Companion instance = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Bitmap blur(Bitmap bitmap, float scale) {
            Intrinsics.checkNotNullParameter(bitmap, "source");
            RenderScript script = null;
            try {
                RenderScript create = RenderScript.create(AppContext.getApplication());
                script = create;
                create.setMessageHandler(new RenderScript.RSMessageHandler());
                Allocation inputAlloc = Allocation.createFromBitmap(script, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
                Allocation outputAlloc = Allocation.createTyped(script, inputAlloc.getType());
                // The intrinsic works on four 8-bit channels per pixel, matching a 32-bit ARGB
                // bitmap; the output allocation reuses the input's type so the two sizes match.
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                blurScript.setInput(inputAlloc);
                // The value passed as scale is the blur radius. A radius the intrinsic rejects
                // throws, lands in the Exception handler, and the bitmap comes back unblurred.
                blurScript.setRadius(scale);
                blurScript.forEach(outputAlloc);
                outputAlloc.copyTo(bitmap);
            } catch (Exception e) {
                // on failure the source bitmap is returned unchanged
            } catch (Throwable th) {
                if (script != null) {
                    script.destroy();
                }
                throw th;
            }
            if (script != null) {
                script.destroy();
            }
            return bitmap;
        }
    }
}
