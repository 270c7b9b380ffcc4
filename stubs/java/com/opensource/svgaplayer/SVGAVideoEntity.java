// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), which is not served.
package com.opensource.svgaplayer;

/**
 * A parsed SVGA animation.
 */
public class SVGAVideoEntity {

    public final String name;

    public SVGAVideoEntity(String name) {
        this.name = name;
    }
}
