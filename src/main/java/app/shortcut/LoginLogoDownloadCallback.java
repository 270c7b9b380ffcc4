package app.shortcut;

import com.pingan.jar.utils.http.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.preferences.CompanyPrefs;

import java.io.File;

public final class LoginLogoDownloadCallback extends RequestCallBack<File> {

    public final String localPath;

    public LoginLogoDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        StartupConfigLoader.continueAfterLoginLogo();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        CompanyPrefs.putString2("V4C017", localPath);
        StartupConfigLoader.continueAfterLoginLogo();
    }
}
