/*
 * Shows the users of one submission in pages, reading submitId, type and the anonymous flag from
 * its arguments. Paging state sits in public fields that CopyReadUserRefreshListener and
 * CopyReadUserCallback reach through the static helpers: the listener moves the page and issues
 * the request, and the callback fills userList and ends loading. The first request and its
 * progress dialog are started at the end of initView, after the adapter and listener are attached,
 * so loadData does nothing. userList is the same instance the adapter renders, so callbacks change
 * it in place and then notify the adapter.
 */
package app.workstation.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ReadUserInfoVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.circle.picker.AnonymousProfiles;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CopyReadUserListFragment extends BaseFragment3 {
    /**
     * Sent with each request; 0 when the argument is missing.
     */
    public long submitId;
    public int type = 0;//传递的参数，用于页面顶部文字提示
    public boolean anonymous = false;//匿名标识（如果anonymous为true，则头像姓名做相应的处理）
    /**
     * Page of the next response to apply; the callback treats 1 as "replace the list" and any
     * higher value as "append".
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Passed to the adapter by reference, so it is only cleared and appended; a new list assigned
     * here would not reach the adapter.
     */
    public List<ReadUserInfoVo> userList = new ArrayList<>();
    public CopyReadUserAdapter adapter;

    @BindView(id = R.id.mXListView)
    public RefreshListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.copy_read_user_list_fragment;
    }

    @Override
    public void initView() {
        // Without arguments the defaults stay: submitId 0, type 0, not anonymous.
        if (getArguments() != null) {
            submitId = getArguments().getLong("submitId", 0);
            type = getArguments().getInt("type", 0);
            anonymous = getArguments().getBoolean("isAnonymous", false);
        }

        adapter = new CopyReadUserAdapter(context, userList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new CopyReadUserRefreshListener(this));
        showProgressDialog();//加载动画
        requestUserList();//网络请求
    }

    /**
     * page, pageSize, submitId and type are read at call time, so the page must be set or moved
     * before this call.
     */
    public final void requestUserList() {
        ApiClient.getCopyReadUserList(page, pageSize, submitId, type, new CopyReadUserCallback(this));
    }

    @Override
    public void loadData() {

    }

    private class CopyReadUserAdapter extends SimpleListAdapter<ReadUserInfoVo> {

        public CopyReadUserAdapter(Context context, List<ReadUserInfoVo> data) {
            super(context, data, R.layout.workstation_read_user_item2);
        }

        @Override
        public void convert(ViewHolder holder, ReadUserInfoVo item, int position) {
            ImageView mIvUserHeadPortrait = (ImageView) holder.findView(R.id.mIvUserHeadPortrait);
            TextView mTvUserName = (TextView) holder.findView(R.id.mTvUserName);

            if (anonymous) {//走 匿名处理(设置图片和姓名)
                // The placeholder avatar is looked up by the item's id turned into a string; the
                // real avatar, sex and name are not shown.
                mIvUserHeadPortrait.setImageResource(AnonymousProfiles.getProfile(context, "" + item.getId()).getAvatarRes());
                mTvUserName.setText("***");
            } else {
                ImageLoader.loadHeadImage(mIvUserHeadPortrait, item.getAvatar(), item.getSex());
                mTvUserName.setText(item.getRealName());
            }
        }
    }

    //正常logic
    public static int nextPage(CopyReadUserListFragment fragment) {
        // Post-increment: returns the page before the move, e.g. page 2 returns 2 and leaves 3;
        // the listener ignores the result.
        return fragment.page++;
    }

    public static int previousPage(CopyReadUserListFragment fragment) {
        // Also returns the old value: page 3 returns 3 and leaves 2.
        return fragment.page--;
    }

    public static void loadMore(CopyReadUserListFragment fragment) {
        fragment.requestUserList();
    }

    public static void reloadFirstPage(CopyReadUserListFragment fragment) {
        // Only shows the dialog; the listener resets the page and sends the request.
        fragment.showProgressDialog();
    }

    //callback logic
    public static void finishRefreshing(CopyReadUserListFragment fragment) {
        fragment.stopRefresh();
    }

    public static void showError(CopyReadUserListFragment fragment, String message) {
        fragment.showToast(message);
    }

    //简单get
    public static int getPage(CopyReadUserListFragment fragment) {
        return fragment.page;
    }

    /**
     * Returns the raw List type so the callback can add parsed items without a cast.
     */
    public static List getUserList(CopyReadUserListFragment fragment) {
        return fragment.userList;
    }

    public static int getPageSize(CopyReadUserListFragment fragment) {
        return fragment.pageSize;
    }

    public static RefreshListView getListView(CopyReadUserListFragment fragment) {
        return fragment.listView;
    }

    public static SimpleListAdapter<ReadUserInfoVo> getAdapter(CopyReadUserListFragment fragment) {
        return fragment.adapter;
    }

    //简单set
    public static int setPage(CopyReadUserListFragment fragment, int page) {
        fragment.page = page;
        return fragment.page;
    }

    public static int getType(CopyReadUserListFragment fragment) {
        return fragment.type;
    }

    public static boolean isAnonymous(CopyReadUserListFragment fragment) {
        return fragment.anonymous;
    }

    /**
     * Both callback outcomes end here, so the dialog, pull-refresh and load-more indicators stop
     * together.
     */
    public final void stopRefresh() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }
}
