/*
 * Sends the app's HTTP requests and turns the answers into files, JSON objects or strings. The
 * static methods check connectivity first. They pick the https or plain client by the URL prefix.
 * Most uploads write a whole multipart/form-data body, framed by the shared BOUNDARY, to a local
 * file and then stream that file as the request entity. A 200 response is read fully into memory,
 * and several methods gunzip it before parsing JSON. An instance set up with a timeout and retry
 * count runs send(). send() builds the same framing over HttpURLConnection on a worker thread and
 * posts the result to the main looper.
 */
package com.pingan.jar.utils.http;

import android.text.TextUtils;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.IOUtils;
import com.pingan.common.core.http.core.CertficateHelp;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.common.CustomMultipartEntity;
import com.pingan.jar.utils.file.FileUtils;
import com.pingan.jar.utils.log.ErrLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static helpers share only BOUNDARY and the HttpInit/HttpsInit singletons. The instance
 * fields timeout and retryCount are read only by send() and execute().
 */
public class HttpUtils {
	public static final String TAG = "HttpUtils";
	
	/**
	 * Generated once per class load from a random UUID, so it stays fixed for the life of the
	 * process. Every multipart body here puts it both in the Content-Type header and in the part
	 * delimiters, and the two must match or the server cannot split the parts.
	 */
	public static final String BOUNDARY = "----ZhiNiao"
			+ UUID.randomUUID().toString();
	
	/**
	 * 批量下载大图，交给下载池处理
	 */
	public synchronized static void downLoadImage(Set<String> urls) {
		for (String url : urls) {
			if (url.isEmpty() || (!url.startsWith("http://") && !url.startsWith("https://"))) {
				continue;
			}
			downLoadImage(url);
		}
	}
	
	/**
	 * 单个下载大图
	 */
	public static void downLoadImage(String url) {
		// Unlike the batch overload, this does no scheme check. The URL goes straight to the
		// DownLoadImagePool singleton.
		DownLoadImagePool.getInstance().start(url);
	}

