/*
 * Drives a home screen built as one pull-to-refresh list. A single inflated header holds a banner
 * carousel, a shortcut grid, a rotating to-do line, topic cards, a recommended live card, three
 * news rows and a course section, and the list body shows course items. initView wires the views
 * and listeners and hides the banner, shortcut, task, topic and course sections. loadData then
 * runs loadHomeSections, which starts an ApiClient request for each section whose ModulePrefs flag
 * is on. Callback and listener objects built with this fragment receive the results and write back
 * through the bind methods and the static owner accessors. Course pages of pageSize items are
 * appended to courseItems, and the banner auto-scroll and task Timer are stopped or started in
 * onPause, onResume, onDestroy and bindTaskList.
 */
package app.modules.recommend.fragment;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.InformationVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.live.view.ColumnarUpAndDownView;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.ActiveVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationDetailActivity;
import com.sylefen.saas_reconfiguration.modules.study.view.AutoTextView;
import com.sylefen.saas_reconfiguration.view.V4_NoScrollGridView;

import app.analytics.AnalyticsReporter;
import app.preferences.ModulePrefs;
import app.shortcut.ShortcutHelper;
import app.activity.launch.ActivityNavigator;
import app.base.BaseFragment3;
import app.course.adapter.CourseListAdapter;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.navigation.RedPointManager;
import app.study.list.ViewListAdapter;
import app.lib.core.net.request.response.ResponseCallback;
import app.recommend.ToDoScrollHandler;
import app.recommend.LiveMoreClickListener;
import app.recommend.CourseTypeClickListener;
import app.recommend.RefreshListener;
import app.recommend.ScrollListener;
import app.recommend.AnnualReportCallback;
import app.recommend.ActiveCallback2;
import app.recommend.CourseListCallback;
import app.recommend.InformationCallback;
import app.recommend.TopicalCallback;
import app.recommend.LiveCallback2;
import app.recommend.MoreRecommendClickListener;
import app.recommend.InformationClickListener;
import app.recommend.ToDoCallback;
import app.recommend.ScrollTimerTask;
import app.recommend.TaskClickListener;
import app.recommend.InformationClickListener2;
import app.recommend.ActiveClickListener;
import app.recommend.WebViewCallback;
import app.recommend.TopicalClickListener;
import app.recommend.LiveCallback;
import app.recommend.ActiveCallback;
import app.recommend.ExamCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.widget.banner.BannerCarousel;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

/**
 * Extends BaseFragment3, whose context field, findView, progress dialog and showMessage helpers
 * are used throughout. It implements OnClickListener only for the back-to-top button, the one view
 * given this as its listener.
 */
public class HomeFragment extends BaseFragment3 implements View.OnClickListener {

    // statics
    public static long lastClickTime;

    // views
    public Handler handler = new ToDoScrollHandler(this);
    /**
     * Custom list that hosts both the inflated header and the courses. finishRefresh closes its
     * refresh indicator and its load-more indicator together.
     */
    public RefreshListView listView;
    public CourseListAdapter courseAdapter;
    public View topButton;

    // header views
    public List<View> headerViews = new ArrayList<View>();
    public View bannerLayout;
    public ViewPager bannerViewPager;
    public LinearLayout bannerIndicatorLayout;
    public BannerCarousel bannerController;
    public View recommendLiveView;
    public LinearLayout topicLayout;
    public View topicMoreView;
    public ImageView annualReportIcon;

    /**
     * Backing list handed to courseAdapter in initView. appendCourseItems adds to this same
     * instance, so the adapter sees new rows after notifyDataSetChanged without being rebuilt.
     */
    public ArrayList<CourseItemBean> courseItems = new ArrayList<CourseItemBean>();
    /**
     * Page size sent with course requests and also the threshold in appendCourseItems. A page
     * shorter than 20 turns load-more off, and a page of exactly 20 turns it on.
     */
    public int pageSize    = 20;
    /**
     * Page number sent by loadCourseList, starting at 1. reloadPage and setCurrentPage overwrite
     * it, and incrementPageIndex adds one.
     */
    public int pageIndex   = 1;

    public ObjectAnimator topButtonFadeIn;
    public ObjectAnimator topButtonFadeOut;

    // 专题列表
    public TextView topicTitleText;
    public V4_NoScrollGridView topGrid;
    // 推荐直播
    public TextView liveTitle;
    public TextView liveMoreView;
    public LinearLayout liveInfoLayout;
    public ImageView liveCoverView;
    public LinearLayout liveStateLayout;
    public ColumnarUpAndDownView livingView;
    public TextView liveStateText;
    public TextView livePersonText;
    public TextView liveLabelText;
    public ImageView lookIcon;
    public ImageView dateIcon;
    public TextView lookNumberText;
    public TextView liveIntroductionText;
    public LiveSimpleVo liveVo;

    // 头部新闻列表
    public View newsLayout;
    public TextView newsTitle;
    public TextView moreNewsText;
    public View newsLayout01;
    public TextView newsTitle01;
    public TextView newsType01;
    public TextView newsTime01;
    public View newsLayout02;
    public TextView newsTitle02;
    public TextView newsType02;
    public TextView newsTime02;
    public View newsLayout03;
    public TextView newsTitle03;
    public TextView newsType03;
    public TextView newsTime03;


    public LinearLayout courseListLayout;
    public TextView courseListTitle;
    public RelativeLayout moreView;

    /**
     * Read and written in this class only through isTopButtonShown and setTopButtonShown. onClick
     * hides the button without touching this flag.
     */
    public boolean topButtonShown = false;

