/*
 * Runs a robot-guided practice session: it reads the exercise parameters from the launching
 * Intent, stacks three fragments in one container, and asks the server for each dialogue node in
 * turn, showing the fragment that matches the node's dialogue type. Fragments report the user's
 * answer through onNext, and goNextNode handles the response, which may show a score animation and
 * a looping muted feedback video before the next node appears. When the micro-expression or
 * supervision flag is set, camera preview frames go to the expression component and
 * SuperviseManager, whose callbacks update the status tips and upload face images. onCreate has to
 * run initParams, initFragment, initView and initData in that order, because each step reads
 * fields that earlier steps set.
 */
package com.pingan.course.module.practicepartner.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.pingan.base.activity.BaseActivity;
import com.pingan.base.activity.BaseFragment;
import com.pingan.base.util.SimpleAnimatorListener;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.component.Components;
import com.pingan.component.MicroExpressionComponent;
import com.pingan.component.data.MicroExpress.IExpressionScore;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.camera.CameraOperateManager;
import com.pingan.course.module.practicepartner.activity.helper.RobotFileHelper;
import com.pingan.course.module.practicepartner.activity.supervise.SuperviseManager;
import com.pingan.course.module.practicepartner.activity.widget.ScoreAnimView;
import com.pingan.course.module.practicepartner.activity.widget.TextureViewProvider;
import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.api.SaveMicroEmotionRecordApi;
import com.pingan.course.module.practicepartner.api.UploadFaceInfoApi;
import com.pingan.course.module.practicepartner.contract.RobotActivityFragmentContract;
import com.pingan.course.module.practicepartner.record.AudioData;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.smartrefresh.layout.util.DensityUtil;
import com.pingan.zhiniao.ui.dialog.CustomLayoutDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Activity side of the robot practice contract, so fragments can call back into onNext, playVideo
 * and goResult.
 */
public class RobotPracticeActivity extends BaseActivity implements RobotActivityFragmentContract.IActivity {
    public static String TAG = "RobotPracticeActivity";

    /**
     * Exercise parameters copied from the Intent in initParams and passed on to fragments through
     * getBundle.
     */
    public String mBankId;
    public String mExerciseId;
    public String mStudyRecordId;
    public String mRobotName;
    public String mDefaultEmotion;
    public String mExerciseName;
    public int mStageType;

