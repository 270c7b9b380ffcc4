/*
 * Performs a blocking form POST and returns the reply body, parsed as JSON, inside a Response.
 * After a network check, duplicate parameter names are removed. The pairs are then sent as a UTF-8
 * form entity and also given to HttpDataSource for the headerMap header. The request runs on the
 * shared HTTP or HTTPS client, chosen by URL prefix. Unlike the GET helper, a non-200 status is
 * only logged: the returned Response has a null message and null JSON instead of an exception
 * being thrown.
 */
package com.pingan.jar.utils.http;

import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.log.ZNLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestPost {
    public static final String TAG = "HttpRequestPost";

    public static boolean isConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * 该方法可做为网络获取类通用使用
     *
     * @throws HttpUtils.NoNetworkException
     * @throws JSONException
     * @throws IOException
     */
    public static Response requestPost(String strUrl,
                                       List<NameValuePair> param, boolean bZipped) throws JSONException, HttpUtils.NoNetworkException, IOException {

        if (!isConnected()) {
            throw new HttpUtils.NoNetworkException("未检测到可用网络");
        }

        // These stay null unless the server answers 200, which is how callers can detect a failed
        // status.
        String jsonstr = null;
        JSONObject json = null;
        Response mResponse = new Response();
        // param must be non-null and mutable because it is iterated and cleared below.
        HttpPost request = new HttpPost(strUrl);
        if (bZipped) {
            request.addHeader("Accept-Encoding", "gzip");
        }
        request.setHeader("Cache-Control", "no-cache");
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> headerMap = new HashMap<String, String>();

        // Duplicate names keep only the last value, and the HashMap drops the original order
        // before the list is refilled.
        for (NameValuePair nameValuePair : param) {
            map.put(nameValuePair.getName(), nameValuePair.getValue());
        }
        param.clear();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            param.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            // Unlike the GET helper, header values are passed on without URL-decoding.
            headerMap.put(entry.getKey(), entry.getValue());
        }
        request.addHeader("headerMap", HttpDataSource.getInstance().getHeaderMap(headerMap));
        request.addHeader("sid", HttpDataSource.getInstance().getSID());

        // The entity is built after the list is refilled, so the form holds only the deduplicated
        // pairs.
        request.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
        HttpResponse response;
        if (strUrl.startsWith("https")) {
            response = HttpsInit.getInstance().getHttpsClient().execute(request);
        } else {
            response = HttpInit.getInstance().getHttpClient().execute(request);
        }


        // Only a 200 reply is read; any other code falls through to an empty Response.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            // 获取数据
            byte[] buffer = new byte[1024];
            int readBytes;
            ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
            InputStream is;
            GZIPInputStream gzin = null;

            // Gzip decoding depends only on bZipped, not on the Content-Encoding the server
            // returns.
            if (bZipped) {
                is = response.getEntity().getContent();
                gzin = new GZIPInputStream(new BufferedInputStream(is, 32));
                while (true) {
                    readBytes = gzin.read(buffer, 0, buffer.length);
                    if (readBytes == -1) {
                        break;
                    }
                    bufferStream.write(buffer, 0, readBytes);
                }

            } else {
                is = response.getEntity().getContent();
                while (true) {
                    readBytes = is.read(buffer, 0, buffer.length);
                    if (readBytes == -1) {
                        break;
                    }
                    bufferStream.write(buffer, 0, readBytes);
                }
            }
            // The full body is buffered before UTF-8 decoding, so multi-byte characters are never
            // split across reads.
            jsonstr = new String(bufferStream.toByteArray(), "UTF-8");
            bufferStream.flush();
            bufferStream.close();
            bufferStream = null;


            ZNLog.d(TAG, "json str:" + jsonstr);
            // A body that is not a JSON object throws JSONException to the caller.
            json = new JSONObject(jsonstr);

            if (gzin != null) {
                gzin.close();
            }

        } else {
            ZNLog.e(TAG, response.getStatusLine().getStatusCode() + ":" + strUrl);
        }
        // Unlike the GET helper, the URL is not set on the Response.
        mResponse.setMessage(jsonstr);
        mResponse.setJsonObject(json);

        return mResponse;
    }
}
