/*
 * Lists the courses of the competency class chosen in a horizontal picker, with pull-to-refresh.
 * onDataReady sets up the header and list, then fetches the competency classes. requestCourses can
 * only run after a callback has stored them through setCompetencyClasses, because it reads the
 * class at the picker's current index. It fetches a page of 20 courses for pageIndex, and callback
 * and listener classes use the static accessors to fill courseItems, move pageIndex and reset the
 * list.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

import app.base.BaseActivity2;
import app.course.adapter.CourseListAdapter;
import app.study.listener.PublicClassBackHandler;
import app.study.listener.PublicClassDataCallback;
import app.study.listener.PublicClassPageCallback;
import app.study.listener.PublicClassRefreshListener;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class PublicClassActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mHorizontalPickerViewSecond)
    public V4_HorizontalPickerView_Second horizontalPicker;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public ArrayList<CourseItemBean> courseItems;
    public CourseListAdapter adapter;

    public List<CompetencyClassVo> competencyClasses;
    /**
     * Pages are counted from 1; setPageIndex and nextPageIndex change it from the callbacks.
     */
    public int pageIndex = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.public_class_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        final String title = getIntent().getStringExtra("title");
        // An empty or missing "title" extra falls back to the default header text.
        String headerTitle = TextUtils.isEmpty(title) ? getString(R.string.public_class_activity_001) : title;
        header.setupWithRightImage(headerTitle, R.drawable.v4_pic_ranking_icon_select,
                new PublicClassBackHandler(this));

        //初始化ListView
        courseItems = new ArrayList<>();
        adapter = new CourseListAdapter(this, courseItems);
        adapter.init();
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Load-more is turned off, so only refresh is offered while the list is set up.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new PublicClassRefreshListener(this));

        // The loading indicator stays up until resetListView or hideLoading dismisses it.
        showLoading();
        loadCompetencyClasses();
    }

    public final void loadCompetencyClasses() {
        ApiClient.getCompetencyClasses(new PublicClassDataCallback(this));
    }

    public final void requestCourses() {
        // The class id is turned into a string by concatenation; a picker index outside
        // competencyClasses would throw here.
        ApiClient.getCompetencyClassCourses(
                "" + competencyClasses.get(horizontalPicker.getCurrentCheckIndex()).getId(),
                pageIndex, 20,
                new PublicClassPageCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until onDataReady has run.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends both the refresh and load-more states whichever one was active, then hides loading and
     * shows the list footer.
     */
    public final void resetListView() {
        hideLoading();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    // ---- accessors used by the helper classes ----

    public static CourseListAdapter getAdapter(PublicClassActivity activity) { return activity.adapter; }
    public static List<CompetencyClassVo> getCompetencyClasses(PublicClassActivity activity) { return activity.competencyClasses; }
    public static ArrayList<CourseItemBean> getCourseItems(PublicClassActivity activity) { return activity.courseItems; }
    public static RefreshListView getListView(PublicClassActivity activity) { return activity.listView; }
    public static int getPageIndex(PublicClassActivity activity) { return activity.pageIndex; }
    public static List<CompetencyClassVo> setCompetencyClasses(PublicClassActivity activity, List<CompetencyClassVo> v) { return activity.competencyClasses = v; }
    public static int setPageIndex(PublicClassActivity activity, int v) { return activity.pageIndex = v; }
    public static Context getContext(PublicClassActivity activity) { return activity; }
    public static void hideLoading(PublicClassActivity activity) { activity.dismissProgressDialog(); }
    public static void invokeRequestCourses(PublicClassActivity activity) { activity.requestCourses(); }
    public static void invokeResetListView(PublicClassActivity activity) { activity.resetListView(); }
    /**
     * Pre-increments, so the returned value is the page to request next, starting at 2 from the
     * initial 1.
     */
    public static int nextPageIndex(PublicClassActivity activity) { return ++activity.pageIndex; }
    public void hideLoading() { dismissProgressDialog(); }
    /**
     * All three of these methods show msg through showMessage; none of them changes a title.
     */
    public static void applyHeaderTitle(PublicClassActivity activity, String msg) { activity.showMessage(msg); }
    public static void applyTitle(PublicClassActivity activity, String msg) { activity.showMessage(msg); }
    public static void applyToolbarTitle(PublicClassActivity activity, String msg) { activity.showMessage(msg); }
    public static V4_HorizontalPickerView_Second getPicker(PublicClassActivity activity) { return activity.horizontalPicker; }
}
