/*
 * Retrieves the texts that explain the score rules: three title-and-rule pairs for emotion,
 * maximum and total scoring. The result is Parcelable, so it can be written to a Parcel. build
 * sends a GET with the base class's request map to the score rule path. writeToParcel and the
 * Parcel constructor move the six strings in one fixed order, and CREATOR lets Android rebuild an
 * Entity from a Parcel.
 */
package com.pingan.course.module.practicepartner.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetScoreRuleDescApi extends ZNApi<GenericResp<GetScoreRuleDescApi.Entity>> {

	@Override
	public Flowable<GenericResp<Entity>> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/getScoreRuleDesc.do"), getRequestMap());
	}

	public static class Entity extends ZNResp implements Parcelable {

		public String scoreEmotionRuleTitle;
		public String scoreEmotionRule;
		public String scoreMaxRuleTitle;
		public String scoreMaxRule;
		public String scoreTotalRuleTitle;
		public String scoreTotalRule;

		public String getScoreEmotionRule() {
			return scoreEmotionRule;
		}

		public String getScoreEmotionRuleTitle() {
			return scoreEmotionRuleTitle;
		}

		public String getScoreMaxRule() {
			return scoreMaxRule;
		}

		public String getScoreMaxRuleTitle() {
			return scoreMaxRuleTitle;
		}

		public String getScoreTotalRule() {
			return scoreTotalRule;
		}

		public String getScoreTotalRuleTitle() {
			return scoreTotalRuleTitle;
		}

		public void setScoreEmotionRule(String scoreEmotionRule) {
			this.scoreEmotionRule = scoreEmotionRule;
		}

		public void setScoreEmotionRuleTitle(String scoreEmotionRuleTitle) {
			this.scoreEmotionRuleTitle = scoreEmotionRuleTitle;
		}

		public void setScoreMaxRule(String scoreMaxRule) {
			this.scoreMaxRule = scoreMaxRule;
		}

		public void setScoreMaxRuleTitle(String scoreMaxRuleTitle) {
			this.scoreMaxRuleTitle = scoreMaxRuleTitle;
		}

		public void setScoreTotalRule(String scoreTotalRule) {
			this.scoreTotalRule = scoreTotalRule;
		}

		public void setScoreTotalRuleTitle(String scoreTotalRuleTitle) {
			this.scoreTotalRuleTitle = scoreTotalRuleTitle;
		}

		/**
		 * Returning 0 signals that the parceled content holds no file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.scoreEmotionRuleTitle);
			dest.writeString(this.scoreEmotionRule);
			dest.writeString(this.scoreMaxRuleTitle);
			dest.writeString(this.scoreMaxRule);
			dest.writeString(this.scoreTotalRuleTitle);
			dest.writeString(this.scoreTotalRule);
		}

		public Entity() {
		}

		/**
		 * A null written by writeString reads back as null, so unset fields survive the round
		 * trip.
		 */
		public Entity(Parcel in) {
			this.scoreEmotionRuleTitle = in.readString();
			this.scoreEmotionRule = in.readString();
			this.scoreMaxRuleTitle = in.readString();
			this.scoreMaxRule = in.readString();
			this.scoreTotalRuleTitle = in.readString();
			this.scoreTotalRule = in.readString();
		}

		/**
		 * Android looks up this public static CREATOR field by name when unparcelling. newArray
		 * only sizes the array and leaves every slot null.
		 */
		public static final Parcelable.Creator<Entity> CREATOR = new Parcelable.Creator<Entity>() {
			@Override
			public Entity createFromParcel(Parcel source) {
				return new Entity(source);
			}

			@Override
			public Entity[] newArray(int size) {
				return new Entity[size];
			}
		};
	}

	public interface Api {
		@Headers("Accept-Encoding:gzip")
		@GET()
		Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
	}
}
