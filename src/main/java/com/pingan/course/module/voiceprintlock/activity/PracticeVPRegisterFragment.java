/*
 * Lets the user hold a button to record a voice sample and registers it as the user's voiceprint
 * through the LongVP SDK, or modifies an existing one. A long press sets isStartRecording and
 * starts the chain in startRecord. Lifting or cancelling the touch calls stopRecord, which stops
 * the SDK recording. The recorded file path goes to register or modify, and a successful SDK
 * result is reported to the server by SetUserVoiceGathered. A successful server reply saves a
 * registered flag in shared preferences and shows the success layout, whose button moves the
 * activity forward.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.content.Context;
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
import com.pingan.base.ZNApplication;
import com.pingan.base.module.http.ZNApiErrorHandler;
import com.pingan.base.module.http.api.practicepartner.SetUserVoiceGathered;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.core.LongVPSDKConvert;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

import io.reactivex.annotations.NonNull;

/**
 * 智能陪练声纹注册fragment
 */
@Route(group = "智能陪练声纹", name = "智能陪练注册", path = "/ai/PracticeVPRegisterFragment")
public class PracticeVPRegisterFragment extends BaseVPFragment {
    /**
     * Shows the speech prompt taken from the activity handle.
     */
    public TextView mSpeechText;
    public ImageView mRecordImage;
    public ImageView mTipsImage;
    public Button mRecordButton;
    public RelativeLayout mLayout;
    public RelativeLayout mSuccessLayout;
    /**
     * True from a long press until the touch ends or the chain fails. It keeps a quick tap, where
     * no long press fired, from calling stopRecord.
     */
    public boolean isStartRecording;


    public static PracticeVPRegisterFragment newInstance() {
        return new PracticeVPRegisterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_vp_register, container, false);
        mSpeechText = view.findViewById(R.id.vpl_register_tips);
        // The setup step stores this text on the activity handle through setSpeechText before
        // moving forward.
        mSpeechText.setText(getActivityHandle().getSpeechText());

        mRecordImage = view.findViewById(R.id.vpl_register_image);
        mTipsImage = view.findViewById(R.id.vpl_register_image_tips);
        mLayout = view.findViewById(R.id.register_layout);

        mRecordButton = view.findViewById(R.id.vpl_register_button);

        mRecordButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no ordinary click follows.
                isStartRecording = true;
                startRecord();
                return true;
            }
        });

        mRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP or ACTION_CANCEL, for example when a parent steals the gesture,
                // ends recording.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 手指抬起，结束录音
                    if (isStartRecording) {
                        // Cleared before stopRecord so a second ACTION_UP or ACTION_CANCEL in the
                        // same gesture does not stop the recording twice.
                        isStartRecording = false;
                        stopRecord();
                    }
                    return false;
                }
                // Returning false leaves the event to the button's own touch handling, which
                // detects the long press and fires onLongClick.
                return false;
            }
        });

        mSuccessLayout = view.findViewById(R.id.register_success_layout);

        view.findViewById(R.id.register_success_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only after showSuccessUI has made the success layout visible.
                getActivityHandle().goForward();
            }
        });

        return view;
    }

    @Override
    public VPFragmentType getType() {
        return VPFragmentType.REGISTER;
    }

    /**
     * 开始录音，发起注册声纹
     */
    private void startRecord() {
        // Switches to the pressed look before the chain is subscribed, so feedback appears as soon
        // as the long press fires.
        showRecordUI();
        // The whole chain runs on the IO scheduler and delivers to the main thread. doOnError
        // passes every error to the shared API error consumer before the subscriber's onError
        // runs.
        Flowable<ZNResp> flowable = getLongSDK().startRecord(true)
                .flatMap(new Function<String, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull String filepath) throws Exception {
                        // Uses modify when the setup step marked the account invalid or already
                        // registered on the activity handle, and register otherwise. Both emit
                        // whether the SDK call succeeded.
                        return (getActivityHandle().isAccountInvalid() || getActivityHandle().isVPLRegistered())
                                ? getLongSDK().modify(filepath) : getLongSDK().register(filepath);
                    }
                })
                .flatMap(new Function<Boolean, Publisher<ZNResp>>() {
                    @Override
                    public Publisher<ZNResp> apply(Boolean success) throws Exception {
                        // Only a true result goes on to tell the server that the voice was
                        // gathered. A false result becomes an LVPException carrying the failure
                        // text, which onError handles.
                        if (success) {
                            return new SetUserVoiceGathered().build()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }else {
                            // 注册失败
                            throw new LongVPSDKConvert.LVPException(getString(R.string.practice_vp_register_failed));
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(ZNApiErrorHandler.sErrorConsumer);
        DisposableSubscriber<ZNResp> subscriber = new DisposableSubscriber<ZNResp>() {
                    @Override
                    public void onComplete() {

                    }
                    @Override
                    public void onError(Throwable t) {
                        // For any error, this resets the recording state, stops the SDK and
                        // restores the idle look. Only the two SDK exception types also get a
                        // toast; other errors rely on the shared error consumer.
                        isStartRecording = false;
                        getLongSDK().stopRecord();
                        showDefaultUI();
                        if(t instanceof LongVPSDKConvert.LVPException) {
                            String longVpError = parseSDKError(((LongVPSDKConvert.LVPException) t).code, t.getMessage());
                            showErrorUI(longVpError);
                        } else if (t instanceof LongVPSDKConvert.LVPRecordTooShortException) {
                            showErrorUI(getString(R.string.practice_vp_record_too_short_error));
                        }
                    }

                    @Override
                    public void onNext(ZNResp znResp) {
                        // A successful server reply persists the registered flag and shows
                        // success. A failed reply resets to idle and toasts the server message.
                        if (znResp.isSuccess()) {
                            setVPLRegistered(true);
                            showSuccessUI();
                        }else {
                            isStartRecording = false;
                            showDefaultUI();
                            showErrorUI(znResp.getMessage());
                        }
                        // Recording is stopped after either outcome.
                        getLongSDK().stopRecord();
                    }
                };
        flowable.subscribe(subscriber);
        // Hands the subscriber to the base fragment's addDispose.
        addDispose(subscriber);
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // Only swaps the animation to loading. The button keeps its pressed background until
        // onNext or onError changes the UI.
        showLoadingUI();
        getLongSDK().stopRecord();
    }

    private void showRecordUI() {
        mRecordButton.setBackgroundResource(R.drawable.vpl_button_pressed);
        mTipsImage.setVisibility(View.INVISIBLE);
        // Plays the pressed animation as a GIF in mRecordImage and caches the decoded resource on
        // disk.
        Glide.with(getActivity()).asGif()
                .load(Integer.valueOf(R.drawable.vpl_button_pressed_anim))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mRecordImage);
    }

    private void showLoadingUI() {
        Glide.with(getActivity()).asGif()
                .load(Integer.valueOf(R.drawable.vpl_button_loading_anim))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mRecordImage);
    }

    private void showDefaultUI() {
        mRecordButton.setBackgroundResource(R.drawable.vpl_button_normal);
        // Setting a transparent image also replaces any running GIF.
        mRecordImage.setImageResource(android.R.color.transparent);
        // Restores the prompt, which showSuccessUI empties.
        mSpeechText.setText(getActivityHandle().getSpeechText());
    }

    private void showErrorUI(String errorMsg) {
        ToastN.show(getActivity(), errorMsg, Toast.LENGTH_SHORT);
    }

    private void showSuccessUI() {
        mSuccessLayout.setVisibility(View.VISIBLE);
        mSpeechText.setText("");
        mLayout.setVisibility(View.INVISIBLE);
    }

    private void setVPLRegistered(boolean registered) {
        // apply saves in the background and returns no result. The file name and key must match
        // wherever this flag is read.
        ZNApplication.getZNContext()
                .getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE)
                .edit()
                .putBoolean("key_is_practice_vp_registered", registered)
                .apply();
    }
}
