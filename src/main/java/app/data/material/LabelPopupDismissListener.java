/*
 * Runs whenever the label popup closes: it rotates the label arrow back down and turns the label
 * text from the accent color back to grey, undoing what MyDataFragment.onClick applied on opening.
 */
package app.data.material;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

/**
 * 分类标签弹窗条件监听器
 */
public class LabelPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MyDataFragment fragment;

    public LabelPopupDismissListener(MyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        MyDataFragment.getLabelArrow(fragment).startAnimation(MyDataFragment.getArrowDownAnimation(fragment));
        MyDataFragment.getLabelText(fragment).setTextColor(fragment.getResources().getColor(R.color.txt_grey_1));
    }
}
