/*
 * Builds every endpoint URL the client calls by joining a host string to a fixed path. The host
 * fields start from the "backend.url" system property, or from built-in defaults when it is
 * absent. activeBaseUrl feeds getBaseUrl and, through it, getFrontBaseUrl, which puts "/front"
 * before most paths; platformHostUrl and streamingHostUrl feed the message-front and streaming
 * groups. All state is public, static and mutable, and every getter reads it at call time, so
 * toggleBaseUrl and useBackend change every URL built afterwards with no cache to clear. Static
 * initializers run in textual order, so backendUrl must stay above the fields that read it.
 */
package app.http.callbacks;

/**
 * Every member is static and reads the same host fields, so a host changed through any caller
 * shows up in the next URL any other caller builds.
 */
public class ApiUrls {

    /**
     * Every backend host below comes from the system property "backend.url" when it is set (runs and
     * tests point it at the backend stand-in); see useBackend to change them later.
     */
    public static String backendUrl = System.getProperty("backend.url");

    public static String getBaseUrl() {
        return activeBaseUrl;
    }

    /**
     * With no property set this starts equal to httpsBaseUrl, so the first toggleBaseUrl moves it
     * to the plain http host. With the property set, this field and the two below all hold the
     * same string.
     */
    public static String activeBaseUrl = backendUrl != null ? backendUrl : "https://learning.example";

    public static String httpBaseUrl = backendUrl != null ? backendUrl : "http://learning.example";
    /**
     * Must differ from httpBaseUrl for toggling to change anything. When both take the property
     * value they are equal, and every toggle leaves activeBaseUrl on that same host.
     */
    public static String httpsBaseUrl = backendUrl != null ? backendUrl : "https://learning.example";

    public static void toggleBaseUrl() {
        // The equals call is made on activeBaseUrl, so a null there, as left by useBackend(null),
        // throws NullPointerException here.
        activeBaseUrl =  activeBaseUrl.equals(httpBaseUrl) ? httpsBaseUrl : httpBaseUrl;
    }

    public static String getFrontBaseUrl() {
        return getBaseUrl() + "/front";
    }

    /**
     * Defaults to plain http on a different host from the learning base, and toggleBaseUrl never
     * touches it. Message-front URLs therefore keep their scheme when the front URLs switch.
     */
    public static String platformHostUrl = backendUrl != null ? backendUrl : "http://platform.example";

    /**
     * Starts with the same default as platformHostUrl but is a separate field, so assigning one
     * leaves the other as it was. Only useBackend sets both at once.
     */
    public static String streamingHostUrl = backendUrl != null ? backendUrl : "http://platform.example";

    /** Points every host at url (the backend stand-in), as the "backend.url" property does at start. */
    public static void useBackend(String url) {
        // Each host field copied the property value only during class initialization, so updating
        // backendUrl alone would change no URL. That is why every field is assigned explicitly on
        // the next line.
        backendUrl = url;
        // The chained assignment evaluates right to left and gives all five fields the same
        // reference. With equal http and https bases, a later toggleBaseUrl keeps returning url.
        // certStoreFile is left unchanged. Passing null makes every URL begin with "null".
        activeBaseUrl = httpBaseUrl = httpsBaseUrl = platformHostUrl = streamingHostUrl = url;
    }

    public static String getStreamingBaseUrl() {
        return streamingHostUrl + "/streaming";
    }

    public static String getMessageFrontUrl() {
        return platformHostUrl + "/message-front";
    }

    public static String getRankUrl() {
        return getFrontBaseUrl() + "/workbench/getRank";
    }



    /**
     * Holds a bare file name with no directory part, and it is independent of the hosts: neither
     * the property nor useBackend changes it.
     */
    public static String certStoreFile = "cacerts";
    public static String getUploadAudioUrl() {
        return getFrontBaseUrl() + "/discussGroup/uploadAudio";
    }
    /**
     * Returns the path only. No getter here adds a query string, so callers attach any parameters
     * themselves after the returned value.
     */
    public static String getCrtTUrl() {
        return getFrontBaseUrl() + "/crt/t";
    }
    /**
     * Every workbench getter shares the "/front/workbench" prefix, so a change of base host or
     * scheme moves all of them at once.
     */
    public static String getAppsInfoUrl() {
        return getFrontBaseUrl() + "/workbench/getAppsInfo";
    }
    public static String getSubmitScoreUrl() {
        return getFrontBaseUrl() + "/workbench/submitScore";
    }
    /**
     * Single-line bodies behave the same as the multi-line ones. Each call concatenates a new
     * string, so results should be compared with equals, not ==.
     */
    public static String getScoreUserListUrl() { return getFrontBaseUrl() + "/workbench/getScoreUserList";}
    public static String getMyReceiveListUrl() { return getFrontBaseUrl() + "/workbench/getMyReceiveList";}
    public static String getMyReceiveTypeListUrl() { return getFrontBaseUrl() + "/workbench/getMyReceiveTypeList";}

    public static String getMyReceiveTypeDataUrl() { return getFrontBaseUrl() + "/workbench/getMyReceiveTypeData";}
    public static String getMySubmitListUrl() { return getFrontBaseUrl() + "/workbench/getMySubmitList";}
    public static String getDepartmentInfoUrl() {
        return getFrontBaseUrl() + "/workbench/getDepartmentInfo";
    }
    public static String getMySearchListUrl() { return getFrontBaseUrl() + "/workbench/getMySearchList";}
    public static String getSearchUserUrl() { return getFrontBaseUrl() + "/workbench/searchUser";}
    public static String getTaskItemAppsInfoUrl() { return getFrontBaseUrl() + "/workbench/getTaskItemAppsInfo";}
    public static String getSummaryNoticeSearchUrl() { return getFrontBaseUrl() + "/workbench/getSummaryNoticeSearch";}
    public static String getSummaryNoticeListUrl() { return getFrontBaseUrl() + "/workbench/getSummaryNoticeList";}
    public static String getReadUserListUrl() { return getFrontBaseUrl() + "/workbench/getReadUserList";}

    public static String getSubmitRefuseUrl() {
        return getFrontBaseUrl() + "/workbench/submitRefuse";
    }

    public static String getReplyCommentUrl() {
        return getFrontBaseUrl() + "/workbench/replyComment";
    }
    public static String getCommentListUrl() { return getFrontBaseUrl() + "/workbench/getCommentList";}

    /**
     * Version markers such as "V2" are part of the path literal. Pointing at another route version
     * means editing the literal, because no argument selects it.
     */
    public static String getVersionQueryUrl() { return getFrontBaseUrl() + "/version/queryVersionV2";}
    public static String getBindMobileUrl() { return getFrontBaseUrl() + "/personalCenter/bindMobile";}
    public static String getAboutUsUrl() { return getFrontBaseUrl() + "/personalCenter/aboutUsV2";}

    public static String getTeacherCourseListUrl() { return getFrontBaseUrl() + "/teacher/course/list"; }
    public static String getTeacherMessageListUrl() { return getFrontBaseUrl() + "/teacher/message/listV2"; }
    public static String getTeacherListUrl() { return getFrontBaseUrl() + "/teacher/list"; }
    public static String getTeacherDetailUrl() { return getFrontBaseUrl() + "/teacher/detail"; }
    public static String getTeacherPostCommentUrl() { return getFrontBaseUrl() + "/teacher/message/postComment"; }

    public static String getTeacherTopicalListUrl() { return getFrontBaseUrl() + "/teacher/topical/list"; }

    /**
     * The teacher module has its own "deleteComment" route, under "/teacher/message". Other
     * modules use the same last segment below, so choose the getter by module.
     */
    public static String getTeacherDeleteCommentUrl() { return getFrontBaseUrl() + "/teacher/message/deleteComment"; }

