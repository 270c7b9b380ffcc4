/*
 * Implements the ZNComponent hooks: it opens a ZNSDKFragment built from the web-view parameters
 * inside DetailActivity and answers two feature checks by delegating to the AuthController
 * singleton, while handleEvent ignores every event.
 */
package com.pingan.zhiniao;

import android.app.Activity;
import android.content.Intent;

import com.pingan.base.activity.DetailActivity;
import com.pingan.base.util.Global;
import com.pingan.common.core.bean.webview.WebViewParam;
import com.pingan.component.ZNComponent;
import com.pingan.component.event.ComponentEvent;
import com.pingan.course.module.auth.AuthController;
import com.pingan.course.module.practicepartner.activity.webview.ZNSDKFragment;

public class ZNComponentImpl implements ZNComponent {

    public static final String TAG = "com.pingan.zhiniao.ZNComponentImpl";

    @Override
    public void handleEvent(ComponentEvent event) {
    }

    @Override
    public void gotoWebview(Activity activity, WebViewParam webViewParam) {
        ZNSDKFragment f = ZNSDKFragment.newInstance(webViewParam);

        Intent intent = new Intent();
        intent.setClass(activity, DetailActivity.class);
        intent.putExtra("hash", f.hashCode());
        // The fragment does not travel in the intent; it is parked in the shared Global field with
        // only its hashCode in the "hash" extra, and both are set before startActivity.
        Global.getInstance().mDetailFragment = f;
        activity.startActivity(intent);
    }

    @Override
    public boolean isRealNameVerifyEnable() {
        return AuthController.getInstance().isRealNameVerifyEnable();
    }

    @Override
    public boolean isPracticeSuperviseEnable() {
        return AuthController.getInstance().isPracticeSuperviseEnable();
    }
}
