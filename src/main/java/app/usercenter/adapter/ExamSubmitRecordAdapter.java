/*
 * Binds each exam submission record to one list row: exam name as title, display name as content,
 * and a time and score area whose layout depends on the record's type. When a non-empty keyword
 * has been set, it is highlighted in the title. The keyword is read on every bind, so a new
 * keyword only shows once rows are bound again. Tapping a row shows a loading indicator and
 * requests that record's exam result. ExamSubmitRecordRequestCallback handles the reply and opens
 * a result screen. The static context getters let the click listener and that callback reach the
 * adapter's context.
 */
package app.usercenter.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.ExamSubmitRecordVo;

import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.util.MessageUtils;
import app.widget.refresh.ViewHolder;

import java.util.List;

public class ExamSubmitRecordAdapter extends SimpleListAdapter<ExamSubmitRecordVo> {
    /**
     * Null or empty turns highlighting off. Any other value is applied to the title of every row
     * at bind time.
     */
    public String keyword;

    /**
     * Every row is inflated from lv_exam_submit_record_item. The record list is handed to the base
     * adapter.
     */
    public ExamSubmitRecordAdapter(Context context, List<ExamSubmitRecordVo> recordList) {
        super(context, recordList, R.layout.lv_exam_submit_record_item);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * This and the six getters below all return the same adapter context. The click listener uses
     * this one, and the request callback uses the others.
     */
    public static Context getClickContext(ExamSubmitRecordAdapter adapter) {
        return adapter.context;
    }

    public static Context getType1Context(ExamSubmitRecordAdapter adapter) {
        return adapter.context;
    }

    public static Context getType2Context(ExamSubmitRecordAdapter adapter) {
        return adapter.context;
    }

    public static Context getType3Context(ExamSubmitRecordAdapter adapter) {
        return adapter.context;
    }

    public static Context getType4Context(ExamSubmitRecordAdapter adapter) {
        return adapter.context;
    }

    public static Context getStartContext(ExamSubmitRecordAdapter adapter) {
        return adapter.context;
    }

    public static Context getMessageContext(ExamSubmitRecordAdapter adapter) {
        return adapter.context;
    }

    /**
     * Every branch sets the visibility of the score layout, time layout and spacer explicitly,
     * because recycled rows still carry the state of the record they showed before. Type 2 shows
     * score and time. Types 3 and 4 show time only. Any other type shows score, time and the
     * spacer.
     */
    @Override
    public void convert(ViewHolder holder, final ExamSubmitRecordVo record, int position) {
        View mViewSpaceAtTop = holder.findView(R.id.mViewSpaceAtTop);
        TextView mTvTitle = (TextView) holder.findView(R.id.mTvTitle);
        TextView mTvContent = (TextView) holder.findView(R.id.mTvContent);

        View mLayoutTime = holder.findView(R.id.mLayoutTime);
        TextView mTvTime = (TextView) holder.findView(R.id.mTvTime);

        View mViewSpace = holder.findView(R.id.mViewSpace);

        View mLayoutScore = holder.findView(R.id.mLayoutScore);
        TextView mTvScoreLabel = (TextView) holder.findView(R.id.mTvScoreLabel);
        TextView mTvScore = (TextView) holder.findView(R.id.mTvScore);

        ColorTextView mTvStart = (ColorTextView) holder.findView(R.id.mTvStart);

        mTvTitle.setText(record.getExamName());
        mTvContent.setText(record.getDisplayName());
        // The highlight runs after setText, so it works on the exam name just set, not on stale
        // text from a recycled row.
        if (!TextUtils.isEmpty(keyword)) {
            CommonUtils.highlightText(mTvTitle, keyword);
        }

        // Only the first row (position 0) gets the top spacer. Every other position hides it
        // again.
        mViewSpaceAtTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        ColorApplier.applyTextViewColor(mTvStart, ThemeUtils.getAccentColor(), true);
        // A new listener is created on each bind so that it captures this row's current record. A
        // recycled row therefore never opens the record it showed before.
        holder.getItemView().setOnClickListener(new ExamSubmitRecordClickListener(this, record));
        if (record.getType() == 2) {
            mLayoutScore.setVisibility(View.VISIBLE);
            mLayoutTime.setVisibility(View.VISIBLE);
            mViewSpace.setVisibility(View.GONE);
            mTvTime.setText(context.getString(R.string.exam_submit_record_list_adapter_001, TimeUtils.formatDateTimeShort(record.getSubmitTime())));
            if (record.getAllowShowScore() == 1) { // 显示成绩
                if (record.getMarkState() == 1) { // 阅卷中
                    mTvScoreLabel.setText(context.getString(R.string.exam_submit_record_list_adapter_002));
                    // Cleared so that a recycled row does not keep a previous record's score while
                    // marking is still in progress.
                    mTvScore.setText("");
                } else {
                    mTvScoreLabel.setText(context.getString(R.string.exam_submit_record_list_adapter_003));
                    // The int score is turned into text, so 85 becomes "85".
                    mTvScore.setText(record.getScore() + "");
                    // A passFlag of 1 picks the first color. Any other value, including 0, picks
                    // the second.
                    mTvScore.setTextColor(ContextCompat.getColor(context, record.getPassFlag() == 1 ? R.color.v4_sup_25c97c : R.color.v4_sup_fb4e4e));
                }
            } else {
                // Used when allowShowScore is anything other than 1. The score text is blanked.
                mTvScoreLabel.setText(context.getString(R.string.exam_submit_record_list_adapter_007));
                mTvScore.setText("");
            }
        } else if (record.getType() == 3) {
            mLayoutScore.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.VISIBLE);
            mViewSpace.setVisibility(View.GONE);
            mTvTime.setText(context.getString(R.string.exam_submit_record_list_adapter_001, TimeUtils.formatDateTimeShort(record.getSubmitTime())));
        } else if (record.getType() == 4) {
            mLayoutScore.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.VISIBLE);
            mViewSpace.setVisibility(View.GONE);
            mTvTime.setText(context.getString(R.string.exam_submit_record_list_adapter_001, TimeUtils.formatDateTimeShort(record.getSubmitTime())));
        } else {
            mLayoutScore.setVisibility(View.VISIBLE);
            mLayoutTime.setVisibility(View.VISIBLE);
            mViewSpace.setVisibility(View.VISIBLE);
            mTvTime.setText(context.getString(R.string.exam_submit_record_list_adapter_001, TimeUtils.formatDateTimeShort(record.getSubmitTime())));
            if (record.getAllowShowScore() == 1) { // 是否显示成绩
                if (record.getMarkState() == 1) { // 阅卷中
                    mTvScoreLabel.setText(context.getString(R.string.exam_submit_record_list_adapter_002));
                    mTvScore.setText("");
                } else {
                    mTvScoreLabel.setText(context.getString(R.string.exam_submit_record_list_adapter_005));
                    mTvScore.setText(record.getScore() + "");
                    mTvScore.setTextColor(ContextCompat.getColor(context, record.getPassFlag() == 1 ? R.color.v4_sup_25c97c : R.color.v4_sup_fb4e4e));
                }
            } else {
                mTvScoreLabel.setText(context.getString(R.string.exam_submit_record_list_adapter_007));
                mTvScore.setText("");
            }
        }
    }

    /**
     * Created per row by convert. It holds the adapter for its context, and the record whose
     * examId and examResultId are sent in the request.
     */
    static class ExamSubmitRecordClickListener implements View.OnClickListener {
        /**
         * The request callback reads this through getRecord when the reply arrives.
         */
        public ExamSubmitRecordVo record;
        // enclosing adapter, read by the request callback
        public final ExamSubmitRecordAdapter adapter;

        public static ExamSubmitRecordVo getRecord(ExamSubmitRecordClickListener listener) {
            return listener.record;
        }

        public ExamSubmitRecordClickListener(ExamSubmitRecordAdapter adapter, ExamSubmitRecordVo record) {
            this.adapter = adapter;
            this.record = record;
        }

        @Override
        public void onClick(View v) {
            // The loading indicator is shown before the request starts. The callback dismisses it
            // on both success and failure.
            MessageUtils.showLoading(getClickContext(adapter));
            ApiClient.fetchExamResult(record.getExamId(), record.getExamResultId(), new ExamSubmitRecordRequestCallback(this));
        }
    }
}
