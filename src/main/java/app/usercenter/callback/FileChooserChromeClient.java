/*
 * Passes file input requests from pages in the web view to a system content picker. Each entry
 * point works the same way. It first answers any callback still stored in the activity with null.
 * It then stores the new callback in the activity's filePathCallback field. Finally it starts a
 * GET_CONTENT chooser for a result, always with request code 999. onShowFileChooser handles the
 * current WebChromeClient API with a Uri array callback. The openFileChooser overloads take a
 * callback with no type, with an accept type, or with an accept type and a capture hint.
 */
package app.usercenter.callback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.OnlineServiceActivity;

/**
 * Forwards file chooser requests of the page to a system content picker.
 */
public class FileChooserChromeClient extends WebChromeClient {

    public final OnlineServiceActivity activity;

    public FileChooserChromeClient(OnlineServiceActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Answering an earlier pending callback with null closes that request before the field is
        // replaced by the new one.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        Log.i("UPFILE", "file chooser params：" + fileChooserParams.toString());

        activity.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        String acceptTypes = "*/*";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0) {
            i.setType(!TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])
                    ? fileChooserParams.getAcceptTypes()[0] : acceptTypes);
        } else {
            i.setType("*/*");
        }
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 999);
        // Returning true tells the web view that the request is being handled and that the stored
        // callback will be answered later.
        return true;
    }

    /**
     * This variant has no accept type, so the picker is opened for any content type.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        Log.i("UPFILE", "in openFile Uri Callback");
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 999);
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        Log.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType);
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 999);
    }

    /**
     * This works the same as the two-argument form; the capture hint is only logged and does not
     * change the intent.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        Log.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + capture);
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 999);
    }
}
