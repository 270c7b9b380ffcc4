/*
 * Shows the result of one game quest. A header at the top of the list shows pass or fail art, up
 * to three stars, the scores and the beat count. Below it, one row per answered paper holds a grid
 * of question numbers colored by correctness. onDataReady reads the launch extras, sets up the
 * buttons and the list header, then requests either the user's own result or a given student's
 * result through ApiClient, handing each request a listener built on this activity. renderResult
 * fills the header and rebuilds the shared analysisList, either from the server's answer analysis
 * or from the list passed at launch, while loadPassData either ends loading or requests a
 * certificate. The public trigger, getter, show and call methods expose this screen's state and
 * actions to those listener objects.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.PassAnalysisVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.PassExamPagerQuestionVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.ResultPassVo;

import app.http.callbacks.ApiClient;
import app.ui.util.EventPoster;
import app.ui.util.ThemeUtils;
import app.dialog.ConfirmDialog;
import app.widget.refresh.ViewHolder;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.audio.ExamUtils;
import app.game.listener.ResultScrollListener;
import app.game.listener.ResultRequestCallback;
import app.game.listener.ResultConfirmListener;
import app.game.listener.ResultGameInfoCallback;
import app.game.listener.ResultGameItemCallback;
import app.game.listener.ResultGameItemReportCallback;
import app.game.listener.ResultLongIdCallback;
import app.game.listener.ResultSubmitCallback;
import app.game.listener.ResultCertificateCallback;
import app.game.listener.ResultOptionClickListener;
import app.game.listener.ResultTabClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏结果Activity
 * 
 */
public class GameResultActivity extends BaseActivity2 {
    @BindView(id = R.id.mTitleHeader)
    public View               titleHeader;
    @BindView(id = R.id.mTvTitle)
    public TextView           titleView;
    @BindView(id = R.id.mIvBack)
    public ImageView          backButton;
    @BindView(id = R.id.mListView)
    public ListView           listView;
    @BindView(id = R.id.mTvDiscuss)
    public ColorTextView      discussButton;
    @BindView(id = R.id.mTvRetry)
    public ColorTextView      retryButton;
    @BindView(id = R.id.mTvNext)
    public ColorTextView      nextButton;
    
    /**
     * These header views live in game_result_activity_head, which onDataReady inflates and adds as
     * the list header, so they stay null until onDataReady has run.
     */
    public View               headView,backgroundLayout;
    public ImageView          resultImage, star1Image, star2Image, star3Image;
    public TextView           scoreView, beatView, bestScoreView, thisCorrectView, bestCorrectView;
    
    public View               answerTipsLayout;
    
    public PassAnalysisAdapter adapter;                                                             // 解析列表适配器
    public List<PassAnalysisVo> passAnalysisList;                                                   // 解析数据(从外部传入)
    public List<PassAnalysisVo> analysisList;                                                       // 解析数据
    
    public ResultPassVo       resultPassVo;                                                         // 过关信息
    
    public String             gameId;                                                               // 游戏Id
    public String             questId;
    public String             gameInstId;
    public String             questInstId;
    public String             taskItemId;
    /**
     * Defaults to true, and startResultActivityFrom always passes true; inside a task, false hides
     * the retry button.
     */
    public boolean            canFinishTaskItem = true;
    
    /**
     * Read only from the launch extra, false when absent; it gates the back-press confirm dialog,
     * the certificate request in loadPassData and the map jump on retry.
     */
    public boolean            isFromGaming;
    
    /**
     * A non-empty studentUserId means another student's result is shown: next and retry are
     * hidden, the student result request is used and the beat text takes a different string.
     * startResultActivity never sets these extras, so onDataReady reads null, which
     * TextUtils.isEmpty treats as empty.
     */
    public String             studentUserId     = "";
    public String             studentTaskId     = "";
    
    /** 是否深色Title文字 */
    public boolean            titleDark;
    /** 头部高度 */
    public int                headerHeight;
    
