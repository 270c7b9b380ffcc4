/*
 * Opens an online chat page in a WebView and passes files the user picks back to the page.
 * initData reads the user info extra. onDataReady builds the chat URL from it, adds the web view's
 * layout to the container and sets a chrome client that is given this activity. onActivityResult
 * answers the pending file callback for request 999, and onDestroy tears the web view down.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.preferences.CompanyPrefs;
import app.base.BaseActivity2;
import app.usercenter.callback.FileChooserChromeClient;
import app.usercenter.callback.OnlineServiceFinishHandler;
import app.webview.CustomWebView;
import com.pingan.jar.utils.file.FileUtils;
import app.http.callbacks.ApiUrls;

import java.io.File;

public class OnlineServiceActivity extends BaseActivity2 {
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;
    @BindView(id = R.id.webview_online)
    public LinearLayout webContainer;
    public CustomWebView webView;
    /**
     * Holds the pending file chooser answer; it is cleared after each reply so it is answered only
     * once.
     */
    public ValueCallback filePathCallback;
    public UserInfoVo userInfo;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_online_service);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        this.headerView.setup(getString(R.string.online_service_activity_001), new OnlineServiceFinishHandler(this));
        this.webView = new CustomWebView(this);
        String url;
        // Without user info, the identity parameters go out empty.
        if (userInfo == null) {
            url = ApiUrls.getSobotChatUrl() + "?sysNum=YOUR_SYS_NUM&partnerId=&uname=&tel=&email=";
        } else {
            // uname joins the company id and the user's real name with "---".
            url = ApiUrls.getSobotChatUrl() + "?sysNum=YOUR_SYS_NUM&partnerId=" + userInfo.getUserId() + "&uname=" + CompanyPrefs.getCompanyId() + "---" + userInfo.getRealName() + "&tel=" + userInfo.getMobile() + "&email=" + userInfo.getEmail();
        }
        this.webContainer.addView(this.webView.getLayout());
        this.webView.setWebChromeClient(new FileChooserChromeClient(this));
        this.webView.loadUrl(url);
    }

    @Override
    public void initData() {
        super.initData();
        this.userInfo = (UserInfoVo) getIntent().getSerializableExtra("userInfoVo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 999 is handled, and only while a callback is pending.
        if (requestCode != 999) return;
        if (filePathCallback == null) return;
        Uri result = null;
        // A cancelled pick or a missing intent leaves the result null.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            result = intent.getData();
        }
        if (result == null) {
            // The page is still answered with null, because WebView expects each file chooser
            // callback to receive a value before another pick can start.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
            return;
        }
        Log.i("UPFILE", "onActivityResult" + result.toString());

        // The picked URI is turned into a file path; an empty path is answered with null, like a
        // cancel.
        String filePath = FileUtils.getPath(this, result);
        if (TextUtils.isEmpty(filePath)) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
            return;
        }
        Uri uri = Uri.fromFile(new File(filePath));
        Log.i("UPFILE", "onActivityResult after parser uri:" + uri.toString());
        // Android 5.0 and later expect an array of URIs, while older callbacks take a single URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            filePathCallback.onReceiveValue(new Uri[]{uri});
        } else {
            filePathCallback.onReceiveValue(uri);
        }
        filePathCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is detached from the container before its children are removed and it is
        // destroyed.
        this.webContainer.removeView(this.webView.getLayout());
        this.webView.removeAllViews();
        this.webView.destroy();
    }
}
