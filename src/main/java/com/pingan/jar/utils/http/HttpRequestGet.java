/*
 * Performs a blocking HTTP GET and returns the reply body, parsed as JSON, inside a Response.
 * requestGet first checks the network and, for personDetail.do URLs, appends an MD5 token. It then
 * removes duplicate parameter names through a HashMap and rebuilds two things from the result: the
 * query string, and a URL-decoded copy that HttpDataSource turns into the headerMap header. The
 * request runs on the shared HTTPS or HTTP client, chosen by URL prefix. The body is read fully,
 * gunzipped when asked, and decoded as UTF-8. The caller's list is rewritten in place, so its
 * order and contents change after the call.
 */
package com.pingan.jar.utils.http;

import com.pingan.base.util.StringUtils;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.encrypt.MD5;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HttpRequestGet {
    public static final String TAG = "HttpRequestGet";
    public static final String TOKEN_HEAD = "PAZN?";

    public static boolean isConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * 该方法可做为网络获取类通用使用
     *
     * @param strUrl  请求链接
     * @param param   封装好的参数
     * @param bZipped 是否采用gzip
     * @throws Exception
     */
    public static Response requestGet(String strUrl, List<NameValuePair> param, boolean bZipped) throws Exception {
        // The network check comes before any parameter work, so an offline caller gets
        // NoNetworkException rather than null.
        if (!isConnected()) {
            throw new HttpUtils.NoNetworkException("未检测到可用网络");
        }

        // An empty URL or a null list returns null instead of throwing, so callers must check for
        // it.
        if (StringUtils.isEmpty(strUrl) || param == null) {
            System.out.println((strUrl == null) + "===================" + (param == null));
            return null;
        }

        Response mResponse = new Response();

        //添加token
        if (strUrl.contains("personDetail.do")) {
            // The token input is TOKEN_HEAD followed by the pairs in their current order, joined
            // with &. For example, a=1 and b=2 give TOKEN_HEAD + "a=1&b=2". The hash is taken
            // before duplicates are removed.
            StringBuffer sb = new StringBuffer(TOKEN_HEAD);
            for (int i = 0; i < param.size(); i++) {
                sb.append(param.get(i).getName() + "=" + param.get(i).getValue());
                if (i < param.size() - 1) {
                    sb.append("&");
                }
            }
            String token = MD5.getMD5MessageDigest(sb.toString());
            // This adds to the caller's list, so param must be mutable. Because the token pair is
            // added last, it overwrites any earlier token entry in the map below.
            param.add(new BasicNameValuePair("token", token));
        }

        HttpGet request = new HttpGet();
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> headerMap = new HashMap<String, String>();

        GZIPInputStream gzin = null;
        // A later value overwrites an earlier one with the same name. The HashMap also drops the
        // original order.
        for (NameValuePair nameValuePair : param) {
            map.put(nameValuePair.getName(), nameValuePair.getValue());
        }
        param.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            param.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            // The header copy gets URL-decoded values. The query string keeps the values exactly
            // as given.
            headerMap.put(entry.getKey(), URLDecoder.decode(entry.getValue()));
        }

        request.addHeader("headerMap", HttpDataSource.getInstance().getHeaderMap(headerMap));
        request.addHeader("sid", HttpDataSource.getInstance().getSID());

        // The last pair is written without a trailing &, so a=1 and b=2 give url?a=1&b=2. With an
        // empty list, index is -1 and the URL ends in a bare ?.
        int index = param.size() - 1;
        StringBuffer bufUrl = new StringBuffer(strUrl + "?");
        for (int i = 0; i < index; i++) {
            bufUrl.append(param.get(i).getName()).append("=")
                    .append(param.get(i).getValue()).append("&");
        }
        if (index >= 0) {
            bufUrl.append(param.get(index).getName()).append("=")
                    .append(param.get(index).getValue());
        }
        // Values go into the URI unescaped, so they must already be URL-encoded; otherwise
        // URISyntaxException is thrown.
        request.setURI(new URI(bufUrl.toString()));
        ZNLog.d(TAG, "HttpRequestGet url: " + bufUrl.toString());

        if (bZipped) {
            request.addHeader("Accept-Encoding", "gzip");
        }
        request.setHeader("Cache-Control", "no-cache");
        ByteArrayOutputStream bufferStream = null;
        String jsonstr = "";
        JSONObject json = null;
        try {
            HttpResponse response;
            if (strUrl.startsWith("https")) {
                response = HttpsInit.getInstance().getHttpsClient().execute(request);
            } else {
                response = HttpInit.getInstance().getHttpClient().execute(request);
            }
            // A non-200 status aborts the request and is reported as an IOException that names the
            // URL and the code.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                request.abort();
                throw new IOException("HTTP请求：" + bufUrl.toString() + " 返回码："
                        + response.getStatusLine().getStatusCode());
            }
            byte[] buffer = new byte[1024];
            int readBytes;
            bufferStream = new ByteArrayOutputStream();

            // The body is treated as gzip whenever bZipped is set, whatever Content-Encoding the
            // server returns.
            if (bZipped) {
                InputStream is = response.getEntity().getContent();
                gzin = new GZIPInputStream(new BufferedInputStream(is, 32));
                while (true) {
                    readBytes = gzin.read(buffer, 0, buffer.length);
                    if (readBytes == -1) {
                        break;
                    }
                    bufferStream.write(buffer, 0, readBytes);
                }
            } else {
                InputStream is = response.getEntity().getContent();
                while (true) {
                    readBytes = is.read(buffer, 0, buffer.length);
                    if (readBytes == -1) {
                        break;
                    }
                    bufferStream.write(buffer, 0, readBytes);
                }
            }
            // The whole body is buffered first, so UTF-8 decoding never splits a multi-byte
            // character across reads.
            jsonstr = new String(bufferStream.toByteArray(), "UTF-8");
            bufferStream.flush();
            bufferStream.close();
            bufferStream = null;

            ZNLog.d(TAG, "json str:" + jsonstr);
            // A body that is not a JSON object throws JSONException out of the method.
            json = new JSONObject(jsonstr);
        } catch (Exception e) {
            throw e;
        } finally {
            if (gzin != null) {
                try {
                    gzin.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }
        // Stores the base URL, not the URL with the query string added.
        mResponse.setMessage(jsonstr);
        mResponse.setUrl(strUrl);
        mResponse.setJsonObject(json);

        return mResponse;
    }
}
