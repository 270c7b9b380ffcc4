// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), which is not served.
package com.opensource.svgaplayer;

/**
 * Events of an SVGA animation.
 */
public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
