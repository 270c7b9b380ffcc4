/*
 * Runs the voiceprint verification screen, where the user long-presses a button to record the
 * displayed speech text and the recording is checked by the long-form SDK. A long press starts
 * recording through getLongSDK(). The file path the recording emits is passed to verify on the IO
 * scheduler, and the result is delivered on the main thread. Releasing or cancelling the touch
 * stops the recorder and shows a loading animation until the result arrives. The result then
 * switches the screen to the success layout, or to the failed layout with a toast. The
 * isStartRecording flag links the long-click and touch listeners, so a plain tap never stops a
 * recording it did not start.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.core.LongVPSDKConvert;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

/**
 * 智能陪练声纹：验证界面
 */
@Route(group = "\u667a\u80fd\u966a\u7ec3\u58f0\u7eb9", name = "\u667a\u80fd\u966a\u7ec3\uff1a\u9a8c\u8bc1\u754c\u9762", path = "/ai/PracticeVPVerify")
public class PracticeVPVerifyFragment extends BaseVPFragment {
    /**
     * Target of the Glide GIF animations for recording and loading; cleared to transparent when
     * the screen returns to its idle state.
     */
    public ImageView mRecordImage;
    public TextView mSpeechText;
    public Button mRecordButton;
    public ImageView mTipsImage;
    /**
     * Container of the recording controls. It is hidden on success with INVISIBLE, which keeps its
     * space, and on error with GONE, which removes it from layout.
     */
    public RelativeLayout mLayout;

    public RelativeLayout mSuccessLayout;
    public RelativeLayout mFailedLayout;
    /**
     * True only between a long press and the matching release, onError, or a failed result. The
     * touch listener reads it to decide whether a release should stop the recorder.
     */
    public boolean isStartRecording;

    public static PracticeVPVerifyFragment newInstance() {
        return new PracticeVPVerifyFragment();
    }

    /**
     * Gives immediate pressed feedback before the recording pipeline is built: pressed background,
     * hidden hint image, and the recording GIF.
     */
    private void showRecordUI() {
        mRecordButton.setBackgroundResource(R.drawable.vpl_button_pressed);
        mTipsImage.setVisibility(View.INVISIBLE);
        //录音动画效果
        Glide.with(getActivity()).asGif().load(Integer.valueOf(R.drawable.vpl_button_pressed_anim)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mRecordImage);
    }

    /**
     * Swaps the recording GIF for a loading GIF in the same image view; shown from the moment the
     * button is released until the verify result comes back.
     */
    private void showLoadingUI() {
        Glide.with(getActivity()).asGif().load(Integer.valueOf(R.drawable.vpl_button_loading_anim)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mRecordImage);
    }

    /**
     * Clears the prompt because the attempt is finished; showDefaultUI reloads it from the
     * activity handle if the screen is reset.
     */
    private void showSuccessUI() {
        mSuccessLayout.setVisibility(View.VISIBLE);
        mSpeechText.setText("");
        mLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The failed layout stays up until its button is tapped, which calls showDefaultUI to allow
     * another attempt.
     */
    private void showErrorUI() {
        mFailedLayout.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.GONE);
    }

    /**
     * Returns to the idle recording state and refills the speech text, which showSuccessUI may
     * have cleared.
     */
    private void showDefaultUI() {
        mLayout.setVisibility(View.VISIBLE);
        mFailedLayout.setVisibility(View.GONE);
        mRecordButton.setBackgroundResource(R.drawable.vpl_button_normal);
        mRecordImage.setImageResource(android.R.color.transparent);
        mSpeechText.setText(getActivityHandle().getSpeechText());
    }

