/*
 * Reports this device's push ids to the app's server and withdraws them, for JPush and for one
 * system channel picked by ROM. The system channel is Mi Push on MIUI, HMS on EMUI when the HMS
 * version and EMUI API level meet their thresholds, and none elsewhere. Each call fills a
 * PushRegisterParams with the id, vendor code, manifest app key, SDK version, package name, OS
 * string, app version and build, and platform. It then sends it through ApiClient with a callback
 * that only logs. registerOnLaunch needs an access token and fetches one first if none is stored.
 * handleNotificationHeaders turns a response header into signals on the notification and red-point
 * worker queues.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.PushRegisterParams;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import app.mobile.core.common.device.DeviceInfo;
import app.preferences.UserPrefs;
import app.notice.push.NotificationThread;
import app.notice.push.RedPointThread;
import app.ui.util.CommonUtils;
import app.ui.util.LocalDbHelper;
import app.http.callbacks.ApiClient;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 第三方原生推送服务注册
 */
public class PushRegistrar {

    /**
     * Covers only the ROM's system channel. JPush goes through registerJPushTarget.
     */
    public static void registerPush(Context context) {
        registerMiPush(context);
    }

    public static void registerJPushTarget(Context context) {
        registerJPush(context);
    }

    public static void registerMiPush(Context context) {
        PushRegisterParams params = new PushRegisterParams();
        if (DeviceInfo.isRom("MIUI")) {
            // The Mi Push id is read from a stored preference, and the default "" means it was
            // never saved.
            String regId = UserPrefs.getString("V4U053", "");
            // An empty id writes a behavior record with the device summary and sends nothing. The
            // server hears nothing from this device on this channel until a later call finds an
            // id.
            if (TextUtils.isEmpty(regId)) {
                Behavior b = new Behavior("小米系统推送_报到", "token为空 手机信息：" + CommonUtils.getDeviceSummary());
                LocalDbHelper.saveBehavior(b);
                return;
            }
            params.setRegId(regId);
            params.setSpiVendorCode("XIAOMI");
            params.setSpiAppKey(CommonUtils.getMetaData(context, "XIAOMI_APPKEY"));
            params.setSpiSDKVersion("3.6.9");
        } else if (DeviceInfo.isRom("EMUI") && CommonUtils.getHuaweiIdVersion(context) >= 20401300 && CommonUtils.getEmuiApiLevel() >= 9) {
            // Same ROM and version checks as PushHelper.initPush, so only devices where HMS was
            // started report an HMS id.
            String regId = UserPrefs.getString("V4U054", "");
            if (TextUtils.isEmpty(regId)) {
                Behavior b = new Behavior("华为系统推送_报到", "token为空 手机信息：" + CommonUtils.getDeviceSummary());
                LocalDbHelper.saveBehavior(b);
                return;
            }
            params.setRegId(regId);
            params.setSpiVendorCode("HUAWEI");
            params.setSpiAppKey(CommonUtils.getMetaData(context, "HUAWEI_APP_ID"));
            params.setSpiSDKVersion("2.6.1.301");
        } else {// 其他厂商不响应回调
            // Other ROMs return before any request, so no callback fires.
            return;
        }
        // These shared fields are set only after a vendor branch has filled the id and vendor
        // fields.
        params.setSpiAppId(context.getPackageName());
        // Joins the SDK level and model with a semicolon, so SDK 28 on model M1 gives "28;M1".
        params.setDeviceOSVersion(Build.VERSION.SDK_INT + ";" + Build.MODEL);
        // The app version and build number are fixed literals here, not read from the package
        // info.
        params.setAppVersion("3.9.3");
        params.setAppBuildNo("291");
        params.setPlatform(DeviceInfo.getPlatform());
        ApiClient.registerPush(params, new SystemPushRegisterCallback());
    }

    public static void registerJPush(Context context) {
        PushRegisterParams params = new PushRegisterParams();
        // Unlike the system channels, the JPush id is sent without an empty check, as the SDK
        // returns it at call time.
        params.setRegId(JPushInterface.getRegistrationID(context));
        params.setSpiVendorCode("JPUSH");
        params.setSpiAppId(context.getPackageName());
        params.setSpiAppKey(CommonUtils.getMetaData(context, "JPUSH_APPKEY"));
        params.setSpiSDKVersion("3.0.0");
        params.setDeviceOSVersion(Build.VERSION.SDK_INT + ";" + Build.MODEL);
        params.setAppVersion("3.9.3");
        params.setAppBuildNo("291");
        params.setPlatform(DeviceInfo.getPlatform());
        ApiClient.registerPush(params, new JPushRegisterCallback());
    }

    public static void registerOnLaunch(final Context context) {
        // With a stored access token, both channels register at once. Without one, the token fetch
        // comes first and its callback does the registering.
        if (!TextUtils.isEmpty(UserPrefs.getAccessToken())) {
            registerMiPush(context);
            registerJPush(context);
        } else {
            ApiClient.fetchAccessToken(new PushRegisterCallback(context));
        }
    }


    public static void unregisterPush(Context context) {
        // Withdraws JPush first and then the ROM's system channel, the reverse of the launch
        // order.
        unregisterJPush(context);
        unregisterMiPush(context);
    }

