// Stand-in for TalkingData's analytics agent TCAgent (the TalkingData SDK is not served): page and
// event reports are only written to the log; nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start: " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end: " + page);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        Log.d(TAG, "event: " + eventId + " " + label + " " + params);
    }
}
