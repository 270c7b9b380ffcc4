/*
 * Runs the app's home screen: it reads a tab layout string from module preferences, builds a
 * bottom bar of tab views with one fragment per tab, and can place a message tab in the middle of
 * the bar. onCreate starts background work, registers with EventBus and a connectivity receiver,
 * builds the tabs, and then requests notices; onDestroy undoes those registrations. Red-point
 * badges are recomputed from RedPointManager masks when red-point events arrive, and clicking
 * certain tabs clears them. Static helpers at the end take the activity as an argument and forward
 * to its fields and methods.
 */
package com.sylefen.saas_reconfiguration.modules.home.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.SchoPushService;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignWifiVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;
import com.tencent.bugly.crashreport.CrashReport;

import app.preferences.CompanyPrefs;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.model.BaseEntity;
import app.model.SimpleEntity;
import app.study.course.CourseReadTimeUtils;
import app.study.course.CourseUtils;
import d.l.a.e.j.home.CourseRecordCallback;
import d.l.a.e.j.home.FileSelectCallback;
import d.l.a.e.j.home.HomeRefreshTask;
import d.l.a.e.j.home.LoadingCallback;
import d.l.a.e.j.home.LocationPermissionListener;
import d.l.a.e.j.home.LocationSettingObserver;
import d.l.a.e.j.home.LotteryInfoCallback;
import d.l.a.e.j.home.MessageCallback;
import app.shared.core.modules.home.activity.NoticeCheckCallback;
import d.l.a.e.j.home.WifiSignPermissionCallback;
import d.l.a.e.j.home.SignWifiCallback;
import d.l.a.e.j.home.StatusDialogCallback;
import d.l.a.e.j.home.TabClickListener;
import d.l.a.e.j.home.UserInfoCallback;
import model.bean.TagBean;
import model.bean.TitleBean;
import app.home.CelebrityFragment;
import app.home.CircleFragment;
import app.home.CompanyFragment;
import app.home.MessageFragment;
import app.home.MineFragment;
import app.home.WebHomeFragment;
import app.home.StudyFragment;
import app.live.floatwindow.FloatWindow;
import app.login.password.PasswordOverdueDialog;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.push.PushHelper;
import app.navigation.RedPointManager;
import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.EventPoster;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;
import app.picture.download.PictureDownloader;
import app.shared.core.widget.update.UpdateChecker;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：App首页
 */
public class HomeActivity extends BaseActivity2 {

    /**
     * Container that initTabs commits the first fragment into; the TitleBean handler also uses it
     * to post the delayed refresh task.
     */
    @BindView(id = R.id.mFrameLayout)
    public View frameLayout;
    /**
     * Background behind the middle message icon; onCreate tints it with the accent colour, and
     * selectTab shows it only while the middle message tab is selected.
     */
    @BindView(id = R.id.mViewMessageIconBg)
    public ColorView messageIconBg;

    /**
     * Set by initTabs when the tab string contains 'G'; it decides where the message tab is placed
     * and whether selectTab treats the middle slot specially.
     */
    public boolean hasCenterTab = false;
    /**
     * One letter per built tab, in the same order as fragments and the item lists, so
     * indexOf(code) gives the position of that tab's badge in itemBadges.
     */
    public List<String> tabCodes = new ArrayList<>();

    /**
     * Filled in parallel by initTabs, one entry per tab that has a view; index i in each of these
     * lists refers to the same tab.
     */
    public List<View> itemLayouts;
    public List<ImageView> itemIcons;
    public List<View> itemBadges;
    public List<TextView> itemTitles;
    /**
     * Stays null if initTabs returns early on an empty tab string.
     */
    public List<BaseFragment3> fragments;
    /**
     * -1 means no tab is shown; initTabs sets 0 after committing the first fragment.
     */
    public int selectedIndex = -1;
    /**
     * Created by requestLocationPermission and kept so that onRequestPermissionsResult can pass
     * results back to the same helper.
     */
    public PermissionHelper permissionHelper;

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Cancelled when a TagBean event arrives; it is assigned only through setConfirmDialog.
     */
    public ConfirmDialog dialog;
    public PasswordOverdueDialog passwordDialog;
    public boolean checking;
    /**
     * Starts at 0, so the first back press always lands in the "show hint" branch.
     */
    public long lastBackPressTime;
    /**
     * Created only when the V4M133 flag is set, so it may be null in onDestroy.
     */
    public UpdateChecker updater;

