/*
 * Runs one game stage as a pager of course pages, one for each round content entry in the
 * StartPassVo from the launch intent. Previous and next buttons move through the pages, and moving
 * forward needs the current page to report its course as read. Exam pages (content type other than
 * 1) must have their answers checked and submitted first. Submission goes through ApiClient with
 * GamingItemCallback; gradeAnswers marks the answers, scores them and saves the result with
 * GamingPassCallback. On the last page finishIfLastPage opens GameResultActivity with the
 * collected analysisList, and the static access methods let listener and callback classes drive
 * these steps.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.PassAnalysisVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.PassPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.SavePassResultVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.StartPassInfoVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.StartPassVo;
import com.sylefen.saas_reconfiguration.modules.study_game.view.NoSwipeViewPager;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.ui.util.LocalDbHelper;
import app.http.callbacks.ApiClient;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.audio.QuestionListView;
import app.audio.ExamUtils;
import model.bean.CodeBean;
import app.game.listener.GamingServiceConnection;
import app.game.listener.GamingConfirmListener;
import app.game.listener.GamingExitListener;
import app.game.listener.GamingItemCallback;
import app.game.listener.GamingPassCallback;
import app.study.dialog.GamingStopDialog;
import app.course.info.CourseInfoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闯关化界面
 */
