/*
 * Reacts to a choice in the horizontal picker by switching MoreNoticeActivity to the chosen type.
 */
package app.notice.listener;

import android.view.View;

import app.ui.widget.HorizontalPicker;
import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

public class MoreNoticePageListener implements HorizontalPicker.OnItemClickListener {
    public final MoreNoticeActivity moreNoticeActivity;

    public MoreNoticePageListener(MoreNoticeActivity moreNoticeActivity) {
        this.moreNoticeActivity = moreNoticeActivity;
    }

    @Override
    public void onItemSelected(int index) {
        // Any index above 0 hides the new-notice count; index 0 leaves it as it is.
        if(index > 0)
            MoreNoticeActivity.getLayoutNewNoticeCount(moreNoticeActivity).setVisibility(View.GONE);

        MoreNoticeActivity.selectType(moreNoticeActivity,index);
    }

}
