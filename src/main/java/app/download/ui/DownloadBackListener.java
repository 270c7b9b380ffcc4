/*
 * Routes header bar clicks to the download screen: the left button goes through the activity's own
 * back handling, while right and title taps run the base handler first and then toggleEditMode or
 * scrollToTop on the held activity.
 */
package app.download.ui;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

/** 标题栏监听器 */
public class DownloadBackListener extends HeaderBar.HeaderClickListener {

    public final DownloadActivity activity;

    public DownloadBackListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        DownloadActivity.toggleEditMode(activity);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        DownloadActivity.scrollToTop(activity);
    }
}
