/*
 * Declares two no-argument methods, addWaiting and cancelWaiting, for views to implement.
 */
package com.pingan.base.activity;

public interface BaseView {
    void addWaiting();

    void cancelWaiting();
}
