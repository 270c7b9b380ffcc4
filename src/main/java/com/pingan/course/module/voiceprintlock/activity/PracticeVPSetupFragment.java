/*
 * Prepares voiceprint registration. It checks the user's server state, asks for recording and
 * storage permissions, runs noise detection, asks the SDK whether the user is registered, then
 * picks a random speech prompt and moves the activity forward. setUp builds these steps as one
 * Flowable chain: each step starts only after the previous one emits, and any refusal or failure
 * ends the chain in onError. Results are shared through the activity handle: the registration and
 * account-invalid flags and the chosen text, which the register step reads. setUp runs once after
 * the activity is created and again each time the retry button, shown with the error text, is
 * tapped.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.Manifest;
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
import com.pingan.base.ZNApplication;
import com.pingan.base.module.http.api.user.NewPersonDetail;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.core.LongVPSDKConvert;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import org.reactivestreams.Publisher;

import io.reactivex.annotations.NonNull;

import java.net.SocketTimeoutException;
import java.util.Random;

/**
 * 智能陪练声纹初始化fragment
 */
@Route(group = "智能陪练声纹", name = "智能陪练 声纹初始化", path = "/ai/PracticeVPSetup")
public class PracticeVPSetupFragment extends BaseVPFragment {
    /**
     * Retry button, made visible only by showErrorUI.
     */
    public Button mButton;
    public RelativeLayout mTipsLayout;
    public TextView mTipsText;
    public LinearLayout mLoadingLayout;
    public ImageView mLoadingImage;

    public RxPermissions mRxPermissions;
    /**
     * Prompt texts loaded from a string array resource in onCreate.
     */
    public String[] mLocalSpeechArray;

