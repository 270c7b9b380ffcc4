/*
 * Loads one page of comments for the answer detail screen. On success, page 1 replaces the list
 * and later pages append, and a page at least as long as the page size turns load-more on. The
 * total shown comes from the response code argument, which is stored on the activity before the
 * count text is formatted. On failure, pages past the first roll the page index back by one so the
 * same page is asked for again, then loading ends and the message is shown.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

public class AnswerListCallback extends HttpCallback {

    private final AnswerDetailActivity activity;

    public AnswerListCallback(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        // if pageIndex == 1, clear list
        if (AnswerDetailActivity.getPageIndex(activity) == 1) {
            AnswerDetailActivity.getCommentList(activity).clear();
        }

        List list = GsonUtils.fromJsonArray(response, CommentVo2[].class);

        // a full page means more may follow
        boolean hasMore = list.size() >= AnswerDetailActivity.getPageSize(activity);
        AnswerDetailActivity.getListView(activity).setLoadMoreAble(hasMore);

        // add all to commentList, notify adapter
        AnswerDetailActivity.getCommentList(activity).addAll(list);
        AnswerDetailActivity.getCommentAdapter(activity).notifyDataSetChanged();

        // set commentCount text with string resource
        AnswerDetailActivity.setCommentTotal(activity, code);
        android.widget.TextView commentCountText = AnswerDetailActivity.getCommentCountText(activity);
        String formatted = activity.getString(R.string.answer_detail_activity_004,
                AnswerDetailActivity.getTotalCount(activity));
        commentCountText.setText(formatted);

        AnswerDetailActivity.finishLoading(activity);
    }

    @Override
    public void onFailure(int code, String message) {
        // decrementPageIndex + showLoadError
        if (AnswerDetailActivity.getPageIndex(activity) > 1) {
            AnswerDetailActivity.decrementPageIndex(activity);
        }
        AnswerDetailActivity.finishLoading(activity);
        AnswerDetailActivity.showLoadError(activity, message);
    }
}
