/*
 * One entry of PkSeasonVo.lvList, carrying its own PkAwardVo. Getters and setters run no checks,
 * so the order and range of lvNo and star are whatever the setters were given.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * A level of a PK season: number, name, icon, stars to pass and its award.
 */
public class PkLevelVo implements Serializable {

    /**
     * Record key, distinct from lvNo, which is the level's number.
     */
    private long id;
    private int lvNo;
    private String name;
    private String icon;
    private int star;
    /**
     * Raw int kept as given; no values are interpreted here.
     */
    private int type;
    /**
     * Null when no award has been set for the level.
     */
    private PkAwardVo awardInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLvNo() {
        return lvNo;
    }

    public void setLvNo(int lvNo) {
        this.lvNo = lvNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PkAwardVo getAwardInfo() {
        return awardInfo;
    }

    public void setAwardInfo(PkAwardVo awardInfo) {
        this.awardInfo = awardInfo;
    }
}
