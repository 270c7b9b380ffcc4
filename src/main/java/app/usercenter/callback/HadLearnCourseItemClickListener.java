/*
 * Opens CourseInfoActivity when a row for a reading-history record is clicked. Each listener holds
 * the adapter it came from and its own record. It builds the intent from the record's course id
 * and, when present, the first competency tag, then starts the activity from the adapter's host
 * context.
 */
package app.usercenter.callback;

import android.content.Intent;
import android.view.View;

import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.ReadingHistoryVo;

public class HadLearnCourseItemClickListener implements View.OnClickListener {

    private final HadLearnCourseActivity.RecordAdapter adapter;
    private final ReadingHistoryVo readingHistory;

    public HadLearnCourseItemClickListener(HadLearnCourseActivity.RecordAdapter adapter,
                                           ReadingHistoryVo readingHistory) {
        this.adapter = adapter;
        this.readingHistory = readingHistory;
    }

    @Override
    public void onClick(View view) {
        // The intent is built with the adapter's context but started from its host context.
        Intent intent = new Intent(HadLearnCourseActivity.RecordAdapter.getContext(this.adapter),
                CourseInfoActivity.class);
        intent.putExtra("courseId", this.readingHistory.getCourseId());
        intent.putExtra("flag", "study");

        // The tag extra is added only when the course object exists and has at least one
        // competency. Otherwise the intent carries just the course id and the flag.
        if (null != this.readingHistory.getCourseVo()) {
            if (this.readingHistory.getCourseVo().getCompyVoLs() != null && this.readingHistory.getCourseVo()
                    .getCompyVoLs().size() > 0) {
                // Only the first competency is used. Its id is parsed to a long, with 0 as the
                // default.
                intent.putExtra("courseTagId", CommonUtils.parseLongOrDefault(
                        ((CompetencyVo) this.readingHistory.getCourseVo().getCompyVoLs().get(0)).getCompetencyId(), 0));
            }
        }
        HadLearnCourseActivity.RecordAdapter.getHostContext(this.adapter).startActivity(intent);
    }

}
