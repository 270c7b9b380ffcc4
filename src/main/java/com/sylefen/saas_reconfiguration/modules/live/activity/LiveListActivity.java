/*
 * Lists live broadcasts page by page and adapts its header to the signed-in host. onDataReady
 * starts two requests, one for host info and one for the first list page, each with a callback
 * class from app.live.callback. The static call* accessors give those classes the page counter,
 * item list, adapter, list view and host record, and route them to loading, messages and dialogs.
 * The red-point list fetched in initData is then changed by EventBus events until onDestroy
 * unregisters. Entering a live goes through callEnterLive, a camera and microphone permission
 * request, and showPermissionTip when the request is refused.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.Manifest;
import android.support.annotation.NonNull;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.live.adapter.LiveListAdapter;
import app.live.callback.LiveListBackListener;
import app.live.callback.LiveListDataCallback;
import app.live.callback.LiveListDetailCallback;
import app.live.callback.LiveListDialogListener;
import app.live.callback.LiveListDialogListener2;
import app.live.callback.LiveListEnterListener;
import app.live.callback.LiveListInfoCallback;
import app.live.callback.LiveListRefreshListener;
import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.permission.PermissionHelper;
import app.ui.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播首页列表
 */

public class LiveListActivity extends BaseActivity2 {
    @BindView(id = R.id.mLiveList)
    public RefreshListView listView;
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark headerView;
    public LiveListAdapter adapter;        //列表适配器

    public PermissionHelper permissionHelper;  //权限帮助类

    /**
     * page starts at 1 and is moved through callSetPage, callIncreasePage and callOnListFailure;
     * pageSize is sent with every loadLiveList request.
     */
    public int page = 1;
    public int pageSize = 20;
    public List<LiveSimpleVo> items = new ArrayList<>();
    public LiveUserDetailVo liveUser;        //主播
    public String[] noticeTypes = {"LIVE_NEWS_NOTICE"};
    /**
     * Red points for the list. They are loaded by mask in initData and handed to the adapter; the
     * two EventBus handlers add and remove entries here and then call notifyDataSetChanged.
     */
    public List<RedPointVo> redPoints;

