/*
 * Wraps a shared long-voice speaker recognizer in RxJava 2 Flowables so callers can check
 * registration, register or modify a voiceprint, detect noise, record audio and verify it. Each
 * operation follows the same shape: it creates an emitter and calls the recognizer with a callback
 * listener. The JSON result is parsed with one shared Gson into a small entity whose code string
 * decides success, and listener failures become LVPException or ConnectionException. Work is
 * subscribed on the io scheduler and delivered on the Android main thread. The singleton keeps two
 * mutable fields across calls: a qualification flag reset by startRecord and a decibel total reset
 * by noiseDetection.
 */
package com.pingan.course.module.voiceprintlock.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pingan.base.ZNApplication;
import com.pingan.base.module.http.api.practicepartner.CheckUserVoice;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.paai.recorder.longvoice.LongSpeechRecognizer;
import com.pingan.paai.recorder.longvoice.NoiseListener;
import com.pingan.paai.recorder.longvoice.ResultListener;
import com.pingan.paai.recorder.longvoice.StageListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

import io.reactivex.annotations.NonNull;

/**
 * 进行业务转换，处理网络请求
 */
public class LongVPSDKConvert {
    /**
     * Log tag, used when verify(base64Str, study_recId) logs the raw verification result.
     */
    public static final String TAG = LongVPSDKConvert.class.getSimpleName();
    /**
     * Set to true on each startRecord call and to false when the recorder reports a too-short
     * recording. onRecordBase64String emits only while it is true, so a base64 string arriving
     * after a too-short error is dropped instead of following the error.
     */
    public boolean isCurrentVoiceQualified = true;
    /**
     * Running sum of every decibel reading reported during the current noise detection, not an
     * average; readings of 30.0 and 40.0 give 70.0. It is only compared with zero, to tell whether
     * any reading arrived before an error.
     */
    public double mCurrentDB = 0;

    /**
     * Runs once, when ourInstance is initialised, and configures the shared recognizer before any
     * operation uses it. The noise thresholds 60 and 20 are handed to the recognizer unchanged.
     */
    public LongVPSDKConvert() {
        LongSpeechRecognizer.getInstance().init(ZNApplication.getZNContext());
        LongSpeechRecognizer.getInstance().setLogEnable(true);
        LongSpeechRecognizer.getInstance().setAppId("YOUR_APP_ID");
        LongSpeechRecognizer.getInstance().setAppScene("zhi_pei_cll");
        LongSpeechRecognizer.getInstance().setAppIdKey("YOUR_APP_ID_KEY");
        LongSpeechRecognizer.getInstance().setNoiseDbThreshold(60);
        LongSpeechRecognizer.getInstance().setNoiseCountThreshold(20);
        // Debug builds pass false to setProd and release builds pass true, so the branch amounts
        // to setProd(!CommonUtil.isDebug()).
        if (CommonUtil.isDebug()) {
            LongSpeechRecognizer.getInstance().setProd(false);
        } else {
            LongSpeechRecognizer.getInstance().setProd(true);
        }
    }

    /**
     * Eager static instance, so the recognizer is configured as soon as this class is loaded;
     * ZNApplication.getZNContext() must already return a usable context at that point.
     */
    public static final LongVPSDKConvert ourInstance = new LongVPSDKConvert();

    public static LongVPSDKConvert getInstance() {
        return ourInstance;
    }

