/*
 * Shows one practice question: it types the question text out in a typewriter view, can play an
 * NPC voice clip first, and then lets the user record a spoken answer whose recognized text fills
 * an edit box. The host activity must implement IDialoguePractice; onAttach registers this
 * fragment as its callback, and all question data, mode flags, record path and mute state are read
 * through its presenter. RecordViewSupport drives recording and calls back recordStart,
 * recordResult, recordStop, recordReset, recordUndo and recordCommit, which swap the text area
 * between the typewriter and a question-plus-answer view. Commit merges the recorded audio, saves
 * the text through the activity, then calls complete. The flags mShouldShowDialect, mIsRecording
 * and mNpcIsPaused, plus the typewriter's tag, are shared across these callbacks and decide what
 * each one shows.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.ZNApplication;
import com.pingan.base.activity.BaseFragment;
import com.pingan.base.module.http.api.practicepartner.GetQuestionList;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.media.AudioPlayer;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickLock;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.PracticeHelpDialog;
import com.pingan.course.module.practicepartner.activity.widget.TypewriterView;
import com.pingan.course.module.practicepartner.activity.widget.dialect_dialog.DialectDialog;
import com.pingan.course.module.practicepartner.activity.widget.dialect_dialog.DialectDialogAdapter;
import com.pingan.course.module.practicepartner.record.AudioData;
import com.pingan.course.module.practicepartner.record.DialectInfo;
import com.pingan.course.module.practicepartner.record.DialectUtil;
import com.pingan.course.module.practicepartner.record.RecordViewSupport;
import com.pingan.course.module.practicepartner.utils.SimpleAnimUtil;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.xueyuan.res.KeyboardRelativeLayout;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;

/**
 * Registers the fragment under this path so ARouter can resolve it by path.
 */
