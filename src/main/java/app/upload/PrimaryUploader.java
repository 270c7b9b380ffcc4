/*
 * Uploader that requests its token from the URL returned by getAssumeRoleAuthorizationUrl;
 * everything else is inherited.
 */
package app.upload;

import android.content.Context;

import app.http.callbacks.ApiUrls;

import java.io.File;

public class PrimaryUploader extends BaseUploader {

	public PrimaryUploader(Context context, File file, String fileType) {
		super(context, file, fileType);
	}

	@Override
	public String getUploadDir() {
		return ApiUrls.getAssumeRoleAuthorizationUrl();
	}

}
