/*
 * Holds the data for one share as a mutable bean: what is shared (ShareType), the channel used
 * (ShareWay), texts, links, an image and extras tied to particular kinds. Each datum is a public
 * field with a plain getter and setter, and nothing is checked or derived, so each getter returns
 * exactly what its setter or a direct write stored. Fields start as null, 0 or false. The class
 * also declares string constants for scheme names, query keys, mini-program page paths and flag
 * values.
 */
package com.pingan.common.core.base;

import android.graphics.Bitmap;

/**
 * 分享数据实体类
 */
public class ShareParam {

  /**
   * Each mini-program path has the form pages/<name>/main; miniProgramPath and isWXMiniProgram
   * carry a path and the flag for one share.
   */
  public static final String WX_MINI_PROGRAM_PATH_PRACTICE = "pages/intelligentTrainShare/main";
  public static final String WX_MINI_PROGRAM_PATH_PRACTICE_MISSION = "pages/intelligentTrainCommonShare/main";
  public static final String WX_MINI_PROGRAM_PATH_OPEN_COURSE = "pages/publicCourseShare/main";
  public static final String WX_MINI_PROGRAM_PATH_PRIVATE_COURSE = "pages/privacyCourseShare/main";
  public static final String WX_MINI_PROGRAM_PATH_STUDY_NOTE = "pages/noteShare/main";

  /**
   * A key name; SCHEME_EXAM_ID, SCHEME_PRACTICE_ID and SCHEME_PRACTICE_TYPE hold key-like names
   * too, so the SCHEME_ prefix alone does not mark which constants are keys.
   */
  public static final String SCHEME_KEY = "schemeData";
  public static final String SCHEME_SHARE_COURSE = "courseDetail";
  public static final String SCHEME_SHARE_COURSE_FEATURE = "courseFeature";
  public static final String SCHEME_SHARE_SECOND_PAGE = "secondCourseList";
  public static final String SCHEME_SHARE_TRAINING = "trainingClass";
  public static final String SCHEME_SHARE_PRACTICE = "smartPractice";
  public static final String SCHEME_SHARE_EXTERNAL_LINK = "externalLink";
  public static final String SCHEME_SHARE_INFO_LINK = "infoLink";
  public static final String SCHEME_STUDY_NOTE = "studyNote";


  // 外部渠道定义
  public static final String KEY_EXTERNAL_CHANNEL = "channel";

  //live直播参数
  public static final String SCHEME_LIVE_LIST = "liveList";
  public static final String SCHEME_LIVE_ROOM = "liveShow";
  public static final String SCHEME_LIVE_PK = "livePk";
  public static final String SCHEME_HOME_INFO = "courseHomeInfo";
  public static final String SCHEME_LIFE_FINANCIAL = "courseLiveIntegratedFinance";
  public static final String SCHEME_COURSE_INFO = "courseLiveInfo";//课程详情
  public static final String SCHEME_COURSE_LIST = "courseLiveMyLive";//直播列表
  public static final String SCHEME_COURSE_LIVE = "courseLiveLife";//课程直播间
  public static final String SCHEME_H5_CUSTOMIZATION = "customization";

  // 考试
  public static final String SCHEME_EXAM = "exam";
  public static final String SCHEME_EXAM_ID = "examId";



  /**
   * Kept as the strings "2" and "1", so compare them with equals, not as numbers or with ==.
   */
  public static final String PRACTICE_TYPE_ROBOT = "2";
  public static final String PRACTICE_TYPE_MISSION = "1";

  public static final String SPRING_ACTIVE_PAGE = "cardExchangePage";
  // 直接打开H5页面
  public static final String DIRECT_OPEN_H5_TAG1 = "directOpenH5";
  /**
   * TAG2 is TAG1 with "=1" appended and TAG3 is TAG1 with "=" appended, so any text containing
   * TAG2 also contains TAG1 and TAG3.
   */
  public static final String DIRECT_OPEN_H5_TAG2 = "directOpenH5=1";
  public static final String DIRECT_OPEN_H5_TAG3 = "directOpenH5=";
  // 设备来自于TV端
  public static final String DEVICE_FROM_TV = "page=fromTv";
  public static final String H5_SHARE_TYPE = "h5ShareType";
  public static final String URI_PARAMETER_SOURCE = "source";
  public static final String URI_PARAMETER_PAGE = "page";
  public static final String URI_TITLE = "title";
  public static final String URI_DESC = "intro";
  public static final String URI_IMG_URL = "imgUrl";