    @Override
    public void initData() {
        super.initData();

        // Paired with the unregister in onDestroy; without that pair, EventBus would keep
        // delivering to a destroyed screen.
        EventBus.getDefault().register(this);

        redPoints = RedPointManager.getNoticesByMask(4194304L);
        adapter = new LiveListAdapter(this, items, redPoints);
        listView.setAdapter(adapter);
        listView.setEmptyView(5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RedPointListVo event) {
        // Null events and empty lists are ignored; otherwise only notices whose second-level type
        // is in noticeTypes are added.
        if (event != null && !CommonUtils.isCollectionEmpty(event.getRedPoints())) {

            List<RedPointVo> redPointList = RedPointManager.filterBySecondLevelTypes(event.getRedPoints(), noticeTypes);
            redPoints.addAll(redPointList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper stays null until requestLivePermissions runs, so results arriving
        // before any request are not forwarded.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 设置头部右侧按钮
     */
    public final void setupHeaderRight() {
        // The header gets the right-side live icon only for a host with a positive id and state 3.
        // While liveUser is still null, before callSetUserDetail sets it, the plain header with a
        // back listener is used.
        if (liveUser != null && liveUser.getLiveUserId() > 0 && liveUser.getState() == 3) {
            //已拥有直播
            headerView.initHeaderWithRightImage(getString(R.string.live_list_activity_001), R.drawable.live_list_icon_live, new LiveListDialogListener(this));

        } else {
            headerView.initHeader(getString(R.string.live_list_activity_001), new LiveListBackListener(this));
        }
    }

    public final void finishListLoading() {
        // Both the refresh and the load-more states are ended, because the same finish path serves
        // either kind of request.
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /**
     * 显示权限
     */
    public final void showPermissionTip() {
        String title = getString(R.string.scho_permission_001);
        String content = getString(R.string.scho_permission_009, getString(R.string.app_name));
        // The content string has the app name filled in; LiveListDialogListener2 handles the
        // confirm button, and the dialog is force-dismissed.
        ConfirmDialog dialog = new ConfirmDialog(this, title, content, new LiveListDialogListener2(this));
        dialog.setForceDismiss(true);
        dialog.setSureText(getString(R.string.scho_permission_004));
        dialog.show();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // 列表刷新
        listView.setRefreshListener(new LiveListRefreshListener(this));

        //加载数据
        showLoading();
        // Host info and the first page are requested one after the other without waiting; the
        // header is set later by setupHeaderRight through callOnUserDetailFinish.
        loadLiveInfo();
        loadLiveList();

        RedPointManager.clearMaskForAll(13L);
        EventBus.getDefault().post(new RedPointBundle(1, null));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_live_list);
    }

    //加载直播主播信息
    public final void loadLiveInfo() {
        LiveListInfoCallback callback = new LiveListInfoCallback(this);
        ApiClient.getLiveInfo(callback);
    }

    /**
     * 加载直播首页列表
     */
    public final void loadLiveList() {
        LiveListDataCallback callback = new LiveListDataCallback(this);
        ApiClient.getLiveList(page, pageSize, callback);
    }

    /**
     * 加载主播详情
     */
    public final void loadLiveUserDetail() {
        showLoading();
        LiveListDetailCallback callback = new LiveListDetailCallback(this);
        // liveUser must already be set through callSetUserDetail, because its id is sent here as a
        // string.
        ApiClient.getLiveListOfLiveUser(String.valueOf(liveUser.getLiveUserId()), callback);
    }

    public void onEventMainThread(RedPointBundle event) {
        // Only a bundle whose unread count is exactly 1 removes entries, and the noticeTypes
        // filter limits removal to this screen's notice types.
        if (event != null && event.getUnreadCount() == 1) {

            List<RedPointVo> redPoints = RedPointManager.filterBySecondLevelTypes(event.getRedPoints(), noticeTypes);
            this.redPoints.removeAll(redPoints);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 进入直播前检查摄像头和录音权限
     */
    public final void requestLivePermissions(LiveDetailVo liveDetail) {
        // A new helper replaces any earlier one, so onRequestPermissionsResult forwards only to
        // the latest request; the enter listener holds liveDetail for the outcome.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new LiveListEnterListener(this, liveDetail));
    }

    /**
     * This method and the next two return the activity itself, for callers that need it as a
     * context or dialog owner.
     */
    public static LiveListActivity getActivityContext(LiveListActivity owner) {
        return owner;
    }

    public static LiveListActivity callGetContext(LiveListActivity owner) {
        return owner;
    }

    public static LiveListActivity callGetDialogContext(LiveListActivity owner) {
        return owner;
    }

    public static RefreshListView callGetListView(LiveListActivity owner) {
        return owner.listView;
    }

    public static void callQueryLiveDetails(LiveListActivity owner) {
        owner.loadLiveUserDetail();
    }

    public static int callGetPage(LiveListActivity owner) {
        return owner.page;
    }

    public static void callSetPage(LiveListActivity owner, int value) {
        owner.page = value;
    }

    public static void callIncreasePage(LiveListActivity owner) {
        owner.page++;
    }

    public static int callGetPageSize(LiveListActivity owner) {
        return owner.pageSize;
    }

    public static List<LiveSimpleVo> callGetLiveList(LiveListActivity owner) {
        return owner.items;
    }

    public static LiveListAdapter callGetAdapter(LiveListActivity owner) {
        return owner.adapter;
    }

    public static void callLoadLiveList(LiveListActivity owner) {
        owner.loadLiveList();
    }

    /**
     * A page that failed to load is asked again next time.
     */
    public static void callOnListFailure(LiveListActivity owner) {
        // Worked case: page was raised from 2 to 3 and that load failed, so page goes back to 2
        // and the next increase asks for 3 again. Page 1 is never lowered, so page stays at least
        // 1. Loading state is not ended here; callOnListFinish does that.
        if (owner.page > 1) {
            owner.page--;
        }
    }

    public static void callOnListFinish(LiveListActivity owner) {
        owner.finishListLoading();
    }

    /**
     * Hosting needs the camera and microphone first.
     */
    public static void callEnterLive(LiveListActivity owner, LiveDetailVo liveDetail) {
        owner.requestLivePermissions(liveDetail);
    }

    public static void callOnPermissionDenied(LiveListActivity owner) {
        owner.showPermissionTip();
    }

    public static LiveUserDetailVo callGetUserDetail(LiveListActivity owner) {
        return owner.liveUser;
    }

    public static void callSetUserDetail(LiveListActivity owner, LiveUserDetailVo value) {
        owner.liveUser = value;
    }

    public static void callOnUserDetailFinish(LiveListActivity owner) {
        // Dismisses the progress dialog, then rebuilds the header from the liveUser set by
        // callSetUserDetail.
        owner.dismissProgressDialog();
        owner.setupHeaderRight();
    }

    public static void callShowListFailure(LiveListActivity owner, String msg) {
        // This helper and the four after it all call showMessage with msg; only their names
        // differ.
        owner.showMessage(msg);
    }

    public static void callShowEmptyLiveList(LiveListActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowNoLiveList(LiveListActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowDetailFailure(LiveListActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowUserDetailFailure(LiveListActivity owner, String msg) {
        owner.showMessage(msg);
    }
}