    public View mBackIv;
    /**
     * Builds fragment arguments with the same keys that initParams reads from the Intent, so
     * fragments receive the exercise parameters under unchanged names; null strings are passed
     * through as null.
     */
    @NonNull
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("key_robot_name", mRobotName);
        bundle.putString("exercies_id", mExerciseId);
        bundle.putString("study_record_id", mStudyRecordId);
        bundle.putString("question_bank_id", mBankId);
        bundle.putString("key_robot_default_emotion", mDefaultEmotion);
        bundle.putString("exerciseName", mExerciseName);
        bundle.putInt("key_stage_type", mStageType);
        return bundle;
    }

    /**
     * Missing string extras leave the fields null, the stage type defaults to 0, and both feature
     * flags default to false; these flags later decide whether initData and onResume touch the
     * camera at all.
     */
    private void initParams() {
        Intent intent = getIntent();
        mBankId = intent.getStringExtra("question_bank_id");
        mExerciseId = intent.getStringExtra("exercies_id");
        mStudyRecordId = intent.getStringExtra("study_record_id");
        mDefaultEmotion = intent.getStringExtra("key_robot_default_emotion");

        mRobotName = intent.getStringExtra("key_robot_name");
        mExerciseName = intent.getStringExtra("exerciseName");
        mStageType = intent.getIntExtra("key_stage_type",0);
        isMicroExpressOpen = intent.getBooleanExtra("isMicroExpressOpen", false);
        isSuperviseOpen = intent.getBooleanExtra("isSuperviseOpen", false);

    }

    public ImageView mBgIv;
    public ImageView mBgTips;

    public TextView mTipsView;
    /**
     * Looks up the views used by the rest of the activity; the back arrow opens the exit
     * confirmation instead of finishing directly.
     */
    private void initView() {
        mBackIv = findViewById(R.id.back_iv);
        mScoreAnimView = findViewById(R.id.score_view);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        mVideoView = findViewById(R.id.video_view);

        mVideoCoverView = findViewById(R.id.video_cover_iv);
        mFaceDetectView=findViewById(R.id.face_detect_view);
        mBgIv = findViewById(R.id.bg_iv);
        mTipsView = findViewById(R.id.tips_tv);
        mBgTips = findViewById(R.id.bg_tips);
    }

    public RobotAsideFragment mAsideFragment;
    public RobotDrawFragment mRobotDrawFragment;
    public RobotVideoFragment mRobotVideoFragment;

    public VideoView mVideoView;
    public View mVideoCoverView;
    public TextureView mFaceDetectView;
    public ScoreAnimView mScoreAnimView;

    /**
     * Reuses existing fragment instances and adds each one only if it is not already added, so a
     * second call never attaches a fragment twice. All three share R.id.content and start visible,
     * and initNodeData later hides all but one. Only the video and draw fragments receive the
     * argument bundle here. commitAllowingStateLoss keeps the commit from throwing if the activity
     * state has already been saved.
     */
    private void initFragment() {
        if (mAsideFragment == null) {
            mAsideFragment = RobotAsideFragment.newInstance();
        }
        if (mRobotVideoFragment == null) {
            mRobotVideoFragment = RobotVideoFragment.newInstance();
        }
        if (mRobotDrawFragment == null) {
            mRobotDrawFragment = RobotDrawFragment.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.robot_fade_in, R.anim.robot_fade_out, R.anim.robot_fade_in, R.anim.robot_fade_out);
        Bundle bundle=getBundle();
        mRobotVideoFragment.setArguments(bundle);
        mRobotDrawFragment.setArguments(bundle);

        if (!mRobotDrawFragment.isAdded()) {
            transaction.add(R.id.content, mRobotDrawFragment);
        }
        if (!mRobotVideoFragment.isAdded()) {
            transaction.add(R.id.content, mRobotVideoFragment);
        }
        if (!mAsideFragment.isAdded()) {
            transaction.add(R.id.content, mAsideFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Chooses the fragment for a node by dialogue type: 6 or 1 goes to the aside fragment, 7 to
     * the draw fragment, and every other value to the video fragment. For example, type 3 shows
     * the video fragment and hides the other two. The feedback video is paused only when switching
     * to the aside fragment.
     */
    private void initNodeData(RobotNextApi.Entity data) {
        RobotActivityFragmentContract.IFragment fragment = null;
        BaseFragment baseFragment = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // getDialogueNode is not null-checked here; onNext rejects responses without a node before
        // goNextNode stores them.
        final int dialogueType = data.getDialogueNode().getDialogueType();

        if (dialogueType ==6 ||dialogueType == 1) {
            fragment = mAsideFragment;
            baseFragment=mAsideFragment;
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            transaction.hide(mRobotDrawFragment);
            transaction.hide(mRobotVideoFragment);
        } else if (dialogueType ==7) {
            fragment = mRobotDrawFragment;
            baseFragment=mRobotDrawFragment;
            transaction.hide(mAsideFragment);
            transaction.hide(mRobotVideoFragment);

        } else {
            fragment = mRobotVideoFragment;
            baseFragment=mRobotVideoFragment;
            transaction.hide(mAsideFragment);
            transaction.hide(mRobotDrawFragment);
        }
        transaction.show(baseFragment);
        transaction.commitAllowingStateLoss();

        // Type 6 hides the back arrow, camera preview, supervision background and tips, and
        // onBackPressed also ignores back for this type. Every other type shows the back arrow
        // again and restarts face detection.
        if (dialogueType == 6) {
            mBackIv.setVisibility(View.GONE);
            mFaceDetectView.setVisibility(View.GONE);
            mBgIv.setVisibility(View.GONE);
            mTipsView.setVisibility(View.GONE);
            mBgTips.setVisibility(View.GONE);

        } else {
            mBackIv.setVisibility(View.VISIBLE);
            // Detection restarts only while fewer than four face uploads have been attempted;
            // toUploadFace raises the count.
            if (faceDectCount<4 && superviseManager!=null){
                superviseManager.startFaceDetect();
            }
        }
        // Commits are scheduled, so the fragment can receive its node data before the show above
        // has taken effect.
        fragment.setNodeData(data);
    }

    /**
     * Called from onResume to redraw the current node. Before the first server response mData is
     * null and nothing happens.
     */
    private void resetData() {
        if (mData!=null) {
            initNodeData(mData);
        }
    }
    //=================================================训练步骤网络请求
    public RobotNextApi.Entity mData;

    /**
     * Stores the new node and decides how to reach it. For types other than 6, a previous-step
     * score of 0 or more plays the score animation first, and the node is shown only when that
     * animation ends. A negative score shows the node at once. When a feedback emotion is set and
     * RobotFileHelper returns a path for it, the emotion video plays alongside the animation, so a
     * score of 80 with a local video shows the number and the clip together, then the node.
     */
    private void goNextNode(GenericResp<RobotNextApi.Entity> data){
         mData = data.getBody();
        if (data.getBody().getDialogueNode().getDialogueType() != 6){
            int score = data.getBody().getDialogueNode().getPreviousStepScore();
            String filePath = null;
            if (score >= 0) {
                if(!TextUtils.isEmpty(mData.getFeedbackEmotion())) {
                    filePath = RobotFileHelper.getEmotionVideoPath(this, mExerciseId, mData.getFeedbackEmotion());
                }
                if (TextUtils.isEmpty(filePath)) {
                    mScoreAnimView.setScore(score, new ScoreAnimView.AnimEndCallback() {
                        @Override
                        public void animationEnd() {
                            initNodeData(mData);
                        }
                    });
                } else {
                    mScoreAnimView.setScore(score, new ScoreAnimView.AnimEndCallback() {
                        @Override
                        public void animationEnd() {
                            initNodeData(mData);
                        }
                    });
                    playVideo(filePath);
                }

            } else {
                initNodeData(mData);
            }
        }else {
            // For type 6 with micro-expression scoring active, the emotion record is saved first,
            // and its callbacks show the node; otherwise the node is shown directly.
            if(isMicroExpressOpen && data.getBody().getDialogueNode().getDialogueType() == 6 && mExpressionScore != null){
                saveMicroEmotionRecord();
            }else {
                initNodeData(mData);
            }
        }
    }



    /**
     * Requests the next node, with null nodeId or answer sent as empty strings. initData calls
     * this with "-1", an empty answer and null audio to get the first node.
     */
    @Override
    public void onNext(String nodeId, String answer, AudioData audioPaths) {
        ZNApiExecutor.execute(new RobotNextApi(nodeId == null ? "" : nodeId, answer == null ? "" : answer, mStudyRecordId).build(), new ZNApiSubscriber<GenericResp<RobotNextApi.Entity>>() {
            @Override
            public void onError(Throwable t) {
                // A ZNApiException shows its server message, and code 9100046 closes the activity
                // without trying to recover. Any other error shows a generic message.
                if (t instanceof ZNApiException) {
                    ZNApiException e = (ZNApiException) t;
                    ToastN.show(RobotPracticeActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    if (9100046==e.getCode() ) {
                        finish();
                        return;
                    }

                } else {
                    ToastN.show(RobotPracticeActivity.this, getString(R.string.robot_data_error), Toast.LENGTH_SHORT);
                }
                // Recovers by redrawing the current node, or closes the activity if no node has
                // been loaded yet.
                if (mData != null) {
                    initNodeData(mData);
                } else {
                    finish();
                }
            }

            @Override
            public void onNext(GenericResp<RobotNextApi.Entity> data) {
                // A response without a body or dialogue node is handled like an error: it shows
                // the server message, finishes on code 9100046, and otherwise falls back to mData.
                if (data == null || data.getBody() == null || data.getBody().getDialogueNode() == null) {
                    ZNLog.d(TAG, "data = null");
                    if (data != null) {
                        ToastN.show(RobotPracticeActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                        if (9100046==data.getCode() ) {
                            finish();
                            return;
                        }
                    } else {
                        ToastN.show(RobotPracticeActivity.this, getString(R.string.robot_data_error), Toast.LENGTH_SHORT);
                    }
                    if (mData != null) {
                        initNodeData(mData);
                    } else {
                        finish();
                    }
                } else {
                    ZNLog.d(TAG, data.getBody().toString());
                    goNextNode(data);
                }
                // The answer is checked first, so the null audio of the initial "-1" request is
                // never dereferenced; any caller passing a non-empty answer must pass non-null
                // audio. The answer is queued even when the node request itself failed, except on
                // the 9100046 path that returns early.
                if (!TextUtils.isEmpty(answer) && !audioPaths.isEmpty()) {
                    DialoguePracticeUploadQueue.Answer answers = new DialoguePracticeUploadQueue.Answer(nodeId, mStudyRecordId, audioPaths);
                    mUploadQueue.add(answers);
                }

            }
        }, this);
    }

    /**
     * Stays null unless supervision is enabled; every use checks for null first.
     */
    public  SuperviseManager superviseManager;
    /**
     * Sets up the camera once if either feature is on. The micro-expression branch does nothing
     * further if no MicroExpressionComponent is registered, leaving mExpressionScore null, which
     * later skips saveMicroEmotionRecord. Supervision starts in the not-facing state until the
     * detector reports otherwise.
     */
    private void initData() {
        if (isMicroExpressOpen || isSuperviseOpen){
            showFaceDetectView();
            CameraOperateManager.getInstance().initCamera();
            CameraOperateManager.getInstance().setTexttureView(mFaceDetectView);
        }
        if (isMicroExpressOpen){//微表情
            mMicroExpressionComponent = Components.find(MicroExpressionComponent.class);
            if (mMicroExpressionComponent != null) {
                mExpressionScore = mMicroExpressionComponent.creatExpressionScore();
                mMicroExpressionComponent.register(mFaceDetectView, mExpressionScore);
                mExpressionScore.setIdMlnItrainQuesbankRecord(mStudyRecordId);
                // Uses mRobotDrawFragment, so initFragment must have run before this.
                mRobotDrawFragment.setFaceDetectView(mFaceDetectView, mMicroExpressionComponent, mExpressionScore,isSuperviseOpen);
            }
        }
        if (isSuperviseOpen){
            mTipsView.setVisibility(View.VISIBLE);
            mBgIv.setVisibility(View.VISIBLE);
            mBgTips.setVisibility(View.VISIBLE);
            setStatus(false);
            superviseManager = new SuperviseManager();
            superviseManager.initFaceDetector(this);
            superviseManager.startFaceDetect();
            superviseManager.setCallBack(new SuperviseManager.OnCallBack() {
                @Override
                public void status(boolean isStatus) {
                    setStatus(isStatus);
                }

                @Override
                public void uploadFace(String base64Image) {
                    toUploadFace(base64Image);
                }
            });
        }

        //获取第一个框数据
        mBackIv.post(new Runnable() {
            @Override
            public void run() {
                // Posted through the back arrow's message queue so the first request runs after
                // onCreate returns and the fragment transaction has been scheduled.
                onNext("-1", "",null);
            }
        });
    }

    /**
     * The counter rises before the request, so it counts attempts rather than successful uploads.
     * A failure only makes the supervisor collect its log, and a success response is ignored.
     */
    private void toUploadFace(String base64Image){
        faceDectCount++;
        ZNApiExecutor.execute(new UploadFaceInfoApi("", mStudyRecordId,base64Image).build(), new ZNApiSubscriber<GenericResp<UploadFaceInfoApi.Entity>>() {
            @Override
            public void onError(Throwable throwable) {
                if (superviseManager!=null){
                    superviseManager.collectLog();
                }
            }

            @Override
            public void onNext(GenericResp<UploadFaceInfoApi.Entity> data) {
            }
        }, this);
    }

    //练习后上传练习数据，下一条从队列中拿即可
    public DialoguePracticeUploadQueue mUploadQueue = new DialoguePracticeUploadQueue();

    //退出提示框
    public CustomLayoutDialog mExitDialog;

    /**
     * Creates the dialog once and reuses it. The cancel_button carries the "confirm" string and
     * leaves the practice, while the confirm_button carries the "cancel" string and only dismisses
     * the dialog.
     */
    private void showExitDialog() {
        if (mExitDialog == null) {
            mExitDialog = new CustomLayoutDialog(this, 0, 0, new CustomLayoutDialog.OnCustomDialogListener() {
                @Override
                public void onCustomDialogCreate(CustomLayoutDialog customDialog, View contentView) {
                    ((TextView) contentView.findViewById(R.id.title_text)).setText(RobotPracticeActivity.this.getString(R.string.dialogue_practice_exit_dialog_title));
                    ((TextView) contentView.findViewById(R.id.content_text)).setText(RobotPracticeActivity.this.getString(R.string.dialogue_practice_exit_dialog_content));
                    ((TextView) contentView.findViewById(R.id.content_text)).setTextColor(Color.parseColor("#111111"));
                    ((TextView) contentView.findViewById(R.id.content_text)).setTextSize(16);
                    ((TextView) contentView.findViewById(R.id.cancel_button)).setText(RobotPracticeActivity.this.getString(R.string.dialogue_practice_exit_dialog_confirm));
                    ((TextView) contentView.findViewById(R.id.cancel_button)).setTextColor(Color.parseColor("#999999"));
                    ((TextView) contentView.findViewById(R.id.confirm_button)).setText(RobotPracticeActivity.this.getString(R.string.dialogue_practice_exit_dialog_cancel));
                    ((TextView) contentView.findViewById(R.id.confirm_button)).setTextColor(Color.parseColor("#0076ff"));
                    ((TextView) contentView.findViewById(R.id.content_text)).setText(RobotPracticeActivity.this.getString(R.string.dialogue_practice_exit_dialog_content));
                    // The dialog itself is set as the click listener for both buttons.
                    contentView.findViewById(R.id.cancel_button).setOnClickListener(customDialog);
                    contentView.findViewById(R.id.confirm_button).setOnClickListener(customDialog);
                }

                @Override
                public void onCustomDialogViewClick(CustomLayoutDialog customDialog, View contentView, View clickView) {
                    // Leaving sends a quit event tagged with the exercise id, the name and the
                    // robot practice type before finishing.
                    if (clickView.getId() == R.id.cancel_button) {
                        customDialog.dismiss();
                        EventHelp.create(R.string.practice_point, R.string.practice_quit_mission)
                                .put(getString(R.string.key_mission_id), mExerciseId)
                                .put(getString(R.string.key_mission_name), mExerciseName)
                                .put(getString(R.string.key_practice_type), getString(R.string.value_robot))
                                .send(R.string.practice_point);
                        finish();
                    } else if (clickView.getId() == R.id.confirm_button) {
                        customDialog.dismiss();
                    }
                }
            }, R.layout.zn_exit_dialog);
        }
        // Guards against showing the same dialog twice when back is pressed repeatedly.
        if(!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * super is never called, so the system back action never finishes the activity directly. An
     * open guide popup in the draw fragment is dismissed first. Otherwise the exit dialog appears
     * only once a node is loaded and its type is not 6; in all other cases back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (mRobotDrawFragment != null && mRobotDrawFragment.isShowingGuidePop()) {
            mRobotDrawFragment.onBackPressedFromActivity();
        } else if (mData!=null && mData.getDialogueNode().getDialogueType()!=6 ){
            showExitDialog();
        }

    }

    /**
     * Counts calls that reached setVideoPath; the cover image is shown only for the first two, and
     * later videos start without it.
     */
    public int mPlayCount = 0;
    @Override
    public void playVideo(String filePath) {
        final String path = filePath;

        new RxPermissions(RobotPracticeActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (mPlayCount <2) {
                        mVideoCoverView.setVisibility(View.VISIBLE);
                    }
                    mVideoView.setVideoPath(path);
                    ZNLog.d(TAG, "playVideo :" + path);
                    mPlayCount++;
                    mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                            }
                            mp.setVolume(0f, 0f);
                            mp.setLooping(true);
                            fadeOutCover();
                            mVideoView.start();
                        }
                    });
                    mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            ZNLog.d(TAG, "VideoView onError :what = " + what + ",extra = " + extra);
                            RobotFileHelper.deleteZipFile(RobotPracticeActivity.this, mExerciseId);
                            ToastN.show(RobotPracticeActivity.this, R.string.robot_video_error_please_retry, Toast.LENGTH_SHORT);
                            finish();
                            return false;
                        }
                    });
                } else {
                    ToastN.show(RobotPracticeActivity.this, R.string.practice_write_permission_error, Toast.LENGTH_SHORT);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Fades the cover from 100 to 80 to 0 percent over 600 ms, so an animated value of 80 gives
     * alpha 0.8, and then sets it to GONE. The early return skips covers that are already hidden,
     * as happens from the third video on.
     */
    public void fadeOutCover() {
        if (mVideoCoverView.getVisibility() == View.GONE) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 80, 0);
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                float alpha = value / 100f;
                mVideoCoverView.setAlpha(alpha);
            }
        });
        valueAnimator.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                mVideoCoverView.setVisibility(View.GONE);

            }
        });
        valueAnimator.start();
    }

    /**
     * A touch that no child view consumes hides the soft keyboard before the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CommonUtil.shrinkKeyboard(this);
        return super.onTouchEvent(event);
    }

    /**
     * Feature flags read in initParams; either one turns on the camera preview, and each also
     * enables its own processing.
     */
    public boolean isMicroExpressOpen = false;
    public boolean isSuperviseOpen = false;
    public MicroExpressionComponent mMicroExpressionComponent;//微表情组件
    public IExpressionScore mExpressionScore;
    /**
     * The init order matters: the bundle needs the parameters, initData needs the fragments and
     * the views, and the first node request comes last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_robot_practice);
        initParams();
        initFragment();
        initView();
        initData();
    }
    /**
     * Number of face uploads attempted; initNodeData stops restarting detection once it reaches 4.
     */
    public int faceDectCount = 0;
    /**
     * Redraws the current node and keeps the screen on while resumed. The preview callback is set
     * again on every resume and sends each frame to the expression component and to the
     * supervisor, which also receives the camera display orientation.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetData();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (isMicroExpressOpen || isSuperviseOpen ) {
            CameraOperateManager.getInstance().setOnCallback(new CameraOperateManager.OnCallback() {
                @Override
                public void onPreviewFrame(byte[] data, int width, int height) {
                    if (mMicroExpressionComponent != null) {
                        mMicroExpressionComponent.setCameraFrame(data, width, height);
                    }
                    if(superviseManager!=null){
                        superviseManager.detectPreviewFrame(data, CameraOperateManager.getInstance().getDisplayOrientation(), width, height);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the screen sleep again once the activity is no longer in front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Drops pending answer uploads, stops the video, unregisters the expression component,
     * destroys the score animation and releases the shared camera manager, even when no camera
     * feature was enabled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUploadQueue.clear();
        if (mVideoView != null) {
            mVideoView.pause();
        }
        if (mMicroExpressionComponent != null) {
            mMicroExpressionComponent.unregister();
        }
        if (mScoreAnimView != null) {
            mScoreAnimView.destroy();
        }
        CameraOperateManager.getInstance().release();
    }


    /**
     * Opens the result screen for this record with fixed robot-practice flags, then finishes so
     * back does not return to the finished session.
     */
    @Override
    public void goResult() {
        Intent intent = new Intent(this, PracticeResultActivity.class);
        intent.putExtra("question_bank_id", mBankId);
        intent.putExtra("exercies_id", mExerciseId);
        intent.putExtra("study_record_id", mStudyRecordId);
        intent.putExtra("is_from_practice", true);
        intent.putExtra("is_practice", true);
        intent.putExtra("is_robot", true);
        intent.putExtra("need_verify_vp", false);
        startActivity(intent);
        finish();
    }

    /**
     * Computes the expression score before sending it. Success and failure both continue to the
     * stored node, so saving never blocks the session; the finish branch runs only if no node is
     * stored.
     */
    private void saveMicroEmotionRecord(){
        if(mExpressionScore == null){
            return;
        }
        mExpressionScore.calculateSocre();
        ZNApiExecutor.execute(new SaveMicroEmotionRecordApi(mExpressionScore).build(), new ZNApiSubscriber<ZNResp>() {

            @Override
            public void onError(Throwable throwable) {
                ZNLog.d(TAG, throwable.getMessage());
                if (mData != null) {
                    initNodeData(mData);
                } else {
                    finish();
                }


            }

            @Override
            public void onNext(ZNResp data) {
                if (mData != null) {
                    initNodeData(mData);
                } else {
                    finish();
                }

            }

        }, this);
    }

    /**
     * Does nothing unless supervision is on. true shows the "监学中..." text with its colour and
     * background, and false shows "请面对屏幕" with the alternate colour and background.
     */
    private void setStatus(boolean isTrue){
        if(!isSuperviseOpen) return;
        mTipsView.setText(isTrue ? "监学中..." : "请面对屏幕");
        mTipsView.setTextColor(isTrue ? 0xff00c294 : 0xfff37874);
        mBgIv.setImageResource(isTrue ? R.drawable.ai_supervise_enable_true_bg : R.drawable.ai_supervise_enable_false_bg);
    }

    /**
     * Shows the camera preview. On Lollipop and above it clips the preview to the outline from
     * TextureViewProvider, built from 6dp converted to pixels; older versions show it unclipped.
     */
    private void showFaceDetectView() {
        mFaceDetectView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mFaceDetectView.setOutlineProvider(new TextureViewProvider(DensityUtil.dp2px(6f)));
            mFaceDetectView.setClipToOutline(true);
        }
    }


}