    public static String getSubmitUserRankUrl() { return getFrontBaseUrl() + "/workbench/getSubmitUserRank"; }

    public static String getMySubmitResultUrl() { return getFrontBaseUrl() + "/workbench/getMySubmitResult"; }
    /**
     * The version here is a separate "/v2" segment, not a suffix on the last word as in
     * "queryVersionV2". Both forms must be kept exactly as written.
     */
    public static String getFirstPageUrl() { return getFrontBaseUrl() + "/newSvcconf/firstPage/v2"; }

    /**
     * This group mixes two prefixes. Subject comments and likes go to "/discussSubject", while
     * deleting, updating and posting a subject go to "/discussGroup".
     */
    public static String getColleagueListInGroupUrl() { return getFrontBaseUrl() + "/discussSubject/getColleagueListInGroupByPage"; }
    public static String getPostAwesomeToCommentUrl() { return getFrontBaseUrl() + "/discussSubject/postAwesomeToComment"; }
    public static String getPostAwesomeToSubjectUrl() { return getFrontBaseUrl() + "/discussSubject/postAwesomeToSubject"; }
    public static String getAwesomeUsersOfSubjectUrl() { return getFrontBaseUrl() + "/discussSubject/awesomeUserOfSubject"; }
    /**
     * "deleteComment" also appears under "/teacher/message", "/basicCourse", "/courseitem" and
     * "/classQna". Each getter returns its own module's route, so they cannot stand in for one
     * another.
     */
    public static String getDeleteSubjectCommentUrl() { return getFrontBaseUrl() + "/discussSubject/deleteComment"; }
    public static String getPostSubjectCommentUrl() { return getFrontBaseUrl() + "/discussSubject/postComment"; }
    /**
     * The "V3" suffix is literal. The classQna and courseitem comment-list getters further down
     * end in "V2", so the versions differ by module.
     */
    public static String getSubjectCommentsV3Url() { return getFrontBaseUrl() + "/discussSubject/commentsOfSubjectV3"; }
    public static String getDeleteGroupSubjectUrl() { return getFrontBaseUrl() + "/discussGroup/deleteSubject"; }
    public static String getNewSubjectDetailUrl() { return getFrontBaseUrl() + "/discussSubject/newDetail"; }

    public static String getUpdateGroupSubjectUrl() { return getFrontBaseUrl() + "/discussGroup/updateSubject"; }
    public static String getPostVoteSubjectUrl() { return getFrontBaseUrl() + "/discussGroup/postVoteSubject"; }

    public static String getQueryNoticeUrl() { return getFrontBaseUrl() + "/classNotice/queryNotice"; }
    public static String getSearchCourseListUrl() { return getFrontBaseUrl() + "/search/searchCourseLs"; }
    public static String getSearchKeyListUrl() { return getFrontBaseUrl() + "/search/searchKeyLs"; }
    public static String getGallerySearchCourseListUrl() { return getFrontBaseUrl() + "/gallery/searchCourseList"; }
    public static String getImageSearchUrl() { return getFrontBaseUrl() + "/gallery/imageSearch"; }
    /**
     * Carries an ".action" suffix inside the literal. Nothing else adds or strips such suffixes,
     * so a path copied between getters keeps exactly the suffix it was written with.
     */
    public static String getSearchTopicalListUrl() { return getFrontBaseUrl() + "/newTopical/searchTopicalLs.action"; }
    public static String getSearchReadNumUrl() { return getFrontBaseUrl() + "/search/searchMorestReadNum"; }
    public static String getSearchStarUrl() { return getFrontBaseUrl() + "/search/searchMorestStar"; }
    public static String getSearchCommentNumUrl() { return getFrontBaseUrl() + "/search/searchMorestCommentNum"; }
    public static String getSearchFavoriteNumUrl() { return getFrontBaseUrl() + "/search/searchMorestFavoriteNum"; }
    public static String getSearchAppraiseUrl() { return getFrontBaseUrl() + "/search/searchMorestAppraise"; }

    /**
     * Registration configuration paths nest under "/register/conf"; the related position,
     * education and save getters further down share this prefix.
     */
    public static String getRegisterItemUrl() { return getFrontBaseUrl() + "/register/conf/registerItem"; }

    public static String getQueryCelebrityUrl() { return getFrontBaseUrl() + "/celebrity/queryCelebrity"; }
    /**
     * The chat room getters share "/chatRoom". Query, add and rollback for gagged users differ
     * only in the last segment.
     */
    public static String getQueryGagUserUrl() { return getFrontBaseUrl() + "/chatRoom/queryGagUser"; }
    public static String getRollbackGagUserUrl() { return getFrontBaseUrl() + "/chatRoom/rollbackGagUser"; }
    public static String getAddGagUserUrl() { return getFrontBaseUrl() + "/chatRoom/addGagUser"; }
    public static String getQueryUserByUuidUrl() { return getFrontBaseUrl() + "/chatRoom/queryUserByUuid"; }
    public static String getJoinChatRoomUrl() { return getFrontBaseUrl() + "/chatRoom/joinChatRoom"; }
    public static String getQuitChatRoomUrl() { return getFrontBaseUrl() + "/chatRoom/quitChatRoom"; }
    /**
     * The "Ls" ending is literal route text, as in "columnLs". The backend route must match it
     * exactly.
     */
    public static String getCelebrityColumnListUrl() { return getFrontBaseUrl() + "/celebrity/columnLs"; }
    public static String getTopColumnListUrl() { return getFrontBaseUrl() + "/celebrity/topColumnLs"; }
    public static String getColumnClassifyListUrl() { return getFrontBaseUrl() + "/celebrity/columnClassifyLs"; }
    public static String getCelebrityColumnCourseListUrl() { return getFrontBaseUrl() + "/celebrity/columnCourseLs"; }
    public static String getColumnStageListUrl() { return getFrontBaseUrl() + "/celebrity/columnStageLs"; }
    public static String getMaterialCollectUrl() { return getFrontBaseUrl() + "/celebrity/getMaterialCollect"; }
    public static String getSubmitCommentUrl() { return getFrontBaseUrl() + "/workbench/submitComment"; }
    public static String getAppsListUrl() { return getFrontBaseUrl() + "/workbench/getAppsList"; }
    public static String getAppsFormUrl() { return getFrontBaseUrl() + "/workbench/getAppsForm"; }
    public static String getSubmitAppsInfoUrl() { return getFrontBaseUrl() + "/workbench/submitAppsInfo"; }

    public static String getMyRankingUrl() { return getFrontBaseUrl() + "/personalCenter/myRanking"; }
    public static String getRankingChartUrl() { return getFrontBaseUrl() + "/personalCenter/rankingChart"; }
    public static String getMyFavoritedCoursesUrl() { return getFrontBaseUrl() + "/personalCenter/myFavoritedCourses"; }
    public static String getMyFavoritedQuestionUrl() { return getFrontBaseUrl() + "/personalCenter/myFavoritedQuestion"; }
    /**
     * Only this favorites getter carries a trailing "/v2" segment; the course and question
     * favorites next to it have none.
     */
    public static String getMyFavoritedSubjectUrl() { return getFrontBaseUrl() + "/personalCenter/myFavoritedSubject/v2"; }

