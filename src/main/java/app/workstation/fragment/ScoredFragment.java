/*
 * Shows a paged, pull-to-refresh list of users' scores for one submission, with an optional
 * anonymous display mode. initView reads the submission id and anonymous flag from the arguments
 * and binds the adapter to the shared items list. loadData shows a progress dialog and requests
 * the current page through ApiClient. ScoredLoadCallback receives the reply, clears items when
 * page is 1, appends the rows and uses the static accessors to notify the adapter and stop the
 * refresh indicators. The page counter is shared between the fragment and its callback, so callers
 * set it before calling loadPage.
 */
package app.workstation.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.circle.picker.AnonymousProfiles;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ScoreUserInfoVo;

import java.util.ArrayList;
import java.util.List;

public class ScoredFragment extends BaseFragment3
{

    @BindView(id = R.id.mXListView)
    public RefreshListView listView;

    /**
     * 1-based page number sent with each request. A value of 1 also tells the callback to replace
     * the list instead of appending to it.
     */
    public int page = 1;
    /**
     * Rows asked for per request. The callback compares the returned row count with this to decide
     * whether more pages can be loaded.
     */
    public int pageSize = 20;
    public ScoredAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so the callback changes it in place and
     * only needs notifyDataSetChanged for the list to show the new rows.
     */
    public List<ScoreUserInfoVo> items = new ArrayList<>();
    public long submitId;
    public boolean isAnonymous = false;

    @Override
    public int getLayoutId() {
        return R.layout.scored_fragment;
    }

    @Override
    public void initView() {

        // Without arguments, submitId stays 0 and anonymous mode stays off.
        if (getArguments() != null) {
            submitId = getArguments().getLong("submitId", 0L);
            isAnonymous = getArguments().getBoolean("isAnonymous", false);
        }

        // Built after the arguments are read, because convert checks isAnonymous for every row.
        adapter = new ScoredAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);

        listView.setRefreshListener(new ListRefreshListener(this));
    }

    @Override
    public void loadData() {
        refreshList(this);
        loadPage();
    }

    public final void loadPage() {
        // Requests whatever page currently holds, so callers change page first and then call this.
        ApiClient.getScoreList(page, pageSize, submitId, 1, new ScoredLoadCallback(this));
    }

    /**
     * Ends both the pull-to-refresh and the load-more states, because the callback calls this
     * after either kind of request, on success and on failure.
     */
    public final void stopRefreshing() {
        dismissProgressDialog();
        listView.finishLoadMore();
        listView.finishRefresh();
        listView.showFooter();
    }

    class ScoredAdapter extends SimpleListAdapter<ScoreUserInfoVo> {

        public ScoredAdapter(Context context, List<ScoreUserInfoVo> list) {
            super(context, list, R.layout.lv_scored_item);
        }

        @Override
        public void convert(ViewHolder holder, ScoreUserInfoVo svo, int position) {
            ImageView headIconView = holder.findView(R.id.mIvUserHeadPortrait);
            TextView nameTextView = holder.findView(R.id.mTvUserName);
            TextView sendTimeTextView = holder.findView(R.id.mTvSendTime);
            TextView scoreTextView = holder.findView(R.id.mTvScore);

            // In anonymous mode the avatar comes from AnonymousProfiles, keyed by the row's id
            // turned into a string, and the real name is replaced by a mask.
            if (isAnonymousMode(ScoredFragment.this)) {
                headIconView.setImageResource(AnonymousProfiles.getProfile(context, svo.getId() + "").getAvatarRes());
                nameTextView.setText("***");
            } else {
                ImageLoader.loadHeadImage(headIconView, svo.getAvatar(), svo.getSex());
                nameTextView.setText(svo.getRealName());
            }

            sendTimeTextView.setText(TimeUtils.formatDateTimeDash(svo.getScoreTime()));

            // When the grade is flagged hidden (value 1), the score is never shown; whether the
            // row has content only picks which masked text appears. Otherwise a score of 4 with
            // empty content shows "4" followed by the scored_fragment_001 text.
            if (svo.getIsHideGrade() == 1) {
                if (TextUtils.isEmpty(svo.getContent())) {
                    scoreTextView.setText("**"+ScoredFragment.this.getString(R.string.workstation_app_detail_activity_007));
                } else {
                    scoreTextView.setText("**"+ScoredFragment.this.getString(R.string.workstation_app_detail_activity_008)+"***");
                }
            } else {
                if (TextUtils.isEmpty(svo.getContent())) {
                    scoreTextView.setText(String.valueOf(svo.getScore()) + ScoredFragment.this.getString(R.string.scored_fragment_001));
                } else {
                    scoreTextView.setText(String.valueOf(svo.getScore())  + ScoredFragment.this.getString(R.string.scored_fragment_002) + svo.getContent());
                }
            }
        }
    }

    public static int getPage(ScoredFragment fragment) {
        return fragment.page;
    }

    public static int setPage(ScoredFragment fragment, int page) {
        fragment.page = page;
        return fragment.page;
    }

    /**
     * Post-increment: returns the old page and leaves page one higher. For example, page 2 returns
     * 2 and page becomes 3.
     */
    public static int nextPage(ScoredFragment fragment) {
        return fragment.page++;
    }

    /**
     * Post-decrement: returns the old page and leaves it one lower. The callback only calls this
     * when page is above 1.
     */
    public static int previousPage(ScoredFragment fragment) {
        return fragment.page--;
    }

    /**
     * Only shows the progress dialog; it neither resets page nor clears items.
     */
    public static void refreshList(ScoredFragment fragment) {
        fragment.showProgressDialog();
    }

    public static void loadCurrentPage(ScoredFragment fragment) {
        fragment.loadPage();
    }

    public static List getItems(ScoredFragment fragment) {
        return fragment.items;
    }

    public static int getPageSize(ScoredFragment fragment) {
        return fragment.pageSize;
    }

    public static RefreshListView getListView(ScoredFragment fragment) {
        return fragment.listView;
    }

    public static ScoredAdapter getAdapter(ScoredFragment fragment) {
        return fragment.adapter;
    }

    public static void finishRefresh(ScoredFragment fragment) {
        fragment.stopRefreshing();
    }

    public static void showError(ScoredFragment fragment, String errorMsg) {
        fragment.showToast(errorMsg);
    }

    public static boolean isAnonymousMode(ScoredFragment fragment) {
        return fragment.isAnonymous;
    }
}
