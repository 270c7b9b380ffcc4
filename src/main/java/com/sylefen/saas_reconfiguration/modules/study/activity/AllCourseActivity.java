/*
 * Lets the user browse course classes and, for the chosen class, its competencies and their
 * sub-competencies. When opened with a CompetencyClassVo extra it shows just that class; otherwise
 * it shows a search header and loads the class list, and the request callback reaches the fields
 * through the static accessors. Classes appear twice, as picker tabs and as items in an expandable
 * panel, at matching indexes. This lets a panel tap select the same tab and lets
 * updateTypeSelection highlight the panel item of the checked tab. competencyClassId and
 * competencyId are one-shot targets that are cleared once used. In pick mode, courses open for a
 * result, which is passed back to this activity's caller.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CoursePickUtilsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.SubCompetency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.analytics.AnalyticsReporter;
import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.study.listener.AllCourseBackHandler;
import app.study.listener.AllCourseDataCallback;
import app.study.listener.AllCourseIntentCallback;
import app.study.listener.AllCourseScrollRunnable;
import app.study.listener.AllCourseSearchHandler;
import app.study.listener.AllCourseTouchListener;
import app.study.listener.AllCourseTypeSelectListener;
import app.study.listener.CompetencyClassCallback;
import app.study.listener.CompetencyItemClickListener;
import app.study.listener.SubCompetencyAltClickListener;
import app.study.listener.SubCompetencyClickListener;
import app.ui.color.ColorApplier;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部课程页面
 */
