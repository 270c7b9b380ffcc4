/*
 * A flat table of named int constants with no methods or mutable state; all 436 values run upward
 * by exactly one from 2131297240 to 2131297675, in declaration order. Declaration order follows
 * the names' character-code order, so the table is sorted both by name and by value. Each field is
 * static final int with a literal initializer, which makes it a compile-time constant: javac
 * copies the number into every class that reads it, so a changed value reaches only code compiled
 * afterward, and such a read does not initialize this class. The class is final, and any instance
 * would carry no data because every field is static.
 */
package com.sylefen.saas_reconfiguration;

//R文件是id，layout,string等资源的索引。
public final class R$id {
    /**
     * Lowest value in the table; each later field adds one, so in this first run a constant equals
     * 2131297240 plus its zero-based position, for example mIvCover at position 5 is 2131297245.
     */
    public final static int mIvCommentRequireFlag=2131297240;
    /**
     * Every value is distinct because each step adds one, so any set of these fields can serve
     * together as case labels in one switch without a duplicate-label compile error.
     */
    public final static int mIvCompress=2131297241;
    public final static int mIvCourseListClose=2131297242;
    public final static int mIvCourseListUpAndDown=2131297243;
    public final static int mIvCourseMenu=2131297244;
    public final static int mIvCover=2131297245;
    /**
     * The three numbered cover entries hold 2131297246 to 2131297248 with no gap, so mIvCover plus
     * n gives the entry numbered n for n from 1 to 3; the bare name sorts first because it is a
     * prefix of the others.
     */
    public final static int mIvCover01=2131297246;
    public final static int mIvCover02=2131297247;
    public final static int mIvCover03=2131297248;
    /**
     * Capital letters rank above digits in character code, which is why the Left and Right
     * variants come after the numbered covers and take 2131297249 and 2131297250.
     */
    public final static int mIvCoverLeft=2131297249;
    public final static int mIvCoverRight=2131297250;
    public final static int mIvCrown=2131297251;
    public final static int mIvDelete=2131297252;
    public final static int mIvDetail=2131297253;
    public final static int mIvDone=2131297254;
    public final static int mIvDownload=2131297255;
    public final static int mIvDownloadError=2131297256;
    public final static int mIvDownloadState=2131297257;
    public final static int mIvEffectSound=2131297258;
    public final static int mIvEmoji=2131297259;
    public final static int mIvEmojiIcon=2131297260;
    public final static int mIvEmojiMenu=2131297261;
    public final static int mIvEnglish=2131297262;
    public final static int mIvExercise=2131297263;
    public final static int mIvExit=2131297264;
    public final static int mIvFileIcon=2131297265;
    public final static int mIvFirst=2131297266;
    public final static int mIvFlash=2131297267;
    public final static int mIvFollow=2131297268;
    public final static int mIvForward=2131297269;
    public final static int mIvFront=2131297270;
    public final static int mIvFullScreen=2131297271;
    /**
     * A name with an underscore suffix sorts directly after its base when no other name shares
     * that base, so this entry sits one above mIvFullScreen at 2131297272.
     */
    public final static int mIvFullScreen_FullScreen=2131297272;
    public final static int mIvGetCertificate=2131297273;
    public final static int mIvGroupArrow=2131297274;
    public final static int mIvGroupTag=2131297275;
    public final static int mIvHeader=2131297276;
    public final static int mIvHistory=2131297277;
    public final static int mIvIDPhoto=2131297278;
    public final static int mIvIcon=2131297279;
    /**
     * The eight numbered icon entries fill 2131297280 to 2131297287; mIvIcon01 plus 7 gives
     * mIvIcon08, and mIvIconBg follows at 2131297288 because 'B' ranks above every digit.
     */
    public final static int mIvIcon01=2131297280;
    public final static int mIvIcon02=2131297281;
    public final static int mIvIcon03=2131297282;
    public final static int mIvIcon04=2131297283;
    public final static int mIvIcon05=2131297284;
    public final static int mIvIcon06=2131297285;
    public final static int mIvIcon07=2131297286;
    public final static int mIvIcon08=2131297287;
    public final static int mIvIconBg=2131297288;
    public final static int mIvImage=2131297289;
    public final static int mIvImageIcon=2131297290;
    public final static int mIvIndex=2131297291;
    public final static int mIvInteractive=2131297292;
    public final static int mIvIntroduction=2131297293;
    public final static int mIvItem=2131297294;
    public final static int mIvLabel1=2131297295;
    public final static int mIvLabel2=2131297296;
    public final static int mIvLastMark=2131297297;
    public final static int mIvLeft=2131297298;
    public final static int mIvLevel=2131297299;
    public final static int mIvLevelIcon=2131297300;
    public final static int mIvLike=2131297301;
    public final static int mIvLine=2131297302;
    public final static int mIvLoading=2131297303;
    public final static int mIvLock=2131297304;
    public final static int mIvLogo=2131297305;
    public final static int mIvMatter=2131297306;
    public final static int mIvMenuAt=2131297307;
    public final static int mIvMenuCourse=2131297308;
    public final static int mIvMenuEmoji=2131297309;
    public final static int mIvMenuPicture=2131297310;
    public final static int mIvMenuSettings=2131297311;
    public final static int mIvMessage=2131297312;
    public final static int mIvMessage_FullScreen=2131297313;
    public final static int mIvMic=2131297314;
    /**
     * Same pairing as the other _FullScreen entries: mIvMic is 2131297314 and this variant is one
     * higher at 2131297315.
     */
    public final static int mIvMic_FullScreen=2131297315;
    public final static int mIvMine=2131297316;
    public final static int mIvMoney=2131297317;
    public final static int mIvMore=2131297318;
    public final static int mIvMoreCircle=2131297319;
    public final static int mIvMoreContent=2131297320;
    public final static int mIvMyAvatar=2131297321;
    public final static int mIvNew=2131297322;
    public final static int mIvNext=2131297323;
    public final static int mIvNext_FullScreen=2131297324;
    public final static int mIvNickname=2131297325;
    public final static int mIvNoTalk=2131297326;
    public final static int mIvNoTalk_FullScreen=2131297327;
    public final static int mIvNotice=2131297328;
    public final static int mIvNow=2131297329;
    public final static int mIvObjectCover=2131297330;
    public final static int mIvOnePic=2131297331;
    public final static int mIvPic=2131297332;
    /**
     * Nine pic values run from 2131297333 to 2131297341 without a gap; for example mIvPic01 plus 4
     * is 2131297337, which is mIvPic05. Inserting a name that sorts among them while keeping the
     * run contiguous would shift every later value by one.
     */
    public final static int mIvPic01=2131297333;
    public final static int mIvPic02=2131297334;
    public final static int mIvPic03=2131297335;
    public final static int mIvPic04=2131297336;
    public final static int mIvPic05=2131297337;
    public final static int mIvPic06=2131297338;
    public final static int mIvPic07=2131297339;
    public final static int mIvPic08=2131297340;
    public final static int mIvPic09=2131297341;
    public final static int mIvPicker=2131297342;
    public final static int mIvPicture=2131297343;
    public final static int mIvPictureMenu=2131297344;
    public final static int mIvPlay=2131297345;
    public final static int mIvPlayState=2131297346;
    public final static int mIvPosition=2131297347;
    public final static int mIvPost=2131297348;
    public final static int mIvPreview=2131297349;
    public final static int mIvPrevious=2131297350;
    public final static int mIvPrevious_FullScreen=2131297351;
    public final static int mIvRecommendIcon=2131297352;
    public final static int mIvRedPoint=2131297353;
    public final static int mIvRemove=2131297354;
    /**
     * Seventeen entries share this prefix and occupy 2131297355 through 2131297371, ordered by the
     * text after the prefix, so EmailVerifyCode follows Email and Password1 precedes Password2.
     */
    public final static int mIvRequiredAvatar=2131297355;
    public final static int mIvRequiredCompany=2131297356;
    public final static int mIvRequiredDepartment=2131297357;
    public final static int mIvRequiredDeptCode=2131297358;
    public final static int mIvRequiredEducation=2131297359;
    public final static int mIvRequiredEmail=2131297360;
    public final static int mIvRequiredEmailVerifyCode=2131297361;
    public final static int mIvRequiredIDNumber=2131297362;
    public final static int mIvRequiredIDPhoto=2131297363;
    public final static int mIvRequiredNickname=2131297364;
    public final static int mIvRequiredPassword1=2131297365;
    public final static int mIvRequiredPassword2=2131297366;
    public final static int mIvRequiredPhone=2131297367;
    public final static int mIvRequiredPhoneVerifyCode=2131297368;
    public final static int mIvRequiredRealName=2131297369;
    public final static int mIvRequiredSex=2131297370;
    public final static int mIvRequiredUserName=2131297371;
    public final static int mIvResOne=2131297372;
    public final static int mIvResult=2131297373;
    public final static int mIvReward=2131297374;
    /**
     * The five numbered reward entries take 2131297375 to 2131297379, so mIvRewardPerson1 plus 4
     * equals mIvRewardPerson5.
     */
    public final static int mIvRewardPerson1=2131297375;
    public final static int mIvRewardPerson2=2131297376;
    public final static int mIvRewardPerson3=2131297377;
    public final static int mIvRewardPerson4=2131297378;
    public final static int mIvRewardPerson5=2131297379;
    public final static int mIvRight=2131297380;
    public final static int mIvRise=2131297381;
    public final static int mIvRule=2131297382;
    public final static int mIvScanClose=2131297383;
    public final static int mIvScanner=2131297384;
    public final static int mIvScore=2131297385;
    public final static int mIvScoreState=2131297386;
    public final static int mIvScroll=2131297387;
    /**
     * mIvScroll at 2131297387 precedes mIvScroll1 and mIvScroll2 because a name always sorts
     * before a longer name that starts with it.
     */
    public final static int mIvScroll1=2131297388;
    public final static int mIvScroll2=2131297389;
    public final static int mIvSearch=2131297390;
    public final static int mIvSecond=2131297391;
    public final static int mIvSelect=2131297392;
    public final static int mIvSelectAll=2131297393;
    public final static int mIvSelectFile=2131297394;
    public final static int mIvSelectFile_FullScreen=2131297395;
    public final static int mIvSelector=2131297396;
    public final static int mIvShare=2131297397;
    public final static int mIvShowAllType=2131297398;
    public final static int mIvShowIDPhoto=2131297399;
    public final static int mIvShowIcon=2131297400;
    public final static int mIvSimplified=2131297401;
    public final static int mIvSmallPic=2131297402;
    public final static int mIvSort=2131297403;
    public final static int mIvSortInFloat=2131297404;
    public final static int mIvSourceAll=2131297405;
    public final static int mIvSourceMonth=2131297406;
    public final static int mIvSplash=2131297407;
    public final static int mIvStar=2131297408;
    /**
     * The star family fills 2131297409 to 2131297413; mIvStart1 comes right after at 2131297414
     * because lowercase 't' ranks above every digit, keeping the star and start families in two
     * separate contiguous runs.
     */
    public final static int mIvStar1=2131297409;
    public final static int mIvStar2=2131297410;
    public final static int mIvStar3=2131297411;
    public final static int mIvStar4=2131297412;
    public final static int mIvStar5=2131297413;
    public final static int mIvStart1=2131297414;
    public final static int mIvStart2=2131297415;
    public final static int mIvStart3=2131297416;
    public final static int mIvState=2131297417;
    public final static int mIvStateLeft=2131297418;
    public final static int mIvStateRight=2131297419;
    public final static int mIvStick=2131297420;
    /**
     * Four study items hold 2131297421 to 2131297424, and mIvStudyItem04 minus mIvStudyItem01 is
     * 3.
     */
    public final static int mIvStudyItem01=2131297421;
    public final static int mIvStudyItem02=2131297422;
    public final static int mIvStudyItem03=2131297423;
    public final static int mIvStudyItem04=2131297424;
    public final static int mIvSubTaskAvatar=2131297425;
    public final static int mIvSubmit=2131297426;
    public final static int mIvSwitchCamera=2131297427;
    public final static int mIvSwitchCamera_FullScreen=2131297428;
    /**
     * mIvSwitchCamera_FullScreen at 2131297428 is one above mIvSwitchCamera, following the same
     * base-then-suffix pairing.
     */
    public final static int mIvSystem=2131297429;
    public final static int mIvTaskClose=2131297430;
    public final static int mIvTeacherHead=2131297431;
    public final static int mIvTeacherHeadPortrait=2131297432;
    public final static int mIvThird=2131297433;
    public final static int mIvTips1=2131297434;
    public final static int mIvTips2=2131297435;
    public final static int mIvTraditional=2131297436;
    public final static int mIvType=2131297437;
    public final static int mIvUp=2131297438;
    public final static int mIvUpload=2131297439;
    public final static int mIvUserHead=2131297440;
    public final static int mIvUserHeadPortrait=2131297441;
    public final static int mIvVideoIcon=2131297442;
    public final static int mIvVoteIcon=2131297443;
    public final static int mIvWifi=2131297444;
    public final static int mIvWorkstation=2131297445;
    /**
     * This run starts at 2131297446, directly after mIvWorkstation, because the underscore has a
     * higher character code than every capital letter; its nine entries end at 2131297454.
     */
    public final static int mIv_01=2131297446;
    public final static int mIv_02=2131297447;
    public final static int mIv_03=2131297448;
    public final static int mIv_04=2131297449;
    public final static int mIv_05=2131297450;
    public final static int mIv_06=2131297451;
    public final static int mIv_07=2131297452;
    public final static int mIv_08=2131297453;
    public final static int mIv_09=2131297454;
    /**
     * Twenty-one entries with this prefix span 2131297455 to 2131297475, and they all come before
     * the mLayout names because 's' ranks below 'y' at the fourth character.
     */
    public final static int mLastIvAvatar=2131297455;
    public final static int mLastIvLevel=2131297456;
    public final static int mLastLayoutAward=2131297457;
    public final static int mLastLayoutSeasonInfo=2131297458;
    public final static int mLastRoot=2131297459;
    public final static int mLastStarView=2131297460;
    public final static int mLastTvAwardPart1=2131297461;
    public final static int mLastTvAwardPart2=2131297462;
    public final static int mLastTvDesc=2131297463;
    public final static int mLastTvLevel=2131297464;
    public final static int mLastTvName=2131297465;
    public final static int mLastTvNewSeason=2131297466;
    public final static int mLastTvNotJoined=2131297467;
    public final static int mLastTvRank=2131297468;
    public final static int mLastTvRankBig=2131297469;
    public final static int mLastTvRankSmall=2131297470;
    public final static int mLastTvTitle=2131297471;
    public final static int mLastTvTotal=2131297472;
    public final static int mLastTvWinRate=2131297473;
    public final static int mLastTvWinTotal=2131297474;
    public final static int mLastUserInfo=2131297475;
    /**
     * Digits rank below capital letters, so mLayout1 and mLayout2, at 2131297476 and 2131297477,
     * open the mLayout block ahead of every lettered name.
     */
    public final static int mLayout1=2131297476;
    public final static int mLayout2=2131297477;
    /**
     * Fifteen action items take 2131297478 to 2131297492; two-digit suffixes keep character order
     * equal to numeric order, so mLayoutActionItem10 follows mLayoutActionItem09 rather than
     * mLayoutActionItem01.
     */
    public final static int mLayoutActionItem01=2131297478;
    public final static int mLayoutActionItem02=2131297479;
    public final static int mLayoutActionItem03=2131297480;
    public final static int mLayoutActionItem04=2131297481;
    public final static int mLayoutActionItem05=2131297482;
    public final static int mLayoutActionItem06=2131297483;
    public final static int mLayoutActionItem07=2131297484;
    public final static int mLayoutActionItem08=2131297485;
    public final static int mLayoutActionItem09=2131297486;
    public final static int mLayoutActionItem10=2131297487;
    public final static int mLayoutActionItem11=2131297488;
    public final static int mLayoutActionItem12=2131297489;
    public final static int mLayoutActionItem13=2131297490;
    public final static int mLayoutActionItem14=2131297491;
    public final static int mLayoutActionItem15=2131297492;
    /**
     * The five Set entries follow at 2131297493 to 2131297497 because 'S' ranks above every digit;
     * mLayoutActionItemSet01 equals mLayoutActionItem01 plus 15.
     */
    public final static int mLayoutActionItemSet01=2131297493;
    public final static int mLayoutActionItemSet02=2131297494;
    public final static int mLayoutActionItemSet03=2131297495;
    public final static int mLayoutActionItemSet04=2131297496;
    public final static int mLayoutActionItemSet05=2131297497;
    public final static int mLayoutAddress=2131297498;
    public final static int mLayoutAgreeGet=2131297499;
    public final static int mLayoutAlertBrightness=2131297500;
    public final static int mLayoutAlertProgress=2131297501;
    public final static int mLayoutAlertVolume=2131297502;
    public final static int mLayoutAllCourse=2131297503;
    public final static int mLayoutAllType=2131297504;
    public final static int mLayoutAnnotation=2131297505;
    public final static int mLayoutAnswer=2131297506;
    public final static int mLayoutAnswerContent=2131297507;
    public final static int mLayoutAnswerImage=2131297508;
    public final static int mLayoutAnswerText=2131297509;
    public final static int mLayoutAnswerTips=2131297510;
    public final static int mLayoutAt=2131297511;
    public final static int mLayoutAtAdd=2131297512;
    public final static int mLayoutAtContent=2131297513;
    public final static int mLayoutAttendClassTime=2131297514;
    public final static int mLayoutAvatar=2131297515;
    public final static int mLayoutAverageScore=2131297516;
    public final static int mLayoutBackground=2131297517;
    public final static int mLayoutBanner=2131297518; //轮播图容器列表布局
    public final static int mLayoutBannerIndicator=2131297519; //轮播图标识容器
    public final static int mLayoutBigView_Container=2131297520;
    public final static int mLayoutBottom=2131297521;
    public final static int mLayoutBottomBar=2131297522;
    /**
     * One above mLayoutBottomBar at 2131297522, by the same base-then-underscore pairing.
     */
    public final static int mLayoutBottomBar_FullScreen=2131297523;
    public final static int mLayoutBrightness=2131297524;
    public final static int mLayoutButton=2131297525;
    public final static int mLayoutButtonArea=2131297526;
    public final static int mLayoutButtons=2131297527;

