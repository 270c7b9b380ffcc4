/*
 * Uploads a base64 face image together with phone number, verification code and an optional
 * password, flagged rsaEncrypt and not required, as a form-encoded POST. v, deviceId and blackBox
 * are read from HttpDataSource when the object is created. Entity exposes its boolean data field
 * as the outcome.
 */
package com.pingan.base.module.http.api.learlogin;

import android.text.TextUtils;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 上传用户人脸图片
 * 
 */
public class UploadFaceImg extends ZNApi<UploadFaceImg.Entity> {

	@ApiParam
	public String v = HttpDataSource.getInstance().getV();
	
	@ApiParam
	public String deviceId = HttpDataSource.getInstance().getDeviceId();
	
	@ApiParam
	public String blackBox = HttpDataSource.getInstance().getBlackBox();
	
	@ApiParam(required = false,rsaEncrypt = true)
	public String password;
	
	@ApiParam
	public String phoneNum;
	
	@ApiParam
	public String verCode;
	
	@ApiParam
	public String systemType;
	
	@ApiParam
	public String faceImgBase64;

	/**
	 * verCode is normalized to "" the same way as password, while phoneNum and faceImgBase64 are
	 * stored exactly as given.
	 */
	public UploadFaceImg(String password, String phoneNum, String verCode, String faceImgBase64) {
		//为空时传空字符串
		this.password = TextUtils.isEmpty(password)?"":password;
		this.phoneNum = phoneNum;
		this.verCode = TextUtils.isEmpty(verCode)?"":verCode;
		this.faceImgBase64 = faceImgBase64;
		// The test uses the original arguments, and TextUtils.isEmpty treats null and "" alike. So
		// password null with phoneNum "X" sets systemType to "itrain_web", while both non-empty
		// leaves systemType null.
		if(TextUtils.isEmpty(password)||TextUtils.isEmpty(phoneNum)){
			this.systemType = "itrain_web";
		} 
	}

	@Override
	public Flowable<Entity> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/clientapi/user/uploadFaceImg.do"), getRequestMap());
	}

	public interface Api {
		@Headers({"Accept-Encoding:gzip"})
		@FormUrlEncoded
		@POST
		Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> map);
	}

	public static class Entity extends ZNResp {
		
		public boolean data;
		
		public boolean isSuccessful() {
			return data;
		}
	}
}
