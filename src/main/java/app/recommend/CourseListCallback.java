package app.recommend;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
 * Http callback for loading course items in RecommendFragment
 */
public class CourseListCallback extends HttpCallback {

    public final RecommendFragment fragment;

    public CourseListCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        if (fragment.isAdded()) {
            // Page 1 is a fresh load, so old items are cleared before the new page is bound.
            if (RecommendFragment.getPageIndex(fragment) == 1)
                RecommendFragment.getCourseItems(fragment).clear();
            List<CourseItemBean> vos = GsonUtils.fromJsonArray(content, CourseItemBean[].class);
            RecommendFragment.bindCourseList(fragment, vos);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // On failure, load-more is turned off, the page is reset through reloadPage, and the
        // refresh indicator is ended.
        if (fragment.isAdded()) {
            RecommendFragment.getListView(fragment).setLoadMoreAble(false);
            RecommendFragment.showCourseError(fragment, msg);
            RecommendFragment.reloadPage(fragment);
            RecommendFragment.doFinishRefresh(fragment);
        }
    }
}
