/*
 * Shows the result page for an exam, questionnaire or survey that is not answered one question at
 * a time. onDataReady reads every setting from Intent extras, picks the title from the type, works
 * out which buttons to show, and attaches click listeners and callback objects that are each built
 * around this activity. showRetry and showResult hold the button decisions, and refreshButtons
 * turns them into view visibility. For types 4 and 5 with an activity ID, or when opened from
 * place 6, a lottery-eligibility request is sent; type 4 also loads its result from the server.
 * The static methods at the end take the activity as an argument so that outside code can read or
 * change its fields and call its methods.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import app.base.BaseActivity2;
import app.audio.exam.ExamTaskClickListener;
import app.audio.exam.LotteryInfoCallback2;
import app.audio.exam.NotExamPollingCallback;
import app.audio.exam.NotExamResultCallback2;
import app.audio.exam.NotExamResultCloseCallback;
import app.audio.exam.NotExamResultRefreshTask;
import app.audio.exam.NotExamStatusClickListener;
import app.audio.exam.ResearchHistoryLaunchListener;
import study.evaluation.submit.EvaluationLauncher;
import app.ui.color.ColorApplier;
import app.ui.util.ThemeUtils;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.widget.HeaderBar;

/**
 * 考试结果, 考试、问卷和调研结果页通用
 * 非一问一答的考试(考试不考试) 结果页
 */

public class NotExamResultActivity extends BaseActivity2 {

    /**
     * Its title is set in onDataReady, and its right-hand history icon is added only in the
     * history case; onDestroy uses its Handler to drop hideTipsRunnable.
     */
    @BindView(id = R.id.mV4_HeaderView_Light)
    public HeaderBar header;
    /** 抽奖按钮布局 */
    @BindView(id = R.id.mLayoutRaffle)
    public ViewGroup raffleLayout;
    /**
     * Filled in onDataReady with a formatted string that includes resultTitle.
     */
    @BindView(id = R.id.mTvTips)
    public TextView tipsText;
    /**
     * Shown when at least one of the retry and result buttons is visible.
     */
    @BindView(id = R.id.mLayoutButton)
    public View buttonLayout;
    /**
     * Shown only when both buttons are visible, to separate them.
     */
    @BindView(id = R.id.mViewSpace)
    public View spaceView;
    /** 重考按钮 */
    @BindView(id = R.id.mTvRetry)
    public ColorTextView retryButton;
    /** 查看考试结果按钮 */
    @BindView(id = R.id.mTvResult)
    public ColorTextView resultText;
    /** 类型 4 时不显示查看结果按钮 */
    public int type;
    /** 参与抽奖, 默认 参与 */
    public boolean raffleSelected = true;
    /**
     * Set only for types 4, 5 and 6; for any other type it stays null.
     */
    public String resultTitle;
    /** 值为0时表示未传 */
    public long targetId, examResultId;
    /** 被延迟的 runnable */
    public Runnable hideTipsRunnable;
    /**
     * Read from the extra "activityId_gqbt"; when it is non-empty for type 4 or 5, lottery info is
     * requested with object type "HD".
     */
    public String activityId;
    /**
     * -1 when the extra is absent; the values 1, 6, 11 and 13 each change whether retry is shown.
     */
    public int fromWhere;
    /**
     * In the history case, a value of 1 keeps the retry button hidden.
     */
    public int limitType;
    /**
     * Defaults to true; only when fromWhere is 1 does false hide retry.
     */
    public boolean canFinishTaskItem = true;
    /**
     * This and raffleObjectId are sent in the lottery request when fromWhere is 6.
     */
    public String raffleObjectType;
    public String raffleObjectId;
    /**
     * 0 when not passed; read only through getLiveTaskId.
     */
    public long liveTaskId;

    /**
     * Starts false; only the history branch can set it true, and the checks after that branch can
     * set it false again.
     */
    public boolean showRetry = false;
    /** 默认查看考试结果按钮有显示 */
    public boolean showResult = true;

