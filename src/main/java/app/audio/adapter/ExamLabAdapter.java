/*
 * Fills the rows of an exam list from ExamActivityBean items. Each bind sets three things: the
 * name, highlighted wherever it contains the current keyword; a description whose form depends on
 * labType; and a joined or not-joined state. Tapping a row hands its bean and labType to
 * ExamUtils.openExamOrResult. The keyword is set from outside and takes effect at the next bind.
 */
package app.audio.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import java.util.List;

import app.audio.ExamUtils;
import app.base.BaseListAdapter;
import app.ui.util.TimeUtils;

/**
 * Rows of the exam library (type 1 exams, 2 practice, 3 research): name, score and time rules and
 * whether the user took part; a row opens the exam or its result. In search results the keyword
 * is highlighted in the name.
 */
public class ExamLabAdapter extends BaseListAdapter<ExamActivityBean> {

    /**
     * Fixed at construction: 3 switches the description to the end time, any other value shows the
     * score and time rules, and the value is passed on when a row is opened.
     */
    public final int labType;
    /**
     * Null or empty turns highlighting off.
     */
    public String keyword;

    public ExamLabAdapter(Context context, List<ExamActivityBean> items, int labType) {
        super(context, items);
        this.labType = labType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; its three texts and its click listener are all set
        // again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exam_lab_adapter_item, parent, false);
        }
        final ExamActivityBean bean = getItem(position);
        TextView titleText = (TextView) convertView.findViewById(R.id.mTvTitle);
        TextView descText = (TextView) convertView.findViewById(R.id.mTvDesc);
        TextView stateText = (TextView) convertView.findViewById(R.id.mTvState);
        titleText.setText(highlight(bean.getName()));
        // With labType 3, an end time of 0 or less leaves the description empty.
        if (labType == 3) {
            descText.setText(bean.getEndTime() > 0
                    ? context.getString(R.string.exam_lab_adapter_003, TimeUtils.formatDateTimeShort(bean.getEndTime())) : "");
        } else {
            // The total time is divided by 60 in integer arithmetic: 5400 gives 90 and 59 gives 0.
            descText.setText(context.getString(R.string.exam_lab_adapter_001, bean.getTotalScore(), bean.getPassScore(),
                    bean.getTotalTime() / 60));
        }
        // Only joinFlag 1 shows the joined text; every other value shows the other one.
        stateText.setText(bean.getJoinFlag() == 1 ? R.string.exam_lab_adapter_002 : R.string.exam_lab_adapter_004);
        // A new listener is set on every bind, so a recycled row opens the bean it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamUtils.openExamOrResult(context, bean, labType, true, false);
            }
        });
        return convertView;
    }

    /**
     * Matching is case-sensitive and marks every non-overlapping occurrence: in "abcab" with
     * keyword "ab" the spans are [0,2) and [3,5).
     */
    public final CharSequence highlight(String name) {
        if (name == null) {
            return "";
        }
        if (TextUtils.isEmpty(keyword)) {
            return name;
        }
        SpannableString span = new SpannableString(name);
        int start = name.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.v4_sup_25c97c)), start,
                    start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the previous match, so in "aaa" with keyword
            // "aa" only [0,2) is marked.
            start = name.indexOf(keyword, start + keyword.length());
        }
        return span;
    }
}
