// Stand-in for SVGAPlayer-Android (not served): a parsed animation, held as the first image found in
// the file (null when there is none) and played for a fixed second.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {
    final Bitmap frame;

    SVGAVideoEntity(Bitmap frame) {
        this.frame = frame;
    }
}