    /**
     * 功能：首页的标志
     */
    public static boolean isAlive = false;

    /**
     * Assigned through setDisposable and disposed in onDestroy if one was set.
     */
    public Disposable disposable;

    /**
     * Time of the last accepted TitleBean event; it drives the 500 ms debounce.
     */
    public long lastEventTime;
    /**
     * BaseEntity events turn this off and SimpleEntity events turn it back on; while it is false,
     * TitleBean refresh requests are dropped.
     */
    public boolean interactive = true;

    /**
     * A single observer for the activity's lifetime; onStop unregisters it, and getContentObserver
     * hands out this same instance.
     */
    public final ContentObserver contentObserver = new LocationSettingObserver(this, null);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the screen. For example, a press at t=0 shows the hint,
        // a press at t=1500 exits, and a press at t=2500 would show the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            showMessage(getString(R.string.home_activity_015));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tags crash reports with the user id and the company status so that a report can be
        // matched to an account.
        CrashReport.putUserData(this, "UID", UserPrefs.getUserId());
        CrashReport.putUserData(this, "OID", CompanyPrefs.getCompanyStatus());

        // The update checker runs only when this module flag is on; onDestroy stops it if it was
        // created.
        if (ModulePrefs.getBoolean("V4M133", false)) {
            updater = UpdateChecker.create(this);
            updater.setListener(new MessageCallback(this));
            updater.start();
        }

        // Must stay paired with the unregister call in onDestroy; the onEventMainThread handlers
        // below receive events only while registered.
        EventBus.getDefault().register(this);

        Intent intentPush = new Intent();
        SchoPushService.a(this, intentPush);

        Intent intentDownloadService = new Intent();
        DownloadService.enqueueWork(this, intentDownloadService);

        // 同步离线数据
        CourseUtils.syncOfflineData(this);

        CourseReadTimeUtils.uploadOfflineReadTimes(null);

        // 初始化红点数据
        RedPointManager.initShortcutMasks();
        RedPointManager.deleteUnusedNotices();

        // These lists must exist before initTabs fills them, and before updateTabVisibility and
        // handleTabClick index them, even when initTabs returns early.
        itemLayouts = new ArrayList<>();
        itemIcons = new ArrayList<>();
        itemBadges = new ArrayList<>();
        itemTitles = new ArrayList<>();

        // 课程记录表不存在时加载
        loadCourseTable();

        CourseUtils.initLogCallback();

        // 首页活着
        isAlive = true;

        // 在onCreate方法里面绑定网络监听广播
        trackBehavior("APP首页", "当前网络_" + buildNetworkStatus());
        // The network label is logged once here; after that, the receiver logs it on each
        // connectivity change until onDestroy unregisters it.
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        // 消息中心icon背景色
        ColorApplier.applyViewColor(messageIconBg, ThemeUtils.getAccentColor(), true);

        // Tab菜单初始化
        initTabs();
        // Order matters: badges can only be set once initTabs has built tabCodes and itemBadges.
        // handleTabClick(0) then clears the badge of the first tab because that tab is shown
        // first; for example, if tab 0 is "A", its badge is hidden and mask 1L is cleared.
        updateTabVisibility();
        handleTabClick(0);

        PushHelper.openNotice(this);

