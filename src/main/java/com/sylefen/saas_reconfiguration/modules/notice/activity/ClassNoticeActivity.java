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
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageClassRecordVo;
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
import app.notice.listener.ClassNoticeBackToTopListener;
import app.notice.listener.ClassNoticeCallback;
import app.notice.listener.ClassNoticeNavigator;
import app.notice.listener.ClassNoticeScrollListener;
import app.notice.listener.ClassRecordClickListener;
import app.navigation.MessageNoticeRouter;
import app.navigation.RedPointManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 班级通知
 */
public class ClassNoticeActivity extends BaseActivity2 {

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
     * ClassNoticeAdapter
     */
    public ClassNoticeAdapter adapter;
    /**
     * 当前页码
     */
    public int pageNo = 0;
    /**
     * 每页数据量
     */
    public int pageSize = 0;
    /**
     * 是否正在加载数据
     */
    public boolean loading = false;
    /**
     * 上次的未读信息UUID
     */
    public String lastMsgUuid = "";
    /**
     * 拉取方向
     */
    public String direction = "";
    /**
     * 当前位置
     */
    public int scrollPosition = 0;

    public String[] noticeTypes = new String[]{
            "CLASS_CAN_APPLY_NOTICE"
            , "CLASS_JOIN_MEMBER_NOTICE"
            , "CLASS_AUTH_1_NOTICE"
            , "CLASS_NOTICE_NOTICE"
    };

    @Override
    public void setLayout() {
        setContentView(R.layout.class_notice_activity);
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
        header.setTitleAndRightIcon(getString(R.string.class_notice_activity_001)
                , R.drawable.v4_pic_class_notice_icon_more
                , new ClassNoticeNavigator(this));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClassNoticeAdapter(this, records);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ClassNoticeScrollListener(this));
        newNoticeCountLayout.setOnClickListener(new ClassNoticeBackToTopListener(this));