    /**
     * 获取注册情况，并存入SP
     */
    public void startUpVP() {
        // The subscriber is not kept, so this lookup cannot be disposed. Only LVPException errors
        // write false. A ConnectionException from onNetworkUnavailable leaves the previously
        // stored value in place.
        getUserRegisterEntity()
                .subscribe(new io.reactivex.subscribers.DisposableSubscriber<IsUserRegisteredEntity>() {
                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof LVPException) {
                            saveVPLValue("key_is_practice_vp_registered", false);
                        }
                    }

                    @Override
                    public void onNext(IsUserRegisteredEntity isUserRegisteredEntity) {
                        //保存起来
                        saveVPLValue("key_is_practice_vp_registered", isUserRegisteredEntity.isRegistered());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存声纹相关的开关值到SP
     *
     * @param key   键
     * @param value 值
     */
    private void saveVPLValue(String key, boolean value) {
        // Writes into the preferences file named by VPLConstant.getSPName(); apply() commits in
        // the background without blocking the caller.
        SharedPreferences sp = ZNApplication.getZNContext()
                .getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Emits the whole parsed entity rather than a boolean, so callers can also read
     * isAccountInvalid. An empty user name fails before the recognizer is called. The Observable
     * is converted to a Flowable with BUFFER backpressure.
     */
    public Flowable<IsUserRegisteredEntity> getUserRegisterEntity() {
        return Observable.create(new ObservableOnSubscribe<IsUserRegisteredEntity>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<IsUserRegisteredEntity> emitter) throws Exception {
                if (TextUtils.isEmpty(getUserName())) {
                    emitter.onError(new LVPException("username is empty"));
                    return;
                }
                LongSpeechRecognizer.getInstance().isUserRegistered(getUserName(), new ResultListener() {
                    @Override
                    public void onResult(String result) {
                        try {
                            // Any exception thrown by parsing or emission is wrapped in an
                            // LVPException that carries only its message, so subscribers see a
                            // single error type.
                            IsUserRegisteredEntity isUserRegisteredEntity = getGson().fromJson(result, IsUserRegisteredEntity.class);
                            emitter.onNext(isUserRegisteredEntity);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(new LVPException(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        // The isDisposed checks avoid signalling onError to a subscriber that has
                        // already gone; isUserRegistered below guards the same calls with isCancelled.
                        if (!emitter.isDisposed()) {
                            emitter.onError(new LVPException(errCode, errMsg));
                        }
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new ConnectionException());
                        }
                    }
                });
            }
        }).toFlowable(BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

    }

    /**
     * Performs the same lookup as getUserRegisterEntity but reduces the entity to isRegistered().
     * It is built directly as a Flowable, so cancellation is checked with isCancelled instead of
     * isDisposed.
     */
    public Flowable<Boolean> isUserRegistered() {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<Boolean> emitter) throws Exception {
                if (TextUtils.isEmpty(getUserName())) {
                    emitter.onError(new LVPException("username is empty"));
                    return;
                }
                LongSpeechRecognizer.getInstance().isUserRegistered(getUserName(), new ResultListener() {
                    @Override
                    public void onResult(String result) {
                        try {
                            IsUserRegisteredEntity isUserRegisteredEntity = getGson().fromJson(result, IsUserRegisteredEntity.class);
                            // A parsed result whose code is anything but "201", or is missing,
                            // emits false rather than an error.
                            emitter.onNext(isUserRegisteredEntity.isRegistered());
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(new LVPException(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        if (!emitter.isCancelled()) {
                            emitter.onError(new LVPException(errCode, errMsg));
                        }
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ConnectionException());
                        }
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }


    /**
     * code stays 0 when only a message is given. The two-argument form carries the recognizer's
     * errCode from onFailed.
     */
    public static class LVPException extends Exception {
        public int code;

        public LVPException(String message) {
            super(message);
        }

        public LVPException(final int code, final String detailMessage) {
            super(detailMessage);
            this.code = code;
        }
    }

    /**
     * Goes through the same registerLong call as register, differing only in the type string
     * "modify", so success still requires code "600".
     */
    public Flowable<Boolean> modify(String base64Str) {
        return register("modify", base64Str);
    }

    /**
     * 噪音检测开始
     */
    public Flowable<Boolean> noiseDetection() {
        // Emits a single boolean from the first isNoisy callback and then completes. mCurrentDB is
        // reset at subscription time, not when this method is called.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<Boolean> emitter) throws Exception {
                mCurrentDB = 0;
                LongSpeechRecognizer.getInstance().startNoiseDetection(new NoiseListener() {
                    @Override
                    public void currentDb(double db) {
                        super.currentDb(db);
                        // Readings accumulate rather than replace, so even one reading makes the
                        // total nonzero for the check in error().
                        mCurrentDB += db;
                    }

                    @Override
                    public void isNoisy(boolean isNoisy) {
                        super.isNoisy(isNoisy);
                        emitter.onNext(isNoisy);
                        emitter.onComplete();
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                        // Noise detection is stopped before the error is emitted, so the
                        // recognizer is not left listening after the stream terminates.
                        stopNoiseDetection();
                        // A total still at 0 means no decibel reading arrived, so the SDK message
                        // is replaced with the recording-permission string resource. Otherwise,
                        // for example after readings summing 45.5, the total is reset and the SDK
                        // message is passed on.
                        if (mCurrentDB == 0) {
                            emitter.onError(new LVPException(ZNApplication.getZNContext().getString(R.string.practice_vp_record_permission_error)));
                        } else {
                            mCurrentDB = 0;
                            emitter.onError(new LVPException(msg));
                        }
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }

    /**
     * 注册登记长语音声纹
     *
     * @param base64Str base64
     * @return Flowable<Boolean>
     */
    public Flowable<Boolean> register(String base64Str) {
        // Public entry for first-time enrollment. It passes the type "register" to the shared
        // private implementation.
        return register("register", base64Str);
    }

    /**
     * Shared by register and modify, with type passed unchanged to registerLong. The result counts
     * as success only when the code is "600". A parsed but unsuccessful result becomes an
     * LVPException carrying getReturnMsg(), which is "" when data is absent.
     */
    private Flowable<Boolean> register(String type, String base64Str) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Boolean> tracker) throws Exception {
                if (TextUtils.isEmpty(getUserName())) {
                    tracker.onError(new LVPException("mobile is empty"));
                    return;
                }
                LongSpeechRecognizer.getInstance().registerLong(getUserName(), type, base64Str, new ResultListener() {
                    @Override
                    public void onResult(String result) {
                        try {
                            RegisterEntity registerEntity = getGson().fromJson(result, RegisterEntity.class);
                            // Rejecting here means onNext never carries false; subscribers receive
                            // either true or an error.
                            if (!registerEntity.isSuccess()) {
                                tracker.onError(new LVPException(registerEntity.getReturnMsg()));
                                return;
                            }
                            tracker.onNext(registerEntity.isSuccess());
                            tracker.onComplete();
                        } catch (Exception e) {
                            if (!tracker.isDisposed()) {
                                tracker.onError(new LVPException(e.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        if (!tracker.isDisposed()) {
                            tracker.onError(new LVPException(errCode, errMsg));
                        }
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        if (!tracker.isDisposed()) {
                            tracker.onError(new ConnectionException());
                        }
                    }
                });
            }
        }).toFlowable(BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 开始录音，会在外面启动此方法
     *
     * @param isRegister 是否为注册
     */
    public Flowable<String> startRecord(final boolean isRegister) {
        // The flag is reset when startRecord is called, not when the Flowable is subscribed.
        // Because the field lives on the singleton, overlapping recordings share one flag.
        isCurrentVoiceQualified = true;
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<String> emitter) throws Exception {
                /*
                 * 最短录音时间：注册时20秒，验证时10秒
                 */
                int MIN_RECORD_TIME;
                // Minimum recording length in milliseconds: 20 * 1000 = 20000 for registration and
                // 10 * 1000 = 10000 for verification.
                if (isRegister) {
                    MIN_RECORD_TIME = 20 * 1000;
                } else {
                    MIN_RECORD_TIME = 10 * 1000;
                }
                LongSpeechRecognizer.getInstance().setMinRecordTime(MIN_RECORD_TIME);

                // 最长录音时间：60秒
                int MAX_RECORD_TIME = 60 * 1000;
                LongSpeechRecognizer.getInstance().setMaxRecordTime(MAX_RECORD_TIME);
                // The stage listener is set on the shared recognizer, so each new startRecord
                // subscription replaces the listener of any earlier one.
                LongSpeechRecognizer.getInstance().setStageListener(new StageListener() {
                    @Override
                    public void onRecordTooShort() {
                        isCurrentVoiceQualified = false;
                        // A dedicated exception type lets subscribers tell a too-short recording
                        // apart from other failures. Clearing the flag first suppresses any later
                        // base64 callback.
                        emitter.onError(new LVPRecordTooShortException());
                    }

                    @Override
                    public void onRecordBase64String(String s) {
                        if (isCurrentVoiceQualified) {
                            emitter.onNext(s);
                            emitter.onComplete();
                        }
                    }
                });
                // start() is called only after the limits and the listener are in place, so the
                // first stage callbacks already reach this emitter.
                LongSpeechRecognizer.getInstance().start();
            }
        }, BackpressureStrategy.BUFFER).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }

    /**
     * 录音时长太短，特殊的错误类型
     */
    public static class LVPRecordTooShortException extends Exception {

    }

    /**
     * 停止噪音检测
     */
    public void stopNoiseDetection() {
        // Also called from the noise listener's error callback before it emits its error.
        LongSpeechRecognizer.getInstance().stopNoiseDetection();
    }

    public void stopRecord() {
        // Stops the recognizer that startRecord started with start().
        LongSpeechRecognizer.getInstance().stop();
    }

    /**
     * 校验长语音 --- 带uuid，包括关闭逻辑
     *
     * @param base64Str   base64 长语音声纹
     * @param study_recId uuid--关闭逻辑使用
     * @return Flowable<Boolean>
     */
    public Flowable<Boolean> verify(final String base64Str, final String study_recId) {
        // Chains recognizer verification into a CheckUserVoice request. The parsed VerifyEntity is
        // forwarded whether or not it succeeded, and its success flag and compareId are reported
        // together with study_recId. The boolean finally emitted is znResp.isSuccess() from that
        // request, not the voice match itself.
        return Observable.create(new ObservableOnSubscribe<VerifyEntity>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<VerifyEntity> tracker) throws Exception {
                LongSpeechRecognizer.getInstance().verifyLong(getUserName(), base64Str, new ResultListener() {
                    @Override
                    public void onResult(String result) {
                        try {
                            ZNLog.d(TAG, result);
                            VerifyEntity verifyEntity = getGson().fromJson(result, VerifyEntity.class);
                            tracker.onNext(verifyEntity);
                            tracker.onComplete();
                        } catch (Exception e) {
                            if (!tracker.isDisposed()) {
                                tracker.onError(new LVPException(e.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        if (!tracker.isDisposed()) {
                            tracker.onError(new LVPException(errCode, errMsg));
                        }
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        if (!tracker.isDisposed()) {
                            tracker.onError(new ConnectionException());
                        }
                    }
                });
            }
        }).toFlowable(BackpressureStrategy.BUFFER).flatMap(new Function<VerifyEntity, Publisher<ZNResp>>() {
            @Override
            public Publisher<ZNResp> apply(final VerifyEntity verifyEntity) throws Exception {
                // getCompareId() yields "" when data or returnData is missing, so the request is
                // still built for an unmatched or malformed result.
                return new CheckUserVoice(verifyEntity.isSuccess(), verifyEntity.getCompareId(), study_recId, getUserName()).
                        build().
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());
            }
        }).flatMap(new Function<ZNResp, Publisher<Boolean>>() {

            @Override
            public Publisher<Boolean> apply(@NonNull final ZNResp znResp) throws Exception {
                // Turns the server response into its success flag; a response that is not
                // successful emits false rather than an error.
                return Flowable.just(znResp.isSuccess());
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull final Throwable throwable) throws Exception {
                // Any error in the chain, whether from recognizer failure, parsing or the request
                // itself, first fires a CheckUserVoice with false and an empty compareId through
                // ZNApiExecutor.globalExecute. doOnError does not swallow the error, so the
                // subscriber still receives it.
                ZNApiExecutor.globalExecute(new CheckUserVoice(false, "", study_recId, getUserName()).build());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * 校验长语音 --- 不带uuid
     *
     * @param base64Str base64 长语音声纹
     * @return Flowable<VerifyEntity>
     */
    public Flowable<VerifyEntity> verify(final String base64Str) {
        // Unlike the two-argument overload, this one checks for an empty user name and treats a
        // code other than "603" as an error. On success it emits the entity, so callers can read
        // getCompareId().
        return Observable.create(new ObservableOnSubscribe<VerifyEntity>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<VerifyEntity> tracker) throws Exception {
                if (TextUtils.isEmpty(getUserName())) {
                    tracker.onError(new LVPException("mobile is empty"));
                    return;
                }
                LongSpeechRecognizer.getInstance().verifyLong(getUserName(), base64Str, new ResultListener() {
                    @Override
                    public void onResult(String result) {
                        try {
                            VerifyEntity verifyEntity = getGson().fromJson(result, VerifyEntity.class);
                            if (verifyEntity.isSuccess()) {
                                tracker.onNext(verifyEntity);
                                tracker.onComplete();
                            } else {
                                tracker.onError(new LVPException(verifyEntity.getReturnMsg()));
                            }
                        } catch (Exception e) {
                            if (!tracker.isDisposed()) {
                                tracker.onError(new LVPException(e.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        if (!tracker.isDisposed()) {
                            tracker.onError(new LVPException(errCode, errMsg));
                        }
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        if (!tracker.isDisposed()) {
                            tracker.onError(new ConnectionException());
                        }
                    }
                });
            }
        }).toFlowable(BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Created on the first getGson() call and then reused by every parse in this class.
     */
    public static Gson sGson;

    public static Gson getGson() {
        return sGson == null ? (sGson = new Gson()) : sGson;
    }

    /**
     * The user key for every recognizer and CheckUserVoice call is the login phone number in upper
     * case. It is re-read from LoginBusiness on each call, so it follows login changes.
     */
    private String getUserName() {
        return LoginBusiness.getInstance().getTel().toUpperCase();
    }

    /**
     * Mirrors a JSON shape of data.returnData.code and compareId plus data.returnMsg. Every
     * accessor tolerates missing levels.
     */
    public static class VerifyEntity {

        public class Data {
            public ReturnData returnData;
            public String returnMsg;

            public class ReturnData {
                public String code;
                public String compareId;
            }
        }

        public Data data;

        /**
         * True only for the code string "603"; a null data, returnData or code gives false.
         */
        public boolean isSuccess() {
            return data != null
                    && data.returnData != null
                    && data.returnData.code != null
                    && "603".equals(data.returnData.code);
        }

        /**
         * Returns "" when data is absent; otherwise it returns returnMsg, which may itself be
         * null.
         */
        public String getReturnMsg() {
            if (data == null) {
                return "";
            }
            return data.returnMsg;
        }

        /**
         * Returns "" when data or returnData is missing. If returnData is present without a
         * compareId, the result is null.
         */
        public String getCompareId() {
            return data != null
                    && data.returnData != null ? data.returnData.compareId : "";
        }
    }

    /**
     * 注册接口返回结果
     */
    private static class RegisterEntity {
        public class Data {
            public ReturnData returnData;
            public String returnMsg;

            public class ReturnData {
                public String code;
            }
        }

        /**
         * Filled by Gson from the registerLong result. It stays null when the JSON has no data
         * object, and isSuccess then returns false.
         */
        public Data data;

        public RegisterEntity() {
        }

        /**
         * Registration and modification succeed only for the code string "600"; any missing level
         * gives false.
         */
        public boolean isSuccess() {
            return data != null
                    && data.returnData != null
                    && data.returnData.code != null
                    && "600".equals(data.returnData.code);
        }

        /**
         * Returns "" when data is absent; the value is used as the LVPException message in
         * register.
         */
        public String getReturnMsg() {
            if (data == null) {
                return "";
            }
            return data.returnMsg;
        }
    }

    /**
     * 注册状态查询接口返回结果
     * <p>
     * Code 201：数据中已经存在该ID客户的注册录音
     */
    public static class IsUserRegisteredEntity {
        public class Data {
            public ReturnData returnData;

            public class ReturnData {
                public String code;
            }
        }

        /**
         * Filled from the isUserRegistered result; a null value makes both checks below return
         * false.
         */
        public Data data;

        public boolean isRegistered() {
            return data != null
                    && data.returnData != null
                    && data.returnData.code != null
                    && "201".equals(data.returnData.code);
        }

        /**
         * True only for the code string "601"; the check is exposed on the entity emitted by
         * getUserRegisterEntity.
         */
        public boolean isAccountInvalid() {
            return data != null
                    && data.returnData != null
                    && data.returnData.code != null
                    && "601".equals(data.returnData.code);
        }
    }
}
