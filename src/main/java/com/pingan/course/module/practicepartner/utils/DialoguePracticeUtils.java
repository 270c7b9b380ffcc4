/*
 * Starts a practice session for an exercise in a question bank. Each entry path first saves a
 * study record through SaveStudyRecord, and only a successful response with a body leads on: it
 * logs analytics events and opens the practice activity with the returned studyRecordId.
 * showPracticeVoice adds a step before the dialogue path. It fetches the bank's voice info, lets
 * the user pick one of up to three speakers or quiet practice in a dialog, and falls back to quiet
 * practice when the fetch fails or yields nothing. The activity's waiting indicator is raised
 * before requests and lowered by the callbacks across these chained calls.
 */
package com.pingan.course.module.practicepartner.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.base.ZNApplication;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.GetQuestionList;
import com.pingan.base.module.http.api.practicepartner.QuestionVoiceInfoApi;
import com.pingan.base.module.http.api.practicepartner.SaveStudyRecord;
import com.pingan.base.util.CollectionUtil;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.DialoguePracticeActivity;
import com.pingan.course.module.practicepartner.activity.RobotPracticeActivity;
import com.pingan.zhiniao.ui.dialog.CustomLayoutDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Stateless helpers; every callback keeps the calling activity and rechecks isFinishing, because a
 * response can arrive after the screen has closed.
 */
public class DialoguePracticeUtils {
    /**
     * Saves a study record in practice or test mode and, on success, opens
     * DialoguePracticeActivity with the new record id and the chosen speaker's voiceType. It does
     * not raise the waiting indicator itself, since callers such as showPracticeVoice do, but both
     * callbacks lower it. speakerBean must be non-null because its name and voiceType are read on
     * success.
     */
    public static void enterPracTiceDetail(final BaseActivity activity, final String exerciseId,
                                           final String quesBankId, final int time,
                                           final boolean isPractice,
                                           final QuestionVoiceInfoApi.SpeakerBean speakerBean, final String exerciseName) {
        // Nothing is sent once the activity is closing, so no record is saved for a screen that
        // can no longer show the result.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ZNApiSubscriber<GenericResp<SaveStudyRecord.Entity>> subscriber =
                new ZNApiSubscriber<GenericResp<SaveStudyRecord.Entity>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.cancelWaiting();
                            ToastN.show(activity, throwable.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onNext(GenericResp<SaveStudyRecord.Entity> entityGenericResp) {
                        if (activity != null && !activity.isFinishing()) {
                            // A success flag without a body is handled as a failure, because the
                            // studyRecordId from the body is needed for the intent.
                            if (entityGenericResp.isSuccess() && entityGenericResp.getBody() != null) {
                                // The role-choice event records the speaker's name, which is the
                                // quiet-practice label when getQuietBean supplied the bean.
                                EventHelp.create(R.string.practice_point, R.string.practice_chose_role)
                                        .put(activity.getString(R.string.key_record_id), entityGenericResp.getBody().studyRecordId)
                                        .put(activity.getString(R.string.key_role_type), speakerBean.name)
                                        .send(R.string.practice_point);
                                // A null or empty exerciseName is logged as an empty string, and
                                // value_not_robot marks this as the dialogue path, unlike
                                // enterRobotPraticeDetail.
                                EventHelp.create(R.string.practice_point, R.string.practice_enter_mission)
                                        .put(activity.getString(R.string.key_mission_id), exerciseId)
                                        .put(activity.getString(R.string.key_mission_name), TextUtils.isEmpty(exerciseName) ? "" : exerciseName)
                                        .put(activity.getString(R.string.key_practice_type), activity.getString(R.string.value_not_robot))
                                        .send(R.string.practice_point);

                                activity.startActivity(getDialoguePracticeIntent(activity, exerciseId,
                                        quesBankId, entityGenericResp.getBody().studyRecordId, time, isPractice, speakerBean.voiceType, exerciseName));
                            } else {
                                ToastN.show(activity, entityGenericResp.getMessage(), Toast.LENGTH_SHORT);
                            }
                            // Lowered after both the success and the server-failure branches, so
                            // the indicator is cleared whatever the server answered.
                            activity.cancelWaiting();
                        }
                    }
                };

        // isPractice selects the SaveStudyRecord constructor used by the dialogue path; the robot
        // path passes a stage type instead.
        ZNApiExecutor.execute(new SaveStudyRecord(exerciseId, quesBankId, isPractice).build(), subscriber, activity);
    }

