/*
 * Prepares a voiceprint recording by chaining an optional profile request, the microphone and
 * storage permission prompts, a noise check, a registration lookup and the choice of the sentence
 * the user must read. onCreate reads the business type from the arguments, and that type decides
 * which branches apply. setUp builds the whole chain as one Flowable and runs both when the
 * activity is created and from the retry button. The first failure skips the remaining steps and
 * lands in onError, which usually shows a message with the button again. On success the chosen
 * sentence is stored on the host and goForward is called.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pingan.base.ZNApplication;
import com.pingan.base.module.http.api.user.NewPersonDetail;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.core.VoicePrintSDKConvert;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import org.reactivestreams.Publisher;

import java.util.Random;

@Route(group = "声纹",
        name = "录制声纹初始化界面",
        path = "/ai/VPLSetup")
public class VPLSetupFragment extends BaseVPFragment {

    /**
     * Argument key for the integer business type. onCreate maps 3 to isLogin, 1 to isVerify, and 2
     * or 0 to needCheckOnlineStatus, so any other value leaves all three false.
     */
    public static final String KEY_BUSINESS_TYPE = "type";

    public Button mButton;
    public ImageView mLoadingImage;
    public LinearLayout mLoadingLayout;
    public RelativeLayout mTipsLayout;
    public TextView mTipsText;

    /**
     * 从登录进入 true，否则false
     */
    public boolean isLogin;
    /**
     * 从验证业务进入 true，否则false
     */
    public boolean isVerify;
    /**
     * 是否需要先查询在线状态, true, 需要; false, 不需要
     */
    public boolean needCheckOnlineStatus;

    /**
     * Sentences loaded from the vpl_speech_text array. They are picked at random outside login and
     * verify, and they replace a server sentence that shares their first two characters.
     */
    public String[] mLocalSpeechArray;

    public RxPermissions mRxPermissions;

    /**
     * Stores the business type under KEY_BUSINESS_TYPE, where onCreate reads it back.
     */
    public static VPLSetupFragment newInstance(int businessType) {
        VPLSetupFragment fragment = new VPLSetupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BUSINESS_TYPE, businessType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUp runs here because the chain uses getActivityHandle() and the views built in
        // onCreateView.
        setUp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize needs the attached activity and resources. The type flags are set only when
        // the key is present; otherwise they stay false.
        initialize();
        if (getArguments().containsKey(KEY_BUSINESS_TYPE)) {
            isLogin = getArguments().getInt(KEY_BUSINESS_TYPE) == 3;
            isVerify = getArguments().getInt(KEY_BUSINESS_TYPE) == 1;
            needCheckOnlineStatus = getArguments().getInt(KEY_BUSINESS_TYPE) == 2 || getArguments().getInt(KEY_BUSINESS_TYPE) == 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vpl_setup, container, false);
        mButton = (Button) rootView.findViewById(R.id.vpl_setup_button);
        mTipsLayout = (RelativeLayout) rootView.findViewById(R.id.vpl_setup_tips_layout);
        mTipsText = (TextView) rootView.findViewById(R.id.vpl_setup_tips_text);
        mLoadingLayout = (LinearLayout) rootView.findViewById(R.id.vpl_setup_loading_layout);
        mLoadingImage = (ImageView) rootView.findViewById(R.id.vpl_setup_loading_image);
        // showErrorUI makes this button visible, and a tap reruns setUp from the start, including
        // the permission prompts.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUp();
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Halts a noise detection that may still be running when the fragment leaves its activity.
        getSDK().stopNoiseDetection();
    }

    @Override
    public BaseVPFragment.VPFragmentType getType() {
        return BaseVPFragment.VPFragmentType.SETUP;
    }

    /**
     * Emits true at once when no check is needed; otherwise it requests the person detail and
     * emits whether the response reports success. The request runs on the io scheduler and
     * delivers on the main thread. An error from it ends setUp's chain before any permission is
     * asked.
     */
    private Flowable<Boolean> checkOnlineState() {
        if (!needCheckOnlineStatus) {
            return Flowable.just(true);
        }
        return new NewPersonDetail().build()
                .flatMap(new Function<GenericResp<NewPersonDetail.Entity>, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull GenericResp<NewPersonDetail.Entity> entityGenericResp) throws Exception {
                        return Flowable.just(entityGenericResp.isSuccess());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean onBackPressed() {
        // For login, back restarts the host flow and reports the event as consumed instead of
        // using the default handling.
        if (isLogin) {
            getActivityHandle().restart();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void initCancelButton() {
        // For login, the cancel button is rewired to restart and forced visible; other types keep
        // the base behaviour.
        if (isLogin) {
            setCancelButtonRestart();
            getActivityHandle().getCancelButton().setVisibility(View.VISIBLE);
        } else {
            super.initCancelButton();
        }
    }

    private void initialize() {
        mRxPermissions = new RxPermissions(getActivity());
        mLocalSpeechArray = getResources().getStringArray(R.array.vpl_speech_text);
    }

    private void setUp() {
        // Each step runs only after the previous one emits, so a thrown VPLSetUpException skips
        // every later step.
        Flowable<String> flowable = checkOnlineState()
                .flatMap(new Function<Boolean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull Boolean isOnline) throws Exception {
                        return mRxPermissions.request(Manifest.permission.RECORD_AUDIO).toFlowable(BackpressureStrategy.BUFFER);
                    }
                })
                .flatMap(new Function<Boolean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull Boolean isGranted) throws Exception {
                        if (!isGranted) {
                            throw new VPLSetUpException(getString(R.string.vpl_record_permission_error));
                        }
                        // Storage permission is requested only after recording permission was
                        // granted.
                        return mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).toFlowable(BackpressureStrategy.BUFFER);
                    }
                })
                .flatMap(new Function<Boolean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull Boolean isGranted) throws Exception {
                        if (!isGranted) {
                            throw new VPLSetUpException(getString(R.string.vpl_write_permission_error));
                        }
                        ZNLog.i(TAG, "start call noiseDetection");
                        // The loading UI appears only after both permissions pass, so a permission
                        // error leaves the tips and retry button as they were.
                        showLoadingUI();
                        return getSDK().noiseDetection();
                    }
                })
                .flatMap(new Function<Boolean, Publisher<VoicePrintSDKConvert.IsUserRegisteredEntity>>() {
                    @Override
                    public Publisher<VoicePrintSDKConvert.IsUserRegisteredEntity> apply(@NonNull Boolean isNoisy) throws Exception {
                        // A noisy environment stops setup with a tip, and the user can retry from
                        // the button.
                        if (isNoisy) {
                            throw new VPLSetUpException(getString(R.string.vpl_init_setup_tips_noisy));
                        }
                        ZNLog.i(TAG, "start call isUserRegistered");
                        return getSDK().isUserRegistered();
                    }
                })
                .flatMap(new Function<VoicePrintSDKConvert.IsUserRegisteredEntity, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(@NonNull VoicePrintSDKConvert.IsUserRegisteredEntity registeredEntity) throws Exception {
                        // The registration and account flags reach the host before any check, so
                        // they are set even when this step throws.
                        getActivityHandle().setVPLRegistered(registeredEntity.isRegistered());
                        getActivityHandle().setAccountInvalid(registeredEntity.isAccountInvalid());
                        // An unregistered user cannot verify or log in, so the local enabled and
                        // registered flags are cleared and setup fails with a message.
                        if (!registeredEntity.isRegistered() && (isVerify || isLogin)) {
                            //验证或登录时声纹未注册：清除本地状态并提示用户
                            setVPLEnabled(false);
                            setVPLRegistered(false);
                            throw new VPLSetUpException(getString(R.string.vpl_error_register_not_valid));
                        }
                        if (!isVerify && !isLogin) {
                            // Outside verify and login, a local sentence is picked at random: with
                            // 5 entries, nextInt(5) gives an index from 0 to 4.
                            return Flowable.just(mLocalSpeechArray[new Random().nextInt(mLocalSpeechArray.length)]);
                        }
                        // For verify and login the SDK supplies the sentence, and a local entry
                        // with the same first two characters replaces it. Both strings need at
                        // least two characters, or substring throws and onError takes its last
                        // branch.
                        return getSDK().getSpeechText()
                                .map(new Function<String, String>() {
                                    @Override
                                    public String apply(@NonNull String speechText) throws Exception {
                                        //前两个字相同时换成本地文案
                                        for(String local : mLocalSpeechArray) {
                                            if (local.substring(0, 2).equals(speechText.substring(0, 2))) {
                                                return local;
                                            }
                                        }
                                        return speechText;
                                    }
                                });
                    }
                });

        DisposableSubscriber<String> subscriber = new DisposableSubscriber<String>() {
            @Override
            public void onNext(String speechText) {
                // The sentence is stored before goForward because VPLVerifyFragment reads it from
                // the host in onCreateView.
                getActivityHandle().setSpeechText(speechText);
                getActivityHandle().goForward();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ConnectionException) {
                    showErrorUI(getString(R.string.network_error));
                } else if (e instanceof VoicePrintSDKConvert.VPLException) {
                    showErrorUI(parseSDKError(((VoicePrintSDKConvert.VPLException)e).code, e.getMessage()));
                } else if (e instanceof VPLSetUpException) {
                    showErrorUI(e.getMessage());
                } else if (e instanceof ZNApiException) {
                    setVPLEnabled(false);
                    ZNApplication.getZNContext().startActivity(ZNApplication.sLogoutIntent);
                } else {
                    ZNLog.e(TAG, String.format("noise detection:%s", e.toString()));
                    getActivityHandle().cancel();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // Every call of setUp, retries included, subscribes anew and registers its subscriber
        // through addDispose.
        flowable.subscribe(subscriber);
        addDispose(subscriber);
    }

    /**
     * Writes into the preferences file named by VPLConstant.getSPName(), the same keys
     * VPLVerifyFragment sets to true after registration; apply() stores asynchronously.
     */
    private void setVPLEnabled(boolean enabled) {
        SharedPreferences pref = ZNApplication.getZNContext().getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        pref.edit().putBoolean("key_is_enabled", enabled).apply();
    }

    private void setVPLRegistered(boolean registered) {
        SharedPreferences pref = ZNApplication.getZNContext().getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        pref.edit().putBoolean("key_is_registered", registered).apply();
    }

    private void showErrorUI(String msg) {
        mTipsLayout.setVisibility(View.VISIBLE);
        mButton.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.INVISIBLE);
        mTipsText.setText(msg);
    }

    private void showLoadingUI() {
        // Hides the tips and button and plays the loading gif; showErrorUI reverses these three
        // visibilities.
        mTipsLayout.setVisibility(View.INVISIBLE);
        mButton.setVisibility(View.INVISIBLE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).asGif()
                .load(Integer.valueOf(R.drawable.vpl_loading))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mLoadingImage);
    }

    /**
     * Carries the user-facing message that onError shows as it is.
     */
    private class VPLSetUpException extends Exception {
        public VPLSetUpException(String message) {
            super(message);
        }
    }
}
