/*
 * Shows score, pass state and used time of a finished exam or homework and offers the follow-up
 * actions. onDataReady copies every extra into fields, then either shows the handed-over
 * ExamResultVo at once or starts loadExamResult, and independently asks for raffle info when a
 * raffle object or an activityId is given. loadExamResult counts requests in pollCount: the first
 * goes out at once behind a loading indicator, later ones are posted on the header view with a
 * delay and taken off again in onDestroy. The static getters and show methods expose fields, views
 * and messages to callbacks and listeners given the activity.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo;

import app.audio.exam.ExamResultCallback;
import app.audio.exam.ExamResultCloseCallback;
import app.audio.exam.HistoryClickListener;
import app.audio.exam.LotteryInfoCallback;
import app.audio.exam.ResultDialogListener;
import app.audio.exam.TaskDetailCallback;
import app.base.BaseActivity2;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.ui.util.TimeUtils;
import app.ui.widget.HeaderBar;
import app.util.MessageUtils;

/**
 * 考试结果 (exam and homework, types 2 and 3). Shows the score handed over by the exam screen
 * ("mExamResultVo", "userScore") or, when opened from a list, asks the server for the result until
 * it is marked (state 2). From here the user opens the answer analysis, the history, retries the
 * task item, or draws the raffle the exam grants.
 */
public class ExamResultActivity extends BaseActivity2 {

    /** Delay between two result requests while the server is still marking. */
    private static final long POLL_DELAY_MILLIS = 1500;
    /** After this many requests without a marked result the user is told to come back later. */
    private static final int MAX_POLLS = 40;

    @BindView(id = R.id.mV4_HeaderView_Light)
    public HeaderBar header;
    /** 抽奖按钮布局 */
    @BindView(id = R.id.mLayoutRaffle)
    public ViewGroup raffleLayout;
    @BindView(id = R.id.mTvTitle)
    public TextView titleText;
    @BindView(id = R.id.mTvScore)
    public TextView scoreText;
    @BindView(id = R.id.mTvPassScore)
    public TextView passText;
    @BindView(id = R.id.mTvTime)
    public TextView timeText;
    @BindView(id = R.id.mTvTips)
    public TextView tipsText;
    @BindView(id = R.id.mLayoutButton)
    public View buttonLayout;
    /** 重考按钮 */
    @BindView(id = R.id.mTvRetry)
    public TextView retryButton;
    /** 查看解析按钮 */
    @BindView(id = R.id.mTvResult)
    public TextView analysisButton;
    @BindView(id = R.id.mTvHistory)
    public TextView historyButton;

    /** 2 exam, 3 homework */
    public int examType;
    /**
     * Sent as the id for result, student score, task detail and the analysis screen; 0 when the
     * extra is missing.
     */
    public long objId;
    public String examTitle;
    /**
     * -1 when the extra is missing, which hides the retry button; only 0 and 1 show it.
     */
    public int fromWhere;
    public long taskItemId;
    public long courseItemId;
    public String enterObjType;
    public String enterObjId;
    public String activityId;
    public long classId;
    public long eventResId;
    public boolean canFinishItem;
    /**
     * Defaults to 1 when absent; this class only stores it and hands it out through
     * getSubmitAfterExpire.
     */
    public int submitAfterExpire;
    public long expiredTime;
    /**
     * Used for the raffle lookup only together with raffleEnterObjectId; if either is empty,
     * activityId with type "HD" is tried instead.
     */
    public String raffleEnterObjectType;
    public String raffleEnterObjectId;
    public long liveTaskId;
    /** Set when a teacher looks at one student's result; empty for the user's own result. */
    public String studentUserId;
    /** Score computed by the exam screen, -1 when not handed over. */
    public int userScore;
    public int usedTime;
    public boolean forceSubmitted;
    public ExamActivityBean examActivity;
    /** The marked result, null until it is known. */
    public ExamResultVo examResult;
    /**
     * Requests started so far; 0 also marks the first call, the only one sent at once.
     */
    public int pollCount = 0;
    /**
     * Created on the first delayed request and reused for every later post, so one removeCallbacks
     * in onDestroy clears whichever is pending.
     */
    public Runnable pollRunnable;

