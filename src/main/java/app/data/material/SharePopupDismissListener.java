/*
 * Runs whenever the share popup closes: it rotates the share arrow back down and turns the share
 * text back to grey, undoing what onClick changed when the popup opened.
 */
package app.data.material;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

/**
 * 分享方式条件监听器
 */
public class SharePopupDismissListener implements PopupWindow.OnDismissListener {
    public final MyDataFragment fragment;

    public SharePopupDismissListener(MyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        MyDataFragment.getNewArrow(fragment).startAnimation(MyDataFragment.getArrowDownAnimation(fragment));
        MyDataFragment.getNewText(fragment).setTextColor(fragment.getResources().getColor(R.color.txt_grey_1));
    }
}
