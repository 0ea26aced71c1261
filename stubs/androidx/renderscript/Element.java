// Stand-in for androidx.renderscript (native compute, not served): the RGBA 8-bit element; pixels are ARGB ints here.
package androidx.renderscript;

public class Element {
    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
