// Stand-in for the PA AI voiceprint SDK (com.pingan.paai.recorder), which is not served.
package com.pingan.paai.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in: settings shared by the recognizers. The long recognizer has no voiceprint service and no
 * recorder: service calls answer onNetworkUnavailable(), a noise check answers error() without any
 * level, and a recording that is stopped has captured nothing (onRecordTooShort()). SpeechRecognizer
 * records from AudioRecord (see there). Answers come on the main thread.
 */
public class BaseRecognizer {

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected Context mContext;
    protected boolean mLogEnable;
    protected boolean mProd;
    protected String mAppId;
    protected String mAppIdKey;
    protected String mAppScene;
    protected int mNoiseDbThreshold;
    protected int mNoiseCountThreshold;
    protected int mMinRecordTime;
    protected int mMaxRecordTime;
    protected boolean mRecording;
    protected Object mStageListener;

    public void setLogEnable(boolean enable) {
        mLogEnable = enable;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setAppIdKey(String appIdKey) {
        mAppIdKey = appIdKey;
    }

    public void setAppScene(String appScene) {
        mAppScene = appScene;
    }

    public void setNoiseDbThreshold(int db) {
        mNoiseDbThreshold = db;
    }

    public void setNoiseCountThreshold(int count) {
        mNoiseCountThreshold = count;
    }

    public void setProd(boolean prod) {
        mProd = prod;
    }

    public void setMinRecordTime(int ms) {
        mMinRecordTime = ms;
    }

    public void setMaxRecordTime(int ms) {
        mMaxRecordTime = ms;
    }

    protected void post(Runnable r) {
        mHandler.post(r);
    }
}
