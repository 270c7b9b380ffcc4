/*
 * Shows the worked answer for one practice question. The question id comes from the launching
 * intent, and a detail request fills in the answer, the analysis and the list of master answers;
 * initData then lays out the page. One master answer is picked at random, and its recording plays
 * through an AudioPlayer whose prepared, completion and error callbacks drive a three-frame play
 * animation held in mAnimDisposable. isStartAnim carries the play state between the record tap,
 * those callbacks and stopRecordPlayAnim. The top button toggles the question's collected state on
 * the server, and the practice button hands the loaded question to the dialogue practice screen.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.CollectQuestion;
import com.pingan.base.module.http.api.practicepartner.GetQuestionList;
import com.pingan.base.module.http.api.practicepartner.QAnswerDetail;
import com.pingan.base.util.NetWorkUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.media.AudioPlayer;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.utils.DialoguePracticeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.pingan.common.ui.imgload.impl.glide.transformation.GlideCircleTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 答题详解页面
 */
@Route(path = "/practice_partner/QAnswerDetail",
        group = "智能陪练",
        name = "答题详解")
public class QAnswerDetailActivity extends BaseActivity {

    public ImageView mDeleteBtn;
    public TextView mTitleTextView;
    public LinearLayout mMainLayout;
    public LinearLayout mResultLayout;
    public TextView mReferenceAnswerTextView; // 参考答案
    public LinearLayout mAnalyseLayout;
    public TextView mAnalyseTextView; // 解析

    public RelativeLayout mOtherAnswerLayout;
    public LinearLayout mRefreshLayout;
    public ImageView mAvatar;
    public TextView mNameTextView;
    public ImageView mRecordImage;
    public ImageView mRecordPlayImage;
    public TextView mDurationTextView;
    public TextView mPraticeBtn;

    public String questionName;
    public String questionId;
    public String questionAnswer;
    public String answerAnalyse;
    public String answerKeywords;
    public String imagePath;
    public String photo;
    public String npcName;
    /**
     * When true, the reference answer text is hidden on this page, and the same flag is passed on
     * to the practice screen.
     */
    public boolean needHideAnswer;
    /**
     * Appended to from the detail response; initMasterAnswer draws the displayed answer from it.
     */
    public List<QAnswerDetail.MasterAnswers> masterAnswersList = new ArrayList<>();
    public List<QAnswerDetail.MasterAnswers> randomMasterAnswersList = new ArrayList<>();