  /**
   * URI_INFO_LINK and URI_EXTERNAL_LINK both hold "link", so a query containing that key cannot
   * show which of the two names produced it.
   */
  public static final String URI_INFO_LINK = "link";
  public static final String URI_STORE_COURSE = "storeCourse";
  public static final String URI_COURSE_ID = "courseId";
  public static final String URI_TRAINING_ID = "classId";
  public static final String URI_COURSE_FEATURE_ID = "featureId";
  public static final String URI_EXTERNAL_LINK = "link";
  public static final String URI_SHARE_ENTERPRISEID = "shareEnterpriseId";
  public static final String URI_SHARE_USERID = "shareUserId";
  public static final String URI_SECOND_PAGE_ID = "spid";
  public static final String URI_APPID = "appid";
  public static final String URI_LIVE_ROOM_ID = "liveRoomId";
  public static final String URI_LIVE_PK_ID = "pkId";
  public static final String URI_SHORT_VIDEO_ID = "shortVideoId";
  public static final String URI_STUDY_NOTE_ID = "noteId";
  /**
   * A full custom-scheme URI rather than a key; KLPA_LINK_URL, KLPA_DESC and KLPA_ALBUM after it
   * are plain key names.
   */
  public static final String KLPA_URL = "pingan-klpa://pamo-client/jumpClient/zhiniao";
  public static final String KLPA_LINK_URL = "linkurl";
  public static final String KLPA_DESC = "desc";
  public static final String KLPA_ALBUM = "album";
  public static final String RESOURCE_TYPE = "resourceType";
  /**
   * The values "1" and "2" also appear among the NEWS_SOURCE_TYPE_ constants, so what "1" or "2"
   * means depends on the key it was read under.
   */
  public static final String RESOURCE_TYPE_PANORAMA = "1"; // 全景短视频
  public static final String RESOURCE_TYPE_STUDY_NOTE = "2"; // 学习笔记

  // 新闻类型
  public static final String NEWS_SOURCE_TYPE_PANORAMA = "1";
  public static final String NEWS_SOURCE_TYPE_PRACTICE_MISSION = "2";
  /**
   * A relative path with no scheme or host, and its route sits after the '#' marker, so it must be
   * joined to a base address before use.
   */
  public static final String SCHEME_PRACTICE_MISSION_URI = "app/pages/#/robotShare";
  public static final String SCHEME_PRACTICE_ID = "exerciseId";
  public static final String SCHEME_PRACTICE_TYPE = "itrainType";
  public static final String SCHEME_PRACTICE_USER_NAME = "userName";
  public static final String SCHEME_PRACTICE_MISSION = "practiceMission";
  public static final String SCHEME_PRACTICE_SCORE = "score";
  public static final String SCHEME_PRACTICE_AVATAR = "avatar";
  public static final String SCHEME_PRACTICE_NAME = "exerciseName";
  public static final String SCHEME_WEKA_ACTIVITY = "wekaActivity";
  public static final String SHORT_VIDEO = "shortVideo";
  /**
   * 分享展示方式
   */
  public enum ShareWay {
    /**
     * Thirteen channels, stored in way; PRACTICE_POSTER is also a ShareType name, so the enum type
     * tells the two apart.
     */
    WEIXIN_FRIEND, WEIXIN_TIMELINE, QQ, QZONE, WEIBO, IM, INVITING_CARD, KLPA, PUSH, CANCEL, EMAIL, PRACTICE_POSTER, PRACTICE_SAVE_POSTER
  }


  /**
   * 分享类型
   */
  public enum ShareType {
    /**
     * Stored in type and set independently of way, so nothing here restricts which kind goes with
     * which channel.
     */
    INFO, COURSE, COURSE_FEATURE, SENCONDARY_PAGE, CLASS, WEKA,LIVE,SHORT_VIDEO,LIVE_H5,IMMSG,LIVE_PK,QUESTION,LIVE_BACK, MEDAL, LIFE_LIVE, LIFE_LIVE_BACK, BANK_YEARLY_SHARE, PRACTICE_SHARE, HONOR, PANORAMA, STUDY_NOTE, PET_SHARE, PRACTICE_MISSION,PRACTICE_POSTER, USER_COMPARISION
  }


  public String shareEnterpriseId;
  public String shareUserId;

  /**
   * type and way have no default and stay null until set.
   */
  public ShareType type;
  public ShareWay way;
  /**
   * Resource id, 0 until set.
   */
  public int defResId;
  public String url;
  public String title;
  public String desc;
  /**
   * setBmp stores the Bitmap reference itself, so recycling that bitmap elsewhere also affects
   * this share.
   */
  public Bitmap bmp;
  public String thumbUrl;
  /**
   * A count that starts at 0.
   */
  public int members;
  public String h5ShareType;
  public String id;
  public String status;
  public String oriUrl;
  public String coursewareType;
  public String userImg;
  public String userTag;
  public String recordId;
  /**
   * Accessed through isStoreCourse and setStoreCourse.
   */
  public boolean isStoreCourse;
  public String practiceType;
  public String exerciseScore;
  public String exerciseName;
  public String sHostName;
  public String timelineDesc;
  public String emailTitle;
  public String emailContentTitle;
  public String emailDesc;

  /**
   * These flags start false; accessors are getIsLIveAnswer/setIsLiveAnswer,
   * isSchoolLive/setSchoolLive and isPkMode/setPkMode.
   */
  public boolean isLiveAnswer = false;
  public boolean isSchoolLive = false;
  public boolean isPkMode = false;

