/*
 * Answers a web page's file input by opening the system content picker. The waiting WebView
 * callback is stored in WebHomeFragment.fileCallback, and WebHomeFragment.onActivityResult
 * completes it when the reply with RESULT_CODE arrives. onShowFileChooser is the WebChromeClient
 * entry point on Lollipop and later. The openFileChooser overloads override nothing; older WebView
 * versions call them by name.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FileChooserClient extends WebChromeClient {

	/**
	 * WebHomeFragment.onActivityResult matches on this request code to recognise the picker's
	 * reply.
	 */
	public static final int RESULT_CODE = 999;

	/**
	 * Fragment
	 */
	public final WebHomeFragment fragment;

	public FileChooserClient(WebHomeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// Any earlier request that is still waiting is answered with null before its callback is
		// replaced, so that page is not left waiting.
		if (fragment.fileCallback != null) {
			fragment.fileCallback.onReceiveValue(null);
		}
		Log.i("UPFILE", "file chooser params：" + fileChooserParams.toString());
		fragment.fileCallback = filePathCallback;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// Only the first accept type is used. A missing, empty or blank first entry falls back to
		// any type.
		if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0
				&& !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
			// example: text/html
			intent.setType(fileChooserParams.getAcceptTypes()[0]);
		} else {
			intent.setType("*/*");
		}
		// The picker is launched from the host activity with the shared request code.
		this.fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), RESULT_CODE);
		// Returning true tells WebView that this client will answer filePathCallback, which
		// happens later in onActivityResult.
		return true;
	}

	/**
	 * This variant carries no accept type, so any file type is allowed.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		Log.i("UPFILE", "in openFile Uri Callback");
		if (fragment.fileCallback != null) {
			fragment.fileCallback.onReceiveValue(null);
		}
		fragment.fileCallback = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		this.fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), RESULT_CODE);
	}

	/**
	 * The raw callback is stored as is. An empty accept type falls back to any type.
	 */
	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		Log.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType);
		if (fragment.fileCallback != null) {
			fragment.fileCallback.onReceiveValue(null);
		}
		fragment.fileCallback = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// example: text/html
		intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
		this.fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), RESULT_CODE);
	}

	/**
	 * The capture value is only logged and does not change the intent.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		Log.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + capture);
		if (fragment.fileCallback != null) {
			fragment.fileCallback.onReceiveValue(null);
		}
		fragment.fileCallback = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// example: text/html
		intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
		this.fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), RESULT_CODE);
	}

}
