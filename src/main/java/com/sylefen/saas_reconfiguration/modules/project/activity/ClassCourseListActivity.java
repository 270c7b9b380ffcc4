/*
 * Screen listing the courses of one class, whose id comes from the intent extra set by launch.
 * onCreate reads the id, sets up the header, list view and adapter, then asks ApiClient for the
 * current page with a callback object that holds this activity. The refresh listener and the
 * finish callback are separate objects that also receive the activity. The static accessors let
 * them read and change page, courses, adapter and list view, and call requestCourses and
 * finishRefreshing. Load-more is turned off, so a refresh listener is the only list-driven trigger
 * set up here.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassCourseVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.preferences.CompanyPrefs;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.project.listener.ClassCourseListFinishCallback;
import app.project.listener.ClassCourseListRequestCallback;
import app.project.listener.ClassCourseRefreshListener;
import app.project.listener.TeacherDetailClickListener;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级课程列表
 */
public class ClassCourseListActivity extends BaseActivity2 {

    /**
     * header and listView are used in initView, so they must be set by the time onCreate calls it.
     */
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public CourseAdapter adapter;

    /**
     * Becomes 0 when the activity is started without the "classId" extra.
     */
    public long classId; // 班级ID
    /**
     * Page numbers start at 1. The page is changed only through setPage, incrementPage and
     * decrementPage, and requestCourses sends whatever value it holds at that moment.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * This list is handed to the adapter in initView and exposed through getCourses.
     */
    public List<ClassCourseVo> courses = new ArrayList<>();

    /**
     * The extra key "classId" must match the one read in onCreate.
     */
    public static void launch(Context context, long classId) {
        Intent intent = new Intent(context, ClassCourseListActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is made after initView so that the list view and adapter exist before any
        // response is handled.
        classId = getIntent().getLongExtra("classId", 0);
        initView();
        requestCourses();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.class_course_list_activity);
    }

    public final void initView() {
        header.initTitle(getString(R.string.class_course_list_activity_001), new ClassCourseListFinishCallback(this));

        adapter = new CourseAdapter(context, courses);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // With load-more disabled, paging can only be driven by the refresh listener or by helpers
        // calling loadCourses.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new ClassCourseRefreshListener(this));
    }

    /**
     * 请求课程列表
     */
    public final void requestCourses() {
        // Uses the current page and pageSize fields, so callers set page before calling
        // loadCourses.
        showLoading();
        ApiClient.getClassCourseList(classId, page, pageSize, new ClassCourseListRequestCallback(this));
    }

    /**
     * Ends both the refresh and load-more states and shows the footer. It can be reached through
     * notifyRefreshFinished.
     */
    public final void finishRefreshing() {
        dismissProgressDialog();
        listView.finishLoadMore();
        listView.finishRefresh();
        listView.showFooter();
    }

    /**
     * Binds each ClassCourseVo to one lv_class_course_item row.
     */
    public class CourseAdapter extends SimpleListAdapter<ClassCourseVo> {
        public CourseAdapter(Context context, List<ClassCourseVo> list) {
            super(context, list, R.layout.lv_class_course_item);
        }

