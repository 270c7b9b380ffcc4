/*
 * Singleton front end that turns a URL and local path into a DownloadParam for ZnDownloader, and
 * sends multipart POST uploads through HttpUtils. Both download overloads take the core library's
 * notifier type rather than the interface in this package.
 */
package com.pingan.jar.download;

import android.text.TextUtils;

import com.pingan.jar.utils.http.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pingan.common.core.download.DownloadParam;
import com.pingan.common.core.download.ZnDownloader;
import com.pingan.common.core.log.ZNLog;

import java.io.File;
import java.util.List;

import org.apache.http.NameValuePair;

public class Downloader {
    public static final String TAG = "Downloader";
    public static Downloader instance;

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both passed the outer check from each building one.
     */
    public static Downloader getInstance() {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null)
                    instance = new Downloader();
            }
        }
        return instance;
    }

    /**
     * Passes the request straight to ZnDownloader with no header and no check for an empty url or
     * path, unlike the five-argument overload.
     */
    public void addDownload(String downloadUrl, String savePath, com.pingan.common.core.download.DownloadNotifier callBack) {
        ZnDownloader.getInstance().download(
                DownloadParam
                        .remote(downloadUrl)
                        .local(savePath)
                        .callback(callBack)
                        .build());
    }

    public void upload(String url, String fieldName, File file, List<NameValuePair> params, RequestCallBack<String> requestCallBack) {
        ZNLog.e(TAG, "upload " + url + ", " + file.getName());
    }

    /**
     * Posts the extra pairs and the file under fieldName as one multipart body; results and errors
     * reach the caller only through requestCallBack, since nothing is returned.
     */
    public void uploadNoZip(String url, String fieldName, File file, List<NameValuePair> params, RequestCallBack<String> requestCallBack) {
        ZNLog.e(TAG, "upload " + url + ", " + file.getName());
        HttpUtils httpUtils = new HttpUtils(30*1000);
        httpUtils.configRequestRetryCount(3);
        RequestParams ps = new RequestParams();
        ps.addBodyParameter(params);
        ps.addBodyParameter(fieldName, file);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, ps, requestCallBack);
    }

    /**
     * An empty url or save path is only logged and the method returns without touching the
     * callback, so the caller gets no event; otherwise the one given header is added to the
     * request.
     */
    public void addDownload(String downloadUrl, String savePath, com.pingan.common.core.download.DownloadNotifier callBack, String headerName, String headerValue) {
        ZNLog.d(TAG, "addDownload...");
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(savePath)) {
            ZNLog.e(TAG, "Error null: url " + downloadUrl + ", dest " + savePath);
            return;
        }

        ZnDownloader.getInstance()
                .download(DownloadParam.remote(downloadUrl).local(savePath).callback(callBack).addHeader(headerName, headerValue).build());
    }
}
