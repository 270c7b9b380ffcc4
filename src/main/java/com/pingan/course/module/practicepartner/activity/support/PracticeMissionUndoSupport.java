/*
 * Shows the same paged, pull-to-refresh mission list as the sibling support class, but requests
 * each page with an extra "0" argument and draws a simpler card. initView inflates the layout and
 * initHelperView wires the list. Refresh, load-more and requestListData each call
 * pullExerciseList: its onNext grows mCardList and sets hasMore, and its onComplete copies
 * mCardList into CardAdapter. mCurPage is shared by the list listener and the request callbacks,
 * which roll it back after a failed or rejected load-more. Tapping a card opens the robot or the
 * plain mission screen depending on itrainType, and logs an analytics event.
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
 * 练习任务（未完成的任务）
 */
public class PracticeMissionUndoSupport extends ViewHelper {

    // 每页练习数量
    public static final int DEFAULT_EXERCISE_PAGE_SIZE = 15;

    /**
     * Page numbers start at 1. Refresh resets this to 1 and load-more increments it before the
     * request, and a failed load-more steps it back.
     */
    public int mCurPage = 1;

    /**
     * Set by initView; initHelperView finds the list and the empty-state text inside it, so this
     * must be assigned first.
     */
    public View mRootView;

    public XPageListView mListView;
    public TextView mNoDataView;

    public CardAdapter mAdapter;
    /**
     * Rows collected across pages, cleared when page 1 arrives. The adapter only sees them once
     * onComplete copies them over.
     */
    public List<MyPracticeMissionList.Entity.Exercise> mCardList = new ArrayList<>();

    // 判断还未加载完
    public boolean hasMore;

    public PracticeMissionUndoSupport(Context context) {
        super(context);
    }

    /**
     * Casts the context to PracticeMissionActivity, so any other hosting context fails with
     * ClassCastException.
     */
    private void addWaiting() {
        PracticeMissionActivity activity = (PracticeMissionActivity) mContext;
        activity.addWaiting();
    }

    private void cancelWaiting() {
        PracticeMissionActivity activity = (PracticeMissionActivity) mContext;
        activity.cancelWaiting();
    }

