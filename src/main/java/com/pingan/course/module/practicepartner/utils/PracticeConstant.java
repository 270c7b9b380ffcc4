/*
 * Shared string constants for the practice screens: intent extra names for passing question bank,
 * exercise, record and mode data between activities, SP-prefixed table and key names, a thumbnail
 * address, and score-dimension names. Readers match the string values, not the constant names, so
 * changing a value breaks any code that still uses the old string.
 */
package com.pingan.course.module.practicepartner.utils;

public class PracticeConstant {
    public static final String SP_TABLE_NAME = "PracticeConstant";

    public static final String SP_KEY_HAS_SHOW_GUIDE = "has_show_guide";

    public static final String KEY_QUESTION_ID = "questionId";
    public static final String KEY_QUESTION_NAME = "questionName";
    public static final String KEY_QUESTION_BANK_ID = "question_bank_id";
    public static final String KEY_QUESTION_INDEX = "question_index";
    /**
     * The value keeps its own spelling, which must stay identical wherever this extra is written
     * and read.
     */
    public static final String KEY_QUESTION_EXERCISES_ID = "exercies_id";
    public static final String KEY_STUDY_RECORD_ID = "study_record_id";
    public static final String KEY_IS_PRACTICE = "is_practice";
    public static final String KEY_TIME_LIMITED = "time_limited";
    public static final String KEY_NEED_HIDE_ANSWER = "need_hide_answer";
    public static final String KEY_RECORD_ITEM = "record_item";
    public static final String KEY_QUESTION = "question";
    /**
     * Carries the speaker's voiceType as an int; quiet practice arrives here as -1 from
     * getQuietBean.
     */
    public static final String KEY_VOICE_TYPE = "KEY_VOICE_TYPE";
    public static final String KEY_QBANK_ID = "questionBankId";
    public static final String KEY_QBANK_NAME = "questionBankName";
    public static final String KEY_IS_FROM_PRACTICE = "is_from_practice";
    public static final String KEY_SCORE_RULE = "sore_rule";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_VP_AUDIO_PATH = "vp_audio_path";
    /**
     * DialoguePracticeUtils writes the exercise id under both this key and
     * KEY_QUESTION_EXERCISES_ID.
     */
    public static final String KEY_EXERCISE_ID = "exerciseId";
    public static final String KEY_EXERCISE_NAME = "exerciseName";
    public static final String KEY_HIGH_SCORE = "historyHighScore";     //历史分数
    public static final String KEY_ROBOT_NAME = "key_robot_name";     //机器人名字
    public static final String KEY_ROBOT_DEFAULT_EMOTION = "key_robot_default_emotion";     //机器人默认形象
    public static final String KEY_NEED_VERIFY_VP = "need_verify_vp";     //是否需要声纹
    public static final String KEY_NEED_VERIFY_ROBOT = "is_robot";     //是否是机器人
    public static final String KEY_IS_SINGLE_MODE = "is_single_mode";
    /**
     * Holds the int stage type written by the robot entry path; the two switches below are written
     * as booleans converted from ints, where only 1 means on.
     */
    public static final String KEY_STAGE_TYPE = "key_stage_type";
    public static final String KEY_IS_MICRO_EXPRESSION_OPEN = "isMicroExpressOpen";     //微表情
    public static final String KEY_IS_SUPERVISE_OPEN = "isSuperviseOpen";     //实时督导

    public static final String URL_PRACTICE_THUMB = "http://media.example/learn/image/20190410/28232e8bdfea41cd9d2cf69444bd86e7/2271cb07f30a40eeb6ea1849242221d8.jpg";

    //评分维度
    public static final String ATTRIBUTE_CORRECT = "scoreCorrect";     //准确性
    /**
     * These strings name the score dimensions, and their exact spelling is the value other code
     * compares, so keep them unchanged.
     */
    public static final String ATTRIBUTE_COMPLETE = "scoreComplete";   //完整性
    public static final String ATTRIBUTE_LOGIC = "scoreLogic";         //条理性
    public static final String ATTRIBUTE_CATER = "scoreCater";         //亲切感
    public static final String ATTRIBUTE_POSITIVE = "scorePositive";   //正面性
    public static final String ATTRIBUTE_COHERENCE = "scoreCoherence"; //流畅性
    public static final String ATTRIBUTE_POLITE = "scorePolite";       //礼貌性
    public static final String ATTRIBUTE_HITRATE = "scoreHitrate";     //命中率
}
