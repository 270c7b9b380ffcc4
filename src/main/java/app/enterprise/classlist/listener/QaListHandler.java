/*
 * Applies one page of the Q/A comment list response to the activity. It records the total,
 * replaces or extends the comment list, switches load more, and refreshes the adapter and count
 * text. In every outcome it ends the list refresh. Page advancing happens in
 * ClassQaRefreshListener, not here.
 */
package app.enterprise.classlist.listener;

import android.text.TextUtils;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * 加载评论列表
 */
public class QaListHandler extends HttpCallback {

    public final ClassQaActivity activity;

    public QaListHandler(ClassQaActivity activity) {
        this.activity = activity;
    }

    /**
     * The total count comes from the total argument. An empty body turns off load more without
     * touching the list.
     */
    @Override
    public void onSuccess(String t, int total, String msg) {
        this.activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(t)) {
            ClassQaActivity.setTotalCount(this.activity, total);
            List<CommentVo2> voList = GsonUtils.fromJsonArray(t, CommentVo2[].class);
            // Page 1 means a refresh, a first load or a reload after posting, so earlier comments
            // are dropped first.
            if (ClassQaActivity.getPageIndex(this.activity) == 1) {
                ClassQaActivity.getCommentList(this.activity).clear();
            }
            int len = voList.size();
            // With a page size of 10, 6 comments turn load more off and 10 turn it on; a count
            // above the page size leaves it as it was.
            if (len < ClassQaActivity.getPageSize(this.activity)) {
                ClassQaActivity.getListView(this.activity).setLoadMoreAble(false);
            } else if (len == ClassQaActivity.getPageSize(this.activity)) {
                ClassQaActivity.getListView(this.activity).setLoadMoreAble(true);
            }
            ClassQaActivity.getCommentList(this.activity).addAll(voList);
            ClassQaActivity.getAdapter(this.activity).notifyDataSetChanged();
            TextView countView = ClassQaActivity.getCountView(this.activity);
            // The count label shows the total stored above, not the number of items in the list.
            countView.setText(this.activity.getString(R.string.class_qa_activity_007, ClassQaActivity.getTotalCount(this.activity)));
        } else {
            ClassQaActivity.getListView(this.activity).setLoadMoreAble(false);
        }
        // Called after both branches, so an empty body also ends the refresh.
        ClassQaActivity.finishListRefresh(this.activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ClassQaActivity.showListError(this.activity, errorMessage);
        this.activity.dismissProgressDialog();
        ClassQaActivity.finishListRefresh(this.activity);
    }
}
