/*
 * Builds the message-centre screen in code: a column of entry rows, each with a small red dot,
 * above a RefreshListView that takes the remaining height. The dots for task, class, work, live
 * and the other notices are recomputed from RedPointManager in refreshBadges whenever data loads
 * or a red-point event arrives. The entry listeners get at the fragment's views, context and
 * counters through the static accessors at the bottom. The class and work rows are handled inline:
 * they hide their own dot before opening their activity.
 */
package app.notice.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.base.BaseFragment3;
import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;

import java.util.List;

/**
 * The message centre page: one entry per kind of notice (comments, likes, mentions, awards, task,
 * class, work, live and the other notices), each with a red dot while it has unread notices; tapping an entry
 * clears its dot and opens that kind's list. Its views are built in code.
 */
public class NoticeCenterFragment extends BaseFragment3 {

    /**
     * The header sections shown, one letter each: B task, C class, D work, E live, F activity
     * notices.
     */
    public String topNoticeItem = "BCDEF";
    /**
     * Written only through setPageIndex.
     */
    public int pageIndex;
    /**
     * Read through getPendingRequests and set back to 0 by resetNoticeList.
     */
    public int pendingRequests;

    /**
     * Null until buildViews runs, like every view field below.
     */
    public RefreshListView listView;
    /**
     * Holds the entry rows in the order addEntry is called; it must exist before the first
     * addEntry call.
     */
    public LinearLayout entryLayout;
    /**
     * Each badge field is the red dot that addEntry returned for its row, not the row itself.
     */
    public View badgeComment;
    public View badgePraise;
    public View badgeMention;
    public View badgeAward;
    public View badgeTask;
    public View badgeClass;
    public View badgeWork;
    public View badgeLive;
    public View badgeMore;

    /**
     * onCreateView below builds the views itself and never reads this value.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built once per fragment instance and returned again when the view is
        // recreated, so initView, and with it the event-bus registration, also runs only once.
        if (rootView == null) {
            rootView = buildViews(inflater.getContext());
            initView();
        }
        return rootView;
    }

    private View buildViews(Context context) {
        // The order of steps matters: entryLayout is created and added before any addEntry call,
        // because addEntry appends to it.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        entryLayout = new LinearLayout(context);
        entryLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(entryLayout);
        badgeComment = addEntry(context, R.string.notice_type_activity_002, new OpenNoticeType0Listener(this));
        badgePraise = addEntry(context, R.string.notice_type_activity_003, new OpenNoticeType1Listener(this));
        badgeMention = addEntry(context, R.string.notice_type_activity_004, new OpenNoticeType2Listener(this));
        badgeAward = addEntry(context, R.string.notice_type_activity_005, new OpenNoticeType3Listener(this));
        // The first five rows get listener classes that are handed this fragment; they reach the
        // badge and context through the static accessors below.
        badgeTask = addEntry(context, R.string.task_notice_activity_001, new OpenTaskNoticeListener(this));
        // The lambda reads the badgeClass field only when the row is clicked, which is after
        // addEntry has returned and the field is set.
        badgeClass = addEntry(context, R.string.class_notice_activity_001, v -> {
            badgeClass.setVisibility(View.GONE);
            ClassNoticeActivity.start(getContext());
        });
        badgeWork = addEntry(context, R.string.home_message_fragment_001, v -> {
            badgeWork.setVisibility(View.GONE);
            WorkNoticeActivity.start(getContext());
        });
        badgeLive = addEntry(context, R.string.live_notice_activity_001, new OpenLiveNoticeListener(this));
        badgeMore = addEntry(context, R.string.more_notice_activity_001, new OpenMoreNoticeListener(this));
        listView = new RefreshListView(context);
        // Height 0 with weight 1 lets the list fill whatever height the entry rows leave.
        listView.setRefreshListener(new NoticeTypeRefreshListener(this));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /**
     * Adds one entry row and gives back its red dot.
     */
    private View addEntry(Context context, int titleRes, View.OnClickListener listener) {
        // Weight 1 on the title pushes the dot to the right end of the row.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(titleRes);
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        View badge = new View(context);
        badge.setBackgroundColor(0xFFFF3B30);
        // Every dot starts hidden; only refreshBadges, hideAllHeaders and the click handlers
        // change it later.
        badge.setVisibility(View.GONE);
        // The 16 by 16 size is in raw pixels, not dp.
        row.addView(badge, new LinearLayout.LayoutParams(16, 16));
        row.setOnClickListener(listener);
        entryLayout.addView(row);
        return badge;
    }

    @Override
    public void initView() {
        // Registration lets the onEventMainThread handlers below receive red-point events; each
        // one only recomputes the dots.
        registerEventBus();
    }

    @Override
    public void loadData() {
        refreshBadges();
    }

    public void onEventMainThread(RedPointListVo event) {
        refreshBadges();
    }

    public void onEventMainThread(RedPointBundle event) {
        refreshBadges();
    }

