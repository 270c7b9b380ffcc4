/*
 * Serializable selection tree over departments. Each node holds a department id, an int state,
 * lists of checked and ignored user ids, and child nodes of the same type keyed by Long. Fields
 * are public, and the setters store the reference they are given, not a copy, so a list or map
 * passed in stays shared with the caller.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AppSelectedTreeVo implements Serializable {

    public long departmentId;
    public int state;
    public List<Long> checkedUserIdList;
    public List<Long> ignoredUserIdList;
    /**
     * Nothing here checks a map key against the child's own departmentId.
     */
    public Map<Long,AppSelectedTreeVo> childTree;

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<Long> getCheckedUserIdList() {
        return checkedUserIdList;
    }

    public void setCheckedUserIdList(List<Long> checkedUserIdList) {
        this.checkedUserIdList = checkedUserIdList;
    }

    public List<Long> getIgnoredUserIdList() {
        return ignoredUserIdList;
    }

    public void setIgnoredUserIdList(List<Long> ignoredUserIdList) {
        this.ignoredUserIdList = ignoredUserIdList;
    }

    public Map<Long,AppSelectedTreeVo> getChildTree() {
        return childTree;
    }

    public void setChildTree(Map<Long,AppSelectedTreeVo> childTree) {
        this.childTree = childTree;
    }
}
