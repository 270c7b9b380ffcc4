/*
 * Downloads one image into the app's image_cache folder, using the MD5 of its URL plus ".jpg" as
 * the file name. It skips the download when that file already exists. Network and I/O failures are
 * logged, not rethrown.
 */
package com.pingan.jar.utils.http;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.encrypt.MD5;
import com.pingan.jar.utils.file.FileUtils;

import java.io.IOException;

public class DownLoadImageRunnable implements Runnable {
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public DownLoadImageRunnable(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String imageUrl;

	@Override
	public void run() {
		String path = CommonUtil.getContext().getFilesDir().getAbsolutePath() + "/" + "image_cache" + "/";
		// Hashing the URL gives each distinct URL a fixed file name, so a later run for the same
		// URL finds the cached file and returns.
		String fileName = MD5.getMD5MessageDigest(imageUrl) + ".jpg";
		String filePath = path + fileName;
		try {
			if (!FileUtils.IsFileExists(filePath))
				HttpUtils.downloadFile(imageUrl, filePath);
		} catch (HttpUtils.NoNetworkException e) {
			ZNLog.printStacktrace(e);
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		}
	}
}
