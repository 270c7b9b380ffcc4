/*
 * Handles one page of the discussion comment list. The JSON array is parsed into comments and
 * merged into the activity's list, and the page size decides whether load-more stays enabled. On
 * error the message is shown and load-more is turned off. onFinish always stops the refresh
 * spinner and dismisses the loading indicator.
 */
package app.game.listener;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDiscussActivity;

import java.util.List;

import org.json.JSONArray;

/**
 * 评论列表回调
 */
public class DiscussListCallback extends JsonResponseCallback {

    public final GameDiscussActivity activity;

    public DiscussListCallback(GameDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray response) {
        super.onSuccess(response);

        // Page 1 is a fresh load, so the old comments are dropped; any later page is appended to
        // the comments already in the list.
        if (activity.page == 1) {
            activity.comments.clear();
        }

        List<NewCommentVo> list = GsonUtils.fromJsonArray(response.toString(), NewCommentVo[].class);
        int size = list.size();

        // A short page means there is nothing further to fetch. With pageSize 10, a page of 7
        // items turns load-more off and a page of 10 turns it on; more than pageSize leaves the
        // setting as it was.
        if (size < activity.pageSize) {
            activity.topicList.setLoadMoreAble(false);
        } else if (size == activity.pageSize) {
            activity.topicList.setLoadMoreAble(true);
        }

        activity.comments.addAll(list);

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        GameDiscussActivity.showMessage(activity, errorMessage);
        activity.decrementPage();
        activity.topicList.setLoadMoreAble(false);
    }

    @Override
    public void onResponse(String responseBody, String errorMessage) {
        super.onResponse(responseBody, errorMessage);

        // A null or empty body also disables load-more, in addition to whatever onSuccess or
        // onError did.
        if (CommonUtils.isNullOrEmptyText(responseBody)) {
            activity.topicList.setLoadMoreAble(false);
        }

    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.stopRefreshing();
        MessageUtils.dismissLoading();
    }


}
