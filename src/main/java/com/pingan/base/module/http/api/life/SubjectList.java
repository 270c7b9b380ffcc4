/*
 * Fetches one page of a school's subjects over GET and parses the body into Entity, a list of
 * SubjectItem rows. The constructor sets the page number and the school page id, and always fixes
 * the page size at COUNT_PER_PAGE. build sends these as query parameters through the Retrofit Api
 * to URL on the server host. SubjectItem getters replace missing or negative values with
 * display-ready defaults.
 */
package com.pingan.base.module.http.api.life;

import com.pingan.base.util.StringUtils;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 学校课堂列表接口类
 */
public class SubjectList extends ZNApi<GenericResp<SubjectList.Entity>> {

	public static final String URL = "/learn/app/clientapi/live/school/subject/list.do";

	public interface Api {
		@Headers("Accept-Encoding:gzip")
		@GET
		Flowable<GenericResp<Entity>> of(@Url String shortUrl, @QueryMap Map<String, String> map);
	}

	@ApiParam
	public int numPerPage;
	@ApiParam
	public int curPage;
	@ApiParam
	public String schoolPageId;

	/**
	 * Callers choose only the page; the size always comes from COUNT_PER_PAGE, so changing that
	 * constant changes every request.
	 */
	public SubjectList(int curPage,String schoolPageId) {
		this.curPage = curPage;
		this.numPerPage = COUNT_PER_PAGE;
		this.schoolPageId = schoolPageId;
	}

	public static final int COUNT_PER_PAGE = 15;

	@Override public Flowable<GenericResp<Entity>> build() {
		return createApi(Api.class).of(
			getUrl(HttpCore.HostType.SERVER_HOST, URL),
			getRequestMap());
	}

	public static class Entity {
		public List<SubjectItem> list;

	}

	public static class SubjectItem {
		public String cover;
		public String id;
		public String title;
		public int viewCount;

		/**
		 * A cover that StringUtils.isBlank reports as blank comes back as an empty string; getId
		 * and getTitle follow the same rule.
		 */
		public String getCover() {
			return StringUtils.isBlank(cover) ? "" : cover;
		}

		public String getId() {
			return StringUtils.isBlank(id) ? "" : id;
		}

		public String getTitle() {
			return StringUtils.isBlank(title) ? "" : title;
		}

		/**
		 * A negative count from the server reads as zero, so -3 gives 0, while positive values
		 * pass through unchanged.
		 */
		public int getViewCount() {
			return viewCount <= 0 ? 0 : viewCount;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setViewCount(int viewCount) {
			this.viewCount = viewCount;
		}
	}
}
