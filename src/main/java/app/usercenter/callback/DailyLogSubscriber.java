/*
 * Builds the daily behaviour log as a JSON file in the app cache and emits it. It reads stored
 * behaviours from the local database and records the first and last timestamps on MoreActivity. It
 * then wraps the list with device and app details, serialises it and writes dailyLog.json, which
 * DailyLogConsumer receives.
 */
package app.usercenter.callback;

import android.os.Build;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;
import com.sylefen.saas_reconfiguration.statistics.Behavior;
import com.sylefen.saas_reconfiguration.statistics.LogData;

import app.ui.util.GsonUtils;
import app.ui.util.LocalDbHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DailyLogSubscriber implements ObservableOnSubscribe<File> {
	public final MoreActivity activity;

	public DailyLogSubscriber(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void subscribe(@NonNull ObservableEmitter<File> source)
			throws Exception {
		FileOutputStream fos = null;
		try {
			// Both bounds are reset to 0 first, so an empty query leaves them at 0 and not at
			// values from an earlier run.
			MoreActivity.setFileStart(activity, 0L);
			MoreActivity.setFileEnd(activity, 0L);
			List<Behavior> behaviors = LocalDbHelper.queryBehaviors();
			if (!behaviors.isEmpty()) {
				// The range comes from the first and last list entries, in the order the query
				// returns them.
				MoreActivity.setFileStart(activity, behaviors.get(0).getTime());
				MoreActivity.setFileEnd(activity,
						behaviors.get(behaviors.size() - 1).getTime());
			}
			for (Behavior behavior : behaviors) {
				behavior.formatTimeToString();
			}

			LogData logData = new LogData(behaviors);
			logData.setSystem("ANDROID");
			logData.setSystemVersion(Build.VERSION.SDK_INT + "_"
					+ Build.VERSION.SDK + "_" + Build.VERSION.RELEASE);
			logData.setModel(Build.BRAND + "_" + Build.MODEL + "_"
					+ Build.PRODUCT);
			// The version code and name are fixed strings and are not read from the package.
			logData.setAppVersion("291");
			logData.setAppVersionName("3.9.3");
			logData.setAppPackageName(activity.getPackageName());
			String json = GsonUtils.toJson2(logData);

			File logFile = new File(activity.getCacheDir(), "dailyLog.json");
			if (logFile.exists()) {
				logFile.delete();
			}
			fos = new FileOutputStream(logFile);
			fos.write(json.getBytes());
			fos.flush();
			fos.close();

			source.onNext(logFile); // 生成json文件
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure emits a File named "ERROR" in place of an error signal, so the stream
			// still reaches DailyLogConsumer, which checks for that name.
			source.onNext(new File("ERROR"));
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}
}
