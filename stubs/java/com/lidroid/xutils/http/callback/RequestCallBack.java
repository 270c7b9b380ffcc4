/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the members this app calls.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.http.ResponseInfo;
import com.pingan.jar.utils.http.HttpException;

/**
 * Listener of an xUtils request: onStart, onLoading while bytes move, then onSuccess or onFailure.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onCancelled() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
