/*
 * Shows an exam's score header and a paged list of past attempts, either for the current user or,
 * when a studentUserId extra is present, for that student. onDataReady reads the intent extras,
 * inflates the score header above the list, wires the adapter and refresh listener, then requests
 * the score. loadScore and loadHistoryPage choose between the user and student endpoints by the
 * same studentUserId check. pageIndex is the shared page cursor that loadHistoryPage sends with a
 * fixed page size of 20. The static helpers give code holding an instance access to its fields and
 * actions, and finishRefresh resets the list's refresh and load-more states after a request.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamLibraryResultVo;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.TimeUtils;
import app.ui.widget.HeaderBar;
import app.widget.refresh.ViewHolder;
import app.audio.exam.ExamHistoryBackListener;
import app.audio.exam.ExamHistoryListCallback;
import app.audio.exam.ExamHistoryRefreshListener;
import app.audio.exam.ExamHistoryResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ExamHistoryActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar mHeader;
    // 分数和查看试卷布局
    public View mLayoutScore;
    /**
     * These header views are assigned in onDataReady rather than bound by annotation, so they are
     * null until it runs.
     */
    public TextView mTvScore, mTvTime, mTvData;
    @BindView(id = R.id.mListView)
    public RefreshListView mListView;

    public ExamHistoryAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so rows change by mutating the list, not by
     * replacing the field.
     */
    public List<ExamLibraryResultVo> mList;

    private static final int PAGESIZE = 20;
    /**
     * One-based page number; setPageIndex and nextPageIndex change it from outside the instance.
     */
    public int pageIndex = 1;

    public long examId;
    // 学员的id，根据此id是否为空区分是学员自己查看历史试卷还是教师查看学员的历史试卷
    public String studentUserId = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.exam_history_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        examId = getIntent().getLongExtra("examId", 0L);
        // startActivity does not add this extra, so getStringExtra yields null and replaces the
        // empty default. The isEmpty checks below treat null and empty alike.
        studentUserId = getIntent().getStringExtra("studentUserId");

        mHeader.setup(getString(R.string.exam_history_activity_001),
                new ExamHistoryBackListener(this));

        // 头部分数布局
        View headView = LayoutInflater.from(this).inflate(
            R.layout.exam_history_activity_header, null);
        mLayoutScore = headView.findViewById(R.id.mLayoutScore);
        mTvScore = (TextView)headView.findViewById(R.id.mTvScore);
        mTvTime = (TextView)headView.findViewById(R.id.mTvTime);
        mTvData = (TextView)headView.findViewById(R.id.mTvData);
        // Passing false makes the score header non-selectable.
        mListView.addHeaderView(headView, null, false);

        mList = new ArrayList<>();
        mAdapter = new ExamHistoryAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(3);
        mListView.setRefreshListener(new ExamHistoryRefreshListener(this));

        // Only the score is requested here. Within this class, loadHistoryPage is reached only
        // through reloadHistoryPage or a direct call.
        showLoading();
        loadScore();
    }

    // 加载分数
    public final void loadScore() {
        ExamHistoryResultCallback examHistoryResultCallback = new ExamHistoryResultCallback(this);
        // A null or empty studentUserId means the current user's own score; any other value asks
        // for that student's score on the same exam.
        if (TextUtils.isEmpty(studentUserId)) {
            ApiClient.getExamScore(examId, examHistoryResultCallback);
        } else {
            ApiClient.getStudentExamScore(examId, studentUserId, examHistoryResultCallback);
        }
    }

    public final void loadHistoryPage() {
        ExamHistoryListCallback examHistoryListCallback = new ExamHistoryListCallback(this);
        if (TextUtils.isEmpty(studentUserId)) {
            // pageIndex is read as it stands, so any change to it must be made before this call.
            ApiClient.getExamHistoryList(examId, pageIndex, PAGESIZE, examHistoryListCallback);
        } else {
            ApiClient.getStudentExamHistoryList(examId, studentUserId, pageIndex, PAGESIZE, examHistoryListCallback);
        }
    }

    /**
     * Clears the progress dialog and both the pull-refresh and load-more states, so it can end any
     * request whichever gesture started it.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        mListView.finishRefresh();
        mListView.finishLoadMore();
        mListView.showFooter();
    }

    /**
     * Fills each history row from an ExamLibraryResultVo in the list passed to the constructor.
     */
    public class ExamHistoryAdapter extends SimpleListAdapter<ExamLibraryResultVo> {
        public ExamHistoryAdapter(Context context, List<ExamLibraryResultVo> list) {
            super(context, list, R.layout.exam_history_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, ExamLibraryResultVo item, int position) {
            // These locals shadow the activity's header fields of the same names and refer to
            // views inside the row.
            TextView mTvScore = (TextView)holder.findView(R.id.mTvScore);
            TextView mTvNoScore = (TextView)holder.findView(R.id.mTvNoScore);
            TextView mTvTime = (TextView)holder.findView(R.id.mTvTime);
            TextView mTvDate = (TextView)holder.findView(R.id.mTvDate);

            // 根据评阅状态显示分数或未评分提示
            if (item.getMarkState() == 2) {
                mTvScore.setVisibility(View.VISIBLE);
                mTvNoScore.setVisibility(View.GONE);
            } else {
                mTvScore.setVisibility(View.GONE);
                mTvNoScore.setVisibility(View.VISIBLE);
            }

            // The text and colour are set even when the score view is hidden, so a reused row
            // always gets the current item's values.
            mTvScore.setText(item.getScore() + "");

            // 是否通过：1是
            int colorId = item.getPassFlag() == 1 ? R.color.v4_sup_25c97c : R.color.v4_sup_fb4e4e;
            mTvScore.setTextColor(ContextCompat.getColor(context, colorId));

            mTvTime.setText(getString(R.string.exam_history_activity_002)
                    + TimeUtils.formatMinutesSeconds(context, item.getUsedTime()));
            mTvDate.setText(TimeUtils.formatDateTimeShort(item.getFinishTime()));
        }
    }

    public static void startActivity(Context context, long examId) {
        Intent intent = new Intent(context, ExamHistoryActivity.class);
        intent.putExtra("examId", examId);
        context.startActivity(intent);
    }

    /**
     * Adding the student id switches both the score and history requests to that student's
     * endpoints.
     */
    public static void startActivityForStudent(Context context, long examId, String studentUserId) {
        Intent intent = new Intent(context, ExamHistoryActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("studentUserId", studentUserId);
        context.startActivity(intent);
    }

    public static ExamHistoryAdapter getAdapter(ExamHistoryActivity activity) {
        return activity.mAdapter;
    }

    public static android.content.Context getHostContext(ExamHistoryActivity activity) {
        return activity;
    }

    public static RefreshListView getListView(ExamHistoryActivity activity) {
        return activity.mListView;
    }

    public static int getPageIndex(ExamHistoryActivity activity) {
        return activity.pageIndex;
    }

    public static void setPageIndex(ExamHistoryActivity activity, int value) {
        activity.pageIndex = value;
    }

    /**
     * showHint and showToast both forward to showMessage.
     */
    public static void showHint(ExamHistoryActivity activity, String message) {
        activity.showMessage(message);
    }

    public static TextView getDateText(ExamHistoryActivity activity) {
        return activity.mTvData;
    }

    public static List<ExamLibraryResultVo> getResults(ExamHistoryActivity activity) {
        return activity.mList;
    }

    public static View getScoreLayout(ExamHistoryActivity activity) {
        return activity.mLayoutScore;
    }

    public static TextView getScoreText(ExamHistoryActivity activity) {
        return activity.mTvScore;
    }

    public static TextView getTimeText(ExamHistoryActivity activity) {
        return activity.mTvTime;
    }

    /**
     * Returns the current page, then increments it. With pageIndex 1 the call returns 1 and leaves
     * the field at 2.
     */
    public static int nextPageIndex(ExamHistoryActivity activity) {
        return activity.pageIndex++;
    }

    public static void reloadHistoryPage(ExamHistoryActivity activity) {
        activity.loadHistoryPage();
    }

    public static void reloadScore(ExamHistoryActivity activity) {
        activity.loadScore();
    }

    public static void stopRefresh(ExamHistoryActivity activity) {
        activity.finishRefresh();
    }

    public static void showToast(ExamHistoryActivity activity, String message) {
        activity.showMessage(message);
    }
}
