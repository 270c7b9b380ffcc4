/*
 * Holds the answer to one question, both for submission and as a database row. userAnswer is the
 * working set of chosen option IDs. Each addUserAnswer call changes that set, then rebuilds
 * optionIds and optionResults from it, so the arrays match the set only after such a call. Both
 * constructors start with an empty set, groupId and probId at 0 and an empty probResult, and
 * optionIds stays null until the first answer is added.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.HashSet;

/**
 * 答题提交实体，并保存到数据库
 */

@Table("scho_exam_submit_bean")
public class ExamSubmitBean {

    /**
     * The ORM assigns this auto-incremented key when the row is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    /** 问卷结果ID */
    public long examResultId;

    /** 用户选择的答案ID */
    public Long[] optionIds;

    /** 答案ID的字符串形式 */
    public String[] optionResults;

    /** 问题类型 */
    public int questionTypeId;

    /** 答题过程中选中的答案ID */
    public HashSet<Long> userAnswer;

    /** 组ID */
    public long groupId;

    /** 题目ID */
    public long probId;
    public String probResult;

    /**
     * Only the two-argument constructor and setUsedTime set this; otherwise it stays 0.
     */
    public int usedTime;

    /**
     * @param examResultId 问卷结果ID
     * @param usedTime     用时
     */
    public ExamSubmitBean(long examResultId, int usedTime) {
        super();
        this.examResultId = examResultId;
        this.usedTime = usedTime;
        userAnswer = new HashSet<>();
        groupId = 0;
        probId = 0;
        probResult = "";
    }

    /**
     * Leaves usedTime and questionTypeId at 0.
     */
    public ExamSubmitBean(long examResultId) {
        this.examResultId = examResultId;
        userAnswer = new HashSet<>();
        groupId = 0;
        probId = 0;
        probResult = "";
    }

    /**
     * 提交答案时添加选中，或删除选中
     */
    public boolean addUserAnswer(long id, boolean isSingle, int includeDuplicates) {
        // Single choice replaces the whole set with this one ID and always returns true.
        if (isSingle) {
            userAnswer.clear();
            userAnswer.add(id);
        } else {
            // Multiple choice toggles: choosing an ID already in the set removes it.
            if (userAnswer.contains(id)) {
                userAnswer.remove(id);
            } else {
                // A cap of 0 or less means no limit, and the cap applies only when adding.
                // Example: with a cap of 2 and the set {5, 7}, adding 9 returns false and leaves
                // the arrays unchanged, while removing 5 still works.
                if (includeDuplicates > 0) {
                    // 如果是多选题，还需要限制最多的答案
                    if (userAnswer.size() >= includeDuplicates) return false;
                }
                userAnswer.add(id);
            }
        }
        // The array order follows HashSet iteration, not the order in which options were chosen.
        optionIds = userAnswer.toArray(new Long[0]);
        optionResults = new String[optionIds.length];
        for (int i = 0; i < optionIds.length; i++) {
            optionResults[i] = "" + optionIds[i];
        }
        return true;
    }

    /**
     * Same toggle logic with no cap and no result value.
     */
    public void addUserAnswer(long id, boolean isSingle) {
        if (isSingle) {
            userAnswer.clear();
            userAnswer.add(id);
        } else {
            if (userAnswer.contains(id)) {
                userAnswer.remove(id);
            } else {
                userAnswer.add(id);
            }
        }
        optionIds = userAnswer.toArray(new Long[0]);
        optionResults = new String[optionIds.length];
        for (int i = 0; i < optionIds.length; i++) {
            optionResults[i] = "" + optionIds[i];
        }
    }

    public long getExamResultId() {
        return examResultId;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public Long[] getOptionIds() {
        return optionIds;
    }

    public String[] getOptionResults() {
        return optionResults;
    }

    public long getProbId() {
        return probId;
    }

    public String getProbResult() {
        return probResult;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public HashSet<Long> getUserAnswer() {
        return userAnswer;
    }

    public void setExamResultId(long examResultId) {
        this.examResultId = examResultId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Does not touch userAnswer, so the set and the arrays can then differ.
     */
    public void setOptionIds(Long... optionIds) {
        this.optionIds = optionIds;
    }

    public void setOptionResults(String... optionResults) {
        this.optionResults = optionResults;
    }

    public void setProbId(long probId) {
        this.probId = probId;
    }

    public void setProbResult(String probResult) {
        this.probResult = probResult;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    /**
     * Does not rebuild optionIds or optionResults.
     */
    public void setUserAnswer(HashSet<Long> userAnswer) {
        this.userAnswer = userAnswer;
    }

    @Override
    public String toString() {
        // The keys have no separators between them, and each ID is followed by a comma. Example:
        // probId 3, type 1, an empty result and IDs {5} give
        // "{proId:3questionTypeId:1probResult:optionIds:[5,]}".
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("proId:").append(getProbId());
        sb.append("questionTypeId:").append(getQuestionTypeId());
        sb.append("probResult:").append(getProbResult());
        sb.append("optionIds:").append("[");
        Long[] ids = getOptionIds();
        // optionIds is still null if no answer was ever added; it is printed as an empty list then.
        for (Long id : ids != null ? ids : new Long[0]) {
            sb.append(id.longValue());
            sb.append(",");
        }
        sb.append("]");
        sb.append("}");
        return sb.toString();
    }
}
