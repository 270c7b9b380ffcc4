package com.pingan.jar.utils.http;

/**
 * Parameters of one HttpRequest: URL, method (GET/POST) and body parameters with the common ones
 * HttpRequestParamBase adds.
 */
public class HttpRequestParam extends HttpRequestParamBase {
}
