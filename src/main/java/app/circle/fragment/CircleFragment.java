/*
 * Shows a group's discussion topics in three tabs (essence, hot, newest) below a header that holds
 * an encyclopedia class pager and a second tab bar. loadData registers for events and calls
 * loadClasses. ClassListCallback then fills classList, builds the pager through showEncyclopedias
 * and calls loadCurrentTab, which picks one of three ApiClient requests by tabIndex. Each subject
 * callback writes into the shared subjects list that the DiscussAdapter displays, then calls
 * refreshListUi. pageIndex is shared state: refresh, tab switches and events set it to 1,
 * load-more raises it, and a failed later page lowers it again.
 */
package app.circle.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseFragment3;
import app.circle.adapter.DiscussAdapter;
import app.modules.circle.event.CircleRefreshEvent;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussClassMiniVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionMinVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import java.util.ArrayList;
import java.util.List;

/**
 * 精华、热门、最新帖
 */
public class CircleFragment extends BaseFragment3 {

    /**
     * Bound through the BindView annotation; initView dereferences it, so binding must already
     * have happened.
     */
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * Overlay holding floatTabSelector. CircleScrollListener shows it once the header tab bar
     * scrolls away, and refreshListUi uses its height as the top offset for the first row.
     */
    @BindView(id = R.id.mFloatLayout)
    public LinearLayout floatLayout;
    @BindView(id = R.id.mFloatTabSelectorView)
    public V4_TabSelectorView_Second floatTabSelector;

    /**
     * Inflated in initView without a parent and added as the list header; its top, together with
     * headerTabSelector's top, decides whether the floating bar shows.
     */
    public View headerView;
    public LinearLayout encyclopediaLayout;        // 百科
    public TextView allEncyclopediaText;           // 全部百科
    public TextView encyclopediaTitle;             // 百科标题
    public ViewPager encyclopediaPager;            // 百科分页显示
    public V4_TabSelectorView_Second headerTabSelector;
    /**
     * Null until the first class response; ClassListCallback replaces it on every response and
     * swaps null for an empty list. The pager adapter holds this same reference.
     */
    public List<DiscussClassMiniVo> classList;         // 分类列表
    
    /**
     * Created in initView over subjects. The callbacks change subjects in place with clear and
     * addAll rather than assigning a new list.
     */
    public DiscussAdapter adapter;
    /**
     * Replaced by the "groupId" argument when arguments exist; showEncyclopedias compares it with
     * "0" to choose the section title.
     */
    public String groupId = "0";
    public int tabIndex = 0;       // 选中的TAB下标，默认精华（0精华 1热门 2最新）
    /**
     * One-based; the subject callbacks read it again when a response arrives to decide between
     * replacing and appending rows.
     */
    public int pageIndex = 1;      // 当前页码
    public int pageSize = 20;      // 每页数量

    /**
     * One inflated page per class, in the same order as classList; rebuilt on every
     * showEncyclopedias call.
     */
    public List<View> pagerViews = new ArrayList<>();

    public List<DiscussSubject2MiniVo> subjects = new ArrayList<>();

    /**
     * Set last in initView. Both tab listeners ignore selections until then, because selectTab
     * reaches the adapter and selector views that initView creates.
     */
    public boolean initialized = false;    // 记录视图初始化行为
    /**
     * Set in loadData; the two event handlers reload nothing while it is false.
     */
    public boolean visible = false;        // 是否可见

    @Override
    public int getLayoutId() {
        return R.layout.circle_tab_fragment;
    }

    /**
     * Lets the inner pager adapter use findViewIn. The result is cast to whatever type the caller
     * expects, so a wrong id or view type fails at the call site with a ClassCastException.
     */
    public <E extends View> E findChildView(View parentView, int id) {
        return findViewIn(parentView, id);
    }

    @Override
    public void initView() {
        // Without arguments, groupId keeps its default "0".
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
        }

