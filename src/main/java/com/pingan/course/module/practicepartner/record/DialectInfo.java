/*
 * Value object pairing a dialect's display name and short name with the type string sent as the
 * accent request parameter.
 */
package com.pingan.course.module.practicepartner.record;

/**
 * 方言信息
 */

public class DialectInfo {
    /**
     * 方言：显示名称
     */
    public String name;

    /**
     * 方言简称
     */
    public String simpleName;

    /**
     * 方言类型：mandarin、henanese、cantonese、hebeinese，作为请求参数accent的值。
     */
    public String type;

    public DialectInfo(String name, String simpleName, String type) {
        this.name = name;
        this.simpleName = simpleName;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public String getType() {
        return type;
    }
}
