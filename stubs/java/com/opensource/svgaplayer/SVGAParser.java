// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), which is not served.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in: no SVGA decoder is present, so every parse ends with onError() on the main thread.
 */
public class SVGAParser {

    /**
     * Outcome of a parse.
     */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context;
    }

    public void parse(String assetName, final ParseCompletion callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
