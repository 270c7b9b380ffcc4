/*
 * Checks a voiceprint: the user holds the record button while reading the sentence that setup
 * stored on the host, and releasing the button stops the recording. startRecord chains the
 * recording, SDK verification of that sentence and, for login, a server login with the returned
 * id. stopRecord only stops the recorder and switches to the loading animation. isStartRecording
 * links the long-press and touch listeners so a release stops only a recording that was started. A
 * passed check either opens the main activity for login or shows the success panel, whose button
 * stores the enabled and registered flags for the register type.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.module.http.api.learlogin.LoginVprcCore;
import com.pingan.base.module.http.api.learlogin.LoginZhiNiao;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.core.VoicePrintSDKConvert;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;
import com.pingan.jar.utils.common.LoginBusiness;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import org.reactivestreams.Publisher;

@Route(group = "声纹",
        name = "声纹验证界面",
        path = "/ai/VPLVerify")
public class VPLVerifyFragment extends BaseVPFragment {

    /**
     * The same key as in the setup fragment. Here 3 sets isLogin and 2 sets isRegister; other
     * values leave both false.
     */
    public static final String KEY_BUSINESS_TYPE = "type";

    public RelativeLayout mVerifyLayout;
    public TextView mSpeechText;
    public TextView mResultText;
    public ImageView mRecordImage;
    public Button mRecordButton;
    public RelativeLayout mSuccessLayout;
    public Button mSuccessButton;

    /**
     * Set on long press and cleared on release, on cancel or on error, so stopRecord runs at most
     * once per recording.
     */
    public boolean isStartRecording;
    public boolean isLogin;
    public boolean isRegister;

    public static VPLVerifyFragment newInstance(int businessType) {
        VPLVerifyFragment fragment = new VPLVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BUSINESS_TYPE, businessType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey(KEY_BUSINESS_TYPE)) {
            isLogin = getArguments().getInt(KEY_BUSINESS_TYPE) == 3;
            isRegister = getArguments().getInt(KEY_BUSINESS_TYPE) == 2;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vpl_verify, container, false);
        mVerifyLayout = (RelativeLayout) rootView.findViewById(R.id.vpl_verify_layout);
        mSuccessLayout = (RelativeLayout) rootView.findViewById(R.id.vpl_verify_success_layout);
        mResultText = (TextView) rootView.findViewById(R.id.vpl_verify_result_text);
        mSpeechText = (TextView) rootView.findViewById(R.id.vpl_verify_content);
        // The host holds the sentence that setup stored before moving forward.
        mSpeechText.setText(getActivityHandle().getSpeechText());
        mRecordImage = (ImageView) rootView.findViewById(R.id.vpl_verify_record_image);
        mRecordButton = (Button) rootView.findViewById(R.id.vpl_verify_record_button);
        // A long press, not a tap, starts recording; returning true consumes the long click.
        mRecordButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isStartRecording = true;
                startRecord();
                return true;
            }
        });
        // Returning false lets the button still handle the event, which keeps long-click detection
        // working. Release or cancel stops only a recording that was started.
        mRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (isStartRecording) {
                        isStartRecording = false;
                        stopRecord();
                    }
                }
                return false;
            }
        });
        mSuccessButton = (Button) rootView.findViewById(R.id.vpl_verify_button);
        mSuccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the register type stores both flags as true, in the preferences file that
                // setup clears; every type then cancels the host.
                if (isRegister) {
                    SharedPreferences pref = getActivity().getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
                    pref.edit().putBoolean("key_is_enabled", true)
                            .putBoolean("key_is_registered", true).apply();
                }
                getActivityHandle().cancel();
            }
        });
        return rootView;
    }

    @Override
    public BaseVPFragment.VPFragmentType getType() {
        return BaseVPFragment.VPFragmentType.VERIFY;
    }

    @Override
    public boolean onBackPressed() {
        // For login, back restarts the host flow and consumes the event.
        if (isLogin) {
            getActivityHandle().restart();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void initCancelButton() {
        if (isLogin) {
            setCancelButtonRestart();
            getActivityHandle().getCancelButton().setVisibility(View.VISIBLE);
        } else {
            super.initCancelButton();
        }
    }

    private void startRecord() {
        // The recording UI is shown before subscribing, so the pressed state appears while the SDK
        // records.
        showRecordUI();
        Flowable<Boolean> flowable = getSDK().startRecord()
                .flatMap(new Function<String, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(@NonNull String voiceId) throws Exception {
                        // Punctuation and symbol characters are removed before verification:
                        // "Hello, world!" becomes "Hello world".
                        return getSDK().verify(getActivityHandle().getSpeechText().replaceAll("\\p{P}|\\p{S}", ""), voiceId);
                    }
                })
                .flatMap(new Function<String, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull String voiceId) throws Exception {
                        // The string from verify is passed on as the voice id for login; other
                        // types emit false without a server call.
                        if (isLogin) {
                            return login(voiceId);
                        }
                        return Flowable.just(false);
                    }
                });

        DisposableSubscriber<Boolean> subscriber = new DisposableSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean haveNext) {
                showDefaultUI();
                if (isLogin) {
                    BridgeFactory.getInstance().getHostBridge().gotoMainActivity(getActivity());
                } else {
                    showSuccessUI();
                }
            }

            @Override
            public void onError(Throwable e) {
                isStartRecording = false;
                getSDK().stopRecord();
                showDefaultUI();
                if (e instanceof ConnectionException) {
                    showErrorUI(getString(R.string.network_error));
                } else if (e instanceof VoicePrintSDKConvert.VPLException) {
                    showErrorUI(parseSDKError(((VoicePrintSDKConvert.VPLException)e).code, e.getMessage()));
                } else if (e instanceof VoicePrintSDKConvert.VPLRecordTooShortException) {
                    showErrorUI(getString(R.string.vpl_common_error));
                } else if (e instanceof VPLLoginException){
                    ToastN.show(getActivity(), e.getMessage(), 0);
                } else {
                    ZNLog.e(TAG, String.format("noise detection:%s", e.toString()));
                    getActivityHandle().cancel();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        flowable.subscribe(subscriber);
        addDispose(subscriber);
    }

    /**
     * Handles no result itself; the outcome is reported by the chain built in startRecord.
     */
    private void stopRecord() {
        showLoadingUI();
        getSDK().stopRecord();
    }

    /**
     * Logs in with the phone number from LoginBusiness and the voice id. A failed response throws
     * its message, and a successful response whose body reports no login throws the body message,
     * both as VPLLoginException. Only a passed login saves the login info and emits true; the
     * request runs on io and delivers on the main thread.
     */
    private Flowable<Boolean> login(String voiceId) {
        return new LoginVprcCore(LoginBusiness.getInstance().getTel(), voiceId)
                .build()
                .flatMap(new Function<GenericResp<LoginZhiNiao.Entity>, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull GenericResp<LoginZhiNiao.Entity> entityGenericResp) throws Exception {

                        //登录校验
                        if(!entityGenericResp.isSuccess()) {
                            throw new VPLLoginException(entityGenericResp.getMessage());
                        }
                        if(!entityGenericResp.getBody().isLoginSuccess()){
                            throw new VPLLoginException(entityGenericResp.getBody().bodyMsg);
                        }

                        BridgeFactory.getInstance().getHostBridge().saveLoginInfo(entityGenericResp.getBody());

                        return Flowable.just(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void showRecordUI() {
        // Clears the previous result and plays the pressed animation while recording.
        mResultText.setText("");
        mRecordButton.setBackgroundResource(R.drawable.vpl_button_pressed);
        Glide.with(getActivity()).asGif()
                .load(Integer.valueOf(R.drawable.vpl_button_pressed_anim))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mRecordImage);
    }

    private void showDefaultUI() {
        // Returns to the verify panel with an idle button, and the transparent image stops any
        // animation; the sentence is reloaded from the host.
        mSuccessLayout.setVisibility(View.INVISIBLE);
        mVerifyLayout.setVisibility(View.VISIBLE);
        mRecordButton.setBackgroundResource(R.drawable.vpl_button_normal);
        mRecordImage.setImageResource(android.R.color.transparent);
        mSpeechText.setText(getActivityHandle().getSpeechText());
        mResultText.setText("");
    }

    private void showLoadingUI() {
        Glide.with(getActivity()).asGif()
                .load(Integer.valueOf(R.drawable.vpl_button_loading_anim))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mRecordImage);
    }

    private void showSuccessUI() {
        mSuccessLayout.setVisibility(View.VISIBLE);
        mVerifyLayout.setVisibility(View.INVISIBLE);
    }

    private void showErrorUI(String msg) {
        // Only sets the result text, because onError has already called showDefaultUI.
        mResultText.setText(msg);
    }

    /**
     * Wraps login failure messages so that onError shows them as a toast.
     */
    private class VPLLoginException extends Exception {
        public VPLLoginException(String message) {
            super(message);
        }
    }
}
