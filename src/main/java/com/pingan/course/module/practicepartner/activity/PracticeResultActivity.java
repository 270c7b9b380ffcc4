/*
 * Shows the result of one practice session: onCreate reads launch options from the intent, builds
 * four helper objects over the shared result layout, then starts requests for the record detail,
 * the score rule text and the first page of question history under one waiting indicator. The
 * record response is the hub: it feeds each helper, fills mScore and mPracticeTitle, lays out the
 * bottom buttons and may start voiceprint verification. Sharing renders an off-screen layout into
 * a bitmap on an io thread from mScore and mPracticeTitle, so it depends on that response having
 * arrived. onDestroy releases three of the helpers.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pingan.base.ZNApplication;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.module.http.api.practicepartner.QuesBankRecord;
import com.pingan.base.util.GenerateImageUtil;
import com.pingan.base.util.SizeUtils;
import com.pingan.base.util.StringUtils;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.support.PracticeResultAnalyseExpressionSupport;
import com.pingan.course.module.practicepartner.activity.support.PracticeResultAnalyseSupport;
import com.pingan.course.module.practicepartner.activity.support.PracticeResultRecordSupport;
import com.pingan.course.module.practicepartner.activity.support.PracticeResultScoreProcessSupport;
import com.pingan.course.module.practicepartner.activity.widget.ScoreRuleExplainDialog;
import com.pingan.course.module.practicepartner.api.GetScoreRuleDescApi;
import com.pingan.course.module.practicepartner.record.WaveFileReader;
import com.pingan.course.module.practicepartner.utils.DialoguePracticeUtils;
import com.pingan.jar.utils.common.LoginBusiness;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import org.reactivestreams.Publisher;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * <p/>
 * Description: 练习结果 页面
 */
@Route(group = "智能陪练", name = "答题结果页", path = "/practice_partner/PracticeResult")
public class PracticeResultActivity extends BaseActivity {
    /**
     * Log tag for every ZNLog call here, including the verifyVP trace lines and the sharePractice
     * step markers.
     */
    public static final String TAG = PracticeResultActivity.class.getSimpleName();

    /**
     * Study record id from the intent; it keys the record request, the history helper, the
     * voiceprint call, the share call and the analytics event.
     */
    public String mStudyRecordId = "";
    /**
     * Both ids must be non-empty for gotoPracticeAgain to do anything; mExercisesId is also passed
     * as the "id" extra to MissionCardActivity and RobotCardActivity.
     */
    public String mQuestionBankId = "";
    public String mExercisesId = "";
    public boolean mIsFromPractice = false;
    public boolean mIsNewRecord = false;
    public String mPracticeTitle; //本次练习的标题
    /**
     * Total score copied from the record response; it stays 0 until a successful response and
     * drives the share image colour tier, the percent tip and the analytics value.
     */
    public double mScore;
    public View mBottomBtnContainer; // 底部 的两个按钮

    public TextView mPracticeAgainBtn; //  再来一次
    public TextView mPracticeNextBtn; // 去下一关
    public GetScoreRuleDescApi.Entity scoreRuleDescEntity;
    /**
     * Voiceprint verification runs only when this is true, the record body reports isPass, and
     * isPractice is false.
     */
    public boolean needVerifyVP; //是否需要进行声纹的验证
    public boolean isPractice; // flag 当前的练习是关卡练习还是随机练习
    /**
     * Limit read from the "time_limited" extra (0 if absent) and passed unchanged to
     * showPracticeVoice.
     */
    public int mMaxTime;
    public ImageView mImgQueryScoreTotalRule;
    public ImageView mImgQueryScoreEmotionRule;
    public PracticeResultScoreProcessSupport mScoreProcessSupport;
    public PracticeResultAnalyseSupport mAnalyseSupport;
    public PracticeResultAnalyseExpressionSupport mAnalyseExpressionSupport;
    public PracticeResultRecordSupport mHistorySupport;
    /**
     * When true the next-level button stays as the layout sets it and the again button opens
     * RobotCardActivity instead of the voice practice flow.
     */
    public boolean isRobot; //机器人对练