        redPoints = RedPointManager.getNoticesBySecondLevel(noticeTypes);
        classNotices = RedPointManager.getMessageUsesByTopLevel(new String[]{"CLASS_NOTICE"});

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
        List<RedPointVo> classNoticesN = RedPointManager.filterByTopLevelTypes(event.getRedPoints(), new String[]{"CLASS_NOTICE"});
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
        ApiClient.loadClassNoticeRecords(pageNo, pageSize, lastMsgUuid, direction, new ClassNoticeCallback(this));
    }

    /**
     * 数据加载标示
     *
     * @param loading
     */
    public static boolean setLoading(ClassNoticeActivity context, boolean loading) {
        context.loading = loading;
        return loading;
    }

    /**
     * 设置每页数据量
     *
     * @param pageSize
     */
    public static int setPageSize(ClassNoticeActivity context, int pageSize) {
        context.pageSize = pageSize;
        return pageSize;
    }

    /**
     * 设置当前拉取方向
     *
     * @param direction
     */
    public static String setLastDirection(ClassNoticeActivity context, String direction) {
        context.direction = direction;
        return direction;
    }

    /**
     * 设置当前位置
     *
     * @param scrollPosition
     */
    public static int setScrollPosition(ClassNoticeActivity context, int scrollPosition) {
        context.scrollPosition = scrollPosition;
        return scrollPosition;
    }

    public static void setTitleText(ClassNoticeActivity activity, String text) {
        activity.showMessage(text);
    }

    /**
     * 刷新页面
     */
    public static void refreshEmptyView(ClassNoticeActivity context) {
        context.updateEmptyView();
    }

    public static List getRecords(ClassNoticeActivity activity) {
        return activity.records;
    }

    public static String getLastMsgUuid(ClassNoticeActivity activity) {
        return activity.lastMsgUuid;
    }

    public static Context getContext(ClassNoticeActivity activity) {
        return activity.context;
    }

    public static LinearLayoutManager getLayoutManager(ClassNoticeActivity activity) {
        return activity.layoutManager;
    }

    public static ColorLinearLayout getNewNoticeCountLayout(ClassNoticeActivity activity) {
        return activity.newNoticeCountLayout;
    }

    public static int getScrollPosition(ClassNoticeActivity activity) {
        return activity.scrollPosition;
    }

    public static RecyclerView getRecyclerView(ClassNoticeActivity activity) {
        return activity.recyclerView;
    }

    public static List getRedPoints(ClassNoticeActivity activity) {
        return activity.redPoints;
    }

    public static Activity getActivity(ClassNoticeActivity activity) {
        return activity.activity;
    }

    public static long getDelayTime(ClassNoticeActivity activity) {
        return activity.delayTime;
    }

    public static boolean isLoading(ClassNoticeActivity activity) {
        return activity.loading;
    }

    public static ClassNoticeAdapter getAdapter(ClassNoticeActivity activity) {
        return activity.adapter;
    }

    public static int getPageSize(ClassNoticeActivity activity) {
        return activity.pageSize;
    }

    public static int getPageNo(ClassNoticeActivity activity) {
        return activity.pageNo;
    }

    public static int getAndDecrementPageNo(ClassNoticeActivity activity) {
        return activity.pageNo--;
    }

    public static int getAndIncrementPageNo(ClassNoticeActivity activity) {
        return activity.pageNo++;
    }

    public static void reloadNotices(ClassNoticeActivity activity) {
        activity.loadNotices();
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

    public List<MessageClassRecordVo> records = new ArrayList<>();

    public long delayTime = 23561L;

    /**
     * 班级通知Adapter
     */
    public class ClassNoticeAdapter extends BaseListAdapter<MessageClassRecordVo> {
        // Owning screen, for the listeners created by this adapter
        public final ClassNoticeActivity activity = ClassNoticeActivity.this;


        public ClassNoticeAdapter(Context context, List<MessageClassRecordVo> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.lv_class_notice_item2;
        }

        @Override
        public void convert(ItemViewHolder holder, MessageClassRecordVo vo, int position) {
            LinearLayout newLineLayout = (LinearLayout) holder.getView(R.id.mLayoutNewLine);
            LinearLayout classNoticeLayout = (LinearLayout) holder.getView(R.id.mLayoutClassNotice);
            ImageView iconView = (ImageView) holder.getView(R.id.mIvIcon);
            TextView typeText = (TextView) holder.getView(R.id.mTvNoticeType);
            TextView timeText = (TextView) holder.getView(R.id.mTvTime);
            TextView titleText = (TextView) holder.getView(R.id.mTvNoticeTitle);
            TextView contentText = (TextView) holder.getView(R.id.mTvNoticeContent);
            View lineView = holder.getView(R.id.mViewLine);
            TextView enterText = (TextView) holder.getView(R.id.mTvEnterText);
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
            iconView.setBackgroundColor(ThemeUtils.getAccentColor());
            typeText.setText(vo.getTypeName());
            timeText.setText(TimeUtils.formatRelativeDate(activity, vo.getSendTime(), true));
            titleText.setText(vo.getMsgTitle());
            contentText.setText(vo.getMsgContent());

            if (MessageNoticeRouter.isClassNotice(vo.getSecondLevelType())) {
                enterText.setText(TextUtils.isEmpty(vo.getMsgTail()) ? getString(R.string.notice_center_002) : vo.getMsgTail());
                lineView.setVisibility(View.VISIBLE);
                enterText.setVisibility(View.VISIBLE);
                classNoticeLayout.setOnClickListener(new ClassRecordClickListener(this, vo));
            } else {
                lineView.setVisibility(View.GONE);
                enterText.setVisibility(View.GONE);
                classNoticeLayout.setOnClickListener(null);
            }
        }
    }

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, ClassNoticeActivity.class));
    }

    /**
     * The badge mask of this screen's notices (the same value as getDelayTime).
     */
    public static long getSceneId(ClassNoticeActivity owner) {
        return owner.delayTime;
    }
}
