/*
 * Counts how many detected frames fell into each of seven expressions and turns those counts into
 * percentage scores. Each hit method raises one expression's count and the shared total.
 * calculateSocre then derives seven expression scores and three service scores from the counts.
 * The getters return whatever the last calculation stored, so calculateSocre must run before
 * scores are read.
 */
package com.pingan.module.microexpression;

import com.pingan.component.data.MicroExpress.IExpressionScore;

public class ExpressionScore implements IExpressionScore {

    /**
     * Each weight sets how large a share of frames reaches a full score. With weight 2 that share
     * is half; with 1.5 it is two thirds.
     */
    public static final float AffinityWeight = 2;
    public static final float AngryWeight = 2;
    public static final float ConfidenceWeight = 2;
    public static final float DignifiedWeight = 2;
    public static final float IndifferenceWeight = 1.5f;
    public static final float InsipidWeight = 2;
    public static final float TensionWeight = 2;

    public String idMlnItrainQuesbankRecord;
    //自信得分
    public int confidenceScore = 0;
    //平淡得分
    public int insipidScore = 0;
    //生气得分
    public int angryScore = 0;
    //亲和得分
    public int affinityScore = 0;
    //大方得分
    public int dignifiedScore = 0;
    //紧张得分
    public int tensionScore = 0;
    //冷漠得分
    public int indifferenceScore = 0;
    //服务态度得分
    public int serviceScore = 0;
    //服务质量得分
    public int qualityScore = 0;
    //服务感染力得分
    public int infectionScore = 0;

    //表情总数
    public int amountNum = 0;
    /**
     * Every hit method increases amountNum and exactly one of these, so amountNum always equals
     * their sum.
     */
    public int confidenceNum = 0;
    public int insipidNum = 0;
    public int angryNum = 0;
    public int affinityNum = 0;
    public int dignifiedNum = 0;
    public int tensionNum = 0;
    public int indifferenceNum = 0;

    public ExpressionScore() {

    }

    /**
     * 识别为【自信】
     */
    @Override
    public void hitConfidence() {
        amountNum++;
        confidenceNum++;
    }

    /**
     * 识别为【平淡】
     */
    @Override
    public void hitInsipid() {
        amountNum++;
        insipidNum++;
    }

    /**
     * 识别为【生气】
     */
    @Override
    public void hitAngry() {
        amountNum++;
        angryNum++;
    }

    /**
     * 识别为【亲和】
     */
    @Override
    public void hitAffinitye() {
        amountNum++;
        affinityNum++;
    }

    /**
     * 识别为【大方】
     */
    @Override
    public void hitDignified() {
        amountNum++;
        dignifiedNum++;
    }

    /**
     * 识别为【紧张】
     */
    @Override
    public void hitTension() {
        amountNum++;
        tensionNum++;
    }

    /**
     * 识别为【冷漠】
     */
    @Override
    public void hitIndifference() {
        amountNum++;
        indifferenceNum++;
    }

    /**
     * 根据各表情的命中次数计算得分
     */
    @Override
    public void calculateSocre() {
        // With no hits the method returns early, and the scores keep their earlier values, which
        // start at 0.
        if (amountNum == 0) {
            return;
        }
        // Each score is round(min(count * weight / total, 1) * 100). For example, 3 confidence
        // hits out of 10 give 3*2/10 = 0.6, so 60. Six or more hits cap at 100.
        confidenceScore = Math.round(Math.min(confidenceNum*ConfidenceWeight / amountNum, 1) * 100);
        insipidScore = Math.round(Math.min(insipidNum*InsipidWeight / amountNum, 1) * 100);
        angryScore = Math.round(Math.min(angryNum*AngryWeight / amountNum, 1) * 100);
        affinityScore = Math.round(Math.min(affinityNum*AffinityWeight / amountNum, 1) * 100);
        dignifiedScore = Math.round(Math.min(dignifiedNum*DignifiedWeight / amountNum, 1) * 100);
        tensionScore = Math.round(Math.min(tensionNum*TensionWeight / amountNum, 1) * 100);
        indifferenceScore = Math.round(Math.min(indifferenceNum*IndifferenceWeight / amountNum, 1) * 100);

        // Only affinity, dignified, insipid and confidence count as positive expressions, and the
        // best of these is the baseline for the service scores.
        int maxScore = Math.max(Math.max(affinityScore, dignifiedScore), Math.max(insipidScore, confidenceScore));
        // Each service score subtracts one negative expression from that baseline, never going
        // below 30. For example, a baseline of 60 and tension of 40 gives 20, which is raised to
        // 30.
        serviceScore = Math.max(maxScore - tensionScore, 30);
        qualityScore = Math.max(maxScore - angryScore, 30);
        infectionScore = Math.max(maxScore - indifferenceScore, 30);
    }

    @Override
    public void setIdMlnItrainQuesbankRecord(String idMlnItrainQuesbankRecord) {
        this.idMlnItrainQuesbankRecord = idMlnItrainQuesbankRecord;
    }

    @Override
    public int getConfidenceScore() {
        return confidenceScore;
    }

    @Override
    public int getInsipidScore() {
        return insipidScore;
    }

    @Override
    public int getAngryScore() {
        return angryScore;
    }

    @Override
    public int getAffinityScore() {
        return affinityScore;
    }

    @Override
    public int getDignifiedScore() {
        return dignifiedScore;
    }

    @Override
    public int getTensionScore() {
        return tensionScore;
    }

    @Override
    public int getIndifferenceScore() {
        return indifferenceScore;
    }

    @Override
    public int getServiceScore() {
        return serviceScore;
    }

    @Override
    public int getQualityScore() {
        return qualityScore;
    }

    @Override
    public int getInfectionScore() {
        return infectionScore;
    }

    @Override
    public String getIdMlnItrainQuesbankRecord() {
        return idMlnItrainQuesbankRecord;
    }
}
