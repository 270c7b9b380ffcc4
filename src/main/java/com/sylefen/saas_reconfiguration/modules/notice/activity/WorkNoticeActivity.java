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
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageWorkRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationHistoryActivity;

import app.base.BaseActivity2;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.notice.listener.WorkNoticeBackToTopListener;
import app.notice.listener.WorkNoticeCallback;
import app.notice.listener.WorkNoticeScrollListener;
import app.notice.listener.WorkRecordClickListener;
import app.navigation.MessageNoticeRouter;
import app.navigation.RedPointManager;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作通知页面
 */
public class WorkNoticeActivity extends BaseActivity2 {
    @BindView(id = R.id.mLayoutHeader)
    public View headerLayout;
    @BindView(id = R.id.mIvBack)
    public View backButton;
    @BindView(id = R.id.mIvHistory)
    public View historyButton;
    @BindView(id = R.id.mIvWorkstation)
    public View workstationButton;
    @BindView(id = R.id.mRecyclerView)
    public RecyclerView recyclerView;
    @BindView(id = R.id.mViewNullDate)
    public View emptyView;
    @BindView(id = R.id.mLayoutNewNoticeCount)
    public ColorLinearLayout newNoticeLayout;
    @BindView(id = R.id.mTvNewNoticeCount)
    public TextView newNoticeCountText;

    public LinearLayoutManager layoutManager;
    public WorkNoticeAdapter adapter;
    public int pageNumber = 0;
    public int pageSize = 0;
    public boolean isLoading = false;
    public List<RedPointVo> redPointList;
    public String lastMsgUuid = "";
    public String loadDirection = "";
    public int newNoticeCount = 0;

    public List<MessageWorkRecordVo> records = new ArrayList();

    public final void initView() {
        ThemeUtils.applyBackground(headerLayout);
        backButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        workstationButton.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new WorkNoticeAdapter(this, records);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new WorkNoticeScrollListener(this));
        newNoticeLayout.setOnClickListener(new WorkNoticeBackToTopListener(this));

        redPointList = RedPointManager.getMessageUsesByTopLevel(new String[]{ "WORK_NOTICE" });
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
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            finish();
        } else if (view == historyButton) {
            WorkstationHistoryActivity.start(context);
        } else if (view ==  workstationButton) {
            WorkstationActivity.start(context);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.work_notice_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void loadNotices() {
        showLoading();
        ApiClient.fetchWorkNotices(pageNumber, pageSize, lastMsgUuid, loadDirection, new WorkNoticeCallback(this));
    }

    public final void updateEmptyView() {
        dismissProgressDialog();
        if (CommonUtils.isCollectionEmpty(records)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public class WorkNoticeAdapter extends BaseListAdapter<MessageWorkRecordVo> {

        public WorkNoticeAdapter(Context context, List<MessageWorkRecordVo> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int type) {
            return R.layout.lv_work_notice_item;
        }

        @Override
        public void convert(ItemViewHolder holder, final MessageWorkRecordVo item, final int position) {
            LinearLayout newLayout = (LinearLayout) holder.findView(R.id.mLayoutNewLine);
            LinearLayout classNoticeLayout = (LinearLayout) holder.findView(R.id.mLayoutClassNotice);
            ImageView typeImg = (ImageView) holder.findView(R.id.mIvIcon);
            TextView typeText = (TextView) holder.findView(R.id.mTvNoticeType);
            TextView dateText = (TextView) holder.findView(R.id.mTvTime);
            TextView titleText = (TextView) holder.findView(R.id.mTvNoticeTitle);
            TextView contentText = (TextView) holder.findView(R.id.mTvNoticeContent);
            View line = holder.findView(R.id.mViewLine);
            TextView enterText = (TextView) holder.findView(R.id.mTvEnterText);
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
            dateText.setText(TimeUtils.formatRelativeDate(WorkNoticeActivity.this.activity, item.getSendTime(), true));
            titleText.setText(item.getMsgTitle());
            contentText.setText(item.getMsgContent());

            if (MessageNoticeRouter.isWorkNotice(item.getSecondLevelType())) {
                enterText.setText(TextUtils.isEmpty(item.getMsgTail()) ? WorkNoticeActivity.this.getString(R.string.notice_center_002) : item.getMsgTail());
                line.setVisibility(View.VISIBLE);
                enterText.setVisibility(View.VISIBLE);
                classNoticeLayout.setOnClickListener(new WorkRecordClickListener(this, item));
            } else {
                line.setVisibility(View.GONE);
                enterText.setVisibility(View.GONE);
                classNoticeLayout.setOnClickListener(null);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WorkNoticeActivity.class);
        context.startActivity(intent);
    }

    // Accessors used by the helper classes of this screen.
    public static ColorLinearLayout getNewNoticeLayout(WorkNoticeActivity owner) {
        return owner.newNoticeLayout;
    }

    public static int getNewNoticeCount(WorkNoticeActivity owner) {
        return owner.newNoticeCount;
    }

    public static RecyclerView getRecyclerView(WorkNoticeActivity owner) {
        return owner.recyclerView;
    }

    public static int getPageNumber(WorkNoticeActivity owner) {
        return owner.pageNumber;
    }

    public static void setPageSize(WorkNoticeActivity owner, int value) {
        owner.pageSize = value;
    }

    public static void setLoadDirection(WorkNoticeActivity owner, String value) {
        owner.loadDirection = value;
    }

    public static List<MessageWorkRecordVo> getRecords(WorkNoticeActivity owner) {
        return owner.records;
    }

    public static int getPageSize(WorkNoticeActivity owner) {
        return owner.pageSize;
    }

    public static WorkNoticeAdapter getAdapter(WorkNoticeActivity owner) {
        return owner.adapter;
    }

    public static void setTitleText(WorkNoticeActivity owner, String msg) {
        owner.showMessage(msg);
    }

    /**
     * Whether more pages may be loaded (false while a page is on its way, and once a short page
     * arrives).
     */
    public static boolean isLoading(WorkNoticeActivity owner) {
        return owner.isLoading;
    }

    public static void setLoading(WorkNoticeActivity owner, boolean value) {
        owner.isLoading = value;
    }

    public static void incrementPageNumber(WorkNoticeActivity owner) {
        owner.pageNumber++;
    }

    public static void decrementPageNumber(WorkNoticeActivity owner) {
        owner.pageNumber--;
    }

    public static void triggerLoadNotices(WorkNoticeActivity owner) {
        owner.loadNotices();
    }

    public static void updateEmptyViewFor(WorkNoticeActivity owner) {
        owner.updateEmptyView();
    }

    public static LinearLayoutManager getLayoutManager(WorkNoticeActivity owner) {
        return owner.layoutManager;
    }

    public static String getLastMsgUuid(WorkNoticeActivity owner) {
        return owner.lastMsgUuid;
    }

    public static void setNewNoticeCount(WorkNoticeActivity owner, int value) {
        owner.newNoticeCount = value;
    }
}
