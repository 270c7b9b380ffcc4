/*
 * Mutable event carrying one allowScoll flag, which the constructor sets and setAllowScoll can
 * change.
 */
package com.pingan.course.module.login.activity.widget;

/**
 *  listview触发停止滑动事件（比如侧面快速拖动滑块）
 */

public class ListViewStopScrollEvent {
    public boolean allowScoll = true;

    public ListViewStopScrollEvent(boolean allowScoll) {
        this.allowScoll = allowScoll;
    }

    public boolean isAllowScoll() {
        return allowScoll;
    }

    public void setAllowScoll(boolean allowScoll) {
        this.allowScoll = allowScoll;
    }
}
