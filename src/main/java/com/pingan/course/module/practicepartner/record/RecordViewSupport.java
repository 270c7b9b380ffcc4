/*
 * Drives the record, undo and commit controls of a spoken-answer screen. A tap on the record
 * button asks for microphone permission, starts the speech SDK and flips the button's tag to true;
 * the SDK then calls back startRecord, result, onVolumeChanged, endRecord or permissionError on
 * this object. Recognized text goes into a per-segment buffer and a running total, and when a
 * segment stops with text, its audio path and duration are appended to the AudioData given to
 * setRecordData. The Boolean tag on the record button container is the shared start/stop state,
 * and mIsExcess, driven by an anchored EditText, blocks or ends recording once the answer reaches
 * 500 characters. setRecordData must run before the first start, because starting and stopping
 * both read mAudioData.
 */
package com.pingan.course.module.practicepartner.record;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pingan.base.activity.widget.CircleProgressBar;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.ViewHelper;
import com.pingan.course.module.practicepartner.utils.SimpleAnimUtil;
import com.pingan.jar.utils.common.CommonUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 录制管理,将录音，取消，提交 的ui 交互
 */
public class RecordViewSupport extends ViewHelper implements ZNSpeechCallback {

    /**
     * Holds what inflate returns; with a non-null mParent that is mParent itself, since inflating
     * into a root attaches the layout and returns the root, so findView, show and hide act on it.
     */
    public View mRootView;

    public Activity mActivity;
    public ViewGroup mParent;

    /**
     * Icon shown while idle; doStopOperation and endRecord switch back to it.
     */
    @DrawableRes
    public int resRecord = R.drawable.record_microphone_icon;

    /**
     * Icon shown while a segment records, set by doStartOperation.
     */
    @DrawableRes
    public int resPause = R.drawable.record_pause_icon;

    public static final int INPUT_LIMIT = 500; //最多输入500字
    public EditText mAnswerEditText;
    /**
     * True once the anchored EditText holds at least INPUT_LIMIT characters; doStartOperation
     * refuses to start while it is set, and result stops a recording in progress.
     */
    public boolean mIsExcess;

    /**
     * Start of the current segment, stamped in startRecord and reset to 0 by doStop, which
     * subtracts it to get the segment length.
     */
    public long mStartTimeMills;


    public FrameLayout mRecordBtnContainer;
    public ImageView mRecordBgIv;
    public ImageView mRecordIconIv;
    public CircleProgressBar mRecordProgress;
    public ViewGroup mUndoLayout;
    public ViewGroup mCommitLayout;

    /**
     * Set by the SDK's startRecord callback and cleared on stop, end and permission error;
     * isRecording exposes it.
     */
    public boolean mIsRecording;

    /**
     * Path returned by startListening for the current segment; doStop adds it to mAudioData only
     * when the segment produced text.
     */
    public String mAudioPath;
    public AudioData mAudioData;

    public StringBuilder mTempContentStr; //当前录音的临时内容
    public StringBuilder mContentStr; //最终内容

    public ImageView mRecordOvalEffect; //录音ui 上的背景效果

    public ValueAnimator mAnimator; //背景效果的动画


    public static String TAG = "RecordViewSupport";

    /**
     * Optional listener; each call site checks it for null, and undo, permission error and empty
     * stops only touch mAudioData or mAudioPath when it is set.
     */
    public Callback mCallback;

    public RecordViewSupport(Activity activity, ViewGroup parent) {
        super(activity);
        this.mActivity = activity;
        this.mParent = parent;
        initView();
    }

    @Override
    public View initView() {
        // Order matters: views are looked up first, the SDK step creates the text buffers, and the
        // listeners and animator need the looked-up views.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.zn_common_record_layout, mParent);
        findView();
        initRecordSdk();
        initListener();
        initAnimOvalEffect();
        return mRootView;
    }


