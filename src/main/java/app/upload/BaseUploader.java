/*
 * Uploads one local file to object storage in two stages. upload sends the file name, type and
 * company status to the subclass's endpoint, and ForwardingUploadListener passes the JSON reply to
 * uploadWithToken. That method builds an OSS client from the temporary credentials and starts an
 * asynchronous put. Progress, success and failure reach the UploadListener through helper
 * runnables posted to mainHandler, so those calls run on the main thread. cancel stops whichever
 * stage is in flight, and the static accessors let the helper classes reach this uploader's state.
 */
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.upload.bean.OSSAcsToken;

import app.http.callbacks.ApiClient;
import app.http.params.RequestParams;
import app.net.request.task.BaseTask;
import app.preferences.CompanyPrefs;
import app.ui.util.GsonUtils;

import java.io.File;

public abstract class BaseUploader {

	/**
	 * Token request from the first stage, kept so cancel can abort it.
	 */
	public BaseTask pendingRequest;

	/**
	 * Asynchronous put from the second stage; it stays null until uploadWithToken starts one.
	 */
	public OSSAsyncTask uploadTask;

	public UploadListener listener;

	public Context context;

	public File file;

	public String fileType;

	/**
	 * Bound to the main looper at construction, so every notifier runnable posted here runs on the
	 * UI thread.
	 */
	public Handler mainHandler;

	// ------------------------------------------------------------ Constructor methods

	public BaseUploader(Context context, File file, String fileType) {
		this.context = context;
		this.file = file;
		this.fileType = fileType;
		mainHandler = new Handler(Looper.getMainLooper());
	}

	// ------------------------------------------------------------ Public methods

	public void upload(UploadListener listener) {
		this.listener = listener;

		// A missing file fails at once with code 0, and no network request is made.
		if (!file.exists()) {
			if (this.listener != null) {
				this.listener.onFailure(0, context.getString(R.string.uploader_impl_001));
			}

			return;
		}

		RequestParams params = new RequestParams();
		params.put("orgId", CompanyPrefs.getCompanyStatus());
		params.put("fileName", file.getName());
		params.put("type", fileType);

		// A successful reply is routed into uploadWithToken, while a failed request goes straight
		// to the listener.
		pendingRequest = ApiClient.request(getUploadDir(), params, new ForwardingUploadListener(this));
	}

	// ------------------------------------------------------------ Utility methods

	public final void uploadWithToken(String responseJson) {
		try {
			// Any exception while parsing the reply or building the client or request is caught
			// below and reported as a failure with code 0.
			OSSAcsToken acsToken = GsonUtils.fromJsonOrEmpty(responseJson, OSSAcsToken.class);
			String AccessKeyId = acsToken.getAccessKeyId();
			String AccessKeySecret = acsToken.getAccessKeySecret();
			String SecurityToken = acsToken.getSecurityToken();
			OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
			ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(30 * 1000); // 连接超时
			conf.setSocketTimeout(30 * 1000); // socket超时
			conf.setMaxConcurrentRequest(5); // 最大并发请求数
			// With zero retries, the first failed attempt goes straight to the failure callback.
			conf.setMaxErrorRetry(0); // 失败后最大重试次数
			String endPoint = acsToken.getEndPoint();
			OSS oss = new OSSClient(context.getApplicationContext(), endPoint, credentialProvider, conf);

			// 构造上传请求
			String bucketName = acsToken.getBucket();
			String uid = acsToken.getKey();
			String uploadFilePath = file.getPath();
			PutObjectRequest put = new PutObjectRequest(bucketName, uid, uploadFilePath);

			// 文件扩展名
			String fileExt = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
			String contentType = "";
			if (!TextUtils.isEmpty(fileExt)) {
				contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt.toLowerCase());
			}

			if (!TextUtils.isEmpty(contentType)) {
				ObjectMetadata metadata = new ObjectMetadata();
				metadata.setContentType(contentType);
				put.setMetadata(metadata);
			}

			// The CDN address is preferred over the plain URL, and this value is what onSuccess
			// later receives.
			String url = acsToken.getCdnUrl();
			if (TextUtils.isEmpty(url)) {
				url = acsToken.getUrl();
			}

			// Set callback functions
			put.setProgressCallback(new ProgressCallbackAdapter(this));
			// The returned task is kept for cancel and for the cancel check in
			// OssCompletionCallback.
			uploadTask = oss.asyncPutObject(put, new OssCompletionCallback(this, url));
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onFailure(0, context.getString(R.string.uploader_impl_002));
			}
		}
	}

	/**
	 * Cancels whichever of the two stages has been started, skipping fields that are still null.
	 */
	public void cancel() {
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}

		if (uploadTask != null) {
			uploadTask.cancel();
		}
	}

	// ------------------------------------------------------------ Accessor methods

	public abstract String getUploadDir();

	/**
	 * Static bridges that let the callback and notifier classes reach this uploader's private
	 * state.
	 */
	public static void forwardToken(BaseUploader uploader, String responseJson) {
		uploader.uploadWithToken(responseJson);
	}

	public static Handler getMainHandler(BaseUploader uploader) {
		return uploader.mainHandler;
	}

	public static OSSAsyncTask getUploadTask(BaseUploader uploader) {
		return uploader.uploadTask;
	}

	public static UploadListener getListener(BaseUploader uploader) {
		return uploader.listener;
	}

	/**
	 * Same as upload.
	 */
	public void start(UploadListener listener) {
		upload(listener);
	}

}
