/*
 * Owns one lazily created recognizer and its listener, and turns per-session settings into
 * recognizer parameters and a per-recording audio file path. Construction clears the previous
 * recording directory, creates the recognizer and applies default parameters. A session calls
 * initParams and optionally setDirPath and setCallback, then startListening, which builds the file
 * path and starts recognition. destroy returns the shared instance to its defaults and detaches
 * the callback.
 */
package com.pingan.course.module.practicepartner.record;

import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.pingan.base.ZNApplication;
import com.pingan.base.util.FileUtils;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.utils.common.LoginBusiness;


import java.io.File;
import java.util.Map;

public class ZnSpeechSDK {

  public boolean mEnableDialect;
  public String mDirPath;
  public String basePath;
  public ZnRecognizerListener mRecognizerListener;
  public RecordParams mRecordParams;
  public SpeechRecognizer mSpeechRecognizer;
  public String mTag = ZnSpeechSDK.class.getSimpleName();

  /**
   * The holder is initialized only on the first getInstance call, and class initialization
   * guarantees a single instance across threads.
   */
  private static class ZnSpeechSDKHolder {

    public static ZnSpeechSDK instance = new ZnSpeechSDK();
  }

  public static ZnSpeechSDK getInstance() {
    return ZnSpeechSDKHolder.instance;
  }

  /**
   * initBasePath must run first because it sets basePath, which every recording path is built on.
   */
  private ZnSpeechSDK() {
    initBasePath();
    init();
    initDefaultParams();
  }

  /**
   * The path is basePath, then mDirPath, then dirName, each followed by a separator. For example,
   * with setDirPath("lesson") and dirName "a" the result is basePath + "/lesson/a/". An empty
   * dirName gives basePath + "/lesson/".
   */
  private String getTempDirPath(String dirName) {
    StringBuilder stringBuilder = new StringBuilder(basePath);
    if (!TextUtils.isEmpty(mDirPath)) {
      stringBuilder.append(mDirPath);
    }
    if (TextUtils.isEmpty(dirName)) {
      return stringBuilder.append(File.separator).toString();
    } else {
      return stringBuilder.append(File.separator)
              .append(dirName)
              .append(File.separator)
              .toString();
    }
  }

  /**
   * 初始化语音识别引擎和监听器
   */
  private void init() {
    SpeechUtility.createUtility(PinganBaseApplication.getAppInstance(),
            "appid=YOUR_APP_ID,server_url=http://speech.example/msp.do");
    mSpeechRecognizer = SpeechRecognizer.createRecognizer(PinganBaseApplication.getAppInstance(),
            new InitListener() {
              @Override
              public void onInit(int i) {
                ZNLog.e(mTag, "code:" + i);
              }
            });
    mRecognizerListener = new ZnRecognizerListener();
  }

  private void initBasePath() {
    basePath =
            FileUtils.isSDCardEnable() ? FileUtils.getSDCardPath() : FileUtils.getAppFilesPath();
    basePath += ("ZNRecord_PP"
            + File.separator
            + "com.pingan.zhiniao"
            + File.separator
            + LoginBusiness.getInstance().getUmid());
    // Every recording under this user's directory is removed when the instance is created, so
    // files left from earlier runs do not accumulate.
    deleteOldVoiceFile();
  }

  private void initDefaultParams() {
    // These defaults are reapplied both before each initParams and in destroy, so settings from
    // one session do not carry over to the next.
    if (mSpeechRecognizer != null) {
      mSpeechRecognizer.setParameter("params", null);
      mSpeechRecognizer.setParameter("engine_type", "cloud");
      mSpeechRecognizer.setParameter("result_type", "json");
      mSpeechRecognizer.setParameter("audio_format", "wav");
      mSpeechRecognizer.setParameter("language", "zh_cn");
      mSpeechRecognizer.setParameter("vad_bos", "10000");
      mSpeechRecognizer.setParameter("vad_eos", "60000");
      mSpeechRecognizer.setParameter("asr_ptt", "1");
      mSpeechRecognizer.setParameter("asr_dwa", "1");
      mSpeechRecognizer.setParameter("ivw_channel_num", "1");
      mSpeechRecognizer.setParameter("accent", "mandarin");
    }
  }

  private void updateParams(String asr_audio_path) {
    if (mSpeechRecognizer != null) {
      mSpeechRecognizer.setParameter("asr_audio_path", asr_audio_path);
      // The dialect accent is applied at each start, after initParams, so it overrides any accent
      // given in the parameter map.
      if (mEnableDialect) {
        mSpeechRecognizer.setParameter("accent",
                DialectUtil.getInstance().getCurrentInfo().getType());
      }
    }
  }

  public void deleteOldVoiceFile() {
    if (FileUtils.isFileExists(basePath)) {
      FileUtils.deleteDir(basePath);
    }
  }

  public void destroy() {
    mDirPath = "";
    stopListening();
    mEnableDialect = false;
    // Parameters are reset and the callback cleared, so events arriving after destroy reach no
    // receiver.
    initDefaultParams();
    mRecognizerListener.setCallback(null);
  }

  public void initParams(RecordParams params) {
    // With null params or no recognizer, nothing changes and the previous RecordParams stay in
    // effect.
    if (params == null) {
      return;
    }
    if (mSpeechRecognizer == null) {
      return;
    }
    // Defaults are applied first, so entries from the map replace them key by key.
    initDefaultParams();
    mRecordParams = params;
    for (Map.Entry<String, String> item : params.getParams()
            .entrySet()) {
      mSpeechRecognizer.setParameter(item.getKey(), item.getValue());
    }
    mEnableDialect = params.isEnableDialect();
  }

  public void setCallback(ZNSpeechCallback callback) {
    if (mRecognizerListener != null) {
      mRecognizerListener.setCallback(callback);
    }
  }

  /**
   * 路径最后没有分隔符
   */
  public void setDirPath(String dirPath) {
    // A leading separator is added here because getTempDirPath appends mDirPath directly to
    // basePath.
    mDirPath = File.separator + dirPath;
  }

  public String startListening() {
    return startListening("");
  }

  /**
   * 开始监听麦克风
   */
  public String startListening(String subDirPath) {
    // A missing RecordParams only logs in debug mode, and recording still starts with whatever
    // parameters are set.
    if (mRecordParams == null) {
      if (ZNApplication.isDebugMode()) {
        ZNLog.e(mTag, "please set RecordParams !");
      }
    }
    String filePath = getTempDirPath(subDirPath);
    FileUtils.createOrExistsDir(filePath);
    // When the recognizer is null, the returned path is only the directory, with no file name.
    if (mSpeechRecognizer != null) {
      // The millisecond timestamp names each recording, and the path is passed as asr_audio_path
      // before listening starts.
      filePath += (System.currentTimeMillis() + ".wav");
      updateParams(filePath);
      mSpeechRecognizer.startListening(mRecognizerListener);
    }
    ZNLog.e(mTag, filePath);
    return filePath;
  }

  public void stopListening() {
    if (mSpeechRecognizer != null) {
      mSpeechRecognizer.stopListening();
    }
  }
}
