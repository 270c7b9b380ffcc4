// Stand-in for the PA AI voiceprint SDK (com.pingan.paai.recorder), which is not served.
package com.pingan.paai.recorder;

/**
 * Reports of a background noise check: levels, the verdict, or an error.
 */
public abstract class NoiseListener {

    public void currentDb(double db) {
    }

    public void isNoisy(boolean isNoisy) {
    }

    public void error(String message) {
    }
}
