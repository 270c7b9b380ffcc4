/*
 * Handles a click on the coin entry: it reports the analytics event, then opens the coin web page
 * with a query built from company and user preferences.
 */
package app.home;

import android.view.View;

import app.analytics.AnalyticsReporter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiUrls;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

/**
 * 
 * 我的金币
 *
 */
public class MineCoinClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineCoinClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_我的金币");
        StringBuilder builder = new StringBuilder(ApiUrls.getMemberCurrencyPageUrl());
        // Appends orgCode, orgId, userId, accessToken and coinName in that order, with the
        // preference values inserted by String.format as they are stored.
        builder.append("?").append(String.format("orgCode=%s", CompanyPrefs.getCompanyId())).append("&")
                .append(String.format("orgId=%s", CompanyPrefs.getCompanyStatus())).append("&").append(String.format("userId=%s", UserPrefs.getUserId())).append("&")
                .append(String.format("accessToken=%s", UserPrefs.getAccessToken())).append("&").append(String.format("coinName=%s", CompanyPrefs.getStudyIcon()));
        // coinIconUrl is added only when the stored company code is non-empty, so the URL can end
        // without it.
        if (!CommonUtils.isNullOrEmptyText(CompanyPrefs.getCompanyCode(""))) {
            builder.append(String.format("&coinIconUrl=%s", CompanyPrefs.getCompanyCode("")));
        }
        // 我的积分-金币页
        H5Activity.startWithHeaderFlag(MineFragment.getHostContextG(fragment), builder.toString(), false);
    }
}
