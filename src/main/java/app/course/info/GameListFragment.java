/*
 * Shows a paged, pull-to-refresh list of games. Each row has the top three ranked players, the
 * user's own rank, a rotating background and an optional certificate. loadData shows a progress
 * dialog and requests the current page of 20 games, and GameListLoadCallback fills the shared
 * gameList, advances page and calls refreshViews. GameListRefreshListener resets page to 1 on
 * refresh and reuses it on load-more. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, and GameInfoWrapper events replace matching games in place.
 */
package app.course.info;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.CertificateQuestVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameUserVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.study.model.GameInfoWrapper;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表页
 *
 */

public class GameListFragment extends BaseFragment3 {

    private RefreshListView listView;
    /**
     * Backing list shared with the adapter and changed in place by the load callback and the event
     * handler; the adapter is notified after each change.
     */
    private List<GameInfoVo> gameList;
    private GameListAdapter adapter;
    /**
     * Next page to request, starting at 1. The load callback increments it only after a full page
     * and the refresh listener resets it, so after two full pages it is 3.
     */
    int page = 1;    //列表页码

    @Override
    public int getLayoutId() {
        return R.layout.game_list_fragment;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // GameInfoWrapper posts on the main thread while the fragment lives.
        EventBus.getDefault().register(this);

        listView = (RefreshListView) findView(R.id.mListView);
        gameList = new ArrayList<>();
        adapter = new GameListAdapter(context, gameList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new GameListRefreshListener(this));
    }

    @Override
    public void loadData() {
        // The progress dialog opened here is closed by refreshViews on either reply.
        showProgressDialog();
        requestGames();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.hideKeyboard(listView);
    }

    void requestGames() {
        // Asks for 20 items of the current page. The load callback compares the reply size with
        // the same 20 to decide whether more pages exist.
        ApiClient.fetchGameList(page, 20, new GameListLoadCallback(this));
    }

    /**
     * Called after every reply, success or failure, to close the progress dialog and end any
     * refresh or load-more state on the list.
     */
    void refreshViews() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    void showError(String message) {
        showToast(message);
    }

    List<GameInfoVo> getGameList() {
        return gameList;
    }

    RefreshListView getListView() {
        return listView;
    }

    GameListAdapter getAdapter() {
        return adapter;
    }

