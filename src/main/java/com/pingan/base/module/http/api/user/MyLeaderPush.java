/*
 * Fetches one page of pushed-course records with a GET to the server host. The constructor sets
 * the page number and size, and needGzip starts as "true". build() passes getRequestMap() to a
 * Retrofit proxy of Api, and the Flowable carries a GenericResp wrapping one Entity. Entity
 * carries paging metadata plus a list of DataBean rows. Each row holds a person's identifiers,
 * name and photo, the push date and id, and an int course total and type.
 */
package com.pingan.base.module.http.api.user;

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
 * 我的领导push
 */

public class MyLeaderPush extends ZNApi<GenericResp<MyLeaderPush.Entity>> {

    /**
     * Holds the string "true" rather than a boolean, like the other parameters in this class,
     * which are all strings.
     */
    @ApiParam
    public String needGzip = "true";
    @ApiParam
    public String pageNo;
    @ApiParam
    public String pageSize;

    /**
     * Page number and size are stored as strings, unparsed and unchecked, so a null or non-numeric
     * value is kept as is.
     */
    public MyLeaderPush(String pageNo, String pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/course/myPushCourseList.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> queryParams);
    }

    public static class Entity {

        /**
         * Paging metadata from the reply: pageQuantity, total, pageSize and pageNo are plain ints
         * that stay 0 if never set.
         */
        public int pageQuantity;
        public int total;
        public int pageSize;
        /**
         * The reply can report further pages both as the boolean haveMore and as the int
         * haveMoreAsInt; these are separate fields and nothing here keeps them in agreement.
         */
        public boolean haveMore;
        public int pageNo;
        public int haveMoreAsInt;
        /**
         * Not initialised here, so it stays null unless set by setData or by deserialisation;
         * check it before iterating.
         */
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public int getHaveMoreAsInt() {
            return haveMoreAsInt;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageQuantity() {
            return pageQuantity;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHaveMore() {
            return haveMore;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setHaveMore(boolean haveMore) {
            this.haveMore = haveMore;
        }

        public void setHaveMoreAsInt(int haveMoreAsInt) {
            this.haveMoreAsInt = haveMoreAsInt;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageQuantity(int pageQuantity) {
            this.pageQuantity = pageQuantity;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One row of the page: identifiers, name, photo, push date and push id are strings, while
         * the course total and type are ints.
         */
        public static class DataBean {

            public String photo;
            public String empId;
            public String name;
            public String enterpriseId;
            public String userId;
            public String pushDate;
            public String pushId;
            public int pushCourseTotal;
            /**
             * An int code whose values are not defined anywhere in this class.
             */
            public int pushCourseType;

            public String getEmpId() {
                return empId;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public int getPushCourseTotal() {
                return pushCourseTotal;
            }

            public int getPushCourseType() {
                return pushCourseType;
            }

            public String getPushDate() {
                return pushDate;
            }

            public String getPushId() {
                return pushId;
            }

            public String getUserId() {
                return userId;
            }

            public void setEmpId(String empId) {
                this.empId = empId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setPushCourseTotal(int pushCourseTotal) {
                this.pushCourseTotal = pushCourseTotal;
            }

            public void setPushCourseType(int pushCourseType) {
                this.pushCourseType = pushCourseType;
            }

            public void setPushDate(String pushDate) {
                this.pushDate = pushDate;
            }

            public void setPushId(String pushId) {
                this.pushId = pushId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
