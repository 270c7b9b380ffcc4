/*
 * Maps one row of the red_point table through LiteOrm annotations, with a getter and setter per
 * field. The raw extras JSON is stored as given; initExtrasData has to be called after extras is
 * set to copy msgUuid and objId out of it, and it fills only those two and only while they are
 * still empty.
 */
package com.sylefen.saas_reconfiguration.modules.notice.push.bean;

import java.io.Serializable;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import org.json.JSONObject;

/**
 * A badge notice of the current user, cached in the local database; location holds the badge bits it counts toward.
 */
@Table("red_point")
public class RedPointVo implements Serializable {

    /**
     * Row key that the database assigns on insert by auto increment, stored under the _id column
     * rather than id.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long id;
    private String uuid;
    private String userId;
    private long objId;
    private String topLevelType;
    private String secondLevelType;
    private long location;
    private boolean messageUse;
    private long expireTime;
    /**
     * Empty until set directly or copied out of extras by initExtrasData.
     */
    private String msgUuid;
    /**
     * Raw JSON text; initExtrasData reads it but never rewrites it.
     */
    private String extras;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getTopLevelType() {
        return topLevelType;
    }

    public void setTopLevelType(String topLevelType) {
        this.topLevelType = topLevelType;
    }

    public String getSecondLevelType() {
        return secondLevelType;
    }

    public void setSecondLevelType(String secondLevelType) {
        this.secondLevelType = secondLevelType;
    }

    public long getLocation() {
        return location;
    }

    public void setLocation(long location) {
        this.location = location;
    }

    public boolean isMessageUse() {
        return messageUse;
    }

    public void setMessageUse(boolean messageUse) {
        this.messageUse = messageUse;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    /**
     * Reads the notice's extras (a JSON object sent with it) into the fields they name: the uuid of the
     * message record the badge belongs to and the object it points at. Fields already set are kept.
     */
    public void initExtrasData() {
        // Null, empty or whitespace-only extras leave every field as it is, so no parse is tried
        // on text that cannot be an object.
        if (extras == null || extras.trim().isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(extras);
            // The extras value wins only over a null or empty msgUuid; passing the current msgUuid
            // as the fallback keeps it unchanged when the key is absent.
            if (msgUuid == null || msgUuid.isEmpty()) {
                msgUuid = json.optString("msgUuid", msgUuid);
            }
            // Zero counts as unset: with objId 0 and extras {"objId":42} it becomes 42, while an
            // objId of 7 stays 7 whatever extras holds.
            if (objId == 0) {
                objId = json.optLong("objId", objId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
