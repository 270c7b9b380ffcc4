/*
 * Fills the study statistics screen from a single reply. On success the JSON is parsed into a
 * statistic object stored in the activity. If nothing is parsed, an error is shown and the
 * activity closes. Otherwise it reveals the scroll view and fills in the name, tags, level, avatar
 * and share URL. It then fills the course, quest, topic, credit, score and class figures and loads
 * certificates. The year list is built from the reply only while it is still null. Any later reply
 * reuses that list and loads certificates for the tag given to the constructor.
 */
package app.usercenter.callback;

import android.view.LayoutInflater;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyStatisticVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;

import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class StudyStatisticalDataCallback extends HttpCallback {

    public final StudyStatisticalActivity activity;

    /**
     * Passed to loadCertificates only when the activity already has a year list; on the first
     * reply the year is picked from the reply instead.
     */
    public final String tag;

    public StudyStatisticalDataCallback(StudyStatisticalActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSuccess(String data, int sr, String subMessage) {
        StudyStatisticalActivity.setStatistic(activity, GsonUtils.fromJson2(data, StudyStatisticVo.class));
        // A null statistic is treated as no data: the no-data text is shown and the screen closes
        // before any view is touched.
        if (null == StudyStatisticalActivity.getStatistic(activity)) {
            StudyStatisticalActivity.showLoadError(activity, activity.getString(R.string.scho_null_data));
            activity.finish();
            return;
        }
        StudyStatisticalActivity.getScrollView(activity).setVisibility(View.VISIBLE);
        StudyStatisticalActivity.setShareUrl(activity, StudyStatisticalActivity.getStatistic(activity).getShareUrl());
        StudyStatisticalActivity.getNameText(activity).setText(
                StudyStatisticalActivity.getStatistic(activity).getUserRealName());
        if (!CommonUtils.isCollectionEmpty(StudyStatisticalActivity.getStatistic(activity).getUserTagList())) {
            // The old tag views are removed before new ones are added, so a repeated reply does
            // not stack duplicate tags.
            StudyStatisticalActivity.getTagLayout(activity).removeAllViews();
            List<TagInfoVo> tagList = StudyStatisticalActivity.getStatistic(activity).getUserTagList();
            // At most ten tags are shown
            int tagCount = tagList.size() > 10 ? 10 : tagList.size();
            // With 14 tags the loop runs for i from 0 to 9; with 3 tags it runs for i from 0 to 2.
            for (int i = 0; i < tagCount; i++) {
                // The tag view is inflated with no parent, so the root layout attributes of
                // user_tag_item are not applied when the view is added to the tag layout.
                View tagView = LayoutInflater.from(StudyStatisticalActivity.getActivityContext(activity))
                        .inflate(R.layout.user_tag_item, null);
                ColorTextView titleText = tagView.findViewById(R.id.mTvTag);
                titleText.setText(tagList.get(i).getTagName());
                StudyStatisticalActivity.getTagLayout(activity).addView(tagView);
            }
            StudyStatisticalActivity.getTagLayout(activity).setVisibility(View.VISIBLE);
        } else {
            // With no tags the whole tag row is hidden, and any tag views left from an earlier
            // reply stay inside it.
            StudyStatisticalActivity.getTagLayout(activity).setVisibility(View.GONE);
        }
        // For example, level 5 shows as Lv.5, and a beating percent of 80 shows as 80%.
        StudyStatisticalActivity.getLevelText(activity).setText(
                "Lv." + StudyStatisticalActivity.getStatistic(activity).getLevel());
        StudyStatisticalActivity.getPercentText(activity).setText(
                StudyStatisticalActivity.getStatistic(activity).getBeatingPercent() + "%");
        ImageLoader.loadHeadImage(StudyStatisticalActivity.getAvatarView(activity),
                StudyStatisticalActivity.getStatistic(activity).getAvatarURL(),
                StudyStatisticalActivity.getStatistic(activity).getGender());
        // The format string takes two arguments, in this order: the count of days, then the count
        // of minutes.
        StudyStatisticalActivity.getLeanTimeText(activity).setText(activity.getString(
                R.string.study_statistical_activity_007,
                StudyStatisticalActivity.getStatistic(activity).getDaysOnCount(),
                StudyStatisticalActivity.getStatistic(activity).getMinutesOnCount()));
        // The counts are joined to an empty string before setText, because setText with an int
        // argument is read as a string resource id and not as the number.
        StudyStatisticalActivity.getCourseCountText(activity).setText(
                "" + StudyStatisticalActivity.getStatistic(activity).getCourseOnCount());
        StudyStatisticalActivity.getCourseCommentText(activity).setText(
                activity.getString(R.string.study_statistical_activity_008,
                        StudyStatisticalActivity.getStatistic(activity).getCourseCommentOnCount()));
        StudyStatisticalActivity.getCourseLikeText(activity).setText(
                activity.getString(R.string.study_statistical_activity_009,
                        StudyStatisticalActivity.getStatistic(activity).getCourseAwasomedOnCount()));
        StudyStatisticalActivity.getPassCountText(activity).setText(
                "" + StudyStatisticalActivity.getStatistic(activity).getQuestOnCount());
        StudyStatisticalActivity.getPassStarText(activity).setText(
                activity.getString(R.string.study_statistical_activity_010,
                        StudyStatisticalActivity.getStatistic(activity).getQuestStarOnCount()));
        StudyStatisticalActivity.getPassScoreText(activity).setText(
                activity.getString(R.string.study_statistical_activity_011,
                        StudyStatisticalActivity.getStatistic(activity).getQuestScoreOnCount()));
        StudyStatisticalActivity.getTopicCountText(activity).setText(
                "" + StudyStatisticalActivity.getStatistic(activity).getSubjectOnCount());
        StudyStatisticalActivity.getTopicReplyText(activity).setText(
                activity.getString(R.string.study_statistical_activity_012,
                        StudyStatisticalActivity.getStatistic(activity).getSubjectCommentOnCount()));
        StudyStatisticalActivity.getTopicLikeText(activity).setText(
                activity.getString(R.string.study_statistical_activity_013,
                        StudyStatisticalActivity.getStatistic(activity).getSubjectAwasomedOnCount()));
        // The credits label is built from the score display name in the reply, so its wording
        // follows what the server sends.
        StudyStatisticalActivity.getCreditsCountLabel(activity).setText(
                activity.getString(R.string.study_statistical_activity_014,
                        StudyStatisticalActivity.getStatistic(activity).getScoreDisplayName()));
        StudyStatisticalActivity.getCreditsCountText(activity).setText(
                "" + StudyStatisticalActivity.getStatistic(activity).getTotalStudyScoreStr());
        // Each score level line joins a level name and its score with a full-width colon; for
        // example, a first level named A with a top score of 120 shows A：120.
        StudyStatisticalActivity.getCreditsFirstText(activity).setText(
                StudyStatisticalActivity.getStatistic(activity).getScoreLevelFirstName() + "："
                        + StudyStatisticalActivity.getStatistic(activity).getTopStudyScoreStr());
        StudyStatisticalActivity.getCreditsSecondText(activity).setText(
                StudyStatisticalActivity.getStatistic(activity).getScoreLevelSecondName() + "："
                        + StudyStatisticalActivity.getStatistic(activity).getSecondStudyScoreStr());
        StudyStatisticalActivity.getMyScoreText(activity).setText(
                "" + StudyStatisticalActivity.getStatistic(activity).getIntegralTotal());
        StudyStatisticalActivity.getMyClassText(activity).setText(
                "" + StudyStatisticalActivity.getStatistic(activity).getClassOnCount());
        // 获取学习证书信息
        if (null == StudyStatisticalActivity.getYearList(activity)) {
            // This runs only while the activity has no year list. The list is created empty, and
            // "all" plus the used years are added only when the reply includes a year list.
            List<String> yearList = StudyStatisticalActivity.getStatistic(activity).getUsedYear();
            StudyStatisticalActivity.setYearList(activity, new ArrayList<String>());
            if (null != yearList) {
                StudyStatisticalActivity.getYearList(activity).add("all");
                StudyStatisticalActivity.getYearList(activity).addAll(yearList);
            }
            // A size above 2 means "all" plus two or more years, so the label reads as all years
            // and all certificates load. A size of 2 means exactly one year, so that year at index
            // 1 is shown and loaded. A size of 0 means the reply had no year list, and a size of 1
            // means the list was empty; both fall back to all.
            if (StudyStatisticalActivity.getYearList(activity).size() > 2) {
                StudyStatisticalActivity.getYearText(activity).setText(
                        activity.getString(R.string.study_statistical_activity_015));
                StudyStatisticalActivity.loadCertificates(activity, "all");
            } else if (StudyStatisticalActivity.getYearList(activity).size() > 1) {
                StudyStatisticalActivity.getYearText(activity).setText(
                        activity.getString(R.string.study_statistical_activity_016,
                                StudyStatisticalActivity.getYearList(activity).get(1)));
                StudyStatisticalActivity.loadCertificates(activity,
                        StudyStatisticalActivity.getYearList(activity).get(1));
            } else {
                StudyStatisticalActivity.getYearText(activity).setText(
                        activity.getString(R.string.study_statistical_activity_015));
                StudyStatisticalActivity.loadCertificates(activity, "all");
            }
        } else {
            // Later replies keep the stored year list and load certificates for the tag passed to
            // the constructor.
            StudyStatisticalActivity.loadCertificates(activity, tag);
        }
    }

    @Override
    public void onFailure(int state, String message) {
        // Failure only dismisses the progress dialog and shows the message; the scroll view and
        // the texts keep whatever they already showed.
        activity.dismissProgressDialog();
        StudyStatisticalActivity.showMessage(activity, message);
    }
}
