/*
 * Click handler that dismisses the bound popup window; PopupHelper.createPopupWindow attaches it
 * to the popup's content view, so a click on that content closes the popup.
 */
package app.ui.util;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup包括点击时消失的逻辑
 */
public final class DismissClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    /**
     * Popup点击后隐藏窗
     *
     * @param popupWindow Popup窗
     */
    public DismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
