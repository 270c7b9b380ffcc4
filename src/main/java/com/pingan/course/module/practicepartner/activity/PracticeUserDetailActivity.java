/*
 * Shows one ranking entry's practice record: a header with the user's profile, score, time, rank
 * and likers, then a list of answered questions that can be played back. refreshData loads the
 * record, drops empty drawing answers, fills the header and hands the question list to
 * QuesAnswerAdapter; a successful like triggers another refreshData. Plain audio rows play through
 * one shared AudioPlayer driven by AudioClickListener, while drawing rows (dialogueType 7) play
 * through audioDataManager and a PracticeDrawPlayView whose JSON frames jsonDataManager loads.
 * Both paths share mCurrentPlayingIndex, and stopPrePlaying stops whichever path owns it before
 * another row starts. onStop halts playback and onDestroy releases the player and both managers.
 */
package com.pingan.course.module.practicepartner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.activity.BaseFragment;
import com.pingan.base.module.http.api.practicepartner.PlayQuesRecordVoice;
import com.pingan.base.module.http.api.practicepartner.PracticeLikeApi;
import com.pingan.base.module.http.api.practicepartner.QuesBankRecordDetail;
import com.pingan.base.util.CollectionUtil;
import com.pingan.base.util.JsonUtils;
import com.pingan.base.util.NetWorkUtils;
import com.pingan.base.util.StringUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.media.AudioPlayer;
import com.pingan.common.core.media.IAudioPlayer;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultAudioDataManager;
import com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultJsonDataManager;
import com.pingan.course.module.practicepartner.pratice_detail.view.PracticeDrawPlayView;
import com.pingan.course.module.practicepartner.utils.DialoguePracticeUtils;
import com.pingan.course.widget.recycleview.BaseAdapter;
import com.pingan.course.widget.recycleview.BaseViewHolder;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.utils.common.CommonUtil;
import com.zn.jcodecraeer.xrecycleview.XRecyclerView;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered as a router destination; launchActivity below starts it directly by class with
 * explicit Intent extras.
 */
@Route(path = "/practice_partner/PracticeUserDetail",
        name = "排行榜单人详情",
        group = "智能陪练")
public class PracticeUserDetailActivity extends BaseActivity {

    public static final String TAG = "PracticeUserDetailActivity";
    public TextView mPracticeTitle;
    public ImageView mUserAvatar;
    public TextView mUserName;
    public ImageView mGender;
    public XRecyclerView mRecyclerView;
    /**
     * Adapter for the question rows; the header view is added to the XRecyclerView in front of it,
     * so adapter positions count data items only.
     */
    public QuesAnswerAdapter mAdapter;
    public TextView mUserDesc;
    public TextView mUserScore;
    public TextView mUserTime;
    public TextView mUserRank;
    public FrameLayout mUserList;
    /**
     * Four slots from the header's liker strip: the first ones show liker avatars and the slot
     * right after the last avatar shows a "more" icon (see setLikeAvatarList).
     */
    public ImageView[] mLikeUserAvatars;
    public ImageView mLikeButton;
    public TextView mTotalLike;
    /**
     * Taken from the last successful detail response and used for the "共有N人为TA点赞" text.
     */
    public int mLikeCount;

    /**
     * Built lazily on the first audio-row click and reused for every plain audio row; onStop only
     * stops it, onDestroy destroys it.
     */
    public AudioPlayer mAudioPlayer;
    /**
     * Data index of the row that owns playback, for audio and drawing rows alike; -1 means nothing
     * is playing. Bind code compares each row's position with it to decide whether to show the
     * idle or the playing state.
     */
    public int mCurrentPlayingIndex = -1;
    /**
     * Ratio of the player's reported progress to the item's audioTime, for example 15000 / 60000 =
     * 0.25; setProgress turns it into a bar width.
     */
    public float mCurrentPlayingPercent;

    /**
     * Record id from the launching Intent; used for the detail request, the like request and every
     * analytics event.
     */
    public String mQuesRecordId;
    public boolean mIsPractice;
    public String mExercisesId;
    public int mMaxTime;
    /**
     * When true the screen was started for a result, and gotoPractice hands control back with
     * RESULT_OK instead of opening the practice dialog.
     */
    public boolean needRegisterVP;
    /**
     * Only set after a successful detail response, so gotoPractice returns early until the data
     * has loaded.
     */
    public String mQuesBankId;
    public boolean isRobot;
    public String mUserId;

    /**
     * Point at the widgets of the audio row currently owning playback; rebinding or clicking a row
     * re-points them, and the player callbacks, setProgress and resetPlayState act on whatever
     * they reference at the time.
     */
    public ImageView mPlayingAnimView;
    public ImageView mPlayingProgressView;
    public TextView mPlayingTextView;
    /**
     * Drawing view of the drawing row currently playing, so stopPrePlaying can reset it when
     * another row takes over; cleared in onAllCompleted.
     */
    public PracticeDrawPlayView mPlayingDrawView;
    public PracticeUserResultJsonDataManager jsonDataManager;
    public PracticeUserResultAudioDataManager audioDataManager;

