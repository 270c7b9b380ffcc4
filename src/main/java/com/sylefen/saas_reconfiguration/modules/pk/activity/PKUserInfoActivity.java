/*
 * Shows a PK player's profile for one season, followed by a list of that player's past seasons.
 * onDataReady builds a list whose header holds the profile views. It then starts two requests
 * without waiting for either: the season detail for the seasonId extra, and the current page of
 * the season list at 20 per page. bindUserInfo fills the header from the detail JSON, and
 * onLoadComplete closes the progress dialog and the list's loading states. The callbacks are
 * handed this activity, and the static accessors at the bottom expose its page, list, adapter and
 * update methods to that outside code.
 */
package com.sylefen.saas_reconfiguration.modules.pk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkSeasonVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserInfoVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserSeasonVo;
import com.sylefen.saas_reconfiguration.modules.pk.view.PKStarView;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.GsonUtils;
import app.preferences.CompanyPrefs;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.pk.level.LevelIconHelper;
import pk.alrevo.callback.PkUserInfoRefreshListener;
import pk.alrevo.callback.PkUserDetailCallback;
import pk.alrevo.callback.PkUserSeasonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * pk用户信息
 */
public class PKUserInfoActivity extends BaseActivity2 {
    /**
     * Header views, looked up in onDataReady from the inflated header layout rather than bound by
     * annotation; they stay null until that method has run.
     */
    public ImageView avatarView;
    public TextView nameView;
    public TextView coinView;
    public TextView notJoinedView;
    public View levelInfoView;
    public ImageView levelIconView;
    public TextView levelNameView;
    public PKStarView starView;
    public View seasonInfoView;
    public TextView totalNumView;
    public TextView winNumView;
    public TextView winRateView;
    public TextView rankView;
    public TextView historyView;

    @BindView(id = R.id.mIvBack)
    public View backView;
    @BindView(id = R.id.mListView)
    public RefreshListView listView; // listview
    public UserSeasonAdapter adapter; // 历史赛季信息
    /**
     * The same list instance the adapter is built over and that getSeasonList returns.
     */
    public List<PkUserSeasonVo> seasonList; // 历史赛季数据列表

    /**
     * One-based; loadSeasonList always requests the value held here, so it must be advanced
     * (nextPage) or reset (setPage) before asking for other data.
     */
    public int page = 1; // 赛季列表数据：第几页

    @Override
    public void setLayout() {
        setContentView(R.layout.pk_user_info_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        backView.setOnClickListener(this);

        // Inflated with no parent and added as the list's header, so the profile sits above the
        // season rows; the false argument marks the header as not selectable.
        View header = getLayoutInflater().inflate(R.layout.pk_user_info_activity_header, null);
        listView.addHeaderView(header, null, false);

        avatarView = (ImageView) header.findViewById(R.id.mIvAvatar);
        nameView = (TextView) header.findViewById(R.id.mTvName);
        coinView = (TextView) header.findViewById(R.id.mTvCoin);
        notJoinedView = (TextView) header.findViewById(R.id.mTvNotJoined);
        levelInfoView = header.findViewById(R.id.mLayoutLevelInfo);
        levelIconView = (ImageView) header.findViewById(R.id.mIvLevel);
        levelNameView = (TextView) header.findViewById(R.id.mTvLevelName);
        starView = (PKStarView) header.findViewById(R.id.mStarView);
        seasonInfoView = header.findViewById(R.id.mLayoutSeasonInfo);
        totalNumView = (TextView) header.findViewById(R.id.mTvTotalNum);
        winNumView = (TextView) header.findViewById(R.id.mTvWinNum);
        winRateView = (TextView) header.findViewById(R.id.mTvWinRate);
        rankView = (TextView) header.findViewById(R.id.mTvRank);
        historyView = (TextView) header.findViewById(R.id.mTvHistory);

        listView.setRefreshListener(new PkUserInfoRefreshListener(this));
        // With both gestures off, more seasons are fetched only when code calls loadSeasonList.
        listView.setLoadMoreAble(false);
        listView.setRefreshAble(false);

        seasonList = new ArrayList<>();
        adapter = new UserSeasonAdapter(context, seasonList);
        listView.setAdapter(adapter);

        // Falls back to 0 when the intent carries no seasonId extra, i.e. the screen was not
        // opened through start.
        long seasonId = getIntent().getLongExtra("seasonId", 0);
        // The dialog opened here is dismissed in onLoadComplete.
        showProgressDialog(false);
        ApiClient.getPkUserSeasonInfo(seasonId, new PkUserDetailCallback(this));
        loadSeasonList();
    }

    /**
     * Asks for 20 seasons of the page currently held in page; the result goes to a
     * PkUserSeasonCallback bound to this activity.
     */
    public final void loadSeasonList() {
        ApiClient.getPkUserSeasonList(page, 20, new PkUserSeasonCallback(this));
    }

    /**
     * Ends both list loading states and hides the history heading while no season is in
     * seasonList, e.g. after a first page that came back empty.
     */
    public final void onLoadComplete() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        historyView.setVisibility(seasonList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backView) {
            finish();
        }
    }