@Route(group = "智能陪练", name = "对话训练", path = "/practice_partner/DialoguePractice")
public class DialoguePracticeFragment extends BaseFragment implements IDialoguePractice.CallBack,
        RecordViewSupport.Callback {

    public static final String TAG = "DialoguePracticeFragment";

    /**
     * Formats a millisecond count as minutes and seconds. Hours are not in the pattern, so a count
     * of an hour or more wraps around.
     */
    public static final SimpleDateFormat sDateFormat = new SimpleDateFormat("mm:ss");

    /**
     * Created on the first tips click and reused for later clicks; dismissed in onDestroy.
     */
    public PracticeHelpDialog mHelpDialog;

    /**
     * Set in onAttach. It stays null if the host does not implement IDialoguePractice, and every
     * presenter lookup below goes through it.
     */
    public IDialoguePractice mActivityHandle;

    public RecordViewSupport mRecordViewSupport;

    public TextView mTipsText;

    public TextView mQuestionText;

    public TextView mTimeText;

    public EditText mAnswerEditText;

    public RelativeLayout mTextContainer;

    public ImageView mTypeFinishArrow;

    public RelativeLayout mRecordActionContainer;

    public ImageView mNpcImage;

    public View mNpcLayout;

    public ImageView mNpcMp3Image;

    public TextView mNpcName;

    /**
     * Non-null only while an NPC clip is loading, playing or paused. stopNpcPlayingAndCheckType
     * and onDestroy null it, and startNpcPlayer resumes rather than rebuilds whenever it is still
     * set.
     */
    public AudioPlayer mNpcMp3Player;

    /**
     * True when onPause paused a playing clip, or when the clip finished preparing while the
     * fragment was inactive; onResume consumes it.
     */
    public boolean mNpcIsPaused;

    public TypewriterView mTypewriterView;

    public TextView mDialectSimpleTv;
    public DialectDialog mDialectDialog;
    public DialectInfo mInfo;

    /**
     * Text the typewriter prints. After initView it is never null, since a null questionName
     * becomes "".
     */
    public String mTextToPrint;

    public View mQuestionLayout;

    public String mExerciseId;

    public String mExerciseName;

    /**
     * Tracks which content the text container shows: true for question-plus-answer, false for the
     * typewriter. It lets switchWriterViewAndAnswerView skip redundant swaps.
     */
    public boolean mIsRecording;

    /**
     * Takes no arguments; the exercise id and name are read from the host activity's intent in
     * onViewCreated.
     */
    public static DialoguePracticeFragment newInstance() {
        return new DialoguePracticeFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mActivityHandle = (IDialoguePractice) activity;
            mActivityHandle.setCallBack(this);
        } catch (Exception e) {
            finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root of this layout must be a KeyboardRelativeLayout, because initView casts
        // getView() to it.
        return inflater.inflate(R.layout.zn_fragment_dialogue, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The exercise id and name are used only as fields in the analytics events below.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            mExerciseId = intent.getStringExtra("exerciseId");
            mExerciseName = intent.getStringExtra("exerciseName");
        }
        initView();
    }

    /**
     * Requires the presenter's current question to be non-null, since its fields are read
     * directly. The record controls start hidden and appear only when typing of a question
     * finishes.
     */
    private void initView() {
        GetQuestionList.Entity.Question question = mActivityHandle.getPresenter().getQuestion();
        mTextToPrint = question.questionName == null ? "" : question.questionName;

        mTipsText = getView().findViewById(R.id.tips_text);
        mTimeText = getView().findViewById(R.id.time_text);
        mRecordActionContainer = getView().findViewById(R.id.record_action);
        mNpcImage = getView().findViewById(R.id.npc_image);
        mNpcMp3Image = getView().findViewById(R.id.npc_voice);
        mNpcLayout = getView().findViewById(R.id.npc_layout);
        mNpcName = getView().findViewById(R.id.npc_name);
        // Raises the record controls above their siblings so overlapping views do not cover them.
        getView().findViewById(R.id.record_action).bringToFront();
        mQuestionText = getView().findViewById(R.id.question_text);
        mQuestionText.setVisibility(View.GONE);
        // Lets a long question scroll inside the TextView when it is shown during recording.
        mQuestionText.setMovementMethod(ScrollingMovementMethod.getInstance());

        mAnswerEditText = getView().findViewById(R.id.answer_edittext);
        mAnswerEditText.setVisibility(View.GONE);

        mRecordActionContainer.setVisibility(View.GONE);
        // The recorder writes into the presenter's record path, reports back through this
        // fragment's callbacks, and uses the answer box as its anchor view.
        mRecordViewSupport = new RecordViewSupport(getActivity(), mRecordActionContainer);
        mRecordViewSupport.setRecordDir(mActivityHandle.getPresenter().getRecordPath());
        mRecordViewSupport.setCallback(this);
        mRecordViewSupport.setEditTextAnchor(mAnswerEditText);
        mTypeFinishArrow = getView().findViewById(R.id.text_finish_show);
        mTextContainer = getView().findViewById(R.id.typewriter_container);
        mQuestionLayout = getView().findViewById(R.id.question_layout);

        // The tips entry exists only for question items in practice mode whose answer is not
        // hidden. In the other mode the countdown text is shown when the presenter has a
        // countdown.
        if (mActivityHandle.getPresenter().isPracticeType()) {
            if (question.isQuestionType() &&
                    !mActivityHandle.getPresenter().needHideAnswer()) {
                mTipsText.setVisibility(View.VISIBLE);
                mTipsText.setText(getString(R.string.robot_tip_title));
                // A tips click stops any running typing, opens the help dialog and logs an event.
                // Tips and question layout stay invisible until the dialog is dismissed.
                mTipsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭机器音
                        if (mTypewriterView != null && mTypewriterView.isRunning()) {
                            mTypewriterView.stopTyping();
                        }
                        if (mHelpDialog == null) {
                            mHelpDialog = new PracticeHelpDialog(getActivity(), question);
                            // Registered once, when the dialog is first built. On dismissal it
                            // restores the tips and question views, and the dialect label follows
                            // mShouldShowDialect, so it stays hidden if recording is in progress.
                            mHelpDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    mTipsText.setVisibility(View.VISIBLE);
                                    mQuestionLayout.setVisibility(View.VISIBLE);
                                    if (mShouldShowDialect) {
                                        SimpleAnimUtil.showView(mDialectSimpleTv);
                                    } else {
                                        SimpleAnimUtil.hideView(mDialectSimpleTv);
                                    }
                                }
                            });
                        }
                        SimpleAnimUtil.hideView(mDialectSimpleTv);
                        mHelpDialog.show();
                        EventHelp.create(R.string.practice_point, R.string.practice_show_tips)
                                .put(getString(R.string.key_mission_id), mExerciseId)
                                .put(getString(R.string.key_mission_name), mExerciseName)
                                .put(getString(R.string.key_question_id), question.questionId)
                                .send(R.string.practice_point);
                        mTipsText.setVisibility(View.INVISIBLE);
                        mQuestionLayout.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                mTipsText.setVisibility(View.GONE);
                // INVISIBLE rather than GONE, so the arrow keeps its layout space until typing
                // finishes and it is made visible.
                mTypeFinishArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mActivityHandle.getPresenter().hasCountdown()) {
                mTimeText.setVisibility(View.VISIBLE);
            }
        }

        mTypewriterView = getView().findViewById(R.id.typewriter);

        //设置所有的问题先从句子开始显示
        if (question.isQuestionType()) {
            if (TextUtils.isEmpty(question.npcName)) {
                SimpleAnimUtil.hideView(mNpcLayout);
                startTypeTextOnce();
            } else {
                SimpleAnimUtil.showView(mNpcLayout);
                mNpcName.setPadding(dip2px(3), 0, 0, 0);
                Glide.with(ZNApplication.getZNContext())
                    .load(question.photo)
                    .apply(new RequestOptions()
                            .transforms(new Transformation[]{new GlideRoundTransform(ZNApplication.getZNContext(), 26, 15)})
                            .error(R.drawable.default_ai_npc)
                            .placeholder(R.drawable.default_ai_npc))
                    .into(mNpcImage);

                mNpcMp3Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeNpcVoiceMuteState();
                    }
                });
                mNpcName.setText(question.npcName);

                // 36dp top and bottom padding leaves room for the NPC card. resetRecordUI restores
                // the same values after recording.
                mTextContainer.setPadding(mTextContainer.getPaddingLeft(), dip2px(36),
                        mTextContainer.getPaddingRight(), dip2px(36));

                boolean haveVoice = startNpcPlayer();
                mTypewriterView.setHaveVoice(!haveVoice);
                // If no clip was started, text is typed now. Otherwise typing begins in
                // onPrepared, or when playback ends or fails.
                if (!haveVoice) {
                    //没有機器音 i播放文案
                    startTypeTextOnce();
                }
            }
        } else {
            SimpleAnimUtil.hideView(mNpcLayout);
            startTypeTextOnce();
        }

        //绑定点击事件
        if (!question.isQuestionType()) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewClickLock.target(view);
                    if (mTypewriterView.isRunning()) {
                        mTypewriterView.stopTyping();
                    } else {
                        mActivityHandle.complete();
                    }
                }
            }, mTypewriterView, getView());
        } else {
            // For questions, a tap stops the NPC clip, which starts typing if it has not begun,
            // and then stops the running typing. So one tap during playback jumps past both the
            // voice and the animation before the keyboard is collapsed.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopNpcPlayingAndCheckType();
                    if (mTypewriterView.isRunning()) {
                        mTypewriterView.stopTyping();
                    }
                    CommonUtil.shrinkKeyboard(getActivity());
                }
            }, mTypewriterView, getView());
        }

        ((KeyboardRelativeLayout) getView()).setOnSoftKeyboardListener(
                new KeyboardRelativeLayout.OnSoftKeyboardListener() {
                    @Override public void onShown(int height) {
                        RelativeLayout.LayoutParams lp =
                                (RelativeLayout.LayoutParams) mQuestionLayout.getLayoutParams();
                        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, dip2px(-80));
                    }

                    @Override public void onHidden() {
                        RelativeLayout.LayoutParams lp =
                                (RelativeLayout.LayoutParams) mQuestionLayout.getLayoutParams();
                        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, dip2px(0));
                    }
                });

        mDialectSimpleTv = getView().findViewById(R.id.dialect_tip_simple_tv);
        // The label starts with the dialect stored in the DialectUtil singleton.
        mInfo = DialectUtil.getInstance().getCurrentInfo();
        mDialectSimpleTv.setText(mInfo.getName());

        // A selection updates mInfo and the label, persists the choice, closes the dialog and logs
        // the switch. mInfo is assigned before logging because the event reads its name.
        mDialectDialog = new DialectDialog(getActivity(), new DialectDialogAdapter.OnDialectSelectListener() {
            @Override
            public void onDialectSelect(DialectInfo info) {
                mInfo = info;
                mDialectSimpleTv.setText(info.getName());
                DialectUtil.getInstance().saveDialectInfo(info);
                mDialectDialog.dismiss();
                SimpleAnimUtil.showView(mDialectSimpleTv);
                saveEventSwitchDialect();
            }
        });
        // Any dismissal, including one after a selection, shows the label again.
        mDialectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SimpleAnimUtil.showView(mDialectSimpleTv);
            }
        });

        mDialectSimpleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialectSimpleTv.setVisibility(View.GONE);
                SimpleAnimUtil.hideView(mDialectSimpleTv);
                mDialectDialog.show(mInfo);
            }
        });

        // The label starts hidden. It appears when a question finishes typing (if
        // mShouldShowDialect is set), when the help dialog closes, or when recording stops or
        // resets.
        SimpleAnimUtil.hideView(mDialectSimpleTv);
    }

    /**
     * 只开始一次
     */
    private void startTypeTextOnce() {
        final GetQuestionList.Entity.Question question = mActivityHandle.getPresenter().getQuestion();
        if (mTypewriterView != null && question != null) {
            if (mTypewriterView.getTag() != null && (boolean) mTypewriterView.getTag()) {
                return;
            }
            mTypewriterView.setTag(true);
            mTypewriterView.type(new String(mTextToPrint))
                    .onFinish(new Runnable() {
                        @Override
                        public void run() {
                            // Stopping typing early may leave partial text, so the full question
                            // is forced in before the view is released.
                            if (!TextUtils.equals(mTypewriterView.getText().toString(), mTextToPrint)) {
                                mTypewriterView.setText(mTextToPrint);
                            }
                            mTypewriterView.release();
                            // Question items now reveal the dialect label and record controls,
                            // hand the recorder a fresh AudioData from the presenter, and add an
                            // 80dp bottom margin to the text container so the controls do not
                            // cover it. Other items show the continue arrow instead.
                            if (question.isQuestionType()) {
                                if (mShouldShowDialect) {
                                    SimpleAnimUtil.showView(mDialectSimpleTv);
                                }
                                mRecordActionContainer.setVisibility(View.VISIBLE);
                                mRecordViewSupport.setRecordData(mActivityHandle.getPresenter().getNewAudioData());

                                RelativeLayout.LayoutParams lp =
                                        (RelativeLayout.LayoutParams) mTextContainer.getLayoutParams();
                                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, dip2px(80));
                                mTextContainer.setLayoutParams(lp);
                            } else {
                                mTypeFinishArrow.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * Attaches the same listener to every given view.
     */
    private void setOnClickListener(View.OnClickListener l, View... views) {
        for (View view : views) {
            view.setOnClickListener(l);
        }
    }

    private void updateTimer(long time) {
        mTimeText.setText(sDateFormat.format(time));
    }

    /**
     * The presenter pushes the clock value in milliseconds. The text is updated on every call, and
     * only an exact 0 triggers timeUp.
     */
    @Override
    public void onTime(long time) {
        ZNLog.i(TAG, "onTime:" + time);
        updateTimer(time);
        if (time == 0) {
            mActivityHandle.timeUp();
        }
    }


    /**
     * Returns false, starting nothing, when there is no question, voiceType is negative, the voice
     * URL is empty, or the NPC card is not visible; the last case also hides the speaker icon.
     * Otherwise it shows the icon, sets its animation from the stored mute state, and either
     * builds and starts a player or resumes the existing one, returning true.
     */
    private boolean startNpcPlayer() {
        GetQuestionList.Entity.Question question = mActivityHandle.getPresenter().getQuestion();
        if (question == null
                || question.voiceType < 0
                || TextUtils.isEmpty(question.voiceUrl)) {
            return false;
        }
        if (mNpcLayout.getVisibility() != View.VISIBLE) {
            SimpleAnimUtil.hideView(mNpcMp3Image);
            return false;
        }

        SimpleAnimUtil.showView(mNpcMp3Image);
        updateNpcImgState(!mActivityHandle.getPresenter().isVoiceMute());
        if (mNpcMp3Player == null) {
            mNpcMp3Player = new AudioPlayer.Builder()
                    .with(getActivity())
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Typing starts once the clip is ready, so text and voice begin
                            // together. If the fragment became inactive during preparation, the
                            // clip is paused right away and flagged for onResume.
                            startTypeTextOnce();
                            if (!isActive()) {
                                mNpcMp3Player.pause();
                                mNpcIsPaused = true;
                            }
                        }
                    })
                    .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            stopNpcPlayingAndCheckType();
                            // Returning true marks the error as handled. The player is torn down
                            // and typing still starts, so the question text is not lost.
                            return true;
                        }
                    })
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopNpcPlayingAndCheckType();
                        }
                    })
                    .build();
            mNpcMp3Player.start(question.voiceUrl);
            // The stored mute preference is applied right after start, so a muted user does not
            // hear the clip.
            mNpcMp3Player.setVoiceMute(mActivityHandle.getPresenter().isVoiceMute());
        } else {
            mNpcMp3Player.resume();
        }
        return true;
    }

    /**
     * 切换npc的声音，静音或者开启，
     */
    private void changeNpcVoiceMuteState() {
        if (mNpcMp3Player == null) {
            return;
        }
        if (mNpcMp3Player.isPlaying() || mNpcMp3Player.isPreparing()) {
            boolean willMute = !mActivityHandle.getPresenter().isVoiceMute();
            mActivityHandle.getPresenter().setVoiceMute(willMute);
            mNpcMp3Player.setVoiceMute(willMute);
            updateNpcImgState(!willMute);
        }
    }


    /**
     * Any running frame animation is stopped before the drawable is replaced. The playing resource
     * must be an animation-list drawable for the cast and start to work.
     */
    private void updateNpcImgState(boolean isPlaying) {
        Drawable d = mNpcMp3Image.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }

        if (isPlaying) {
            mNpcMp3Image.setImageResource(R.drawable.practice_npc_mp3_playing_anim);
            ((AnimationDrawable) (mNpcMp3Image.getDrawable())).start();
        } else {
            mNpcMp3Image.setImageResource(R.drawable.practice_npc_mp3_mute);
        }
    }

    /**
     * 停止机器人的语音播放
     */
    private void stopNpcPlayingAndCheckType() {
        updateNpcImgState(false);
        if (mNpcMp3Player == null) {
            return;
        }

        startTypeTextOnce();

        //直接停止 机器人语音
        mNpcMp3Player.stop();
        mNpcMp3Player.destroy();
        mNpcMp3Player = null;
    }


    /**
     * Returns true only if it actually paused a playing or preparing clip, which lets onPause
     * record whether onResume has anything to resume.
     */
    private boolean pauseNpcPlaying() {
        if (mNpcMp3Player == null) {
            return false;
        }

        if (mNpcMp3Player.isPlaying() || mNpcMp3Player.isPreparing()) {
            //暂停 机器人语音
            mNpcMp3Player.pause();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNpcMp3Player != null && mNpcIsPaused) {
            startNpcPlayer();
            mNpcIsPaused = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mNpcIsPaused = pauseNpcPlaying();
    }

    @Override
    public void onStop() {
        // Running typing is interrupted and released when the fragment stops.
        super.onStop();
        if (mTypewriterView != null && mTypewriterView.isRunning()) {
            mTypewriterView.stopTyping();
            mTypewriterView.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelpDialog != null) {
            mHelpDialog.dismiss();
        }
        if (mNpcMp3Player != null) {
            mNpcMp3Player.stop();
            mNpcMp3Player.destroy();
            mNpcMp3Player = null;
        }
        if (mTypewriterView != null && mTypewriterView.isRunning()) {
            mTypewriterView.stopTyping();
            mTypewriterView.release();
        }
    }

    @Override
    public void recordUndo() {
        resetRecordUI(true);
        GetQuestionList.Entity.Question question = mActivityHandle.getPresenter().getQuestion();
        if (question != null) {
            EventHelp.create(R.string.practice_point, R.string.practice_withdraw_record)
                    .put(getString(R.string.key_mission_id), mExerciseId)
                    .put(getString(R.string.key_mission_name), mExerciseName)
                    .put(getString(R.string.key_question_id), question.questionId)
                    .send(R.string.practice_point);
        }
    }

    /**
     * Always re-enables the dialect label. Example: recordReset with "hello" in the box keeps the
     * answer view, while recordUndo forces a clear, returns to the typewriter and restores the
     * 36dp padding.
     */
    private void resetRecordUI(boolean force) {
        mShouldShowDialect = true;
        SimpleAnimUtil.showView(mDialectSimpleTv);
        //如果不是强制全部清除，并且文本框有内容，则不重置录音文本的UI
        if (force || (mAnswerEditText.getText() == null ||
                TextUtils.isEmpty(mAnswerEditText.getText().toString()))) {
            mAnswerEditText.setText("");
            switchWriterViewAndAnswerView(false);
            mTextContainer.setPadding(mTextContainer.getPaddingLeft(), dip2px(36),
                    mTextContainer.getPaddingRight(), dip2px(36));
        }
    }

    @Override
    public void recordCommit() {
        final String text = mAnswerEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            if (mActivityHandle.getPresenter().getAudioData().isEmpty()) {
                ToastN.show(getActivity(), R.string.practice_answer_empty, Toast.LENGTH_LONG);
            } else {
                ToastN.show(getActivity(), R.string.practice_answer_audio_empty, Toast.LENGTH_LONG);
            }
            return;
        }
        addWaiting();
        mActivityHandle.getPresenter().getAudioData().merge()
                .subscribe(new Consumer<AudioData>() {
                    @Override
                    public void accept(AudioData mergedAudio) throws Exception {
                        mActivityHandle.saveAnswer(text, new IDialoguePractice.OnSaveAnswerListener() {
                            @Override
                            public void onResult(boolean isOK) {
                                cancelWaiting();
                                if (isOK) {
                                    // Unless the presenter is in single mode, the fragment is
                                    // hidden synchronously before complete is called. A failed
                                    // save only removes the waiting indicator, so the user can
                                    // retry.
                                    if (!mActivityHandle.getPresenter().isSingleMode()) {
                                        getFragmentManager().beginTransaction()
                                                .hide(DialoguePracticeFragment.this)
                                                .commitNowAllowingStateLoss(); // 隐藏fragment
                                    }
                                    mActivityHandle.complete();
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        cancelWaiting();
                        ToastN.show(getActivity(), R.string.audio_error, Toast.LENGTH_SHORT);
                    }
                });

    }

    @Override
    public void recordStart(AudioData audioData) {
        mShouldShowDialect = false;
        showStartRecord();
    }

    @Override
    public void recordResult(String text) {
        mAnswerEditText.append(text);
    }

    @Override
    public void recordStop() {
        if (mActivityHandle.getPresenter().answerEditable()) {
            mAnswerEditText.setFocusable(true);
            mAnswerEditText.setSelection(mAnswerEditText.length());
            mAnswerEditText.requestFocus();
            mAnswerEditText.setFocusableInTouchMode(true);
        } else {
            mAnswerEditText.setFocusable(false);
        }
        mShouldShowDialect = true;
        SimpleAnimUtil.showView(mDialectSimpleTv);
    }

    @Override
    public void recordReset() {
        resetRecordUI(false);
    }

    public boolean mShouldShowDialect = true;

    /**
     * hide() rather than dismiss() keeps the dialog's dismiss listener from firing, since that
     * listener would show the label again during recording.
     */
    private void hideDialectDialog() {
        if (mDialectDialog != null && mDialectDialog.isShowing()) {
            mDialectDialog.hide();
        }
        SimpleAnimUtil.hideView(mDialectSimpleTv);
    }

    /**
     * The answer box stays unfocusable while recording. The NPC card and speaker icon are hidden,
     * and the container's padding shrinks to 15dp top and 0 bottom.
     */
    private void showStartRecord() {
        hideDialectDialog();
        mAnswerEditText.setFocusable(false);
        SimpleAnimUtil.hideView(mNpcLayout);
        SimpleAnimUtil.hideView(mNpcMp3Image);
        switchWriterViewAndAnswerView(true);
        mTextContainer.setPadding(mTextContainer.getPaddingLeft(), dip2px(15),
                mTextContainer.getPaddingRight(), 0);
    }

    /**
     * Does nothing when the requested state is already shown. Otherwise it fades the container
     * out, swaps its children when the fade ends, and fades it back in. The swap reads
     * mIsRecording at the end of the fade, so the latest requested state wins if it changed
     * mid-animation.
     */
    private void switchWriterViewAndAnswerView(boolean isRecording) {
        if (mIsRecording == isRecording) {
            return;
        }
        mIsRecording = isRecording;
        SimpleAnimUtil.hideView(mTextContainer, new SimpleAnimUtil.AnimEndListener() {
            @Override
            public void end(View view) {
                if (!mIsRecording) {
                    mTypewriterView.setVisibility(View.VISIBLE);
                    mQuestionText.setVisibility(View.GONE);
                    mAnswerEditText.setVisibility(View.GONE);
                    // The NPC card and speaker icon come back only under the same conditions that
                    // showed them at start: a non-empty npcName, and a non-negative voiceType with
                    // a voice URL.
                    if (!TextUtils.isEmpty(mActivityHandle.getPresenter().getQuestion().npcName)) {
                        SimpleAnimUtil.showView(mNpcLayout);
                    }
                    if (mActivityHandle.getPresenter().getQuestion().voiceType >= 0
                            && !TextUtils.isEmpty(mActivityHandle.getPresenter().getQuestion().voiceUrl)) {
                        SimpleAnimUtil.showView(mNpcMp3Image);
                    }
                } else {
                    // The typed question text is copied into the scrollable question view so it
                    // stays visible above the answer box.
                    mQuestionText.setText(mTypewriterView.getText());
                    mQuestionText.setVisibility(View.VISIBLE);
                    mTypewriterView.setVisibility(View.GONE);
                    mAnswerEditText.setVisibility(View.VISIBLE);
                }
                SimpleAnimUtil.showView(view);
            }
        });
    }

    /**
     * Logs the dialect now in mInfo, so callers must update mInfo before calling this.
     */
    private void saveEventSwitchDialect() {
        EventHelp.create(R.string.practice_point, R.string.practice_switch_dialect)
                .put(getString(R.string.key_mission_id), mExerciseId)
                .put(getString(R.string.key_mission_name), mExerciseName)
                .put(getString(R.string.key_dialect_name), mInfo.getName())
                .send(R.string.practice_point);
    }

}
