/*
 * Runs a timed dialogue practice screen. It loads the question list through
 * DialoguePracticeActivityPresenter and shows one entry at a time in a new
 * DialoguePracticeFragment over a background image. The fragment drives progress through the
 * IDialoguePractice methods: saveAnswer for each recording, complete when an entry is done, timeUp
 * when the countdown ends, and setCallBack to receive timer ticks. Loading, calculating and two
 * error states share the same title bar, content frame and overlay layouts, so each visibility
 * helper sets the title color and content visibility it needs. Leaving goes through a cached exit
 * dialog whose text and button roles depend on isCalculateFailed, and Rx subscriptions bound with
 * bindUntilEvent are cut when the activity is destroyed.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.ZNApplication;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.ZNApiErrorHandler;
import com.pingan.base.module.http.api.practicepartner.CommitAnswer;
import com.pingan.base.module.http.api.practicepartner.GetQuestionList;
import com.pingan.base.module.http.api.practicepartner.MakeScore;
import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.presenters.DialoguePracticeActivityPresenter;
import com.pingan.course.module.practicepartner.record.DialectUtil;
import com.pingan.jar.utils.NumberUtil;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.zhiniao.ui.dialog.CustomLayoutDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Registered as an ARouter route. The launching intent is read for the exerciseName and exerciseId
 * extras in onStart, and the same intent is handed to the presenter in initialize.
 */
@Route(path = "/practice_partner/DialoguePracticeAct", group = "智能陪练", name = "对话训练")
public class DialoguePracticeActivity extends BaseActivity implements IDialoguePractice {

    /**
     * Used both as the log tag and as the tag of the fragment placed in the content frame.
     */
    public static final String TAG = "DialoguePracticeActivity";

    public View mRootView;
    public TextView mRightTitleText;
    public RelativeLayout mTitleLayout;
    public ImageView mBackgroundImage;
    public LinearLayout mLoadingLayout;
    public ImageView mLoadingImage;
    public LinearLayout mLastResultLayout;
    public TextView mLastResultText;
    public TextView mLastResultScore;
    public TextView mLoadingTipsText;
    public TextView mLoadingSubTipsText;
    /**
     * Sub-tips shown under both the loading and the calculating overlay. One is picked at random
     * each time either overlay is toggled, so the array must not be empty or Random.nextInt
     * throws.
     */
    public String[] mLoadingTips;
    public LinearLayout mErrorLayout;
    public ImageView mErrorImage;
    public TextView mErrorTipsText;
    public Button mRetryButton;
    public FrameLayout mContentLayout;

    /**
     * Created lazily by showExitDialog; it is null until first shown and again after the
     * calculate-error state flips.
     */
    public CustomLayoutDialog mExitDialog;

    public DialoguePracticeActivityPresenter mPresenter;
    public String mExerciseId;
    public String mExerciseName;

    /**
     * Number of question-type entries shown so far. Other entries are displayed without advancing
     * it. It is the first number in the right title.
     */
    public int mCurrentQuestionIndex;

    /**
     * Holds only the countdown subscription. stopTimer disposes it rather than clearing it, and a
     * disposed CompositeDisposable disposes anything added to it later at once.
     */
    public CompositeDisposable mTimerDisposable = new CompositeDisposable();
    /**
     * True while the calculate-error layout is up. It switches the exit dialog's text and which
     * button actually leaves.
     */
    public boolean isCalculateFailed;

