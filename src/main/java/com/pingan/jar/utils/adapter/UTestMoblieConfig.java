/*
 * Lazily created singleton whose methods each take a device model string and set the matching
 * UTestMobileIssueSettings flags; methods with empty bodies change nothing.
 */
package com.pingan.jar.utils.adapter;

public class UTestMoblieConfig {
	/**
	 * Public and writable, so other code can replace the instance that getInstance returns.
	 */
	public static UTestMoblieConfig mInstance = null;

	public static UTestMoblieConfig getInstance() {
		if (mInstance == null) {
			synchronized (UTestMoblieConfig.class) {
				// The second check inside the lock stops a thread that waited for the lock from
				// making a second instance.
				if (mInstance == null) {
					mInstance = new UTestMoblieConfig();
				}
			}
		}
        return mInstance;
    }

    public void updateHtcConfig(String mode) {
		// Constant-first equals is case-sensitive and gives false for a null mode; the other
		// methods call methods on mode, so a null mode throws there.
		if ("HTC M9et".equals(mode)) {
			// 主界面边钮编辑状态下，聊天消息的item会向下偏移
			UTestMobileIssueSettings.IS_LINESPACING_IN = true;
		}

	}

	public void updateSamSungConfig(String mode) {

		// Exact matches ignoring case; a model string with extra text matches none of these
		// branches.
		if (mode.equalsIgnoreCase("GT-S7562i")) {
			// 不支持所有视频录制的压缩帧处理
			UTestMobileIssueSettings.IS_SUPPORT_VIDEOFRAMERATE = false;
		} else if (mode.equalsIgnoreCase("GT-I9268")) {
			// 不支持所有视频录制的压缩帧处理
			UTestMobileIssueSettings.IS_SUPPORT_VIDEOFRAMERATE = false;
		} else if (mode.equalsIgnoreCase("GT-I9100")) {

			UTestMobileIssueSettings.IS_SUPPORT_LAYOUT_MARGIN = false;
		} else if (mode.equalsIgnoreCase("GT-I8268")) {
			// 从系統相机拍照返回时，数据为空
			UTestMobileIssueSettings.IS_SYSTEMCAMERA_APKPLUGIN = false;
		} else if (mode.equalsIgnoreCase("GT-I9500")) {
			// 从系統相机拍照返回时，数据为空
			UTestMobileIssueSettings.IS_SYSTEMCAMERA_APKPLUGIN = false;
		} else if (mode.equalsIgnoreCase("SM-N7506V")) {
			// 游客直播间第一次点击回来，回来邀请,进入倒计时画面闪现
			UTestMobileIssueSettings.LIVE_COUNTDOWN_ANI_NORMAL = false;
		}
	}

	public void updateMotorolaConfig(String mode) {
	}

	public void updateHuaWeiConfig(String mode) {
		// Substring match with case kept, so any model string containing "GRA-UL00" turns the flag
		// off.
		if (mode.contains("GRA-UL00")) {
			// 不支持所有视频录制的压缩帧处理
			UTestMobileIssueSettings.IS_SUPPORT_VIDEOFRAMERATE = false;
		}
	}

	public void updateZteConfig(String mode) {

	}

	public void updateMeizuConfig(String mode) {
	}

	public void updateAlpsConfig(String mode) {
	}

	public void updateKTouchConfig(String mode) {
	}

	public void updateYulongConfig(String mode) {
		if (mode.equalsIgnoreCase("Coolpad 8730L")) {
			// Coolpad 8730L 长按聊天内容时，不触发这个ChatMessageItem的Click事件
			UTestMobileIssueSettings.IS_ChATMSSAGEITEM_CLICK = false;
		}
	}

	public void updateLenovoConfig(String mode) {
		if (mode.equalsIgnoreCase("Lenovo S820")) {
			UTestMobileIssueSettings.IS_SMART_ROTATION = true;
		}
	}

	public void updateVivoConfig(String mode) {

	}

	public void updateGioneeConfig(String mode) {

		if (mode.equalsIgnoreCase("GN9000")) {
			// 支持聊天消息内容出现较多空格
			UTestMobileIssueSettings.IS_NORLENGTH_BLANK = false;
		}
	}

	public void updateEtonConfig(String mode) {

	}

	public void updateDoovConfig(String mode) {

	}

	public void updateSonyConfig(String mode) {

	}

	public void updateSPRDConfig(String mode) {

	}

	public void updateNubiaConfig(String mode) {
		if (mode.equalsIgnoreCase("NX511J")) {
			// 不支持 FLAG_SECURE
			UTestMobileIssueSettings.IS_SUPPORT_FLAG_SECURE = false;
		}
	}

	public void updateOppoConfig(String mode) {
		// These three ifs are separate rather than chained, so each one is checked; each has no
		// braces, so a second statement added under one would run for every model.
		if (mode.equalsIgnoreCase("U707T"))
			// 不支持缩放功能
			UTestMobileIssueSettings.IS_SUPPORT_ZOOM = false;

		if (mode.equalsIgnoreCase("OPPO R9s"))
			// 主界面边钮编辑状态下,聊天界面的Item影藏问题
			UTestMobileIssueSettings.IS_GLOBAL_LAYOUT_NORMAL = false;

		if (mode.equalsIgnoreCase("OPPO A59s") || mode.equalsIgnoreCase("OPPO R9m"))
			// OPPO 手机的软件背景跟其他机型不同.OPPO A59s/R9m
			UTestMobileIssueSettings.SUPPORT_BACKGROUND = false;

	}
	public void updateNexusConfig(String mode) {
		if (mode.equalsIgnoreCase("Nexus 5X"))
			// 后置相机是自带90度旋转；
			UTestMobileIssueSettings.BACK_CAMERA_ANGLE_90 = true;
	}

}
