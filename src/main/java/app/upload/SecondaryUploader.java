/*
 * Uploader that requests its token from the URL returned by getTempAssumeRoleUrl; everything else
 * is inherited.
 */
package app.upload;

import android.content.Context;

import app.http.callbacks.ApiUrls;

import java.io.File;

public class SecondaryUploader extends BaseUploader {

	public SecondaryUploader(Context context, File file, String fileType) {
		super(context, file, fileType);
	}

	@Override
	public String getUploadDir() {
		return ApiUrls.getTempAssumeRoleUrl();
	}

}
