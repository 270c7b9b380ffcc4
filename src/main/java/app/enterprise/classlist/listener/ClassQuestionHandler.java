/*
 * Turns the class question list response into screen state. Each page of parsed questions is
 * appended to the activity's list, with the first page replacing earlier items. The handler itself
 * advances the page index, so ClassQuestionRefreshListener can load more without touching it.
 * Failure turns off load more and shows the error, and onFinish runs after either outcome to
 * dismiss loading, end the refresh and show the footer.
 */
package app.enterprise.classlist.listener;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQuestionActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

import java.util.List;

import org.json.JSONArray;

/**
 * 课程讨论题 HTTP 请求回调
 */
public class ClassQuestionHandler extends JsonResponseCallback {

    public final ClassQuestionActivity activity;

    public ClassQuestionHandler(ClassQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray t, String errorMessage) {
        super.onSuccess(t, errorMessage);
        List<DiscussSubjectMiniVo> voList = GsonUtils.fromJsonArray(t.toString(), DiscussSubjectMiniVo[].class);
        // Page 1 means a refresh or first load, so old questions are dropped before the new ones
        // are added.
        if (ClassQuestionActivity.getPageIndex(this.activity) == 1) {
            ClassQuestionActivity.getQuestionList(this.activity).clear();
        }
        int len = voList.size();
        // A short page ends paging; a full page moves the index on. With a page size of 10, 7
        // items turn load more off, while 10 items on page 1 move the index to 2 and keep load
        // more on. A count above the page size changes neither.
        if (len < ClassQuestionActivity.getPageSize(this.activity)) {
            ClassQuestionActivity.getListView(this.activity).setLoadMoreAble(false);
        } else if (len == ClassQuestionActivity.getPageSize(this.activity)) {
            ClassQuestionActivity.nextPage(this.activity);
            ClassQuestionActivity.getListView(this.activity).setLoadMoreAble(true);
        }
        ClassQuestionActivity.getQuestionList(this.activity).addAll(voList);
        ClassQuestionActivity.getAdapter(this.activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        ClassQuestionActivity.getListView(this.activity).setLoadMoreAble(false);
        ClassQuestionActivity.showError(this.activity, errorMessage);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MessageUtils.dismissLoading();
        ClassQuestionActivity.finishRefresh(this.activity);
        ClassQuestionActivity.getListView(this.activity).showFooter();
    }
}
