/*
 * Builds the view for a paged list of missions and loads it from the server 15 items per request.
 * initView inflates the layout and wires up the list. requestListData, pull-to-refresh and
 * load-more all call pullExerciseList, which adds results to mCardList and copies that list into
 * the adapter on completion. mCurPage and hasMore are shared between the list listener and the
 * request callbacks. Tapping a row opens a robot or non-robot mission card screen and logs an
 * analytics event. The host context must be a PracticeMissionActivity, because the loading
 * indicator is shown through a cast.
 */
package com.pingan.course.module.practicepartner.activity.support;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.base.module.http.api.practicepartner.MyPracticeMissionList;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.padata.PAData;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.MissionCardActivity;
import com.pingan.course.module.practicepartner.activity.PracticeMissionActivity;
import com.pingan.course.module.practicepartner.activity.RobotCardActivity;
import com.pingan.course.module.practicepartner.activity.widget.ViewHelper;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.zhiniao.ui.XListView;
import com.pingan.zhiniao.ui.XPageListView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 实训任务已完成列表的模块化
 */
public class PracticeMissionDoneSupport extends ViewHelper {

    /**
     * 每次请求的条目数
     */
    public static final int DEFAULT_EXERCISE_PAGE_SIZE = 15;
    /**
     * 记录当前页数
     */
    public int mCurPage = 1;
    /**
     * 控件的根view
     */
    public View mRootView;
    /**
     * The click handler subtracts 1 from each position, so list positions are offset by one from
     * mCardList indexes.
     */
    public XPageListView mListView;

    /**
     * The adapter holds its own copy of the items and refreshes only in onComplete. While a
     * request is in flight, mCardList may be ahead of what is displayed.
     */
    public CardAdapter mAdapter;

    /**
     * 任务列表的数据
     */
    public List<MyPracticeMissionList.Entity.Exercise> mCardList = new ArrayList<>();

    /**
     * Shown only when mCardList is empty after a request ends, whether it succeeded or failed.
     */
    public TextView mNoDataView;

    /**
     * 是否还有更多数据可加载
     */
    public boolean hasMore;

    public PracticeMissionDoneSupport(Context context) {
        super(context);

    }

    @Override
    public View initView() {

        // initView must run before requestListData, because pullExerciseList uses mListView and
        // mNoDataView set up here.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.zn_support_mission_undo, null);
        initHelperView();
        attachListener();
        return mRootView;

    }

    private void attachListener() {

    }

