/*
 * Uploads an image from a path to the default image endpoint under the field "image", blocking the
 * calling thread through ZnUploader.uploadSync. A null listener is allowed, and each callback
 * checks for it. The wrapper reads the URL from body.imageUrl and does not override progress, so
 * progress is only logged by the base class.
 */
package com.pingan.common.core.download.upload;

import com.pingan.common.core.env.EnvConfig;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.log.ZNLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 图片上传
 *
 */
public class ZnPicUploader {
	public static final String TAG = "ZnPicUploader";

	public static final String MSG = "message";
	public static final String BODY = "body";
	public static final String CODE = "code";
	public static final String IMGEURL = "imageUrl";

	/*图片上传链接后缀*/
	public static final String DEFAULT_IMAGE_UPLOAD_URL = "/learn/app/clientapi/live/image/uploadImage.do";

	public static class Holder {
		public static ZnPicUploader instance = new ZnPicUploader();
	}

	public static ZnPicUploader getInstance() {
		return Holder.instance;
	}

	private ZnPicUploader() {
	}

	/**
	 * 默认上传方法
	 *
	 * @param listener 回调接口
	 */
	public void uploadImage(String filePath, FileUploadListener listener) {
		String hostUrl = EnvConfig.getConfig("SERVER_HOST");
		String path = DEFAULT_IMAGE_UPLOAD_URL;
		String remoteUrl = hostUrl.concat(path);
		// A missing file reports FileNotFoundException with a null call, or does nothing when
		// there is no listener.
		final File file = new File(filePath);
		if (!file.exists()) {
			if (listener != null) {
				listener.onFailure(null, new FileNotFoundException());
			}
			return;
		}
		//上传接口回调的参数当结果冲成功冲转成jsonObjcet
		final FileUploadListener finalListener = listener;
		UploadParam param = UploadParam.remote(remoteUrl)
				.addBody(HttpDataSource.getInstance().getDefaultParam())
				.addBody("image", file)
				.callback(new UploadListener() {
					public void onFailure(Call call, IOException e) {
						if (finalListener != null) {
							finalListener.onFailure(call, e);
						}
					}

					@Override
					public void onSuccess(Call call, Response response, JSONObject jsonObj) {
						// Parsing is skipped entirely when no caller listener exists.
						if (finalListener == null) {
							return;
						}
						String msg = "";
						String url = "";
						// Result stays -1 and message and URL stay empty when the reply is null; a
						// missing code field yields 0.
						int result = -1;
						if (jsonObj != null) {
							result = jsonObj.optInt(CODE);
							msg = jsonObj.optString(MSG);
							ZNLog.d(TAG, "uploadLog code " + result);
							JSONObject jobject = jsonObj.optJSONObject(BODY);
							if (jobject != null) {
								url = jobject.optString(IMGEURL);
							}
						}
						finalListener.onSuccess(msg, result, url);
					}
				}).build();
		// Runs on the current thread, so the callbacks fire before this method returns.
		ZnUploader.getInstance().uploadSync(param);
	}

}
