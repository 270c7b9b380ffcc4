/*
 * Shows a live host's profile with follow controls and a list, in a mode chosen by the fromWhere
 * extra. Mode "0" is the user's own page, which can start a live; mode "1" is another host,
 * identified by the LiveUserId extra, who can be followed or unfollowed. onDataReady calls
 * loadLiveInfo, and the static setUserDetail and showUserDetail let callback classes store
 * liveUser and redraw the views. Follow, unfollow, list and detail requests all send liveUser's
 * id, so they need it set first. Results from child screens arrive in onActivityResult, and
 * onBackPressed hands the follow state back to the caller.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;

import app.base.BaseActivity2;
import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.live.adapter.LivePlaybackAdapter;
import app.live.callback.LiveManageDialogListener;
import app.live.callback.LiveManageEmptyListener;
import app.live.callback.LiveManageFollowCallback;
import app.live.callback.LiveManageListCallback;
import app.live.callback.LiveManageListCallback2;
import app.live.callback.LiveManageRefreshListener;
import app.live.callback.LiveManageUnfollowCallback;
import app.live.callback.LiveManageUserCallback;
import app.study.course.CourseUtils;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ViewColorUtils;
import app.util.CameraUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播管理界面
 */

public class LiveManageActivity extends BaseActivity2 {
    @BindView(id = R.id.mBackImage, click = true)
    public ImageView backImage;
    @BindView(id = R.id.mHeaderTitle)
    public TextView headerTitle;
    @BindView(id = R.id.mLiveFocusMenu, click = true)
    public ImageView focusMenu;

    @BindView(id = R.id.mLiveCover)
    public ImageView liveCover;
    @BindView(id = R.id.mUserHead)
    public ImageView userHead;
    @BindView(id = R.id.mLiveID)
    public TextView liveIdView;
    @BindView(id = R.id.mUserName)
    public TextView userName;
    @BindView(id = R.id.mUserSignature)
    public TextView userSignature;
    @BindView(id = R.id.mLiveNum)
    public TextView liveNum;
    @BindView(id = R.id.mFocusNumLayout, click = true)
    public LinearLayout focusNumLayout;
    @BindView(id = R.id.mFocusNum)
    public TextView focusNum;
    @BindView(id = R.id.mLiveButton, click = true)
    public TextView liveButton;

    @BindView(id = R.id.mFocusLayout, click = true)
    public LinearLayout focusLayout;
    @BindView(id = R.id.mFocusStateImage)
    public ImageView focusStateImage;
    @BindView(id = R.id.mFocusState)
    public TextView focusState;

    @BindView(id = R.id.mLiveList)
    public RefreshListView liveList;

    public LivePlaybackAdapter adapter;

    public List<LiveSimpleVo> items = new ArrayList<>();
    public int page = 1;
    public int pageSize = 20;
    public LiveUserDetailVo liveUser;

    /**
     * Header title. initData sets it to a default string, and own mode may replace it with the
     * title extra; refreshViews falls back to the default if that extra is null or empty.
     */
    public String title = "";
    // 0 为自己, 1 为其他主播
    public String fromWhere = "0";
    //直播主播id
    public long liveUserId = 0;