    @Override
    public void setLayout() {
        setContentView(R.layout.exam_result_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        Intent intent = getIntent();
        // Default 2, so a missing type gets the exam title rather than the homework one.
        examType = intent.getIntExtra("type", 2);
        objId = intent.getLongExtra("id", 0);
        examTitle = intent.getStringExtra("examTitle");
        fromWhere = intent.getIntExtra("fromWhere", -1);
        taskItemId = intent.getLongExtra("taskItemId", 0);
        courseItemId = intent.getLongExtra("courseItemId", 0);
        enterObjType = intent.getStringExtra("enterObjType");
        enterObjId = intent.getStringExtra("enterObjId");
        activityId = intent.getStringExtra("activityId_gqbt");
        classId = intent.getLongExtra("classId", 0);
        eventResId = intent.getLongExtra("eventResId", 0);
        canFinishItem = intent.getBooleanExtra("canFinishItem", false);
        submitAfterExpire = intent.getIntExtra("submitAfterExpire", 1);
        expiredTime = intent.getLongExtra("expiredTime", 0);
        raffleEnterObjectType = intent.getStringExtra("raffleEnterObjectType");
        raffleEnterObjectId = intent.getStringExtra("raffleEnterObjectId");
        liveTaskId = intent.getLongExtra("liveTaskId", 0);
        studentUserId = intent.getStringExtra("studentUserId");
        // -1 marks "not handed over"; showExamResult falls back to the loaded score for any
        // negative value.
        userScore = intent.getIntExtra("userScore", -1);
        usedTime = intent.getIntExtra("usedTime", 0);
        forceSubmitted = intent.getBooleanExtra("isForceSubmit", false);
        examActivity = (ExamActivityBean) intent.getSerializableExtra("ExamActivityBean");
        // Null when opened from a list; then the result is requested instead.
        ExamResultVo handed = (ExamResultVo) intent.getSerializableExtra("mExamResultVo");

        header.setup(getString(examType == 3 ? R.string.exam_result_activity_002 : R.string.exam_result_activity_001),
                new ExamResultCloseCallback(this));
        titleText.setText(examTitle == null ? "" : examTitle);
        historyButton.setOnClickListener(new HistoryClickListener(this));
        // Analysis and retry are handled in onClick below; history has its own listener.
        analysisButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // Retrying starts the task item again, which only a task (fromWhere 0 or 1) can do, and
        // only for the user's own result.
        retryButton.setVisibility((fromWhere == 0 || fromWhere == 1) && TextUtils.isEmpty(studentUserId)
                ? View.VISIBLE : View.GONE);
        // Otherwise tipsText keeps whatever visibility the layout gives it.
        if (forceSubmitted) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(R.string.exam_result_activity_007);
        }

        // A handed-over result counts as known: back leaves at once and no request is sent. The
        // raffle lookup below runs in both cases.
        if (handed != null) {
            examResult = handed;
            showExamResult(this, handed);
        } else {
            loadExamResult();
        }
        // E.g. type "X" with an empty id skips the first branch; with activityId set, "HD" and
        // that id are used, and with neither, no lottery request is made.
        if (!TextUtils.isEmpty(raffleEnterObjectType) && !TextUtils.isEmpty(raffleEnterObjectId)) {
            ApiClient.getLotteryInfo(raffleEnterObjectType, raffleEnterObjectId,
                    new LotteryInfoCallback(this, raffleEnterObjectId, raffleEnterObjectType));
        } else if (!TextUtils.isEmpty(activityId)) {
            ApiClient.getLotteryInfo("HD", activityId, new LotteryInfoCallback(this, activityId, "HD"));
        }
    }

