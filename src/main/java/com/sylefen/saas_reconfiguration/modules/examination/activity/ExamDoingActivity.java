/*
 * Runs one attempt at an exam paper. It reads the exam settings from the launching Intent and any
 * locally cached answers, asks ApiClient for the paper, and shows one question at a time through a
 * QuestionListView inside questionRoot. Answers are kept per question index in userAnswers, and
 * each time the user moves between questions they are also saved to a local cache keyed by problem
 * id. Callback objects built with this activity handle paper loading, dialogs, timers and submit
 * results, and they reach its state through the static get/set/invoke methods at the end. On
 * submit, all answers are flattened, scored on the device, sent with a module code picked by
 * fromWhere, and the user is sent to a result screen chosen by fromWhere and examType.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionParams;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.UserExamCacheBean;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;

import app.base.BaseActivity2;
import app.model.BaseEntity;
import app.audio.ExamPageItemHelper;
import app.audio.ExamUtils;
import app.audio.QuestionListView;
import app.audio.exam.ExamDoingCallback;
import app.audio.exam.ExamDoingConfirmCallback;
import app.audio.exam.ExamDoingCountdownTicker;
import app.audio.exam.ExamDoingDialogCallback;
import app.audio.exam.ExamDoingElapsedTicker;
import app.audio.exam.ExamDoingErrorCallback;
import app.audio.exam.ExamDoingExitCallback;
import app.audio.exam.ExamDoingOptionCallback;
import app.audio.exam.ExamDoingPaperCallback;
import app.audio.exam.ExamDoingRetryCallback;
import app.audio.exam.ExamDoingSubmitCallback;
import app.audio.exam.ExamResultCallback2;
import app.audio.exam.ExamScrollRunnable;
import app.lib.common.module.exam.sheet.AnswerSheetDialog;
import model.bean.CodeBean;
import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.ui.util.LocalDbHelper;
import app.http.callbacks.ApiClient;
import app.dialog.CheckConfirmDialog;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExamDoingActivity extends BaseActivity2 {

    /**
     * Stays -1 until onDataReady sets it to 2 for examType 6 and to 1 otherwise; it is only passed
     * to getExamPaper.
     */
    public int examMode = -1;

    /**
     * Sent as courseId when fromWhere is 7 and passed on to the course exercise result screen.
     */
    public long courseId;                                // 课程id
    /**
     * May be null when the Intent has no "ExamActivityBean" extra. In that case totalScore and
     * passScore stay 0, and randomOption and showAnswerOnError stay false. It is forwarded
     * unchanged to ExamResultActivity.
     */
    public ExamActivityBean examActivity;

    /**
     * Besides showing the title, its Handler is used to post and remove the timer runnables.
     */
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;

    @BindView(id = R.id.mScrollView)
    public ScrollView scrollView;

    @BindView(id = R.id.mLayoutQuestionRoot)
    public LinearLayout questionRoot;

    /**
     * Holds a result-screen Intent when a forced submit finishes while the activity is not
     * resumed; onResume later starts it and finishes this screen.
     */
    public Intent pendingIntent;

    /**
     * Used only through getDialog and setDialog.
     */
    public ConfirmDialog dialog;
    /**
     * Forwarded to every result screen inside the extras bundle built in openResultPage.
     */
    public String examTitle;

    /**
     * Sent with moduleCode "activity" when fromWhere is 4, and always forwarded to the result
     * screen.
     */
    public String enterObjType;

    public String enterObjId;

    /**
     * Sent as liveTaskId only when fromWhere is 14, and always forwarded to the result screen.
     */
    public long liveTaskId;

    /**
     * Forwarded to the result screen only when fromWhere is 6.
     */
    public long classId;

    /**
     * Sent with moduleCode "class" when fromWhere is 6, and forwarded only in that case.
     */
    public long eventResId;

    /**
     * A non-zero value makes openResultPage post a library-finished event; it is sent as libraryId
     * when fromWhere is 9, 10 or 11.
     */
    public long labId;

    // 是否允许过期后提交
    public int submitAfterExpire;

    // 过期时间
    public long expiredTime;

    /**
     * Defaults to 1, not 0, when the extra is missing; it is sent only when fromWhere is 2.
     */
    public long courseItemId;

    /**
     * Set and read only through setStartedAt and getStartedAt.
     */
    public long startedAt;

    /**
     * Passed to getExamPaper when the paper is requested.
     */
    public String ticket;

    /**
     * Forwarded to EvaluationResultActivity, CourseExercisesResultActivity and the other result
     * screens.
     */
    public String raffleEnterObjectType;
    public String raffleEnterObjectId;
    // 是否允许切屏
    public boolean switchScreenEnable;
    // 切屏次数限制
    public int switchScreenMaxTimes;
    // 考试强制提交
    public boolean forceSubmit;
    // 切屏次数
    public int switchScreenCount;
    // 切屏提示框
    public ConfirmDialog tipDialog;

    // 考试类型
    public int examType;
    // 考试id
    public long examId;

    // 活动id
    public String activityId_gqbt;
    /**
     * Holds the value given to setExamResultId, not a clock time. submitExam and
     * reportSwitchScreen send it together with examId.
     */
    public long startTime;


    /**
     * Replaced on each showAnswerSheet call; the callbacks can still reach the latest one through
     * getAnswerSheetDialog.
     */
    public AnswerSheetDialog answerSheetDialog;

    /**
     * Set to currentIndex + 1 on every refreshData call.
     */
    @BindView(id = R.id.mV4_LineProgressView)
    public V4_LineProgressView progressView;
    /**
     * Made visible only for examType 2 and 6 in configureByExamType.
     */
    @BindView(id = R.id.mTvTime)
    public TextView timeText;
    @BindView(id = R.id.mTvProgress)
    public TextView progressText;
    /**
     * Setting click = true sends taps on these three views to onClick.
     */
    @BindView(id = R.id.mTvShowAnswer, click = true)
    public TextView showAnswerButton;
    @BindView(id = R.id.mTvPrevious, click = true)
    public TextView previousButton;
    @BindView(id = R.id.mTvNext, click = true)
    public TextView nextButton;

    // 每道题是否显示答案
    public boolean[] answerFlags = new boolean[0];

    /**
     * Holds whichever ticker was started last; onDestroy removes only this one.
     */
    public Runnable timerRunnable;

    // 试题题目和用户答案
    public List<ExamQuestionVo> questions;
    /**
     * Written and read only through setPaperQuestions and getPaperQuestions.
     */
    public List<ExamPaperQuestionsVo> paperQuestions;
    /**
     * Has one inner list per question, in the same order as questions. refreshData, nextQuestion,
     * showAnswerSheet and submitExam all index it by question position, so it must have at least
     * questionCount entries.
     */
    public List<List<ExamSubmitBean>> userAnswers;
    /**
     * Keyed by the problem id cast to int. Entries loaded in onDataReady are keyed by orderNo,
     * which saveAnswers sets to that same problem id, so both keys match.
     */
    public SparseArray<UserExamCacheBean> userExamCache;       // 编码 => 考试缓存
    // 是否允许显示答案
    public boolean showAnswerOnError = false;
    // 总分、及格线，用户成绩
    public int totalScore = 0;
    /**
     * True only when the int extra equals 1; it is read only through isForceCommit.
     */
    public boolean isForceCommit;
    /**
     * Taken from examActivity; nothing in this class reads it after that.
     */
    public int passScore = 0;
    /**
     * Set by submitExam. When fromWhere is 7, a score equal to totalScore is reported as a full
     * score.
     */
    public int userScore = 0;
    /**
     * Starts as the largest value found among the cached entries. It is stamped on every submit
     * bean, and openResultPage prefers it over usedTimeSeconds when it is non-zero.
     */
    public int costTime; // 答题总用时
    // 考试开始时间，考试用时
    public long startTimeMillis = 0;// 绝对值
    public long usedTimeSeconds = 0;// 相对值
    //是否处于resume状态
    public boolean resumed;

    /**
     * Forwarded to the result screen only when fromWhere is 6.
     */
    public boolean canFinishItem;

    // 当前选中
    public int currentIndex = 0;
    // 题目总数
    public int questionCount = 0;
    /**
     * Sent when fromWhere is 0 or 1. When fromWhere is 0, it is also posted as finished after a
     * successful submit.
     */
    public long taskItemId;

    /**
     * Renders the current question and collects its answers; onDataReady creates it in read-only
     * mode.
     */
    public QuestionListView examHelper;

    /**
     * The default of -1 matches no branch in submitExam, so no module code is sent.
     * onSubmitSuccess then falls through to openResultPage.
     */
    public int fromWhere; // 来自哪个页面

    /**
     * Read only through getExamEndTime.
     */
    public long examEndTime;//考试结束时间

    /**
     * Read only through isRandomOption.
     */
    public boolean randomOption;//是否随机选项顺序


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both navigation branches reset the helper's items before calling previousQuestion or
        // nextQuestion, which then save answers and bind the next question.
        switch (v.getId()) {
            case R.id.mTvShowAnswer:
                // 手动显示答案
                toggleShowAnswer();
                break;
            case R.id.mTvPrevious:
                // 上一题
                releaseHelper();
                previousQuestion();
                break;
            case R.id.mTvNext:
                // 下一题
                releaseHelper();
                nextQuestion();
                break;
        }
    }

    /**
     * Back never closes the screen directly; leaving always goes through the exit confirmation,
     * and its callback decides what happens.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Handler can be null once the header view is detached, so it is checked. Only the
        // latest timerRunnable is removed.
        if (headerView.getHandler() != null && timerRunnable != null) {
            headerView.getHandler().removeCallbacks(timerRunnable);
        }
        releaseHelper();
    }

    /**
     * Re-posts the event's value through EventPoster.
     */
    public void onEventMainThread(CodeBean event) {
        EventPoster.postEvent(event.getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed must be true before startPendingActivity, so a result Intent held during a
        // forced submit in the background is started as soon as the screen returns.
        resumed = true;
        startPendingActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a paused but still visible screen counts as
        // resumed, and a forced submit then navigates right away.
        resumed = false;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_exam_doing);
    }

    /**
     * Forwarded only to NotExamResultActivity, which is used for examType 4 and 5.
     */
    public int limitType;

    @Override
    public void onDataReady() {
        // The caches below are created before the cached answers are read into them, and the
        // helper is built before configureByExamType and loadExamData run.
        super.onDataReady();
        initWindow();
        // 用户做题缓存，用于页面切换时记录答案
        userExamCache = new SparseArray<UserExamCacheBean>();
        // 用户答案
        userAnswers = new ArrayList<>();
        courseId = getIntent().getLongExtra("courseId", 0);
        duration = getIntent().getIntExtra("duration", 0);

        examType = getIntent().getIntExtra("examType", 0);

        // 考试标题
        examTitle = getIntent().getStringExtra("examTitle");
        // 跳转过来的页面

        fromWhere = getIntent().getIntExtra("fromWhere", -1);
            // A missing extra leaves examActivity null, and the score and flag fields keep their
            // defaults.
            examActivity = (ExamActivityBean) getIntent().getSerializableExtra("ExamActivityBean");

        if (examActivity != null) {

            totalScore = examActivity.getTotalScore();
            // 考试及格线
            passScore = examActivity.getPassScore();
            // 2 表示随机选项顺序
            randomOption = examActivity.getNeedRandomOption() == 2;

            // Only the value 1 allows showing answers, and the helper shows analysis only if
            // examType is also 3.
            showAnswerOnError = examActivity.getAllowShowAnswerOnError() == 1;
        }

        // Defaults to -1 when missing; this id is used for the cache lookup, the paper request and
        // the submit.
        examId = getIntent().getLongExtra("_id", -1);
            // For example, examType 6 gives examMode 2, and examType 2 or 3 gives examMode 1.
            examMode = examType == 6 ? 2 : 1;

        taskItemId = getIntent().getLongExtra("taskItemId", 0);
        courseItemId = getIntent().getLongExtra("courseItemId", 1L);
        enterObjType = getIntent().getStringExtra("enterObjType");
        enterObjId = getIntent().getStringExtra("enterObjId");
        activityId_gqbt = getIntent().getStringExtra("activityId_gqbt");
        classId = getIntent().getLongExtra("classId", 0);
        eventResId = getIntent().getLongExtra("eventResId", 0);
        canFinishItem = getIntent().getBooleanExtra("canFinishItem", false);
        labId = getIntent().getLongExtra("labId", 0);
        limitType = getIntent().getIntExtra("limitType", -1);
        // Defaults to 1 when the extra is missing; it is only forwarded to the result screen.
        submitAfterExpire = getIntent().getIntExtra("submitAfterExpire", 1);
        expiredTime = getIntent().getLongExtra("expiredTime", 0);
        // 开始考试ticket
        ticket = getIntent().getStringExtra("ticket");
        raffleEnterObjectType = getIntent().getStringExtra("raffleEnterObjectType");
        raffleEnterObjectId = getIntent().getStringExtra("raffleEnterObjectId");
        liveTaskId = getIntent().getLongExtra("liveTaskId", 0);
        switchScreenEnable = getIntent().getBooleanExtra("switchScreenEnable", false);
        switchScreenMaxTimes = getIntent().getIntExtra("switchScreenMaxTimes", 0);
        isForceCommit = getIntent().getIntExtra("isForceCommit", 0) == 1;
        examEndTime = getIntent().getLongExtra("examEndTime", 0);
        // 记录用户之前考试时花费的时间
        costTime = 0;
        // Fills the cache with earlier answers for this exam and keeps the largest cost time. For
        // example, cached values 30, 120 and 45 give costTime 120.
        for (UserExamCacheBean cache : LocalDbHelper.queryExamCache(examId)) {
            userExamCache.put(cache.getOrderNo(), cache);

            if (cache.getCostTime() > costTime) {// 历次答题时间中取最大值
                costTime = cache.getCostTime();
            }
        }

        // 初始化对题目处理的helper

        examHelper = new QuestionListView(context, questionRoot);
        // Analysis is shown only when showAnswerOnError is set and examType is 3; for every other
        // type it stays hidden.
        examHelper.setShowAnalysis(showAnswerOnError && examType == 3);
        examHelper.setReadOnly(true);
        // ExamDoingConfirmCallback receives answer events from the helper and is bound to this
        // activity.
        examHelper.setAnswerListener(new ExamDoingConfirmCallback(this));

        // Needs the bound views, so it runs after the layout is set; loadExamData then asks for
        // the paper.
        configureByExamType();
        loadExamData();
    }

    public final void loadExamData() {
        // The loading indicator stays up until something calls hideLoading, for example
        // showMessageAndFinish.
        showLoading();
        // The response goes to ExamDoingPaperCallback, which fills the paper state through the
        // static setters.
        ApiClient.getExamPaper(examId, examMode, ticket, new ExamDoingPaperCallback(this));
    }

    /**
     * 首次显示
     */
    public final void configureByExamType() {
        // 头部标题
        String headTitle = "";
        // For an examType not listed here, the title stays empty and timeText and showAnswerButton
        // keep their layout visibility.
        switch (examType) {
            case 2:
                headTitle = getString(R.string.exam_doing_activity_006);
                timeText.setVisibility(View.VISIBLE);
                showAnswerButton.setVisibility(View.GONE);
                break;
            case 3:
                headTitle = getString(R.string.exam_doing_activity_007);
                timeText.setVisibility(View.GONE);
                showAnswerButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                headTitle = getString(R.string.exam_doing_activity_008);
                timeText.setVisibility(View.GONE);
                showAnswerButton.setVisibility(View.GONE);
                break;
            case 5:
                headTitle = getString(R.string.exam_doing_activity_009);
                timeText.setVisibility(View.GONE);
                showAnswerButton.setVisibility(View.GONE);
                break;
            case 6:
                headTitle = getString(R.string.exam_doing_activity_010);
                timeText.setVisibility(View.VISIBLE);
                showAnswerButton.setVisibility(View.GONE);
                break;
            case 21:
                headTitle = getString(R.string.exam_doing_activity_011);
                timeText.setVisibility(View.GONE);
                showAnswerButton.setVisibility(View.GONE);
                break;
        }

        // Header actions are handled by ExamDoingCallback, built with this activity.
        headerView.initView(headTitle, R.drawable.v4_pic_mission_icon_catalog,
                new ExamDoingCallback(this));
    }

    public final void startTimer() {
        // Replaces the reference in timerRunnable, so only this ticker can be removed later in
        // onDestroy.
        timerRunnable = new ExamDoingCountdownTicker(this);
        headerView.post(timerRunnable);
    }

    public final void startPendingActivity() {
        // Does nothing unless openResultPage deferred navigation; otherwise it starts the saved
        // Intent and closes this screen.
        if (pendingIntent != null) {
            startActivity(pendingIntent);
            finish();
        }
    }

    /**
     * 切换到上一题
     */
    public final void previousQuestion() {
        // 保存当前的答案
        saveAnswers(false, false);
        // Answers are saved before this boundary check, so pressing previous on the first question
        // still caches the current answers.
        if (currentIndex <= 0) {// 第一道题目，上一题不能点击
            showMessage(context.getResources().getString(R.string.exam_doing_activity_001));
            return;
        }

        // Moving back skips any validation; only the default branch of nextQuestion validates.
        currentIndex--;
        refreshData();
    }

    /**
     * 切换到下一题
     */
    public final void nextQuestion() {
        // questions is null until the paper has loaded, so taps made before then are ignored.
        if (questions == null) {
            return;
        }
        switch (examType) {
            // Type 2 saves without validating. Moving forward is blocked with a message whenever
            // ExamUtils.isAnyMultiAnswered returns true for the current question and its answers.
            case 2:
                // 保存用户的答案
                saveAnswers(false, false);
                if (currentIndex < (questionCount - 1)) {// 非最后一道题
                    if (ExamUtils.isAnyMultiAnswered(questions.get(currentIndex), userAnswers.get(currentIndex))) {
                        showMessage(getString(R.string.exam_page_item_helper_012));
                        return;
                    }
                    currentIndex++;
                    refreshData();
                } else {// 最后一道题
                    // Stops at the first question that ExamUtils.isAllAnswered rejects; one such
                    // question is enough to show the unanswered warning.
                    boolean everyAnswered = true;
                    for (int i = 0; i < questions.size(); i++) {
                        if (!ExamUtils.isAllAnswered(questions.get(i), userAnswers.get(i))) {
                            everyAnswered = false;
                            break;
                        }
                    }

                    if (!everyAnswered) {
                        // The warning dialog is handled by ExamDoingDialogCallback, while the
                        // normal submit prompt below uses ExamDoingSubmitCallback.
                        ConfirmDialog unansweredDialog = new ConfirmDialog(context,
                                getString(R.string.exam_doing_activity_002),
                                getString(R.string.exam_doing_activity_003),
                                new ExamDoingDialogCallback(this));
                        unansweredDialog.setSureText(getString(R.string.exam_doing_activity_004));
                        unansweredDialog.show();
                    } else {
                        ConfirmDialog submitDialog = new ConfirmDialog(context,
                                getString(R.string.exam_doing_activity_005),
                                new ExamDoingSubmitCallback(this));
                        submitDialog.show();
                    }
                }
                break;
            default:
                // 保存用户的答案
                if (saveAnswers(true, true)) {
                    if (currentIndex < (questionCount - 1)) {// 非最后一道题
                        currentIndex++;
                        refreshData();
                    } else {// 最后一道题
                        // For these types the last-question confirmation is handled by
                        // ExamDoingRetryCallback.
                        ConfirmDialog submitDialog = new ConfirmDialog(context,
                                getString(R.string.exam_doing_activity_005),
                                new ExamDoingRetryCallback(this));
                        submitDialog.show();
                    }
                }
                break;

        }
    }

    /**
     * 显示答题卡
     */
    public final void showAnswerSheet() {
        if (questions == null) {
            return;
        }
        // Per-question progress (1 for fully answered, 0 otherwise) is built only for examType 2;
        // other types pass null.
        List<Integer> progresses = null;
        if (examType == 2) {
            progresses = new ArrayList<Integer>();
            for (int i = 0; i < questions.size(); i++) {
                progresses
                        .add(ExamUtils.isAllAnswered(questions.get(i),
                                userAnswers.get(i)) ? 1 : 0);
            }
        }
        // Opens on the current index; ExamDoingOptionCallback handles the user's choice.
        answerSheetDialog = new AnswerSheetDialog(this,
                currentIndex,
                ExamUtils.questionContents(context, questions), progresses);
        answerSheetDialog
                .setListener(new ExamDoingOptionCallback(this));
        answerSheetDialog.show();
    }

    public final void showExitDialog() {
        String contentString = null;
        // Each listed examType has its own message, and any other value gets the default message.
        switch (examType) {
            case 2:
                contentString = getString(R.string.exam_doing_activity_020);
                break;
            case 3:
                contentString = getString(R.string.exam_doing_activity_021);
                break;
            case 4:
                contentString = getString(R.string.exam_doing_activity_022);
                break;
            case 5:
                contentString = getString(R.string.exam_doing_activity_023);
                break;
            case 6:
                contentString = getString(R.string.exam_doing_activity_024);
                break;
            case 21:
                contentString = getString(R.string.exam_doing_activity_025);
                break;
            default:
                contentString = getString(R.string.exam_doing_activity_026);
        }
        CheckConfirmDialog exitConfirmDialog = new CheckConfirmDialog(this,
                getString(R.string.exam_doing_activity_002),
                contentString,
                new ExamDoingExitCallback(this));
        // The dialog can't be closed by touching outside it, and its check box starts checked.
        // ExamDoingExitCallback handles the outcome.
        exitConfirmDialog.setTouchOutsideCancel(false);
        exitConfirmDialog.setCheckText(getString(R.string.exam_doing_activity_027));
        exitConfirmDialog.setChecked(true);
        exitConfirmDialog.show();
    }

    public final void releaseHelper() {
        // examHelper is null before onDataReady, so this is safe to call from onDestroy.
        if (examHelper != null) {
            examHelper.resetItems();
        }
    }

    // 提示信息后关闭页面
    public final void showMessageAndFinish(String message) {
        // Hides loading and resets the helper before finishing, so no progress dialog or bound
        // items remain.
        showMessage(message);
        hideLoading();
        releaseHelper();
        finish();
    }

    public LoadingDialog loadingDialog;

    /**
     * The only guard against a second submit is disabling nextButton. invokeHandleResult enables
     * it again when the result can't be read.
     */
    public void submitExam() {
            // 显示对话框
            loadingDialog = new LoadingDialog(context,
                    getString(R.string.exam_doing_activity_028));
            // The loading dialog can't be cancelled by the user; it is cancelled in
            // onSubmitSuccess or invokeHandleResult.
            loadingDialog.setCancelableFlag(false);
            loadingDialog.show();
            // 获取答案 / 计算得分
            nextButton.setEnabled(false);
            List<ExamSubmitBean> submitBeans = new ArrayList<ExamSubmitBean>();
            // Flattens the per-question lists in question order and stamps each bean with
            // costTime. For example, lists of 1, 2 and 0 beans give 3 beans.
            for (List<ExamSubmitBean> beans : userAnswers) {
                for (ExamSubmitBean bean : beans) {
                    bean.setUsedTime(costTime);
                    submitBeans.add(bean);
                }
            }
            // The int[2] is a fresh scratch array; this method only keeps the returned score.
            userScore = ExamUtils.calculateScore(submitBeans,
                    questions, totalScore, new int[2]);// 分数
            ExamQuestionParams params = new ExamQuestionParams();
            params.put("score", "" + userScore);
            // For example, a start at 1000000 ms and a current time of 1125500 ms give 125; with
            // duration 60 the value is capped to 60.
            usedTimeSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000;
            if (usedTimeSeconds > duration) {
                usedTimeSeconds = duration;
            }
            // 考试用时
            params.put("usedTime", usedTimeSeconds + "");
            // fromWhere 9, 10 and 11 send the same library parameters. Values 3, 5 and any
            // unmatched value send only score and usedTime.
            if (fromWhere == 7) {
                params.put("moduleCode", "courseExam");
                params.put("courseId", courseId + "");
            } else if (fromWhere == 2) {
                params.put("moduleCode", "trainingClass");
                params.put("courseItemId", courseItemId + "");
            } else if ((fromWhere == 0 || (fromWhere == 1))) {
                params.put("moduleCode", "task");
                params.put("taskItemId", taskItemId + "");
            } else if (fromWhere == 4) {
                params.put("moduleCode", "activity");
                params.put("activityId", activityId_gqbt + "");
                params.put("enterObjType", enterObjType + "");
                params.put("enterObjId", enterObjId + "");
            } else if (fromWhere == 6) {
                params.put("moduleCode", "class");
                params.put("eventResId", eventResId + "");
            } else if (fromWhere == 10) {
                params.put("moduleCode", "examLibrary");
                params.put("libraryId", labId + "");
            } else if (fromWhere == 9) {
                params.put("moduleCode", "examLibrary");
                params.put("libraryId", labId + "");
            } else if (fromWhere == 11) {//组卷考试
                params.put("moduleCode", "examLibrary");
                params.put("libraryId", labId + "");
            } else if (fromWhere == 14) {
                params.put("moduleCode", "liveTask");
                params.put("liveTaskId", liveTaskId + "");
            }
            // startTime carries the id from setExamResultId. The reply goes to
            // ExamResultCallback2.
            ApiClient.submitExam(startTime, examId, params, submitBeans,
                    new ExamResultCallback2(this));
    }

    /**
     * 提交成功后按来源处理
     */
    public final void onSubmitSuccess(ExamResultVo vo) {
        // The loading dialog is cancelled first so it never stays over the result screen.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // For fromWhere 0 and 2, only examType 2 to 5 leads to a result screen. Other types, such
        // as 6, return here and leave this screen open.
        if (fromWhere == 2) {
            if (examType == 2 || examType == 3 || examType == 4 || examType == 5) {
                openResultPage(vo);
            }
            return;
        }
        if (fromWhere == 0) {
            if (examType == 2 || examType == 3 || examType == 4 || examType == 5) {
                // The task item is reported finished before the result screen opens.
                EventPoster.postTaskItemFinished(taskItemId);
                openResultPage(vo);
            }
            return;
        }
        if (fromWhere == 1) {
            openResultPage(vo);
            return;
        }
        if (fromWhere == 4) {
            openResultPage(vo);
            return;
        }
        if (fromWhere == 3) {
            openResultPage(vo);
            return;
        }
        if (fromWhere == 5) {
            openResultPage(vo);
            return;
        }
        if (fromWhere == 6) {
            EventPoster.postClassExamFinished();
            openResultPage(vo);
            return;
        }
        // Course exercises go to their own result screen and skip openResultPage. This also skips
        // the library event and the deferred navigation during a forced submit.
        if (fromWhere == 7) {
            EventPoster.postCourseExerciseFinished(examId, userScore == totalScore);
            LocalDbHelper.deleteExamCache(examId);
            CourseExercisesResultActivity.open(context, examId, courseId, raffleEnterObjectType, raffleEnterObjectId);
            releaseHelper();
            finish();
            return;
        }
        // Any other fromWhere, including -1, uses the common result page.
        openResultPage(vo);
    }

    /**
     * 跳转到结果页面
     */
    public final void openResultPage(ExamResultVo vo) {
        // labId stays 0 unless the Intent supplies it, so only library exams post this event.
        if (labId != 0) {
            EventPoster.postLibraryExamFinished(labId);
        }
        // The cached answers are removed before leaving, so a later attempt at this exam starts
        // with an empty cache.
        LocalDbHelper.deleteExamCache(examId);
        releaseHelper();
        // examType 6 goes to EvaluationResultActivity with type 0 and does not receive the shared
        // extras added below.
        if (examType == 6) {
            Intent intent = new Intent(this, EvaluationResultActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("examid", examId);
            intent.putExtra("raffleEnterObjectType", raffleEnterObjectType);
            intent.putExtra("raffleEnterObjectId", raffleEnterObjectId);
            // A forced submit finishing in the background saves the Intent for onResume instead of
            // starting it.
            if (forceSubmit && !resumed) {
                pendingIntent = intent;
            } else {
                startActivity(intent);
                finish();
            }
            return;
        }
        Intent intent;
        if (examType != 4 && examType != 5) {
            // Switch-screen settings and the count are written into the result object before it is
            // sent to ExamResultActivity.
            vo.setIsEnableSwitchScreen(switchScreenEnable ? 1 : 0);
            vo.setSwitchScreenTimes(switchScreenCount);
            intent = new Intent(this, ExamResultActivity.class);
            intent.putExtra("userScore", userScore);
            intent.putExtra("mExamResultVo", vo);
            intent.putExtra("ExamActivityBean", examActivity);
            // A cached costTime wins and is capped at duration; otherwise the submit-time
            // usedTimeSeconds is used. For example, costTime 900 with duration 600 gives 600,
            // while costTime 0 with usedTimeSeconds 125 gives 125.
            int usedTime = costTime;
            if (usedTime == 0) {
                usedTime = (int) usedTimeSeconds;
            } else if (usedTime > duration) {
                usedTime = duration;
            }
            intent.putExtra("usedTime", usedTime);
            // isForceSubmit is added only after the switch count has gone past a positive limit.
            if (switchScreenEnable && switchScreenMaxTimes > 0 && switchScreenCount > switchScreenMaxTimes) {
                intent.putExtra("isForceSubmit", true);
            }
        } else {
            intent = new Intent(this, NotExamResultActivity.class);
            intent.putExtra("limitType", limitType);
        }
        // These bundle entries are merged into the Intent's extras by putExtras further down.
        Bundle bundle = new Bundle();
        bundle.putInt("type", examType);
        bundle.putLong("id", examId);
        bundle.putString("examTitle", examTitle);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("enterObjType", enterObjType);
        intent.putExtra("enterObjId", enterObjId);
        intent.putExtra("activityId_gqbt", activityId_gqbt);
        intent.putExtra("submitAfterExpire", submitAfterExpire);
        intent.putExtra("expiredTime", expiredTime);
        intent.putExtra("raffleEnterObjectType", raffleEnterObjectType);
        intent.putExtra("raffleEnterObjectId", raffleEnterObjectId);
        intent.putExtra("liveTaskId", liveTaskId);
        if (fromWhere == 6) {
            intent.putExtra("classId", classId);
            intent.putExtra("eventResId", eventResId);
            intent.putExtra("canFinishItem", canFinishItem);
        }
        intent.putExtras(bundle);
        // The same deferral as above: navigation waits for onResume when a forced submit finishes
        // off screen.
        if (forceSubmit && !resumed) {
            pendingIntent = intent;
        } else {
            startActivity(intent);
            finish();
        }
    }

    public final void startTimeCheck() {
        // Counts elapsed time instead of counting down. Like startTimer, it replaces
        // timerRunnable.
        timerRunnable = new ExamDoingElapsedTicker(this);
        headerView.post(timerRunnable);
    }

    // 切换是否显示答案
    public final void toggleShowAnswer() {
        // Needs answerFlags to cover currentIndex; the starting empty array throws until
        // setAnswerFlags installs a sized one.
        answerFlags[currentIndex] = !answerFlags[currentIndex];
        updateAnswerState(answerFlags[currentIndex], true);
    }

    /**
     * Always writes the helper's current answers to the memory cache and the database, even if an
     * item fails validation. It returns true only when no item gives a hint.
     */
    public boolean saveAnswers(boolean validate, boolean doScroll) {
        int position = -1;
        String hint = null;
        List<ExamPageItemHelper> itemHelpers = examHelper.getItems();
        int childCount = itemHelpers.size();
        int top = 0;

        // Stops at the first item with a non-empty hint; only that item's position and offset are
        // kept.
        for (int i = 0; i < childCount; i++) {
            ExamPageItemHelper curItemHelper = itemHelpers.get(i);
            hint = curItemHelper.validateAnswer();
            if (!TextUtils.isEmpty(hint)) {
                // 如果不合法
                position = i;
                // The scroll target is questionRoot's top plus the item's top, so it is measured
                // in the scroll view's content.
                top = questionRoot.getTop() + curItemHelper.getItemView().getTop();
                break;
            }
        }

        List<ExamSubmitBean> submitBeans = examHelper.getSubmitBeans();

        for (ExamSubmitBean bean : submitBeans) {
            bean.setUsedTime(costTime);

            // An existing entry for the same problem id is reused, so each save overwrites the
            // previous answer instead of adding a new row.
            UserExamCacheBean ec = userExamCache.get((int) bean.getProbId());

            if (ec == null) {
                ec = new UserExamCacheBean(examId);
            }
            ec.setExamSubmitBean(bean);
            ec.setOrderNo((int) bean.getProbId());
            ec.setCostTime(costTime);
            userExamCache.put((int) bean.getProbId(), ec);
            // Saved to the database on every navigation, so answers survive if the screen is
            // closed before submitting.
            LocalDbHelper.getDatabase().cascade().save(ec);
        }

        // Hints are shown only when validate is true; type 2 navigation and previousQuestion save
        // silently.
        if (validate) {
            if (!TextUtils.isEmpty(hint)) {// 答题不正确提示
                showMessage(hint);
            }
        }

        // Posting runs the scroll after layout, using the offset worked out above.
        if (doScroll && position != -1) {// 跳转到问题条目指定的位置
            scrollView.post(new ExamScrollRunnable(this, top));
        }

        return TextUtils.isEmpty(hint);
    }




    /**
     * 更新显示答案状态
     */
    public final void updateAnswerState(boolean isHide, boolean notifyChild) {
        // The flag is passed to setItemsEnabled under the name isHide and stored for the current
        // index. It also picks which of two strings the button shows.
        if (notifyChild && examHelper != null) {
            examHelper.setItemsEnabled(isHide);
        }
        answerFlags[currentIndex] = isHide;
        showAnswerButton.setText(getString(isHide ? R.string.exam_doing_activity_014
                : R.string.exam_doing_activity_015));
    }

    /**
     * 根据秒钟返回format时间
     * <p>
     * 不足3600秒，返回xx:xx格式的字符串
     * 否则返回xx:xx:xx 格式的字符串
     * </p>
     */
    public String formatTime(long secs) {
        // For example, 3725 gives "01:02:05" and 125 gives "02:05". Hours have no upper limit, so
        // 360000 gives "100:00:00".
        long hour = secs / 3600;
        long minute = (secs % 3600) / 60;
        long second = secs % 60;

        DecimalFormat mDecimalFormat = new DecimalFormat("00");
        String time = null;
        if (hour == 0) {
            time = mDecimalFormat.format(minute) + ":"
                    + mDecimalFormat.format(second);
        } else {
            time = mDecimalFormat.format(hour) + ":"
                    + mDecimalFormat.format(minute) + ":"
                    + mDecimalFormat.format(second);
        }

        return time;
    }

    /**
     * Read from the "duration" extra; it caps both usedTimeSeconds and the usedTime sent to
     * ExamResultActivity.
     */
    public int duration;

    public void onEventMainThread(BaseEntity event) {
        // Any open switch warning is closed first, so at most one is shown at a time.
        if (tipDialog != null) {
            tipDialog.cancel();
        }
        // Counting happens only when switching is enabled with a limit of at least 1. With a limit
        // of 2, the first two events warn and report, and the third forces a submit.
        if (switchScreenEnable && switchScreenMaxTimes >= 1) {
            switchScreenCount++;
            if (switchScreenCount > switchScreenMaxTimes) {
                // Once a forced submit has started, later events return here, so it never submits
                // twice.
                if (forceSubmit) {
                    return;
                }
                // 强制提交
                forceSubmit = true;
                // The force-submit event is posted before submitExam, and forceSubmit is already
                // true when openResultPage checks resumed.
                EventPoster.postForceSubmitEvent();
                submitExam();
            } else {
                tipDialog = new ConfirmDialog(context,
                        getString(R.string.scho_tips),
                        getString(R.string.exam_doing_activity_030, switchScreenMaxTimes), null);
                tipDialog.setTouchOutsideCancel(false);
                tipDialog.setOnlySure();
                tipDialog.show();
                // Only warned switches are reported to the server, not the one that forces the
                // submit.
                ApiClient.reportSwitchScreen(examId, startTime, new ExamDoingErrorCallback(this));
            }
        }
    }

    /**
     * Needs questions, userAnswers and answerFlags to each have at least questionCount entries,
     * with currentIndex inside that range.
     */
    public void refreshData() {
        CommonUtils.hideKeyboard(headerView);

        previousButton.setEnabled(currentIndex != 0);

        // The last question shows a different label on the next button, because pressing next
        // there opens the submit confirmation.
        nextButton.setText(getString(currentIndex == questionCount - 1 ? R.string.exam_doing_activity_016 : R.string.exam_doing_activity_017));

        // For example, index 2 of 10 questions shows "3 / 10".
        progressText.setText((currentIndex + 1) + " / " + questionCount);

        progressView.setLineProgress(currentIndex + 1);

        ExamQuestionVo question = questions.get(currentIndex);
        // A null entry shows a message and leaves the previous question bound and its answer state
        // unchanged.
        if (question == null) {
            showMessage(getString(R.string.exam_doing_activity_012));
            return;
        }

        // 加载相应的用户答案到UI
        List<ExamSubmitBean> userAnswerForThisQuestion = userAnswers
                .get(currentIndex);
        // Loads the stored answers for this index into the helper.
        examHelper.bindQuestion(question, userAnswerForThisQuestion);

        CommonUtils.scrollToBottom(scrollView);

        // 显示/隐藏答案
        updateAnswerState(answerFlags[currentIndex], true);

        // 更新答案的answeredTime
        for (ExamSubmitBean answer : examHelper.getSubmitBeans()) {
            answer.setUsedTime(costTime);
        }
    }

    /**
     * The static accessors and invoke methods below give the callback classes built with this
     * activity access to its fields and steps.
     */
    public static boolean[] getAnswerFlags(ExamDoingActivity activity) {
        return activity.answerFlags;
    }

    public static AnswerSheetDialog getAnswerSheetDialog(ExamDoingActivity activity) {
        return activity.answerSheetDialog;
    }

    public static android.content.Context getContext(ExamDoingActivity activity) {
        return activity;
    }

    public static int getCostTime(ExamDoingActivity activity) {
        return activity.costTime;
    }

    public static int getCurrentIndex(ExamDoingActivity activity) {
        return activity.currentIndex;
    }

    public static ConfirmDialog getDialog(ExamDoingActivity activity) {
        return activity.dialog;
    }

    public static int getDuration(ExamDoingActivity activity) {
        return activity.duration;
    }

    public static long getExamEndTime(ExamDoingActivity activity) {
        return activity.examEndTime;
    }

    public static long getExamId(ExamDoingActivity activity) {
        return activity.examId;
    }

    public static int getExamType(ExamDoingActivity activity) {
        return activity.examType;
    }

    public static long getExpiredTime(ExamDoingActivity activity) {
        return activity.expiredTime;
    }

    public static V4_HeaderViewDark getHeaderView(ExamDoingActivity activity) {
        return activity.headerView;
    }

    public static LoadingDialog getLoadingDialog(ExamDoingActivity activity) {
        return activity.loadingDialog;
    }

    public static TextView getNextButton(ExamDoingActivity activity) {
        return activity.nextButton;
    }

    public static List<ExamPaperQuestionsVo> getPaperQuestions(ExamDoingActivity activity) {
        return activity.paperQuestions;
    }

    public static V4_LineProgressView getProgressView(ExamDoingActivity activity) {
        return activity.progressView;
    }

    public static int getQuestionCount(ExamDoingActivity activity) {
        return activity.questionCount;
    }

    public static List<ExamQuestionVo> getQuestions(ExamDoingActivity activity) {
        return activity.questions;
    }

    public static ScrollView getScrollView(ExamDoingActivity activity) {
        return activity.scrollView;
    }

    public static long getStartTime(ExamDoingActivity activity) {
        return activity.startTime;
    }

    public static long getStartedAt(ExamDoingActivity activity) {
        return activity.startedAt;
    }

    public static int getSubmitAfterExpire(ExamDoingActivity activity) {
        return activity.submitAfterExpire;
    }

    public static TextView getTimeText(ExamDoingActivity activity) {
        return activity.timeText;
    }

    public static Runnable getTimerRunnable(ExamDoingActivity activity) {
        return activity.timerRunnable;
    }

    public static List<List<ExamSubmitBean>> getUserAnswers(ExamDoingActivity activity) {
        return activity.userAnswers;
    }

    public static void invokeReleaseHelper(ExamDoingActivity activity) {
        activity.releaseHelper();
    }

    public static void invokeShowAnswerSheet(ExamDoingActivity activity) {
        activity.showAnswerSheet();
    }

    public static void invokeShowExitDialog(ExamDoingActivity activity) {
        activity.showExitDialog();
    }

    public static void invokeStartTimer(ExamDoingActivity activity) {
        activity.startTimer();
    }

    public static void invokeUpdateAnswerState(ExamDoingActivity activity, boolean isHide, boolean notifyChild) {
        activity.updateAnswerState(isHide, notifyChild);
    }

    public static boolean isRandomOption(ExamDoingActivity activity) {
        return activity.randomOption;
    }

    public static void setAnswerFlags(ExamDoingActivity activity, boolean[] value) {
        activity.answerFlags = value;
    }

    /**
     * No bounds check here; callers must keep the value between 0 and questionCount - 1 before
     * calling refreshData.
     */
    public static void setCurrentIndex(ExamDoingActivity activity, int value) {
        activity.currentIndex = value;
    }

    public static void setDialog(ExamDoingActivity activity, ConfirmDialog value) {
        activity.dialog = value;
    }

    public static void setPaperQuestions(ExamDoingActivity activity, List<ExamPaperQuestionsVo> value) {
        activity.paperQuestions = value;
    }

    /**
     * Sets the baseline that submitExam subtracts from the current time to get usedTimeSeconds.
     */
    public static void setStartTimeMillis(ExamDoingActivity activity, long value) {
        activity.startTimeMillis = value;
    }

    /** The screen stays on while the exam runs. */
    public final void initWindow() {
        keepScreenOn();
    }

    public final void hideLoading() {
        // Closes the indicator shown by showLoading in loadExamData.
        dismissProgressDialog();
    }

    public static SparseArray<UserExamCacheBean> getUserCache(ExamDoingActivity activity) {
        return activity.userExamCache;
    }

    public static boolean isForceCommit(ExamDoingActivity activity) {
        return activity.isForceCommit;
    }

    public static void invokeExitWithMessage(ExamDoingActivity activity, String message) {
        activity.showMessageAndFinish(message);
    }

    /** A submit answer without a readable result is treated as a failed submit. */
    public static void invokeHandleResult(ExamDoingActivity activity, ExamResultVo vo) {
        // A null result cancels the loading dialog, shows a failure message and enables nextButton
        // again, so the user can submit once more.
        if (vo == null) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }
            invokeShowErrorTips(activity, activity.getString(R.string.exam_doing_submit_failed));
            activity.nextButton.setEnabled(true);
            return;
        }
        activity.onSubmitSuccess(vo);
    }

    public static void invokeShowError(ExamDoingActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void invokeShowErrorTips(ExamDoingActivity activity, String message) {
        activity.showMessage(message);
    }

    /** Without a countdown the time spent is counted up instead (startTimeCheck). */
    public static void invokeStopTimeCheck(ExamDoingActivity activity) {
        activity.startTimeCheck();
    }

    public static void setCostTime(ExamDoingActivity activity, int value) {
        activity.costTime = value;
    }

    /**
     * Should equal the size of questions, since navigation and the progress label rely on it.
     */
    public static void setQuestionCount(ExamDoingActivity activity, int value) {
        activity.questionCount = value;
    }

    public static void setQuestions(ExamDoingActivity activity, List<ExamQuestionVo> value) {
        activity.questions = value;
    }

    public static void setStartedAt(ExamDoingActivity activity, long value) {
        activity.startedAt = value;
    }

    /** The answer sheet id the server opened for this attempt; answers are submitted under it. */
    public static void setExamResultId(ExamDoingActivity activity, long examResultId) {
        activity.startTime = examResultId;
    }
}
