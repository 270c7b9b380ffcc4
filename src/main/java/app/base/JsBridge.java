/*
 * Object exposed to a WebView page: its @JavascriptInterface methods are called from JavaScript
 * off the UI thread, so each image call posts a Runnable task to the activity's UI thread instead
 * of touching views here.
 */
package app.base;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * JavaScript桥接类
 *
 */
public class JsBridge {
    public Activity activity;

    public JsBridge(Activity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * 关闭当前 Activity
     */
    @JavascriptInterface
    public void finish() {
        activity.finish();
    }

    @JavascriptInterface
    public void showImage(String path, boolean isSingle) {
        // A null or empty path returns without any UI work.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        activity.runOnUiThread(new ShowImageTask(this, path, isSingle));
    }

    @JavascriptInterface
    public void showImageList(String[] paths, int position, boolean allowShare) {
        // A null or empty array is ignored; position is passed on without a range check.
        if (paths == null || paths.length < 1) {
            return;
        }
        activity.runOnUiThread(new ShowImageListTask(this, paths, position, allowShare));
    }

    @JavascriptInterface
    public void saveAndShareImage(String path, boolean allowShare, String wxInfo) {
        activity.runOnUiThread(new SaveImageTask(this, path, allowShare));
    }

    /**
     * Static accessor the task and callback classes use to reach the hosting activity.
     */
    public static Activity getActivity(JsBridge bridge) {
        return bridge.activity;
    }
}
