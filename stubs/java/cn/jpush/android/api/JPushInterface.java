// Stand-in for the JPush SDK entry point (cn.jpush.android.api.JPushInterface), which is not served.
// No JPush service runs, so the device never gets a registration id: getRegistrationID gives "".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Does nothing, whereas JPush's init starts its push service.
     */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
