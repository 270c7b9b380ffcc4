/*
 * Searches courses by keyword within a chosen column and can also run in a pick mode that returns
 * the checked courses to the caller. onDataReady reads the intent extras, wires the views, builds
 * the adapter and the list header, then shows the loading dialog and requests the search column
 * list. search() resolves the keyword, resets paging and calls loadCourses, which sends keyword,
 * columnId, page index and a page size of 20. Listener and callback objects are built with this
 * activity and reach its fields and render methods through the static accessors at the end.
 * renderColumnPicker and selectCompetency read columns and competencyClasses directly, so those
 * lists must be assigned before either method runs.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CoursePickUtilsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewColumnVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.SubCompetency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

import app.analytics.AnalyticsReporter;
import app.base.BaseActivity2;
import app.course.adapter.CourseListAdapter;
import app.study.listener.CompetencyClassClickListener;
import app.study.listener.CompetencyClassLoadCallback;
import app.study.listener.CompetencyClickListener;
import app.study.listener.CompetencySearchCallback;
import app.study.listener.SearchColumnLoadCallback;
import app.study.listener.SearchColumnSelectListener;
import app.study.listener.SearchCompetencyClickListener;
import app.study.listener.SearchCourseListCallback;
import app.study.listener.SearchRefreshListener;
import app.study.listener.SearchRetryListener;
import app.study.listener.SearchSubCompetencyClickListener;
import app.study.listener.SearchTouchListener;
import app.study.listener.StartActivityCallback;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseActivity extends BaseActivity2 {
    /**
     * Delegates with an empty hot keyword, so onDataReady leaves the search hint unchanged.
     */
    public static void start(Context c, boolean isMustCourse) {
        startWithKeyword(c, "", isMustCourse);
    }

    /**
     * The extra keys written here are the ones onDataReady reads back, so renaming one side needs
     * the other changed too. This launcher never sets "pick_mode", so pick mode is entered only by
     * intents that carry that extra.
     */
    public static void startWithKeyword(Context c, String hotKeyword, boolean isMustCourse) {
        Intent i = new Intent(c, SearchCourseActivity.class);
        i.putExtra("showAllCourse", isMustCourse);
        i.putExtra("hotKeyword", hotKeyword);
        c.startActivity(i);
    }

    @BindView(id = R.id.mLayoutAllCourse)
    public View layoutAllCourse;// 全部课程的布局
    @BindView(id = R.id.mIvShowAllType)
    public ImageView ivShowAllType;// 显示全部分类的按钮
    @BindView(id = R.id.mFlexboxLayout)
    public FlexboxLayout flexboxLayout;// 全部课程分类标签布局
    @BindView(id = R.id.mTvCourseCount)
    public TextView tvCourseCount;// 分类总个数
    @BindView(id = R.id.mLayoutContentContainer)
    public LinearLayout layoutContentContainer;// 全部课程总内容

    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    @BindView(id = R.id.mEdtKeyword)
    public EditText keywordEdit;
    @BindView(id = R.id.mTvDone)
    public TextView doneButton;
    @BindView(id = R.id.mViewDivider)
    public View viewDivider;// 分割线
    @BindView(id = R.id.mViewDividerForDivider)
    public View viewDividerForDivider;// 分割线

    @BindView(id = R.id.mHorizontalPickerView)
    public V4_HorizontalPickerView_First horizontalPickerFirst;// 能力分类选择器
    @BindView(id = R.id.mV4_HorizontalPickerView_Second)
    public V4_HorizontalPickerView_Second horizontalPickerSecond;// 专栏选择器
    @BindView(id = R.id.mLayoutFilter)
    public View layoutFilter;// 筛选布局

    @BindView(id = R.id.mLayoutAllType)
    public LinearLayout layoutAllType;//全部类型的layout
    /**
     * 搜索结果
     */
    public View resultHeaderLayout;
    public TextView resultSizeText;

    /**
     * 分类
     */
    public List<CompetencyClassVo> competencyClasses;//能力分类
    /**
     * Assigned through setColumns; renderColumnPicker reads its size without a null check, so it
     * must be set before that call.
     */
    public List<NewColumnVo> columns;//专栏
    /**
     * Built in renderCompetencyTabs in the same order as competencyClasses, and selectCompetency
     * adds picker tabs in that order too, so tag index i, class index i and picker tab i all
     * match; onTagClicked and updateTabHighlight rely on this.
     */
    public List<ColorTextView> tagViews;//分类标签集合

    /**
     * 数据
     */
    public CourseListAdapter courseAdapter;
    /**
     * Handed to the adapter at construction; callbacks reach this same list through getCourses.
     */
    public ArrayList<CourseItemBean> courses = new ArrayList<>();

    /**
     * 搜索关键字与当前专栏
     */
    public String keyword;
    /**
     * Stays 0 until renderColumnPicker takes the first column's id or setColumnId assigns one;
     * every course search sends it.
     */
    public long columnId;

    public boolean showAllCourse;
    /**
     * May be null when the extra is absent; TextUtils.isEmpty treats null as empty, so onDataReady
     * and search handle it.
     */
    public String hotKeyword;

    public boolean pickMode = false; //课程pick模式
    /**
     * Preloaded from the intent's CoursePickUtilsVo, given to the adapter in pick mode, and
     * replaced wholesale in confirmPick.
     */
    public List<CourseItemBean> checkedCourses = new ArrayList<>();//选中的课程

    /**
     * 分页
     */
    public int pageIndex = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.search_course_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Defaults to false when the extra is missing.
        showAllCourse = getIntent().getBooleanExtra("showAllCourse", false);
        hotKeyword = getIntent().getStringExtra("hotKeyword");
        if (!TextUtils.isEmpty(hotKeyword)) {
            keywordEdit.setHint(hotKeyword);
        }

        // The back button and the done button both route to onClick through this activity.
        findViewById(R.id.mIvBack).setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // The keyboard's search action goes through SearchRetryListener, which receives this
        // activity.
        EditorActionHelper.setSearchAction(keywordEdit, new SearchRetryListener(this));
        CommonUtils.watchTextChanges(keywordEdit, findView(R.id.mIvClearInput));
        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));

        //获取需要Check的item
        Bundle bundle = getIntent().getExtras();
        // Extras can be null when the activity is started without any; then pick mode stays off
        // and nothing is preloaded.
        if (bundle != null) {
            pickMode = bundle.getBoolean("pick_mode", false); //课程pick模式
            if (bundle.containsKey("pick_course_vo")) {
                CoursePickUtilsVo coursePickVo = (CoursePickUtilsVo) bundle.getSerializable("pick_course_vo");
                // Both the value object and its list are checked, so a missing or empty pick
                // payload just leaves checkedCourses empty.
                if (coursePickVo != null && coursePickVo.getCheckedCourseList() != null)
                    checkedCourses.addAll(coursePickVo.getCheckedCourseList());
            }
        }

        // The adapter is created before the pick-mode check so that setCourses can hand it the
        // preloaded selection.
        courseAdapter = new CourseListAdapter(this, courses);
        if (pickMode) {
            doneButton.setVisibility(View.VISIBLE);
            // Passing the previously checked courses keeps an earlier selection; confirmPick later
            // reads the adapter's current selection back.
            courseAdapter.setCourses(checkedCourses);
        }

        View headerView = getLayoutInflater().inflate(R.layout.search_result_head_big, null);
        resultHeaderLayout = headerView.findViewById(R.id.mLayoutSearchResult);
        resultSizeText = (TextView) headerView.findViewById(R.id.mTvSearchResultSize);
        // The header is inflated with no parent and added before the adapter is set.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(courseAdapter);
        listView.setEmptyView(7);
        // Load-more is switched off, so only the refresh gesture drives reloads through
        // SearchRefreshListener.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new SearchRefreshListener(this));

        // The dialog opened here is closed later by hideLoading or onRefreshData, once a callback
        // reports back.
        showLoading();
        loadCompetencies();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            // Each tag text view shares the id mTvItem, so a click on any tag lands in that case,
            // and onTagClicked finds which one by its position in tagViews.
            case R.id.mIvClose://在点击ivShowAllType之后出现的关闭按钮
                hideAllTypes();
                break;
            case R.id.mIvShowAllType:
                AnalyticsReporter.reportEvent(this, "全部课程_查看全部分类");
                expandAllTypes();
                break;
            case R.id.mTvDone:
                confirmPick();
                break;
            case R.id.mTvItem:
                onTagClicked(v);
                break;
        }
    }

    /**
     * 开始搜索
     */
    public final void search() {
        // Trimming means whitespace-only input counts as empty.
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // Example: empty field with hot keyword "x" fills the field with "x", puts the cursor
            // at the end and searches for "x"; empty field and no hot keyword shows the hint
            // message and returns without a request.
            if (TextUtils.isEmpty(hotKeyword)) {
                showMessage(getString(R.string.scho_search_input_hint));
                return;
            } else {
                keywordEdit.setText(hotKeyword);
                CommonUtils.moveCursorToEnd(keywordEdit);
                keyword = hotKeyword;
            }
        }

        // Hides the all-course panel so the result list is what remains visible.
        layoutAllCourse.setVisibility(View.GONE);
        this.keyword = keyword;
        courseAdapter.setKeyword(this.keyword);
        CommonUtils.hideKeyboard(keywordEdit);

        showLoading();
        // Paging restarts at 1 so a new keyword loads its first page rather than continuing the
        // previous search.
        pageIndex = 1;
        loadCourses();// 加载课程数据
    }

    /**
     * Only showAllTypesPanel calls this, so categories are requested only when that panel opens.
     */
    public final void loadCategories() {
        ApiClient.getCompetencyClassList(new CompetencyClassLoadCallback(this));
    }// 查询所有课程分类

    /**
     * 关闭全部类型
     */
    public final void hideAllTypes() {
        // Only the inner all-types layout is hidden; layoutAllCourse keeps its visibility.
        layoutAllType.setVisibility(View.GONE);// 课程全部目录
    }// 关闭全部分类

    /**
     * 展示全部类型
     */
    public final void showAllTypesPanel() {
        // Each call shows the panel, sends a new category request and re-attaches the click and
        // touch listeners.
        layoutAllCourse.setVisibility(View.VISIBLE);// 课程全部目录
        loadCategories();
        ivShowAllType.setOnClickListener(this);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.mScrollView).setOnTouchListener(new SearchTouchListener(this));
    }// 展示所有分类

    /**
     * 加载类型
     */
    public final void renderCompetencyTabs() {
        if (competencyClasses == null || competencyClasses.isEmpty()) {
            return;
        }
        int size = competencyClasses.size();
        // With more than 5 classes the show-all button is made visible; with 5 or fewer its
        // visibility is left as the layout sets it.
        if (size > 5) {
            ivShowAllType.setVisibility(View.VISIBLE);
        }
        tvCourseCount.setText(this.getString(R.string.all_course_activity_002, size));

        // A new tag list is made on each call, and each tag is appended to flexboxLayout in class
        // order.
        tagViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View v = getLayoutInflater().inflate(R.layout.all_course_activity_item, null);
            ColorTextView tvColor = (ColorTextView) v.findViewById(R.id.mTvItem);
            tvColor.setText(competencyClasses.get(i).getName());
            flexboxLayout.addView(v);
            tagViews.add(tvColor);
            // Tag clicks go to this activity's onClick, case mTvItem.
            tvColor.setOnClickListener(this);
        }
    }// 加载分类标签

    /**
     * 加载专栏列表
     */
    public final void renderColumnPicker() {
        horizontalPickerSecond.setOnItemClickListener(new SearchColumnSelectListener(this));
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            // Each column becomes one tab holding a single-element label array.
            horizontalPickerSecond.addTab(new String[]{columns.get(i).getColumnName()});
        }
        // With no columns nothing is selected and columnId keeps its previous value; otherwise the
        // first column is selected and its id becomes the search column.
        if (size > 0) {
            horizontalPickerSecond.selectIndex(0, false);
            columnId = columns.get(0).getColumnId();
        }
    }// 加载专栏选项

    /**
     * 初始化搜索专栏
     */
    public final void loadCompetencies() {
        // Requests the search column list; SearchColumnLoadCallback receives this activity.
        ApiClient.getSearchColumnList("", new SearchColumnLoadCallback(this));
    }// 初始化搜索

    public final void loadCourses() {
        // Each request asks for 20 courses at the current pageIndex in the current column.
        ApiClient.searchCourseList(keyword, columnId, pageIndex, 20,
                new SearchCourseListCallback(this));
    }// 获取搜索结果课程

    public final void onRefreshData() {
        // Closes the loading dialog and ends both the refresh and load-more states, then shows the
        // list footer.
        dismissProgressDialog();

        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }// 结束刷新

    /**
     * 确认选择
     */
    public final void confirmPick() {
        // Clearing first makes the result exactly the adapter's current selection, not a union
        // with the preloaded courses. The result extra uses the same "pick_course_vo" key that
        // onDataReady reads, so passing it back into this screen restores the selection.
        checkedCourses.clear();
        checkedCourses.addAll(courseAdapter.getSelectedCourses());
        setResult(RESULT_OK, new Intent().putExtra("pick_course_vo", new CoursePickUtilsVo(checkedCourses)));
        finish();
    }//确认添加课程

    /**
     * 点击标签，实现效果
     */
    public final void onTagClicked(View v) {
        // View does not override equals, so indexOf matches by identity and returns -1 for any
        // view that is not a tag.
        int index = tagViews.indexOf(v);
        if (index == -1) {
            return;
        }
        // Selecting the matching picker tab by index, then closing the all-types layout.
        horizontalPickerFirst.selectIndex(index, true);
        hideAllTypes();
    }// 点击标签回调

    /**
     * 点击标签，样式调整
     */
    public final void updateTabHighlight() {
        // A checked index of -1 means no tab is selected, so nothing is restyled. Example: index 2
        // of 4 tags colours tag 2 with the accent colour and the other three with the grey text
        // and border colours.
        int index = horizontalPickerFirst.getCurrentCheckIndex();
        if (index == -1) {
            return;
        }
        int size = tagViews.size();
        for (int i = 0; i < size; i++) {
            ColorTextView v = tagViews.get(i);

            if (i == index) {
                ColorApplier.applyTextHelperColor(v, ThemeUtils.getAccentColor(), true);
                ColorApplier.applyTextColor(v, ThemeUtils.getAccentColor(), true);
            } else {
                ColorApplier.applyTextHelperColor(v, ContextCompat.getColor(getApplicationContext(), R.color.v4_text_666666), true);
                ColorApplier.applyTextColor(v, ContextCompat.getColor(context, R.color.v4_sup_ced1d7), true);
            }
        }
    }// 点击标签，样式调整

    /**
     * 展开全部类型布局
     */
    public final void expandAllTypes() {
        // Shows the all-types layout only when it is not already visible.
        if (layoutAllType.getVisibility() != View.VISIBLE) {
            layoutAllType.setVisibility(View.VISIBLE);
        }
    }// 展开全部类型

    /**
     * 选择能力分类
     */
    public final void selectCompetency(int id) {
        // The argument is a tab index passed to selectIndex, not a class id. One tab is added per
        // class on each call, and nothing is selected when the list is empty.
        horizontalPickerFirst.setOnItemClickListener(new CompetencyClassClickListener(this));
        int size = competencyClasses.size();
        for (int i = 0; i < size; ++i) {
            horizontalPickerFirst.addTab(new String[]{competencyClasses.get(i).getName()});
        }
        if (!competencyClasses.isEmpty()) {
            horizontalPickerFirst.selectIndex(id, true);
        }
    }//选择能力分类

    /**
     * 加载分类下的能力
     */
    public void loadSubCompetencies(CompetencyClassVo vo) {
        // CompetencySearchCallback receives this activity and the chosen class.
        ApiClient.getCompetencySearchList(vo.getId(), 0l, new CompetencySearchCallback(this, vo));

    }// 加载分类下的能力

    /**
     * 加载内容
     */
    public final void renderContentItems(long position, List<Competency4SearchLsVo> competency4SearchLsVo) {
        // The container is emptied first, so each call replaces the earlier content; with a null
        // or empty list it stays empty.
        layoutContentContainer.removeAllViews();
        if (competency4SearchLsVo == null || competency4SearchLsVo.isEmpty()) {
            return;
        }
        for (Competency4SearchLsVo c : competency4SearchLsVo) {
            // Copying into a fresh list turns a null sub-list into an empty one, so the loop below
            // needs no null check.
            List<SubCompetency4SearchLsVo> list = new ArrayList<>();
            if (c.getSubCompetency4SearchLs() != null) {
                list.addAll(c.getSubCompetency4SearchLs());
            }
            View v = getLayoutInflater().inflate(R.layout.all_course_activity_content_item, null);
            TextView tvTitle = (TextView) v.findViewById(R.id.mTvTitle);
            tvTitle.setText(c.getCompetencyName());
            tvTitle.setOnClickListener(new SearchCompetencyClickListener(this, position, c));
            LinearLayout layoutContainer = (LinearLayout) v.findViewById(R.id.mLayoutContainer);
            int size = list.size();
            // 每行放左右两个子能力
            for (int i = 0; i < size; i++) {
                View label = getLayoutInflater().inflate(R.layout.all_course_activity_content_item_label, null);
                View layoutItemLeft = label.findViewById(R.id.mLayoutItemLeft);
                ImageView ivLeft = (ImageView) label.findViewById(R.id.mIvLeft);
                TextView tvLeft = (TextView) label.findViewById(R.id.mTvLeft);
                SubCompetency4SearchLsVo left = list.get(i++);
                layoutItemLeft.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(ivLeft, left.getSmallIcon());
                tvLeft.setText(left.getCompetencyName());
                // The left item uses SearchSubCompetencyClickListener while the right item uses
                // CompetencyClickListener; both get this activity, the position, the sub-item and
                // its parent.
                layoutItemLeft.setOnClickListener(new SearchSubCompetencyClickListener(this, position, left, c));

                if (i < size) {
                    View layoutItemRight = label.findViewById(R.id.mLayoutItemRight);
                    ImageView ivRight = (ImageView) label.findViewById(R.id.mIvRight);
                    TextView tvRight = (TextView) label.findViewById(R.id.mTvRight);
                    SubCompetency4SearchLsVo right = list.get(i);
                    layoutItemRight.setVisibility(View.VISIBLE);
                    ImageLoader.loadPlaceholderImage(ivRight, right.getSmallIcon());
                    tvRight.setText(right.getCompetencyName());
                    layoutItemRight.setOnClickListener(new CompetencyClickListener(this, position, right, c));
                }

                layoutContainer.addView(label);
            }

            layoutContentContainer.addView(v);
        }
    }//加载全部内容

    /**
     * 请求完成后打开课程页面
     */
    public final void openCourseList(long position, Intent intent) {
        // The position is turned into a string by concatenation, for example 15 becomes "15"; the
        // loading dialog stays up until StartActivityCallback reports back.
        showLoading();
        ApiClient.getColumnInfo(position + "", new StartActivityCallback(this, intent));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        CommonUtils.hideKeyboard(keywordEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after onDataReady, hence the null check before refreshing the
        // list.
        if(courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
    }

    // ---- accessors used by the helper classes ----

    public static List<NewColumnVo> getColumns(SearchCourseActivity activity) { return activity.columns; }
    public static List<CompetencyClassVo> getCompetencyClasses(SearchCourseActivity activity) { return activity.competencyClasses; }
    public static CourseListAdapter getCourseAdapter(SearchCourseActivity activity) { return activity.courseAdapter; }
    public static ArrayList<CourseItemBean> getCourses(SearchCourseActivity activity) { return activity.courses; }
    public static String getKeyword(SearchCourseActivity activity) { return activity.keyword; }
    public static EditText getKeywordEdit(SearchCourseActivity activity) { return activity.keywordEdit; }
    public static View getLayoutFilter(SearchCourseActivity activity) { return activity.layoutFilter; }
    public static RefreshListView getListView(SearchCourseActivity activity) { return activity.listView; }
    public static int getPageIndex(SearchCourseActivity activity) { return activity.pageIndex; }
    public static View getResultHeaderLayout(SearchCourseActivity activity) { return activity.resultHeaderLayout; }
    public static TextView getResultSizeText(SearchCourseActivity activity) { return activity.resultSizeText; }
    public static View getViewDivider(SearchCourseActivity activity) { return activity.viewDivider; }
    public static View getViewDividerForDivider(SearchCourseActivity activity) { return activity.viewDividerForDivider; }
    public static boolean isShowAllCourse(SearchCourseActivity activity) { return activity.showAllCourse; }
    /**
     * These setters assign the field and return the value that was assigned.
     */
    public static List<NewColumnVo> setColumns(SearchCourseActivity activity, List<NewColumnVo> v) { return activity.columns = v; }
    public static List<CompetencyClassVo> setCompetencyClasses(SearchCourseActivity activity, List<CompetencyClassVo> v) { return activity.competencyClasses = v; }
    public static int setPageIndex(SearchCourseActivity activity, int v) { return activity.pageIndex = v; }
    public static void callHideAllTypes(SearchCourseActivity activity) { activity.hideAllTypes(); }
    public static void callLoadCourses(SearchCourseActivity activity) { activity.loadCourses(); }
    public static void callOpenCourseList(SearchCourseActivity activity, long position, Intent intent) { activity.openCourseList(position, intent); }
    public static void callRenderColumnPicker(SearchCourseActivity activity) { activity.renderColumnPicker(); }
    public static void callRenderCompetencyTabs(SearchCourseActivity activity) { activity.renderCompetencyTabs(); }
    /**
     * The Long argument is unboxed to long, so passing null would throw a NullPointerException.
     */
    public static void callRenderContentItems(SearchCourseActivity activity, Long position, List<Competency4SearchLsVo> competency4SearchLsVo) { activity.renderContentItems(position, competency4SearchLsVo); }
    public static void callSelectCompetency(SearchCourseActivity activity, int id) { activity.selectCompetency(id); }
    public static void callShowAllTypesPanel(SearchCourseActivity activity) { activity.showAllTypesPanel(); }
    public static void callUpdateTabHighlight(SearchCourseActivity activity) { activity.updateTabHighlight(); }
    /**
     * All three context accessors return the activity itself.
     */
    public static Context getContextForCourses(SearchCourseActivity activity) { return activity; }
    public static Context getContextForTags(SearchCourseActivity activity) { return activity; }
    public static Context getHostContext(SearchCourseActivity activity) { return activity; }
    public void hideLoading() { this.dismissProgressDialog(); }
    /**
     * Pre-increments, storing and returning the new value: a pageIndex of 1 becomes and returns 2.
     */
    public static int nextPageIndex(SearchCourseActivity activity) { return ++activity.pageIndex; }
    /**
     * All five toast helpers forward the text to the same showMessage call.
     */
    public static void showToastMessage(SearchCourseActivity activity, String msg) { activity.showMessage(msg); }
    public static void showToastNotice(SearchCourseActivity activity, String msg) { activity.showMessage(msg); }
    public static void showToastPrompt(SearchCourseActivity activity, String msg) { activity.showMessage(msg); }
    public static void showToastText(SearchCourseActivity activity, String msg) { activity.showMessage(msg); }
    public static void showToastTip(SearchCourseActivity activity, String msg) { activity.showMessage(msg); }

    // ---- accessors used by the helper classes ----

    public static long setColumnId(SearchCourseActivity activity, long v) { return activity.columnId = v; }
    public static void callRefreshData(SearchCourseActivity activity) { activity.onRefreshData(); }
    public static V4_HorizontalPickerView_Second getPickerSecond(SearchCourseActivity activity) { return activity.horizontalPickerSecond; }
    /**
     * Runs the same search path as the keyboard search action, including the hot-keyword fallback.
     */
    public static void triggerSearch(SearchCourseActivity activity) { activity.search(); }
}
