/*
 * Runs one drawing-and-explanation question. The learner draws on a sketchpad while speech is
 * transcribed without pause, and each step's drawing and transcript are submitted to the server.
 * onCreateView binds views, reads the arguments, starts the muted looping question video and the
 * optional camera-based supervision and expression detection, then wires listeners. Recording
 * begins only after the microphone permission is granted. initRecordSdk starts listening and a
 * countdown, and recognized text collects in mContentStr while each segment's audio goes into
 * mAudioData. recordCommit stops listening, writes the drawing JSON to a file, merges audio and
 * submits. A successful answer calls nextStep, which clears state for the next step or finishes
 * the activity after the last one, and in guidance mode commits go to DrawGuideManager.
 */
package com.pingan.course.module.practicepartner.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.pingan.base.activity.BaseFragment;
import com.pingan.base.util.FileUtils;
import com.pingan.base.util.SimpleAnimatorListener;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.common.ui.imgload.ZnImageLoader;
import com.pingan.component.Components;
import com.pingan.component.MicroExpressionComponent;
import com.pingan.component.data.MicroExpress.IExpressionScore;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.camera.CameraOperateManager;
import com.pingan.course.module.practicepartner.activity.draw.DpUtils;
import com.pingan.course.module.practicepartner.activity.draw.SketchpadLayout;
import com.pingan.course.module.practicepartner.activity.draw.StepListener;
import com.pingan.course.module.practicepartner.activity.supervise.SuperviseManager;
import com.pingan.course.module.practicepartner.activity.widget.AppBarStateChangeListener;
import com.pingan.course.module.practicepartner.activity.widget.DrawGuideManager;
import com.pingan.course.module.practicepartner.activity.widget.DrawTipsDialog;
import com.pingan.course.module.practicepartner.activity.widget.TextureViewProvider;
import com.pingan.course.module.practicepartner.activity.widget.TypewriterView;
import com.pingan.course.module.practicepartner.activity.widget.WithImageToast;
import com.pingan.course.module.practicepartner.activity.widget.dialect_dialog.DialectDialog;
import com.pingan.course.module.practicepartner.activity.widget.dialect_dialog.DialectDialogAdapter;
import com.pingan.course.module.practicepartner.api.DrawSubmitAnswerApi;
import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.api.UploadFaceInfoApi;
import com.pingan.course.module.practicepartner.record.AudioData;
import com.pingan.course.module.practicepartner.record.DialectInfo;
import com.pingan.course.module.practicepartner.record.DialectUtil;
import com.pingan.course.module.practicepartner.record.RecordParams;
import com.pingan.course.module.practicepartner.record.ZNSpeechCallback;
import com.pingan.course.module.practicepartner.record.ZnSpeechSDK;
import com.pingan.course.module.practicepartner.utils.SimpleAnimUtil;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.smartrefresh.layout.util.DensityUtil;
import com.pingan.zhiniao.ui.dialog.CustomLayoutDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import common.utils.activity.state.ActivityStateUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;

public class DrawExplainFragment extends BaseFragment {

    /**
     * Bundle keys that the factory methods write and initData reads back; the stage type and the
     * supervision flag are stored under literal keys instead, which both sides must keep in sync.
     */
    public final static String KEY_VIDEO = "videoPath";
    public final static String KEY_ID = "idMlnItrainQuestionRecord";
    public final static String KEY_DRAWSTEP = "drawstep";
    public final static String KEY_EXPRESSION_SCORE = "expressionScore";
    public final static String KEY_STUDY_RECORD_ID = "studyRecordId";

    /**
     * 15 * 60 * 1000 = 900000 ms. It serves as the speech SDK's mute limit and total limit, the
     * starting countdown value and the total time given to AudioData.
     */
    public final static long TIMEOUT = 15 * 60 * 1000;

    public VideoView mVideoView;
    public ImageView imgTitleLeft;
    public ProgressBar progressBar;
    public TextView tvUndo, tvRedo, tvPaint, tvText, tvExplain;
    public SketchpadLayout sketchpadLayout;
    public TextView tvTips, tvStepSize, tvCurrentStep, mDialectSimpleTv;
    public TypewriterView mTypeWriterView;
    public View mVideoCoverView;
    public TextureView mFaceDetectView;
    public DialectDialog mDialectDialog;
    public DialectInfo mInfo;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public ImageView user_avatar,img_video_fillet;
    public TextView tv_face_detecting, tv_collapsing_tips;
    public ImageView mBgIv;
    public ZDialog mBackDialog;
    /**
     * Study record id sent with each face upload; it reads as an empty string when the fragment
     * was built by newInstanceForGuidence, which does not store it.
     */
    public String mStudyRecordId;
    /**
     * 实际是总共要分几部回答
     */
    public List<RobotNextApi.Entity.DrawStep> drawSteps;
    /**
     * Zero-based index of the current step in drawSteps; the progress bar and counter display step
     * + 1, and reaching drawSteps.size() in nextStep ends the activity.
     */
    public int step = 0;

    /**
     * Icons for undo, redo, paint and text in that order; initDrawTop pairs them by index with the
     * four top TextViews and sets nothing if the lengths differ.
     */
    public int[] drawables = new int[]{R.drawable.select_draw_undo, R.drawable.select_draw_redo, R.drawable.draw_paint, R.drawable.draw_text};
    public String mVideoPath, idMlnItrainQuestionRecord;
    /**
     * Remaining countdown milliseconds, updated on every tick. Because stopListening only cancels
     * the timer, a later startCountDownTimer resumes from this value instead of the full limit;
     * for example, pausing with 600000 ms left restarts a 600000 ms timer.
     */
    public long countTime;
    public CountDownTimer countDownTimer;
    /**
     * Start time of the open listening segment, or 0 when none is open, so that stopListening
     * saves a segment's duration only once.
     */
    public long time;
    /**
     * mTempContentStr holds only the text of the current segment and is cleared at each
     * startListening, deciding whether that segment's audio path is kept; mContentStr holds the
     * whole answer text for the step and is what gets submitted.
     */
    public StringBuilder mTempContentStr, mContentStr;
    /**
     * Audio paths and durations gathered across the segments of the current step; merged on commit
     * and cleared between steps.
     */
    public AudioData mAudioData;
    public String mAudioPath;

