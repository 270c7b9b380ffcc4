/*
 * Declares one final class whose only members are public static final int constants, each holding
 * a distinct hexadecimal value. The names run in strict character-code order, and the values rise
 * by exactly one per line from 0x7f09058c to 0x7f09073f, so 436 constants share one unbroken run.
 * Every initializer is a literal, so each field is a compile-time constant: Java copies the number
 * into any class that reads it, and a changed value only reaches classes recompiled against it. No
 * field can be reassigned, so there is no mutable shared state and no call order to respect.
 */
package com.sylefen.saas_reconfiguration;

/**
 * The class is final and declares no constructor or method, so it cannot be subclassed and exposes
 * only the default constructor. Because every field is a constant expression, any of them can
 * serve as a case label in a switch on an int, and two fields with equal values would make such a
 * switch fail to compile. That is one reason every value here is kept distinct.
 */
public final class R$id {
    /**
     * The lowest value in the class. Each later field is exactly one higher than the one before,
     * so a field's value is 0x7f09058c plus its zero-based position; mLayoutNews, at index 5, is
     * 0x7f09058c + 5 = 0x7f090591. All values stay below 0x7fffffff, so every one is a positive
     * int.
     */
    public static final int mLayoutNetworkError = 0x7f09058c;
    public static final int mLayoutNew = 0x7f09058d;
    public static final int mLayoutNewLine = 0x7f09058e;
    public static final int mLayoutNewNoticeCount = 0x7f09058f;
    public static final int mLayoutNewSeason = 0x7f090590;
    public static final int mLayoutNews = 0x7f090591;
    /**
     * mLayoutNews01 to mLayoutNews03 follow mLayoutNews directly because a name that is a prefix
     * of another sorts first. Their values 0x7f090592 to 0x7f090594 are consecutive.
     */
    public static final int mLayoutNews01 = 0x7f090592;
    public static final int mLayoutNews02 = 0x7f090593;
    public static final int mLayoutNews03 = 0x7f090594;
    public static final int mLayoutNickname = 0x7f090595;
    public static final int mLayoutNoCamera = 0x7f090596;
    public static final int mLayoutNoFile = 0x7f090597;
    public static final int mLayoutNotData = 0x7f090598;
    public static final int mLayoutNotice = 0x7f090599;
    public static final int mLayoutNoticeContent = 0x7f09059a;
    public static final int mLayoutNoticeHeader = 0x7f09059b;
    public static final int mLayoutObjectContent = 0x7f09059c;
    public static final int mLayoutOldVersion = 0x7f09059d;
    public static final int mLayoutOperation = 0x7f09059e;
    public static final int mLayoutOptions = 0x7f09059f;
    public static final int mLayoutOriginalComment = 0x7f0905a0;
    public static final int mLayoutPageSwitcher = 0x7f0905a1;
    /**
     * Digits (0x31 to 0x33) sort before uppercase letters, so mLayoutPart1 to mLayoutPart3 come
     * ahead of mLayoutPartEmail and mLayoutPartPhone. The five values run from 0x7f0905a2 to
     * 0x7f0905a6.
     */
    public static final int mLayoutPart1 = 0x7f0905a2;
    public static final int mLayoutPart2 = 0x7f0905a3;
    public static final int mLayoutPart3 = 0x7f0905a4;
    public static final int mLayoutPartEmail = 0x7f0905a5;
    public static final int mLayoutPartPhone = 0x7f0905a6;
    /**
     * mLayoutPassword1 and mLayoutPassword2 differ only in the trailing digit and take adjacent
     * values, 0x7f0905a7 and 0x7f0905a8.
     */
    public static final int mLayoutPassword1 = 0x7f0905a7;
    public static final int mLayoutPassword2 = 0x7f0905a8;
    public static final int mLayoutPeopleNumber = 0x7f0905a9;
    public static final int mLayoutPersonal = 0x7f0905aa;
    public static final int mLayoutPic = 0x7f0905ab;
    /**
     * The zero-padded suffixes 01 to 03 keep text order and numeric order the same here, so
     * mLayoutPicLine01 to mLayoutPicLine03 get 0x7f0905ac to 0x7f0905ae in numeric order.
     */
    public static final int mLayoutPicLine01 = 0x7f0905ac;
    public static final int mLayoutPicLine02 = 0x7f0905ad;
    public static final int mLayoutPicLine03 = 0x7f0905ae;
    public static final int mLayoutPicker = 0x7f0905af;
    public static final int mLayoutPicture = 0x7f0905b0;
    /**
     * '3' (0x33) sorts before 'C' (0x43), so mLayoutPicture3 falls between mLayoutPicture and
     * mLayoutPictureContainer rather than after the longer names.
     */
    public static final int mLayoutPicture3 = 0x7f0905b1;
    public static final int mLayoutPictureContainer = 0x7f0905b2;
    public static final int mLayoutPictureMenu = 0x7f0905b3;
    public static final int mLayoutPlatformAverage = 0x7f0905b4;
    public static final int mLayoutPlayer = 0x7f0905b5;
    public static final int mLayoutPostData = 0x7f0905b6;
    public static final int mLayoutProgress = 0x7f0905b7;
    public static final int mLayoutQQOrTim = 0x7f0905b8;
    public static final int mLayoutQuestion = 0x7f0905b9;
    /**
     * mLayoutQuestion2 and mLayoutQuestion3 sort before mLayoutQuestionCollapsed for the same
     * digit-before-letter reason. The seven mLayoutQuestion fields span 0x7f0905b9 to 0x7f0905bf.
     */
    public static final int mLayoutQuestion2 = 0x7f0905ba;
    public static final int mLayoutQuestion3 = 0x7f0905bb;
    public static final int mLayoutQuestionCollapsed = 0x7f0905bc;
    public static final int mLayoutQuestionContent = 0x7f0905bd;
    public static final int mLayoutQuestionExpanded = 0x7f0905be;
    public static final int mLayoutQuestionRoot = 0x7f0905bf;
    public static final int mLayoutRadar = 0x7f0905c0;
    public static final int mLayoutRaffle = 0x7f0905c1;
    public static final int mLayoutReadNum = 0x7f0905c2;
    public static final int mLayoutReadUserList = 0x7f0905c3;
    public static final int mLayoutRealName = 0x7f0905c4;
    public static final int mLayoutReceiveUser = 0x7f0905c5;
    public static final int mLayoutRecently = 0x7f0905c6;
    public static final int mLayoutRegister = 0x7f0905c7;
    public static final int mLayoutRemarkContent = 0x7f0905c8;
    public static final int mLayoutRemarks = 0x7f0905c9;
    public static final int mLayoutReport = 0x7f0905ca;
    public static final int mLayoutRes = 0x7f0905cb;
    public static final int mLayoutReserve = 0x7f0905cc;
    public static final int mLayoutResultDetail = 0x7f0905cd;
    public static final int mLayoutReward = 0x7f0905ce;
    public static final int mLayoutRewardNum = 0x7f0905cf;
    public static final int mLayoutRight = 0x7f0905d0;
    public static final int mLayoutRoot = 0x7f0905d1;
    public static final int mLayoutScanning = 0x7f0905d2;
    public static final int mLayoutScore = 0x7f0905d3;
    public static final int mLayoutScore2 = 0x7f0905d4;
    public static final int mLayoutScoreContent = 0x7f0905d5;
    public static final int mLayoutScoreLast = 0x7f0905d6;
    public static final int mLayoutScoreTips1 = 0x7f0905d7;
    public static final int mLayoutScoreTips2 = 0x7f0905d8;
    public static final int mLayoutScoreUserList = 0x7f0905d9;
    public static final int mLayoutSearch = 0x7f0905da;
    public static final int mLayoutSearchResult = 0x7f0905db;
    public static final int mLayoutSeasonInfo = 0x7f0905dc;
    public static final int mLayoutSecond = 0x7f0905dd;
    public static final int mLayoutSelect = 0x7f0905de;
    public static final int mLayoutSelectAll = 0x7f0905df;
    public static final int mLayoutSelectStation = 0x7f0905e0;
    public static final int mLayoutSendUser = 0x7f0905e1;
    public static final int mLayoutSex = 0x7f0905e2;
    public static final int mLayoutShowPassword = 0x7f0905e3;
    public static final int mLayoutSignState = 0x7f0905e4;
    public static final int mLayoutSignStatistical = 0x7f0905e5;
    public static final int mLayoutSignature = 0x7f0905e6;
    public static final int mLayoutSimplified = 0x7f0905e7;
    public static final int mLayoutSmallView = 0x7f0905e8;
    /**
     * The underscore (0x5F) comes after every uppercase letter but before every lowercase one.
     * With no other name continuing mLayoutSmallView, mLayoutSmallView_Container and
     * mLayoutSmallView_Cover sit directly after it at 0x7f0905e9 and 0x7f0905ea.
     */
    public static final int mLayoutSmallView_Container = 0x7f0905e9;
    public static final int mLayoutSmallView_Cover = 0x7f0905ea;
    public static final int mLayoutSort = 0x7f0905eb;
    public static final int mLayoutSortInFloat = 0x7f0905ec;
    public static final int mLayoutSpeedHeightMode = 0x7f0905ed;
    public static final int mLayoutSpeedWidthMode = 0x7f0905ee;
    public static final int mLayoutState = 0x7f0905ef;
    public static final int mLayoutStem = 0x7f0905f0;
    public static final int mLayoutStudy = 0x7f0905f1;
    public static final int mLayoutStudyItem01 = 0x7f0905f2;
    public static final int mLayoutStudyItem02 = 0x7f0905f3;
    public static final int mLayoutStudyItem03 = 0x7f0905f4;
    public static final int mLayoutStudyItem04 = 0x7f0905f5;
    public static final int mLayoutStudyStatistical = 0x7f0905f6;
    public static final int mLayoutSubTask = 0x7f0905f7;
    public static final int mLayoutSubTaskContent = 0x7f0905f8;
    public static final int mLayoutSubTaskPerson = 0x7f0905f9;
    /**
     * mLayoutSwitchScreeTimes and mLayoutSwitchScreenTimes are separate fields with separate
     * values, 0x7f0905fa and 0x7f0905fb. 'T' (0x54) sorts before 'n' (0x6E), so the shorter
     * spelling comes first. A comparison against one never matches the other.
     */
    public static final int mLayoutSwitchScreeTimes = 0x7f0905fa;
    public static final int mLayoutSwitchScreenTimes = 0x7f0905fb;
    public static final int mLayoutSystem = 0x7f0905fc;
    public static final int mLayoutTab = 0x7f0905fd;
    public static final int mLayoutTabSelector = 0x7f0905fe;
    public static final int mLayoutTag = 0x7f0905ff;
    /**
     * Here the run carries from 0x7f0905ff to 0x7f090600. The step is still exactly one, so the
     * rule of base plus position holds across the carry: index 124 gives 0x7f09058c + 0x7c =
     * 0x7f090608, the value of mLayoutTime.
     */
    public static final int mLayoutTask = 0x7f090600;
    public static final int mLayoutTaskNotice = 0x7f090601;
    public static final int mLayoutTaskTips = 0x7f090602;
    public static final int mLayoutTaskType = 0x7f090603;
    public static final int mLayoutTeacher = 0x7f090604;
    public static final int mLayoutTeacherInfo = 0x7f090605;
    public static final int mLayoutThird = 0x7f090606;
    public static final int mLayoutThisScore = 0x7f090607;
    public static final int mLayoutTime = 0x7f090608;
    public static final int mLayoutTimes = 0x7f090609;
    public static final int mLayoutTips = 0x7f09060a;
    public static final int mLayoutTitle = 0x7f09060b;
    public static final int mLayoutTop = 0x7f09060c;
    public static final int mLayoutTraditional = 0x7f09060d;
    public static final int mLayoutType = 0x7f09060e;
    public static final int mLayoutUpload = 0x7f09060f;
    public static final int mLayoutUserInfo = 0x7f090610;
    public static final int mLayoutUserName = 0x7f090611;
    public static final int mLayoutVideoContent = 0x7f090612;
    public static final int mLayoutVideoPlay = 0x7f090613;
    public static final int mLayoutVoice = 0x7f090614;
    public static final int mLayoutVolume = 0x7f090615;
    public static final int mLayoutVoteResult = 0x7f090616;
    public static final int mLayoutWatchJump = 0x7f090617;
    public static final int mLayoutWechat = 0x7f090618;
    /**
     * 'i' sorts after 'a', so every mLine name follows the last mLayout name. The six
     * mLineProgressView fields take 0x7f090619 to 0x7f09061e, in name order: Bottom, Late,
     * NotSign, Signed, Top, Total.
     */
    public static final int mLineProgressViewBottom = 0x7f090619;
    public static final int mLineProgressViewLate = 0x7f09061a;
    public static final int mLineProgressViewNotSign = 0x7f09061b;
    public static final int mLineProgressViewSigned = 0x7f09061c;
    public static final int mLineProgressViewTop = 0x7f09061d;
    public static final int mLineProgressViewTotal = 0x7f09061e;
    public static final int mLineView = 0x7f09061f;
    /**
     * Because '_' sorts after uppercase letters, mListView_Search comes after mListViewType and
     * mListViewWay, not right after mListView. Its value is 0x7f090623, three above mListView's
     * 0x7f090620.
     */
    public static final int mListView = 0x7f090620;
    public static final int mListViewType = 0x7f090621;
    public static final int mListViewWay = 0x7f090622;
    public static final int mListView_Search = 0x7f090623;
    public static final int mLiveButton = 0x7f090624;
    public static final int mLiveCover = 0x7f090625;
    public static final int mLiveFocusMenu = 0x7f090626;
    public static final int mLiveHelp = 0x7f090627;
    /**
     * mLiveID sits between mLiveHelp and mLiveInfoLayout because 'D' (0x44) sorts before 'n'
     * (0x6E) at the first differing character.
     */
    public static final int mLiveID = 0x7f090628;
    public static final int mLiveInfoLayout = 0x7f090629;
    public static final int mLiveIntroduction = 0x7f09062a;
    public static final int mLiveLabel = 0x7f09062b;
    public static final int mLiveList = 0x7f09062c;
    public static final int mLiveName = 0x7f09062d;
    public static final int mLiveNum = 0x7f09062e;
    public static final int mLiveNumLayout = 0x7f09062f;
    public static final int mLivePerson = 0x7f090630;
    public static final int mLivePlayer = 0x7f090631;
    public static final int mLiveStateLayout = 0x7f090632;
    public static final int mLiveStateText = 0x7f090633;
    public static final int mLiveTime = 0x7f090634;
    public static final int mLiveTimeHead = 0x7f090635;
    public static final int mLivingView = 0x7f090636;
    /**
     * The two-letter prefix mLl sorts after mLive because 'l' (0x6C) is greater than 'i' (0x69).
     * The mLl fields take the five values 0x7f090637 to 0x7f09063b.
     */
    public static final int mLlAddChoice = 0x7f090637;
    public static final int mLlChoices = 0x7f090638;
    public static final int mLlSourceAll = 0x7f090639;
    public static final int mLlSourceMonth = 0x7f09063a;
    public static final int mLlSwitch = 0x7f09063b;
    public static final int mLookIcon = 0x7f09063c;
    public static final int mLookMore = 0x7f09063d;
    public static final int mLookMoreCourse = 0x7f09063e;
    public static final int mLookNumber = 0x7f09063f;
    public static final int mLoopView = 0x7f090640;
    /**
     * The mLv fields run from 0x7f090641 to 0x7f09064c. The twelve names are ordered by character
     * code, so mLvFullNoTalk comes before mLvItem and mLvNoTalk comes after mLvLevelTwo.
     */
    public static final int mLvChat = 0x7f090641;
    public static final int mLvComments = 0x7f090642;
    public static final int mLvCourse = 0x7f090643;
    public static final int mLvCourseComment = 0x7f090644;
    public static final int mLvData = 0x7f090645;
    public static final int mLvFilter = 0x7f090646;
    public static final int mLvFolder = 0x7f090647;
    public static final int mLvFullNoTalk = 0x7f090648;
    public static final int mLvItem = 0x7f090649;
    public static final int mLvLevelTwo = 0x7f09064a;
    public static final int mLvNoTalk = 0x7f09064b;
    public static final int mLvSelectStation = 0x7f09064c;
    /**
     * Names beginning mMatchDone come before those beginning mMatching because 'D' (0x44) sorts
     * before 'i' (0x69). The Left and Right pairs inside each group always take adjacent values,
     * Left first, such as 0x7f09064d and 0x7f09064e.
     */
    public static final int mMatchDoneIvAvatarBgLeft = 0x7f09064d;
    public static final int mMatchDoneIvAvatarBgRight = 0x7f09064e;
    public static final int mMatchDoneIvAvatarLeft = 0x7f09064f;
    public static final int mMatchDoneIvAvatarRight = 0x7f090650;
    public static final int mMatchDoneIvVS = 0x7f090651;
    public static final int mMatchDoneLayoutRoot = 0x7f090652;
    public static final int mMatchDoneStarViewLeft = 0x7f090653;
    public static final int mMatchDoneStarViewRight = 0x7f090654;
    public static final int mMatchDoneTvNameLeft = 0x7f090655;
    public static final int mMatchDoneTvNameRight = 0x7f090656;
    /**
     * mMatchingAvatar comes before mMatchingAvatarBackground and mMatchingAvatarRound as the
     * shared prefix. The eight mMatching fields fill 0x7f090657 to 0x7f09065e.
     */
    public static final int mMatchingAvatar = 0x7f090657;
    public static final int mMatchingAvatarBackground = 0x7f090658;
    public static final int mMatchingAvatarRound = 0x7f090659;
    public static final int mMatchingLayoutRoot = 0x7f09065a;
    public static final int mMatchingName = 0x7f09065b;
    public static final int mMatchingStarView = 0x7f09065c;
    public static final int mMatchingTvRetry = 0x7f09065d;
    public static final int mMatchingTvState = 0x7f09065e;
    /**
     * mMinuteLoopView and mMonthLoopView order by their second letters, 'i' before 'o', and take
     * 0x7f09065f and 0x7f090660.
     */
    public static final int mMinuteLoopView = 0x7f09065f;
    public static final int mMonthLoopView = 0x7f090660;
    public static final int mNewComment = 0x7f090661;
    public static final int mNewCommentLayout = 0x7f090662;
    public static final int mNewCommentView = 0x7f090663;
    public static final int mNoTalkLayout = 0x7f090664;
    public static final int mNoWorker = 0x7f090665;
    public static final int mNormalHeader = 0x7f090666;
    public static final int mNoticeRedView = 0x7f090667;
    /**
     * Uppercase 'K' sorts before 'L', and all uppercase letters sort before lowercase ones. So the
     * mPKIng group precedes mPLVideoTextureView, which in turn precedes mPbCompress. The 21 mPKIng
     * fields span 0x7f090668 to 0x7f09067c.
     */
    public static final int mPKIngGetScoreLeft = 0x7f090668;
    public static final int mPKIngGetScoreRight = 0x7f090669;
    public static final int mPKIngIvAvatarLeft = 0x7f09066a;
    public static final int mPKIngIvAvatarRight = 0x7f09066b;
    public static final int mPKIngIvNameLeft = 0x7f09066c;
    public static final int mPKIngIvNameRight = 0x7f09066d;
    public static final int mPKIngLayoutContent = 0x7f09066e;
    public static final int mPKIngLayoutFinal = 0x7f09066f;
    /**
     * mPKIngLayoutFinalPart1 and mPKIngLayoutFinalPart2 follow mPKIngLayoutFinal because it is
     * their prefix, giving 0x7f09066f, 0x7f090670 and 0x7f090671.
     */
    public static final int mPKIngLayoutFinalPart1 = 0x7f090670;
    public static final int mPKIngLayoutFinalPart2 = 0x7f090671;
    public static final int mPKIngLayoutHeader = 0x7f090672;
    public static final int mPKIngLayoutRoot = 0x7f090673;
    public static final int mPKIngLayoutTime = 0x7f090674;
    public static final int mPKIngListView = 0x7f090675;
    public static final int mPKIngTvCountdown = 0x7f090676;
    public static final int mPKIngTvGo = 0x7f090677;
    public static final int mPKIngTvProgress = 0x7f090678;
    public static final int mPKIngTvQuestionTitle = 0x7f090679;
    public static final int mPKIngTvReady = 0x7f09067a;
    public static final int mPKIngTvScoreLeft = 0x7f09067b;
    public static final int mPKIngTvScoreRight = 0x7f09067c;
    public static final int mPLVideoTextureView = 0x7f09067d;
    public static final int mPbCompress = 0x7f09067e;
    public static final int mPbLoading = 0x7f09067f;
    public static final int mPbUpload = 0x7f090680;
    public static final int mPieChart = 0x7f090681;
    /**
     * The mProgressBar fields run from 0x7f090682 to 0x7f090688, with the three Alert names first
     * because 'A' is the lowest leading letter after the shared prefix.
     */
    public static final int mProgressBarAlertBrightness = 0x7f090682;
    public static final int mProgressBarAlertProgress = 0x7f090683;
    public static final int mProgressBarAlertVolume = 0x7f090684;
    public static final int mProgressBarLate = 0x7f090685;
    public static final int mProgressBarNotSign = 0x7f090686;
    public static final int mProgressBarSigned = 0x7f090687;
    public static final int mProgressBarTotal = 0x7f090688;
    public static final int mProgressCompulsory = 0x7f090689;
    public static final int mProgressElectives = 0x7f09068a;
    public static final int mProgressView = 0x7f09068b;
    public static final int mProgressVote = 0x7f09068c;
    public static final int mPullToRefreshView = 0x7f09068d;
    public static final int mPvProgress = 0x7f09068e;
    public static final int mRadarChart = 0x7f09068f;
    public static final int mRadioGroup = 0x7f090690;
    /**
     * mReceiveUserTab1 and mReceiveUserTab2 take 0x7f090691 and 0x7f090692; their single-digit
     * suffixes keep numeric and text order the same.
     */
    public static final int mReceiveUserTab1 = 0x7f090691;
    public static final int mReceiveUserTab2 = 0x7f090692;
    public static final int mRecommendLive = 0x7f090693;
    public static final int mRecommendLiveMore = 0x7f090694;
    public static final int mRecommendLiveTitle = 0x7f090695;
    public static final int mRecordingWidget = 0x7f090696;
    public static final int mRecyclerView = 0x7f090697;
    public static final int mRedView = 0x7f090698;
    public static final int mRemoveBanned = 0x7f090699;
    public static final int mRepContent = 0x7f09069a;
    public static final int mResView = 0x7f09069b;
    public static final int mReserveButton = 0x7f09069c;
    public static final int mResourceIcon = 0x7f09069d;
    public static final int mResourceName = 0x7f09069e;
    public static final int mResourceSize = 0x7f09069f;
    public static final int mResourceXListView = 0x7f0906a0;
    /**
     * The 23 mResult fields form one contiguous block from 0x7f0906a1 to 0x7f0906b7. Within it,
     * names with an Iv segment precede those with Layout, Level, Progress, StarView and Tv,
     * following character order.
     */
    public static final int mResultIvAvatarBgLeft = 0x7f0906a1;
    public static final int mResultIvAvatarBgRight = 0x7f0906a2;
    public static final int mResultIvAvatarLeft = 0x7f0906a3;
    public static final int mResultIvAvatarRight = 0x7f0906a4;
    public static final int mResultIvLevelIcon = 0x7f0906a5;
    public static final int mResultIvState = 0x7f0906a6;
    public static final int mResultLayoutProgress = 0x7f0906a7;
    public static final int mResultLayoutRoot = 0x7f0906a8;
    public static final int mResultLevelChange = 0x7f0906a9;
    public static final int mResultProgressLeft = 0x7f0906aa;
    public static final int mResultProgressRight = 0x7f0906ab;
    public static final int mResultStarView = 0x7f0906ac;
    public static final int mResultTvAgain = 0x7f0906ad;
    public static final int mResultTvDone = 0x7f0906ae;
    public static final int mResultTvLevelName = 0x7f0906af;
    public static final int mResultTvLevelTips = 0x7f0906b0;
    public static final int mResultTvNameLeft = 0x7f0906b1;
    public static final int mResultTvNameRight = 0x7f0906b2;
    public static final int mResultTvReview = 0x7f0906b3;
    public static final int mResultTvScoreLeft = 0x7f0906b4;
    public static final int mResultTvScoreRight = 0x7f0906b5;
    public static final int mResultTvShare = 0x7f0906b6;
    public static final int mResultTvWinTimes = 0x7f0906b7;
    /**
     * The mRl names fall before mRootLayout because 'l' (0x6C) is lower than 'o' (0x6F). They
     * cover 0x7f0906b8 to 0x7f0906bc.
     */
    public static final int mRlEmoji = 0x7f0906b8;
    public static final int mRlEmojiButton = 0x7f0906b9;
    public static final int mRlImageButton = 0x7f0906ba;
    public static final int mRlInputContent = 0x7f0906bb;
    public static final int mRlRoot = 0x7f0906bc;
    public static final int mRootLayout = 0x7f0906bd;
    public static final int mRoundProgressViewLeft = 0x7f0906be;
    public static final int mRoundProgressViewRight = 0x7f0906bf;
    public static final int mScrollView = 0x7f0906c0;
    public static final int mSearch = 0x7f0906c1;
    public static final int mSearchCancel = 0x7f0906c2;
    public static final int mSearchLayout = 0x7f0906c3;
    public static final int mSearchText = 0x7f0906c4;
    public static final int mSectionCount = 0x7f0906c5;
    public static final int mSectionCourseLayout = 0x7f0906c6;
    public static final int mSectionLayout = 0x7f0906c7;
    public static final int mSectionTitle = 0x7f0906c8;
    public static final int mSeekBar = 0x7f0906c9;
    public static final int mSeekBarProgress = 0x7f0906ca;
    public static final int mSelectImage = 0x7f0906cb;
    public static final int mSelectTrue = 0x7f0906cc;
    public static final int mShareWechat = 0x7f0906cd;
    public static final int mShareWechatMoments = 0x7f0906ce;
    public static final int mShowCourseIcon = 0x7f0906cf;
    public static final int mSpace = 0x7f0906d0;
    public static final int mSpaceCenter = 0x7f0906d1;
    public static final int mStarView = 0x7f0906d2;
    public static final int mSubmit = 0x7f0906d3;
    public static final int mSubmitGrade = 0x7f0906d4;
    public static final int mSvContent = 0x7f0906d5;
    public static final int mSwipeRefreshLayout = 0x7f0906d6;
    public static final int mSwitchCloseComment = 0x7f0906d7;
    /**
     * mTVStemTitle and mTXVideoPlayer come before mTab because uppercase 'V' and 'X' sort below
     * lowercase 'a'. Their values are 0x7f0906d8, 0x7f0906d9 and 0x7f0906da.
     */
    public static final int mTVStemTitle = 0x7f0906d8;
    public static final int mTXVideoPlayer = 0x7f0906d9;
    public static final int mTab = 0x7f0906da;
    /**
     * mTab1Layout and mTab2Layout sit between mTab and mTabLayoutContainer, since digits sort
     * before uppercase letters.
     */
    public static final int mTab1Layout = 0x7f0906db;
    public static final int mTab2Layout = 0x7f0906dc;
    public static final int mTabLayoutContainer = 0x7f0906dd;
    public static final int mTabSelector = 0x7f0906de;
    public static final int mTabSelectorView = 0x7f0906df;
    public static final int mTabViewLeft = 0x7f0906e0;
    public static final int mTabViewRight = 0x7f0906e1;
    public static final int mTabViewSpaceLeft = 0x7f0906e2;
    public static final int mTabViewSpaceRight = 0x7f0906e3;
    public static final int mTableHeader = 0x7f0906e4;
    public static final int mTagList = 0x7f0906e5;
    public static final int mTaskListView = 0x7f0906e6;
    public static final int mTextAndImageEditorView = 0x7f0906e7;
    public static final int mTitleHeader = 0x7f0906e8;
    public static final int mTopTips = 0x7f0906e9;
    public static final int mTopView = 0x7f0906ea;
    /**
     * Text order puts mTv10 through mTv17 between mTv1 and mTv2. So mTv2 is 0x7f0906f4, nine above
     * mTv1 at 0x7f0906eb, and the digit in a name cannot be added to a base value to reach its
     * field.
     */
    public static final int mTv1 = 0x7f0906eb;
    public static final int mTv10 = 0x7f0906ec;
    public static final int mTv11 = 0x7f0906ed;
    public static final int mTv12 = 0x7f0906ee;
    public static final int mTv13 = 0x7f0906ef;
    public static final int mTv14 = 0x7f0906f0;
    public static final int mTv15 = 0x7f0906f1;
    public static final int mTv16 = 0x7f0906f2;
    public static final int mTv17 = 0x7f0906f3;
    /**
     * mTv2 through mTv9 resume here at 0x7f0906f4 to 0x7f0906fb, after all seventeen-numbered
     * names that start with mTv1.
     */
    public static final int mTv2 = 0x7f0906f4;
    public static final int mTv3 = 0x7f0906f5;
    public static final int mTv4 = 0x7f0906f6;
    public static final int mTv5 = 0x7f0906f7;
    public static final int mTv6 = 0x7f0906f8;
    public static final int mTv7 = 0x7f0906f9;
    public static final int mTv8 = 0x7f0906fa;
    public static final int mTv9 = 0x7f0906fb;
    public static final int mTvAction = 0x7f0906fc;
    /**
     * Unlike mTv1 to mTv17, these suffixes are zero-padded, so text and numeric order agree.
     * mTvActionItem01 is 0x7f0906fd and mTvActionItemN is 0x7f0906fd + (N - 1); for example, N =
     * 15 gives 0x7f09070b.
     */
    public static final int mTvActionItem01 = 0x7f0906fd;
    public static final int mTvActionItem02 = 0x7f0906fe;
    public static final int mTvActionItem03 = 0x7f0906ff;
    /**
     * mTvActionItem04 takes 0x7f090700, the point where the low byte carries from 0xff to 0x00.
     * The one-step spacing is unchanged across the carry.
     */
    public static final int mTvActionItem04 = 0x7f090700;
    public static final int mTvActionItem05 = 0x7f090701;
    public static final int mTvActionItem06 = 0x7f090702;
    public static final int mTvActionItem07 = 0x7f090703;
    public static final int mTvActionItem08 = 0x7f090704;
    public static final int mTvActionItem09 = 0x7f090705;
    public static final int mTvActionItem10 = 0x7f090706;
    public static final int mTvActionItem11 = 0x7f090707;
    public static final int mTvActionItem12 = 0x7f090708;
    public static final int mTvActionItem13 = 0x7f090709;
    public static final int mTvActionItem14 = 0x7f09070a;
    public static final int mTvActionItem15 = 0x7f09070b;
    public static final int mTvAddress = 0x7f09070c;
    public static final int mTvAdjust = 0x7f09070d;
    public static final int mTvAdopt = 0x7f09070e;
    public static final int mTvAdvise = 0x7f09070f;
    /**
     * mTvAlertProgressTimeEnd precedes mTvAlertProgressTimeStart because 'E' sorts before 'S',
     * giving 0x7f090710 and 0x7f090711.
     */
    public static final int mTvAlertProgressTimeEnd = 0x7f090710;
    public static final int mTvAlertProgressTimeStart = 0x7f090711;
    public static final int mTvAll = 0x7f090712;
    public static final int mTvAllCopyUser = 0x7f090713;
    public static final int mTvAllCourse = 0x7f090714;
    public static final int mTvAllEncyclopedia = 0x7f090715;
    public static final int mTvAllPeople = 0x7f090716;
    public static final int mTvAllReceiveUser = 0x7f090717;
    public static final int mTvAllScore = 0x7f090718;
    public static final int mTvAllScoreLabel = 0x7f090719;
    public static final int mTvAnnotationContent = 0x7f09071a;
    public static final int mTvAnonymousMenu = 0x7f09071b;
    public static final int mTvAnswer = 0x7f09071c;
    public static final int mTvAnswerDesc = 0x7f09071d;
    public static final int mTvAnswerDescLabel = 0x7f09071e;
    public static final int mTvAnswerNum = 0x7f09071f;
    public static final int mTvAppreciateType = 0x7f090720;
    public static final int mTvAtContent = 0x7f090721;
    public static final int mTvAtNum = 0x7f090722;
    public static final int mTvAtUser = 0x7f090723;
    /**
     * mTvAtUser1 and mTvAtUser2 follow mTvAtUser as extensions of its name, taking 0x7f090724 and
     * 0x7f090725.
     */
    public static final int mTvAtUser1 = 0x7f090724;
    public static final int mTvAtUser2 = 0x7f090725;
    public static final int mTvAttendClassTime = 0x7f090726;
    public static final int mTvAvatar = 0x7f090727;
    public static final int mTvAverage = 0x7f090728;
    public static final int mTvAverageScore = 0x7f090729;
    public static final int mTvAwardCount = 0x7f09072a;
    public static final int mTvBeat = 0x7f09072b;
    public static final int mTvBestCorrect = 0x7f09072c;
    public static final int mTvBestScore = 0x7f09072d;
    public static final int mTvBigName = 0x7f09072e;
    public static final int mTvCancel = 0x7f09072f;
    public static final int mTvCertificate = 0x7f090730;
    public static final int mTvCertificateDesc = 0x7f090731;
    public static final int mTvCertificateLate = 0x7f090732;
    public static final int mTvCertificateName = 0x7f090733;
    public static final int mTvCheckEventName = 0x7f090734;
    public static final int mTvCheckedCount = 0x7f090735;
    /**
     * No other name continues mTvCheckedCount, so mTvCheckedCount_Search sits directly after it at
     * 0x7f090736, one above 0x7f090735.
     */
    public static final int mTvCheckedCount_Search = 0x7f090736;
    public static final int mTvCheckingCancel = 0x7f090737;
    public static final int mTvChildName = 0x7f090738;
    public static final int mTvChildScore = 0x7f090739;
    public static final int mTvChildTypeTag = 0x7f09073a;
    public static final int mTvChoose = 0x7f09073b;
    public static final int mTvChooseFile = 0x7f09073c;
    public static final int mTvCircleAndTime = 0x7f09073d;
    public static final int mTvCircleName = 0x7f09073e;
    /**
     * The highest value in the class, 0x7f09073f, which is 0x7f09058c + 435. That confirms 436
     * fields with no gap or repeat across the whole run.
     */
    public static final int mTvClassDate = 0x7f09073f;
}
