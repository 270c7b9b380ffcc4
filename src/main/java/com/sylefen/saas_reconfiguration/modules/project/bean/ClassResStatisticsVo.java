/*
 * Serializable summary of resource progress for a class. It holds counts of required and elective
 * resources and how many were finished, the matching completion rates, study-time totals and user
 * counts. Each accessor only reads or assigns one field, and no method computes any value from the
 * others.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级资源统计状态Vo
 * 
 */
public class ClassResStatisticsVo implements Serializable {

    /**
     * Required and elective resources each have a parallel group of three fields: count, finished
     * count and rate.
     */
    public int     compulsoryCount;        // 必修资源数量
    public int     compulsoryFinishCount;  // 必修资源完成数量
    /**
     * The rate is a String set from outside. With compulsoryCount 10 and compulsoryFinishCount 4,
     * this class still holds whatever rate string was assigned and does not work out 40 percent
     * itself.
     */
    public String  compulsoryFinishRate;   // 必修资源完成率
    public int     noCompulsoryCount;      // 选修资源数量
    public int     noCompulsoryFinishCount;// 选修资源完成数量
    public String  noCompulsoryFinishRate; // 选修资源完成率
    /**
     * timeAvg is stored, not derived, so it need not equal timeCount divided by userCount.
     */
    public long    timeAvg;                // 用户资源平均学习时长
    public long    timeCount;              // 用户资源累计学习时长
    public int     userCount;              // 用户数量
    /**
     * userFinishCount and userUnFinishCount are separate fields, and nothing makes them add up to
     * userCount.
     */
    public int     userFinishCount;        // 用户完成数量
    public int     userUnFinishCount;      // 用户未完数量

    public int getCompulsoryCount() {
        return compulsoryCount;
    }

    public int getCompulsoryFinishCount() {
        return compulsoryFinishCount;
    }

    public String getCompulsoryFinishRate() {
        return compulsoryFinishRate;
    }

    public int getNoCompulsoryCount() {
        return noCompulsoryCount;
    }

    public int getNoCompulsoryFinishCount() {
        return noCompulsoryFinishCount;
    }

    public String getNoCompulsoryFinishRate() {
        return noCompulsoryFinishRate;
    }

    public long getTimeAvg() {
        return timeAvg;
    }

    public long getTimeCount() {
        return timeCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getUserFinishCount() {
        return userFinishCount;
    }

    public int getUserUnFinishCount() {
        return userUnFinishCount;
    }

    public void setCompulsoryCount(int compulsoryCount) {
        this.compulsoryCount = compulsoryCount;
    }

    public void setCompulsoryFinishCount(int compulsoryFinishCount) {
        this.compulsoryFinishCount = compulsoryFinishCount;
    }

    public void setCompulsoryFinishRate(String compulsoryFinishRate) {
        this.compulsoryFinishRate = compulsoryFinishRate;
    }

    public void setNoCompulsoryCount(int noCompulsoryCount) {
        this.noCompulsoryCount = noCompulsoryCount;
    }

    public void setNoCompulsoryFinishCount(int noCompulsoryFinishCount) {
        this.noCompulsoryFinishCount = noCompulsoryFinishCount;
    }

    public void setNoCompulsoryFinishRate(String noCompulsoryFinishRate) {
        this.noCompulsoryFinishRate = noCompulsoryFinishRate;
    }

    public void setTimeAvg(long timeAvg) {
        this.timeAvg = timeAvg;
    }

    public void setTimeCount(long timeCount) {
        this.timeCount = timeCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserFinishCount(int userFinishCount) {
        this.userFinishCount = userFinishCount;
    }

    public void setUserUnFinishCount(int userUnFinishCount) {
        this.userUnFinishCount = userUnFinishCount;
    }

}
