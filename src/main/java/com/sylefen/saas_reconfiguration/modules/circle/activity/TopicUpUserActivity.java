/*
 * Lists the users who upvoted one topic, taken from the "topicId" extra, in a paged,
 * pull-to-refresh list. onDataReady first sets up the header, adapter and refresh listener in
 * initView, then requests the first page. The request and refresh callbacks work on upUsers, page
 * and the list through the static accessors. callRefreshView then redraws the list and stops its
 * refresh indicators.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.AwesomeUserVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.util.MessageUtils;
import app.circle.callback.AwesomeUserClickListener;
import app.circle.callback.TopicUpUserCloseCallback;
import app.circle.callback.TopicUpUserRefreshListener;
import app.circle.callback.TopicUpUserRequestCallback;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class TopicUpUserActivity extends BaseActivity2 {

	public String topicId;
	/**
	 * Page number sent with each request; nextPage, previousPage and setPage move it.
	 */
	public int page = 1;
	public int pageSize = 20;
	public UpUserAdapter adapter;

	/**
	 * Shared by reference with the adapter, so changes to this list show up after
	 * notifyDataSetChanged.
	 */
	public List<AwesomeUserVo> upUsers = new ArrayList<AwesomeUserVo>();

	@BindView(id = R.id.header)
	public V4_HeaderViewDark header;

	@BindView(id = R.id.lv_up_user)
	public RefreshListView listView;

	@Override
	public void initData() {
		super.initData();
		topicId = getIntent().getStringExtra("topicId");
	}

	public final void initView() {
		header.initHeader(getString(R.string.topic_up_user_activity_001),
				new TopicUpUserCloseCallback(this));

		adapter = new UpUserAdapter(context, upUsers);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		// The refresh listener takes this activity so pull actions can change the page and reload
		// through the static accessors.
		listView.setRefreshListener(new TopicUpUserRefreshListener(this));
	}

	@Override
	public void setLayout() {

		setContentView(R.layout.act_up_user);
	}

	public final void loadUpUsers() {
		MessageUtils.showLoading(context);
		// Sends the current topicId, page and pageSize; TopicUpUserRequestCallback handles the
		// response.
		ApiClient.fetchUpUsers(topicId, page, pageSize,
				new TopicUpUserRequestCallback(this));
	}

	public final void finishRefresh() {
		listView.finishRefresh();
		listView.finishLoadMore();
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		initView();
		loadUpUsers();
	}

	public class UpUserAdapter extends BaseListAdapter<AwesomeUserVo> {

		public UpUserAdapter(Context context, List<AwesomeUserVo> data) {
			super(context, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled, and only a missing convertView is inflated; child views are
			// looked up through ViewHolderUtil.findViewCached.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.lv_up_user_item2, null);
			}

			ImageView head = (ImageView) ViewHolderUtil.findViewCached(convertView,
					R.id.iv_head_portrait);
			TextView nameView = (TextView) ViewHolderUtil.findViewCached(convertView,
					R.id.tv_name);

			AwesomeUserVo user = (AwesomeUserVo) getItem(position);
			// The head image loader gets the gender along with the avatar URL.
			ImageLoader.loadHeadImage(head, user.getAvatarUrl(),
					user.getGender());
			nameView.setText(user.getNickName());
			// A new listener is attached on every bind, so a recycled row always opens the user it
			// now shows.
			convertView.setOnClickListener(new AwesomeUserClickListener(this,
					user));
			return convertView;
		}

		public Context getOwnerContext() {
			return context;
		}

		public Context getHostContext() {
			return context;
		}
	}

    public static UpUserAdapter getAdapter(TopicUpUserActivity activity) {
        return activity.adapter;
    }

    public static RefreshListView getListView(TopicUpUserActivity activity) {
        return activity.listView;
    }

    public static int getPage(TopicUpUserActivity activity) {
        return activity.page;
    }

    public static int getPageSize(TopicUpUserActivity activity) {
        return activity.pageSize;
    }

    public static List<AwesomeUserVo> getUpUsers(TopicUpUserActivity activity) {
        return activity.upUsers;
    }

    public static void setPage(TopicUpUserActivity activity, int value) {
        activity.page = value;
    }

    public static int nextPage(TopicUpUserActivity activity) {
        // Post-increment: returns the old page, e.g. 1 is returned and page becomes 2.
        return activity.page++;
    }

    public static int previousPage(TopicUpUserActivity activity) {
        // Post-decrement: returns the old page, e.g. 2 is returned and page becomes 1.
        return activity.page--;
    }

	public static void callLoadUsers(TopicUpUserActivity activity) {
		activity.loadUpUsers();
	}

	/** The list shows what arrived and stops its refresh state. */
	public static void callRefreshView(TopicUpUserActivity activity) {
		activity.adapter.notifyDataSetChanged();
		activity.finishRefresh();
	}
}
