/*
 * Implements the IHost bridge with fixed answers. Every void call, including navigation, login
 * saving, sharing, browser, update and column updates, returns without doing anything. The value
 * calls return constants, so getProperty with the "module_name" key is the only call that yields
 * something usable.
 */
package com.pingan.course.module.startup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.pingan.base.activity.BaseActivity;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.bridge.IHost;
import com.pingan.base.bridge.Property;
import com.pingan.base.module.http.api.learlogin.LoginZhiNiao;

public class HostBridgeImpl implements IHost {

    @Override
    public void gotoLoginActivity(Activity ctx) {

    }

    @Override
    public void gotoMainActivity(Activity ctx) {

    }


    @Override
    public void saveLoginInfo(LoginZhiNiao.Entity data) {

    }

    @Override
    public String getShareUserName() {
        return "";
    }

    @Override
    public void shareCourseToIm(Activity activity, String title, String desc, String link, String logo) {

    }

    @Override
    public void openWebBrowser(Context context,
                               String title,
                               String url,
                               String linkDesc,
                               String cookie,
                               String topContent,
                               String postRequest,
                               String extraInfo,
                               Boolean isJavascriptEnabled,
                               int themeColor,
                               boolean autoLoading,
                               boolean fullscreen,
                               int finishAfterBack,
                               BaseActivity.OnFragmentResultListener onFragmentResultListener) {

    }

    @Override
    public void jumpToZnSearch(Context context) {

    }

    @Override
    public void goToPublishCoursePage(Activity activity) {

    }

    @Override
    public Bundle route(Context context, String route, Bundle bundle) {
        // Answers every route with BridgeFactory.NOT_SUPPORT_RETURN whatever the route string or
        // bundle holds, so a caller can compare the result with that constant.
        return BridgeFactory.NOT_SUPPORT_RETURN;
    }

    @Override
    public Boolean isImEnable() {
        // Always false, so any caller checking isImEnable sees it as off.
        return false;
    }

    @Override
    public void sharePracticeImage(Bitmap bitmap, double score, String value, String bottomText, BaseActivity activity, String toBeShareTitle) {
    }

    @Override
    public void reportLearningState(String progUid) {

    }

    @Override
    public void updateFaceImageUploadColumn(String userId, boolean faceImageUploadColumn) {
    }

    @Override
    public void updateSuperviseStatusColumn(int status) {
    }


    @Override
    public void checkUpdate(Activity activity, boolean needShowTip) {
    }

    @Override
    public Property getProperty(String key) {
        // Calling equals on the literal means a null key does not throw. Only "module_name" yields
        // a Property wrapping "Host", and every other key gives null.
        if ("module_name".equals(key)) {
            return Property.of("Host");
        }
        return null;
    }

    @Override
    public void showZNHelpDialog(Context activity, boolean showHelp) {

    }
}
