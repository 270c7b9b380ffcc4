package app.shortcut;

import com.pingan.jar.utils.http.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.preferences.ModulePrefs;

import java.io.File;

public final class SimpleDownloadCallback extends RequestCallBack<File> {

    public final String url;
    public final ModuleConfigPrefs.LoadCallback callback;

    public SimpleDownloadCallback(String url, ModuleConfigPrefs.LoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ModulePrefs.putString3("V4M102", "");
        if (callback != null) {
            callback.onDone();
        }
        ModuleConfigPrefs.setMessageIcon("");
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        ModulePrefs.putString3("V4M102", url);
        if (callback != null) {
            callback.onDone();
        }
        ModuleConfigPrefs.setMessageIcon("");
    }
}
