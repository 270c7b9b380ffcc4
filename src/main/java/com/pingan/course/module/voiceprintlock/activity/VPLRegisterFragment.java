/*
 * Records the speech text three times to create or update a voiceprint. A long press starts
 * recording through getSDK(). The recorded file path goes to modify when the account is invalid or
 * already registered, and to register otherwise, with mStep as the attempt number. Each emitted
 * result increments mStep. When the stream completes with mStep above 3, the enabled and
 * registered flags are saved to SharedPreferences and the success view is shown; otherwise the
 * next step's prompt slides in. mTitleArray, loaded in onActivityCreated, supplies the title for
 * each step, and isStartRecording links the long-click and touch listeners as on the verify
 * screen.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.ZNApplication;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.core.VoicePrintSDKConvert;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

/**
 * 录制声纹
 * 录制3次
 */
@Route(group = "声纹", name = "录制声纹锁注册/修改", path = "/ai/VPLRegister")
public class VPLRegisterFragment extends BaseVPFragment {
    public TextView mTitleText;
    public TextView mTipsText;
    public TextView mSpeechText;

    public ImageView mRecordImage;
    public ImageView mTipsImage;

    public Button mRecordButton;

    public RelativeLayout mLayout;
    /**
     * Slide-in animation loaded in onCreateView and replayed on the title, tips, and speech views
     * at each step. Its end listener restores the normal button background, so the record-success
     * background only shows while it plays.
     */
    public TranslateAnimation mAnimation;
    /**
     * Step titles indexed by mStep - 1, so steps 1 to 3 read indexes 0 to 2. They must be loaded
     * before showDefaultUI first runs.
     */
    public String[] mTitleArray;
    /**
     * One-based attempt number passed to the SDK. It is incremented per onNext and reset to 1 by
     * cleanData after the third attempt.
     */
    public int mStep = 1;
    public Button mVerifyButton;
    public boolean isStartRecording;

    public static VPLRegisterFragment newInstance() {
        return new VPLRegisterFragment();
    }

    private void initialize() {
        mTitleArray = getResources().getStringArray(R.array.vpl_register_text);
    }

    private void cleanData() {
        mStep = 1;
    }

    private void showRecordUI() {
        mRecordButton.setBackgroundResource(R.drawable.vpl_button_pressed);
        mTipsText.setText(R.string.vpl_register_tips);
        mTipsImage.setVisibility(View.INVISIBLE);
        //录音动画效果
        Glide.with(getActivity()).asGif().load(Integer.valueOf(R.drawable.vpl_button_pressed_anim)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mRecordImage);
    }

    private void showLoadingUI() {
        Glide.with(getActivity()).asGif().load(Integer.valueOf(R.drawable.vpl_button_loading_anim)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mRecordImage);
    }

    /**
     * Hides the recording controls and reveals the verify button, which continues the flow through
     * goForward.
     */
    private void showSuccessUI() {
        mSpeechText.setText("");
        mLayout.setVisibility(View.INVISIBLE);
        mVerifyButton.setVisibility(View.VISIBLE);
        mTitleText.setText(R.string.vpl_register_success_title);
        mTipsText.setText(R.string.vpl_register_success_tips);
    }

    /**
     * Errors are shown inline in the tips line; there is no separate failed layout on this screen.
     */
    private void showErrorUI(String text) {
        mTipsText.setText(text);
    }

    /**
     * Prepares the prompt for the current step: after the first accepted recording mStep is 2, so
     * the title becomes mTitleArray[1]. The button keeps the record-success background until the
     * slide-in animation ends.
     */
    private void showDefaultUI() {
        mRecordButton.setBackgroundResource(R.drawable.vpl_button_record_success);
        mRecordImage.setImageResource(android.R.color.transparent);
        mSpeechText.setText(getActivityHandle().getSpeechText());
        mTitleText.setText(mTitleArray[mStep - 1]);
        mTipsText.setText(R.string.vpl_register_tips);

        //加载动画效果
        mTitleText.startAnimation(mAnimation);
        mTipsText.startAnimation(mAnimation);
        mSpeechText.startAnimation(mAnimation);
    }

    /**
     * Writes the enabled flag into the preference file named by VPLConstant.getSPName(); apply
     * commits the change asynchronously.
     */
    private void setVPLEnabled(boolean enabled) {
        SharedPreferences sharedPrefs = ZNApplication.getZNContext()
                .getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        sharedPrefs.edit().putBoolean("key_is_enabled", enabled).apply();
    }

    /**
     * Same preference file as setVPLEnabled, under the registered key.
     */
    private void setVPLRegistered(boolean registered) {
        SharedPreferences sharedPrefs = ZNApplication.getZNContext()
                .getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        sharedPrefs.edit().putBoolean("key_is_registered", registered).apply();
    }