    /**
     * 开始录音并验证声纹,根据验证结果显示成功或失败界面
     */
    private void startRecord() {
        showRecordUI();

        // Recording and verification are chained: the file path emitted by startRecord(false) is
        // handed to verify through flatMap, so verification starts only once a recording file
        // exists.
        Flowable verifyFlow = getLongSDK().startRecord(false)
                .flatMap(new Function<String, Publisher<LongVPSDKConvert.VerifyEntity>>() {

                    // Maps each recorded file path to the SDK's verify publisher, whose
                    // VerifyEntity results reach the subscriber below.
                    @Override
                    public Publisher<LongVPSDKConvert.VerifyEntity> apply(@NonNull String filePath) throws Exception {
                        return getLongSDK().verify(filePath);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // Callbacks run on the main thread because of observeOn, which is required since every
        // branch touches views.
        DisposableSubscriber<LongVPSDKConvert.VerifyEntity> verifySubscriber = new DisposableSubscriber<LongVPSDKConvert.VerifyEntity>() {
            @Override
            public void onComplete() {
            }

            // Clears the flag and stops the recorder before updating views, so a failure during
            // recording does not leave the recorder running. showDefaultUI runs first and
            // showErrorUI then hides mLayout again; the net effect is the failed layout with a
            // reset button and a refreshed prompt.
            @Override
            public void onError(Throwable t) {
                isStartRecording = false;
                getLongSDK().stopRecord();
                showDefaultUI();
                // Network, SDK, and too-short failures each get their own toast text, but all
                // three end on the failed layout.
                if (t instanceof ConnectionException) {
                    ToastN.show(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT);
                    showErrorUI();
                } else if (t instanceof LongVPSDKConvert.LVPException) {
                    LongVPSDKConvert.LVPException e = (LongVPSDKConvert.LVPException) t;
                    ToastN.show(getActivity(), parseSDKError(e.code, t.getMessage()), Toast.LENGTH_SHORT);
                    showErrorUI();
                } else if (t instanceof LongVPSDKConvert.LVPRecordTooShortException) {
                    ToastN.show(getActivity(), getString(R.string.practice_vp_record_too_short_error), Toast.LENGTH_SHORT);
                    showErrorUI();
                } else {
                    // Any other throwable is only logged, and the whole flow is cancelled through
                    // the activity handle instead of showing the failed layout.
                    ZNLog.e(TAG, String.format("noise detection:%s", t.toString()));
                    getActivityHandle().cancel();
                }
            }

            @Override
            public void onNext(LongVPSDKConvert.VerifyEntity verifyEntity) {
                // A successful result shows the success layout. A rejected result follows the same
                // reset, toast, and failed-layout path as an error, using the server's return
                // message as the toast.
                if (verifyEntity.isSuccess()) {
                    showSuccessUI();
                } else {
                    isStartRecording = false;
                    showDefaultUI();
                    ToastN.show(getActivity(), verifyEntity.getReturnMsg(), Toast.LENGTH_SHORT);
                    showErrorUI();
                }
                // The recorder is stopped after every result, whether verification succeeded or
                // failed.
                getLongSDK().stopRecord();
            }

        };

        verifyFlow.subscribe(verifySubscriber);
        // The subscriber is registered with addDispose from the base fragment alongside
        // subscribing.
        addDispose(verifySubscriber);
    }

    /**
     * Called on release after a long press; the loading GIF covers the wait while the recorded
     * file is verified.
     */
    private void stopRecord() {
        showLoadingUI();
        getLongSDK().stopRecord();
    }

    @Override
    public VPFragmentType getType() {
        return VPFragmentType.VERIFY;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_vp_verify, container, false);

        mSpeechText = (TextView) view.findViewById(R.id.vpl_verify_tips);
        mSpeechText.setText(getActivityHandle().getSpeechText());
        //录音动画
        mRecordImage = (ImageView) view.findViewById(R.id.vpl_verify_image);
        //提示图片
        mTipsImage = (ImageView) view.findViewById(R.id.vpl_verify_image_tips);

        mLayout = (RelativeLayout) view.findViewById(R.id.verify_layout);

        mRecordButton = (Button) view.findViewById(R.id.vpl_verify_button);
        // Returning true consumes the long press, so no click is fired afterwards.
        mRecordButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isStartRecording = true;
                startRecord();
                return true;
            }
        });

        mRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release or a cancel matters here. Returning false lets the button's own
                // handling still run, which is what detects the long press.
                if (event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    return false;
                }

                // A short tap never set the flag, so only a release that follows a long press
                // stops the recorder and shows loading.
                if (isStartRecording) {
                    isStartRecording = false;
                    stopRecord();
                }
                return false;
            }
        });

        mSuccessLayout = (RelativeLayout) view.findViewById(R.id.verify_success_layout);

        View successButton = view.findViewById(R.id.verify_success_button);
        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the screen after success finishes the hosting activity.
                getActivity().finish();
            }
        });

        mFailedLayout = (RelativeLayout) view.findViewById(R.id.verify_failed_layout);
        View failButton = view.findViewById(R.id.verify_failed_button);
        failButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the failed layout and restores the record controls for a retry.
                showDefaultUI();
            }
        });

        return view;
    }
}
