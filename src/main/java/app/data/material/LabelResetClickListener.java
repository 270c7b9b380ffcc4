/*
 * Handles the default "all" button at the top of the label popup: it clears the label filter to
 * the empty string, resets to page 1, reloads and restores the default caption, but skips all that
 * when no label is active.
 */
package app.data.material;

import android.view.View;

import com.sylefen.manager_dhcx.R;

/**
 * 标签重置监听器
 */
public class LabelResetClickListener implements View.OnClickListener {
    public final MyDataFragment fragment;

    public LabelResetClickListener(MyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!MyDataFragment.getLabelId(fragment).equals("")) {
            MyDataFragment.setLabelId(fragment, "");
            MyDataFragment.setPage(fragment,1);
            MyDataFragment.reloadList(fragment);
            MyDataFragment.getLabelText(fragment).setText(fragment.getString(R.string.all_data_fragment_018));
        }
        // Dismissing fires LabelPopupDismissListener, which restores the arrow and text color.
        MyDataFragment.getLabelPopup(fragment).dismiss();
        MyDataFragment.getLabelLayout(fragment).setBackgroundResource(R.color.v4_sup_ffffff);
    }
}
