/*
 * Turns numeric error codes from HttpException and Response into results the user sees.
 * getErrorString returns a message string, and onErrorCode shows a toast, writes a log line, or
 * calls the registered Httplogout. A single lazily created instance is shared through getInstance.
 */
package com.pingan.jar.utils.http;

import android.widget.Toast;

import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.CommonUtil;

public class HttpError implements BaseHttpController.UnifyListener {

	public static final String TAG = "HttpError";
	public static HttpError httpError;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static HttpError getInstance() {
		if (httpError == null) {
			httpError = new HttpError();
		}
		return httpError;
	}

	public String getErrorString(int errorCode) {
		String errorStr = "";
		switch (errorCode) {
		// Timeout and the server-message code share one text here. onErrorCode handles them
		// separately and shows the server's own message for CODE_ARES_ERROR.
		case HttpException.CONNENT_ITMEOUT:
		case Response.CODE_ARES_ERROR:
			errorStr = "网络请求超时";
			break;
		// 其他设备登录，被踢下线
		case Response.CODE_ERR_KICKED:
			ZNLog.d(TAG, "被踢了！！！！！");
			errorStr = "其他设备登录";
			break;

		default:
			errorStr = "网络请求失败";
			break;
		}
		return errorStr;
	}


	public Httplogout httplogout;
	public interface Httplogout {
		public abstract void logout();
	}

	@Override
	public void onErrorCode(int errorCode, String message) {

		switch (errorCode) {

		case HttpException.NETWORK_ERROR:
		case Response.CODE_ERR_NO_NETWORK:
			ToastN.show(CommonUtil.getContext(), CommonUtil.getContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
			break;

		case HttpException.CONNENT_ITMEOUT:
			ToastN.show(CommonUtil.getContext(), CommonUtil.getContext().getResources().getString(R.string.network_timeout), Toast.LENGTH_SHORT);
			break;

		// 直接提示服务端返回的信息
		case Response.CODE_ARES_ERROR:
			ToastN.show(CommonUtil.getContext(), message, Toast.LENGTH_SHORT);
			break;

		// 其他设备登录，执行退出
		case Response.CODE_ERR_KICKED:
			ZNLog.d(TAG, "LIPHTTP HttpRequest请求正在退出！！！！！");
			// If no Httplogout is registered, this case throws NullPointerException instead of
			// ignoring the code, so setHttplogout must be called before such a code can arrive.
			if (httplogout != null) {
				httplogout.logout();
			} else {
				throw new NullPointerException("httplogout没有赋值");
			}
			break;
		// Server errors and empty content show nothing to the user, and codes not listed fall to
		// default and are ignored.
		case Response.CODE_ERR_SERVER:
			break;
		case Response.CODE_ERR_EMPTY:
			ZNLog.d(TAG, "内容为空！！！！！");
			break;
		// 支付失败
		case Response.CODE_PAY_ERR:
			ToastN.show(CommonUtil.getContext(), CommonUtil.getContext().getResources().getString(R.string.pay_error), Toast.LENGTH_SHORT);
			break;

		// json解析失败
		case Response.CODE_ERR_JSON:
			ToastN.show(CommonUtil.getContext(), CommonUtil.getContext().getResources().getString(R.string.network_json), Toast.LENGTH_SHORT);
			break;
			
		default:
			break;
		}
	}

	public void setHttplogout(Httplogout httplogout) {
		this.httplogout = httplogout;
	}
}