    /**
     * Receives an answer's merged audio after a submission whose merge succeeded with non-empty
     * audio.
     */
    public DialoguePracticeUploadQueue mUploadQueue = new DrawingPracticeUploadQueue();

    public CustomLayoutDialog mExitDialog;

    /**
     * 画图引导面板
     */
    public DrawGuideManager drawGuideManager;
    /**
     * True when built by newInstanceForGuidence; switches back handling, commit and several
     * listeners to the guide flow.
     */
    public boolean isDrawGuidence = false;
    public View rootView;
    /**
     * Each guide milestone flag flips to true once and stays set, so its prompt or completion is
     * handled a single time.
     */
    public boolean isFinishAddTextGuidence = false;
    public boolean isFinishDrawTextGuidence = false;

    public IExpressionScore mExpressionScore;
    public MicroExpressionComponent mMicroExpressionComponent;
    /**
     * Stage type from the arguments; the value 1 hides the tips button in initData.
     */
    public int mStageType;
    public static final String KEY_IS_GUIDENCE = "KEY_IS_GUIDENCE";
    public boolean isSuperviseOpen = false;
    /**
     * Created only when supervision is on, so every use is null-checked.
     */
    public SuperviseManager superviseManager;
    /**
     * @param videoPath             引导问题视频
     * @param idMlnItrainQuestionRecord             录音文件存储的2级目录
     * @param drawsteps 步骤
     */

    public static DrawExplainFragment newInstance(String videoPath, String idMlnItrainQuestionRecord,
                                                  List<RobotNextApi.Entity.DrawStep> drawsteps , int mStageType , IExpressionScore mExpressionScore,boolean isSuperviseOpen,String studyRecordId) {
        // Packs the arguments for initData. The step list is cast to Serializable, so a List
        // implementation that is not Serializable fails here with a ClassCastException; the
        // guidance factory below omits stage type and study record id, which then read as 0 and
        // "".
        Bundle bundle = new Bundle();
        DrawExplainFragment mDrawExplainFragment = new DrawExplainFragment();
        bundle.putString(KEY_VIDEO, videoPath);
        bundle.putString(KEY_ID, idMlnItrainQuestionRecord);
        bundle.putSerializable(KEY_DRAWSTEP, (Serializable) drawsteps);
        bundle.putSerializable(KEY_EXPRESSION_SCORE, mExpressionScore);
        bundle.putInt("key_stage_type",mStageType);
        bundle.putBoolean("isSuperviseOpen",isSuperviseOpen);
        bundle.putString(KEY_STUDY_RECORD_ID,studyRecordId);
        mDrawExplainFragment.setArguments(bundle);
        return mDrawExplainFragment;
    }

    public static DrawExplainFragment newInstanceForGuidence(String videoPath, String idMlnItrainQuestionRecord,
                                                             List<RobotNextApi.Entity.DrawStep> drawsteps , IExpressionScore mExpressionScore,boolean isSuperviseOpen) {
        // Same as newInstance but with the guidance flag set; stage type and study record id are
        // not stored.
        Bundle bundle = new Bundle();
        DrawExplainFragment mDrawExplainFragment = new DrawExplainFragment();
        bundle.putBoolean(KEY_IS_GUIDENCE, true);
        bundle.putString(KEY_VIDEO, videoPath);
        bundle.putString(KEY_ID, idMlnItrainQuestionRecord);
        bundle.putSerializable(KEY_DRAWSTEP, (Serializable) drawsteps);
        bundle.putSerializable(KEY_EXPRESSION_SCORE, mExpressionScore);
        bundle.putBoolean("isSuperviseOpen",isSuperviseOpen);
        mDrawExplainFragment.setArguments(bundle);
        return mDrawExplainFragment;
    }

    /**
     * Hides both the dialect dialog, if it is showing, and the compact dialect label.
     */
    public void hideDialectLayout() {
        if (null != mDialectDialog && mDialectDialog.isShowing()) {
            mDialectDialog.hide();
        }
        SimpleAnimUtil.hideView(mDialectSimpleTv);
    }

    public void showDialectLayout() {
        SimpleAnimUtil.showView(mDialectSimpleTv);
    }

