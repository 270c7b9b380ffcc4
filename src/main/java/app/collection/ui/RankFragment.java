/*
 * Shows a score ranking for a category and an optional keyword. The screen has a header with the
 * top three users, a paged list of the rest, and a bar with the current user's own rank. loadData
 * shows a progress dialog and calls loadRanking, which sends an info request with a
 * UserRankingInfoCallback. loadPage requests ranking list page page, with size 20, through a
 * UserRankingListCallback. The static helpers give those callbacks and the refresh listener access
 * to paging, loading, bindMyRank and appendRankings. category must be set before the first load,
 * because both requests pass it.
 */
package app.collection.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserRankingVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

public class RankFragment extends BaseFragment3
{
    /**
     * Three parallel lists, filled in initView with the first, second and third header slots;
     * index i in each list belongs to the same place.
     */
    public List<View>    topLayouts;
    public List<ImageView> topAvatars;
    public List<TextView> topNames, topScores;

    public RefreshListView listView;
    public TextView        indexText, nameText, scoreText;
    public ImageView       avatarView;
    public View            headerLayout;
    public RankAdapter     adapter;
    /**
     * Next page to request; appendRankings advances it after a full page, and refresh and
     * setKeyword reset it to 1.
     */
    public int             page = 1;
    public String          category, keyword;
    /**
     * topRankings holds up to three leaders shown in the header; rankings holds everyone after
     * them and is the list given to the adapter.
     */
    public List<UserRankingVo> topRankings, rankings;


    public static int setPage(RankFragment fragment, int page)
    {
        fragment.page = page;
        return page;
    }


    public static Context contextOf(RankFragment fragment)
    {
        return fragment.context;
    }


    public static void loadPageOf(RankFragment fragment)
    {
        fragment.loadPage();
    }


    public static void dismissLoadingOf(RankFragment fragment)
    {
        fragment.dismissProgressDialog();
    }


    public static void finishRefreshOf(RankFragment fragment)
    {
        fragment.finishRefresh();
    }


    public static Context contextFor(RankFragment fragment)
    {
        return fragment.context;
    }


    public static void loadRankingOf(RankFragment fragment)
    {
        fragment.loadRanking();
    }


    public static void showMessageOf(RankFragment fragment, String message)
    {
        fragment.showToast(message);
    }


    public static void bindMyRankOf(RankFragment fragment, UserRankingVo ranking)
    {
        fragment.bindMyRank(ranking);
    }


    public static void showErrorOf(RankFragment fragment, String errorMsg)
    {
        fragment.showToast(errorMsg);
    }


    public static void appendRankingsOf(RankFragment fragment, List list)
    {
        fragment.appendRankings(list);
    }


    @Override
    public void initView()
    {
        listView = (RefreshListView) findView(R.id.mListView);
        indexText = (TextView) findView(R.id.mTvMyIndex);
        avatarView = (ImageView) findView(R.id.mIvMyAvatar);
        nameText = (TextView) findView(R.id.mTvMyName);
        scoreText = (TextView) findView(R.id.mTvMyScore);

        // The header is inflated without a parent and added as a non-selectable header view above
        // the adapter rows.
        View tmp = getLayoutInflater().inflate(R.layout.rank_fragment_head, null);
        headerLayout = tmp.findViewById(R.id.mLayoutHeader);
        topLayouts = new ArrayList<>();
        topAvatars = new ArrayList<>();
        topNames = new ArrayList<>();
        topScores = new ArrayList<>();
        topLayouts.add(tmp.findViewById(R.id.mLayoutFirst));
        topLayouts.add(tmp.findViewById(R.id.mLayoutSecond));
        topLayouts.add(tmp.findViewById(R.id.mLayoutThird));
        topAvatars.add((ImageView) tmp.findViewById(R.id.mIvAvatarFirst));
        topAvatars.add((ImageView) tmp.findViewById(R.id.mIvAvatarSecond));
        topAvatars.add((ImageView) tmp.findViewById(R.id.mIvAvatarThird));
        topNames.add((TextView) tmp.findViewById(R.id.mTvName1));
        topNames.add((TextView) tmp.findViewById(R.id.mTvName2));
        topNames.add((TextView) tmp.findViewById(R.id.mTvName3));
        topScores.add((TextView) tmp.findViewById(R.id.mTvScore1));
        topScores.add((TextView) tmp.findViewById(R.id.mTvScore2));
        topScores.add((TextView) tmp.findViewById(R.id.mTvScore3));
        listView.addHeaderView(tmp, null, false);

        // The lists are created here, so a non-null rankings tells setKeyword that the view
        // already exists.
        topRankings = new ArrayList<>();
        rankings = new ArrayList<>();
        adapter = new RankAdapter(getContext(), rankings);
        listView.setAdapter(adapter);
        listView.setEmptyView(6);
        listView.setRefreshListener(new UserRankingRefreshListener(this));
    }


    public final void finishRefresh()
    {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        // The footer is shown only when both the header and the list are empty; otherwise the
        // empty view is updated.
        if(CommonUtils.isCollectionEmpty(topRankings) && CommonUtils.isCollectionEmpty(adapter.getItems()))
            listView.showFooter();
        else
            listView.updateEmptyView();
    }


    public final void loadRanking()
    {
        ApiClient.requestRankingInfo(category, keyword, new UserRankingInfoCallback(this));
    }


