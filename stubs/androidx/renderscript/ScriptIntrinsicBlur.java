// Stand-in for androidx.renderscript (native compute, not served): a box blur in plain Java in place of
// the Gaussian kernel; radius (0, 25] as the real intrinsic takes.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private Allocation input;
    private int radius = 5;

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = Math.round(radius);
    }

    public void forEach(Allocation output) {
        int w = input.type.width;
        int h = input.type.height;
        output.pixels = pass(pass(input.pixels, h, w, w, 1), w, h, 1, w);
    }

    /** Averages each pixel with its neighbours within radius along lines of the given length and steps. */
    private int[] pass(int[] in, int lines, int length, int lineStep, int pixelStep) {
        int[] out = new int[in.length];
        int n = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int p = in[line * lineStep + Math.min(length - 1, Math.max(0, i + k)) * pixelStep];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[line * lineStep + i * pixelStep] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
