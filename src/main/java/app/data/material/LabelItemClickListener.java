/*
 * Handles a tap on one classify button in the label popup. If that classify is not already the
 * active filter, it stores its id as the label filter, resets to page 1, reloads and shows its
 * name. Either way it closes the popup and restores the label bar's white background.
 */
package app.data.material;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryClassifyVo;

/**
 * 标签选择监听器
 */
public class LabelItemClickListener implements View.OnClickListener {
    public final MyDataFragment fragment;
    public final UserLibraryClassifyVo classify;

    public LabelItemClickListener(MyDataFragment fragment, UserLibraryClassifyVo classify) {
        this.fragment = fragment;
        this.classify = classify;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in string form, so an id of 42 matches a stored labelId of "42";
        // tapping the classify already in force skips the reload.
        if (!MyDataFragment.getLabelId(fragment).equals(String.valueOf(classify.getId()))) {
            MyDataFragment.setLabelId(fragment, String.valueOf(classify.getId()));
            MyDataFragment.setPage(fragment,1);
            MyDataFragment.reloadList(fragment);
            MyDataFragment.getLabelText(fragment).setText(classify.getName());
        }
        MyDataFragment.getLabelPopup(fragment).dismiss();
        MyDataFragment.getLabelLayout(fragment).setBackgroundResource(R.color.v4_sup_ffffff);
    }
}
