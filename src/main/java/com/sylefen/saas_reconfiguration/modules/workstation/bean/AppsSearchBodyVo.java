/*
 * Serializable set of search filters: a search string, begin and end times, and the sendUserIds
 * list, each with a getter and a setter that store values as given.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class AppsSearchBodyVo implements Serializable {

    public String search;
    /**
     * Times are kept as text; nothing here parses them or checks that beginTime comes before
     * endTime.
     */
    public String beginTime;
    public String endTime;
    public List<Long> sendUserIds;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Long> getSendUserIds() {
        return sendUserIds;
    }

    public void setSendUserIds(List<Long> sendUserIds) {
        this.sendUserIds = sendUserIds;
    }
}
