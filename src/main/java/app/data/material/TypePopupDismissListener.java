/*
 * Runs whenever the type popup closes: it rotates the type arrow back down and turns the type text
 * back to grey, undoing what onClick changed when the popup opened.
 */
package app.data.material;

import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

/**
 * 类型筛选弹窗关闭监听器
 */
public class TypePopupDismissListener implements PopupWindow.OnDismissListener {
    public final MyDataFragment fragment;

    public TypePopupDismissListener(MyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        MyDataFragment.getTypeArrow(fragment).startAnimation(MyDataFragment.getArrowDownAnimation(fragment));
        MyDataFragment.getTypeText(fragment).setTextColor(fragment.getResources().getColor(R.color.txt_grey_1));
    }
}
