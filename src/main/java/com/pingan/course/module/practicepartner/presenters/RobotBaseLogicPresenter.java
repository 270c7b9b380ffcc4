/*
 * Drives one dialogue node at a time: it plays the emotion video, plays the node's voice, shows
 * the typed text bubble and then advances. setNodeData routes each node to record preparation,
 * text only, or audio plus text. The typewriter completion (onComplete) and the audio completion
 * each restart timeNext, a pause of 1 s plus 250 ms that hides the bubbles. After that pause the
 * view either moves to the next node or enters an inner recording step, and during that step
 * setNodeData ignores new nodes until setNodeFinish is called. doStop cancels the pending handler
 * posts, the audio and the timer.
 */
package com.pingan.course.module.practicepartner.presenters;

import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.media.AudioPlayer;
import com.pingan.course.module.practicepartner.activity.helper.RobotFileHelper;
import com.pingan.course.module.practicepartner.activity.widget.TypewriterView;
import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.contract.RobotVideoContract;
import com.pingan.jar.utils.common.LoginBusiness;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 描述:基础功能封装
 */
public class RobotBaseLogicPresenter implements RobotVideoContract.IBaseLogicPresenter, TypewriterView.OnWriterCompleteListener {
    public static final String TAG = RobotBaseLogicPresenter.class.getSimpleName();


    public RobotVideoContract.IBaseLogicView mView;
    public RobotNextApi.Entity mData;

    public String mExercisesId;
    public String mRobotName;
    /**
     * Resolved once, in the constructor. It is used when a node has no emotion video, and again
     * when an inner recording step starts.
     */
    public final String mDefaultEmotion;
    public Disposable mDelayToNextEvent;
    public boolean mIsStop;
    public AudioPlayer mPracticeAudioPlayer;

    /**
     * Static, so it is shared by all instances. removeCallbacksAndMessages(null) in doStop clears
     * posts from every instance.
     */
    public static Handler sHandler = new Handler();

    /**
     * True from the moment timeNext starts an inner recording step until setNodeFinish clears it.
     * While it is true, every setNodeData call returns at once.
     */
    public boolean mIsInnerSecNode;

    public RobotBaseLogicPresenter(RobotVideoContract.IBaseLogicView view, String robotName, String exercisesId, String defaultEmotion) {
        mView = view;
        mRobotName = robotName;
        mExercisesId = exercisesId;
        mDefaultEmotion = RobotFileHelper.getEmotionVideoPath(mView.getContext(), mExercisesId, defaultEmotion);
    }


    @Override
    public void setNodeFinish() {
        mIsInnerSecNode = false;
    }

    @Override
    public void setNodeData(RobotNextApi.Entity data) {
        if (mIsInnerSecNode) return;

        String dialogueNodeId = data.getDialogueNode().getDialogueNodeId();
        RobotNextApi.Entity.DialogueNodeBean dialogueNode = data.getDialogueNode();
        int dialogueType = dialogueNode.getDialogueType();
        int speakerType = dialogueNode.getSpeakerType();
        //同一个用户录音节点再次回调时直接忽略
        if (mData != null &&
                !TextUtils.isEmpty(dialogueNodeId) &&
                dialogueNodeId.equals(mData.getDialogueNode().getDialogueNodeId()) &&
                speakerType == 1 &&
                dialogueType == 5) {
            // A repeated callback for the same user recording node (speaker 1, type 5) is ignored
            // so the recording UI is not prepared again.
            return;
        }

        // Clears a previous stop so that onComplete works again for this node.
        mIsStop = false;
        mData = data;

        String voicePath = dialogueNode.getVoiceUrl();

        String emotionPath = RobotFileHelper.getEmotionVideoPath(mView.getContext(), mExercisesId, dialogueNode.getEmotionFileName());
        // Falls back to the default emotion when this node's video path resolves empty. If both
        // are empty, no video is played.
        if (!TextUtils.isEmpty(emotionPath)) {
            mView.playVideo(emotionPath);
        } else {
            if (!TextUtils.isEmpty(mDefaultEmotion)) {
                mView.playVideo(mDefaultEmotion);
            }
        }
        //用户自己的录音节点: 准备录音界面
        if (speakerType == 1 && dialogueType == 5) {
            // A user recording node gets only the record UI, with no text bubble and no audio.
            mView.prepareRecordUI();
            return;
        }

        //没有语音时只显示writelayout
        if (TextUtils.isEmpty(voicePath)) {
            // Duration -1 tells the writer layout that there is no audio length to match.
            showWriterLayout(-1);
            return;
        }

        //用户自己的回答只显示writelayout
        if (speakerType == 1 && dialogueType == 2) {
            // The user's own answer is shown as text only, even when a voice URL exists.
            showWriterLayout(-1);
        } else {
            playAudioAndShowLayout();
        }
    }




    @Override
    public void onComplete() {
        // Once stopped, or once the view has lost its context, typing completion no longer
        // schedules a step.
        if (mIsStop) return;
        if (mView.getContext() == null) return;
        //打字结束之后延迟一段时间作为停顿,再展示下一条
        ZNLog.d(TAG, "write onComplete");
        if (mDelayToNextEvent != null) {
            mDelayToNextEvent.dispose();
        }
        // Restarts the pause. A second completion that arrives before the pause ends pushes the
        // step back.
        mDelayToNextEvent = timeNext();
    }