    /**
     * Set by the fragment through setCallBack and null until then. It receives each timer tick
     * converted to milliseconds.
     */
    public CallBack mCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zn_activity_dialogue_practice);

        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a showing dialog from outliving the window it is attached to.
        hideExitDialog();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        // Ends the countdown so no tick reaches the fragment callback after destroy.
        stopTimer();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; leaving always
        // goes through the exit dialog.
        showExitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Extras are re-read on every start, before the dialect-switch event is sent with the
        // current dialect name. Without an intent both values fall back to empty strings.
        Intent intent = getIntent();
        if (intent != null) {
            mExerciseName = intent.getStringExtra("exerciseName");
            mExerciseId = intent.getStringExtra("exerciseId");
        } else {
            mExerciseName = "";
            mExerciseId = "";
        }
        EventHelp.create(R.string.practice_point, R.string.practice_switch_dialect)
                .put(getString(R.string.key_mission_id), mExerciseId)
                .put(getString(R.string.key_mission_name), mExerciseName)
                .put(getString(R.string.key_dialect_name), DialectUtil.getInstance().getCurrentInfo().getName())
                .send(R.string.practice_point);
    }

    private void initialize() {
        // Views and title are bound first and the presenter is built next, because initData and
        // pullQuestionList use both mPresenter and the view fields.
        initView();
        initTitle();

        mPresenter = new DialoguePracticeActivityPresenter(this, getIntent());

        initData();
        pullQuestionList();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白区域隐藏键盘
        CommonUtil.shrinkKeyboard(this);
        return super.onTouchEvent(event);
    }

    private void initTitle() {
        // The back arrow in the title bar opens the same exit dialog as the back key.
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        mRightTitleText = ((TextView) findViewById(R.id.title_right));
        mTitleLayout = findViewById(R.id.titlebar_layout);
    }

    private void initView() {
        mBackgroundImage = findViewById(R.id.background_image);
        mRootView = findViewById(R.id.root_view);
        // Posted so it runs after the first layout pass, when the root view has a real size. The
        // background image is then sized to exactly the root's width and height.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBackgroundImage.getLayoutParams();
                layoutParams.width = mRootView.getWidth();
                layoutParams.height = mRootView.getHeight();
                mBackgroundImage.setLayoutParams(layoutParams);
            }
        });
        mLastResultLayout = findViewById(R.id.last_result_layout);
        mLastResultText = findViewById(R.id.last_result_text);
        mLastResultScore = findViewById(R.id.last_result_score);
        
        mLoadingImage = findViewById(R.id.loading_image);
        mLoadingTipsText = findViewById(R.id.loading_tips_text);
        mLoadingSubTipsText = findViewById(R.id.loading_sub_tips_text);
        mLoadingLayout = findViewById(R.id.loading_layout);

        mErrorLayout = findViewById(R.id.error_layout);
        mErrorTipsText = findViewById(R.id.error_tips_text);
        mErrorImage = findViewById(R.id.error_image);
        mRetryButton = findViewById(R.id.error_retry_button);

        mContentLayout = findViewById(R.id.content);

        mLoadingTips = getResources().getStringArray(R.array.dialogue_practice_loading_tips);
    }

    private void initData() {
        // Links background answer uploads to the end of the practice. When the queue completes,
        // the practice finishes only if the presenter says to auto-finish after commit. A final
        // upload failure replaces the calculating overlay with the calculate-error layout.
        mPresenter.getUploadQueue().setCallBack(new DialoguePracticeUploadQueue.CallBack() {
            @Override
            public void onComplete() {
                if (mPresenter.autoFinishAfterCommit()) {
                    finishPractice();
                }
            }

            @Override
            public void onLastFailed() {
                setCalculatorVisibility(false);
                setErrorCalculateLayoutVisibility(true);
            }
        });
    }

    private void pullQuestionList() {
        setLoadingVisibility(true);

        // The whole question list arrives as one list. The subscription is dropped on DESTROY so
        // no callback touches views after the activity is gone.
        mPresenter.pullQuestionList()
                .compose(this.<List<GetQuestionList.Entity.Question>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DisposableSubscriber<List<GetQuestionList.Entity.Question>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        ZNLog.e(TAG, String.format("send request failed:%s", t.getMessage()));
                        // Loading is hidden before the load-error layout is shown, so its retry
                        // button is reachable.
                        setLoadingVisibility(false);
                        setErrorLoadingLayoutVisibility(true);
                    }

                    @Override
                    public void onNext(List<GetQuestionList.Entity.Question> questions) {
                        // An empty list is shown as a load failure with the same retry button.
                        if (questions.isEmpty()) {
                            setErrorLoadingLayoutVisibility(true);
                        } else {
                            // The title is written once with the index still at 0, and then
                            // showDialogue may raise it. With 5 entries and a question first, it
                            // shows 0 against 5 and then 1 against 5.
                            updateRightTitle();
                            showDialogue();

                            // The countdown starts only after the first entry is on screen, and
                            // only when the presenter reports one.
                            if (mPresenter.hasCountdown()) {
                                startTimer();
                            }
                        }
                        // Runs in both branches, after the branch has finished.
                        setLoadingVisibility(false);
                    }
                });
    }

    /**
     * While visible, the title bar turns white and content goes INVISIBLE, which keeps its layout
     * space. When hidden, the title becomes transparent over the background image and the content
     * is shown. The gif and texts are set even when hiding.
     */
    private void setLoadingVisibility(boolean isVisibility) {
        mTitleLayout.setBackgroundColor(isVisibility ? Color.WHITE : Color.TRANSPARENT);

        mContentLayout.setVisibility(isVisibility ? View.INVISIBLE : View.VISIBLE);

        mLoadingLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.ic_dialogue_practice_loading_anim))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mLoadingImage);
        mLoadingTipsText.setText(R.string.dialogue_practice_loading_tips);
        mLoadingSubTipsText.setText(mLoadingTips[new Random().nextInt(mLoadingTips.length)]);
    }

    /**
     * Shows or hides the load-error layout and points its retry button at reloading the list. The
     * listener is replaced on each call, so the button retries whichever failure was shown last.
     */
    private void setErrorLoadingLayoutVisibility(boolean isVisibility) {
        mTitleLayout.setBackgroundColor(isVisibility ? Color.WHITE : Color.TRANSPARENT);

        mContentLayout.setVisibility(isVisibility ? View.INVISIBLE : View.VISIBLE);

        mErrorLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        mErrorImage.setBackgroundResource(R.drawable.ic_dialogue_practice_error);
        mErrorTipsText.setText(getString(R.string.dialogue_practice_error_loading_tips));
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout is hidden first so pullQuestionList shows the loading overlay
                // on its own.
                setErrorLoadingLayoutVisibility(false);

                pullQuestionList();
            }
        });
    }

    /**
     * Uses the same overlay as loading, with the calculating gif and text, while answers are
     * scored and the practice is closed.
     */
    private void setCalculatorVisibility(boolean isVisibility) {
        mTitleLayout.setBackgroundColor(isVisibility ? Color.WHITE : Color.TRANSPARENT);

        mContentLayout.setVisibility(isVisibility ? View.INVISIBLE : View.VISIBLE);

        mLoadingLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.ic_dialogue_practice_calculate_anim))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mLoadingImage);
        mLoadingTipsText.setText(R.string.dialogue_practice_calculator_tips);
        mLoadingSubTipsText.setText(mLoadingTips[new Random().nextInt(mLoadingTips.length)]);
    }

    private void setErrorCalculateLayoutVisibility(boolean isVisibility) {
        // The cached dialog is dismissed and dropped only when the flag actually flips. Repeated
        // calls with the same value keep the dialog.
        if (isCalculateFailed != isVisibility) {
            hideExitDialog();
            mExitDialog = null;
        }
        isCalculateFailed = isVisibility;

        mTitleLayout.setBackgroundColor(isVisibility ? Color.WHITE : Color.TRANSPARENT);

        mContentLayout.setVisibility(isVisibility ? View.INVISIBLE : View.VISIBLE);

        mErrorLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        mErrorImage.setBackgroundResource(R.drawable.ic_dialogue_practice_error);
        mErrorTipsText.setText(getString(R.string.dialogue_practice_error_calculate_tips));
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error, brings back the calculating overlay and asks the upload
                // queue to try again. The queue callbacks set in initData decide what follows.
                setErrorCalculateLayoutVisibility(false);

                setCalculatorVisibility(true);

                mPresenter.getUploadQueue().retry();
            }
        });
    }

    private void updateRightTitle() {
        // The title is built from HTML with the question-type count and the presenter's total
        // entry count.
        mRightTitleText.setText(Html.fromHtml(getString(R.string.practice_title_right,
                String.valueOf(mCurrentQuestionIndex),
                String.valueOf(mPresenter.getQuestionSize()))));
    }

    private void showDialogue() {
        // The Glide request uses the application context and caches both the source and the
        // transformed image on disk.
        Glide.with(ZNApplication.getZNContext()).load(mPresenter.getQuestion().imagePath)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mBackgroundImage);

        // Only question-type entries advance the counter and refresh the title.
        if (mPresenter.getQuestion().isQuestionType()) {
            mCurrentQuestionIndex++;
            updateRightTitle();
        }

        // Each entry gets a new fragment that replaces the old one in the content frame under the
        // same tag. The state-loss commit lets this run even after the activity's state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, DialoguePracticeFragment.newInstance(), TAG)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
    }

    private void hideExitDialog() {
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
    }

    private void finishPractice() {
        // Asks the presenter to close the practice. The shared API error consumer runs on errors
        // before onError. Success opens the result screen. An error or an unsuccessful response
        // shows a toast and the calculate-error layout, whose retry goes back through the upload
        // queue.
        mPresenter.finishPractice()
                .compose(this.<ZNResp>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(ZNApiErrorHandler.sErrorConsumer)
                .subscribe(new DisposableSubscriber<ZNResp>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        ZNLog.e(TAG, String.format("finish practice failed:%s", t.getMessage()));
                        ToastN.show(DialoguePracticeActivity.this, t.getMessage(), 0);
                        setCalculatorVisibility(false);
                        setErrorCalculateLayoutVisibility(true);
                    }

                    @Override
                    public void onNext(ZNResp znResp) {
                        if (znResp.isSuccess()) {
                            gotoPracticeResult();
                        } else {
                            ToastN.show(DialoguePracticeActivity.this, znResp.getMessage(), 0);
                            setCalculatorVisibility(false);
                            setErrorCalculateLayoutVisibility(true);
                        }
                    }
                });
    }

    /**
     * Called with isForce false when the last entry is done, and with true when time runs out
     * after an answer. The calculating overlay is shown first. A queue error switches straight to
     * the error layout. Otherwise the practice finishes now if forced or if the queue reports
     * complete, and if not, it waits on the queue callbacks from initData.
     */
    private void handleComplete(boolean isForce) {
        setCalculatorVisibility(true);

        if (mPresenter.getUploadQueue().hasError()) {
            setCalculatorVisibility(false);
            setErrorCalculateLayoutVisibility(true);
        } else if (isForce || mPresenter.getUploadQueue().isComplete()) {
            finishPractice();
        }
    }

    private void gotoPracticeResult() {
        // finish follows so the back key on the result screen does not return to this practice.
        startActivity(mPresenter.naviToPracticeResult(this));

        finish();
    }

    private void gotoDialoguePracticeResult(QuesRecordItemEntity body) {
        // The single-mode result screen receives the scored record body from the answer response.
        startActivity(mPresenter.naviToDialoguePracticeResult(this, body));

        finish();
    }

    // 退出任务埋点
    private void quitMissionEvent() {
        EventHelp.create(R.string.practice_point, R.string.practice_quit_mission)
                .put(getString(R.string.key_mission_id), mExerciseId)
                .put(getString(R.string.key_mission_name), mExerciseName)
                .put(getString(R.string.key_practice_type), getString(R.string.value_not_robot))
                .send(R.string.practice_point);
    }

    /**
     * Builds the dialog lazily and reuses it until setErrorCalculateLayoutVisibility drops it.
     * show is skipped while the dialog is already up, so repeated back presses do not stack it.
     */
    private void showExitDialog() {
        if (mExitDialog == null) {
            mExitDialog = new CustomLayoutDialog(this, 0, 0, new CustomLayoutDialog.OnCustomDialogListener() {
                @Override
                public void onCustomDialogCreate(final CustomLayoutDialog dialog, View dialogContentView) {

                    // The dialog is cached and rebuilt whenever isCalculateFailed changes, so this
                    // text always matches the current state of the flag.
                    if (isCalculateFailed) {
                        ((TextView) dialogContentView.findViewById(R.id.title_text)).setText(
                                "");
                        ((TextView) dialogContentView.findViewById(R.id.content_text)).setText(
                                getString(R.string.dialogue_practice_calculate_failed_exit_dialog_content));
                        ((TextView) dialogContentView.findViewById(R.id.content_text)).setTextColor(
                                Color.parseColor("#111111"));
                        ((TextView) dialogContentView.findViewById(R.id.content_text)).setTextSize(
                                16);
                        ((TextView) dialogContentView.findViewById(R.id.cancel_button)).setText(
                                getString(R.string.cancel));
                        ((TextView) dialogContentView.findViewById(R.id.cancel_button)).setTextColor(
                                Color.parseColor("#0076ff"));
                        ((TextView) dialogContentView.findViewById(R.id.confirm_button)).setText(
                                getString(R.string.OK));
                        ((TextView) dialogContentView.findViewById(R.id.confirm_button)).setTextColor(
                                Color.parseColor("#0076ff"));
                    } else {
                        ((TextView) dialogContentView.findViewById(R.id.title_text)).setText(
                                getString(R.string.dialogue_practice_exit_dialog_title));
                        ((TextView) dialogContentView.findViewById(R.id.content_text)).setText(
                                getString(R.string.dialogue_practice_exit_dialog_content));
                        ((TextView) dialogContentView.findViewById(R.id.content_text)).setTextColor(
                                Color.parseColor("#111111"));
                        ((TextView) dialogContentView.findViewById(R.id.content_text)).setTextSize(
                                16);
                        ((TextView) dialogContentView.findViewById(R.id.cancel_button)).setText(
                                getString(R.string.dialogue_practice_exit_dialog_confirm));
                        ((TextView) dialogContentView.findViewById(R.id.cancel_button)).setTextColor(
                                Color.parseColor("#999999"));
                        ((TextView) dialogContentView.findViewById(R.id.confirm_button)).setText(
                                getString(R.string.dialogue_practice_exit_dialog_cancel));
                        ((TextView) dialogContentView.findViewById(R.id.confirm_button)).setTextColor(
                                Color.parseColor("#0076ff"));
                        ((TextView) dialogContentView.findViewById(R.id.content_text)).setText(
                                getString(R.string.dialogue_practice_exit_dialog_content));
                    }

                    // global click, but diff event
                    dialogContentView.findViewById(R.id.cancel_button).setOnClickListener(dialog);
                    dialogContentView.findViewById(R.id.confirm_button).setOnClickListener(dialog);
                }

                @Override
                public void onCustomDialogViewClick(CustomLayoutDialog dialog, View view,
                        View clickedView) {

                    // Button roles depend on the state. Normally cancel_button carries the
                    // exit-confirm label and leaves, while confirm_button carries the stay label
                    // and only dismisses. After a calculate failure, cancel only dismisses and
                    // confirm (OK) leaves. Both exit paths send the quit event before finishing.
                    if (clickedView.getId() == R.id.cancel_button) {
                        dialog.dismiss();

                        if (!isCalculateFailed) {
                            quitMissionEvent();
                            DialoguePracticeActivity.this.finish();
                        }
                    } else if (clickedView.getId() == R.id.confirm_button) {
                        dialog.dismiss();

                        if (isCalculateFailed) {
                            quitMissionEvent();
                            DialoguePracticeActivity.this.finish();
                        }
                    }
                }
            }, R.layout.zn_exit_dialog);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    private void startTimer() {
        // The presenter supplies the tick stream. Each value reaches the fragment in milliseconds,
        // so 45 becomes 45000. The value 60 also shows the time-up banner.
        mTimerDisposable.add(mPresenter.createTimer().subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long time) throws Exception {
                if (time == 60) {
                    toastTimeUp();
                }

                if (mCallBack != null) {
                    mCallBack.onTime(time * 1000);
                }
            }
        }));
    }

    private void stopTimer() {
        // complete and timeUp call this only once the timed part is over, because a disposed
        // composite cannot run a later timer.
        mTimerDisposable.dispose();
    }

    /**
     * Shows the last answer's score and tips in the banner, then clears it on the main thread
     * after two seconds. The delayed clear is dropped if the activity is destroyed first. A second
     * call within the two seconds overwrites the text, and the first timer then hides the banner
     * early.
     */
    private void toastLastScoreView(String score, String tips) {
        mLastResultLayout.setVisibility(View.VISIBLE);
        mLastResultScore.setText(getString(R.string.dialogue_practice_last_score, score));

        mLastResultText.setText(tips);
        Observable.timer(2L, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mLastResultLayout.setVisibility(View.GONE);
                mLastResultScore.setText("");
                mLastResultText.setText("");
            }
        });
    }

    /**
     * Same two-second banner, showing the time-up text with no score.
     */
    private void toastTimeUp() {
        mLastResultLayout.setVisibility(View.VISIBLE);
        mLastResultScore.setText("");

        mLastResultText.setText(getString(R.string.dialogue_practice_time_up));
        Observable.timer(2L, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mLastResultLayout.setVisibility(View.GONE);
                mLastResultScore.setText("");
                mLastResultText.setText("");
            }
        });
    }

    @Override
    public void saveAnswer(String filePath, final OnSaveAnswerListener listener) {
        // Single mode scores this one answer and, on success, leaves for the dialogue result
        // screen with the returned record.
        if (mPresenter.isSingleMode()) {
            mPresenter.commitSingleAnswer(filePath)
                    .compose(DialoguePracticeActivity.this.<MakeScore.Entity>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DisposableSubscriber<MakeScore.Entity>() {

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable t) {
                            ZNLog.e(TAG, String.format("save answer failed:%s", t.getMessage()));
                            if (listener != null) {
                                listener.onResult(false);
                            }
                            ToastN.show(DialoguePracticeActivity.this, t.getMessage(), 0);
                        }

                        @Override
                        public void onNext(MakeScore.Entity entity) {
                            if (listener != null) {
                                listener.onResult(entity.isSuccess());
                            }

                            if (entity.isSuccess()) {
                                gotoDialoguePracticeResult(entity.body);
                            } else {
                                ToastN.show(DialoguePracticeActivity.this, entity.getMessage(), 0);
                            }
                        }
                    });
        } else {
            // Multi-entry mode commits the answer. On success, it shows the total score passed
            // through NumberUtil.roundToInt and the tips in the banner while the practice
            // continues.
            mPresenter.commitAnswer(filePath).compose(this.<GenericResp<CommitAnswer.Entity>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DisposableSubscriber<GenericResp<CommitAnswer.Entity>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable t) {
                            ZNLog.e(TAG, String.format("save answer failed:%s", t.getMessage()));
                            if (listener != null) {
                                listener.onResult(false);
                            }
                            ToastN.show(DialoguePracticeActivity.this, t.getMessage(), 0);
                        }

                        @Override
                        public void onNext(GenericResp<CommitAnswer.Entity> entity) {
                            if (listener != null) {
                                listener.onResult(entity.isSuccess());
                            }

                            if (entity.isSuccess()) {
                                toastLastScoreView(
                                        String.valueOf(NumberUtil.roundToInt(entity.getBody().totalScore)),
                                        entity.getBody().tips);
                            } else {
                                ToastN.show(DialoguePracticeActivity.this, entity.getMessage(), 0);
                            }
                        }
                    });
        }
    }

    @Override
    public void complete() {
        // Single mode ends through the navigation in saveAnswer, so completing an entry here does
        // nothing.
        if (mPresenter.isSingleMode()) {
            return;
        }

        // The presenter is advanced first so that showDialogue reads the next entry.
        if (mPresenter.hasNext()) {
            mPresenter.moveToNext();

            showDialogue();
        } else {
            // No entries remain, so the countdown stops and the practice finishes unforced,
            // waiting on pending uploads if needed.
            stopTimer();

            handleComplete(false);
        }
    }

    @Override
    public void timeUp() {
        stopTimer();

        // With an answer given, the end is forced past pending uploads. With none, the screen
        // closes without a result screen or quit event.
        if (mPresenter.hasAnswered()) {
            handleComplete(true);
        } else {
            DialoguePracticeActivity.this.finish();
        }
    }

    @Override
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public DialoguePracticeActivityPresenter getPresenter() {
        return mPresenter;
    }
}