public class GamingActivity extends BaseActivity2 {
    @BindView(id = R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(id = R.id.mIvExit)
    public ImageView mIvExit;
    @BindView(id = R.id.mViewPager)
    public NoSwipeViewPager mViewPager;
    @BindView(id = R.id.mTvPrevious)
    public TextView mTvPrevious;
    @BindView(id = R.id.mTvPageNo)
    public TextView mTvPageNo;
    @BindView(id = R.id.mTvNext)
    public TextView mTvNext;

    public FragmentListAdapter mPagerAdapter;
    /**
     * Backs mPagerAdapter and holds one CourseInfoFragment per entry of passInfos, in the same
     * order, so a pager index is also an index into passInfos.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public List<StartPassInfoVo> passInfos = new ArrayList<StartPassInfoVo>();
    /**
     * Stays false until initPages has built at least one page; onClick ignores every button until
     * then.
     */
    public boolean pageReady = false;
    public String gameId;
    public String questId;
    public String gameInstId;
    public String questInstId;
    public String taskItemId;
    public StartPassVo startPassVo;
    public List<ExamQuestionVo> examQuestions;
    public List<ExamPaperQuestionsVo> paperQuestions;
    /**
     * Filled only outside this class's own methods, through getAnalysisList, and handed whole to
     * GameResultActivity when the stage ends.
     */
    public List<PassAnalysisVo> analysisList = new ArrayList<PassAnalysisVo>();
    public PassPaperQuestionsVo passPaper;
    /**
     * No method of this class puts keys into the map; it is reached through getPageFinishedMap.
     * submitPageOrAdvance only checks whether the current index is present.
     */
    public Map<Integer, Boolean> isPageFinished = new HashMap<Integer, Boolean>();// 记录每页是否已提交

    /**
     * Created anew on each submitAnswers call; onDestroy and finishIfLastPage cancel whichever one
     * was created last.
     */
    public LoadingDialog loadingDialog;
    public ServiceConnection serviceConnection;
    public DownloadService.DownloadBinder downloadBinder;

    /**
     * These static pass-throughs forward to instance members, and the list and map getters return
     * the activity's live fields rather than copies.
     */
    public static void accessSubmitLastPage(GamingActivity activity) {
        activity.submitLastPage();
    }

    public static List getFragments(GamingActivity activity) {
        return activity.fragments;
    }

    public static void accessGoToNextPage(GamingActivity activity) {
        activity.goToNextPage();
    }

    public static void accessRefreshPageIndicator(GamingActivity activity) {
        activity.refreshPageIndicator();
    }

    public static List getExamQuestions(GamingActivity activity) {
        return activity.examQuestions;
    }

    public static LoadingDialog getLoadingDialog(GamingActivity activity) {
        return activity.loadingDialog;
    }

    public static List getAnalysisList(GamingActivity activity) {
        return activity.analysisList;
    }

    public static boolean accessFinishIfLastPage(GamingActivity activity) {
        return activity.finishIfLastPage();
    }

    public static NoSwipeViewPager getViewPager(GamingActivity activity) {
        return activity.mViewPager;
    }

    public static Map getPageFinishedMap(GamingActivity activity) {
        return activity.isPageFinished;
    }

    public static void accessShowMessage(GamingActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Shows the message exactly as accessShowMessage does.
     */
    public static void accessShowHint(GamingActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void accessGradeAnswers(GamingActivity activity, List examQuestions, List submitBeans) {
        activity.gradeAnswers(examQuestions, submitBeans);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.gaming_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The event bus is registered here so that onEventMainThread can receive CodeBean events.
        registerEventBus();

        gameId = getIntent().getStringExtra("gameId");
        questId = getIntent().getStringExtra("questId");
        gameInstId = getIntent().getStringExtra("gameInstId");
        questInstId = getIntent().getStringExtra("questInstId");
        taskItemId = getIntent().getStringExtra("taskItemId");
        startPassVo = (StartPassVo) getIntent().getSerializableExtra("startPassVo");
        String gameName = getIntent().getStringExtra("gameName");

        // Without StartPassVo there is nothing to build pages from, so the activity closes before
        // any view or service setup.
        if (startPassVo == null) {
            showMessage(getString(R.string.gaming_activity_001));
            finish();
            return;
        }

        // The instance ids from StartPassVo replace any read from the intent, so the result and
        // save calls use the values from the stage's start response.
        gameInstId = startPassVo.getGameInstId();
        questInstId = startPassVo.getQuestInstId();
        mTvTitle.setText(gameName);

        mIvExit.setOnClickListener(this);
        mTvPrevious.setOnClickListener(this);
        mTvNext.setOnClickListener(this);

        mPagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);

        // The connection is kept in a field so that onDestroy can unbind the same object.
        serviceConnection = new GamingServiceConnection(this);

        Intent downloadIntent = new Intent(this, DownloadService.class);
        bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // TextUtils.isEmpty is true for both null and an empty id, so a local game record is saved
        // only when no task item was passed in.
        if (TextUtils.isEmpty(taskItemId)) {
            LocalDbHelper.saveGameRecord(gameId, questId);
        }

        passInfos = startPassVo.getRoundMinContentLs();

        initPages();
    }

    /**
     * Only these five extras are written; onDataReady reads gameInstId and questInstId from
     * startPassVo in the end.
     */
    public static void start(Context ctx, String gameId, String questId, String gameName, StartPassVo startPassVo,
            String taskItemId) {
        Intent toGamingActivity = new Intent(ctx, GamingActivity.class);
        toGamingActivity.putExtra("gameId", gameId);
        toGamingActivity.putExtra("questId", questId);
        toGamingActivity.putExtra("gameName", gameName);
        toGamingActivity.putExtra("startPassVo", startPassVo);
        toGamingActivity.putExtra("taskItemId", taskItemId);
        ctx.startActivity(toGamingActivity);
    }

    /**
     * Each fragment gets its own pass info plus the quest instance id as arguments. An empty or
     * null content list shows a message and finishes without marking the page ready.
     */
    public final void initPages() {
        if (!CommonUtils.isCollectionEmpty(passInfos)) {
            for (StartPassInfoVo passInfo : passInfos) {
                CourseInfoFragment coursefragment = new CourseInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("passInfo", passInfo);
                bundle.putString("questInstId", startPassVo.getQuestInstId());
                coursefragment.setArguments(bundle);
                fragments.add(coursefragment);
            }
            mPagerAdapter.notifyDataSetChanged();
            int pageCount = fragments.size();
            mViewPager.setCurrentItem(0);
            // The offscreen limit is set to the page count, so the pager keeps every page's
            // fragment alive at once instead of recreating them while paging.
            mViewPager.setOffscreenPageLimit(pageCount);
            refreshPageIndicator();
            pageReady = true;
        } else {
            showMessage(getString(R.string.gaming_activity_005));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are dropped until pages exist and while CommonUtils reports a repeated click, so
        // double taps cannot trigger two submissions.
        if (!pageReady) {
            return;
        }

        if (CommonUtils.isRepeatClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mTvPrevious:
                goToPreviousPage();
                break;
            case R.id.mTvNext:
                int currentPage = mViewPager.getCurrentItem();// 当前页数
                // Next is refused until the current page reports its course as read. On the last
                // index a confirm dialog asks first; otherwise the page is submitted or skipped
                // through submitPageOrAdvance.
                boolean isCouseRead = ((CourseInfoFragment) mPagerAdapter.getItem(currentPage)).isCourseRead();
                if (isCouseRead) {
                    if (currentPage == passInfos.size() - 1) {
                        new ConfirmDialog(context, getString(R.string.gaming_activity_002),
                                new GamingConfirmListener(this)).show();
                    } else {
                        submitPageOrAdvance();
                    }
                } else {
                    showMessage(getString(R.string.gaming_activity_008));
                }
                break;
            case R.id.mIvExit:
                showExitDialog();
                break;
        }
    }

    /**
     * Shows the page as a one-based number over the total. For example, with 3 pages at index 0
     * the text is "1/3" and previous is disabled; at index 2 it reads "3/3", and next switches to
     * the other label.
     */
    public final void refreshPageIndicator() {
        int pageCount = passInfos.size();
        int currentPage = mViewPager.getCurrentItem() + 1;
        mTvPageNo.setText(currentPage + "/" + pageCount);
        mTvPrevious.setEnabled(currentPage > 1);
        mTvNext.setText(getString(currentPage < pageCount ? R.string.gaming_activity_003 : R.string.gaming_activity_004));
    }

    /**
     * Both the exit icon and the back button open this dialog, passing taskItemId along with an
     * exit listener.
     */
    public void showExitDialog() {
        new GamingStopDialog(this, taskItemId, new GamingExitListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Stops and releases the page being left, then reports study time on the page being entered.
     * Callers must not be on index 0, and the previous button is disabled there by
     * refreshPageIndicator.
     */
    public final void goToPreviousPage() {
        int currentPage = mViewPager.getCurrentItem();// 当前页数
        CourseInfoFragment currentFg = (CourseInfoFragment) mPagerAdapter.getItem(currentPage);
        currentFg.pauseStudy();
        currentFg.releaseData();
        int nextPage = currentPage - 1;
        mViewPager.setCurrentItem(nextPage);
        CourseInfoFragment nextFg = (CourseInfoFragment) mPagerAdapter.getItem(nextPage);
        nextFg.reportStudyTime();
        refreshPageIndicator();
    }

    /**
     * Same hand-over as goToPreviousPage in the forward direction; it expects a next index to
     * exist, which onClick ensures by routing the last index to the confirm dialog instead.
     */
    public final void goToNextPage() {
        int currentPage = mViewPager.getCurrentItem();// 当前页数
        CourseInfoFragment currentFg = (CourseInfoFragment) mPagerAdapter.getItem(currentPage);
        currentFg.releaseData();
        currentFg.pauseStudy();
        int nextPage = currentPage + 1;
        CourseInfoFragment nextFg = (CourseInfoFragment) mPagerAdapter.getItem(nextPage);
        nextFg.reportStudyTime();
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        refreshPageIndicator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if the connection was made; an early finish for a missing StartPassVo
        // leaves it null.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * 接收EventBus主线程事件，当前页内容类型不为1时转发
     */
    public void onEventMainThread(final CodeBean codeBean) {
        int position = mViewPager.getCurrentItem();
        if (passInfos != null) {
            // The index is bounds-checked against passInfos, and the event value is forwarded only
            // while an exam page is showing.
            if (position >= 0 && position < passInfos.size()) {
                if (passInfos.get(position).getContentType() != 1) {
                    EventPoster.postEvent(codeBean.getValue());
                }
            }
        }
    }

    /**
     * 最后一页：暂停当前页，考试页提交答案，否则直接结束闯关
     */
    public final void submitLastPage() {
        int currentPage = mViewPager.getCurrentItem();
        CourseInfoFragment currentFg = (CourseInfoFragment) mPagerAdapter.getItem(currentPage);
        currentFg.pauseStudy();
        currentFg.releaseData();
        // Exam pages copy the fragment's paper, questions and pass paper into fields, because
        // gradeAnswers and submitAnswers read them from there later.
        if (passInfos.get(currentPage).getContentType() != 1) {
            paperQuestions = currentFg.paperQuestions;
            examQuestions = currentFg.examQuestions;
            passPaper = currentFg.passPaper;
            QuestionListView fragmentExamView = currentFg.getExamView();

            // With no questions or no exam view the method returns silently, leaving the stage
            // open with the page already paused.
            if (CommonUtils.isCollectionEmpty(examQuestions)) {
                return;
            }
            if (fragmentExamView == null) {
                return;
            }

            // Answers are submitted only when the fragment's own answer check passes.
            if (currentFg.checkExamAnswers()) {
                submitAnswers(fragmentExamView.getSubmitBeans());
            }
        } else {
            finishIfLastPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPagerAdapter != null && mViewPager != null) {
            CourseInfoFragment currentFg = (CourseInfoFragment) mPagerAdapter.getItem(mViewPager.getCurrentItem());
            if (currentFg != null)
                currentFg.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public final boolean finishIfLastPage() {
        // Acts only when the pager is on the last index; otherwise it does nothing and returns
        // false.
        if (passInfos.size() - 1 == mViewPager.getCurrentItem()) {
            CourseInfoFragment currentFg =
                    (CourseInfoFragment) mPagerAdapter.getItem(mViewPager.getCurrentItem());
            currentFg.pauseStudy();
            currentFg.releaseData();
            if (loadingDialog != null)
                loadingDialog.cancel();
            // Passes the collected analysisList and the instance ids to the result screen, and the
            // true argument goes along with them.
            GameResultActivity.startResultActivityFrom(context, gameId, questId, gameInstId, questInstId, analysisList,
                    taskItemId, true);
            finish();
            return true;
        }
        return false;
    }

    public final void submitAnswers(List<ExamSubmitBean> submitBeans) {
        loadingDialog = new LoadingDialog(context, getString(R.string.gaming_activity_006));
        // The dialog cannot be dismissed by the user, so it stays up until the callback path or
        // finishIfLastPage cancels it.
        loadingDialog.setCancelableFlag(false);
        loadingDialog.show();

        long contentId;
        // The content id arrives as a string; any parse failure, such as a null or non-numeric id,
        // sends 0 instead of aborting the submission.
        try {
            contentId = Long.parseLong(passInfos.get(mViewPager.getCurrentItem()).getContentId());
        } catch (Exception e) {
            e.printStackTrace();
            contentId = 0L;
        }
        // The exam result id comes from ExamUtils applied to the paper questions copied from the
        // current fragment.
        ApiClient.submitExamAnswers(ExamUtils.firstExamResultId(paperQuestions), contentId, submitBeans,
                new GamingItemCallback(this, submitBeans));
    }

    /**
     * Walks the questions by index and expects submitBeans in the same order with at least as many
     * entries. It marks the user's picks on the question objects, then scores them and saves the
     * result.
     */
    public final void gradeAnswers(List<ExamQuestionVo> examQuestions, List<ExamSubmitBean> submitBeans) {
        for (int i = 0; i < examQuestions.size(); i++) {
            // 按题型进行分类
            switch (submitBeans.get(i).getQuestionTypeId()) {
                // Types 1 and 3 use only the first user answer. An option whose id equals that
                // parsed answer gets the answer text as its result; for example, answer 42 marks
                // the option with id 42 with "42".
                case 1:
                case 3:
                    List<ExamQuestionOptionVo> singleChoice = examQuestions.get(i).getExamQuestionOptionVos();
                    int numSingle = singleChoice.size();
                    for (int j = 0; j < numSingle; j++) {
                        if (singleChoice.get(j).getId() == Long
                                .parseLong(submitBeans.get(i).getUserAnswer().iterator().next().toString())) {
                            singleChoice.get(j).setResult(submitBeans.get(i).getUserAnswer().iterator().next().toString());
                        }
                    }
                    break;
                case 2:
                case 7:
                    // Types 2 and 7 compare each option with every user answer, so every chosen
                    // option is marked and an option can match at most once per answer.
                    List<ExamQuestionOptionVo> multiChoice = examQuestions.get(i).getExamQuestionOptionVos();
                    int numMulti = multiChoice.size();
                    for (int j = 0; j < numMulti; j++) {
                        for (Long answer : submitBeans.get(i).getUserAnswer()) {
                            if (multiChoice.get(j).getId() == answer.longValue()) {
                                multiChoice.get(j).setResult(answer.toString());
                            }
                        }
                    }
                    break;
                // Types 4, 5 and 6 record the bean's problem result on the question itself rather
                // than on its options.
                case 4:
                case 5:
                case 6:
                    examQuestions.get(i).setResult(submitBeans.get(i).getProbResult());
                    break;
                default:
                    break;
            }
        }

        // calculateScore writes into this two-slot array: the score into slot 0, and a count into
        // slot 1 that is saved as the correct-answer number.
        int[] numOfScore = new int[2];
        ExamUtils.calculateScore(submitBeans, examQuestions, passPaper.getQuestExamInfo().getTotalScore(), numOfScore);
        int score = numOfScore[0];
        int finishNum = numOfScore[1];

        SavePassResultVo savePassResultVo = new SavePassResultVo();
        // The quest field is filled with the quest instance id, not questId.
        savePassResultVo.setQuestId(questInstId);
        savePassResultVo.setExamResultId(ExamUtils.firstExamResultId(paperQuestions));
        savePassResultVo.setQuestContentInstId(passPaper.getQuestContentInstId());
        savePassResultVo.setCurrScore(score);
        savePassResultVo.setCurrCorrectNum(finishNum);
        PassAnalysisVo passAnalysisVo = new PassAnalysisVo();
        passAnalysisVo.setExamQuestionVos(examQuestions);
        passAnalysisVo.setExamName(passPaper.getQuestExamInfo().getExamName());

        saveResult(savePassResultVo, passAnalysisVo);
    }

    /**
     * Handles next on every page but the last. Non-exam pages advance at once; exam pages advance
     * without resubmitting if their index is in isPageFinished, and otherwise submit once their
     * answers pass the fragment's check.
     */
    public final void submitPageOrAdvance() {
        int currentPage = mViewPager.getCurrentItem();// 当前页数
        CourseInfoFragment currentFg = (CourseInfoFragment) mPagerAdapter.getItem(currentPage);
        // 判断是否是考试
        if (passInfos.get(currentPage).getContentType() != 1) {
            paperQuestions = currentFg.paperQuestions;
            examQuestions = currentFg.examQuestions;
            passPaper = currentFg.passPaper;
            QuestionListView fragmentExamView = currentFg.getExamView();

            // As in submitLastPage, an exam page with no questions or no view keeps the user on
            // the page with no message.
            if (CommonUtils.isCollectionEmpty(examQuestions)) {
                return;
            }
            if (fragmentExamView == null) {
                return;
            }

            if (isPageFinished.containsKey(currentPage)) {
                goToNextPage();
                return;
            }

            if (!currentFg.checkExamAnswers()) {
                return;
            }
            submitAnswers(fragmentExamView.getSubmitBeans());
        } else {
            goToNextPage();
        }
    }

    public final void saveResult(final SavePassResultVo savePassResultVo, PassAnalysisVo passAnalysisVo) {
        ApiClient.saveExamResult(savePassResultVo, new GamingPassCallback(this, passAnalysisVo));
    }

    /**
     * Also returns true when no adapter has been set, treating a stage that never got pages as
     * being at its end.
     */
    public final boolean isLastQuestion() {
        return mPagerAdapter == null || mViewPager.getCurrentItem() >= mPagerAdapter.getCount() - 1;
    }

    public final NoSwipeViewPager getViewPager() {
        return mViewPager;
    }

    public final void goToNextItem() {
        goToNextPage();
    }

    public final void refreshProgress() {
        refreshPageIndicator();
    }

    public final void exitGaming() {
        finish();
    }

    /**
     * Both static helpers only show the message; neither closes the activity.
     */
    public static void showPassError(GamingActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showError(GamingActivity owner, String msg) {
        owner.showMessage(msg);
    }
}
