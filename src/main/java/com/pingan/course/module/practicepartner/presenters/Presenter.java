/*
 * An abstract base that requires subclasses to supply an onDestory teardown hook.
 */
package com.pingan.course.module.practicepartner.presenters;

public abstract class Presenter {

    public abstract void onDestory();

}