    private void initHelperView() {

        mAdapter = new CardAdapter(mContext);
        mListView = (XPageListView) mRootView.findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 reads mCardList.get(0). The row data comes from mCardList, not from
                // the adapter's copy.
                String exerciseId = mCardList.get(position - 1).exerciseId;
                String exerciseName = mCardList.get(position - 1).exerciseName;
                String typeString ;
                Intent intent ;
                // itrainType 2 selects the robot card screen and the robot type label. Any other
                // value selects the non-robot card.
                if(mCardList.get(position -1).itrainType == 2){
                    typeString = mContext.getString(R.string.value_type_robot);
                    intent = new Intent(mContext, RobotCardActivity.class);
                } else {
                    typeString = mContext.getString(R.string.value_type_no_robot);
                    intent = new Intent(mContext, MissionCardActivity.class);
                }
                // The card screen gets the exercise id and name plus a fixed "from" value of
                // appMessage.
                intent.putExtra("id", exerciseId);
                intent.putExtra("name", exerciseName);
                intent.putExtra("from", "appMessage");
                mContext.startActivity(intent);
                // Analytics parameters are mission id and name, the page source, a fixed status
                // string and the type label chosen above.
                Map<String, String> paMap = new HashMap<>();
                paMap.put(mContext.getString(R.string.key_mission_id), exerciseId);
                paMap.put(mContext.getString(R.string.key_mission_name), exerciseName);
                paMap.put(mContext.getString(R.string.key_page_from), mContext.getString(R.string.value_page_from_mine));
                paMap.put(mContext.getString(R.string.key_mission_status), "已学");
                paMap.put(mContext.getString(R.string.key_practice_type), typeString);
                String eventId = mContext.getString(R.string.practice_point);
                String eventLabel = mContext.getString(R.string.practice_checkout_task_detail);
                PAData.onEvent(mContext, eventId, eventLabel, paMap, eventId);
            }
        });

        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public boolean hasMore() {
                // Returns the flag last computed in a successful onNext. It is false until then.
                return hasMore;
            }

            @Override
            public void onRefresh() {
                // Resets to page 1, which makes onNext clear mCardList before adding new results.
                mCurPage = 1;
                pullExerciseList(mCurPage);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                mCurPage++;
                pullExerciseList(mCurPage);
            }
        });

        mNoDataView = (TextView) mRootView.findViewById(R.id.nodata_textview);

    }

    /**
     * 执行网络请求，获取任务列表的数据
     *
     * @param currPage 当前页数
     */
    private void pullExerciseList(final int currPage) {


        // Shows the host's loading indicator. Both onError and onComplete call cancelWaiting.
        addWaiting();

        // Asks for page currPage with a page size of DEFAULT_EXERCISE_PAGE_SIZE.
        MyPracticeMissionList missionList = new MyPracticeMissionList(currPage, DEFAULT_EXERCISE_PAGE_SIZE, "1");
        ZNApiExecutor.execute(missionList.build(), new ZNApiSubscriber<GenericResp<MyPracticeMissionList.Entity>>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
                // On error the refresh and load-more states are stopped, but the adapter is
                // not updated.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Rolls back only a failed load-more page that is still current. If page 3 fails,
                // mCurPage returns to 2. If a refresh has already reset mCurPage to 1, a late
                // page-2 failure leaves it unchanged, and page 1 is never decremented.
                if (currPage > 1 && currPage == mCurPage) {
                    mCurPage--;
                }
                mNoDataView.setVisibility(mCardList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onComplete() {
                cancelWaiting();
                // The empty view depends on mCardList, which onNext has already updated.
                mNoDataView.setVisibility(mCardList.isEmpty() ? View.VISIBLE : View.GONE);
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Rows appear only here, when the accumulated list is copied into the adapter, not
                // in onNext.
                mAdapter.setCardList(mCardList);
            }

            @Override
            public void onNext(GenericResp<MyPracticeMissionList.Entity> genericResp) {
                // A non-success response shows its message as a toast and leaves mCardList,
                // hasMore and mCurPage unchanged.
                if (genericResp.isSuccess()) {
                    if (currPage == 1) {
                        // Page 1 replaces the accumulated list; later pages append to it.
                        mCardList.clear();
                    }
                    // More pages exist while the items covered so far are fewer than the total.
                    // With 15 per page and a total of 40, page 2 gives 30 < 40, so true; page 3
                    // gives 45 < 40, so false.
                    hasMore = genericResp.getBody().objectsPerPage * genericResp.getBody().pageNumber < genericResp.getBody().fullListSize;
                    if(hasMore){
                        mListView.setFootShow();
                    } else {
                        mListView.setFootHide();
                    }
                    // A null list adds nothing, but the page still counts as successful.
                    if (genericResp.getBody().list != null) {
                        mCardList.addAll(genericResp.getBody().list);
                    }
                } else {
                    ToastN.show(mContext, genericResp.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        }, mContext);

    }

    /**
     * 加载页面数据的接口入口
     */
    public void requestListData() {
        // Loads whichever page mCurPage holds, which is page 1 on first use.
        pullExerciseList(mCurPage);
    }

    /**
     * 添加等待loading
     */
    private void addWaiting() {

        // The cast throws ClassCastException if the context is not a PracticeMissionActivity.
        PracticeMissionActivity em = (PracticeMissionActivity) mContext;

        em.addWaiting();
    }

    /**
     * 取消等待loading
     */
    private void cancelWaiting() {

        PracticeMissionActivity em = (PracticeMissionActivity) mContext;

        em.cancelWaiting();
    }

    /**
     * 控件的数据适配类
     */
    private class CardAdapter extends BaseAdapter {
        public LayoutInflater mLayoutInflater;
        /**
         * setCardList replaces this list's contents instead of keeping the caller's list. Later
         * changes to mCardList appear only after the next setCardList.
         */
        public List<MyPracticeMissionList.Entity.Exercise> cardList = new ArrayList<>();
        public Context mContext;

        public CardAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return cardList.size();
        }

        @Override
        public MyPracticeMissionList.Entity.Exercise getItem(int position) {
            return cardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its id.
            return position;
        }

        public void setCardList(List<MyPracticeMissionList.Entity.Exercise> list) {
            cardList.clear();
            cardList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. The holder only
            // groups the views found in this row.
            ViewHolder holder = new ViewHolder();

            View view = mLayoutInflater.inflate(R.layout.zn_item_practice_mission_card, null);
            holder.mCover = (ImageView) view.findViewById(R.id.cover_image);
            holder.mNumber = (TextView) view.findViewById(R.id.number_text);
            holder.mTitle = (TextView) view.findViewById(R.id.title_text);
            holder.mTime = (TextView) view.findViewById(R.id.time_text);
            holder.mState = (TextView) view.findViewById(R.id.state_text);
            holder.mRobotName = (TextView) view.findViewById(R.id.robot_name);
            holder.mAgeRange = (TextView) view.findViewById(R.id.robot_age_range);
            holder.mJob = (TextView) view.findViewById(R.id.robot_job);

            MyPracticeMissionList.Entity.Exercise entity = getItem(position);
            holder.mTitle.setText(entity.exerciseName);

            holder.mTime.setText(mContext.getString(R.string.practice_mission_end_time, entity.endDate));
            // An empty count shows "0". Otherwise the count is parsed as a long and formatted by
            // CommonUtil.
            holder.mNumber.setText(TextUtils.isEmpty(entity.count) ? "0" : CommonUtil.formatAllNumber(Long.valueOf(entity.count)));
            // The cover loads asynchronously, with a placeholder and a rounded-corner transform.
            Glide.with(mContext).load(entity.coverPath)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_practice_card_bg).transforms(new Transformation[]{new GlideRoundTransform(mContext, 6,3)})).into(holder.mCover);

            // Robot details appear only for type 2 with robot info present. The age range is
            // hidden when empty, while name and job are shown even if empty.
            if(entity.itrainType == 2 && entity.itrainRobotBasicInfo != null){
                holder.mRobotName.setVisibility(View.VISIBLE);
                holder.mRobotName.setText(entity.itrainRobotBasicInfo.customerName);
                if(!TextUtils.isEmpty(entity.itrainRobotBasicInfo.ageRange)) {
                    holder.mAgeRange.setVisibility(View.VISIBLE);
                    holder.mAgeRange.setText(entity.itrainRobotBasicInfo.ageRange);
                }else {
                    holder.mAgeRange.setVisibility(View.GONE);
                }
                holder.mJob.setVisibility(View.VISIBLE);
                holder.mJob.setText(entity.itrainRobotBasicInfo.job);
            } else {
                holder.mRobotName.setVisibility(View.GONE);
                holder.mAgeRange.setVisibility(View.GONE);
                holder.mJob.setVisibility(View.GONE);
            }
            return view;

        }


        class ViewHolder {
            public ImageView mCover;
            public TextView mNumber;
            public TextView mTitle;
            public TextView mTime;
            public TextView mState;
            public TextView mRobotName;
            public TextView mAgeRange;
            public TextView mJob;
        }
    }


}
