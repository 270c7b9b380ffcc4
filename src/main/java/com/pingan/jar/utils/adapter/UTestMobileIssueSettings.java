/*
 * Holds global device-quirk flags that other code reads. The static block runs once, on first use
 * of the class, and passes Build.MODEL to the UTestMoblieConfig method chosen by a
 * case-insensitive match on Build.MANUFACTURER. That method can then overwrite some flags for
 * listed models. A manufacturer with no match keeps every default.
 */
package com.pingan.jar.utils.adapter;

import android.os.Build;

import com.pingan.common.core.log.ZNLog;

/**
 * 机型适配问题
 */
public class UTestMobileIssueSettings {

    /**
     * Most flags default to true and are set false for listed models; IS_SMART_ROTATION,
     * BACK_CAMERA_ANGLE_90 and IS_LINESPACING_IN default to false and are set true. The flags are
     * public and mutable, so any code can change them later.
     */
    public static boolean IS_SMART_ROTATION = false;//人脸遮挡手机旋转开关设置 Lenovo S820
    public static boolean IS_NORLENGTH_BLANK = true;//支持聊天消息内容出现较多空格 Gionee GN9000
    public static boolean IS_ChATMSSAGEITEM_CLICK = true;//Coolpad 8730L 长按聊天内容时，不触发这个ChatMessageItem的Click事件
    public static boolean SUPPORT_BACKGROUND = true;//OPPO 手机的软件背景跟其他机型不同.OPPO A59s/R9m
    public static boolean BACK_CAMERA_ANGLE_90 = false;//后置相机是自带90度旋转；Google Nexus 5X
    public static boolean IS_LINESPACING_IN = false;//主界面边钮编辑状态下，聊天消息的item会向下偏移;htc HTC M9et
    public static boolean IS_SUPPORT_VIDEOFRAMERATE = true;//不支持所有视频录制的压缩帧处理 HUAWEI GRA-UL00/SAMSUNG GT-S7562i
    public static boolean IS_SUPPORT_LAYOUT_MARGIN = true;//SAMSUNG GT-I9100
    public static boolean LIVE_COUNTDOWN_ANI_NORMAL = true;//游客直播间，第一次点击直播邀请回来，倒计时画面闪现；SM-N7506V
    public static boolean IS_SUPPORT_ZOOM = true;//拍摄界面时候一分钟后，自动对焦，放大到最大 OPPO U707T
    public static boolean IS_SYSTEMCAMERA_APKPLUGIN = true;//从系统相机拍照返回时，数据为空Samsung GT-I8268/Samsung GT-I9500
    public static boolean IS_GLOBAL_LAYOUT_NORMAL = true;//主界面边钮编辑状态下,聊天界面的Item影藏问题；OPPO R9s
    public static boolean IS_SUPPORT_FLAG_SECURE = true;//是否支持window FLAG_SECURE NX511J
    static {
        // The field initializers come before this block, so their defaults are set before the
        // config methods overwrite them; moving the block above them would reset the overrides.
        String TelModDevice = android.os.Build.MODEL;
        String TelManuDevice = android.os.Build.MANUFACTURER;
        ZNLog.d("UTestMobileIssueSettings", "device:" + TelManuDevice + ", " + TelModDevice);
        // Branches are checked in order and at most one runs; comparison ignores case, so "HTC"
        // and "htc" both match.
        if (TelManuDevice.equalsIgnoreCase("htc")) {
            UTestMoblieConfig.getInstance().updateHtcConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("samsung") || TelManuDevice.equalsIgnoreCase("samsng")) {
            UTestMoblieConfig.getInstance().updateSamSungConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("motorola")) {
            UTestMoblieConfig.getInstance().updateMotorolaConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("huawei")) {
            UTestMoblieConfig.getInstance().updateHuaWeiConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("zte")) {
            UTestMoblieConfig.getInstance().updateZteConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("meizu")) {
            UTestMoblieConfig.getInstance().updateMeizuConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("alps")) {
            UTestMoblieConfig.getInstance().updateAlpsConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("k-touch")) {
            UTestMoblieConfig.getInstance().updateKTouchConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("yulong") || TelManuDevice.equalsIgnoreCase("coolpad")) {
            UTestMoblieConfig.getInstance().updateYulongConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("lenovo")) {
            UTestMoblieConfig.getInstance().updateLenovoConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("bbk")) {
            // Some manufacturer strings go to a method whose name differs from the string, and
            // some branches accept two spellings for one method.
            UTestMoblieConfig.getInstance().updateVivoConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("gionee")) {
            UTestMoblieConfig.getInstance().updateGioneeConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("eton")) {
            UTestMoblieConfig.getInstance().updateEtonConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("doov")) {
            UTestMoblieConfig.getInstance().updateDoovConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("sony ericsson")) {
            UTestMoblieConfig.getInstance().updateSonyConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("sprd")) {
            UTestMoblieConfig.getInstance().updateSPRDConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("nubia")) {
            UTestMoblieConfig.getInstance().updateNubiaConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("oppo")) {
            UTestMoblieConfig.getInstance().updateOppoConfig(TelModDevice);
        } else if (TelManuDevice.equalsIgnoreCase("LGE")) {
            // A manufacturer string that matches no branch leaves all flags at their defaults.
            UTestMoblieConfig.getInstance().updateNexusConfig(TelModDevice);
        }
    }
}
