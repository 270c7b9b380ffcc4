/*
 * Uploads a file asynchronously to the server host plus a path, adding the default request
 * parameters and optional extra fields. It wraps the caller's FileUploadListener in an
 * UploadListener that forwards failures and progress and turns the JSON reply into message, code
 * and URL. It then passes the built parameters to ZnUploader.upload.
 */
package com.pingan.common.core.download.upload;

import com.pingan.common.core.env.EnvConfig;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.log.ZNLog;

import com.pingan.base.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 文件的上传
 *
 */
@SuppressWarnings("JavaDoc")
public class ZnFileUploader {

	public static final String TAG = "ZnFileUploader";

	public static final String MSG = "message";
	public static final String BODY = "body";
	public static final String CODE = "code";
	public static final String URL = "url";
	public static final String FILE = "file";

	/*文件上传链接后缀*/
	public static final String DEFAULT_FILE_UPLOAD_URL = "/learn/app/clientapi/live/shortVideo/upload.do";

	public static class Holder {
		public static ZnFileUploader instance = new ZnFileUploader();
	}

	public static ZnFileUploader getInstance() {
		return Holder.instance;
	}

	private ZnFileUploader() {
	}

	/**
	 * 默认上传方法
	 *
	 * @param file     待上传文件
	 * @param listener 回调接口
	 */
	public void upload(final File file, FileUploadListener listener) {
		upload(file, null, null, listener);
	}

	/**
	 * 上传方法
	 *
	 * @param file     待上传文件
	 * @param path     上传路径 不传递的话会使用默认路径 {@link #DEFAULT_FILE_UPLOAD_URL}
	 * @param listener 回调接口
	 */
	public void upload(final File file, String path, final Map<String, String> bodyMap, final FileUploadListener listener) {
		// A missing file fails at once with a null call; the listener must be non-null, since it
		// is called directly.
		if (file == null || !file.exists()) {
			listener.onFailure(null, new FileNotFoundException());
			return;
		}
		String hostUrl = EnvConfig.getConfig("SERVER_HOST");
		if (StringUtils.isEmpty(path)) {
			path = DEFAULT_FILE_UPLOAD_URL;
		}
		// Fields go in this order: default parameters, then bodyMap, then the file under "file". A
		// later entry replaces an earlier one with the same key.
		String remoteUrl = hostUrl.concat(path);

		//上传接口回调的参数当结果冲成功冲转成jsonObjcet
		UploadParam param = UploadParam.remote(remoteUrl).addBody(HttpDataSource
				.getInstance().getDefaultParam()).addBody(bodyMap).addBody(FILE, file)
				.callback(new UploadListener() {
					public void onFailure(Call call, IOException e) {
						listener.onFailure(call, e);
					}

					@Override
					public void onSuccess(Call call, Response response, JSONObject jsonObj) {
						// A null reply yields onSuccess("", -1, ""). For
						// {"code":0,"message":"ok","body":{"url":"u"}} the caller gets ("ok", 0,
						// "u"); a missing code reads as 0 through optInt.
						String msg = "";
						String url = "";
						int result = -1;
						if (jsonObj != null) {
							result = jsonObj.optInt(CODE);
							msg = jsonObj.optString(MSG);
							ZNLog.d(TAG, "uploadLog code " + result);
							JSONObject jobject = jsonObj.optJSONObject(BODY);
							if (jobject != null) {
								url = jobject.optString(URL);
							}
						}
						listener.onSuccess(msg,result,url);
					}

					@Override
					public void onUpLoading(long totalSize, long completeSize) {
						// Logs through the base class, then forwards to the caller.
						super.onUpLoading(totalSize, completeSize);
						listener.onUpLoading(totalSize, completeSize);
					}
				}).build();
		ZnUploader.getInstance().upload(param);
	}
}