    /**
     * Asks for the result; called again by ExamResultCallback while the server is still marking,
     * then after a short delay so that the server is not asked in a tight loop.
     */
    public final void loadExamResult() {
        // Stops a late callback from posting another request after the screen has closed.
        if (isActivityFinished()) {
            return;
        }
        // The check runs before counting, so 40 requests are made in all: one at once and 39 after
        // 1500 ms each, about 58 s of delay before this message. examResult stays null, so back
        // still asks first.
        if (pollCount >= MAX_POLLS) {
            MessageUtils.dismissLoading();
            showMessage(getString(R.string.exam_result_activity_013));
            return;
        }
        // Only the first call shows the loading indicator and requests immediately.
        if (pollCount == 0) {
            MessageUtils.showLoading(this);
            requestResult();
        } else {
            if (pollRunnable == null) {
                pollRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed run checks again, since the screen may have finished during
                        // the delay.
                        if (!isActivityFinished()) {
                            requestResult();
                        }
                    }
                };
            }
            header.postDelayed(pollRunnable, POLL_DELAY_MILLIS);
        }
        // Counted on both paths, also while the posted request has not run yet.
        pollCount++;
    }

    public final void requestResult() {
        // Empty or null means the user's own result; otherwise the teacher asks for that student's
        // score. Both answers go to ExamResultCallback.
        if (TextUtils.isEmpty(studentUserId)) {
            ApiClient.getExamResult(objId, new ExamResultCallback(this));
        } else {
            ApiClient.getStudentExamScore(objId, studentUserId, new ExamResultCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == analysisButton) {
            Intent intent = new Intent(this, ExamAnalysisActivity.class);
            intent.putExtra("id", objId);
            intent.putExtra("type", examType);
            // Passed on so the analysis shows the same person's paper; null keeps it the user's
            // own.
            intent.putExtra("studentUserId", studentUserId);
            intent.putExtra("examTitle", examTitle);
            startActivity(intent);
        } else if (v == retryButton) {
            // Progress is shown before the task detail for objId is loaded; the literal 1 goes to
            // loadTaskDetail as is.
            showProgressDialog(true);
            ApiClient.loadTaskDetail(objId, 1, new TaskDetailCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        // While the result is still being marked the user is asked before leaving.
        if (examResult == null) {
            // Back does nothing more here; ResultDialogListener gets the activity. Once
            // setExamResult has stored a result this check passes.
            new ConfirmDialog(this, getString(R.string.exam_result_activity_008), new ResultDialogListener(this)).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Null when no delayed request was ever posted; removing it keeps a pending request from
        // running after destroy.
        if (pollRunnable != null) {
            header.removeCallbacks(pollRunnable);
        }
        super.onDestroy();
    }

    /** Shows score, pass state and time; the analysis button follows what the exam allows. */
    public static void showExamResult(ExamResultActivity activity, ExamResultVo vo) {
        // The exam screen hands over the score it computed; a loaded result carries its own.
        int score = activity.userScore >= 0 ? activity.userScore : vo.getScore();
        // A handed-over userScore of 0 counts as given; -1 lets the loaded score through, e.g.
        // userScore -1 with vo score 85 shows 85.
        activity.scoreText.setText(activity.getString(R.string.exam_result_activity_003, score));
        // The result's own pass score wins when positive, else the exam's, else 0. E.g. vo 0 with
        // exam 60 gives 60.
        int passScore = vo.getPassScore() > 0 ? vo.getPassScore() : (activity.examActivity != null ? activity.examActivity.getPassScore() : 0);
        // passFlag 1 passes whatever the score; without it, a pass score of 0 never passes. E.g.
        // score 72 against 60 passes, score 50 with passFlag 0 does not.
        boolean passed = vo.getPassFlag() == 1 || (passScore > 0 && score >= passScore);
        activity.passText.setText(passed ? R.string.exam_result_activity_004 : R.string.exam_result_activity_005);
        // A positive usedTime extra wins over the result's own time; the value goes to
        // formatMinutesSeconds as seconds.
        int seconds = activity.usedTime > 0 ? activity.usedTime : vo.getUsedTime();
        activity.timeText.setText(activity.getString(R.string.exam_result_activity_006, TimeUtils.formatMinutesSeconds(activity, seconds)));
        // When examActivity is present its flag is used even if 0, and the result's flag is
        // ignored.
        int allowShowResult = activity.examActivity != null ? activity.examActivity.getAllowShowResult() : vo.getAllowShowResult();
        // A teacher (non-empty studentUserId) always gets the analysis button.
        activity.analysisButton.setVisibility(allowShowResult == 1 || !TextUtils.isEmpty(activity.studentUserId) ? View.VISIBLE : View.GONE);
        // The button row appears only after a result is shown.
        activity.buttonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the result, it does not show it; after this, back no longer asks.
     */
    public static void setExamResult(ExamResultActivity activity, ExamResultVo vo) {
        activity.examResult = vo;
    }

    /**
     * This and the next three methods all forward to showMessage and differ only by name.
     */
    public static void showResultError(ExamResultActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showLotteryError(ExamResultActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showRaffleError(ExamResultActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showStartError(ExamResultActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Hands out the raffle button layout; nothing in this class fills it.
     */
    public static ViewGroup getRaffleLayout(ExamResultActivity activity) {
        return activity.raffleLayout;
    }

    /**
     * This and the next two getters all return the activity itself.
     */
    public static Context getContext(ExamResultActivity activity) {
        return activity;
    }

    public static Context getHostContext(ExamResultActivity activity) {
        return activity;
    }

    public static Context getActivityContext(ExamResultActivity activity) {
        return activity;
    }

    /**
     * These getters read fields set in onDataReady; before it they hold Java defaults (0, null,
     * false), not intent defaults such as fromWhere -1.
     */
    public static long getObjId(ExamResultActivity activity) {
        return activity.objId;
    }

    public static int getExamType(ExamResultActivity activity) {
        return activity.examType;
    }

    public static String getExamTitle(ExamResultActivity activity) {
        return activity.examTitle;
    }

    public static int getFromWhere(ExamResultActivity activity) {
        return activity.fromWhere;
    }

    public static long getTaskItemId(ExamResultActivity activity) {
        return activity.taskItemId;
    }

    public static long getCourseItemId(ExamResultActivity activity) {
        return activity.courseItemId;
    }

    public static String getEnterObjType(ExamResultActivity activity) {
        return activity.enterObjType;
    }

    public static String getEnterObjId(ExamResultActivity activity) {
        return activity.enterObjId;
    }

    public static String getActivityId(ExamResultActivity activity) {
        return activity.activityId;
    }

    public static long getClassId(ExamResultActivity activity) {
        return activity.classId;
    }

    public static long getEventResId(ExamResultActivity activity) {
        return activity.eventResId;
    }

    public static boolean getCanFinishItem(ExamResultActivity activity) {
        return activity.canFinishItem;
    }

    public static int getSubmitAfterExpire(ExamResultActivity activity) {
        return activity.submitAfterExpire;
    }

    public static long getExpiredTime(ExamResultActivity activity) {
        return activity.expiredTime;
    }

    public static String getRaffleEnterObjectType(ExamResultActivity activity) {
        return activity.raffleEnterObjectType;
    }

    public static String getRaffleEnterObjectId(ExamResultActivity activity) {
        return activity.raffleEnterObjectId;
    }

    public static long getLiveTaskId(ExamResultActivity activity) {
        return activity.liveTaskId;
    }

    public static String getStudentUserId(ExamResultActivity activity) {
        return activity.studentUserId;
    }
}
