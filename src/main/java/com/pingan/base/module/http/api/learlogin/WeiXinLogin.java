/*
 * Logs in with a WeChat authorization code through a form-encoded POST to the login host, adding
 * channel, blackBox, app version and platform captured when the object is created. The reply is
 * read as GenericResp wrapping Entity, which carries session ids, tokens, enterprise details, the
 * user list, and login and binding state. Several Entity getters are aliases over the same fields,
 * and a few setters let callers change user and enterprise details after parsing.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.base.module.http.model.UserInformation;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.Utils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 微信登录
 */
public class WeiXinLogin extends ZNApi<GenericResp<WeiXinLogin.Entity>> {

	@ApiParam
	public String channel = HttpDataSource.getInstance().getChannel();
	
	@ApiParam
	public String blackBox = HttpDataSource.getInstance().getBlackBox();
	
	/**
	 * strVer comes from Utils, unlike the other device values, which are taken from
	 * HttpDataSource.
	 */
	@ApiParam
	public String strVer = Utils.getRealAppVer();
	
	@ApiParam
	public String strOs = HttpDataSource.getInstance().getPlatform();
	
	@ApiParam
	public String code;

	public WeiXinLogin(String code) {
		this.code = code;
	}

	@Override
	public Flowable<GenericResp<Entity>> build() {
		return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/weixinLogin.do"), getRequestMap());
	}

	public interface Api {
		@Headers({"Accept-Encoding:gzip"})
		@FormUrlEncoded
		@POST
		Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> map);
	}

	/**
	 * Entity does not extend ZNResp as the other replies do; here it is the payload type carried
	 * inside GenericResp.
	 */
	public static class Entity {

		// 用户未绑定状态
		public static final String USER_STATUS_NOT_BIND = "4";

		public String sid;
		public String unionId;
		public String openId;
		public String enterpriseId;
		public String enterpriseName;
		public ArrayList<UserInformation> userArr;

		public String userId;
		public String accessToken;
		public int    loginStatus;
		public String userStatus;
		public String refreshToken;// 用来刷新token
		public String mobilePhone;
		public String userName;
		public String sex;

		public String getUnionId() {
			return unionId;
		}
		public String getEnterpriseId() {
			return enterpriseId;
		}
		/**
		 * getBusinessUnit and getBoundCompanyId both return enterpriseId, and getBoundCompanyName
		 * returns enterpriseName, so setEnterpriseId or setEnterpriseName changes all of these
		 * views at once.
		 */
		public String getBusinessUnit() {
			return enterpriseId;
		}
		public String getEnterpriseName() {
			return enterpriseName;
		}
		public String getBoundCompanyId() {
			return enterpriseId;
		}
		public String getBoundCompanyName() {
			return enterpriseName;
		}
		public ArrayList<UserInformation> getUserArr() {
			return userArr;
		}
		public String getUserId() {
			return userId;
		}
		public String getUserName() {
			return userName;
		}
		public String getSex() {
			return sex;
		}
		public String getSid() {
			return sid;
		}
		public String getAccessToken() {
			return accessToken;
		}
		public int getLoginStatus() {
			return loginStatus;
		}
		public String getUserStatus() {
			return userStatus;
		}
		public String getRefreshToken() {
			return refreshToken;
		}
		public String getMobilePhone() {
			return mobilePhone;
		}



		/**
		 * Maps the string userStatus to an int: "1" gives 1, and anything else, including null or
		 * USER_STATUS_NOT_BIND "4", gives 0. Calling equals on the literal keeps a null status
		 * from throwing.
		 */
		public int getBoundStatus() {
			return "1".equals(userStatus) ? 1 : 0;
		}
		public String getOpenId() {
			return openId;
		}
		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setSid(String sid) {
			this.sid = sid;
		}

		public void setEnterpriseName(String enterpriseName) {
			this.enterpriseName = enterpriseName;
		}

		public void setEnterpriseId(String enterpriseId) {
			this.enterpriseId = enterpriseId;
		}

		public void setUserId(String id) {
			this.userId = id;
		}
	}

}
