/*
 * Shows a PK season leaderboard with the signed-in user's own standing above a pull-to-refresh
 * list of ranked users and a department filter. onDataReady reads the season id, wires the list,
 * then starts three requests at once: the user's own rank, the department list and page one of the
 * ranking. Their callback objects get this activity and reach its fields and its methods through
 * the public static accessors, so paging, the user list, the department list and the filter popup
 * are all state shared with those callbacks. refreshRankList closes the progress dialog and the
 * refresh and load-more indicators, and shows the empty view when the user list is empty.
 */
package com.sylefen.saas_reconfiguration.modules.pk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkDeptVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserInfoVo;

import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.GsonUtils;
import app.ui.util.PopupHelper;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import pk.alrevo.callback.PkRankRefreshListener;
import pk.alrevo.callback.PkRankCallback;
import pk.alrevo.callback.PkDeptListCallback;
import pk.alrevo.callback.PkDeptItemClickListener;
import pk.alrevo.callback.PkRankUserCallback;

import java.util.ArrayList;
import java.util.List;

public class PKRankActivity extends BaseActivity2 {
    @BindView(id = R.id.mIvBack)
    public View backView;
    @BindView(id = R.id.mTvSelect)
    public TextView selectView;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    @BindView(id = R.id.mTvEmpty)
    public View emptyView;
    @BindView(id = R.id.mTvPosition)
    public TextView positionView;
    @BindView(id = R.id.mIvAvatar)
    public ImageView avatarView;
    @BindView(id = R.id.mTvName)
    public TextView nameView;
    @BindView(id = R.id.mTvNoJoined)
    public TextView noJoinedView;
    @BindView(id = R.id.mTvLevel)
    public TextView levelView;
    @BindView(id = R.id.mIvStar)
    public View starView;
    @BindView(id = R.id.mTvStarNum)
    public TextView starNumView;

    /**
     * One-based page number sent with each getRankList request; it starts at 1 and is changed only
     * through setPage and nextPage.
     */
    public int page = 1;
    public RankAdapter rankAdapter;
    public List<PkUserInfoVo> users;
    public List<PkDeptVo> depts;

    public long seasonId;
    public long deptId;

    /**
     * Holds the most recently built filter popup; the department click listener can fetch it
     * through getFilterPopup.
     */
    public PopupWindow filterPopup;

    // Accessors used by the request and list callbacks
    public static int getPage(PKRankActivity activity) {
        return activity.page;
    }

    /**
     * Post-increment, so the caller gets the page in use and the field moves on: with page 1 this
     * returns 1 and leaves page at 2.
     */
    public static int nextPage(PKRankActivity activity) {
        return activity.page++;
    }

    public static void reloadRank(PKRankActivity activity) {
        activity.loadRank();
    }

    public static RefreshListView getListView(PKRankActivity activity) {
        return activity.listView;
    }

    public static RankAdapter getRankAdapter(PKRankActivity activity) {
        return activity.rankAdapter;
    }

    public static void onRankLoaded(PKRankActivity activity) {
        activity.refreshRankList();
    }

    public static List<PkDeptVo> getDepts(PKRankActivity activity) {
        return activity.depts;
    }

    public static PopupWindow getFilterPopup(PKRankActivity activity) {
        return activity.filterPopup;
    }

    public static TextView getSelectView(PKRankActivity activity) {
        return activity.selectView;
    }

    public static List<PkUserInfoVo> getUsers(PKRankActivity activity) {
        return activity.users;
    }

