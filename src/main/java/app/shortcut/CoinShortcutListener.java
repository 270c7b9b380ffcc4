/*
 * Opens an in-app web page for the member currency screen, building its query string from stored
 * company and user values.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsReporter;
import app.http.callbacks.ApiUrls;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

public final class CoinShortcutListener implements View.OnClickListener {

    public final Context context;

    public CoinShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_COIN");
        AnalyticsReporter.reportEvent(context, "首页_快捷_金币");
        // The result has the shape base +
        // "?orgCode=<V4C002>&orgId=<V4C001>&userId=..&accessToken=..&coinName=<study icon>". Each
        // value is inserted exactly as read from preferences.
        String requestUrl = ApiUrls.getMemberCurrencyPageUrl()
                + "?"
                + String.format("orgCode=%s", CompanyPrefs.getCompanyId())
                + "&"
                + String.format("orgId=%s", CompanyPrefs.getCompanyStatus())
                + "&"
                + String.format("userId=%s", UserPrefs.getUserId())
                + "&"
                + String.format("accessToken=%s", UserPrefs.getAccessToken())
                + "&"
                + String.format("coinName=%s", CompanyPrefs.getStudyIcon());
        // coinIconUrl is appended only when the V4C014 value is non-empty, so with no stored code
        // the URL ends at the coinName parameter.
        if (!CommonUtils.isNullOrEmptyText(CompanyPrefs.getCompanyCode(""))) {
            requestUrl += String.format("&coinIconUrl=%s", CompanyPrefs.getCompanyCode(""));
        }
        H5Activity.startWithHeaderFlag(context, requestUrl, false);
    }

}
