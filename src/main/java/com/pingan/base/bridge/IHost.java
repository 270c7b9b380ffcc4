/*
 * Contract the component uses to reach into the host app for navigation, sign-in storage, sharing,
 * web pages, search, update checks and account flags, without depending on the host's own classes.
 * It extends IBridge and redeclares route and getProperty with the same signatures, so one
 * implementation serves both interfaces.
 */
package com.pingan.base.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.learlogin.LoginZhiNiao;

/**
 * Bridge to the host app: its login and main screens, sharing, web pages and settings.
 */
public interface IHost extends IBridge {

    void gotoLoginActivity(Activity ctx);

    void gotoMainActivity(Activity ctx);

    void saveLoginInfo(LoginZhiNiao.Entity data);

    String getShareUserName();

    void shareCourseToIm(Activity activity, String title, String desc, String link, String logo);

    /**
     * isJavascriptEnabled is a boxed Boolean, unlike the primitive flags after it, so null is a
     * possible value here.
     */
    void openWebBrowser(Context context, String title, String url, String linkDesc, String cookie,
                        String topContent, String postRequest, String extraInfo, Boolean isJavascriptEnabled,
                        int themeColor, boolean autoLoading, boolean fullscreen, int finishAfterBack,
                        BaseActivity.OnFragmentResultListener onFragmentResultListener);

    void jumpToZnSearch(Context context);

    void goToPublishCoursePage(Activity activity);

    /**
     * Same signature as IBridge.route; only the parameter names differ.
     */
    Bundle route(Context context, String route, Bundle bundle);

    /**
     * Returns a boxed Boolean, so an implementation may answer null, and unboxing that null throws
     * NullPointerException.
     */
    Boolean isImEnable();

    void sharePracticeImage(Bitmap bitmap, double score, String value, String bottomText, BaseActivity activity, String toBeShareTitle);

    void reportLearningState(String progUid);

    void updateFaceImageUploadColumn(String userId, boolean faceImageUploadColumn);

    void updateSuperviseStatusColumn(int status);

    void checkUpdate(Activity activity, boolean needShowTip);

    Property getProperty(String key);

    void showZNHelpDialog(Context activity, boolean showHelp);
}
