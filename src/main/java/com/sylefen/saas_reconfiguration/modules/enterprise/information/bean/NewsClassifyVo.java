/*
 * One news category: a numeric classifyId and its display name, exposed through read-only getters.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.information.bean;

import java.io.Serializable;

public class NewsClassifyVo implements Serializable {

    public long classifyId;
    public String name;

    public long getClassifyId() {
        return classifyId;
    }

    public String getName() {
        return name;
    }
}
