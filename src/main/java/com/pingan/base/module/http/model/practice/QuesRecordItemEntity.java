/*
 * Holds one answered practice question: the question, the user's answer, the score and pass flags,
 * recording and drawing data, and a list of score-analysis items. Two helpers turn the int flags
 * isReasonable and isPass into booleans.
 */
package com.pingan.base.module.http.model.practice;

import java.io.Serializable;
import java.util.List;

public class QuesRecordItemEntity implements Serializable{


    /**
     * 智能评分分析实体类
     */
    public static class QuesItemScoreAnalyseEntity implements Serializable{
        public String  attribute;
        //起始分数
        public String answerKeys;
        //当scoreRadio=1时起始评分, 当scoreRadio=0时为可选几个评分
        public String  scoreLevel;
        //评分标准id
        public String hitKeys;
        //1(固定分值一项)或者0（分层多项）
        public String  scoreRadio;
        //评分提示
        public String  tips;
    }

    public String  questionName;

    public String 	questionAnswer;

    // 	用户答案
    public String 	answer;

    public String   favoriteId;

    public String questionId;

    public String result;

    // 2:拨打电话 1:发微信;
    public int dialogueType;

    public int itrainType;

    public String questionRecordId;


    public String answerAnalyse;

    // 合理性1合理, 0不合理 ,-1 没有反馈
    public int isReasonable;

    // 录音文件路径
    public String answerAudioFilePath;

    //是否需要隐藏, 不需要,只需要处理录音和画板
    public boolean needHideAnswer;

    // 当前题分数
    public double scoreTotal;

    //是否通过, 1通关,0未通过
    public int isPass;

    // 音频时长
    public double audioTime;

    // 画板文件的json
    public String drawJsonFile;

    //画板高分回复

    public String highPositiveAnswer;

    //画板高分分数
    public double highPositiveScore;

    //画板低分回复
    public String highNegativeAnswer;

    //画板低分分数
    public double highNegativeScore;


    public List<QuesItemScoreAnalyseEntity> scoreAnalyse;


    public boolean  hasFeedback(){
        // Any value other than -1 counts as feedback, so both 1 (reasonable) and 0 (not
        // reasonable) return true.
        return isReasonable!=-1;
    }

    /**
     * The method and the int field share the name isPass, which Java allows; only the value 1
     * returns true, so 0 or any other number means not passed.
     */
    public boolean isPass(){
        return isPass==1;
    }

}
