/*
 * Shows the detailed result of one answered practice question, read from the launching intent: the
 * question, the learner's recorded answer with playback, the score, per-criterion score panels or
 * positive and negative sample answers, and the reference answer and analysis. Startup runs in a
 * fixed order: intent data first, then the title bar, the views and the audio player, because
 * every later step reads the record entity that initData stores. Playback links the player
 * callbacks, a frame-swap icon animation and a progress bar whose width follows the played
 * fraction. Two buttons call the backend: one collects (bookmarks) the question and one sends
 * thumbs-up or thumbs-down feedback; both show a waiting indicator until the call returns.
 */
package com.pingan.course.module.practicepartner.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.CollectQuestion;
import com.pingan.base.module.http.api.practicepartner.SaveFeedback;
import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.media.AudioPlayer;
import com.pingan.common.core.media.IAudioPlayer;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.imgload.ZnImageLoader;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.event.HadFeedBackEvent;
import com.pingan.course.module.practicepartner.activity.widget.GlassBallView;
import com.pingan.course.module.practicepartner.activity.widget.ScoreRuleExplainDialog;
import com.pingan.course.module.practicepartner.api.GetScoreRuleDescApi;
import com.pingan.jar.utils.NumberUtil;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.common.LoginBusiness;

import de.greenrobot.event.EventBus;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * 单题积对话训练，单项结果
 */
@Route(group = "智能陪练", name = "单题详情", path = "/practice_partner/DialoguePracticeResult")
public class DialoguePracticeResultActivity extends BaseActivity {

    /**
     * Holds the frame-swap subscriptions of the play icon, so stopRecordPlayAnim can cancel any
     * pending frames with one clear().
     */
    public CompositeDisposable mAnimDisposable = new CompositeDisposable();

    /**
     * The record shown on this screen, set once in initData; nearly every later method reads it,
     * so it must be loaded before anything else runs.
     */
    public QuesRecordItemEntity mQuesRecordItemEntity;
    public ImageView mRecordPlayImage;
    public ImageView mAnimatePlayImage;
    public TextView mPlayStateText;

    public int mQuestionIndex;
    public static final String TAG = DialoguePracticeResultActivity.class.getSimpleName();
    public boolean isStartAnim;
    /**
     * Read from the intent with a default of false.
     */
    public boolean isSingleMode;

    public RelativeLayout mFeedbackLayout;
    public ImageView mFeedbackThumbUpImage;
    public ImageView mFeedbackThumbDownImage;

    /**
     * Built in initAudioPlayer; stopPlayAudio checks it for null because onDestroy can call it
     * whatever state the player is in.
     */
    public AudioPlayer mAudioPlayer;

    public LinearLayout mFeedbackToastLayout;
    public ImageView mFeedbackToastImage;
    public TextView mFeedbackToastText;
    /**
     * 动画
     */
    public TranslateAnimation mAnimation;

    /**
     * Fraction of the recording already played, computed from the player's elapsed time divided by
     * audioTime; setProgress turns it into the width of the progress bar.
     */
    public float mCurrentPlayingPercent;
    /**
     * Formats the recording length in seconds with exactly one decimal, e.g. 12345 ms gives
     * 12.345, shown as "12.3".
     */
    public DecimalFormat mDecimalFormat = new DecimalFormat("#####0.0");
    public GetScoreRuleDescApi.Entity scoreRuleDescEntity;
    /**
     * True when the question is already collected; it decides whether the collect button is shown
     * and which request the next tap sends.
     */
    public boolean isCollected = false;
    public ImageView mImgQueryScoreMaxRule;
    /**
     * Created on the first tap of the score rule icon and reused for every later tap.
     */
    public ScoreRuleExplainDialog mScoreRuleExplainDialog;

    /**
     * Sets the layout before initialize, because every init step looks views up with findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zn_activity_dialogue_practice_result);

        initialize();
    }

    /**
     * Stops playback and cancels the icon animation so no player callback or frame update touches
     * this screen after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        stopPlayAudio();
    }

    /**
     * Order matters: initData must run first because initTitle and initView read
     * mQuesRecordItemEntity, and initView must run before initAudioPlayer because the player
     * callbacks use the views that initView looks up.
     */
    private void initialize() {
        initData();
        initTitle();
        initView();
        initAudioPlayer();
    }

