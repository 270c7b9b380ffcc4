/*
 * Merges one page of the read-count rank list into ReadCourseRankFragment. The first page replaces
 * the list. A full page of 20 advances the page counter and enables load-more. Both success and
 * failure end the fragment's loading state.
 */
package app.recommend;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class ReadCourseCallback extends HttpCallback {

    public final ReadCourseRankFragment owner;

    public ReadCourseCallback(ReadCourseRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content, int code, String url) {

        List<CourseItemBean> temp = GsonUtils.fromJsonArray(content, CourseItemBean[].class);
        // The page is checked before nextPage runs, so it still reflects the page that was just
        // requested.
        if (owner.getPage() == 1) {
            owner.getItems().clear();
        }
        // 20 equals the requested page size. Fewer items, such as 7, mean the last page and turn
        // load-more off.
        if (temp.size() >= 20) {
            owner.nextPage();
            owner.getListView().setLoadMoreAble(true);
        } else {
            owner.getListView().setLoadMoreAble(false);
        }
        owner.getItems().addAll(temp);
        owner.getAdapter().notifyDataSetChanged();
        owner.onDataLoaded();
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.showMessage(msg);
        // Ending the loading state on failure keeps the refresh and load-more spinners from
        // staying visible.
        owner.onDataLoaded();
    }
}
