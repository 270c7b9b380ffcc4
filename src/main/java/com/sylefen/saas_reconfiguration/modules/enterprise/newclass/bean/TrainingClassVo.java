/*
 * Serializable description of a training class: name, address, description, start and end times,
 * the current stage as a type code and a name, a disclaimer flag, the join status, joined and
 * total user counts, a qcodeUrl string, and lists of ClassSchemeResVo resources and TeacherVo
 * teachers. Every getter returns its public field unchanged.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSchemeResVo;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;
import java.io.Serializable;
import java.util.List;

public class TrainingClassVo implements Serializable {

    public String className;
    public String address;
    public String description;
    public long startTime;
    public long endTime;
    public int currentStageType;
    public String currentStageName;
    public int disclaimerFlag;
    public int joinStatus;
    /**
     * joinedUserCount and userCounts are separate ints, and nothing here checks that the first
     * stays within the second.
     */
    public int joinedUserCount;
    public int userCounts;
    public String qcodeUrl;
    /**
     * Both lists are returned as stored and may be null when not set.
     */
    public List<ClassSchemeResVo> resList;
    public List<TeacherVo> teacherList;

    public String getClassName() {
        return className;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCurrentStageType() {
        return currentStageType;
    }

    public String getCurrentStageName() {
        return currentStageName;
    }

    public int getDisclaimerFlag() {
        return disclaimerFlag;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public int getJoinedUserCount() {
        return joinedUserCount;
    }

    public int getUserCounts() {
        return userCounts;
    }

    public String getQcodeUrl() {
        return qcodeUrl;
    }

    public List<ClassSchemeResVo> getResList() {
        return resList;
    }

    public List<TeacherVo> getTeacherList() {
        return teacherList;
    }
}