    /**
     * Returns the value it stored, so a caller can set the page and use it in one expression.
     */
    public static int setPage(PKRankActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static void onMyRankLoaded(PKRankActivity activity, String json) {
        activity.showMyRank(json);
    }

    public static void showError(PKRankActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showFailure(PKRankActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showMessage(PKRankActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static List<PkDeptVo> setDepts(PKRankActivity activity, List<PkDeptVo> depts) {
        activity.depts = depts;
        return depts;
    }

    public static long setDeptId(PKRankActivity activity, long deptId) {
        activity.deptId = deptId;
        return deptId;
    }

    /**
     * The season id travels as the "seasonId" extra, which onDataReady reads back.
     */
    public static void start(Context context, long seasonId) {
        Intent intent = new Intent(context, PKRankActivity.class);
        intent.putExtra("seasonId", seasonId);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.pk_rank_activity);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == backView) {
            finish();
        } else if (view == selectView) {
            showFilterPopup();
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // Without the extra the id is 0, and that 0 is what every rank request then sends.
        seasonId = getIntent().getLongExtra("seasonId", 0L);

        backView.setOnClickListener(this);
        selectView.setOnClickListener(this);
        // Pull-to-refresh goes through PkRankRefreshListener, which gets this activity; load-more
        // is turned off here, so the list never asks for further pages on its own.
        listView.setRefreshListener(new PkRankRefreshListener(this));
        listView.setLoadMoreAble(false);

        // This list is given to the adapter and also handed out by getUsers, so callbacks that
        // change it through the accessor change the adapter's data source.
        users = new ArrayList<>();
        rankAdapter = new RankAdapter(context, users);
        listView.setAdapter(rankAdapter);

        // The two lookups and the first ranking request run side by side, and nothing orders their
        // replies; the progress dialog is closed by refreshRankList, not by the own-rank or
        // department replies.
        showProgressDialog(false);
        ApiClient.getMyRank(seasonId, new PkRankCallback(this));
        ApiClient.getDeptList(new PkDeptListCallback(this));
        loadRank();
    }

    /**
     * Parses the own-rank JSON; if parsing gives null it returns and the header keeps whatever it
     * already showed.
     */
    public final void showMyRank(String json) {
        PkUserInfoVo userInfo = GsonUtils.fromJson2(json, PkUserInfoVo.class);
        if (userInfo == null) {
            return;
        }

        // A total above zero counts as taking part: rank, level and stars are shown. Otherwise,
        // for example with a total of 0, the position reads "--", the not-joined label shows and
        // the level and star views are hidden.
        if (userInfo.getTotalNum() > 0) {
            positionView.setText("" + userInfo.getRank());
            noJoinedView.setVisibility(View.GONE);
            levelView.setVisibility(View.VISIBLE);
            starView.setVisibility(View.VISIBLE);
            starNumView.setVisibility(View.VISIBLE);
            levelView.setText("Lv." + userInfo.getLv());
            starNumView.setText("X" + userInfo.getStar());
        } else {
            positionView.setText("--");
            noJoinedView.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.GONE);
            starView.setVisibility(View.GONE);
            starNumView.setVisibility(View.GONE);
        }

        ImageLoader.loadHeadImage(avatarView, userInfo.getAvatar(), userInfo.getSex());
        nameView.setText(userInfo.getRealName());
    }

    /**
     * Requests one page of 20 users for the current season, department and page; deptId stays 0
     * until setDeptId changes it.
     */
    public final void loadRank() {
        ApiClient.getRankList(seasonId, deptId, page, 20, new PkRankUserCallback(this));
    }

    public final void showFilterPopup() {
        // Until the department list has been stored, tapping the selector does nothing.
        if (depts == null) return;

        View view = getLayoutInflater().inflate(R.layout.pk_rank_activity_filter, null);
        ListView filterListView = (ListView) view.findViewById(R.id.mListView);

        // Names are added in the same order as depts, so a clicked row position points to the same
        // department in depts.
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < depts.size(); i++) {
            names.add(depts.get(i).getName());
        }

        FilterAdapter filterAdapter = new FilterAdapter(context, names);
        filterListView.setAdapter(filterAdapter);
        filterListView.setOnItemClickListener(new PkDeptItemClickListener(this));

        // Each open inflates a fresh view and popup and overwrites filterPopup, anchored below the
        // selector.
        filterPopup = PopupHelper.createPopupWindow(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupHelper.showDropDownToBottom(context, filterPopup, selectView);
    }

    public final void refreshRankList() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();

        // Only the empty view is toggled here; the adapter is not notified in this method.
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public class RankAdapter extends SimpleListAdapter<PkUserInfoVo> {
        public RankAdapter(Context context, List<PkUserInfoVo> list) {
            super(context, list, R.layout.pk_rank_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, PkUserInfoVo item, int position) {
            // A rank of 0 or less is shown as "--" instead of a number.
            int index = item.getRank();

            ImageView avatarView = (ImageView) holder.findView(R.id.mIvAvatar);
            ImageLoader.loadHeadImage(avatarView, item.getAvatar(), item.getSex());

            holder.setText2(R.id.mTvIndex, index > 0 ? "" + index : "--");
            holder.setText2(R.id.mTvName, item.getRealName());
            holder.setText2(R.id.mTvLevel, "Lv." + item.getLv());
            holder.setText2(R.id.mTvStarNum, "X" + item.getStar());

            ImageView indexView = (ImageView) holder.findView(R.id.mIvIndex);
            // Ranks 1 to 3 get a medal image and every other rank hides it; the else branch
            // matters because ListView reuses row views, and a reused row could otherwise keep an
            // earlier medal.
            if (item.getRank() == 1) {
                indexView.setVisibility(View.VISIBLE);
                indexView.setImageResource(R.drawable.v4_pic_answer_icon_list_one);
            } else if (item.getRank() == 2) {
                indexView.setVisibility(View.VISIBLE);
                indexView.setImageResource(R.drawable.v4_pic_answer_icon_list_tqo);
            } else if (item.getRank() == 3) {
                indexView.setVisibility(View.VISIBLE);
                indexView.setImageResource(R.drawable.v4_pic_answer_icon_list_three);
            } else {
                indexView.setVisibility(View.GONE);
            }
        }
    }

    private class FilterAdapter extends SimpleListAdapter<String> {
        public FilterAdapter(Context context, List<String> list) {
            super(context, list, R.layout.pk_rank_activity_filter_item);
        }

        @Override
        public void convert(ViewHolder holder, String item, int position) {
            holder.setText2(R.id.mTvItem, item);
        }
    }

    // Accessors used by the helper classes of this screen.
    public static void refreshRankList(PKRankActivity owner) {
        owner.refreshRankList();
    }

    /**
     * showMyRankFor, showMyRankOf, showMyRankFrom and showMyRankBy all pass straight through to
     * showMyRank.
     */
    public static void showMyRankFor(PKRankActivity owner, String data) {
        owner.showMyRank(data);
    }

    public static void showMyRankOf(PKRankActivity owner, String data) {
        owner.showMyRank(data);
    }

    public static void showMyRankFrom(PKRankActivity owner, String data) {
        owner.showMyRank(data);
    }

    public static void showMyRankBy(PKRankActivity owner, String data) {
        owner.showMyRank(data);
    }
}
