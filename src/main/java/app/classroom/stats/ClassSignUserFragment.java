/*
 * Lists the users of one sign-in of a class, page by page. classId, signId and signState come from
 * the arguments and are passed unchanged to ApiClient.getSignUsers. SignUserRefreshListener
 * changes pageIndex and calls requestPage; SignUserCallback fills users, notifies the adapter and
 * calls finishLoading. Those classes live apart from this fragment, so the fields and methods they
 * touch are package-private or public.
 */
package app.classroom.stats;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignUserVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级签到完成情况统计 - 签到人员 Fragment
 */
public class ClassSignUserFragment extends BaseFragment3 {

	class SignUserAdapter extends SimpleListAdapter<ClassSignUserVo> {

		public SignUserAdapter(Context context, List<ClassSignUserVo> items) {
			// Rows are bound from the users list shared with the fragment.
			super(context, items, R.layout.lv_class_sign_user_statistics_item);
		}

		@Override
		public void convert(ViewHolder holder, ClassSignUserVo item, int position) {
			TextView mTvUserName = (TextView) holder.findView(R.id.mTvUserName);
			TextView mTvSignTime = (TextView) holder.findView(R.id.mTvSignTime);

			mTvUserName.setText(item.getRealName());
			// Code 3 hides the sign time with INVISIBLE, which keeps the view's space; any other
			// value shows the formatted time.
			if (item.getSignState() == 3) { // 未签到
				mTvSignTime.setVisibility(View.INVISIBLE);
			} else {
				mTvSignTime.setText(TimeUtils.formatDateTimeShort(item.getSignTime()));
				mTvSignTime.setVisibility(View.VISIBLE);
			}
		}
	}

	// 页面控件
	RefreshListView listView;
	SignUserAdapter adapter;

	// 参数
	private long classId;
	private long signId;
	/**
	 * Read with getInt, so it is 0 when the argument is absent.
	 */
	private int signState;

	// 请求参数
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * Mutated only by SignUserCallback, which clears it on page 1 and appends later pages.
	 */
	public List<ClassSignUserVo> users = new ArrayList<ClassSignUserVo>();

	@Override
	public void initView() {
		final Bundle bundle = this.getArguments();
		if (bundle != null) {
			classId = bundle.getLong("classId");
			signId = bundle.getLong("signId");
			signState = bundle.getInt("signState");
		}

		listView = (RefreshListView) findView(R.id.mListView);
		adapter = new SignUserAdapter(activity, users);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setRefreshListener(new SignUserRefreshListener(this));
	}

	@Override
	public void loadData() {
		requestPage();
	}

	void requestPage() {
		// pageIndex is read now; SignUserCallback reads it again when the response arrives to
		// decide whether to clear.
		ApiClient.getSignUsers(classId, signId, signState, pageIndex, pageSize, new SignUserCallback(this));
	}

	/**
	 * Called by both SignUserCallback branches, so every request ends the refresh and load-more
	 * indicators.
	 */
	void finishLoading() {
		listView.finishLoadMore();
		listView.finishRefresh();
		listView.showFooter();
		this.dismissProgressDialog();
	}

	@Override
	public int getLayoutId() {
		return R.layout.class_sign_user_statistics_fragment;
	}
}
