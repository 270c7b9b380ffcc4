/*
 * Subclasses implement onClockClick instead of onClick; the timing decision stays in
 * ViewClickLock, which this class only asks.
 */
package com.pingan.common.core.viewclicklock;

import android.view.View;

/**
 * Click listener that drops a click coming within ViewClickLock's minimum delay of the last one.
 */
public abstract class ViewClickClockListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ViewClickLock.isFastClick()) {
            onClockClick(v);
        }
    }

    public abstract void onClockClick(View v);
}