  // 微信小程序路径及是否为小程序分享
  public boolean isWXMiniProgram;
  public String miniProgramPath;
  public String TName;


  /**
   * Every accessor from here on reads or writes its public field with no checks, so calling a
   * setter has the same effect as assigning the field.
   */
  public String getTName() {
    return TName;
  }

  public void setTName(String TName) {
    this.TName = TName;
  }
  public String getExerciseName() {
    return exerciseName;
  }

  public void setExerciseName(String exerciseName) {
    this.exerciseName = exerciseName;
  }

  /**
   * The accessors keep the field's lowercase leading s, as in getsHostName and setsHostName.
   */
  public String getsHostName() {
    return sHostName;
  }

  public void setsHostName(String sHostName) {
    this.sHostName = sHostName;
  }

  public String getExerciseScore() {
    return exerciseScore;
  }

  public void setExerciseScore(String exerciseScore) {
    this.exerciseScore = exerciseScore;
  }

  public boolean isStoreCourse() {
    return isStoreCourse;
  }

  public void setStoreCourse(boolean storeCourse) {
    isStoreCourse = storeCourse;
  }

  public String getPracticeType() {
    return practiceType;
  }

  public void setPracticeType(String practiceType) {
    this.practiceType = practiceType;
  }

  public String getShareEnterpriseId() {
    return shareEnterpriseId;
  }

  public void setShareEnterpriseId(String shareEnterpriseId) {
    this.shareEnterpriseId = shareEnterpriseId;
  }

  public String getShareUserId() {
    return shareUserId;
  }

  public void setShareUserId(String shareUserId) {
    this.shareUserId = shareUserId;
  }

  public ShareType getType() {
    return type;
  }

  public void setType(ShareType type) {
    this.type = type;
  }

  public ShareWay getWay() {
    return way;
  }

  public void setWay(ShareWay way) {
    this.way = way;
  }

  public int getDefResId() {
    return defResId;
  }

  public void setDefResId(int defResId) {
    this.defResId = defResId;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  /**
   * Returns the stored Bitmap reference, or null if none was set.
   */
  public Bitmap getBmp() {
    return bmp;
  }

  public void setBmp(Bitmap bmp) {
    this.bmp = bmp;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }

  public void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  public int getMembers() {
    return members;
  }

  public void setMembers(int members) {
    this.members = members;
  }

  public String getH5ShareType() {
    return h5ShareType;
  }

  public void setH5ShareType(String h5ShareType) {
    this.h5ShareType = h5ShareType;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getOriUrl() {
    return oriUrl;
  }

  public void setOriUrl(String oriUrl) {
    this.oriUrl = oriUrl;
  }

  public String getCoursewareType() {
    return coursewareType;
  }

  public void setCoursewareType(String coursewareType) {
    this.coursewareType = coursewareType;
  }

  public String getUserImg() {
    return userImg;
  }

  public void setUserImg(String userImg) {
    this.userImg = userImg;
  }

  public String getUserTag() {
    return userTag;
  }

  public void setUserTag(String userTag) {
    this.userTag = userTag;
  }

  public String getRecordId() {
    return recordId;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  /**
   * Reads isLiveAnswer; the setter that pairs with it is setIsLiveAnswer.
   */
  public boolean getIsLIveAnswer() {
    return isLiveAnswer;
  }

  public void setIsLiveAnswer(boolean liveAnswer) {
    isLiveAnswer = liveAnswer;
  }

  public boolean isSchoolLive() {
    return isSchoolLive;
  }

  public void setSchoolLive(boolean schoolLive) {
    isSchoolLive = schoolLive;
  }

  public boolean isPkMode() {
    return isPkMode;
  }

  public void setPkMode(boolean pkMode) {
    isPkMode = pkMode;
  }

  /**
   * The getter has the same name as the boolean field it returns.
   */
  public boolean isWXMiniProgram() {
    return isWXMiniProgram;
  }

  public void setWXMiniProgram(boolean WXMiniProgram) {
    isWXMiniProgram = WXMiniProgram;
  }

  public String getMiniProgramPath() {
    return miniProgramPath;
  }

  public void setMiniProgramPath(String miniProgramPath) {
    this.miniProgramPath = miniProgramPath;
  }

  public String getTimelineDesc() {
    return timelineDesc;
  }

  public void setTimelineDesc(String timelineDesc) {
    this.timelineDesc = timelineDesc;
  }

  public String getEmailTitle() {
    return emailTitle;
  }

  public void setEmailTitle(String emailTitle) {
    this.emailTitle = emailTitle;
  }

  public String getEmailContentTitle() {
    return emailContentTitle;
  }

  public void setEmailContentTitle(String emailContentTitle) {
    this.emailContentTitle = emailContentTitle;
  }

  public String getEmailDesc() {
    return emailDesc;
  }

  public void setEmailDesc(String emailDesc) {
    this.emailDesc = emailDesc;
  }
}
