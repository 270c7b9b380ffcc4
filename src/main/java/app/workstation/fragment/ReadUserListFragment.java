/*
 * Lists the users of one submission and type in pages, replacing avatar and name with placeholders
 * when the submission is anonymous. Paging state sits in public fields that
 * ReadUserRefreshListener and ReadUserCallback reach through the static helpers: the listener sets
 * the page and issues the request, and the callback merges the response into userList and ends
 * loading. initView reads the arguments and wires the adapter. The first request, with its
 * progress dialog, is sent from loadData.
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

public class ReadUserListFragment extends BaseFragment3 {

    /**
     * Read from "submitId"; 0 when there are no arguments.
     */
    public long submitId;
    public int type = 0;//传递的参数，随请求一起提交
    public boolean anonymous = false;//匿名标识（如果anonymous为true，则头像姓名做相应的处理）
    /**
     * Page of the next response to apply; page 1 makes the callback clear userList first.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Shared by reference with the adapter, so it is cleared and appended, never reassigned.
     */
    public List<ReadUserInfoVo> userList = new ArrayList<>();
    public ReadUserAdapter adapter;

    @BindView(id = R.id.mXListView)
    public RefreshListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.read_user_list_fragment;
    }

    @Override
    public void initView() {
        // Missing arguments keep submitId 0, type 0 and anonymous false.
        if (getArguments() != null) {
            submitId = getArguments().getLong("submitId", 0);
            type = getArguments().getInt("type", 0);
            anonymous = getArguments().getBoolean("isAnonymous", false);
        }

        adapter = new ReadUserAdapter(context, userList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new ReadUserRefreshListener(this));
    }

    @Override
    public void loadData() {
        showProgressDialog();//加载动画
        requestUserList();
    }

    /**
     * Both callback outcomes call this, so the progress dialog, pull-refresh and load-more states
     * end together.
     */
    public final void stopRefresh() {
        dismissProgressDialog();

        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public final void requestUserList() {
        // page, pageSize, submitId and type are read at call time, so the page must be set before
        // the call.
        ApiClient.getReadUserList(page, pageSize, submitId, type, new ReadUserCallback(this));
    }

    private class ReadUserAdapter extends SimpleListAdapter<ReadUserInfoVo> {

        public ReadUserAdapter(Context context, List<ReadUserInfoVo> data) {
            super(context, data, R.layout.workstation_read_user_item2);
        }

        @Override
        public void convert(ViewHolder holder, ReadUserInfoVo item, int position) {
            ImageView mIvUserHeadPortrait = (ImageView) holder.findView(R.id.mIvUserHeadPortrait);
            TextView mTvUserName = (TextView) holder.findView(R.id.mTvUserName);

            if (anonymous) {//走 匿名处理(设置图片和姓名)
                // The placeholder avatar is chosen by the item's id as a string; the real name and
                // avatar are not used.
                mIvUserHeadPortrait.setImageResource(AnonymousProfiles.getProfile(context, "" + item.getId()).getAvatarRes());
                mTvUserName.setText("***");
            } else {
                ImageLoader.loadHeadImage(mIvUserHeadPortrait, item.getAvatar(), item.getSex());
                mTvUserName.setText(item.getRealName());
            }
        }
    }

    //正常logic
    public static int nextPage(ReadUserListFragment fragment) {
        // Post-increment: returns the old page, e.g. 2 returns 2 and leaves 3.
        return fragment.page++;
    }

    public static int previousPage(ReadUserListFragment fragment) {
        // Returns the old page, then decrements it.
        return fragment.page--;
    }

    public static void loadMore(ReadUserListFragment fragment) {
        fragment.requestUserList();
    }

    public static void reloadFirstPage(ReadUserListFragment fragment) {
        // Only shows the dialog; the listener sets page 1 and sends the request.
        fragment.showProgressDialog();
    }

    //callback logic
    public static void finishRefreshing(ReadUserListFragment fragment) {
        fragment.stopRefresh();
    }

    public static void showError(ReadUserListFragment fragment, String message) {
        fragment.showToast(message);
    }

    //简单get
    public static int getPage(ReadUserListFragment fragment) {
        return fragment.page;
    }

    /**
     * Raw List lets the callback add parsed items without a cast.
     */
    public static List getUserList(ReadUserListFragment fragment) {
        return fragment.userList;
    }

    public static int getPageSize(ReadUserListFragment fragment) {
        return fragment.pageSize;
    }

    public static RefreshListView getListView(ReadUserListFragment fragment) {
        return fragment.listView;
    }

    public static SimpleListAdapter<ReadUserInfoVo> getAdapter(ReadUserListFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isAnonymous(ReadUserListFragment fragment) {
        return fragment.anonymous;
    }

    //简单set
    public static int setPage(ReadUserListFragment fragment, int page) {
        fragment.page = page;
        // Returns the argument, which equals the new field value.
        return page;
    }
}
