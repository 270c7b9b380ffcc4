// Stand-in for the native LAME MP3 encoder (liblame JNI) that the component ships; not served.
package com.pingan.base.util;

import android.util.Log;

/**
 * Stand-in: no encoder is present, so no MP3 is written; callers find no output file.
 */
public class LameUtils {

    public static void convertWavToMp3(int channels, int sampleRate, int outBitRate, int quality,
                                       String wavPath, String mp3Path) {
        Log.w("LameUtils", "no MP3 encoder in this build; " + wavPath + " not converted");
    }
}
