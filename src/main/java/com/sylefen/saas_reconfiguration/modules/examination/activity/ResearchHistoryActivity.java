/*
 * Lists past survey submissions for one exam, 20 per page. onDataReady reads examId, sets up the
 * header, and gives the adapter a new empty list. It then attaches refresh and item-click
 * listeners, shows loading and requests page pageNo, which starts at 1. Response handling lives in
 * the callback and listener objects built around this activity, and the static methods let them
 * reach the list, the adapter, pageNo and resetList. Each row shows the finish time and a report
 * label that is enabled only when the result may be shown.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamLibraryResultVo;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.audio.exam.ResearchHistoryFinishCallback;
import app.audio.exam.ResearchHistoryItemClickListener;
import app.audio.exam.ResearchHistoryLoadCallback;
import app.audio.exam.ResearchHistoryRefreshListener;
import app.ui.color.ColorApplier;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.ui.widget.HeaderBar;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 调研提交历史记录
 */

public class ResearchHistoryActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public HeaderBar header;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * Created once in onDataReady and passed to the adapter as its data.
     */
    public List<ExamLibraryResultVo> examResults;

    public ExamHistoryAdapter adapter;

    /**
     * 0 when the activity was started without the "examId" extra.
     */
    public long examId;

    /**
     * The page number starts at 1 and is sent with a fixed page size of 20.
     */
    public int pageNo = 1;

    /**
     * Puts only examId into the Intent; the other state starts from its defaults.
     */
    public static void launch(Context context, long examId) {
        Intent intent = new Intent(context, ResearchHistoryActivity.class);
        intent.putExtra("examId", examId);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.research_history_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        examId = getIntent().getLongExtra("examId", 0);
        header.setup(getString(R.string.research_history_activity_001), new ResearchHistoryFinishCallback
                (ResearchHistoryActivity.this));
        examResults = new ArrayList<>();
        adapter = new ExamHistoryAdapter(ResearchHistoryActivity.this, examResults);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new ResearchHistoryRefreshListener(ResearchHistoryActivity.this));
        listView.setOnItemClickListener(new ResearchHistoryItemClickListener(ResearchHistoryActivity.this));
        // The loading indicator is shown before the first request; resetList closes the progress
        // dialog.
        showLoading();
        loadHistory();
    }

    /**
     * Requests the current pageNo and does not change it; nextPage and setPageNo are what move the
     * page.
     */
    public final void loadHistory() {
        //历史考试记录
        ApiClient.getResearchHistory(examId, pageNo, 20, new ResearchHistoryLoadCallback
                (ResearchHistoryActivity.this));
    }

    /**
     * Ends pull-to-refresh and load-more together and shows the footer again, whichever of the two
     * was active.
     */
    public final void resetList() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /**
     * Renders each row from research_history_activity_item.
     */
    public class ExamHistoryAdapter extends SimpleListAdapter<ExamLibraryResultVo> {

        public ExamHistoryAdapter(Context context, List<ExamLibraryResultVo> data) {
            super(context, data, R.layout.research_history_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, ExamLibraryResultVo item, int position) {
            TextView timeText = (TextView) holder.findView(R.id.mTvTime);
            ColorTextView resultText = (ColorTextView) holder.findView(R.id.mTvReport);
            // The finish time is wrapped in a Joda DateTime and formatted in the default time
            // zone, for example as "2020-01-31 09:05".
            DateTime date = new DateTime(item.getFinishTime());
            timeText.setText(date.toString("yyyy-MM-dd HH:mm"));
            ColorApplier.applyTextColor(resultText, ThemeUtils.getAccentColor(), false);
            ColorApplier.applyTextHelperColor(resultText, ThemeUtils.getAccentColor(), false);
            // Only a value of exactly 1 enables the report label; any other value disables it.
            resultText.setEnabled(item.getAllowShowResult() == 1);
        }
    }

    public static android.content.Context getActivityContext(ResearchHistoryActivity activity) {
        return activity;
    }

    public static ExamHistoryAdapter getAdapter(ResearchHistoryActivity activity) {
        return activity.adapter;
    }

    public static long getExamId(ResearchHistoryActivity activity) {
        return activity.examId;
    }

    public static List<ExamLibraryResultVo> getExamResults(ResearchHistoryActivity activity) {
        return activity.examResults;
    }

    public static RefreshListView getListView(ResearchHistoryActivity activity) {
        return activity.listView;
    }

    public static int getPageNo(ResearchHistoryActivity activity) {
        return activity.pageNo;
    }

    public static void loadHistoryOf(ResearchHistoryActivity activity) {
        activity.loadHistory();
    }

    public static void setPageNo(ResearchHistoryActivity activity, int value) {
        activity.pageNo = value;
    }

    public static void showHint(ResearchHistoryActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Post-increment: with pageNo 1 this returns 1 and leaves pageNo at 2.
     */
    public static int nextPage(ResearchHistoryActivity activity) {
        return activity.pageNo++;
    }

    /** Ends the loading states after a page arrived or failed (resetList). */
    public static void reloadList(ResearchHistoryActivity activity) {
        activity.resetList();
    }

    public static void showMessage(ResearchHistoryActivity activity, String message) {
        activity.showMessage(message);
    }
}
