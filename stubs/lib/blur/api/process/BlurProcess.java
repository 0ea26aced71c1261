// Stand-in for the blur library's processor interface (lib.blur; its native and RenderScript processors,
// com.tallelio.blur.process, are in the app): blur a bitmap by a radius, returning the result.
package lib.blur.api.process;

import android.graphics.Bitmap;

public interface BlurProcess {
    Bitmap blur(Bitmap original, float radius);
}
