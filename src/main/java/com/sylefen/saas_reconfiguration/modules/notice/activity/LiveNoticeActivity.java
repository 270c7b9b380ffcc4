package com.sylefen.saas_reconfiguration.modules.notice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorLinearLayout;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageLiveRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.notice.event.RedPointListVo;
import app.notice.listener.LiveNoticeLoadCallback;
import app.notice.listener.LiveNoticeNavigator;
import app.notice.listener.LiveNoticeRecordClickListener;
import app.notice.listener.LiveNoticeScrollListener;
import app.notice.listener.LiveNoticeTopClickListener;
import app.navigation.MessageNoticeRouter;
import app.navigation.RedPointManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 直播通知
 */
public class LiveNoticeActivity extends BaseActivity2 {

    @BindView(id = R.id.mRecyclerView)
    public RecyclerView recyclerView;
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mViewNullDate)
    public View nullDataView;
    @BindView(id = R.id.mLayoutNewNoticeCount)
    public ColorLinearLayout newNoticeCountLayout;
    @BindView(id = R.id.mTvNewNoticeCount)
    public TextView newNoticeCountText;

    /**
     * RecyclerView布局管理
     */
    public LinearLayoutManager layoutManager;
    /**
     * 入口
     */
    public List<RedPointVo> redPoints;
    /**
     * 通知
     */
    public List<RedPointVo> classNotices;
    /**
     * LiveNoticeAdapter
     */
    public LiveNoticeAdapter adapter;

    public int pageNo = 0;
    public int pageSize = 0;
    public boolean loading = false;
    public String lastMsgUuid = "";
    public String direction = "";
    public int scrollPosition = 0;

    public String[] noticeTypes = new String[]{
            "LIVE_NEWS_NOTICE"
    };

    @Override
    public void setLayout() {
        setContentView(R.layout.live_notice_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void initView() {
        header.setTitleAndRightIcon(getString(R.string.live_notice_activity_001)
                , R.drawable.v4_pic_live_icon_more
                , new LiveNoticeNavigator(this));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveNoticeAdapter(this, records);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LiveNoticeScrollListener(this));
        newNoticeCountLayout.setOnClickListener(new LiveNoticeTopClickListener(this));

        redPoints = RedPointManager.getNoticesBySecondLevel(noticeTypes);
        classNotices = RedPointManager.getMessageUsesByTopLevel(new String[]{"LIVE_NOTICE"});

        if (!CommonUtils.isCollectionEmpty((Collection) classNotices)) {
            lastMsgUuid = classNotices.get(0).getMsgUuid();
            direction = "down";
            if (classNotices.size() > 5) {
                newNoticeCountText.setText(getString(R.string.notice_center_001, classNotices.size()));
                newNoticeCountLayout.setVisibility(View.VISIBLE);
            }
        } else {
            pageNo = 1;
            pageSize = 20;
            direction = "up";
        }

        loadNotices();
        RedPointManager.markNoticesRead(classNotices);
    }

    /**
     * 无线推送接收
     *
     * @param event
     */
    public void onEventMainThread(RedPointListVo event) {
        if (null == event || CommonUtils.isCollectionEmpty((Collection) event.getRedPoints())) {
            return;
        }
        List<RedPointVo> classNoticesN = RedPointManager.filterByTopLevelTypes(event.getRedPoints(), new String[]{"LIVE_NOTICE"});
        if (!CommonUtils.isCollectionEmpty((Collection) classNoticesN)) {
            redPoints.addAll(classNoticesN);
            classNotices.addAll(classNoticesN);
            if (TextUtils.isEmpty(lastMsgUuid)) {
                lastMsgUuid = classNotices.get(0).getMsgUuid();
            }

            pageNo = 0;
            pageSize = 0;
            direction = "down";
            loadNotices();
            RedPointManager.markNoticesRead(classNoticesN);
        }
    }

    /**
     * 加载信息
     */
    public final void loadNotices() {
        showLoading();
        ApiClient.loadLiveNoticeRecords(pageNo, pageSize, lastMsgUuid, direction, new LiveNoticeLoadCallback(this));
    }

    public static boolean setLoading(LiveNoticeActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    /**
     * 设置每页数据量
     *
     * @param pageSize
     */
    public static int setPageSize(LiveNoticeActivity activity, int pageSize) {
        activity.pageSize = pageSize;
        return pageSize;
    }

    /**
     * 设置当前拉取方向
     *
     * @param direction
     */
    public static String setLastDirection(LiveNoticeActivity activity, String direction) {
        activity.direction = direction;
        return direction;
    }

    /**
     * 设置当前位置
     *
     * @param scrollPosition
     */
    public static int setScrollPosition(LiveNoticeActivity activity, int scrollPosition) {
        activity.scrollPosition = scrollPosition;
        return scrollPosition;
    }

    /**
     * 刷新页面
     */
    public static void refreshEmptyView(LiveNoticeActivity context) {
        context.updateEmptyView();
    }

    public static void setTitleText(LiveNoticeActivity activity, String text) {
        activity.showMessage(text);
    }


    public static String getLastMsgUuid(LiveNoticeActivity activity) {
        return activity.lastMsgUuid;
    }

    public static RecyclerView getRecyclerView(LiveNoticeActivity activity) {
        return activity.recyclerView;
    }

    public static List getRecords(LiveNoticeActivity activity) {
        return activity.records;
    }

    public static int getPageSize(LiveNoticeActivity activity) {
        return activity.pageSize;
    }

    public static int getPageNo(LiveNoticeActivity activity) {
        return activity.pageNo;
    }

    public static int getAndDecrementPageNo(LiveNoticeActivity activity) {
        return activity.pageNo--;
    }

    public static int getAndIncrementPageNo(LiveNoticeActivity activity) {
        return activity.pageNo++;
    }

    public static void reloadNotices(LiveNoticeActivity activity) {
        activity.loadNotices();
    }

    public static ColorLinearLayout getNewNoticeCountLayout(LiveNoticeActivity activity) {
        return activity.newNoticeCountLayout;
    }

    public static LiveNoticeAdapter getAdapter(LiveNoticeActivity activity) {
        return activity.adapter;
    }

    public static Activity getActivity(LiveNoticeActivity activity) {
        return activity.activity;
    }

    public static boolean isLoading(LiveNoticeActivity activity) {
        return activity.loading;
    }

    public static Context getContext(LiveNoticeActivity activity) {
        return activity.context;
    }

    public static LinearLayoutManager getLayoutManager(LiveNoticeActivity activity) {
        return activity.layoutManager;
    }

    public static int getScrollPosition(LiveNoticeActivity activity) {
        return activity.scrollPosition;
    }

    public static List<RedPointVo> getRedPoints(LiveNoticeActivity activity) {
        return activity.redPoints;
    }

    /**
     * 更新界面
     */
    public final void updateEmptyView() {
        dismissProgressDialog();
        if (CommonUtils.isCollectionEmpty((Collection) records)) {
            nullDataView.setVisibility(View.VISIBLE);
        } else {
            nullDataView.setVisibility(View.GONE);
        }
    }

    public List<MessageLiveRecordVo> records = new ArrayList<>();

    /**
     * 直播通知Adapter
     */
    public class LiveNoticeAdapter extends BaseListAdapter<MessageLiveRecordVo> {
        // Owning screen, for the listeners created by this adapter
        public final LiveNoticeActivity activity = LiveNoticeActivity.this;


        public LiveNoticeAdapter(Context context, List<MessageLiveRecordVo> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.lv_live_notice_item;
        }

        @Override
        public void convert(ItemViewHolder holder, MessageLiveRecordVo vo, int position) {
            LinearLayout newLineLayout = (LinearLayout) holder.getView(R.id.mLayoutNewLine);
            LinearLayout liveNoticeLayout = (LinearLayout) holder.getView(R.id.mLayoutLiveNotice);
            ImageView mIvIcon = (ImageView) holder.getView(R.id.mIvIcon);
            TextView typeText = (TextView) holder.getView(R.id.mTvNoticeType);
            TextView timeText = (TextView) holder.getView(R.id.mTvTime);
            TextView noticeTitleText = (TextView) holder.getView(R.id.mTvNoticeTitle);
            TextView contentText = (TextView) holder.getView(R.id.mTvNoticeContent);
            View lineView = holder.getView(R.id.mViewLine);
            TextView enterText = (TextView) holder.getView(R.id.mTvEnter);
            View bottomView = holder.getView(R.id.mViewBottom);

            if (position == 0) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
            if (vo.getUuid().equals(lastMsgUuid)) {
                newLineLayout.setVisibility(View.VISIBLE);
            } else {
                newLineLayout.setVisibility(View.GONE);
            }
            mIvIcon.setBackgroundColor(ThemeUtils.getAccentColor());

            typeText.setText(vo.getTypeName());
            timeText.setText(TimeUtils.formatRelativeDate(activity, vo.getSendTime(), true));
            noticeTitleText.setText(vo.getMsgTitle());
            contentText.setText(vo.getMsgContent());

            if (MessageNoticeRouter.isLiveNotice(vo.getSecondLevelType())) {
                enterText.setText(TextUtils.isEmpty(vo.getMsgTail()) ? getString(R.string.notice_center_002) : vo.getMsgTail());
                lineView.setVisibility(View.VISIBLE);
                enterText.setVisibility(View.VISIBLE);
                liveNoticeLayout.setOnClickListener(new LiveNoticeRecordClickListener(this, vo));

            } else {
                lineView.setVisibility(View.GONE);
                enterText.setVisibility(View.GONE);
                liveNoticeLayout.setOnClickListener(null);
            }
        }
    }

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, LiveNoticeActivity.class));
    }
}