    public final void loadPage()
    {
        // The page size is fixed at 20 here and has to match the 20 that appendRankings uses to
        // decide whether more pages exist.
        ApiClient.requestRankingList(page, 20, category, keyword, new UserRankingListCallback(this));
    }


    /**
     *  设置搜索关键字
     */
    public void setKeyword(String keyword)
    {
        // Before initView, rankings is null, so only the keyword is stored and the next loadData
        // uses it; afterwards the keyword resets page to 1 and reloads at once.
        this.keyword = keyword;
        if(rankings != null)
        {
            page = 1;
            loadRanking();
        }
    }


    /**
     *  设置排行分类
     */
    public void setCategory(String category)
    {
        // Only stores the value without reloading, so a new category takes effect on the next load
        // or refresh.
        this.category = category;
    }


    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }


    public final void bindMyRank(UserRankingVo ranking)
    {
        if(ranking == null)
            return;

        // A rank of 0 or less means the user is unranked, and a fixed text is shown instead of a
        // number.
        int index = ranking.getRankNo();
        indexText.setText(index > 0 ? "" + index : getString(R.string.rank_fragment_001));
        ImageLoader.loadHeadImage(avatarView, ranking.getAvatarURL(), ranking.getSex());
        // The formatted number is rankingCount minus rankNo: 100 ranked users and rank 10 give 90.
        // The span colors the characters from index 4 up to 4 before the end.
        SpannableString str = new SpannableString(getString(R.string.rank_fragment_002,
                ranking.getRankingCount() - ranking.getRankNo()));
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e)), 4,
                str.length() - 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameText.setText(str);
        scoreText.setText(getString(R.string.rank_fragment_003, ranking.getTotalScore()));
    }


    @Override
    public void loadData()
    {
        showProgressDialog();
        loadRanking();
    }


    /**
     *  Reloads the rankings from page 1 with the progress dialog, as the first load does.
     */
    public void refresh()
    {
        // page must be reset first, because loadData does not change it.
        page = 1;
        loadData();
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.rank_fragment;
    }


    public final void appendRankings(List<UserRankingVo> list)
    {
        // Read before page can be incremented below, because both later branches need the page
        // that was just loaded.
        boolean isFirstPage = page == 1;
        if(isFirstPage)
        {
            topRankings.clear();
            rankings.clear();
            if(list.isEmpty())
                headerLayout.setVisibility(View.GONE);
            else
                headerLayout.setVisibility(View.VISIBLE);
            listView.showFooter();
        }

        // Checked before the top three are removed: a first page of 20 items moves page to 2 and
        // enables load-more, while 14 items leave page at 1 and stop paging.
        if(list.size() >= 20)
        {
            page++;
            listView.setLoadMoreAble(true);
        }
        else
            listView.setLoadMoreAble(false);

        if(isFirstPage)
        {
            // On the first page, up to three leading entries move out of list into the header, so
            // 20 items give the header 3 entries and the list 17.
            if(list.size() > 0)
                topRankings.add(list.remove(0));
            if(list.size() > 0)
                topRankings.add(list.remove(0));
            if(list.size() > 0)
                topRankings.add(list.remove(0));
            int size = topLayouts.size();
            // Slots beyond the number of leaders are hidden and cleared, avatar click listener
            // included, so a shorter reload leaves no stale entry.
            for(int i = 0; i < size; i++)
            {
                if(i < topRankings.size())
                {
                    topLayouts.get(i).setVisibility(View.VISIBLE);
                    UserRankingVo ranking = topRankings.get(i);
                    ImageLoader.loadHeadImage(topAvatars.get(i), ranking.getAvatarURL(), ranking.getSex());
                    topNames.get(i).setText(ranking.getRealName());
                    topScores.get(i).setText(getString(R.string.rank_fragment_003, ranking.getTotalScore()));
                    topAvatars.get(i).setOnClickListener(new RankingPersonClickListener(this, ranking));
                }
                else
                {
                    topLayouts.get(i).setVisibility(View.GONE);
                    topNames.get(i).setText("");
                    topScores.get(i).setText("");
                    topAvatars.get(i).setOnClickListener(null);
                }
            }
        }

        // Later pages are appended whole, because only page 1 fills the header.
        rankings.addAll(list);
        adapter.notifyDataSetChanged();
    }


    // ***************************** 排行榜列表适配器 *****************************

    class RankAdapter extends SimpleListAdapter<UserRankingVo>
    {
        public RankAdapter(Context context, List<UserRankingVo> datas)
        {
            super(context, datas, R.layout.rank_fragment_item);
        }

        @Override
        public void convert(ViewHolder holder, UserRankingVo ranking, int position)
        {
            ImageLoader.loadHeadImage((ImageView) holder.findView(R.id.mIvAvatar), ranking.getAvatarURL(), ranking.getSex());
            // Position 0 is the fourth-ranked user, because the first three went to the header:
            // position 0 shows 4 and position 16 shows 20.
            holder.setText2(R.id.mTvIndex, (position + 4) + "");
            holder.setText2(R.id.mTvName, ranking.getRealName());
            holder.setText2(R.id.mTvScore, RankFragment.this.getString(R.string.rank_fragment_003, ranking.getTotalScore()));
            holder.getItemView().setOnClickListener(new RankingAdapterPersonClickListener(this, ranking));
        }
    }

}
