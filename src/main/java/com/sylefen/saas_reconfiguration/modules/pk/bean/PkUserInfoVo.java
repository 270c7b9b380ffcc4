/*
 * Holds one user's PK figures as a plain bean with public fields and matching getters and setters.
 * The profile screen parses it from JSON and reads it both in the header and in each past-season
 * row. A totalNum above zero marks the season as joined, and only then are lv, lvInfo, star,
 * winNum and rank shown. The settlement fields are read only in rows whose lv is at least 6.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

/**
 * 一对一PK：用户个人信息
 */
public class PkUserInfoVo {
    /**
     * coin : 0
     * id : 247
     * lv : 1
     * lvInfo : {"id":1,"lv":1,"name":"热身赛","star":7,"type":1}
     * point : 0
     * rank : 0
     * sex : 1
     * star : 2
     * totalNum : 1
     * winNum : 1
     */

    public String avatar;
    /**
     * Shown together with point in the header's coin line.
     */
    public int coin;
    public long id;
    public int lv;
    /**
     * Read without a null check whenever totalNum is above zero, so it must be present in that
     * case.
     */
    public PkLevelVo lvInfo;
    public int point;
    public int rank;
    public String realName;
    /**
     * Passed with avatar to the head image loader.
     */
    public int sex;
    public int star;
    /**
     * Above zero means the user played; it is also the divisor for the win rate, which is only
     * computed when it is positive.
     */
    public int totalNum;
    public int winNum;
    public int settlementType; // 结算类型：1-积分，否则金币
    public int settlementPoint; // 结算积分
    public int settlementCoin; // 结算金币

    public String getAvatar() {
        return avatar;
    }

    public int getCoin() {
        return coin;
    }

    public long getId() {
        return id;
    }

    public int getLv() {
        return lv;
    }

    public PkLevelVo getLvInfo() {
        return lvInfo;
    }

    public int getPoint() {
        return point;
    }

    public int getRank() {
        return rank;
    }

    public String getRealName() {
        return realName;
    }

    public int getSex() {
        return sex;
    }

    public int getStar() {
        return star;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public int getSettlementType() {
        return settlementType;
    }

    public int getSettlementPoint() {
        return settlementPoint;
    }

    public void setSettlementPoint(int settlementPoint) {
        this.settlementPoint = settlementPoint;
    }

    public int getSettlementCoin() {
        return settlementCoin;
    }

    public void setSettlementCoin(int settlementCoin) {
        this.settlementCoin = settlementCoin;
    }

    public void setSettlementType(int settlementType) {
        this.settlementType = settlementType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setLvInfo(PkLevelVo lvInfo) {
        this.lvInfo = lvInfo;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }
}
