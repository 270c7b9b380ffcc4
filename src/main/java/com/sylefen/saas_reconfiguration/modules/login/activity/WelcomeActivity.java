/*
 * Launch screen that picks a splash image, asks for storage permission and then decides where the
 * user goes next. onCreate chooses a bundled splash drawable from the screen-size key and, unless
 * the app must restart, requests WRITE_EXTERNAL_STORAGE with a WelcomeAnimationListener. From
 * there control moves through callback objects built with this activity, which reach its methods
 * and fields through the static helpers at the end of the class. checkLoginState, checkTokenLogin
 * and loadDefaultOrgConfig start organization-config requests. showSplash records startTime, and
 * startWithDelay depends on it. routeToNextPage and routeGuide end in startWithDelay, which holds
 * each navigation until about 1200 ms after the splash appeared.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AppSpecialConfigVo;

import app.shortcut.StartupHelper;
import app.shortcut.UpdateManager;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.lib.core.modules.base.BaseActivity;
import app.live.floatwindow.FloatWindow;
import app.login.callback.WelcomeAdRequestCallback;
import app.login.callback.WelcomeAnimationListener;
import app.login.callback.WelcomeExitListener;
import app.login.callback.WelcomeInitCallback;
import app.login.callback.WelcomeLoginRequestCallback;
import app.login.callback.WelcomeNoticeRequestCallback;
import app.login.callback.WelcomeRegisterRequestCallback;
import app.login.callback.WelcomeRequestCallback;
import app.login.callback.WelcomeStartActivityRunnable;
import app.push.PushHelper;
import app.push.PushRegistrar;
import app.study.course.CourseUtils;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity {
    // View 注入

    @BindView(id = R.id.mIvSplash)
    public ImageView mIvSplash;

    /**
     * Created only in onCreate after the restart check, so it stays null when the restart branch
     * returns early; onRequestPermissionsResult checks for that.
     */
    public PermissionHelper permissionHelper;

    /**
     * 开屏页资源
     */
    public int mSplashId;

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * False by default, so Back is ignored until setExitAllowed switches it on.
     */
    public boolean isCanBack = false;

    @Override
    public void onBackPressed() {
        if (isCanBack) {
            super.onBackPressed();
        }
    }

    /**
     * 构造函数
     */
    public WelcomeActivity() {
    }

    /**
     * 设置页面布局
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.welcome_activity);
    }

    /**
     * 重写onCreate方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根据分辨率获取对应的开屏页图片
        String strKey = StartupHelper.getScreenSizeKey(this);
        // The size key is compared with the four resolution strings in AppSpecialConfigVo. Any key
        // that matches none of them, including null, gets the same drawable as X2.
        if (CommonUtils.equalsNullSafe(strKey, AppSpecialConfigVo.X1)) {
            mSplashId = R.drawable.splash_x1;
        } else if (CommonUtils.equalsNullSafe(strKey, AppSpecialConfigVo.X2)) {
            mSplashId = R.drawable.splash_x2;
        } else if (CommonUtils.equalsNullSafe(strKey, AppSpecialConfigVo.X3)) {
            mSplashId = R.drawable.splash_x3;
        } else if (CommonUtils.equalsNullSafe(strKey, AppSpecialConfigVo.X4)) {
            mSplashId = R.drawable.splash_x4;
        } else {
            mSplashId = R.drawable.splash_x2;
        }
        // 释放悬浮窗
        FloatWindow.release();
        // 判断应用分支
        if (SaasApplication.needRestart) { // 重启应用
            // Restart branch: launches the restart intent and finishes without creating
            // permissionHelper or asking for permission.
            startActivity(CommonUtils.getRestartIntent(this));
            finish();
            return;
        }
        permissionHelper = new PermissionHelper(this);
        // The rest of the startup flow begins in the listener handed over here, not in onCreate.
        permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new WelcomeAnimationListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 检查登录状态
     */
    public final void checkLoginState() {
        // 未登录状态
        String token = UserPrefs.getAccessToken();
        // An empty or null access token means no logged-in session. Standard and partner variants
        // check for a stored company first; other variants load the config of the fixed
        // organization code used in loadDefaultOrgConfig.
        if (TextUtils.isEmpty(token)) {
            if (StartupHelper.isStandardVariant(this) || StartupHelper.isPartnerVariant(this)) {
                checkTokenLogin();
            } else {
                loadDefaultOrgConfig();
            }
        } else { // 已登录状态
            String orgId = CompanyPrefs.getCompanyId();
            // A token without a company id is treated as broken state: user data is cleared and
            // the check runs again. The second pass ends in the not-logged-in branch only if
            // clearing leaves the token empty.
            if (TextUtils.isEmpty(orgId)) { // 清除用户数据，重新检查
                UserPrefs.clearUserData();
                checkLoginState();
            } else {
                // Logged-in path: the course log callback and push registration are set up before
                // the organization config is requested for the stored id.
                CourseUtils.initLogCallback();
                PushRegistrar.registerOnLaunch(this);
                ApiClient.queryOrgConfig(orgId, true, new WelcomeRequestCallback(this));
            }
        }
    }

    /**
     * 加载配置
     */
    public final void loadConfig() {
        // Sends the stored company status with the app-config request; the result goes to a
        // WelcomeLoginRequestCallback.
        ApiClient.queryAppConfig(CompanyPrefs.getCompanyStatus(), new WelcomeLoginRequestCallback(this));
    }

    /**
     * 显示启动页
     */
    public final void showSplash() {
        // 初始化推送
        PushHelper.initPush(this);
        // 记录开始时间
        startTime = System.currentTimeMillis();
        // 初始化启动页
        String strImgPath = CompanyPrefs.getCompanyHomepage("");
        // The downloaded homepage image is used only when a company contact is stored and the
        // image file exists on disk. Otherwise the bundled drawable chosen in onCreate is shown,
        // and it is also the fallback passed to the image loader.
        if (TextUtils.isEmpty(CompanyPrefs.getCompanyContact("")) || !FileUtils2.fileExists(strImgPath)) {
            mIvSplash.setImageResource(mSplashId);
        } else {
            ImageLoader.loadImageWithRatio(mIvSplash, strImgPath, R.drawable.none, mSplashId, 0.0F);
        }
        // 版本检查
        UpdateManager.requestUpdateInfo(this, false, new WelcomeInitCallback(this));
    }

    /**
     * 加载默认组织配置
     */
    public final void loadDefaultOrgConfig() {
        // Same request as the logged-in path, but with a fixed organization code instead of a
        // stored id, and answered by a different callback class.
        ApiClient.queryOrgConfig("dhcx", true, new WelcomeNoticeRequestCallback(this));
    }

    /**
     * 检查企业信息
     */
    public final void checkTokenLogin() {
        String companyId = CompanyPrefs.getCompanyId();
        if (TextUtils.isEmpty(companyId)) {
            // With no stored company the user is sent to choose one, and nothing is requested.
            startWithDelay(new Intent(context, CheckCompanyActivity.class), false);
        } else {
            ApiClient.queryOrgConfig(companyId, true, new WelcomeRegisterRequestCallback(this));
        }
    }

    /**
     * 判断是否已超过10分钟
     */
    public final boolean isSplashExpired() {
        // Reads a stored timestamp in milliseconds. The default 0 makes the difference huge, so a
        // missing value always counts as expired.
        long splashStartTime = UserPrefs.getLong("V4U039", 0L);
        // 10 * 60 * 1000 = 600000 ms. For example, a timestamp saved 599 s ago gives 599000 <
        // 600000, so it is not expired and the user goes straight to HomeActivity.
        long overdueTime = 10 * 60 * 1000;
        return System.currentTimeMillis() - splashStartTime >= overdueTime;
    }

    /**
     * 跳转到下一页
     */
    public final void routeToNextPage() {
        if (!isSplashExpired()) {
            //未过期直接跳转到主页
            startWithDelay(new Intent(context, HomeActivity.class), false);
        } else {
            // Expired or missing timestamp: the next screen is chosen by the callback for the
            // latest-config request, not here.
            ApiClient.requestLatestConfig(new WelcomeAdRequestCallback(this));
        }
    }

    /**
     * 显示拒绝权限提示框
     */
    public final void showPermissionDialog() {
        String strTitle = getString(R.string.scho_permission_001);
        // The app's own name is formatted into the message text.
        String strMsg = getString(R.string.scho_permission_002, getString(R.string.app_name));
        ConfirmDialog dialog = new ConfirmDialog(this, strTitle, strMsg, new WelcomeExitListener(this));
        dialog.setForceDismiss(true);
        dialog.setSureText(getString(R.string.scho_permission_004));
        dialog.show();
    }

    /**
     * 跳转引导页
     */
    public final void routeGuide(List<String> introducePages) {
        // 显示引导页
        if (CommonUtils.isCollectionEmpty(introducePages)) {
            // With a null or empty list the guide is skipped and the login screen opens.
            startWithDelay(new Intent(context, LoginActivity.class), false);
        } else {
            Intent intent = new Intent(this, GuidePageActivity.class);
            Bundle bundle = new Bundle();
            // The cast needs a list whose runtime class implements Serializable, such as
            // ArrayList; any other list class throws ClassCastException here. The list is stored
            // under the "list" key.
            bundle.putSerializable("list", (Serializable) introducePages);
            intent.putExtras(bundle);
            startWithDelay(intent, false);
        }
    }

    /**
     * 延迟跳转事件
     */
    public final void startWithDelay(Intent intent, boolean finish) {
        // Waits out whatever is left of a 1200 ms splash window. For example, if startTime was 400
        // ms ago, delayTime is 800 and the launch is posted 800 ms later.
        long delayTime = 1200L - (System.currentTimeMillis() - startTime);
        Runnable runnable = new WelcomeStartActivityRunnable(this, intent, finish);
        // Any value outside the open range 0 to 1200 is replaced by 0. That covers a splash that
        // has run past 1200 ms (a negative value), a startTime that was never set and so is still
        // 0, and a clock that went backwards (over 1200).
        getWindow().getDecorView().postDelayed(runnable, delayTime > 0L && delayTime < 1200L ? delayTime : 0L);
    }

    /* ********************************** 回调访问 ********************************** */

    public static WelcomeActivity getStorageContext(WelcomeActivity activity) {
        // Like the other get*Context helpers below, returns the activity it is given unchanged, so
        // every one of them hands back the same object.
        return activity;
    }

    public static WelcomeActivity getResourceContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getThemeContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getWindowContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getIntentContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getPrefContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getCheckContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getPermissionContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getTokenContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getLaunchContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getDialogContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getHomeContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getGuideContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getAppContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getSplashContext(WelcomeActivity activity) {
        return activity;
    }

    public static WelcomeActivity getLoginContext(WelcomeActivity activity) {
        return activity;
    }

    public static void showNotice(WelcomeActivity activity, String message) {
        // showNotice, showToastMessage, showWarning and showError all do the same thing: they show
        // the message as a toast.
        activity.showToast(message);
    }

    public static void showToastMessage(WelcomeActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showWarning(WelcomeActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showError(WelcomeActivity activity, String message) {
        activity.showToast(message);
    }

    public static void setExitAllowed(WelcomeActivity activity, boolean allowed) {
        // The only place in this class where isCanBack changes, which lets callbacks decide when
        // Back may close the screen.
        activity.isCanBack = allowed;
    }

    public static void invokeCheckLogin(WelcomeActivity activity) {
        // The invoke* helpers forward straight to the matching final method of the given activity
        // and add no logic of their own.
        activity.checkLoginState();
    }

    public static void invokeLoadConfig(WelcomeActivity activity) {
        activity.loadConfig();
    }

    public static void invokeRouteGuide(WelcomeActivity activity, List<String> introducePages) {
        activity.routeGuide(introducePages);
    }

    public static void invokeRouteToNextPage(WelcomeActivity activity) {
        activity.routeToNextPage();
    }

    public static void invokeStartActivity(WelcomeActivity activity, Intent intent, boolean finish) {
        activity.startWithDelay(intent, finish);
    }
}