    public static void unregisterJPush(Context context) {
        PushRegisterParams params = new PushRegisterParams();
        params.setRegId(JPushInterface.getRegistrationID(context));
        params.setSpiVendorCode("JPUSH");
        params.setSpiAppId(context.getPackageName());
        params.setSpiAppKey(CommonUtils.getMetaData(context, "JPUSH_APPKEY"));
        params.setSpiSDKVersion("3.0.0");
        params.setDeviceOSVersion(Build.VERSION.SDK_INT + ";" + Build.MODEL);
        params.setAppVersion("3.9.3");
        params.setAppBuildNo("291");
        params.setPlatform(DeviceInfo.getPlatform());
        ApiClient.unregisterPush(params, new JPushUnregisterCallback());
    }

    public static void unregisterMiPush(Context context) {
        PushRegisterParams params = new PushRegisterParams();
        if (DeviceInfo.isRom("MIUI")) {
            // Uses the same stored id as registration. An empty id is recorded under an unbind
            // label, and no request is sent.
            String regId = UserPrefs.getString("V4U053", "");
            if (TextUtils.isEmpty(regId)) {
                Behavior b = new Behavior("小米系统推送_解绑", "token为空 手机信息：" + CommonUtils.getDeviceSummary());
                LocalDbHelper.saveBehavior(b);
                return;
            }
            params.setRegId(regId);
            params.setSpiVendorCode("XIAOMI");
            params.setSpiAppKey(CommonUtils.getMetaData(context, "XIAOMI_APPKEY"));
            params.setSpiSDKVersion("3.6.9");
        } else if (DeviceInfo.isRom("EMUI") && CommonUtils.getHuaweiIdVersion(context) >= 20401300 && CommonUtils.getEmuiApiLevel() >= 9) {
            // Same EMUI and version checks as registration, so an unbind is sent only on devices
            // that could have registered.
            String regId = UserPrefs.getString("V4U054", "");
            if (TextUtils.isEmpty(regId)) {
                Behavior b = new Behavior("华为系统推送_解绑", "token为空 手机信息：" + CommonUtils.getDeviceSummary());
                LocalDbHelper.saveBehavior(b);
                return;
            }
            params.setRegId(regId);
            params.setSpiVendorCode("HUAWEI");
            params.setSpiAppKey(CommonUtils.getMetaData(context, "HUAWEI_APP_ID"));
            params.setSpiSDKVersion("2.6.1.301");
        } else {// 其他厂商不响应回调
            // Other ROMs have no system channel to withdraw, so nothing is sent.
            return;
        }
        params.setSpiAppId(context.getPackageName());
        params.setDeviceOSVersion(Build.VERSION.SDK_INT + ";" + Build.MODEL);
        params.setAppVersion("3.9.3");
        params.setAppBuildNo("291");
        params.setPlatform(DeviceInfo.getPlatform());
        // The callback only logs, so a failed unbind leaves the server record as it was.
        ApiClient.unregisterPush(params, new SystemPushUnregisterCallback());
    }

    public static void handleNotificationHeaders(Map<String, String> headers) {
        // A null map or a missing header does nothing.
        if (headers == null || !headers.containsKey(
                "X-Scho-Notification-Type")) {
            return;
        }
        String headerValue;
        headerValue = headers.get(
                "X-Scho-Notification-Type");
        // An empty header value is ignored as well.
        if (TextUtils.isEmpty(headerValue)) return;
        // Checks use contains, not equals, and take the first match. "RPM,NTF" contains NTF, so
        // only the notification queue is signalled. Only a value with neither NTF nor RPM can
        // reach the NWR branch, which signals both queues.
        if (headerValue.contains("NTF")) {
            //StatusBarNotification
            signalNtfQueue();
        } else if (headerValue.contains("RPM")) {
            //RedPoint
            signalRpmQueue();
        } else if (headerValue.contains("NWR")) {
            signalNtfQueue();
            signalRpmQueue();
        }
    }

    public static void signalNtfQueue() {
        // The queue is a static field of the worker thread. While it is null the signal is
        // dropped. offer never blocks, and its result is ignored.
        LinkedBlockingQueue<Integer> pending = NotificationThread.pending;
        if (pending != null)
            pending.offer(100086);
    }

    public static void wakeScreen() {
        // With no application instance or power manager, the method returns without waking the
        // screen.
        Application application = SaasApplication.instance;
        if (application == null) return;
        PowerManager pm = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it lit briefly after release. The suppression covers the
        // deprecated SCREEN_BRIGHT_WAKE_LOCK flag.
        @SuppressWarnings("deprecation") final PowerManager.WakeLock wk = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager
                .ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "");
        //点亮屏幕
        wk.acquire(5000);
        // The 5000 ms timeout caps the hold, but the lock is released at once. Keeping the screen
        // lit afterwards is left to ON_AFTER_RELEASE.
        wk.release();
    }

    public static void signalRpmQueue() {
        // Same pattern as the notification queue: a null queue drops the signal, and the same
        // constant is offered.
        LinkedBlockingQueue<Integer> pending = RedPointThread.pending;
        if (pending != null)
            pending.offer(100086);
    }
}
