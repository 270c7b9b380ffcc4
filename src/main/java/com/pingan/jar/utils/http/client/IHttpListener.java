/*
 * Single-method callback that receives the BaseReceivePacket a request produced.
 */
package com.pingan.jar.utils.http.client;

import com.pingan.common.core.bean.BaseReceivePacket;

/**
 * Hears the parsed packet of each finished HTTP request.
 */
public interface IHttpListener {

    void onHttpListener(BaseReceivePacket result);
}
