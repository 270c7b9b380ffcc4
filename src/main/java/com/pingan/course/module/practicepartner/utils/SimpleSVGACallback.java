package com.pingan.course.module.practicepartner.utils;

import d.j.a.b_2;

// 空实现的动画回调，子类按需覆盖
public class SimpleSVGACallback implements b_2 {

    /**
     * Not part of the interface. It is a plain method that subclasses may override.
     */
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