	/**
	 * 下载文件 与 downLoadImage的区别在于 downloadFile是同步下载，失败时异常抛给调用者
	 * @throws NoNetworkException
	 * @throws IOException
	 */
	public static void downloadFile(String url,String path) throws NoNetworkException,
			IOException {
		
		// The connectivity check comes before any request. It throws NoNetworkException so callers
		// can tell "offline" apart from an HTTP failure, which is reported as IOException.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}

		// Bytes go to path + ".tmp" and are renamed to path only after the whole body is written.
		// For example "/a/b.jpg" is staged as "/a/b.jpg.tmp". If the read fails, the rename is
		// never reached, so no partial data is written under path.
		String tempPath = path + ".tmp";
		
		ZNLog.d(TAG, "start to download file,url" + url + ",tmpPath:" + tempPath);
		
		HttpGet get = new HttpGet(url);
		get.setHeader("Cache-Control", "no-cache");
		
		HttpResponse resp;
		// startsWith is case-sensitive, so only a lowercase "https" prefix selects the HTTPS
		// client. Every other URL goes to the plain client.
		if (url.startsWith("https")) {
			resp = HttpsInit.getInstance().getHttpsClient().execute(get);
		} else {
			resp = HttpInit.getInstance().getHttpClient().execute(get);
		}
		// Only exactly 200 counts as success. Any other status, 204 or 206 included, is logged and
		// thrown as IOException with the URL and code.
		if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			byte[] buf = new byte[1024];
			File f = FileUtils.createNewFile(tempPath);
			FileOutputStream fos = new FileOutputStream(f);
			BufferedInputStream inputStream = new BufferedInputStream(resp
					.getEntity().getContent(), 8 * 4);
			int readCount = 0;
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((readCount = inputStream.read(buf, 0, buf.length)) != -1) {
				fos.write(buf, 0, readCount);
			}
			fos.flush();
			fos.close();
			// Runs after fos is flushed and closed, so the renamed file holds every byte received.
			FileUtils.renameFile(tempPath, path);

			ZNLog.d("HttpUtils", "image download sucess");
		} else {
			ZNLog.e(TAG, resp.getStatusLine().getStatusCode() + ":" + url);
			throw new IOException("HTTP请求：" + url.toString() + " 返回码："
					+ resp.getStatusLine().getStatusCode());
		}
	}
	
	/**
	 * Same steps as downloadFile, but every failure becomes false instead of a throw: offline,
	 * non-200 status, or any exception while requesting or writing. It returns true only after the
	 * rename call has run.
	 */
	public static boolean downloadFileReturnBool(String url, String path) {
		try {
			if (!isConnected()) {
				return false;
			}

			String tempPath = path + ".tmp";

			ZNLog.d(TAG, "start to download file,url" + url + ",tmpPath:"
					+ tempPath);

			HttpGet get = new HttpGet(url);
			get.setHeader("Cache-Control", "no-cache");
			HttpResponse resp;
			if (url.startsWith("https")) {
				resp = HttpsInit.getInstance().getHttpsClient().execute(get);
			} else {
				resp = HttpInit.getInstance().getHttpClient().execute(get);
			}
			// A non-200 status returns false without logging the code, unlike downloadFile.
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] buf = new byte[1024];
				File f = FileUtils.createNewFile(tempPath);

				FileOutputStream fos = new FileOutputStream(f);

				BufferedInputStream inputStream = new BufferedInputStream(resp
						.getEntity().getContent(), 8 * 4);

				int readCount = 0;
				while ((readCount = inputStream.read(buf, 0, buf.length)) != -1) {
					fos.write(buf, 0, readCount);
				}

				fos.flush();
				fos.close();

				FileUtils.renameFile(tempPath, path);
				ZNLog.d("HttpUtils", "image download sucess");

				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// Anything thrown in the try, IOException or runtime, is logged here and mapped to
			// false.
			ZNLog.printStacktrace(e);
			return false;
		}
	}

	/**
	 * Checked exception the request methods throw when isConnected() reports no network.
	 * uploadFile2 also throws it for a null or empty URL.
	 */
	public static class NoNetworkException extends Exception {
		public static final long serialVersionUID = 1L;

		public NoNetworkException() {
		}

		public NoNetworkException(String detailMessage) {
			super(detailMessage);
		}
	}

	/**
	 * 获取URL参数
	 */
	public static String getUrlParameter(URI url, String paramName) {
		// URLEncodedUtils decodes the URI's query as UTF-8. The loop does not stop at the first
		// hit, so the last match wins. For example "?a=1&b=2&a=3" with paramName "a" gives "3". A
		// missing name returns "".
		List<NameValuePair> params = URLEncodedUtils.parse(url, "UTF-8");
		String value = "";
		for (NameValuePair nvp: params) {
			if (nvp.getName().equals(paramName)) {
				value = nvp.getValue();
			}
		}
		return value;
	}

	/**
	 * Every request method that checks connectivity goes through this one call to NetworkUtils.
	 */
	public static boolean isConnected() {
		return NetworkUtils.isNetworkConnected();
	}

	/**
	 * Builds a GET URL from url plus encoded pairs and asks for a gzip answer. It returns the
	 * decompressed body parsed as a JSON object. A non-200 status throws IOException.
	 */
	public static JSONObject requestGet(String url, List<NameValuePair> params)
			throws NoNetworkException, IOException, JSONException {
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}

		if (url == null || params == null) {
			System.out.println("ddd=====================================");
			System.out.println((url == null)
					+ "===================" + (params == null));
			System.out.println("ddd=====================================");
		}

		// mMaxIndex is the index of the last pair. The loop appends every pair before it with a
		// trailing "&", and the last one is appended without it. For example [a=1, b="x y"] gives
		// "url?a=1&b=x+y". For an empty list mMaxIndex is -1, both steps are skipped, and the URL
		// ends with a bare "?".
		int mMaxIndex = params.size() - 1;

		StringBuffer paramsStrBuffer = new StringBuffer(url + "?");

		for (int i = 0; i < mMaxIndex; i++) {
			// Names and values are URL-encoded as UTF-8, as requestPost's form body encodes them.
			paramsStrBuffer.append(URLEncoder.encode(params.get(i).getName(), "UTF-8") + "="
					+ URLEncoder.encode(params.get(i).getValue(), "UTF-8") + "&");
		}

		if (mMaxIndex >= 0) {
			paramsStrBuffer.append(URLEncoder.encode(params.get(mMaxIndex).getName(), "UTF-8") + "="
					+ URLEncoder.encode(params.get(mMaxIndex).getValue(), "UTF-8"));
		}

		HttpGet get = new HttpGet(paramsStrBuffer.toString());
		System.out.println("====>" + paramsStrBuffer.toString());
		// The body is read through GZIPInputStream whatever the response headers say. The server
		// must answer in gzip, or the GZIPInputStream constructor throws ZipException, an
		// IOException, when the header bytes are not gzip.
		get.addHeader("Accept-Encoding", "gzip");
		get.setHeader("Cache-Control", "no-cache");

		HttpResponse httpResponse;
		if (url.startsWith("https")) {
			httpResponse = HttpsInit.getInstance().getHttpsClient().execute(get);
		} else {
			httpResponse = HttpInit.getInstance().getHttpClient().execute(get);
		}
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			byte[] buf = new byte[1024];

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPInputStream inputStream = new GZIPInputStream(
					new BufferedInputStream(httpResponse.getEntity()
							.getContent(), 8 * 4));

			int ret;
			while ((ret = inputStream.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, ret);
			}
			// Decoded as UTF-8 and parsed with JSONObject. A body that is not a JSON object throws
			// JSONException to the caller.
			String outStr = new String(out.toByteArray(), "UTF-8");
			out.flush();
			out.close();
			ZNLog.d("HttpUtils", "json str:" + outStr);
			JSONObject json = new JSONObject(outStr);
			inputStream.close();

			return json;
		} else {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":"
					+ url);
			// The message carries the full query URL, not just the base url, so the sent
			// parameters appear in the error.
			throw new IOException("HTTP请求：" + paramsStrBuffer.toString()
					+ " 返回码："
					+ httpResponse.getStatusLine().getStatusCode());
		}
	}

	/**
	 * Posts params as an application/x-www-form-urlencoded UTF-8 body and expects a gzip JSON
	 * answer. Unlike requestGet, a non-200 status returns null after logging instead of throwing,
	 * so callers must check for null.
	 */
	public static JSONObject requestPost(String url,
			List<NameValuePair> params) throws JSONException,
			NoNetworkException, IOException {
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		HttpPost post = new HttpPost(url);

		post.addHeader("Accept-Encoding", "gzip");
		post.setHeader("Cache-Control", "no-cache");

		// Stays null unless the 200 branch below parses a body.
		JSONObject json = null;

		post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		HttpResponse httpResponse;
		if (url.startsWith("https")) {
			httpResponse = HttpsInit.getInstance().getHttpsClient().execute(post);
		} else {
			httpResponse = HttpInit.getInstance().getHttpClient().execute(post);
		}
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

			byte[] buf = new byte[1024];

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// As in requestGet, the body must be gzip-compressed, or the GZIPInputStream
			// constructor throws.
			GZIPInputStream inputStream = new GZIPInputStream(
					new BufferedInputStream(httpResponse.getEntity()
							.getContent(), 8 * 4));

			int ret;
			while ((ret = inputStream.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, ret);
			}

			String outStr = new String(out.toByteArray(), "UTF-8");
			out.flush();
			out.close();

			ZNLog.d("HttpUtils", "json str:" + outStr);
			json = new JSONObject(outStr);

			inputStream.close();
		}else{
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":"
					+ url);
		}
		return json;
	}

	/**
	 * Opens a plain HttpURLConnection GET with a 15-second connect timeout and no read timeout.
	 * There is no connectivity check. The caller owns the returned stream and must close it.
	 * HttpURLConnection reports a status of 400 or above as an IOException from getInputStream.
	 */
	public static InputStream requestStream(String url) throws Exception {

		URL m_url = new URL(url);

		HttpURLConnection conn = (HttpURLConnection) m_url.openConnection();

		conn.setConnectTimeout(15000);
		conn.setRequestMethod("GET");

		return conn.getInputStream();
	}

	/**
	 * Uploads params plus one file under the field name "recordFile". The staged body is sent, and
	 * the raw response text is returned without gunzipping or JSON parsing. The filename argument
	 * names only the local staging file, not the uploaded part.
	 */
	public static String uploadAudioFile(String url, List<NameValuePair> params,
			String filename, File file) throws NoNetworkException, IOException,
			JSONException {
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}

		HttpPost post = new HttpPost(url);

		post.setHeader("Cache-Control", "no-cache");
		post.setHeader("Content-Type", "multipart/form-data; boundary="
				+ BOUNDARY);

		// Each parameter part is a delimiter line, a Content-Disposition line with the name, a
		// blank line, then the value and CRLF. Names and values go in as-is, with no escaping or
		// encoding.
		StringBuilder sb = new StringBuilder();
		for (NameValuePair nvp : params) {
			sb.append("--").append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"")
					.append(nvp.getName()).append("\"\r\n");
			sb.append("\r\n");
			sb.append(nvp.getValue()).append("\r\n");
		}

		sb.append("--").append(BOUNDARY).append("\r\n");
		sb.append(
				"Content-Disposition: form-data; name=\"recordFile\"; filename=\"")
				.append(file.getName()).append("\"\r\n");
		sb.append("Content-Type: application/octet-stream\r\n");
		sb.append("\r\n");

		// The staging path is the app files-directory path string with filename appended. The same
		// string is rebuilt below to reopen the file for sending, so both expressions must stay
		// identical.
		FileOutputStream os = new FileOutputStream(new File(
				CommonUtil.getContext().getFilesDir().getAbsolutePath()
						+ filename));

		// Writes in this order: part headers as UTF-8, then the raw file bytes, then
		// "\r\n--BOUNDARY--\r\n". The leading CRLF of that closing line ends the file content.
		os.write(sb.toString().getBytes("UTF-8"));

		FileInputStream fis = new FileInputStream(file);
		byte[] fbuf = new byte[1024];
		int cl = 0;
		while ((cl = fis.read(fbuf, 0, fbuf.length)) != -1) {
			os.write(fbuf, 0, cl);
		}
		os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		os.flush();
		os.close();
		fis.close();

		File cc = new File(
				CommonUtil.getContext().getFilesDir().getAbsolutePath()
						+ filename);

		// Length comes from the staged file after it was flushed and closed, so it counts every
		// byte written and the request gets an exact Content-Length.
		InputStreamEntity entity = new InputStreamEntity(
				new BufferedInputStream(new FileInputStream(cc)), cc.length());

		post.setEntity(entity);

		HttpResponse httpResponse;
		if (url.startsWith("https")) {
			httpResponse = HttpsInit.getInstance().getHttpsClient().execute(post);
		} else {
			httpResponse = HttpInit.getInstance().getHttpClient().execute(post);
		}
		// Here the answer is read as plain bytes and returned as a UTF-8 string, not gunzipped.
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			byte[] buf = new byte[1024];

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			BufferedInputStream in = new BufferedInputStream(httpResponse
					.getEntity().getContent());

			int ret;
			while ((ret = in.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, ret);
			}

			String outStr = new String(out.toByteArray(), "UTF-8");
			out.flush();
			out.close();

			ZNLog.d("HttpUtils", "json str:" + outStr);

			return outStr;
		} else {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":"
					+ url);
			throw new IOException("HTTP请求：" + url + " 返回码："
					+ httpResponse.getStatusLine().getStatusCode());
		}
	}

	/**
	 * 上传文件，响应为gzip压缩的JSON
	 * @throws NoNetworkException
	 * @throws IOException
	 * @throws JSONException
	 */
	public static JSONObject uploadFile(String url, List<NameValuePair> params,
			String filename, File file) throws NoNetworkException, IOException,
			JSONException {
		// Same staging flow as uploadAudioFile. Here the part name is the filename argument and
		// the response must be gzip JSON.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}

		HttpPost post = new HttpPost(url);

		post.setHeader("Cache-Control", "no-cache");
		post.setHeader("Content-Type", "multipart/form-data; boundary="
				+ BOUNDARY);

		StringBuilder sb = new StringBuilder();
		for (NameValuePair nvp : params) {
			sb.append("--").append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"")
					.append(nvp.getName()).append("\"\r\n");
			sb.append("\r\n");
			sb.append(nvp.getValue()).append("\r\n");
		}

		sb.append("--").append(BOUNDARY).append("\r\n");

		// The filename argument does two jobs. It is the form field name, and it is also the local
		// staging file name used below. The uploaded filename is file.getName().
		sb.append("Content-Disposition: form-data; name=\"")
				.append(filename).append("\"; filename=\"")
				.append(file.getName()).append("\"\r\n");
		sb.append("Content-Type: application/octet-stream\r\n");
		sb.append("\r\n");

		FileOutputStream os = new FileOutputStream(new File(
				CommonUtil.getContext().getFilesDir().getAbsolutePath()
						+ filename));

		os.write(sb.toString().getBytes("UTF-8"));

		FileInputStream fis = new FileInputStream(file);
		byte[] fbuf = new byte[1024];

		int cl = 0;
		while ((cl = fis.read(fbuf, 0, fbuf.length)) != -1) {
			os.write(fbuf, 0, cl);
		}
		os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		os.flush();
		os.close();
		fis.close();

		File cc = new File(
				CommonUtil.getContext().getFilesDir().getAbsolutePath()
						+ filename);

		InputStreamEntity entity = new InputStreamEntity(
				new BufferedInputStream(new FileInputStream(cc)), cc.length());

		post.setEntity(entity);

		HttpResponse httpResponse;
		if (url.startsWith("https")) {
			httpResponse = HttpsInit.getInstance().getHttpsClient().execute(post);
		} else {
			httpResponse = HttpInit.getInstance().getHttpClient().execute(post);
		}
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			byte[] buf = new byte[1024];

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			GZIPInputStream inputStream = new GZIPInputStream(
					new BufferedInputStream(httpResponse.getEntity()
							.getContent(), 8 * 4));

			int ret;
			while ((ret = inputStream.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, ret);
			}

			String outStr = new String(out.toByteArray(), "UTF-8");
			out.flush();
			out.close();

			ZNLog.d("HttpUtils", "json str:" + outStr);
			JSONObject json = new JSONObject(outStr);

			inputStream.close();

			return json;
		} else {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":"
					+ url);
			throw new IOException("HTTP请求：" + url + " 返回码："
					+ httpResponse.getStatusLine().getStatusCode());
		}
	}


	public static JSONObject uploadFile2(String url, List<NameValuePair> params,
			String filename, File file) throws Exception {

		// Unlike the other staged uploads, params may be null. The staging file is deleted after
		// sending. A missing staging directory makes the method return null without any request.
		try {
			if (!isConnected()) {
				throw new NoNetworkException("未检测到可用网络");
			}
			// A null or empty URL is reported with the same NoNetworkException as having no
			// network, so the message does not tell the two cases apart.
			if (url == null || url.equals("")) {
				throw new NoNetworkException("未检测到可用网络");
			}

			HttpPost post = new HttpPost(url);

			post.setHeader("Cache-Control", "no-cache");
			post.setHeader("Content-Type", "multipart/form-data; boundary="
					+ BOUNDARY);

			StringBuilder sb = new StringBuilder();
			if (params != null) {
				for (NameValuePair nvp : params) {
					sb.append("--").append(BOUNDARY).append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"").append(
							nvp.getName()).append("\"\r\n");
					sb.append("\r\n");
					sb.append(nvp.getValue()).append("\r\n");
				}
			}

			sb.append("--").append(BOUNDARY).append("\r\n");

			sb.append("Content-Disposition: form-data; name=\"").append(
					filename).append("\"; filename=\"").append(file.getName())
					.append("\"\r\n");
			sb.append("Content-Type: application/octet-stream\r\n");
			sb.append("\r\n");

			// The staging directory is ErrLog.LOGDIR, falling back to the app files directory when
			// that is null or empty.
			String tempParentPath = ErrLog.LOGDIR;
			if (tempParentPath == null || "".equals(tempParentPath)) {
				tempParentPath = CommonUtil.getContext().getFilesDir().getAbsolutePath();
			}

			File cc = null ;
			File tempDir = new File(tempParentPath);
			// If the directory is missing or is not a directory, this logs and skips the whole
			// upload. Control then falls through to the final return null.
			if (!tempDir.exists() || !tempDir.isDirectory()) {
				ZNLog.e(TAG, "tempPath error: " + tempParentPath);
			}else {
				// The staging name is the directory string plus file.getName() plus "temp". For
				// example "report.zip" becomes "<dir>report.ziptemp".
				String tempPath = tempParentPath + file.getName()+"temp" ;

				FileOutputStream os = new FileOutputStream(new File(tempPath));

				os.write(sb.toString().getBytes("UTF-8"));

				FileInputStream fis = new FileInputStream(file);
				byte[] fbuf = new byte[1024];

				int cl = 0;
				while ((cl = fis.read(fbuf, 0, fbuf.length)) != -1) {
					os.write(fbuf, 0, cl);
				}
				os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
				os.flush();
				os.close();
				fis.close();

				// Any exception thrown from here on still reaches the finally block, which deletes
				// the staged file whether the upload succeeds or fails.
				try {
					cc = new File(tempPath);

					InputStreamEntity entity = new InputStreamEntity(
							new BufferedInputStream(new FileInputStream(cc)), cc.length());

					post.setEntity(entity);

					HttpResponse httpResponse;
					if (url.startsWith("https")) {
						httpResponse = HttpsInit.getInstance().getHttpsClient().execute(post);
					} else {
						httpResponse = HttpInit.getInstance().getHttpClient().execute(post);
					}
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						byte[] buf = new byte[1024];

						ByteArrayOutputStream out = new ByteArrayOutputStream();

						GZIPInputStream inputStream = new GZIPInputStream(
								new BufferedInputStream(httpResponse.getEntity()
										.getContent(), 8 * 4));

						int ret;
						while ((ret = inputStream.read(buf, 0, buf.length)) != -1) {
							out.write(buf, 0, ret);
						}

						String outStr = new String(out.toByteArray(), "UTF-8");
						out.flush();
						out.close();

						JSONObject json = new JSONObject(outStr);

						inputStream.close();

						return json;
					} else {
						// abort() releases the connection before the exception leaves, because the
						// error response body is never read.
						post.abort();
						ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode()
								+ ":" + url);
						throw new IOException("HTTP请求：" + url + " 返回码："
								+ httpResponse.getStatusLine().getStatusCode());
					}
				} catch (Exception e) {
					throw e;
				}finally {
					// cc is set only inside this try, so a failure while building the staged file
					// leaves it null and nothing is deleted.
					if (cc != null) {
						cc.delete();
					}
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		// Reached only when the staging directory check failed. Every path that sends a request
		// returns or throws inside the try.
		return null;
	}

	/**
	 * Uses CustomMultipartEntity with a progress listener instead of a staged file, and the upload
	 * client from each singleton. There is no connectivity check. The status code is not checked,
	 * so any response body is returned as text.
	 */
	public static String uploadFileWithProgress(String url,
			List<NameValuePair> params, String filename, File file,
			CustomMultipartEntity.ProgressListener listener) throws NoNetworkException, IOException,
			JSONException {

		String outStr = "";

		HttpPost post = new HttpPost(url);

		post.setHeader("Cache-Control", "no-cache");
		post.setHeader("Content-Type", "multipart/form-data; boundary="
				+ BOUNDARY);

		// The entity gets the same BOUNDARY as the Content-Type header above, so its delimiters
		// match what the header announces.
		MultipartEntity entity = new CustomMultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE, BOUNDARY,
				Charset.forName(HTTP.UTF_8), listener);

		for (NameValuePair nvp : params) {
			entity.addPart(nvp.getName(), new StringBody(nvp.getValue()));
		}

		// The file part is added only when file is non-null and exists. Otherwise only the string
		// fields are sent.
		if (file != null && file.exists()) {
			entity.addPart(filename, new FileBody(file, file.getName(),
					"application/octet-stream", null));
		}

		post.setEntity(entity);

		try {
			HttpResponse httpResponse;
			if (url.startsWith("https")) {
				httpResponse = HttpsInit.getInstance().getUploadClient().execute(post);
			} else {
				httpResponse = HttpInit.getInstance().getUploadClient().execute(post);
			}

			// A null response, or any exception caught below, leaves outStr as "", so callers
			// cannot tell a failure from an empty body.
			if (httpResponse == null) {
				return outStr;
			}
			InputStream in = httpResponse.getEntity().getContent();

			byte[] buf = new byte[1024];

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			int ret;
			while ((ret = in.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, ret);
			}

			outStr = new String(out.toByteArray(), "UTF-8");
			out.flush();
			out.close();
		} catch (Exception e) {
			ZNLog.d(TAG, "http execute:" + e.getMessage());
		}
		return outStr;
	}
	/**
	 * 上传JPEG格式文件
	 * @throws NoNetworkException
	 * @throws IOException
	 * @throws JSONException
	 */
	public static JSONObject uploadFileWithoutGzip(String url,
			List<NameValuePair> params, String filename, String filepath)
			throws NoNetworkException, IOException, JSONException {
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}

		HttpPost post = new HttpPost(url);

		post.setHeader("Cache-Control", "no-cache");
		post.setHeader("Content-Type", "multipart/form-data; boundary="
				+ BOUNDARY);

		StringBuilder sb = new StringBuilder();

		for (NameValuePair nvp : params) {
			sb.append("--").append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"")
					.append(nvp.getName()).append("\"\r\n");
			sb.append("\r\n");
			sb.append(nvp.getValue()).append("\r\n");
		}

		sb.append("--").append(BOUNDARY).append("\r\n");
		// Here filename is the form field name, the uploaded filename and the local staging file
		// name. The part is labelled image/jpeg whatever bytes filepath holds.
		sb.append("Content-Disposition: form-data; name=\"").append(filename)
				.append("\"; filename=\"").append(filename).append("\"\r\n");
		sb.append("Content-Type: image/jpeg\r\n");
		sb.append("\r\n");

		FileOutputStream os = new FileOutputStream(new File(
				CommonUtil.getContext().getFilesDir().getAbsolutePath()
						+ filename));

		os.write(sb.toString().getBytes("UTF-8"));

		FileInputStream fis = null;
		// When filepath is empty, the file part is written with headers but no content bytes, and
		// fis stays null.
		if (!TextUtils.isEmpty(filepath)) {
			fis = new FileInputStream(filepath);
			byte[] fbuf = new byte[1024];

			int cl = 0;
			while ((cl = fis.read(fbuf, 0, fbuf.length)) != -1) {
				os.write(fbuf, 0, cl);
			}
		}

		os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		os.flush();
		// closeQuietly accepts the null fis left when filepath was empty.
		IOUtils.closeQuietly(os);
		IOUtils.closeQuietly(fis);

		File cc = new File(
				CommonUtil.getContext().getFilesDir().getAbsolutePath()
						+ filename);

		InputStreamEntity entity = new InputStreamEntity(
				new BufferedInputStream(new FileInputStream(cc)), cc.length());

		post.setEntity(entity);

		HttpResponse httpResponse;
		if (url.startsWith("https")) {
			httpResponse = HttpsInit.getInstance().getHttpsClient().execute(post);
		} else {
			httpResponse = HttpInit.getInstance().getHttpClient().execute(post);
		}
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			byte[] buf = new byte[1024];

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			// Unlike uploadFile, the answer is read without GZIPInputStream and parsed as plain
			// JSON.
			InputStream inputStream = httpResponse.getEntity().getContent();

			int ret;
			while ((ret = inputStream.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, ret);
			}

			String outStr = new String(out.toByteArray(), "UTF-8");
			out.flush();
			out.close();

			ZNLog.d("HttpUtils", "json str:" + outStr);
			JSONObject json = new JSONObject(outStr);

			inputStream.close();
			return json;
		} else {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":"
					+ url);
			throw new IOException("HTTP请求：" + url + " 返回码："
					+ httpResponse.getStatusLine().getStatusCode());
		}
	}

	/**
	 * 上传视频文件，带进度回调；网络异常时返回异常描述
	 * @throws NoNetworkException
	 * @throws IOException
	 * @throws JSONException
	 */
	public static String uploadVideoFile(String url, List<NameValuePair>  params,  
            String filename, File file, CustomMultipartEntity.ProgressListener listener) throws NoNetworkException, IOException, org.json.JSONException{  
		// outStr starts as "" and becomes either the success body or a recognised error message.
		// Other failures leave it "".
		String outStr = "";
  
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}

		System.out.println("HttpUtils --> url:" + url);

		HttpPost post = new HttpPost(url);
		post.setHeader("Cache-Control", "no-cache");
		post.setHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		MultipartEntity entity = new CustomMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,BOUNDARY, Charset.forName(HTTP.UTF_8), listener);

		for (NameValuePair nvp : params) {
				entity.addPart(nvp.getName(), new StringBody(nvp.getValue()));
		}

		HttpResponse httpResponse = null;
		// The file always goes under the field name "videoFile". The filename argument is not used
		// in this method.
		entity.addPart("videoFile", new FileBody(file,file.getName(),"application/octet-stream",null));
		post.setEntity(entity);

		String errDesc = "";

		// Failures during execute are caught and kept as a message rather than thrown, so the
		// method can return a description instead.
		try {
			if (url.startsWith("https")) {
				httpResponse = HttpsInit.getInstance().getUploadClient().execute(post);
			} else {
				httpResponse = HttpInit.getInstance().getUploadClient().execute(post);
			}

			System.out.println("httpResponse:" + httpResponse.toString());
		} catch (Exception e) {
			ZNLog.d(TAG, "http execute:" + e.getMessage());
			errDesc = e.getMessage();
		}

		if (httpResponse == null) {
			// The exception message is returned only if it contains "closed", "failed", "hostname"
			// or "timed". For example "connect timed out" is returned as-is. A message matching
			// none of them returns "".
			if (errDesc != null && (errDesc.contains("closed") || errDesc.contains("failed") || errDesc.contains("hostname") || errDesc.contains("timed"))) {
				outStr = errDesc;
			}
		}else{
			// With a response, a non-200 status still throws IOException. Only the connection
			// failures handled above are turned into a return value.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] buf = new byte[1024];

				ByteArrayOutputStream out = new ByteArrayOutputStream();
				InputStream inputStream = new BufferedInputStream(httpResponse.getEntity().getContent());

				int ret;
				while ((ret = inputStream.read(buf, 0, buf.length)) != -1) {
					out.write(buf, 0, ret);
				}

				outStr = new String(out.toByteArray(), "UTF-8");
				out.flush();
				out.close();

				ZNLog.d("HttpUtils", "===json str:" + outStr);
				System.out.println("===HttpUtils --> out str:" + outStr);
			} else {
				ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
				throw new IOException("HTTP请求：" + url + " 返回码："
						+ httpResponse.getStatusLine().getStatusCode());
			}

		}
		return outStr;
	}  

	/**
	 * Uploads params plus any number of files. Each map key serves as both field name and
	 * filename, and its value is the file to send. Everything is staged in files-dir "/"
	 * tempfilename, and the answer must be gzip JSON.
	 */
	public static JSONObject uploadFile(String url, List<NameValuePair> params,
			Map<String, File> filenames, String tempfilename)
			throws NoNetworkException, IOException, JSONException {
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}

		HttpPost post = new HttpPost(url);

		post.setHeader("Cache-Control", "no-cache");
		post.setHeader("Content-Type", "multipart/form-data; boundary="
				+ BOUNDARY);

		StringBuilder sb = new StringBuilder();

		for (NameValuePair nvp : params) {
			sb.append("--").append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"")
					.append(nvp.getName()).append("\"\r\n");
			sb.append("\r\n");
			sb.append(nvp.getValue()).append("\r\n");
		}
		FileOutputStream os = new FileOutputStream(new File(
				CommonUtil.getContext().getFilesDir().getAbsolutePath() + "/"
						+ tempfilename));

		os.write(sb.toString().getBytes("UTF-8"));
		StringBuilder fileSb = new StringBuilder();
		// The first file part opens with "--BOUNDARY". Each later one opens with "\r\n--BOUNDARY",
		// whose CRLF also ends the previous file's bytes. With files a and b the body ends
		// "a-bytes\r\n--B\r\n…b-bytes\r\n--B--\r\n". An empty map writes only the parameter parts
		// and the closing line.
		boolean flag = false;
		Set<String> filenameSet = filenames.keySet();
		// Files are written in keySet iteration order, which depends on the Map implementation the
		// caller passes.
		for (String filename : filenameSet) {
			fileSb = new StringBuilder();
			if (!flag) {
				flag = true;
				fileSb.append("--" + BOUNDARY + "\r\n");
			} else {
				fileSb.append("\r\n--" + BOUNDARY + "\r\n");
			}

			fileSb.append("Content-Disposition: form-data; name=\"")
					.append(filename).append("\"; filename=\"")
					.append(filename).append("\"\r\n");
			fileSb.append("Content-Type: application/octet-stream\r\n");
			fileSb.append("\r\n");
			os.write(fileSb.toString().getBytes("UTF-8"));
			FileInputStream fileInput = new FileInputStream(
					filenames.get(filename));
			byte[] fileBuf = new byte[1024];
			int len = 0;
			// 输入文件内容
			while ((len = fileInput.read(fileBuf, 0, fileBuf.length)) != -1) {
				os.write(fileBuf, 0, len);
			}
			os.flush();
			fileInput.close();

		}
		// The closing delimiter's leading CRLF ends the last file's content.
		os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		os.flush();
		os.close();

		File cc = new File(CommonUtil.getContext().getFilesDir()
				.getAbsolutePath()
				+ "/" + tempfilename);

		InputStreamEntity entity = new InputStreamEntity(
				new BufferedInputStream(new FileInputStream(cc)), cc.length());

		post.setEntity(entity);

		HttpResponse httpResponse;
		if (url.startsWith("https")) {
			httpResponse = HttpsInit.getInstance().getHttpsClient().execute(post);
		} else {
			httpResponse = HttpInit.getInstance().getHttpClient().execute(post);
		}
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

			byte[] buf = new byte[1024];

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			GZIPInputStream inputStream = new GZIPInputStream(
					new BufferedInputStream(httpResponse.getEntity()
							.getContent(), 8 * 4));

			int ret;
			while ((ret = inputStream.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, ret);
			}

			String outStr = new String(out.toByteArray(), "UTF-8");
			out.flush();
			out.close();

			ZNLog.d("HttpUtils", "json str:" + outStr);
			JSONObject json = new JSONObject(outStr);

			inputStream.close();

			return json;
		} else {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":"
					+ url);
			throw new IOException("HTTP请求：" + url + " 返回码："
					+ httpResponse.getStatusLine().getStatusCode());
		}
	}

	/**
     * 使用CertficateHelp提供的TrustManager建立TLS连接的SocketFactory，
     * 供HttpClient访问https使用。
     */
	public static class SSLSocketFactoryEx extends SSLSocketFactory {

		/**
		 * Created when the field initialises, before the constructor body runs init on it. Every
		 * socket this factory makes comes from this context.
		 */
		public SSLContext sslContext = SSLContext.getInstance("TLS");

		public SSLSocketFactoryEx(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			// The parent constructor must run first. It sets up the state that
			// getHostnameVerifier() reads in createSocket.
			super(truststore);

			X509TrustManager x509TrustManager = CertficateHelp.getTrustManager();
			// No key managers are passed, so no client certificate is offered. The only trust
			// manager is the one CertficateHelp returns, and the null source makes the context use
			// its default random generator.
			sslContext.init(null, new TrustManager[] { x509TrustManager }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException {
			// Layers TLS over an already-connected socket, such as one HttpClient opened itself.
			// The host is checked against the certificate before the socket is handed back.
			SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory()
					.createSocket(socket, host, port, autoClose);
			// The parent's configured verifier throws an IOException on a mismatch, so the socket
			// never reaches the caller.
			getHostnameVerifier().verify(host, sslSocket);
			return sslSocket;
		}

		@Override
		public Socket createSocket() throws IOException {
			// Returns an unconnected TLS socket from the same context, which HttpClient connects
			// itself.
			return sslContext.getSocketFactory().createSocket();
		}

	}

    /**
     * Stays 0 when the no-arg constructor is used. HttpURLConnection treats 0 as no timeout for
     * both connect and read.
     */
    private int timeout;
    /**
     * Extra attempts after the first, so send() makes retryCount + 1 tries. The default of 0 means
     * one try.
     */
    private int retryCount;

    public HttpUtils() {
    }

    /** An instance for send(): the connect and read timeout in ms. */
    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns this so it can be chained after the constructor, for example new
     * HttpUtils(5000).configRequestRetryCount(2).send(...).
     */
    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    /**
     * Runs the request on a background thread (form fields and files as multipart/form-data, with the
     * configured retries) and hands the answer text to the callback on the main thread.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        // The Handler is bound to the main looper, so both callbacks run on the main thread
        // whatever thread calls send().
        final Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the caller's thread, before the worker thread starts.
        callBack.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException last = null;
                // With retryCount 2, attempts 0, 1 and 2 give three tries. The first success posts
                // onSuccess and returns, so no further tries are made. Only IOException leads to
                // another try.
                for (int attempt = 0; attempt <= retryCount; attempt++) {
                    try {
                        final ResponseInfo<T> info = execute(method, url, params);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(info);
                            }
                        });
                        return;
                    } catch (IOException e) {
                        last = e;
                    }
                }
                // Holds the exception from the final attempt. It is copied to a final local so the
                // posted Runnable can read it.
                final IOException error = last;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure callback gets the last IOException, wrapped in
                        // HttpException, along with its message.
                        callBack.onFailure(new HttpException(error), error.getMessage());
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private <T> ResponseInfo<T> execute(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
        // Opens a new connection for each attempt. The instance timeout applies to both connecting
        // and reading.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod(method.name());
        // A body is written only for POST with non-null params. For other methods, params are
        // ignored.
        if (method == HttpRequest.HttpMethod.POST && params != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // Fields come first, then files. A field a=1 is written as
            // "--B\r\nContent-Disposition: form-data; name=\"a\"\r\n\r\n1\r\n". Keys and values go
            // in unescaped.
            for (Map.Entry<String, String> field : params.bodyParams.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write(field.getValue().getBytes("UTF-8"));
                out.writeBytes("\r\n");
            }
            for (Map.Entry<String, File> file : params.fileParams.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + file.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file.getValue());
                copyStream(in, out);
                in.close();
                // The CRLF after each file's bytes ends its content before the next delimiter.
                out.writeBytes("\r\n");
            }
            // writeBytes keeps only the low byte of each char. That is enough here because the
            // delimiter and CRLF are ASCII.
            out.writeBytes("--" + BOUNDARY + "--\r\n");
            out.close();
        }
        // getResponseCode sends the request and reads the status. Any status of 400 or above
        // becomes an IOException, which send() then retries.
        int status = connection.getResponseCode();
        if (status >= 400) {
            throw new IOException("HTTP " + status);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        copyStream(in, body);
        in.close();
        // Keeps one value per header name, the one getHeaderField(name) returns. The status line's
        // null key is skipped.
        Map<String, String> headers = new HashMap<>();
        for (String name : connection.getHeaderFields().keySet()) {
            if (name != null) {
                headers.put(name, connection.getHeaderField(name));
            }
        }
        // The body is decoded as UTF-8 and cast without a check to T. It is a String whatever T
        // the caller chose, so send() is meant to be used with T = String.
        return new ResponseInfo<>((T) body.toString("UTF-8"), status, headers);
    }

    /**
     * Copies in 8 KB chunks until read stops returning data. Neither stream is closed here, and
     * the callers close them.
     */
    private static void copyStream(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