    /**
     * 开始录音,录制一次声纹
     * 账号无效或已注册过声纹时修改声纹,否则注册声纹
     */
    private void startRecord() {
        showRecordUI();
        Flowable registerFlow = getSDK().startRecord()
                .flatMap(new Function<String, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull final String filePath) throws Exception {
                        // Uses modify when the account is invalid or a voiceprint already exists,
                        // and register for a first enrolment. Punctuation and symbols are stripped
                        // with \p{P}|\p{S}, so "Hello, world!" becomes "Hello world". mStep is
                        // read when the recording path arrives.
                        if (getActivityHandle().isAccountInvalid()
                                || getActivityHandle().isVPLRegistered()) {
                            return getSDK().modify(getActivityHandle().getSpeechText()
                                    .replaceAll("\\p{P}|\\p{S}", ""), filePath, mStep);
                        } else {
                            return getSDK().register(getActivityHandle().getSpeechText()
                                    .replaceAll("\\p{P}|\\p{S}", ""), filePath, mStep);
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());

        DisposableSubscriber<Boolean> registerSubscriber = new DisposableSubscriber<Boolean>() {
            @Override
            public void onComplete() {
                // Each accepted recording increments mStep in onNext before completion; after the
                // third, mStep is 4 and this branch finishes registration. After the first, mStep
                // is 2 and the next prompt is shown. A stream that completes without emitting
                // leaves mStep unchanged and repeats the same prompt.
                if (mStep > 3) {
                    cleanData();
                    setVPLEnabled(true);
                    setVPLRegistered(true);
                    showSuccessUI();
                } else {
                    showDefaultUI();
                }
            }

            @Override
            public void onError(Throwable t) {
                // The recorder is stopped and the prompt reset first, then the tips line is
                // overwritten with the error; in the reverse order, showDefaultUI would replace
                // the error text with the default tips.
                isStartRecording = false;
                getSDK().stopRecord();
                showDefaultUI();
                if (t instanceof ConnectionException) {
                    showErrorUI(getString(R.string.network_error));
                } else if (t instanceof VoicePrintSDKConvert.VPLException) {
                    VoicePrintSDKConvert.VPLException e = (VoicePrintSDKConvert.VPLException) t;
                    showErrorUI(parseSDKError(e.code, t.getMessage()));
                } else if (t instanceof VoicePrintSDKConvert.VPLRecordTooShortException) {
                    showErrorUI(getString(R.string.vpl_common_error));
                } else {
                    // Unrecognised failures are logged and cancel the whole flow through the
                    // activity handle.
                    ZNLog.e(TAG, String.format("noise detection:%s", t.toString()));
                    getActivityHandle().cancel();
                }
            }

            @Override
            public void onNext(Boolean state) {
                // Any emission counts as one completed step; the Boolean value itself is not read.
                mStep++;
            }
        };

        registerFlow.subscribe(registerSubscriber);
        addDispose(registerSubscriber);
    }

    /**
     * Runs on release after a long press; the loading GIF covers the wait for the SDK result.
     */
    private void stopRecord() {
        showLoadingUI();
        getSDK().stopRecord();
    }

    @Override
    public VPFragmentType getType() {
        return VPFragmentType.REGISTER;
    }

    /**
     * The step titles are loaded here because getResources needs the fragment attached to its
     * activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vpl_register, container, false);

        mTitleText = (TextView) view.findViewById(R.id.vpl_register_title);
        mTipsText = (TextView) view.findViewById(R.id.vpl_register_tips);
        mSpeechText = (TextView) view.findViewById(R.id.vpl_register_content);
        mSpeechText.setText(getActivityHandle().getSpeechText());
        //录音动画
        mRecordImage = (ImageView) view.findViewById(R.id.vpl_register_image);
        //提示图片
        mTipsImage = (ImageView) view.findViewById(R.id.vpl_register_image_tips);

        mLayout = (RelativeLayout) view.findViewById(R.id.vpl_register_layout);

        mVerifyButton = (Button) view.findViewById(R.id.vpl_register_verify_button);
        mVerifyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivityHandle().goForward();
            }
        });

        mRecordButton = (Button) view.findViewById(R.id.vpl_register_button);
        mRecordButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isStartRecording = true;
                startRecord();
                return true;
            }
        });

        // Returning false keeps the button's own handling, which detects the long press; only
        // release or cancel is acted on.
        mRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    return false;
                }

                // Only a release that follows a long press stops the recorder, so a short tap does
                // nothing.
                if (isStartRecording) {
                    isStartRecording = false;
                    stopRecord();
                }
                return false;
            }
        });

        // The cast requires vpl_slide_in to define a translate animation.
        mAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.vpl_slide_in);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRecordButton.setBackgroundResource(R.drawable.vpl_button_normal);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return view;
    }

}
