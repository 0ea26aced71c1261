// Stand-in for androidx.renderscript (native compute, not served): an allocation's size.
package androidx.renderscript;

public class Type {
    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
