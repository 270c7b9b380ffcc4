/*
 * Lets a caller hand the SVGA player a listener that handles only some playback events; every
 * method, onPause included, has an empty body.
 */
package com.pingan.course.module.practicepartner.utils;

import com.opensource.svgaplayer.SVGACallback;

// 空实现的动画回调，子类按需覆盖
public class SimpleSVGACallback implements SVGACallback {

    public void onPause() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }
}