    private void initData() {
        // The record arrives as a Serializable and the score rule description as a Parcelable,
        // under the keys "record_item" and "sore_rule"; the question number defaults to 1 when it
        // is missing.
        mQuesRecordItemEntity = (QuesRecordItemEntity) getIntent().getExtras().getSerializable("record_item");
        scoreRuleDescEntity = getIntent().getExtras().getParcelable("sore_rule");
        mQuestionIndex = getIntent().getIntExtra("question_index", 1);
        isSingleMode = getIntent().getBooleanExtra("is_single_mode", false);
    }

    private void initTitle() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        findViewById(R.id.iv_collect_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectQuestion();
            }
        });
        // A non-null, non-empty favoriteId means the question is already collected, e.g.
        // favoriteId "" gives isCollected false and the collect button stays visible.
        if (mQuesRecordItemEntity.favoriteId != null && !"".equals(mQuesRecordItemEntity.favoriteId)) {
            isCollected = true;
        } else {
            isCollected = false;
        }
        // Runs before initView, so in robot mode initView hides the collect button again
        // afterwards, whatever state this call set.
        refreshDeleteImage();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Robot-type records (itrainType 2) never show the collect button; this overrides the
        // visibility that refreshDeleteImage set in initTitle.
        if (isRobot()) {
            findViewById(R.id.iv_collect_question).setVisibility(View.GONE);
        }
        SpannableStringBuilder questionBuilder = new SpannableStringBuilder();
        // The question number and name are joined as "index.name", e.g. index 3 and name
        // "Greeting" give "3.Greeting", and then inserted into the placeholder string.
        questionBuilder.append(getString(R.string.dialogue_practice_answer_place_holder, String.format("%s.%s", String.valueOf(mQuestionIndex), mQuesRecordItemEntity.questionName)));
        int imageWidth = SizeUtils.dp2pix(this, 14f);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_dialogue_practice_result_question);
        drawable.setBounds(0, 0, imageWidth, imageWidth);
        // The ImageSpan covers only the first character of the formatted text, so that character
        // is drawn as the 14dp question icon.
        questionBuilder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),0,1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) this.findViewById(R.id.question_text)).setText(questionBuilder);

        // The avatar is the logged-in user's photo, because the answer being reviewed was recorded
        // by that user.
        setHeadImg((ImageView) findViewById(R.id.head_image), LoginBusiness.getInstance().getUserPhoto());

        findViewById(R.id.record_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isStartAnim: true starts playback, false stops it;
                // stopRecordPlayAnim also sets it back to false, so after playback ends the next
                // tap starts again.
                isStartAnim = !isStartAnim;
                if (isStartAnim){
                    startPlayAudio(mQuesRecordItemEntity.answerAudioFilePath);
                }else{
                    // Sets the last animation frame as a static icon before stopping, because
                    // stopping cancels the frame sequence wherever it stands.
                    mRecordPlayImage.setBackgroundResource(R.drawable.ic_result_audio_play_third);
                    stopPlayAudio();
                }


            }
        });

        mRecordPlayImage = (ImageView) findViewById(R.id.record_play_image);
        mAnimatePlayImage = (ImageView) findViewById(R.id.audio_play_fg_image);
        mPlayStateText = (TextView) findViewById(R.id.play_state_text);

        ((TextView) this.findViewById(R.id.record_time_text)).setText(String.format("%s%s", mDecimalFormat.format(mQuesRecordItemEntity.audioTime / 1000.0), "\""));

        // Robot dialogue records (itrainType 2 and dialogueType 4) show the text in result as the
        // score; all other records show scoreTotal rounded to an integer. In both cases the colour
        // is orange when the record passes and red when it fails.
        if (isRobotAndIsDialogue()) {
            findViewById(R.id.score_text).setVisibility(View.VISIBLE);
            // When result is null the score view keeps whatever text the layout gives it, but it
            // is still shown and coloured.
            if (mQuesRecordItemEntity.result != null) {
                ((TextView) this.findViewById(R.id.score_text)).setText(mQuesRecordItemEntity.result);
            }
            ((TextView) this.findViewById(R.id.score_text)).setTextColor(mQuesRecordItemEntity.isPass() ? 0xFFFF8839 : 0xFFFF5A56);
        } else {
            findViewById(R.id.score_text).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.score_text)).setText(String.valueOf(NumberUtil.roundToInt(mQuesRecordItemEntity.scoreTotal)));
            ((TextView) this.findViewById(R.id.score_text)).setTextColor(mQuesRecordItemEntity.isPass() ? 0xFFFF8839 : 0xFFFF5A56);
        }

        SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
        answerBuilder.append(getString(R.string.dialogue_practice_answer_place_holder, mQuesRecordItemEntity.answer));
        drawable = getResources().getDrawable(R.drawable.ic_dialogue_practice_result_answer);
        drawable.setBounds(0, 0, imageWidth, imageWidth);
        // As with the question text, the first character becomes the 14dp answer icon.
        answerBuilder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),0,1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) this.findViewById(R.id.answer_text)).setText(answerBuilder);

        mFeedbackLayout = (RelativeLayout) this.findViewById(R.id.feedback_layout);
        // The thumbs-up and thumbs-down area is shown only for records that have no feedback yet.
        mFeedbackLayout.setVisibility(mQuesRecordItemEntity.hasFeedback() ? View.GONE : View.VISIBLE);
        mFeedbackThumbUpImage = (ImageView) this.findViewById(R.id.feedback_thumb_up_image);
        mFeedbackThumbUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBack(true);
            }
        });
        mFeedbackThumbDownImage = (ImageView) this.findViewById(R.id.feedback_thumb_down_image);
        mFeedbackThumbDownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBack(false);
            }
        });
        mFeedbackToastLayout = (LinearLayout) this.findViewById(R.id.feedback_toast_layout);
        mFeedbackToastImage = (ImageView) this.findViewById(R.id.feedback_toast_image);
        mFeedbackToastText = (TextView) this.findViewById(R.id.feedback_toast_text);

        // Robot dialogue records show sample positive and negative answers with their rounded
        // scores instead of the keyword panel and the seven per-criterion panels, which are all
        // hidden here.
        if (isRobotAndIsDialogue()) {
            findViewById(R.id.robot_positive_layout).setVisibility(View.VISIBLE);
            RelativeLayout robotPositiveLayout = (RelativeLayout) this.findViewById(R.id.robot_positive_layout);
            ((TextView) robotPositiveLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_positive);
            int score = NumberUtil.roundToInt(mQuesRecordItemEntity.highPositiveScore);
            ((TextView) robotPositiveLayout.findViewById(R.id.score_text)).setText(score + "");
            ((TextView) robotPositiveLayout.findViewById(R.id.content_text)).setText(mQuesRecordItemEntity.highPositiveAnswer);
            robotPositiveLayout.findViewById(R.id.icon).setBackgroundResource(R.drawable.ic_dialogue_practice_result_expression);

            // The negative sample panel is shown only when a negative answer text exists; the
            // positive panel is always shown in this branch.
            if (TextUtils.isEmpty(mQuesRecordItemEntity.highNegativeAnswer)) {
                findViewById(R.id.robot_negative_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.robot_negative_layout).setVisibility(View.VISIBLE);
                RelativeLayout robotNegativeLayout = (RelativeLayout) this.findViewById(R.id.robot_negative_layout);
                ((TextView) robotNegativeLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_negative);
                score = NumberUtil.roundToInt(mQuesRecordItemEntity.highNegativeScore);
                ((TextView) robotNegativeLayout.findViewById(R.id.score_text)).setText(score + "");
                ((TextView) robotNegativeLayout.findViewById(R.id.content_text)).setText(mQuesRecordItemEntity.highNegativeAnswer);
                robotNegativeLayout.findViewById(R.id.icon).setBackgroundResource(R.drawable.ic_dialogue_practice_result_negative);
            }

            findViewById(R.id.keywords_layout).setVisibility(View.GONE);
            findViewById(R.id.first_layout).setVisibility(View.GONE);
            findViewById(R.id.second_layout).setVisibility(View.GONE);
            findViewById(R.id.third_layout).setVisibility(View.GONE);
            findViewById(R.id.fourth_layout).setVisibility(View.GONE);
            findViewById(R.id.fifth_layout).setVisibility(View.GONE);
            findViewById(R.id.sixth_layout).setVisibility(View.GONE);
            findViewById(R.id.seven_layout).setVisibility(View.GONE);
        } else {
            // For other records, each scoreAnalyse entry fills one panel chosen by its attribute
            // string; panels whose attribute never appears keep the content and visibility the
            // layout gives them.
            findViewById(R.id.robot_positive_layout).setVisibility(View.GONE);
            findViewById(R.id.robot_negative_layout).setVisibility(View.GONE);

            SpannableStringBuilder keywordsBuilder = null;
            int length = mQuesRecordItemEntity.scoreAnalyse.size();
            for (int index = 0; index < length; index++) {
                QuesRecordItemEntity.QuesItemScoreAnalyseEntity quesItemScoreAnalyseEntity = mQuesRecordItemEntity.scoreAnalyse.get(index);
                String scoreType = quesItemScoreAnalyseEntity.attribute;
                int scoreNum;
                switch (scoreType) {
                    // Builds the keyword line: each expected keyword from answerKeys (split on
                    // ";") is grey when it also appears in hitKeys and orange when missed, with "
                    // | " between keywords.
                    case "scoreHitrate":
                        try {
                            // An empty answerKeys hides the keyword panel instead of showing an
                            // empty line.
                            if (TextUtils.isEmpty(quesItemScoreAnalyseEntity.answerKeys)) {
                                findViewById(R.id.keywords_layout).setVisibility(View.GONE);
                            } else {
                                keywordsBuilder = new SpannableStringBuilder();
                                String[] answerKeywords = quesItemScoreAnalyseEntity.answerKeys.split(";");
                                String[] hitKeywords = quesItemScoreAnalyseEntity.hitKeys.split(";");
                                int answerKeywordsLength = answerKeywords.length;
                                int start = 0;
                                int end = 0;
                                for (int i = 0; i < answerKeywordsLength; i++) {
                                    String keyword = answerKeywords[i];
                                    boolean hasFound = false;
                                    int hitKeywordsLength = hitKeywords.length;
                                    for (int j = 0; j < hitKeywordsLength; j++) {
                                        String hitKeyword = hitKeywords[j];
                                        if (hitKeyword.equals(keyword)) {
                                            hasFound = true;
                                            break;
                                        }
                                    }
                                    // Offsets are tracked by hand: for answerKeys "a;bc" and
                                    // hitKeys "bc" the text grows to "a | bc | ", "a" is coloured
                                    // over 0 to 1 (orange) and "bc" over 4 to 6 (grey), and end
                                    // moves past each separator so the next keyword starts after
                                    // it.
                                    keywordsBuilder.append(String.format("%s%s", keyword, " | "));
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(hasFound ? Color.parseColor("#7F7F7F") : Color.parseColor("#FF6100"));
                                    start = end;
                                    end = start + keyword.length();
                                    keywordsBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    start = end;
                                    end = start + " | ".length();
                                }
                                // Removes the trailing " | " after the last keyword, leaving "a |
                                // bc" in the example above.
                                keywordsBuilder.delete(keywordsBuilder.length() - " | ".length(), keywordsBuilder.length());

                                RelativeLayout keywordLayout = (RelativeLayout) this.findViewById(R.id.keywords_layout);
                                ((TextView) keywordLayout.findViewById(R.id.title_text)).setText(R.string.dialogue_practice_result_keywords);
                                ((TextView) keywordLayout.findViewById(R.id.score_text)).setText(quesItemScoreAnalyseEntity.scoreRadio);
                                ((TextView) keywordLayout.findViewById(R.id.content_text)).setText(keywordsBuilder);
                            }
                        } catch (Exception e) {
                        }

                        break;
                    // Criterion panels use a fixed mapping: scoreCorrect goes to the first layout,
                    // scoreComplete to the second, scoreCoherence to the third, scoreLogic to the
                    // fourth, scoreCater to the fifth, scorePositive to the sixth and scorePolite
                    // to the seventh.
                    case "scoreCorrect":
                        ConstraintLayout firstLayout = (ConstraintLayout) findViewById(R.id.first_layout);
                        ((TextView) firstLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_right);
                        ((TextView) firstLayout.findViewById(R.id.score_text)).setText(quesItemScoreAnalyseEntity.scoreRadio);
                        // The ball gauge has 20 balls and lights a share equal to the percentage,
                        // e.g. "85%" gives 85, then 0.85, then 17 balls; text the parser cannot
                        // read gives 0 balls.
                        scoreNum = getSoreNum(quesItemScoreAnalyseEntity.scoreRadio);
                        ((GlassBallView) firstLayout.findViewById(R.id.grass_ball)).setCount(20, (int) (transformNumber(scoreNum) * 20));
                        ((TextView) firstLayout.findViewById(R.id.tv_rating)).setText(quesItemScoreAnalyseEntity.scoreLevel);
                        break;
                    case "scoreCoherence":
                        ConstraintLayout thirdLayout = (ConstraintLayout) this.findViewById(R.id.third_layout);
                        ((TextView) thirdLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_flunce);
                        ((TextView) thirdLayout.findViewById(R.id.score_text)).setText(quesItemScoreAnalyseEntity.scoreRadio);
                        scoreNum = getSoreNum(quesItemScoreAnalyseEntity.scoreRadio);
                        ((GlassBallView) thirdLayout.findViewById(R.id.grass_ball)).setCount(20, (int) (transformNumber(scoreNum) * 20));
                        ((TextView) thirdLayout.findViewById(R.id.tv_rating)).setText(quesItemScoreAnalyseEntity.scoreLevel);
                        break;
                    case "scoreComplete":
                        ConstraintLayout secondLayout = (ConstraintLayout) this.findViewById(R.id.second_layout);
                        ((TextView) secondLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_totally);
                        ((TextView) secondLayout.findViewById(R.id.score_text)).setText(quesItemScoreAnalyseEntity.scoreRadio);
                        scoreNum = getSoreNum(quesItemScoreAnalyseEntity.scoreRadio);
                        ((GlassBallView) secondLayout.findViewById(R.id.grass_ball)).setCount(20, (int) (transformNumber(scoreNum) * 20));
                        ((TextView) secondLayout.findViewById(R.id.tv_rating)).setText(quesItemScoreAnalyseEntity.scoreLevel);
                        break;
                    case "scoreLogic":
                        ConstraintLayout fourthLayout = (ConstraintLayout) this.findViewById(R.id.fourth_layout);
                        ((TextView) fourthLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_logic);
                        ((TextView) fourthLayout.findViewById(R.id.score_text)).setText(quesItemScoreAnalyseEntity.scoreRadio);
                        scoreNum = getSoreNum(quesItemScoreAnalyseEntity.scoreRadio);
                        ((GlassBallView) fourthLayout.findViewById(R.id.grass_ball)).setCount(20, (int) (transformNumber(scoreNum) * 20));
                        ((TextView) fourthLayout.findViewById(R.id.tv_rating)).setText(quesItemScoreAnalyseEntity.scoreLevel);
                        break;
                    case "scoreCater":
                        ConstraintLayout fifthLayout = (ConstraintLayout) this.findViewById(R.id.fifth_layout);
                        ((TextView) fifthLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_cater);
                        ((TextView) fifthLayout.findViewById(R.id.score_text)).setText(quesItemScoreAnalyseEntity.scoreRadio);
                        scoreNum = getSoreNum(quesItemScoreAnalyseEntity.scoreRadio);
                        ((GlassBallView) fifthLayout.findViewById(R.id.grass_ball)).setCount(20, (int) (transformNumber(scoreNum) * 20));
                        ((TextView) fifthLayout.findViewById(R.id.tv_rating)).setText(quesItemScoreAnalyseEntity.scoreLevel);
                        break;
                    case "scorePositive":
                        ConstraintLayout sixthLayout = (ConstraintLayout) this.findViewById(R.id.sixth_layout);
                        ((TextView) sixthLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_positive_jiji);
                        ((TextView) sixthLayout.findViewById(R.id.score_text)).setText(quesItemScoreAnalyseEntity.scoreRadio);
                        scoreNum = getSoreNum(quesItemScoreAnalyseEntity.scoreRadio);
                        ((GlassBallView) sixthLayout.findViewById(R.id.grass_ball)).setCount(20, (int) (transformNumber(scoreNum) * 20));
                        ((TextView) sixthLayout.findViewById(R.id.tv_rating)).setText(quesItemScoreAnalyseEntity.scoreLevel);
                        break;
                    case "scorePolite":
                        // The politeness panel is hidden only when scoreRadio is exactly the empty
                        // string; any other value, even one without "%", fills the panel with 0
                        // balls lit.
                        if ("".equals(quesItemScoreAnalyseEntity.scoreRadio)) {
                            findViewById(R.id.seven_layout).setVisibility(View.GONE);
                        } else {
                            ConstraintLayout seventLayout = (ConstraintLayout) this.findViewById(R.id.seven_layout);
                            ((TextView) seventLayout.findViewById(R.id.title_text)).setText(R.string.practice_result_analyze_manner);
                            ((TextView) seventLayout.findViewById(R.id.score_text)).setText(quesItemScoreAnalyseEntity.scoreRadio);
                            scoreNum = getSoreNum(quesItemScoreAnalyseEntity.scoreRadio);
                            ((GlassBallView) seventLayout.findViewById(R.id.grass_ball)).setCount(20, (int) (transformNumber(scoreNum) * 20));
                            ((TextView) seventLayout.findViewById(R.id.tv_rating)).setText(quesItemScoreAnalyseEntity.scoreLevel);
                        }
                        break;
                    default:
                        break;
                }
            }

        }
        // The whole reference card is hidden only when the answer must be hidden and there is also
        // no analysis; otherwise the answer text and the analysis row are shown or hidden
        // separately.
        if (mQuesRecordItemEntity.needHideAnswer && TextUtils.isEmpty(mQuesRecordItemEntity.answerAnalyse)) {
            findViewById(R.id.question_detail_card).setVisibility(View.GONE);
        } else {
            ((TextView) this.findViewById(R.id.detail_text)).setText(mQuesRecordItemEntity.questionAnswer);
            findViewById(R.id.detail_text).setVisibility(mQuesRecordItemEntity.needHideAnswer ? View.GONE : View.VISIBLE);
            findViewById(R.id.analyze_layout).setVisibility(TextUtils.isEmpty(mQuesRecordItemEntity.answerAnalyse) ? View.GONE : View.VISIBLE);
            ((TextView) this.findViewById(R.id.analyze_text)).setText(getString(R.string.dialogue_practice_analyse, mQuesRecordItemEntity.answerAnalyse));

            // For dialogueType 4 the analysis row is dropped, the card gets the robot grading
            // title, and the analysis text, when present, replaces the reference answer in the
            // detail view; that view still stays hidden if needHideAnswer is set.
            if (mQuesRecordItemEntity.dialogueType == 4) {
                findViewById(R.id.analyze_layout).setVisibility(View.GONE);
                ((TextView) this.findViewById(R.id.question_detail_title)).setText(R.string.practice_result_detail_robot_grade);
                if (!TextUtils.isEmpty(mQuesRecordItemEntity.answerAnalyse)) {
                    ((TextView) this.findViewById(R.id.detail_text)).setText(mQuesRecordItemEntity.answerAnalyse);
                }

            }
        }

        if (mQuesRecordItemEntity.dialogueType == 4) {
            ((TextView) this.findViewById(R.id.txt_analyze)).setText("分析");
        }

        // The slide-in animation shows the feedback toast once; when it ends the toast is hidden
        // again.
        mAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dialogue_practice_feedback_slide_in);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFeedbackToastLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mImgQueryScoreMaxRule = (ImageView) findViewById(R.id.img_query_score_max_rule);
        mImgQueryScoreMaxRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once with the score rule description from the intent and
                // reused on later taps.
                if (mScoreRuleExplainDialog == null) {
                    mScoreRuleExplainDialog = new ScoreRuleExplainDialog(DialoguePracticeResultActivity.this, 1, scoreRuleDescEntity);
                }
                mScoreRuleExplainDialog.show();
            }
        });

    }

    private boolean isRobot() {
        // Only itrainType 2 counts as robot mode; isRobotAndIsDialogue and the collect button
        // visibility build on this check.
        return mQuesRecordItemEntity.itrainType == 2;
    }

    /**
     * Bar width in dp is 38 plus 102 times the played fraction: 0 gives 38dp, 0.5 gives 89dp and 1
     * gives 140dp.
     */
    public void setProgress(ImageView iv) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = CommonUtil.dip2px(this, 38 + 102 * mCurrentPlayingPercent);
        iv.setLayoutParams(layoutParams);
    }

    private boolean isRobotAndIsDialogue() {
        // True only for robot records with dialogueType 4; this chooses the robot score text and
        // the sample answer panels in initView.
        return isRobot() && mQuesRecordItemEntity.dialogueType == 4;
    }

    private void refreshDeleteImage() {
        // The collect button is shown only when the question id is not the empty string and the
        // question is not yet collected, so a successful collect hides it.
        if (!"".equals(mQuesRecordItemEntity.questionId) && !isCollected) {
            findViewById(R.id.iv_collect_question).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_collect_question).setBackgroundResource(R.drawable.icon_collect_question);
        } else {
            findViewById(R.id.iv_collect_question).setVisibility(View.GONE);
        }
    }

    /**
     * 收藏习题
     */
    private void collectQuestion() {
        // The waiting indicator is cancelled on both the error and the success path, so it cannot
        // stay on screen after the call ends.
        addWaiting();
        // Sends the opposite of the current state; isCollected is flipped only after the server
        // reports success, so a failed call leaves the button unchanged.
        ZNApiExecutor.execute(new CollectQuestion(mQuesRecordItemEntity.questionId, !isCollected).build(), new ZNApiSubscriber<ZNResp>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();

            }

            @Override
            public void onNext(ZNResp znResp) {
                cancelWaiting();
                if (znResp.isSuccess()) {
                    isCollected = !isCollected;
                    refreshDeleteImage();
                    // A toast is shown only when the question became collected, not when it was
                    // uncollected.
                    if (isCollected) {
                        ToastN.show(DialoguePracticeResultActivity.this, getString(R.string.sign_question_success), 0);
                    }
                }
            }
        }, this);
    }

    private void feedBack(final boolean isPraise) {
        addWaiting();
        // The feedback is tied to questionRecordId, the id of this answer record, with isPraise
        // telling thumbs-up from thumbs-down.
        ZNApiExecutor.execute(new SaveFeedback(isPraise, mQuesRecordItemEntity.questionRecordId).build(), new ZNApiSubscriber<ZNResp>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
                // A transport error is only logged; the user sees nothing and the thumbs stay
                // visible for another try.
                ZNLog.e(TAG, String.format("feedback failed:%s", e.getMessage()));
            }

            @Override
            public void onNext(ZNResp znResp) {
                cancelWaiting();
                if (znResp.isSuccess()) {
                    showFeedbackToast(isPraise);
                    // Posts the record id so any subscriber listening for HadFeedBackEvent can
                    // mark this record as rated.
                    EventBus.getDefault().post(new HadFeedBackEvent(mQuesRecordItemEntity.questionRecordId));
                } else {
                    // A server-side failure shows the server's message, and the thumbs stay
                    // visible.
                    ToastN.show(DialoguePracticeResultActivity.this, znResp.getMessage(), 0);
                }
            }
        }, this);
    }

    private void showFeedbackToast(boolean isPraise) {
        // Both thumbs are hidden first so a second rating cannot be sent while the toast is shown.
        mFeedbackThumbDownImage.setVisibility(View.GONE);
        mFeedbackThumbUpImage.setVisibility(View.GONE);

        mFeedbackToastLayout.setVisibility(View.VISIBLE);
        mFeedbackToastLayout.startAnimation(mAnimation);

        mFeedbackToastImage.setBackgroundResource(isPraise ? R.drawable.ic_dialogue_practice_result_thumb_up_done : R.drawable.ic_dialogue_practice_result_thumb_down_done);
        mFeedbackToastText.setText(isPraise ? R.string.dialogue_practice_result_feedback_thumb_up : R.string.dialogue_practice_result_feedback_thumb_down);
        // Icon, text and colour all follow the same choice, so a thumbs-down never shows thumbs-up
        // styling.
        mFeedbackToastText.setTextColor(isPraise ? getResColor(R.color.feedback_thumb_up) : getResColor(R.color.feedback_thumb_down));

        // hide the feedback area after two seconds
        Observable.timer(2L, TimeUnit.SECONDS).compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // bindUntilEvent(DESTROY) ends this timer if the screen is destroyed within the
                // two seconds, so no view of a dead activity is touched.
                mFeedbackLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initAudioPlayer() {
        mAudioPlayer = new AudioPlayer.Builder().with(this).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the icon goes back to its idle background before stopPlayAudio,
                // then resetPlayState puts the bar back to its start width and hides it.
                mRecordPlayImage.setBackgroundResource(R.drawable.ic_result_audio_play_background);
                stopPlayAudio();
                resetPlayState();
            }
        }).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The icon animation starts only once the media is prepared, not when the tap is
                // handled.
                startRecordPlayAnim();
            }
        }).setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a player error the animation stops and the progress bar is hidden.
                stopRecordPlayAnim();
                mAnimatePlayImage.setVisibility(View.GONE);
                return false;
            }
        }).build();

        mAudioPlayer.setOnProgressChangeListener(new IAudioPlayer.OnProgressChangeListener() {
            @Override
            public void onChange(long currentTime) {
                // The fraction is elapsed time over the recording length in the same unit, e.g.
                // 3000 of 6000 ms gives 0.5, which setProgress shows as an 89dp bar.
                mCurrentPlayingPercent = (float) ((currentTime * 1.0f) / mQuesRecordItemEntity.audioTime);
                ZNLog.d("mCurrentPlayingPercent", "mCurrentPlayingPercent = " + mCurrentPlayingPercent + " " + currentTime + " " + mQuesRecordItemEntity.audioTime);
                setProgress(mAnimatePlayImage);
            }
        });
    }

    private void startRecordPlayAnim() {
        // Emits 1, 2, 3 and 4 at 0, 250, 500 and 750 ms; values 1 to 3 swap the icon frames and 4
        // matches no case, so the third frame stays once the sequence ends.
        mAnimDisposable.add(Observable.intervalRange(1L, 4L, 0L, 250L, TimeUnit.MILLISECONDS).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                switch (aLong.intValue()) {
                    case 1:
                        mRecordPlayImage.setBackgroundResource(R.drawable.ic_result_audio_play_first);
                        break;
                    case 2:
                        mRecordPlayImage.setBackgroundResource(R.drawable.ic_result_audio_play_second);
                        break;
                    case 3:
                        mRecordPlayImage.setBackgroundResource(R.drawable.ic_result_audio_play_third);
                        break;
                }
            }
        }));
    }

    /**
     * Clearing disposes all frame subscriptions still pending; resetting isStartAnim makes the
     * next tap on the record image start playback.
     */
    private void stopRecordPlayAnim() {
        isStartAnim = false;
        mAnimDisposable.clear();
    }

    /**
     * The state label changes only when a player exists, but the progress bar is shown in every
     * case.
     */
    private void startPlayAudio(String audioPath) {
        if (mAudioPlayer != null) {
            mAudioPlayer.start(audioPath);
            mPlayStateText.setText("点击暂停播放");
        }
        mAnimatePlayImage.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the player when there is one, then always stops the animation and restores the start
     * label, so it can be called from the tap, completion and onDestroy alike.
     */
    private void stopPlayAudio() {
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        stopRecordPlayAnim();
        mPlayStateText.setText("点击开始播放");
    }


    /**
     * 设置头像
     */
    private void setHeadImg(ImageView imageView, String headUrl) {
        // An empty URL shows the common default image; URLs ending in "default2" or "default1" are
        // loaded with the female or male default drawable; for any other URL the drawable follows
        // the logged-in user's sex, where only "1" picks the female one.
        if (TextUtils.isEmpty(headUrl)) {
            imageView.setImageResource(R.drawable.default_common);
        } else if (headUrl.endsWith("default2")) {
            ZnImageLoader.target(imageView).load(headUrl, R.drawable.default_female);
        } else if (headUrl.endsWith("default1")) {
            ZnImageLoader.target(imageView).load(headUrl, R.drawable.default_male);
        } else {
            String sex = LoginBusiness.getInstance().getLoginItem().getSex();
            if (TextUtils.isEmpty(sex) || !sex.equals("1")) {
                ZnImageLoader.target(imageView).load(headUrl, R.drawable.default_male);
            } else {
                ZnImageLoader.target(imageView).load(headUrl, R.drawable.default_female);
            }
        }
    }

    /**
     * Reads the integer before the first "%", e.g. "85%" gives 85; text without "%" gives 0, and a
     * non-integer such as "8.5%" or a null value throws inside the try and also gives 0.
     */
    private int getSoreNum(String scoreRadio) {
        int scoreNum = 0;

        try {
            if (scoreRadio.contains("%")) {
                int i = scoreRadio.indexOf("%");
                scoreNum = Integer.valueOf(scoreRadio.substring(0, i));
            }
        } catch (Exception e) {

        }

        return scoreNum;
    }

    /**
     * Turns a percentage into a fraction, e.g. 85 gives 0.85; callers multiply by 20 to get the
     * number of lit balls.
     */
    private float transformNumber(int scoreNum) {
        return scoreNum / (float) 100;
    }


    /**
     * Resets the played fraction to 0 so setProgress shrinks the bar to its 38dp base before
     * hiding it, and the next playback starts from the base width.
     */
    public void resetPlayState() {
        mCurrentPlayingPercent = 0f;
        setProgress(mAnimatePlayImage);
        mAnimatePlayImage.setVisibility(View.GONE);
    }
}
