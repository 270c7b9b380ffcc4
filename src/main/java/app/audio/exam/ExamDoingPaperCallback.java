/*
 * Handles the exam paper response. It parses the question groups, leaves with a message when they
 * are empty, stores the result id and works out the time limit (startedAt). It then flattens the
 * questions and builds one list of answer beans per question, taking cached beans by question id
 * when present and creating new ones otherwise. Any unsupported question type exits the activity
 * partway through. Finally it records the start millis, refreshes the UI, and either starts the
 * timer for exam type 2 or calls the stop-time check.
 */
package app.audio.exam;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.UserExamCacheBean;

import app.audio.ExamUtils;
import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the exam paper for ExamDoingActivity, works out the time limit and prepares the answer beans.
 */
public class ExamDoingPaperCallback extends HttpCallback {
    public final ExamDoingActivity activity;

    public ExamDoingPaperCallback(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String examPaperQuestionsVo, int pageSize, String resultId) {
        activity.hideLoading();
        ExamDoingActivity.setPaperQuestions(
                activity,
                GsonUtils.fromJsonArray(examPaperQuestionsVo, ExamPaperQuestionsVo[].class)
        );
        // A null or empty paper exits at once, so no result id, time limit or answer beans are
        // set.
        if (CommonUtils.isCollectionEmpty(ExamDoingActivity.getPaperQuestions(activity))) {
            ExamDoingActivity.invokeExitWithMessage(
                    activity,
                    activity.getString(R.string.exam_doing_activity_012)
            );
            return;
        }
        ExamDoingActivity.setExamResultId(
                activity,
                ExamUtils.firstExamResultId(ExamDoingActivity.getPaperQuestions(activity))
        );
        // When submitAfterExpire is 0, the limit is capped by the server deadline: expiredTime
        // minus the current time from the first paper entry, in milliseconds, divided into
        // seconds.
        if (ExamDoingActivity.getSubmitAfterExpire(activity) == 0) {
            long serverDeadlineSeconds =
                    (ExamDoingActivity.getExpiredTime(activity)
                            - ExamUtils.firstCurrentTime(ExamDoingActivity.getPaperQuestions(activity))) / 1000L;
            // If the deadline is farther away than the full duration, the limit is the duration.
            // Otherwise the limit is cost time plus the smaller of (duration − cost) and the
            // deadline seconds. For example, with duration 3600, cost 600 and a deadline of 1200:
            // 3000 > 1200, so the limit is 1800 and the countdown ends after 1200 more seconds.
            if (serverDeadlineSeconds > ExamDoingActivity.getDuration(activity)) {
                ExamDoingActivity.setStartedAt(activity, ExamDoingActivity.getDuration(activity));
            } else {
                long remainingFromDuration =
                        ExamDoingActivity.getDuration(activity) - ExamDoingActivity.getCostTime(activity);
                // When both values are equal, the else branch runs and gives the same limit.
                if (remainingFromDuration > serverDeadlineSeconds) {
                    ExamDoingActivity.setStartedAt(
                            activity,
                            serverDeadlineSeconds + ExamDoingActivity.getCostTime(activity)
                    );
                } else {
                    ExamDoingActivity.setStartedAt(
                            activity,
                            remainingFromDuration + ExamDoingActivity.getCostTime(activity)
                    );
                }
            }
        } else if (ExamDoingActivity.isForceCommit(activity)) {
            // The force-commit case uses the same capping, but against examEndTime instead of
            // expiredTime.
            long serverDeadlineSeconds =
                    (ExamDoingActivity.getExamEndTime(activity)
                            - ExamUtils.firstCurrentTime(ExamDoingActivity.getPaperQuestions(activity))) / 1000L;
            if (serverDeadlineSeconds > ExamDoingActivity.getDuration(activity)) {
                ExamDoingActivity.setStartedAt(activity, ExamDoingActivity.getDuration(activity));
            } else {
                long remainingFromDuration =
                        ExamDoingActivity.getDuration(activity) - ExamDoingActivity.getCostTime(activity);
                if (remainingFromDuration > serverDeadlineSeconds) {
                    ExamDoingActivity.setStartedAt(
                            activity,
                            serverDeadlineSeconds + ExamDoingActivity.getCostTime(activity)
                    );
                } else {
                    ExamDoingActivity.setStartedAt(
                            activity,
                            remainingFromDuration + ExamDoingActivity.getCostTime(activity)
                    );
                }
            }
        } else {
            // Without either deadline mode, the limit is simply the full duration.
            ExamDoingActivity.setStartedAt(activity, ExamDoingActivity.getDuration(activity));
        }
        ExamDoingActivity.setQuestionCount(
                activity,
                ExamUtils.countQuestions(ExamDoingActivity.getPaperQuestions(activity))
        );
        // The progress bar's maximum is the question count from countQuestions.
        ExamDoingActivity.getProgressView(activity).setLineMaxProgress(ExamDoingActivity.getQuestionCount(activity));
        ExamDoingActivity.setQuestions(
                activity,
                ExamUtils.flattenQuestions(
                        ExamDoingActivity.getPaperQuestions(activity),
                        ExamDoingActivity.isRandomOption(activity)
                )
        );
        // One answered flag is kept per flattened question, indexed like the questions list.
        ExamDoingActivity.setAnswerFlags(
                activity,
                new boolean[ExamDoingActivity.getQuestions(activity).size()]
        );
        Arrays.fill(ExamDoingActivity.getAnswerFlags(activity), false);
        // The answers are cleared so that entry i of userAnswers belongs to question i of the
        // flattened list.
        ExamDoingActivity.getUserAnswers(activity).clear();
        for (ExamQuestionVo question : ExamDoingActivity.getQuestions(activity)) {
            List<ExamSubmitBean> questionIndexBeans = new ArrayList<>();
            int type = question.getQuestionTypeId();
            // Types 1 to 7 get a single bean. Type 8 holds sub-questions and gets one bean per
            // sub-question, in order. A type 8 question with a null sub-list adds an empty list.
            if (type >= 1 && type <= 7) {
                UserExamCacheBean cached =
                        ExamDoingActivity.getUserCache(activity).get((int) question.getId());
                ExamSubmitBean answerBean = cached != null ? cached.getExamSubmitBean() : null;
                if (answerBean == null) {
                    // A fresh bean carries the activity's start time plus the question's id, group
                    // id and type.
                    answerBean = new ExamSubmitBean(ExamDoingActivity.getStartTime(activity));
                    answerBean.setProbId(question.getId());
                    answerBean.setGroupId(question.getSuitId());
                    answerBean.setQuestionTypeId(question.getQuestionTypeId());
                }
                questionIndexBeans.add(answerBean);
            } else if (type == 8) {
                List<ExamQuestionVo> subQuestions = question.getExamQuestionVos();
                if (subQuestions != null) {
                    for (ExamQuestionVo sub : subQuestions) {
                        int subType = sub.getQuestionTypeId();
                        if (subType >= 1 && subType <= 7) {
                            UserExamCacheBean sc =
                                    ExamDoingActivity.getUserCache(activity).get((int) sub.getId());
                            ExamSubmitBean at = sc != null ? sc.getExamSubmitBean() : null;
                            if (at == null) {
                                at = new ExamSubmitBean(ExamDoingActivity.getStartTime(activity));
                                at.setProbId(sub.getId());
                                at.setGroupId(sub.getSuitId());
                                at.setQuestionTypeId(sub.getQuestionTypeId());
                            }
                            questionIndexBeans.add(at);
                        } else {
                            // Returning here leaves userAnswers partly filled and skips the
                            // refresh and the timer setup.
                            ExamDoingActivity.invokeExitWithMessage(
                                    activity,
                                    activity.getString(R.string.exam_doing_activity_013)
                            );
                            return;
                        }
                    }
                }
            } else {
                ExamDoingActivity.invokeExitWithMessage(
                        activity,
                        activity.getString(R.string.exam_doing_activity_013)
                );
                return;
            }
            ExamDoingActivity.getUserAnswers(activity).add(questionIndexBeans);
        }
        // The start millis are taken only after every answer bean exists.
        ExamDoingActivity.setStartTimeMillis(activity, System.currentTimeMillis());
        activity.refreshData();
        // Only exam type 2 starts the timer runnable; every other type calls the stop-time check
        // instead.
        if (ExamDoingActivity.getExamType(activity) == 2) {
            ExamDoingActivity.invokeStartTimer(activity);
        } else {
            ExamDoingActivity.invokeStopTimeCheck(activity);
        }
    }

    @Override
    public void onFailure(int resultId, String desc) {
        // A failed load exits the activity, showing the description returned by the request.
        ExamDoingActivity.invokeExitWithMessage(activity, desc);
    }
}