    /**
     * Same save-then-open flow for robot practice, but it raises the waiting indicator itself and
     * opens RobotPracticeActivity with the robot's name, default emotion, stage type and two
     * feature switches.
     */
    public static void enterRobotPraticeDetail(final BaseActivity activity, final String exerciseId,
                                               final String quesBankId, final String customerName,
                                               final int stageType, final String defaultEmotion, final String exerciseName,
                                               final int isMicroExpressOpen, final int isSuperviseOpen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Raised here, unlike enterPracTiceDetail, because no earlier step has shown it.
        activity.addWaiting();
        ZNApiSubscriber<GenericResp<SaveStudyRecord.Entity>> subscriber =
                new ZNApiSubscriber<GenericResp<SaveStudyRecord.Entity>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.cancelWaiting();
                            ToastN.show(activity, throwable.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onNext(GenericResp<SaveStudyRecord.Entity> entityGenericResp) {
                        if (activity != null && !activity.isFinishing()) {
                            if (entityGenericResp.isSuccess() && entityGenericResp.getBody() != null) {
                                // exerciseName is logged as given here, without the empty-string
                                // substitution used on the dialogue path.
                                EventHelp.create(R.string.practice_point, R.string.practice_enter_mission)
                                        .put(activity.getString(R.string.key_mission_id), exerciseId)
                                        .put(activity.getString(R.string.key_mission_name), exerciseName)
                                        .put(activity.getString(R.string.key_practice_type), activity.getString(R.string.value_robot))
                                        .send(R.string.practice_point);

                                Intent intent = new Intent(activity, RobotPracticeActivity.class);
                                intent.putExtra(PracticeConstant.KEY_QUESTION_BANK_ID, quesBankId);
                                intent.putExtra(PracticeConstant.KEY_QUESTION_EXERCISES_ID, exerciseId);
                                intent.putExtra(PracticeConstant.KEY_STUDY_RECORD_ID, entityGenericResp.getBody().studyRecordId);
                                intent.putExtra(PracticeConstant.KEY_ROBOT_NAME, customerName);
                                intent.putExtra(PracticeConstant.KEY_ROBOT_DEFAULT_EMOTION, defaultEmotion);
                                intent.putExtra(PracticeConstant.KEY_EXERCISE_NAME, exerciseName);
                                intent.putExtra(PracticeConstant.KEY_STAGE_TYPE, stageType);
                                // The switches arrive as ints and only the value 1 turns a feature
                                // on; 0, 2 or -1 all give false.
                                intent.putExtra(PracticeConstant.KEY_IS_MICRO_EXPRESSION_OPEN, isMicroExpressOpen == 1);
                                intent.putExtra(PracticeConstant.KEY_IS_SUPERVISE_OPEN, isSuperviseOpen == 1);

                                activity.startActivity(intent);
                            } else {
                                ToastN.show(activity, entityGenericResp.getMessage(), Toast.LENGTH_SHORT);
                            }
                            activity.cancelWaiting();
                        }
                    }
                };

        ZNApiExecutor.execute(new SaveStudyRecord(exerciseId, quesBankId, stageType).build(), subscriber, activity);
    }

    /**
     * Builds the dialogue intent for a saved record. exerciseId is stored under both
     * KEY_QUESTION_EXERCISES_ID and KEY_EXERCISE_ID, so readers of either key get the same value;
     * a voiceType of -1 comes from getQuietBean.
     */
    public static Intent getDialoguePracticeIntent(Context context, String exerciseId, String quesBankId, String studyRecordId,
                                                   int time, boolean isPractice, int voiceType, String exerciseName) {
        Intent intent = new Intent(context, DialoguePracticeActivity.class);
        intent.putExtra(PracticeConstant.KEY_QUESTION_BANK_ID, quesBankId);
        intent.putExtra(PracticeConstant.KEY_QUESTION_EXERCISES_ID, exerciseId);
        intent.putExtra(PracticeConstant.KEY_STUDY_RECORD_ID, studyRecordId);
        intent.putExtra(PracticeConstant.KEY_IS_PRACTICE, isPractice);
        intent.putExtra(PracticeConstant.KEY_TIME_LIMITED, time);
        intent.putExtra(PracticeConstant.KEY_VOICE_TYPE, voiceType);
        intent.putExtra(PracticeConstant.KEY_EXERCISE_ID, exerciseId);
        intent.putExtra(PracticeConstant.KEY_EXERCISE_NAME, exerciseName);
        return intent;
    }

    /**
     * Builds a placeholder speaker for practising without a voice, with voiceType -1 and the
     * localized quiet-practice label. Each call makes a new object, and the label comes from the
     * application context, so no activity is needed.
     */
    public static QuestionVoiceInfoApi.SpeakerBean getQuietBean() {
        QuestionVoiceInfoApi.SpeakerBean bean = new QuestionVoiceInfoApi.SpeakerBean();
        bean.voiceType = -1;
        bean.name = ZNApplication.getZNContext().getString(R.string.queit_practice);
        return bean;
    }

