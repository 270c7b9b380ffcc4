/*
 * Lists the user's past practice records page by page and opens the result screen for a tapped
 * record. onCreate requests page 1, and the XPageListView page listener requests later pages.
 * pullRecordList collects each page into mRecordList, then onComplete copies the whole list into
 * RecordAdapter and switches between the list and the no-data layout. mCurPage is incremented
 * before each request and stepped back when a request fails. showRecordView uses the size of the
 * last page to decide whether the load-more footer is shown.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.MyPracticeRecordList;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.padata.PAData;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.DateUtils;
import com.pingan.zhiniao.ui.XPageListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(group = "智能陪练",
        name = "练习记录",
        path = "/practice_partner/PracticeRecord")
public class PracticeRecordActivity extends BaseActivity {

    public final static String TAG = "PracticeRecordActivity";
    public static final int DEFAULT_PAGE_SIZE = 10; // 默认10条数据
    /**
     * Intent extra key whose value is read into page_from and sent with the record-detail
     * analytics event.
     */
    public static final String PAGE_FROM = "page_from";

    /**
     * 签字入口（默认隐藏）
     */
    public ImageView mSignQuestionImageView;
    /**
     * 练习记录List列表
     */
    public XPageListView mListView = null;
    /**
     * 适配器
     */
    public RecordAdapter mAdapter = null;

    /**
     * 无数据视图
     */
    public LinearLayout mNoDataLayout;
    /**
     * Page number of the request being made or last completed; pullRecordList changes it before
     * sending the request.
     */
    public int mCurPage = 1;
    /**
     * All records loaded so far across pages. Item clicks index into this list, not the adapter's
     * own copy.
     */
    public List<MyPracticeRecordList.Entity.Record> mRecordList = new ArrayList<>();
    public String page_from = "";
    /**
     * Size of the last non-null page received; a response with a null list leaves the previous
     * value.
     */
    public int mPullListSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_exercise_record);
        page_from = getIntent().getStringExtra(PAGE_FROM);
        initView();
        initTitle();
        pullRecordList(1);// 第一次进来加载
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mSignQuestionImageView = (ImageView) findViewById(R.id.iv_sign_question);
        mAdapter = new RecordAdapter(this);
        mListView = (XPageListView) findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        mListView.setPageSize(DEFAULT_PAGE_SIZE);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is reduced by one before indexing mRecordList, so position 1
                // maps to the first record.
                int pos = position - 1;
                MyPracticeRecordList.Entity.Record record = mRecordList.get(pos);

                Map<String, String> data = new HashMap<>();
                data.put(PracticeRecordActivity.this.getString(R.string.key_mission_id), record.exercisesId);
                data.put(PracticeRecordActivity.this.getString(R.string.key_mission_name), "");
                // itrainType 2 is labelled as a robot exercise, and any other record as a mission
                // or a practice.
                String type = record.itrainType == 2 ? "机器人" : (record.isMissionType() ? "闯关" : "练习");
                data.put(PracticeRecordActivity.this.getString(R.string.key_type), type);
                data.put(PracticeRecordActivity.this.getString(R.string.key_page_from), page_from);
                String practicePoint = PracticeRecordActivity.this.getString(R.string.practice_point);
                PAData.onEvent(PracticeRecordActivity.this, practicePoint, PracticeRecordActivity.this.getString(R.string.practice_record_detail), data, practicePoint);

                // A robot record is always opened as a practice with isRobot set; any other record
                // uses its own practice flag.
                gotoPracticeResult(record.quesBankId, record.exercisesId, record.studyRecordId, record.timeLimited, record.quesBankName, record.itrainType == 2 ? true : record.isPracticeType(), record.itrainType == 2);
            }
        });

        mListView.setPageListener(new XPageListView.IPageListener() {
            @Override
            public void onRequestPage(int pageNum) {
                pullRecordList(pageNum);
            }
        });
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSignQuestionImageView.setVisibility(View.GONE);
        mSignQuestionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PracticeRecordActivity.this, SignQuestionActivity.class));
            }
        });
    }

    /**
     * 获取记录
     */
    private void pullRecordList(int page) {
        addWaiting();
        // Page 1 resets the counter and clears the collected records. Any other value only
        // increments mCurPage, whatever number was passed in.
        if (page == 1) {
            mCurPage = 1;
            mRecordList.clear();
        } else {
            mCurPage++;
        }

        ZNApiSubscriber<GenericResp<MyPracticeRecordList.Entity>> resp = new ZNApiSubscriber<GenericResp<MyPracticeRecordList.Entity>>() {

            @Override
            public void onError(Throwable e) {
                cancelWaiting();
                // Steps back the increment made above so a later load-more asks for the same page
                // again; page 1 is never stepped below 1.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                // On failure the list stays visible if earlier pages exist, and the no-data layout
                // is shown otherwise.
                showRecordView(!mRecordList.isEmpty());
                ZNLog.e(TAG, String.format("pull record list failed:%s", e.getMessage()));
            }

            @Override
            public void onNext(GenericResp<MyPracticeRecordList.Entity> entity) {
                if (entity.isSuccess()) {
                    if(entity.getBody().list != null) {
                        mPullListSize = entity.getBody().list.size();
                        mRecordList.addAll(entity.getBody().list);
                    }
                } else {
                    ToastN.show(PracticeRecordActivity.this, entity.getMessage(), 0);
                    // A server-side failure shows its message and rolls back the page counter in
                    // the same way as onError.
                    if (mCurPage > 1) {
                        mCurPage--;
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Copies the full accumulated list into the adapter, so each successful page
                // rebinds every row, not just the new ones.
                if (mRecordList.isEmpty()) {
                    showRecordView(false);
                } else {
                    showRecordView(true);
                    mAdapter.setRecordList(mRecordList);
                }
                cancelWaiting();
            }
        };

        ZNApiExecutor.execute(new MyPracticeRecordList(mCurPage, DEFAULT_PAGE_SIZE).build(), (ZNApiSubscriber) resp, this);
    }

    /**
     * Stops both the refresh and the load-more indicators before switching views, in both the data
     * and the no-data branch.
     */
    private void showRecordView(boolean show) {
        mListView.stopRefresh();
        mListView.stopLoadMore();

        if (!show) {
            mListView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);

            // A short last page hides the footer, for example 7 rows against a page size of 10. A
            // full page of 10 keeps it, so another page can be requested.
            if (mPullListSize < DEFAULT_PAGE_SIZE) {
                mListView.serFootHide();
            } else {
                mListView.showListViewFooter();
            }
        }
    }

    private class RecordAdapter extends BaseAdapter {
        public LayoutInflater mLayoutInflater;
        public Context mContext;
        /**
         * The pattern has no required integer digit and groups by two, so 0 would print as ".00"
         * and 100 as "100.00". getView special-cases those two values, and 85 prints as "85.00".
         */
        public DecimalFormat mDecimalFormat = new DecimalFormat("###,##.00");
        public List<MyPracticeRecordList.Entity.Record> recordList = new ArrayList<>();

        public RecordAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        /**
         * Keeps its own copy of the list, so later changes to mRecordList reach the rows only
         * through another setRecordList call.
         */
        public void setRecordList(List<MyPracticeRecordList.Entity.Record> list) {
            recordList.clear();
            recordList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return recordList.size();
        }

        @Override
        public MyPracticeRecordList.Entity.Record getItem(int position) {
            return recordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;

            // Inflates and caches the row's views on first use; recycled rows reuse the ViewHolder
            // stored in the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.zn_item_practice_record, null);
                holder.mTitle = (TextView) view.findViewById(R.id.tv_title);
                holder.mTime = (TextView) view.findViewById(R.id.tv_time);
                holder.mScore = (TextView) view.findViewById(R.id.tv_score);
                holder.mImageView = (ImageView) view.findViewById(R.id.image);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            MyPracticeRecordList.Entity.Record record = getItem(position);
            holder.mTitle.setText(record.quesBankName);
            // Practice rows allow a title up to 13 ems and other rows 11, and only mission records
            // show the image.
            holder.mTitle.setMaxEms(record.isPracticeType() ? 13 : 11);
            holder.mImageView.setVisibility(record.isMissionType() ? View.VISIBLE : View.GONE);
            // A missing or empty completion date leaves the time blank instead of passing it to
            // the date formatter.
            if (record.completedDate == null || "".equals(record.completedDate)) {
                holder.mTime.setText("");
            } else {
                holder.mTime.setText(DateUtils.toFormatDate(record.completedDate, "yyyy.MM.dd  HH:mm:ss"));
            }
            String score;
            if (record.scoreTotal == 0) {
                score = "0";
            } else if (record.scoreTotal == 100){
                score = "100";
            } else {
                score = mDecimalFormat.format(record.scoreTotal);
            }
            holder.mScore.setText(score);
            // The score colour depends on whether the record passed.
            holder.mScore.setTextColor(mContext.getResources().getColor(record.isPass() ? R.color.record_pass : R.color.record_not_pass));

            return view;
        }

        class ViewHolder {
            public TextView mTitle;
            public ImageView mImageView;
            public TextView mTime;
            public TextView mScore;
        }
    }

    /**
     * Opens the result screen for one record, passing the ids, time limit and practice and robot
     * flags as intent extras.
     */
    private void gotoPracticeResult(String quesBankId, String exercisesId, String studyRecordId, int timeLimited, String quesBankName, boolean isPractice, boolean isRobot) {
        Intent intent = new Intent(this, PracticeResultActivity.class);
        intent.putExtra("question_bank_id", quesBankId);
        intent.putExtra("exercies_id", exercisesId);
        intent.putExtra("study_record_id", studyRecordId);
        intent.putExtra("is_practice", isPractice);
        intent.putExtra("time_limited", timeLimited);
        intent.putExtra("is_robot", isRobot);
        startActivity(intent);
    }
}
