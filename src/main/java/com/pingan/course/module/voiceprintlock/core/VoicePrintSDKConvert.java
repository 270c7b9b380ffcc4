/*
 * Wraps a callback-based speech recognizer singleton in RxJava Flowables for a voiceprint lock.
 * The Flowables fetch the phrase to read, check whether the logged-in user is registered, detect
 * background noise, record audio as Base64, and register, modify or verify a voiceprint. Each
 * request Flowable looks up the user name, calls the recognizer, and turns its JSON reply into one
 * value plus completion, or into an error, using Gson and small reply classes that test a returned
 * code string. All streams subscribe and observe on the Android main thread, and startUpVPL turns
 * the registration check into two boolean shared-preference flags.
 */
package com.pingan.course.module.voiceprintlock.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pingan.base.ZNApplication;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.paai.recorder.NoiseListener;
import com.pingan.paai.recorder.ResultListener;
import com.pingan.paai.recorder.SpeechRecognizer;
import com.pingan.paai.recorder.StageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.subscribers.DisposableSubscriber;

import io.reactivex.annotations.NonNull;

public class VoicePrintSDKConvert {
    public static final String TAG = "VoicePrintSDKConvert";

    /**
     * Shared Gson instance, created on the first getGson call and reused by every reply parser
     * below.
     */
    public static Gson sGson;

    /**
     * Created when the class loads, so the recognizer setup in the constructor runs on first use
     * of the class.
     */
    public static final VoicePrintSDKConvert sInstance = new VoicePrintSDKConvert();

    /**
     * Running sum of decibel readings from the current noise detection; a sum still at zero when
     * an error arrives is treated as missing record permission.
     */
    public double mCurrentDB = 0;


