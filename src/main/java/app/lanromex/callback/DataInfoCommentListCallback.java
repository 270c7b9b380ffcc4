/*
 * Applies one page of comments to DataInfoActivity. Page 1 replaces the list, while later pages
 * append to it. The server total becomes the stored comment count shown in the count text. The
 * page counter and load-more flag follow from how this page's size compares with the page size.
 * Both outcomes finish the comment refresh.
 */
package app.lanromex.callback;

import android.view.View;

import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

import java.util.List;

/**
 * Comment list callback.
 */
public class DataInfoCommentListCallback extends HttpCallback{
    public final DataInfoActivity activity;

    public DataInfoCommentListCallback(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int totalRecord, String message) {
        // This check runs before nextPage below, so clearing applies only to the page that was
        // requested as page 1.
        if (DataInfoActivity.getPage(activity) == 1) {
            DataInfoActivity.getComments(activity).clear();
        }

        DataInfoActivity.setCommentCount(activity, totalRecord);
        List<NewCommentVo> mCommentVos = GsonUtils.fromJsonArray(result, NewCommentVo[].class);
        DataInfoActivity.getCommentCountText(activity).setText(activity.getString(R.string.data_info_activity_016, DataInfoActivity.getCommentCount(activity)));
        if (!mCommentVos.isEmpty()) {
            int lengh = mCommentVos.size();
            // With a page size of 10, 6 items disable load more and keep the page, while 10 items
            // enable it and move to the next page. A count above the page size matches neither
            // branch and leaves both unchanged.
            if (lengh < DataInfoActivity.getPageSize(activity)) {
                DataInfoActivity.getCommentListView(activity).setLoadMoreAble(false);
            } else if (lengh == DataInfoActivity.getPageSize(activity)) {
                DataInfoActivity.getCommentListView(activity).setLoadMoreAble(true);
                DataInfoActivity.nextPage(activity);
            }
            DataInfoActivity.getComments(activity).addAll(mCommentVos);
            DataInfoActivity.getCommentAdapter(activity).notifyDataSetChanged();
        } else {
            // An empty page ends paging but keeps the comments already listed, unless this was
            // page 1, in which case the list was cleared above.
            DataInfoActivity.getCommentListView(activity).setLoadMoreAble(false);
            DataInfoActivity.getCommentAdapter(activity).notifyDataSetChanged();
        }
        // Visibility follows the whole merged list rather than this page, so the header stays
        // visible when a later page comes back empty.
        DataInfoActivity.getCommentHeader(activity).setVisibility(CommonUtils.isEmpty(DataInfoActivity.getComments(activity)) ? View.GONE : View.VISIBLE);
        DataInfoActivity.finishCommentRefresh(activity);

    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The list and count are left as they were on failure.
        DataInfoActivity.onCommentLoadFailed(activity);
        DataInfoActivity.finishCommentRefresh(activity);
    }
}