    @Override
    public void initData() {
        super.initData();

        title = getString(R.string.live_manage_activity_001);
        //接收分类，传入不同的title
        fromWhere = getIntent().getStringExtra("fromWhere");
        // The fromWhere extra must be present, since equals is called on it. Any value other than
        // "0" or "1" leaves title at its default and liveUserId at 0.
        if (fromWhere.equals("0")) {
            title = getIntent().getStringExtra("title");
        } else if (fromWhere.equals("1")) {
            liveUserId = getIntent().getLongExtra("LiveUserId", 0);
        }

        adapter = new LivePlaybackAdapter(this, items);
        // Load-more is switched off for this list, although finishListLoading still ends both
        // states.
        liveList.setLoadMoreAble(false);
        liveList.setAdapter(adapter);
        liveList.setEmptyView(5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A successful 1011 result disables the live button and changes its label.
                case 1011:
                    liveButton.setEnabled(false);
                    liveButton.setText(getString(R.string.live_manage_activity_013));
                    break;
                // 1012 comes from LiveMyFocusActivity, which is opened from the follow-count
                // layout. Its back press always returns followNum as the size of its list;
                // liveUser's follow count is used only if that extra is absent.
                case 1012:
                    if (data != null) {
                        //取消关注或者关注
                        focusNum.setText(String.valueOf(data.getIntExtra("followNum", liveUser.getFollowCount())));
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // isFollow is returned only once liveUser has loaded. Otherwise no result is set, and the
        // caller receives RESULT_CANCELED.
        if (liveUser != null) {
            Intent intent = new Intent();
            intent.putExtra("isFollow", liveUser.getHadFollow());
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mBackImage:
                onBackPressed();
                break;
            case R.id.mLiveFocusMenu:
                showFocusMenu(v);
                break;
            case R.id.mFocusNumLayout:
                //关注列表
                startActivityForResult(new Intent(this, LiveMyFocusActivity.class), 1012);
                break;
            case R.id.mLiveButton:
                //检测摄像头
                if (CommonUtils.isRepeatClick()) {
                    return;
                }

                if (liveUser == null) {
                    showMessage(getString(R.string.live_manage_activity_003));
                    return;
                }

                // Only state 3 can start a live; for any other state the tap does nothing. When
                // the camera is unavailable, a dialog with only a confirm button is shown and
                // break skips loadLiveDetail.
                if (liveUser.getState() == 3) {                //查看是否允许使用摄像头
                    if (!CameraUtils.isCameraAvailable()) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.live_list_activity_002), new LiveManageEmptyListener(this));
                        confirmDialog.setForceDismiss(true);
                        confirmDialog.setOnlySure();
                        confirmDialog.show();
                        break;
                    }

                    loadLiveDetail();
                }
                break;
            case R.id.mFocusLayout:         //关注直播
                // followLive sends liveUser's id, so liveUser must be loaded; refreshViews
                // disables this layout once the host is followed.
                followLive();
                break;
        }
    }

    /**
     * finish list loading
     */
    public final void finishListLoading() {
        // Called by the static finishRefresh and handleListFailure so that callbacks can stop the
        // list's loading indicators.
        liveList.finishRefresh();
        liveList.finishLoadMore();
        liveList.showFooter();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_live_manage);
    }

    /**
     * 取消关注
     */
    public final void unfollowLive() {
        LiveManageUnfollowCallback callback = new LiveManageUnfollowCallback(this);
        // liveUser must be set, since its id is sent as a string.
        ApiClient.unfollowLive(String.valueOf(liveUser.getLiveUserId()), callback);
    }

    /**
     * 关注用户
     */
    public final void followLive() {
        LiveManageFollowCallback callback = new LiveManageFollowCallback(this);
        ApiClient.followLive(String.valueOf(liveUser.getLiveUserId()), callback);
    }

    /**
     * 加载主播信息
     */
    public final void loadLiveInfo() {
        showLoading();
        LiveManageUserCallback callback = new LiveManageUserCallback(this);
        // The endpoint depends on the mode: the user's own info for "0", or another host's info by
        // liveUserId for "1". Any other value makes no request.
        if (fromWhere.equals("0")) {
            ApiClient.getLiveInfo(callback);
        } else if (fromWhere.equals("1")) {
            ApiClient.getLiveUserInfo(String.valueOf(liveUserId), callback);
        }
    }

    /**
     * 加载直播列表
     */
    public final void loadFollowList() {
        LiveManageListCallback2 callback = new LiveManageListCallback2(this);
        // Sends liveUser's id with the current page and pageSize; reached from outside through the
        // static loadLiveList.
        ApiClient.getFollowList(String.valueOf(liveUser.getLiveUserId()), page, pageSize, callback);
    }

    /**
     * 加载直播详情
     */
    public final void loadLiveDetail() {
        showLoading();
        LiveManageListCallback callback = new LiveManageListCallback(this);
        // This is the same host-lives request that LiveListActivity uses. It is reached from the
        // live button here and from the static startLive.
        ApiClient.getLiveListOfLiveUser(String.valueOf(liveUser.getLiveUserId()), callback);
    }

    /**
     * 刷新view
     */
    public final void refreshViews() {
        // The cover is replaced only when a URL exists; otherwise the layout's own image stays.
        if (!CommonUtils.isNullOrEmptyText(liveUser.getImageUrl())) {
            ImageLoader.loadPlaceholderImage(liveCover, liveUser.getImageUrl());
        }

        ImageLoader.loadHeadImage(userHead, liveUser.getAvatarUrl(), liveUser.getGender());
        // The room id and the signature fall back to the same default string when they are empty.
        liveIdView.setText(getString(R.string.live_manage_activity_005, CommonUtils.isNullOrEmptyText(liveUser.getLiveRoomId()) ? getString(R.string.live_manage_activity_006) : liveUser.getLiveRoomId()));
        userName.setText(liveUser.getName());
        userSignature.setText(CommonUtils.isNullOrEmptyText(liveUser.getDescription()) ? getString(R.string.live_manage_activity_006) : liveUser.getDescription());
        liveNum.setText(String.valueOf(liveUser.getLiveCount()));
        focusNum.setText(String.valueOf(liveUser.getFollowCount()));

        //隐藏没用的view
        switch (fromWhere) {
            case "0":
                //自己
                headerTitle.setText(CommonUtils.isNullOrEmptyText(title) ? getString(R.string.live_manage_activity_001) : title);
                // Same rule as LiveListActivity's header: a positive id together with state 3
                // shows the live button, with its label set here.
                if (liveUser.getLiveUserId() > 0 && liveUser.getState() == 3) {
                    liveButton.setVisibility(View.VISIBLE);
                    liveButton.setText(getString(R.string.live_manage_activity_007));
                } else {
                    liveButton.setVisibility(View.GONE);
                }

                break;
            case "1":
                //他人
                headerTitle.setText(liveUser.getName());
                // When the host is already followed, the follow layout is disabled, its icon and
                // text change, and the unfollow menu is shown. When not, the menu is INVISIBLE,
                // which keeps its space in the layout, unlike GONE.
                if (liveUser.isHandFollow()) {
                    focusLayout.setEnabled(false);
                    focusStateImage.setImageResource(R.drawable.live_icon_follow1);
                    focusState.setText(getString(R.string.live_manage_activity_008));
                    focusMenu.setVisibility(View.VISIBLE);

                } else {
                    focusMenu.setVisibility(View.INVISIBLE);
                }

                focusLayout.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        ViewColorUtils.setDefaultFillColor(liveButton);
        ViewColorUtils.setDefaultGroupColor(focusLayout);

        backImage.setOnClickListener(this);

        // 设置scaletype不变形
        CourseUtils.setCoverScaleType(liveCover);

        // 列表刷新
        liveList.setRefreshListener(new LiveManageRefreshListener(this));

        switch (fromWhere) {
            case "0":
                //自己
                loadLiveInfo();
                break;
            case "1":
                //其他用户
                focusNumLayout.setVisibility(View.GONE);
                liveButton.setVisibility(View.GONE);
                if (liveUserId == 0) {
                    showMessage(getString(R.string.live_manage_activity_002));
                    finish();
                    return;
                }

                loadLiveInfo();
                break;
        }
    }

    /**
     * 弹出关注菜单
     */
    public final void showFocusMenu(View view) {

        // Opens a bottom menu with one entry; LiveManageDialogListener handles the choice.
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(context, new String[]{getString(R.string.live_manage_activity_009)}, new LiveManageDialogListener(this));
        bottomMenuDialog.show();
    }

    // Accessors used by the helper classes of this screen.
    public static List<LiveSimpleVo> getLiveList(LiveManageActivity owner) {
        // The accessors below hand fields and actions to callback and listener classes that
        // receive this activity as owner.
        return owner.items;
    }

    public static int getPageSize(LiveManageActivity owner) {
        return owner.pageSize;
    }

    public static void setPageIndex(LiveManageActivity owner, int value) {
        owner.page = value;
    }

    public static int getPageIndex(LiveManageActivity owner) {
        return owner.page;
    }

    public static void increasePageIndex(LiveManageActivity owner) {
        owner.page++;
    }

    public static void loadLiveList(LiveManageActivity owner) {
        // Runs loadFollowList with the current page and pageSize.
        owner.loadFollowList();
    }

    public static LiveUserDetailVo getUserDetail(LiveManageActivity owner) {
        return owner.liveUser;
    }

    public static void setUserDetail(LiveManageActivity owner, LiveUserDetailVo value) {
        owner.liveUser = value;
    }

    public static void showUserDetail(LiveManageActivity owner) {
        owner.refreshViews();
    }

    /**
     * The host picks one of their lives to start.
     */
    public static void startLive(LiveManageActivity owner) {
        owner.loadLiveDetail();
    }

    public static LiveManageActivity getDialogContext(LiveManageActivity owner) {
        // This accessor and getHostContext both return the activity itself.
        return owner;
    }

    public static LiveManageActivity getHostContext(LiveManageActivity owner) {
        return owner;
    }

    public static TextView getTotalCountText(LiveManageActivity owner) {
        // Exposes the live-count view so its text can be changed from outside.
        return owner.liveNum;
    }

    public static RefreshListView getListView(LiveManageActivity owner) {
        return owner.liveList;
    }

    public static LivePlaybackAdapter getListAdapter(LiveManageActivity owner) {
        return owner.adapter;
    }

    public static void finishRefresh(LiveManageActivity owner) {
        owner.finishListLoading();
    }

    /**
     * A page that failed to load is asked again next time.
     */
    public static void handleListFailure(LiveManageActivity owner) {
        // Example: a failed request for page 3 sets page back to 2, so the next increase asks for
        // 3 again; page 1 is kept. Unlike LiveListActivity's version, this one also ends the
        // loading state.
        if (owner.page > 1) {
            owner.page--;
        }
        owner.finishListLoading();
    }

    public static View getFollowButton(LiveManageActivity owner) {
        return owner.focusLayout;
    }

    public static ImageView getFollowIcon(LiveManageActivity owner) {
        return owner.focusStateImage;
    }

    public static TextView getFollowText(LiveManageActivity owner) {
        return owner.focusState;
    }

    /**
     * The menu to unfollow, shown only while following.
     */
    public static View getFollowedTag(LiveManageActivity owner) {
        return owner.focusMenu;
    }

    public static void callShowEmptyLiveList(LiveManageActivity owner, String msg) {
        // This helper and the ones after it all call showMessage with msg; only their names
        // differ.
        owner.showMessage(msg);
    }

    public static void callShowMissingUser(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowListFailure(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showListMessage(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showListError(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showEmptyDetailTip(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showDetailError(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowUnfollowSuccess(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowFollowSuccess(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowFollowFailure(LiveManageActivity owner, String msg) {
        owner.showMessage(msg);
    }
}