    public static String getMarkShareCourseUrl(){ return getFrontBaseUrl() + "/basicCourse/markShareCourse";}
    public static String getMarkCourseReadedUrl(){ return getFrontBaseUrl() + "/basicCourse/%s/markCourseReaded.action" ;}
    public static String getMarkLibraryReadedUrl(){ return getFrontBaseUrl() + "/celebrity/markLibraryReaded" ;}
    public static String getMarkOffLineLibraryReadedUrl(){ return getFrontBaseUrl() + "/celebrity/markOffLineLibraryReaded" ;}
    /**
     * Unlike the "%s" pattern above, this takes the segment as an argument and joins it by plain
     * concatenation, with no encoding. "42" gives ".../front/basicCourse/42/markCourseReadTime",
     * null gives a "null" segment, and a value containing "/" adds extra segments.
     */
    public static String getMarkCourseReadTimeUrl(String url){ return getFrontBaseUrl() + "/basicCourse/" + url + "/markCourseReadTime" ;}
    /**
     * Takes no argument, unlike the online read-time getter above, so no segment is inserted into
     * this path.
     */
    public static String getMarkOffLineReadTimeUrl(){ return getFrontBaseUrl() + "/basicCourse/markOffLineCourseReadTime" ;}

    public static String getHasPurviewUrl(){ return getFrontBaseUrl() + "/basicCourse/hasPurview";}
    /**
     * Ends in ".action", while "/basicCourse/hasPurview" next to it does not. Each path keeps its
     * own suffix.
     */
    public static String getCourseDetailUrl(){ return getFrontBaseUrl() + "/basicCourse/getCourseDetail.action";}

    /**
     * Like the other offline variant, this has a fixed path with no inserted segment, unlike
     * markCourseReaded with its "%s".
     */
    public static String getMarkOffLineCourseReadedUrl() { return getFrontBaseUrl() + "/basicCourse/markOffLineCourseReaded";}
    public static String getCourseSectionInfoUrl() { return getFrontBaseUrl() + "/basicCourse/getCourseSectionInfo";}
    public static String getSectionCourseUrl() { return getFrontBaseUrl() + "/basicCourse/sectionCourse";}
    public static String getSectionCoursesUrl() { return getFrontBaseUrl() + "/basicCourse/getSectionCourses";}
    public static String getRecommendCourseListUrl() { return getFrontBaseUrl() + "/basicCourse/getRecommendCourseList";}
    public static String getCheckRecommendUrl() { return getFrontBaseUrl() + "/basicCourse/checkRecommend";}
    public static String getCourseExamUrl() { return getFrontBaseUrl() + "/basicCourse/getCourseExam";}
    public static String getHtmlCourseShowUrl() { return getFrontBaseUrl() + "/basicCourse/htmlCourseShow.action";}
    public static String getPublishCourseCommentUrl() { return getFrontBaseUrl() + "/basicCourse/publishComment";}
    public static String getDeleteCourseCommentUrl() { return getFrontBaseUrl() + "/basicCourse/deleteComment";}
    public static String getAnswerListUrl() { return getFrontBaseUrl() + "/discussQuestion/answerLs";}
    public static String getQuestionDetailUrl() { return getFrontBaseUrl() + "/discussQuestion/questionDetail";}
    public static String getAnswerDetailUrl() { return getFrontBaseUrl() + "/discussQuestion/answerDetail";}
    /**
     * Sits under "/userHistory", not "/basicCourse", although it is grouped with the course
     * getters.
     */
    public static String getMarkScreenCaptureUrl() { return getFrontBaseUrl() + "/userHistory/markScreenCapture";}

    public static String getMyAnswerListUrl() { return getFrontBaseUrl() + "/discussQuestion/myAnswerLs";}
    public static String getHotQuestionListUrl() { return getFrontBaseUrl() + "/discussQuestion/hotLs";}
    public static String getSubjectListUrl() { return getFrontBaseUrl() + "/discussQuestion/subjectLs";}
    public static String getAllClassQuestionListUrl() { return getFrontBaseUrl() + "/discussQuestion/allClassLs";}
    public static String getTopClassQuestionListUrl() { return getFrontBaseUrl() + "/discussQuestion/topClassLs";}
    public static String getQuestionListUrl() { return getFrontBaseUrl() + "/discussQuestion/questionLs";}
    public static String getMyCommentListUrl() { return getFrontBaseUrl() + "/discussQuestion/myCommentLs";}
    public static String getMySubjectListUrl() { return getFrontBaseUrl() + "/discussQuestion/mySubjectLs";}

    /**
     * The post, update, adopt and delete getters differ only in the final segment under
     * "/discussQuestion", so they all follow the same host and scheme.
     */
    public static String getPostQuestionUrl() { return getFrontBaseUrl() + "/discussQuestion/postQuestion";}
    public static String getUpdateQuestionUrl() { return getFrontBaseUrl() + "/discussQuestion/updateQuestion";}
    public static String getUpdateAnswerUrl() { return getFrontBaseUrl() + "/discussQuestion/updateAnswer";}
    public static String getPostAnswerUrl() { return getFrontBaseUrl() + "/discussQuestion/postAnswer";}
    public static String getAdoptAnswerUrl() { return getFrontBaseUrl() + "/discussQuestion/adoptAnswer";}
    public static String getDeleteAnswerUrl() { return getFrontBaseUrl() + "/discussQuestion/deleteAnswer";}
    public static String getDeleteQuestionUrl() { return getFrontBaseUrl() + "/discussQuestion/deleteQuestion";}


    /**
     * Group membership uses two prefixes: join and quit go to "/discussGroup", while listing and
     * reordering groups go to "/community".
     */
    public static String getJoinGroupUrl() { return getFrontBaseUrl() + "/discussGroup/join";}
    public static String getQuitGroupUrl() { return getFrontBaseUrl() + "/discussGroup/quit";}
    public static String getMyUnJoinGroupsUrl() { return getFrontBaseUrl() + "/community/queryMyUnJoinGroups";}
    public static String getMyAllGroupsUrl() { return getFrontBaseUrl() + "/community/myAllGroups";}
    public static String getChangeGroupsSortUrl() { return getFrontBaseUrl() + "/community/changeGroupsSort";}

    public static String getLoginAwardUrl() { return getFrontBaseUrl() + "/lotteryManage/getAwardOfLogin";}
    public static String getObjectAwardUrl() { return getFrontBaseUrl() + "/lotteryManage/getAwardOfObject";}
    public static String getCheckAwardResultUrl() { return getFrontBaseUrl() + "/lotteryManage/checkAwardResult"; }
    public static String getStartAwardUrl() { return getFrontBaseUrl() + "/lotteryManage/startAward"; }
    public static String getAwardResultUrl() { return getFrontBaseUrl() + "/lotteryManage/getAwardResult"; }
    public static String getAwardHistoryUrl() { return getFrontBaseUrl() + "/lotteryManage/getAwardHistory"; }

    /**
     * The activity getters share "/front/activityManage". The advertisement page path also lives
     * under this prefix.
     */
    public static String getActivityDetailUrl() { return getFrontBaseUrl() + "/activityManage/getActivityDetail"; }
    public static String getActivityOfObjectUrl() { return getFrontBaseUrl() + "/activityManage/getActivityOfObject"; }
    public static String getUserActivityPassedUrl() { return getFrontBaseUrl() + "/activityManage/getUserActivityWhetherPassed"; }
    public static String getAllActivityUrl() { return getFrontBaseUrl() + "/activityManage/getAllActivity"; }
    public static String getAdvPageUrl() { return getFrontBaseUrl() + "/activityManage/getAdvPage"; }
    public static String getMyAttendActivityUrl() { return getFrontBaseUrl() + "/activityManage/getMyAttendActivity"; }
    public static String getFinishActivityUrl() { return getFrontBaseUrl() + "/activityManage/finishActivity"; }

