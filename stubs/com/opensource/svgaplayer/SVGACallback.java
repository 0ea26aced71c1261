// Stand-in for SVGAPlayer-Android (not served; its vector renderer is replaced by a still frame here):
// what SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
