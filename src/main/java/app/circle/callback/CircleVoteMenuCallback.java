/*
 * Handles the vote screen's header bar. The left button closes the screen. The right button opens
 * a one-item bottom menu whose choice goes to CircleVoteOptionListener. A title tap passes the
 * activity's selectable view to CommonUtils.setupSelectableText.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.dialog.BottomMenuDialog;
import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

/**
 * 标题栏点击监听
 * 
 */
public class CircleVoteMenuCallback extends HeaderBar.HeaderClickListener {

    public final CircleVoteInfoActivity activity;

    public CircleVoteMenuCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        BottomMenuDialog.ItemClickCallback callback = new CircleVoteOptionListener(this);
        // The label and color arrays line up by index, one entry each for the single menu item, so
        // a new item needs an entry in both.
        new BottomMenuDialog(CircleVoteInfoActivity.getContext(activity), new String[] { activity.getString(R.string.circle_vote_info_activity_002) },
                new Integer[] { R.color.v4_sup_fb4e4e }, callback).show();// 显示菜单
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        CommonUtils.setupSelectableText(CircleVoteInfoActivity.getSelectableView(activity));
    }

}