    /**
     * 初始化录音SDK
     */
    private void initRecordSdk() {
        // Both builders are reset, so calling this again between steps discards the previous
        // step's text as well. It is called after the permission grant and from
        // cleanAndRestartRecordSdk.
        mTempContentStr = new StringBuilder();
        mContentStr = new StringBuilder();
        RecordParams params = new RecordParams()
                .setMuteLimit(TIMEOUT)
                .setTotalLimitTime(TIMEOUT);
        // Dialect recognition is enabled with the same limits used for every segment.
        ZnSpeechSDK.getInstance().initParams(params.setEnableDialect(true));
        // Recordings are placed under a directory named by the question record id, so this id must
        // be read in initData before recording starts.
        ZnSpeechSDK.getInstance().setDirPath(idMlnItrainQuestionRecord);
        ZnSpeechSDK.getInstance().setCallback(new ZNSpeechCallback() {
            @Override
            public void startRecord() {
            }

            @Override
            public void permissionError() {

            }

            @Override
            public void endRecord() {

            }

            // Recognition ends after each utterance. Reapplying the parameters, closing the
            // segment and starting a new one keeps transcription running until the countdown or a
            // commit stops it.
            @Override
            public void onEndOfSpeech() {
                RecordParams params = new RecordParams()
                        .setMuteLimit(TIMEOUT)
                        .setTotalLimitTime(TIMEOUT);
                ZnSpeechSDK.getInstance().initParams(params.setEnableDialect(true));
                // 保存临时语音数据并重启语音识别

                saveAudioData();

                startListening();
            }

            @Override
            public void onVolumeChanged(int i) {

            }

            @Override
            public void result(String s) {
                // Each partial result is appended to both builders, typed into the typewriter view
                // and then used to re-check whether submit may be enabled.
                mTempContentStr.append(s);
                mContentStr.append(s);
                mTypeWriterView.typeLines(s, 3, new TypewriterView.OnWriterCompleteListener() {
                    @Override
                    public void onComplete() {


                    }
                });
                submitStatusJudge();
            }
        });

        // Every call gives a full limit, so each step starts with 900000 ms regardless of time
        // used earlier.
        countTime = TIMEOUT;

        startListeningAndCountDownTimer();
        countDownTimer.start();
        // Shown in the collapsed header while recording runs; the countdown's finish replaces it
        // with the stopped message.
        tv_collapsing_tips.setText("语音持续录入中…");
    }

    private void saveAudioData() {
        // A segment's audio path is kept only if it produced recognized text, while its duration
        // is always added. For example, a segment started at 10000 ms and closed at 25000 ms adds
        // 15000 ms even when silent.
        if (mTempContentStr.length() > 0) {
            mAudioData.addPath(mAudioPath);
        }
        mAudioData.addTime(System.currentTimeMillis() - time);
    }

    /**
     * Empties a builder in place so that the reference held by the fields stays the same object.
     */
    private void cleanString(StringBuilder sb) {
        int length = sb.length();
        if (length != 0) {
            sb.delete(0, length);
        }
    }

    private void startListeningAndCountDownTimer() {
        startListening();
        startCountDownTimer();
    }

    private void startListening() {
        // The start time must be taken before listening starts so that saveAudioData measures the
        // whole segment.
        time = System.currentTimeMillis();
        // The SDK returns the audio file path of the new segment, which saveAudioData may later
        // add.
        mAudioPath = ZnSpeechSDK.getInstance().startListening("");
        cleanString(mTempContentStr);
    }

    private void stopListening() {
        ZnSpeechSDK.getInstance().stopListening();
        // Prevents a second save when stopListening runs twice without a new segment in between,
        // such as a commit after the timer finished.
        if (time > 0) {
            saveAudioData();
            time = 0;
        }
        stopCountDownTimer();
    }

    private void startCountDownTimer() {
        // Once the limit has run out (countTime 0), no new timer is created.
        if (countTime <= 0)
            return;

        // Ticks each second, only to record the remaining time in countTime.
        countDownTimer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long tillFinish) {
                countTime = tillFinish;
            }

