package app.shortcut;

import com.pingan.jar.utils.http.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.preferences.CompanyPrefs;

import java.io.File;

public final class LaunchImageDownloadCallback extends RequestCallBack<File> {

    public final String localPath;

    public LaunchImageDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        StartupConfigLoader.continueAfterLaunchImage();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        CompanyPrefs.putString2("V4C020", localPath);
        StartupConfigLoader.continueAfterLaunchImage();
    }
}
