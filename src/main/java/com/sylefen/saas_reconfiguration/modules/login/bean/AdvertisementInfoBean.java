/*
 * Carries the advert entry for the launch screen: an id, an image address, a type string, and the
 * two targets a tap can use, the URL or the object id.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

import java.io.Serializable;

/**
 * 启动广告: the advert shown after the splash (image, and where a tap leads).
 */
public class AdvertisementInfoBean implements Serializable {

    /**
     * Fields are public as well as having accessors, so code may read or write them directly
     * without going through the setters.
     */
    public long activityId;  // 活动id
    public String activityImg;  // 广告图片地址
    /**
     * activityType is free text here; the class accepts any value, not only the two listed.
     */
    public String activityType;  // GG_LINK: 外链, GG_HD: 活动
    public String activityUrl;  // 外链地址
    public long objectId;  // 活动对象id

    public AdvertisementInfoBean() {
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