    public static PracticeVPSetupFragment newInstance() {
        return new PracticeVPSetupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setUp, which uses mRxPermissions and mLocalSpeechArray. onCreate
        // precedes onActivityCreated.
        initialize();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts setup automatically once onCreateView has bound the views that showLoadingUI and
        // showErrorUI change.
        setUp();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_vp_setup, container, false);
        mButton = view.findViewById(R.id.vpl_setup_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the whole chain, starting again from the server check.
                setUp();
            }
        });

        mTipsLayout = view.findViewById(R.id.vpl_setup_tips_layout);
        mTipsText = view.findViewById(R.id.vpl_setup_tips_text);

        mLoadingLayout = view.findViewById(R.id.vpl_setup_loading_layout);
        mLoadingImage = view.findViewById(R.id.vpl_setup_loading_image);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops noise detection when the fragment leaves its activity, so detection started in
        // setUp does not keep running.
        getLongSDK().stopNoiseDetection();
    }

    @Override
    public VPFragmentType getType() {
        return VPFragmentType.SETUP;
    }

    private void initialize() {
        mRxPermissions = new RxPermissions(getActivity());
        mLocalSpeechArray = getResources().getStringArray(R.array.practice_vp_speech_text);
    }

    /**
     * 检查当前用户服务端信息初始化状态
     */
    private Flowable<Boolean> checkOnlineState() {
        // Maps the profile response to whether it succeeded, emitted once. The rest of the chain
        // is then delivered on the main thread.
        return new NewPersonDetail().build().flatMap(new Function<GenericResp<NewPersonDetail.Entity>, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(@NonNull GenericResp<NewPersonDetail.Entity> entity) throws Exception {
                return Flowable.just(Boolean.valueOf(entity.isSuccess()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 智能陪练声纹引擎初始化
     */
    private void setUp() {
        Flowable<String> flowable = checkOnlineState()
                .flatMap(new Function<Boolean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull Boolean initialized) throws Exception {
                        // Requests RECORD_AUDIO once the server check emits. A failing server call
                        // skips straight to onError. BUFFER converts the permission Observable
                        // into a Flowable.
                        return mRxPermissions.request(Manifest.permission.RECORD_AUDIO).toFlowable(BackpressureStrategy.BUFFER);
                    }
                })
                .flatMap(new Function<Boolean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull Boolean grant) throws Exception {
                        // A denial throws SetUpException, whose text is shown with the retry
                        // button.
                        if (grant) {
                            return mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).toFlowable(BackpressureStrategy.BUFFER);
                        }else {
                            throw new SetUpException(getString(R.string.practice_vp_record_permission_error));
                        }
                    }
                })
                .flatMap(new Function<Boolean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(@NonNull Boolean grant) throws Exception {
                        if (grant) {
                            // The loading GIF appears only once both permissions are granted, just
                            // before noise detection starts.
                            showLoadingUI();
                            return getLongSDK().noiseDetection();
                        }else {
                            throw new SetUpException(getString(R.string.practice_vp_write_permission_error));
                        }
                    }
                })

                .flatMap(new Function<Boolean, Publisher<LongVPSDKConvert.IsUserRegisteredEntity>>() {
                    @Override
                    public Publisher<LongVPSDKConvert.IsUserRegisteredEntity> apply(@NonNull Boolean isNoisy) throws Exception {
                        // A noisy environment stops setup with a tip, and the user can act on it
                        // and then retry.
                        if (isNoisy) {
                            throw new SetUpException(getString(R.string.vpl_init_setup_tips_noisy));
                        }else {
                            ZNLog.i(TAG, "start call isUserRegistered");
                            return getLongSDK().getUserRegisterEntity();
                        }
                    }
                })
                .flatMap(new Function<LongVPSDKConvert.IsUserRegisteredEntity, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(@NonNull LongVPSDKConvert.IsUserRegisteredEntity entity) throws Exception {
                        // The register step reads these flags to decide between modify and
                        // register.
                        getActivityHandle().setVPLRegistered(entity.isRegistered());
                        getActivityHandle().setAccountInvalid(entity.isAccountInvalid());
                        // nextInt(length) returns an index from 0 to length - 1, so with five
                        // prompts any index from 0 to 4 can be picked. An empty array makes
                        // nextInt throw IllegalArgumentException, which reaches the last branch of
                        // onError and cancels the activity.
                        String text = mLocalSpeechArray[new Random().nextInt(mLocalSpeechArray.length)];
                        return Flowable.just(text);
                    }
                });
        DisposableSubscriber<String> subscriber = new DisposableSubscriber<String>() {
                    @Override
                    public void onComplete() {

                    }
                    @Override
                    public void onError(Throwable t) {
                        // Branches are tested in order, so network errors are matched first. Only
                        // an error type that matches no branch cancels the activity.
                        if (t instanceof ConnectionException || t instanceof SocketTimeoutException) {
                            // 网络异常
                            showErrorUI(getString(R.string.network_error));
                        } else if (t instanceof LongVPSDKConvert.LVPException) {
                            String longVpError = parseSDKError(((LongVPSDKConvert.LVPException) t).code, t.getMessage());
                            showErrorUI(longVpError);
                        }else if (t instanceof SetUpException) {
                            showErrorUI(t.getMessage());
                        } else if (t instanceof ZNApiException) {
                            // An API error sends the user through the application's logout intent
                            // instead of showing a tip.
                            ZNApplication.getZNContext().startActivity(ZNApplication.sLogoutIntent);
                        } else {
                            ZNLog.e(TAG, String.format("noise detection:%s", t.toString()));
                            // 未知异常
                            getActivityHandle().cancel();
                        }
                    }

                    @Override
                    public void onNext(String speechText) {
                        // Stores the prompt before goForward, so the register fragment can read it
                        // in onCreateView.
                        getActivityHandle().setSpeechText(speechText);
                        getActivityHandle().goForward();
                    }
                };
        flowable.subscribe(subscriber);
        addDispose(subscriber);
    }

    private void showErrorUI(String errorMsg) {
        // Shows the tip and the retry button and hides the loading area, which reverses
        // showLoadingUI.
        mTipsLayout.setVisibility(View.VISIBLE);
        mButton.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.INVISIBLE);
        mTipsText.setText(errorMsg);

    }

    private void showLoadingUI() {
        mTipsLayout.setVisibility(View.INVISIBLE);
        mButton.setVisibility(View.INVISIBLE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).asGif()
                .load(Integer.valueOf(R.drawable.vpl_loading))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mLoadingImage);
    }

    /**
     * Carries a user-facing message that onError shows exactly as given.
     */
    private class SetUpException extends Exception {
        public SetUpException(String detailMessage) {
            super(detailMessage);
        }
    }
}
