/*
 * Stores a user's unfinished exam as one row: the exam ID, the user ID, the current question
 * index, the elapsed time and one linked ExamSubmitBean. Both constructors copy the user ID from
 * UserPrefs when the bean is created. The static COLUMN_ names are excluded from the table by
 * @Ignore and give the names of the id, orderNo, examId and userId columns.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import app.preferences.UserPrefs;

/**
 * 用户考试缓存记录
 */
@Table("scho_user_exam_cache")
public class UserExamCacheBean {
    /** 表字段ID */
    @Ignore public static String COLUMN_ID = "id";
    /** 当前试题索引 */
    @Ignore public static String COLUMN_ORDERNO = "orderNo";
    /** 考试ID */
    @Ignore public static String COLUMN_EXAMID = "examId";
    /** 用户ID */
    @Ignore public static String COLUMN_USERID = "userId";

    /** 数据表ID */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;

    /** 考试ID */
    public long examId;

    /**
     * Mapped one-to-one to its own table; it is null when the one-argument constructor is used.
     */
    @Mapping(Relation.OneToOne)
    public ExamSubmitBean examSubmitBean;

    /** 当前试题索引顺序 */
    public int orderNo;

    /** 用户ID */
    public String userId;
    /** 耗时 */
    public int costTime;

    /**
     * Leaves orderNo and costTime at 0 and examSubmitBean null.
     */
    public UserExamCacheBean(long examId) {
        super();
        userId = UserPrefs.getUserId();
        this.examId = examId;
    }

    /**
     * @param orderNo        当前试题索引顺序
     */
    public UserExamCacheBean(long examId, ExamSubmitBean examSubmitBean, int orderNo, int costTime) {
        super();
        this.examSubmitBean = examSubmitBean;
        this.examId = examId;
        this.orderNo = orderNo;
        // The user ID is read once here; later changes to UserPrefs do not update it.
        userId = UserPrefs.getUserId();
        this.costTime = costTime;
    }

    public int getCostTime() {
        return costTime;
    }

    public long getExamId() {
        return examId;
    }

    public ExamSubmitBean getExamSubmitBean() {
        return examSubmitBean;
    }

    public long getId() {
        return id;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setExamSubmitBean(ExamSubmitBean examSubmitBean) {
        this.examSubmitBean = examSubmitBean;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