    void nextPage() {
        page++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces each game whose id matches the event's game, comparing ids null-safely, and
     * notifies the adapter. A null event, null info, empty list or missing adapter makes it a
     * no-op, and a game not already listed is never added.
     */
    public void onEventMainThread(GameInfoWrapper event) {
        if (event == null) {
            return;
        }

        if (gameList == null || gameList.isEmpty() || adapter == null) {
            return;
        }

        GameInfoVo info = event.getInfo();
        if (info == null) {
            return;
        }

        // The loop does not stop at the first match, so every entry with that id is replaced and
        // the adapter is notified once per match.
        for (int i = 0; i < gameList.size(); i++) {
            if (CommonUtils.equalsNullSafe(gameList.get(i).getGameId(), info.getGameId())) {
                gameList.set(i, info);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds each GameInfoVo to a row layout; both context getters return the adapter's own
     * context.
     */
    class GameListAdapter extends SimpleListAdapter<GameInfoVo> {

        public GameListAdapter(Context context, List<GameInfoVo> datas) {
            super(context, datas, R.layout.game_list_fragment_item);
        }

        public Context getContext() {
            return context;
        }

        public Context getHostContext() {
            return context;
        }

        @Override
        public void convert(final ViewHolder holder, final GameInfoVo vo, int index) {
            holder.setText2(R.id.mTvTitle, vo.getName());
            holder.setText2(R.id.mTvContent, vo.getDescription());
            holder.setText2(R.id.mTvProgress, vo.getPassCount() + "/" + vo.getQuestCount());

            //排行榜
            List<GameUserVo> userList = vo.getUserRankList();
            // All ranking slots and the empty hint are hidden first because a row view may be
            // reused for another game. Only the slots the rank list fills are shown again, so a
            // list of two shows first and second and leaves third hidden.
            holder.setVisible(R.id.mLayoutFirst, false);
            holder.setVisible(R.id.mLayoutSecond, false);
            holder.setVisible(R.id.mLayoutThird, false);
            holder.setVisible(R.id.mTvEmpty, false);
            if (userList != null && !userList.isEmpty()) {
                final GameUserVo user1 = userList.get(0);
                holder.setVisible(R.id.mLayoutFirst, true);
                ImageLoader.loadHeadImage((ImageView) holder.findView(R.id.mIvFirst),
                        user1.getAvatarUrl(), user1.getGender());
                holder.setText2(R.id.mTvFirst, user1.getNickName());
                if (userList.size() > 1) {
                    final GameUserVo user2 = userList.get(1);

                    holder.setVisible(R.id.mLayoutSecond, true);
                    ImageLoader.loadHeadImage((ImageView) holder.findView(R.id.mIvSecond),
                            user2.getAvatarUrl(), user2.getGender());
                    holder.setText2(R.id.mTvSecond, user2.getNickName());
                }
                if (userList.size() > 2) {
                    final GameUserVo user3 = userList.get(2);

                    holder.setVisible(R.id.mLayoutThird, true);
                    ImageLoader.loadHeadImage((ImageView) holder.findView(R.id.mIvThird),
                            user3.getAvatarUrl(), user3.getGender());
                    holder.setText2(R.id.mTvThird, user3.getNickName());
                }
            } else {
                // A null or empty rank list shows only the empty hint.
                holder.setVisible(R.id.mTvEmpty, true);
            }

            //我的排名
            GameUserVo currentUser = vo.getMyRank();
            // With no own rank, the own-rank views are hidden.
            if (currentUser != null) {
                int myRank = currentUser.getRankNum();
                holder.setVisible(R.id.mIvMyAvatar, true);
                ImageLoader.loadHeadImage((ImageView) holder.findView(R.id.mIvMyAvatar),
                        currentUser.getAvatarUrl(), currentUser.getGender());
                // A rank of 0 appends a placeholder string instead of the number; rank 7 shows the
                // prefix string followed by 7.
                holder.setText2(R.id.mTvMyPosition, context.getString(R.string.game_list_fragment_001) +
                        (myRank == 0 ? context.getString(R.string.game_list_fragment_002) : myRank));

                // Ranks 1 to 3 swap the text for a medal image chosen by rank. Any other rank,
                // including 0, shows the text views and hides the image.
                if (myRank >= 1 && myRank <= 3) {
                    holder.setVisible(R.id.mTvOutOfThird, false);
                    holder.setVisible(R.id.mTvMyPosition, false);
                    holder.setVisible(R.id.mIvPosition, true);

                    if (myRank == 1) {
                        holder.setImageResource2(R.id.mIvPosition, R.drawable.v4_pic_game2_icon_no1);
                    } else if (myRank == 2) {
                        holder.setImageResource2(R.id.mIvPosition, R.drawable.v4_pic_game2_icon_no2);
                    } else {
                        holder.setImageResource2(R.id.mIvPosition, R.drawable.v4_pic_game2_icon_no3);
                    }
                } else {
                    holder.setVisible(R.id.mTvOutOfThird, true);
                    holder.setVisible(R.id.mTvMyPosition, true);
                    holder.setVisible(R.id.mIvPosition, false);
                }
            } else {
                holder.setVisible(R.id.mIvMyAvatar, false);
                holder.setVisible(R.id.mTvOutOfThird, false);
                holder.setVisible(R.id.mTvMyPosition, false);
                holder.setVisible(R.id.mIvPosition, false);
            }

            //列表item颜色轮换
            View itemLayout = holder.findView(R.id.mLayoutItem);
            // For a non-negative index this is index % 3, cycling yellow, pink, blue; index 4
            // gives 1, which is pink.
            switch ((index + 3) % 3) {
                case 0:
                    itemLayout.setBackgroundResource(R.drawable.game_list_fragment_item_bg_yellow);
                    break;
                case 1:
                    itemLayout.setBackgroundResource(R.drawable.game_list_fragment_item_bg_pink);
                    break;
                case 2:
                    itemLayout.setBackgroundResource(R.drawable.game_list_fragment_item_bg_blue);
                    break;
                default:
                    break;
            }

            View mLayoutCertificate = holder.findView(R.id.mLayoutCertificate);
            TextView mTvCertificateName = (TextView) holder.findView(R.id.mTvCertificateName);
            View mIvGetCertificate = holder.findView(R.id.mIvGetCertificate);
            CertificateQuestVo certificateInfo = vo.getCertificateInfo();
            // The certificate block appears only when the game has certificate info, and the
            // obtained mark only when getIsObtain returns 1. Both are hidden when there is no
            // info.
            if (certificateInfo != null) {
                mLayoutCertificate.setVisibility(View.VISIBLE);
                mTvCertificateName.setText(certificateInfo.getCertificateName());
                CommonUtils.setVisible(mIvGetCertificate, certificateInfo.getIsObtain() == 1);
            } else {
                mLayoutCertificate.setVisibility(View.GONE);
                mIvGetCertificate.setVisibility(View.GONE);
            }

            // A new listener on each bind ties the click to the game currently shown in this row.
            holder.getItemView().setOnClickListener(new GameItemClickListener(this, vo));
        }
    }

    /**
     * Jumps the list back to its first item.
     */
    public void scrollToTop() {
        listView.setSelection(0);
    }
}