    /**
     * Holds the Timer that bindTaskList schedules ScrollTimerTask on when tasks arrive. After a
     * cancel the field still references the cancelled Timer. Timer.cancel may be called again on
     * it with no further effect.
     */
    public Timer bannerTimer;
    public TextView myTaskText;
    public AutoTextView taskTextView;
    public LinearLayout taskLayout;
    public int taskIndex = 0;
    /**
     * setTodoTasks replaces this reference rather than copying items. A list obtained earlier from
     * getTodoTasks can therefore be a different object from the current one.
     */
    public List<ToDoTaskVo> todoTasks = new ArrayList<>();
    /**
     * Starts true and is set false by the first appendCourseItems call.
     */
    public boolean firstLoad = true;
    public V4_NoScrollGridView shortcutGrid;
    /**
     * String-keyed views that ShortcutHelper.bindShortcuts fills. It is cleared at each bind with
     * a non-empty config, and RedPointManager receives it when a red-point event passes its
     * checks.
     */
    public Map<String, View> viewCache = new HashMap<>();

    // ================================================ //
    // ================================================ //

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Registering here pairs with the unregister in onDestroy. While registered, EventBus
        // delivers RedPointListVo and RedPointBundle posts to the two onEventMainThread methods on
        // the main thread.
        EventBus.getDefault().register(this);
        // content list.
        listView = (RefreshListView) findView(R.id.lv_list);

        // top button.
        topButton = findView(R.id.top_btn);
        topButton.setOnClickListener(this);