    /***  Activity  override method 重写 Activity 的方法 */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before initialize so initView can pick the again-button text from
        // isPractice and build the history helper with mStudyRecordId.
        super.onCreate(savedInstanceState);
        mIsFromPractice = getIntent().getBooleanExtra("is_from_practice", false);
        mExercisesId = getIntent().getStringExtra("exercies_id");
        mQuestionBankId = getIntent().getStringExtra("question_bank_id");
        mStudyRecordId = getIntent().getStringExtra("study_record_id");
        mMaxTime = getIntent().getIntExtra("time_limited", 0);
        isPractice = getIntent().getBooleanExtra("is_practice", false);
        needVerifyVP = getIntent().getBooleanExtra("need_verify_vp", false);
        isRobot = getIntent().getBooleanExtra("is_robot", false);

        setContentView(R.layout.zn_activity_practice_result);
        initialize();
        // sendRequest must follow initialize, because the response callbacks call into the helpers
        // and buttons that initView creates.
        sendRequest();
    }

    @Override
    public void onDestroy() {
        // Each helper is released after the superclass teardown; the null checks skip any helper
        // that was never created.
        super.onDestroy();
        if (mHistorySupport != null) {
            mHistorySupport.onDestory();
        }
        if (mScoreProcessSupport != null) {
            mScoreProcessSupport.destroy();
        }
        if (mAnalyseExpressionSupport != null) {
            mAnalyseExpressionSupport.destroy();
        }
    }

    /** private method */

    /**
     * 初始化
     */
    private void initialize() {
        initTitle();
        initView();
    }

    /**
     * 获取小目标结果
     */
    private void sendRequest() {
        // One waiting indicator covers all three requests; each of the two API callbacks below
        // calls cancelWaiting when it finishes, whether or not it succeeded.
        addWaiting();
        sendBankRecordRequest();
        sendScoreRuleDescRequest(); // 获取评分规则明细
        if (mHistorySupport != null) {
            // Page 1 is requested here; the history helper drives any later pages itself.
            mHistorySupport.sendQuestionRecordRequest(1); // 首次获取第一页数据
        }
    }

    /**
     * 请求获取练习结果详情
     */
    private void sendBankRecordRequest() {
        // On error only the waiting indicator is cleared, so the helpers keep their initial views
        // and the fields keep their defaults.
        ZNApiSubscriber subscriber = new ZNApiSubscriber<GenericResp<QuesBankRecord.Entity>>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
            }

            @Override
            public void onNext(GenericResp<QuesBankRecord.Entity> resp) {
                // On a non-success response nothing is filled in, so mScore, mPracticeTitle and
                // mIsNewRecord keep their earlier values and the bottom container keeps its layout
                // visibility.
                if (resp.isSuccess()){ // 服务器数据 回来后，调对应的接口
                    setBottomBtn(resp);
                    mScoreProcessSupport.refreshView(resp.getBody());
                    mAnalyseSupport.refreshView(resp.getBody());
                    mAnalyseExpressionSupport.refreshView(resp.getBody());
                    // mScore and mPracticeTitle are set here and read later by the share flow, so
                    // a share before this point renders a score of 0.00 and an empty title.
                    mScore = resp.getBody().scoreTotal;
                    mIsNewRecord= resp.getBody().isNewRecord;
                    mPracticeTitle = resp.getBody().questionBankName;
                    checkIsNewRecord();
                    // 根据环境判断，并且是必要的时候 去验证 vp
                    if (needVerifyVP && resp.getBody().isPass && !isPractice) {
                        verifyVP();
                    }
                }
                cancelWaiting();
            }
        };

        QuesBankRecord builder = new QuesBankRecord(mStudyRecordId);
        ZNApiExecutor.execute(builder.build(), subscriber, this);
    }

    /**
     * Loads the score rule descriptions independently of the record; the result feeds the rule
     * dialogs and the history helper.
     */
    private void sendScoreRuleDescRequest() {
        ZNApiSubscriber subscriber = new ZNApiSubscriber<GenericResp<GetScoreRuleDescApi.Entity>>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
            }

            @Override
            public void onNext(GenericResp<GetScoreRuleDescApi.Entity> resp) {
                if (resp.isSuccess()) {
                    // Kept for showRule, which hands whatever is stored here, null until this
                    // succeeds, to ScoreRuleExplainDialog.
                    scoreRuleDescEntity = resp.getBody();
                    mHistorySupport.setScoreRuleDescEntity(scoreRuleDescEntity);
                }
                cancelWaiting();
            }
        };

        GetScoreRuleDescApi builder = new GetScoreRuleDescApi();
        ZNApiExecutor.execute(builder.build(), subscriber, this);
    }

    /**
     * 验证 vp
     */
    private void verifyVP() {
        // Nothing happens when the vp_audio_path extra is missing or empty, so no extra waiting
        // indicator is shown either.
        final String audioPath = getIntent().getStringExtra("vp_audio_path");
        if (!TextUtils.isEmpty(audioPath)) {
            addWaiting();
            // The file read and encoding inside flatMap run on the io scheduler chosen by
            // subscribeOn; results come back on the main thread, and bindUntilEvent drops the
            // chain when the activity is destroyed.
            Flowable.just(audioPath)
                    .flatMap(new Function<String, Publisher<Boolean>>() {
                        @Override
                        public Publisher<Boolean> apply(String s) throws Exception {
                            //读取raw 文件 并进行base64 编码
                            RandomAccessFile randomFile = new RandomAccessFile(s, "rw");
                            ZNLog.i(TAG, "read raw file :size = " + randomFile.length());
                            FileChannel fileChannel = randomFile.getChannel();
                            // The buffer is sized to the whole file in one allocation, so the file
                            // is read in full rather than in chunks.
                            ByteBuffer buffer = ByteBuffer.allocate((int) fileChannel.size());

                            // Reads until read returns 0 (buffer full) or -1 (end of file); for a
                            // 32000-byte file the buffer fills and the next read returns 0, ending
                            // the loop.
                            while (true) {
                                int byteRead = fileChannel.read(buffer);
                                if (byteRead > 0) {
                                } else {
                                    break;
                                }
                            }
                            randomFile.close();
                            fileChannel.close();

                            // array() returns the entire backing array, so the whole file is
                            // encoded; NO_WRAP keeps the Base64 text on one line.
                            byte[] content = buffer.array();
                            String base64Str = new String(Base64.encode(content, Base64.NO_WRAP));
                            ZNLog.i(TAG, "base64 str = " + base64Str);
                            // In debug builds the file is also opened as a wave file only to log
                            // its channel count.
                            if (ZNApplication.isDebugMode()) {
                                WaveFileReader reader = new WaveFileReader(s);
                                int channelsNum = reader.getNumChannels();
                                ZNLog.i(TAG, "numChannels = " + channelsNum);
                            }

                            // The bridge's Publisher becomes the chain's output; its Boolean is
                            // only logged in onNext, and a failure in the file read or in this
                            // call lands in onError.
                            return BridgeFactory.getInstance().getAIBridge().verifyLong(base64Str, mStudyRecordId);
                        }
                    }).compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DisposableSubscriber<Boolean>() {
                        @Override
                        public void onError(Throwable e) {
                            ZNLog.e(TAG, String.format("verify vp failed = %s", e.toString()));
                            cancelWaiting();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            ZNLog.i(TAG, String.format("verify vp result = %s", aBoolean));
                            cancelWaiting();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 调整 按钮的宽度，让两个按钮能够显示
     */
    private void setBottomBtn(final GenericResp<QuesBankRecord.Entity> resp) {
        // 底下 两个按钮 +
        mBottomBtnContainer.setVisibility(resp.getBody().isStateNormal() ? View.VISIBLE : View.GONE);
        // The again button is sized for a two-button row even when it ends up as the only button.
        adapterBottomBtnWidth(mPracticeAgainBtn);
        mPracticeAgainBtn.setVisibility(View.VISIBLE);
        // Background for the single-button case; it is replaced below once a next level exists.
        mPracticeAgainBtn.setBackgroundResource(R.drawable.dialogue_practice_result_divider_view);
        mPracticeAgainBtn.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                gotoPracticeAgain();
            }
        });

        String nextQuestBankId = resp.getBody().getNextQuestBankId();
        // Robot sessions and records with no next bank id stop here, leaving the next button's
        // visibility as the layout sets it.
        if (isRobot || TextUtils.isEmpty(nextQuestBankId)) {
            return;
        }
        //底部 按钮的数据 调整
        mPracticeNextBtn.setVisibility(View.VISIBLE);
        mPracticeAgainBtn.setBackgroundResource(R.drawable.practice_result_again_btn_bg);
        adapterBottomBtnWidth(mPracticeNextBtn);
        mPracticeNextBtn.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                Intent intent = new Intent(PracticeResultActivity.this, MissionCardActivity.class);
                intent.putExtra("id", mExercisesId);
                // The next bank id is read from the captured response at click time, the same
                // value checked above.
                intent.putExtra("next_bank_id", resp.getBody().getNextQuestBankId());
                startActivity(intent);
            }
        });

    }

    /**
     * 调整 底部按钮的大小
     *
     * @param view
     */
    private void adapterBottomBtnWidth(View view) {
        // The view's existing params are changed in place and set back so the new width takes
        // effect.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int screenWidth = SizeUtils.getScreenWidth(this);
        // Splits the screen minus a 40 dp margin between two buttons; if dp2pix returns 120 on a
        // 1080-pixel screen, each button gets (1080 - 120) / 2 = 480.
        int desireWidth = (screenWidth - SizeUtils.dp2pix(this, 40)) / 2;
        params.width = desireWidth;
        view.setLayoutParams(params);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        findViewById(R.id.layout_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share handler is wired here, but initView, which runs after initTitle, hides this
        // button.
        findViewById(R.id.layout_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tap as the normal score type, then builds the image on an io thread;
                // the waiting indicator is cleared on both success and failure, and a failure
                // shows the share-failed toast.
                addWaiting();
                scoreEventReport(getString(R.string.value_score_type_normal));
                generateShareImage(PracticeResultActivity.this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZNApiSubscriber<Bitmap>() {
                            @Override
                            public void onError(Throwable e) {
                                cancelWaiting();
                                ToastN.show(PracticeResultActivity.this, R.string.wx_share_fail,
                                        Toast.LENGTH_LONG);
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                cancelWaiting();
                                // The bitmap, score, record id and title go to the host app's
                                // share bridge.
                                BridgeFactory.getInstance().getHostBridge()
                                        .sharePracticeImage(bitmap,
                                                mScore, mStudyRecordId, mPracticeTitle,
                                                PracticeResultActivity.this,
                                                getString(R.string.practice_point));
                            }
                        });
            }
        });
    }


    /**
     * Emits exactly one bitmap per subscription, or one error, and never calls onComplete; all
     * work runs inside subscribe, so the caller's subscribeOn decides the thread, which matters
     * because the Glide get() below blocks.
     */
    private Flowable<Bitmap> generateShareImage(final BaseActivity context) {
        return Flowable.create(new FlowableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(FlowableEmitter<Bitmap> e) throws Exception {
                View contentView;
                try {
                    // Inflated with a null parent and not attached to any window; it is only sized
                    // by GenerateImageUtil.layoutView further down.
                    contentView = getLayoutInflater().inflate(R.layout.zn_share_image_practice_score, null, false);
                    ImageView headIcon = (ImageView) contentView.findViewById(R.id.head_icon);
                    TextView nameTv = (TextView) contentView.findViewById(R.id.name_tv);
                    TextView score = (TextView) contentView.findViewById(R.id.score);
                    String name = BridgeFactory.getInstance().getHostBridge().getShareUserName();
                    nameTv.setText(name);
                    final String url = LoginBusiness.getInstance().getLoginItem().getUserPhoto();
                    // Default avatar URLs map to bundled drawables; any other URL is fetched
                    // through Glide as a 160 by 160 bitmap, blocking until it loads, with both
                    // original and resized data cached on disk.
                    Bitmap headIconBitmap = checkDefaultHeadBitmap(url);
                    if (headIconBitmap != null) {
                        headIcon.setImageBitmap(headIconBitmap);
                    } else {
                        Bitmap image = Glide.with(context)
                                .asBitmap().load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .submit(160, 160)
                                .get();
                        headIcon.setImageBitmap(image);
                    }

                    // Colour tiers are checked from the top: 85 falls into the first (>= 80), 79.9
                    // into the second, and anything under 20, including 0 before the response,
                    // into the last.
                    double finalScore = mScore;
                    ImageView bg = (ImageView) contentView.findViewById(R.id.share_bg);
                    TextView shareTitle = (TextView) contentView.findViewById(R.id.share_title);
                    String shareContent;
                    if (finalScore >= 80f) {
                        shareContent = "不是其他人说得不好，\n实在是我太强了。";
                        bg.setBackgroundResource(R.drawable.practice_share_bg_blue);
                        shareTitle.setTextColor(Color.parseColor("#ff58CEFE"));
                        score.setTextColor(Color.parseColor("#ff58CEFE"));
                    } else if (finalScore >= 60f) {
                        shareContent = "哪有什么天生如此，\n只是天天坚持罢了。";
                        bg.setBackgroundResource(R.drawable.practice_share_bg_green);
                        shareTitle.setTextColor(Color.parseColor("#ff36D7B7"));
                        score.setTextColor(Color.parseColor("#ff36D7B7"));
                    } else if (finalScore >= 40f) {
                        shareContent = "每个时代，\n都悄悄犒赏爱学习的人。";
                        bg.setBackgroundResource(R.drawable.practice_share_bg_orange);
                        shareTitle.setTextColor(Color.parseColor("#ffFF8839"));
                        score.setTextColor(Color.parseColor("#ffFF8839"));
                    } else if (finalScore >= 20f) {
                        shareContent = "本可天生靠脸吃饭，\n但励志做一名努力家。";
                        bg.setBackgroundResource(R.drawable.practice_share_bg_purple);
                        shareTitle.setTextColor(Color.parseColor("#ff689BFF"));
                        score.setTextColor(Color.parseColor("#ff689BFF"));
                    } else {
                        shareContent = "Ai酱哭了，\n而且哭的很伤心。";
                        bg.setBackgroundResource(R.drawable.practice_share_bg_red);
                        shareTitle.setTextColor(Color.parseColor("#ffFF5A56"));
                        score.setTextColor(Color.parseColor("#ffFF5A56"));
                    }
                    shareTitle.setText(shareContent);

                    TextView practiceTitleTv = (TextView) contentView.findViewById(R.id.practice_title);
                    practiceTitleTv.setText(mPracticeTitle);
                    // Two decimals then the unit, for example 85.5 becomes "85.50分".
                    score.setText(String.format("%.2f", finalScore) + "分");
                    String scoreAboveTip;
                    // Percent tiers differ from the colour tiers: 95 gives "99%", 50 gives "30%",
                    // 10.5 gives "18%", and exactly 10 falls to "0%" because that branch uses a
                    // strict greater-than.
                    if ( finalScore >= 95) {
                        scoreAboveTip = "99%";
                    } else if (finalScore >= 90) {
                        scoreAboveTip = "95%";
                    } else if (finalScore >= 80) {
                        scoreAboveTip = "92%";
                    } else if (finalScore >= 70) {
                        scoreAboveTip = "80%";
                    } else if (finalScore >= 60) {
                        scoreAboveTip = "70%";
                    } else if (finalScore >= 50) {
                        scoreAboveTip = "30%";
                    } else if (finalScore > 10) {
                        scoreAboveTip = "18%";
                    } else {
                        scoreAboveTip = "0%";
                    }
                    TextView scoreAbove = (TextView) contentView.findViewById(R.id.score_above);
                    scoreAboveTip = "超过了" + scoreAboveTip + "的用户";
                    scoreAbove.setText(scoreAboveTip);

                    TextView shareDescTv = (TextView) contentView.findViewById(R.id.bottom_share_desc);
                    // The user name fetched above fills both the name label and this footer
                    // string.
                    String shareDesc = getString(R.string.come_with_zhiniao_and_x, name);
                    shareDescTv.setText(shareDesc);
                    ZNLog.d(TAG, "sharePractice 0");
                    // The fixed 750 and 1334 passed here, not the device screen, set the size the
                    // detached view is laid out at before it is captured as a bitmap.
                    GenerateImageUtil.layoutView(contentView, 750, 1334);
                    ZNLog.d(TAG, "sharePractice 1");
                    Bitmap shareImage = GenerateImageUtil.getCacheBitmapFromView(contentView);
                    ZNLog.d(TAG, "sharePractice 2");
                    e.onNext(shareImage);
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // All four helpers share the result_main_layout root and this activity; the history helper
        // also gets the record id for its page requests.
        mScoreProcessSupport = new PracticeResultScoreProcessSupport(findViewById(R.id.result_main_layout), this);
        mAnalyseSupport = new PracticeResultAnalyseSupport(findViewById(R.id.result_main_layout), this);
        mAnalyseExpressionSupport = new PracticeResultAnalyseExpressionSupport(findViewById(R.id.result_main_layout), this);
        mHistorySupport = new PracticeResultRecordSupport(findViewById(R.id.result_main_layout), this, mStudyRecordId);
        mPracticeAgainBtn = (TextView) findViewById(R.id.practice_again_btn);
        mPracticeNextBtn = (TextView) findViewById(R.id.practice_next_btn);
        mBottomBtnContainer = findViewById(R.id.bottom_btn_container);
        // The text depends on isPractice, which onCreate read from the intent before this runs.
        mPracticeAgainBtn.setText(getString(isPractice ?
                R.string.practice_result_practice_again_btn: R.string.practice_result_mission_again_btn));
        mImgQueryScoreTotalRule = (ImageView) findViewById(R.id.img_query_score_Total_rule);
        mImgQueryScoreEmotionRule = (ImageView) findViewById(R.id.img_query_score_emotion_rule);
        mImgQueryScoreTotalRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total-score icon opens the rule dialog with type 2 and the emotion icon with
                // type 0; both use scoreRuleDescEntity as stored at tap time.
                showRule(2);
            }
        });
        mImgQueryScoreEmotionRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRule(0);
            }
        });
        // Hides the share button that initTitle wired, so sharing from the title bar is not
        // reachable while it stays hidden.
        findViewById(R.id.layout_rightbutton).setVisibility(View.GONE);
    }

    /**
     * 最佳记录弹出新纪录 dialog
     */
    private void popNewRecordDialog() {

        Dialog dialog = new NewRecordDialog(this, mScore, new NewRecordDialog.OnCustomDialogListener() {
            @Override
            public void back(Dialog dlg, boolean confirm) {
                addWaiting();
                scoreEventReport(getString(R.string.value_score_type_new));
                generateShareImage(PracticeResultActivity.this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZNApiSubscriber<Bitmap>() {
                            @Override
                            public void onError(Throwable e) {
                                cancelWaiting();
                                ToastN.show(PracticeResultActivity.this, R.string.wx_share_fail,
                                        Toast.LENGTH_LONG);
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                cancelWaiting();
                                BridgeFactory.getInstance().getHostBridge()
                                        .sharePracticeImage(bitmap, mScore,
                                                mStudyRecordId, mPracticeTitle,
                                                PracticeResultActivity.this, getString(R.string.practice_point));
                            }
                        });
            }
        });
        dialog.setContentView(R.layout.zn_dialog_new_record);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Display display = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = (int) (display.getWidth() * 0.7);
        dialog.getWindow().setAttributes(wl);
        dialog.show();

    }

    /**
     * 检查是否是一个新的记录，当前不做处理
     */
    private void checkIsNewRecord() {
        if (mIsFromPractice) { // 第一次

            if (mIsNewRecord) {
            }
        }
    }

    /**
     * Sends one analytics event carrying the record id, mScore as text and the given type; the
     * title-bar share path passes the normal type string.
     */
    private void scoreEventReport(String scoreType) {
        EventHelp
                .create(getString(R.string.practice_point), getString(R.string.practice_score_share))
                .put(getString(R.string.key_record_id), mStudyRecordId)
                .put(getString(R.string.key_practice_score), String.valueOf(mScore))
                .put(getString(R.string.key_practice_type), scoreType)
                .send(getString(R.string.practice_point));
    }

    /**
     * Returns a bundled avatar for an empty URL or one ending in "default2" or "default1", and
     * null for any other URL so the caller downloads it; for example a URL ending in "default1"
     * decodes default_male. Decoding uses the application context's resources.
     */
    public static Bitmap checkDefaultHeadBitmap(String url) {
        int resId = 0;
        if (StringUtils.isEmpty(url)) {
            resId = R.drawable.default_common;
        } else if (url.endsWith("default2")) { // 默认的女性头像
            resId = R.drawable.default_female;
        } else if (url.endsWith("default1")) { // 默认的男性头像
            resId = R.drawable.default_male;
        }
        return resId == 0 ? null : BitmapFactory.decodeResource(ZNApplication.getZNContext().getResources(), resId);
    }

    /**
     * 再练一次
     */
    private void gotoPracticeAgain() {
        // Both ids must be non-empty even for robot sessions, which only pass mExercisesId on.
        if (StringUtils.isEmpty(mExercisesId) || StringUtils.isEmpty(mQuestionBankId)) {
            return;
        }
        if (isRobot) { // 机器人对练
            Intent intent = new Intent(this, RobotCardActivity.class);
            intent.putExtra("id", mExercisesId);
            // With CLEAR_TOP, if a RobotCardActivity is already in the task, the activities above
            // it, this one included, are closed and that instance comes to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // Other sessions restart the voice practice flow with the same exercise, bank, time
            // limit and practice flag.
            DialoguePracticeUtils.showPracticeVoice(this, mExercisesId, mQuestionBankId, mMaxTime, isPractice, "");
        }
    }

    private void showRule(int type) {
        ScoreRuleExplainDialog dialog = new ScoreRuleExplainDialog(this, type, scoreRuleDescEntity);
        dialog.show();
    }
}
