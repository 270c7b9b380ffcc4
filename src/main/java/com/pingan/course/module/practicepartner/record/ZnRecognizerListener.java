/*
 * Adapts the recognizer's listener events to a ZNSpeechCallback. Each event is forwarded only when
 * a callback is set, so the callback can be swapped or cleared with setCallback at any time.
 * Result chunks are parsed from JSON into plain text, and errors are sorted into a permission
 * case, a silent stop and a toast-and-stop case.
 */
package com.pingan.course.module.practicepartner.record;

import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.pingan.base.util.SpeechModule;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.base.PinganBaseApplication;

public class ZnRecognizerListener implements RecognizerListener {

  public Gson mGson = new Gson();
  public String mTag = ZnRecognizerListener.class.getSimpleName();
  public ZNSpeechCallback mCallback;

  @Override
  public void onVolumeChanged(int v, byte[] data) {
    if (mCallback != null) {
      mCallback.onVolumeChanged(v);
    }
  }

  @Override
  public void onBeginOfSpeech() {
    if (mCallback != null) {
      mCallback.startRecord();
    }
  }

  @Override
  public void onEndOfSpeech() {
    // endRecord is delivered before onEndOfSpeech, so receivers see the stop first.
    if (null != mCallback) {
      mCallback.endRecord();
      mCallback.onEndOfSpeech();
    }
  }

  @Override
  public void onResult(RecognizerResult results, boolean isLast) {
    if (results != null) {
      StringBuilder sb = new StringBuilder();
      ZNLog.i(mTag, String.format("recognizer result :%s",results.getResultString()));
      SpeechModule speechModule = mGson.fromJson(results.getResultString(), SpeechModule.class);
      // Words are joined in ws then cw order; for example ws [{cw:[{w:"ni"}]},{cw:[{w:"hao"}]}]
      // yields "nihao".
      for (SpeechModule.WsBean wsBean : speechModule.getWs()) {
        for (SpeechModule.WsBean.CwBean cwBean : wsBean.getCw()) {
          sb.append(cwBean.getW());
        }
      }
      if (mCallback != null) {
        mCallback.result(sb.toString());
      }

    } else {
      ZNLog.w(mTag, "recognizer result : null");
      if (mCallback != null) {
        mCallback.endRecord();
      }
    }
  }

  @Override
  public void onError(SpeechError error) {
    ZNLog.e(mTag,
            String.format("start listener failed : code = %s | message = %s", error.getErrorCode(),
                    error.getErrorDescription()));
    // Code 20006 shows the audio-permission message and calls permissionError without endRecord,
    // so the receiver handles its own stop for that case.
    if (error.getErrorCode() == 20006) {
      ToastN.show(PinganBaseApplication.getAppInstance(),
              PinganBaseApplication.getAppInstance().getString(R.string.dialogue_practice_audio_permission),
              Toast.LENGTH_SHORT);
      if (mCallback != null) {
        mCallback.permissionError();
      }
    } else if (error.getErrorCode() == 10118) {
      if (mCallback != null) {
        mCallback.endRecord();
      }
    } else {
      ToastN.show(PinganBaseApplication.getAppInstance(), error.getErrorDescription(),
              Toast.LENGTH_SHORT);
      if (mCallback != null) {
        mCallback.endRecord();
      }
    }
  }

  @Override
  public void onEvent(int i, int i1, int i2, Bundle bundle) {

  }

  public void setCallback(ZNSpeechCallback callback) {
    mCallback = callback;
  }
}
