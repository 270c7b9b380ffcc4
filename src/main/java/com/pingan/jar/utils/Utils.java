/*
 * Static helpers: flags and ids kept as strings in the app's default SharedPreferences, checks on
 * the logged-in user's bound company id, text pattern checks, manifest meta-data lookup and
 * exception formatting. Each preference setter writes with commit, so the value is on disk before
 * the method returns, and each getter falls back to an empty string when its key is absent. Most
 * build checks return constants; hasCompany and the fixed-id check read the login item from
 * LoginBusiness, so they need one to exist when called.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.common.LoginBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	public static final String TAG = "PushDemoActivity";

	public static final String RESPONSE_METHOD = "method";
	public static final String RESPONSE_ERRCODE = "errcode";
	public static final String RESPONSE_CONTENT = "content";

	public static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";
	public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
	public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
	public static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_MESSAGE = "message";
	
	public static String appVer = "";

	public static String logStringCache = "";

	// 用share preference来实现是否绑定的保存
	public static void setBind(Context context, boolean flag) {
		// Stored as the strings ok or not rather than a boolean; hasBind recognises only ok,
		// case-insensitively, so any other value or a missing key reads as unbound.
		String flagStr = "not";
		if (flag) {
			flagStr = "ok";
		}
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("bind_flag", flagStr);
		// commit writes synchronously, so a hasBind call right after this sees the new flag.
		editor.commit();
	}

	public static boolean hasBind(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		String flag = sp.getString("bind_flag", "");
		if ("ok".equalsIgnoreCase(flag)) {
			return true;
		}
		return false;
	}

	public static boolean hasCompany() {
		// TextUtils.isEmpty treats null and an empty id alike, so a user with no bound company
		// gives false.
		if (!TextUtils.isEmpty(LoginBusiness.getInstance().getLoginItem().getBoundCompanyId())) {
			return true;
		}
		return false;
	}

	public static void setLogText(Context context, String text) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("log_text", text);
		editor.commit();
	}
	
	
	
	/**
	 * channelId and userId live under fixed keys that the matching get and romove methods read and
	 * delete; after a remove, the getter returns an empty string again.
	 */
	public static void setChannelId(Context context, String id) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("channelId", id);
		editor.commit();
	}
	public static void setUserId(Context context, String id) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userId", id);
		editor.commit();
	}
	public static void romoveChannelId(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove("channelId");
		editor.commit();
	}
	public static void romoveUserId(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove("userId");
		editor.commit();
	}
	public static String getUserId(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sp.getString("userId", "");
	}
	public static String getChannelId(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sp.getString("channelId", "");
	}


	public static String getLogText(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sp.getString("log_text", "");
	}
	public static List<String> getTagsList(String originalText) {
		// Null or empty input gives null, not an empty list, so callers must check for null.
		if (originalText == null || originalText.equals("")) {
			return null;
		}
		List<String> tags = new ArrayList<String>();
		int indexOfComma = originalText.indexOf(',');
		String tag;
		// Splits on every comma and keeps empty pieces and spaces as they are, e.g. "a,b,,c" gives
		// [a, b, "", c] and "a," gives [a, ""].
		while (indexOfComma != -1) {
			tag = originalText.substring(0, indexOfComma);
			tags.add(tag);

			originalText = originalText.substring(indexOfComma + 1);
			indexOfComma = originalText.indexOf(',');
		}

		// The text after the last comma, or the whole input when it has no comma, is always the
		// final tag.
		tags.add(originalText);
		return tags;
	}


	public static boolean isMobileNO(String mobile){

		boolean flag = false;
		try{
			// matches() must consume the whole input, so exactly eleven digits pass: 12345678901
			// is accepted, while +12345678901 or a ten-digit string fails; a null argument throws
			// inside the try and yields false.
			Pattern regex = Pattern.compile("\\d{11}$");
			Matcher matcher = regex.matcher(mobile);
			flag = matcher.matches();
		}catch(Exception e){
			flag = false;
		}
		return flag;
	}

	public static String getMetaData(Context context, String key){

		//1. 调用getPackageManager()获得PackageManager对象
		PackageManager pm = context.getPackageManager();
		//2. 调用 getApplicationInfo(StringpackageName, int flags)
		//获得ApplicationInfo对象
		ApplicationInfo appInfo = null;
		String msg = null;
		try {
			// When the package is not found the exception is printed and msg stays null; a key
			// missing from the meta-data Bundle also comes back as null.
			appInfo = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			//3. 调用Bundle对象的 getString(Stringkey)方法，并传入 key参数，即可得到相应的值。
			msg = appInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ZNLog.d(TAG, " msg == " + msg);
		return  msg;
	}

	/**
	 * These build checks return constants, so every caller sees one fixed configuration.
	 */
	public static boolean isZhiniao() {
		return true;
	}

	public static boolean isYuanChengZHiJiao() {
		return false;
	}

	public static boolean isQianJinYuan() {
		return false;
	}

	public static boolean isPingAn() {
		// Calling equals on the constant means a null bound company id simply gives false.
		if ("0EA3756D964D21C3E054A0369F1934EC".equals(LoginBusiness.getInstance().getLoginItem().getBoundCompanyId())) {
			return true;
		}
		return false;
	}
	// 2B项目
	public static boolean is2B(){
		return false;
	}

	public static boolean checkEmail(String email){

		boolean flag = false;
		try{
			Pattern regex = Pattern.compile("^([a-z0-9A-Z][-|\\.]?(_)?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
			Matcher matcher = regex.matcher(email);
			flag = matcher.matches();
		}catch(Exception e){
			flag = false;
		}
		return flag;
	}

	public static String getStackInfo(Exception e) {
		// A null exception yields an empty string instead of throwing.
		if (e == null) return "";

		StringBuffer error_log = new StringBuffer();
		// First the exception's toString, then one line per stack frame, each ending in a newline;
		// only this exception's own frames are listed, not those of any cause.
		error_log.append(e.toString() +("\n"));

		StackTraceElement[] s = e.getStackTrace();
		for (StackTraceElement a : s) {
			error_log.append(a.toString() +("\n"));
		}
		return error_log.toString();

	}

	public static String getRealAppVer()
	{
		// The version comes from this fixed string; the cached system version code is used only
		// when the string is empty.
		String str = "4.1.8";
		if (TextUtils.isEmpty(str))
		{
			if (TextUtils.isEmpty(appVer)) {
				appVer = String.valueOf(CommonUtil.getSystemVersionCode());
			}
			str = appVer;
		}
		return str;
	}

}
