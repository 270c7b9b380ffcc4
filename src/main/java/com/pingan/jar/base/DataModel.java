/*
 * Loads data from a local database and from an HTTP request in the order set by loadType, and
 * reports results to a DBController.CallBack on the main thread. DBController runs run() on its
 * single worker thread. Under DB_PRIORITY it queries onGetDB there and posts DB_TYPE, whose
 * handler delivers the rows and then, when isLoadHttp is set, starts the request. Under
 * HTTP_PRIORITY it posts HTTP_REQUEST, and an HTTP error falls back to onGetDB. A successful
 * response is saved with onSaveDB on the worker before HTTP_TYPE delivers it. cancel() only
 * suppresses callbacks; queued queries and requests still run.
 */
package com.pingan.jar.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pingan.common.core.bean.BaseReceivePacket;
import com.pingan.jar.utils.http.BaseHttpController;
import com.pingan.jar.utils.http.HttpRequest;
import com.pingan.jar.utils.http.HttpRequestParam;
import com.pingan.jar.utils.http.HttpRequestParamBase;
import com.pingan.jar.utils.http.Response;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class DataModel<DBType, HttpType> implements Runnable {
	public final static int DB_PRIORITY = 0;
	/**
	 * Values for loadType; the constructors without a loadType argument use 0, which is
	 * DB_PRIORITY.
	 */
	public final static int HTTP_PRIORITY = 1;
	// 向handle发生的信息的what
	public final static int DB_TYPE = 0;
	public final static int HTTP_TYPE = 1;
	public final static int HTTP_REQUEST = 2;

	public HttpRequestParamBase httpParam;
	public Map<String, Object> dbParam;
	public BaseHttpController.JsonResult jsonModel;
	public boolean isCancel;

	public boolean isLoadDB = true;// 是否加载数据库查询处理
	public boolean isLoadHttp = true;// 是否加载网络请求处理
	/**
	 * Set when the DB produced rows; after that, outside the HTTP_PRIORITY fallback path, an HTTP
	 * error is reported only for server code E22022.
	 */
	public boolean isDBSuccess = false;//本地DB是否查询到数据

	public DBController.CallBack callBack;
	public int loadType = DB_PRIORITY; 
	public Object tag;

	/**
	 * construct function
	 * 
	 * @param httpParam
	 * @param dbParam
	 * @param callBack
	 * @param jsonModel
	 */
	public DataModel(HttpRequestParamBase httpParam,
			Map<String, Object> dbParam, DBController.CallBack callBack,
			BaseHttpController.JsonResult jsonModel) {
		this(httpParam, dbParam, callBack, null, jsonModel);
	}

	/**
	 * Construct function
	 * 
	 * @param httpParam
	 * @param dbParam
	 * @param callBack
	 * @param tag
	 * @param jsonModel
	 */
	public DataModel(HttpRequestParamBase httpParam,
			Map<String, Object> dbParam, DBController.CallBack callBack,
			Object tag, BaseHttpController.JsonResult jsonModel) {
		this(httpParam, dbParam, callBack, 0, tag, jsonModel);
	}

	/**
	 * Construct function
	 * 
	 * @param httpParam
	 * @param dbParam
	 * @param callBack
	 * @param loadType
	 * @param jsonModel
	 */
	public DataModel(HttpRequestParamBase httpParam,
			Map<String, Object> dbParam, DBController.CallBack callBack,
			int loadType, BaseHttpController.JsonResult jsonModel) {
		// Passes the given loadType through.
		this(httpParam, dbParam, callBack, loadType, null, jsonModel);
	}

	/**
	 * construct function
	 * 
	 * @param httpParam
	 * @param dbParam
	 * @param callBack
	 * @param loadType
	 * @param tag
	 * @param jsonModel
	 */
	public DataModel(HttpRequestParamBase httpParam,
			Map<String, Object> dbParam, DBController.CallBack callBack,
			int loadType, Object tag, BaseHttpController.JsonResult jsonModel) {
		this.httpParam = httpParam;
		this.callBack = callBack;
		this.dbParam = dbParam;
		this.loadType = loadType;
		this.tag = tag;
		this.jsonModel = jsonModel;
	}

	/**
	 * 查询handle
	 */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HTTP_REQUEST:
				httpRequest();
				break;
			case HTTP_TYPE:
				HttpType httpResult = (HttpType) msg.obj;
				if (!isCancel) {
					callBack.onSuccess(null, httpResult, tag);
				}
				break;
			case DB_TYPE://数据库查询完处理
				if (isLoadDB) {
					List<DBType> dbList = (List<DBType>) msg.obj;
					// An empty result is an error only when nothing else will follow: DB_PRIORITY
					// with HTTP disabled, or HTTP_PRIORITY where the DB was the fallback. Under
					// DB_PRIORITY with HTTP on it stays silent and waits for the request.
					if ((null == dbList || dbList.size() == 0) && isLoadDB
							&& ((loadType == DB_PRIORITY && !isLoadHttp) || loadType == HTTP_PRIORITY)) {
						if (!isCancel) {
							callBack.onError(-1, null);
						} else {
							return;
						}
					} else if (null != dbList && dbList.size() != 0) {
						// Like the error branch, this is skipped after cancel.
						if (!isCancel) {
							callBack.onSuccess(dbList, null, tag);
						}
						// Recorded even after cancel, since it only steers later HTTP error
						// handling.
						isDBSuccess = true;
					}
				}

				// Only DB_PRIORITY chains to HTTP here; under HTTP_PRIORITY this message is the
				// fallback after a failed request, so no new request is made.
				if (loadType == DB_PRIORITY) {
					if (!isLoadHttp) return;
					httpRequest();
				}
				break;
			}
		};
	};

	/**
	 * 网络请求处理
	 */
	private void httpRequest() {
		BaseHttpController.HttpListener httpListener = new BaseHttpController.HttpListener() {
			//请求服务器失败回调
			@Override
			public void onHttpError(final int code,  final Response response) {
				// In HTTP-first mode with DB loading on, a network failure falls back to the DB, and
				// the result goes through the DB_TYPE branch.
				if (loadType == HTTP_PRIORITY && isLoadDB) {
					// 从DB中获取数据
					DBController.getInstance().load(new Runnable() {
						@Override
						public void run() {
							// The query runs on the DBController worker, not on the thread that
							// delivered the error.
							List<DBType> dbResult = onGetDB(dbParam);
							DataModel.this.sendDB(dbResult);
						}
					});
				} else {
					// errCode stays empty unless the response carries a JSON body, so without one
					// only a missing DB result triggers onError.
					String errCode = "";
					JSONObject jsonObj;
					if (response != null && (jsonObj = response.getJsonObject()) != null) {
						errCode = jsonObj.optString("code");
					}
					// 数据库中没有获取到数据，或返回E22022时回调错误
					if (!isDBSuccess || "E22022".equals(errCode)) {
						if (!isCancel) {
							callBack.onError(code, response);
						}
					}
				}
			}

			//请求服务器成功回调
			@Override
			public void onHttpFinish(final BaseReceivePacket baseReceivePacket) {
				//耗时操作放到 非UI线程中间中执行
				DBController.getInstance().load(new Runnable() {
					@Override
					public void run() {
						BaseReceivePacket baseReceivePacket1 = baseReceivePacket;
						if (isLoadDB) {
							// Because the data is saved before HTTP_TYPE is posted, it is already
							// stored when onSuccess runs; the packet is cast unchecked to
							// HttpType.
							onSaveDB((HttpType) baseReceivePacket1, dbParam);
						}
						Message msg = new Message();
						msg.obj = baseReceivePacket1;
						msg.what = HTTP_TYPE;
						handler.sendMessage(msg);
					}
				});
			}
		};
		HttpRequest httpReq = new HttpRequest(httpListener, httpParam,
				jsonModel);
		// Started directly on the calling thread, which is the main looper in both modes, rather
		// than on the DBController executor.
		httpReq.run();
	}

	private void sendDB(List<DBType> dbList) {
		Message msg = new Message();
		msg.obj = dbList;
		msg.what = DB_TYPE;
		handler.sendMessage(msg);
	}

	private void sendHttp() {
		Message msg = new Message();
		msg.what = HTTP_REQUEST;
		handler.sendMessage(msg);
	}

	/**
	 * 取消加载数据
	 */
	public void cancel() {
		this.isCancel = true;
	}

	public HttpRequestParamBase getHttpParam() {
		return httpParam;
	}

	public boolean isLoadDB() {
		return isLoadDB;
	}

	public boolean isLoadHttp() {
		return isLoadHttp;
	}

	/**
	 * 数据库查询接口
	 * @param param 
	 * @return
	 */
	public abstract List<DBType> onGetDB(Map<String, Object> param);

	/**
	 * 保存数据库查询结果接口
	 * @param httpResult
	 * @param dbParam
	 */
	public abstract void onSaveDB(HttpType httpResult,
			Map<String, Object> dbParam);

	@Override
	public void run() {
		if (loadType == DB_PRIORITY) {
			sendDB(onGetDB(dbParam));
		} else {
			sendHttp();
		}
	}

	public void setHttpParam(HttpRequestParam httpParam) {
		this.httpParam = httpParam;
	}

	public void setLoadDB(boolean isLoadDB) {
		this.isLoadDB = isLoadDB;
	}

	public void setLoadHttp(boolean isLoadHttp) {
		this.isLoadHttp = isLoadHttp;
	}
}
