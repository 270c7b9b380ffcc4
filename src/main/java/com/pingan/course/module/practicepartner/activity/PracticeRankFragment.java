/*
 * Shows a practice ranking as a paged list, with the top three entries and the current user's own
 * entry placed in a list header. Pages are loaded through onListViewLoading: mIsLoading blocks
 * overlapping requests, mCurrentPage advances only after a non-empty page arrives, and mTotalCount
 * decides whether more pages remain. On a refresh, setListDataInfo splits page 1 between the
 * header and the adapter. Tapping a row or a header card opens the user detail screen with
 * REQUEST_CODE. The like icon and like count both toggle a like through onRankLikeAction, which
 * updates the shared RankInfoBean and rebinds that row.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.activity.BaseFragment;
import com.pingan.base.module.http.api.practicepartner.PracticeLikeApi;
import com.pingan.base.module.http.api.practicepartner.PracticeRankApi;
import com.pingan.base.module.http.api.practicepartner.RankInfoBean;
import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.padata.PAData;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.adapter.PracticeRankListAdapter;
import com.pingan.course.module.practicepartner.utils.DialoguePracticeUtils;
import com.pingan.course.module.practicepartner.utils.RankItemHoldUtil;
import com.pingan.course.module.practicepartner.utils.RankParams;
import com.pingan.course.widget.ListViewContent;
import com.pingan.zhiniao.ui.IViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(group = "智能陪练",
        name = "智能陪练 排行",
        path = "/practice_partner/PracticeRank")
public class PracticeRankFragment extends BaseFragment implements View.OnClickListener, PracticeRankListAdapter.OnRankItemListener, ListViewContent.OnListViewLoadingListener{

    /**
     * Passed to PracticeUserDetailActivity in onRankItemClick; onActivityResult checks for it to
     * close the host activity.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Set directly by showRank before the fragment is pushed; most handlers read it without a null
     * check, so the fragment relies on showRank having set it.
     */
    public RankParams mRankParams;
    public ListViewContent mListViewContent;
    public PracticeRankListAdapter mAdapter;
    public View mHeadView;

    /**
     * Last positive totalCount reported by the server; a response that reports 0 leaves the
     * previous value in place.
     */
    public int mTotalCount;
    /**
     * Last page that actually delivered data, used to compute the next page number when loading
     * more.
     */
    public int mCurrentPage;
    public boolean mIsLoading;
    public View mTipsLayout;
    public TextView mTipsTextView;

    public static void showRank(BaseActivity baseActivity, RankParams rankParams, String fragFrom) {
        // A null rankParams returns before anything is pushed or logged, so no fragment ever runs
        // with a null mRankParams through this entry point.
        if (rankParams == null) {
            return;
        }
        PracticeRankFragment fragment = new PracticeRankFragment();
        fragment.setFrom(fragFrom);
        fragment.mRankParams = rankParams;
        baseActivity.PushFragmentToDetails(fragment);

        // Logs an analytics event carrying the exercise id and name each time the ranking is
        // opened.
        Map<String, String> data = new HashMap<>();
        data.put(baseActivity.getString(R.string.key_mission_id), rankParams.exerciseId);
        data.put(baseActivity.getString(R.string.key_mission_name), rankParams.exerciseName);
        String practicePoint = baseActivity.getString(R.string.practice_point);
        PAData.onEvent(baseActivity, practicePoint, baseActivity.getString(R.string.practice_goto_rank), data, practicePoint);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the detail screen opened by onRankItemClick closes the whole hosting
        // activity, not just this fragment.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is created in initView, so this skips the reload when the view has not been
        // built yet.
        if (mAdapter == null) {
            return;
        }
        // An empty list triggers the list widget's own refresh; otherwise page 1 is reloaded
        // quietly so returning from the detail screen picks up changed ranks and likes.
        if (mAdapter.getCount() == 0) {
            mListViewContent.manualRefresh();
        } else {
            onListViewLoading(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zn_fragment_practice_rank, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.title_back).setOnClickListener(this);
        mTipsLayout = view.findViewById(R.id.rank_list_tips);
        view.findViewById(R.id.rank_list_tips_go).setOnClickListener(this);
        mTipsTextView = (TextView) view.findViewById(R.id.rank_list_tips_text);
        mListViewContent = (ListViewContent) view.findViewById(R.id.list_content);
        mListViewContent.setOnListViewLoadingListener(this);

        // The header is inflated without a parent and stays invisible until a refresh with at
        // least four entries fills it in setListDataInfo.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.zn_fragment_rank_list_head, null);
        mHeadView.setVisibility(View.INVISIBLE);
        mListViewContent.getListView().addHeaderView(mHeadView);
        mAdapter = new PracticeRankListAdapter(getActivity());
        mAdapter.setOnRankItemListener(this);
        mListViewContent.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.rank_list_tips_go) {
            enterStudyRecord();
        }
    }

    private void enterStudyRecord() {
        // Robot exercises reopen the robot card with CLEAR_TOP. A non-practice exercise that still
        // needs voice registration only closes the activity. Any other case starts the voice
        // practice dialogue.
        if (mRankParams.isRobot) {
            Intent intent = new Intent(getContext(), RobotCardActivity.class);
            intent.putExtra("id", mRankParams.exerciseId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (mRankParams.needRegisterVP && !mRankParams.isPractice) {
            getActivity().finish();
        } else {
            DialoguePracticeUtils.showPracticeVoice(getBaseActivity(), mRankParams.exerciseId, mRankParams.quesBankId, mRankParams.timeLimited, mRankParams.isPractice, "");
        }
    }

    @Override
    public void onListViewLoading(final boolean refreshing) {
        // Skips the call while a request is in flight; both onError and onNext clear the flag, so
        // each call finishes before the next one starts.
        if(mIsLoading) {
            return;
        }
        mIsLoading = true;

        // Refreshing always asks for page 1; loading more asks for mCurrentPage + 1. For example,
        // after pages 1 and 2 have loaded, the next request is page 3.
        int page = refreshing ? 1 : mCurrentPage + 1;
        ZNApiExecutor.execute(new PracticeRankApi(page, mRankParams.quesBankId, mRankParams.exerciseId).build(),
                new ZNApiSubscriber<GenericResp<PracticeRankApi.Entity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed load passes true so the list can still try again, and shows the
                        // failure message only if the adapter holds no rows.
                        mListViewContent.complete(true);
                        setEmptyView(true);
                        mIsLoading = false;
                    }

                    @Override
                    public void onNext(GenericResp<PracticeRankApi.Entity> entityGenericResp) {
                        // Only a body with a non-empty rankList changes the list or mTotalCount;
                        // an empty page leaves the earlier rows and the page counter as they were.
                        if(entityGenericResp.getBody() != null && entityGenericResp.getBody().rankList != null && entityGenericResp.getBody().rankList.size() > 0) {
                            setListDataInfo(entityGenericResp.getBody(), refreshing);
                            if(entityGenericResp.getBody().totalCount > 0) {
                                mTotalCount = entityGenericResp.getBody().totalCount;
                            }
                        }
                        // the top three are shown in the header, not in the adapter
                        mListViewContent.complete(mAdapter.getCount() + 3 < mTotalCount);
                        // Shows the no-data view only when the adapter is still empty after this
                        // response.
                        setEmptyView(false);
                        mIsLoading = false;
                    }
                }, getBaseActivity());
    }

    /**
     * Builds the adapter's rows from one page. On a refresh, the first three entries go to the
     * header and the rest to the adapter. On a load-more, the whole page goes to the adapter.
     * mCurrentPage is updated only when the method reaches the end.
     */
    private void setListDataInfo(PracticeRankApi.Entity entity, boolean refreshing) {
        List<RankInfoBean> srcList = entity.rankList;
        List<RankInfoBean> listInfo = new ArrayList<>();
        if(refreshing) {
            // The header needs three entries and the refresh path requires at least four. With
            // fewer, nothing is bound, the adapter is not updated and mCurrentPage is unchanged.
            if(srcList.size() < 4) {
                return;
            }
            ViewGroup myLayout = (ViewGroup) mHeadView.findViewById(R.id.rank_user_mine);
            // A myRank with a non-empty userId shows the user's own card. Otherwise the tips bar
            // shows needScore, the score still needed to appear, and its button leads to
            // enterStudyRecord.
            if(entity.myRank != null && !TextUtils.isEmpty(entity.myRank.userId)) {
                mTipsLayout.setVisibility(View.GONE);
                myLayout.setVisibility(View.VISIBLE);
                myLayout.setBackgroundResource(R.drawable.round_white_bg);
                setRankItemInfo(myLayout, entity.myRank);
            } else {
                mTipsLayout.setVisibility(View.VISIBLE);
                mTipsTextView.setText(getString(R.string.rank_list_tips_text, String.valueOf(entity.needScore)));
                myLayout.setVisibility(View.GONE);
            }

            setRankItemInfo(mHeadView.findViewById(R.id.rank_user_1st), srcList.get(0));
            setRankItemInfo(mHeadView.findViewById(R.id.rank_user_2nd), srcList.get(1));
            setRankItemInfo(mHeadView.findViewById(R.id.rank_user_3rd), srcList.get(2));

            // Enlarges the first-place photo to a 50dp square, converted to pixels for the device.
            View photoView = mHeadView.findViewById(R.id.rank_user_1st).findViewById(R.id.rank_user_photo);
            ViewGroup.LayoutParams lp = photoView.getLayoutParams();
            lp.width = SizeUtils.dp2pix(getActivity(), 50);
            lp.height = lp.width;
            photoView.setLayoutParams(lp);
            mHeadView.setVisibility(View.VISIBLE);
            // With 10 entries, indices 0 to 2 fill the header and indices 3 to 9, seven entries,
            // go to the adapter.
            listInfo.addAll(srcList.subList(3, srcList.size()));
        } else {
            listInfo.addAll(srcList);
        }
        mAdapter.setGroupList(listInfo, refreshing);
        mCurrentPage = refreshing ? 1 : mCurrentPage + 1;
    }

    private void setRankItemInfo(View view, final RankInfoBean item) {
        // Binds one header card: RankItemHoldUtil fills it from item, a tap on the card opens the
        // detail screen, and the like icon and like count share one listener.
        final IViewHolder holder = IViewHolder.get(view);
        RankItemHoldUtil.setItemInfo(getActivity(), holder, item);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRankItemClick(item);
            }
        });
        View.OnClickListener likeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRankLikeAction(holder, item);
            }
        };
        holder.getView(R.id.rank_like_icon).setOnClickListener(likeClick);
        holder.getView(R.id.rank_like_count).setOnClickListener(likeClick);
    }

    @Override
    public void onRankItemClick(RankInfoBean item) {
        String strRecordId = item.quesBankRecordId;
        PracticeUserDetailActivity.launchActivity(this, strRecordId, mRankParams.isPractice, mRankParams.exerciseId, mRankParams.timeLimited, mRankParams.needRegisterVP, mRankParams.isRobot, item.userId, REQUEST_CODE);
    }

    @Override
    public void onRankLikeAction(final IViewHolder holder, final RankInfoBean infoBean) {
        // The request sends the opposite of the current liked state. For example, with liked false
        // and likeCount 4, it sends true. On success the count becomes 5 and liked becomes true,
        // and only this like direction is logged.
        addWaiting();
        ZNApiExecutor.execute(new PracticeLikeApi(infoBean.quesBankRecordId, !infoBean.liked).build(), new ZNApiSubscriber<ZNResp>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
            }

            @Override
            public void onNext(ZNResp entity) {
                cancelWaiting();
                if (entity.isSuccess()) {
                    // The count is adjusted from the old liked value before that flag is flipped
                    // below, so the order of these steps matters. A failed or unsuccessful
                    // response leaves the bean and the row unchanged.
                    if (infoBean.liked) {
                        infoBean.likeCount = infoBean.likeCount - 1;
                    } else {
                        infoBean.likeCount = infoBean.likeCount + 1;
                        EventHelp.create(R.string.practice_point, R.string.practice_check_like).put(getString(R.string.key_record_id), infoBean.quesBankRecordId).put(getString(R.string.key_master_id), infoBean.userId).put(getString(R.string.key_type), getString(R.string.value_list)).send(R.string.practice_point);
                    }
                    infoBean.liked =  !infoBean.liked;
                    // Rebinds the same holder so the row shows the new count and like state at
                    // once, without reloading the page.
                    RankItemHoldUtil.setItemInfo(getActivity(), holder, infoBean);
                }
            }
        }, getBaseActivity());
    }

    public void setEmptyView(boolean isLoadingError) {
        // The empty view is replaced only when the adapter has no rows. Tapping it starts a manual
        // refresh, which reloads page 1.
        if (mAdapter.getCount() > 0) {
            return;
        }
        int emptyMsg = isLoadingError ? R.string.data_load_failed : R.string.no_data;
        mListViewContent.resetEmptyView(emptyMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListViewContent.manualRefresh();
            }
        });
    }
}
