/*
 * Sends uploads as multipart POST requests through one shared OkHttp client, built from the
 * HttpCore client with a 50-second write timeout. Both upload and uploadSync validate the
 * parameters and build the request, then route the HTTP result through parseResponse, which calls
 * onSuccess or onFailure on the listener. Requests are tagged with their URL so that cancel can
 * find them.
 */
package com.pingan.common.core.download.upload;

import android.text.TextUtils;

import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.log.ZNLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 文件上传
 *
 */
public class ZnUploader {

	public static final String TAG = "ZnUploader";

	public static class Holder {
		public static ZnUploader instance = new ZnUploader();
	}

	public static ZnUploader getInstance() {
		return Holder.instance;
	}

	public OkHttpClient mOkHttpClient;

	private ZnUploader() {
		if (mOkHttpClient == null) {
			mOkHttpClient = HttpCore.getInstance().getOkHttpClient().newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
		}
	}

	private Request getRequest(UploadParam param) {
		ZNLog.d(TAG, "url:" + param.getRemoteUrl());
		String url = param.getRemoteUrl();
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.MIXED);
		if (param.getBody() != null) {
			// Each non-File value is sent as a text part through toString; each File becomes a
			// file part named after the file, with no media type.
			for (String key : param.getBody().keySet()) {
				Object object = param.getBody().get(key);
				if (!(object instanceof File)) {
					builder.addFormDataPart(key, object.toString());
				} else {
					File file = (File) object;
					builder.addFormDataPart(key, file.getName(),
							RequestBody.create(null, file));
				}
			}
		}

		MultipartBody body = builder.build();
		// The tag is the remote URL, which cancel matches against. The multipart body is wrapped
		// so that the listener receives progress.
		Request request = new Request.Builder().url(url).
				tag(param.getRemoteUrl()).
				post(new ProgressRequestBody(body, param.getListener()))
				.build();

		return request;

	}

	/**
	 * Returns true when the upload must be skipped: no client, no param or an empty URL. Skipping
	 * is silent and calls no listener method.
	 */
	private boolean check(UploadParam param) {
		if (mOkHttpClient == null) {
			return true;
		}
		if (param == null || TextUtils.isEmpty(param.getRemoteUrl())) {
			return true;
		}
		return false;
	}


	/**
	 * 异步上传
	 *
	 * @param param 参数
	 */
	public void upload(final UploadParam param) {
		if (check(param)) {
			return;
		}
		final Request request = getRequest(param);
		asyncUpload(param, request);
		return;
	}

	/**
	 * 同步上传
	 *
	 * @param param 参数
	 */
	public void uploadSync(final UploadParam param) {
		if (check(param)) {
			return;
		}
		final Request request = getRequest(param);
		okhttp3.Call call = mOkHttpClient.newCall(request);

		try {
			// Blocks until the response arrives. An IOException from the call or from reading the
			// body becomes one onFailure that carries the original message.
			Response response = call.execute();
			parseResponse(call, response, param);
		} catch (IOException e) {
			ZNLog.d(TAG, "upload failed to server:" + e.getMessage());
			if (param.getListener() != null) {
				param.getListener().onFailure(call, new IOException("upload failed to server:" + e.getMessage()));
			}
		}
	}

	/**
	 * Cancels each running or queued call whose tag equals the given string. Since tags are remote
	 * URLs, this stops all uploads to that URL.
	 */
	public void cancel(String tag) {
		if (mOkHttpClient != null && !TextUtils.isEmpty(tag)) {
			for (okhttp3.Call call : mOkHttpClient.dispatcher().runningCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
				}
			}
			for (okhttp3.Call call : mOkHttpClient.dispatcher().queuedCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
				}
			}
		}
	}

	private void asyncUpload(final UploadParam param, Request request) {
		final Call call = mOkHttpClient.newCall(request);
		// OkHttp runs these callbacks on its dispatcher thread, not on the caller's thread.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				ZNLog.e(TAG, e.toString());
				if (param.getListener() != null) {
					// The original exception is only logged; the listener gets a generic message.
					param.getListener().onFailure(call, new IOException("upload failed to server:"));
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				parseResponse(call, response, param);
			}
		});
	}

	private void parseResponse(Call call, Response response, UploadParam param) throws IOException {

		// Without a listener the response body is never read.
		if (param.getListener() == null) {
			return;
		}
		// isSuccessful covers HTTP 2xx codes only; any other status reports a generic failure.
		if (response.isSuccessful()) {
			ZNLog.e(TAG, String.format("upload to\"%s\"%s", call.request().url(), " isSuccessful"));
			if (response.body() != null) {
				String str = response.body().string();
				// An exception thrown by the listener's onSuccess is also caught here and reported
				// through onFailure as a JSON parse error.
				try {
					JSONObject jsonObj = new JSONObject(str);
					param.getListener().onSuccess(call, response, jsonObj);
				} catch (Exception e) {
					ZNLog.d(TAG, "error parse to json ");
					param.getListener().onFailure(call, new IOException("error parse to json "));
				}
			} else {
				ZNLog.d(TAG, "response body == null");
				param.getListener().onFailure(call, new IOException("response body == null"));
			}

		} else {
			ZNLog.d(TAG, "upload failed to server");
			param.getListener().onFailure(call, new IOException("upload failed to server:"));
		}
	}
}
