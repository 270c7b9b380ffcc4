/*
 * Turns the list view's pull-down and load-more gestures into course requests. A refresh resets
 * page to 1 and a load-more advances it by one; each then calls loadCourses. The page must change
 * before loading, because loadCourses reads it.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 *  课程收藏刷新加载回调
 */
public class CourseRefreshListener implements RefreshListView.RefreshListener
{
    public final CourseCollectionFragment fragment;


    public CourseRefreshListener(CourseCollectionFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh()
    {
        CourseCollectionFragment.setPage(fragment, 1);
        CourseCollectionFragment.loadCoursesOf(fragment);
    }


    @Override
    public void onLoadMore()
    {
        CourseCollectionFragment.nextPage(fragment);
        CourseCollectionFragment.loadCoursesOf(fragment);
    }

}
