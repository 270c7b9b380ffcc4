/*
 * Keeps one pending notice type in a static field and opens the notice screen that matches it. It
 * also starts the ROM's system push SDK. handleNotice stores the type and opens the screen at once
 * if the app is running. Otherwise it starts the restart intent and leaves the type stored for a
 * later openNotice call. openNotice clears the type after every dispatch, so each stored type
 * opens at most once. initPush starts Mi Push on MIUI, HMS on EMUI when both version thresholds
 * are met, and nothing on other ROMs.
 */
package app.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.hms.agent.HMSAgent;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.TaskNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;

import app.mobile.core.common.device.DeviceInfo;
import app.ui.util.CommonUtils;

import java.util.List;

public class PushHelper {
    /**
     * An empty string means no notice is waiting, and openNotice resets the field to this after
     * each run.
     */
    public static String noticeType = "";

    public static String getNoticeType() {
        return noticeType;
    }

    public static void setNoticeType(String noticeType) {
        PushHelper.noticeType = noticeType;
    }

    public static void initMiPush(Context context) {
        if (isMainProcess(context)) {
            // Only the main process registers with Mi Push, because the app can run more than one
            // process. The logger is set in every process.
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(context, CommonUtils.getMetaData(context, "XIAOMI_APP_ID"),
                    CommonUtils.getMetaData(context, "XIAOMI_APPKEY"));
        }
        com.xiaomi.mipush.sdk.Logger.setLogger(context, new MiPushLogger());
    }

    public static void handleNotice(Context context, String type) {
        setNoticeType(type);
        if (SaasApplication.isAppRunning) {
            openNotice(context);
        } else {
            // The type is already stored, so after the restart openNotice can still route to the
            // right screen.
            context.startActivity(CommonUtils.getRestartIntent(context));
        }
    }

    public static void openNotice(Context context) {
        // TextUtils.isEmpty also covers null, so this guard keeps the switch from throwing
        // NullPointerException on a null type.
        if (TextUtils.isEmpty(getNoticeType())) return;
        switch (getNoticeType()) {
            // Seven notice types share the more-notice screen.
            case "ORG_NOTICE":
            case "PLATFORM_NOTICE":
            case "CIRCLE_NOTICE":
            case "ACTIVITY_NOTICE":
            case "GAME_NOTICE":
            case "INSPECTORS_NOTICE":
            case "PK_NOTICE":
                MoreNoticeActivity.start(context);
                break;
            case "LIVE_NOTICE":
                LiveNoticeActivity.start(context);
                break;
            case "TASK_NOTICE":
                TaskNoticeActivity.start(context);
                break;
            case "CLASS_NOTICE":
                ClassNoticeActivity.start(context);
                break;
            case "WORK_NOTICE":
                WorkNoticeActivity.start(context);
                break;
            // An unknown type opens nothing but is still cleared below.
            default:
        }
        // Clearing after the switch means a second call with no new type returns early. For
        // example, "LIVE_NOTICE" opens the live screen once, and the next call does nothing.
        setNoticeType("");
    }

    /**
     * Returns true only when the running-process list has an entry with this pid whose name equals
     * the package name. A secondary process named "package:suffix" gets false.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (Object processInfo : processInfos) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) processInfo;
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static void initPush(Context context) {
        if (DeviceInfo.isRom("MIUI")) {
            initMiPush(context);
        } else if (DeviceInfo.isRom("EMUI") && CommonUtils.getHuaweiIdVersion(context) >= 20401300
                && CommonUtils.getEmuiApiLevel() >= 9) {
            // The context must be an Activity for HMS, and any other Context fails this cast with
            // ClassCastException.
            Activity activity = (Activity) context;
            HMSAgent.init(activity);
            HMSAgent.connect(activity, new HmsConnectHandler());
        }
    }
}
