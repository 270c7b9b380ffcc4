/*
 * Shows a paged list of question records for one study record inside a ResultScrollView that
 * switches title-bar icons and text as it scrolls. Call order is constructor, initView (which
 * registers on EventBus), initData (which creates the adapter), attachListener, then
 * sendQuestionRecordRequest(1); onDestory unregisters and releases the JSON manager. Reaching the
 * bottom of the scroll view loads the next page of PAGE_SIZE records, advancing the page first and
 * rolling it back on failure. Records with dialogueType 7 use a drawing row whose content comes
 * from a shared JSON manager. Clicks open a detail screen, and a feedback event updates the record
 * last opened.
 */
package com.pingan.course.module.practicepartner.activity.support;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.base.module.http.api.practicepartner.QuestionRecordList;
import com.pingan.base.module.http.model.practice.DialogueConstant;
import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.padata.PAData;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.DialoguePracticeResultActivity;
import com.pingan.course.module.practicepartner.activity.PracticeResultActivity;
import com.pingan.course.module.practicepartner.activity.event.HadFeedBackEvent;
import com.pingan.course.module.practicepartner.activity.widget.ResultScrollView;
import com.pingan.course.module.practicepartner.api.GetScoreRuleDescApi;
import com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultDetailActivity;
import com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultJsonDataManager;
import com.pingan.course.module.practicepartner.pratice_detail.view.PracticeDrawView;
import com.pingan.course.widget.recycleview.BaseAdapter;
import com.pingan.course.widget.recycleview.BaseViewHolder;
import com.pingan.jar.utils.NumberUtil;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.http.NetworkUtils;
import com.zn.jcodecraeer.xrecycleview.XRecyclerView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class PracticeResultRecordSupport extends PractiseViewBaseSupport
        implements DialogueConstant {

    public XRecyclerView mRecyclerView;
    public ResultScrollView mScrollView;
    public LinearLayout mNoDataLayout;
    public ResultRecordAdapter mResultHistoryAdapter;
    /**
     * Page numbers start at 1; onLoadMore raises it, a page-1 response resets it, and rollbackPage
     * lowers it after a failed later page.
     */
    public int mCurrentPage = 1;
    /**
     * Guards against starting a second page request while one is in flight; cleared in onError and
     * onComplete.
     */
    private boolean mLoadingMore = false;
    public String mStudyRecordId = "";
    public static final int PAGE_SIZE = 10;
    /**
     * 如果该值不为-1，就跟踪该条记录，等待反馈事件回来更新该记录实体对象
     */
    public int jumpPosition = -1;

    /**
     * Set from outside through setScoreRuleDescEntity and added to the detail intent only when
     * non-null.
     */
    public GetScoreRuleDescApi.Entity scoreRuleDescEntity;
    /**
     * One manager shared by every drawing row, so a JSON file fetched once can be read by any row
     * that names it.
     */
    public PracticeUserResultJsonDataManager jsonDataManager;

    public PracticeResultRecordSupport(View rootView, Context mContext, String mStudyRecordId) {
        super(rootView, mContext);
        this.mStudyRecordId = mStudyRecordId;
        jsonDataManager = PracticeUserResultJsonDataManager.newInstance();
    }

    @Override
    public void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.practice_result_history_list);
        mScrollView = (ResultScrollView) findViewById(R.id.result_scroll_view);
        mNoDataLayout = (LinearLayout) findViewById(R.id.common_nodata_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The recycler's own pull-to-refresh and load-more are switched off, and nested scrolling
        // is off as well; paging is driven by the ResultScrollView callbacks below.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        //将titlebar 和 title_content 设置到ResultScrollView中
        mScrollView.enableChangeTitleBar(
                (RelativeLayout) findViewById(R.id.titlebar),
                mContext.getResources().getDimensionPixelOffset(R.dimen.practice_result_progress_layout));
        //开启title的切换功能
        mScrollView.enableChangeTitleContent(
                ((TextView) findViewById(R.id.title_content)));
        //开启左右icon的切换功能
        mScrollView.addImageChangeItem(new ResultScrollView.ImageChangeItem(
                findViewById(R.id.leftbutton),
                R.drawable.img_mission_card_back,
                R.drawable.ic_left_black_arrow));
        mScrollView.addImageChangeItem(new ResultScrollView.ImageChangeItem(
                findViewById(R.id.rightbutton),
                R.drawable.practice_result_share,
                R.drawable.practice_result_share_black)
        );

        mScrollView.setScrollViewListener(
                new ResultScrollView.IScrollChangedListener() {

                    @Override
                    public void onLoadMore() {
                        // The page is advanced before the request is sent and rolled back if it
                        // fails.
                        if (mLoadingMore) {
                            return;
                        }
                        mLoadingMore = true;
                        mCurrentPage++;
                        sendQuestionRecordRequest(mCurrentPage);
                    }

                    @Override
                    public void onScrolledToTop() {

                    }

                    @Override
                    public void onScrolledToBottom() {
                        // Loads the next page only when hasMore says the current data may not be
                        // complete; onLoadMore itself still drops the call if a load is running.
                        if (hasMore()) {
                            onLoadMore();
                        }
                    }

                    @Override
                    public boolean hasMore() {
                        // Decides from the adapter's current data and PAGE_SIZE;
                        // mResultHistoryAdapter must already exist, so scrolling must not start
                        // before initData.
                        return CommonUtil.hasMore(mResultHistoryAdapter.getDatas(),
                                PAGE_SIZE);
                    }
                });
        // Registration lets onEventMainThread receive HadFeedBackEvent; onDestory must unregister
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * Before the adapter exists, this returns a new empty list, so anything added to that list is
     * not kept.
     */
    public List<QuesRecordItemEntity> getList() {
        if (mResultHistoryAdapter == null || mResultHistoryAdapter.getDatas() == null) {
            return new ArrayList<QuesRecordItemEntity>();
        }
        return mResultHistoryAdapter.getDatas();
    }

    @Override
    public void initData() {
        // On the first call the adapter is still null, so it starts from a fresh empty list; the
        // page counter is reset to 1 to match.
        mResultHistoryAdapter = new ResultRecordAdapter(mContext, getList());
        mRecyclerView.setAdapter(mResultHistoryAdapter);
        mCurrentPage = 1;
    }

    @Override
    public void attachListener() {
        // Needs initData to have run, since it uses the adapter created there.
        mResultHistoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                // The click position is one ahead of the data index, so position 1 is item 0.
                int index = position - 1;
                QuesRecordItemEntity item = mResultHistoryAdapter.getDatas().get(index);
                if (item.dialogueType == 7) {
                    gotoSinglePracticeResultForDrawActivity(item, position);
                } else {
                    gotoSinglePracticeResultActivity(position);
                }
            }
        });
    }

    private void gotoSinglePracticeResultActivity(int clickPosition) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastN.show(mContext, $(R.string.network), 0);
            return;
        }

        // Example: a click at position 3 checks item 2; a click at position 0 has no item and is
        // ignored.
        int jumpPosition = clickPosition - 1;
        if (jumpPosition < 0) {
            return;
        }
        // 可能存在没有完成这一题
        if (getList().size() > jumpPosition && getList().get(jumpPosition).scoreTotal >= 0) {
            // Stores the click position rather than the list index; onEventMainThread subtracts 1
            // again to find the record.
            this.jumpPosition = clickPosition;

            Intent intent = new Intent(mContext, DialoguePracticeResultActivity.class);
            // The record goes to the detail screen as a Serializable extra, along with the 1-based
            // question number.
            intent.putExtra("record_item", (Serializable) getList().get(jumpPosition));
            intent.putExtra("question_index", clickPosition);
            if (scoreRuleDescEntity != null) {
                intent.putExtra("sore_rule", scoreRuleDescEntity);
            }
            mContext.startActivity(intent);

            // Reports an analytics event keyed by the record id and question id after the screen
            // is started.
            Map<String, String> map = new HashMap<String, String>();
            map.put(mContext.getString(R.string.key_record_id),
                    getList().get(jumpPosition).questionRecordId);
            map.put(mContext.getString(R.string.key_question_id),
                    getList().get(jumpPosition).questionId);
            String label = mContext.getString(R.string.practice_point);
            String value = mContext.getString(R.string.practice_check_answer_detail);
            PAData.onEvent(mContext, label, value, map, label);
        }
    }


    private void gotoSinglePracticeResultForDrawActivity(QuesRecordItemEntity item, int clickPosition) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastN.show(mContext, $(R.string.network), 0);
            return;
        }

        // The local index is used only to reject position 0; the drawing detail screen is opened
        // by record id alone.
        int jumpPosition = clickPosition - 1;
        if (jumpPosition < 0) {
            return;
        }
        // Without a record id there is nothing to open, so the user gets a network-error toast
        // instead.
        if (TextUtils.isEmpty(item.questionRecordId)) {
            ToastN.show(mContext, R.string.network_error, 0);
            return;
        }
        PracticeUserResultDetailActivity.startActivity(mContext, item.questionRecordId);
    }

    private boolean isRobotAndIsDialogue(QuesRecordItemEntity record) {
        // True only for itrainType 2 combined with dialogueType 4; such rows show a text result
        // instead of a number.
        return record.itrainType == 2 && record.dialogueType == 4;
    }

    class ResultRecordAdapter extends BaseAdapter<QuesRecordItemEntity> {

        public ResultRecordAdapter(Context mContext, List<QuesRecordItemEntity> itemList) {
            super(mContext, itemList, R.layout.zn_result_record_item);
        }

        @Override
        public void bindData(BaseViewHolder holder, int position) {
            // Both row kinds show a 1-based number; drawing rows show the answer text and others
            // show the question name.
            int viewType = getItemViewType(position);
            if (viewType == 7) {
                QuesRecordItemEntity item = getItem(position);
                holder.getTextView(R.id.question_no).setText((position + 1) + "");
                holder.getTextView(R.id.question_name).setText(item.answer);
                // A negative total means the question has no score, so the image replaces the
                // numeric score.
                if (item.scoreTotal < 0) {
                    holder.getImageView(R.id.score_image).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.question_score).setVisibility(View.GONE);
                } else {
                    holder.getImageView(R.id.score_image).setVisibility(View.GONE);
                    holder.getTextView(R.id.question_score).setVisibility(View.VISIBLE);
                    // The score is rounded to an int for display; pass and fail use different text
                    // colors.
                    int score = NumberUtil.roundToInt(item.scoreTotal);
                    holder.getTextView(R.id.question_score).setText(String.valueOf(score));
                    if (item.isPass()) {
                        holder.getTextView(R.id.question_score)
                                .setTextColor(-30663);
                    } else {
                        holder.getTextView(R.id.question_score)
                                .setTextColor(-42410);
                    }
                }

                // Rows of view type 7 are always created as PraticeResultRecordDrawViewHolder in
                // onCreateViewHolder, so the drawing content is bound here.
                PraticeResultRecordDrawViewHolder drawViewHolder = (PraticeResultRecordDrawViewHolder) holder;
                drawViewHolder.bindData(item);

            } else {
                QuesRecordItemEntity item = getItem(position);

                holder.getTextView(R.id.question_no).setText((position + 1) + "");
                holder.getTextView(R.id.question_name).setText(item.questionName);
                // Robot dialogues show the server's result string in the score slot. A null result
                // leaves the previous text in a reused holder.
                if (isRobotAndIsDialogue(item)) {
                    holder.getImageView(R.id.score_image).setVisibility(View.GONE);
                    holder.getTextView(R.id.question_score).setVisibility(View.VISIBLE);
                    if (item.result != null) {
                        holder.getTextView(R.id.question_score).setText(item.result);
                    }

                    if (item.isPass()) {
                        holder.getTextView(R.id.question_score)
                                .setTextColor(-30663);
                    } else {
                        holder.getTextView(R.id.question_score)
                                .setTextColor(-42410);
                    }
                } else {
                    // Same rule as the drawing row: a negative total shows the image, otherwise
                    // the rounded score in the pass or fail color.
                    if (item.scoreTotal < 0) {
                        holder.getImageView(R.id.score_image).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.question_score).setVisibility(View.GONE);
                    } else {
                        holder.getImageView(R.id.score_image).setVisibility(View.GONE);
                        holder.getTextView(R.id.question_score).setVisibility(View.VISIBLE);
                        int score = NumberUtil.roundToInt(item.scoreTotal);
                        holder.getTextView(R.id.question_score).setText(String.valueOf(score));

                        if (item.isPass()) {
                            holder.getTextView(R.id.question_score)
                                    .setTextColor(-30663);
                        } else {
                            holder.getTextView(R.id.question_score)
                                    .setTextColor(-42410);
                        }
                    }
                }


            }
            // Only the last row hides its divider; earlier rows set it visible again because
            // holders are reused.
            if (position == (datas.size() - 1)) {
                holder.getView(R.id.line).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
            }
        }

        public void clearData() {
            // Empties the backing list without notifying; the caller refreshes the view after new
            // data is added.
            datas.clear();
        }

        @Override
        public int getItemViewType(int position) {
            QuesRecordItemEntity recordItemEntity = getItem(position);
            // Drawing records get view type 7 so they use their own layout; all others fall back
            // to the base adapter's type.
            if (recordItemEntity.dialogueType == 7) {
                return 7;
            }
            return super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 7) {
                // 如果是画图类
                View view = inflater.inflate(R.layout.zn_result_record_item_draw, null);
                return new PraticeResultRecordDrawViewHolder(view, onItemClickListener,
                        PracticeResultRecordSupport.this.jsonDataManager);
            }
            View view = inflater.inflate(R.layout.zn_result_record_item, null);
            return new BaseViewHolder(view, onItemClickListener);
        }

    }

    /**
     * Row holder for drawing questions. It tracks the record bound last and redraws it whenever
     * the shared JSON manager emits.
     */
    public static class PraticeResultRecordDrawViewHolder extends BaseViewHolder {
        public View itemView;
        public PracticeDrawView drawView;
        public QuesRecordItemEntity item;
        public PracticeUserResultJsonDataManager jsonDataManager;

        public PraticeResultRecordDrawViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, PracticeUserResultJsonDataManager jsonDataManager) {
            super(itemView, onItemClickListener);
            this.itemView = itemView;
            this.jsonDataManager = jsonDataManager;
            drawView = (PracticeDrawView) itemView.findViewById(R.id.view_draw);
            // Retry asks the manager again for the current record's drawing file.
            drawView.setOnOptionListener(new PracticeDrawView.OnOptionListener() {
                @Override
                public void onErrorRetry() {
                    jsonDataManager.requestJsonData(item.drawJsonFile);
                }

            });
            // Clicking the drawing container opens the detail screen for the bound record, as long
            // as it has a record id.
            itemView.findViewById(R.id.container_practice_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(item.questionRecordId)) {
                        ToastN.show(v.getContext(), R.string.network_error, 0);
                        return;
                    }
                    PracticeUserResultDetailActivity.startActivity(v.getContext(), item.questionRecordId);
                }
            });

            // Each holder subscribes once in its constructor and requests without limit. Every
            // emission, whichever file it concerns, rebinds the record this holder currently
            // shows.
            jsonDataManager.getJsonFlowable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<Map<String, String>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(Map<String, String> result) {
                            // 加载完文件，再绑定数据显示
                            bindData(item);
                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


        /**
         * The manager returns one of four states for the file: empty means not requested yet
         * (request it and stop), a fetching marker shows loading, an error marker shows the error
         * view, and anything else is drawing JSON to render.
         */
        public void bindData(QuesRecordItemEntity item) {
            this.item = item;
            String json = jsonDataManager.getJsonData(item.drawJsonFile);
            if (TextUtils.isEmpty(json)) {
                jsonDataManager.requestJsonData(item.drawJsonFile);
                return;
            }
            if ("RESULT_JSON_FETCHING".equals(json)) {
                drawView.showLoading();
                return;
            }
            if ("RESULT_JSON_ERROE".equals(json)) {
                drawView.showError();
                return;
            }

            drawView.showContent();
            // 开始画图
            drawView.drawData(json);
        }
    }

    /**
     * New records are appended to the adapter's data; clearing for page 1 happens earlier, in the
     * subscriber.
     */
    private void refreshView(QuestionRecordList.Entity model) {
        if (model != null && model.list != null) {
            mResultHistoryAdapter.addData(model.list);
            mResultHistoryAdapter.notifyDataSetChanged();
        }

        // The empty view depends on the adapter's total data, so a failed later page never hides
        // rows that already loaded.
        if (mResultHistoryAdapter.getDatas().size() == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A page-1 response clears the list before success is checked, so a failed first page also
     * leaves the list empty.
     */
    public void sendQuestionRecordRequest(final int currentpage) {
        ZNApiSubscriber<GenericResp<QuestionRecordList.Entity>> subscriber = new ZNApiSubscriber<GenericResp<QuestionRecordList.Entity>>() {

            @Override
            public void onNext(GenericResp<QuestionRecordList.Entity> result) {
                if (currentpage == 1) {
                    mResultHistoryAdapter.clearData();
                    mCurrentPage = 1;
                }

                // An unsuccessful response rolls the page back so the same page is asked for again
                // on the next scroll to the bottom.
                if (result.isSuccess()) {
                    refreshView(result.getBody());
                } else {
                    rollbackPage(currentpage);
                }
            }

            @Override
            public void onError(Throwable t) {
                // On error the page is rolled back, and the loading flag, waiting indicator and
                // recycler state are reset just as onComplete does.
                rollbackPage(currentpage);
                mLoadingMore = false;
                cancelWaiting();
                if (mRecyclerView != null) {
                    mRecyclerView.reset();
                }
            }

            @Override
            public void onComplete() {
                mLoadingMore = false;
                cancelWaiting();
                if (mRecyclerView != null) {
                    mRecyclerView.reset();
                }
            }

        };
        // The request uses the page, PAGE_SIZE and study record id. mContext is cast to
        // PracticeResultActivity, so this support must be hosted by that activity.
        ZNApiExecutor.execute(new QuestionRecordList(currentpage, PAGE_SIZE, mStudyRecordId).build(),
                subscriber, (PracticeResultActivity)mContext);
    }

    private void rollbackPage(int page) {
        // Page 1 is never rolled back, and a stale failure is ignored once the page has moved on.
        // Example: page 3 fails while mCurrentPage is 3, so it becomes 2; if mCurrentPage were
        // already 1, nothing changes.
        if (page > 1 && page == mCurrentPage) {
            mCurrentPage = page - 1;
        }
    }

    public void addWaiting() {
        ((PracticeResultActivity) mContext).addWaiting();
    }

    public void cancelWaiting() {
        ((PracticeResultActivity) mContext).cancelWaiting();
    }

    /**
     * Releases the JSON manager shared by all drawing rows and unregisters from EventBus.
     */
    public void onDestory() {
        if (jsonDataManager != null) {
            jsonDataManager.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(HadFeedBackEvent event) {
        // Acts only after a record was opened through gotoSinglePracticeResultActivity, and only
        // if the event's record id matches that record.
        if (jumpPosition != -1) {
            List<QuesRecordItemEntity> datas = getList();
            QuesRecordItemEntity curEntity = datas.get(jumpPosition - 1);
            if (!curEntity.questionRecordId.equals(event.getQuestionRecordId())) {
                return;
            }
            // 反馈答题不合理
            curEntity.isReasonable = 0;
            // Marks the record as fed back (isReasonable = 0) in place in the adapter's list; no
            // notify is sent here.
            datas.set(jumpPosition - 1, curEntity);
        }
    }

    public void setScoreRuleDescEntity(GetScoreRuleDescApi.Entity scoreRuleDescEntity) {
        this.scoreRuleDescEntity = scoreRuleDescEntity;
    }
}
