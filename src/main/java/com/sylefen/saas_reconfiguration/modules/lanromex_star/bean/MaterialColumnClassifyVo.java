/*
 * A read-only pair of classify id and name. With only getters, its private fields can be filled
 * only through reflection or deserialization.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.bean;

import java.io.Serializable;

public class MaterialColumnClassifyVo implements Serializable {
    private long classifyId;
    private String classifyName;

    public long getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