    /**
     * Shows the dot of the task, class, work and live entries while there are unread notices of those kinds,
     * and the one of the other notices while any other notice is unread.
     */
    public final void refreshBadges() {
        // Before buildViews has run, the badge fields are null, so this early return avoids
        // calling setVisibility on null.
        if (rootView == null) {
            return;
        }
        List<RedPointVo> notices = RedPointManager.getMessageUsesByTopLevel(null); // the unread ones, as markNoticesRead leaves them
        boolean task = false;
        boolean live = false;
        boolean classes = false;
        boolean work = false;
        boolean other = false;
        // A null list hides all five dots.
        if (notices != null) {
            for (RedPointVo vo : notices) {
                // Each unread notice turns on one flag by its top-level type. Any type not named
                // here, including a null type, counts as other. For example, notices of types
                // TASK_NOTICE and COMMENT show the task and more dots and hide the live, class and
                // work dots.
                if ("TASK_NOTICE".equals(vo.getTopLevelType())) {
                    task = true;
                } else if ("LIVE_NOTICE".equals(vo.getTopLevelType())) {
                    live = true;
                } else if ("CLASS_NOTICE".equals(vo.getTopLevelType())) {
                    classes = true;
                } else if ("WORK_NOTICE".equals(vo.getTopLevelType())) {
                    work = true;
                } else {
                    other = true;
                }
            }
        }
        // Only these five dots are set here; the comment, praise, mention and award dots are never
        // changed by this method.
        badgeTask.setVisibility(task ? View.VISIBLE : View.GONE);
        badgeLive.setVisibility(live ? View.VISIBLE : View.GONE);
        badgeClass.setVisibility(classes ? View.VISIBLE : View.GONE);
        badgeWork.setVisibility(work ? View.VISIBLE : View.GONE);
        badgeMore.setVisibility(other ? View.VISIBLE : View.GONE);
    }

    // Accessors used by the entry listeners.
    public static View getBadgeView0(NoticeCenterFragment owner) {
        // All these accessors return the field as it is now, so they return null if called before
        // buildViews.
        return owner.badgeComment;
    }

    public static View getBadgeView1(NoticeCenterFragment owner) {
        return owner.badgePraise;
    }

    public static View getBadgeView2(NoticeCenterFragment owner) {
        return owner.badgeMention;
    }

    public static View getBadgeView3(NoticeCenterFragment owner) {
        return owner.badgeAward;
    }

    public static View getBadgeLive(NoticeCenterFragment owner) {
        return owner.badgeLive;
    }

    /**
     * Returns the task dot.
     */
    public static View iconReward(NoticeCenterFragment owner) {
        return owner.badgeTask;
    }

    /**
     * Returns the dot of the other-notices row.
     */
    public static View topPraiseItem(NoticeCenterFragment owner) {
        return owner.badgeMore;
    }

    /**
     * Returns the same award dot as getBadgeView3.
     */
    public static View topRewardItem(NoticeCenterFragment owner) {
        return owner.badgeAward;
    }

    /**
     * Every context accessor returns getContext(), which is null while the fragment is not
     * attached.
     */
    public static Context getTypeContext0(NoticeCenterFragment owner) {
        return owner.getContext();
    }

    public static Context headerView(NoticeCenterFragment owner) {
        return owner.getContext();
    }

    public static Context getTypeContext2(NoticeCenterFragment owner) {
        return owner.getContext();
    }

    public static Context getTypeContext3(NoticeCenterFragment owner) {
        return owner.getContext();
    }

    public static Context iconNotice(NoticeCenterFragment owner) {
        return owner.getContext();
    }

    public static Context getContextLive(NoticeCenterFragment owner) {
        return owner.getContext();
    }

    public static Context getContextForMore(NoticeCenterFragment owner) {
        return owner.getContext();
    }

    public static String topNoticeItem(NoticeCenterFragment owner) {
        return owner.topNoticeItem;
    }

    public static void setPageIndex(NoticeCenterFragment owner, int value) {
        owner.pageIndex = value;
    }

    public static int getPendingRequests(NoticeCenterFragment owner) {
        return owner.pendingRequests;
    }

    /**
     * Only sets pendingRequests to 0; the list view and the dots are left as they are.
     */
    public static void resetNoticeList(NoticeCenterFragment owner) {
        owner.pendingRequests = 0;
    }

    /**
     * Hides the same five dots that refreshBadges controls, so the next refresh can show them
     * again.
     */
    public static void hideAllHeaders(NoticeCenterFragment owner) {
        owner.badgeTask.setVisibility(View.GONE);
        owner.badgeLive.setVisibility(View.GONE);
        owner.badgeClass.setVisibility(View.GONE);
        owner.badgeWork.setVisibility(View.GONE);
        owner.badgeMore.setVisibility(View.GONE);
    }

    /** Task notices section ('B'). */
    public static void headContainer(NoticeCenterFragment owner) {
        // Each of these section methods recomputes all five dots, not just its own section.
        owner.refreshBadges();
    }

    /** Class notices section ('C'). */
    public static void headClassLayout(NoticeCenterFragment owner) {
        owner.refreshBadges();
    }

    /** Work notices section ('D'). */
    public static void headWorkContent(NoticeCenterFragment owner) {
        owner.refreshBadges();
    }

    /** Live notices section ('E'). */
    public static void hasWorkHeader(NoticeCenterFragment owner) {
        owner.refreshBadges();
    }

    /** Activity notices section ('F'). */
    public static void hasActivityHeader(NoticeCenterFragment owner) {
        owner.refreshBadges();
    }

    public static void hasClassHeader(NoticeCenterFragment owner) {
        owner.refreshBadges();
    }

    /**
     * Returns the list view under the entry rows.
     */
    public static RefreshListView hasTaskHeader(NoticeCenterFragment owner) {
        return owner.listView;
    }
}