        @Override
        public void convert(ViewHolder helper, ClassCourseVo classCourseVo, int posi) {
            TextView mTvTitle = helper.getView(R.id.mTvTitle);
            LinearLayout mLayoutCredits = helper.getView(R.id.mLayoutCredits);
            TextView mTvCreditsLabel = helper.getView(R.id.mTvCreditsLabel);
            TextView mTvCredits = helper.getView(R.id.mTvCredits);
            LinearLayout mLayoutAddress = helper.getView(R.id.mLayoutAddress);
            TextView mTvAddress = helper.getView(R.id.mTvAddress);
            LinearLayout mLayoutIntroduction = helper.getView(R.id.mLayoutIntroduction);
            TextView mTvIntroduction = helper.getView(R.id.mTvIntroduction);

            LinearLayout mLayoutTeacherInfo = helper.getView(R.id.mLayoutTeacherInfo);
            ImageView mIvTeacherHead = helper.getView(R.id.mIvTeacherHead);
            TextView mTvTeacherName = helper.getView(R.id.mTvTeacherName);
            TextView mTvTeacherType = helper.getView(R.id.mTvTeacherType);
            TextView mTvIntroduce = helper.getView(R.id.mTvIntroduce);
            FlexboxLayout mLayoutTag = helper.getView(R.id.mLayoutTag);

            mTvTitle.setText(classCourseVo.getName());

            // Credits show only for a positive study score. For example, a score of 3 gives the
            // label "<company name>： " and a formatted line with 3 and the combine condition name.
            // A score of 0 or below hides the section.
            if (classCourseVo.getStudyScore() > 0) {
                mTvCreditsLabel.setText(CompanyPrefs.getCompanyName() + "： ");
                mTvCredits.setText(getString(R.string.class_course_list_activity_002, classCourseVo.getStudyScore(), classCourseVo.getCombineCondName()));
                mLayoutCredits.setVisibility(View.VISIBLE);
            } else {
                mLayoutCredits.setVisibility(View.GONE);
            }

            // A null or empty address or description falls back to the same placeholder string.
            mTvAddress.setText(TextUtils.isEmpty(classCourseVo.getAddress()) ? getString(R.string.class_course_list_activity_003) : classCourseVo.getAddress());
            mTvIntroduction.setText(TextUtils.isEmpty(classCourseVo.getDescription()) ? getString(R.string.class_course_list_activity_003) : classCourseVo.getDescription());

            if (classCourseVo.getTeacher() != null) {
                TeacherVo teacherVo = classCourseVo.getTeacher();

                ImageLoader.loadHeadImage(mIvTeacherHead, teacherVo.getUserhead(), teacherVo.getSex());
                mTvTeacherName.setText(teacherVo.getName());
                // Type 1 maps to string _004, type 2 to _005, and any other value, including 0, to
                // _006.
                if (teacherVo.getType() == 1) {
                    mTvTeacherType.setText(getString(R.string.class_course_list_activity_004));
                } else if (teacherVo.getType() == 2) {
                    mTvTeacherType.setText(getString(R.string.class_course_list_activity_005));
                } else {
                    mTvTeacherType.setText(getString(R.string.class_course_list_activity_006));
                }
                mTvIntroduce.setText(teacherVo.getDescription());
                // Tags are cleared first so that a reused row does not pile up chips from earlier
                // binds.
                mLayoutTag.removeAllViews();
                if (!CommonUtils.isNullOrEmptyText(teacherVo.getLabel())) {
                    // The limit -1 keeps trailing empty strings, so "a,b," gives three chips and
                    // the last one is blank.
                    String[] tags = teacherVo.getLabel().split(",", -1);
                    for (String tag : tags) {
                        View view = LayoutInflater.from(context).inflate(R.layout.teacher_list_tag_item, null);
                        TextView item = (TextView) view.findViewById(R.id.mTvItem);
                        item.setText(tag);
                        mLayoutTag.addView(view);
                    }
                    mLayoutTag.setVisibility(View.VISIBLE);
                } else {
                    mLayoutTag.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind, so a click always refers to this row's
                // teacher.
                mLayoutTeacherInfo.setOnClickListener(new TeacherDetailClickListener(this, teacherVo));
                mLayoutTeacherInfo.setVisibility(View.VISIBLE);
            } else {
                // Hidden when there is no teacher, so a reused row does not show an earlier
                // teacher.
                mLayoutTeacherInfo.setVisibility(View.GONE);
            }
        }
    }

    // Accessors used by this screen's helpers.
    public static int decrementPage(ClassCourseListActivity activity) {
        // Pre-decrement, so this returns the page number after the change.
        return --activity.page;
    }

    public static CourseAdapter getAdapter(ClassCourseListActivity activity) {
        return activity.adapter;
    }

    public static List<ClassCourseVo> getCourses(ClassCourseListActivity activity) {
        return activity.courses;
    }

    public static RefreshListView getListView(ClassCourseListActivity activity) {
        return activity.listView;
    }

    public static int getPage(ClassCourseListActivity activity) {
        return activity.page;
    }

    public static int getPageSize(ClassCourseListActivity activity) {
        return activity.pageSize;
    }

    public static int incrementPage(ClassCourseListActivity activity) {
        // Pre-increment, so this returns the new page number. For example, page 1 becomes 2 and 2
        // is returned.
        return ++activity.page;
    }

    public static void setPage(ClassCourseListActivity activity, int page) {
        activity.page = page;
    }

    public static void loadCourses(ClassCourseListActivity activity) {
        activity.requestCourses();
    }

    public static void notifyRefreshFinished(ClassCourseListActivity activity) {
        activity.finishRefreshing();
    }

    public static void showToast(ClassCourseListActivity activity, String msg) {
        activity.showToast(msg);
    }
}
