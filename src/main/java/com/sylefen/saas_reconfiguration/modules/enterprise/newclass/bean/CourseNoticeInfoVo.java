/*
 * A course notice with a title and content, plus separate creation and publish times as longs,
 * exposed through read-only getters.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

public class CourseNoticeInfoVo implements Serializable {

    public String title;
    public String content;
    public long createTime;
    public long publishTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
