/*
 * Long-click handler that returns true, marking every long click as consumed.
 */
package app.ui.util;

import android.view.View;

/**
 * 消费长按事件，阻止其继续传递
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
