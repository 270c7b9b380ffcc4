/*
 * Handles a page of course items for HomeFragment's list. On success it clears the stored items
 * when the fragment is on page 1, parses the body into CourseItemBean rows and passes them to
 * bindCourseList. On failure it switches load-more off, shows the error, calls reloadPage and
 * finishes the refresh. Nothing runs once the fragment is no longer added.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
 * Http callback for loading course items in HomeFragment
 */
public class CourseListCallback extends HttpCallback {

    public final HomeFragment fragment;

    public CourseListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        if (fragment.isAdded()) {
            // Page 1 is a fresh load, so earlier rows are removed before binding. Later pages are
            // bound on top of the rows already kept.
            if (HomeFragment.getPageIndex(fragment) == 1)
                HomeFragment.getCourseItems(fragment).clear();
            List<CourseItemBean> vos = GsonUtils.fromJsonArray(content, CourseItemBean[].class);
            HomeFragment.bindCourseList(fragment, vos);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (fragment.isAdded()) {
            // Load-more is switched off first, so the list does not request the next page right
            // after a failed one.
            HomeFragment.getListView(fragment).setLoadMoreAble(false);
            HomeFragment.showCourseError(fragment, msg);
            HomeFragment.reloadPage(fragment);
            HomeFragment.doFinishRefresh(fragment);
        }
    }
}
