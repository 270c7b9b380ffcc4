/*
 * The hit methods count detections during a practice, and the score getters read the computed
 * results; as a Serializable, the tally can travel in an Intent or Bundle extra.
 */
package com.pingan.component.data.MicroExpress;

/**
 * Tally of the micro-expressions seen during one practice: each detection is a hit, and
 * calculateSocre() turns the hits into the scores read back by the getters.
 */
public interface IExpressionScore extends java.io.Serializable {

    void hitTension();

    void hitDignified();

    void hitConfidence();

    void hitAngry();

    void hitIndifference();

    void hitAffinitye();

    void hitInsipid();

    int getTensionScore();

    int getDignifiedScore();

    int getConfidenceScore();

    int getAngryScore();

    int getIndifferenceScore();

    int getAffinityScore();

    int getInsipidScore();

    int getInfectionScore();

    void calculateSocre();

    int getServiceScore();

    int getQualityScore();

    /**
     * Links the tally to a record by the id given.
     */
    void setIdMlnItrainQuesbankRecord(String idMlnItrainQuesbankRecord);

    String getIdMlnItrainQuesbankRecord();
}
