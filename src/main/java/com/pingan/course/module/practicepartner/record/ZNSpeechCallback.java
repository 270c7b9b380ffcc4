/*
 * Callbacks through which the speech recognizer reports recording state, volume, text and
 * permission failures.
 */
package com.pingan.course.module.practicepartner.record;

public interface ZNSpeechCallback {

  void permissionError();

  void result(String result);

  void onVolumeChanged(int volume);

  void onEndOfSpeech();

  void endRecord();

  void startRecord();
}
