/*
 * Fills the TaskAndClassDetailActivity with the exam details returned by an HTTP request. The JSON
 * response is parsed into an ExamActivityBean and stored on the activity; every later step reads
 * it back from there. The exam type chooses the header title, the start button text and which
 * detail rows are shown. The screen's origin (fromWhere) and the bean's limit type choose the
 * attempts text and the start button colour. The progress dialog is dismissed at the end of every
 * response, whether or not parsing succeeds.
 */
package app.task.detail;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import app.http.callbacks.HttpCallback;
import app.ui.color.ColorApplier;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;

public class TaskAndClassDetailRequestCallback extends HttpCallback {

    public final TaskAndClassDetailActivity activity;

    public TaskAndClassDetailRequestCallback(TaskAndClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json, int total, String msg) {
        // The parsed bean is stored on the activity before anything else, because every step below
        // and other screen actions read it through getExamActivityBean.
        TaskAndClassDetailActivity.setExamActivityBean(activity, GsonUtils.parseObject(json, ExamActivityBean.class));
        if (TaskAndClassDetailActivity.getExamActivityBean(activity) != null) {
            // The start button is enabled only when parsing succeeded; if the bean is null, this
            // callback does not enable it.
            TaskAndClassDetailActivity.getStartButton(activity).setEnabled(true);
            // title, button text and visible sections depend on the exam type
            switch (TaskAndClassDetailActivity.getExamType(activity)) {
                // Exam type 2 shows all five detail rows, and it is the only type that also
                // decides the switch-screen row.
                case 2:
                    TaskAndClassDetailActivity.getHeaderView(activity).setTitle(activity.getString(R.string.task_and_class_detail_activity_001));
                    TaskAndClassDetailActivity.getStartButton(activity).setText(activity.getString(R.string.task_and_class_detail_activity_006));

                    TaskAndClassDetailActivity.getTimeLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getScoreLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getPeopleNumberLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getTimesLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getDescLayout(activity).setVisibility(View.VISIBLE);

                    // The switch-screen row is shown only when the flag equals exactly 1. Any
                    // other value hides the row.
                    if (TaskAndClassDetailActivity.getExamActivityBean(activity).getIsEnableSwitchScreen() == 1) {
                        TaskAndClassDetailActivity.getSwitchScreenTimesLayout(activity).setVisibility(View.VISIBLE);
                        // The allowed switch count is formatted into the row's string resource.
                        // For example, a count of 3 becomes the resource's text with 3
                        // substituted.
                        int count = TaskAndClassDetailActivity.getExamActivityBean(activity).getEnableSwitchScreenTimes();
                        TaskAndClassDetailActivity.getSwitchScreenTimesText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_040,count));

                    } else {
                        TaskAndClassDetailActivity.getSwitchScreenTimesLayout(activity).setVisibility(View.GONE);

                    }
                    break;

                // Type 3 shows the same five rows as type 2 but never touches the switch-screen
                // row, so that row keeps whatever visibility it had before.
                case 3:
                    TaskAndClassDetailActivity.getHeaderView(activity).setTitle(activity.getString(R.string.task_and_class_detail_activity_002));
                    TaskAndClassDetailActivity.getStartButton(activity).setText(activity.getString(R.string.task_and_class_detail_activity_007));

                    TaskAndClassDetailActivity.getTimeLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getScoreLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getPeopleNumberLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getTimesLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getDescLayout(activity).setVisibility(View.VISIBLE);
                    break;

                // Type 4 hides the time, score, people-count and times rows and leaves only the
                // description visible.
                case 4:
                    TaskAndClassDetailActivity.getHeaderView(activity).setTitle(activity.getString(R.string.task_and_class_detail_activity_003));
                    TaskAndClassDetailActivity.getStartButton(activity).setText(activity.getString(R.string.task_and_class_detail_activity_008));

                    TaskAndClassDetailActivity.getTimeLayout(activity).setVisibility(View.GONE);
                    TaskAndClassDetailActivity.getScoreLayout(activity).setVisibility(View.GONE);
                    TaskAndClassDetailActivity.getPeopleNumberLayout(activity).setVisibility(View.GONE);
                    TaskAndClassDetailActivity.getTimesLayout(activity).setVisibility(View.GONE);
                    TaskAndClassDetailActivity.getDescLayout(activity).setVisibility(View.VISIBLE);

                    // When the screen was opened with fromWhere 11, the times row is shown again
                    // after being hidden just above; this order makes the row visible for that
                    // source only.
                    if (TaskAndClassDetailActivity.getFromWhere(activity) == 11) {
                        TaskAndClassDetailActivity.getTimesLayout(activity).setVisibility(View.VISIBLE);
                    }
                    break;

                // Type 5 uses the same row layout as type 4, without the fromWhere exception.
                case 5:
                    TaskAndClassDetailActivity.getHeaderView(activity).setTitle(activity.getString(R.string.task_and_class_detail_activity_004));
                    TaskAndClassDetailActivity.getStartButton(activity).setText(activity.getString(R.string.task_and_class_detail_activity_009));

                    TaskAndClassDetailActivity.getTimeLayout(activity).setVisibility(View.GONE);
                    TaskAndClassDetailActivity.getScoreLayout(activity).setVisibility(View.GONE);
                    TaskAndClassDetailActivity.getPeopleNumberLayout(activity).setVisibility(View.GONE);
                    TaskAndClassDetailActivity.getTimesLayout(activity).setVisibility(View.GONE);
                    TaskAndClassDetailActivity.getDescLayout(activity).setVisibility(View.VISIBLE);
                    break;

                // Type 6 shows all five rows like type 3. Exam types outside 2 to 6 match no case,
                // so the title, button text and row visibilities are left unchanged.
                case 6:
                    TaskAndClassDetailActivity.getHeaderView(activity).setTitle(activity.getString(R.string.task_and_class_detail_activity_005));
                    TaskAndClassDetailActivity.getStartButton(activity).setText(activity.getString(R.string.task_and_class_detail_activity_010));

                    TaskAndClassDetailActivity.getTimeLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getScoreLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getPeopleNumberLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getTimesLayout(activity).setVisibility(View.VISIBLE);
                    TaskAndClassDetailActivity.getDescLayout(activity).setVisibility(View.VISIBLE);
                    break;
            }

