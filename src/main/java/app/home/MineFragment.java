/*
 * Builds the "mine" page: a user info header, up to four study shortcuts and up to fifteen menu
 * shortcuts shown in rows of three, all chosen by code strings read from ModulePrefs. loadData
 * collects the view lists, calls buildActionItems (which may call buildStudyItems), requests user
 * info through ApiClient and then refreshes the download red dot, so the lists must exist before
 * the build methods index them. User info can arrive through the static setUserInfo and
 * refreshUserInfoView helpers or a UserInfoHolder event, and bindUserInfo copies it into the
 * header. The static helpers at the end let listener classes in this package reach the fragment's
 * context, user info, dialogs and red dots.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.analytics.AnalyticsReporter;
import app.preferences.ModulePrefs;
import app.base.BaseFragment3;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.navigation.RedPointManager;
import app.study.course.CourseUtils;
import app.integral.userinfo.UserInfoHolder;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * loadData makes this root visible only after the menus are configured, and onFirstVisible
     * scrolls it.
     */
    public ScrollView          mLayoutRoot;
    public TextView            mTvLevelNo;
    public TextView            mTvLevelName;
    public ImageView           mIvAvatar;
    public TextView            mTvPoints;
    public TextView            mTvUserName;
    public TextView            mTvUserSign;
    public LinearLayout        mLayoutStudy;                     // 学习统计布局及其子view
    /**
     * Study shortcut containers in id order; index i is configured by character i of the study
     * code string, and slots at or past that string's length are hidden.
     */
    public List<View>          mStudyItemLayouts;
    /**
     * Parallel to mStudyItemLayouts, so the same index always refers to the same shortcut's icon
     * and label.
     */
    public List<ImageView>     mStudyItemIcons;
    public List<TextView>      mStudyItemTexts;
    /**
     * Row containers for the action slots; buildActionItems shows the first n/3 rows rounded up
     * for n menu codes and hides the rest.
     */
    public List<View>          mActionItemSets;                  // 5个view
    /**
     * Slot i is configured from character i of the menu code string, so that string must not be
     * longer than this list.
     */
    public List<View>          mActionItemLayouts;               // 15个布局
    /**
     * This list, mRedPointViews and mActionItemTexts are parallel to mActionItemLayouts and share
     * its indexes.
     */
    public List<ImageView>     mActionItemIcons;                 // 15个图标
    /**
     * Only the dot at mDownloadIndex is driven by refreshRedPoints; hideRedPoint can hide any of
     * them.
     */
    public List<ColorView>     mRedPointViews;                   // 15红点
    public List<TextView>      mActionItemTexts;                 // 15个文字
    /**
     * Null until info is supplied through setUserInfo or a UserInfoHolder event; bindUserInfo and
     * onClick read it.
     */
    public UserInfoVo          mUserInfo;
    /**
     * Stays -1 when no F code is configured, which makes refreshRedPoints do nothing.
     */
    public int                 mDownloadIndex = -1;              // 离线缓存item位置, 进页面时获取下载管理icon所在位置

    @Override
    public int getLayoutId() {
        return R.layout.home_mine_fragment;
    }

    /**
     * Binds only the header views; the shortcut lists are created later in loadData, so nothing
     * that runs before loadData may index them.
     */
    @Override
    public void initView() {
        mLayoutRoot = findView(R.id.mLayoutRoot);
        mTvLevelNo = findView(R.id.mTvLevelNo);
        mTvLevelName = findView(R.id.mTvLevelName);
        mIvAvatar = findView(R.id.mIvAvatar);
        mTvPoints = findView(R.id.mTvPoints);
        mTvUserName = findView(R.id.mTvUserName);
        mTvUserSign = findView(R.id.mTvUserSign);
        mLayoutStudy = findView(R.id.mLayoutStudy);
    }

    /**
     * 绑定个人信息数据
     */
    public final void bindUserInfo() {
        // Returns without touching the views while no user info has been supplied. Otherwise the
        // header is filled from the stored object, with the level shown as Lv. followed by the
        // number, so level 3 becomes Lv.3.
        if (mUserInfo == null) {
            return;
        }
        // 个人信息
        mTvLevelNo.setText("Lv." + mUserInfo.getLevel());
        mTvLevelName.setText(mUserInfo.getLevelName());
        ImageLoader.loadHeadImage(mIvAvatar, mUserInfo.getAvasterURL(), mUserInfo.getSex());
        mTvPoints.setText(mUserInfo.getIntegralAmountStr());
        mTvUserName.setText(mUserInfo.getNickName());
        mTvUserSign.setText(mUserInfo.getRemark());
    }

    /**
     * 刷新消息提示点,目前只有离线缓存
     */
    public final void refreshRedPoints() {
        // The bounds check skips an index outside the dot list. When mDownloadIndex is -1 the &&
        // short-circuits, so mRedPointViews is not read and may still be null before loadData.
        if (mDownloadIndex > -1 && mDownloadIndex < mRedPointViews.size()) {
            // The dot is shown only when RedPointManager returns at least one notice for the mask
            // constant; otherwise it is set GONE and takes no space.
            mRedPointViews.get(mDownloadIndex).setVisibility(RedPointManager.getNoticesByMask(67108864L).size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override public void onClick(View v) {
        // Only the header background click is handled here; each menu slot gets its own listener
        // object in buildActionItems.
        if (v.getId() == R.id.mIvBackground) {
            AnalyticsReporter.reportEvent(getContext(), "我的_个人信息");
            Intent intent = new Intent(getContext(), UserInfoActivity.class);
            Bundle bundle = new Bundle();
            // mUserInfo may still be null if no info has arrived yet, in which case the activity
            // gets a null "user" extra.
            bundle.putSerializable("user", mUserInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in loadData, so the default bus drops its reference to this
        // fragment and stops delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus: 通知个人信息已更新
     */
    public void onEventMainThread(UserInfoHolder holder) {
        // EventBus calls onEventMainThread methods on the main thread, so the views can be updated
        // directly. The stored info is replaced before rebinding so later clicks also pass the new
        // object.
        mUserInfo = holder.getUserInfo();
        bindUserInfo();
    }

    /**
     * Runs the full page setup once the base class asks for data; the EventBus registration made
     * here is undone in onDestroy.
     */
    @Override
    public void loadData() {
        // The dialog is closed through refreshUserInfoFromHost or refreshCoinsFromHost.
        showProgressDialog();
        // 注册事件
        EventBus.getDefault().register(this);
        // 个人信息
        findView(R.id.mIvBackground).setOnClickListener(this);
        // 学习统计
        mStudyItemLayouts = new ArrayList<>();
        // Order must follow the numbered ids, because buildStudyItems maps character i of its code
        // string to index i.
        mStudyItemLayouts.add(findView(R.id.mLayoutStudyItem01));
        mStudyItemLayouts.add(findView(R.id.mLayoutStudyItem02));
        mStudyItemLayouts.add(findView(R.id.mLayoutStudyItem03));
        mStudyItemLayouts.add(findView(R.id.mLayoutStudyItem04));
        mStudyItemIcons = new ArrayList<>();
        mStudyItemIcons.add((ImageView) findView(R.id.mIvStudyItem01));
        mStudyItemIcons.add((ImageView) findView(R.id.mIvStudyItem02));
        mStudyItemIcons.add((ImageView) findView(R.id.mIvStudyItem03));
        mStudyItemIcons.add((ImageView) findView(R.id.mIvStudyItem04));
        mStudyItemTexts = new ArrayList<>();
        mStudyItemTexts.add((TextView) findView(R.id.mTvStudyItem01));
        mStudyItemTexts.add((TextView) findView(R.id.mTvStudyItem02));
        mStudyItemTexts.add((TextView) findView(R.id.mTvStudyItem03));
        mStudyItemTexts.add((TextView) findView(R.id.mTvStudyItem04));
        // 其他菜单项
        mActionItemSets = new ArrayList<>();
        mActionItemSets.add(findView(R.id.mLayoutActionItemSet01));
        mActionItemSets.add(findView(R.id.mLayoutActionItemSet02));
        mActionItemSets.add(findView(R.id.mLayoutActionItemSet03));
        mActionItemSets.add(findView(R.id.mLayoutActionItemSet04));
        mActionItemSets.add(findView(R.id.mLayoutActionItemSet05));
        mActionItemLayouts = new ArrayList<>();
        // Slots 01 to 15 in id order, so the i-th menu code lands in the i-th slot and its icon,
        // text and dot share that index.
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem01));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem02));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem03));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem04));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem05));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem06));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem07));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem08));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem09));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem10));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem11));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem12));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem13));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem14));
        mActionItemLayouts.add(findView(R.id.mLayoutActionItem15));
        mActionItemIcons = new ArrayList<>();
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem01));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem02));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem03));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem04));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem05));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem06));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem07));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem08));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem09));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem10));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem11));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem12));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem13));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem14));
        mActionItemIcons.add((ImageView) findView(R.id.mIvActionItem15));
        mRedPointViews = new ArrayList<>();
        // mDownloadIndex and hideRedPoint's position index into this list directly, so its order
        // must match the slot order.
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint01));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint02));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint03));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint04));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint05));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint06));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint07));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint08));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint09));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint10));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint11));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint12));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint13));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint14));
        mRedPointViews.add((ColorView) findView(R.id.mViewRedPoint15));
        mActionItemTexts = new ArrayList<>();
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem01));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem02));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem03));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem04));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem05));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem06));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem07));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem08));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem09));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem10));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem11));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem12));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem13));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem14));
        mActionItemTexts.add((TextView) findView(R.id.mTvActionItem15));
        // 设置Item静态属性(文字,icon,点击事件)
        buildActionItems();
        // Starts the network request only after the menus are built; its callback holds this
        // fragment.
        loadLotteryInfo();
        // The page becomes visible only once all configured slots and rows are set.
        mLayoutRoot.setVisibility(View.VISIBLE);
        // Must run after buildActionItems, which is where mDownloadIndex is set; before that it is
        // -1 and nothing would be refreshed.
        refreshRedPoints();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // After the base class's first-visible handling, hands the root scroll view to
        // CommonUtils.scrollToBottom.
        CommonUtils.scrollToBottom(mLayoutRoot);
    }

    public final void loadLotteryInfo() {
        // Requests the page's user information through ApiClient.getMineInfo; MineUserInfoCallback
        // receives this fragment so it can reach it when the response arrives.
        ApiClient.getMineInfo(new MineUserInfoCallback(this));
    }

    /**
     * 菜单项: 静态设置
     */
    public final void buildActionItems() {
        // 菜单
        String menuCodes = ModulePrefs.getString("V4M051", "");
        // An empty or missing menu string returns before anything is built, which also skips the
        // study shortcuts and leaves the row containers and mDownloadIndex as they were.
        if (TextUtils.isEmpty(menuCodes)) {
            return;
        }

        // 学习统计
        if (ModulePrefs.getBoolean("V4M053", false)) {
            // Study shortcuts are built only when the V4M053 flag is true; otherwise mLayoutStudy
            // is left untouched.
            buildStudyItems();
        }
        
        // Character i decides what slot i shows: for "CFH", slots 0, 1 and 2 get the C, F and H
        // items and mDownloadIndex becomes 1. Characters with no branch leave their slot untouched
        // but still count toward the row total below.
        for (int i = 0; i < menuCodes.length(); i++) {
            // 团队管理
            if ('B' == menuCodes.charAt(i)) {
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_cut);
                // Each label can be overridden through its own ModulePrefs key and falls back to a
                // string resource when the key is unset.
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M055", getString(R.string.home_mine_fragment_001)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                // Every listener receives this fragment and can reach its state through the static
                // helpers at the end of the class.
                mActionItemLayouts.get(i).setOnClickListener(new MineGroupSwitchClickListener(this));
            } else if ('C' == menuCodes.charAt(i)) {
                // 收藏列表
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_collect);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M056", getString(R.string.home_mine_fragment_002)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new MineCollectionClickListener(this));
            } else if ('D' == menuCodes.charAt(i)) {
                // 评论列表
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_comment);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M057", getString(R.string.home_mine_fragment_003)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new MineCommentClickListener(this));
            } else if ('E' == menuCodes.charAt(i)) {
                // The E slot is configured only when a URL is stored under V4M080; with no URL the
                // slot is left untouched, yet it still counts toward the rows.
                String url = ModulePrefs.getString("V4M080", "");
                if (!TextUtils.isEmpty(url)) {
                    // 增加themeColor参数
                    url = CommonUtils.appendQueryParam(url, "themeColor", ThemeUtils.getDarkColorHex());
                    mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_lecturer);
                    mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M058", getString(R.string.home_mine_fragment_004)));
                    mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                    // The listener receives the URL with the themeColor query parameter from
                    // ThemeUtils already appended.
                    mActionItemLayouts.get(i).setOnClickListener(new MineTeacherContractClickListener(this, url));
                }
            } else if ('F' == menuCodes.charAt(i)) {
                // 离线缓存
                mDownloadIndex = i;
                // The index recorded just above ties this slot to the download red dot used by
                // refreshRedPoints and hideRedPoint; if F appears more than once, the last one
                // wins.
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_download);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M059", getString(R.string.home_mine_fragment_005)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new OfflineDownloadClickListener(this));
            } else if ('H' == menuCodes.charAt(i)) {
                // 我的积分
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_integral);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M061", getString(R.string.home_mine_fragment_006)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new MyIntegralClickListener(this));
            } else if ('I' == menuCodes.charAt(i)) {
                // 在线客服
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_service);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M062", getString(R.string.home_mine_fragment_007)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new OnlineServiceClickListener(this));
            } else if ('J' == menuCodes.charAt(i)) {
                // 抽奖历史
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_draw);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M063", getString(R.string.home_mine_fragment_008)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new RaffleHistoryClickListener(this));
            } else if ('K' == menuCodes.charAt(i)) {
                // 金币商城
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_coin);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M064", getString(R.string.home_mine_fragment_009)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new MineCoinClickListener(this));
                // 加载请求图片
                ImageLoader.loadImageSimple(mActionItemIcons.get(i),CourseUtils.getLoginToken(),R.drawable.v4_pic_personal_icon_coin,R.drawable.v4_pic_personal_icon_coin);
            } else if ('L' == menuCodes.charAt(i)) {
                // 我的直播
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_live);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M065", getString(R.string.home_mine_fragment_010)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new MineLiveClickListener(this));
            } else if ('M' == menuCodes.charAt(i)) {
                // 更多
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_more);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M066", getString(R.string.home_mine_fragment_011)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new MineMoreClickListener(this));
            } else if ('N' == menuCodes.charAt(i)) {
                // 督学模式
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_my_icon_superintendent);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M119",getString(R.string.home_mine_fragment_012)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new MineSuperviseClickListener(this));
            } else if ('O' == menuCodes.charAt(i)) {
                // 考试记录
                mActionItemIcons.get(i).setImageResource(R.drawable.v4_pic_my_icon_examination);
                mActionItemTexts.get(i).setText(ModulePrefs.getString("V4M132", getString(R.string.home_mine_fragment_013)));
                mActionItemLayouts.get(i).setVisibility(View.VISIBLE);
                mActionItemLayouts.get(i).setOnClickListener(new MineExamRecordClickListener(this));
            }
        }
        // 设置菜单项整行的显示
        int size = (menuCodes.length() + 2) / 3;
        // Each row holds three slots, so size is the code count divided by 3 rounded up: 7 codes
        // give (7+2)/3 = 3 visible rows with rows 4 and 5 hidden, and 15 codes show all 5.
        for (int j = 0, length = mActionItemSets.size(); j < length; j++) {
            mActionItemSets.get(j).setVisibility(j < size ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 学习统计: 静态设置
     */
    public final void buildStudyItems() {
        // Study codes come from their own key; at most four characters fit the four study slots,
        // and an empty string hides the whole study block below.
        String menuCodes = ModulePrefs.getString("V4M067", "");
        // Read once and used as the background of every configured study icon.
        int accentColor = ThemeUtils.getAccentColor();
        // For "AC", slot 0 gets the A shortcut and slot 1 the C shortcut; unknown characters leave
        // their slot untouched.
        for (int i = 0; i < menuCodes.length(); i++) {
            // 已学课程
            if ('A' == menuCodes.charAt(i)) {
                mStudyItemIcons.get(i).setBackgroundColor(accentColor);
                mStudyItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_study_course);
                mStudyItemTexts.get(i).setText(ModulePrefs.getString("V4M068", getString(R.string.home_mine_fragment_014)));
                mStudyItemLayouts.get(i).setVisibility(View.VISIBLE);
                mStudyItemLayouts.get(i).setOnClickListener(new MineLearnedCourseClickListener(this));
            } else if ('B' == menuCodes.charAt(i)) {
                // 学习排行
                mStudyItemIcons.get(i).setBackgroundColor(accentColor);
                mStudyItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_study_ranking);
                mStudyItemTexts.get(i).setText(ModulePrefs.getString("V4M069", getString(R.string.home_mine_fragment_015)));
                mStudyItemLayouts.get(i).setVisibility(View.VISIBLE);
                mStudyItemLayouts.get(i).setOnClickListener(new MineRankClickListener(this));
            } else if ('C' == menuCodes.charAt(i)) {
                // 学习统计
                mStudyItemIcons.get(i).setBackgroundColor(accentColor);
                mStudyItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_study_statistics);
                mStudyItemTexts.get(i).setText(ModulePrefs.getString("V4M070", getString(R.string.home_mine_fragment_016)));
                mStudyItemLayouts.get(i).setVisibility(View.VISIBLE);
                mStudyItemLayouts.get(i).setOnClickListener(new MineStudyStatClickListener(this));
            } else if ('D' == menuCodes.charAt(i)) {
                // 积分获取
                mStudyItemIcons.get(i).setBackgroundColor(accentColor);
                mStudyItemIcons.get(i).setImageResource(R.drawable.v4_pic_personal_icon_integral2);
                mStudyItemTexts.get(i).setText(ModulePrefs.getString("V4M071", getString(R.string.home_mine_fragment_017)));
                mStudyItemLayouts.get(i).setVisibility(View.VISIBLE);
                mStudyItemLayouts.get(i).setOnClickListener(new MineIntegralClickListener(this));
            }
        }
        // 设置学习统计布局的显示隐藏
        if (menuCodes.length() == 0) {
            mLayoutStudy.setVisibility(View.GONE);
        } else {
            mLayoutStudy.setVisibility(View.VISIBLE);
            // Slots past the code count are hidden: with 2 codes, slots 2 and 3 are set GONE, and
            // with 4 or more codes the loop body never runs.
            for (int j = menuCodes.length(), length = mStudyItemLayouts.size(); j < length; j++) {
                mStudyItemLayouts.get(j).setVisibility(View.GONE);
            }
        }
    }

    /**
     * EventBus: 离线下载有更新
     */
    public void onEventMainThread(RedPointListVo redPointListVo) {
        // Ignores null events and events with an empty red point list; otherwise the dot is
        // recomputed from RedPointManager rather than from the event's contents.
        if (redPointListVo == null || CommonUtils.isCollectionEmpty(redPointListVo.getRedPoints())) {
            return;
        }
        // 刷新角标
        refreshRedPoints();
    }

    /**
     * EventBus: 红点状态变化
     */
    public void onEventMainThread(RedPointBundle redPointBundle) {
        // Only an unread count of exactly 1 triggers a refresh; a null event or any other count is
        // ignored.
        if (redPointBundle != null && redPointBundle.getUnreadCount() == 1) {
            refreshRedPoints();
        }
    }

    /**
     * 隐藏红点, 离线缓存位置时同时清除离线通知
     */
    public final void hideRedPoint(int position) {
        // Valid positions run from 0 to size - 1 and anything else is ignored; mRedPointViews must
        // already be built by loadData.
        if (position >= 0 && position <= mRedPointViews.size() - 1) {
            mRedPointViews.get(position).setVisibility(View.GONE);
            // At the download slot, hiding also clears the stored download notices for that mask
            // and key and posts a RedPointBundle on the default bus, which this registered
            // fragment's own RedPointBundle handler also receives.
            if (position == mDownloadIndex) {
                RedPointManager.clearMaskBySecondLevel(100663296L, new String[]{"DOWNLOADED_NOTICE"});
                EventBus.getDefault().post(new RedPointBundle(1, null));
            }
        }
    }


    /**
     * Closes the progress dialog opened in loadData.
     */
    public static void refreshUserInfoFromHost(MineFragment fragment) {
        fragment.dismissProgressDialog();
    }

    /**
     * This and getHostContextB to getHostContextG all return the fragment's inherited context
     * field unchanged.
     */
    public static Context getHostContextA(MineFragment fragment) {
        return fragment.context;
    }

    public static Context getHostContextB(MineFragment fragment) {
        return fragment.context;
    }

    public static Context getHostContextC(MineFragment fragment) {
        return fragment.context;
    }

    public static Context getHostContextD(MineFragment fragment) {
        return fragment.context;
    }

    /**
     * Rebinds the header from whatever mUserInfo holds; setUserInfo must come first, otherwise
     * bindUserInfo returns early on null.
     */
    public static void refreshUserInfoView(MineFragment fragment) {
        fragment.bindUserInfo();
    }

    /**
     * Also closes the progress dialog opened in loadData.
     */
    public static void refreshCoinsFromHost(MineFragment fragment) {
        fragment.dismissProgressDialog();
    }

    public static Context getHostContextE(MineFragment fragment) {
        return fragment.context;
    }

    /**
     * Stores the info without touching any view and returns the same object, so a caller can store
     * and use it in one expression; refreshUserInfoView must follow for the header to show it.
     */
    public static UserInfoVo setUserInfo(MineFragment fragment, UserInfoVo userInfoVo) {
        fragment.mUserInfo = userInfoVo;
        return userInfoVo;
    }

    /**
     * Returns -1 until buildActionItems has found an F code.
     */
    public static int getDownloadIndex(MineFragment fragment) {
        return fragment.mDownloadIndex;
    }

    public static Context getHostContextF(MineFragment fragment) {
        return fragment.context;
    }

    public static Context getHostContextG(MineFragment fragment) {
        return fragment.context;
    }

    public static UserInfoVo getUserInfo(MineFragment fragment) {
        return fragment.mUserInfo;
    }

    /**
     * Shows the message through the inherited showToast.
     */
    public static void showMessage(MineFragment fragment, String message) {
        fragment.showToast(message);
    }

    /**
     * Delegates to hideRedPoint, including its clearing of download notices at the download slot.
     */
    public static void hideRedPointAt(MineFragment fragment, int position) {
        fragment.hideRedPoint(position);
    }
}
