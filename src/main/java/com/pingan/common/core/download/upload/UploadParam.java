/*
 * Holds the target URL, form fields and callback for one upload. The Builder collects fields into
 * a map, and build hands that same map instance to the new UploadParam.
 */
package com.pingan.common.core.download.upload;

import com.blankj.utilcode.util.MapUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传参数 构建者模式
 *
 */
public class UploadParam {

	public String remoteUrl;
	public HashMap<String, Object> body;
	public UploadListener mListener;

	public UploadParam(String remoteUrl, HashMap<String, Object> body,
						UploadListener listener) {
		this.remoteUrl = remoteUrl;
		this.body = body;
		this.mListener = listener;
	}

	public static Builder remote(String remoteUrl) {
		return new Builder(remoteUrl);
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public HashMap<String, Object> getBody() {
		return body;
	}

	public UploadListener getListener() {
		return mListener;
	}

	public static class Builder {
		public String remoteUrl;
		public HashMap<String, Object> body;
		public UploadListener mListener;

		public Builder(String remoteUrl) {
			this.remoteUrl = remoteUrl;
		}

		/**
		 * Creates the map on first use; a repeated key replaces the earlier value.
		 */
		public Builder addBody(String key, Object value) {
			if (body == null) {
				body = new HashMap<String, Object>();
			}
			body.put(key, value);
			return this;
		}

		/**
		 * The map is created even when bodyMap is null or empty. Its entries overwrite earlier
		 * keys of the same name.
		 */
		public Builder addBody(Map<String, String> bodyMap){
			if(body == null){
				body = new HashMap<String, Object>();
			}
			if (!MapUtils.isEmpty(bodyMap)){
				body.putAll(bodyMap);
			}
			return this;
		}

		public Builder callback(UploadListener mListener) {
			this.mListener = mListener;
			return this;
		}


		public UploadParam build() {
			return new UploadParam(remoteUrl, body, mListener);
		}
	}
}
