/*
 * Posts a guided-drawing answer to the server as a multipart form and receives scoring text plus a
 * success flag. The constructor sets the answer field, which is marked as an API parameter. build
 * derives an OkHttp client from the shared HttpCore client with longer timeouts. Retrofit's Api.of
 * then posts the base class's request-body map as form parts to the submit path.
 */
package com.pingan.course.module.practicepartner.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * description:引导绘图提交api
 */

public class DrawGuidenceSubmitApi extends ZNApi<GenericResp<DrawGuidenceSubmitApi.Entity>> {

	@ApiParam
	public String answer;

	public String path;

	public DrawGuidenceSubmitApi(String answer){
		this.answer = answer;
	}

	private MultipartBody.Part prepareFilePart(String partName, String path){
		File file = new File(path);
		RequestBody requestFile =
				RequestBody.create(
						MediaType.parse("text/plain"),
						file);
		return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
	}

	@Override
	public Flowable<GenericResp<Entity>> build() {
		// newBuilder keeps the shared client's configuration and connection pool but raises the
		// connect, read and write timeouts to 30 seconds each. Only this call uses the new
		// timeouts, and the shared client is left unchanged.
		return createApiCustomClient(Api.class, HttpCore.getInstance().getOkHttpClient()
				.newBuilder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.build()).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/submitDrawGuidance.do"),
								getRequestBodyMap());
	}

	public void setPath(String path){
		this.path = path;
	}

	/**
	 * Reply payload carried inside GenericResp: three score-related strings and an integer success
	 * flag.
	 */
	public static class Entity {
		/**
		 * 成绩
		 */
		public String nodeScoreTotalStr;
		/**
		 * 分析解释结果
		 */
		public String nodeScoreExplainStr;
		/**
		 * 绘图表现
		 */
		public String nodeScoreDrawStr;
		/**
		 * 是否成功
		 */
		public int isSuccess;

		public int getIsSuccess() {
			return isSuccess;
		}

		public String getNodeScoreDrawStr() {
			return nodeScoreDrawStr;
		}

		public String getNodeScoreExplainStr() {
			return nodeScoreExplainStr;
		}

		public String getNodeScoreTotalStr() {
			return nodeScoreTotalStr;
		}

		public void setIsSuccess(int isSuccess) {
			this.isSuccess = isSuccess;
		}

		public void setNodeScoreDrawStr(String nodeScoreDrawStr) {
			this.nodeScoreDrawStr = nodeScoreDrawStr;
		}

		public void setNodeScoreExplainStr(String nodeScoreExplainStr) {
			this.nodeScoreExplainStr = nodeScoreExplainStr;
		}

		public void setNodeScoreTotalStr(String nodeScoreTotalStr) {
			this.nodeScoreTotalStr = nodeScoreTotalStr;
		}
	}

	public interface Api {
		@Headers("Accept-Encoding:gzip")
		@Multipart
		@POST()
		Flowable<GenericResp<Entity>> of(@Url String url, @PartMap Map<String, RequestBody> partMap);
	}
}
