/*
 * Declares the contract an HTTP layer implements. It has synchronous POST and GET calls that take
 * one or more HttpRequestParamBase values and return a Response or throw HttpException. It also
 * has a PostResult hook for handing back an asynchronous result, and three callback interfaces for
 * JSON parsing, error-code handling and request completion.
 */
package com.pingan.jar.utils.http;

import com.pingan.common.core.bean.BaseReceivePacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络抽象类
 * 
 */
public abstract class BaseHttpController {

	public static final String TAG = "BaseHttpController";

	/**
	 * 请求接口
	 * 
	 * @param httpRequestParam
	 *            请求参数
	 * @return 响应
	 * @throws HttpException
	 */
	public abstract Response httpRequestPost(HttpRequestParamBase... httpRequestParam) throws HttpException;
	/**
	 * 请求接口
	 * 
	 * @param httpRequestParam
	 *            请求参数
	 * @return 响应
	 * @throws HttpException
	 */
	public abstract Response httpRequestGet(HttpRequestParamBase... httpRequestParam) throws HttpException;

	/**
	 * 回传异步请求结果接口
	 * 
	 * @param response
	 * @throws HttpException
	 */
	public abstract void PostResult(Response response) throws HttpException;

	/**
	 * 回调，解析json
	 */
	public interface JsonResult {
		public abstract BaseReceivePacket onJsonAnalysis(JSONObject jsonObject)
				throws JSONException;
	}
	/**
	 * 回调，网络监听
	 */
	public interface UnifyListener {
		
		/**
		 * HttpError implements this method and maps each code to a toast, a log line or a logout.
		 */
		public abstract void onErrorCode(int errorCode , String message);
	}
	/**
	 * 回调，http请求接口
	 */
	public interface HttpListener {

		public abstract void onHttpFinish(BaseReceivePacket baseReceivePacket);

		public abstract void onHttpError(int errorCode , Response response);
	}

}
