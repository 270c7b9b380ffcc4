/*
 * Builds a tabbed notice screen whose tabs come from a stored string of letters: each 'A', 'B',
 * 'C' or 'D' adds one tab and its fragment, in string order, and records the page that kind landed
 * on. The caller picks a kind through the selectType extra, which onCreate reads before initView
 * so the pager opens on that kind's tab. Red dots are set first from the stored red points of the
 * four top-level types, then from each RedPointListVo posted on EventBus while the screen is
 * registered. Helper listeners read and write currentIndex, fragments and the tab view through the
 * static accessors.
 */
package com.sylefen.saas_reconfiguration.modules.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.preferences.ModulePrefs;
import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.notice.event.RedPointListVo;
import app.notice.listener.NoticeTypeFinishCallback;
import app.notice.listener.NoticeTypeTabListener;
import app.navigation.RedPointManager;
import app.notice.ui.AppreciateNoticeFragment;
import app.notice.ui.AwardNoticeFragment;
import app.notice.ui.NoticeFragment;
import app.notice.ui.MentionMeNoticeFragment;
import app.ui.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知类别页面
 */
public class NoticeTypeActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mTabSelectorView)
    public V4_TabSelectorView_Second tabSelectorView;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    /**
     * Parallel to tabTitles: entry i of each belongs to pager page i, so both are appended
     * together.
     */
    public List<BaseFragment3> fragments;
    public List<String> tabTitles;
    /**
     * Kind codes 0 to 3 mean comment, alert, praise and reward, the same order as tabTypes and the
     * letters A to D.
     */
    public int selectType = 0;       // 选择显示类型
    /**
     * Page the pager opens on. It stays 0, the first tab, when the chosen kind has no tab. It can
     * be changed through setCurrentIndex, and no red dot is shown on this page.
     */
    public int currentIndex = 0;     // 当前页签下标
    public boolean hasCommentTab = false;
    public boolean hasAlertTab = false;
    public boolean hasPraiseTab = false;
    public boolean hasRewardTab = false;
    /**
     * Each index is meaningful only when its has...Tab flag is true; otherwise it stays -1.
     */
    public int commentTabIndex = -1;
    public int alertTabIndex = -1;
    public int praiseTabIndex = -1;
    public int rewardTabIndex = -1;
    /**
     * Top-level red point types, positioned to match the kind codes 0 to 3.
     */
    public String[] tabTypes = {
            "COMMENT_NOTICE",
            "ALERT_NOTICE",
            "PRAISE_NOTICE",
            "REWARD_NOTICE"
    };

    public final void initView() {
        header.setup(getString(R.string.notice_type_activity_001), new NoticeTypeFinishCallback(this));
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        // Example: a stored value of "BAD" gives alert on page 0, comment on page 1 and reward on
        // page 2, and with selectType 0 the screen opens on page 1. Other characters are skipped.
        // A repeated letter adds a second tab, and its index replaces the first one.
        String noticeType = ModulePrefs.getString("V4M106", "");
        for (int i = 0; i < noticeType.length(); i++) {
            if ('A' == noticeType.charAt(i)) {
                hasCommentTab = true;
                tabTitles.add(getString(R.string.notice_type_activity_002));
                fragments.add(new NoticeFragment());
                // Taken right after appending, so it is this fragment's page.
                commentTabIndex = fragments.size() - 1;
                if (selectType == 0) {
                    currentIndex = commentTabIndex;
                }
            } else if ('B' == noticeType.charAt(i)) {
                hasAlertTab = true;
                tabTitles.add(getString(R.string.notice_type_activity_003));
                fragments.add(new MentionMeNoticeFragment());
                alertTabIndex = fragments.size() - 1;
                if (selectType == 1) {
                    currentIndex = alertTabIndex;
                }
            } else if ('C' == noticeType.charAt(i)) {
                hasPraiseTab = true;
                tabTitles.add(getString(R.string.notice_type_activity_004));
                fragments.add(new AppreciateNoticeFragment());
                praiseTabIndex = fragments.size() - 1;
                if (selectType == 2) {
                    currentIndex = praiseTabIndex;
                }
            } else if ('D' == noticeType.charAt(i)) {
                hasRewardTab = true;
                tabTitles.add(getString(R.string.notice_type_activity_005));
                fragments.add(new AwardNoticeFragment());
                rewardTabIndex = fragments.size() - 1;
                if (selectType == 3) {
                    currentIndex = rewardTabIndex;
                }
            }
        }
        // An empty or letter-free stored value leaves no tabs: the pager gets no adapter, no tabs
        // are set and no red dots are shown.
        if (fragments.size() < 1) {
            return;
        }
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // The tab view is bound to the same pager and starting page, so the highlighted tab and
        // the shown page agree.
        tabSelectorView.setTabs(tabTitles.toArray(new String[tabTitles.size()]), viewPager, currentIndex, new NoticeTypeTabListener(this));

        // This runs only after every tab index is known, because the dots are placed by those
        // indexes.
        selectRedPointTabs(RedPointManager.getMessageUsesByTopLevel(tabTypes));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.notice_type_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initView and paired with unregister in onDestroy, so events arrive
        // only while this screen exists.
        EventBus.getDefault().register(this);

        // Falls back to the field's initial 0 when the extra is missing; it must be set before
        // initView runs.
        selectType = getIntent().getIntExtra("selectType", selectType);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. A null event or an empty list is ignored.
     */
    public void onEventMainThread(RedPointListVo event) {
        if (null == event || CommonUtils.isCollectionEmpty(event.getRedPoints())) {
            return;
        }

        selectRedPointTabs(event.getRedPoints());
    }

    /**
     * Works in two steps for each red point. First its top-level type string becomes a kind code;
     * unknown strings give -1 and match no case. Then that kind's tab gets a dot, but only if the
     * tab exists and is not the current page. Entries with an empty type are skipped. Dots are
     * only turned on here, never off.
     */
    public final void selectRedPointTabs(List<RedPointVo> redPointList) {
        if (CommonUtils.isCollectionEmpty(redPointList)) {
            return;
        }
        for (RedPointVo redPoint : redPointList) {
            if (TextUtils.isEmpty(redPoint.getTopLevelType())) {
                continue;
            }
            String topLevelType =  redPoint.getTopLevelType();
            int type = -1;
            switch (topLevelType) {
                case "COMMENT_NOTICE":
                    type = 0;
                    break;
                case "ALERT_NOTICE":
                    type = 1;
                    break;
                case "PRAISE_NOTICE":
                    type = 2;
                    break;
                case "REWARD_NOTICE":
                    type = 3;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    if (hasCommentTab && currentIndex != commentTabIndex) {
                        tabSelectorView.setRedPointVisible(commentTabIndex, true);
                    }
                    break;
                case 1:
                    if (hasAlertTab && currentIndex != alertTabIndex) {
                        tabSelectorView.setRedPointVisible(alertTabIndex, true);
                    }
                    break;
                case 2:
                    if (hasPraiseTab && currentIndex != praiseTabIndex) {
                        tabSelectorView.setRedPointVisible(praiseTabIndex, true);
                    }
                    break;
                case 3:
                    if (hasRewardTab && currentIndex != rewardTabIndex) {
                        tabSelectorView.setRedPointVisible(rewardTabIndex, true);
                    }
                    break;
            }
        }
    }

    /**
     * selectType should be a kind code from 0 to 3; any other value leaves the first tab selected.
     */
    public static void start(Context context, int selectType) {
        Intent intent = new Intent(context, NoticeTypeActivity.class);
        intent.putExtra("selectType", selectType);
        context.startActivity(intent);
    }

    // Accessors used by the helper classes of this screen.
    public static int getCurrentIndex(NoticeTypeActivity owner) {
        return owner.currentIndex;
    }

    public static List<BaseFragment3> getFragments(NoticeTypeActivity owner) {
        return owner.fragments;
    }

    public static void setCurrentIndex(NoticeTypeActivity owner, int value) {
        owner.currentIndex = value;
    }

    public static V4_TabSelectorView_Second getTabSelectorView(NoticeTypeActivity owner) {
        return owner.tabSelectorView;
    }
}
