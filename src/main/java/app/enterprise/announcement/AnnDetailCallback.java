/*
 * Handles the announcement detail header. The left button closes the screen. A title tap first
 * runs the base handling, then scrolls the page's scroll view to its bottom.
 */
package app.enterprise.announcement;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.information.activity.AnnDetailActivity;

/**
 * 公告详情页面 头部按钮监听器
 */
public class AnnDetailCallback extends HeaderBar.HeaderClickListener {

    public final AnnDetailActivity activity;

    public AnnDetailCallback(AnnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        CommonUtils.scrollToBottom(AnnDetailActivity.getScrollView(this.activity));
    }
}
