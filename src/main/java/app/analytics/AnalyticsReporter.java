/*
 * Sends a named analytics event through TCAgent, attaching the app's package name and the
 * upper-cased company id as parameters; a null context makes the call a silent no-op.
 */
package app.analytics;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import app.preferences.CompanyPrefs;

/**
 * 数据分析
 */
public class AnalyticsReporter {

    /**
     * 事件上报
     */
    public static void reportEvent(Context context, String event) {
        if (null == context) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // 手机包名
        params.put("pck", context.getPackageName());
        // 公司Id
        params.put("org", CompanyPrefs.getCompanyId().toUpperCase());

        TCAgent.onEvent(context, event, "", params);
    }
}