        // top button animations.
        topButtonFadeIn = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.btn_top_fade_in);
        // Both animators target the same topButton view. The fade-in is started elsewhere through
        // getTopButtonFadeIn.
        topButtonFadeIn.setTarget(topButton);

        topButtonFadeOut = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.btn_top_fade_out);
        topButtonFadeOut.addListener(new TopButtonFadeOutListener(this));
        topButtonFadeOut.setTarget(topButton);

        // list header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_course_top, null);

        // banner and shortcuts.
        bannerLayout = headerView.findViewById(R.id.mLayoutBanner);
        bannerViewPager = (ViewPager) headerView.findViewById(R.id.mVpBanner);
        bannerIndicatorLayout = (LinearLayout) headerView.findViewById(R.id.mLayoutBannerIndicator);
        annualReportIcon = (ImageView) headerView.findViewById(R.id.mIvAnnualReport);
        shortcutGrid = (V4_NoScrollGridView) headerView.findViewById(R.id.mV4_NoScrollGridView);
        // 专题
        topicLayout = (LinearLayout) headerView.findViewById(R.id.topic_view);
        topicTitleText = (TextView) headerView.findViewById(R.id.tv_title_tipic);
        topicMoreView = headerView.findViewById(R.id.topic_more_view);
        topGrid = (V4_NoScrollGridView) headerView.findViewById(R.id.grid_top);
        // 推荐直播
        recommendLiveView = headerView.findViewById(R.id.mRecommendLive);
        liveTitle = (TextView) headerView.findViewById(R.id.mRecommendLiveTitle);
        liveMoreView = (TextView) headerView.findViewById(R.id.mRecommendLiveMore);
        // The live more listener is set once here. The news more listener, by contrast, is set
        // again on each loadHomeSections run with its flag on.
        liveMoreView.setOnClickListener(new LiveMoreClickListener(this));
        liveInfoLayout = (LinearLayout) headerView.findViewById(R.id.mLiveInfoLayout);
        liveCoverView = (ImageView) headerView.findViewById(R.id.mLiveCover);
        liveStateLayout = (LinearLayout) headerView.findViewById(R.id.mLiveStateLayout);
        livingView = (ColumnarUpAndDownView) headerView.findViewById(R.id.mLivingView);
        liveStateText = (TextView) headerView.findViewById(R.id.mLiveStateText);
        livePersonText = (TextView) headerView.findViewById(R.id.mLivePerson);
        liveLabelText = (TextView) headerView.findViewById(R.id.mLiveLabel);
        lookIcon = (ImageView) headerView.findViewById(R.id.mLookIcon);
        dateIcon = (ImageView) headerView.findViewById(R.id.mDateIcon);
        lookNumberText = (TextView) headerView.findViewById(R.id.mLookNumber);
        liveIntroductionText = (TextView) headerView.findViewById(R.id.mLiveIntroduction);
        // 新闻列表
        newsLayout = headerView.findViewById(R.id.mLayoutNews);
        newsTitle = (TextView) headerView.findViewById(R.id.mTvNewsTitle);
        moreNewsText = (TextView) headerView.findViewById(R.id.mTvMoreNews);
        newsLayout01 = headerView.findViewById(R.id.mLayoutNews01);
        newsTitle01 = (TextView) headerView.findViewById(R.id.mTvNewsTitle01);
        newsType01 = (TextView) headerView.findViewById(R.id.mTvNewsType01);
        newsTime01 = (TextView) headerView.findViewById(R.id.mTvNewsTime01);
        newsLayout02 = headerView.findViewById(R.id.mLayoutNews02);
        newsTitle02 = (TextView) headerView.findViewById(R.id.mTvNewsTitle02);
        newsType02 = (TextView) headerView.findViewById(R.id.mTvNewsType02);
        newsTime02 = (TextView) headerView.findViewById(R.id.mTvNewsTime02);
        newsLayout03 = headerView.findViewById(R.id.mLayoutNews03);
        newsTitle03 = (TextView) headerView.findViewById(R.id.mTvNewsTitle03);
        newsType03 = (TextView) headerView.findViewById(R.id.mTvNewsType03);
        newsTime03 = (TextView) headerView.findViewById(R.id.mTvNewsTime03);
        // 课程列表
        courseListLayout = (LinearLayout) headerView.findViewById(R.id.new_course_view);
        courseListTitle = (TextView) headerView.findViewById(R.id.tv_course_list_title);
        moreView = (RelativeLayout) headerView.findViewById(R.id.more_view);
        // The course more listener is attached once, and the same instance serves every later
        // load.
        moreView.setOnClickListener(new CourseTypeClickListener(this));

        // 任务列表
        taskLayout = (LinearLayout) headerView.findViewById(R.id.ll_task);
        taskTextView = (AutoTextView) headerView.findViewById(R.id.tv_task);
        myTaskText = (TextView) headerView.findViewById(R.id.tv_my_task);
        // 隐藏控件
        bannerLayout.setVisibility(View.GONE);
        // These sections start hidden and are shown by the bind methods or by loadHomeSections
        // when their flag is on. recommendLiveView and newsLayout keep their layout visibility
        // until bindLiveInfo or the news flag changes them.
        shortcutGrid.setVisibility(View.GONE);
        taskLayout.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);
        courseListLayout.setVisibility(View.GONE);
        topicMoreView.setVisibility(View.GONE);
        // Add a adapter to listView.
        courseAdapter = new CourseListAdapter(context, courseItems);
        listView.setAdapter(courseAdapter);
        listView.addHeaderView(headerView);

        // Both listeners are built with this fragment. Pull-to-refresh, load-more and scroll
        // handling reach it through the public methods and accessors below.
        listView.setRefreshListener(new RefreshListener(this));
        listView.setOnScrollListener(new ScrollListener(this));

    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Selecting position 0 jumps straight back to the top. The button is hidden at once
        // instead of through the fade-out animator.
        if (v.getId() == R.id.top_btn) {
            listView.setSelection(0);
            topButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerTimer is null if no non-empty task result has arrived. Cancelling a Timer that
        // bindTaskList already cancelled has no further effect.
        if(bannerTimer!=null){
            bannerTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores null posts and posts with no red points. Otherwise RedPointManager updates the views
     * in viewCache, which stays empty until ShortcutHelper fills it during bindShortcuts.
     */
    public void onEventMainThread(RedPointListVo logoVo) {
        if (logoVo == null || CommonUtils.isCollectionEmpty(logoVo.getRedPoints())) {
            return;
        }
        RedPointManager.updateShortcutVisibility(viewCache);
    }

    /**
     * bannerController is null until the first non-empty bindBanners, so before that there is
     * nothing to pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerController != null) {
            bannerController.stopAutoScroll();
        }
    }

    /**
     * Restarts the auto-scroll paused in onPause and redraws the course rows from courseItems.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerController != null) {
            bannerController.startAutoScroll();
        }

        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定推荐直播信息
     */
    public final void bindLiveInfo() {
        // A null liveVo or state -1 hides the whole card. Any other state fills every field and
        // shows the card.
        if (liveVo != null && liveVo.getState() != -1) {
            // Uses getLiveUserImageUrl as the cover when getImageUrl is null or empty.
            if (!CommonUtils.isNullOrEmptyText(liveVo.getImageUrl())) {
                ImageLoader.loadPlaceholderImage(liveCoverView, liveVo.getImageUrl());
            } else {
                ImageLoader.loadPlaceholderImage(liveCoverView, liveVo.getLiveUserImageUrl());
            }
            if (CommonUtils.isNullOrEmptyText(liveVo.getLiveName())) {
                liveIntroductionText.setVisibility(View.GONE);
            } else {
                liveIntroductionText.setVisibility(View.VISIBLE);
                liveIntroductionText.setText(liveVo.getLiveName());
            }
            livePersonText.setText(getString(R.string.recommend_fragment_009, liveVo.getLiveUserName()));
            liveLabelText.setText(liveVo.getLiveTag());
            AbstractDateTime beginTime = new DateTime(liveVo.getBeginTime());
            int state = liveVo.getState();
            // Each state picks a label string and a background. States other than 1 to 4 fall to
            // the default label, which shares the state 4 background drawable.
            switch (state) {
                case 1:
                    liveStateText.setText(getString(R.string.recommend_fragment_010));
                    liveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_2);
                    break;
                case 2:
                    liveStateText.setText(getString(R.string.recommend_fragment_011));
                    liveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_1);
                    break;
                case 3:
                    liveStateText.setText(getString(R.string.recommend_fragment_012));
                    liveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_4);
                    break;
                case 4:
                    liveStateText.setText(getString(R.string.recommend_fragment_019));
                    liveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_3);
                    break;
                default:
                    liveStateText.setText(getString(R.string.recommend_fragment_013));
                    liveStateLayout.setBackgroundResource(R.drawable.dra_v2_act_live_list_live_state_3);
                    break;
            }
            // Only state 2 shows the animated living view and the watch count formatted by
            // CommonUtils.formatCount. All other states hide both and show the date icon with the
            // start time.
            if (state == 2) {
                // 直播中显示观看人数
                livingView.setVisibility(View.VISIBLE);
                lookIcon.setVisibility(View.VISIBLE);
                dateIcon.setVisibility(View.GONE);
                lookNumberText.setText(CommonUtils.formatCount(context, liveVo.getWatchCount(), 1));
            } else {
                // 其他状态显示开始时间，当年不显示年份
                livingView.setVisibility(View.GONE);
                lookIcon.setVisibility(View.GONE);
                dateIcon.setVisibility(View.VISIBLE);
                // Years are compared in Joda's default time zone. A start of 5 March 14:30 this
                // year prints 03-05 14:30, while the same moment a year earlier prints with its
                // year in front.
                if (beginTime.getYear() == new DateTime().getYear()) {
                    lookNumberText.setText(new DateTime(liveVo.getBeginTime()).toString("MM-dd HH:mm"));
                } else {
                    lookNumberText.setText(new DateTime(liveVo.getBeginTime()).toString("yyyy-MM-dd HH:mm"));
                }
            }
            // A new LiveInfoClickListener replaces the previous one on every bind of a visible
            // card.
            liveInfoLayout.setOnClickListener(new LiveInfoClickListener(this));
            recommendLiveView.setVisibility(View.VISIBLE);
        } else {
            recommendLiveView.setVisibility(View.GONE);
        }
    }

    // 距上次调用不足 30 秒时返回 true
    public final boolean isThrottle() {
        // lastClickTime is static, so the 30-second window is shared by every HomeFragment
        // instance. Only a call that passes records its time. Calls at 0 s, 10 s and 31 s return
        // false, true and false, and the 10 s call does not move the window. The first call ever
        // passes because lastClickTime starts at 0.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 30000l) {
            return true;
        }

        lastClickTime = currentTime;
        return false;
    }

    public final void loadLiveRecommend(){
        // Sends an activity id of 0, and the response goes to AnnualReportCallback.
        long activityId = 0;
        ApiClient.fetchLiveRecommend(activityId,new AnnualReportCallback(this));

    }

    public final void loadTopicCards(){
        // Called from loadHomeSections only when the V4M020 flag is on. The result goes to
        // ActiveCallback2.
        ApiClient.fetchTopicCards(new ActiveCallback2(this));
    }

    /**
     * 加载课程列表
     */
    public final void loadCourseList(){
        // Requests the page held in pageIndex with pageSize items. This method does not advance
        // pageIndex.
        ResponseCallback callback = new CourseListCallback(this);
        ApiClient.fetchCourseList(pageIndex, pageSize, callback);
    }

    /**
     * 加载头部新闻列表
     */
    public final void loadNewsData(){
        // The result goes to InformationCallback. The header has exactly three news row slots, 01
        // to 03, which bindInformationItem fills one at a time.
        ApiClient.fetchNews(0, 3, 1, new InformationCallback(this));
    }

    /**
     * 获取专题列表
     */
    public final void loadTopicList() {
        ApiClient.fetchTopicList(new TopicalCallback(this));
    }

    /**
     * 加载推荐直播列表
     */
    public final void loadRecommendLive(){
        ApiClient.fetchRecommendLive(new LiveCallback2(this));
    }

    /**
     * 刷新结束
     */
    public final void finishRefresh(){
        // Ends the pull-to-refresh and the load-more states in one call, so callers need not know
        // which gesture started the request.
        listView.finishRefresh();
        listView.finishLoadMore();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();


        // Runs from the base class's first-visible hook. The scroll itself is done by
        // CommonUtils.scrollListToBottom.
        CommonUtils.scrollListToBottom(listView);
    }

    /**
     * 加载数据
     */
    public final void loadHomeSections() {
        // The dialog opened here is closed by appendCourseItems after a course page, or below when
        // the course section ends the method hidden.
        showProgressDialog();
        // Every flag read from ModulePrefs defaults to false, so a section with no stored flag is
        // never requested. Titles fall back to the string resources when no text is stored.
        if (ModulePrefs.getBoolean3("V4M020", false)) {
            loadTopicCards();
        }

        // The live recommend request and the shortcut bind run on every load regardless of flags.
        // bindShortcuts returns early when the parsed config list is empty.
        loadLiveRecommend();
        bindShortcuts(ModulePrefs.getString4("V4M021", ""));
        if (ModulePrefs.getBoolean3("V4M022", false)) {
            // The task row is made visible before loadNextTask starts its request, and the stored
            // title or the default string is set first.
            taskLayout.setVisibility(View.VISIBLE);
            myTaskText.setText(ModulePrefs.getString4("V4M023", getString(R.string.recommend_fragment_002)));
            loadNextTask();
        }
        if (ModulePrefs.getBoolean3("V4M024", false)) {
            String title = ModulePrefs.getString4("V4M025", getString(R.string.recommend_fragment_003));
            topicTitleText.setText(title);
            // The listener captures this run's title. A title changed later in ModulePrefs reaches
            // it only on another loadHomeSections call.
            topicMoreView.setOnClickListener(new MoreRecommendClickListener(this, title));
            loadTopicList();
        }
        if (ModulePrefs.getBoolean3("V4M028", false)) {
            liveTitle.setText(ModulePrefs.getString4("V4M029", getString(R.string.recommend_fragment_004)));
            loadRecommendLive();
        }
        if (ModulePrefs.getBoolean3("V4M116", false)) {
            newsTitle.setText(ModulePrefs.getString4("V4M117", getString(R.string.recommend_fragment_005)));
            moreNewsText.setOnClickListener(new InformationClickListener(this));
            loadNewsData();
        }else{
            // With the news flag off the whole block is hidden. With it on, newsLayout keeps its
            // current visibility and only the rows are filled.
            newsLayout.setVisibility(View.GONE);
        }
        if (ModulePrefs.getBoolean3("V4M026", false)) {
            courseListLayout.setVisibility(View.VISIBLE);
            courseListTitle.setText(ModulePrefs.getString4("V4M027", getString(R.string.recommend_fragment_006)));
            loadCourseList();
        }

        // courseListLayout is still GONE here when the course flag is off and no earlier page made
        // it visible. In that case no course request runs, so load-more is disabled and the dialog
        // and indicators close here rather than in appendCourseItems.
        if (courseListLayout.getVisibility() == View.GONE) {
            dismissProgressDialog();
            listView.setLoadMoreAble(false);
            finishRefresh();
        }
    }

    /**
     * 加载待办任务
     */
    public final void loadNextTask() {
        ApiClient.fetchToDoTasks(10,1,1,0, new ToDoCallback(this));
    }

    /**
     * Acts only when the unread count is exactly 1. Any other count, including 0, leaves the
     * shortcut views unchanged.
     */
    public void onEventMainThread(RedPointBundle unreadBundle) {
        if (unreadBundle == null || unreadBundle.getUnreadCount() != 1) {
            return;
        }

        RedPointManager.updateShortcutVisibility(viewCache);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {

        // Delegates to loadHomeSections, the same entry point that reloadSections uses.
        loadHomeSections();
    }

    /**
     * Appends one course page, sets load-more from its size, and closes the indicators and the
     * dialog. With pageSize 20, 20 items keep load-more on, 7 items turn it off, and null turns it
     * off without adding. A list longer than 20 adds every item and leaves load-more as it was.
     */
    public final void appendCourseItems(List<CourseItemBean> list){
        if(list!=null){//分页
            if(list.size()<pageSize){
                //已经加载了全部课程
                listView.setLoadMoreAble(false);
            }else if(list.size()==pageSize){
                listView.setLoadMoreAble(true);
            }
            // This method only appends and never clears courseItems.
            courseItems.addAll(list);
        }else{//无数据，则不再加载更多
            listView.setLoadMoreAble(false);
        }
        courseAdapter.notifyDataSetChanged();
        if(firstLoad){
            firstLoad = false;
        }
        // Section visibility follows the whole accumulated list, not the latest page, so an empty
        // later page keeps earlier courses shown.
        if(CommonUtils.isCollectionEmpty(courseItems)){
            courseListLayout.setVisibility(View.GONE);
        }else{
            courseListLayout.setVisibility(View.VISIBLE);
        }
        finishRefresh();
        dismissProgressDialog();

    }

    /**
     * data must be non-null, since size() is called on it directly.
     */
    public final void bindTaskList(List<ToDoTaskVo> data) {
        if(data.size()>0){
            // Each non-empty result cancels the earlier Timer and schedules a new one. The
            // first tick comes after 1 second and later ticks every 4 seconds. The timer thread
            // ends only when onDestroy, a later result or an empty result cancels it.
            if(bannerTimer!=null){
                bannerTimer.cancel();
            }
            ScrollTimerTask timerTask = new ScrollTimerTask(this);
            bannerTimer = new Timer();
            bannerTimer.schedule(timerTask, 1000, 4000);
            taskLayout.setVisibility(View.VISIBLE);
        }else{
            if(bannerTimer!=null){
                bannerTimer.cancel();
            }
            // An empty result stops rotation and shows the placeholder string. This branch does
            // not change the task row's visibility.
            taskTextView.setText(getString(R.string.recommend_fragment_008));
        }
        // The click listener is set in both branches, so the row stays clickable even with no
        // tasks.
        taskLayout.setOnClickListener(new TaskClickListener(this));
    }

    /**
     * informationVo must be non-null. The row is made visible, its click listener carries this
     * item, and the publish time is shown relative to now through TimeUtils.formatTimeAgo.
     */
    public final void bindInformationItem(final InformationVo informationVo, View convertView, TextView itemTitle, TextView itemLabel, TextView itemDate) {
        convertView.setVisibility(View.VISIBLE);
        convertView.setOnClickListener(new InformationClickListener2(this, informationVo));
        itemTitle.setText(informationVo.getTitle());
        itemLabel.setText(informationVo.getClassifyName());
        itemDate.setText(TimeUtils.formatTimeAgo(context, informationVo.getPublishTime()));
    }

    public final void bindShortcuts(String raw) {
        List<AppModulePageItemConfigVo> shortcutConfigs = GsonUtils.fromJsonArray(raw, AppModulePageItemConfigVo[].class);
        // An empty parsed list returns before viewCache is cleared, so the previous shortcuts and
        // their cached views stay in place.
        if (shortcutConfigs.isEmpty()) {
            return;
        }
        viewCache.clear();
        List<AppModulePageItemConfigVo> resultConfigs = ShortcutHelper.filterShortcuts(shortcutConfigs);
        List<AppModulePageItemConfigVo> tempConfigs = new ArrayList<>();
        // More than 10 shortcuts are cut to the first 9 plus one local entry, keeping the grid at
        // 10 cells. For example, 14 filtered items give 9 + 1 = 10 cells, while exactly 10 are all
        // shown as they are.
        if (resultConfigs.size() > 10){
            // subList returns a view backed by resultConfigs, so the add below also inserts into
            // resultConfigs at index 9.
            tempConfigs = resultConfigs.subList(0,9);
            AppModulePageItemConfigVo moreVo = new AppModulePageItemConfigVo();
            moreVo.setItemCode("SHORTCUT_DEFINE_BY_LOCAL");
            tempConfigs.add(moreVo);
        }else {
            tempConfigs.clear();
            tempConfigs.addAll(resultConfigs);
        }
        ShortcutHelper.bindShortcuts(getActivity(),tempConfigs, headerViews, viewCache);
        // Visibility and column count come from headerViews as ShortcutHelper left it, not from
        // tempConfigs. ShortcutHelper.normalizeSpan turns the view count into the column count.
        shortcutGrid.setVisibility(headerViews.size() <= 0 ? View.GONE : View.VISIBLE);
        shortcutGrid.setNumColumns(ShortcutHelper.normalizeSpan(headerViews.size()));
        shortcutGrid.setAdapter(new ViewListAdapter(headerViews));
    }

    /**
     * vos must be non-null. An empty list hides the banner and returns before any running
     * controller is touched.
     */
    public final void bindBanners(List<ActiveVo> vos) {
        if (vos.size() < 1) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }

        bannerLayout.setVisibility(View.VISIBLE);
        // addLoopPadding changes vos before any view is built. One page is therefore inflated per
        // entry of the padded list, not of the list as received.
        BannerCarousel.addLoopPadding(vos);
        List<View> views = new ArrayList<View>();
        for (ActiveVo vo : vos) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_fragment_banner_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.mIvItem);
            ImageLoader.loadPlaceholderImage(iv, vo.getImageUrl());

            // Each page's listener holds its own ActiveVo, so onBannerClicked receives the item
            // behind the tapped image.
            iv.setOnClickListener(new ActiveClickListener(this, vo));
            views.add(view);
        }

        // The controller is created once and reused. Auto-scroll is stopped before setPages swaps
        // the pages and is restarted after.
        if (bannerController == null) {
            bannerController = new BannerCarousel(bannerViewPager, bannerIndicatorLayout);
        } else {
            bannerController.stopAutoScroll();
        }
        bannerController.setPages(views);
        bannerController.startAutoScroll();
    }

    public final void loadBannerDetail(ActiveVo vo){
        showProgressDialog();
        String encodeDetailUrl = "";
        // URLEncoder.encode throws NullPointerException on a null activity URL. That exception or
        // an encoding failure is caught and printed, and the request still goes out with the
        // initial value.
        try {
            encodeDetailUrl = URLEncoder.encode(vo.getActivityUrl(),"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the fixed type 3 with the banner id and the encoded URL. WebViewCallback keeps vo
        // for use with the response.
        ApiClient.fetchBannerDetail(3,vo.getId(),encodeDetailUrl,new WebViewCallback(this,vo));
    }

    /**
     * banner点击事件
     *
     * @param vo
     */
    public final void onBannerClicked(ActiveVo vo) {
        // The analytics event is reported before dispatch, so it is sent even for clicks that end
        // in an error toast.
        AnalyticsReporter.reportEvent(getContext(),"首页_BANNER");
        long bannerId = vo.getId();
        long objId = vo.getObjId();
        String activityUrl = vo.getActivityUrl();
        String bigIcon = vo.getBigIcon();
        String activeName = vo.getTitle();
        int objType = vo.getObjType();

        Intent intent = null;
        // Cases 1 to 5 check their required field (activityUrl, objId or bigIcon) and show string
        // 015 when it is missing. Cases 6 to 12 pass objId on without a check, case 30 fetches the
        // detail first, and unlisted types show string 016.
        switch (objType) {
            case 1: // 网页
                if (!CommonUtils.isNullOrEmptyText(activityUrl)) {
                    intent = new Intent(context, DisplayHtmlActivity.class);
                    intent.putExtra("title", activeName);
                    // courseId is an empty string for web pages and images but a long objId for
                    // courses, so each receiving screen reads it with a different type.
                    intent.putExtra("courseId", "");
                    intent.putExtra("resUrl", activityUrl);
                    startActivity(intent);
                } else {
                    showToast(context.getString(R.string.recommend_fragment_015));
                }
                break;

            case 2: // 课程.
                if (objId != 0) {
                    intent = new Intent(context, CourseInfoActivity.class);
                    intent.putExtra("courseId", objId);
                    intent.putExtra("flag", "study");
                    startActivity(intent);
                } else {
                    showToast(context.getString(R.string.recommend_fragment_015));
                }
                break;

            case 3: // 图片
                if (!CommonUtils.isNullOrEmptyText(bigIcon)) {
                    intent = new Intent(context, ShowImgActivity.class);
                    intent.putExtra("courseId", "");
                    intent.putExtra("resUrl", bigIcon);
                    startActivity(intent);
                } else {
                    showToast(context.getString(R.string.recommend_fragment_015));
                }
                break;

            case 4:
                if (objId != 0) {
                    // Passes objId and bannerId as strings to ActivityNavigator, with BANNER as
                    // the source tag.
                    ActivityNavigator.fetchAndOpen(context, objId + "", "BANNER", String.valueOf(bannerId));
                } else {
                    showToast(context.getString(R.string.recommend_fragment_015));
                }
                break;
            case  5://评估
                if (objId != 0) {
                    intent = new Intent(getContext(), EvaluationDetailActivity.class);
                    intent.putExtra("cpId", objId);
                    startActivity(intent);
                }else {
                    showToast(context.getString(R.string.recommend_fragment_015));
                }
                break;
            case 6:
                openActivityById(objId);
                break;
            // Types 7 and 8 open the same CourseThemeActivity with objId.
            case 7:
                CourseThemeActivity.start(context,objId);
                break;
            case 8:
                CourseThemeActivity.start(context,objId);
                break;
            case 9:
                openClassDetail(vo);
                break;
            // Types 10, 11 and 12 map to class types 1, 2 and 3 for openClassByType.
            case 10:
                openClassByType(vo,1);
                break;
            case 11:
                openClassByType(vo,2);
                break;
            case 12:
                openClassByType(vo,3);
                break;
            case 30:
                loadBannerDetail(vo);
                break;
            default:
                showToast(getString(R.string.recommend_fragment_016));
                break;
        }

    }

    /**
     * 头部专题列表
     * @param data
     * @param count
     */
    public final void bindTopicalCards(List<NewTopicalVo> data,int count) {
        // Builds one card per topic. Each view is tagged with its NewTopicalVo under
        // public_tag_001, so the clicked view itself carries its topic to TopicalClickListener.
        final List<View> views = new ArrayList<>();
        if(data!=null&&data.size()>0){
            for (NewTopicalVo vo : data) {
                String title = vo.getTopicalName();
                // The card image comes from getSmallIconUrl.
                String intro = vo.getSmallIconUrl();
                View view = LayoutInflater.from(context).inflate(
                        R.layout.lv_recom_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.mIvItem);
                ImageLoader.loadPlaceholderImage(imageView, intro);

                TextView textView = (TextView) view.findViewById(R.id.mTvItem);
                textView.setText(title);
                view.setTag(R.id.public_tag_001, vo);
                view.setOnClickListener(new TopicalClickListener(this));
                views.add(view);
            }
            // The more link follows count, not data.size(). With 4 cards and count 9 it shows, and
            // a count from 1 to 4 hides it. A count of 0 or less leaves both the more link and
            // topicLayout as they were, so a hidden section stays hidden even though the grid is
            // filled.
            if(count>4){
                topicMoreView.setVisibility(View.VISIBLE);
            }else if(count>0&&count<=4){
                topicMoreView.setVisibility(View.GONE);
            }
            if(count>0){
                topicLayout.setVisibility(View.VISIBLE);
            }
            topGrid.setAdapter(new ViewListAdapter(views));
        } else{
            topicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog and looks the activity up by its id as a string. LiveCallback handles the
     * result.
     */
    public final void openActivityById(long id) {
        showProgressDialog();
        ApiClient.fetchActivityById(id + "",new LiveCallback(this));
    }

    public final void openClassDetail(ActiveVo vo){
        // Only class types 1 and 2 start a request. Any other type shows string 016 without
        // opening the dialog.
        if(vo.getClassType()==1 || vo.getClassType()==2){
            showProgressDialog();
            ApiClient.fetchClassDetail(vo.getObjId(), new ActiveCallback(this,vo));
        }else{
            showToast(getString(R.string.recommend_fragment_016));
        }

    }

    public final void openClassByType(ActiveVo vo,int classType){
        showProgressDialog();
        // onBannerClicked passes a classType of 1, 2 or 3, and ExamCallback receives it together
        // with the response.
        ApiClient.fetchClassByType(classType,vo.getObjId(),new ExamCallback(this,classType));
    }


    /**
     * 获取子layout
     * @return id
     */
    @Override
    public int getLayoutId() {
        return R.layout.frg_recommend;
    }

    /**
     * From here on, the static methods taking owner let code that holds a HomeFragment reach its
     * state. Each one reads or writes a field or forwards to an instance method, with no checks of
     * its own.
     */
    public static View getBannerLayout(HomeFragment owner) {
        return owner.bannerLayout;
    }

    public static ArrayList<CourseItemBean> getCourseItems(HomeFragment owner) {
        return owner.courseItems;
    }

    public static Handler getHandler(HomeFragment owner) {
        return owner.handler;
    }

    public static RefreshListView getListView(HomeFragment owner) {
        return owner.listView;
    }

    public static View getNewsLayout01(HomeFragment owner) {
        return owner.newsLayout01;
    }

    public static View getNewsLayout02(HomeFragment owner) {
        return owner.newsLayout02;
    }

    public static View getNewsLayout03(HomeFragment owner) {
        return owner.newsLayout03;
    }

    public static TextView getNewsTime01(HomeFragment owner) {
        return owner.newsTime01;
    }

    public static TextView getNewsTime02(HomeFragment owner) {
        return owner.newsTime02;
    }

    public static TextView getNewsTime03(HomeFragment owner) {
        return owner.newsTime03;
    }

    public static TextView getNewsTitle01(HomeFragment owner) {
        return owner.newsTitle01;
    }

    public static TextView getNewsTitle02(HomeFragment owner) {
        return owner.newsTitle02;
    }

    public static TextView getNewsTitle03(HomeFragment owner) {
        return owner.newsTitle03;
    }

    public static TextView getNewsType01(HomeFragment owner) {
        return owner.newsType01;
    }

    public static TextView getNewsType02(HomeFragment owner) {
        return owner.newsType02;
    }

    public static TextView getNewsType03(HomeFragment owner) {
        return owner.newsType03;
    }

    public static int getPageIndex(HomeFragment owner) {
        return owner.pageIndex;
    }

    public static int getTaskIndex(HomeFragment owner) {
        return owner.taskIndex;
    }

    public static List<ToDoTaskVo> getTodoTasks(HomeFragment owner) {
        return owner.todoTasks;
    }

    public static LinearLayout getTopicLayout(HomeFragment owner) {
        return owner.topicLayout;
    }

    public static View getTopicMoreView(HomeFragment owner) {
        return owner.topicMoreView;
    }

    public static void setTaskIndex(HomeFragment owner, int value) {
        owner.taskIndex = value;
    }

    /* 以下供首页各回调调用 */

    public static void bindCourseList(HomeFragment owner, List<CourseItemBean> list) {
        owner.appendCourseItems(list);
    }

    public static void doFinishRefresh(HomeFragment owner) {
        owner.finishRefresh();
    }

    /**
     * Every Context getter in this class returns the same inherited context field; the different
     * names do not select different contexts.
     */
    public static Context getActivityContext(HomeFragment owner) {
        return owner.context;
    }

    public static Context getAppContext(HomeFragment owner) {
        return owner.context;
    }

    public static Context getAppContextTwo(HomeFragment owner) {
        return owner.context;
    }

    public static Context getAppContextFour(HomeFragment owner) {
        return owner.context;
    }

    public Context getDialogContext() {
        return context;
    }

    public static AutoTextView getAutoTextView(HomeFragment owner) {
        return owner.taskTextView;
    }

    public static LiveSimpleVo getLiveInfo(HomeFragment owner) {
        return owner.liveVo;
    }

    public static void setLiveInfo(HomeFragment owner, LiveSimpleVo liveVo) {
        owner.liveVo = liveVo;
    }

    public static void refreshLiveCard(HomeFragment owner) {
        owner.bindLiveInfo();
    }

    /**
     * 待办标题轮播到下一条
     */
    public static void nextTaskIndex(HomeFragment owner) {
        owner.taskIndex++;
    }

    /**
     * 课程列表回到第一页
     */
    public static void reloadPage(HomeFragment owner) {
        // Only pageIndex changes. courseItems and the load-more state stay as they are.
        owner.pageIndex = 1;
    }

    /**
     * The show error helpers all forward to showMessage and differ only in name.
     */
    public static void showActiveError(HomeFragment owner, String message) {
        owner.showMessage(message);
    }

    public static void showCourseError(HomeFragment owner, String message) {
        owner.showMessage(message);
    }

    public static void showInformationError(HomeFragment owner, String message) {
        owner.showMessage(message);
    }

    public static void showLiveError(HomeFragment owner, String message) {
        owner.showMessage(message);
    }

    public static void showTopicalError(HomeFragment owner, String message) {
        owner.showMessage(message);
    }

    public void showReportError(String message) {
        showMessage(message);
    }

    /**
     * 年度报告入口图标
     */
    public ImageView getAnnualReportIcon() {
        return annualReportIcon;
    }

    public boolean isTopButtonShown() {
        return topButtonShown;
    }

    public void setTopButtonShown(boolean shown) {
        topButtonShown = shown;
    }

    public View getTopButton() {
        return topButton;
    }

    public Timer getBannerTimer() {
        return bannerTimer;
    }

    public ObjectAnimator getTopButtonFadeIn() {
        return topButtonFadeIn;
    }

    public Context getAppContextThree() {
        return context;
    }

    public Context getBannerContext() {
        return context;
    }

    public Context getCourseContext() {
        return context;
    }

    public Context getCourseListContext() {
        return context;
    }

    public Context getIntentContext() {
        return context;
    }

    public Context getLiveContext() {
        return context;
    }

    public Context getLiveListContext() {
        return context;
    }

    public Context getNewsContext() {
        return context;
    }

    public Context getNewsContextTwo() {
        return context;
    }

    public Context getProjectContext() {
        return context;
    }

    public Context getTaskContext() {
        return context;
    }

    public Context getTaskContextTwo() {
        return context;
    }

    public Context getViewContext() {
        return context;
    }

    /**
     * 请求结束，关闭加载框
     */
    public void hideLiveLoadingAfterFailure() {
        // Every hide loading method closes the same base-class progress dialog. Any one of them
        // therefore also ends a dialog opened for a different request.
        dismissProgressDialog();
    }

    /**
     * 请求结束，关闭加载框
     */
    public void hideActiveLoadingAfterFailure() {
        dismissProgressDialog();
    }

    /**
     * 请求结束，关闭加载框
     */
    public void hideExamLoading() {
        dismissProgressDialog();
    }

    /**
     * 请求结束，关闭加载框
     */
    public void hideExamLoadingAfterFailure() {
        dismissProgressDialog();
    }

    /**
     * 请求结束，关闭加载框
     */
    public void hideWebViewLoading() {
        dismissProgressDialog();
    }

    /**
     * 请求结束，关闭加载框
     */
    public void hideWebViewLoadingAfterFailure() {
        dismissProgressDialog();
    }

    /**
     * 请求结束，关闭加载框
     */
    public void hideActiveLoading() {
        dismissProgressDialog();
    }

    /**
     * 请求结束，关闭加载框
     */
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Like the static error helpers above, these message methods forward straight to showMessage.
     */
    public void showError(String message) {
        showMessage(message);
    }

    public void showExamError(String message) {
        showMessage(message);
    }

    public void showTaskMessage(String message) {
        showMessage(message);
    }

    public void showWebViewMessage(String message) {
        showMessage(message);
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    public ObjectAnimator getTopButtonFadeOut() {
        return topButtonFadeOut;
    }

    /**
     * Instance entry to the shared 30-second throttle in isThrottle. A passing call also resets
     * the window for every instance.
     */
    public boolean isThrottled() {
        return isThrottle();
    }

    /**
     * Moves to the next page without requesting it. loadMoreCourses then fetches whatever page
     * this leaves in pageIndex.
     */
    public void incrementPageIndex() {
        pageIndex++;
    }

    public void setCurrentPage(int page) {
        pageIndex = page;
    }

    /**
     * 加载下一页课程
     */
    public void loadMoreCourses() {
        // Requests pageIndex as it stands. Calling it without first advancing pageIndex fetches
        // the same page again and appends it.
        loadCourseList();
    }

    /**
     * 下拉刷新：重新加载首页各栏目
     */
    public void reloadSections() {
        // Re-runs every section through loadHomeSections. This method resets neither pageIndex nor
        // courseItems.
        loadHomeSections();
    }

    /**
     * 待办标题轮播的位置
     */
    public void setTaskIndex(int index) {
        // Same effect as the static setTaskIndex, and likewise unbounded.
        taskIndex = index;
    }

    public List<ToDoTaskVo> getTodoTasks() {
        return todoTasks;
    }

    public void setTodoTasks(List<ToDoTaskVo> tasks) {
        todoTasks = tasks;
    }

    /**
     * Instance forms of bindTaskList and finishRefresh. bindTasks carries the same non-null
     * requirement on tasks.
     */
    public void bindTasks(List<ToDoTaskVo> tasks) {
        bindTaskList(tasks);
    }

    public void doFinishRefresh() {
        finishRefresh();
    }

    /**
     * Static forwarders for the news, banner and topic binders. Each carries the same
     * preconditions as its instance method, such as non-null vos for bindBanners.
     */
    public static void bindInformationItem(HomeFragment owner, InformationVo informationVo, View convertView,
                                           TextView itemTitle, TextView itemType, TextView itemTime) {
        owner.bindInformationItem(informationVo, convertView, itemTitle, itemType, itemTime);
    }

    public static void bindBanners(HomeFragment owner, List<ActiveVo> vos) {
        owner.bindBanners(vos);
    }

    public static void bindTopicalCards(HomeFragment owner, List<NewTopicalVo> data, int count) {
        owner.bindTopicalCards(data, count);
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
