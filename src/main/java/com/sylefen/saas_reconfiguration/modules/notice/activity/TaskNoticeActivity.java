package com.sylefen.saas_reconfiguration.modules.notice.activity;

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
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageTaskRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.notice.event.RedPointListVo;
import app.notice.listener.TaskNoticeFinishCallback;
import app.notice.listener.TaskNoticeLoadCallback;
import app.notice.listener.TaskNoticeScrollListener;
import app.notice.listener.TaskNoticeTopClickListener;
import app.notice.listener.TaskRecordClickListener;
import app.navigation.MessageNoticeRouter;
import app.navigation.RedPointManager;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务通知页面
 */
public class TaskNoticeActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mRecyclerView)
    public RecyclerView recyclerView;
    @BindView(id = R.id.mViewNullDate)
    public View emptyView;
    @BindView(id = R.id.mLayoutNewNoticeCount)
    public ColorLinearLayout newNoticeLayout;
    @BindView(id = R.id.mTvNewNoticeCount)
    public TextView newNoticeCountText;

    public LinearLayoutManager layoutManager;
    public TaskNoticeAdapter adapter;
    public int pageNumber = 0;
    public int pageSize = 0;
    public boolean isLoading = false;
    public List<RedPointVo> redPointList;
    public String lastMsgUuid = "";
    public String loadDirection = "";
    public List<RedPointVo> unreadRedPoints;
    public int lastVisiblePosition = 0;
    public String[] taskTypes = {
            "TASK_NEWS_NOTICE",
            "TASK_PASS_STU_NOTICE"
    };
    public List<MessageTaskRecordVo> records = new ArrayList();

    public final void initView() {
        header.setupWithRightImage(getString(R.string.task_notice_activity_001), R.drawable.v4_pic_task_icon_more, new TaskNoticeFinishCallback(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TaskNoticeAdapter(this, records);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new TaskNoticeScrollListener(this));
        newNoticeLayout.setOnClickListener(new TaskNoticeTopClickListener(this));

        unreadRedPoints = RedPointManager.getNoticesBySecondLevel(taskTypes);
        redPointList = RedPointManager.getMessageUsesByTopLevel(new String[]{"TASK_NOTICE"});
        if (!CommonUtils.isCollectionEmpty(redPointList)) {
            lastMsgUuid = redPointList.get(0).getMsgUuid();
            loadDirection = "down";
            if (redPointList.size() > 5) {
                newNoticeCountText.setText(getString(R.string.notice_center_001, redPointList.size()));
                newNoticeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            pageNumber = 1;
            pageSize = 20;
            loadDirection = "up";
        }
        loadNotices();
        RedPointManager.markNoticesRead(redPointList);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.task_notice_activity);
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

    public void onEventMainThread(RedPointListVo event) {
        if (null == event || CommonUtils.isCollectionEmpty(event.getRedPoints())) {
            return;
        }
        List<RedPointVo> addRedPointList = RedPointManager.filterByTopLevelTypes(event.getRedPoints(), new String[]{"TASK_NOTICE"});
        if (!CommonUtils.isCollectionEmpty(addRedPointList)) {
            redPointList.addAll(addRedPointList);
            unreadRedPoints.addAll(addRedPointList);
            if (TextUtils.isEmpty(lastMsgUuid)) {
                lastMsgUuid = redPointList.get(0).getMsgUuid();
            }
            pageNumber = 0;
            pageSize = 0;
            loadDirection = "down";
            loadNotices();
            RedPointManager.markNoticesRead(addRedPointList);
        }
    }


    public final void loadNotices() {
        showLoading();
        ApiClient.fetchTaskNotices(pageNumber, pageSize, lastMsgUuid, loadDirection, new TaskNoticeLoadCallback(this));
    }

    public final void updateEmptyView() {
        dismissProgressDialog();
        if (CommonUtils.isCollectionEmpty(records)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public class TaskNoticeAdapter extends BaseListAdapter<MessageTaskRecordVo> {
        // Owning screen, for the listeners created by this adapter
        public final TaskNoticeActivity activity = TaskNoticeActivity.this;


        public TaskNoticeAdapter(Context context, List<MessageTaskRecordVo> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int type) {
            return R.layout.lv_task_notice_item2;
        }

        @Override
        public void convert(ItemViewHolder holder, final MessageTaskRecordVo item, final int position) {
            LinearLayout newLayout = (LinearLayout) holder.findView(R.id.mLayoutNewLine);
            LinearLayout taskNoticeLayout = (LinearLayout) holder.findView(R.id.mLayoutTaskNotice);
            ImageView typeImg = (ImageView) holder.findView(R.id.mIvIcon);
            TextView typeText = (TextView) holder.findView(R.id.mTvNoticeType);
            TextView dateText = (TextView) holder.findView(R.id.mTvTime);
            TextView titleText = (TextView) holder.findView(R.id.mTvNoticeTitle);
            TextView contentText = (TextView) holder.findView(R.id.mTvNoticeContent);
            View line = holder.findView(R.id.mViewLine);
            TextView enterText = (TextView) holder.findView(R.id.mTvEnterTip);
            View aroundLine = holder.findView(R.id.mViewBottom);

            if (0 == position) {
                aroundLine.setVisibility(View.VISIBLE);
            } else {
                aroundLine.setVisibility(View.GONE);
            }
            if (item.getUuid().equals(lastMsgUuid)) {
                newLayout.setVisibility(View.VISIBLE);
            } else {
                newLayout.setVisibility(View.GONE);
            }

            typeImg.setBackgroundColor(ThemeUtils.getAccentColor());
            typeText.setText(item.getTypeName());
            dateText.setText(TimeUtils.formatRelativeDate(TaskNoticeActivity.this.activity, item.getSendTime(), true));
            titleText.setText(item.getMsgTitle());
            contentText.setText(item.getMsgContent());

            if (MessageNoticeRouter.isTaskNotice(item.getSecondLevelType())) {
                enterText.setText(TextUtils.isEmpty(item.getMsgTail()) ? TaskNoticeActivity.this.getString(R.string.notice_center_002) : item.getMsgTail());
                line.setVisibility(View.VISIBLE);
                enterText.setVisibility(View.VISIBLE);
                taskNoticeLayout.setOnClickListener(new TaskRecordClickListener(this, item));
            } else {
                line.setVisibility(View.GONE);
                enterText.setVisibility(View.GONE);
                taskNoticeLayout.setOnClickListener(null);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskNoticeActivity.class);
        context.startActivity(intent);
    }

    // Accessors used by the helper classes of this screen.
    public static LinearLayoutManager getLayoutManager(TaskNoticeActivity owner) {
        return owner.layoutManager;
    }

    public static TaskNoticeAdapter getAdapter(TaskNoticeActivity owner) {
        return owner.adapter;
    }

    public static String getLastMsgUuid(TaskNoticeActivity owner) {
        return owner.lastMsgUuid;
    }

    public static ColorLinearLayout getNewNoticeLayout(TaskNoticeActivity owner) {
        return owner.newNoticeLayout;
    }

    public static void setPageSize(TaskNoticeActivity owner, int value) {
        owner.pageSize = value;
    }

    public static void setLoadDirection(TaskNoticeActivity owner, String value) {
        owner.loadDirection = value;
    }

    public static int getLastVisiblePosition(TaskNoticeActivity owner) {
        return owner.lastVisiblePosition;
    }

    public static RecyclerView getRecyclerView(TaskNoticeActivity owner) {
        return owner.recyclerView;
    }

    public static Context getContext(TaskNoticeActivity owner) {
        return owner.context;
    }

    public static int getPageNumber(TaskNoticeActivity owner) {
        return owner.pageNumber;
    }

    public static List<MessageTaskRecordVo> getRecords(TaskNoticeActivity owner) {
        return owner.records;
    }

    public static int getPageSize(TaskNoticeActivity owner) {
        return owner.pageSize;
    }

    public static void setTitleText(TaskNoticeActivity owner, String msg) {
        owner.showMessage(msg);
    }

    /**
     * Whether more pages may be loaded (false while a page is on its way, and once a short page
     * arrives).
     */
    public static boolean isLoading(TaskNoticeActivity owner) {
        return owner.isLoading;
    }

    public static void setLoading(TaskNoticeActivity owner, boolean value) {
        owner.isLoading = value;
    }

    public static void incrementPageNumber(TaskNoticeActivity owner) {
        owner.pageNumber++;
    }

    public static void decrementPageNumber(TaskNoticeActivity owner) {
        owner.pageNumber--;
    }

    public static void triggerLoadNotices(TaskNoticeActivity owner) {
        owner.loadNotices();
    }

    public static void updateEmptyViewFor(TaskNoticeActivity owner) {
        owner.updateEmptyView();
    }

    public static void setLastVisiblePosition(TaskNoticeActivity owner, int value) {
        owner.lastVisiblePosition = value;
    }

    public static List<RedPointVo> getUnreadRedPoints(TaskNoticeActivity owner) {
        return owner.unreadRedPoints;
    }
}