    public CompositeDisposable mAnimDisposable = new CompositeDisposable();
    public AudioPlayer mAudioPlayer;
    public boolean isStartAnim;
    public DecimalFormat mDecimalFormat = new DecimalFormat("###,##0.0");
    /**
     * Starts as true, so the first tap on mDeleteBtn asks the server for false; the flag flips
     * only after a successful response.
     */
    public boolean isCollected = true;
    /**
     * Index of the master answer now shown; -1 means none yet, so the first random draw accepts
     * any index.
     */
    public int curIndex = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run first because it reads questionId and binds the views that the
        // listeners and request callbacks use; the request runs last, and page content is filled
        // only in its success callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_question_answer_detail);
        initView();
        attachListener();
        initAudioPlayer();
        requestAnaswerDetail();
    }

    private void attachListener() {
        findViewById(R.id.title_left).setOnClickListener(view -> finish());
        mDeleteBtn.setOnClickListener(view -> collectQuestion());

        // refresh
        mRefreshLayout.setOnClickListener(view -> {
            stopPlayAudio();
            initMasterAnswer();
        });

        // practice
        mPraticeBtn.setOnClickListener(view -> {
            // Rebuilds a question object from the fields loaded by the detail request, with
            // questionType fixed at 1.
            GetQuestionList.Entity.Question question = new GetQuestionList.Entity.Question();
            question.answerAnalyse = answerAnalyse;
            question.answerKeywords = answerKeywords;
            question.questionAnswer = questionAnswer;
            question.questionId = questionId;
            question.questionName = questionName;
            question.questionType = 1;
            question.photo = photo;
            question.npcName = npcName;
            question.imagePath = imagePath;
            String exerciseName = "";
            String exerciseId = "";
            // The empty defaults are replaced by whatever the intent carries, which is null when
            // an extra is absent.
            if (getIntent() != null) {
                exerciseName = getIntent().getStringExtra("exerciseName");
                exerciseId = getIntent().getStringExtra("exerciseId");
            }

            //事件埋点
            {
                //进入任务
                EventHelp.create(R.string.practice_point,
                        R.string.practice_enter_mission)
                        .put(getString(R.string.key_mission_id), exerciseId)//任务id
                        .put(getString(R.string.key_mission_name), exerciseName)//任务名称
                        .put(getString(R.string.key_practice_type), getString(R.string.value_not_robot))
                        .send(R.string.practice_point);
            }

            startActivity(DialoguePracticeUtils.getDialoguePracticeIntent(QAnswerDetailActivity.this, question, needHideAnswer, exerciseId, exerciseName));
        });
    }

    private void initAudioPlayer() {
        // Ties the animation to playback: preparation starts it, completion stops both player and
        // animation, and an error only resets the animation.
        mAudioPlayer = new AudioPlayer.Builder().with(this)
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlayAudio();
                    }
                })
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        startRecordPlayAnim();
                    }
                })
                .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        stopRecordPlayAnim();
                        return false;
                    }
                }).build();
    }

    @Override
    public void onStop() {
        // Stops playback whenever the activity leaves the foreground, so no audio keeps playing
        // behind another screen.
        stopPlayAudio();
        super.onStop();
    }


    /**
     * Runs only after a successful detail response, once every question field has been assigned.
     */
    private void initData() {
        mTitleTextView.setText(questionName);
        mMainLayout.setVisibility(View.VISIBLE);
        mPraticeBtn.setVisibility(View.VISIBLE);
        // The whole result block is hidden only when the answer is hidden and there is no
        // analysis; otherwise each part is hidden on its own. For example, needHideAnswer true
        // with an analysis leaves only the analysis visible.
        if (needHideAnswer && TextUtils.isEmpty(answerAnalyse)) {
            mResultLayout.setVisibility(View.GONE);
        } else {
            mReferenceAnswerTextView.setText(questionAnswer);
            mAnalyseTextView.setText(getString(R.string.dialogue_practice_analyse, answerAnalyse));
            if (needHideAnswer) {
                mReferenceAnswerTextView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(answerAnalyse)) {
                mAnalyseLayout.setVisibility(View.GONE);
            }
        }
        initMasterAnswer();
    }

    /**
     * Shows one master answer chosen at random, different from the one currently shown; with an
     * empty list the whole section is hidden.
     */
    private void initMasterAnswer() {
        int length = masterAnswersList.size();
        if (length > 0) {
            mOtherAnswerLayout.setVisibility(View.VISIBLE);
            // With a single answer, every later draw would repeat curIndex, so the refresh control
            // that triggers a redraw is hidden.
            if (length == 1) {
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
            Random random = new Random();
            int index = random.nextInt(masterAnswersList.size());
            // Redraws until the index differs from the one shown; with 3 answers and curIndex 1, a
            // draw of 1 is rejected and 0 or 2 is kept.
            while (curIndex == index) {
                index = random.nextInt(masterAnswersList.size());
            }
            curIndex = index;
            String masterImage = masterAnswersList.get(index).masterImage;
            String masterName = masterAnswersList.get(index).masterName;
            final String masterSound = masterAnswersList.get(index).masterSound;
            int audioTime = masterAnswersList.get(index).audioTime;
            // The avatar is loaded as a circular bitmap, with a default image shown while it
            // loads.
            Glide.with(this).asBitmap().load(masterImage).apply(new RequestOptions().placeholder(R.drawable.default_male).transform(new GlideCircleTransform(this))).into(mAvatar);
            mNameTextView.setText(masterName);
            // audioTime is in milliseconds and is shown in seconds with one decimal and thousands
            // grouping: 4500 becomes 4.5" and 1234567 becomes 1,234.6".
            mDurationTextView.setText(String.format("%s%s", mDecimalFormat.format(audioTime / 1000.0), "\""));
            // The listener is replaced on each draw so a tap plays the sound of the answer now
            // shown; since stopRecordPlayAnim also clears isStartAnim, the next tap after playback
            // ends starts it again.
            mRecordImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isStartAnim = !isStartAnim;
                    if (isStartAnim) {
                        startPlayAudio(masterSound);
                    } else {
                        stopPlayAudio();
                    }
                }
            });
        } else {
            mOtherAnswerLayout.setVisibility(View.GONE);
        }

    }

    private void initView() {
        // questionId is read only from the intent and keys both the detail and the collect
        // requests.
        questionId = getIntent().getStringExtra("questionId");
        mDeleteBtn = findViewById(R.id.iv_delete);
        mTitleTextView = findViewById(R.id.tv_question_title);
        mMainLayout = findViewById(R.id.ll_main);
        mResultLayout = findViewById(R.id.result_analyse_layout);
        mReferenceAnswerTextView = findViewById(R.id.tv_reference_answer);
        mAnalyseLayout = findViewById(R.id.ll_analyse);
        mAnalyseTextView = findViewById(R.id.tv_anaylse);
        mOtherAnswerLayout = findViewById(R.id.other_answer_layout);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mAvatar = findViewById(R.id.iv_avatar);
        mNameTextView = findViewById(R.id.tv_name);
        mRecordImage = findViewById(R.id.record_image);
        mRecordPlayImage = findViewById(R.id.record_play_image);
        mDurationTextView = findViewById(R.id.audio_duration);
        mPraticeBtn = findViewById(R.id.practice_btn);

    }

    /**
     * Both callbacks close the waiting dialog; a failed response or an error only shows its
     * message as a toast and leaves the page unfilled.
     */
    private void requestAnaswerDetail() {
        // 添加等待框
        addWaiting();
        ZNApiSubscriber detailSubscriber = new ZNApiSubscriber<GenericResp<QAnswerDetail.Entity>>() {

            @Override
            public void onError(Throwable e) {
                ToastN.show(QAnswerDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                // 取消等待框
                cancelWaiting();
            }

            @Override
            public void onNext(GenericResp<QAnswerDetail.Entity> qAnswerDetailEntityGenericResp) {
                if (qAnswerDetailEntityGenericResp.isSuccess()) {
                    questionName = qAnswerDetailEntityGenericResp.getBody().questionName;
                    questionAnswer = qAnswerDetailEntityGenericResp.getBody().questionAnswer;
                    answerAnalyse = qAnswerDetailEntityGenericResp.getBody().answerAnalyse;
                    answerKeywords = qAnswerDetailEntityGenericResp.getBody().answerKeywords;
                    needHideAnswer = qAnswerDetailEntityGenericResp.getBody().needHideAnswer;
                    imagePath = qAnswerDetailEntityGenericResp.getBody().imagePath;
                    photo = qAnswerDetailEntityGenericResp.getBody().photo;
                    npcName = qAnswerDetailEntityGenericResp.getBody().npcName;
                    masterAnswersList.addAll(qAnswerDetailEntityGenericResp.getBody().masterAnswerRecordList);
                    initData();
                } else {
                    ToastN.show(QAnswerDetailActivity.this, qAnswerDetailEntityGenericResp.getMessage(), Toast.LENGTH_SHORT);
                }
                // 取消等待框
                cancelWaiting();
            }

        };
        ZNApiExecutor.execute(new QAnswerDetail(questionId).build(), detailSubscriber, this);
    }

    private void startPlayAudio(String URL) {
        // A missing network only triggers a warning toast; playback is still attempted.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            ToastN.show(this, "网络不太给力，请重新尝试吧", Toast.LENGTH_LONG);
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.start(URL);
        }
    }

    /**
     * Also resets the animation and isStartAnim, so callers get one stopped state even if the
     * player never started.
     */
    private void stopPlayAudio() {
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        stopRecordPlayAnim();
    }

    /**
     * 启动播放动画
     */
    private void startRecordPlayAnim() {
        // intervalRange emits 1, 2, 3 and 4 at 0, 250, 500 and 750 ms; ticks 1 to 3 switch frames
        // and 4 matches no case, so one call plays the three frames once and ends on the third.
        // The subscription is kept in mAnimDisposable so stopRecordPlayAnim can cancel it.
        mAnimDisposable.add(Observable.intervalRange(1L, 4L, 0L, 250L, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        switch (tick.intValue()) {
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
     * 停止播放动画
     */
    private void stopRecordPlayAnim() {
        // The third frame is the resting image, the same one a finished animation ends on.
        isStartAnim = false;
        mAnimDisposable.clear();
        mRecordPlayImage.setBackgroundResource(R.drawable.ic_result_audio_play_third);
    }

    /**
     * 收藏
     */
    private void collectQuestion() {
        //任务追加收藏题目
        addWaiting();
        // Requests the opposite of the current state; the local flag and icon change only after
        // the server reports success, and an error just closes the waiting dialog.
        ZNApiExecutor.execute(new CollectQuestion(questionId,!isCollected).build(), new ZNApiSubscriber<ZNResp>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
            }

            @Override
            public void onNext(ZNResp resp) {
                cancelWaiting();
                if (resp.isSuccess()) {
                    isCollected = !isCollected;
                    refreshDeleteImage();
                }
            }
        }, this);
    }

    /**
     * 更改删除按钮图标
     */
    private void refreshDeleteImage() {
        // A collected question shows the delete icon and a success toast; an uncollected one shows
        // the collect icon with no toast.
        if (isCollected) {
            mDeleteBtn.setBackgroundResource(R.drawable.icon_delete_black);
            ToastN.show(QAnswerDetailActivity.this,getString(R.string.sign_question_success), Toast.LENGTH_SHORT);
        } else {
            mDeleteBtn.setBackgroundResource(R.drawable.icon_collect_question);
        }
    }
}
