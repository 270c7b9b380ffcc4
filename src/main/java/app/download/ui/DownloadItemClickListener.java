/*
 * Handles a tap on a download row. In edit mode it flips the item's membership in the activity's
 * selection list and refreshes the buttons; outside edit mode, and only on the downloaded tab, it
 * hides the row, clears the matching red point and opens the course.
 */
package app.download.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

import java.util.List;

/** 点击监听器 */
public class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadActivity.DownloadAdapter adapter;
    public final DownloadItem item;
    public final ColorView itemView;

    public DownloadItemClickListener(DownloadActivity.DownloadAdapter adapter, DownloadItem item, ColorView itemView) {
        this.adapter = adapter;
        this.item = item;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        if (DownloadActivity.isEditMode(adapter.activity)) {
            // contains and remove rely on DownloadItem equality, so a tap adds the item when it is
            // absent and removes it when present; two taps leave the selection as it was.
            if (DownloadActivity.getSelectedItems(adapter.activity).contains(item)) {
                DownloadActivity.getSelectedItems(adapter.activity).remove(item);
            } else {
                DownloadActivity.getSelectedItems(adapter.activity).add(item);
            }
            DownloadActivity.refreshButtons(adapter.activity);
        } else {
            // Outside edit mode, a tap on the other tab does nothing.
            if (DownloadActivity.isDownloadedTab(adapter.activity)) {
                itemView.setVisibility(View.GONE);
                // 去掉课程中心红点
                List<RedPointVo> cmList = DownloadActivity.getRedPointList(adapter.activity);
                // Only the first red point whose object id equals the course id gets location 0.
                // courseId goes through Long.parseLong, so a non-numeric id throws
                // NumberFormatException; items without download info or course never match.
                for (RedPointVo rpv : cmList) {
                    if (item.getDownloadInfo() != null && item.getDownloadInfo().getCourse() != null
                        && Long.parseLong(item.getDownloadInfo().getCourse().getCourseId()) == rpv.getObjId()) {
                        rpv.setLocation(0L);
                        break;
                    }
                }
                DownloadActivity.openCourseInfo(adapter.activity, item);
            }
        }
    }
}
