/*
 * Upload callback that adds a success hook taking the parsed message, result code and file URL; it
 * does nothing unless overridden.
 */
package com.pingan.common.core.download.upload;

/**
 * 文件上传回调
 */
public abstract class FileUploadListener extends UploadListener {

	public static final String TAG = "FileUploadListener";

	public void onSuccess(String message, int resultCode, String picUrl) {

	}

}