    /**
     * Packs the arguments under the keys onCreate reads back, so a key renamed here must be
     * renamed there too. With needRegisterVP the fragment gets a result for requestCode
     * (gotoPractice sets RESULT_OK); otherwise requestCode is unused and the activity is started
     * normally.
     */
    public static void launchActivity(BaseFragment fragment, String studyRecordId, boolean isPractice, String exercisesId, int maxTime, boolean needRegisterVP, boolean isRobot, String userId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PracticeUserDetailActivity.class);
        intent.putExtra("study_record_id", studyRecordId);
        intent.putExtra("is_practice", isPractice);
        intent.putExtra("exercies_id", exercisesId);
        intent.putExtra("time_limited", maxTime);
        intent.putExtra("need_verify_vp", needRegisterVP);
        intent.putExtra("is_robot", isRobot);
        intent.putExtra("key_user_id", userId);
        if (needRegisterVP) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_practice_user_detail);
        // Missing extras fall back to null strings, false and 0; a null record id is still sent to
        // the detail request.
        mQuesRecordId = getIntent().getStringExtra("study_record_id");
        mIsPractice = getIntent().getBooleanExtra("is_practice", false);
        mExercisesId = getIntent().getStringExtra("exercies_id");
        mMaxTime = getIntent().getIntExtra("time_limited", 0);
        needRegisterVP = getIntent().getBooleanExtra("need_verify_vp", false);
        isRobot = getIntent().getBooleanExtra("is_robot", false);
        mUserId = getIntent().getStringExtra("key_user_id");

        // Both managers must exist before the list creates any drawing view holder, because each
        // holder subscribes to jsonDataManager and registers itself with audioDataManager in its
        // constructor.
        jsonDataManager = PracticeUserResultJsonDataManager.newInstance();
        audioDataManager = PracticeUserResultAudioDataManager.newInstance(this);
        initView();
        // Starts the detail request behind a waiting indicator; the header stays empty until the
        // response arrives.
        refreshData();
        // Analytics event for opening the detail screen, keyed by record id.
        EventHelp.create(R.string.practice_point, R.string.practice_enter_user_detail)
                .put(getString(R.string.key_record_id), mQuesRecordId)
                .send(R.string.practice_point);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the current row's widgets while the references are still set, then releases the
        // player and both managers; each is null-checked because the player may never have been
        // built.
        resetPlayState();
        if (mAudioPlayer != null) {
            mAudioPlayer.destroy();
        }

        if (jsonDataManager != null) {
            jsonDataManager.destory();
        }
        if (audioDataManager != null) {
            audioDataManager.onDestory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the index before resetting means a later rebind shows every row idle; the
        // player is only stopped, so a later click reuses it rather than building a new one.
        mCurrentPlayingIndex = -1;
        resetPlayState();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        if (audioDataManager != null) {
            // Lets the drawing audio manager stop its own playback alongside the plain player.
            audioDataManager.onStop();
        }
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        // Inflated without a parent and added as a list header, so it scrolls with the rows and
        // its getTop drives the title bar fade below.
        View header = getLayoutInflater().inflate(R.layout.zn_header_practice_user_detail, null, false);
        mPracticeTitle = header.findViewById(R.id.practice_title);
        mUserAvatar = header.findViewById(R.id.user_avatar);
        mUserName = header.findViewById(R.id.user_name);
        mGender = header.findViewById(R.id.gender);
        mUserDesc = header.findViewById(R.id.user_desc);
        mUserScore = header.findViewById(R.id.user_score);
        mUserTime = header.findViewById(R.id.user_time);
        mUserRank = header.findViewById(R.id.user_rank);

        mUserList = header.findViewById(R.id.user_list);
        // The ids must match the four avatar views inside the liker strip; the array length fixes
        // how many slots setLikeAvatarList fills.
        int[] avatarIds = new int[]{R.id.user_avatar_1, R.id.user_avatar_2, R.id.user_avatar_3, R.id.user_avatar_4};
        mLikeUserAvatars = new ImageView[avatarIds.length];
        for (int i = 0; i < avatarIds.length; i++) {
            mLikeUserAvatars[i] = mUserList.findViewById(avatarIds[i]);
        }
        mLikeButton = header.findViewById(R.id.like_button);
        mTotalLike = header.findViewById(R.id.total_like);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuesAnswerAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The header is attached after the adapter is set on the XRecyclerView.
        mRecyclerView.addHeaderView(header);

        findViewById(R.id.to_practice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWaiting();
                // Shows the waiting indicator, then picks one of the practice outcomes in
                // gotoPractice.
                gotoPractice();
            }
        });
        // Tapping anywhere on the liker strip opens the full list of users who liked this record.
        mUserList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventHelp.create(R.string.practice_point, R.string.practice_enter_like_list)
                        .put(getString(R.string.key_record_id), mQuesRecordId)
                        .send(R.string.practice_point);
                PracticeLikeUsersActivity.launchActivity(PracticeUserDetailActivity.this, mQuesRecordId);
            }
        });
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final View navigationBg = findViewById(R.id.title_bg);
        final ImageView navigationBack = findViewById(R.id.title_left);
        final TextView title = findViewById(R.id.title_content);
        // Fades the title bar in as the header scrolls up, swapping a white back icon for a dark
        // one halfway through the first tenth of the fade.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header's top is 0 at rest and grows negative as the list scrolls up, so its
                // absolute value is the scrolled distance.
                int dis = header.getTop();

                // Fade distance of 54dp converted to pixels for this screen's density.
                int lastNavigation = CommonUtil.dip2px(PracticeUserDetailActivity.this, 54f);
                if (Math.abs(dis) <= lastNavigation) {
                    // Fraction of the fade covered; for example, scrolling 27dp gives 0.5, so the
                    // bar background is half opaque.
                    float percent = Math.abs(dis) * 1.0f / lastNavigation;
                    navigationBg.setAlpha(percent);
                    // Below 0.1 the white icon and white title fade out (0.05 gives alpha 0.5);
                    // above it the dark icon fades in over the remaining 0.9 (0.5 gives about
                    // 0.44). Both are at alpha 0 exactly at 0.1, so the icon swap is invisible.
                    if (percent < 0.1) {
                        navigationBack.setBackgroundResource(R.drawable.img_mission_card_back);
                        navigationBack.setAlpha((0.1f - percent) / 0.1f);
                        title.setTextColor(Color.WHITE);
                        title.setAlpha((0.1f - percent) / 0.1f);
                    } else {
                        navigationBack.setBackgroundResource(R.drawable.ic_left_black_arrow);
                        navigationBack.setAlpha((percent - 0.1f) / 0.9f);
                        title.setTextColor(0xFF333333);
                        title.setAlpha((percent - 0.1f) / 0.9f);
                    }

                } else {
                    // Past the fade distance the bar is forced fully opaque with the dark icon and
                    // title, so a fast fling never leaves it part-way.
                    navigationBg.setAlpha(1.0f);
                    title.setTextColor(0xFF333333);
                    title.setAlpha(1.0f);
                    navigationBack.setBackgroundResource(R.drawable.ic_left_black_arrow);
                    navigationBack.setAlpha(1);
                }
            }
        });
    }

    /**
     * Three outcomes: in robot mode it closes the top two entries of the app's activity list; with
     * needRegisterVP and not in practice mode it returns RESULT_OK to the caller; otherwise it
     * opens the practice dialog for this exercise and question bank.
     */
    private void gotoPractice() {
        if (isRobot) {
            // Indexes the last two entries of the application's activity list and finishes both.
            Activity toFinish1 = PinganBaseApplication.activities.get(PinganBaseApplication.activities.size() - 1);
            Activity toFinish2 = PinganBaseApplication.activities.get(PinganBaseApplication.activities.size() - 2);
            toFinish1.finish();
            toFinish2.finish();
            return;
        }
        // Either id may still be empty, for example mQuesBankId before the detail response
        // arrives, and then the tap does nothing.
        if (StringUtils.isEmpty(mExercisesId) || StringUtils.isEmpty(mQuesBankId)) {
            return;
        }
        if (needRegisterVP && !mIsPractice) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Passes the time limit and practice flag read from the Intent, with an empty string as
        // the last argument.
        DialoguePracticeUtils.showPracticeVoice(this, mExercisesId, mQuesBankId, mMaxTime, mIsPractice, "");
    }

    /**
     * Also called after a successful like, so every field, the like button listener and the
     * adapter data are rebound from the fresh response each time.
     */
    private void refreshData() {
        addWaiting();
        ZNApiExecutor.execute(new QuesBankRecordDetail(mQuesRecordId).build(), new ZNApiSubscriber<GenericResp<QuesBankRecordDetail.Entity>>() {
            @Override
            public void onError(Throwable e) {
                // On a failed request only the indicator is cleared; views keep whatever they
                // showed before.
                ZNLog.e(TAG, e.getMessage());
                cancelWaiting();
            }

            @Override
            public void onNext(GenericResp<QuesBankRecordDetail.Entity> entityGenericResp) {
                cancelWaiting();
                // A response that is not successful clears the indicator and binds nothing.
                if (entityGenericResp.isSuccess()) {
                    QuesBankRecordDetail.Entity entity = entityGenericResp.getBody();
                    if (!CollectionUtil.isEmpty(entity.quesVoiceList)) {
                        // Matches are collected first and removed afterwards, so the index loop
                        // never walks a list that is shrinking under it.
                        List<QuesBankRecordDetail.QuesVoiceVO> removeList = new ArrayList<>();
                        for (int i = 0; i < entity.quesVoiceList.size(); i++) {
                            QuesBankRecordDetail.QuesVoiceVO dataVO = entity.quesVoiceList.get(i);
                            // drop drawing answers that have neither an audio url nor draw steps
                            if (dataVO.dialogueType == 7
                                    && TextUtils.isEmpty(dataVO.answerVoiceUrl)
                                    && CollectionUtil.isEmpty(dataVO.drawStepList)) {
                                removeList.add(dataVO);
                            }
                        }
                        if (!CollectionUtil.isEmpty(removeList)) {
                            entity.quesVoiceList.removeAll(removeList);
                        }
                    }

                    mPracticeTitle.setText(entity.quesBankName);
                    // Loads the avatar URL through Glide with a rounded-corner transform.
                    Glide.with(PracticeUserDetailActivity.this)
                            .load(entity.userHeadImg)
                            .apply(new RequestOptions()
                                    .transforms(new Transformation[]{new GlideRoundTransform(PracticeUserDetailActivity.this, 50, 15)}))
                            .into(mUserAvatar);

                    mUserName.setText(entity.userNickName);
                    // Joins the entry time and the play count, shortened by formatNum, for example
                    // 1500 plays become "1.5K 次播放".
                    mUserDesc.setText(entity.enterRankTime + "    |    " + formatNum(entity.playVoiceCount) + " 次播放");
                    // Score with two decimals in the default locale, for example 87.456 becomes
                    // "87.46".
                    mUserScore.setText(String.format("%.2f", entity.score));
                    // takeTime is treated as seconds; 125 gives 2'5''.
                    mUserTime.setText(formatDuration(entity.takeTime));
                    mUserRank.setText(entity.rank + "");

                    mGender.setImageResource(entity.isFemale() ? R.drawable.practice_user_detail_gender_female : R.drawable.practice_user_detail_gender_male);

                    mLikeCount = entity.likeCount;
                    mTotalLike.setText("共有" + (mLikeCount) + "人为TA点赞");
                    // Null or empty liker lists hide the whole strip.
                    setLikeAvatarList(entity.likeUserImgList);

                    // The listener is replaced on each refresh; it asks for the opposite of the
                    // button's current selected state, which reflects the server's liked flag set
                    // just below.
                    mLikeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            like(!mLikeButton.isSelected());
                        }
                    });
                    mLikeButton.setSelected(entity.liked);

                    // Replaces the list data; mQuesBankId is assigned afterwards, so gotoPractice
                    // works only once this branch has run.
                    mAdapter.refreshData(entity.quesVoiceList);
                    mQuesBankId = entity.quesBankId;
                }
            }
        }, this);
    }

    /**
     * Sends the like or unlike request for this record; on success the counts are not edited
     * locally but reloaded through refreshData.
     */
    private void like(final boolean like) {
        addWaiting();
        ZNApiExecutor.execute(new PracticeLikeApi(mQuesRecordId, like).build(), new ZNApiSubscriber<ZNResp>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
            }

            @Override
            public void onNext(ZNResp o) {
                // The spinner added in like() is cleared by the refreshData call that follows, not
                // here. On a failed response the spinner is cleared by this method.
                if (o.isSuccess()) {
                    refreshData();
                    // The analytics event is sent only when liking, not when a like is withdrawn.
                    if (like) {
                        EventHelp.create(R.string.practice_point, R.string.practice_check_like)
                                .put(getString(R.string.key_record_id), mQuesRecordId)
                                .put(getString(R.string.key_master_id), mUserId)
                                .put(getString(R.string.key_type), getString(R.string.value_secret_books))
                                .send(R.string.practice_point);
                    }
                } else {
                    cancelWaiting();
                }
            }
        }, this);
    }

    /**
     * Truncates to whole minutes and seconds with no zero padding: 65.9 gives 1'5'', 30 gives
     * 0'30''.
     */
    private String formatDuration(float second) {
        int min = (int) (second / 60);
        int sec = (int) (second % 60);
        return min + "'" + sec + "''";
    }

    /**
     * Only counts strictly above 1000 are shortened, so 1000 stays "1000" while 12345 becomes
     * "12.3K" in the default locale.
     */
    private String formatNum(int num) {
        if (num > 1000) {
            return String.format("%.1fK", num / 1000f);
        }
        return num + "";
    }

    /**
     * Fills at most three avatar slots, puts the "more" icon in the slot right after the last
     * avatar and hides the rest; with two URLs, slots 0 and 1 show avatars, slot 2 the icon and
     * slot 3 is hidden.
     */
    private void setLikeAvatarList(List<String> userImgList) {
        if (CollectionUtil.isEmpty(userImgList)) {
            mUserList.setVisibility(View.GONE);
            return;
        }
        // A view of the first three entries, or fewer when the list is shorter, so the fourth slot
        // is always left for the "more" icon.
        List<String> userImgList2 = userImgList.subList(0, userImgList.size() < 3 ? userImgList.size() : 3);
        mUserList.setVisibility(View.VISIBLE);
        for (int index = 0; index < mLikeUserAvatars.length; ++index) {
            if (index < userImgList2.size()) {
                mLikeUserAvatars[index].setVisibility(View.VISIBLE);
                setImageViewWithUrl(mLikeUserAvatars[index], userImgList2.get(index));
            } else if (index == userImgList2.size()) {
                mLikeUserAvatars[index].setVisibility(View.VISIBLE);
                mLikeUserAvatars[index].setImageResource(R.drawable.practice_user_detail_like_more);
            } else {
                mLikeUserAvatars[index].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty URLs get a common default image, URLs ending in "default2" or "default1" get the
     * female or male default drawable, and anything else is loaded from the network; every branch
     * applies the same rounded transform.
     */
    public static void setImageViewWithUrl(ImageView view, String url) {
        if (StringUtils.isEmpty(url)) {
            Glide.with(view.getContext()).load(R.drawable.default_common).apply(new RequestOptions()
                    .transforms(new Transformation[]{new GlideRoundTransform(view.getContext(), 24, 15)})).into(view);
        } else if (url.endsWith("default2")) {
            Glide.with(view.getContext()).load(R.drawable.default_female).apply(new RequestOptions()
                    .transforms(new Transformation[]{new GlideRoundTransform(view.getContext(), 24, 15)})).into(view);
        } else if (url.endsWith("default1")) {
            Glide.with(view.getContext()).load(R.drawable.default_male).apply(new RequestOptions()
                    .transforms(new Transformation[]{new GlideRoundTransform(view.getContext(), 24, 15)})).into(view);
        } else {
            Glide.with(view.getContext()).load(url).apply(new RequestOptions()
                    .transforms(new Transformation[]{new GlideRoundTransform(view.getContext(), 24, 15)})).into(view);
        }
    }

    /**
     * Width is 38dp plus up to 102dp of progress: 0 gives 38dp, 0.25 gives 63.5dp, 1 gives 140dp.
     * Needs mPlayingProgressView to be set.
     */
    public void setProgress() {
        ViewGroup.LayoutParams params = mPlayingProgressView.getLayoutParams();
        params.width = CommonUtil.dip2px(this, 38 + mCurrentPlayingPercent * 102);
        mPlayingProgressView.setLayoutParams(params);
    }


    /**
     * Does nothing until some audio row has been bound as playing or clicked; afterwards returns
     * that row's text, animation frame and progress bar to idle, hiding the bar at its 38dp base
     * width.
     */
    public void resetPlayState() {
        if (mPlayingTextView == null) {
            return;
        }
        mPlayingTextView.setText("点击开始播放");
        // The play icon's background is expected to be an animation list; frame 0 is the idle
        // frame.
        AnimationDrawable content = (AnimationDrawable) mPlayingAnimView.getBackground();
        content.stop();
        content.selectDrawable(0);
        ViewGroup.LayoutParams layoutParams = mPlayingProgressView.getLayoutParams();
        layoutParams.width = CommonUtil.dip2px(this, 38);
        mPlayingProgressView.setLayoutParams(layoutParams);
        mPlayingProgressView.setVisibility(View.GONE);
    }


    /**
     * Logs the playback event and sends PlayQuesRecordVoice for the answer with no subscriber, so
     * its result is ignored.
     */
    private void reportPlay(String recordId) {
        EventHelp.create(R.string.practice_point, R.string.practice_play_answer_audio)
                .put(getString(R.string.key_record_id), mQuesRecordId)
                .put(getString(R.string.key_question_id), recordId)
                .send(R.string.practice_point);
        ZNApiExecutor.execute(new PlayQuesRecordVoice(recordId).build(), null, this);
    }

    /**
     * Built anew on every bind, capturing that row's position, item and widgets; onClockClick is
     * the callback its base class invokes for a click.
     */
    private class AudioClickListener extends ViewClickClockListener {

        public int position;
        public QuesBankRecordDetail.QuesVoiceVO item;
        public ImageView animPlayImage;
        public ImageView progressImage;
        public TextView playStateText;

        public AudioClickListener(int position, QuesBankRecordDetail.QuesVoiceVO item,
                                  ImageView animPlayImage, ImageView progressImage, TextView playStateText) {
            this.position = position;
            this.item = item;
            this.animPlayImage = animPlayImage;
            this.progressImage = progressImage;
            this.playStateText = playStateText;
        }

        @Override
        public void onClockClick(View v) {
            // A click on a different row starts that row from the beginning; a click on the row
            // already owning playback toggles pause and resume.
            if (mCurrentPlayingIndex != position) {
                // Must run before mCurrentPlayingIndex changes, because stopPrePlaying uses the
                // old index to decide which playback path to stop.
                stopPrePlaying(position);
                mCurrentPlayingIndex = position;

                // Reported only when a row starts fresh, not on pause or resume.
                reportPlay(item.quesRecordId);

                // Re-points the shared widget fields at this row so the player callbacks,
                // setProgress and resetPlayState act on it.
                getActivity().mPlayingAnimView = animPlayImage;
                getActivity().mPlayingProgressView = progressImage;
                getActivity().mPlayingTextView = playStateText;
                getActivity().mPlayingProgressView.setVisibility(View.VISIBLE);
                playStateText.setText("点击暂停播放");

                if (getActivity().mAudioPlayer == null) {
                    // The callbacks registered here read the activity's fields when they fire, so
                    // one player serves whichever row is current.
                    getActivity().mAudioPlayer = new AudioPlayer.Builder().with(getActivity())
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // On completion the index is cleared first, so a rebind shows
                                    // the row idle, then the widgets reset and the player stops.
                                    mCurrentPlayingIndex = -1;
                                    getActivity().resetPlayState();
                                    getActivity().mAudioPlayer.stop();
                                }
                            })
                            .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // Starts the looping animation once the source is ready,
                                    // unless the user paused while it was still preparing.
                                    AnimationDrawable content = (AnimationDrawable) getActivity().mPlayingAnimView.getBackground();
                                    content.setOneShot(false);
                                    if (!getActivity().mAudioPlayer.isPauseWhenPrepared()) {
                                        content.start();
                                    }
                                }
                            })
                            .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    // The failure toast appears only when the network is down;
                                    // other errors just reset the row. Returning false tells
                                    // MediaPlayer the error was not handled, so the completion
                                    // listener runs as well.
                                    if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                                        ToastN.show(getActivity(), "播放失败", 1);
                                    }
                                    mCurrentPlayingIndex = -1;
                                    getActivity().resetPlayState();
                                    getActivity().mAudioPlayer.setIsPreparing(false);
                                    return false;
                                }
                            })
                            .setIgnoreAudioFocus(true)
                            .build();
                }

                // Replaced on every fresh start because it captures this item's audioTime for the
                // percentage.
                getActivity().mAudioPlayer.setOnProgressChangeListener(new IAudioPlayer.OnProgressChangeListener() {
                    @Override
                    public void onChange(long current) {
                        getActivity().mCurrentPlayingPercent = current * 1.0f / item.audioTime;
                        ZNLog.d("mCurrentPlayingPercent", "mCurrentPlayingPercent = " + getActivity().mCurrentPlayingPercent + " " + current + " " + item.audioTime);
                        // Updates the bar only when the current animation view's tag matches the
                        // playing index, so a view recycled for another row is not stretched.
                        if (getActivity().mPlayingAnimView.getTag() != null && getActivity().mPlayingAnimView.getTag().equals(mCurrentPlayingIndex)) {
                            getActivity().setProgress();
                        }
                    }
                });

                // Stops any clip still running before the new URL starts.
                if (getActivity().mAudioPlayer.isPlaying()) {
                    getActivity().mAudioPlayer.stop();
                }
                getActivity().mAudioPlayer.start(item.answerVoiceUrl);
            } else {
                if (getActivity().mAudioPlayer == null) {
                    ZNLog.d("PracticeUserDetailActivity", "不会走到这里");
                    return;
                }
                AnimationDrawable content = (AnimationDrawable) animPlayImage.getBackground();
                // While preparing, a click flips the pause-when-prepared flag instead of touching
                // playback; frame 1 is the paused frame, unlike frame 0 used for idle.
                if (getActivity().mAudioPlayer.isPreparing()) {
                    if (getActivity().mAudioPlayer.isPauseWhenPrepared()) {
                        content.start();
                        getActivity().mAudioPlayer.setPauseWhenPrepared(false);
                        playStateText.setText("点击暂停播放");
                    } else {
                        content.stop();
                        content.selectDrawable(1);
                        getActivity().mAudioPlayer.setPauseWhenPrepared(true);
                        playStateText.setText("点击开始播放");
                    }
                } else if (getActivity().mAudioPlayer.isPlaying()) {
                    content.stop();
                    content.selectDrawable(1);
                    getActivity().mAudioPlayer.pause();
                    playStateText.setText("点击开始播放");
                } else {
                    content.start();
                    getActivity().mAudioPlayer.resume();
                    playStateText.setText("点击暂停播放");
                }
            }
        }

        private PracticeUserDetailActivity getActivity() {
            return PracticeUserDetailActivity.this;
        }
    }

    /**
     * Stops the row that owns mCurrentPlayingIndex, choosing the path by its view type: a drawing
     * row has its view reset and manager audio paused, an audio row has the player stopped and
     * widgets reset. Nothing happens when the new position equals the current one, when nothing is
     * playing, or when the index is past the item count.
     */
    private void stopPrePlaying(final int postion) {
        if (postion == mCurrentPlayingIndex) {
            return;
        }

        if (mCurrentPlayingIndex >= 0) {
            if (mCurrentPlayingIndex > mAdapter.getItemCount() - 1) {
                return;
            }
            if (mAdapter.getItemViewType(mCurrentPlayingIndex) == 7) {
                if (mPlayingDrawView != null) {
                    mPlayingDrawView.reset();
                    audioDataManager.pausePlay();
                }
            } else {
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                resetPlayState();
            }
        }
    }


    /**
     * Binds plain audio rows itself and routes drawing rows (type 7) to QuesAnswerDrawViewHolder.
     */
    private class QuesAnswerAdapter extends BaseAdapter<QuesBankRecordDetail.QuesVoiceVO> {

        /**
         * Iterated by drawing rows to find the holder showing a given record so its view can be
         * switched back to a still frame.
         */
        public Set<QuesAnswerDrawViewHolder> answerDrawViewHolders = new HashSet<>();

        public QuesAnswerAdapter(Context context) {
            // Starts with an empty list; refreshData supplies the rows. The layout here is for
            // plain audio rows.
            super(context, new ArrayList(), R.layout.zn_item_user_detail_practice_ques);
        }

        @Override
        public void bindData(BaseViewHolder holder, int position) {
            ZNLog.d(TAG, "bindData position : " + position);
            ZNLog.d(TAG, "bindData getItemViewType : " + getItemViewType(position));
            // Rows that are not drawing answers get the audio layout filled in; drawing rows go to
            // the draw holder below.
            if (datas.get(position).dialogueType != 7 && datas.get(position).dialogueType != 7) {
                holder.getView(R.id.content_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.empty_layout).setVisibility(View.GONE);
                QuesBankRecordDetail.QuesVoiceVO item = getItem(position);
                holder.getTextView(R.id.index).setText(String.valueOf(position + 1));
                holder.getTextView(R.id.question_text).setText(item.questionName);
                holder.getTextView(R.id.listen_count).setText(String.valueOf(item.playCount));
                // audioTime is in milliseconds here, so 95000 shows as 1'35''.
                holder.getTextView(R.id.audio_duration).setText(formatDuration(item.audioTime / 1000f));

                ImageView playAnim = holder.getImageView(R.id.record_play_image);
                ImageView progressImage = holder.getImageView(R.id.audio_play_fg_image);
                TextView playStateText = holder.getTextView(R.id.play_state_text);
                // Recycled views may still show another row's playing state, so rows other than
                // the current one are forced back to idle.
                if (mCurrentPlayingIndex != position) {
                    playStateText.setText("点击开始播放");
                    AnimationDrawable content = (AnimationDrawable) playAnim.getBackground();
                    content.stop();
                    content.selectDrawable(0);
                    progressImage.setVisibility(View.GONE);
                } else {
                    AnimationDrawable content = (AnimationDrawable) playAnim.getBackground();
                    content.setOneShot(false);
                    progressImage.setVisibility(View.VISIBLE);
                    mPlayingAnimView = playAnim;
                    mPlayingProgressView = progressImage;
                    mPlayingTextView = playStateText;
                    setProgress();
                    if (mAudioPlayer.isPlaying()) {
                        content.start();
                        playStateText.setText("点击暂停播放");
                    } else {
                        content.stop();
                        content.selectDrawable(0);
                        playStateText.setText("点击开始播放");
                    }
                }
                // The tag lets the progress listener tell whether this view still belongs to the
                // playing row.
                playAnim.setTag(position);
                holder.getImageView(R.id.audio_play_bg_image).setOnClickListener(new AudioClickListener(position, item, playAnim, progressImage, playStateText));

            } else if (datas.get(position).dialogueType == 7) {
                // The cast holds because getItemViewType returns 7 for the same condition and
                // onCreateViewHolder builds this holder type for 7.
                QuesAnswerDrawViewHolder drawViewHolder = (QuesAnswerDrawViewHolder) holder;
                QuesBankRecordDetail.QuesVoiceVO item = datas.get(position);
                holder.getTextView(R.id.index).setText(String.valueOf(position + 1));
                drawViewHolder.bindData(item);
            } else {
                ZNLog.d(TAG, "未知类型....");
            }
        }

        public Set<QuesAnswerDrawViewHolder> getAnswerDrawViewHolders() {
            return answerDrawViewHolders;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (datas != null && datas.size() > 0 && datas.get(position).dialogueType == 7) {
                return 7;
            }
            return super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ZNLog.d(TAG, "onCreateViewHolder : viewType : " + viewType);
            // Drawing rows get their own layout, no item click listener and the activity's JSON
            // manager; the adapter is passed in so the holder can find item positions.
            if (viewType == 7) {
                View inflate = LayoutInflater.from(
                        parent.getContext()).
                        inflate(R.layout.zn_item_user_detail_practice_ques_draw, parent,
                                false);
                QuesAnswerDrawViewHolder quesAnswerDrawViewHolder =
                        new QuesAnswerDrawViewHolder(inflate, null, jsonDataManager);
                quesAnswerDrawViewHolder.setAdapter(this);
                return quesAnswerDrawViewHolder;
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }


    /**
     * Shows one drawing answer: loads its step JSON through the shared JSON manager, feeds it and
     * the step audio into the drawing view, and plays it through audioDataManager. itemData is
     * replaced on each bind and every callback reads it when it fires.
     */
    public class QuesAnswerDrawViewHolder extends BaseViewHolder
            implements PracticeUserResultAudioDataManager.OnOptionListener {
        public View itemView;
        public PracticeDrawPlayView drawPlayView;
        public BaseAdapter<QuesBankRecordDetail.QuesVoiceVO> adapter;
        public QuesBankRecordDetail.QuesVoiceVO itemData;
        public PracticeUserResultJsonDataManager jsonDataManager;

        public QuesAnswerDrawViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, PracticeUserResultJsonDataManager jsonDataManager) {
            super(itemView, onItemClickListener);
            // The shared JSON manager passed in by the adapter; results for every record arrive
            // through one stream and are filtered by record id.
            this.jsonDataManager = jsonDataManager;

            drawPlayView = itemView.findViewById(R.id.view_draw_play);
            drawPlayView.setOnOptionListener(new PracticeDrawPlayView.OnOptionListener() {
                @Override
                public void onErrorRetry() {
                    drawPlayView.showLoading();
                    jsonDataManager.requestJsonData(itemData.jsonFileList, itemData.quesRecordId);
                }

                @Override
                public void onPlay(boolean more) {
                    ZNLog.e(TAG, "onPlay:" + more);
                    if (!itemData.isPlaying) {
                        int index = adapter.getDatas().indexOf(itemData);
                        // Same row as the current index means it was paused, so playback resumes;
                        // stopPrePlaying with an equal index returns without stopping anything.
                        if (getActivity().mCurrentPlayingIndex == index) {
                            audioDataManager.resumePlay();
                            int postion = adapter.getDatas().indexOf(itemData);
                            stopPrePlaying(postion);
                            mCurrentPlayingIndex = postion;
                            getActivity().mPlayingDrawView = drawPlayView;
                            itemData.isPlaying = true;
                        } else {
                            // Off the main thread, finds the position of a different drawing item
                            // whose audio the manager is still playing, or -1 when none is.
                            Observable.just(adapter.getDatas())
                                    .subscribeOn(Schedulers.io())
                                    .map(new Function<List<QuesBankRecordDetail.QuesVoiceVO>, Integer>() {
                                        @Override
                                        public Integer apply(List<QuesBankRecordDetail.QuesVoiceVO> listVoices) {
                                            QuesBankRecordDetail.QuesVoiceVO playdata = audioDataManager.getData();
                                            if (playdata != null) {
                                                boolean isPlaying = audioDataManager.isAudioPlaying();
                                                // Returns -1 when the manager has no data, is not
                                                // playing, or is already playing this same record.
                                                if (isPlaying && !playdata.quesRecordId.equals(itemData.quesRecordId)) {
                                                    for (int i = 0; i < listVoices.size(); i++) {
                                                        if (listVoices.get(i).quesRecordId.equals(playdata.quesRecordId)) {
                                                            return i;
                                                        }
                                                    }
                                                }
                                            }
                                            return -1;
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Integer>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Integer index) {
                                            ZNLog.d(TAG, "onPlay : onNext : " + index + " : " + getAdapterPosition());
                                            // Stops the other drawing item: clears its playing
                                            // flag and the manager's copy, stops the audio and
                                            // returns its view to a still content frame.
                                            if (index != -1) {
                                                QuesBankRecordDetail.QuesVoiceVO playData = adapter.getDatas().get(index);
                                                playData.isPlaying = false;
                                                QuesBankRecordDetail.QuesVoiceVO audioData = audioDataManager.getData();
                                                audioData.isPlaying = false;
                                                audioDataManager.stopPlay();
                                                QuesAnswerAdapter answerAdapter = (QuesAnswerAdapter) adapter;
                                                for (QuesAnswerDrawViewHolder holder : answerAdapter.getAnswerDrawViewHolders()) {
                                                    if (holder.itemData.quesRecordId.equals(playData.quesRecordId))
                                                        holder.drawPlayView.showContentFramePlay();
                                                }
                                            }
                                            // Then stops any audio row, takes over the index and
                                            // starts this item's audio from frame 0.
                                            int postion = adapter.getDatas().indexOf(itemData);
                                            stopPrePlaying(postion);
                                            mCurrentPlayingIndex = postion;
                                            getActivity().mPlayingDrawView = drawPlayView;
                                            audioDataManager.startPlay(itemData);
                                            drawPlayView.playFrame(0);
                                            itemData.isPlaying = true;
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    } else {
                        // Pausing keeps the index, so the next onPlay takes the resume branch.
                        getActivity().audioDataManager.pausePlay();
                        itemData.isPlaying = false;
                    }
                }
            });
            // Every drawing holder registers, so each completion event reaches all of them and
            // each one checks the record id.
            audioDataManager.addOnOptionListener(this);


            // A subscription kept for the holder's lifetime: each load result for any record
            // passes through, and only results for this holder's current item are acted on.
            jsonDataManager.getJsonListFlowable().
                    subscribeOn(Schedulers.io()).
                    doOnNext(new Consumer<PracticeUserResultJsonDataManager.JsonDataListResult>() {
                        @Override
                        public void accept(PracticeUserResultJsonDataManager.JsonDataListResult dataListResult) {
                            String id = dataListResult.id;
                            if (id == itemData.quesRecordId) {
                                jsonDataManager.getJsonListData(id);
                            }
                        }
                    }).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new FlowableSubscriber<PracticeUserResultJsonDataManager.JsonDataListResult>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            ZNLog.d(TAG, "监听数据结果状态 onSubscribe");
                            // Requests without limit, so every emitted result is delivered.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(PracticeUserResultJsonDataManager.JsonDataListResult jsonDataResult) {
                            ZNLog.d(TAG, "监听数据结果状态 getJsonListFlowable : jsonDataListResult " + JsonUtils.formatJsonPretty(jsonDataResult));
                            // Other holders' results are ignored here because the stream is shared
                            // across all drawing rows.
                            if (jsonDataResult.id.equals(itemData.quesRecordId)) {
                                final Pair<Integer, Map<String, String>> jsonDataListWithLoaderState =
                                        jsonDataManager.getJsonListData(jsonDataResult.id);
                                switch (jsonDataListWithLoaderState.first) {
                                    case PracticeUserResultJsonDataManager.JsonDataListResult.RESULT_LOADING: {
                                        ZNLog.d(TAG, "监听数据结果状态 : 获取数据加载中 RESULT_LOADING");
                                        drawPlayView.showLoading();
                                        break;
                                    }
                                    case PracticeUserResultJsonDataManager.JsonDataListResult.RESULT_SUCCESS: {
                                        ZNLog.d(TAG, "监听数据结果状态 : 获取数据成功 RESULT_SUCCESS");
                                        // Pairs the step audio paths with the loaded JSON in step
                                        // order, looking up each file name in the loaded map; on
                                        // the main thread the view then shows its content and
                                        // binds the item.
                                        Observable.just(new Pair<>(itemData.audioDataList, itemData.jsonFileList))
                                                .subscribeOn(Schedulers.io())
                                                .doOnNext(new Consumer<Pair<List<String>, List<String>>>() {
                                                    @Override
                                                    public void accept(Pair<List<String>, List<String>> dataPair) {
                                                        drawPlayView.setDataListAudio(dataPair.first);
                                                        List<String> jsonDataList = new ArrayList<>();
                                                        for (String jsonfile : dataPair.second) {
                                                            jsonDataList.add(
                                                                    jsonDataListWithLoaderState.second.get(jsonfile));
                                                        }

                                                        ZNLog.d(TAG, "jsonDataList : " + JsonUtils.formatJsonPretty(jsonDataList));
                                                        itemData.jsonDataList = jsonDataList;
                                                        drawPlayView.setDataListJson(jsonDataList);
                                                    }
                                                })
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<Pair<List<String>, List<String>>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        ZNLog.d(TAG, "渲染数据 onSubscribe : " + d.toString());
                                                    }

                                                    @Override
                                                    public void onNext(Pair<List<String>, List<String>> listListPair) {
                                                        ZNLog.d(TAG, "drawPlayView.bindData : " + JsonUtils.formatJsonPretty(itemData));
                                                        drawPlayView.showContent();
                                                        drawPlayView.bindData(itemData);
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        ZNLog.d(TAG, "渲染数据 onError : " + e.getMessage());
                                                        drawPlayView.showError();
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        ZNLog.d(TAG, "渲染数据 onComplete");
                                                    }
                                                });
                                        break;
                                    }
                                    case PracticeUserResultJsonDataManager.JsonDataListResult.RESULT_ERROR: {
                                        ZNLog.d(TAG, "监听数据结果状态 : 获取数据失败 RESULT_ERROR");
                                        drawPlayView.showError();
                                        break;
                                    }
                                    // An unknown load state throws inside onNext.
                                    default: {
                                        ZNLog.d(TAG, "监听数据结果状态 : IllegalStateException");
                                        throw new IllegalStateException("");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ZNLog.d(TAG, "监听数据结果状态 getJsonListFlowable : onError " + t.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            ZNLog.d(TAG, "监听数据结果状态 onComplete");
                        }
                    });

        }

        private PracticeUserDetailActivity getActivity() {
            return PracticeUserDetailActivity.this;
        }

        public BaseAdapter<QuesBankRecordDetail.QuesVoiceVO> getAdapter() {
            return adapter;
        }

        public void setAdapter(BaseAdapter<QuesBankRecordDetail.QuesVoiceVO> adapter) {
            this.adapter = adapter;
        }

        @SuppressLint("CheckResult")
        public void bindData(QuesBankRecordDetail.QuesVoiceVO itemData) {
            this.itemData = itemData;
            // currentThreadTimeMillis counts time the current thread has run, not wall time; it
            // only feeds the timing log in onComplete.
            final long start = SystemClock.currentThreadTimeMillis();
            drawPlayView.showLoading();
            Observable.just(itemData.drawStepList)
                    .map(new Function<List<QuesBankRecordDetail.DrawStepRecordResp>, Pair<List<String>, List<String>>>() {
                        @Override
                        public Pair<List<String>, List<String>> apply(List<QuesBankRecordDetail.DrawStepRecordResp> drawSteps) {
                            // Lists are built only when both are null, so later binds reuse the
                            // cached lists; both follow drawStepList order, so index i of each
                            // refers to the same step.
                            if (itemData.jsonFileList == null && itemData.audioDataList == null) {
                                ZNLog.d(TAG, "初始化数据 jsonFileList - audioDataList");
                                List<String> jsonFileList = new ArrayList<>();
                                List<String> audioDataList = new ArrayList<>();
                                for (QuesBankRecordDetail.DrawStepRecordResp DrawStepRecordResp : drawSteps) {
                                    audioDataList.add(DrawStepRecordResp.answerAudioFilePath);
                                    jsonFileList.add(DrawStepRecordResp.drawJsonFile);
                                }
                                itemData.audioDataList = audioDataList;
                                itemData.jsonFileList = jsonFileList;
                                return new Pair<List<String>, List<String>>(audioDataList, jsonFileList);
                            } else {
                                return new Pair<>(itemData.audioDataList, itemData.jsonFileList);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Pair<List<String>, List<String>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(final Pair<List<String>, List<String>> filePair) {
                            ZNLog.d(TAG, "======> bindData : onNext");
                            final Pair<Integer, Map<String, String>> jsonDataListWithLoaderState =
                                    jsonDataManager.getJsonListData(itemData.quesRecordId);
                            ZNLog.d(TAG, "jsonDataManager.getJsonListData : quesRecordId " + itemData.quesRecordId);
                            // Null means this record was never requested; the result arrives later
                            // through the constructor's stream.
                            if (jsonDataListWithLoaderState == null) {
                                ZNLog.d(TAG, "未获取数据发起请求");
                                jsonDataManager.requestJsonData(filePair.second, itemData.quesRecordId);
                            } else {
                                ZNLog.d(TAG, "已经请求数据");
                                switch (jsonDataListWithLoaderState.first) {
                                    case PracticeUserResultJsonDataManager.JsonDataListResult.RESULT_LOADING: {
                                        ZNLog.d(TAG, "已经请求数据 drawPlayView.showLoading()");
                                        drawPlayView.showLoading();
                                        break;
                                    }
                                    // Same mapping as the stream path: each JSON file name is
                                    // looked up in the loaded map and the list is stored on the
                                    // item before the view is filled.
                                    case PracticeUserResultJsonDataManager.JsonDataListResult.RESULT_SUCCESS: {
                                        ZNLog.d(TAG, "已经请求数据 成功");
                                        Observable.just(filePair).doOnNext(new Consumer<Pair<List<String>, List<String>>>() {
                                                    @Override
                                                    public void accept(Pair<List<String>, List<String>> stringMapPair) {
                                                        drawPlayView.setDataListAudio(stringMapPair.first);
                                                        List<String> jsonDataList = new ArrayList<>();
                                                        for (String jsonfile : stringMapPair.second) {
                                                            jsonDataList.add(
                                                                    jsonDataListWithLoaderState.second.get(jsonfile));
                                                        }
                                                        itemData.jsonDataList = jsonDataList;
                                                        drawPlayView.setDataListJson(jsonDataList);
                                                    }
                                                })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<Pair<List<String>, List<String>>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {

                                                    }

                                                    @Override
                                                    public void onNext(Pair<List<String>, List<String>> listListPair) {
                                                        ZNLog.d(TAG, "已经请求数据 成功 onNext");
                                                        drawPlayView.showContent();
                                                        drawPlayView.bindData(itemData);
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        ZNLog.d(TAG, "已经请求数据 成功 失败 onError");
                                                        drawPlayView.showError();
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        long end = SystemClock.currentThreadTimeMillis();
                                                        ZNLog.d(TAG, "已经请求数据 成功 -- onComplete");
                                                        ZNLog.d(TAG, "==============> bindata time consumed : " + (end - start) + "ms");
                                                    }
                                                });
                                        break;
                                    }
                                    // A failed load shows the drawing view's error state, from
                                    // which onErrorRetry can request again.
                                    case PracticeUserResultJsonDataManager.JsonDataListResult.RESULT_ERROR: {
                                        //显示加载失败
                                        ZNLog.d(TAG, "已经请求数据 drawPlayView.showError()");
                                        drawPlayView.showError();
                                        break;
                                    }
                                    default: {
                                        throw new IllegalStateException("");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            ZNLog.d(TAG, "======> bindData : onError");
                            drawPlayView.showError();
                            ZNLog.d(TAG, "获取数据错误 -- onError");
                        }

                        @Override
                        public void onComplete() {
                            ZNLog.d(TAG, "======> bindData : onComplete");
                        }
                    });

        }

        @Override
        public void onPartCompleted(QuesBankRecordDetail.QuesVoiceVO data) {
            if (itemData.quesRecordId.equals(data.quesRecordId)) {
                drawPlayView.playFrame(data.currentPlayIndex);
            }
        }

        @Override
        public void onAllCompleted(QuesBankRecordDetail.QuesVoiceVO data) {
            if (itemData.quesRecordId.equals(data.quesRecordId)) {
                drawPlayView.reset();
                mCurrentPlayingIndex = -1;
                mPlayingDrawView = null;
            }
        }
    }
}
