/*
 * Shows the sent history in a paged list filtered by one of three status tabs. Tab clicks, pull
 * gestures from ScoredRefreshListener and RefreshEvent posts all reset or move page and then call
 * loadPage, which asks ApiClient for that page and status. SendHistoryLoadCallback then fills the
 * shared items list and stops the indicators through the static accessors. Page and status are
 * sent together, so a tab switch sets both before loading.
 */
package app.workstation.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.workstation.event.RefreshEvent;
import app.workstation.search.HistoryAdapter;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发起的历史记录，可按状态筛选
 */
public class SendHistoryFragment extends BaseFragment3 implements View.OnClickListener
{
	@BindView(id = R.id.mXListView) public RefreshListView listView;
	@BindView(id = R.id.mTvAll) public TextView allTab;
	@BindView(id = R.id.mTvRefuse) public TextView refuseTab;
	@BindView(id = R.id.mTvWithdraw) public TextView withdrawTab;

	public int page = 1;
	public int pageSize = 20;
	public HistoryAdapter adapter;
	public List<AppsInfoVo> items = new ArrayList<>();
	public String status = "0";    // 0全部， 1拒绝， 2撤回

	@Override
	public int getLayoutId()
	{
		return R.layout.send_history_fragment;
	}

	@Override
	public void initView()
	{
		// Registering here is what lets onEventMainThread receive RefreshEvent posts.
		registerEventBus();
		allTab.setOnClickListener(this);
		refuseTab.setOnClickListener(this);
		withdrawTab.setOnClickListener(this);
		adapter = new HistoryAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		// Load-more stays off until the first successful reply returns a full page.
		listView.setLoadMoreAble(false);
		listView.setRefreshListener(new ScoredRefreshListener(this));
	}

	@Override
	public void loadData()
	{
		refreshData(this);
		loadPage();
	}

	public final void loadPage()
	{
		// Reads page and status as they are at call time, so callers set them first.
		ApiClient.getSendHistory(page, pageSize, status, new SendHistoryLoadCallback(this));
	}

	public final void stopRefreshing()
	{
		dismissProgressDialog();
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.mTvAll: // 全部
				// Tapping the tab that is already selected does nothing, so no duplicate request
				// is sent.
				if (status.equals("0"))
				{
					return;
				}
				// The selected tab gets the dark colour and the other two get the grey one.
				allTab.setTextColor(ContextCompat.getColor(context,R.color.v4_sup_373d49));
				refuseTab.setTextColor(ContextCompat.getColor(context,R.color.v4_text_999999));
				withdrawTab.setTextColor(ContextCompat.getColor(context,R.color.v4_text_999999));
				status = "0";
				// Page 1 makes the callback clear the old status's rows when the reply arrives.
				// Until then, the old rows stay on screen.
				page = 1;
				showProgressDialog();
				loadPage();
				break;
			case R.id.mTvRefuse: // 拒绝
				if (status.equals("1"))
				{
					return;
				}
				allTab.setTextColor(ContextCompat.getColor(context,R.color.v4_text_999999));
				refuseTab.setTextColor(ContextCompat.getColor(context,R.color.v4_sup_373d49));
				withdrawTab.setTextColor(ContextCompat.getColor(context,R.color.v4_text_999999));
				status = "1";
				page = 1;
				showProgressDialog();
				loadPage();
				break;
			case R.id.mTvWithdraw: // 撤回
				if (status.equals("2"))
				{
					return;
				}
				allTab.setTextColor(ContextCompat.getColor(context,R.color.v4_text_999999));
				refuseTab.setTextColor(ContextCompat.getColor(context,R.color.v4_text_999999));
				withdrawTab.setTextColor(ContextCompat.getColor(context,R.color.v4_sup_373d49));
				status = "2";
				page = 1;
				showProgressDialog();
				loadPage();
				break;
		}
	}

	/**
	 * Reloads the first page of the current status whenever a RefreshEvent is posted, then scrolls
	 * the list to its bottom. No progress dialog is shown for this reload.
	 */
	public void onEventMainThread(final RefreshEvent refreshEvent)
	{
		if (refreshEvent != null)
		{
			page = 1;
			loadPage();
			CommonUtils.scrollListToBottom(listView);
		}
	}

	public static int getPage(SendHistoryFragment fragment)
	{
		return fragment.page;
	}

	public static int setPage(SendHistoryFragment fragment, int page)
	{
		fragment.page = page;
		return fragment.page;
	}

	/**
	 * Returns the page before the increment. The new value is what loadCurrentPage then requests.
	 */
	public static int nextPage(SendHistoryFragment fragment)
	{
		return fragment.page++;
	}

	public static void refreshData(SendHistoryFragment fragment)
	{
		fragment.showProgressDialog();
	}

	public static void loadCurrentPage(SendHistoryFragment fragment)
	{
		fragment.loadPage();
	}

	public static List getItems(SendHistoryFragment fragment)
	{
		return fragment.items;
	}

	public static int getPageSize(SendHistoryFragment fragment)
	{
		return fragment.pageSize;
	}

	public static RefreshListView getListView(SendHistoryFragment fragment)
	{
		return fragment.listView;
	}

	public static HistoryAdapter getAdapter(SendHistoryFragment fragment)
	{
		return fragment.adapter;
	}

	public static void finishRefresh(SendHistoryFragment fragment)
	{
		fragment.stopRefreshing();
	}

	public static void showError(SendHistoryFragment fragment, String errorMsg)
	{
		fragment.showToast(errorMsg);
	}

}