    private void initListener() {
        mCommitLayout.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View view) {
                CommonUtil.shrinkKeyboard(mActivity); //提交时候，收起键盘
                if (mCallback != null) {
                    mCallback.recordCommit();
                }
            }
        });

        mUndoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.shrinkKeyboard(mActivity);//取消时候，收起键盘
                // Undo drops all recognized text, so prepareRecordUI then hides undo and commit
                // because mContentStr is empty.
                cleanString(mContentStr);
                cleanString(mTempContentStr);
                prepareRecordUI();
                if (mCallback != null) {
                    mAudioData.clear();
                    mCallback.recordUndo();
                }
            }
        });
    }

    private void findView() {
        mRecordBtnContainer = mRootView.findViewById(R.id.record_btn);
        mRecordBgIv = mRootView.findViewById(R.id.record_btn_bg);
        mRecordIconIv = mRootView.findViewById(R.id.record_btn_icon);
        mRecordProgress = mRootView.findViewById(R.id.record_progress);
        mRecordProgress.setCircleInfo(0xe6ffffff, 2, 270, 360, 60);
        mUndoLayout = mRootView.findViewById(R.id.undo_btn);
        mCommitLayout = mRootView.findViewById(R.id.play_btn);

        mRecordOvalEffect = mRootView.findViewById(R.id.record_oval_effect);
    }

    /**
     * Configures the SDK instance with dialect support and creates both text buffers, which
     * prepareRecordUI and result read.
     */
    private void initRecordSdk() {
        RecordParams mRecordParams = new RecordParams()
                .setEnableDialect(true);

        ZnSpeechSDK.getInstance().initParams(mRecordParams);

        mTempContentStr = new StringBuilder();
        mContentStr = new StringBuilder();
    }


    /**
     * 展示录音的画面
     * 改变内容画面，显示是否能选择 提交、撤销
     * 重置圆环 ，停止背景效果
     */
    private void prepareRecordUI() {
        ZNLog.d(TAG, "prepareRecordUI");
        // Undo and commit stay offered while earlier segments left text; after one segment with
        // text and one empty one, the first segment's text keeps them visible.
        if (mContentStr.length() <= 0) {
            SimpleAnimUtil.hideView(mUndoLayout);
            SimpleAnimUtil.hideView(mCommitLayout);
        } else {
            SimpleAnimUtil.showView(mUndoLayout);
            SimpleAnimUtil.showView(mCommitLayout);
        }

        initRecordButton();
        mRecordProgress.reset();
        stopAnimOvalEffect();
    }

    /**
     * 录音权限错误
     */
    @Override
    public void permissionError() {
        ZNLog.d(TAG, "permissionError");

        // Returning the tag to false makes the next tap ask for permission and start again.
        mIsRecording = false;
        mRecordBtnContainer.setTag(false);
        prepareRecordUI();
        if (mCallback != null) {
            mAudioData.clear();
            mCallback.recordReset();
        }
    }


    /**
     * 初始化 录音的按键 显示麦克风图标
     */
    private void initRecordButton() {

        // Runs only when the button or its icon is hidden: it shows the button with a grow
        // animation, resets the tag to false and fades the icon in; if both are already visible,
        // the tag is left as it is.
        if (mRecordBtnContainer.getVisibility() != View.VISIBLE || mRecordIconIv.getVisibility() != View.VISIBLE) {
            mRecordBtnContainer.setVisibility(View.VISIBLE);
            zoomLargeIn();
            mRecordBtnContainer.setTag(false);
            mRecordBtnContainer.setEnabled(true);
            mRecordBtnContainer.setClickable(true);
            mRecordIconIv.setVisibility(View.GONE);
            SimpleAnimUtil.showView(mRecordIconIv);
        }

        mRecordIconIv.setImageResource(resRecord);

        // Replaces the listener on every call; the Boolean tag decides whether a tap starts
        // (false) or stops (true).
        mRecordBtnContainer.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                // Unboxes the tag, so it must already have been set when the first tap arrives.
                boolean isStart = (boolean) mRecordBtnContainer.getTag();
                if (!isStart) {
                    // Permission is requested on each start tap; a denial only shows a toast and
                    // leaves the tag false, and the error consumer ignores failures.
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isGrant) throws Exception {
                                    if(isGrant){ // 已授权
                                        doStartOperation();
                                    }else {
                                        ToastN.show(mActivity, R.string.practice_record_permission_error, Toast.LENGTH_SHORT);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                } else {
                    doStopOperation();
                }
            }
        });
    }

    /**
     * 记录按钮的 背景大小动画，为了突出显示
     */
    private void recordBtnBgClickAnim() {
        // Resets the scale and clears any view animation so repeated taps start from full size;
        // the button is disabled during the 240 ms shrink and re-enabled just before zoomLargeIn
        // disables it again for its 240 ms growth.
        mRecordBgIv.setScaleX(1.0f);
        mRecordBgIv.setScaleY(1.0f);
        mRecordBgIv.clearAnimation();

        ViewCompat.animate(mRecordBgIv).setDuration(240).scaleX(0.8f).scaleY(0.8f).setInterpolator(new DecelerateInterpolator()).withStartAction(new Runnable() {
            @Override
            public void run() {
                mRecordBtnContainer.setEnabled(false);
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                mRecordBtnContainer.setEnabled(true);
                zoomLargeIn();
            }
        }).start();
    }

    /**
     * Grows the background from 0.8 to 1.0 over 240 ms with the button disabled; the first display
     * of the button uses it alone, and recordBtnBgClickAnim chains it after the shrink.
     */
    private void zoomLargeIn() {
        mRecordBgIv.setScaleX(0.8f);
        mRecordBgIv.setScaleY(0.8f);
        ViewCompat.animate(mRecordBgIv).setDuration(240).scaleX(1.0f).scaleY(1.0f).withStartAction(new Runnable() {
            @Override
            public void run() {
                mRecordBtnContainer.setEnabled(false);
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                mRecordBtnContainer.setEnabled(true);
            }
        }).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * 切换录音的icon 切换的动画
     */
    private void setIconSwitchAnim(@DrawableRes final int res) {
        // Swaps the drawable in the hide-end callback, then sets the icon GONE so showView fades
        // it back in with the new image.
        mRecordIconIv.clearAnimation();
        SimpleAnimUtil.hideView(mRecordIconIv, new SimpleAnimUtil.AnimEndListener() {
            @Override
            public void end(View view) {
                mRecordIconIv.setImageResource(res);
                mRecordIconIv.setVisibility(View.GONE);
                SimpleAnimUtil.showView(mRecordIconIv);
            }
        });
    }

    /**
     * 执行结束录音的操作
     */
    private void doStopOperation() {

    	mIsRecording = false;
        recordBtnBgClickAnim();

        setIconSwitchAnim(resRecord);
        mRecordBtnContainer.setTag(false);
        mRecordBtnContainer.setEnabled(false);

        // The button stays disabled from here until doStop re-enables it at the end of
        // showStopRecordUI.
        ZnSpeechSDK.getInstance().stopListening();

        showStopRecordUI();
    }

    /**
     * 录音停止ui 展示
     */
    private void showStopRecordUI() {
        ZNLog.d(TAG, "showStopRecordUI");
        mRecordProgress.reset();
        stopAnimOvalEffect();
        // An empty segment buffer means no text came in since the last start: the user is told the
        // answer is empty, the UI returns to its pre-record state and nothing is added to
        // mAudioData.
        if (mTempContentStr.length() == 0) {
            ToastN.show(mActivity, R.string.practice_answer_empty, Toast.LENGTH_SHORT);
            prepareRecordUI();
            if (mCallback != null) {
                mAudioPath = "";
                mCallback.recordReset();
            }
            doStop();
        } else {
            // With text, the listener is told and undo and commit appear; doStop then stores the
            // segment.
            if (mCallback != null) {
                mCallback.recordStop();
            }
            SimpleAnimUtil.showView(mUndoLayout);
            SimpleAnimUtil.showView(mCommitLayout);

            doStop();
        }
    }

    private void doStop() {

        //计算时间
        long countTime = System.currentTimeMillis() - mStartTimeMills;
        ZNLog.e(TAG, "" + mTempContentStr);
        // Example: a start at 10 000 ms and a stop at 13 500 ms give countTime 3 500, stored with
        // mAudioPath; the segment buffer is then cleared, so a later doStop finds it empty and
        // adds nothing.
        if (mTempContentStr.length() > 0 && countTime > 0) {
            mAudioData.addPath(mAudioPath);
            mAudioData.addTime(countTime);
            cleanString(mTempContentStr);
        }
        // The start time and button state are reset in both branches.
        mStartTimeMills = 0;
        mRecordBtnContainer.setEnabled(true);
        mRecordBtnContainer.setClickable(true);
    }

    /**
     * 执行开始录音的操作
     */
    private void doStartOperation() {
        // Both limits share the same toast: the total recorded time reported by mAudioData and the
        // typed-text limit.
        if (mAudioData.isTimeExceed()) {
            ToastN.show(mContext, R.string.record_time_exceed_limit, Toast.LENGTH_SHORT);
            return;
        }
        if (mIsExcess) {
            ToastN.show(mContext, R.string.record_time_exceed_limit, Toast.LENGTH_SHORT);
            return;
        }


        // Registers this object for SDK callbacks before listening starts, so startRecord, result
        // and volume events reach this instance.
        ZnSpeechSDK.getInstance().setCallback(this);
        recordBtnBgClickAnim();
        setIconSwitchAnim(resPause);
        // The tag is true before listening begins, so results that arrive are accepted by result.
        mRecordBtnContainer.setTag(true);

        cleanString(mTempContentStr);

		// The audio key comes from mAudioData when present; the returned path is kept for doStop.
		mAudioPath = ZnSpeechSDK.getInstance().startListening(mAudioData == null ? "" : mAudioData.getAudioKey());
        mRecordProgress.start();

        startAnimOvalEffect();
    }

    @Override
    public void onVolumeChanged(int value) {
        // Clamps to 15 and ignores 0 and 1; a pulse runs from the current scale up to 1.15 +
        // (volume - 1) * 0.025 and back to 1.0, so volume 15 peaks at 1.5 and volume 2 at 1.175.
        if (value > 15) {
            value = 15;
        }
        float volume = (float) value;
        if (volume > 1) {
            // A repeat count of 0 makes the pulse a single strongly decelerating pass of the 1000
            // ms duration.
            this.mAnimator.setRepeatCount(0);
            this.mAnimator.setInterpolator(new DecelerateInterpolator(3f));
            // A one-shot listener that puts the loop back to 1.0–1.1 when the pulse ends, and
            // restarts it forever unless the animator was cancelled.
            // It removes all listeners before restarting, so a listener added by an earlier volume
            // event is dropped too.
            this.mAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean mCanceled;

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Set when stopAnimOvalEffect or destroyAnimOvalEffect cancels the animator,
                    // so the end callback that follows does not restart the loop.
                    mCanceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    mAnimator.removeAllListeners();
                    mAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    mAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    mAnimator.setFloatValues(1.0f, 1.1f);
                    if (!mCanceled) {
                        mAnimator.start();
                    }
                }
            });
            // Starting from the current animated value keeps the oval from jumping when a pulse
            // interrupts the loop or another pulse.
            this.mAnimator.setFloatValues((Float) mAnimator.getAnimatedValue(), 1.15f + (volume - 1f) * 0.025f, 1.0f);
            this.mAnimator.start();
        }
    }

    @Override
    public void onEndOfSpeech() {

    }

    /**
     * Idle loop: scale goes from 1.0 to 1.1 and back, 1000 ms each way, forever and linearly.
     */
    private void initAnimOvalEffect() {
        mAnimator = new ValueAnimator();
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setFloatValues(1.0f, 1.1f);
        mAnimator.setDuration(1000l);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float scale = (float) animation.getAnimatedValue();
                // The scale is applied in a runnable posted to the oval view rather than directly
                // in the update.
                mRecordOvalEffect.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecordOvalEffect.setScaleX(scale);
                        mRecordOvalEffect.setScaleY(scale);
                    }
                });
            }
        });
    }

    private void startAnimOvalEffect() {
        if (mAnimator != null) {
            // Shows the oval before the loop starts; once destroyAnimOvalEffect has nulled the
            // animator, nothing happens.
            mRecordOvalEffect.setVisibility(View.VISIBLE);
            mAnimator.start();
        }
    }

    private void stopAnimOvalEffect() {

        // Cancelling sets the pulse listener's cancel flag, so no pending pulse restarts the loop;
        // the oval is then reset to scale 1 and hidden.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mRecordOvalEffect.setScaleX(1f);
        mRecordOvalEffect.setScaleY(1f);
        mRecordOvalEffect.setVisibility(View.GONE);
    }

    public void destroyAnimOvalEffect() {
        if (mAnimator == null) {
            return;
        }
        if (mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mAnimator = null;
    }

    /**
     * 录音状态的回调
     */
    public interface Callback {
        /**
         * Receives the AudioData set by setRecordData when the SDK reports that recording began.
         */
        void recordStart(AudioData audioData);

        /**
         * Called when a segment stops with recognized text.
         */
        void recordStop();

        /**
         * Called with each piece of text accepted while the tag is true.
         */
        void recordResult(String result);

        /**
         * Called after undo has emptied the text and mAudioData.
         */
        void recordUndo();

        void recordCommit();

        /**
         * Called when a segment stops without text or microphone permission fails.
         */
        void recordReset();
    }

    /**
     * Time of the last endRecord that got past the debounce.
     */
    public long preEndRecordTime;

    /**
     * 外部接口事件,停止录音，切换状态
     */
    @Override
    public void endRecord() {
    	// Cleared before the debounce, so even a skipped repeat leaves the state as not recording.
    	mIsRecording = false;
        // This is elapsed wall-clock time since boot. The 500 ms debounce therefore measures
        // real time between calls.
        long nowTime = SystemClock.elapsedRealtime();
        // Example: calls at 1 000 ms and 1 300 ms are 300 ms apart, so the second returns early; a
        // call at 1 600 ms proceeds because it is compared with 1 000.
        if (nowTime - preEndRecordTime < 500) {
            return;
        }
        preEndRecordTime = nowTime;
        ZNLog.d(TAG, "endRecord");
        setIconSwitchAnim(resRecord);
        mRecordBtnContainer.setTag(false);
        mRecordBtnContainer.setEnabled(false);
        showStopRecordUI();
    }

    /**
     * 外部接口调用，触发开始录音
     */
    public void performStartRecordClick() {
        // Runs the record button's listener, so it starts when idle and stops when the tag is
        // true.
        mRecordBtnContainer.performClick();
    }


    /**
     * 外部接口事件,开始录音，切换状态
     */
    @Override
    public void startRecord() {
        ZNLog.d(TAG, "startRecord");
        // Called by the SDK once listening begins; undo and commit are hidden during recording,
        // and the segment clock starts here.
        mIsRecording = true;

        SimpleAnimUtil.hideView(mCommitLayout);
        SimpleAnimUtil.hideView(mUndoLayout);

        if (mCallback != null) {
            mCallback.recordStart(mAudioData);
        }
        mStartTimeMills = System.currentTimeMillis();
    }

    @Override
    public void result(String result) {
        ZNLog.d(TAG, "result" + result);
        // A null tag means the button was never set up, so the result is dropped.
        final Object isStartTag = mRecordBtnContainer.getTag();
        if (isStartTag == null) {
            return;
        }
        // Reaching the text limit mid-recording stops it through the same path as a user tap.
        if (mIsExcess) {
            ToastN.show(mContext, R.string.record_time_exceed_limit, Toast.LENGTH_SHORT);
    		doStopOperation();//需要结束
            return;
        }
        // Text counts only while the tag is true; each piece goes into both the segment buffer and
        // the running total.
        if ((Boolean) isStartTag) {
            mTempContentStr.append(result);
            mContentStr.append(result);
            if (mCallback != null) {
            	mCallback.recordResult(result);
            }
        }
    }

    private void cleanString(StringBuilder stringBuilder) {
        if (stringBuilder.length() != 0) {
            stringBuilder.delete(0, stringBuilder.length());
        }
    }

    /**
     * 设置录音后的接口回调
     */
    public void setCallback(Callback listener) {
        this.mCallback = listener;
    }

    public void setEditTextAnchor(EditText e) {
        this.mAnswerEditText = e;
        this.mAnswerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit with >=, so exactly 500 characters already blocks
                // recording, and deleting below 500 clears the flag.
                if (mAnswerEditText.getText().toString().length() >= INPUT_LIMIT) {
                    setTextLengthExcess(true);
                } else {
                    setTextLengthExcess(false);
                }
            }
        });
    }

    private void setTextLengthExcess(boolean is) {
        this.mIsExcess = is;
    }

    public void setRecordData(AudioData audioData) {
        ZNLog.d(TAG, "setRecordData");
        // Binds the AudioData that segments are added to, then resets text and buttons; undo and
        // commit are hidden at once before the animated check in prepareRecordUI.
        this.mAudioData = audioData;
        cleanString(mContentStr);
        cleanString(mTempContentStr);
        mUndoLayout.setVisibility(View.GONE);
        mCommitLayout.setVisibility(View.GONE);
        prepareRecordUI();
    }

    public AudioData getAudioData() {
        return mAudioData;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRecordDir(String cacheDir) {
        // Passes the directory straight to the SDK instance; it is not stored here.
        ZnSpeechSDK.getInstance().setDirPath(cacheDir);
    }

    public void show() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRootView.setVisibility(View.GONE);
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void onDestroy() {
        // Releases the speech SDK first, then cancels and drops the oval animator.
        ZnSpeechSDK.getInstance().destroy();
        destroyAnimOvalEffect();
    }


}
