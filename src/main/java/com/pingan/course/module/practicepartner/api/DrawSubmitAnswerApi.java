/*
 * Uploads a drawing answer together with a drawing file and gets back score strings and a success
 * flag. The constructor stores three fields marked as API parameters plus a local file path. build
 * turns that path, through prepareFilePart, into a file part named drawJsonFile. It then posts
 * that part, with the base class's request-body map, to the drawSubmitAnswer path over a client
 * with 30-second timeouts.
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
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * description:绘图答案提交api
 */

public class DrawSubmitAnswerApi extends ZNApi<GenericResp<DrawSubmitAnswerApi.Entity>> {

	@ApiParam
	public String drawExtId;
	@ApiParam
	public String answer;
	@ApiParam
	public String idMlnItrainQuestionRecord;

	/**
	 * Not marked as an API parameter; it only names the file that build attaches as its own part.
	 */
	public String path;

	public DrawSubmitAnswerApi(String drawExtId, String answer, String idMlnItrainQuestionRecord, String path){
		this.drawExtId = drawExtId;
		this.answer = answer;
		this.idMlnItrainQuestionRecord = idMlnItrainQuestionRecord;
		this.path = path;
	}

	/**
	 * Wraps the file at path as a form part typed text/plain. For path /a/b/draw.json and name
	 * drawJsonFile, the part carries the filename draw.json. OkHttp reads the file only when the
	 * request body is written, so a missing file makes the request fail at that point, not here.
	 */
	private MultipartBody.Part prepareFilePart(String partName, String path){
		File file = new File(path);
		RequestBody requestFile =
				RequestBody.create(
						MediaType.parse("text/plain"),
						file);
		return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
	}

	/**
	 * prepareFilePart runs each time build is called, so path must hold the final file location by
	 * then.
	 */
	@Override
	public Flowable<GenericResp<Entity>> build() {
		return createApiCustomClient(Api.class, HttpCore.getInstance().getOkHttpClient()
				.newBuilder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.build()).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/drawSubmitAnswer.do"),
								getRequestBodyMap(), prepareFilePart("drawJsonFile", path));
	}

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
		Flowable<GenericResp<Entity>> of(@Url String url, @PartMap Map<String, RequestBody> partMap,@Part MultipartBody.Part file);
	}
}