public class AllCourseActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;
    @BindView(id = R.id.mEmptyView)
    public View emptyView;
    @BindView(id = R.id.mLayoutContent)
    public View contentView;
    @BindView(id = R.id.mIvShowAllType)
    public ImageView showAllTypeIcon;
    @BindView(id = R.id.mLayoutAllType)
    public LinearLayout allTypeLayout;
    @BindView(id = R.id.mSvContent)
    public ScrollView scrollView;
    @BindView(id = R.id.mLayoutContentContainer)
    public LinearLayout contentContainer;
    /**
     * 课程数量
     */
    @BindView(id = R.id.mTvCourseCount)
    public TextView courseCountText;
    /**
     * 全部课程分类
     */
    @BindView(id = R.id.mFlexboxLayout)
    public FlexboxLayout flexboxLayout;
    /**
     * 能力学习Layout
     */
    @BindView(id = R.id.mHorizontalPickerView)
    public V4_HorizontalPickerView_First pickerView;
    @BindView(id = R.id.mLayoutFilter)
    public View filterLayout;
    @BindView(id = R.id.mViewDividerForDivider)
    public View dividerView;

    /**
     * 课程分类集合
     */
    public List<CompetencyClassVo> competencyClasses;
    public List<ColorTextView> typeTextViews;
    /**
     * Set from the pick_mode extra; openCourse forwards it, together with pickCourseVo, to the
     * course page.
     */
    public boolean pickMode = false;
    public CoursePickUtilsVo pickCourseVo;
    /**
     * Target class id from the intent. onNewIntent looks it up and then clears it; "" means there
     * is no target.
     */
    public String competencyClassId = "";
    /**
     * Target competency id. showCompetencies scrolls to the matching competency and then clears
     * it, so the scroll happens once.
     */
    public String competencyId = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.all_course_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        Bundle extras = getIntent().getExtras();
        // Without extras, every field keeps its default and the full class list is loaded.
        if (extras != null) {
            pickMode = getIntent().getBooleanExtra("pick_mode", false);
            if (extras.containsKey("pick_course_vo")) {
                pickCourseVo = (CoursePickUtilsVo) getIntent().getSerializableExtra("pick_course_vo");
            }
            // A passed-in class becomes a one-element list, so the screen skips the class request.
            CompetencyClassVo coursePageVo = (CompetencyClassVo) extras.getSerializable("CompetencyClassVo");
            if (coursePageVo != null) {
                competencyClasses = new ArrayList<>();
                competencyClasses.add(coursePageVo);
            }
            competencyClassId = extras.getString("competencyClassId", "");
            competencyId = extras.getString("competencyId", "");
        }
        // At this point the list is non-null only when a class was passed in the intent.
        if (competencyClasses != null) {
            headerView.initHeader(competencyClasses.get(0).getName(), new AllCourseBackHandler(this));
            showCourseClasses();
            // Index 0 is the single passed-in class.
            selectCompetencyClass(0);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            // The search variant of the header gets a search icon with AllCourseSearchHandler, and
            // the loading state is shown before the class request goes out.
            headerView.initHeader(getString(R.string.all_course_activity_001), R.drawable.v4_pic_theme_icon_search, new AllCourseSearchHandler(this));
            showLoading();
            loadCompetencies();
        }
        showAllTypeIcon.setOnClickListener(this);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        // mScrollView is a separate view from the mSvContent scroll view bound above.
        findViewById(R.id.mScrollView).setOnTouchListener(new AllCourseTouchListener(this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // New ids are read only once the class list exists; before that, the new intent's extras
        // are ignored.
        if (extras != null && competencyClasses != null) {
            competencyClassId = extras.getString("competencyClassId", "");
            competencyId = extras.getString("competencyId", "");
            int index = 0;
            if (!TextUtils.isEmpty(competencyClassId)) {
                // The scan keeps the last matching index and falls back to 0, the first tab, when
                // nothing matches or no id was given. For example, ids a, b and c with target c
                // give index 2.
                for (int i = 0; i < competencyClasses.size(); i++) {
                    if (competencyClasses.get(i) != null
                            && competencyClasses.get(i).getId().equals(competencyClassId)) {
                        index = i;
                    }
                }
                // Only the class id is cleared here; competencyId stays set for the next
                // showCompetencies.
                competencyClassId = "";
            }
            if (!competencyClasses.isEmpty()) {
                pickerView.selectIndex(index, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A course picked on a page started with request code 1 is handed
        // back to this activity's caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    /**
     * 获取页面数据
     */
    public final void loadCompetencies() {
        // The callback gets this activity and reports back through the static accessors.
        ApiClient.getCompetencyClassList(new AllCourseDataCallback(this));
    }

    /**
     * 显示课程分类
     */
    public final void showCourseClasses() {
        if (competencyClasses == null || competencyClasses.isEmpty()) {
            return;
        }
        int size = competencyClasses.size();
        // The expand icon appears only with more than five classes, for example six; this method
        // never hides it again.
        if (size > 5) {
            showAllTypeIcon.setVisibility(View.VISIBLE);
        }
        // The count text is formatted with the number of classes.
        courseCountText.setText(getString(R.string.all_course_activity_002, size));
        typeTextViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Item i is added to typeTextViews at index i, matching class i and picker tab i.
            // onTypeItemClick and updateTypeSelection rely on this.
            View view = getLayoutInflater().inflate(R.layout.all_course_activity_item, null);
            ColorTextView tvItem = (ColorTextView) view.findViewById(R.id.mTvItem);
            tvItem.setText(competencyClasses.get(i).getName());
            flexboxLayout.addView(view);
            typeTextViews.add(tvItem);
            // Clicks arrive in onClick under the id mTvItem and are passed to onTypeItemClick.
            tvItem.setOnClickListener(this);
        }
    }

    /**
     * 选中课程分类
     *
     * @param index index
     */
    public final void selectCompetencyClass(int index) {
        // Tabs are added without clearing the picker, so each call appends the full class list
        // again; onNewIntent only reselects the index.
        pickerView.setOnItemClickListener(new AllCourseTypeSelectListener(this));
        // The list must be non-null here, because size() is read before the empty check.
        int size = competencyClasses.size();
        for (int i = 0; i < size; i++) {
            // Each tab is given a one-element array holding the class name.
            pickerView.addTab(new String[]{competencyClasses.get(i).getName()});
        }
        // 选中顶部课程分类
        if (!competencyClasses.isEmpty()) {
            pickerView.selectIndex(index, true);
        }
    }

    /**
     * 更新课程分类选中状态
     */
    public final void updateTypeSelection() {
        int index = pickerView.getCurrentCheckIndex();
        // -1 means no tab is checked, and the panel is left unchanged. typeTextViews must already
        // exist; updateHeaderView checks this before calling.
        if (index == -1) {
            return;
        }
        int size = typeTextViews.size();
        for (int i = 0; i < size; i++) {
            ColorTextView tv = typeTextViews.get(i);
            // The checked item gets the accent color in both calls, and every other item gets the
            // two fixed color resources. With index 2 of four items, items 0, 1 and 3 take the
            // fixed colors.
            if (i == index) {
                ColorApplier.applyTextHelperColor(tv, ThemeUtils.getAccentColor(), true);
                ColorApplier.applyTextColor(tv, ThemeUtils.getAccentColor(), true);
            } else {
                ColorApplier.applyTextHelperColor(tv, ContextCompat.getColor(getApplicationContext(), R.color.v4_text_666666), true);
                ColorApplier.applyTextColor(tv, ContextCompat.getColor(context, R.color.v4_sup_ced1d7), true);
            }
        }
    }

    /**
     * 加载课程分类下的课程
     *
     * @param vo 课程类别
     */
    public void loadCourses(CompetencyClassVo vo) {
        // The vo is handed to the callback, so the result stays tied to the class that was
        // requested.
        ApiClient.getCompetencyList(vo.getId(), 0L, new CompetencyClassCallback(this, vo));
    }

    /**
     * 显示课程内容
     *
     * @param competencyClassId 课程分类id
     * @param list              课程能力集合
     */
    public final void showCompetencies(long competencyClassId, List<Competency4SearchLsVo> list) {
        // The container is cleared before the empty check, so a null or empty list leaves the area
        // blank.
        contentContainer.removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Pixel offset of the target competency, which is handed to the scroll runnable.
        int lastPositon = 0;
        for (Competency4SearchLsVo competency : list) {
            // Copying into a fresh list turns a null sub-competency list into an empty one.
            List<SubCompetency4SearchLsVo> subCompetencies = new ArrayList<>();
            if (competency.getSubCompetency4SearchLs() != null) {
                subCompetencies.addAll(competency.getSubCompetency4SearchLs());
            }
            View view = getLayoutInflater().inflate(R.layout.all_course_activity_content_item, null);

            TextView tvTitle = (TextView) view.findViewById(R.id.mTvTitle);
            tvTitle.setText(competency.getCompetencyName());
            // The title and each label get their own listener, which carries the class id and the
            // parent competency.
            tvTitle.setOnClickListener(new CompetencyItemClickListener(this, competencyClassId, competency));

            LinearLayout layoutContainer = (LinearLayout) view.findViewById(R.id.mLayoutContainer);

            // Sub-competencies are laid out two per row, with j on the left and j + 1 on the
            // right. With five items, the rows hold 0-1, 2-3 and 4 on its own.
            int subCompetencySize = subCompetencies.size();
            int j = 0;
            while (j < subCompetencySize) {
                View itemView = getLayoutInflater().inflate(R.layout.all_course_activity_content_item_label, null);
                View layoutLeft = itemView.findViewById(R.id.mLayoutItemLeft);
                ImageView ivLeft = (ImageView) itemView.findViewById(R.id.mIvLeft);
                TextView tvLeft = (TextView) itemView.findViewById(R.id.mTvLeft);

                SubCompetency4SearchLsVo subCompetency = subCompetencies.get(j);
                layoutLeft.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(ivLeft, subCompetency.getSmallIcon());
                tvLeft.setText(subCompetency.getCompetencyName());
                layoutLeft.setOnClickListener(new SubCompetencyClickListener(this,
                        competencyClassId, subCompetency, competency));
                int i = j + 1;
                // The right half is filled in and made visible only when the row has a second
                // item.
                if (i < subCompetencySize) {
                    View layoutRight = itemView.findViewById(R.id.mLayoutItemRight);
                    ImageView ivRight = (ImageView) itemView.findViewById(R.id.mIvRight);
                    TextView tvRight = (TextView) itemView.findViewById(R.id.mTvRight);

                    SubCompetency4SearchLsVo subCompetencyRight = subCompetencies.get(i);
                    layoutRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadPlaceholderImage(ivRight, subCompetencyRight.getSmallIcon());
                    tvRight.setText(subCompetencyRight.getCompetencyName());
                    layoutRight.setOnClickListener(new SubCompetencyAltClickListener(this, competencyClassId, subCompetencyRight, competency));
                }
                layoutContainer.addView(itemView);
                // Steps by two because each row uses a left and a right item.
                j = j + 2;
            }
            // For the target competency, the container is measured with unspecified width and
            // height before this view is added, so its height equals this item's top offset. If
            // several competencies match, the last one wins; if none match, the offset stays 0.
            if (!TextUtils.isEmpty(competencyId) && competencyId.equals(String.valueOf(competency.getCompetencyId()))) {
                contentContainer.measure(0, 0);
                lastPositon = contentContainer.getMeasuredHeight();
            }
            contentContainer.addView(view);
        }
        // The target is cleared so later reloads do not scroll again. The scroll is posted to the
        // scroll view's queue, so it runs after this method returns.
        if (!TextUtils.isEmpty(competencyId)) {
            competencyId = "";
            scrollView.post(new AllCourseScrollRunnable(this, lastPositon));
        }
    }

    /**
     * 根据Id查询，并跳转
     *
     * @param courseId 查询id
     * @param intent   跳转意图
     */
    public final void loadCoursesAndReturn(long courseId, Intent intent) {
        // The id is sent as a string, and the callback is given the intent along with this
        // activity.
        showLoading();
        ApiClient.queryCourse(String.valueOf(courseId), new AllCourseIntentCallback(this, intent));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mIvShowAllType:
                // Opening the panel is reported as an analytics event before the panel is shown.
                AnalyticsReporter.reportEvent(this, "全部课程_查看全部分类");
                showAllTypeLayout();
                break;
            case R.id.mIvClose:
                hideAllTypeLayout();
                break;
            case R.id.mTvItem:
                onTypeItemClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * 显示课程分类
     */
    public final void showAllTypeLayout() {
        if (allTypeLayout.getVisibility() != View.VISIBLE) {
            allTypeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏课程分类
     */
    public final void hideAllTypeLayout() {
        // Hiding is unconditional; calling it on a panel that is already hidden has no effect.
        allTypeLayout.setVisibility(View.GONE);
    }

    /**
     * 分类点击事件
     *
     * @param view 被点击的分类View
     */
    public final void onTypeItemClick(View view) {
        // indexOf finds the tapped panel item; -1 means the view is not one of them.
        int index = typeTextViews.indexOf(view);
        if (index == -1) {
            return;
        }
        pickerView.selectIndex(index, true);
        hideAllTypeLayout();
    }

    /**
     * 跳转到课程详情页面
     *
     * @param intent 跳转意图
     */
    public final void openCourse(Intent intent) {
        // In pick mode, the flag and pickCourseVo go to the course page, which is started with
        // request code 1 so that onActivityResult can pass its result back.
        if (this.pickMode) {
            intent.putExtra("pick_mode", true);
            intent.putExtra("pick_course_vo", this.pickCourseVo);
            startActivityForResult(intent, 1);
        } else {
            startActivity(intent);
        }
    }

    // ---- accessors used by the helper classes ----

    public static List<CompetencyClassVo> getCompetencyClasses(AllCourseActivity activity) { return activity.competencyClasses; }
    public static String getCompetencyId(AllCourseActivity activity) { return activity.competencyId; }
    public static View getContentView(AllCourseActivity activity) { return activity.contentView; }
    public static TextView getCourseCountText(AllCourseActivity activity) { return activity.courseCountText; }
    public static View getFilterLayout(AllCourseActivity activity) { return activity.filterLayout; }
    public static FlexboxLayout getFlexboxLayout(AllCourseActivity activity) { return activity.flexboxLayout; }
    public static V4_HorizontalPickerView_First getPickerView(AllCourseActivity activity) { return activity.pickerView; }
    public static ScrollView getScrollView(AllCourseActivity activity) { return activity.scrollView; }
    /**
     * These setters return the value they assign.
     */
    public static List<CompetencyClassVo> setCompetencyClasses(AllCourseActivity activity, List<CompetencyClassVo> v) { return activity.competencyClasses = v; }
    public static String setCompetencyId(AllCourseActivity activity, String v) { return activity.competencyId = v; }
    /**
     * Every Context getter below returns the activity itself.
     */
    public static Context getCompetencyContext(AllCourseActivity activity) { return activity; }
    public static Context getContext(AllCourseActivity activity) { return activity; }
    public static Context getSearchContext(AllCourseActivity activity) { return activity; }
    public static Context getSubCompetencyAltContext(AllCourseActivity activity) { return activity; }
    public static Context getSubCompetencyContext(AllCourseActivity activity) { return activity; }
    /**
     * Both load-error helpers and showToast display their text through showMessage.
     */
    public static void showClassLoadError(AllCourseActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCompetencyLoadError(AllCourseActivity activity, String msg) { activity.showMessage(msg); }
    public static void hideAllTypeLayout(AllCourseActivity activity) { activity.hideAllTypeLayout(); }
    public static void loadCoursesAndReturn(AllCourseActivity activity, long courseId, Intent intent) { activity.loadCoursesAndReturn(courseId, intent); }
    public static void openCourse(AllCourseActivity activity, Intent intent) { activity.openCourse(intent); }
    public static void selectCompetencyClass(AllCourseActivity activity, int index) { activity.selectCompetencyClass(index); }
    public static void showCompetencies(AllCourseActivity activity, long competencyClassId, List<Competency4SearchLsVo> list) { activity.showCompetencies(competencyClassId, list); }
    public static void updateTypeSelection(AllCourseActivity activity) { activity.updateTypeSelection(); }
    /**
     * Guards against typeTextViews still being null, which stays true until showCourseClasses has
     * run with a non-empty list.
     */
    public static void updateHeaderView(AllCourseActivity activity) { if (activity.typeTextViews != null) activity.updateTypeSelection(); }
    public static void showToast(AllCourseActivity activity, String msg) { activity.showMessage(msg); }
}
