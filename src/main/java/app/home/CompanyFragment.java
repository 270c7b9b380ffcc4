/*
 * Builds the company home page from a preference string in which each 'A', 'B' or 'C' adds a task,
 * class or information page, in string order, together with its tab title and letter. codeList
 * keeps the letter for each page index, so updateTabBadges and selectTab find pages by letter. The
 * event bus is registered in initView and unregistered in onDestroy, and red-point events refresh
 * the tab badges. CompanyTabListener calls selectTab when the user changes tabs.
 */
package app.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassSearchActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsReporter;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.preferences.ModulePrefs;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.classes.fragment.ClassFragment;
import app.enterprise.information.InformationFragment;
import app.enterprise.todo.TaskTabFragment;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.navigation.RedPointManager;

/**
 * 
 * 个人企业页
 *
 */
public class CompanyFragment extends BaseFragment3 implements View.OnClickListener {
    public View                     layoutRoot;
    public ViewPager                viewPager;
    public V4_TabSelectorView_First tab;
    public ImageView                searchImg;
    /**
     * Set to the position of 'B' in the preference string, which matches its page index only when
     * every earlier letter is A, B or C; -1 means no class tab.
     */
    public int                      classTabIndex = -1;

    /** 注意，此处的索引一定要与page的索引一致 ***/
    public List<String>             codeList      = new ArrayList<String>();
    /**
     * Null until loadData runs, and selectTab and onFirstVisible read it.
     */
    public List<BaseFragment3>      pageList;

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        layoutRoot = findView(R.id.mLayoutRoot);
        tab = (V4_TabSelectorView_First) findView(R.id.mTab);
        searchImg = (ImageView) findView(R.id.mIvSearch);
        viewPager = (ViewPager) findView(R.id.mViewPager);

        searchImg.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_company_fragment;
    }

    @Override
    public void loadData() {
        showProgressDialog();
        ThemeUtils.applyBackground(findView(R.id.mLayoutTab));
        pageList = new ArrayList<BaseFragment3>();
        List<String> titleList = new ArrayList<String>();
        
        // Example: the string "CAB" gives pages Information, Task and Class, sets codeList to [C,
        // A, B] and sets classTabIndex to 2. Other letters add nothing, and an empty string leaves
        // the pager with no pages.
        String enableTags = ModulePrefs.getString4("V4M041", "");
        if (!TextUtils.isEmpty(enableTags)) {
            for (int i = 0; i < enableTags.length(); i++) {
                if ('A' == enableTags.charAt(i)) {
                    pageList.add(new TaskTabFragment());
                    titleList.add(ModulePrefs.getString4("V4M042", getString(R.string.home_company_fragment_001)));
                    codeList.add("A");
                } else if ('B' == enableTags.charAt(i)) {
                    pageList.add(new ClassFragment());
                    titleList.add(ModulePrefs.getString4("V4M043", getString(R.string.home_company_fragment_002)));
                    classTabIndex = i;
                    codeList.add("B");
                } else if ('C' == enableTags.charAt(i)) {
                    pageList.add(new InformationFragment());
                    titleList.add(ModulePrefs.getString4("V4M044", getString(R.string.home_company_fragment_003)));
                    codeList.add("C");
                }
            }
        }
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), pageList);
        // A limit equal to the page count keeps every page alive while the user swipes.
        viewPager.setOffscreenPageLimit(pageList.size());
        viewPager.setAdapter(adapter);
        tab.setTabs(titleList, viewPager, new CompanyTabListener(this));  
        //班级
        searchImg.setVisibility(classTabIndex == 0 ? View.VISIBLE : View.GONE); 
        
        dismissProgressDialog();
        layoutRoot.setVisibility(View.VISIBLE);
        // Badges are computed first, then selectTab(0) hides the first tab's badge and clears its
        // cached notices.
        updateTabBadges();
        selectTab(0);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Passes onFirstVisible on to the checked page only, and skips it when loadData has not
        // built the pages yet.
        if (null != pageList && null != tab) {
            int position = tab.getCurrentCheckIndex();
            if (position >= 0 && position < pageList.size()) {
                pageList.get(position).onFirstVisible();
            }
        }
    }

    /**
     * Shows the dot on the task or class tab whenever RedPointManager returns at least one notice
     * for that tab's mask. Missing tabs are skipped because indexOf returns -1.
     */
    public final void updateTabBadges() {
        if (codeList.indexOf("A") > -1) {
            tab.setIndicatorVisible(codeList.indexOf("A"), RedPointManager.getNoticesByMask(32768L).size() > 0);
        }
        if (codeList.indexOf("B") > -1) {
            tab.setIndicatorVisible(codeList.indexOf("B"), RedPointManager.getNoticesByMask(2048L).size() > 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mIvSearch) {
            //班级-搜索
            AnalyticsReporter.reportEvent(getContext(), "班级_搜索"); 
            startActivity(new Intent(getContext(), ClassSearchActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RedPointListVo event) {
        if (null != event) {
            // Events with an empty red-point list do not trigger a badge refresh.
            if (!CommonUtils.isCollectionEmpty(event.getRedPoints())) {
                updateTabBadges();
            }
        }
    }

    public void onEventMainThread(RedPointBundle event) {
        if (null != event) {
            // Only a count of exactly 1 refreshes the badges. selectTab itself posts a
            // RedPointBundle built with 1.
            int unread = event.getUnreadCount();
            if (unread == 1) {
                updateTabBadges();
            }
        }
    }

    /**
     * 选中某一个tab<br>
     * @param index tab的索引
     */
    public final void selectTab(int index) {
        // Out-of-range indexes are ignored, including 0 when no pages were built.
        if (index < 0 || index > pageList.size() - 1) {
            return;
        }
        
        // The dot is hidden before the cached notices are cleared and the RedPointBundle is
        // posted.
        tab.setIndicatorVisible(index, false);
        String code = codeList.get(index);
        // Only the task and class tabs have notices to clear; the information tab only hides its
        // dot.
        switch (code) {
            case "A":
                //任务通知清除缓存
            	RedPointManager.clearMaskBySecondLevel(32777L, new String[]{"TASK_NEWS_NOTICE", "TASK_PASS_STU_NOTICE"});
            	EventBus.getDefault().post(new RedPointBundle(1, null));
                break;
            case "B":
                //班级通知清除缓存
            	RedPointManager.clearMaskBySecondLevel(2057L, new String[]{"CLASS_CAN_APPLY_NOTICE",
            			"CLASS_JOIN_MEMBER_NOTICE", "CLASS_AUTH_1_NOTICE", "CLASS_NOTICE_NOTICE"});
            	EventBus.getDefault().post(new RedPointBundle(1, null));
                break;
            default:
                break;
        }
    }

}
