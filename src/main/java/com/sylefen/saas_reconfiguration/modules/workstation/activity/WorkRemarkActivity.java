/*
 * Lists the text remarks left for one score submission in a pull-to-refresh list, each numbered
 * from 1 and shown with its send time. onCreate takes the submission id, sets up the header,
 * adapter and refresh listener, shows the loading view and requests the first page. Paging state
 * lives in pageIndex and pageSize. The static accessors expose and change that state, and they
 * trigger loadRemarks and finishRefresh. finishRefresh closes the progress dialog and ends both
 * list states. The remarks list is created with the activity and passed to the adapter in
 * initView.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ScoreUserInfoVo;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.widget.HeaderBar;
import app.widget.refresh.ViewHolder;
import app.workstation.listener.WorkRemarkFinishCallback;
import app.workstation.listener.WorkRemarkLoadCallback;
import app.workstation.listener.WorkRemarkRefreshListener;
import app.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkRemarkActivity extends BaseActivity2 {
	@BindView(id = R.id.mHeader)
    public HeaderBar header;
	@BindView(id = R.id.mXListView)
    public RefreshListView listView;
	public RemarkAdapter adapter;
	
	public long submitId;
	/**
	 * Page numbers start at 1; setPageIndex, incrementPageIndex and decrementPageIndex change it
	 * from outside, and the next loadRemarks requests whatever value it then holds.
	 */
	public int pageIndex = 1;
	public int pageSize = 20;
	/**
	 * Created with the activity, so the adapter built in initView and the accessor getRemarks
	 * refer to this same list object.
	 */
	public List<ScoreUserInfoVo> remarks = new ArrayList<ScoreUserInfoVo>();
	
	@Override
	public void setLayout() {
		this.setContentView(R.layout.work_remark_activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		submitId = this.getIntent().getLongExtra("submitId", 0);
		
		this.initView();
		// The remarks load on opening, as after a pull to refresh (page 1).
		this.showLoading();
		this.loadRemarks();
	}
	
	public final void initView() {
		this.header.setup(this.getString(R.string.work_remark_activity_001), new WorkRemarkFinishCallback(this));
		this.adapter = new RemarkAdapter(this.context, remarks);
		this.listView.setAdapter(adapter);
		this.listView.setEmptyView(3);
		
		this.listView.setRefreshListener(new WorkRemarkRefreshListener(this));
	}
	
	public class RemarkAdapter extends SimpleListAdapter<ScoreUserInfoVo> {
		public RemarkAdapter(Context context, List<ScoreUserInfoVo> data){
			super(context, data, R.layout.workstation_remark_item);
		}
		
		@Override
		public void convert(ViewHolder holder, ScoreUserInfoVo model, int position) {
			TextView remark = (TextView) holder.findView(R.id.mTvRemarkContent);
			TextView time = (TextView) holder.findView(R.id.mTvSendTime);
			
			// The list position is zero-based, so the remark shown first is labelled 1, the second
			// 2, and so on.
			remark.setText(WorkRemarkActivity.this.getString(R.string.work_remark_activity_002, position+1, model.getContent()));
			time.setText(TimeUtils.formatDateTimeDash(model.getScoreTime()));
		}
		
	}
	
	public final void loadRemarks() {
		// Sends the current page number and size with the submission id; the result goes to
		// WorkRemarkLoadCallback, which holds this activity.
		ApiClient.getScoreUserList(pageIndex, pageSize, submitId, 1, new WorkRemarkLoadCallback(this));
	}
	
	/**
	 * Ends the progress dialog and both the load-more and refresh states, so it fits the end of
	 * either kind of request.
	 */
	public final void finishRefresh() {
		dismissProgressDialog();
		listView.finishLoadMore();
		listView.finishRefresh();
		listView.showFooter();
	}
	
	public static void start(Context context, long submitId) {
		Intent intent = new Intent(context, WorkRemarkActivity.class);
		intent.putExtra("submitId", submitId);
		context.startActivity(intent);
	}

    // Accessors used by this screen's helpers.
    public static int decrementPageIndex(WorkRemarkActivity activity) {
        return --activity.pageIndex;
    }

    public static RemarkAdapter getAdapter(WorkRemarkActivity activity) {
        return activity.adapter;
    }

    public static RefreshListView getListView(WorkRemarkActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(WorkRemarkActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(WorkRemarkActivity activity) {
        return activity.pageSize;
    }

    public static List<ScoreUserInfoVo> getRemarks(WorkRemarkActivity activity) {
        return activity.remarks;
    }

    public static int incrementPageIndex(WorkRemarkActivity activity) {
        return ++activity.pageIndex;
    }

    /**
     * Assigns the page number directly, for example 1 to start again from the first page on the
     * next loadRemarks.
     */
    public static void setPageIndex(WorkRemarkActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static void showErrorMessage(WorkRemarkActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void triggerFinishRefresh(WorkRemarkActivity activity) {
        activity.finishRefresh();
    }

    public static void triggerLoadRemarks(WorkRemarkActivity activity) {
        activity.loadRemarks();
    }
}