            // The bean's name is saved on the activity as the exam title and then shown, so other
            // code reading getExamTitle sees the same value.
            TaskAndClassDetailActivity.setExamTitle(activity, TaskAndClassDetailActivity.getExamActivityBean(activity).getName());
            TaskAndClassDetailActivity.getTitleText(activity).setText(TaskAndClassDetailActivity.getExamTitle(activity));
            // Total time is turned into minutes and seconds text by TimeUtils using the activity
            // context, then placed into a string resource.
            TaskAndClassDetailActivity.getTimeText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_011, TimeUtils.formatMinutesSeconds(TaskAndClassDetailActivity.getActivityContext(activity), TaskAndClassDetailActivity.getExamActivityBean(activity).getTotalTime())));
            // Score is shown as pass score over total score joined by a slash. For example, pass
            // 60 and total 100 give "60/100" inside the resource string.
            TaskAndClassDetailActivity.getScoreText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_012, TaskAndClassDetailActivity.getExamActivityBean(activity).getPassScore() + "/" + TaskAndClassDetailActivity.getExamActivityBean(activity).getTotalScore()));
            TaskAndClassDetailActivity.getDescText(activity).setText(TaskAndClassDetailActivity.getExamActivityBean(activity).getDescription());
            // Two candidate colours for the start button: the theme accent colour and a fixed
            // grey-blue resource colour used for the disabled look.
            int accentColor = ThemeUtils.getAccentColor();
            int disableColor = ContextCompat.getColor(TaskAndClassDetailActivity.getHostContext(activity), R.color.v4_sup_bdc3d3);

            // Only screens opened with fromWhere 9, 10 or 11 show attempt limits and change the
            // button colour. Any other source shows only the user's joined count and leaves the
            // button colour as it was.
            if (TaskAndClassDetailActivity.getFromWhere(activity) == 11
                    || TaskAndClassDetailActivity.getFromWhere(activity) == 9
                    || TaskAndClassDetailActivity.getFromWhere(activity) == 10) {
                // the start button is greyed out once no attempts are left
                if (TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitType() == 1) {
                    // A remaining count of zero or below selects the grey colour. This changes
                    // only the colour: the button was enabled above and stays enabled.
                    if (TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitLastCount() <= 0){
                        ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), disableColor, true);
                    }else {
                        ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), accentColor, true);
                    }
                    // Limit type 1 shows only the finished count. Types 2, 3 and 4 show both the
                    // finished and remaining counts, each in its own string resource.
                    TaskAndClassDetailActivity.getTimesText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_014, TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitFinishCount()));


                } else if (TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitType() == 2) {
                    if (TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitLastCount() <= 0){
                        ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), disableColor, true);
                    }else {
                        ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), accentColor, true);
                    }

                    // For example, 2 finished and 1 remaining are both substituted into resource
                    // 015, and the button uses the accent colour because 1 is greater than 0.
                    TaskAndClassDetailActivity.getTimesText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_015, TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitFinishCount(), TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitLastCount()));


                } else if (TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitType() == 3) {
                    if (TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitLastCount() <= 0){
                        ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), disableColor, true);
                    }else {
                        ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), accentColor, true);
                    }

                    TaskAndClassDetailActivity.getTimesText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_016, TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitFinishCount(), TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitLastCount()));


                } else if (TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitType() == 4) {

                    if (TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitLastCount() <= 0){
                        ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), disableColor, true);
                    }else {
                        ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), accentColor, true);
                    }

                    TaskAndClassDetailActivity.getTimesText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_017, TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitFinishCount(), TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitLastCount()));


                } else {
                    // Limit types other than 1 to 4 always use the accent colour, whatever the
                    // remaining count, and show only the finished count.
                    ColorApplier.applyTextViewColor(TaskAndClassDetailActivity.getStartButton(activity), accentColor, true);
                    TaskAndClassDetailActivity.getTimesText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_018, TaskAndClassDetailActivity.getExamActivityBean(activity).getLimitFinishCount()));
                }

            } else {
                // Outside those three sources, the times row reports how many times the user has
                // joined.
                TaskAndClassDetailActivity.getTimesText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_013, TaskAndClassDetailActivity.getExamActivityBean(activity).getUserJoinedCount()));
            }

            // The finished-user count is set for every parsed bean, even when the exam type has
            // hidden the people-count row.
            TaskAndClassDetailActivity.getPeopleNumberText(activity).setText(activity.getString(R.string.task_and_class_detail_activity_019, TaskAndClassDetailActivity.getExamActivityBean(activity).getFinishedUserCount()));

            String iconPath = TaskAndClassDetailActivity.getExamActivityBean(activity).getDescImg();
            // TextUtils.isEmpty is true for both null and "", so a missing image path hides the
            // icon instead of loading an empty URL.
            if (!TextUtils.isEmpty(iconPath)){
                TaskAndClassDetailActivity.getIconView(activity).setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(TaskAndClassDetailActivity.getIconView(activity), iconPath);
            }else {
                TaskAndClassDetailActivity.getIconView(activity).setVisibility(View.GONE);
            }



        } else {
            // When the JSON does not parse into a bean, only a banner message is shown and the
            // detail views keep their earlier content.
            TaskAndClassDetailActivity.showBannerMessage(activity, activity.getString(R.string.task_and_class_detail_activity_020));
        }

        // The dialog is dismissed after both branches, so a failed parse does not leave the
        // spinner showing.
        activity.dismissProgressDialog();
    }

    @Override
    public void showNetworkError(int code, String msg) {
        // Network errors dismiss the dialog first and then show the server message in an alert.
        activity.dismissProgressDialog();
        TaskAndClassDetailActivity.showAlertMessage(activity, msg);
    }
}