    /**
     * Fetches the bank's voice info, then shows a speaker chooser if conversion is done and
     * speakers exist, or else goes straight to quiet practice through enterPracTiceDetail.
     * activity must be non-null, since addWaiting is called before any check.
     */
    public static void showPracticeVoice(final BaseActivity activity, final String exerciseId,
                                         final String quesBankId, final int time,
                                         final boolean isPractice, final String missionName) {
        activity.addWaiting();
        ZNApiExecutor.execute(new QuestionVoiceInfoApi(quesBankId, exerciseId).build(),
                new ZNApiSubscriber<GenericResp<QuestionVoiceInfoApi.Entity>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // On a failed fetch the indicator stays raised here; enterPracTiceDetail's
                        // callbacks lower it once the save answers.
                        QuestionVoiceInfoApi.SpeakerBean bean = getQuietBean();
                        enterPracTiceDetail(activity, exerciseId, quesBankId, time, isPractice, bean, missionName);
                    }

                    @Override
                    public void onNext(GenericResp<QuestionVoiceInfoApi.Entity> entityGenericResp) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.cancelWaiting();
                        // voiceConvertStatus must equal 1 and the list must be non-empty to get
                        // the chooser; any other status, for example 0, falls back to quiet
                        // practice.
                        if (entityGenericResp.getBody() != null && entityGenericResp.getBody().voiceConvertStatus == 1
                                && !CollectionUtil.isEmpty(entityGenericResp.getBody().speakerList)) {
                            final List<QuestionVoiceInfoApi.SpeakerBean> speakerBeanList = entityGenericResp.getBody().speakerList;
                            CustomLayoutDialog.OnCustomDialogListener listener = new CustomLayoutDialog.OnCustomDialogListener() {
                                @Override
                                public void onCustomDialogCreate(CustomLayoutDialog customDialog, View customDialogView) {
                                    ViewGroup content = (ViewGroup) customDialogView.findViewById(R.id.prd_practice_users_content);
                                    // Fills at most three slots by index from the layout's content
                                    // group, so that group needs a child per slot; with two
                                    // speakers only children 0 and 1 are made visible.
                                    for (int i = 0; i < speakerBeanList.size() && i < 3; i++) {
                                        QuestionVoiceInfoApi.SpeakerBean bean = speakerBeanList.get(i);
                                        View itemView = content.getChildAt(i);
                                        itemView.setVisibility(View.VISIBLE);
                                        ImageView imageView = (ImageView) itemView.findViewById(R.id.prd_user_photo);
                                        imageView.setOnClickListener(customDialog);
                                        // The speaker is stored as a view tag so the shared click
                                        // handler can tell which choice was made.
                                        imageView.setTag(R.id.image_tag, bean);
                                        Glide.with(activity).load(bean.imgUrl).apply(new RequestOptions().error(R.drawable.p_default_2).transform(new GlideRoundTransform(activity, 30, 15))).into(imageView);
                                        TextView nameTv = (TextView) itemView.findViewById(R.id.prd_user_name);
                                        nameTv.setText(bean.name);
                                    }
                                    View prcButton = customDialogView.findViewById(R.id.prd_practice_btn);
                                    // The quiet-practice button carries a fresh quiet bean under
                                    // the same tag, so it goes through the same click path with
                                    // voiceType -1.
                                    prcButton.setTag(R.id.image_tag, getQuietBean());
                                    prcButton.setOnClickListener(customDialog);
                                }

                                @Override
                                public void onCustomDialogViewClick(CustomLayoutDialog customDialog, View customDialogView, View v) {
                                    // The indicator is raised for a click on any view other than
                                    // the dialog's root; enterPracTiceDetail lowers it when the
                                    // save answers.
                                    if (customDialogView != v) {
                                        activity.addWaiting();
                                    }
                                    // Only tagged views start a session, but the dialog is
                                    // dismissed after every click.
                                    if (v.getTag(R.id.image_tag) != null) {
                                        QuestionVoiceInfoApi.SpeakerBean bean = (QuestionVoiceInfoApi.SpeakerBean) v.getTag(R.id.image_tag);
                                        enterPracTiceDetail(activity, exerciseId, quesBankId, time, isPractice, bean, missionName);
                                    }
                                    customDialog.dismiss();
                                }
                            };

                            CustomLayoutDialog dialog = new CustomLayoutDialog(activity, 300, 244, listener, R.layout.zn_practice_robot_dialog);
                            // Cancelable, so the user can back out without starting; the indicator
                            // was already lowered at the top of onNext.
                            dialog.setCancelable(true);
                            dialog.show();
                        } else {
                            // Reuses the failure branch with a null throwable, which onError does
                            // not read, so an empty or unconverted answer also leads to quiet
                            // practice.
                            onError(null);
                        }
                    }
                }, activity);
    }

    /**
     * Overload for opening a single question. It passes the question object itself and an
     * answer-hiding flag, but no study record, bank id, time limit or voice type.
     */
    public static Intent getDialoguePracticeIntent(Context context, GetQuestionList.Entity.Question question, boolean needHideAnswer, String exerciseId, String exerciseName) {
        Intent intent = new Intent(context, DialoguePracticeActivity.class);
        intent.putExtra(PracticeConstant.KEY_QUESTION, question);
        intent.putExtra(PracticeConstant.KEY_NEED_HIDE_ANSWER, needHideAnswer);
        intent.putExtra(PracticeConstant.KEY_EXERCISE_ID, exerciseId);
        intent.putExtra(PracticeConstant.KEY_EXERCISE_NAME, exerciseName);
        return intent;
    }
}
