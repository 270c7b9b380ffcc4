/*
 * Plain holder with public fields and no logic; likeCount is a long, while rank and score are
 * ints.
 */
package com.pingan.base.module.http.api.practicepartner;

/**
 * One row of a practice ranking: who, rank, score and likes of their record.
 */
public class RankInfoBean {
    public String userId;
    public String userNickName;
    public String headImgUrl;
    public int rank;
    public int score;
    public long likeCount;
    public boolean liked;
    public String quesBankRecordId;
}