        headerView = LayoutInflater.from(context).inflate(R.layout.circle_tab_fragment_header, null);
        encyclopediaLayout = (LinearLayout) findChildView(headerView, R.id.mLayoutEncyclopedia);
        encyclopediaPager = (ViewPager) findChildView(headerView, R.id.mViewPagerEncyclopedia);
        encyclopediaTitle = (TextView) findChildView(headerView, R.id.mTvEncyclopediaTitle);
        allEncyclopediaText = (TextView) findChildView(headerView, R.id.mTvAllEncyclopedia);
        headerTabSelector = (V4_TabSelectorView_Second) findChildView(headerView, R.id.mV4_TabSelectorView_Second);

        listView.addHeaderView(headerView);
        // The adapter and the three subject callbacks share the subjects list.
        adapter = new DiscussAdapter(context, subjects);

        listView.setEmptyView(3);
        listView.setAdapter(adapter);
        // A pull refresh reloads the classes first and then the current tab; load-more only
        // advances the page of the current tab.
        listView.setRefreshListener(new CircleRefreshListener(this));
        listView.setOnScrollListener(new CircleScrollListener(this));

        // 初始化TAB
        String[] tabs = {getString(R.string.home_circle_fragment_004),
                getString(R.string.home_circle_fragment_005),
                getString(R.string.home_circle_fragment_006)};

        // Both selectors get the same three labels. Each listener mirrors a selection onto the
        // other selector with selectTab(index, false) and then calls this fragment's selectTab.
        floatTabSelector.setTabs(tabs, null, new FloatTabListener(this));
        headerTabSelector.setTabs(tabs, null, new HeaderTabListener(this));

