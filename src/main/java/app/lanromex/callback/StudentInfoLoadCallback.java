/*
 * Applies a page of the student's materials to the list. Page 1 clears old results, the parsed
 * items are appended, and load-more is switched on or off by how many arrived. Failure and error
 * both roll the page back so a retry requests the same page. Success, failure, error and finish
 * each end the list's refresh state.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.StudentInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import java.util.List;

import org.json.JSONArray;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;
import app.util.MessageUtils;

/**
 * === 加载学员详情文件回调 ===
 * 成功后刷新列表与加载更多状态，失败回滚页码。
 * 触发原因：接口返回后。
 */
public class StudentInfoLoadCallback extends JsonResponseCallback {
    public final StudentInfoActivity activity;

    public StudentInfoLoadCallback(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        super.onSuccess(jsonArray);
        // Clearing happens before parsing, so on page 1 the old rows are gone even if this batch
        // turns out empty.
        if (StudentInfoActivity.getPage(activity) == 1) {
            StudentInfoActivity.getResults(activity).clear();
        }
        List<UserLibraryVo> userDatas = GsonUtils.fromJsonArray(jsonArray.toString(), UserLibraryVo[].class);
        int size = userDatas.size();
        // With a page size of 20, 5 items turn load-more off and 20 turn it on. A count above 20
        // leaves the setting as it was.
        if (size < StudentInfoActivity.getPageSize(activity)) {
            StudentInfoActivity.getResultList(activity).setLoadMoreAble(false);
        } else if (size == StudentInfoActivity.getPageSize(activity)) {
            StudentInfoActivity.getResultList(activity).setLoadMoreAble(true);
        }
        StudentInfoActivity.getResults(activity).addAll(userDatas);
        StudentInfoActivity.getAdapter(activity).notifyDataSetChanged();
        StudentInfoActivity.finishRefreshFrom(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // Undoes the nextPage from StudentInfoRefreshListener.onLoadMore, so the failed page is
        // requested again next time.
        StudentInfoActivity.prevPage(activity);
        StudentInfoActivity.finishRefreshFrom(activity);
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        super.onError(errorNo, strMsg);
        StudentInfoActivity.prevPage(activity);
        StudentInfoActivity.finishRefreshFrom(activity);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MessageUtils.dismissLoading();
        // The refresh state is ended here as well, after the loading indicator is dismissed.
        StudentInfoActivity.finishRefreshFrom(activity);
    }
}
