/*
 * Models one exam question as a serializable tree. Each question has its own text, type, scores
 * and media fields, a list of answer options, and a list of child ExamQuestionVo objects that may
 * nest further. A question can also carry stem fields and a suitId. Every field has a plain getter
 * and setter, and nothing links or validates them. Consistency, such as between limitSelect and
 * limitSelectCount, is left to whoever fills the object.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionVo implements Serializable {
    private long id;
    private String content;
    /**
     * The type is held twice, as this int and as the quesType string. The class does not keep the
     * two in step.
     */
    private int questionTypeId;
    private String quesType;
    /**
     * score and userScore are independent ints. Nothing here caps userScore at score or stops it
     * going negative.
     */
    private int score;
    private int userScore;
    private String result;
    private String refrence;
    private String description;
    /**
     * Null until set. The getter hands out the stored list itself rather than a copy.
     */
    private List<String> descImages;
    private String url;
    /**
     * Held as a String, unlike the numeric fields, so it is stored as given and never parsed here.
     */
    private String audioTime;
    /**
     * eqrState, inOrder and limitSelect are int codes whose values this class does not check or
     * interpret.
     */
    private int eqrState;
    private int inOrder;
    private int limitSelect;
    private int limitSelectCount;
    /**
     * suitId and questionStemId are longs that read 0 when unset. A 0 therefore cannot be told
     * apart from a real id.
     */
    private long suitId;
    private long questionStemId;
    private String questionStemContent;
    private String questionStemFileUrl;
    /**
     * Null, not empty, until set, so iterating it without a null check throws
     * NullPointerException.
     */
    private List<ExamQuestionOptionVo> examQuestionOptionVos;
    /**
     * Child questions of the same type. A recursive walk over the tree stops only at a level whose
     * list is null or empty. Java serialization of a question writes this whole subtree along with
     * each level's options.
     */
    private List<ExamQuestionVo> examQuestionVos;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRefrence() {
        return refrence;
    }

    public void setRefrence(String refrence) {
        this.refrence = refrence;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getDescImages() {
        return descImages;
    }

    public void setDescImages(List<String> descImages) {
        this.descImages = descImages;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public int getEqrState() {
        return eqrState;
    }

    public void setEqrState(int eqrState) {
        this.eqrState = eqrState;
    }

    public int getInOrder() {
        return inOrder;
    }

    public void setInOrder(int inOrder) {
        this.inOrder = inOrder;
    }

    public int getLimitSelect() {
        return limitSelect;
    }

    public void setLimitSelect(int limitSelect) {
        this.limitSelect = limitSelect;
    }

    public long getSuitId() {
        return suitId;
    }

    public void setSuitId(long suitId) {
        this.suitId = suitId;
    }

    public long getQuestionStemId() {
        return questionStemId;
    }

    public void setQuestionStemId(long questionStemId) {
        this.questionStemId = questionStemId;
    }

    public String getQuestionStemContent() {
        return questionStemContent;
    }

    public void setQuestionStemContent(String questionStemContent) {
        this.questionStemContent = questionStemContent;
    }

    public String getQuestionStemFileUrl() {
        return questionStemFileUrl;
    }

    public void setQuestionStemFileUrl(String questionStemFileUrl) {
        this.questionStemFileUrl = questionStemFileUrl;
    }

    public List<ExamQuestionOptionVo> getExamQuestionOptionVos() {
        return examQuestionOptionVos;
    }

    public void setExamQuestionOptionVos(List<ExamQuestionOptionVo> examQuestionOptionVos) {
        this.examQuestionOptionVos = examQuestionOptionVos;
    }

    public List<ExamQuestionVo> getExamQuestionVos() {
        return examQuestionVos;
    }

    public void setExamQuestionVos(List<ExamQuestionVo> examQuestionVos) {
        this.examQuestionVos = examQuestionVos;
    }

    /** How many options may be chosen when limitSelect is 2. */
    public int getLimitSelectCount() {
        return limitSelectCount;
    }

    /**
     * Stored as given. It is not compared with limitSelect or with the size of
     * examQuestionOptionVos.
     */
    public void setLimitSelectCount(int limitSelectCount) {
        this.limitSelectCount = limitSelectCount;
    }
}
