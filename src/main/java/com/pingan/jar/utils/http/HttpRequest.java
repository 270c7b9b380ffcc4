/*
 * Runs one HTTP GET or POST per HttpRequest on an AsyncTask, turns the JSON reply into a
 * BaseReceivePacket through the configured JsonResult, and hands the outcome to an HttpListener.
 * run() keys the request by the MD5 of its URL and starts a fresh HttpTask on a five-thread pool.
 * doInBackground picks httpRequestGet or httpRequestPost by the parameter's method, and
 * onPostExecute passes the Response to PostResult on the UI thread. The request parameter, parser,
 * listener and the eType error field are instance state shared by these steps, so the listener and
 * parameter must be set before run() is called.
 */
package com.pingan.jar.utils.http;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.pingan.common.core.bean.BaseReceivePacket;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.encrypt.MD5;
import com.pingan.jar.utils.log.ErrLog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest extends BaseHttpController {

	public static final String TAG = HttpRequest.class.getSimpleName();

	/**
	 * Single worker thread, so runnables given to execute() run one at a time in the order
	 * submitted.
	 */
	public static final ScheduledExecutorService singleScheduledThreadPool = Executors
			.newSingleThreadScheduledExecutor();
	/**
	 * Shared by every HttpRequest; at most five requests run at once on API 11 and above, and
	 * further ones queue.
	 */
	public static final ExecutorService executor = Executors
			.newFixedThreadPool(5, new ThreadFactory() {
				// Counts from 1, so threads are named HttpRequest-1, HttpRequest-2 and so on.
				public final AtomicInteger mCount = new AtomicInteger(1);

				public Thread newThread(Runnable r) {
					return new Thread(r, "HttpRequest-"
							+ mCount.getAndIncrement());
				}
			});

	public void run() {
		// A missing parameter or URL ends the call before any task is made, so the listener never
		// hears back.
		if (httpRequestParam == null || httpRequestParam.getUrl() == null) {
			ZNLog.e(TAG, "run 请求参数不能为空");
			return;
		}
		// A new task is built on each call, so its status is PENDING when checked below.
		AsyncTask<HttpRequestParamBase, Void, Response> httpTask = new HttpTask();
		if (httpRequestParam.getUrl() != null)
			id = MD5.getMD5MessageDigest(httpRequestParam.getUrl());

		ZNLog.e(TAG, "LIP增加新任务:" + httpRequestParam.getUrl());

		if (httpTask.getStatus() == AsyncTask.Status.PENDING) {
			// Below HONEYCOMB, execute() uses the platform's default AsyncTask scheduling instead
			// of the shared pool.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				httpTask.executeOnExecutor(executor, httpRequestParam);
			else
				httpTask.execute(httpRequestParam);
		} else {
			ZNLog.d(TAG, "此task已被执行");
		}

	}

	public HttpRequestParamBase httpRequestParam;

	// 回调
	public HttpListener httpListener;

	public HttpError httpError;

	/**
	 * Parser for the reply JSON; when null, the request methods skip parsing and fall back to an
	 * empty BaseReceivePacket.
	 */
	public JsonResult result;
	/**
	 * Error category of the latest request; 0 means no exception was caught.
	 */
	public int eType;
	public boolean showDefaultErrorToast = true;
	public String id;
	public final int LAUNCH_HEAD_TIME_OUT = 5 * 1000;

	private void initParam(HttpListener httpListener,
			HttpRequestParamBase httpRequestParam, JsonResult jr) {
		this.httpListener = httpListener;
		this.httpRequestParam = httpRequestParam;
		this.result = jr;
		// PostResult uses this HttpError for error strings and the default toast.
		httpError = HttpError.getInstance();
	}

	public HttpRequest() {
	}

	public HttpRequest(HttpListener httpListener, HttpRequestParam param) {
		initParam(httpListener, param, null);
	}

	public HttpRequest(HttpListener httpListener,
			HttpRequestParamBase httpRequestParam, JsonResult jr) {
		initParam(httpListener, httpRequestParam, jr);
	}

	public HttpRequest(HttpListener httpListener,
			HttpRequestParamBase httpRequestParam,
			Class<? extends BaseReceivePacket> dataClass) {
		// Wraps dataClass in SimpleJsonResult, which decides how the reply JSON is mapped onto the
		// packet.
		this(httpListener, httpRequestParam, new SimpleJsonResult(dataClass));
	}

	/**
	 * 是否根据code来判断错误json例如: {"code":1,"msg":"XX错误"}是否该用
	 * 
	 * @param httpListener
	 * @param httpRequestParam
	 * @param dataClass
	 */
	public HttpRequest(HttpListener httpListener,
			HttpRequestParam httpRequestParam,
			Class<? extends BaseReceivePacket> dataClass, boolean isuse) {
		// Wraps dataClass in RootJsonResult rather than SimpleJsonResult.
		this(httpListener, httpRequestParam, new RootJsonResult(dataClass));
	}

	private class HttpTask extends
			AsyncTask<HttpRequestParamBase, Void, Response> {
		@Override
		public void onPostExecute(Response result) {
			if (result != null) {
				// PostResult chooses between success and error from the Response type.
				PostResult(result);
			} else {
				// -1001 is the code logged when no Response came back; the listener is not called
				// in this case.
				ErrLog.saveLog("-1001",
						httpError.getErrorString(-1001),
						httpRequestParam.getUrl());
			}
			super.onPostExecute(result);
		}

		@Override
		public Response doInBackground(HttpRequestParamBase... params) {
			if (httpRequestParam == null) {
				ZNLog.d(TAG, "亲您还没有设置请求参数哦！！！");
			}
			Response response = null;
			try {
				// The method comes from the httpRequestParam field, not from params; any method
				// other than POST falls back to GET.
				switch (httpRequestParam.getMethod()) {
				case HttpRequestParamBase.METHOD_GET: {
					response = httpRequestGet(httpRequestParam);
					break;
				}
				case HttpRequestParamBase.METHOD_POST: {
					response = httpRequestPost(httpRequestParam);
					break;
				}
				default:
					response = httpRequestGet(httpRequestParam);
					break;
				}

				if (params != null && params.length > 0 && response != null) {
					// 设置分页数据的当前页
					BaseReceivePacket brp = response.getBaseReceivePacket();
					if (brp != null) {
						// Fills the page only when the parsed packet lacks one: a packet at page 0
						// from a request for page 3 ends up at 3, while a packet already at page 2
						// keeps 2.
						if (brp.getCurrentPage() <= 0) {
							brp.setCurrentPage(params[0].getPage());
						}
					}

				}
			} catch (HttpException e) {
				ZNLog.printStacktrace(e);
			}
			return response;
		}

	}

	public void setHttpRequestParam(HttpRequestParam httpRequestParam) {
		this.httpRequestParam = httpRequestParam;
	}

	public void setHttpListener(HttpListener httpListener) {
		this.httpListener = httpListener;
	}

	public HttpRequestParamBase getHttpRequestParam() {
		return httpRequestParam;
	}

	@Override
	public Response httpRequestPost(HttpRequestParamBase... request)
			throws HttpException {
		Response response = null;
		int resultCode = 0;
		eType = 0;

		try {
			new HttpException();
			ZNLog.d(TAG, "LIPURL" + request[0].getUrl());
			response = HttpRequestPost.requestPost(request[0].getUrl(),
					request[0].getBodyParams(), request[0].isGzip());
			if (response != null) {
				BaseReceivePacket packet = null;
				if (result != null && response.getJsonObject() != null) {
					// optInt yields 0 when "code" is missing, so such a reply counts as success; a
					// reply like {"code":1} makes the Response type 1 and sends PostResult to
					// onHttpError.
					resultCode = response.getJsonObject().optInt("code");
					if (resultCode != 0)
						packet = result.onJsonAnalysis(response
								.getJsonObject());
					else
						packet = result.onJsonAnalysis(response
								.getJsonObject());
					ZNLog.d(TAG, "Jsonobject" + response.getJsonObject());
				}
				if (packet == null) {
					packet = new BaseReceivePacket();
				}
				// The raw reply message is kept on the packet next to the parsed fields, and the
				// request URL is recorded.
				packet.setResult(response.getMessage());
				packet.setUrl(request[0].getUrl());
				response.setBaseReceivePacket(packet);
			}
		} catch (HttpUtils.NoNetworkException e) {
			ZNLog.printStacktrace(e);
			// eType is an instance field; it is reset at the start of each call.
			eType = HttpException.NETWORK_ERROR;
		} catch (SocketTimeoutException e) {
			ZNLog.printStacktrace(e);
			// 超时是链接超时
			eType = HttpException.CONNENT_ITMEOUT;
		} catch (ConnectTimeoutException e) {
			ZNLog.printStacktrace(e);
			// 超时是链接超时
			eType = HttpException.CONNENT_ITMEOUT;
		} catch (IOException e) {
			// SocketTimeoutException and ConnectTimeoutException are IOException subclasses, so
			// their clauses must stay above this one to get the timeout code; this one takes the
			// remaining I/O failures.
			ZNLog.printStacktrace(e);
			eType = HttpException.NETWORK_ERROR;
		} catch (JSONException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.JSON_ERROR;
		} catch (JsonSyntaxException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.JSONSYNTAX_ERROR;
		} catch (NullPointerException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.NULL_ERROR;
		} catch (IllegalStateException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.ILLEGAL_STATE_ERROR;
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.OTHER_ERROR;
		} finally {
			// 任何情况下都返回一个Response
			if (null == response) {
				response = new Response();
			}
			// A nonzero server code wins over eType: with code 5 and no exception the type is 5;
			// with no code and a timeout it is CONNENT_ITMEOUT.
			if (resultCode != 0)
				response.setType(resultCode);
			else
				response.setType(eType);
			// Returning from finally stops any exception from leaving this method, so callers get
			// a non-null Response.
			return response;
		}

	}

	@Override
	public Response httpRequestGet(HttpRequestParamBase... request)
			throws HttpException {
		Response response = null;
		int resultCode = 0;
		eType = 0;
		try {
			new HttpException();
			ZNLog.d(TAG, "LIPURL" + request[0].getUrl());
			response = HttpRequestGet.requestGet(request[0].getUrl(),
					request[0].getBodyParams(), request[0].isGzip());
			if (response != null) {
				BaseReceivePacket packet = null;
				String message = null;
				if (result != null && response.getJsonObject() != null) {
					resultCode = response.getJsonObject().optInt("code");
					// optString gives an empty string when "message" is absent.
					message = response.getJsonObject().optString("message");
					if (resultCode != 0)
						packet = result.onJsonAnalysis(response
								.getJsonObject());
					else
						packet = result.onJsonAnalysis(response
								.getJsonObject());
					ZNLog.d(TAG, "Jsonobject" + response.getJsonObject());
				}
				if (packet == null) {
					packet = new BaseReceivePacket();
					// The server message is attached only to the fallback packet; a parsed packet
					// keeps what onJsonAnalysis set.
					packet.setMessage(message);
				}

				packet.setResult(response.getMessage());
				// Unlike the POST path, the URL comes from the Response rather than the request.
				packet.setUrl(response.getUrl());
				response.setBaseReceivePacket(packet);
			}

		} catch (HttpUtils.NoNetworkException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.NETWORK_ERROR;
		} catch (SocketTimeoutException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.CONNENT_ITMEOUT;
		} catch (ConnectTimeoutException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.CONNENT_ITMEOUT;
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.NETWORK_ERROR;
		} catch (JSONException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.JSON_ERROR;
		} catch (JsonSyntaxException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.JSONSYNTAX_ERROR;
		} catch (NullPointerException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.NULL_ERROR;
		} catch (IllegalStateException e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.ILLEGAL_STATE_ERROR;
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
			eType = HttpException.OTHER_ERROR;
		} finally {
			// 任何情况下都返回一个Response
			if (null == response) {
				response = new Response();
			}
			if (resultCode != 0)
				response.setType(resultCode);
			else
				response.setType(eType);
			return response;
		}
	}

	/**
	 * Runs the runnable on the shared single scheduled thread, separate from the HTTP pool.
	 */
	public void execute(Runnable runnable) {
		singleScheduledThreadPool.execute(runnable);
	}

	/**
	 * 获取异步请求的返回结果
	 */
	@Override
	public void PostResult(Response result) {
		// With no listener the result is dropped and the field is cleared.
		if (null == httpListener || result == null) {
			httpListener = null;
			return;
		}
		ZNLog.d(TAG, "LIPPostResult");
		try {
			// Success needs both type 0 and a packet; type 0 without a packet is reported as an
			// error.
			if ((result.getType() == 0)
					&& (null != result.getBaseReceivePacket())) {
				httpListener.onHttpFinish(result.getBaseReceivePacket());

			} else {
				httpListener.onHttpError(result.getType(), result);

				if (showDefaultErrorToast) {
					// An empty or non-JSON message leaves msg empty; the toast and ErrLog entry
					// still follow.
					String msg = "";
					try {
						JSONObject jsonObject = new JSONObject(
								TextUtils.isEmpty(result.getMessage()) ? ""
										: result.getMessage());
						// Only a top-level "message" field supplies the toast text.
						msg = jsonObject.has("message") ? jsonObject
								.getString("message") : "";
					} catch (JSONException e) {
						ZNLog.printStacktrace(e);
					}
					httpError.onErrorCode(result.getType(), msg);
				}

				// Responses of type CODE_ERR_KICKED still reach the listener and toast but are not
				// written to ErrLog.
				if (Response.CODE_ERR_KICKED != result.getType()) {
					ErrLog.saveLog("" + result.getType(),
							httpError.getErrorString(result.getType()),
							httpRequestParam.getUrl());
				}
				// This return skips the listener reset below, so only success or a caught
				// exception clears httpListener.
				return;
			}

		} catch (Exception e) {
			ZNLog.printStacktrace(e);
			ZNLog.d(TAG, "onHttpFinish出错了" + e.getMessage());
		}

		// Drops the listener reference once the result has been delivered.
		httpListener = null;
	}

	public void setResult(JsonResult result) {
		this.result = result;
	}

	public void setShowDefaultErrorToast(boolean isShow) {
		this.showDefaultErrorToast = isShow;
	}

}
