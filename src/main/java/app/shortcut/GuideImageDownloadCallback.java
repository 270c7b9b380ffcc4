package app.shortcut;

import com.pingan.jar.utils.http.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public final class GuideImageDownloadCallback extends RequestCallBack<File> {

    public final String localPath;

    public GuideImageDownloadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        StartupConfigLoader.continueAfterGuideImage();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        StartupConfigLoader.getIntroPages().add(localPath);
        StartupConfigLoader.continueAfterGuideImage();
    }
}
