/*
 * Runs a one-question-at-a-time exam screen. initData calls readIntentExtras to read the exam id,
 * evaluation id, type and source; onDataReady then sets the header, progress colours, option list
 * and text watcher, and requests the paper through ApiClient with a ZdExamSubmitCallback.
 * showQuestion(currentIndex) shows one question: by question type it picks an option list, a
 * free-text box, or a flow of characters and blank inputs, and by media type it shows an image, a
 * video preview or an AudioPlayer2. validateAnswer checks the shown question and stores
 * fill-in-the-blank answers in the answers array; moving forward and submitting both need it to
 * pass and a network connection. Leaving goes through a ConfirmDialog, and
 * navigateToResultAndFinish opens NotExamResultActivity, releases audio and finishes.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.MyFlowLayout;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;

import app.http.callbacks.ApiClient;
import app.ui.util.EventPoster;
import app.ui.util.ImageLoader;
import app.ui.util.NetworkUtils2;
import app.dialog.ConfirmDialog;
import app.util.MessageUtils;
import app.base.BaseActivity2;
import app.shared.core.modules.exam.adapter.ExamOptionAdapter;
import app.audio.ExamUtils;
import app.audio.AudioPlayer2;
import app.audio.ProgressSeekListener;
import app.study.evaluation.listener.ExamDoingHandler;
import app.study.evaluation.listener.ZdExamAnswerWatcher;
import app.study.evaluation.listener.ZdExamBackListener;
import app.study.evaluation.listener.ZdExamFinishCallback;
import app.study.evaluation.listener.ZdExamImageClickListener;
import app.study.evaluation.listener.ZdExamLoadCallback;
import app.study.evaluation.listener.ZdExamOptionClickListener;
import app.study.evaluation.listener.ZdExamSubmitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZdExamDoingActivity extends BaseActivity2 {

    /**
     * 返回键改为弹出退出确认
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event is consumed so the system never finishes the activity directly. Only
        // the first ACTION_DOWN opens the dialog, so the matching ACTION_UP and key repeats do not
        // stack extra dialogs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
                showExitConfirm();

            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @BindView(id = R.id.normal_head)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.btn_previous, click = true)
    public TextView previousButton;
    @BindView(id = R.id.btn_next, click = true)
    public TextView nextButton;
    @BindView(id = R.id.tv_progress, click = true)
    public TextView progressText;
    @BindView(id = R.id.mV4_LineProgressView)
    public V4_LineProgressView progressView;
    @BindView(id = R.id.start_exam_title)
    public TextView titleText;
    //问题的类型
    @BindView(id = R.id.start_exam_type)
    public TextView typeText;

    @BindView(id = R.id.et_question_answer)
    public EditText answerEdit;
    @BindView(id = R.id.lv_options)
    public ListView optionListView;
    @BindView(id = R.id.ll_check_answer)
    public LinearLayout checkAnswerLayout;

    //音频文件
    @BindView(id = R.id.ll_voice_course)
    public LinearLayout voiceCourseLayout;
    @BindView(id = R.id.voice_course_play, click = true)
    public ImageView voicePlayButton;
    @BindView(id = R.id.voice_seekbar)
    public SeekBar voiceSeekBar;
    @BindView(id = R.id.course_has_play_tv)
    public TextView courseHasPlayText;
    @BindView(id = R.id.course_all_play_tv)
    public TextView courseAllPlayText;
    /*填空题*/
    //填空题布局
    @BindView(id = R.id.fill_blank_layout)
    public MyFlowLayout fillBlankLayout;

    /**
     * Null until a question with media type "5" is shown. showQuestion creates a new instance for
     * each such question and releases the previous one first.
     */
    public AudioPlayer2 voicePlayer;

    //视频播放界面
    @BindView(id = R.id.image_content)
    public ImageView imageContent;
    @BindView(id = R.id.btn_video_play)
    public ImageView videoPlayButton;

    /**
     * Reused across questions; showQuestion rebinds it with the current question's options and any
     * saved selection.
     */
    public ExamOptionAdapter optionAdapter;
    //考试试卷
    public List<ExamQuestionVo> questions;
    public ExamQuestionVo currentQuestion;
    public String audioUrl;
    public long examId;
    public int duration;
    public int examType;
    public long evaluationId;
    public int fromWhere;
    public List<ExamPaperQuestionsVo> paperQuestions;
    //填空的全部输入框
    public List<EditText> blankEdits = new ArrayList<>();
    //答案键
    public ExamSubmitBean[] answers;
    //已使用时间
    public long startTime = 0L;
    public long usedSeconds = 0L;
    public int unusedCounter = 0;
    /**
     * Passed to the ExamSubmitBean constructor when validateAnswer creates a new fill-in-the-blank
     * entry.
     */
    public int submitType = 0;

    /**
     * Index of the displayed question. Previous, next and validation all read this field, so it
     * must be updated before showQuestion is called.
     */
    public int currentIndex = 0;
    public int totalCount = 0;

    /**
     * These static accessors give listener, handler and callback classes, which are built with
     * this activity, access to its fields and actions.
     */
    public static V4_LineProgressView progressViewOf(ZdExamDoingActivity activity) {
        return activity.progressView;
    }

    public static int examTypeOf(ZdExamDoingActivity activity) {
        return activity.examType;
    }

    public static void navigateToResult(ZdExamDoingActivity activity) {
        activity.navigateToResultAndFinish();
    }

    public static void confirmExit(ZdExamDoingActivity activity) {
        activity.showExitConfirm();
    }

    public static Context contextOf(ZdExamDoingActivity activity) {
        return activity.context;
    }

    public static void releaseVoicePlayer(ZdExamDoingActivity activity) {
        activity.releaseVoicePlayerSafely();
    }

    public static ListView optionListOf(ZdExamDoingActivity activity) {
        return activity.optionListView;
    }

    public static Context contextOfHost(ZdExamDoingActivity activity) {
        return activity.context;
    }

    public static void showMessageFrom(ZdExamDoingActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showMessageFor(ZdExamDoingActivity activity, String message) {
        activity.showMessage(message);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        setupHeaderTitle();
        setupProgressColors();
        // Order matters: the header and progress view must be set up, and the adapter and
        // listeners attached, before loadExamPaper starts the request whose callback fills the
        // screen.
        initView();
        loadExamPaper();
    }

    @Override
    public void initData() {
        super.initData();
        // Runs from initData, so examId, examType and the other extras are already set when
        // onDataReady builds the title and requests the paper.
        readIntentExtras();
    }

    public void initView() {
        optionAdapter = new ExamOptionAdapter(context);
        optionListView.setAdapter(optionAdapter);
        // The click listener and text watcher receive this activity so they can reach
        // currentIndex, answers and the views through the public fields and static accessors.
        optionListView.setOnItemClickListener(new ZdExamOptionClickListener(this));
        answerEdit.addTextChangedListener(new ZdExamAnswerWatcher(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_exam_doing_zd);
    }

    /**
     * A handler bound to this activity, created when the instance is constructed.
     */
    public Handler mHandler = new ExamDoingHandler(this);

    /**
     * Reads currentIndex, not a parameter. Example with totalCount 5: index 0 hides both buttons;
     * index 2 shows only previous; index 4 shows previous and a relabelled next. With a single
     * question, index 0 is also the last, so both buttons are shown.
     */
    public void updateNavigationButtons() {
        if (currentIndex == 0 && totalCount > 1) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            if (currentIndex == totalCount - 1) {
                nextButton.setText(context.getResources().getString(R.string.zd_exam_doing_activity_010));
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
            }
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    public final void loadExamPaper() {
        // Shows a loading indicator and then requests the paper for examId; a ZdExamSubmitCallback
        // receives the response.
        MessageUtils.showLoading(this);
        ApiClient.getExamPaper(this.examId, 1, new ZdExamSubmitCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Going back does not require an answer. For fill-in-the-blank questions, any
            // non-empty blank triggers validateAnswer first, which saves the blanks into answers
            // so restoreBlankAnswers can refill them when the user returns. All-empty blanks are
            // skipped, so no "empty answer" message appears.
            case R.id.btn_previous:
                checkAnswerLayout.setVisibility(View.GONE);
                if (currentIndex <= 0) {
                    showMessage(context.getResources().getString(R.string.zd_exam_doing_activity_002));
                } else {
                    if (currentQuestion != null && currentQuestion.getQuestionTypeId() == 6) {
                        for (EditText blankEdit : blankEdits) {
                            if (!TextUtils.isEmpty(blankEdit.getText().toString())) {
                                validateAnswer(currentIndex);
                                break;
                            }
                        }
                    }
                    currentIndex--;
                    showQuestion(currentIndex);
                }
                break;
            case R.id.btn_next:
                // The next button submits the whole exam rather than advancing;
                // updateNavigationButtons shows it only on the last question.
                submitExam();
                break;
            case R.id.voice_course_play:
                // ready doubles as a "source must be reloaded" flag. showQuestion sets it to true
                // when it releases the previous player, so the next tap calls loadSource with
                // audioUrl. Pausing clears it, so the following tap resumes with play().
                if (voicePlayer.isPlaying()) {
                    //设置未准备
                    voicePlayer.ready = false;
                    //设置按钮播放图片
                    voicePlayButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
                    //暂停播放
                    voicePlayer.pause();
                } else {
                    voicePlayButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
                    //如果处于准备阶段，需要重新设置资源
                    if (voicePlayer.ready) {
                        //标示为未准备
                        voicePlayer.ready = false;
                        //重新设置资源
                        voicePlayer.loadSource(audioUrl);
                    } else {
                        //否则直接播放
                        voicePlayer.play();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Here the player is released only while it is playing; releaseVoicePlayerSafely checks
        // hasPlayer instead and also clears the field.
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.release();
        }

    }

    public final void readIntentExtras() {
        // Missing extras give duration 0, examType 0, fromWhere -1, evaluationId 0 and examId -1.
        // With examType 0, the header title and exit text fall through to empty strings.
        duration = getIntent().getIntExtra("duration", 0);
        examType = getIntent().getIntExtra("examType", 0);
        fromWhere = getIntent().getIntExtra("fromWhere", -1);
        evaluationId = getIntent().getLongExtra("evaluationId", 0L);
        examId = getIntent().getLongExtra("_id", -1L);
    }

    public final void setupHeaderTitle() {
        String title;
        // Each of examTypes 2 to 6 maps to its own title string; any other value gives an empty
        // title. The header's finish action goes to a ZdExamFinishCallback bound to this activity.
        switch (examType) {
            case 2:
                title = getString(R.string.zd_exam_doing_activity_003);
                break;
            case 3:
                title = getString(R.string.zd_exam_doing_activity_004);
                break;
            case 4:
                title = getString(R.string.zd_exam_doing_activity_005);
                break;
            case 5:
                title = getString(R.string.zd_exam_doing_activity_006);
                break;
            case 6:
                title = getString(R.string.zd_exam_doing_activity_007);
                break;
            default:
                title = "";
        }
        header.init(title, new ZdExamFinishCallback(this));
    }

    //设置进度条颜色
    public final void setupProgressColors() {
        progressView.setLineForegroundColor(Color.parseColor("#15bf8d"));
        progressView.setLineBackgroundColor(Color.parseColor("#fafafa"));
    }

    /**
     * Checks the network first, then does nothing on the last question, and advances only when the
     * current answer passes validateAnswer. A failed validation has already shown its own message.
     */
    public void goToNextQuestion() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            showMessage(getString(R.string.scho_network_error));
            return;
        }

        if (currentIndex == totalCount - 1) {
            return;
        }
        if (validateAnswer(currentIndex)) {
            currentIndex++;
            showQuestion(currentIndex);
        }
    }

    public final void showExitConfirm() {
        String content;
        // Uses the same 2 to 6 examType mapping as setupHeaderTitle, with the confirmation texts.
        // The confirm action is handled by a ZdExamBackListener bound to this activity.
        if (examType == 2) {
            content = getString(R.string.zd_exam_doing_activity_011);
        } else if (examType == 3) {
            content = getString(R.string.zd_exam_doing_activity_012);
        } else if (examType == 4) {
            content = getString(R.string.zd_exam_doing_activity_013);
        } else if (examType == 5) {
            content = getString(R.string.zd_exam_doing_activity_014);
        } else if (examType == 6) {
            content = getString(R.string.zd_exam_doing_activity_015);
        } else {
            content = "";
        }
        new ConfirmDialog(
                this,
                content,
                new ZdExamBackListener(this)
        ).show();
    }

    //页面销毁前需要把声音停止播放
    public final void releaseVoicePlayerSafely() {
        // Setting the field to null makes later calls no-ops and makes showQuestion's release step
        // skip the player.
        if (voicePlayer != null && voicePlayer.hasPlayer()) {
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    public void submitExam() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            showMessage(getString(R.string.scho_network_error));
            return;
        }
        // Only the displayed question is validated before sending. The entire answers array is
        // passed with the exam result id taken from paperQuestions by ExamUtils.firstExamResultId,
        // and a ZdExamLoadCallback handles the reply.
        if (validateAnswer(currentIndex)) {
            MessageUtils.showLoading(context, getString(R.string.zd_exam_doing_activity_001));
            //传入提交答案
            long examResultId = ExamUtils.firstExamResultId(paperQuestions);
            ApiClient.submitExamAnswers(examResultId, examId, answers, new ZdExamLoadCallback(this));
        }
    }

    public final void navigateToResultAndFinish() {
        // Only evaluation exams of type 6 post the evaluationId event. The result screen always
        // receives type 6 along with the evaluation, exam and exam-result ids.
        if (examType == 6) {
            EventPoster.postEvent(evaluationId);
        }
        Intent intent = new Intent(ZdExamDoingActivity.this, NotExamResultActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("id", evaluationId);
        intent.putExtra("examId", examId);
        intent.putExtra("examResultId", ExamUtils.firstExamResultId(paperQuestions));
        startActivity(intent);

        // The audio is released before finish so it does not keep playing once the screen is gone.
        releaseVoicePlayerSafely();
        finish();
    }

    /**
     * The question type comes from currentQuestion, and the null check reads
     * answers[currentIndex], so callers must pass the index of the displayed question; every call
     * in this class passes currentIndex. Returns false after showing a message, and true when the
     * answer is acceptable or the type is unknown.
     */
    public boolean validateAnswer(int questionIdx) {
        switch (currentQuestion.getQuestionTypeId()) {
            case 1: //单选
            case 3: //判断
                if (answers[currentIndex] == null || answers[questionIdx].getUserAnswer().isEmpty()) {
                    showMessage(getString(R.string.zd_exam_doing_activity_016));
                    return false;
                }
                break;
            case 2: //多选
                // A multiple-choice answer needs at least two selected entries. For example, a
                // single selected option fails with message 017.
                if (answers[currentIndex] == null || answers[questionIdx].getUserAnswer().isEmpty() || answers[questionIdx].getUserAnswer().size() < 2) {
                    showMessage(getString(R.string.zd_exam_doing_activity_017));
                    return false;
                }
                break;
            case 4:
            case 5:{
                // Free-text types only need non-empty text here; nothing is written into answers
                // for them in this method.
                String answerText = answerEdit.getText().toString();
                if (TextUtils.isEmpty(answerText)) {
                    showMessage(getString(R.string.zd_exam_doing_activity_018));
                    return false;
                }
            }
            break;
            case 6:{ //填空
                //判断填空题是否为空
                boolean isEmpty = true;
                for (EditText blankEdit : blankEdits) {
                    if (!TextUtils.isEmpty(blankEdit.getText().toString())) {
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty) {
                    showMessage(getString(R.string.zd_exam_doing_activity_018));
                    return false;
                }
                // Blanks are joined in order with the "@sc$ho@" separator and no trailing
                // separator. For example, blanks "a", "" and "c" become "a@sc$ho@@sc$ho@c", which
                // keeps the empty middle blank in place.
                StringBuilder answer = new StringBuilder();
                for (int i = 0; i < blankEdits.size(); i++) {
                    if (i == blankEdits.size() - 1) {
                        answer.append(blankEdits.get(i).getText().toString());
                    }else {
                        answer.append(blankEdits.get(i).getText().toString())
                                .append("@sc$ho@");
                    }
                }
                ExamSubmitBean fillBlankBean = answers[questionIdx];
                if (fillBlankBean == null) {
                    // A missing entry is created with the paper's exam result id, submitType, and
                    // the question's id and group id. An existing entry keeps these values and
                    // only has its result and time replaced.
                    fillBlankBean = new ExamSubmitBean(ExamUtils.firstExamResultId(paperQuestions), submitType);
                    fillBlankBean.setProbId(currentQuestion.getId());
                    fillBlankBean.setGroupId(currentQuestion.getSuitId());
                }
                fillBlankBean.setProbResult(answer.toString());
                // Elapsed whole seconds since startTime, with a minimum of 1. For example, 2500 ms
                // gives 2, and 400 ms gives 0, which is stored as 1.
                usedSeconds = (System.currentTimeMillis() - startTime) / 1000;
                fillBlankBean.setUsedTime((int) (usedSeconds > 0? usedSeconds : 1));
                answers[questionIdx] = fillBlankBean;
            }
            break;
            default:
        }

        return true;
    }

    /**
     * Must run after showQuestion has rebuilt blankEdits for this question, because pieces are
     * matched to inputs by position.
     */
    public void restoreBlankAnswers(int questionIdx) {
        if (answers[questionIdx] == null) {
            //清空输入框
            for (int i = 0; i < blankEdits.size(); i++) {
                blankEdits.get(i).setText("");
            }
            return;
        }
        if (!TextUtils.isEmpty(answers[questionIdx].getProbResult())) {
            // quoteReplacement turns "$" into "\$", which the regex reads as a literal dollar, so
            // this splits on the exact separator. The limit of -1 keeps trailing empty pieces:
            // "a@sc$ho@" gives "a" and "", one piece per blank.
            String[] preAnswers = answers[questionIdx].getProbResult().split(Matcher.quoteReplacement("@sc$ho@"), -1);
            for (int i = 0; i < preAnswers.length; i++) {
                blankEdits.get(i).setText(preAnswers[i]);
            }
        } else {
            for (int i = 0; i < blankEdits.size(); i++) {
                blankEdits.get(i).setText("");
            }
        }
    }

    /**
     * Refills the free-text box from the stored result; a missing entry or empty result clears it,
     * so text from the previous question does not carry over.
     */
    public void restoreSingleAnswer(int questionIdx) {
        if (answers[questionIdx] == null) {
            answerEdit.setText("");
            return;
        }
        if (!TextUtils.isEmpty(answers[questionIdx].getProbResult())) {
            String preAnswer = answers[questionIdx].getProbResult();
            answerEdit.setText(preAnswer);
        } else {
            answerEdit.setText("");
        }
    }

    public void showQuestion(int questionIdx) {
        //控制next和previous按钮显示
        updateNavigationButtons();

        // Progress is one-based. For example, index 2 of 10 shows "3/10" and sets the progress
        // line to 3.
        progressText.setText((questionIdx + 1) + "/" + totalCount);
        progressView.setLineProgress(questionIdx + 1);
        Log.d("why", "" + (currentIndex + 1));
        currentQuestion = questions.get(questionIdx);
        // A null question shows a message and returns before any view changes, leaving the
        // previous question's inputs and media on screen.
        if (currentQuestion == null) {
            showMessage(getString(R.string.zd_exam_doing_activity_009));
            return;
        }
        titleText.setVisibility(View.VISIBLE);
        fillBlankLayout.setVisibility(View.GONE);

        switch (currentQuestion.getQuestionTypeId()) {
            case 1: //单选
                typeText.setText(getString(R.string.exam_question_type_001));
                typeText.setBackgroundResource(R.drawable.single_shape);
                titleText.setText(currentQuestion.getContent());

                optionListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // The adapter receives the saved selection, or null when the question has no entry
                // yet. Single choice and true/false share the single-choice mode; multiple choice
                // uses multiple-choice mode.
                optionAdapter.bindOptions(currentQuestion.getExamQuestionOptionVos(), answers[questionIdx] != null ? answers[questionIdx].getUserAnswer() : null);

                answerEdit.setVisibility(View.GONE);
                optionListView.setVisibility(View.VISIBLE);
                break;
            case 2: //多选
                typeText.setText(getString(R.string.exam_question_type_002));

                typeText.setBackgroundResource(R.drawable.multiple_shape);
                titleText.setText(currentQuestion.getContent());

                optionListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                optionAdapter.bindOptions(currentQuestion.getExamQuestionOptionVos(), answers[questionIdx] != null ? answers[questionIdx].getUserAnswer() : null);

                answerEdit.setVisibility(View.GONE);
                optionListView.setVisibility(View.VISIBLE);
                break;
            case 3://判断题与单选题一致
                typeText.setText(getString(R.string.exam_question_type_003));
                typeText.setBackgroundResource(R.drawable.true_or_false_shape);
                titleText.setText(currentQuestion.getContent());

                optionListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                optionAdapter.bindOptions(currentQuestion.getExamQuestionOptionVos(),
                        answers[questionIdx] != null ? answers[questionIdx].getUserAnswer() : null);

                answerEdit.setVisibility(View.GONE);
                optionListView.setVisibility(View.VISIBLE);
                break;
            case 4:
                typeText.setText(getString(R.string.exam_question_type_004));
                typeText.setBackgroundResource(R.drawable.hybrid_shape);
                titleText.setText(currentQuestion.getContent());

                answerEdit.setVisibility(View.VISIBLE);
                optionListView.setVisibility(View.GONE);
                restoreSingleAnswer(questionIdx);
                break;
            case 5:
                typeText.setText(getString(R.string.exam_question_type_005));
                typeText.setBackgroundResource(R.drawable.hybrid_shape);
                titleText.setText(currentQuestion.getContent());

                answerEdit.setVisibility(View.VISIBLE);
                optionListView.setVisibility(View.GONE);
                restoreSingleAnswer(questionIdx);
                break;
            case 6: //填空
                typeText.setText(getString(R.string.exam_question_type_006));
                typeText.setBackgroundResource(R.drawable.fill_shape);
                titleText.setVisibility(View.GONE);

                answerEdit.setVisibility(View.GONE);
                optionListView.setVisibility(View.GONE);
                fillBlankLayout.setVisibility(View.VISIBLE);
                //填空题需要把所有的层移除掉！
                fillBlankLayout.removeAllViews();
                blankEdits.clear();

                String question = currentQuestion.getContent();
                String realSplit = "$spaces$";
                //先统计空格的数量
                int blankCounter = 0;
                // quoteReplacement escapes the dollars so "$spaces$" is matched literally. The
                // count limits how many inputs are created below.
                Matcher blankMatcher = Pattern.compile(Matcher.quoteReplacement(realSplit)).matcher(question);
                while (blankMatcher.find()) {
                    blankCounter++;
                }
                //用MyFlowLayout把题目逐字和填空框排列起来
                String[] contents = question.split(Matcher.quoteReplacement(realSplit), -1);
                for (String part : contents) {
                    //把每个字放入到层中
                    for (int charIdx = 0; charIdx < part.length(); charIdx++) {
                        TextView textView = new TextView(this);
                        textView.setTextSize(16);
                        textView.setTextColor(context.getResources().getColor(R.color.txt_grey_1));
                        textView.setLayoutParams(new MyFlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView.setText(String.valueOf(part.charAt(charIdx)));
                        fillBlankLayout.addView(textView);
                    }
                    //把填空框放到层中
                    if (blankCounter > 0) {
                        EditText editText = new EditText(this);
                        editText.setTextColor(context.getResources().getColor(R.color.txt_grey_1));
                        editText.setTextSize(16);
                        editText.setSingleLine();
                        editText.setMinEms(3);
                        editText.setGravity(Gravity.CENTER);
                        editText.setBackgroundResource(R.drawable.fill_blank_bg);
                        editText.setPadding(0, 0, 0, 0);

                        blankEdits.add(editText);
                        fillBlankLayout.addView(editText, new MyFlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        blankCounter--;
                    }
                }

                restoreBlankAnswers(questionIdx);
                break;
            default:
        }

        String audioTime = currentQuestion.getAudioTime();
        //释放掉之前的播放器
        if (voicePlayer != null && voicePlayer.hasPlayer()) {
            voicePlayer.ready = true;
            voiceSeekBar.setProgress(0);
            voicePlayer.release();
            courseHasPlayText.setText("00:00");
        }
        if (!TextUtils.isEmpty(audioTime)) {
            // audioTime is parsed as a whole number of seconds; non-numeric text makes parseInt
            // throw. For example, 125 shows "/2:5" because the seconds are not zero-padded.
            int allPlayTime = Integer.parseInt(audioTime);
            //转成分钟秒字符串
            int minutes = allPlayTime / 60;
            int seconds = allPlayTime % 60;
            courseAllPlayText.setText("/" + minutes + ":" + seconds);
        } else {
            courseAllPlayText.setText("/00:00");
        }

        //跟新图形选择视图
        String typeNum = currentQuestion.getQuesType() == null ? "1" : currentQuestion.getQuesType();
        switch (typeNum) {
            case "1": //纯文本
                voiceCourseLayout.setVisibility(View.GONE);
                imageContent.setVisibility(View.GONE);
                videoPlayButton.setVisibility(View.GONE);
                break;
            case "2": //图片
                voiceCourseLayout.setVisibility(View.GONE);
                imageContent.setVisibility(View.VISIBLE);
                videoPlayButton.setVisibility(View.GONE);
                ImageLoader.loadPlaceholderImage(imageContent, currentQuestion.getUrl());
                break;
            case "3": //视频
                voiceCourseLayout.setVisibility(View.GONE);
                imageContent.setVisibility(View.VISIBLE);
                videoPlayButton.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(imageContent, currentQuestion.getUrl());
                break;
            case "4":
                voiceCourseLayout.setVisibility(View.GONE);
                imageContent.setVisibility(View.GONE);
                videoPlayButton.setVisibility(View.GONE);
                break;
            case "5": //语音
                voiceCourseLayout.setVisibility(View.VISIBLE);
                imageContent.setVisibility(View.GONE);
                videoPlayButton.setVisibility(View.GONE);

                //初始化播放器组件
                audioUrl = currentQuestion.getUrl();
                voicePlayer = new AudioPlayer2(voiceSeekBar, courseAllPlayText, courseHasPlayText, voicePlayButton);
                voiceSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(voicePlayer));
                break;
        }

        //图片点击事件
        imageContent.setOnClickListener(new ZdExamImageClickListener(this));
    }

}