    /**
     * An empty line separates this entry from mLayoutButtons, yet the values keep stepping by one,
     * from 2131297527 to 2131297528.
     */
    public final static int mLayoutCamera=2131297528;
    /**
     * These three entries take 2131297529 to 2131297531; mLayoutChecking follows
     * mLayoutCheckReport because capital 'R' ranks below lowercase 'i'.
     */
    public final static int mLayoutCertificate=2131297529; //领取证书
    public final static int mLayoutCheckReport=2131297530; //查看报告
    public final static int mLayoutChecking=2131297531; //待审核
    public final static int mLayoutCircle=2131297532;
    public final static int mLayoutClass=2131297533;
    public final static int mLayoutClassNotice=2131297534;
    public final static int mLayoutClassTime=2131297535;
    public final static int mLayoutClickToCancel=2131297536;
    public final static int mLayoutClose=2131297537; //关闭
    public final static int mLayoutCollect=2131297538; //收藏
    public final static int mLayoutCollection=2131297539;
    public final static int mLayoutComment=2131297540; //评论
    public final static int mLayoutCommentAndPage=2131297541; //评论 和 页面 切换 按钮
    public final static int mLayoutCommentHead=2131297542; //评论最近头
    public final static int mLayoutCommentInput=2131297543; //评论输入框
    public final static int mLayoutCommentNew=2131297544; //有新评论提示
    public final static int mLayoutCommentNum=2131297545; //评论数目
    public final static int mLayoutCommentType=2131297546;
    public final static int mLayoutCommentUp=2131297547;
    public final static int mLayoutCompress=2131297548; //正在压缩
    public final static int mLayoutContainer=2131297549;
    public final static int mLayoutContent=2131297550; //内容主页面
    public final static int mLayoutContentAt=2131297551; //@的容器
    public final static int mLayoutContentAtView=2131297552; //@的布局
    public final static int mLayoutContentContainer=2131297553;
    public final static int mLayoutContentImage=2131297554; //选择 图片界面的面板
    public final static int mLayoutContentImageContainer=2131297555; //选择 图片的容器
    public final static int mLayoutContentSetting=2131297556; //选择 设置界面的面板
    public final static int mLayoutCopyUser=2131297557;
    public final static int mLayoutCopyUserList=2131297558;
    public final static int mLayoutCountDown=2131297559;
    public final static int mLayoutCourse=2131297560;
    public final static int mLayoutCourseComment=2131297561;
    public final static int mLayoutCourseContainer=2131297562;
    public final static int mLayoutCourseContent=2131297563; //课程内容
    public final static int mLayoutCourseList=2131297564; //课程目录列表
    public final static int mLayoutCourseMenu=2131297565;
    public final static int mLayoutCredits=2131297566;
    public final static int mLayoutCreditsCount=2131297567;
    public final static int mLayoutData=2131297568;
    public final static int mLayoutDay=2131297569;
    public final static int mLayoutDepartment=2131297570; //部门
    public final static int mLayoutDeptCode=2131297571; //部门
    public final static int mLayoutDesc=2131297572; //简介
    public final static int mLayoutDetail=2131297573;
    public final static int mLayoutDownloadMenu=2131297574;
    public final static int mLayoutEducation=2131297575;
    public final static int mLayoutEmojiContent=2131297576; //表情内容容器
    public final static int mLayoutEmojiMenu=2131297577;
    public final static int mLayoutEmojiPanel=2131297578;
    public final static int mLayoutEncyclopedia=2131297579;
    public final static int mLayoutEncyclopediaItem=2131297580;
    public final static int mLayoutEnd=2131297581;
    public final static int mLayoutEnglish=2131297582;
    public final static int mLayoutError=2131297583; //加载错误
    public final static int mLayoutExamContent=2131297584;
    public final static int mLayoutExamResultInfo=2131297585; //测验完后的信息面板
    public final static int mLayoutExercises=2131297586; //测验
    public final static int mLayoutExperience=2131297587; //学习经验值
    public final static int mLayoutFilter=2131297588;
    public final static int mLayoutFilterInFloat=2131297589;
    public final static int mLayoutFilterType=2131297590;
    public final static int mLayoutFilterWay=2131297591;
    public final static int mLayoutFirst=2131297592;
    public final static int mLayoutFollow=2131297593;
    public final static int mLayoutForm=2131297594;
    public final static int mLayoutFullWatchJump=2131297595;
    public final static int mLayoutGroupInFloat=2131297596; //群组
    public final static int mLayoutGuide=2131297597; //学习指引
    public final static int mLayoutHeader=2131297598;
    /**
     * Sits one above mLayoutHeader at 2131297599; mLayoutHm then follows at 2131297600 because 'e'
     * ranks below 'm' in the letter after the shared 'H'.
     */
    public final static int mLayoutHeader_Search=2131297599; //搜索框容器
    public final static int mLayoutHm=2131297600; //时分
    public final static int mLayoutHot=2131297601; //最热
    /**
     * Capital 'D' ranks below lowercase 'm', so the three ID entries at 2131297602 to 2131297604
     * come before mLayoutImage at 2131297605.
     */
    public final static int mLayoutIDNumber=2131297602; //身份证号
    public final static int mLayoutIDPhoto=2131297603; //身份证照片
    public final static int mLayoutIDPhotoTip=2131297604; //身份证照片提示
    public final static int mLayoutImage=2131297605; //图片
    public final static int mLayoutImageContent=2131297606;
    public final static int mLayoutImageLine1=2131297607;
    public final static int mLayoutImageLine2=2131297608;
    public final static int mLayoutImageLine3=2131297609;
    public final static int mLayoutInfo=2131297610; //信息
    public final static int mLayoutInteractive=2131297611;
    public final static int mLayoutIntroduction=2131297612; //介绍
    public final static int mLayoutItem=2131297613;
    /**
     * In the Item family, digits sort first, then capitals, then underscore forms: mLayoutItem01
     * is 2131297614, mLayoutItemContainer is 2131297622 and mLayoutItem_01 is 2131297625, while
     * mLayoutItem_Center closes the run at 2131297631 because 'C' ranks above every digit.
     */
    public final static int mLayoutItem01=2131297614;
    public final static int mLayoutItem02=2131297615;
    public final static int mLayoutItem03=2131297616;
    public final static int mLayoutItem04=2131297617;
    public final static int mLayoutItem05=2131297618;
    public final static int mLayoutItem06=2131297619;
    public final static int mLayoutItem07=2131297620;
    public final static int mLayoutItem08=2131297621;
    public final static int mLayoutItemContainer=2131297622;
    public final static int mLayoutItemLeft=2131297623;
    public final static int mLayoutItemRight=2131297624;
    public final static int mLayoutItem_01=2131297625;
    public final static int mLayoutItem_02=2131297626;
    public final static int mLayoutItem_03=2131297627;
    public final static int mLayoutItem_04=2131297628;
    public final static int mLayoutItem_05=2131297629;
    public final static int mLayoutItem_06=2131297630;
    public final static int mLayoutItem_Center=2131297631;
    public final static int mLayoutJoinClassSmall=2131297632;
    public final static int mLayoutLabelContainer=2131297633;
    public final static int mLayoutLanguage=2131297634;
    /**
     * mLayoutLastAward at 2131297635 and mLayoutLastScore at 2131297636 are adjacent because no
     * other name starts with mLayoutLast.
     */
    public final static int mLayoutLastAward=2131297635; //上赛季奖励布局
    public final static int mLayoutLastScore=2131297636; //上赛季积分布局
    public final static int mLayoutLeft=2131297637;
    public final static int mLayoutLevelInfo=2131297638; //等级积分布局
    public final static int mLayoutLike=2131297639; //点赞
    public final static int mLayoutLine=2131297640;
    /**
     * The numbered lines take 2131297641 to 2131297643, the container takes 2131297644 and the
     * underscore forms take 2131297645 to 2131297650, so mLayoutLine_06 minus mLayoutLine_01 is 5.
     */
    public final static int mLayoutLine1=2131297641;
    public final static int mLayoutLine2=2131297642;
    public final static int mLayoutLine3=2131297643;
    public final static int mLayoutLineContainer=2131297644;
    public final static int mLayoutLine_01=2131297645;
    public final static int mLayoutLine_02=2131297646;
    public final static int mLayoutLine_03=2131297647;
    public final static int mLayoutLine_04=2131297648;
    public final static int mLayoutLine_05=2131297649;
    public final static int mLayoutLine_06=2131297650;
    /**
     * 'v' ranks above 'n', so the Live and Living entries at 2131297651 and 2131297652 follow the
     * whole Line family.
     */
    public final static int mLayoutLiveNotice=2131297651;
    public final static int mLayoutLiving=2131297652;
    public final static int mLayoutLoadMore=2131297653;
    public final static int mLayoutLoading=2131297654; //加载中
    public final static int mLayoutMainObject=2131297655; //主体列表
    public final static int mLayoutMatter=2131297656;
    /**
     * mLayoutMenu at 2131297657 precedes its seven longer forms because a name sorts before any
     * name it starts; those forms then run from 2131297658 to 2131297664.
     */
    public final static int mLayoutMenu=2131297657;
    public final static int mLayoutMenuAt=2131297658; //@的弹出面板
    public final static int mLayoutMenuContent=2131297659;
    public final static int mLayoutMenuCourse=2131297660; //课程弹出面板
    public final static int mLayoutMenuEmoji=2131297661; //表情弹出面板
    public final static int mLayoutMenuPage=2131297662; //内容弹出面板
    public final static int mLayoutMenuPicture=2131297663; //选择 图片弹出面板
    public final static int mLayoutMenuSettings=2131297664; //选择 设置弹出面板
    public final static int mLayoutMessage=2131297665;
    public final static int mLayoutMessageList=2131297666;
    public final static int mLayoutMessageRoot=2131297667;
    public final static int mLayoutMoments=2131297668;
    public final static int mLayoutMonth=2131297669;
    public final static int mLayoutMore=2131297670; //更多
    public final static int mLayoutMyClass=2131297671;
    /**
     * mLayoutMyClass at 2131297671 precedes this entry at 2131297672 because 'C' ranks below 'R'.
     */
    public final static int mLayoutMyRankInfo=2131297672; //我的积分排名信息布局
    public final static int mLayoutNavigation=2131297673;
    public final static int mLayoutNavigationBar=2131297674;
    /**
     * Highest value in the table and the last of 436 consecutive entries; it lies 16185972 below
     * Integer.MAX_VALUE, so adding a small offset to any value here cannot overflow int.
     */
    public final static int mLayoutNavigationBarContainer=2131297675;
}
