/*
 * Loads one page of the study collection and updates the screen. onSuccess parses the JSON reply,
 * replaces the list when the page index is 1 and appends to it otherwise, decides from the page
 * size whether more pages may load, then shows the footer and the total. onFailure disables
 * load-more and shows the message. onFinish ends the refresh state and dismisses the loading
 * indicator.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.StudyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

import org.json.JSONObject;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

public class StudyCollectionLoadCallback extends ResponseCallback {
    public final StudyCollectionActivity activity;

    @Override
    public void onFailure(final int code, final String msg) {
        StudyCollectionActivity.getListView(this.activity).setLoadMoreAble(false);
        StudyCollectionActivity.showCollectionMessage(this.activity, msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        StudyCollectionActivity.callFinishRefresh(this.activity);
        MessageUtils.dismissLoading();
    }

    @Override
    public void onSuccess(final String jsonText) {
        super.onSuccess(jsonText);
        // A null or empty reply changes nothing here: the list, the load-more flag, the footer and
        // the count all stay as they were.
        if (!CommonUtils.isNullOrEmptyText(jsonText)) {
            // The list is cleared before the flag is checked, so a first page whose reply reports
            // an error still leaves the list empty.
            if (StudyCollectionActivity.getPageIndex(this.activity) == 1) {
                StudyCollectionActivity.getCollectionItems(this.activity).clear();
            }
            final JSONObject jsonObject = GsonUtils.parseJsonObject(jsonText);
            final boolean flag = jsonObject.optBoolean("flag");
            final String result = jsonObject.optString("result");
            final String errorMsg = jsonObject.optString("errorMsg");
            final int total = jsonObject.optInt("size");
            if (flag) {
                if (!CommonUtils.isNullOrEmptyText(result)) {
                    final List items = GsonUtils.fromJsonArray(result, CourseItemBean[].class);
                    final int size = items.size();
                    // With a page size of 10: 7 items marks the last page and stops load-more,
                    // exactly 10 allows another page, and more than 10 leaves the flag as it was.
                    if (size < StudyCollectionActivity.getPageSize(this.activity)) {
                        StudyCollectionActivity.getListView(this.activity).setLoadMoreAble(false);
                    } else if (size == StudyCollectionActivity.getPageSize(this.activity)) {
                        StudyCollectionActivity.getListView(this.activity).setLoadMoreAble(true);
                    }
                    StudyCollectionActivity.getCollectionItems(this.activity).addAll(items);
                    StudyCollectionActivity.getAdapter(this.activity).notifyDataSetChanged();
                } else {
                    StudyCollectionActivity.getListView(this.activity).setLoadMoreAble(false);
                }
            } else {
                StudyCollectionActivity.showCollectionError(this.activity, errorMsg);
                StudyCollectionActivity.getListView(this.activity).setLoadMoreAble(false);
            }
            StudyCollectionActivity.getListView(this.activity).showFooter();
            // The total comes from the "size" field; optInt yields 0 when that key is missing, so
            // the label then shows 0.
            StudyCollectionActivity.getCollectionCountText(this.activity).setText(total + "");
        }
    }

    public StudyCollectionLoadCallback(final StudyCollectionActivity activity) {
        this.activity = activity;
    }
}