    /**
     * 打开结果页
     */
    public static void startResultActivity(Context context, String gameId, String questId, String gameInstId, String questInstId, List<PassAnalysisVo> analysisList, String taskItemId,
            boolean canFinishTaskItem, boolean isFromGaming) {
        // The ids and the list go into a Bundle while the task fields go straight on the Intent;
        // putExtras merges the bundle in, so onDataReady reads all of them through getIntent().
        Intent intent = new Intent(context, GameResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("questId", questId);
        bundle.putString("gameInstId", gameInstId);
        bundle.putString("questInstId", questInstId);
        intent.putExtra("taskItemId", taskItemId);
        intent.putExtra("canFinishTaskItem", canFinishTaskItem);
        intent.putExtra("isFromGaming", isFromGaming);
        if (analysisList != null) {
            // The cast requires the caller's list to be a serializable implementation such as
            // ArrayList, otherwise it throws.
            bundle.putSerializable("passAnalysisVoList", (Serializable) analysisList);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 跳转到结果页
     */
    public static void startResultActivityFrom(Context context, String gameId, String questId, String gameInstId, String questInstId, List<PassAnalysisVo> passAnalysisVos, String taskItemId,
            boolean isFromGaming) {
        // Same launch with canFinishTaskItem forced to true, so inside a task the retry button is
        // shown.
        startResultActivity(context, gameId, questId, gameInstId, questInstId, passAnalysisVos, taskItemId, true, isFromGaming);
    }
    
    @Override
    public void setLayout() {
        setContentView(R.layout.game_result_activity);
    }
    
    @Override
    public void onBackPressed() {
        // A plain back happens when no result has loaded yet, when the screen was not opened from
        // play, or when there is no task item.
        if (resultPassVo == null || !isFromGaming || TextUtils.isEmpty(taskItemId)) {
            super.onBackPressed();
        } else {
            // A passed quest also leaves at once; only a failed quest inside a task opened from
            // play asks first, and the confirm action is left to ResultConfirmListener.
            if (resultPassVo.isPass()) {
                super.onBackPressed();
                return;
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.game_result_activity_001), new ResultConfirmListener(this));
            confirmDialog.setSureText(getString(R.string.game_result_activity_002));
            confirmDialog.show();
        }
    }
    
    @Override
    public void onDataReady() {
        super.onDataReady();
        gameId = getIntent().getStringExtra("gameId");
        questId = getIntent().getStringExtra("questId");
        gameInstId = getIntent().getStringExtra("gameInstId");
        questInstId = getIntent().getStringExtra("questInstId");
        taskItemId = getIntent().getStringExtra("taskItemId");
        // Missing booleans default to true for canFinishTaskItem and false for isFromGaming.
        canFinishTaskItem = getIntent().getBooleanExtra("canFinishTaskItem", true);
        isFromGaming = getIntent().getBooleanExtra("isFromGaming", false);
        studentUserId = getIntent().getStringExtra("studentUserId");
        studentTaskId = getIntent().getStringExtra("studentTaskId");
        
        final Bundle bundle = getIntent().getExtras();
        // passAnalysisList stays null unless the key is present; renderResult uses that null test
        // to decide whether to fire the extra game requests and whether a launch list exists to
        // fall back on.
        if (bundle != null && bundle.containsKey("passAnalysisVoList")) {
            passAnalysisList = new ArrayList<PassAnalysisVo>();
            @SuppressWarnings("unchecked")
            final List<PassAnalysisVo> list = (List<PassAnalysisVo>) getIntent().getSerializableExtra("passAnalysisVoList");
            if (list != null)
                passAnalysisList.addAll(list);
        }
        
        // 初始化左上角返回按钮
        backButton.setOnClickListener(this);
        
        // 查看讨论
        discussButton.setOnClickListener(this);
        
        // 再打一局
        retryButton.setOnClickListener(this);
        
        // 继续闯关
        nextButton.setOnClickListener(this);
        // Only the next button is tinted here; retry is tinted later, and only in the task case.
        ColorApplier.applyTextViewColor(nextButton, ThemeUtils.getAccentColor(), true);
        
        headView = getLayoutInflater().inflate(R.layout.game_result_activity_head, null);
        backgroundLayout=headView.findViewById(R.id.mLayoutBackground);
        resultImage = (ImageView) headView.findViewById(R.id.mIvResult);
        star1Image = (ImageView) headView.findViewById(R.id.mIvStart1);
        star2Image = (ImageView) headView.findViewById(R.id.mIvStart2);
        star3Image = (ImageView) headView.findViewById(R.id.mIvStart3);
        scoreView = (TextView) headView.findViewById(R.id.mTvScore);
        beatView = (TextView) headView.findViewById(R.id.mTvBeat);
        bestScoreView = (TextView) headView.findViewById(R.id.mTvBestScore);
        thisCorrectView = (TextView) headView.findViewById(R.id.mTvThisCorrect);
        bestCorrectView = (TextView) headView.findViewById(R.id.mTvBestCorrect);
        answerTipsLayout=headView.findViewById(R.id.mLayoutAnswerTips);
        // Added as not selectable, so the header is not treated as a clickable list item.
        listView.addHeaderView(headView, null, false);
        
        // analysisList is created once and shared with the adapter; renderResult clears and
        // refills it in place before notifying, so replacing it with a new list would leave the
        // adapter showing the old one.
        analysisList = new ArrayList<PassAnalysisVo>();
        adapter = new PassAnalysisAdapter(context, analysisList);
        listView.setAdapter(adapter);
        // onScrollChanged is the public entry that drives updateHeaderAlpha for this listener.
        listView.setOnScrollListener(new ResultScrollListener(this));
        
        // Three cases: viewing a student hides both next and retry; with no task item, next is
        // shown and retry keeps its layout state; with a task item, next is hidden and a tinted
        // retry is shown only when canFinishTaskItem.
        if (!TextUtils.isEmpty(studentUserId)) {
            nextButton.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }else if (TextUtils.isEmpty(taskItemId)) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
            if (canFinishTaskItem) {
                ColorApplier.applyTextHelperColor(retryButton, Color.WHITE, true);
                ColorApplier.applyTextColor(retryButton, ThemeUtils.getAccentColor(), true);
                ColorApplier.applyTextViewColor(retryButton, ThemeUtils.getAccentColor(), true);
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
        }
        // In this file, the only calls that dismiss loading are in loadPassData.
        showLoading();
        final ResultRequestCallback callback = new ResultRequestCallback(this);
        // The own result is looked up by questId, gameInstId and questInstId; a student's result
        // is looked up by gameId, questId and the two student ids.
        if (TextUtils.isEmpty(studentUserId)) {
            ApiClient.fetchResult(questId, gameInstId, questInstId, callback);
        } else {
            ApiClient.fetchStudentResult(gameId, questId, studentUserId, studentTaskId, callback);
        }
    }
    
    /**
     * 加载过关信息
     */
    public final void loadPassData() {
        // 直接跳转的加载中隐藏
        if (!isFromGaming) {
            // Only a screen opened from play that shows the user's own result goes on to request
            // the certificate; the two early exits just end loading.
            dismissProgressDialog();
            return;
        }
        // 查看他人结果时直接结束加载
        if (!TextUtils.isEmpty(studentUserId)) {
            dismissProgressDialog();
            return;
        }
        // Loading is not dismissed here.
        ApiClient.fetchCertificate(questInstId, questId, gameInstId, new ResultCertificateCallback(this));
    }
    
    // 渲染结果
    public final void renderResult() {
        // This runs before the null check on resultPassVo, so when a launch list was passed these
        // requests fire even if the result is missing and the screen then closes.
        if (passAnalysisList != null) {
            EventPoster.postQuestStart(gameId, questId);
            ApiClient.fetchGameInfo(gameId, new ResultGameInfoCallback(this));
            ApiClient.fetchGameItem(questId, gameInstId, gameId, new ResultGameItemCallback(this));
            ApiClient.reportGameItem(gameId, questId, taskItemId, new ResultGameItemReportCallback(this));
        }
        
        // With no result there is nothing to draw, so a message is shown and the screen finishes.
        if (resultPassVo == null) {
            showMessage(getString(R.string.game_result_activity_003));
            finish();
            return;
        }
        
        // 过关或失败
        final int starImg;
        final int grayStarImg;
        // Pass and fail each choose their own highlighted star, gray star, result picture and
        // background; a pass inside a task also requests a long id for taskItemId.
        if (resultPassVo.isPass()) {
            starImg = R.drawable.v4_pic_game2_icon_succeed_star_hl;
            grayStarImg = R.drawable.v4_pic_game2_icon_succeed_star_nor;
            resultImage.setImageResource(R.drawable.v4_pic_game2_img_succeed);
            backgroundLayout.setBackgroundResource(R.drawable.v4_pic_game2_img_succeed_bg);
            if (!TextUtils.isEmpty(taskItemId)){
                ApiClient.fetchLongId(taskItemId, new ResultLongIdCallback(this));
            }
        } else {
            starImg = R.drawable.v4_pic_game2_icon_failed_star_hl;
            grayStarImg = R.drawable.v4_pic_game2_icon_failed_star_nor;
            resultImage.setImageResource(R.drawable.v4_pic_game2_img_failed);
            backgroundLayout.setBackgroundResource(R.drawable.v4_pic_game2_img_failed_bg);
        }
        
        // 星数
        final int starNum = resultPassVo.getStarNum();
        if (starNum >= 3) {
            star1Image.setImageResource(starImg);
            star2Image.setImageResource(starImg);
            star3Image.setImageResource(starImg);
        } else if (starNum >= 2) {
            star1Image.setImageResource(starImg);
            star2Image.setImageResource(starImg);
            star3Image.setImageResource(grayStarImg);
        } else if (starNum >= 1) {
            star1Image.setImageResource(starImg);
            star2Image.setImageResource(grayStarImg);
            star3Image.setImageResource(grayStarImg);
        } else {
            star1Image.setImageResource(grayStarImg);
            star2Image.setImageResource(grayStarImg);
            star3Image.setImageResource(grayStarImg);
        }
        
        scoreView.setText(String.valueOf(resultPassVo.getCurrScore()));
        // The beat number is the same in both cases; only the string differs when a student is
        // viewed.
        if (TextUtils.isEmpty(studentUserId)) {
            beatView.setText(getString(R.string.game_result_activity_004, resultPassVo.getBeatNum()));
        } else {
            beatView.setText(getString(R.string.game_result_activity_018, resultPassVo.getBeatNum()));
        }
        bestScoreView.setText(getString(R.string.game_result_activity_005, resultPassVo.getBestScore()));
        thisCorrectView.setText(getString(R.string.game_result_activity_006, resultPassVo.getCurrCorrectNum()));
        bestCorrectView.setText(getString(R.string.game_result_activity_007, resultPassVo.getBestCorrectNum()));
        
        // Server analysis takes priority: each paper becomes one PassAnalysisVo with its name and,
        // when present, its questions flattened by ExamUtils. The adapter hides the grid of a
        // paper whose question list is null or empty. The launch list is copied in only when the
        // server list is null or empty.
        final List<PassExamPagerQuestionVo> pagerQuestionVos = resultPassVo.getAnswerAnalysisList();
        if (pagerQuestionVos != null && !pagerQuestionVos.isEmpty()) {
            analysisList.clear();
            for (int i = 0; i < pagerQuestionVos.size(); i++) {
                final PassAnalysisVo passAnalysisVo = new PassAnalysisVo();
                passAnalysisVo.setExamName(pagerQuestionVos.get(i).getExamName());
                if (pagerQuestionVos.get(i).getExamPaperQuestionsVo() != null)
                    passAnalysisVo.setExamQuestionVos(ExamUtils.flattenQuestionsInOrder(pagerQuestionVos.get(i).getExamPaperQuestionsVo()));
                analysisList.add(passAnalysisVo);
            }
        } else {
            analysisList.clear();
            if (passAnalysisList != null) {
                analysisList.addAll(passAnalysisList);
            }
        }
        adapter.notifyDataSetChanged();

        // The tips are shown only when at least one paper is listed.
        if (!analysisList.isEmpty()){
        	answerTipsLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.mIvBack:
            onBackPressed();
            break;
        case R.id.mTvDiscuss:
            GameDiscussActivity.start(this, gameId, questId);
            break;
        // Outside a task, retry posts a retry event for this game and quest; inside a task, it
        // opens the map at this quest only when the screen came from play. In every case this
        // screen then finishes.
        case R.id.mTvRetry:
            // 再打一局
            if (TextUtils.isEmpty(taskItemId)) {
                EventPoster.postRetry(gameId, questId);
            } else {
                if (isFromGaming) {
                    GameMapActivity.startWithQuest(context, gameId, questId, taskItemId);
                }
            }
            finish();
            break;
        case R.id.mTvNext:
            // 加载下一局
            loadNextQuestion();
            break;
        default:
            break;
        }
    }
    
    public final void loadNextQuestion() {
        // Shows loading and requests the quest that follows questId in gameId, with
        // ResultSubmitCallback given this activity.
        showLoading();
        ApiClient.fetchNextQuest(gameId, questId, new ResultSubmitCallback(this));
    }
    
    /**
     * 根据滚动调整头部透明度
     * 
     * @param scrollY
     */
    public final void updateHeaderAlpha(int scrollY) {
        // headerHeight is cached once it is non-zero; while the title header is still unmeasured
        // it reads 0 and is fetched again on the next call.
        if (headerHeight == 0)
            headerHeight = titleHeader.getHeight();
        final float ratio = (float) scrollY / (float) headerHeight;
        titleHeader.setAlpha(ratio);
        // Alpha follows scrollY / headerHeight. For example, with a height of 100, scrollY 40
        // gives 0.4 and keeps the light style, while scrollY 41 gives 0.41 and switches to the
        // dark back icon and dark title.
        if (ratio > 0.4f) {
            // titleDark holds the current style, so the icon and color are set only when the 0.4
            // threshold is crossed, not on every scroll event.
            if (!titleDark) {
                titleDark = true;
                backButton.setImageResource(R.drawable.v4_pic_column_icon_return);
                titleView.setTextColor(ContextCompat.getColor(this, R.color.v4_text_111111));
            }
        } else {
            if (titleDark) {
                titleDark = false;
                backButton.setImageResource(R.drawable.v4_pic_theme_icon_return);
                titleView.setTextColor(ContextCompat.getColor(this, R.color.v4_sup_ffffff));
            }
        }
    }
    
    /**
     * 解析适配器
     * 
     */
    public class PassAnalysisAdapter extends SimpleListAdapter<PassAnalysisVo> {
        // Owning screen, for the listeners created by this adapter
        public final GameResultActivity activity = GameResultActivity.this;

        
        /**
         * One row per PassAnalysisVo, inflated from game_result_activity_item.
         */
        public PassAnalysisAdapter(Context context, List<PassAnalysisVo> list) {
            super(context, list, R.layout.game_result_activity_item);
        }
        
        @Override
        public void convert(ViewHolder holder, final PassAnalysisVo item, int position) {
            
            // The divider shows only above the first row.
            holder.setVisible(R.id.mViewDividerAtFirst, position == 0);
            
            holder.setText2(R.id.mTvTitle, item.getExamName());
            // Each bind builds a new QuestionAdapter for the row's grid, and the row click hands
            // that question list to ResultOptionClickListener.
            final GridView view = (GridView) holder.findView(R.id.mGridView);
            final List<ExamQuestionVo> list = item.getExamQuestionVos();
            if (list == null || list.isEmpty()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setAdapter(new QuestionAdapter(GameResultActivity.this.context, list));
                holder.getItemView().setOnClickListener(new ResultOptionClickListener(this, list));
            }
        }
    }
    
    /**
     * Opens the analysis screen at position only after three gates pass: a result exists, the
     * result allows showing answers, and at least one star was earned. Each failed gate shows its
     * own message.
     */
    public final void openAnalysis(List<ExamQuestionVo> analysisList, int position) {
        if (resultPassVo == null) {
            showMessage(getString(R.string.game_result_activity_003));
            return;
        }
        if (!resultPassVo.isShowAnswer()) {
            showMessage(getString(R.string.game_result_activity_009));
            return;
        }
        if (resultPassVo.getStarNum() < 1) {
            showMessage(getString(R.string.game_result_activity_010));
            return;
        }
        GameResultAnalysisActivity.startAnalysisActivity(this, position, analysisList);
    }
    
    public class QuestionAdapter extends SimpleListAdapter<ExamQuestionVo> {
        // Owning screen, for the listeners created by this adapter
        public final GameResultActivity activity = GameResultActivity.this;

        
        public QuestionAdapter(Context context, List<ExamQuestionVo> list) {
            // One cell per question, inflated from pass_result_activity_item_item.
            super(context, list, R.layout.pass_result_activity_item_item);
        }
        
        @Override
        public void convert(ViewHolder holder, ExamQuestionVo item, int position) {
            final ColorTextView textView = (ColorTextView) holder.findView(R.id.mTvItem);
            // Labels are 1-based: position 0 shows "1".
            textView.setText(position + 1 + "");
            // With a zero score, color comes from ExamUtils.checkCorrectness: -1 (unanswered) is
            // gray, 0 (wrong) is red and 1 is green.
            if (item.getUserScore() == 0) {
                int code = ExamUtils.checkCorrectness(item);
                if (code == -1) {
                    // 判断时没有答案，表示未做
                    ColorApplier.applyTextViewColor(textView, ContextCompat.getColor(GameResultActivity.this.context, R.color.v4_sup_bdc3d3), true);
                } else if (code == 0) {
                    // 判断时有答案错误，表示做错
                    ColorApplier.applyTextViewColor(textView, ContextCompat.getColor(GameResultActivity.this.context, R.color.v4_sup_fb4e4e), true);
                } else if (code == 1) {
                    // 正确
                    ColorApplier.applyTextViewColor(textView, ContextCompat.getColor(GameResultActivity.this.context, R.color.v4_sup_25c97c), true);
                }
            } else if ("4,5".contains(String.valueOf(item.getQuestionTypeId()))){
                // Scored questions whose type id text appears in "4,5", such as 4 or 5, are gray
                // whatever their score.
                ColorApplier.applyTextViewColor(textView,ContextCompat.getColor(GameResultActivity.this.context, R.color.v4_sup_bdc3d3), true);
			} else {
                // Other scored questions are green only at full marks: with a score of 5,
                // userScore 5 is green and userScore 3 is red.
                final boolean isCorrect = item.getUserScore() == item.getScore();
                if (isCorrect) {
                    ColorApplier.applyTextViewColor(textView, ContextCompat.getColor(GameResultActivity.this.context, R.color.v4_sup_25c97c), true);
                } else {
                    ColorApplier.applyTextViewColor(textView,ContextCompat.getColor(GameResultActivity.this.context, R.color.v4_sup_fb4e4e), true);
                }
            }
            // The tap hands this adapter and the 0-based position to ResultTabClickListener.
            holder.getItemView().setOnClickListener(new ResultTabClickListener(this, position));
        }
    }

    /**
     * Public entry to renderResult.
     */
    public final void triggerRenderResult() {
        renderResult();
    }

    /**
     * Public entry to loadPassData.
     */
    public final void triggerLoadPassData() {
        loadPassData();
    }

    /**
     * The list scrolled: the title bar follows the header.
     */
    public final void onScrollChanged(int scrollY) {
        updateHeaderAlpha(scrollY);
    }

    /**
     * Read access to the launch ids for objects that hold this activity.
     */
    public final String getTaskItemId() {
        return taskItemId;
    }

    public final String getQuestId() {
        return questId;
    }

    public final String getQuestInstId() {
        return questInstId;
    }

    public final String getGameInstId() {
        return gameInstId;
    }

    /**
     * Returns this activity itself.
     */
    public final GameResultActivity getActivityContext() {
        return this;
    }

    /**
     * Each of these static helpers only forwards msg to owner.showMessage; they differ in name
     * alone.
     */
    public static void showWarning(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showNotice(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showFailure(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showCaution(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showTip(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showMessageBox(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showReminder(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showNotification(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showAlert(GameResultActivity owner, String msg) {
        owner.showMessage(msg);
    }

    /**
     * Forwards to openAnalysis, so its three gates still apply.
     */
    public static void callOpenAnalysis(GameResultActivity owner, List<ExamQuestionVo> questions, int position) {
        owner.openAnalysis(questions, position);
    }
}