        // Set only after every view and listener above exists.
        initialized = true;
    }

    public void onFirstResume() {
    }

    @Override
    public void onFirstVisible() {
        // Also called by both event handlers and by tab reselection, so the list is moved with
        // CommonUtils.scrollListToBottom every time, not just on first display.
        super.onFirstVisible();
        if (listView != null) {
            CommonUtils.scrollListToBottom(listView);
        }
    }

    @Override
    public void loadData() {
        // Set before the class request is sent, so events that arrive while the first load is
        // running already trigger a reload.
        visible = true;
        // 注册事件
        registerEventBus();
        // Dismissed later by refreshListUi from a subject callback, or by ClassListCallback when
        // the class request fails.
        showProgressDialog();
        // 加载分类
        loadClasses();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Releases the adapter's audio when the fragment is destroyed; pauseAudio elsewhere
            // only pauses it.
            adapter.releaseAudio();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SendEvent event) {
        if (event == null) {
            return;
        }
        // 不可见时不处理
        if (visible) {
            // Reloads page 1 of the current tab without showing the progress dialog; the class
            // pager is not requested again.
            onFirstVisible();
            pageIndex = 1;
            loadCurrentTab();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CircleRefreshEvent event) {
        if (event == null) {
            return;
        }
        // 不可见时不处理
        if (visible) {
            // Does the same as the SendEvent handler: reposition the list, go back to page 1 and
            // reload the current tab.
            onFirstVisible();
            pageIndex = 1;
            loadCurrentTab();
        }
    }

    /**
     * 选中那个TAB
     */
    public final void selectTab(int tabIndex) {
        // Choosing the tab that is already selected returns without a reload; reselection is
        // handled by the listeners' onTabReselected.
        if (this.tabIndex != tabIndex) {
            this.tabIndex = tabIndex;
        } else {
            return;
        }
        // 切换页面重新回到第一页
        pageIndex = 1;
        // 如果当前有语音正在播放，则停止播放
        if (adapter != null) {
            // Stops playback from the previous tab before its rows are replaced.
            adapter.pauseAudio();
        }
        showProgressDialog();
        loadCurrentTab();
    }

    /**
     * 加载精华帖子列表
     */
    public final void loadEssenceSubjects() {
        // The callback reads owner.pageIndex again when the response arrives, not the value sent
        // here.
        addTask(ApiClient.getEssenceSubjects(groupId, pageIndex, pageSize, new EssenceSubjectCallback(this)));
    }

    /**
     * 加载热门帖子列表
     */
    public final void loadHotSubjects() {
        addTask(ApiClient.getHotSubjects(groupId, pageIndex, pageSize, new HotSubjectCallback(this)));
    }

    /**
     * 加载最新帖子列表
     */
    public final void loadNewSubjects() {
        addTask(ApiClient.getNewSubjects(groupId, pageIndex, pageSize, new NewSubjectCallback(this)));
    }

    public final void loadCurrentTab() {
        // Shown again on every load, whichever tab is chosen.
        headerTabSelector.setVisibility(View.VISIBLE);
        switch (tabIndex) {
            case 0: // 精华
                // The hot tab (index 1) is the one case that calls setShowTop(true). Any tabIndex
                // outside 0–2 sends no request.
                adapter.setShowTop(false);
                loadEssenceSubjects();
                break;

            case 1: // 热门
                adapter.setShowTop(true);
                loadHotSubjects();
                break;

            case 2: // 最新
                adapter.setShowTop(false);
                loadNewSubjects();
                break;

            default:
                break;
        }
    }

    /**
     * 加载百科分类
     */
    public final void loadClasses() {
        // ClassListCallback calls loadCurrentTab after both success and failure, so the subject
        // list loads after the classes either way.
        addTask(ApiClient.getEncyclopediaClasses(groupId, 3,
                new ClassListCallback(this)));
    }

    /**
     * 显示百科内容
     */
    public final void showEncyclopedias() {
        // 如果没有数据隐藏百科栏位
        if (CommonUtils.isCollectionEmpty(classList)) {
            // Returns before pagerViews is cleared, so a previous pager stays attached but hidden.
            encyclopediaLayout.setVisibility(View.GONE);
            return;
        }
        // Discards the previous pages so that page i always belongs to classList index i.
        pagerViews.clear();
        for (int i = 0; i < classList.size(); i++) {
            View pagerView = LayoutInflater.from(context).inflate(R.layout.circle_home_encyclopedia_item, null);
            pagerViews.add(pagerView);
        }
        // The right margin is 45dp for more than one class and 15dp for a single class. The cast
        // means the pager's parent in the header layout must be a LinearLayout.
        if (classList.size() > 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) encyclopediaPager.getLayoutParams();
            lp.setMargins(0, 0, CommonUtils.dpToPx(context, 45.0F), 0);
            encyclopediaPager.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) encyclopediaPager.getLayoutParams();
            lp.setMargins(0, 0, CommonUtils.dpToPx(context, 15.0F), 0);
            encyclopediaPager.setLayoutParams(lp);
        }
        // 初始化适配器
        EncyclopediaPagerAdapter pagerAdapter = new EncyclopediaPagerAdapter(context, pagerViews, classList);
        // A new adapter is built on each call, so stale pages from an earlier class list are never
        // reused.
        encyclopediaPager.setAdapter(pagerAdapter);
        // Keeps every page alive. For example, with 4 classes the limit is 4 per side, and no page
        // is more than 3 away.
        encyclopediaPager.setOffscreenPageLimit(classList.size());
        // The overridden notifyDataSetChanged also runs bindItems, which fills the titles and
        // click listeners of each page.
        pagerAdapter.notifyDataSetChanged();
        // 设置百科标题
        if (groupId.equals("0")) {
            // Group "0" takes the first title string; any other group takes the second.
            encyclopediaTitle.setText(R.string.home_circle_fragment_007);
        } else {
            encyclopediaTitle.setText(R.string.home_circle_fragment_010);
        }
        // 查看全部百科
        allEncyclopediaText.setOnClickListener(new EncyclopediaClickListener(this));
        // Made visible only after the pages are bound.
        encyclopediaLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新列表页
     */
    public final void refreshListUi() {
        // Called by every subject callback on both success and failure, so the dialog and the
        // refresh and load-more indicators end whichever way the request went.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
        // Only for a first page while the floating bar shows. The first data row (position equal
        // to the header count) is placed just below the bar. For example, with 1 header and a bar
        // 48px high, row 1 is set 48px from the top.
        if (floatLayout.getVisibility() == View.VISIBLE && pageIndex == 1) {
            listView.setSelectionFromTop(listView.getHeaderViewsCount(), floatLayout.getHeight());
        }
    }

    /**
     * Pauses audio only; unlike onDestroy it keeps the player.
     */
    public void onFirstResume2() {
        if (adapter != null) {
            adapter.pauseAudio();
        }
    }

    /**
     * 百科分页适配器
     */
    class EncyclopediaPagerAdapter extends PagerAdapter {

        /**
         * views and classes are the fragment's pagerViews and classList references, aligned by
         * index.
         */
        public Context context;
        public List<View> views;
        public List<DiscussClassMiniVo> classes;

        public EncyclopediaPagerAdapter(Context context, List<View> views, List<DiscussClassMiniVo> classes) {
            this.context = context;
            this.views = views;
            this.classes = classes;
        }

        /**
         * 所属的页面
         */
        CircleFragment getFragment() {
            // Lets listeners in other classes, such as ClassClickListener, read the fragment's
            // groupId at click time.
            return CircleFragment.this;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so identity is the match.
            return view == object;
        }

        @Override
        public int getCount() {
            // The page count follows classes; views must hold at least as many entries, and
            // showEncyclopedias inflates exactly one per class.
            return classes == null ? 0 : classes.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A position outside the cached views is ignored instead of throwing.
            if (position >= 0 && position < views.size()) {
                container.removeView(views.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the cached page and returns that same view as its key for isViewFromObject.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            // The base notification runs first, then the pages are refilled from classes.
            super.notifyDataSetChanged();
            bindItems();
        }

        public final void bindItems() {
            // Binds every page, not only the visible ones, because all pages are kept alive.
            for (int i = 0; i < classes.size(); i++) {
                // 获取页面
                View view = views.get(i);
                DiscussClassMiniVo clazz = classes.get(i);
                // 初始化控件
                RelativeLayout layoutMore = (RelativeLayout) findChildView(view, R.id.mLayoutMore);
                TextView typeText = (TextView) findChildView(view, R.id.mTvEncyclopediaType);
                TextView questionText1 = (TextView) findChildView(view, R.id.mTvQuestion1);
                LinearLayout layoutQuestion2 = (LinearLayout) findChildView(view, R.id.mLayoutQuestion2);
                TextView questionText2 = (TextView) findChildView(view, R.id.mTvQuestion2);
                LinearLayout layoutQuestion3 = (LinearLayout) findChildView(view, R.id.mLayoutQuestion3);
                TextView questionText3 = (TextView) findChildView(view, R.id.mTvQuestion3);

                // 设置分类名称
                typeText.setText(clazz.getName());

                List<DiscussQuestionMinVo> questions = clazz.getQuestionLs();
                // A class without questions hides all three question rows.
                if (CommonUtils.isCollectionEmpty(questions)) {
                    questionText1.setVisibility(View.GONE);
                    layoutQuestion2.setVisibility(View.GONE);
                    layoutQuestion3.setVisibility(View.GONE);
                } else {
                    List<View> questionLayouts = new ArrayList<>();
                    // The first row is the TextView itself, while rows 2 and 3 are containers.
                    // Visibility and clicks go on these entries, and titles go on
                    // questionTextList.
                    questionLayouts.add(questionText1);
                    questionLayouts.add(layoutQuestion2);
                    questionLayouts.add(layoutQuestion3);

                    List<TextView> questionTextList = new ArrayList<>();
                    questionTextList.add(questionText1);
                    questionTextList.add(questionText2);
                    questionTextList.add(questionText3);

                    // Shows at most three questions. For example, with 2 questions rows 1 and 2
                    // are shown and row 3 is hidden; questions beyond the third are not shown.
                    for (int j = 0; j < 3; j++) {
                        if (questions.size() > j) {
                            final DiscussQuestionMinVo question = questions.get(j);
                            questionTextList.get(j).setText(question.getTitle());
                            questionLayouts.get(j).setOnClickListener(new QuestionClickListener(this, question));
                            questionLayouts.get(j).setVisibility(View.VISIBLE);
                        } else {
                            questionLayouts.get(j).setVisibility(View.GONE);
                        }
                    }
                }

                final long classId = clazz.getClassId();
                // The class id is captured now, so each page's "more" row opens its own class.
                layoutMore.setOnClickListener(new ClassClickListener(this, classId));
            }
        }
    }
}
