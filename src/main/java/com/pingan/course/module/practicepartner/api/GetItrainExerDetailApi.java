/*
 * Loads the details of one exercise: its name, description, cover image, status and type codes,
 * and optionally a QR code address. Either of two constructors sets the parameters. build sends
 * them through Retrofit's Api.of as a GET to the exercise detail path on the server host and
 * returns the GenericResp<Entity> reply as a Flowable.
 */
package com.pingan.course.module.practicepartner.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetItrainExerDetailApi extends ZNApi<GenericResp<GetItrainExerDetailApi.Entity>> {

	@ApiParam
	public String exerciseId;
	/**
	 * Marked as not required. The one-argument constructor leaves width and height at 0 and
	 * needQrcode at false.
	 */
	@ApiParam(required = false)
	public int width;
	@ApiParam(required = false)
	public int height;
	@ApiParam(required = false)
	public boolean needQrcode;

	public GetItrainExerDetailApi(String exerciseId) {
		this.exerciseId = exerciseId;
	}

	@Override
	public Flowable<GenericResp<Entity>> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/exercise/getItrainExerDetail.do"), getRequestMap());
	}

	/**
	 * Sets all four parameters, including the optional size values and the QR code flag.
	 */
	public GetItrainExerDetailApi(String exerciseId, int width, int height, boolean needQrcode) {
		this.exerciseId = exerciseId;
		this.width = width;
		this.height = height;
		this.needQrcode = needQrcode;
	}

	public static class Entity {
		/**
		 * 描述
		 */
		public String description;
		/**
		 * 封面图
		 */
		public String coverPath;
		/**
		 * 练习主键id
		 */
		public String idMlnItrainExercises;
		/**
		 * 练习名称
		 */
		public String exerciseName;
		/**
		 * status, itrainType and stageType are plain integer codes; nothing in this class maps
		 * them to meanings.
		 */
		public int status;
		public int itrainType;
		/**
		 * 二维码地址
		 */
		public String qrcodeUrl;
		public int stageType;

		public String getCoverPath() {
			return coverPath;
		}

		public String getDescription() {
			return description;
		}

		public String getExerciseName() {
			return exerciseName;
		}

		public String getIdMlnItrainExercises() {
			return idMlnItrainExercises;
		}

		public int getItrainType() {
			return itrainType;
		}

		public String getQrcodeUrl() {
			return qrcodeUrl;
		}

		public int getStageType() {
			return stageType;
		}

		public int getStatus() {
			return status;
		}
	}

	public interface Api {
		@Headers("Accept-Encoding:gzip")
		@GET()
		Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
	}
}
