/*
 * Describes a group by a String id, a name, a String groupType and publishType, an icon URL, an
 * int join status, member and subject counts, and an optional nested Category. The outer fields
 * have plain accessors, while the nested Category only exposes reads.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;

public class MyCircleVo implements Serializable {
    private String groupId;
    private String name;
    private String groupType;
    private String iconURL;
    private String publishType;
    /**
     * joinStatus, membersCount and subjectsCount are unchecked ints that read 0 until set.
     */
    private int joinStatus;
    private int membersCount;
    private int subjectsCount;
    /**
     * category is null until setCategory is called, so callers must check before reading its id or
     * name.
     */
    private Category category;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public int getSubjectsCount() {
        return subjectsCount;
    }

    public void setSubjectsCount(int subjectsCount) {
        this.subjectsCount = subjectsCount;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /** The category a circle posts into, when it has one. */
    public static class Category implements Serializable {
        /**
         * id and name have no setter, so apart from reflection-based filling such as Java
         * deserialization, which restores fields directly, they keep 0 and null. Because Category
         * is a static nested class, it serializes without any MyCircleVo instance.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
