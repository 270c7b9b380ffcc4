/*
 * Runs the quiz-duel screen: it loads the season index, shows one of the home, last-season,
 * old-version or new-season panels, and then plays each match as a chain of delayed steps posted
 * to one Handler: queueing, the versus intro, timed questions, and the result page. Screens change
 * by toggling the visibility of sibling root layouts, and handleBack reads those visibilities to
 * decide where Back leads. Per-match counters, both sides' chosen option ids and the mute flags
 * live in fields, also reached through static accessors. Effects come from a SoundPool that loads
 * its clips one after another, and music from a MediaPlayer paused and resumed as screens change.
 */
package com.sylefen.saas_reconfiguration.modules.pk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorRelativeLayout;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkAwardVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkIndexVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkLevelVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchResultVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchUserResultVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkQuestionOptionVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkQuestionResultVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkQuestionVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkSeasonVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkSubmitQuestionVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkSubmitResultVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkSubmitVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserInfoVo;
import com.sylefen.saas_reconfiguration.modules.pk.view.PKStarView;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.dialog.ConfirmDialog;
import app.widget.refresh.ViewHolder;
import app.ui.color.ColorApplier;
import app.model.BaseEntity;
import app.model.SimpleEntity;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.notice.event.RedPointBundle;
import app.navigation.RedPointManager;
import app.pk.dialog.AwardDialog;
import app.pk.level.LevelIconHelper;
import pk.alrevo.callback.PkHomeStartTask;
import pk.alrevo.callback.PkMatchResultTask;
import pk.alrevo.callback.PkSoundLoadListener;
import pk.alrevo.callback.PkShareRequestCallback;
import pk.alrevo.callback.PkHomeDialogListener;
import pk.alrevo.callback.PkUserInfoRequestCallback;
import pk.alrevo.callback.PkHomeErrorCallback;
import pk.alrevo.callback.PkMatchQueueTask;
import pk.alrevo.callback.PkMatchInfoCallback;
import pk.alrevo.callback.PkHomeFadeOutTask;
import pk.alrevo.callback.PkHomeUpdateTask;
import pk.alrevo.callback.PkHomeShowAnimTask;
import pk.alrevo.callback.PkHomeHideAnimTask;
import pk.alrevo.callback.PkHomeLoadTask;
import pk.alrevo.callback.PkHomeEntranceAnimTask;
import pk.alrevo.callback.PkHomeFadeOutOverlayTask;
import pk.alrevo.callback.IntroAnimationTask;
import pk.alrevo.callback.HideViewTask;
import pk.alrevo.callback.ScoreUpdateTask;
import pk.alrevo.callback.FadeOutListener;
import pk.alrevo.callback.PkRefreshCallback;
import pk.alrevo.callback.MessageHandler;
import pk.alrevo.callback.HideResultTask;
import pk.alrevo.callback.NextQuestionTask;
import pk.alrevo.callback.EnterAnimationTaskA;
import pk.alrevo.callback.EnterAnimationTaskB;
import pk.alrevo.callback.FadeOutTask;
import pk.alrevo.callback.NextStepTask;
import pk.alrevo.callback.ShowQuestionTask;
import pk.alrevo.callback.StartTimerTask;
import pk.alrevo.callback.ResetRoundTask;
import pk.alrevo.callback.IndexLoadCallback;
import pk.alrevo.callback.OptionClickListener;
import pk.alrevo.callback.MediaPreparedListener;
import pk.alrevo.callback.GestureTouchListener;
import pk.alrevo.callback.ClearInfoCallback;
import pk.alrevo.callback.SubmitCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PKHomeActivity extends BaseActivity2 {

    /**
     * Message codes handled by handleMessage. MSG_COUNTDOWN drives the once-per-second tick of
     * updateCountdown. MSG_SCORE_UPDATE fires applyQuestionResult once the opponent's recorded
     * answer time for the current question has passed. Whenever a question ends, both codes are
     * removed together so that no stale tick carries over into the next question.
     */
    private static final int MSG_COUNTDOWN       = 1;
    private static final int MSG_SCORE_UPDATE    = 2;

    /**
     * Values for pageState. startMatching refuses to start again while it holds
     * PAGE_STATE_MATCHING. handleBack treats MATCHING and FAILURE alike as still being in the
     * queue, where Back returns home without any server call.
     */
    private static final int PAGE_STATE_HOME     = 1;
    private static final int PAGE_STATE_MATCHING = 2;
    private static final int PAGE_STATE_FAILURE  = 4;

    /**
     * Indexes into soundIds and soundResIds. Their order must match the resource array built in
     * initSoundPool, from pk_vs at 0 to pk_countdown at 6. The eighth clip, at index 7, has no
     * constant here.
     */
    private static final int SND_VS        = 0;
    private static final int SND_CORRECT   = 1;
    private static final int SND_ERROR     = 2;
    private static final int SND_WIN       = 3;
    private static final int SND_FAILED    = 4;
    private static final int SND_SAME      = 5;
    private static final int SND_COUNTDOWN = 6;

    @BindView(id = R.id.mHomeLayoutRoot)
    public View             homeLayoutRoot;          //未进入赛季
    @BindView(id = R.id.mHomeLayoutUserInfo)
    public View             homeUserInfoLayout;      //点击查看用户信息
    @BindView(id = R.id.mHomeTvName)
    public TextView         homeNameText;            //类1用户名
    @BindView(id = R.id.mHomeIvAvatar)
    public ImageView        homeAvatar;              //类1用户头像
    @BindView(id = R.id.mHomeTvLevel)
    public TextView         homeLevelText;           //类1用户等级
    @BindView(id = R.id.mHomeIvRank)
    public View             homeRankButton;          //类1排行榜按钮
    @BindView(id = R.id.mHomeTvScore)
    public TextView         homeScoreText;           //类1积分
    @BindView(id = R.id.mHomeTvTitle)
    public TextView         homeTitleText;           //类1赛季名称
    @BindView(id = R.id.mHomeTvSubTitle)
    public TextView         homeSubTitleText;        //类1赛季副标题
    @BindView(id = R.id.mHomeTvTime)
    public TextView         homeTimeText;            //类1赛季时间
    @BindView(id = R.id.mHomeTvNextAward)
    public TextView         homeNextAwardText;       //类1下一段位奖励
    @BindView(id = R.id.mHomeViewPager)
    public ViewPager        homeViewPager;           //6段位轮播
    @BindView(id = R.id.mHomePbProgress)
    public V4_LineProgressView            homeProgress;            //类1赛季获取进度
    @BindView(id = R.id.mHomeViewStep1)
    public View             step1View;
    @BindView(id = R.id.mHomeViewStep2)
    public View             step2View;
    @BindView(id = R.id.mHomeViewStep3)
    public View             step3View;
    @BindView(id = R.id.mHomeViewStep4)
    public View             step4View;
    @BindView(id = R.id.mHomeViewStep5)
    public View             step5View;
    @BindView(id = R.id.mHomeViewStep6)
    public View             step6View;
    @BindView(id = R.id.mHomeViewStepFinal)
    public ImageView        finalGiftView;
    @BindView(id = R.id.mHomeLayoutFinalAward)
    public View             homeFinalAwardLayout;    //恭喜到达xx段位
    @BindView(id = R.id.mHomeTvAward)
    public TextView         awardText;               //恭喜到达xx段位->数量
    @BindView(id = R.id.mHomeTvAwardType)
    public TextView         awardTypeText;           //恭喜到达xx段位->xx币
    @BindView(id = R.id.mHomeTvFinalAwardGet)
    public View             finalAwardGetButton;     //已领取xx段位纪念礼包
    @BindView(id = R.id.mHomeTvRule)
    public View             ruleButton;              //活动规则
    @BindView(id = R.id.mHomeTvStartPK)
    public View             startPkButton;           //加入赛季

    @BindView(id = R.id.mMatchingLayoutRoot)
    public View             matchingLayout;          //匹配对手布局
    @BindView(id = R.id.mMatchingTvState)
    public TextView         matchingStateText;       //匹配失败=匹配中(匹配中...+请耐心等待)
    @BindView(id = R.id.mMatchingTvRetry)
    public View             matchingRetryButton;     //匹配失败=再次匹配按钮
    @BindView(id = R.id.mMatchingAvatarBackground)
    public View             matchingAvatarBg;        //匹配成功头像背景
    @BindView(id = R.id.mMatchingAvatarRound)
    public View             matchingAvatarRound;     //匹配中旋转圈圈
    @BindView(id = R.id.mMatchingAvatar)
    public ImageView        matchingAvatar;          //匹配中用户头像
    @BindView(id = R.id.mMatchingName)
    public TextView         matchingName;            //用户名
    @BindView(id = R.id.mMatchingStarView)
    public PKStarView       matchingStarView;        //星和段位

    @BindView(id = R.id.mMatchDoneLayoutRoot)
    public View             matchDoneLayout;         //匹配成功
    @BindView(id = R.id.mMatchDoneIvAvatarBgLeft)
    public View             matchDoneAvatarBgLeft;
    @BindView(id = R.id.mMatchDoneIvAvatarLeft)
    public ImageView        matchDoneAvatarLeft;
    @BindView(id = R.id.mMatchDoneTvNameLeft)
    public TextView         matchDoneNameLeft;
    @BindView(id = R.id.mMatchDoneStarViewLeft)
    public PKStarView       matchDoneStarLeft;
    @BindView(id = R.id.mMatchDoneIvVS)
    public View             matchDoneVsIcon;
    @BindView(id = R.id.mMatchDoneIvAvatarBgRight)
    public View             matchDoneAvatarBgRight;
    @BindView(id = R.id.mMatchDoneIvAvatarRight)
    public ImageView        matchDoneAvatarRight;
    @BindView(id = R.id.mMatchDoneTvNameRight)
    public TextView         matchDoneNameRight;
    @BindView(id = R.id.mMatchDoneStarViewRight)
    public PKStarView       matchDoneStarRight;

    @BindView(id = R.id.mPKIngLayoutRoot)
    public View             pkRootLayout;            //PK中界面
    @BindView(id = R.id.mPKIngLayoutHeader)
    public View             pkHeaderLayout;          //PK中界面-header
    @BindView(id = R.id.mPKIngIvAvatarLeft)
    public ImageView        pkLeftAvatar;
    @BindView(id = R.id.mPKIngIvNameLeft)
    public TextView         pkLeftName;
    @BindView(id = R.id.mPKIngTvScoreLeft)
    public TextView         pkLeftScore;
    @BindView(id = R.id.mPKIngIvAvatarRight)
    public ImageView        pkRightAvatar;
    @BindView(id = R.id.mPKIngIvNameRight)
    public TextView         pkRightName;
    @BindView(id = R.id.mPKIngTvScoreRight)
    public TextView         pkRightScore;
    @BindView(id = R.id.mPKIngLayoutContent)
    public View             pkContentLayout;         //PK中界面内容
    @BindView(id = R.id.mPKIngTvQuestionTitle)
    public TextView         pkQuestionTitle;         //问题总标题
    @BindView(id = R.id.mPKIngListView)
    public ListView         pkOptionList;            //选项列表
    @BindView(id = R.id.mPKIngLayoutTime)
    public View             pkTimeLayout;            //计时显示布局
    @BindView(id = R.id.mPKIngTvProgress)
    public TextView         pkProgressText;          //题目个数显示
    @BindView(id = R.id.mPKIngTvCountdown)
    public TextView         pkCountdownText;         //倒计时显示
    @BindView(id = R.id.mPKIngTvReady)
    public TextView         pkReadyText;             //准备
    @BindView(id = R.id.mPKIngTvGo)
    public TextView         pkGoText;                //Go
    @BindView(id = R.id.mPKIngLayoutFinal)
    public View             pkFinalLayout;           //进度对比
    @BindView(id = R.id.mPKIngLayoutFinalPart1)
    public View             pkFinalPart1;
    @BindView(id = R.id.mPKIngLayoutFinalPart2)
    public View             pkFinalPart2;
    @BindView(id = R.id.mPKIngGetScoreLeft)
    public TextView         pkLeftGetScore;          //当前题目左边得分
    @BindView(id = R.id.mPKIngGetScoreRight)
    public TextView         pkRightGetScore;         //当前题目右边得分

    @BindView(id = R.id.mResultLayoutRoot)
    public View             resultLayoutRoot;        //pk结束页面
    @BindView(id = R.id.mResultIvState)
    public ImageView        resultStateIcon;         //pk结果状态
    @BindView(id = R.id.mResultIvAvatarBgLeft)
    public ImageView        resultLeftAvatarBg;      //pk结果左用户背景 胜利头像边框：v4_pic_answer_icon_result_win_hesd 失败头像边框：v4_pic_answer_icon_result_lost_head
    @BindView(id = R.id.mResultIvAvatarLeft)
    public ImageView        resultLeftAvatar;        //pk结果左头像
    @BindView(id = R.id.mResultTvNameLeft)
    public TextView         resultLeftName;          //pk结果左用户名
    @BindView(id = R.id.mResultTvScoreLeft)
    public TextView         resultScoreLeft;         //pk结果左积分
    @BindView(id = R.id.mResultLayoutProgress)
    public View             resultProgressLayout;    //pk结果进度条
    @BindView(id = R.id.mResultProgressLeft)
    public View             resultProgressLeft;
    @BindView(id = R.id.mResultProgressRight)
    public View             resultProgressRight;
    @BindView(id = R.id.mResultTvScoreRight)
    public TextView         resultScoreRight;        //pk结果右积分
    @BindView(id = R.id.mResultTvNameRight)
    public TextView         resultRightName;         //pk结果右用户名
    @BindView(id = R.id.mResultIvAvatarBgRight)
    public ImageView        resultRightAvatarBg;     //pk结果右用户背景
    @BindView(id = R.id.mResultIvAvatarRight)
    public ImageView        resultRightAvatar;       //pk结果右头像
    @BindView(id = R.id.mResultIvLevelIcon)
    public ImageView        resultLevelIcon;         //pk结果用户等级图标
    @BindView(id = R.id.mResultStarView)
    public PKStarView       resultStarView;          //pk结果用户等级和星级
    @BindView(id = R.id.mResultTvLevelName)
    public TextView         resultLevelName;         //pk结果用户等级名称
    @BindView(id = R.id.mResultLevelChange)
    public TextView         resultLevelChange;       //pk结果用户等级变化
    @BindView(id = R.id.mResultTvLevelTips)
    public TextView         resultLevelTips;         //pk结果历史恶趣味描述
    @BindView(id = R.id.mResultTvAgain)
    public TextView         resultAgainButton;       //pk结果再次出战
    @BindView(id = R.id.mResultTvReview)
    public TextView         resultReviewButton;      //pk结果查看回顾
    @BindView(id = R.id.mResultTvShare)
    public TextView         resultShareButton;       //pk结果分享
    @BindView(id = R.id.mResultTvWinTimes)
    public TextView         resultWinTimesText;      //多次胜利

    @BindView(id = R.id.mIvBackgroundMusic)
    public View             bgmButton;               //背景音乐
    @BindView(id = R.id.mIvEffectSound)
    public View             effectButton;            //音效
    @BindView(id = R.id.mIvBack)
    public View             backButton;              //返回

    @BindView(id = R.id.mLastRoot)
    public View             lastRootLayout;          //赛季结束
    @BindView(id = R.id.mLastIvAvatar)
    public ImageView        lastAvatar;              //赛季结束用户头像
    @BindView(id = R.id.mLastTvTitle)
    public TextView         lastTitleText;           //赛季结束用户评级标题
    @BindView(id = R.id.mLastTvDesc)
    public TextView         lastDescText;            //赛季结束用户评级描述
    @BindView(id = R.id.mLastTvName)
    public TextView         lastName;                //赛季结束用户名
    @BindView(id = R.id.mLastStarView)
    public PKStarView       lastStarView;            //赛季结束用户星级段位
    @BindView(id = R.id.mLastTvNotJoined)
    public TextView         lastNotJoinedText;       //未参与赛季
    @BindView(id = R.id.mLastLayoutSeasonInfo)
    public View             lastSeasonInfoLayout;    //赛季结束用户评级组合：未参加赛季 参加赛季
    @BindView(id = R.id.mLastIvLevel)
    public ImageView        lastLevelIcon;           //赛季结束用户等级图标
    @BindView(id = R.id.mLastTvLevel)
    public TextView         lastLevelText;           //赛季结束用户等级变化
    @BindView(id = R.id.mLastTvTotal)
    public TextView         lastTotalText;           //赛季结束赛季总场次
    @BindView(id = R.id.mLastTvWinTotal)
    public TextView         lastWinTotalText;        //赛季结束赛季总胜场
    @BindView(id = R.id.mLastTvWinRate)
    public TextView         lastWinRateText;         //赛季结束赛季胜率
    @BindView(id = R.id.mLastTvRank)
    public TextView         lastRankText;            //赛季结束赛季排名
    @BindView(id = R.id.mLastLayoutAward)
    public View             lastAwardLayout;         //赛季结束奖励描述
    @BindView(id = R.id.mLastTvAwardPart1)
    public TextView         lastAwardPart1Text;      //赛季结束奖励描述1
    @BindView(id = R.id.mLastTvAwardPart2)
    public TextView         lastAwardPart2Text;      //赛季结束奖励描述2
    @BindView(id = R.id.mLastTvRankBig)
    public View             lastRankBig;             //赛季结束查看排行榜按钮 样式1
    @BindView(id = R.id.mLastTvRankSmall)
    public View             lastRankSmall;           //赛季结束查看排行榜按钮 样式2
    @BindView(id = R.id.mLastTvNewSeason)
    public View             lastNewSeasonText;       //赛季结束 进入新赛季

    @BindView(id = R.id.mLastUserInfo)
    public View             lastUserInfoLayout;      //赛季结束用户信息

    @BindView(id = R.id.mLayoutOldVersion)
    public View             oldVersionLayout;        //老版本无法使用
    @BindView(id = R.id.mLayoutNewSeason)
    public View             newSeasonLayout;         //正在筹备新赛季

    public ConfirmDialog    exitDialog;              // 退出dialog
    public PkIndexVo        indexInfo;               // pk index

    /**
     * Set from the last season when its summary is shown, otherwise from the current season;
     * enterSeason replaces it with the current season's id. The requests, the rule page URL and
     * the rank, user-info and review pages are all keyed by it.
     */
    public long             seasonId;                // 赛季id
    /**
     * Built once by bindSeasonInfo, with one inflated page per level in the season's lvList.
     * LevelPagerAdapter reuses these same views; later binds only refill them in place.
     */
    public List<View>       viewPages;               // viewpager 6个页面
    public Handler          mHandler;

    /**
     * pageState = 1 游戏初始界面
     * pageState = 2 匹配中
     * pageState = 3 匹配成功
     * pageState = 4 匹配失败
     */
    public int              pageState = 1;

    public List<PkQuestionVo>       questions;           //题目列表
    public PkUserInfoVo             opponentInfo;        //对手信息
    public long                     matchId;             //匹配成功id
    public int                      currentQuestion;     //当前第几题(下标)
    public int                      nextQuestionIndex;   //下一题(下标)
    public long                     countdownTotal;      //总答题时间-秒
    /**
     * startMatching sets this to -1, so the first updateCountdown tick raises it to 0 and shows
     * the full countdownTotal.
     */
    public long                     elapsedSeconds;      //计时-秒
    public PkQuestionResultVo       currentResult;
    public long                     leftScore;           //左分数
    public long                     rightScore;          //右分数
    /**
     * 0 means the user has not answered the current question yet, -1 means time ran out without an
     * answer, and any other value is the id of the chosen option. submitAnswer, advanceQuestion
     * and OptionAdapter all branch on these three cases.
     */
    public long                     selectedOptionId;    //用户选的选项id
    /**
     * Set true by handleSubmitResult once the server has replied to the submit; advanceQuestion
     * waits for it.
     */
    public boolean                  matchStarted;        //本题答案已提交
    /**
     * Uses the same encoding as selectedOptionId, but for the opponent: 0 while unknown, -1 when
     * the opponent's time ran out, otherwise the option id taken from the opponent's recorded
     * result.
     */
    public long                     chosenOptionId;      //对手选的选项id
    public List<PkQuestionOptionVo> options;             //选项列表
    /**
     * Checked by updateCountdown, scheduleQuestionTimeout, showMatchDone and showPkIngLayout, so
     * that steps already posted to mHandler do nothing after the user has left the match or the
     * activity is destroyed.
     */
    public boolean                  finished;            //pk中退出或者匹配结束
    public List<PkQuestionResultVo> questionResults;     //题目结果
    public OptionAdapter            optionAdapter;       //选项adapter
    /**
     * Read by handleMatchResult. At 0 it shows the loading state on the first empty result; from 3
     * upward it gives up. incrementRetryCount raises it.
     */
    public int                      retryCount;          //结果超时后，重试获取次数
    /**
     * Wall-clock milliseconds; submitAnswer subtracts this from the current time to report how
     * long the user took.
     */
    public long                     questionStartTime;   //当前题目开始时间

    public MediaPlayer              bgmPlayer;           //背景音乐播放器
    public SoundPool                soundPool;           //音效
    /**
     * Set through setBgmReady. toggleBgmPlayback and the SimpleEntity handler do nothing while it
     * is false.
     */
    public boolean                  bgmReady;            //背景音乐已准备好
    /**
     * A single flag covers both music and effects. It is saved under the preference key V4U057 and
     * restored in onDataReady.
     */
    public boolean                  userMuted;           //用户关闭了声音
    public boolean                  pausedForPlayback;   //因其他播放暂停了背景音乐
    /**
     * Set when startMatching pauses the music, or when the effect button unmutes during a match.
     * showHomePage restarts the music only when this is set, then clears it.
     */
    public boolean                  bgmPausedByPage;     //进入匹配时暂停了背景音乐
    public boolean                  inBackground;        //页面不在前台
    /**
     * Index of the clip being loaded. initSoundPool starts it at 0, and getLoadIndex and
     * incrementLoadIndex expose it for stepping through soundResIds.
     */
    public int                      loadIndex;           //当前加载的音效下标
    /**
     * A zero entry means that clip has not loaded yet. playSoundEffect skips such entries, so an
     * effect requested too early is dropped without sound.
     */
    public int[]                    soundIds;            //已加载的音效id
    public int[]                    soundResIds;         //音效资源

    /**
     * Starts the screen with no extras; all of its data is fetched in onDataReady.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PKHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.pk_home_activity);
    }

    /**
     * Runs setup in an order the later steps rely on. The Handler exists before any click can post
     * to it. The options list is created once and shared by reference with OptionAdapter. The
     * saved mute flag is restored before any sound can play. Only then do the sound clips and the
     * season index start loading.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onDataReady() {
        super.onDataReady();
        registerEventBus();
        //清除pk小红点
        RedPointManager.clearMaskBySecondLevel(25L, new String[]{"PK_START_NOTICE", "PK_END_NOTICE"});
        //发送小红点刷新消息
        EventBus.getDefault().post(new RedPointBundle(1, null));

        // Every delayed step of a match is posted to this Handler, so
        // removeCallbacksAndMessages(null) on it cancels the whole pending chain at once.
        mHandler = new MessageHandler(this);

        backButton.setOnClickListener(this);
        bgmButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        homeUserInfoLayout.setOnClickListener(this);
        lastUserInfoLayout.setOnClickListener(this);
        lastRankBig.setOnClickListener(this);
        lastRankSmall.setOnClickListener(this);
        lastNewSeasonText.setOnClickListener(this);
        homeRankButton.setOnClickListener(this);
        finalGiftView.setOnClickListener(this);
        startPkButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
        matchingRetryButton.setOnClickListener(this);
        resultAgainButton.setOnClickListener(this);
        resultReviewButton.setOnClickListener(this);
        resultShareButton.setOnClickListener(this);

        options = new ArrayList<>();
        optionAdapter = new OptionAdapter(context, options);
        pkOptionList.setAdapter(optionAdapter);
        // After the first tap on an option, submitAnswer ignores further taps on the same
        // question, because selectedOptionId is then non-zero.
        pkOptionList.setOnItemClickListener(new OptionClickListener(this));

        // When the saved flag is on, both buttons show their selected (muted) state; music and
        // effects share this one flag.
        userMuted = UserPrefs.getBoolean4("V4U057", false);
        if (userMuted) {
            bgmButton.setSelected(true);
            effectButton.setSelected(true);
        }

        // Clip loading starts before the index request, so the clips have the whole loading and
        // queue time to finish.
        initSoundPool();
        loadPkIndex();
    }

    public final void loadPkIndex() {
        ApiClient.loadIndex(new IndexLoadCallback(this));
    }

    //展示赛季奖励信息
    public final void showRewardsDialog() {
        // Returns early before the index has loaded or when there is no current season. The unit
        // follows the season type: type 1 uses the pk_home_activity_006 string, and any other type
        // uses the coin name from CompanyPrefs.
        if (indexInfo == null) {
            return;
        }
        PkSeasonVo seasonVo = indexInfo.getSeasonInfo();
        if (seasonVo == null) {
            return;
        }
        int type = seasonVo.getType();
        String unit = type == 1 ? getString(R.string.pk_home_activity_006) : CompanyPrefs.getStudyIcon();
        AwardDialog dialog = new AwardDialog(context, seasonVo.getRewards(), unit);
        dialog.show();
    }

    /**
     * Any BaseEntity posted on the bus pauses music that is playing and records that it did, so
     * the SimpleEntity event can resume it later.
     */
    public void onEventMainThread(BaseEntity event) {
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            pausedForPlayback = true;
            bgmPlayer.pause();
        }
    }

    /**
     * Resumes the music only if a BaseEntity event paused it, the player is prepared, the user has
     * not muted and the home panel is showing. The marker is cleared in every case, so a second
     * resume event finds nothing to restart.
     */
    public void onEventMainThread(SimpleEntity event) {
        if (bgmPlayer != null && bgmReady && pausedForPlayback && !userMuted
                && homeLayoutRoot.getVisibility() == View.VISIBLE && !bgmPlayer.isPlaying()) {
            bgmPlayer.start();
        }
        pausedForPlayback = false;
    }

    /**
     * Fills the panels from indexInfo. With refresh false (the first bind) it also picks which
     * panel to show, in this order: an unsupported app version, then no season at all, then the
     * last season's summary, otherwise the current season's home panel. With refresh true (after a
     * match, with fresh user data) the version and empty-season checks and the panel switch are
     * skipped, and only texts, pages, progress and the match-side views are updated. The last
     * branch reads seasonVo without a check, so a current season is expected whenever there is no
     * last season.
     */
    public final void bindSeasonInfo(boolean refresh) {
        PkSeasonVo seasonVo = indexInfo.getSeasonInfo();
        PkSeasonVo lastSeasonVo = indexInfo.getLastSeasonInfo();
        PkUserInfoVo userInfoVo = indexInfo.getUserInfo();

        if (!refresh && indexInfo.getIsSupportAppVer() != 1) {
            oldVersionLayout.setVisibility(View.VISIBLE);
        } else if (!refresh && seasonVo == null && lastSeasonVo == null) {
            newSeasonLayout.setVisibility(View.VISIBLE);
        } else if (lastSeasonVo != null) {
            seasonId = lastSeasonVo.getId();
            showLastSeasonInfo();
        } else {
            seasonId = seasonVo.getId();
            if (!refresh) {
                homeLayoutRoot.setVisibility(View.VISIBLE);
            }

            // The music player is created only on the first bind. prepareAsync returns at once,
            // and MediaPreparedListener is called when preparation finishes. Any setup exception
            // is printed and the screen continues without music.
            if (!refresh) {
                try {
                    String url = seasonVo.getBgmUrl();
                    if (!TextUtils.isEmpty(url)) {
                        bgmButton.setVisibility(View.VISIBLE);
                        bgmPlayer = new MediaPlayer();
                        bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        bgmPlayer.setOnPreparedListener(new MediaPreparedListener(this));
                        bgmPlayer.setDataSource(url);
                        bgmPlayer.setLooping(true);
                        bgmPlayer.prepareAsync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ImageLoader.loadHeadImage(homeAvatar, userInfoVo.getAvatar(), userInfoVo.getSex());
            homeNameText.setText(userInfoVo.getRealName());
            homeLevelText.setText("Lv." + userInfoVo.getLv());
            homeScoreText.setText(getString(R.string.pk_home_activity_003, userInfoVo.getCoin(), CompanyPrefs.getStudyIcon(), userInfoVo.getPoint()));
            List<PkLevelVo> levelVos = seasonVo.getLvList();

            homeTitleText.setText(seasonVo.getTitle());
            homeSubTitleText.setText(seasonVo.getSubTitle());
            homeTimeText.setText(TimeUtils.formatDateTimeShort(seasonVo.getStartTime()) + "-" + TimeUtils.formatDateTimeShort(seasonVo.getEndTime()));
            // The pages are built on the first bind that carries an lvList.
            if (viewPages == null && levelVos != null) {
                viewPages = new ArrayList<>();
                for (int i = 0; i < levelVos.size(); i++) {
                    viewPages.add(getLayoutInflater().inflate(R.layout.pk_home_activity_vp_item, null));
                }
            }
            // One pass over the levels refills every page and finds the next level's award, which
            // belongs to the level whose lvNo equals the user's lv plus one. Example: at lv 2 the
            // award of level 3 is used. When no level matches, nextLevel stays null and the award
            // text is hidden below.
            PkAwardVo nextLevel = null;
            if (levelVos != null) {
                for (int i = 0; i < levelVos.size(); i++) {
                    bindLevelItem(viewPages.get(i), levelVos.get(i), userInfoVo.getLv(), userInfoVo.getStar());
                    if (userInfoVo.getLv() + 1 == levelVos.get(i).getLvNo()) {
                        nextLevel = levelVos.get(i).getAwardInfo();
                    }
                }
            }
            // The adapter, transformer and off-screen limit are set only once. An off-screen limit
            // equal to the page count keeps every level page attached, so later refreshes only
            // update views that already exist.
            if (homeViewPager.getAdapter() == null && viewPages != null) {
                homeViewPager.setAdapter(new LevelPagerAdapter());
                homeViewPager.setPageTransformer(false, new CardPageTransformer());
                homeViewPager.setOffscreenPageLimit(viewPages.size());
                ((View) homeViewPager.getParent()).setOnTouchListener(new GestureTouchListener(this));
            }
            // The pager opens on the user's level, counting from zero. Example: lv 3 selects page
            // 2. Lv 0 gives -1, which is out of range, as is any value above 6; both fall back to
            // the first page.
            int homeCurrentItem = userInfoVo.getLv() - 1;
            if (homeCurrentItem < 0 || homeCurrentItem > 6) {
                homeCurrentItem = 0;
            }
            homeViewPager.setCurrentItem(homeCurrentItem, false);
            // Builds the reward text from the non-zero amounts, joined by the Chinese enumeration
            // comma. Example: 20 points and 5 coins give "20" plus the pk_home_activity_006
            // string, then "、5" plus the coin name. With only one amount the separator is left
            // out. Any extra text goes on its own line, and the line break is added only when some
            // amount came before it.
            if (nextLevel != null) {
                int coinNum = nextLevel.getCoin();
                int pointNum = nextLevel.getPoint();
                StringBuilder awardBuilder = new StringBuilder();
                if (pointNum > 0) {
                    awardBuilder.append(pointNum).append(getString(R.string.pk_home_activity_006));
                }
                if (coinNum > 0) {
                    if (pointNum > 0) {
                        awardBuilder.append("、");
                    }
                    awardBuilder.append(coinNum).append(CompanyPrefs.getStudyIcon());
                }
                homeNextAwardText.setText(getString(R.string.pk_home_activity_016, awardBuilder.toString()));
                String extra = nextLevel.getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    if (coinNum > 0 || pointNum > 0) {
                        homeNextAwardText.append("\n");
                    }
                    homeNextAwardText.append(extra);
                }
            } else {
                homeNextAwardText.setVisibility(View.INVISIBLE);
            }
            // Level 6 or above shows the claimed-gift button in place of the award-progress block.
            // Below level 6 the text shows the season reward and how many levels remain; for
            // example, lv 4 shows 6 - 4 = 2.
            if (userInfoVo.getLv() >= 6) {
                homeFinalAwardLayout.setVisibility(View.GONE);
                finalAwardGetButton.setVisibility(View.VISIBLE);
            } else {
                homeFinalAwardLayout.setVisibility(View.VISIBLE);
                finalAwardGetButton.setVisibility(View.GONE);
                awardText.setText(" " + seasonVo.getRewards() + " ");
                String unit = seasonVo.getType() == 1 ? getString(R.string.pk_home_activity_006) : CompanyPrefs.getStudyIcon();
                awardTypeText.setText(getString(R.string.pk_home_activity_005, unit, 6 - userInfoVo.getLv()));
            }
            // The progress bar gets lv - 1, so lv 1 sits at the start and lv 6 at step 5. Each
            // step view is selected once the user has reached it; lv 3 selects the first three.
            homeProgress.setLineProgress(userInfoVo.getLv() - 1);

            List<View> stepViews = new ArrayList<>();
            stepViews.add(step1View);
            stepViews.add(step2View);
            stepViews.add(step3View);
            stepViews.add(step4View);
            stepViews.add(step5View);
            stepViews.add(step6View);
            for (int i = 0; i < stepViews.size(); i++) {
                View one = stepViews.get(i);
                one.setSelected(userInfoVo.getLv() >= (i + 1));
            }

            // At level 6 or above the open gift image stays still. Below level 6 the closed gift
            // bobs up by 15% of its own height and back, forever, with an overshoot.
            // clearAnimation resets any loop left from an earlier bind.
            if (userInfoVo.getLv() >= 6) {
                finalGiftView.setImageResource(R.drawable.v4_pic_answer_icon_gift_open);
                finalGiftView.clearAnimation();
            } else {
                finalGiftView.setImageResource(R.drawable.v4_pic_answer_icon_gift);
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.15f);
                animation.setInterpolator(new OvershootInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setDuration(600);
                finalGiftView.clearAnimation();
                finalGiftView.startAnimation(animation);
            }

            //配置匹配用户信息
            ImageLoader.loadHeadImage(matchingAvatar, userInfoVo.getAvatar(), userInfoVo.getSex());
            // The user's own data is copied into the matching, versus and in-match left-side views
            // here, so a match only has to fill in the opponent's side in showOpponent.
            matchingName.setText(userInfoVo.getRealName());
            matchingStarView.setLevel(userInfoVo.getLv());
            matchingStarView.setStarNumber(userInfoVo.getStar());
            //匹配成功的左边自己用户信息
            ImageLoader.loadHeadImage(matchDoneAvatarLeft, userInfoVo.getAvatar(), userInfoVo.getSex());
            matchDoneNameLeft.setText(userInfoVo.getRealName());
            matchDoneStarLeft.setLevel(userInfoVo.getLv());
            matchDoneStarLeft.setStarNumber(userInfoVo.getStar());
            //answer界面左边自己用户信息
            ImageLoader.loadHeadImage(pkLeftAvatar, userInfoVo.getAvatar(), userInfoVo.getSex());
            pkLeftName.setText(userInfoVo.getRealName());

        }
    }

    /**
     * Fills the finished-season summary from lastSeasonInfo and lastUserInfo, which are read
     * without checks and so must be present. A totalNum above zero means the user played that
     * season and gets the stats block. Otherwise a not-joined text and the season reward are
     * shown.
     */
    public final void showLastSeasonInfo() {
        if (indexInfo == null) {
            return;
        }
        PkSeasonVo lastSeasonInfo = indexInfo.getLastSeasonInfo();
        PkUserInfoVo lastUserInfo = indexInfo.getLastUserInfo();

        lastRootLayout.setVisibility(View.VISIBLE);
        lastTitleText.setText(lastSeasonInfo.getTitle());
        lastDescText.setText(getString(R.string.pk_home_activity_021, lastSeasonInfo.getSubTitle()));

        ImageLoader.loadHeadImage(lastAvatar, lastUserInfo.getAvatar(), lastUserInfo.getSex());
        lastName.setText(lastUserInfo.getRealName());
        if (lastUserInfo.getTotalNum() > 0) {
            lastNotJoinedText.setVisibility(View.GONE);
            lastSeasonInfoLayout.setVisibility(View.VISIBLE);
            // Reaching level 6 shows the congratulation art and the settled amount. Settlement
            // type 1 shows settlementPoint with the pk_home_activity_006 string; any other type
            // shows settlementCoin with the coin name. Example: type 2 with 30 coins gives "30"
            // followed by the coin name.
            if (lastUserInfo.getLv() >= 6) {
                String unit = lastUserInfo.getSettlementType() == 1 ? getString(R.string.pk_home_activity_006) : CompanyPrefs.getStudyIcon();
                int num = lastUserInfo.getSettlementType() == 1 ? lastUserInfo.getSettlementPoint() : lastUserInfo.getSettlementCoin();
                lastAwardLayout.setBackgroundResource(R.drawable.v4_pic_answer_icon_season_end_congratulation_pic);
                lastAwardPart1Text.setText(getString(R.string.pk_home_activity_049));
                lastAwardPart2Text.setText(getString(R.string.pk_home_activity_050, num + unit));
            } else {
                lastAwardLayout.setBackgroundResource(R.drawable.v4_pic_answer_icon_season_end_not_congratulation_pic);
                lastAwardPart1Text.setText(getString(R.string.pk_home_activity_047));
                lastAwardPart2Text.setText(getString(R.string.pk_home_activity_048));
            }
            lastTotalText.setText(getString(R.string.pk_home_activity_022, lastUserInfo.getTotalNum()));
            lastWinTotalText.setText(getString(R.string.pk_home_activity_023, lastUserInfo.getWinNum()));
            // CommonUtils.percentOf works out the rate from wins over total games, and "%" is
            // appended after formatting. In this branch totalNum is above zero, so the total is
            // never zero.
            lastWinRateText.setText(getString(R.string.pk_home_activity_024, CommonUtils.percentOf(lastUserInfo.getWinNum(), lastUserInfo.getTotalNum())) + "%");
            lastRankText.setText(getString(R.string.pk_home_activity_025, lastUserInfo.getRank()));

            int iconRes = LevelIconHelper.getLevelIcon(lastUserInfo.getLv());
            ImageLoader.loadImageSkipCache(lastLevelIcon, lastUserInfo.getLvInfo().getIcon(), iconRes, iconRes);
            lastLevelText.setText("Lv." + lastUserInfo.getLv() + " " + lastUserInfo.getLvInfo().getName());
            lastStarView.setLevel(lastUserInfo.getLv());
            lastStarView.setStarNumber(lastUserInfo.getStar());
        } else {
            lastNotJoinedText.setVisibility(View.VISIBLE);
            lastSeasonInfoLayout.setVisibility(View.GONE);
            String unit = lastSeasonInfo.getType() == 1 ? getString(R.string.pk_home_activity_006) : CompanyPrefs.getStudyIcon();
            lastAwardLayout.setBackgroundResource(R.drawable.v4_pic_answer_icon_season_end_miss_pic);
            lastAwardPart1Text.setText(getString(R.string.pk_home_activity_045, lastSeasonInfo.getRewards() + unit));
            lastAwardPart2Text.setText(getString(R.string.pk_home_activity_046));
        }
        // Without a current season only the large rank button is offered. When a new season
        // exists, the small rank button and the enter-new-season entry appear together.
        if (indexInfo.getSeasonInfo() == null) {
            lastRankBig.setVisibility(View.VISIBLE);
            lastRankSmall.setVisibility(View.GONE);
            lastNewSeasonText.setVisibility(View.GONE);
        } else {
            lastRankBig.setVisibility(View.GONE);
            lastRankSmall.setVisibility(View.VISIBLE);
            lastNewSeasonText.setVisibility(View.VISIBLE);
        }
    }

    public final void openUserInfoPage() {
        PKUserInfoActivity.start(context, seasonId);
    }

    public final void openRankPage() {
        PKRankActivity.start(context, seasonId);
    }

    /**
     * Switches seasonId from the last season to the current one before the request. It reads the
     * current season without a check; the entry that calls it is made visible only when indexInfo
     * has a current season.
     */
    public final void enterSeason() {
        seasonId = indexInfo.getSeasonInfo().getId();
        showProgressDialog(false);
        ApiClient.enterSeason(seasonId, new ClearInfoCallback(this));
    }

    /**
     * Returns when there is no rule URL. Otherwise it appends the organisation, user id, access
     * token, season id and coin name as query parameters through CommonUtils.appendQueryParam,
     * then opens the page in the in-app WebView.
     */
    public final void openRulePage() {
        if (indexInfo == null || indexInfo.getSeasonInfo() == null || TextUtils.isEmpty(indexInfo.getSeasonInfo().getRuleUrl())) {
            return;
        }
        String url = indexInfo.getSeasonInfo().getRuleUrl();
        url = CommonUtils.appendQueryParam(url, "orgId", CompanyPrefs.getCompanyStatus());
        url = CommonUtils.appendQueryParam(url, "userId", UserPrefs.getUserId());
        url = CommonUtils.appendQueryParam(url, "accessToken", UserPrefs.getAccessToken());
        url = CommonUtils.appendQueryParam(url, "seasonId", "" + seasonId);
        url = CommonUtils.appendQueryParam(url, "coinName", CompanyPrefs.getStudyIcon());

        WebViewActivity.startWithOptions(context, url, "", false, false);
    }

    /**
     * Decides what Back does from which layouts are visible, testing in this order so the first
     * match wins. In the queue (the matching layout with pageState 2 or 4) it marks the match
     * finished and goes home. A match under way is recognised from the matching layout with
     * pageState 3, the versus layout or the question layout. There it leaves at once when
     * directLeave is true, and otherwise asks first with the exit dialog. The result page returns
     * home, and any top-level panel closes the activity. If no listed layout is visible, nothing
     * happens.
     */
    public final void handleBack(boolean directLeave) {
        boolean isQueue = matchingLayout.getVisibility() == View.VISIBLE && (pageState == 2 || pageState == 4);
        boolean isMatchDone = matchingLayout.getVisibility() == View.VISIBLE && pageState == 3;
        boolean isPkIng = matchDoneLayout.getVisibility() == View.VISIBLE;
        boolean isPkDone = pkRootLayout.getVisibility() == View.VISIBLE;
        boolean isResult = resultLayoutRoot.getVisibility() == View.VISIBLE;
        boolean isOldVersion = oldVersionLayout.getVisibility() == View.VISIBLE;
        boolean isNewSeason = newSeasonLayout.getVisibility() == View.VISIBLE;
        boolean isLastSeason = lastRootLayout.getVisibility() == View.VISIBLE;
        boolean isHomePage = homeLayoutRoot.getVisibility() == View.VISIBLE;
        // finished is set before going home so that queue steps still pending do nothing if they
        // run; showHomePage also removes them from the Handler.
        if (isQueue) {
            finished = true;
            pageState = PAGE_STATE_HOME;
            showHomePage();
        } else if (isMatchDone || isPkIng || isPkDone) {
            if (directLeave) {
                leaveMatch();
            } else {
                showExitDialog();
            }
        } else if (isResult) {
            finished = true;
            pageState = PAGE_STATE_HOME;
            showHomePage();
        } else if (isOldVersion || isNewSeason || isLastSeason || isHomePage) {
            finish();
        }
    }

    /**
     * Routes every registered view. The retry button on a failed queue and the again button on the
     * result page both start a new match. Both user-info views open the same page for seasonId.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            handleBack(false);
        } else if (v == bgmButton) {
            toggleBgmPlayback();
        } else if (v == effectButton) {
            toggleEffectSound();
        } else if (v == homeUserInfoLayout) {
            openUserInfoPage();
        } else if (v == lastUserInfoLayout) {
            openUserInfoPage();
        } else if (v == lastRankBig || v == lastRankSmall) {
            openRankPage();
        } else if (v == lastNewSeasonText) {
            enterSeason();
        } else if (v == homeRankButton) {
            openRankPage();
        } else if (v == finalGiftView) {
            showRewardsDialog();
        } else if (v == startPkButton) {
            joinSeason();
        } else if (v == ruleButton) {
            openRulePage();
        } else if (v == matchingRetryButton) {
            startMatching();
        } else if (v == resultAgainButton) {
            startMatching();
        } else if (v == resultReviewButton) {
            openReviewPage();
        } else if (v==resultShareButton){
            shareResult();
        }
    }

    /**
     * Sets finished and removes every pending Handler step so that posted match steps stop, then
     * stops and releases the music player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        finished = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
        }
    }

    /**
     * Shows a progress dialog and requests a share of the current matchId through
     * PkShareRequestCallback.
     */
    public final void shareResult() {
        showProgressDialog(false);
        ApiClient.shareMatch(6, "" + matchId, new PkShareRequestCallback(this));
    }

    public final void openReviewPage() {
        PKReviewActivity.start(context, seasonId, matchId);
    }

    /**
     * Joins the season in seasonId, which bindSeasonInfo set from the current season on the home
     * panel.
     */
    public final void joinSeason() {
        showProgressDialog(false);
        ApiClient.joinSeason(seasonId, new PkHomeErrorCallback(this));
    }

    /**
     * Starts one match from home, from the result page or after a failed queue; the guard blocks a
     * second start while already queueing. It pauses the music and records that it did, resets
     * every per-match field, and hides all versus and question views so later animations can
     * reveal them. It then shows the spinning queue state and posts the next step after a random
     * wait.
     */
    public final void startMatching() {
        if (pageState == PAGE_STATE_MATCHING) {
            return;
        }
        if (bgmPlayer != null) {
            if (bgmPlayer.isPlaying()) {
                bgmPausedByPage = true;
                bgmPlayer.pause();
            }
            bgmButton.clearAnimation();
            bgmButton.setVisibility(View.GONE);
        }
        effectButton.setVisibility(View.VISIBLE);
        //数据初始化
        matchId = 0;
        // Each per-question marker goes back to 0, the "unknown" value that submitAnswer,
        // advanceQuestion and OptionAdapter test for. finished is cleared so that steps posted for
        // this match run again.
        currentQuestion = 0;
        nextQuestionIndex = 0;
        elapsedSeconds = -1;
        currentResult = null;
        leftScore = 0;
        rightScore = 0;
        selectedOptionId = 0;
        matchStarted = false;
        chosenOptionId = 0;
        finished = false;
        retryCount = 0;

        //公用元素
        matchDoneAvatarBgLeft.setVisibility(View.INVISIBLE);
        matchDoneAvatarLeft.setVisibility(View.INVISIBLE);
        matchDoneNameLeft.setVisibility(View.INVISIBLE);
        matchDoneStarLeft.setVisibility(View.INVISIBLE);
        matchDoneVsIcon.setVisibility(View.INVISIBLE);
        matchDoneAvatarBgRight.setVisibility(View.INVISIBLE);
        matchDoneAvatarRight.setVisibility(View.INVISIBLE);
        matchDoneNameRight.setVisibility(View.INVISIBLE);
        matchDoneStarRight.setVisibility(View.INVISIBLE);

        //PK中界面-header
        pkHeaderLayout.setVisibility(View.INVISIBLE);

        //PK中界面内容
        pkContentLayout.setVisibility(View.GONE);
        pkQuestionTitle.setVisibility(View.GONE);
        pkOptionList.setVisibility(View.GONE);
        pkTimeLayout.setVisibility(View.GONE);
        pkCountdownText.setText("");
        pkCountdownText.setVisibility(View.GONE);
        pkProgressText.setVisibility(View.GONE);
        pkReadyText.setVisibility(View.GONE);
        pkGoText.setVisibility(View.GONE);

        pkFinalLayout.setVisibility(View.GONE);
        pkFinalPart1.setVisibility(View.INVISIBLE);
        pkFinalPart2.setVisibility(View.INVISIBLE);

        pageState = PAGE_STATE_MATCHING;
        homeLayoutRoot.setVisibility(View.GONE);
        resultLayoutRoot.setVisibility(View.GONE);
        fadeInView(matchingLayout);
        matchingStateText.setText(getString(R.string.pk_home_activity_009));
        matchingRetryButton.setVisibility(View.INVISIBLE);
        matchingAvatarBg.setVisibility(View.GONE);
        matchingAvatarRound.setVisibility(View.VISIBLE);

        // The ring spins one turn per second around its own centre, restarting forever, until
        // showMatchFailure or showOpponent clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        matchingAvatarRound.clearAnimation();
        matchingAvatarRound.startAnimation(rotateAnimation);

        // Random.nextInt(3000) yields 0 to 2999, so the wait is 2000 to 4999 ms; for example, 1200
        // gives 3200 ms.
        long delayTime = 2000 + new Random().nextInt(3000);
        mHandler.postDelayed(new PkMatchQueueTask(this), delayTime);
    }

    /**
     * Puts the queue into its failed state with the given message. pageState 4 still counts as the
     * queue for handleBack, the retry button appears and the spinner stops. Because startMatching
     * blocks only state 2, retry can start a new queue from here.
     */
    public final void showMatchFailure(String state) {
        pageState = PAGE_STATE_FAILURE;
        matchingStateText.setText(state);
        matchingRetryButton.setVisibility(View.VISIBLE);
        matchingAvatarBg.setVisibility(View.VISIBLE);
        matchingAvatarRound.clearAnimation();
        matchingAvatarRound.setVisibility(View.GONE);
    }

    /**
     * Fills the opponent's side of the versus and question views from opponentInfo, and the
     * progress text from the size of questions, so both must be set before this runs. Both score
     * labels start at "0". It then fades the matched avatar in over 300 ms and posts two follow-up
     * steps at 300 and 900 ms.
     */
    public final void showOpponent() {
        ImageLoader.loadHeadImage(matchDoneAvatarRight, opponentInfo.getAvatar(), opponentInfo.getSex());
        matchDoneNameRight.setText(opponentInfo.getRealName());
        matchDoneStarRight.setLevel(opponentInfo.getLv());
        matchDoneStarRight.setStarNumber(opponentInfo.getStar());
        //右边分数和信息
        ImageLoader.loadHeadImage(pkRightAvatar, opponentInfo.getAvatar(), opponentInfo.getSex());
        pkRightName.setText(opponentInfo.getRealName());
        pkLeftScore.setText("0");
        pkRightScore.setText("0");
        //题目信息
        pkProgressText.setText("1 / " + questions.size());

        //匹配完成动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(0);
        matchingStateText.setText(getString(R.string.pk_home_activity_029));
        matchingAvatarBg.setVisibility(View.VISIBLE);
        matchingAvatarBg.clearAnimation();
        matchingAvatarBg.startAnimation(alphaAnimation);
        matchingAvatarRound.clearAnimation();
        matchingAvatarRound.setVisibility(View.GONE);

        mHandler.postDelayed(new PkHomeFadeOutTask(this), 300);
        mHandler.postDelayed(new PkHomeUpdateTask(this), 900);
    }

    /**
     * Returns to the home panel from any match screen. All pending Handler steps are dropped
     * first, so none of them runs after the switch. The effect button is hidden. Music resumes
     * only if a match paused it, the user has not muted and it is not already playing; the pause
     * marker is cleared either way.
     */
    public final void showHomePage() {
        mHandler.removeCallbacksAndMessages(null);

        matchingLayout.setVisibility(View.GONE);
        matchDoneLayout.setVisibility(View.GONE);
        pkRootLayout.setVisibility(View.GONE);
        resultLayoutRoot.setVisibility(View.GONE);
        fadeInView(homeLayoutRoot);

        effectButton.setVisibility(View.GONE);
        if (bgmPlayer != null) {
            bgmButton.setVisibility(View.VISIBLE);
            if (bgmPausedByPage && !userMuted && !bgmPlayer.isPlaying()) {
                bgmPlayer.start();
                spinBgmIcon();
            }
            bgmPausedByPage = false;
        }
    }

    /**
     * Plays the versus intro, and returns at once if the user left during the previous delay.
     * pageState goes back to home here, so from now on handleBack recognises the match from the
     * visible versus layout. The VS badge shrinks from three times its size while fading in, and
     * the avatars slide in from both sides, each over 1000 ms. Follow-up steps run at 700, 1600
     * and 1900 ms.
     */
    public final void showMatchDone() {
        if (finished) {
            return;
        }
        pageState = PAGE_STATE_HOME;
        matchDoneLayout.setVisibility(View.VISIBLE);
        playSoundEffect(SND_VS);
        //VS动画
        AnimationSet vsAnimationSet = new AnimationSet(true);
        vsAnimationSet.setInterpolator(new DecelerateInterpolator(2.7f));
        vsAnimationSet.setDuration(1000);

        AlphaAnimation vsAlphaAnimation = new AlphaAnimation(0, 1f);
        vsAlphaAnimation.setDuration(1000);

        ScaleAnimation scaleAnimation = new ScaleAnimation(3, 1f, 3, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        vsAnimationSet.addAnimation(vsAlphaAnimation);
        vsAnimationSet.addAnimation(scaleAnimation);

        matchDoneVsIcon.setVisibility(View.VISIBLE);
        matchDoneVsIcon.clearAnimation();
        matchDoneVsIcon.startAnimation(vsAnimationSet);

        //左边自己用户信息动画
        Animation avatarBgRightAnimation = createSlideAnimation(-1, 0, 1000);
        matchDoneAvatarBgLeft.setVisibility(View.VISIBLE);
        matchDoneAvatarBgLeft.clearAnimation();
        matchDoneAvatarBgLeft.startAnimation(avatarBgRightAnimation);

        // Offsets are fractions of each view's own width. The frame above starts one width away,
        // and this avatar starts three widths away, so over the same 1000 ms the avatar covers
        // three times the distance and both land together.
        Animation avatarLeftAnimation = createSlideAnimation(-3f, 0, 1000);
        matchDoneAvatarLeft.setVisibility(View.VISIBLE);
        matchDoneAvatarLeft.clearAnimation();
        matchDoneAvatarLeft.startAnimation(avatarLeftAnimation);
        //右边对手用户信息动画
        Animation avatarBgLeftAnimation = createSlideAnimation(1, 0, 1000);
        matchDoneAvatarBgRight.setVisibility(View.VISIBLE);
        matchDoneAvatarBgRight.clearAnimation();
        matchDoneAvatarBgRight.startAnimation(avatarBgLeftAnimation);

        Animation avatarRightAnimation = createSlideAnimation(3, 0, 1000);
        matchDoneAvatarRight.setVisibility(View.VISIBLE);
        matchDoneAvatarRight.clearAnimation();
        matchDoneAvatarRight.startAnimation(avatarRightAnimation);

        mHandler.postDelayed(new PkHomeShowAnimTask(this), 700);
        mHandler.postDelayed(new PkHomeHideAnimTask(this), 1600);

        mHandler.postDelayed(new PkHomeLoadTask(this), 1900);
    }

    /**
     * Reveals the question screen; like showMatchDone, it does nothing once finished is set. Any
     * open exit dialog is cancelled when this screen appears. The header fades in over 600 ms,
     * while the content rises from one own height below and fades in over 800 ms. Five steps
     * follow at 1000, 1800, 2200, 3000 and 3400 ms.
     */
    public final void showPkIngLayout() {
        if (finished) {
            return;
        }
        if (exitDialog != null) {
            exitDialog.cancel();
        }
        //答题界面渐渐显示
        pkRootLayout.setVisibility(View.VISIBLE);
        AlphaAnimation showAlphaAnimation = new AlphaAnimation(0, 1f);
        showAlphaAnimation.setDuration(600);
        showAlphaAnimation.setRepeatCount(0);
        pkHeaderLayout.setVisibility(View.VISIBLE);
        pkHeaderLayout.clearAnimation();
        pkHeaderLayout.startAnimation(showAlphaAnimation);

        AnimationSet contentAnimationSet = new AnimationSet(true);
        contentAnimationSet.setInterpolator(new DecelerateInterpolator(2.7f));
        contentAnimationSet.setDuration(800);

        AlphaAnimation contentAlphaAnimation = new AlphaAnimation(0, 1f);
        contentAlphaAnimation.setDuration(800);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(800);
        contentAnimationSet.addAnimation(contentAlphaAnimation);
        contentAnimationSet.addAnimation(translateAnimation);
        pkContentLayout.setVisibility(View.VISIBLE);
        pkContentLayout.clearAnimation();
        pkContentLayout.startAnimation(contentAnimationSet);

        mHandler.postDelayed(new PkHomeEntranceAnimTask(this), 1000);

        mHandler.postDelayed(new PkHomeFadeOutOverlayTask(this), 1800);

        mHandler.postDelayed(new IntroAnimationTask(this), 2200);

        mHandler.postDelayed(new HideViewTask(this), 3000);

        mHandler.postDelayed(new ScoreUpdateTask(this), 3400);
    }

    /**
     * Creates the pool with one stream per clip, using media AudioAttributes on API 21 and later
     * and the older stream-type constructor before that. Only the first clip is requested here.
     * soundIds holds zeros for the other clips until they load, and loadIndex marks the entry
     * currently loading.
     */
    public final void initSoundPool() {
        soundResIds = new int[]{R.raw.pk_vs, R.raw.pk_correct, R.raw.pk_error, R.raw.pk_win, R.raw.pk_failed, R.raw.pk_same, R.raw.pk_countdown, R.raw.pk_upgrade};

        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            soundPool = new SoundPool.Builder().setMaxStreams(soundResIds.length).setAudioAttributes(audioAttributes).build();
        } else {
            soundPool = new SoundPool(soundResIds.length, AudioManager.STREAM_MUSIC, 0);
        }
        soundIds = new int[soundResIds.length];

        soundPool.setOnLoadCompleteListener(new PkSoundLoadListener(this));
        loadIndex = 0;
        soundIds[loadIndex] = soundPool.load(getApplicationContext(), soundResIds[loadIndex], 1);
    }

    /**
     * One tick of the per-question timer, rescheduled every 1000 ms while time remains.
     * elapsedSeconds is raised first, the remaining time is shown, and the countdown clip plays on
     * 3, 2 and 1. Example with countdownTotal 10 and elapsedSeconds at -1: the first tick shows
     * 10, and the tick that shows 0 is the last. At 0 both timers stop. If the user never
     * answered, the opponent is marked timed out when still unknown and an empty answer is
     * submitted. If the user had answered, the opponent is marked -1 and the question moves on.
     */
    public final void updateCountdown() {
        if (finished) {
            return;
        }
        elapsedSeconds += 1;
        long leftTime = countdownTotal - elapsedSeconds;
        pkCountdownText.setText("" + leftTime);
        if (leftTime >= 1 && leftTime <= 3) {
            playSoundEffect(SND_COUNTDOWN);
        }
        if (elapsedSeconds < countdownTotal) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_COUNTDOWN), 1000);
            return;
        }
        mHandler.removeMessages(MSG_COUNTDOWN);
        mHandler.removeMessages(MSG_SCORE_UPDATE);
        if (selectedOptionId == 0) {
            if (chosenOptionId == 0) {
                chosenOptionId = -1;
            }
            submitAnswer(-1);
        } else {
            chosenOptionId = -1;
            optionAdapter.notifyDataSetChanged();
            advanceQuestion();
        }
    }

    /**
     * Plays back the opponent's recorded answer when MSG_SCORE_UPDATE fires. A positive score is
     * added to rightScore and popped on screen; zero or lower changes nothing. The first selected
     * option id becomes chosenOptionId; with no selection the id keeps its old value. The list is
     * redrawn to show the opponent's mark, and advanceQuestion moves on if the user's side is also
     * complete.
     */
    public final void applyQuestionResult() {
        if (currentResult == null) {
            return;
        }
        int rightPoint = currentResult.getScore();
        if (rightPoint > 0) {
            rightScore += rightPoint;
            pkRightScore.setText(rightScore + "");
            pkRightGetScore.setText("+" + rightPoint);
            showWithScale(pkRightGetScore);
        }
        List<Long> selectIds = currentResult.getSelectedOptionIds();
        if (selectIds != null && !selectIds.isEmpty()) {
            chosenOptionId = selectIds.get(0);
        }
        optionAdapter.notifyDataSetChanged();
        advanceQuestion();
    }

    /**
     * Looks up the opponent's recorded result for the current question by index and posts
     * MSG_SCORE_UPDATE after its usedTime in milliseconds, so the opponent answers after the same
     * recorded delay. Example: a usedTime of 4200 shows their answer 4.2 s in. A null entry
     * schedules nothing.
     */
    public final void scheduleQuestionTimeout() {
        if (finished) {
            return;
        }
        currentResult = questionResults.get(currentQuestion);
        if (currentResult == null) {
            return;
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SCORE_UPDATE), currentResult.getUsedTime());
    }

    /**
     * Moves on only when all three conditions hold: the server has replied to the user's submit,
     * the user has answered or timed out, and the opponent's answer is known or timed out. Each of
     * these paths calls this method, so the last one to arrive triggers the step. It stops both
     * timers, hides the result after 1000 ms and starts the next question at 1600 ms.
     */
    public final void advanceQuestion() {
        if (!matchStarted || selectedOptionId == 0 || chosenOptionId == 0) {
            return;
        }
        mHandler.removeMessages(MSG_COUNTDOWN);
        mHandler.removeMessages(MSG_SCORE_UPDATE);
        mHandler.postDelayed(new HideResultTask(this), 1000);
        mHandler.postDelayed(new NextQuestionTask(this), 1600);
    }

    public final void runQuestionSteps() {
        // Offsets count from this call: the question is shown at 500 ms, the timer starts at 1300
        // ms and the round state resets at 1600 ms.
        mHandler.postDelayed(new ShowQuestionTask(this), 500);
        mHandler.postDelayed(new StartTimerTask(this), 1300);
        mHandler.postDelayed(new ResetRoundTask(this), 1600);
    }

    /**
     * Shows the score-comparison overlay and posts its two entrance parts, a fade-out and the next
     * step at 500, 1100, 1800 and 2100 ms.
     */
    public final void playFinalReveal() {
        pkFinalLayout.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new EnterAnimationTaskA(this), 500);
        mHandler.postDelayed(new EnterAnimationTaskB(this), 1100);
        mHandler.postDelayed(new FadeOutTask(this), 1800);
        mHandler.postDelayed(new NextStepTask(this), 2100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, playSoundEffect stays silent because of inBackground; the background music
        // is not touched here.
        inBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
    }

    /**
     * Hardware Back follows the same rules as the on-screen back button, and always asks before
     * leaving a running match.
     */
    @Override
    public void onBackPressed() {
        handleBack(false);
    }

    /**
     * Makes the view visible, then fades it in from transparent while it grows from 98% to full
     * size around its centre, both over 160 ms. Each switch between the main panels uses it.
     */
    public final void fadeInView(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator(2.7f));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
        alphaAnimation.setDuration(160);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.98f, 1f, 0.98f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(160);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        view.startAnimation(animationSet);
    }

    /**
     * Spins the music button once every 3000 ms, forever, while music plays; pausing clears the
     * spin.
     */
    public final void spinBgmIcon() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        bgmButton.clearAnimation();
        bgmButton.startAnimation(rotateAnimation);
    }

    /**
     * Does nothing until the player is prepared. Pausing also marks effects as muted and saves the
     * flag. Playing unmutes both, saves the flag and restarts the spin. An exception from the
     * player is printed, not thrown.
     */
    public final void toggleBgmPlayback() {
        try {
            if (!bgmReady || bgmPlayer == null) {
                return;
            }
            if (bgmPlayer.isPlaying()) {
                bgmButton.clearAnimation();
                bgmButton.setSelected(true);
                effectButton.setSelected(true);
                bgmPlayer.pause();
                userMuted = true;
                UserPrefs.putBoolean2("V4U057", true);
            } else {
                bgmButton.setSelected(false);
                effectButton.setSelected(false);
                bgmPlayer.start();
                userMuted = false;
                UserPrefs.putBoolean2("V4U057", false);
                spinBgmIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the shared mute flag from the effect button, which startMatching shows and
     * showHomePage hides, without touching the player. Unmuting sets bgmPausedByPage so that
     * showHomePage restarts the music later; muting clears it so the music stays off.
     */
    public final void toggleEffectSound() {
        bgmButton.clearAnimation();
        if (userMuted) {
            bgmButton.setSelected(false);
            effectButton.setSelected(false);
            bgmPausedByPage = true;
            userMuted = false;
            UserPrefs.putBoolean2("V4U057", false);
        } else {
            bgmButton.setSelected(true);
            effectButton.setSelected(true);
            bgmPausedByPage = false;
            userMuted = true;
            UserPrefs.putBoolean2("V4U057", true);
        }
    }

    /**
     * Leaves only if the queue, versus or question layout is visible. Pending steps are removed
     * and finished is set first, so no posted step runs during the request. With matchId still 0
     * it goes straight home; otherwise it reports the leave with seasonId and matchId behind a
     * progress dialog.
     */
    public final void leaveMatch() {
        boolean isQueue = matchingLayout.getVisibility() == View.VISIBLE;
        boolean isMatchDone = matchDoneLayout.getVisibility() == View.VISIBLE;
        boolean isPkIng = pkRootLayout.getVisibility() == View.VISIBLE;
        if (isQueue || isMatchDone || isPkIng) {
            mHandler.removeCallbacksAndMessages(null);
            finished = true;
            pageState = PAGE_STATE_HOME;
            if (matchId == 0) {
                showHomePage();
            } else {
                showProgressDialog(false);
                ApiClient.leaveMatch(seasonId, matchId, new PkUserInfoRequestCallback(this));
            }
        }
    }

    /**
     * The dialog is kept in exitDialog so that showPkIngLayout and abortMatch can cancel it;
     * PkHomeDialogListener receives the user's choice.
     */
    public final void showExitDialog() {
        String title = getString(R.string.scho_tips);
        String content = getString(R.string.pk_home_activity_043);
        exitDialog = new ConfirmDialog(context, title, content, new PkHomeDialogListener(this));
        exitDialog.show();
    }

    /**
     * Sends the user's answer for the current question once; a non-zero selectedOptionId means it
     * was already sent. A selectIndex of 0 or more is an option position: its id is stored and its
     * correct flag picks the correct or error sound. -1 means time ran out: it stores -1 and sends
     * an empty selection. The list is redrawn at once to show the user's mark. usedTime is the
     * milliseconds since questionStartTime, and currentQuestion is sent with the request.
     */
    public final void submitAnswer(int selectIndex) {
        if (selectedOptionId != 0) {
            return;
        }
        PkQuestionVo questionVo = questions.get(currentQuestion);
        List<Long> selectIds = new ArrayList<>();
        if (selectIndex >= 0) {
            selectIds.add(questionVo.getOptions().get(selectIndex).getId());
            selectedOptionId = questionVo.getOptions().get(selectIndex).getId();
            int soundType = questionVo.getOptions().get(selectIndex).getCorrect() == 1 ? SND_CORRECT : SND_ERROR;
            playSoundEffect(soundType);
        } else {
            selectedOptionId = -1;
        }
        optionAdapter.notifyDataSetChanged();
        List<PkSubmitQuestionVo> submitQuestions = new ArrayList<>();
        PkSubmitQuestionVo submitQuestionVo = new PkSubmitQuestionVo();
        submitQuestionVo.setQuestionId(questionVo.getId());
        submitQuestionVo.setUsedTime(System.currentTimeMillis() - questionStartTime);
        submitQuestionVo.setSelectedOptionIds(selectIds);
        submitQuestions.add(submitQuestionVo);
        PkSubmitVo submitVo = new PkSubmitVo();
        submitVo.setSeasonId(seasonId);
        submitVo.setMatchId(matchId);
        submitVo.setQuestionVos(submitQuestions);
        ApiClient.submitAnswer(seasonId, matchId, submitVo, currentQuestion, new PkRefreshCallback(this));
    }

    /**
     * Handles the final match result. An unreadable response counts as not ready: below three
     * tries it posts a retry after 3000 ms, showing the loading state only while retryCount is 0.
     * At three or more it shows a message, leaves the match directly and closes the dialog.
     * retryCount is not raised here.
     */
    public final void handleMatchResult(String response) {
        PkMatchResultVo matchVo = GsonUtils.fromJson2(response, PkMatchResultVo.class);
        if (matchVo == null) {
            if (retryCount >= 3) {
                showMessage(getString(R.string.pk_home_activity_056));
                handleBack(true);
                dismissProgressDialog();
                return;
            } else {
                if (retryCount == 0) {
                    showLoading();
                }
                mHandler.postDelayed(new PkHomeStartTask(this), 3000);
                return;
            }
        }
        dismissProgressDialog();
        PkUserInfoVo selfUserInfoVo = matchVo.getMyUserInfo();
        PkMatchUserResultVo selfResult = matchVo.getMyResult();
        PkUserInfoVo opponentUserInfoVo = matchVo.getOtherUserInfo();
        PkMatchUserResultVo opponentResult = matchVo.getOtherResult();
        // The returned user info replaces the cached copy, and the home panel is refreshed without
        // switching panels, so the new level and stars are already in place when the user goes
        // back.
        if (indexInfo != null) {
            indexInfo.setUserInfo(selfUserInfoVo);
            bindSeasonInfo(true);
        }
        resultWinTimesText.setVisibility(View.GONE);
        // Result type 1 and 4 play the win sound with the winning frame on the left, and 4 has its
        // own state icon; both show a win streak above one. Types 2 and 5 play the lost sound and
        // pick the tip by whether stars changed, and 5 adds its own note. Type 3 plays the draw
        // sound with two plain frames. Any other value leaves the previous icons in place.
        if (selfResult.getResultType() == 1) {
            playSoundEffect(SND_WIN);
            resultStateIcon.setImageResource(R.drawable.v4_pic_answer_icon_result_win);
            resultLeftAvatarBg.setImageResource(R.drawable.v4_pic_answer_icon_result_win_hesd);
            resultRightAvatarBg.setImageResource(R.drawable.v4_pic_answer_icon_result_lost_head);
            resultLevelTips.setText(getString(R.string.pk_home_activity_036));
            if (selfResult.getVictories() > 1) {
                resultWinTimesText.setText(getString(R.string.pk_home_activity_051, selfResult.getVictories()));
                resultWinTimesText.setVisibility(View.VISIBLE);
            }
        } else if (selfResult.getResultType() == 2 || selfResult.getResultType() == 5) {
            playSoundEffect(SND_FAILED);
            resultStateIcon.setImageResource(R.drawable.v4_pic_answer_icon_result_lost);
            resultLeftAvatarBg.setImageResource(R.drawable.v4_pic_answer_icon_result_lost_head);
            resultRightAvatarBg.setImageResource(R.drawable.v4_pic_answer_icon_result_win_hesd);
            if (selfResult.getStarChangeCount() > 0) {
                resultLevelTips.setText(getString(R.string.pk_home_activity_037));
            } else {
                resultLevelTips.setText(getString(R.string.pk_home_activity_038));
            }
            if (selfResult.getResultType() == 5) {
                resultWinTimesText.setText(getString(R.string.pk_home_activity_052));
                resultWinTimesText.setVisibility(View.VISIBLE);
            }
        } else if (selfResult.getResultType() == 3) {
            playSoundEffect(SND_SAME);
            resultStateIcon.setImageResource(R.drawable.v4_pic_answer_icon_result_draw);
            resultLeftAvatarBg.setImageResource(R.drawable.v4_pic_answer_icon_result_lost_head);
            resultRightAvatarBg.setImageResource(R.drawable.v4_pic_answer_icon_result_lost_head);
            resultLevelTips.setText(getString(R.string.pk_home_activity_039));
        } else if (selfResult.getResultType() == 4) {
            playSoundEffect(SND_WIN);
            resultStateIcon.setImageResource(R.drawable.v4_pic_answer_icon_result_anti_win);
            resultLeftAvatarBg.setImageResource(R.drawable.v4_pic_answer_icon_result_win_hesd);
            resultRightAvatarBg.setImageResource(R.drawable.v4_pic_answer_icon_result_lost_head);
            resultLevelTips.setText(getString(R.string.pk_home_activity_040));
            if (selfResult.getVictories() > 1) {
                resultWinTimesText.setText(getString(R.string.pk_home_activity_051, selfResult.getVictories()));
                resultWinTimesText.setVisibility(View.VISIBLE);
            }
        }
        ImageLoader.loadHeadImage(resultLeftAvatar, selfUserInfoVo.getAvatar(), selfUserInfoVo.getSex());
        ImageLoader.loadHeadImage(resultRightAvatar, opponentUserInfoVo.getAvatar(), opponentUserInfoVo.getSex());
        resultLeftName.setText(selfUserInfoVo.getRealName());
        resultRightName.setText(opponentUserInfoVo.getRealName());
        resultScoreLeft.setText("" + selfResult.getScore());
        resultScoreRight.setText("" + opponentResult.getScore());
        // These locals shadow the fields of the same name and become layout weights for the two
        // halves of the bar. Scores 30 and 10 give a 3 to 1 split. When both are zero they become
        // 1 each, so the bar splits evenly.
        long leftScore = selfResult.getScore();
        long rightScore = opponentResult.getScore();
        if (leftScore == 0 && rightScore == 0) {
            leftScore = 1;
            rightScore = 1;
        }
        CommonUtils.postOutline(resultProgressLayout, 4f);
        CommonUtils.setLayoutWeight(resultProgressLeft, (int) leftScore);
        CommonUtils.setLayoutWeight(resultProgressRight, (int) rightScore);
        int iconRes = LevelIconHelper.getLevelIcon(selfUserInfoVo.getLv());
        ImageLoader.loadImageSkipCache(resultLevelIcon, selfUserInfoVo.getLvInfo().getIcon(), iconRes, iconRes);
        resultStarView.setLevel(selfUserInfoVo.getLv());
        resultStarView.setStarNumber(selfUserInfoVo.getStar());
        resultLevelName.setText("Lv." + selfUserInfoVo.getLv() + " " + selfUserInfoVo.getLvInfo().getName());
        // The sign follows starStatus, with 1 showing "+" and anything else "-", followed by
        // starChangeCount.
        resultLevelChange.setText(getString(R.string.pk_home_activity_035) + (selfResult.getStarStatus() == 1 ? "+" : "-") + selfResult.getStarChangeCount());
        pkRootLayout.setVisibility(View.GONE);
        fadeInView(resultLayoutRoot);
        // A levelStatus of 2 posts a further step with the whole result after 1100 ms, which is
        // after the 160 ms panel fade-in has ended.
        if (selfResult.getLevelStatus() == 2) {
            mHandler.postDelayed(new PkMatchResultTask(this, matchVo), 1100);
        }
    }

    /**
     * Dispatches the two Handler message codes; any other code is ignored.
     */
    public final void handleMessage(Message msg) {
        if (msg.what == MSG_COUNTDOWN) {
            updateCountdown();
        } else if (msg.what == MSG_SCORE_UPDATE) {
            applyQuestionResult();
        }
    }

    /**
     * Handles the server's reply to submitAnswer; an unreadable reply is dropped. Otherwise
     * matchStarted is set, a positive score in the first result is added to the left side, and a
     * match state of 98 or 99 aborts with a message. The next question is looked up in questions
     * by id. When found, its index is stored and advanceQuestion is tried. With no next question
     * in the reply, advanceQuestion is tried with the index unchanged. When the id matches no
     * question, nothing is called.
     */
    public final void handleSubmitResult(String response) {
        PkSubmitResultVo result = GsonUtils.fromJson2(response, PkSubmitResultVo.class);
        if (result == null) {
            return;
        }
        //左边答对分数
        matchStarted = true;
        List<PkQuestionResultVo> myResults = result.getQuestionResultVos();
        if (myResults != null && !myResults.isEmpty() && myResults.get(0) != null && myResults.get(0).getScore() > 0) {
            int point = myResults.get(0).getScore();
            leftScore += point;
            pkLeftScore.setText(leftScore + "");
            pkLeftGetScore.setText("+" + point);
            showWithScale(pkLeftGetScore);
        }
        PkMatchVo matchVo = result.getMatchVo();
        if (matchVo != null && (matchVo.getState() == 98 || matchVo.getState() == 99)) {
            showMessage(getString(R.string.pk_home_activity_057));
            abortMatch();
            return;
        }
        PkQuestionVo nextVo = result.getNextQuestion();
        if (nextVo != null) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getId() == nextVo.getId()) {
                    nextQuestionIndex = i;
                    advanceQuestion();
                    break;
                }
            }
        } else {
            advanceQuestion();
        }
    }

    /**
     * Stops both timers, cancels any exit dialog and asks the server to end the match, with
     * SubmitCallback receiving the reply.
     */
    public final void abortMatch() {
        mHandler.removeMessages(MSG_COUNTDOWN);
        mHandler.removeMessages(MSG_SCORE_UPDATE);
        if (exitDialog != null) {
            exitDialog.cancel();
        }
        ApiClient.abortMatch(seasonId, matchId, new SubmitCallback(this));
    }

    /**
     * Forwards the raw response string to the server together with seasonId.
     */
    public final void reportMatchStatus(String response) {
        ApiClient.reportMatchStatus(seasonId, response, new PkMatchInfoCallback(this));
    }

    /**
     * Plays one clip at full volume on both channels, priority 10, no loop and normal rate. It
     * stays silent when the user has muted, the screen is paused, or the clip has not loaded (a 0
     * in soundIds).
     */
    public final void playSoundEffect(int index) {
        int soundId = soundIds[index];
        if (!userMuted && !inBackground && soundId != 0) {
            soundPool.play(soundId, 1, 1, 10, 0, 1);
        }
    }

    /**
     * A horizontal-only slide measured in multiples of the view's own width, easing out with
     * DecelerateInterpolator(2.7). Example: fromX -1 starts one width to the left of the view's
     * final place.
     */
    public final Animation createSlideAnimation(float fromX, float toX, long duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator(2.7f));
        return animation;
    }

    /**
     * Grows a view from nothing to full size around its centre with the same ease-out; the static
     * accessor of the same name calls it.
     */
    public final Animation createScaleInAnimation(long duration) {
        ScaleAnimation animation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator(2.7f));
        return animation;
    }

    /**
     * Pops the score-gain label in from zero size over 300 ms, with FadeOutListener attached to
     * the animation. clearAnimation first stops any run still going on the same label.
     */
    public final void showWithScale(View view) {
        ScaleAnimation animation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setAnimationListener(new FadeOutListener(this, view));
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * Fills one pager page. The local drawable for the level number is passed as both defaults for
     * the remote icon. Levels above the user's are locked: stars and name hidden, lock shown.
     * Reached levels show stars: the level's own count for lower levels, the user's count for the
     * current one. Example at lv 3 with 2 stars: lv 1 and 2 show their own values, lv 3 shows 2,
     * and lv 4 and above are locked.
     */
    public final void bindLevelItem(View container, PkLevelVo levelVo, int currentLevel, int currentStar) {
        ImageView iconView = (ImageView) container.findViewById(R.id.mIvIcon);
        PKStarView starView = (PKStarView) container.findViewById(R.id.mStarView);
        TextView nameText = (TextView) container.findViewById(R.id.mTvName);
        ImageView lockView = (ImageView) container.findViewById(R.id.mIvLock);

        int iconRes = LevelIconHelper.getLevelIcon(levelVo.getLvNo());
        ImageLoader.loadImageSkipCache(iconView, levelVo.getIcon(), iconRes, iconRes);

        starView.setLevel(levelVo.getLvNo());
        starView.setStarNumber(levelVo.getStar());
        nameText.setText("Lv." + levelVo.getLvNo() + " " + levelVo.getName());
        if (levelVo.getLvNo() > currentLevel) {
            starView.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            lockView.setVisibility(View.VISIBLE);
        } else {
            starView.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            lockView.setVisibility(View.GONE);
            starView.setStarNumber(levelVo.getLvNo() != currentLevel ? levelVo.getStar() : currentStar);
        }
    }

    //==========================================================================================
    // 内部类
    //==========================================================================================
    private class CardPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float pos) {
            // Pages one or more positions away sit at 70% size and 60% opacity. In between, size
            // shrinks by 30% per page, and opacity stays at 60% until a page is within 0.3 of
            // centre, then rises to full. Example: pos 0.5 gives scale 0.85 and alpha 0.6; pos 0.2
            // gives scale 0.94 and alpha about 0.73; pos 0 gives 1 and 1. The inner values meet
            // the outer ones at the edges, so nothing jumps.
            if (pos <= -1 || pos >= 1) {
                view.setAlpha(0.6f);
                view.setScaleX(0.7f);
                view.setScaleY(0.7f);
            } else if (pos < 1) {
                if (pos < 0) {
                    float scale = 1 + 0.3f * pos;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    float scale = 1 - 0.3f * pos;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                float alpha = 0.7f;
                float as = Math.max(alpha, 1 - Math.abs(pos));
                view.setAlpha((as - 0.7f) / 0.3f * (1 - 0.6f) + 0.6f);
            }
        }
    }

    private class LevelPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Attaches the prebuilt page for the position and returns that same View as the key, which
         * isViewFromObject compares by identity; pages are only attached and detached, never
         * rebuilt.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewPages.get(position));
            return viewPages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Positions outside the current page list are skipped when detaching.
            if (position >= 0 && position < viewPages.size()) {
                container.removeView(viewPages.get(position));
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Draws each option in one of three states from selectedOptionId and chosenOptionId. Before
     * the user answers, every option is neutral. After the user answers but before the opponent's
     * answer is known, only the user's pick is coloured: green with a tick or red with a cross.
     * Once both are known, the correct option is green, a wrong pick by either side is red, and
     * each side's mark appears on its own edge: left for the user, right for the opponent. A -1
     * marker matches no option unless an option's id is -1.
     */
    public class OptionAdapter extends SimpleListAdapter<PkQuestionOptionVo> {

        public OptionAdapter(Context context, List<PkQuestionOptionVo> list) {
            super(context, list, R.layout.pk_home_activity_item);
        }

        @Override
        public void convert(ViewHolder vHolder, PkQuestionOptionVo optionVo, int position) {
            ColorRelativeLayout layout = (ColorRelativeLayout) vHolder.findView(R.id.mLayoutItem);
            ColorTextView textView = (ColorTextView) vHolder.findView(R.id.mTvItem);
            ImageView stateLeft = (ImageView) vHolder.findView(R.id.mIvStateLeft);
            ImageView stateRight = (ImageView) vHolder.findView(R.id.mIvStateRight);

            textView.setText(optionVo.getContent());
            // Every row is reset to neutral colours and hidden marks first, since a reused row
            // view can still hold an earlier state.
            ColorApplier.applyLayoutColor(layout, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_f5f6f8), true);
            ColorApplier.applyTextHelperColor(textView, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_1a253e), true);
            //都没选
            stateLeft.setVisibility(View.GONE);
            stateRight.setVisibility(View.GONE);
            if (selectedOptionId == 0) {
                return;
            }

            if (chosenOptionId == 0) {
                if (optionVo.getId() == selectedOptionId) {
                    if (optionVo.getCorrect() == 1) {
                        ColorApplier.applyLayoutColor(layout, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_29d28d), true);
                        ColorApplier.applyTextHelperColor(textView, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_ffffff), true);
                        stateLeft.setImageResource(R.drawable.v4_pic_answer_icon_correct);
                        stateLeft.setVisibility(View.VISIBLE);
                    } else {
                        ColorApplier.applyLayoutColor(layout, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_ee5757), true);
                        ColorApplier.applyTextHelperColor(textView, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_ffffff), true);
                        stateLeft.setImageResource(R.drawable.v4_pic_answer_icon_error);
                        stateLeft.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //1.正确答案需要显示
                if (optionVo.getCorrect() == 1) {
                    ColorApplier.applyLayoutColor(layout, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_29d28d), true);
                    ColorApplier.applyTextHelperColor(textView, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_ffffff), true);
                } else {
                    if (optionVo.getId() == selectedOptionId || optionVo.getId() == chosenOptionId) {
                        ColorApplier.applyLayoutColor(layout, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_ee5757), true);
                        ColorApplier.applyTextHelperColor(textView, ContextCompat.getColor(PKHomeActivity.this.context, R.color.v4_sup_ffffff), true);
                    }
                }
                //2.自己选中选
                if (optionVo.getId() == selectedOptionId) {
                    stateLeft.setVisibility(View.VISIBLE);
                    stateLeft.setImageResource(optionVo.getCorrect() == 1 ? R.drawable.v4_pic_answer_icon_correct : R.drawable.v4_pic_answer_icon_error);
                } else {
                    stateLeft.setVisibility(View.GONE);
                }
                //3.对手选中选
                if (optionVo.getId() == chosenOptionId) {
                    stateRight.setVisibility(View.VISIBLE);
                    stateRight.setImageResource(optionVo.getCorrect() != 1 ? R.drawable.v4_pic_answer_icon_error : R.drawable.v4_pic_answer_icon_correct);
                } else {
                    stateRight.setVisibility(View.GONE);
                }
            }
        }
    }

    // Accessors used by the helper classes of this screen.
    public static boolean isFinished(PKHomeActivity owner) {
        return owner.finished;
    }

    public static View getMatchingLayout(PKHomeActivity owner) {
        return owner.matchingLayout;
    }

    /**
     * Lets a step restart the per-question tick count. updateCountdown adds one before showing the
     * time, so -1 makes the first shown value the full countdownTotal.
     */
    public static void setElapsedSeconds(PKHomeActivity owner, long value) {
        owner.elapsedSeconds = value;
    }

    public static long getSeasonId(PKHomeActivity owner) {
        return owner.seasonId;
    }

    public static PkIndexVo getIndexInfo(PKHomeActivity owner) {
        return owner.indexInfo;
    }

    public static View getLastRootLayout(PKHomeActivity owner) {
        return owner.lastRootLayout;
    }

    /**
     * Writing 0 reopens answering, since submitAnswer and OptionAdapter treat 0 as not yet
     * answered.
     */
    public static void setSelectedOptionId(PKHomeActivity owner, long value) {
        owner.selectedOptionId = value;
    }

    /**
     * advanceQuestion needs this to be true; handleSubmitResult sets it when the submit gets its
     * reply.
     */
    public static void setMatchStarted(PKHomeActivity owner, boolean value) {
        owner.matchStarted = value;
    }

    public static OptionAdapter getOptionAdapter(PKHomeActivity owner) {
        return owner.optionAdapter;
    }

    public static TextView getPkQuestionTitle(PKHomeActivity owner) {
        return owner.pkQuestionTitle;
    }

    public static ListView getPkOptionList(PKHomeActivity owner) {
        return owner.pkOptionList;
    }

    /**
     * While this is 0, leaveMatch goes straight home without a request.
     */
    public static void setMatchId(PKHomeActivity owner, long value) {
        owner.matchId = value;
    }

    public static void setCountdownTotal(PKHomeActivity owner, long value) {
        owner.countdownTotal = value;
    }

    /**
     * submitAnswer, showOpponent and handleSubmitResult index into this list, so it must be set
     * before the question screen runs.
     */
    public static void setQuestions(PKHomeActivity owner, List<PkQuestionVo> value) {
        owner.questions = value;
    }

    /**
     * scheduleQuestionTimeout reads it by currentQuestion, so it must hold an entry at every index
     * that currentQuestion reaches.
     */
    public static void setQuestionResults(PKHomeActivity owner, List<PkQuestionResultVo> value) {
        owner.questionResults = value;
    }

    public static void setOpponentInfo(PKHomeActivity owner, PkUserInfoVo value) {
        owner.opponentInfo = value;
    }

    public static View getMatchDoneLayout(PKHomeActivity owner) {
        return owner.matchDoneLayout;
    }

    /**
     * Unlocks toggleBgmPlayback and the event-driven resume.
     */
    public static void setBgmReady(PKHomeActivity owner, boolean value) {
        owner.bgmReady = value;
    }

    public static boolean isUserMuted(PKHomeActivity owner) {
        return owner.userMuted;
    }

    public static boolean isInBackground(PKHomeActivity owner) {
        return owner.inBackground;
    }

    public static View getHomeLayoutRoot(PKHomeActivity owner) {
        return owner.homeLayoutRoot;
    }

    public static List<PkQuestionVo> getQuestions(PKHomeActivity owner) {
        return owner.questions;
    }

    public static int getCurrentQuestion(PKHomeActivity owner) {
        return owner.currentQuestion;
    }

    /**
     * Returns the same list that OptionAdapter draws from, so filling it and calling
     * notifyDataSetChanged on the adapter updates the screen.
     */
    public static List<PkQuestionOptionVo> getOptions(PKHomeActivity owner) {
        return owner.options;
    }

    public static void setQuestionStartTime(PKHomeActivity owner, long value) {
        owner.questionStartTime = value;
    }

    public static TextView getMatchDoneNameLeft(PKHomeActivity owner) {
        return owner.matchDoneNameLeft;
    }

    public static PKStarView getMatchDoneStarLeft(PKHomeActivity owner) {
        return owner.matchDoneStarLeft;
    }

    public static TextView getMatchDoneNameRight(PKHomeActivity owner) {
        return owner.matchDoneNameRight;
    }

    public static PKStarView getMatchDoneStarRight(PKHomeActivity owner) {
        return owner.matchDoneStarRight;
    }

    public static TextView getPkGoText(PKHomeActivity owner) {
        return owner.pkGoText;
    }

    public static TextView getPkCountdownText(PKHomeActivity owner) {
        return owner.pkCountdownText;
    }

    public static void setPageState(PKHomeActivity owner, int value) {
        owner.pageState = value;
    }

    public static int getNextQuestionIndex(PKHomeActivity owner) {
        return owner.nextQuestionIndex;
    }

    /**
     * 0 marks the opponent's answer as unknown again; advanceQuestion waits until it is non-zero.
     */
    public static void setChosenOptionId(PKHomeActivity owner, long value) {
        owner.chosenOptionId = value;
    }

    public static TextView getPkProgressText(PKHomeActivity owner) {
        return owner.pkProgressText;
    }

    /**
     * showRewardsDialog, showLastSeasonInfo and openRulePage return early while this is null;
     * bindSeasonInfo and enterSeason read it directly.
     */
    public static void setIndexInfo(PKHomeActivity owner, PkIndexVo value) {
        owner.indexInfo = value;
    }

    /**
     * This accessor and the next three expose the sound-loading state built in initSoundPool: the
     * index being loaded, the id array whose zero entries mean not loaded, the resource array in
     * SND order, and the pool itself.
     */
    public static int getLoadIndex(PKHomeActivity owner) {
        return owner.loadIndex;
    }

    public static int[] getSoundIds(PKHomeActivity owner) {
        return owner.soundIds;
    }

    public static int[] getSoundResIds(PKHomeActivity owner) {
        return owner.soundResIds;
    }

    public static SoundPool getSoundPool(PKHomeActivity owner) {
        return owner.soundPool;
    }

    public static View getPkTimeLayout(PKHomeActivity owner) {
        return owner.pkTimeLayout;
    }

    public static TextView getPkReadyText(PKHomeActivity owner) {
        return owner.pkReadyText;
    }

    public static ViewPager getHomeViewPager(PKHomeActivity owner) {
        return owner.homeViewPager;
    }

    /**
     * Passing true skips the exit dialog and leaves a running match at once.
     */
    public static void handleBack(PKHomeActivity owner, boolean directLeave) {
        owner.handleBack(directLeave);
    }

    public static void updateCountdown(PKHomeActivity owner) {
        owner.updateCountdown();
    }

    public static void scheduleQuestionTimeout(PKHomeActivity owner) {
        owner.scheduleQuestionTimeout();
    }

    public static void abortMatch(PKHomeActivity owner) {
        owner.abortMatch();
    }

    public static void showHomePage(PKHomeActivity owner) {
        owner.showHomePage();
    }

    public static void bindSeasonInfo(PKHomeActivity owner, boolean refresh) {
        owner.bindSeasonInfo(refresh);
    }

    public static void playSoundEffect(PKHomeActivity owner, int index) {
        owner.playSoundEffect(index);
    }

    public static void handleMatchResult(PKHomeActivity owner, String response) {
        owner.handleMatchResult(response);
    }

    public static void handleSubmitResult(PKHomeActivity owner, String response) {
        owner.handleSubmitResult(response);
    }

    public static void showOpponent(PKHomeActivity owner) {
        owner.showOpponent();
    }

    public static void showMatchFailure(PKHomeActivity owner, String state) {
        owner.showMatchFailure(state);
    }

    public static void handleMessage(PKHomeActivity owner, Message msg) {
        owner.handleMessage(msg);
    }

    public static void toggleBgmPlayback(PKHomeActivity owner) {
        owner.toggleBgmPlayback();
    }

    public static void startMatching(PKHomeActivity owner) {
        owner.startMatching();
    }

    public static Animation createScaleInAnimation(PKHomeActivity owner, long duration) {
        return owner.createScaleInAnimation(duration);
    }

    public static void showMatchDone(PKHomeActivity owner) {
        owner.showMatchDone();
    }

    public static void reportMatchStatus(PKHomeActivity owner, String response) {
        owner.reportMatchStatus(response);
    }

    public static void playFinalReveal(PKHomeActivity owner) {
        owner.playFinalReveal();
    }

    public static void showPkIngLayout(PKHomeActivity owner) {
        owner.showPkIngLayout();
    }

    /**
     * Pass -1 for a timed-out question; otherwise pass the option's position in the list.
     */
    public static void submitAnswer(PKHomeActivity owner, int selectIndex) {
        owner.submitAnswer(selectIndex);
    }

    /**
     * handleMatchResult stops retrying once this counter reaches 3.
     */
    public static void incrementRetryCount(PKHomeActivity owner) {
        owner.retryCount++;
    }

    /**
     * Moves on to the next entry of soundResIds. soundIds is indexed by loadIndex, so it must stay
     * below soundResIds.length.
     */
    public static void incrementLoadIndex(PKHomeActivity owner) {
        owner.loadIndex++;
    }

    /**
     * The seconds a question gives, shown when it starts.
     */
    public static long getCountdownSeconds(PKHomeActivity owner) {
        return owner.countdownTotal;
    }

    public static View getFinalLayout(PKHomeActivity owner) {
        return owner.pkFinalLayout;
    }

    public static View getFinalPart1(PKHomeActivity owner) {
        return owner.pkFinalPart1;
    }

    public static View getFinalPart2(PKHomeActivity owner) {
        return owner.pkFinalPart2;
    }

    /**
     * Returns the context field inherited from the base activity.
     */
    public static Context getContextForCaption(PKHomeActivity owner) {
        return owner.context;
    }

    /**
     * Returns its argument unchanged.
     */
    public static PKHomeActivity getActivity(PKHomeActivity owner) {
        return owner;
    }

    /**
     * Runs the steps of one question: show it, start its timer, reset the round state.
     */
    public static void runQuestionSteps(PKHomeActivity owner) {
        owner.runQuestionSteps();
    }

    /**
     * This wrapper and the other toast-named ones below it, showErrorToast included, each pass the
     * text unchanged to showMessage; their names make no difference to how the message appears.
     */
    public static void showAlertToast(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    public static void showWarningToast(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    public static void showTipToast(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    public static void showToastHint(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    public static void showToastMessage(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    public static void showPromptToast(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    public static void showInfoToast(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    public static void showNoticeToast(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    public static void showSuccessToast(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }

    /**
     * Changes which question submitAnswer and scheduleQuestionTimeout use, so the value must stay
     * within both questions and questionResults.
     */
    public static void setCurrentQuestion(PKHomeActivity owner, int value) {
        owner.currentQuestion = value;
    }

    public static void showErrorToast(PKHomeActivity owner, String message) {
        owner.showMessage(message);
    }
}