    /**
     * Initialises the recognizer with the application context and sets credentials, scene, scene
     * type and noise thresholds (level 60, count 20). Production mode is on only when the build is
     * not a debug build.
     */
    public VoicePrintSDKConvert() {
        SpeechRecognizer.init(ZNApplication.getZNContext());
        SpeechRecognizer.getInstance().setLogEnable(true);
        SpeechRecognizer.getInstance().setAppId("YOUR_APP_ID");
        SpeechRecognizer.getInstance().setAppIdKey("YOUR_APP_ID_KEY");
        SpeechRecognizer.getInstance().setAppScene("text_cll");
        SpeechRecognizer.getInstance().setSceneType(2);
        SpeechRecognizer.getInstance().setNoiseDbThreshold(60);
        SpeechRecognizer.getInstance().setNoiseCountThreshold(20);
        SpeechRecognizer.getInstance().setProd(!CommonUtil.isDebug());
    }
    public static Gson getGson() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }
    public static VoicePrintSDKConvert getInstance() {
        return sInstance;
    }

    /**
     * The user name for every recognizer call is the logged-in phone number in upper case; if it
     * is empty, each request fails with VPLException before reaching the recognizer.
     */
    private String getUserName() {
        return LoginBusiness.getInstance().getTel().toUpperCase();
    }

    /**
     * Emits the phrase the user must read for verification, taken from data.returnData.speechText;
     * if any part of that path is missing, the stream emits an empty string rather than an error.
     */
    public Flowable<String> getSpeechText() {
        return Flowable.create(new FlowableOnSubscribe<String>() {

            @Override
            public void subscribe(@NonNull final FlowableEmitter<String> emitter) throws Exception {
                if (TextUtils.isEmpty(getUserName())) {
                    emitter.onError(new VPLException("mobile is empty"));
                    return;
                }
                SpeechRecognizer.getInstance().getSpeechText(getUserName(), "verify", new ResultListener() {
                    @Override
                    public void onResult(String response) {
                        try {
                            // A JSON parse failure surfaces as a VPLException carrying the
                            // parser's message.
                            emitter.onNext(getGson().fromJson(response, GetSpeechText.class).getSpeechText());
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(new VPLException(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorInfo) {
                        super.onFailed(errorCode, errorInfo);
                        // Recognizer failures keep their numeric code in VPLException.code.
                        emitter.onError(new VPLException(errorCode, errorInfo));
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        // A missing network is reported as ConnectionException rather than
                        // VPLException; startUpVPL relies on that difference to leave its stored
                        // flags alone.
                        emitter.onError(new ConnectionException());
                    }
                });

            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Emits the whole parsed reply, so callers can test both isRegistered and isAccountInvalid.
     */
    public Flowable<IsUserRegisteredEntity> isUserRegistered() {
        return Flowable.create(new FlowableOnSubscribe<IsUserRegisteredEntity>() {

            @Override
            public void subscribe(@NonNull final FlowableEmitter<IsUserRegisteredEntity> emitter) throws Exception {
                if (TextUtils.isEmpty(getUserName())) {
                    emitter.onError(new VPLException("username is empty"));
                    return;
                }
                SpeechRecognizer.getInstance().isUserRegistered(getUserName(), new ResultListener() {
                    @Override
                    public void onResult(String response) {
                        try {
                            emitter.onNext(getGson().fromJson(response, IsUserRegisteredEntity.class));
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(new VPLException(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorInfo) {
                        super.onFailed(errorCode, errorInfo);
                        emitter.onError(new VPLException(errorCode, errorInfo));
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        emitter.onError(new ConnectionException());
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Re-enrolment goes through the same private register call, with type delayModify instead of
     * register.
     */
    public Flowable<Boolean> modify(String speechText, String base64, int recordTime) {
        return register("delayModify", speechText, base64, recordTime);
    }

    /**
     * Runs the recognizer's noise check, emits its isNoisy verdict once, then completes. Decibel
     * readings are summed only to tell a permission failure apart from other errors.
     */
    public Flowable<Boolean> noiseDetection() {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(@NonNull final FlowableEmitter<Boolean> emitter) throws Exception {
                // Reset on each subscription so readings from an earlier detection cannot mask a
                // permission failure.
                mCurrentDB = 0;
                SpeechRecognizer.getInstance().startNoiseDetection(new NoiseListener() {
                    @Override
                    public void currentDb(double dbNum) {
                        super.currentDb(dbNum);
                        mCurrentDB += dbNum;
                    }

                    @Override
                    public void error(String message) {
                        super.error(message);
                        // Detection is stopped before the error is emitted, so the recognizer is
                        // not left listening after the stream ends.
                        stopNoiseDetection();
                        // A sum of zero means no nonzero reading arrived since the reset. In that
                        // case the localized record-permission message replaces the recognizer's
                        // text.
                        if(mCurrentDB==0){
                            //没权限
                            emitter.onError(new VPLException(ZNApplication.getZNContext().getString(R.string.vpl_record_permission_error)));
                        } else{
                            // Cleared so a later run does not start from this run's total.
                            mCurrentDB = 0;
                            emitter.onError(new VPLException(message));
                        }
                    }

                    @Override
                    public void isNoisy(boolean isNoisy) {
                        super.isNoisy(isNoisy);
                        emitter.onNext(isNoisy);
                        emitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());

    }

    /**
     * First-time enrolment; recordTime is passed as the step argument of the private overload.
     */
    public Flowable<Boolean> register(String speechText, String base64, int recordTime) {
        return register("register", speechText, base64, recordTime);
    }

    /**
     * Records speech and emits the audio as one Base64 string; a recording reported as too short
     * ends the stream with VPLRecordTooShortException.
     */
    public Flowable<String> startRecord() {
        return Flowable.create(new FlowableOnSubscribe<String>() {

            @Override
            public void subscribe(@NonNull final FlowableEmitter<String> emitter) throws Exception {
                // The minimum of 2000 and maximum of 10000 are set on every subscription, before
                // start, so they apply to this recording.
                SpeechRecognizer.getInstance().setMinRecordTime(2000);
                SpeechRecognizer.getInstance().setMaxRecordTime(10000);
                SpeechRecognizer.getInstance().setStageListener(new StageListener() {
                    @Override
                    public void onRecordBase64String(String base64String) {
                        emitter.onNext(base64String);
                        emitter.onComplete();
                    }

                    @Override
                    public void onRecordTooShort() {
                        emitter.onError(new VPLRecordTooShortException());
                    }
                });
                // Recording starts only after the stage listener is in place, so the Base64 result
                // and the too-short signal both reach this emitter.
                SpeechRecognizer.getInstance().start();
            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Refreshes the stored flags from the server's registration check; the returned subscription
     * is not kept.
     */
    public void startUpVPL() {
        // 请求是否注册
        isUserRegistered()
                .subscribe(new DisposableSubscriber<IsUserRegisteredEntity>() {
                    @Override
                    public void onNext(IsUserRegisteredEntity response) {
                        // A reply whose code is not 201 writes enabled=false and registered=false.
                        // A registered user keeps whatever enabled value was already stored.
                        if (!response.isRegistered()) saveVPLValue("key_is_enabled", false);
                        saveVPLValue("key_is_registered", response.isRegistered());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only a VPLException clears both flags; a ConnectionException or any
                        // other error leaves the stored values unchanged, so being offline does
                        // not switch the lock off.
                        if (t instanceof VPLException) {
                            saveVPLValue("key_is_enabled", false);
                            saveVPLValue("key_is_registered", false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void stopNoiseDetection() {
        SpeechRecognizer.getInstance().stopNoiseDetection();
    }

    public void stopRecord() {
        SpeechRecognizer.getInstance().stop();
    }

    /**
     * Checks the recorded Base64 audio against the user's voiceprint for the given phrase. When
     * the reply code is 603 it emits the reply's compareId; any other code becomes a VPLException
     * carrying returnMsg.
     */
    public Flowable<String> verify(String speechText, String base64) {
        return Flowable.create(new FlowableOnSubscribe<String>() {

            @Override
            public void subscribe(@NonNull final FlowableEmitter<String> emitter) throws Exception {
                if (TextUtils.isEmpty(getUserName())) {
                    emitter.onError(new VPLException("mobile is empty"));
                    return;
                }
                SpeechRecognizer.getInstance().verify(getUserName(), speechText, null, base64, new ResultListener() {
                    @Override
                    public void onResult(String response) {
                        try {
                            VerifyEntity bean = getGson().fromJson(response, VerifyEntity.class);
                            if (bean.isSuccess()) {
                                emitter.onNext(bean.getCompareId());
                                emitter.onComplete();
                            } else {
                                emitter.onError(new VPLException(bean.getReturnMsg()));
                            }
                        } catch (Exception e) {
                            emitter.onError(new VPLException(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorInfo) {
                        super.onFailed(errorCode, errorInfo);
                        emitter.onError(new VPLException(errorCode, errorInfo));
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        emitter.onError(new ConnectionException());
                    }
                });

            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shared by register and modify: type selects enrolment or re-enrolment, and step receives the
     * record time. Emits true when the reply code is 2000 or 600; otherwise it errors with
     * returnMsg, which can be null when data exists without a message.
     */
    private Flowable<Boolean> register(final String type, final String speechText, final String base64, final int step) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(@NonNull final FlowableEmitter<Boolean> emitter) throws Exception {
                if (TextUtils.isEmpty(getUserName())) {
                    emitter.onError(new VPLException("mobile is empty"));
                    return;
                }
                SpeechRecognizer.getInstance().register(getUserName(), type, speechText, null, base64, step, new ResultListener() {
                    @Override
                    public void onResult(String response) {
                        try {
                            RegisterEntity bean = getGson().fromJson(response, RegisterEntity.class);
                            if (bean.isSuccess()) {
                                emitter.onNext(bean.isSuccess());
                                emitter.onComplete();
                            } else {
                                emitter.onError(new VPLException(bean.getReturnMsg()));
                            }
                        } catch (Exception e) {
                            emitter.onError(new VPLException(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorInfo) {
                        super.onFailed(errorCode, errorInfo);
                        emitter.onError(new VPLException(errorCode, errorInfo));
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        emitter.onError(new ConnectionException());
                    }
                });

            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes one boolean into the voiceprint preferences file named by VPLConstant. apply() saves
     * asynchronously, so the caller does not wait for disk.
     */
    private void saveVPLValue(String key, boolean value) {
        ZNApplication.getZNContext().getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    /**
     * Error type for recognizer failures and unsuccessful replies; code stays 0 unless the
     * recognizer supplied an error code.
     */
    public static class VPLException extends Exception {

        public int code;

        public VPLException(String message) {
            super(message);
        }

        public VPLException(int errorCode, String errorInfo) {
            super(errorInfo);
            code = errorCode;
        }
    }

    /**
     * Gson target for the phrase reply; only data.returnData.speechText is read.
     */
    private static class GetSpeechText {

        public Data data;

        public GetSpeechText() {}

        public String getSpeechText() {
            if (data != null && data.returnData != null && data.returnData.speechText != null) {
                return data.returnData.speechText;
            }
            return "";
        }

        public class Data {
            public ReturnData returnData;

            public class ReturnData {
                public String speechText;
            }
        }
    }

    /**
     * Gson target for enrolment replies; codes 2000 and 600 both count as success, and a missing
     * data, returnData or code counts as failure.
     */
    private static class RegisterEntity {

        public Data data;

        public RegisterEntity() {}

        public boolean isSuccess() {
            if (data != null && data.returnData != null && data.returnData.code != null) {
                return "2000".equals(data.returnData.code) || "600".equals(data.returnData.code);
            }
            return false;
        }

        /**
         * Returns an empty string only when data is absent; returnMsg itself may still be null.
         */
        public String getReturnMsg() {
            if (data == null) return "";
            return data.returnMsg;
        }

        public class Data {
            public ReturnData returnData;
            public String returnMsg;

            public class ReturnData {
                public String code;
            }
        }
    }

    /**
     * Gson target for verification replies; only code 603 counts as success, and a missing code
     * counts as failure.
     */
    private static class VerifyEntity {
        public Data data;

        public VerifyEntity() {}

        public boolean isSuccess() {
            if (data != null && data.returnData != null && data.returnData.code != null) {
                return "603".equals(data.returnData.code);
            }
            return false;
        }

        public String getReturnMsg() {
            if (data == null) return "";
            return data.returnMsg;
        }

        /**
         * Empty only when data or returnData is missing; a reply without compareId gives null.
         */
        public String getCompareId() {
            if (data != null && data.returnData != null) return data.returnData.compareId;
            return "";
        }

        public class Data {
            public ReturnData returnData;
            public String returnMsg;

            public class ReturnData {
                public String code;
                public String compareId;
            }
        }
    }

    /**
     * Public so subscribers of isUserRegistered can inspect it. isRegistered is true only for code
     * 201 and isAccountInvalid only for 601; a missing data, returnData or code makes both false.
     */
    public static class IsUserRegisteredEntity {
        public Data data;

        public boolean isAccountInvalid() {
            if (data != null && data.returnData != null && data.returnData.code != null) {
                return "601".equals(data.returnData.code);
            }
            return false;
        }

        public boolean isRegistered() {
            if (data != null && data.returnData != null && data.returnData.code != null) {
                return "201".equals(data.returnData.code);
            }
            return false;
        }

        public class Data {
            public ReturnData returnData;

            public class ReturnData {
                public String code;
            }
        }
    }

    /**
     * Raised by startRecord when the recognizer reports a recording shorter than the minimum set
     * there.
     */
    public static class VPLRecordTooShortException extends Exception {

    }

}