    private void playAudioAndShowLayout() {
        // Only one player exists at a time. The old one is stopped and destroyed before a new one
        // is built.
        if (mPracticeAudioPlayer != null) {
            stopAudioPlaying();
        }
        if (mView == null || mView.getContext() == null) {
            return;
        }

        mPracticeAudioPlayer = new AudioPlayer.Builder()
                .with(mView.getContext())
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The duration is read before stopAudioPlaying, because that call destroys
                        // the player and clears the field.
                        int duration = mp.getDuration();
                        stopAudioPlaying();
                        //注意这里: 声音完成事件中,只用来置入下一页,是不会去文字动画做关联的
                        //声音播放完成之后延迟一段时间作为停顿,再展示下一条,时长不大于0 则不处理
                        if (duration > 0) {
                            // The pause is scheduled only when the clip reported a positive
                            // length.
                            if (mDelayToNextEvent != null) {
                                mDelayToNextEvent.dispose();
                            }
                            mDelayToNextEvent = timeNext();
                        }
                    }
                })
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The text bubble is shown when the audio is ready, and it gets the clip
                        // length, so the typing can follow the voice.
                        int duration = mp.getDuration();
                        showWriterLayout(duration);
                    }
                })
                .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // On a playback error the text is still shown, with -1 as for a node that
                        // has no voice.
                        int duration = -1;
                        showWriterLayout(duration);
                        return false;
                    }
                })
                .build();
        // The start is posted rather than called directly. The post can be cancelled by doStop's
        // removeCallbacksAndMessages before it runs, and the null check covers a player released
        // in the meantime.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPracticeAudioPlayer != null) {
                    mPracticeAudioPlayer.start(mData.getDialogueNode().getVoiceUrl());
                }
            }
        }, 0);

        ZNLog.d(TAG, "playAudioAndShowLayout:path:" + mData.getDialogueNode().getVoiceUrl());
    }

    private void showWriterLayout(int duration) {
        ZNLog.d(TAG, "showWriterLayout:duration:" + duration);
        // Duration is the audio length in ms, or -1 when there is no audio.
        RobotNextApi.Entity.DialogueNodeBean data = mData.getDialogueNode();
        int dialogueType = data.getDialogueType();

        // Types 3, 4, 5 and 99 always use the left bubble with the robot name, whatever the
        // speaker type.
        if (dialogueType == 3 || dialogueType == 5 || dialogueType == 4) {
            mView.showLeftWriterLayout(getNameStr(mRobotName), data.getSpeakerText(), duration, this);
        } else if (dialogueType == 99) {
            mView.showLeftWriterLayout(getNameStr(mRobotName), data.getSpeakerText(), duration, this);
        } else {
            // For the other types, speaker type 1 is the logged-in user, shown on the right with
            // their name and photo.
            if (data.getSpeakerType() == 1) {
                mView.showRightWriterLayout(getNameStr(LoginBusiness.getInstance().getUserName()),
                        LoginBusiness.getInstance().getUserPhoto(),
                        data.getSpeakerText(), duration, this);
            } else {
                mView.showLeftWriterLayout(getNameStr(mRobotName), data.getSpeakerText(), duration, this);
            }
        }
    }

    private void stopAudioPlaying() {
        // Safe to call repeatedly. After the first call the field is null and later calls return
        // at once.
        if (mPracticeAudioPlayer == null) return;
        mPracticeAudioPlayer.stop();
        mPracticeAudioPlayer.destroy();
        mPracticeAudioPlayer = null;
    }

    @NonNull
    private Disposable timeNext() {
        // Waits 1 s, hides both bubbles, waits another 250 ms, and then decides the next step, so
        // the step comes 1250 ms after the last completion. The first timer is bound to fragment
        // DESTROY.
        return Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.getRxFragment().<Long>bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mView.hideLeftWriterLayout();
                        mView.hideRightWriterLayout();
                    }
                })
                .flatMap(new Function<Object, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Object o) throws Exception {
                        return Observable.timer(250, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Types 3 and 4, and type 8 unless the speaker type is 2, go on to an
                        // inner recording step. All other types advance to the next node.
                        RobotNextApi.Entity.DialogueNodeBean currentNode = mData.getDialogueNode();
                        int currentType = currentNode.getDialogueType();
                        if (currentType == 3 || currentType == 4 || (currentType == 8 && currentNode.getSpeakerType() != 2)) {
                            //这些节点还需要进入第二个节点: 播放默认表情并准备录音界面
                            if (!TextUtils.isEmpty(mDefaultEmotion)) {
                                mView.playVideo(mDefaultEmotion);
                            }
                            ZNLog.d(TAG, "do second node");
                            mView.prepareRecordUI();
                            // Blocks setNodeData until setNodeFinish clears the flag.
                            mIsInnerSecNode = true;
                        } else {
                            mView.onNext(mData.getDialogueNode().getDialogueNodeId());
                        }
                    }
                });
    }

    @Override
    public void doStop() {
        // Disables onComplete until the next setNodeData call.
        mIsStop = true;
        // 移除所有延迟,重新渲染的消息
        sHandler.removeCallbacksAndMessages(null);
        // Pending posts are already cleared at this point. Audio and the timer are only released
        // once a node has been set.
        if (mData == null) return;


        stopAudioPlaying();

        if (mDelayToNextEvent != null) {
            mDelayToNextEvent.dispose();
        }
    }


    /**
     * Names longer than 10 characters keep their first 9 characters plus "...". For example, a
     * 12-character name becomes 9 characters and "...", while a 10-character name is returned
     * unchanged.
     */
    public String getNameStr(String str) {
        if (TextUtils.isEmpty(str)) return "";
        if (str.length() > 10) {
            return str.substring(0, 9) + "...";
        } else {
            return str;
        }
    }

}