            @Override
            public void onFinish() {
                // Zeroing countTime here keeps later restarts from creating another timer.
                countTime = 0L;
                try {
                    // The timer can fire after the fragment is detached or its activity is no
                    // longer valid, so UI work is skipped in those cases.
                    if (getActivity() == null)
                        return;
                    if (!ActivityStateUtils.isActivityValid(getActivity())) return;
                    tv_collapsing_tips.setText("已停止语音录入");
                    stopListening();
                    // The limit-reached dialog is built once and reused on later expirations.
                    if (null == mBackDialog) {
                        mBackDialog = ZDialog.newOrangeStandardBuilder(getActivity())
                                .content(R.string.record_time_exceed_limit)
                                .positiveText("我知道了")
                                .onPositive(new ZDialog.Callback() {
                                    @Override
                                    public void onClick() {
                                        mBackDialog.dismiss();
                                    }
                                }).build();
                    }
                    // Exceptions thrown while stopping or showing the dialog are logged rather
                    // than crashing the callback.
                    mBackDialog.show();
                } catch (Exception e) {
                    ZNLog.printStacktrace(e);
                }
            }
        };
        countDownTimer.start();
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void fadeOutCover() {
        // Alpha keyframes in percent: 100 to 80 to 0, each divided by 100, so 80 becomes 0.8f. The
        // fade runs over 600 ms with acceleration, and the cover is then set GONE so it no longer
        // overlays the video.
        ValueAnimator fadeAnim = ValueAnimator.ofInt(100, 80, 0);
        fadeAnim.setDuration(600);
        fadeAnim.setInterpolator(new AccelerateInterpolator());
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                float actualValue = alpha / 100f;
                mVideoCoverView.setAlpha(actualValue);
            }
        });
        fadeAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mVideoCoverView.setVisibility(View.GONE);
            }
        });
        fadeAnim.start();
    }

    private void initListener() {

        // Wires every interactive control; it must run after initView and initData, since it uses
        // the views, mDialectDialog and drawGuideManager they create.
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        tvUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo and redo go through the sketchpad's step manager, whose StepListener
                // callbacks below then refresh the button states.
                sketchpadLayout.getStepManager().undo();
                WithImageToast.getDoToast(getActivity(), "撤销", 1).show();
            }
        });
        tvRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sketchpadLayout.getStepManager().redo();
                WithImageToast.getDoToast(getActivity(), "重做", 2).show();
            }
        });

        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text entered in the dialog is placed on the sketchpad; during guidance the first
                // added text marks the add-text milestone.
                TextInputDialog dialog = new TextInputDialog(getContext(), new TextInputDialog.OnDialogListener() {
                    @Override
                    public void finish(String message) {
                        sketchpadLayout.addTextShow(message);
                        if (isDrawGuidence && !isFinishAddTextGuidence)
                            isFinishAddTextGuidence = true;
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // The guide manager listens to the dialog and gets a reference to it, and the
                // dialog shows its guide only until the add-text milestone is reached.
                dialog.setDialogGuidenceListener(drawGuideManager);
                dialog.setShowGuidence(isDrawGuidence && !isFinishAddTextGuidence);
                drawGuideManager.setTextInputDialog(dialog);
                dialog.show();
            }
        });

        // The sketchpad reports whether undo and redo are possible. canUndo also means the canvas
        // has content, so it feeds both the guide and the submit-state check.
        sketchpadLayout.setStepListener(new StepListener() {
            @Override
            public void canUndo(boolean canUndo) {
                tvUndo.setEnabled(canUndo);
                handleDrawGuidence(canUndo);
                submitStatusJudge();

            }

            @Override
            public void canRedo(boolean canRedo) {
                tvRedo.setEnabled(canRedo);
            }

            // During guidance the first drag of placed text completes the drag-text milestone
            // once.
            @Override
            public void textMoveListener() {
                if (isDrawGuidence && !isFinishDrawTextGuidence) {
                    isFinishDrawTextGuidence = true;
                    drawGuideManager.showFinishDragText();
                }
            }
        });

        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tips show the image and description of the current step, so step must still be a
                // valid index here.
                DrawTipsDialog drawTipsDialog = new DrawTipsDialog(getContext(),
                        drawSteps.get(step).getImgUrl(),drawSteps.get(step).getDescription());
                drawTipsDialog.show();
            }
        });

        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordCommit();
            }
        });

        // Whenever the dialect dialog closes, by any path, the compact label is shown again.
        mDialectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SimpleAnimUtil.showView(mDialectSimpleTv);
            }
        });

        // The label hides while the dialog is open and the dismiss listener above restores it.
        mDialectSimpleTv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View view) {
                SimpleAnimUtil.hideView(mDialectSimpleTv);
                mDialectDialog.show(mInfo);
            }
        });

        // The toolbar is shown only when the app bar is fully collapsed and hidden when fully
        // expanded; intermediate states leave it unchanged.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolbar.setVisibility(View.GONE);
                }
                else if (state == State.COLLAPSED) {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the collapsed toolbar expands the app bar again.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(true);
            }
        });

        // Listening is paused before editing, which closes the segment and cancels the countdown,
        // so new results are not appended while the user edits. The dialog starts from the full
        // answer text.
        mTypeWriterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopListening();
                new TextAlterDialog(getContext(), new TextAlterDialog.OnDialogListener() {
                    @Override
                    public void finish(String message) {
                        // A blank edit clears the answer and the display. Otherwise the edited
                        // text replaces the whole answer and is retyped, and both paths resume
                        // listening with the remaining countdown time and re-check submit.
                        if (TextUtils.isEmpty(message.trim())) {
                            //清空录音文字并重新开始录音
                            cleanString(mContentStr);
                            mTypeWriterView.setText("");
                            startListeningAndCountDownTimer();
                            submitStatusJudge();
                        } else {
                            cleanString(mContentStr);
                            mContentStr.append(message);
                            mTypeWriterView.setText("");
                            mTypeWriterView.typeLinesByCut(mContentStr.toString(), 3, 0);
                            startListeningAndCountDownTimer();
                            submitStatusJudge();
                        }
                    }

                    @Override
                    public void cancel() {
                        // Cancelling resumes listening unchanged, with the countdown continuing
                        // from the remaining time.
                        startListeningAndCountDownTimer();
                    }
                }, mContentStr.toString()).show();
            }
        });
    }

    /**
     * During guidance, the first stroke while the guide is in state 0 shows the finish-draw-line
     * prompt, and the submit button follows the guide's start-speak state.
     */
    private void handleDrawGuidence(boolean canUndo) {
        if (isDrawGuidence) {
            if (canUndo) {
                if (drawGuideManager.getState() == 0) {
                    drawGuideManager.showFinishDrawLine();
                }
            }
        }
        if (isDrawGuidence) {
            tvExplain.setEnabled(drawGuideManager.isGuidenceStartSpeak());
        }
    }

    /**
     * 初始化标题栏
     */
    private void initDrawTop() {
        // The four top buttons get their icons as 40 dp square top compound drawables; setBounds
        // is needed because setCompoundDrawables does not size them.
        TextView[] tvs = new TextView[4];
        tvs[0] = tvUndo;
        tvs[1] = tvRedo;
        tvs[2] = tvPaint;
        tvs[3] = tvText;

        int picWidth = DpUtils.dp2px(getContext(), 40);
        int picHeight = DpUtils.dp2px(getContext(), 40);
        Drawable drawable;
        if (tvs.length == drawables.length) {
            for (int i = 0; i < tvs.length; i++) {
                drawable = getResources().getDrawable(drawables[i]);
                drawable.setBounds(0, 0, picWidth, picHeight);
                tvs[i].setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    public CustomLayoutDialog mQuitGuideDialog;

    /**
     * Every branch returns true, so the host never handles back itself. Guidance that is finished
     * returns RESULT_GUIDENCE_FINISH directly, unfinished guidance asks first and returns
     * RESULT_GUIDENCE_SKIP on confirm, and normal mode shows the exit dialog.
     */
    @Override
    public boolean onBackPressed() {
        if (isDrawGuidence) {
            if (drawGuideManager.isGuidenceFinished()) {
                getBaseActivity().setResult(RESULT_GUIDENCE_FINISH);
                getBaseActivity().finish();
                return true;
            }
            // The quit-guide dialog is created once and reused.
            if (mQuitGuideDialog == null)
                mQuitGuideDialog = new CustomLayoutDialog(getContext(), 0, 0, new CustomLayoutDialog.OnCustomDialogListener() {
                    @Override
                    public void onCustomDialogCreate(CustomLayoutDialog customLayoutDialog, View rootView) {
                        rootView.findViewById(R.id.confirm).setOnClickListener(customLayoutDialog);
                        rootView.findViewById(R.id.cancel).setOnClickListener(customLayoutDialog);
                    }

                    @Override
                    public void onCustomDialogViewClick(CustomLayoutDialog customLayoutDialog, View rootView, View clickedView) {
                        if (clickedView.getId() == R.id.confirm) {
                            customLayoutDialog.dismiss();
                            getBaseActivity().setResult(RESULT_GUIDENCE_SKIP);
                            getBaseActivity().finish();
                        } else if (clickedView.getId() == R.id.cancel) {
                            customLayoutDialog.dismiss();
                        }
                    }
                }, R.layout.zn_dialog_confirm_quit_draw_guide);
            mQuitGuideDialog.show();
            return true;
        } else {
            showExitDialog();
            return true;
        }
    }

    /**
     * Built once on first use. A click on cancel_button dismisses it, sets RESULT_OK and finishes,
     * while confirm_button only dismisses; the isShowing check avoids stacking a second show.
     */
    private void showExitDialog() {
        if (mExitDialog == null) {
            mExitDialog = new CustomLayoutDialog(
                    getContext(),
                    0,
                    0,
                    new CustomLayoutDialog.OnCustomDialogListener() {
                        @Override
                        public void onCustomDialogCreate(
                                CustomLayoutDialog dialog,
                                View rootView) {
                            ((TextView) rootView.findViewById(R.id.title_text)).setText(getString(R.string.dialogue_practice_exit_dialog_title));
                            ((TextView) rootView.findViewById(R.id.content_text)).setText(getString(R.string.dialogue_practice_exit_dialog_content));
                            ((TextView) rootView.findViewById(R.id.content_text)).setTextColor(Color.parseColor("#111111"));
                            ((TextView) rootView.findViewById(R.id.content_text)).setTextSize(16);
                            ((TextView) rootView.findViewById(R.id.cancel_button)).setText(getString(R.string.dialogue_practice_exit_dialog_confirm));
                            ((TextView) rootView.findViewById(R.id.cancel_button)).setTextColor(Color.parseColor("#999999"));
                            ((TextView) rootView.findViewById(R.id.confirm_button)).setText(getString(R.string.dialogue_practice_exit_dialog_cancel));
                            ((TextView) rootView.findViewById(R.id.confirm_button)).setTextColor(Color.parseColor("#0076ff"));
                            ((TextView) rootView.findViewById(R.id.content_text)).setText(getString(R.string.dialogue_practice_exit_dialog_content));
                            rootView.findViewById(R.id.cancel_button).setOnClickListener(dialog);
                            rootView.findViewById(R.id.confirm_button).setOnClickListener(dialog);
                        }

                        @Override
                        public void onCustomDialogViewClick(
                                CustomLayoutDialog dialog,
                                View rootView,
                                View childView) {
                            if (childView.getId() == R.id.cancel_button) {
                                dialog.dismiss();

                                getActivity().setResult(Activity.RESULT_OK);
                                finish();
                            } else if (childView.getId() == R.id.confirm_button) {
                                dialog.dismiss();
                            }
                        }
                    }, R.layout.zn_exit_dialog);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * 获取传入进来的视频和题目ID
     */
    private void initData() {
        // Reads the arguments and configures the views, so it must run after initView. drawSteps
        // must be present, because its size is read right away.
        isDrawGuidence = getArguments().getBoolean(KEY_IS_GUIDENCE, false);
        mVideoPath = getArguments().getString(KEY_VIDEO);
        isSuperviseOpen = getArguments().getBoolean("isSuperviseOpen",false);
        mStudyRecordId = getArguments().getString(KEY_STUDY_RECORD_ID,"");
        playVideo(mVideoPath);

        idMlnItrainQuestionRecord = getArguments().getString(KEY_ID);
        drawSteps= (List<RobotNextApi.Entity.DrawStep>) getArguments().getSerializable(KEY_DRAWSTEP);
        step = 0;
        // With 3 steps the progress bar gets max 3 and progress 1, and the counter shows "1" and "
        // | 3"; with a single step the counter is hidden.
        progressBar.setMax(drawSteps.size());
        progressBar.setProgress(step+1);
        if(drawSteps.size()>1) {
            tvCurrentStep.setVisibility(View.VISIBLE);
            tvStepSize.setVisibility(View.VISIBLE);
            tvCurrentStep.setText(String.valueOf(step+1));
            tvStepSize.setText(" | " + drawSteps.size());
        } else{
            tvCurrentStep.setVisibility(View.GONE);
            tvStepSize.setVisibility(View.GONE);
        }
        mStageType = getArguments().getInt("key_stage_type",0);
        if (mStageType == 1) {
            tvTips.setVisibility(View.GONE);
        }
        // The expression score is read from the arguments here, since the field is only assigned
        // further down. The camera is used when either it or supervision is present.
        if (getArguments().getSerializable(KEY_EXPRESSION_SCORE)==null && isSuperviseOpen==false){
            setHeadImg();
        } else {
            CameraOperateManager.getInstance().initCamera();
            CameraOperateManager.getInstance().setTexttureView(mFaceDetectView);
        }

        //ai监工
        if (isSuperviseOpen){
            tv_face_detecting.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mFaceDetectView.setOutlineProvider(new TextureViewProvider(DensityUtil.dp2px(6.0F)));
                mFaceDetectView.setClipToOutline(true);
                img_video_fillet.setVisibility(View.GONE);
            }
            mBgIv.setVisibility(View.VISIBLE);
            setStatus(false);
            //AI监工初始化
            superviseManager = new SuperviseManager();
            superviseManager.initFaceDetector(getActivity());
            superviseManager.startFaceDetect();
            // The detector's callbacks upload captured faces and switch the status text, color and
            // background between the supervised and unsupervised looks.
            superviseManager.setCallBack(new SuperviseManager.OnCallBack() {
                @Override
                public void uploadFace(String path) {
                    toUploadFace(path);

                }

                @Override
                public void status(boolean isSupervised) {
                    setStatus(isSupervised);
                }


            });
        }

        //绑定表情识别
        mExpressionScore = (IExpressionScore) getArguments().getSerializable(KEY_EXPRESSION_SCORE);
        // Expression detection runs only when a score object was passed and a
        // MicroExpressionComponent is registered; the component then reads frames from the face
        // preview view.
        if (null != mExpressionScore) {
            mMicroExpressionComponent = Components.find(MicroExpressionComponent.class);
            if(mMicroExpressionComponent != null){
                mMicroExpressionComponent.register(mFaceDetectView,mExpressionScore);
            }
        }
        //开始表情检测
        if (mMicroExpressionComponent != null){
            mMicroExpressionComponent.startDetect();
        }

        // Created here, before recording can start, because saveAudioData and recordCommit use it.
        mAudioData = new AudioData();
        mAudioData.setmTotalTime(TIMEOUT);
    }

    /**
     * One flag selects the text, color and background image together, so the three always match.
     */
    private void setStatus(boolean isSupervised) {
        tv_face_detecting.setText(isSupervised?"监学中...":"请面对屏幕");
        tv_face_detecting.setTextColor(isSupervised?0xFF00C294:0xFFF37874);
        mBgIv.setImageResource(isSupervised?R.drawable.ai_supervise_enable_true_bg:R.drawable.ai_supervise_enable_false_bg);
    }

    /**
     * Shown when there is neither expression scoring nor supervision. With no photo URL a generic
     * image is used, and URLs ending in default2 or default1 pick the female or male placeholder.
     * Otherwise the placeholder follows the login's sex, where "1" picks the female one and
     * anything else, including empty, the male one.
     */
    private void setHeadImg() {
        tv_face_detecting.setVisibility(View.GONE);
        user_avatar.setVisibility(View.VISIBLE);
        String url = LoginBusiness.getInstance().getLoginItem().getUserPhoto();
        if (TextUtils.isEmpty(url)) {
            user_avatar.setImageResource(R.drawable.default_common);
        }else if (url.endsWith("default2")) {
            ZnImageLoader.target(user_avatar).load(url, R.drawable.default_female);
        }else if (url.endsWith("default1")) {
            ZnImageLoader.target(user_avatar).load(url, R.drawable.default_male);
        }else {
            String sex = LoginBusiness.getInstance().getLoginItem().getSex();
            if (!TextUtils.isEmpty(sex) && sex.equals("1")) {
                ZnImageLoader.target(user_avatar).load(url, R.drawable.default_female);
            } else {
                ZnImageLoader.target(user_avatar).load(url, R.drawable.default_male);
            }
        }
    }



    /**
     * 修改提交按钮的状态
     */
    private void submitStatusJudge() {
        // Submit needs both a non-empty transcript and at least one undoable sketch step; during
        // guidance the same result sets the guide's speak state.
        boolean aBoolean = !TextUtils.isEmpty(mTypeWriterView.getText()) && sketchpadLayout.canUndo();
        tvExplain.setEnabled(aBoolean);
        if (isDrawGuidence)
            drawGuideManager.setSpeekState(aBoolean);
    }

    /**
     * 页面中的主逻辑过程，在画布有内容和语音识别有结果之前，提交按钮为不可用状态
     */
    public void recordCommit() {
        // Stopping first closes the last segment, so its audio and duration are in mAudioData
        // before the merge.
        stopListening();
        if (isDrawGuidence) {
            drawGuideManager.toCommit(mContentStr.toString());
        } else {
            // Long transcripts are cut to the first 800 characters, for example 1000 characters
            // become 800.
            if (mContentStr.length() > 800) {
                mContentStr.delete(800,mContentStr.length());
            }

            final String text = mContentStr.toString();
            // The drawing JSON is written to tmp.txt at the SD card path, and the same path is
            // then passed to submitAnswer.
            String localPath = FileUtils.getSDCardPath();
            write(localPath, "tmp.txt", sketchpadLayout.getStepManager().getDrawJson());
            // With no text nothing is submitted. The toast differs by whether any audio was kept,
            // and listening resumes so the user can keep answering.
            if (TextUtils.isEmpty(text)) {
                if (mAudioData.isEmpty()) {
                    ToastN.show(getActivity(), R.string.practice_answer_empty, Toast.LENGTH_LONG);
                } else {
                    ToastN.show(getActivity(), R.string.practice_answer_audio_empty, Toast.LENGTH_LONG);
                }
                startListeningAndCountDownTimer();
            } else {
                // The answer is submitted whether merging succeeds or fails. Only a successful
                // merge with non-empty audio also queues the audio for upload.
                mAudioData.merge().subscribe(new Consumer<AudioData>() {
                    @Override
                    public void accept(final AudioData audioData) throws Exception {
                        String drawExtid = drawSteps.get(step).getDrawExtId();
                        String drawJsonPath = FileUtils.getSDCardPath() + "/tmp.txt";
                        submitAnswer(drawExtid, text, idMlnItrainQuestionRecord, drawJsonPath);
                        if (!TextUtils.isEmpty(text) && !audioData.isEmpty()) {
                            DialoguePracticeUploadQueue.Answer answer =
                                    new DialoguePracticeUploadQueue.Answer(
                                            drawExtid,
                                            idMlnItrainQuestionRecord,
                                            audioData);
                            mUploadQueue.add(answer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String drawExtid = drawSteps.get(step).getDrawExtId();
                        String drawJsonPath = FileUtils.getSDCardPath() + "/tmp.txt";
                        submitAnswer(drawExtid, text, idMlnItrainQuestionRecord, drawJsonPath);
                    }
                });
            }
        }
    }


    /**
     * The cover stays visible until the player is prepared. The video is then muted, looped,
     * scaled to fit with cropping on Jelly Bean and later, and the cover fades out as playback
     * starts.
     */
    public void playVideo(String path) {
        if (!mVideoView.isPlaying()) {
            mVideoCoverView.setVisibility(View.VISIBLE);
        }
        mVideoView.setVideoPath(path);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                mediaPlayer.setVolume(0.f, 0.f);
                mediaPlayer.setLooping(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    //视频缩放模式
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                }

                fadeOutCover();

                mVideoView.start();
            }
        });
    }

    /**
     * Typing is stopped and released only if it is still running.
     */
    private void releaseTypewriter() {
        if (mTypeWriterView.isRunning()) {
            mTypeWriterView.stopTyping();
            mTypeWriterView.release();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guide manager is created before initView because initView hands it the sketchpad and
        // buttons, and the fixed order initView, initData, initListener meets each step's needs.
        rootView = inflater.inflate(R.layout.zn_fragment_draw_explain, container, false);
        drawGuideManager = DrawGuideManager.newInstance((ViewGroup) getBaseActivity().findViewById(android.R.id.content));
        drawGuideManager.setFragment(this);
        initView(rootView);
        initData();
        initListener();
        // A final local copy of the guidance flag for use inside the permission callbacks.
        final boolean isDrawGuidence = getArguments().getBoolean(KEY_IS_GUIDENCE, false);

        // Recording starts only on grant. On denial or error a toast is shown, and in guidance
        // mode the fragment also finishes.
        new RxPermissions(getActivity())
                .request("android.permission.RECORD_AUDIO")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            initRecordSdk();
                        } else {
                            if (isDrawGuidence)
                                finish();
                            ToastN.show(getActivity(), R.string.practice_record_permission_error, Toast.LENGTH_SHORT);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isDrawGuidence)
                            finish();
                        ToastN.show(getActivity(), R.string.practice_record_permission_error, Toast.LENGTH_SHORT);
                    }
                });
        // The first guide prompt is posted so it runs after the view is laid out.
        if (isDrawGuidence)
            initDrawGuidence();
        return rootView;
    }

    private void initDrawGuidence() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                drawGuideManager.showStartDrawLine();
            }
        });
    }

    private void initView(View view) {

        mVideoView = (VideoView) view.findViewById(R.id.video_view);
        mVideoCoverView = view.findViewById(R.id.video_cover_iv);
        imgTitleLeft = (ImageView) view.findViewById(R.id.title_left);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        tvUndo = (TextView) view.findViewById(R.id.tv_undo);
        tvRedo = (TextView) view.findViewById(R.id.tv_redo);
        tvPaint = (TextView) view.findViewById(R.id.tv_paint);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        tvExplain = (TextView) view.findViewById(R.id.tv_explain);

        initDrawTop();
        tvUndo.setEnabled(false);
        tvRedo.setEnabled(false);

        sketchpadLayout = (SketchpadLayout) view.findViewById(R.id.layout_sketchpad);
        // Drawing is enabled from the start; the submit button stays disabled until
        // submitStatusJudge allows it.
        sketchpadLayout.setCanDraw(true);

        // These views are shared with the guide manager so it can drive the guided steps.
        drawGuideManager.setSketchpadLayout(sketchpadLayout);
        drawGuideManager.setToDrawText(tvText);
        drawGuideManager.setToExplain(tvExplain);

        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvStepSize = (TextView) view.findViewById(R.id.tv_step_size);
        tvCurrentStep = (TextView) view.findViewById(R.id.tv_current_step);

        mDialectSimpleTv = (TextView) view.findViewById(R.id.dialect_tip_simple_tv);
        // Shows the saved dialect. Choosing another one saves it, updates the label and closes the
        // dialog.
        mInfo = DialectUtil.getInstance().getCurrentInfo();
        mDialectSimpleTv.setText(mInfo.getName());
        mDialectDialog = new DialectDialog(getActivity(), new DialectDialogAdapter.OnDialectSelectListener() {
            @Override
            public void onDialectSelect(DialectInfo dialectInfo) {
                mInfo = dialectInfo;
                mDialectSimpleTv.setText(mInfo.getName());
                DialectUtil.getInstance().saveDialectInfo(dialectInfo);
                mDialectDialog.dismiss();
                SimpleAnimUtil.showView(mDialectSimpleTv);
            }
        });
        // The dialect controls start hidden.
        hideDialectLayout();

        mFaceDetectView = (TextureView)view.findViewById(R.id.face_detect_view);

        appBarLayout = (AppBarLayout)view.findViewById(R.id.appbar);
        toolbar = (Toolbar)view.findViewById(R.id.toolbar);

        mTypeWriterView = (TypewriterView) view.findViewById(R.id.typewriter_et);
        mTypeWriterView.setHaveVoice(false);

        user_avatar= (ImageView)view.findViewById(R.id.user_avatar);
        tv_face_detecting = (TextView)view.findViewById(R.id.tv_face_detecting);
        tv_collapsing_tips = (TextView)view.findViewById(R.id.tv_collapsing_tips);
        mBgIv =(ImageView) view.findViewById(R.id.bg_iv);
        img_video_fillet = (ImageView)view.findViewById(R.id.img_video_fillet);
    }

    /**
     * Advances after a correct answer. With 2 steps, the first success makes step 1 and updates
     * progress to 2, and the second makes step 2, equal to the size, so the activity finishes with
     * result 1, carrying the expression score when it was being detected.
     */
    private void nextStep() {
        step++;
        if (step == drawSteps.size()) {
            getActivity().setResult(1);

            if (mMicroExpressionComponent != null) {
                mMicroExpressionComponent.unregister();
                if(mExpressionScore != null){
                    Intent intent = new Intent();
                    intent.putExtra("expressionScore",mExpressionScore);
                    getActivity().setResult(1,intent);
                }
            }
            finish();
        } else {

            // Face detection is restarted only while step is below 4.
            if (step < 4 && superviseManager != null) {
                superviseManager.startFaceDetect();
            }
            WithImageToast.getDrawResultToast(getActivity(), "请继续", 1).show();
            // Every later step starts with fresh audio, text and a full countdown.
            cleanAndRestartRecordSdk();
            // The guard keeps progress and counter from passing the maximum.
            if (progressBar.getProgress() < progressBar.getMax()) {
                progressBar.setProgress(step+1);
                tvCurrentStep.setText(String.valueOf(step+1));
            }

            // The canvas is cleared for the next step, and undo and submit are disabled until new
            // content arrives.
            sketchpadLayout.getStepManager().clearStep();
            tvUndo.setEnabled(false);
            tvExplain.setEnabled(false);
        }
    }

    /**
     * Clears the step's audio and text, then reinitialises recording. It is used both on moving to
     * the next step and after a wrong answer, where the drawing is kept.
     */
    private void cleanAndRestartRecordSdk() {
        tvExplain.setEnabled(false);
        mAudioData.clear();//清空上一次的音频信息
        mTypeWriterView.setText("");
        cleanString(mContentStr);
        initRecordSdk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null)
            mVideoView.pause();
        ZnSpeechSDK.getInstance().destroy();
        if (null != mMicroExpressionComponent) {
            mMicroExpressionComponent.stopDetect();
            mMicroExpressionComponent.unregister();
        }
        releaseTypewriter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Camera frames go to expression detection and supervision, each only if present; the
        // callback is set on every resume.
        if (mExpressionScore != null || isSuperviseOpen){
            CameraOperateManager.getInstance().setOnCallback(new CameraOperateManager.OnCallback() {
                @Override
                public void onPreviewFrame(byte[] bytes, int width, int height) {
                    if (mMicroExpressionComponent != null) {
                        mMicroExpressionComponent.setCameraFrame(bytes, width, height);
                    }
                    if (superviseManager!=null){
                        superviseManager.detectPreviewFrame(bytes,CameraOperateManager.getInstance()
                                .getDisplayOrientation(),width,height);
                    }

                }
            });
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        stopCountDownTimer();
    }

    /**
     * Activity results for the guidance flow: finished guidance and skipped guidance.
     */
    public static final int RESULT_GUIDENCE_FINISH = 0;
    public static final int RESULT_GUIDENCE_SKIP = 1;

    /**
     * A progress indicator is shown during the request. isSuccess 1 advances the step, and 0
     * restarts recording for the same step with a retry toast. An unsuccessful response shows its
     * message, if any, and resumes listening, as a network error does.
     */
    private void submitAnswer(String drawExtId, String answer, String idMlnItrainQuestionRecord, String drawJsonPath) {
        addWaiting();
        DrawSubmitAnswerApi api = new DrawSubmitAnswerApi(drawExtId, answer, idMlnItrainQuestionRecord, drawJsonPath);
        ZNApiExecutor.execute(api.build(), new ZNApiSubscriber<GenericResp<DrawSubmitAnswerApi.Entity>>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();

                startListeningAndCountDownTimer();

            }

            @Override
            public void onNext(GenericResp<DrawSubmitAnswerApi.Entity> response) {
                cancelWaiting();
                if (response.getBody() != null && response.isSuccess()) {
                    if (response.getBody().getIsSuccess() == 1) {
                        nextStep();
                    } else if (response.getBody().getIsSuccess() == 0) {
                        cleanAndRestartRecordSdk();
                        WithImageToast.getDrawResultToast(getActivity(), "画图讲解错误，请重试！", 2).show();
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastN.show(getContext(), response.getMessage(), Toast.LENGTH_SHORT);
                    }
                    startListeningAndCountDownTimer();
                }
            }
        }, this);
    }

    // 上传人脸
    private void toUploadFace(String path){

        // Face images are uploaded with the study record id; a failure makes the supervision
        // manager collect its log, and a success is not handled.
        UploadFaceInfoApi api = new UploadFaceInfoApi("",mStudyRecordId,path);
        ZNApiExecutor.execute(api.build(), new ZNApiSubscriber<GenericResp<UploadFaceInfoApi.Entity>>() {
            @Override
            public void onError(Throwable e) {
                if (superviseManager!=null){
                    superviseManager.collectLog();
                }
            }

            @Override
            public void onNext(GenericResp<UploadFaceInfoApi.Entity> response) {

            }
        }, this);
    }

    /**
     * Exceptions are caught and printed, so failures here never stop the commit that follows.
     */
    private void write(String path, String fileName, String text) {
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Toast.makeText(getContext(), "文件夹创建失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                // An existing file is reused.
                File file = new File(path + File.separator + fileName);
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        Toast.makeText(getContext(), "文件创建失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // FileOutputStream without append replaces any earlier content, so each commit
                // overwrites the previous step's drawing JSON; getBytes uses the platform default
                // charset.
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(text.getBytes());
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
