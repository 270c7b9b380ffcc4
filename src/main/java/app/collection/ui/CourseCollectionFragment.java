/*
 * Shows the user's collected courses in a pull-to-refresh list that loads pageSize items per page.
 * initView wires the list view, a CourseListAdapter over courses and a CourseRefreshListener. Both
 * loadData and the listener end in loadCourses, which requests the current page with a new
 * CourseCollectionCallback. The callback and the listener change page, courses and the list view
 * only through the public static helpers, so page must be set before loadCourses runs.
 */
package app.collection.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.util.MessageUtils;
import app.course.adapter.CourseListAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

/**
 *  课程收藏列表Fragment
 */
public class CourseCollectionFragment extends BaseFragment3
{
    public RefreshListView listView;
    /**
     * page counts from 1; the callback treats page 1 as a reload and clears courses before
     * appending.
     */
    public int pageSize = 20, page = 1;
    public CourseListAdapter adapter;
    /**
     * Created with the fragment so that it exists before initView passes it to the adapter; the
     * callback clears and appends to this same list and then notifies the adapter.
     */
    public List<CourseItemBean> courses = new ArrayList<>();


    public static int getPage(CourseCollectionFragment fragment)
    {
        return fragment.page;
    }


    /**
     * Post-increment: from page 1 it returns 1 and leaves page at 2; callers ignore the returned
     * value.
     */
    public static int nextPage(CourseCollectionFragment fragment)
    {
        return fragment.page++;
    }


    public static int setPage(CourseCollectionFragment fragment, int page)
    {
        fragment.page = page;
        return page;
    }


    public static void loadCoursesOf(CourseCollectionFragment fragment)
    {
        fragment.loadCourses();
    }


    public static List getCourses(CourseCollectionFragment fragment)
    {
        return fragment.courses;
    }


    public static int getPageSize(CourseCollectionFragment fragment)
    {
        return fragment.pageSize;
    }


    public static RefreshListView getListView(CourseCollectionFragment fragment)
    {
        return fragment.listView;
    }


    public static CourseListAdapter getAdapter(CourseCollectionFragment fragment)
    {
        return fragment.adapter;
    }


    public static void finishRefreshOf(CourseCollectionFragment fragment)
    {
        fragment.finishRefresh();
    }


    public static void showMessageOf(CourseCollectionFragment fragment, String message)
    {
        fragment.showToast(message);
    }


    public static void showErrorOf(CourseCollectionFragment fragment, String errorMsg)
    {
        fragment.showToast(errorMsg);
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.frg_course_collection;
    }


    @Override
    public void initView()
    {
        listView = (RefreshListView) findView(R.id.list_course_collection);
        adapter = new CourseListAdapter(context, courses);
        listView.setAdapter(adapter);
        listView.setEmptyView(1);
        listView.setRefreshListener(new CourseRefreshListener(this));
    }


    @Override
    public void loadData()
    {
        loadCourses();
    }


    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }


    /**
     *  加载课程列表
     */
    public final void loadCourses()
    {
        // Only the first page opens the blocking loading indicator, and the callback's onFinish
        // dismisses it; load-more requests run without it.
        if(page == 1)
            MessageUtils.showLoading(context);

        CourseCollectionCallback callback = new CourseCollectionCallback(this);
        ApiClient.requestCourses(page, pageSize, "", callback);
    }


    /**
     * Ends both the pull-down and the load-more animation, because one callback serves both
     * gestures and does not know which one started the request.
     */
    public final void finishRefresh()
    {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

}
