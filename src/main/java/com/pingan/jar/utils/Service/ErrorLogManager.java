/*
 * IntentService that limits how often error logs are pulled each day and keeps helpers to gzip log
 * files and upload them. A pull intent comes from startPullService or from the alarm set by
 * schedule, and it is handled only while the network is connected. canUploadToday reads the stored
 * "date-count" preference into count. updateCount then increments count, sets the next alarm and
 * writes the record back. getZipLogs closes each .log file with a bracket, gzips it and deletes
 * the plain file, and upLoad sends one file and deletes it once the server answers with code 0.
 */
package com.pingan.jar.utils.Service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.pingan.jar.utils.http.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.download.Downloader;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.file.ZipFile;
import com.pingan.jar.utils.http.NetworkUtils;
import com.pingan.jar.utils.log.ErrLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLogManager extends IntentService {
	public static final Class<?> cls = ErrorLogManager.class;
	public static final String TAG = "ErrorLogManager";
	/**
	 * Per-instance upload counter, starting at 0; canUploadToday overwrites it with today's stored
	 * count before updateCount increments it.
	 */
	public int count = 0;

	public static final String ACTION_PULL = "com.pingan.zhiniao.action.PULL";
	public static final String ACTION_PERFORM = "com.pingan.zhiniao.action.PERFORM";

	public static final String UPLOAD_COUNT = "errUpCount";

	public static final int inteval1 = 20; // 交错上传 20分钟
	public static final int inteval2 = 1440;// 每天上传一次, 24小时
	/**
	 * Form field name under which upLoad sends the file.
	 */
	public static final String FILETAG = "errorFile";


	public ErrorLogManager() {
		super("ErrorLogManager");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 判断是否有错误日志在目录下
	public static boolean isErrorLogExists(String logFileDir) {
		ZNLog.e(TAG, "文件是否存在"+ logFileDir);
		File logDir = new File(logFileDir);
		if (!logDir.exists()) {
			ZNLog.e(TAG, "error log dir not exist");
			return false;
		}
		// Any entry counts, including subdirectories or non-log files; a missing or unlistable
		// directory gives false.
		File[] files = logDir.listFiles();
		if (files == null) {
			return false;
		}
		int count = files.length;
		if (count > 0) {
			ZNLog.d(TAG, "日志目录下文件数量: " + count);
			return true;
		}
		return false;
	}

	public static void startPullService(Context context, String action) {
		try {
			// With no connection nothing is started, and any exception from startService is logged
			// and swallowed.
			if (NetworkUtils.isNetworkConnected()) {
				Intent intent = new Intent(context, cls);
				intent.setAction(action);
				context.startService(intent);
			}
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
		}
	}

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			ZNLog.e(TAG, "onHandleIntent action: " + action);
			if (ACTION_PULL.equals(action)) {
				if (NetworkUtils.isNetworkConnected()) {
					// canUploadToday also loads today's stored count into count, so updateCount
					// continues from it rather than from 0.
					if (canUploadToday()) {
						ZNLog.d(TAG, "can up");
						// 更新上传次数
						updateCount();
					}
				}
			} else if (ACTION_PERFORM.equals(action)) {
			}

		}

	}

	private void upLoad(String action, final File temp) {
		// The file stays on disk after a failure, a non-200 status or a nonzero code, so a later
		// upload can resend it.
		Downloader.getInstance().upload(action, FILETAG, temp, null,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String message) {
						ZNLog.d(TAG, "uploadLog onFailure " + message);
					}

					@Override
					public void onLoading(long total, long current,
										  boolean isUploading) {
						super.onLoading(total, current, isUploading);
						ZNLog.e(TAG, "onLoading " + total + ", " + current + ", "
								+ isUploading);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						ZNLog.d(TAG, "onSuccess statusCode:" + info.statusCode);
						ZNLog.d(TAG, "result :" + info.result);
						JSONObject json = null;
						if (info.statusCode == 200) {
							try {
								json = new JSONObject(info.result);
							} catch (JSONException e) {
								ZNLog.printStacktrace(e);
							} catch (Exception e) {
								ZNLog.printStacktrace(e);
							}
						} else {
							json = null;
							ZNLog.e(TAG, "error here");
						}
						// optInt returns 0 when "code" is missing, so a 200 reply whose JSON lacks
						// "code" also deletes the file; a body that is not JSON leaves json null
						// and keeps it.
						if (json != null) {
							int code = json.optInt("code");
							ZNLog.d(TAG, "uploadLog code " + code);
							if (code == 0) {
								temp.delete();
							}
						}
					}

				});
	}

	//更新上传次数并安排下次上传
	public void updateCount() {
		// Trace for one day T with no record: count 0→1 schedules 20 minutes and saves "T-1"; next
		// pull loads 1, so count becomes 2, the daily alarm is set only if the process check
		// passes, and "T-2" is saved; a third pull loads 2 and is refused.
		count++;
		if (count == 1) {
			schedule(inteval1);
		} else if (CommonUtil.isZnProcessRunning()) {
			schedule(inteval2);
		}

		// 保存 "日期-次数"
		Date date = new Date(System.currentTimeMillis());
		// The same format names the daily log files in getZipLogs, so the stored prefix matches
		// their date text.
		String dateText = ErrLog.LOG_FILE_FORMAT.format(date);
		PreferenceUtils.saveStringVal(UPLOAD_COUNT, dateText + "-" + count);
	}

	//是否可以上传
	public boolean canUploadToday() {
		// 不启动条件:
		// 前一次上传是今天, 且次数大于1

		Date date = new Date(System.currentTimeMillis());
		String today = ErrLog.LOG_FILE_FORMAT.format(date);
		String value = PreferenceUtils.getStringVal(UPLOAD_COUNT, null);
		ZNLog.d(TAG, "value " + value);
		// A record from an earlier day, or none at all, falls through to true without touching
		// count.
		if (value != null && value.startsWith(today)) {
			// A record of just "T" or "T-" has no count after the dash and is allowed.
			if (value.length() <= today.length() + 1) {
				return true;
			}

			String tempCount = value.substring(today.length() + 1);
			// A tail that is not numeric is allowed and leaves count unchanged.
			if (CommonUtil.isNumeric(tempCount)) {
				count = Integer.parseInt(tempCount);
				if (count > 1) {
					return false;
				}
			}
		}

		return true;
	}

	// 压缩zip日志
	public File[] getZipLogs(String ACTION) {
		String LOGDIR = ErrLog.LOGDIR;
		// ACTION_PERFORM reads the perform directory; every other action, null included, reads the
		// error log directory.
		String dir = ACTION_PERFORM.equals(ACTION) ? ErrLog.PERFORM_DIR
				: ErrLog.LOGDIR;

		Date date = new Date(System.currentTimeMillis());
		String today = ErrLog.LOG_FILE_FORMAT.format(date);
		try {
			File logDir = new File(dir);
			if (!logDir.exists() || !logDir.isDirectory()) {
				ZNLog.e(TAG, "error log dir not exist");
				return null;
			}
			File[] files = logDir.listFiles();
			if (files == null) {
				return null;
			} else {
				ZNLog.d(TAG, "logdir files: " + files.length);
				for (int i = 0; i < files.length; i++) {
					String name = files[i].getName();
					if (name.endsWith(".log")) {
						// Today's file "T.log" becomes "T.log-bk.log", which still ends in ".log"
						// and is gzipped as "T.log-bk.log.gzip".
						if (name.contentEquals(today + ".log")) {
							files[i] = renameTodaysfile(files[i]);
							name = files[i].getName();
						}
						// The bracket is appended before compression so it is inside the gzip, and
						// the plain file is deleted only after gzip returns.
						appendFile(files[i]);
						String temp = name + ".gzip";
						ZipFile.gzip(dir + File.separator + temp, files[i]);
						files[i].delete();
					} else if (name.endsWith(".gzip")) {
					}
				}
			}

			// Fresh listing: the new gzip files plus any earlier .gzip files or other entries left
			// in the directory.
			return logDir.listFiles();
		} catch (Exception e) {
			ZNLog.e(TAG, "压缩日志文件 exception");
			e.printStackTrace();
		}

		return null;
	}

	// 重命名文件
	public File renameTodaysfile(File file) {
		String path = file.getAbsolutePath();
		// The backup name is the full path with "-bk.log" added, and any old backup there is
		// deleted first.
		String destPath = path + "-bk.log";
		File bk = new File(destPath);
		if (bk.exists()) {
			bk.delete();
		}

		// The backup File is returned whether or not renameTo succeeds.
		file.renameTo(new File(destPath));

		return bk;
	}

	//添加结束
	public void appendFile(File file) {
		FileWriter writer = null;
		try {
			// Append mode keeps the existing content and adds "]" at the end.
			writer = new FileWriter(file, true);
			writer.append("]");
			writer.flush();
			// The finally block closes the writer again, and a second close of a FileWriter has no
			// effect.
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			ZNLog.e(TAG, "appendFile IOException");
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	//下次上传时间安排
	public void schedule(int min) {
		ZNLog.d(TAG, "schedule " + min);
		Context context = getApplicationContext();

		final AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(ACTION_PULL);
		// Every call builds the same intent with request code 0, so the PendingIntent matches the
		// earlier one and set replaces the pending alarm instead of adding one.
		PendingIntent statPi = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// ELAPSED_REALTIME counts from boot and does not wake the device; 1440 minutes gives
		// 86,400,000 ms, which still fits in an int.
		manager.set(AlarmManager.ELAPSED_REALTIME, SystemClock
				.elapsedRealtime()
				+ (min * 60 * 1000), statPi);
	}

}