    @Override
    public void setLayout() {
        setContentView(R.layout.not_exam_result_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // A missing extra gives -1, which falls through to the default case.
        type = getIntent().getIntExtra("type", -1);
        targetId = getIntent().getLongExtra("id", 0);
        examResultId = getIntent().getLongExtra("examResultId", 0);
        activityId = getIntent().getStringExtra("activityId_gqbt");
        fromWhere = getIntent().getIntExtra("fromWhere", -1);
        limitType = getIntent().getIntExtra("limitType", -1);
        canFinishTaskItem = getIntent().getBooleanExtra("canFinishTaskItem", true);
        raffleObjectType = getIntent().getStringExtra("raffleEnterObjectType");
        raffleObjectId = getIntent().getStringExtra("raffleEnterObjectId");
        liveTaskId = getIntent().getLongExtra("liveTaskId", 0L);
        // For example, type 4 uses title 002, may request lottery info, hides the result button
        // and loads the result; type 6 uses title 003 and sends no lottery request.
        switch (type) {
            case 4:
                resultTitle = getString(R.string.not_exam_result_activity_002);
                if (!TextUtils.isEmpty(activityId)) {
                    reportActivityEvent("HD", activityId);
                }
                showResult = false;
                loadExamResult();
                break;
            case 5:
                resultTitle = getString(R.string.not_exam_result_activity_001);
                showResult = true;
                if (!TextUtils.isEmpty(activityId)) {
                    reportActivityEvent("HD", activityId);
                }
                break;
            case 6:
                resultTitle = getString(R.string.not_exam_result_activity_003);
                showResult = true;
                break;
            default:
                showResult = true;
                break;
        }
        // The header text is resultTitle followed by string 004.
        header.setup(resultTitle + getString(R.string.not_exam_result_activity_004), new NotExamResultCloseCallback(NotExamResultActivity.this));
        boolean showHistory = getIntent().getBooleanExtra("showHistory", false);
        // Example: fromWhere 11, type 4 and limitType 1 show the history icon but leave retry
        // hidden.
        if ((fromWhere == 11 && type == 4) || showHistory) {
            header.setRightImage(R.drawable.v4_pic_icon_history_black);
            header.setRightClickListener(new ResearchHistoryLaunchListener(NotExamResultActivity.this));
            showRetry = limitType != 1;
        }
        // This check and the two after it run after the history branch, so each can hide a retry
        // button that branch turned on. Note that this one reads the extra "canFinishItem", not
        // "canFinishTaskItem".
        if (fromWhere == 6 && getIntent().getBooleanExtra("canFinishItem", false)) {
            showRetry = false;
        }
        if (fromWhere == 13) {
            showRetry = false;
        }
        if (fromWhere == 1 && !canFinishTaskItem) {
            showRetry = false;
        }
        tipsText.setText(getString(R.string.not_exam_result_activity_005, resultTitle));

        // Created here so that onDestroy can remove it from the header's message queue.
        hideTipsRunnable = new NotExamResultRefreshTask(NotExamResultActivity.this);

        resultText.setOnClickListener(new NotExamStatusClickListener(NotExamResultActivity.this));
        retryButton.setOnClickListener(new ExamTaskClickListener(NotExamResultActivity.this));

        ColorApplier.applyTextViewColor(resultText, ThemeUtils.getAccentColor(), true);

        // This can be a second lottery request, in addition to the "HD" one from the switch.
        if (fromWhere == 6) {
            reportActivityEvent(raffleObjectType, raffleObjectId);
        }

        // Runs last, after showRetry and showResult are final.
        refreshButtons();
    }

    /**
     * Example: showRetry false and showResult true show only the result button, hide the spacer
     * and keep the layout visible; when both are false the whole button layout is hidden.
     */
    public final void refreshButtons() {
        CommonUtils.setVisible(retryButton, showRetry);
        CommonUtils.setVisible(resultText, showResult);
        CommonUtils.setVisible(spaceView, showRetry && showResult);
        CommonUtils.setVisible(buttonLayout, showRetry || showResult);
    }

    /**
     * Stores the choice, then starts the evaluation for targetId and examResultId; a polling
     * callback is passed only when the raffle is selected, otherwise null.
     */
    public final void submitRaffle(boolean raffleSelected) {
        this.raffleSelected = raffleSelected;
        EvaluationLauncher.launch(this, true, targetId, examResultId, raffleSelected ? new NotExamPollingCallback
                (NotExamResultActivity.this) : null);
    }

    /**
     * Shows loading first, then requests the result for targetId; NotExamResultCallback2 receives
     * the response.
     */
    public final void loadExamResult() {
        showLoading();
        ApiClient.getNotExamResult(targetId, new NotExamResultCallback2(NotExamResultActivity.this));
    }

    /**
     * 获取抽奖资格
     */
    public final void reportActivityEvent(String type, String objectId) {
        // The parameter type hides the field type here. The same type and objectId go to the
        // callback, so it knows which object the answer is for.
        ApiClient.getLotteryInfo(type, objectId, new LotteryInfoCallback2(NotExamResultActivity.this, type, objectId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes hideTipsRunnable if it is still queued, so it cannot run after the activity is
        // destroyed.
        header.getHandler().removeCallbacks(hideTipsRunnable);
    }

    /**
     * This accessor, getContextForView and getHostContext all return the activity itself;
     * getAppContext returns the application context instead.
     */
    public static android.content.Context getActivityContext(NotExamResultActivity activity) {
        return activity;
    }

    public static android.content.Context getAppContext(NotExamResultActivity activity) {
        return activity.getApplicationContext();
    }

    public static android.content.Context getContextForView(NotExamResultActivity activity) {
        return activity;
    }

    public static HeaderBar getHeader(NotExamResultActivity activity) {
        return activity.header;
    }

    public static Runnable getHideTipsRunnable(NotExamResultActivity activity) {
        return activity.hideTipsRunnable;
    }

    public static android.content.Context getHostContext(NotExamResultActivity activity) {
        return activity;
    }

    public static long getLiveTaskId(NotExamResultActivity activity) {
        return activity.liveTaskId;
    }

    public static ViewGroup getRaffleLayout(NotExamResultActivity activity) {
        return activity.raffleLayout;
    }

    public static String getRaffleObjectId(NotExamResultActivity activity) {
        return activity.raffleObjectId;
    }

    public static String getRaffleObjectType(NotExamResultActivity activity) {
        return activity.raffleObjectType;
    }

    public static long getTargetId(NotExamResultActivity activity) {
        return activity.targetId;
    }

    public static int getType(NotExamResultActivity activity) {
        return activity.type;
    }

    public static boolean isRaffleSelected(NotExamResultActivity activity) {
        return activity.raffleSelected;
    }

    public static void refreshButtonsOf(NotExamResultActivity activity) {
        activity.refreshButtons();
    }

    /**
     * Only stores the flag; submitRaffleOf is the one that also launches the evaluation.
     */
    public static void setRaffleSelected(NotExamResultActivity activity, boolean value) {
        activity.raffleSelected = value;
    }

    /**
     * Does not update the views; refreshButtonsOf must be called after it.
     */
    public static void setShowResult(NotExamResultActivity activity, boolean value) {
        activity.showResult = value;
    }

    /**
     * This method, showHint, showMessage and showToast all forward to the instance showMessage.
     */
    public static void showErrorMessage(NotExamResultActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showHint(NotExamResultActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void submitRaffleOf(NotExamResultActivity activity, boolean raffleSelected) {
        activity.submitRaffle(raffleSelected);
    }

    public static void showMessage(NotExamResultActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showToast(NotExamResultActivity activity, String message) {
        activity.showMessage(message);
    }
}
