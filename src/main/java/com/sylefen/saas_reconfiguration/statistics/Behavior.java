/*
 * Records one user event as a row of the t_log table through the LiteOrm annotations, with an
 * auto-increment _id primary key. The constructor stamps time with the current epoch milliseconds.
 * It copies orgId from CompanyPrefs.getCompanyStatus() and userId from UserPrefs.getUserId(), so
 * each record carries the values that were current when it was created. strTime is not stored and
 * stays null until formatTimeToString derives it from time.
 */
package com.sylefen.saas_reconfiguration.statistics;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;

import java.io.Serializable;

import org.joda.time.DateTime;

@Table("t_log")
public class Behavior implements Serializable {

    /**
     * The constructor leaves id at 0, and the ORM assigns the auto-increment value on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    public long id;
    @Column("_userId")
    public String userId;
    @Column("_orgId")
    public String orgId;
    @Column("_event")
    public String event;
    /**
     * Ignore keeps strTime out of the table, so it must be rebuilt with formatTimeToString after a
     * load.
     */
    @Ignore
    public String strTime;
    @Column("_time")
    public long time;
    @Column("_extra")
    public String extra;

    public Behavior(String event, String extra) {
        this.event = event;
        this.extra = extra;
        this.time = System.currentTimeMillis();
        this.orgId = CompanyPrefs.getCompanyStatus();
        this.userId = UserPrefs.getUserId();
    }

    /**
     * Uses Joda-Time's default time zone, so a time of 0 becomes 1970-01-01 00:00:00 only when
     * that zone is UTC.
     */
    public void formatTimeToString() {
        DateTime dateTime = new DateTime(time);
        this.strTime = dateTime.toString("yyyy-MM-dd HH:mm:ss");
    }

    public String getEvent() {
        return event;
    }

    public String getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getStrTime() {
        return strTime;
    }

    public long getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
