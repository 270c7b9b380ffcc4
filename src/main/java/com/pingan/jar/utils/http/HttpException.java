/*
 * Carries a failure from the HTTP layer as an int type drawn from the constants below, plus a
 * detail message and the cause. The three-argument constructor stores these in its own fields and
 * passes nothing to Exception, so getMessage and getCause return null for it. The one-argument
 * constructor does the reverse and leaves type at 0, which matches none of the constants.
 */
package com.pingan.jar.utils.http;

/**
 * http请求异常
 * 
 */
public class HttpException extends Exception {

	public static final String TYPE = "type";
	public static final String KEY = "key";

	/**
	 * 网络错误
	 */
	public static final int NETWORK_ERROR = 1;
	/**
	 * HttpError treats this value as a timeout, both when choosing a message and when choosing a
	 * toast.
	 */
	public static final int CONNENT_ITMEOUT = 8;
	/**
	 * 解析错误
	 */
	public static final int JSON_ERROR = 2;
	/**
	 * 未知错误
	 */
	public static final int OTHER_ERROR = 3;
	/**
	 * 空值异常
	 */
	public static final int NULL_ERROR = 4;
	/**
	 * json解析异常
	 */
	public static final int JSONSYNTAX_ERROR = 5;
	/**
	 * 非法状态异常
	 */
	public static final int ILLEGAL_STATE_ERROR = 6;
	/**
	 * 连接中断
	 */
	public static final int CONNENT_INTERRUPT = 7;

	public String detailMessage;

	public Throwable throwable;

	public int type;

	public String getDetailMessage() {
		return detailMessage;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public int getType() {
		return type;
	}

	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}

	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}

	public void setType(int type) {
		this.type = type;
	}

	public HttpException(String detailMessage, Throwable throwable, int type) {
		super();
		this.type = type;
		this.detailMessage = detailMessage;
		this.throwable = throwable;
	}

	public HttpException(Throwable throwable) {
		super(throwable);
	}

	public HttpException() {
		super();
	}
}