        loadNoticesIfEnabled();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.home_activity);
    }

    @Override
    public void onDestroy() {
        // Releases things in reverse of onCreate: the float window, the EventBus registration, the
        // download service, the receiver, any stored disposable and the update checker.
        super.onDestroy();
        FloatWindow.release();

        EventBus.getDefault().unregister(this);
        // Stops the download service that onCreate queued work for.
        stopService(new Intent(this, DownloadService.class));
        isAlive = false;
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        if (disposable != null) {
            disposable.dispose();
        }

        trackBehavior("APP首页", "退出APP");
        // 停止自动更新检查
        if (updater != null) {
            updater.stop();
        }
    }

    /**
     * Fired by a TagBean event; it cancels whatever ConfirmDialog was last stored with
     * setConfirmDialog.
     */
    public void onEventMainThread(TagBean tagBean) {
        // 关闭对话框
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is null unless requestLocationPermission ran with a non-empty list, so
        // results that arrive before then are only passed to the superclass.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the location-setting observer on every stop.
        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
        }
    }

    /* ********************************** 业务类 ********************************** */
    /**
     * 功能：网络监听
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action; on each change the receiver logs
            // the new network label and posts a network-changed event for other screens.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                trackBehavior("APP首页", "网络变化_" + buildNetworkStatus());
                EventPoster.postNetworkChanged();
            }
        }

    }

    /**
     * Each of these three loaders sends one request, and the result is handled by a callback built
     * on this activity.
     */
    public final void loadBannerData() {
        ApiClient.requestBanners(new StatusDialogCallback(this));
    }

    public final void loadCompanyInfo() {
        ApiClient.requestCompanyInfo(new LotteryInfoCallback(this));
    }

    public final void loadNotices() {
        ApiClient.requestNotices(new SignWifiCallback(this));
    }

    /**
     * 功能：按用户设置请求用户信息，否则直接加载企业信息
     */
    public final void loadUserInfo() {
        // the identity photo is asked only where the company's CERTIFY_PHOTO setting (V4M122) wants it
        if (UserPrefs.isUserInfoRequired() && ModulePrefs.getBoolean("V4M122", false)) {
            // Both conditions are needed: the user must need user info and the V4M122 flag must be
            // on. Otherwise the code goes straight to the company info request.
            ApiClient.requestUserInfo(new UserInfoCallback(this));
        } else {
            loadCompanyInfo();
        }
    }

    /**
     * 功能：开关打开时先请求检查，否则直接加载消息
     */
    public final void loadNoticesIfEnabled() {
        // Reads the same V4M122 flag as loadUserInfo. When it is on, a check request runs first;
        // otherwise notices load directly.
        if (ModulePrefs.getBoolean("V4M122", false)) {
            ApiClient.requestNoticeCheck(new NoticeCheckCallback(this));
        } else {
            loadNotices();
        }
    }

    /**
     * 功能：课程记录表不存在时请求课程记录
     */
    public void loadCourseTable() {
        try {
            // The course record table is requested only when the local table is missing, so later
            // launches skip the request.
            if (!DbHelper.getDb().tableIsExist(CourseRecordVo.class)) {
                ApiClient.requestCourseTable(new CourseRecordCallback(this));
            }
        } catch (DbException e) {
            // The exception is printed and swallowed, so onCreate continues without a course table
            // request.
            e.printStackTrace();
        }
    }

    /**
     * 功能：获取网络状态
     * 返回值：网络状态
     */
    public final String buildNetworkStatus() {
        // Mobile and Wi-Fi get their own labels and the -2 code gets a third one; any other value,
        // including unknown types, falls through to the last label.
        int networkType = CommonUtils.getNetworkType(getApplicationContext());
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            return getString(R.string.home_activity_016);
        } else if (networkType == ConnectivityManager.TYPE_WIFI) {
            return getString(R.string.home_activity_017);
        } else if (networkType == -2) {
            return getString(R.string.home_activity_018);
        } else {
            return getString(R.string.home_activity_019);
        }
    }

    /* ********************************** 表现类 ********************************** */
    /**
     * Tab菜单初始化
     */
    public final void initTabs() {
        // Each character of this preference string is one tab code; an empty value means no tabs
        // can be built.
        String tabs = ModulePrefs.getString("V4M001", "");
        if (TextUtils.isEmpty(tabs)) {
            // Returning here leaves fragments null and the item lists empty, so the later badge
            // and click methods find nothing to index.
            showMessage(getString(R.string.home_activity_008));
            return;
        }

        List<ViewGroup> items = new ArrayList<>();
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        // Six fixed slots in bar order; tabs fill them from the left unless the message tab
        // trimming below changes that.
        items.add((ViewGroup) findView(R.id.mLayoutItem_01));
        items.add((ViewGroup) findView(R.id.mLayoutItem_02));
        items.add((ViewGroup) findView(R.id.mLayoutItem_03));
        items.add((ViewGroup) findView(R.id.mLayoutItem_04));
        items.add((ViewGroup) findView(R.id.mLayoutItem_05));
        items.add((ViewGroup) findView(R.id.mLayoutItem_06));

        // Cleared so that rebuilding does not append to codes from an earlier build.
        tabCodes.clear();
        // Letters A to F each add a fragment, title, icon and code in string order. Unknown
        // letters are skipped, and a repeated letter adds a second tab, but indexOf then only
        // finds the first one.
        for (int i = 0; i < tabs.length(); i++) {
            if ('A' == tabs.charAt(i)) {
                fragments.add(new StudyFragment());
                titles.add(ModulePrefs.getString("V4M002", getString(R.string.home_activity_001)));
                icons.add(R.drawable.home_tab_study);
                tabCodes.add("A");
            } else if ('B' == tabs.charAt(i)) {
                fragments.add(new CircleFragment());
                titles.add(ModulePrefs.getString("V4M003", getString(R.string.home_activity_002)));
                icons.add(R.drawable.home_tab_circle);
                tabCodes.add("B");
            } else if ('C' == tabs.charAt(i)) {
                fragments.add(new CompanyFragment());
                titles.add(ModulePrefs.getString("V4M004", getString(R.string.home_activity_003)));
                icons.add(R.drawable.home_tab_company);
                tabCodes.add("C");
            } else if ('D' == tabs.charAt(i)) {
                fragments.add(new MineFragment());
                titles.add(ModulePrefs.getString("V4M005", getString(R.string.home_activity_004)));
                icons.add(R.drawable.home_tab_mine);
                tabCodes.add("D");
            } else if ('E' == tabs.charAt(i)) {
                fragments.add(new WebHomeFragment());
                titles.add(ModulePrefs.getString("V4M006", getString(R.string.home_activity_005)));
                icons.add(R.drawable.home_tab_service);
                tabCodes.add("E");
            } else if ('F' == tabs.charAt(i)) {
                fragments.add(new CelebrityFragment());
                titles.add(ModulePrefs.getString("V4M007", getString(R.string.home_activity_006)));
                icons.add(R.drawable.home_tab_celebrity);
                tabCodes.add("F");
            } else if ('G' == tabs.charAt(i)) {
                // 'G' adds no tab here; the message tab is inserted after the loop, once the
                // number of other tabs is known.
                hasCenterTab = true;
            }
        }

        if (hasCenterTab) {
            // Even case with "ABCDG": four fragments, so the loop trims the slots from 6 to 4
            // (slots 02 to 05). The centre view is then inserted at index 2, giving five items
            // with the message tab in the middle.
            if (fragments.size() % 2 == 0) {
                // Removes one slot from each end per pass, keeping the remaining slots centred,
                // until the slot count equals the fragment count.
                while (items.size() > fragments.size()) {
                    items.remove(0);
                    items.remove(items.size() - 1);
                }
                items.add(fragments.size() / 2, (ViewGroup) findView(R.id.mLayoutItem_Center));

                titles.add(fragments.size() / 2, ModulePrefs.getString("V4M101", getString(R.string.home_activity_007)));
                icons.add(fragments.size() / 2, R.drawable.home_tab_message);
                tabCodes.add(fragments.size() / 2, "G");

                // The fragment is inserted last because every insertion index above is computed
                // from fragments.size(); inserting it first would shift the index used for titles,
                // icons and codes.
                fragments.add(fragments.size() / 2, new MessageFragment());
            } else {
                // Odd case with "ABCG": three fragments, so the message tab goes to index (3+1)/2
                // = 2 in an ordinary slot. The fragment count becomes 4, so the centre-layout
                // branch below does not apply.
                titles.add((fragments.size() + 1) / 2, ModulePrefs.getString("V4M101", getString(R.string.home_activity_007)));
                icons.add((fragments.size() + 1) / 2, R.drawable.home_tab_message);
                tabCodes.add((fragments.size() + 1) / 2, "G");

                fragments.add((fragments.size() + 1) / 2, new MessageFragment());
            }
        }

        TabClickListener tabClickListener = new TabClickListener(this);
        // Loops over the slots, but only positions below fragments.size() are wired and made
        // visible; with more than six tab letters, the extra fragments get no view.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (i < fragments.size()) {
                ViewGroup item = items.get(i);
                item.setOnClickListener(tabClickListener);

                // Only in the even case does the middle item use the centre layout, whose icon and
                // badge sit one child later inside the RelativeLayout than in ordinary items.
                if (hasCenterTab && fragments.size() % 2 == 1 && i == (fragments.size() / 2)) {
                    RelativeLayout relativeLayout = (RelativeLayout) item.getChildAt(0);
                    TextView text = (TextView) item.getChildAt(1);

                    ImageView icon = (ImageView) relativeLayout.getChildAt(1);
                    View badge = relativeLayout.getChildAt(2);

                    itemIcons.add(icon);
                    itemBadges.add(badge);
                    itemTitles.add(text);
                    itemLayouts.add(items.get(i));

                    text.setText(titles.get(i));
                    String logo = ModulePrefs.getString("V4M102", "");
                    // The centre icon is loaded from the V4M102 address, skipping the cache, with
                    // fallback drawables while it loads or if it fails, and its background is made
                    // transparent.
                    ImageLoader.loadImageSkipCache(icon, logo, R.drawable.none, R.drawable.news_icon_news_choose_nor);
                    icon.setBackgroundColor(ContextCompat.getColor(context, R.color.v4_transparent));
                } else {
                    RelativeLayout relativeLayout = (RelativeLayout) item.getChildAt(0);
                    TextView text = (TextView) item.getChildAt(1);

                    ImageView icon = (ImageView) relativeLayout.getChildAt(0);
                    View badge = relativeLayout.getChildAt(1);

                    itemIcons.add(icon);
                    itemBadges.add(badge);
                    itemTitles.add(text);
                    itemLayouts.add(items.get(i));

                    text.setText(titles.get(i));
                    // Ordinary tabs use their local drawable, tinted through an accent background
                    // colour.
                    icon.setImageResource(icons.get(i));
                    icon.setBackgroundColor(ThemeUtils.getAccentColor());
                }
                item.setVisibility(View.VISIBLE);
            }
        }

        // Only the first fragment is added and shown here; nothing is committed when no fragment
        // was built.
        if (fragments.size() > 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            selectTab(0);
            transaction.add(R.id.mFrameLayout, fragments.get(0)).show(fragments.get(0));
            transaction.commit();
            selectedIndex = 0;
        }
    }

    /**
     * 功能：展示权限对话框
     */
    public final void showPermissionDialog() {
        // Builds the location-permission explanation dialog, using the app name in the content
        // text; its button handling goes to LocationPermissionListener.
        String title = getString(R.string.scho_permission_001);
        String content = getString(R.string.scho_permission_007, getString(R.string.app_name));
        ConfirmDialog dialog = new ConfirmDialog(this, title, content, new LocationPermissionListener(this));
        dialog.setForceDismiss(true);
        dialog.setSureText(getString(R.string.scho_permission_004));
        dialog.show();
    }

    /**
     * 功能：更新菜单栏内容
     * 描述：如果有需要显示红点的菜单项则显示红点
     */
    public final void updateTabVisibility() {
        // 学习
        if (tabCodes.indexOf("A") > -1) {
            // Each badge shows when RedPointManager has notices for that tab's mask: A uses 1L, C
            // uses 1024L, D uses 33554432L and G uses 64L. B, E and F never get a badge here.
            itemBadges.get(tabCodes.indexOf("A")).setVisibility(RedPointManager.hasNoticesForMask(1L) ? View.VISIBLE : View.GONE);
        }
        // 企业
        if (tabCodes.indexOf("C") > -1) {
            itemBadges.get(tabCodes.indexOf("C")).setVisibility(RedPointManager.hasNoticesForMask(1024L) ? View.VISIBLE : View.GONE);
        }
        // 我的
        if (tabCodes.indexOf("D") > -1) {
            itemBadges.get(tabCodes.indexOf("D")).setVisibility(RedPointManager.hasNoticesForMask(33554432L) ? View.VISIBLE : View.GONE);
        }
        // 消息
        if (tabCodes.indexOf("G") > -1) {
            itemBadges.get(tabCodes.indexOf("G")).setVisibility(RedPointManager.hasNoticesForMask(64L) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 功能：选中对应的菜单
     *
     * @param position
     */
    public final void selectTab(int position) {
        // This applies only when the centre layout is in use (an odd number of items with a
        // message tab). Selecting the middle slot shows the accent background and the chosen icon,
        // while selecting any other slot hides that background and reloads the logo into the
        // middle icon.
        if (hasCenterTab && itemLayouts.size() % 2 == 1) {
            if (position == (itemLayouts.size() / 2)) {
                messageIconBg.setVisibility(View.VISIBLE);
                itemIcons.get(position).setImageResource(R.drawable.v4_pic_news_icon_news_choose);
                itemIcons.get(position).setBackgroundColor(ContextCompat.getColor(context, R.color.v4_transparent));
            } else {
                messageIconBg.setVisibility(View.GONE);
                String logo = ModulePrefs.getString("V4M102", "");
                ImageLoader.loadImageSkipCache(itemIcons.get((itemLayouts.size()) / 2), logo, R.drawable.none, R.drawable.news_icon_news_choose_nor);
                itemIcons.get((itemLayouts.size()) / 2).setBackgroundColor(ContextCompat.getColor(context, R.color.v4_transparent));
            }
        }

        int count = itemLayouts.size();
        // Exactly one icon and title pair is marked selected, so state drawables show the current
        // tab; a position outside the range clears them all.
        for (int i = 0; i < count; i++) {
            if (position == i) {
                itemIcons.get(i).setSelected(true);
                itemTitles.get(i).setSelected(true);
            } else {
                itemIcons.get(i).setSelected(false);
                itemTitles.get(i).setSelected(false);
            }
        }
    }

    /**
     * 功能：显示加载并按编码请求
     *
     * @param code
     */
    public final void requestByCode(String code) {
        // Shows the loading indicator before sending the code request, and the result goes to
        // LoadingCallback.
        showLoading();
        ApiClient.requestCode(code,new LoadingCallback(this));
    }

    /**
     * 功能：红点列表不为空时刷新菜单红点
     */
    public void onEventMainThread(RedPointListVo redPointList) {
        // A null event or an empty red-point list leaves the badges unchanged.
        if (redPointList != null && !CommonUtils.isCollectionEmpty(redPointList.getRedPoints())) {
            updateTabVisibility();
        }
    }

    /**
     * 功能：对应菜单栏点击之后清除红点
     *
     * @param tabIndex
     */
    public final void handleTabClick(int tabIndex) {
        // Ignores indexes outside the built tabs, such as -1, or any index when initTabs built
        // nothing.
        if (tabIndex < 0 || tabIndex > itemBadges.size() - 1) {
            return;
        }
        String tabCode = tabCodes.get(tabIndex);
        // Only A, C and D have badge masks to clear; the other codes do nothing.
        switch (tabCode) {
            case "A": // 学习
                itemBadges.get(tabIndex).setVisibility(View.GONE);
                RedPointManager.clearMaskForAll(1L);
                // This post also reaches this activity's own RedPointBundle handler, which reruns
                // updateTabVisibility against the masks that were just cleared.
                EventBus.getDefault().post(new RedPointBundle(1, null));
                break;
            case "B": // 圈子
                break;
            case "C": // 企业
                itemBadges.get(tabIndex).setVisibility(View.GONE);
                RedPointManager.clearMaskForAll(1024L);
                EventBus.getDefault().post(new RedPointBundle(1, null));
                break;
            case "D": // 我的
                itemBadges.get(tabIndex).setVisibility(View.GONE);
                RedPointManager.clearMaskForAll(33554432L);
                EventBus.getDefault().post(new RedPointBundle(1, null));
                break;
            case "E": // 服务
                break;
            case "F": // 名师
                break;
            case "G": // 消息
                break;
            default:
                break;
        }
    }

    /**
     * 功能：更新菜单项未读状态
     *
     * @param bundle
     */
    public void onEventMainThread(RedPointBundle bundle) {
        // Any non-null bundle triggers a full badge recomputation.
        if (bundle != null) {
            updateTabVisibility();
        }
    }

    // 禁用刷新
    public void onEventMainThread(BaseEntity entity) {
        interactive = false;
    }

    // 允许刷新
    public void onEventMainThread(SimpleEntity entity) {
        interactive = true;
    }

    public void onEventMainThread(TitleBean titleBean) {
        // Refresh requests are dropped while a BaseEntity event has turned interaction off.
        if (!interactive) {
            return;
        }

        // 500毫秒内的重复事件忽略
        if (System.currentTimeMillis() - lastEventTime < 500) {
            return;
        }
        // Only accepted events move the timestamp. For example, with events at t=0, 300 and 700,
        // the one at 300 is dropped because 300 < 500, and the one at 700 passes because 700 − 0 ≥
        // 500.
        lastEventTime = System.currentTimeMillis();
        // The refresh task runs 600 ms later on the container's message queue.
        frameLayout.postDelayed(new HomeRefreshTask(this, titleBean), 600);

    }

    public final void requestLocationPermission(List<ClassSignWifiVo> classSignWifiVos) {
        // A null or empty list of sign-in Wi-Fi entries requests nothing.
        if (!CommonUtils.isCollectionEmpty(classSignWifiVos)) {
            // A new helper is made on each call and replaces the stored one, so permission results
            // go to the latest request.
            permissionHelper = new PermissionHelper(this);
            permissionHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new WifiSignPermissionCallback(this,classSignWifiVos));
        }
    }

    /**
     * 功能：下载指定地址的图片
     *
     * @param syncPath
     */
    public final void fetchByUrl(String syncPath) {
        // Downloads the picture at the given address, and the result goes to FileSelectCallback.
        new PictureDownloader(this, syncPath, new FileSelectCallback(this)).startDownload();
    }

    /* ********************************** 回调访问 ********************************** */

    public static HomeActivity getAppContext(HomeActivity activity) {
        // Each of these context getters returns its argument unchanged.
        return activity;
    }

    public static HomeActivity getActivityContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getServiceContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getRootContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getDisplayContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getPackageContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getThemeContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getViewContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getResourceContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getHostContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getWindowContext(HomeActivity activity) {
        return activity;
    }

    public static HomeActivity getHostActivity(HomeActivity activity) {
        return activity;
    }

    /**
     * All of these message variants behave the same and call showMessage with the given text.
     */
    public static void showToast(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showPrompt(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showReminder(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showInfo(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNotice(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showMessage(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showBanner(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showTip(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarning(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showError(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showAlert(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showStatus(HomeActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Returns the same observer instance that onStop unregisters.
     */
    public static ContentObserver getContentObserver(HomeActivity activity) {
        return activity.contentObserver;
    }

    public static void triggerPermissionDialog(HomeActivity activity) {
        activity.showPermissionDialog();
    }

    public static PasswordOverdueDialog getPasswordDialog(HomeActivity activity) {
        return activity.passwordDialog;
    }

    /**
     * Stores the password-overdue dialog; the confirm dialog has its own setter, setConfirmDialog.
     */
    public static void setDialog(HomeActivity activity, PasswordOverdueDialog dialog) {
        activity.passwordDialog = dialog;
    }

    /**
     * Returns the confirm dialog field, which is the dialog the TagBean handler cancels.
     */
    public static ConfirmDialog getPermissionDialog(HomeActivity activity) {
        return activity.dialog;
    }

    public static void setConfirmDialog(HomeActivity activity, ConfirmDialog dialog) {
        activity.dialog = dialog;
    }

    /** Whether the first answer of the sign-in Wi-Fi request has been handled. */
    public static boolean isReady(HomeActivity activity) {
        return activity.checking;
    }

    /**
     * Writes the same checking field that isReady reads.
     */
    public static void setReady(HomeActivity activity, boolean ready) {
        activity.checking = ready;
    }

    public static Disposable getDisposable(HomeActivity activity) {
        return activity.disposable;
    }

    public static void setDisposable(HomeActivity activity, Disposable disposable) {
        activity.disposable = disposable;
    }

    /**
     * Passes the list to requestLocationPermission, which does nothing for an empty list.
     */
    public static void handleWifiList(HomeActivity activity, List<ClassSignWifiVo> list) {
        activity.requestLocationPermission(list);
    }

    /**
     * Depending on the flags, this may go straight to the company info request.
     */
    public static void triggerLoadProfile(HomeActivity activity) {
        activity.loadUserInfo();
    }

    public static void triggerLoadCompanyInfo(HomeActivity activity) {
        activity.loadCompanyInfo();
    }

    public static void triggerLoadBanner(HomeActivity activity) {
        activity.loadBannerData();
    }

    public static void triggerLoadNotices(HomeActivity activity) {
        activity.loadNotices();
    }

    /**
     * Returns the activity's own list rather than a copy, so callers see later additions.
     */
    public static List<View> getItemLayouts(HomeActivity activity) {
        return activity.itemLayouts;
    }

    public static List<BaseFragment3> getFragments(HomeActivity activity) {
        return activity.fragments;
    }

    public static int getSelectedIndex(HomeActivity activity) {
        return activity.selectedIndex;
    }

    /**
     * Only records the index; the tab highlight is changed separately through selectTabIndex.
     */
    public static void setSelectedIndex(HomeActivity activity, int index) {
        activity.selectedIndex = index;
    }

    public static void selectTabIndex(HomeActivity activity, int index) {
        activity.selectTab(index);
    }

    /**
     * Subject to the same bounds check as handleTabClick.
     */
    public static void handleTabIndex(HomeActivity activity, int index) {
        activity.handleTabClick(index);
    }

    public static void dispatchFetch(HomeActivity activity, String url) {
        activity.fetchByUrl(url);
    }

    /**
     * Shows the loading indicator and then sends the code request.
     */
    public static void dispatchRequest(HomeActivity activity, String code) {
        activity.requestByCode(code);
    }
}