    private void initHelperView() {
        mAdapter = new CardAdapter(mContext);
        mListView = (XPageListView) mRootView.findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // List positions run one above the card index: position 1 maps to
                // mCardList.get(0).
                final String exerciseID = mCardList.get(arg2 - 1).exerciseId;
                final String exerciseName = mCardList.get(arg2 - 1).exerciseName;

                String clickType;
                Intent i = null;
                // itrainType 2 routes to RobotCardActivity with the robot click type; all other
                // values route to MissionCardActivity.
                if (mCardList.get(arg2 - 1).itrainType == 2) {
                    clickType = mContext.getString(R.string.value_type_robot);
                    i = new Intent(mContext, RobotCardActivity.class);
                } else {
                    clickType = mContext.getString(R.string.value_type_no_robot);
                    i = new Intent(mContext, MissionCardActivity.class);
                }
                i.putExtra("id", exerciseID);
                i.putExtra("name", exerciseName);
                i.putExtra("from", "appMessage");
                mContext.startActivity(i);

                // The status value is fixed at "未学" for every tap, and the source is always the
                // mine-page value.
                Map<String, String> map = new HashMap<String, String>();
                map.put(mContext.getString(R.string.key_mission_id), exerciseID);
                map.put(mContext.getString(R.string.key_mission_name), exerciseName);
                map.put(mContext.getString(R.string.key_page_from), mContext.getString(R.string.value_page_from_mine));
                map.put(mContext.getString(R.string.key_mission_status), "未学");

                map.put(mContext.getString(R.string.key_practice_type), clickType);

                String event = mContext.getString(R.string.practice_point);
                String label = mContext.getString(R.string.practice_checkout_task_detail);
                PAData.onEvent(mContext, event, label, map, event);
            }
        });
        mListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A refresh resets paging, and onNext clears the old rows when page 1 comes back.
                mCurPage = 1;
                pullExerciseList(mCurPage);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onError or a rejected response steps it back.
                mCurPage++;
                pullExerciseList(mCurPage);
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

        });
        mNoDataView = (TextView) mRootView.findViewById(R.id.nodata_textview);
    }

    /**
     * Requests one page of 15 with the extra "0" argument. The waiting indicator shown here is
     * cancelled by onComplete or onError.
     */
    private void pullExerciseList(final int page) {
        addWaiting();
        ZNApiExecutor.execute(
                new MyPracticeMissionList(page, DEFAULT_EXERCISE_PAGE_SIZE, "0").build(),
                new ZNApiSubscriber<GenericResp<MyPracticeMissionList.Entity>>() {
                    @Override
                    public void onComplete() {
                        cancelWaiting();
                        // Shows the empty text whenever no rows have been collected, including
                        // after an empty first page.
                        mNoDataView.setVisibility(mCardList.isEmpty() ? View.VISIBLE : View.GONE);
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        // Page results reach the adapter only here, after onNext has merged them
                        // into mCardList.
                        mAdapter.setCardList(mCardList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the adapter keeps its old rows and load-more is stopped.
                        cancelWaiting();
                        // Only the latest load-more is rolled back. If page 3 fails while mCurPage
                        // is 3, mCurPage becomes 2 and the next load-more retries page 3. A
                        // failure after a refresh has reset mCurPage to 1 leaves it unchanged.
                        if (page > 1 && page == mCurPage) {
                            mCurPage = page - 1;
                        }
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        mNoDataView.setVisibility(mCardList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onNext(GenericResp<MyPracticeMissionList.Entity> genericResp) {
                        if (genericResp.isSuccess()) {
                            // Page 1 replaces the earlier rows; later pages append.
                            if (1 == page) {
                                mCardList.clear();
                            }
                            // True while the rows covered so far are fewer than the total. With 15
                            // per page and 40 rows in all, page 2 gives 30 < 40 (more), and page 3
                            // gives 45 < 40 (none), so the footer hides.
                            hasMore = genericResp.getBody().objectsPerPage * genericResp.getBody().pageNumber < genericResp.getBody().fullListSize;
                            if (hasMore) {
                                mListView.setFootShow();
                            } else {
                                mListView.setFootHide();
                            }
                            // A null list leaves the rows unchanged but still updates hasMore and
                            // the footer.
                            if (genericResp.getBody().list != null) {
                                mCardList.addAll(genericResp.getBody().list);
                            }
                        } else {
                            // A rejected load-more is rolled back like a failed one. If page 2
                            // comes back with isSuccess false, mCurPage returns to 1 and the rows
                            // already collected stay.
                            if (page > 1 && page == mCurPage) {
                                mCurPage = page - 1;
                            }
                            ToastN.show(mContext, genericResp.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }, mContext);
    }

    private void attachListener() {
    }

    @Override
    public View initView() {
        // Inflation must come first, because initHelperView looks up views in mRootView.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.zn_support_mission_undo, null);

        initHelperView();

        attachListener();
        return mRootView;
    }

    /**
     * Loads the page held in mCurPage, which is 1 on first use.
     */
    public void requestListData() {
        pullExerciseList(mCurPage);
    }

    /**
     * Holds its own copy of the exercises; setCardList swaps that copy in and triggers a redraw.
     */
    private class CardAdapter extends BaseAdapter {

        public List<MyPracticeMissionList.Entity.Exercise> cardList = new ArrayList<>();
        public Context mContext;
        public LayoutInflater mLayoutInflater;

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and does not reuse convertView, so no visibility set
            // for an earlier item carries over.
            ViewHolder holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zn_item_practice_mission_card, null);
            holder.mCover = (ImageView) convertView.findViewById(R.id.cover_image);
            holder.mProgress = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.mNumber = (TextView) convertView.findViewById(R.id.number_text);
            holder.mTitle = (TextView) convertView.findViewById(R.id.title_text);
            holder.mTime = (TextView) convertView.findViewById(R.id.time_text);
            holder.mState = (TextView) convertView.findViewById(R.id.state_text);

            holder.mRobotName = (TextView) convertView.findViewById(R.id.robot_name);
            holder.mAgeRange = (TextView) convertView.findViewById(R.id.robot_age_range);
            holder.mJob = (TextView) convertView.findViewById(R.id.robot_job);

            MyPracticeMissionList.Entity.Exercise exercise = getItem(position);
            holder.mTitle.setText(exercise.exerciseName);
            holder.mTime.setText(mContext.getString(R.string.practice_mission_end_time, exercise.endDate));
            // An empty count prints "0". Any other value is parsed with Long.valueOf, so
            // non-numeric text throws NumberFormatException.
            holder.mNumber.setText(TextUtils.isEmpty(exercise.count) ? "0" : CommonUtil.formatAllNumber(Long.valueOf(exercise.count)));

            // loading course cover image
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_practice_card_bg)
                    .transforms(new Transformation[]{new GlideRoundTransform(mContext, 6, 3)});
            Glide.with(mContext).load(exercise.coverPath).apply(requestOptions).into(holder.mCover);

            // Progress is shown for every type here, for example "3/5" for finishCount 3 and
            // totalCount 5.
            holder.mProgress.setVisibility(View.VISIBLE);
            holder.mProgress.setText(exercise.finishCount + "/" + exercise.totalCount);

            // Robot fields need both type 2 and non-null robot info. An empty age range is hidden,
            // while the name and job are shown as given.
            if (exercise.itrainType == 2 && exercise.itrainRobotBasicInfo != null) {
                holder.mRobotName.setVisibility(View.VISIBLE);
                holder.mRobotName.setText(exercise.itrainRobotBasicInfo.customerName);
                if (!TextUtils.isEmpty(exercise.itrainRobotBasicInfo.ageRange)) {
                    holder.mAgeRange.setVisibility(View.VISIBLE);
                    holder.mAgeRange.setText(exercise.itrainRobotBasicInfo.ageRange);
                } else {
                    holder.mAgeRange.setVisibility(View.GONE);
                }
                holder.mJob.setVisibility(View.VISIBLE);
                holder.mJob.setText(exercise.itrainRobotBasicInfo.job);
            } else {
                holder.mRobotName.setVisibility(View.GONE);
                holder.mAgeRange.setVisibility(View.GONE);
                holder.mJob.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Copies the entries into the adapter's own list, so changes to the caller's list reach
         * the screen only on the next call.
         */
        public void setCardList(List<MyPracticeMissionList.Entity.Exercise> cardList) {
            this.cardList.clear();
            this.cardList.addAll(cardList);
            notifyDataSetChanged();
        }

        class ViewHolder {
            public ImageView mCover;
            public TextView mTitle;
            public TextView mState;
            public TextView mNumber;
            public TextView mTime;
            public TextView mRobotName;
            public TextView mAgeRange;
            public TextView mJob;
            public TextView mProgress;
        }
    }
}
