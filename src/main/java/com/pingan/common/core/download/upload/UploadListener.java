/*
 * Base callback for uploads: subclasses must handle a failure and a success with the parsed JSON
 * reply, and may override progress, which by default only logs.
 */
package com.pingan.common.core.download.upload;

import com.pingan.common.core.log.ZNLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 上传监听器
 */
public abstract class UploadListener {

	public static final String TAG = "UploadListener";


	public abstract void onFailure(Call call, IOException e);

	public abstract void onSuccess(Call call, Response response,JSONObject jsonObj);

	/**
	 * @param total 文件总大小
	 * @param current 文件写入进度     current / total * 100 当前进度百分比
	 */
	public void onUpLoading(long total, long current) {
		// Logs total, current and the thread name, which shows the thread that reports progress.
		ZNLog.d(TAG,"onUpLoading------>total:" + total + "_cur:"+current + "   Thread：   " + Thread.currentThread().getName());
	}
}
