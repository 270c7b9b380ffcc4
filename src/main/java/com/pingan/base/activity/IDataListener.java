/*
 * Callback contract for data requests, reporting either the parsed packet or an error code with
 * the HTTP response.
 */
package com.pingan.base.activity;

import com.pingan.common.core.bean.BaseReceivePacket;
import com.pingan.jar.utils.http.Response;

/**
 * Receives the outcome of a data request.
 */
public interface IDataListener {

    void onSuccess(BaseReceivePacket response);

    void onFail(int errorCode, Response errorResponse);
}