    public static String getOfferCoinUserListUrl() { return getFrontBaseUrl() + "/virtualCoin/offerCoinUserLs"; }
    /**
     * The digit in "spendCoin4Object" and "offerCoin4Object" is part of the route text and must be
     * kept.
     */
    public static String getSpendCoinUrl() { return getFrontBaseUrl() + "/virtualCoin/spendCoin4Object"; }
    public static String getOfferCoinUrl() { return getFrontBaseUrl() + "/virtualCoin/offerCoin4Object"; }
    public static String getMyAvailableCoinUrl() { return getFrontBaseUrl() + "/virtualCoin/getMyAvailableValue"; }

    public static String getAnnualReportUrl() { return getFrontBaseUrl() + "/annual/report/query"; }


    /**
     * The courseitem getters share "/front/courseitem"; the route names are lowercase here, as in
     * "classrecendminds", and must match exactly.
     */
    public static String getRecommendMindsUrl() { return getFrontBaseUrl() + "/courseitem/classrecendminds"; }
    public static String getRecommendMindsBySubjectUrl() { return getFrontBaseUrl() + "/courseitem/classrecendmindsBySubjectId"; }
    public static String getPostCommentToSubjectUrl() { return getFrontBaseUrl() + "/courseitem/postCommentToSubject"; }
    public static String getDeleteCourseitemCommentUrl() { return getFrontBaseUrl() + "/courseitem/deleteComment"; }
    public static String getCreateClassQuestionUrl() { return getFrontBaseUrl() + "/courseitem/createclassquestion"; }
    public static String getCourseitemCommentsUrl() { return getFrontBaseUrl() + "/courseitem/getCommentsOfSubjectV2"; }


    /**
     * The liveManager getters share "/front/liveManager". More live getters follow further down,
     * and the streaming ones use a different host.
     */
    public static String getWatchCountUrl() { return getFrontBaseUrl() + "/liveManager/getWatchCount";}
    public static String getFollowLiveUrl() { return getFrontBaseUrl() + "/liveManager/follow";}
    public static String getCancelFollowUrl() { return getFrontBaseUrl() + "/liveManager/cancelFollow";}
    public static String getLiveUserDetailUrl() { return getFrontBaseUrl() + "/liveManager/getLiveUserDetail";}
    public static String getMyLiveUserDetailUrl() { return getFrontBaseUrl() + "/liveManager/getMyLiveUserDetail";}
    //发送验证码
    public static String getSendCheckNumUrl() { return getFrontBaseUrl() + "/register/sendCheckNum";}
    /**
     * Same "/register" module as the SMS code route above, with a separate last segment for the
     * email channel.
     */
    public static String getSendCheckNumForEmailUrl() { return getFrontBaseUrl() + "/register/sendCheckNumForEmail";}
    //校验手机验证码 重置密码
    public static String getCheckMobileCodeUrl() { return getFrontBaseUrl() + "/resPwd/checkMobileAndGetCheckNum";}
    //校验验证码
    public static String getCheckCodeUrl() { return getFrontBaseUrl() + "/resPwd/checkCheckNum";}
    //重置密码
    public static String getResetPasswordUrl() { return getFrontBaseUrl() + "/resPwd/resetPassword";}
    /**
     * Both literals must stay exactly as written, including the lowercase "pwdonn" and "pwdto"
     * segments.
     */
    public static String getResetPwdOnnUrl() { return getFrontBaseUrl() + "/resPwd/resetPwdonn";}
    public static String getPwdToUrl() { return getFrontBaseUrl() + "/user/pwdto";}

    /**
     * Shares the "/register/conf" prefix with the registration item getter earlier in the class.
     */
    public static String getRegisterPositionListUrl() { return getFrontBaseUrl() + "/register/conf/positionLs";}
    public static String getSaveRegisterUrl() { return getFrontBaseUrl() + "/register/conf/saveRegister"; }
    public static String getEducationListUrl() { return getFrontBaseUrl() + "/register/conf/educationLs"; }

    public static String getAppUnboundUrl() { return getMessageFrontUrl() + "/v1/appUnBound/android"; }
    public static String getAppCheckInUrl() { return getMessageFrontUrl() + "/v1/appCheckIn/android"; }

    public static String getCelebrityClassifyUrl() { return getFrontBaseUrl() + "/celebrity/getClassify";}

    //    注册登录
    public static String getLoginMncUrl() { return getFrontBaseUrl() + "/login/mnc";}
    /**
     * The quick variant adds a "/quick" segment between "/login" and "/mnc"; the password route
     * uses "/unp".
     */
    public static String getQuickLoginMncUrl() { return getFrontBaseUrl() + "/login/quick/mnc";}
    public static String getLoginUnpUrl() { return getFrontBaseUrl() + "/login/unp";}
    public static String getMemberCurrencyPageUrl() { return getBaseUrl() + "/wx/member-currency.html";}

