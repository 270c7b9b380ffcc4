/*
 * Holds the settings for one request: URL, method code, callback, gzip flag, page, and the body
 * parameters that the GET and POST helpers send. Every new instance starts with four URL-encoded
 * parameters: version, app id, umId and the audio-live flag. Callers then add their own parameters
 * and set the URL.
 */
package com.pingan.jar.utils.http;

import android.text.TextUtils;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.common.LoginBusiness;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequestParamBase {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    public static final int METHOD_SINGLE = 3;
    public static final String TAG = HttpRequestParam.class.getSimpleName();
    public static final String SID = "sid";
    public static final String UMID = "umId";
    public static final String VERSION = "ver";
    public static final String IS_SUPPORT_AUDIO_LIVE = "isSupportAudioLive";
    public static String appVer;
    /**
     * The list is created lazily by the add methods, so it is never null after construction.
     * Duplicate keys are allowed here; the request helpers collapse them later.
     */
    public List<NameValuePair> bodyParams;
    public String url;
    public String callback;
    public int method;
    /**
     * Gzip defaults to on and page defaults to -1.
     */
    public boolean isGzip = true;
    public int page = -1;

    public HttpRequestParamBase() {
        // If umId is null, that parameter is skipped with a debug log rather than added.
        String umid = LoginBusiness.getInstance().getUmid();
        addURLEncoderBodyParameter(VERSION, TextUtils.isEmpty("4.1.8") ? getAppVer() : "4.1.8");
        addURLEncoderBodyParameter("appId", "com.pingan.zhiniao");
        addURLEncoderBodyParameter(UMID, umid);
        addURLEncoderBodyParameter(IS_SUPPORT_AUDIO_LIVE, "1");
    }

    /**
     * On the first call, caches the system version code as a string in the static appVer, which
     * all instances share.
     */
    private String getAppVer() {
        if (TextUtils.isEmpty(appVer)) {
            appVer = String.valueOf(CommonUtil.getSystemVersionCode());
        }
        return appVer;
    }

    public void addBodyParameter(String key, String value) { //post请求的参数，get从URL添加
        if (bodyParams == null) {
            bodyParams = new ArrayList<>();
        }
        // A null key or value only logs a debug line; nothing is thrown.
        if (value != null && key != null)
            bodyParams.add(new BasicNameValuePair(key, value));
        else
            ZNLog.d(TAG, "参数不能为空！！！");
    }

    /**
     * Stores the value URL-encoded as UTF-8, so "a b" becomes "a+b". The GET helper decodes it
     * again for its header copy.
     */
    public void addURLEncoderBodyParameter(String key, String value) { //post请求的参数，get从URL添加
        if (bodyParams == null) {
            bodyParams = new ArrayList<>();
        }
        if (value != null && key != null) {
            try {
                bodyParams.add(new BasicNameValuePair(key, URLEncoder.encode(value, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                ZNLog.printStacktrace(e);
            }
        } else
            ZNLog.d(TAG, "参数不能为空！！！");
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    public String getCallback() {
        return callback;
    }

    /**
     * Holds one of METHOD_GET, METHOD_POST or METHOD_SINGLE. It is 0 (METHOD_GET) unless set.
     */
    public int getMethod() {
        return method;
    }

    public int getPage() {
        return page;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGzip() {
        return isGzip;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setGzip(boolean isGzip) {
        this.isGzip = isGzip;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
