/*
 * Shows the users of one submission in pages, masking avatar and name when the arguments mark it
 * anonymous. Paging state sits in public fields that NoScoreRefreshListener and NoScoreCallback
 * reach through the static helpers: the listener moves the page and requests, and the callback
 * fills scoreUserList and ends loading. initView only reads the arguments and wires the adapter
 * and listener. The first request comes from loadData, which shows the progress dialog before it.
 */
package app.workstation.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ScoreUserInfoVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.circle.picker.AnonymousProfiles;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoScoreFragment extends BaseFragment3 {
    /**
     * Read from the "submitId" argument; stays 0 when there are no arguments.
     */
    public long submitId;
    /**
     * Page of the next response; 1 makes the callback clear the list before adding.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * The adapter holds this same instance, so it is cleared and appended rather than replaced.
     */
    public List<ScoreUserInfoVo> scoreUserList = new ArrayList<>();
    public NoScoreAdapter adapter;
    public boolean anonymous = false;   //匿名标识（如果anonymous为true，则头像姓名做相应的处理）

    @BindView(id = R.id.mXListView)
    public RefreshListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.no_score_fragment;
    }

    @Override
    public void initView() {
        // Missing arguments leave submitId 0 and anonymous false.
        if (getArguments() != null) {
            submitId = getArguments().getLong("submitId", 0);
            anonymous = getArguments().getBoolean("isAnonymous", false);
        }

        adapter = new NoScoreAdapter(context, scoreUserList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new NoScoreRefreshListener(this));
    }

    @Override
    public void loadData() {
        showProgressDialog();//加载动画
        requestScoreUserList();
    }

    public final void requestScoreUserList() {
        // The request carries type 0 on every call; page and pageSize are read at call time, so
        // the page must be set first.
        int type = 0;
        ApiClient.getScoreUserList(page, pageSize, submitId, type, new NoScoreCallback(this));
    }

    /**
     * Both callback outcomes end here, so the dialog and both list indicators stop together.
     */
    public final void stopRefresh() {
        dismissProgressDialog();

        listView.finishLoadMore();
        listView.finishRefresh();
        listView.showFooter();
    }

    class NoScoreAdapter extends SimpleListAdapter<ScoreUserInfoVo> {

        public NoScoreAdapter(Context context, List<ScoreUserInfoVo> data) {
            super(context, data, R.layout.lv_no_score_item);
        }

        @Override
        public void convert(ViewHolder holder, ScoreUserInfoVo item, int position) {
            ImageView mIvUserHeadPortrait = (ImageView) holder.findView(R.id.mIvUserHeadPortrait);
            TextView mTvUserName = (TextView) holder.findView(R.id.mTvUserName);

            if (anonymous) {//走 匿名处理(设置图片和姓名)
                // The placeholder avatar is looked up by the item's id as a string; the real
                // avatar, sex and name are not shown.
                mIvUserHeadPortrait.setImageResource(AnonymousProfiles.getProfile(context, "" + item.getId()).getAvatarRes());
                mTvUserName.setText("***");
            } else {
                ImageLoader.loadHeadImage(mIvUserHeadPortrait, item.getAvatar(), item.getSex());
                mTvUserName.setText(item.getRealName());
            }
        }
    }

    //正常logic
    public static int nextPage(NoScoreFragment fragment) {
        // Returns the page before incrementing, e.g. 1 returns 1 and leaves 2.
        return fragment.page++;
    }

    public static int previousPage(NoScoreFragment fragment) {
        // Returns the page before decrementing, e.g. 3 returns 3 and leaves 2.
        return fragment.page--;
    }

    public static void loadMore(NoScoreFragment fragment) {
        fragment.requestScoreUserList();
    }

    public static void reloadFirstPage(NoScoreFragment fragment) {
        // Only shows the dialog; the listener sets the page and sends the request.
        fragment.showProgressDialog();
    }

    //callback logic
    public static void finishRefreshing(NoScoreFragment fragment) {
        fragment.stopRefresh();
    }

    public static void showError(NoScoreFragment fragment, String message) {
        fragment.showToast(message);
    }

    //简单get
    public static int getPage(NoScoreFragment fragment) {
        return fragment.page;
    }

    /**
     * Raw List lets the callback add parsed items without a cast.
     */
    public static List getScoreUserList(NoScoreFragment fragment) {
        return fragment.scoreUserList;
    }

    public static int getPageSize(NoScoreFragment fragment) {
        return fragment.pageSize;
    }

    public static RefreshListView getListView(NoScoreFragment fragment) {
        return fragment.listView;
    }

    public static NoScoreAdapter getAdapter(NoScoreFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isAnonymous(NoScoreFragment fragment) {
        return fragment.anonymous;
    }

    //简单set
    public static int setPage(NoScoreFragment fragment, int page) {
        fragment.page = page;
        return fragment.page;
    }
}