    public static String getStartLiveAfterCheckUrl() { return getFrontBaseUrl() + "/liveManager/startLiveAfterCheck";}
    public static String getJoinSeasonUrl() { return getFrontBaseUrl() + "/pk/joinSeason";}
    public static String getCurrSeasonRecordUrl() { return getFrontBaseUrl() + "/pk/getUserCurrSeasonRecord";}
    public static String getPkRankUrl() { return getFrontBaseUrl() + "/pk/getRank";}
    public static String getMatchInQueueUrl() { return getFrontBaseUrl() + "/pk/match/inqueue";}
    public static String getMatchInfoUrl() { return getFrontBaseUrl() + "/pk/match/info";}
    public static String getHistorySeasonRecordUrl() { return getFrontBaseUrl() + "/pk/getUserHistorySeasonRecord";}
    public static String getMatchResultUrl() { return getFrontBaseUrl() + "/pk/match/result";}
    /**
     * The exam getters share "/front/exam", while the cpCpq submit next to it uses its own
     * "/cpCpq" module.
     */
    public static String getExamActivityByIdUrl() { return getFrontBaseUrl() + "/exam/findExamActivityById";}
    public static String getSubmitCpCpqExamUrl() { return getFrontBaseUrl() + "/cpCpq/submitExamWithQuestions";}
    public static String getMatchResultDetailUrl() { return getFrontBaseUrl() + "/pk/match/result/detail";}
    public static String getCancelMatchUrl() { return getFrontBaseUrl() + "/pk/match/cancel";}
    public static String getSeasonUrl() { return getFrontBaseUrl() + "/pk/getSeason";}
    public static String getPkShareInfoUrl() { return getFrontBaseUrl() + "/pk/shareInfo";}
    public static String getPkUserInfoUrl() { return getFrontBaseUrl() + "/pk/getUserInfo";}
    public static String getPkUserRankUrl() { return getFrontBaseUrl() + "/pk/getUserRank";}
    public static String getPkCheckAuthUrl() { return getFrontBaseUrl() + "/pk/checkAuth";}
    public static String getUserDeptUrl() { return getFrontBaseUrl() + "/pk/getUserDept";}
    /**
     * Both course and activity list paths end in ".action". The newBasicCourse column getters
     * further down use the same suffix.
     */
    public static String getCourseListUrl() { return getFrontBaseUrl() + "/basicCourse/getCourseLs.action";}
    public static String getActivityListUrl() { return getFrontBaseUrl() + "/basicCourse/getActivityLs.action";}
    public static String getStudyHistoryByDayUrl() { return getFrontBaseUrl() + "/personalCenter/myStudyHistoryByDay";}
    public static String getMyStudyIdsHistoryUrl() { return getFrontBaseUrl() + "/personalCenter/myStudyIdsHistory";}
    public static String getMyStudyStatsUrl() { return getFrontBaseUrl() + "/personalCenter/myStudyStatistics";}
    public static String getDeptHierarchyListUrl() { return getFrontBaseUrl() + "/personalCenter/deptHierarchyLs";}
    public static String getIntegralRanksUrl() { return getFrontBaseUrl() + "/personalCenter/integralRanks";}
    public static String getIntegralLastDayUrl() { return getFrontBaseUrl() + "/personalCenter/myIntegralLastDay";}
    public static String getIntegralRulesUrl() { return getFrontBaseUrl() + "/personalCenter/integralRules";}
    public static String getIntegralRewardsUrl() { return getFrontBaseUrl() + "/personalCenter/integralRewards";}
    /**
     * The detail route carries a "/v2" segment, but the monthly route next to it does not.
     */
    public static String getIntegralAccountingDetailUrl() { return getFrontBaseUrl() + "/personalCenter/myIntegralAccountingDetail/v2"; }
    public static String getIntegralAccountingMonthlyUrl() { return getFrontBaseUrl() + "/personalCenter/myIntegralAccountingMonthly";}
    public static String getMyIntegralBriefInfoUrl() { return getFrontBaseUrl() + "/personalCenter/myIntegralBriefInfo"; }
    public static String getCheckExamAuthUrl() { return getFrontBaseUrl() + "/exam/checkExamAuth";}
    public static String getCheckExamShowResultUrl() { return getFrontBaseUrl() + "/exam/checkExamIsAllowShowResult";}
    /**
     * "V3" is part of the path literal. A different exam start version is a different literal, not
     * an argument.
     */
    public static String getStartNewExamUrl() { return getFrontBaseUrl() + "/exam/startNewExamV3";}
    public static String getMarkEnterThirdAppUrl() { return getFrontBaseUrl() + "/basicCourse/markEnterThirdApp";}
    public static String getLatestQuestionsByActivityUrl() { return getFrontBaseUrl() + "/exam/findLatestQuestionsByActivityId";}
    public static String getTaskItemLatestQuestionsByActivityUrl() { return getFrontBaseUrl() + "/exam/findTaskItemLatestQuestionsByActivityId";}
    public static String getQuestionsByActivityUrl() { return getFrontBaseUrl() + "/exam/findQuestionsByActivityId";}
    public static String getSubmitExamUrl() { return getFrontBaseUrl() + "/exam/submitExamWithQuestions";}
    /**
     * This getter and the plain submit getter above are separate routes. The version used depends
     * only on which getter the caller picks.
     */
    public static String getSubmitExamV2Url() { return getFrontBaseUrl() + "/exam/submitExamWithQuestionsV2";}
    public static String getSubmitMatchQuestionUrl() { return getFrontBaseUrl() + "/pk/match/submitQuestion";}
    public static String getModuleConfigUrl() { return getFrontBaseUrl() + "/newSvcconf/moduleConfig";}
    public static String getFindTaskItemExamResultsUrl() { return getFrontBaseUrl() + "/exam/findTaskItemExamResultVos";}
    public static String getExamResultVosUrl() { return getFrontBaseUrl() + "/exam/findExamResultVos";}
    public static String getExamResultByIdUrl() { return getFrontBaseUrl() + "/exam/findExamResultVoById";}
    public static String getQueryExamResultUrl() { return getFrontBaseUrl() + "/exam/queryExamResult";}
    public static String getQueryTaskItemExamResultUrl() { return getFrontBaseUrl() + "/exam/queryTaskItemExamResult";}
    public static String getBestExamResultUrl() { return getFrontBaseUrl() + "/exam/bestExamResult";}
    public static String getTaskItemBestExamResultUrl() { return getFrontBaseUrl() + "/exam/taskItemBestExamResult";}
    public static String getMySubmitRecordUrl() { return getFrontBaseUrl() + "/exam/mySubmitRecord";}
    /**
     * The share getters sit under "/appShare" and return the route only, with no query string.
     */
    public static String getShareUrlOfCpResultUrl() { return getFrontBaseUrl() + "/appShare/generateShareUrlOfCpResult";}
    public static String getGenerateShareUrl() { return getFrontBaseUrl() + "/appShare/generateShareUrl";}
    public static String getExamLibraryListUrl() { return getFrontBaseUrl() + "/exam/queryExamLibraryList";}
    public static String getPaperClassifyListUrl() { return getFrontBaseUrl() + "/exam/paperClassifyLs";}
    /**
     * "queryTrainingClasseDesc" is route text and must be kept exactly as written.
     */
    public static String getTrainingClassDescUrl() { return getFrontBaseUrl() + "/classes/queryTrainingClasseDesc";}
    public static String getJoinTrainingClassesUrl() { return getFrontBaseUrl() + "/classes/joinTrainingClasses";}
    public static String getQuitClassUrl() { return getFrontBaseUrl() + "/classDefine/quitClass";}
    public static String getTrainingNoticesUrl() { return getFrontBaseUrl() + "/classes/queryNotices";}
    public static String getTrainingStudentsUrl() { return getFrontBaseUrl() + "/classes/getStudents";}
    public static String getPostGroupSubjectUrl() { return getFrontBaseUrl() + "/discussGroup/postSubject";}
    public static String getTrainingClassInfoUrl() { return getFrontBaseUrl() + "/classes/queryTrainingClassInfo";}
    public static String getSignedHistoryUrl() { return getFrontBaseUrl() + "/classes/querySignedHistory";}
    public static String getSignInTrainingClassUrl() { return getFrontBaseUrl() + "/classes/signInTrainingClass";}
    public static String getSignStatsListUrl() { return getFrontBaseUrl() + "/classes/statistics/sign/list";}
    public static String getSignUserListUrl() { return getFrontBaseUrl() + "/classes/statistics/sign/userList";}
    public static String getSignCurrentUserUrl() { return getFrontBaseUrl() + "/classes/statistics/sign/currentUser";}
    /**
     * The stage statistics routes end in a "/v2" segment, while the sign statistics routes above
     * do not.
     */
    public static String getStageStatisticsListUrl() { return getFrontBaseUrl() + "/classes/statistics/stage/list/v2";}
    public static String getStageCurrentUserUrl() { return getFrontBaseUrl() + "/classes/statistics/stage/currentUser/v2";}
    public static String getWriteCourseHistoryUrl() { return getFrontBaseUrl() + "/classes/writeUserCourseHistory";}
    /**
     * The ossAuth getters share "/front/ossAuth" and follow the active scheme like the others.
     */
    public static String getAssumeRoleAuthorizationUrl() { return getFrontBaseUrl() + "/ossAuth/getAssumeRoleAuthorization";}
    public static String getTempAssumeRoleUrl() { return getFrontBaseUrl() + "/ossAuth/getTempAssumeRole";}
    public static String getMyClassListUrl() { return getFrontBaseUrl() + "/classDefine/myClassList";}
    public static String getSignInClassUrl() { return getFrontBaseUrl() + "/classSign/signInClass";}
    public static String getUserSignDetailUrl() { return getFrontBaseUrl() + "/classSign/userSignDetail";}
    public static String getClassSignStatsUrl() { return getFrontBaseUrl() + "/classSign/classSignStatistics";}
    public static String getClassSignUserUrl() { return getFrontBaseUrl() + "/classSign/classSignUser";}
    public static String getSearchWifiSignUrl() { return getFrontBaseUrl() + "/classSign/searchWifiSign";}
    public static String getWifiSignInUrl() { return getFrontBaseUrl() + "/classSign/signInClassByWifi";}
    /**
     * Returns the same string as getWifiSignInUrl. The two are separate literals, so editing one
     * leaves the other unchanged.
     */
    public static String getClassWifiSignInUrl() { return getFrontBaseUrl() + "/classSign/signInClassByWifi";}
    public static String getUserSignDateUrl() { return getFrontBaseUrl() + "/classSign/userSignDate";}
    public static String getUserSignDateMoreUrl() { return getFrontBaseUrl() + "/classSign/userSignDateMore";}
    /**
     * Sits under "/heartBeat", apart from the classSign and classDefine getters around it.
     */
    public static String getReadCourseCheckInUrl() { return getFrontBaseUrl() + "/heartBeat/readCourseCheckIn";}
    public static String getClassListUrl() { return getFrontBaseUrl() + "/classDefine/classCourseList";}
    public static String getClassDateCourseUrl() { return getFrontBaseUrl() + "/classDefine/classDateCourse";}
    public static String getClassActiveDateUrl() { return getFrontBaseUrl() + "/classDefine/classActiveDate";}
    public static String getUserStudyStatsUrl() { return getFrontBaseUrl() + "/classLesson/userStudyStatistics";}
    public static String getClassStudyStatsUrl() { return getFrontBaseUrl() + "/classLesson/classStudyStatistics";}
    public static String getUserStudyEventStatsUrl() { return getFrontBaseUrl() + "/classLesson/userStudyEventStatistics";}
    public static String getClassStudyEventStatsUrl() { return getFrontBaseUrl() + "/classLesson/classStudyEventStatistics";}
    public static String getEventResListUrl() { return getFrontBaseUrl() + "/classLesson/eventResList";}
    /**
     * The six message record getters differ only in their module prefix and all end in
     * "/queryNewThreeRecord".
     */
    public static String getClassRecordUrl() { return getFrontBaseUrl() + "/messageClassRecord/queryNewThreeRecord";}
    public static String getLiveRecordUrl() { return getFrontBaseUrl() + "/messageLiveRecord/queryNewThreeRecord";}
    public static String getNoticeRecordUrl() { return getFrontBaseUrl() + "/messageNoticeRecord/queryNewThreeRecord";}
    public static String getWorkRecordUrl() { return getFrontBaseUrl() + "/messageWorkRecord/queryNewThreeRecord";}
    public static String getContactRecordUrl() { return getFrontBaseUrl() + "/messageContactRecord/queryNewThreeRecord";}
    public static String getTaskRecordUrl() { return getFrontBaseUrl() + "/messageTaskRecord/queryNewThreeRecord";}
    /**
     * This token route is under "/message", while the similar token getter at the end of the class
     * uses "/user".
     */
    public static String getSchoMPAccessTokenUrl() { return getFrontBaseUrl() + "/message/schoMPAccessToken";}
    /**
     * The task getters share "/front/task"; getTasksV2Url adds its version as a trailing "/v2"
     * segment.
     */
    public static String getPostTaskItemUrl() { return getFrontBaseUrl() + "/task/postTaskItem";}
    public static String getFinishTaskItemUrl() { return getFrontBaseUrl() + "/task/finishTaskItem";}
    public static String getSaveTaskItemFormUrl() { return getFrontBaseUrl() + "/task/saveTaskItemForm";}
    public static String getTaskItemFormUrl() { return getFrontBaseUrl() + "/task/getTaskItemForm";}
    public static String getTasksV2Url() { return getFrontBaseUrl() + "/task/getTasks/v2";}
    public static String getTaskDetailUrl() { return getFrontBaseUrl() + "/task/getTaskDetail";}
    public static String getTaskItemsUrl() { return getFrontBaseUrl() + "/task/getTaskItems";}
    public static String getTaskItemByIdUrl() { return getFrontBaseUrl() + "/task/getTaskItemById";}
    public static String getCheckJoinStateUrl() { return getFrontBaseUrl() + "/classDefine/checkJoinState";}
    public static String getAllowJoinClassListUrl() { return getFrontBaseUrl() + "/classDefine/allowJoinClassList";}
    public static String getSearchClassListUrl() { return getFrontBaseUrl() + "/classDefine/searchClassList";}
    public static String getJoinClassUrl() { return getFrontBaseUrl() + "/classDefine/joinClass";}
    public static String getClassDetailUrl() { return getFrontBaseUrl() + "/classDefine/classDetail";}
    public static String getClassEventListUrl() { return getFrontBaseUrl() + "/classDefine/classEventList";}
    public static String getClassEventRefListUrl() { return getFrontBaseUrl() + "/classDefine/classEventRefList";}
    public static String getCheckClassRoleUrl() { return getFrontBaseUrl() + "/classDefine/checkRole";}
    public static String getClassUserListUrl() { return getFrontBaseUrl() + "/classDefine/classUserList";}
    public static String getCancelJoinClassUrl() { return getFrontBaseUrl() + "/classDefine/cancelJoinClass";}
    /**
     * The classQna getters share "/front/classQna", and its comment list route ends in "V2".
     */
    public static String getClassQnaQuestionListUrl() { return getFrontBaseUrl() + "/classQna/queryQuestionList";}
    public static String getClassQnaPostQuestionUrl() { return getFrontBaseUrl() + "/classQna/postQuestion";}
    public static String getDeleteClassQnaQuestionUrl() { return getFrontBaseUrl() + "/classQna/deleteQuestion";}
    public static String getClassQnaDetailUrl() { return getFrontBaseUrl() + "/classQna/questionDetail";}
    public static String getCommentsOfSubjectUrl() { return getFrontBaseUrl() + "/classQna/commentsOfSubjectV2";}
    public static String getClassQnaPostCommentUrl() { return getFrontBaseUrl() + "/classQna/postComment";}
    public static String getDeleteClassQnaCommentUrl() { return getFrontBaseUrl() + "/classQna/deleteComment";}
    public static String getPostVoteQuestionUrl() { return getFrontBaseUrl() + "/classQna/postVoteQuestion";}
    public static String getClassQnaAwesomeCommentUrl() { return getFrontBaseUrl() + "/classQna/postAwesomeToComment";}
    public static String getTopicalStageInfoUrl() { return getFrontBaseUrl() + "/newTopical/getTopicalStageInfo";}
    public static String getTopicalDetailUrl() { return getFrontBaseUrl() + "/newTopical/getTopicalDetail";}
    /**
     * The collect, cancel and star getters share "/front/studyCommon".
     */
    public static String getCollectUrl() { return getFrontBaseUrl() + "/studyCommon/collect";}
    public static String getCancelCollectUrl() { return getFrontBaseUrl() + "/studyCommon/cancelCollect";}
    public static String getMarkStarUrl() { return getFrontBaseUrl() + "/studyCommon/markStar";}
    public static String getResFinishUrl() { return getFrontBaseUrl() + "/classLesson/resFinish";}
    public static String getResourceDetailUrl() { return getFrontBaseUrl() + "/classLesson/resourceDetail";}
    public static String getEntryLiveUrl() { return getFrontBaseUrl() + "/liveManager/entryLive";}
    public static String getEntryPlaybackLiveUrl() { return getFrontBaseUrl() + "/liveManager/entryPlaybackLive";}
    public static String getStreamingConnectUrl() { return getStreamingBaseUrl() + "/client/connect";}
    public static String getStreamingReconnectUrl() { return getStreamingBaseUrl() + "/record/reconnect";}
    public static String getStreamingChangeUrl() { return getStreamingBaseUrl() + "/record/change";}
    /**
     * Back on the front base, so this follows toggleBaseUrl, unlike the streaming getters just
     * above.
     */
    public static String getFinishLiveUrl() { return getFrontBaseUrl() + "/liveManager/finishLive";}
    public static String getQuitLiveUrl() { return getFrontBaseUrl() + "/liveManager/quitLive";}
    public static String getLiveDetailUrl() { return getFrontBaseUrl() + "/liveManager/getLiveDetail";}
    public static String getCancelReservationUrl() { return getFrontBaseUrl() + "/liveManager/cancelReservation";}
    public static String getHotLiveUrl() { return getFrontBaseUrl() + "/liveManager/getHotLive";}
    public static String getLiveTaskListUrl() { return getFrontBaseUrl() + "/liveManager/liveTaskLs";}
    public static String getMyFollowListUrl() { return getFrontBaseUrl() + "/liveManager/myFollowList";}
    public static String getMyLiveListUrl() { return getFrontBaseUrl() + "/liveManager/getMyLiveList";}
    public static String getLiveListOfUserUrl() { return getFrontBaseUrl() + "/liveManager/getLiveListOfLiveUser";}
    public static String getPauseLiveUrl() { return getFrontBaseUrl() + "/liveManager/pauseLive";}
    public static String getLiveSimpleInfoUrl() { return getFrontBaseUrl() + "/liveManager/getLiveSimpleInfo";}
    public static String getLiveMessageBeforeStartUrl() { return getFrontBaseUrl() + "/liveManager/getLiveMessageBeforeStart";}
    public static String getLiveReservationUrl() { return getFrontBaseUrl() + "/liveManager/reservation";}
    /**
     * The live resource getters use "/liveResource", not "/liveManager", though they sit among the
     * live getters.
     */
    public static String getChangeResourceUrl() { return getFrontBaseUrl() + "/liveResource/changeResource";}
    public static String getListMyResourceUrl() { return getFrontBaseUrl() + "/liveResource/listMyResource";}
    public static String getLiveResourceCourseListUrl() { return getFrontBaseUrl() + "/liveResource/getCourseList";}
    public static String getCheckLiveStateUrl() { return getFrontBaseUrl() + "/liveManager/checkLiveState";}
    public static String getCreateLibraryUrl() { return getFrontBaseUrl() + "/celebrity/createLibrary";}
    public static String getDeleteLibraryUrl() { return getFrontBaseUrl() + "/celebrity/deleteLibrary";}
    public static String getLiveListV2Url() { return getFrontBaseUrl() + "/liveManager/getLiveListV2";}
    /**
     * The mark routes nest one segment deeper under "/workbench/mark".
     */
    public static String getMarkInfoUrl() { return getFrontBaseUrl() + "/workbench/mark/info";}
    public static String getMarkSubmitUrl() { return getFrontBaseUrl() + "/workbench/mark/submit";}
    /**
     * The inspector getters share "/front/inspectors". The search route adds a "/search" segment
     * after "taskList".
     */
    public static String getInspectorYearOptionsUrl() { return getFrontBaseUrl() + "/inspectors/yearOptionList";}
    public static String getInspectorClassifyListUrl() { return getFrontBaseUrl() + "/inspectors/classifyList";}
    public static String getInspectorStateListUrl() { return getFrontBaseUrl() + "/inspectors/stateList";}
    public static String getInspectorTaskListUrl() { return getFrontBaseUrl() + "/inspectors/taskList";}
    public static String getInspectorTaskDetailUrl() { return getFrontBaseUrl() + "/inspectors/getTaskDetail";}
    public static String getInspectorTaskUserDetailUrl() { return getFrontBaseUrl() + "/inspectors/taskUserDetail";}
    public static String getInspectorTaskSearchUrl() { return getFrontBaseUrl() + "/inspectors/taskList/search";}
    public static String getUpdateRelateTaskUserUrl() { return getFrontBaseUrl() + "/inspectors/updateRelateTaskUser";}
    public static String getInspectorTaskItemsUrl() { return getFrontBaseUrl() + "/inspectors/getTaskItems";}
    public static String getInspectorStudentListUrl() { return getFrontBaseUrl() + "/inspectors/getStudentList";}
    public static String getRelateTaskUrl() { return getFrontBaseUrl() + "/inspectors/getRelateTask";}
    public static String getInspectorTaskSummaryUrl() { return getFrontBaseUrl() + "/inspectors/taskSummaryStatsList";}
    public static String getInspectorFormStatsListUrl() { return getFrontBaseUrl() + "/inspectors/taskStatsList";}
    /**
     * The newTopical getters share "/front/newTopical" and must keep the route text exactly,
     * including "Ls" endings.
     */
    public static String getSectionCourseswithStageUrl() { return getFrontBaseUrl() + "/newTopical/getCoursesWithStage";}
    public static String getSectionseriesListWithPageUrl() { return getFrontBaseUrl() + "/newTopical/getSeriesLsWithTopicalPage";}
    public static String getMoreSuggestTopicalListUrl() { return getFrontBaseUrl() + "/newTopical/getMoreSuggestTopicalLs";}
    public static String getSuggestTopicalListUrl() { return getFrontBaseUrl() + "/newTopical/getSuggestTopicalLs";}
    public static String getNewestColumnsUrl() { return getFrontBaseUrl() + "/newTopical/getNewestColumns";}
    public static String getClassOrSeriesListUrl() { return getFrontBaseUrl() + "/newTopical/getClassOrSeriesLs";}
    public static String getCelebrityColumnDetailUrl() { return getFrontBaseUrl() + "/celebrity/columnDetailVo";}
    public static String getShareCelebrityUrl() { return getFrontBaseUrl() + "/celebrity/share";}
    public static String getCancelShareUrl() { return getFrontBaseUrl() + "/celebrity/cancelShare";}
    public static String getPraiseCelebrityUrl() { return getFrontBaseUrl() + "/celebrity/praise";}
    public static String getCelebrityLibraryDetailUrl() { return getFrontBaseUrl() + "/celebrity/getDetailLibraryVo";}
    public static String getSeriesTopicalListUrl() { return getFrontBaseUrl() + "/newTopical/getSeriesTopicalLs";}
    public static String getRecallAppsInfoUrl() { return getFrontBaseUrl() + "/workbench/recallAppsInfo";}
    public static String getSelectedUsersUrl() { return getFrontBaseUrl() + "/workbench/getSelectedUsers";}
    /**
     * The structure route carries a "/v2" segment, while the structure-users route next to it does
     * not.
     */
    public static String getStructureV2Url() { return getFrontBaseUrl() + "/workbench/getStructure/v2";}
    public static String getStructureUsersUrl() { return getFrontBaseUrl() + "/workbench/getStructureUsers";}
    public static String getCcUserListUrl() { return getFrontBaseUrl() + "/workbench/getCcUserList";}
    public static String getSubmitSwitchScreenUrl() { return getFrontBaseUrl() + "/exam/submitSwitchScreenInfo";}
    public static String getRecentContactUrl() { return getFrontBaseUrl() + "/workbench/getRecentContact";}
    public static String getOtherAppsInfoUrl() { return getFrontBaseUrl() + "/workbench/getAppsInfoOfOther";}
    public static String getReportProblemUrl() { return getFrontBaseUrl() + "/report/problem";}
    /**
     * The newBasicCourse column routes end in ".action", but the comment list route under the same
     * module does not.
     */
    public static String getBasicColumnListUrl() { return getFrontBaseUrl() + "/newBasicCourse/getColumnLs.action";}
    public static String getColumnCourseListUrl() { return getFrontBaseUrl() + "/newBasicCourse/getColumnCourseLs.action";}
    public static String getBasicCourseCommentListUrl() { return getFrontBaseUrl() + "/newBasicCourse/getCommentLs";}
    /**
     * An HTML page under "/front", unlike the member page earlier, which skips that segment.
     */
    public static String getMobileIndexUrl() { return getFrontBaseUrl() + "/mobile/index.html";}
    public static String getQueryLibraryBySearchUrl() { return getFrontBaseUrl() + "/celebrity/queryLibraryBySearch";}
    public static String getWorkbenchPositionListUrl() { return getFrontBaseUrl() + "/workbench/getPositionList";}
    public static String getTaskClassifyUrl() { return getFrontBaseUrl() + "/task/getTaskClassify";}
    public static String getUpdateCertifyPhotoUrl() { return getFrontBaseUrl() + "/userprofile/updateCertifyPhoto";}
    public static String getUpdateMyInfoUrl() { return getFrontBaseUrl() + "/personalCenter/updateMyInfo";}
    public static String getMyCertificateUrl() { return getFrontBaseUrl() + "/personalCenter/myCertificate";}
    public static String getMyInfoUrl() { return getFrontBaseUrl() + "/personalCenter/myInfo";}
    public static String getMyJoinClassListUrl() { return getFrontBaseUrl() + "/personalCenter/myJoinClassLs";}
    /**
     * These three getters leave out the "Url" suffix in their names but return a full URL like the
     * rest. The subject comments route ends in "/v2".
     */
    public static String getMyclassComments() { return getFrontBaseUrl() + "/personalCenter/myComment/classComments";}
    public static String getMyCourseComments() { return getFrontBaseUrl() + "/personalCenter/myComment/courseComments";}
    public static String getMySubjectComments() { return getFrontBaseUrl() + "/personalCenter/myComment/subjectComments/v2";}
    /**
     * The studyScore getters share "/front/studyScore".
     */
    public static String getStudyScoreSummaryUrl() { return getFrontBaseUrl() + "/studyScore/summary";}
    public static String getStudyScoreYearOptionsUrl() { return getFrontBaseUrl() + "/studyScore/yearOptionList";}
    public static String getStudyScoreFilterUrl() { return getFrontBaseUrl() + "/studyScore/queryFilter";}
    public static String getStudyScoreDetailListUrl() { return getFrontBaseUrl() + "/studyScore/detailList";}
    public static String getStudyScoreDetailStatsUrl() { return getFrontBaseUrl() + "/studyScore/detailStats";}
    public static String getCertificateDetailUrl() { return getFrontBaseUrl() + "/certificate/getDetail";}
    public static String getCourseRedirectUrl() { return getFrontBaseUrl() + "/basicCourse/getRedirectUrl";}
    public static String getSupplierRedirectUrl() { return getFrontBaseUrl() + "/supplier/getRedirectUrl";}
    public static String getUser3rdStudyStatsUrl() { return getFrontBaseUrl() + "/personalCenter/user3rdStudyStatistics";}
    public static String getMyUser3rdInfoUrl() { return getFrontBaseUrl() + "/personalCenter/myUser3rdInfo";}
    /**
     * Returns the same string as getUserAppraiseUrl further down. Each is its own literal, so a
     * change to one does not reach the other.
     */
    public static String getAppraiseCourseUrl() { return getFrontBaseUrl() + "/basicCourse/userAppraise.action";}
    /**
     * Returns a format pattern with "%s" as the path segment after "/game". For example,
     * String.format(getGameDetailUrl(), "7") gives ".../front/game/7/getGameDetail" on the default
     * host.
     */
    public static String getGameDetailUrl() { return getFrontBaseUrl() + "/game/%s/getGameDetail";}
    public static String getBigQuestUrl() { return getFrontBaseUrl() + "/game/getBigQuest";}
    public static String getQuestFirstPageInfoUrl() { return getFrontBaseUrl() + "/game/getQuestFirstedPageInfoNew";}
    public static String getQuestContentUrl() { return getFrontBaseUrl() + "/game/getQuestContentNew";}
    public static String getQuestContentDownloadUrl() { return getFrontBaseUrl() + "/game/getQuestContentForDownload";}
    public static String getSaveQuestResultUrl() { return getFrontBaseUrl() + "/game/saveQuestResult";}
    /**
     * The competency and company getters share "/front/search" and keep abbreviated route text
     * such as "getCompyClassCourseLs" exactly.
     */
    public static String getCompetencyClassListUrl() { return getFrontBaseUrl() + "/search/getCompetencyClassLs";}
    public static String getCompetencyListByClassIdUrl() { return getFrontBaseUrl() + "/search/getCompetencyLsByCompyClassId";}
    public static String getCompanyClassCourseListUrl() { return getFrontBaseUrl() + "/search/getCompyClassCourseLs";}
    public static String getCompanyColumnCourseInfoUrl() { return getFrontBaseUrl() + "/search/getComyAndColumnCourseInfo";}
    public static String getMyPersonGroupUrl() { return getFrontBaseUrl() + "/personalCenter/getMyPersonGrp";}
    public static String getNewsUrl() { return getFrontBaseUrl() + "/information/getNews";}
    public static String getNewsClassListUrl() { return getFrontBaseUrl() + "/information/getNewsClassLs";}
    /**
     * The game getters share "/front/game". Only the start route here ends in ".action".
     */
    public static String getMyGamesV2Url() { return getFrontBaseUrl() + "/game/getMyGamesV2";}
    public static String getGameCertificateUrl() { return getFrontBaseUrl() + "/game/getCertificate";}
    public static String getQuestResultUrl() { return getFrontBaseUrl() + "/game/getQuestResultNew";}
    public static String getNextQuestUrl() { return getFrontBaseUrl() + "/game/getNextQuest";}
    public static String getStartGameUrl() { return getFrontBaseUrl() + "/game/startGame.action";}
    public static String getMyGamesByIdUrl() { return getFrontBaseUrl() + "/game/getMyGamesById";}
    public static String getRoundByIdUrl() { return getFrontBaseUrl() + "/game/getRoundVoById";}
    public static String getTaskItemQuestResultUrl() { return getFrontBaseUrl() + "/game/getTaskItemQuestResultNew";}
    public static String getUserCompetencyAuthUrl() { return getFrontBaseUrl() + "/search/judgeUserCompcyAuth";}
    public static String getUserCompetencyCourseAuthUrl() { return getFrontBaseUrl() + "/search/judgeUserCompcyCourseAuth";}
    public static String getUserAppraiseUrl() { return getFrontBaseUrl() + "/basicCourse/userAppraise.action";}
    /**
     * The cpCpq getters share "/front/cpCpq", the same module as the cpCpq submit route used with
     * the pk getters.
     */
    public static String getCpCpqListUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqList";}
    public static String getCpCpqClassUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqClass";}
    public static String getCpCpqDetailUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqDetail";}
    public static String getCpCpqUserReportUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqUserReport";}
    public static String getCpCpqComResultUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqComResult";}
    public static String getCpCpqUserAdviseUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqUserAdvise";}
    public static String getCpCpqUserAllResultUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqUserAllResult";}
    public static String getCpCpqUserExamAdviseUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqUserExamAdvise";}
    public static String getCpCpqHistoryReportUrl() { return getFrontBaseUrl() + "/cpCpq/queryCpCpqHistoryReport";}
    public static String getStartCpCpqExamUrl() { return getFrontBaseUrl() + "/cpCpq/startNewExam";}
    public static String getPickUpNotificationUrl() { return getMessageFrontUrl() + "/v1/messageInbox/pickUpNotification";}
    public static String getPickUpRedPointUrl() { return getMessageFrontUrl() + "/v1/messageInbox/pickUpRedPoint";}


    /**
     * Returns a fixed absolute address on an external host. backend.url, useBackend and
     * toggleBaseUrl all leave it unchanged, so no host setting in this class redirects it.
     */
    public static String getSobotChatUrl() {
        String baseUrl = "https://www.sobot.com/chat/h5/index.html";

        return baseUrl;
    }

    public static String getRongCloudTokenUrl() {
        return getFrontBaseUrl() + "/user/rongCloudToken";
    }

    public static String getSchoSPAccessTokenUrl() {
        return getFrontBaseUrl() + "/user/schoSPAccessToken";
    }

}
