/*
 * Installs itself as the process-wide uncaught-exception handler and, on a crash, writes a text
 * report and ends the app. init must run first: it stores the context the later steps use and
 * saves the previous default handler. uncaughtException calls handleException, which fills the
 * shared info map through collectDeviceInfo (app version plus Build's fields). It then calls
 * saveCrashInfo2File, which logs the frames through crashAnalyse and writes key=value lines,
 * followed by the stack and cause chain, to a timestamped file in the crash directory. When the
 * crash is handled, notifications are cleared, tracked activities are finished and the process is
 * killed.
 */
package com.pingan.jar.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.base.PinganBaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	/**
	 * Shared instance returned by getInstance; init must be called on it before it can handle
	 * crashes.
	 */
	public static CrashHandler INSTANCE = new CrashHandler();

	public Context mContext;
	/**
	 * Handler that was in place before init; it is used only when handleException declines, which
	 * happens only for a null throwable.
	 */
	public Thread.UncaughtExceptionHandler mDefaultHandler;
	/**
	 * Header entries for the report; never cleared, so a later collection overwrites keys of the
	 * same name.
	 */
	public Map<String, String> info = new HashMap<String, String>();

	/**
	 * Timestamp part of report file names, hyphen-separated so the name holds no colons or spaces.
	 */
	public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	public static CrashHandler getInstance() {
		return INSTANCE;
	}
	private void crashAnalyse(Throwable ex) {
		ZNLog.e(TAG,"getCause "+ex.getCause());
		ZNLog.e(TAG,"getMessage "+ex.getMessage());
		// Sends each frame to the log as separate fields, in addition to the file report.
		StackTraceElement[] elements = ex.getStackTrace();
		if(elements!=null){
			for (StackTraceElement element : elements) {
				ZNLog.e(TAG,"className "+element.getClassName());
				ZNLog.e(TAG,"methodName "+element.getMethodName());
				ZNLog.e(TAG,"fileName "+element.getFileName());
				ZNLog.e(TAG,"line "+element.getLineNumber());

			}
		}
	}
	private String saveCrashInfo2File(Throwable ex) {
		ZNLog.e(TAG,"saveCrashInfo2File ");
		// 增加崩溃日志包含的分析内容
		ex.printStackTrace();
		crashAnalyse(ex);
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : info.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\r\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain to its end, printing each cause's trace after the main one.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		String time = format.format(new Date());
		String fileName = mContext.getPackageName() + "-" + time + ".log";
		// A file is written only when external storage is mounted; otherwise nothing is saved and
		// null is returned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				// getCrashDirPath already tries to create this directory through
				// makeDirAtDefCachePath; the exists check retries if that did not succeed.
				File dir = new File(FileUtils1.getCrashDirPath());
				if (!dir.exists()) {
					dir.mkdir();
				}
				FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
				fos.write(sb.toString().getBytes());
				fos.close();
				// handleException ignores the returned name.
				return fileName;
			} catch (FileNotFoundException e) {
				ZNLog.printStacktrace(e);
				return null;
			} catch (IOException e) {
				ZNLog.printStacktrace(e);
				return null;
			}
		}
		return null;
	}

	/**
	 * 清空通知栏信息
	 */
	public void clearNotications(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}

	/**
	 * 收集设备参数信息
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			// A null versionName is stored as the text "null", and versionCode is stored as a
			// string.
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				info.put("versionName", versionName);
				info.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			ZNLog.printStacktrace(e);
		}
		// Reflection over Build's declared fields records device details such as model and brand
		// under their field names; a field that fails is logged and skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				info.put(field.getName(), field.get("").toString());
			} catch (IllegalArgumentException e) {
				ZNLog.printStacktrace(e);
			} catch (IllegalAccessException e) {
				ZNLog.printStacktrace(e);
			}
		}
	}

	/**
	 * 自定义错误处理,收集错误信息并保存到文件.
	 *
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	public boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		// Runs on the crashing thread and relies on mContext set by init.
		collectDeviceInfo(mContext);
		saveCrashInfo2File(ex);

		return true;
	}

	public void init(Context ctx) {
		mContext = ctx;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		// The previous handler runs only for a null throwable. Every non-null crash, and a null
		// one when no previous handler exists, takes the else branch and kills the process.
		if (!handleException(ex) && mDefaultHandler != null) {
			// 如果我不处理该异常,系统将接手处理
			mDefaultHandler.uncaughtException(thread, ex);
		}else{
			clearNotications(mContext);
			// 结束运行，退出
			try {
				// Finishes each activity the application tracks; a failure is logged so the
				// process is still killed.
				for (Activity act : PinganBaseApplication.activities) {
					act.finish();
				}
			} catch (Exception e) {
				ZNLog.printStacktrace(e);
			}

			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