    /**
     * Parses the detail JSON into a PkUserSeasonVo and fills the header; if parsing yields null or
     * the object has no user info, the header is left as it was. A totalNum above zero shows
     * level, stars and stats, and in that case lvInfo must be present because its icon and name
     * are read directly. Zero or less shows only the not-joined label. Example: lv 3 with level
     * name X gives the label "Lv.3 X".
     */
    public final void bindUserInfo(String data) {
        PkUserSeasonVo userSeasonVo = GsonUtils.fromJson2(data, PkUserSeasonVo.class);
        if (userSeasonVo != null && userSeasonVo.getUserInfo() != null) {
            PkUserInfoVo userInfo = userSeasonVo.getUserInfo();
            ImageLoader.loadHeadImage(avatarView, userInfo.getAvatar(), userInfo.getSex());
            nameView.setText(userInfo.getRealName());
            coinView.setText(getString(R.string.pk_home_activity_003, userInfo.getCoin(), CompanyPrefs.getStudyIcon(), userInfo.getPoint()));
            if (userInfo.getTotalNum() > 0) {
                notJoinedView.setVisibility(View.GONE);
                levelInfoView.setVisibility(View.VISIBLE);
                seasonInfoView.setVisibility(View.VISIBLE);
                int levelIcon = LevelIconHelper.getLevelIcon(userInfo.getLv());
                ImageLoader.loadImage(levelIconView, userInfo.getLvInfo().getIcon(), levelIcon, levelIcon);
                levelNameView.setText("Lv." + userInfo.getLv() + " " + userInfo.getLvInfo().getName());
                starView.setLevel(userInfo.getLv());
                starView.setStarNumber(userInfo.getStar());
                totalNumView.setText(userInfo.getTotalNum() + "");
                winNumView.setText(userInfo.getWinNum() + "");
                // The rate is percentOf(winNum, totalNum) with a percent sign appended; totalNum
                // is above zero in this branch.
                winRateView.setText(CommonUtils.percentOf(userInfo.getWinNum(), userInfo.getTotalNum()) + "%");
                rankView.setText(userInfo.getRank() + "");
            } else {
                notJoinedView.setVisibility(View.VISIBLE);
                levelInfoView.setVisibility(View.GONE);
                seasonInfoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Launch helper; onDataReady reads back the seasonId extra stored here.
     */
    public static void start(Context context, long seasonId) {
        Intent intent = new Intent(context, PKUserInfoActivity.class);
        intent.putExtra("seasonId", seasonId);
        context.startActivity(intent);
    }

    // 历史赛季adapter
    public class UserSeasonAdapter extends SimpleListAdapter<PkUserSeasonVo> {
        public UserSeasonAdapter(Context context, List<PkUserSeasonVo> list) {
            super(context, list, R.layout.pk_user_info_activity_item);
        }

        /**
         * Fills one past-season row; seasonInfo and userInfo must both be present. Rows are
         * reused, so every branch sets the not-joined label, the stats block visibility and all
         * three award views, and no state from a previous item remains.
         */
        @Override
        public void convert(ViewHolder holder, PkUserSeasonVo item, int position) {
            final PkSeasonVo seasonInfo = item.getSeasonInfo();
            final PkUserInfoVo userInfo = item.getUserInfo();
            holder.setText2(R.id.mTvTitle, seasonInfo.getTitle());
            holder.setText2(R.id.mTvSubTitle, seasonInfo.getSubTitle());

            View layoutAward = holder.findView(R.id.mLayoutLastAward);
            TextView tvAward1 = (TextView) holder.findView(R.id.mTvLastAwardPart1);
            TextView tvAward2 = (TextView) holder.findView(R.id.mTvLastAwardPart2);
            if (userInfo.getTotalNum() > 0) {
                holder.setVisible(R.id.mTvNotJoined, false);
                holder.setVisible(R.id.mLayoutSeasonInfo, true);
                holder.setText2(R.id.mTvTotalNum, getString(R.string.pk_home_activity_022, userInfo.getTotalNum()));
                holder.setText2(R.id.mTvWinNum, getString(R.string.pk_home_activity_023, userInfo.getWinNum()));
                holder.setText2(R.id.mTvWinRate, getString(R.string.pk_home_activity_024, CommonUtils.percentOf(userInfo.getWinNum(), userInfo.getTotalNum())) + "%");
                holder.setText2(R.id.mTvRank, getString(R.string.pk_home_activity_025, userInfo.getRank()));

                int levelIcon = LevelIconHelper.getLevelIcon(userInfo.getLv());
                ImageLoader.loadImage((ImageView) holder.findView(R.id.mIvLevelIcon), userInfo.getLvInfo().getIcon(), levelIcon, levelIcon);
                holder.setText2(R.id.mTvLevelName, "Lv." + userInfo.getLv() + " " + userInfo.getLvInfo().getName());
                PKStarView starView = (PKStarView) holder.findView(R.id.mStarView);
                starView.setLevel(userInfo.getLv());
                starView.setStarNumber(userInfo.getStar());

                // Level 6 and up shows the congratulation award with an amount from the settlement
                // fields. Example: settlementType 1 with settlementPoint 30 gives count 30 and
                // unit string 006. Any other type uses settlementCoin with the company study icon.
                if (userInfo.getLv() >= 6) {
                    String unit = userInfo.getSettlementType() == 1 ? getString(R.string.pk_home_activity_006) : CompanyPrefs.getStudyIcon();
                    int count = userInfo.getSettlementType() == 1 ? userInfo.getSettlementPoint() : userInfo.getSettlementCoin();
                    layoutAward.setBackgroundResource(R.drawable.v4_pic_answer_icon_personal_congratulation_pic);
                    tvAward1.setText(getString(R.string.pk_home_activity_049));
                    tvAward2.setText(getString(R.string.pk_home_activity_050, count + unit));
                } else {
                    layoutAward.setBackgroundResource(R.drawable.v4_pic_answer_icon_personal_not_congratulation_pic);
                    tvAward1.setText(getString(R.string.pk_home_activity_047));
                    tvAward2.setText(getString(R.string.pk_home_activity_048));
                }
            } else {
                holder.setVisible(R.id.mTvNotJoined, true);
                holder.setVisible(R.id.mLayoutSeasonInfo, false);
                // For a season the user did not join, the unit comes from the season's own type,
                // not the user's settlementType. For example, type 1 with rewards 100 shows 100
                // followed by string 006.
                String unit = seasonInfo.getType() == 1 ? getString(R.string.pk_home_activity_006) : CompanyPrefs.getStudyIcon();
                layoutAward.setBackgroundResource(R.drawable.v4_pic_answer_icon_presonal_miss_pic);
                tvAward1.setText(getString(R.string.pk_home_activity_045, seasonInfo.getRewards() + unit));
                tvAward2.setText(getString(R.string.pk_home_activity_046));
            }
        }
    }

    // Accessors used by the helper classes of this screen.
    public static void setPage(PKUserInfoActivity owner, int value) {
        owner.page = value;
    }

    public static int getPage(PKUserInfoActivity owner) {
        return owner.page;
    }

    public static List<PkUserSeasonVo> getSeasonList(PKUserInfoActivity owner) {
        return owner.seasonList;
    }

    public static RefreshListView getListView(PKUserInfoActivity owner) {
        return owner.listView;
    }

    /**
     * Requests whatever page is currently held, so it repeats the last request unless page was
     * changed first.
     */
    public static void reloadList(PKUserInfoActivity owner) {
        owner.loadSeasonList();
    }

    /**
     * Only increments page; pair it with reloadList to actually request the next page.
     */
    public static void nextPage(PKUserInfoActivity owner) {
        owner.page++;
    }

    public static UserSeasonAdapter getSeasonAdapter(PKUserInfoActivity owner) {
        return owner.adapter;
    }

    /**
     * Runs onLoadComplete, which ends the loading states and updates the history heading; it does
     * not touch the adapter.
     */
    public static void refreshSeasonList(PKUserInfoActivity owner) {
        owner.onLoadComplete();
    }

    /**
     * Forwards the detail JSON to bindUserInfo, so it must only run after onDataReady has set up
     * the header views.
     */
    public static void setUserDetail(PKUserInfoActivity owner, String detailJson) {
        owner.bindUserInfo(detailJson);
    }

    /**
     * Shows the message the same way as showDetailError; the two differ only in name.
     */
    public static void showSeasonError(PKUserInfoActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showDetailError(PKUserInfoActivity owner, String msg) {
        owner.showMessage(msg);
    }
}
