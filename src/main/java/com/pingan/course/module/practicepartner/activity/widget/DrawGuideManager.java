/*
 * Runs a step-by-step tutorial overlay on top of the drawing practice screen. Each step inflates a
 * mask layout into rootView (or reuses the cached one), moves the int state forward, and waits for
 * a tap (onClick) or a timer before the next step. The steps run: draw line, finish draw line, add
 * text (the tap is forwarded to toDrawText), the finishWithGuidence callback, drag text, finish
 * drag, start speak, stop speak, then toCommit, which posts the canvas and shows the score
 * overlay. Callers must set fragment before any timer step or toCommit, sketchpadLayout before
 * showStartDragText, and toDrawText before the add-text tap, because those paths dereference them.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.base.activity.BaseFragment;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.TextInputDialog;
import com.pingan.course.module.practicepartner.activity.draw.DpUtils;
import com.pingan.course.module.practicepartner.activity.draw.SketchpadLayout;
import com.pingan.course.module.practicepartner.api.DrawGuidenceSubmitApi;
import com.pingan.course.module.practicepartner.record.RecordViewSupport;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.ScreenUtils;
import com.pingan.smartrefresh.layout.util.DensityUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Each overlay view is inflated lazily once and then detached and re-added on later calls, so its
 * child references and listeners stay valid across steps.
 */
public class DrawGuideManager implements View.OnClickListener, TextInputDialog.OnDialogGuidenceListener {

    public LinearLayout viewShowStartDrawLine;
    public LinearLayout viewShowFinishDrawLine;
    public View viewLine;
    public View viewHand;
    public ImageView iconAddTextClick;
    public ImageView iconSpeakClick;
    public ImageView iconStopSpeakClick;
    public ImageView iconCommitClick;
    public TextView toExplain, toStopSpeak;
    public ImageView handDragIcon;
    public FrameLayout containerTextContent;

    public View viewShowDragText;

    public ViewGroup rootView;
    public BaseFragment fragment;

    public View viewDrawLine;
    public View viewAddText;
    public View viewShowCommit;
    public View viewShowResult;
    public View viewShowSpeak;
    public View viewShowStopSpeak;
    public RelativeLayout viewShowStartDragText;
    public LinearLayout viewShowFinishDragText;

    public TextView textMessageToDrag;
    public TextView score, scoreDraw, scoreExplain, toSpeak;
    public TextInputDialog textInputDialog;
    public TextView toDrawText, toFinish;
    public RecordViewSupport recordViewSupport;
    public LinearLayout toAddText, toCommit;
    public SketchpadLayout sketchpadLayout;

    public ObjectAnimator animatorDrawLineLeftRight;

    public Animation animFadeOut, animDragTextLeftRight, animClickScale;

    @LayoutRes
    public int layoutShowDrawLine = R.layout.zn_layout_mask_guide_draw_line;
    @LayoutRes
    public int layoutShowAddText = R.layout.zn_layout_mask_guide_add_text;
    @LayoutRes
    public int layoutShowDragText = R.layout.zn_layout_mask_guide_drag_text;

    @LayoutRes
    public int layoutShowSpeak = R.layout.zn_layout_mask_guide_start_speak;

    @LayoutRes
    public int layoutShowStopSpeak = R.layout.zn_layout_mask_guide_stop_speak;
    @LayoutRes
    public int layoutShowCommit = R.layout.zn_layout_mask_guide_commit;

    @LayoutRes
    public int layoutShowResult = R.layout.zn_layout_mask_guide_result;

    /**
     * The three animations are loaded once and shared by every overlay; animFadeOut is started on
     * whichever overlays hideGuidenceViews removes.
     */
    public DrawGuideManager(ViewGroup rootView) {
        this.rootView = rootView;
        animFadeOut = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.draw_fade_out);
        animDragTextLeftRight = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.draw_drag_left_right);
        animClickScale = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.draw_click_scale);
        resetState();
    }

    /**
     * Required before showFinishDrawLine, showFinishDragText, closeStepStartSpeak and toCommit,
     * which bind timers to this fragment's DESTROY event or use its waiting indicator; a null
     * fragment there throws NullPointerException.
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static DrawGuideManager newInstance(ViewGroup viewGroup) {
        return new DrawGuideManager(viewGroup);
    }

    /**
     * Read only when the drag-text overlay is first inflated, to line its pieces up with the
     * sketchpad's drag text view.
     */
    public void setSketchpadLayout(SketchpadLayout sketchpadLayout) {
        this.sketchpadLayout = sketchpadLayout;
    }

    public void setTextInputDialog(TextInputDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    /**
     * The add-text step calls performClick on this view, so it must be set before the user taps
     * that overlay.
     */
    public void setToDrawText(TextView toDrawText) {
        this.toDrawText = toDrawText;
    }

    public void setToExplain(TextView toExplain) {
        this.toExplain = toExplain;
    }

    public void setRecordViewSupport(RecordViewSupport recordViewSupport) {
        this.recordViewSupport = recordViewSupport;
    }

    /**
     * Delegates directly, so recordViewSupport must have been set first.
     */
    public void hideRecordViewSupport() {
        recordViewSupport.hide();
    }

    /**
     * Callback from TextInputDialog that resumes the flow after the add-text step, passing the
     * entered text to the drag-text overlay.
     */
    @Override
    public void finishWithGuidence(String text) {
        showStartDragText(text);
    }


    /**
     * 引导流程的各个状态：画线、添加文字、拖拽文字、讲解，最后显示结果
     */
    public static final int STATE_0_START_DRAW_LINE = 0;
    /**
     * Values rise with progress, so isGuidenceFinished and isGuidenceStartSpeak can compare with
     * >= instead of listing states.
     */
    public static final int STATE_1_FINISH_DRAW_LINE = 1;
    public static final int STATE_2_START_ADD_TEXT = 2;
    public static final int STATE_3_FINISH_ADD_TEXT = 3;
    public static final int STATE_4_START_DRAG_TEXT = 4;
    public static final int STATE_5_FINISH_DRAG_TEXT = 5;
    public static final int STATE_6_START_SPEAK = 6;
    public static final int STATE_7_FINISH_SPEAK = 7;
    public static final int STATE_9_RESULT = 9;

    private void resetState() {
        state = STATE_0_START_DRAW_LINE;
    }

    /**
     * Public and written by every show method and by onClick; the timer callbacks read it to tell
     * whether the user already moved on.
     */
    public int state = STATE_0_START_DRAW_LINE;

    public int getState() {
        return state;
    }

    /**
     * True only after showResult has run, since that is the sole place state becomes
     * STATE_9_RESULT.
     */
    public boolean isGuidenceFinished() {
        return state >= STATE_9_RESULT;
    }

    /**
     * True from showStartSpeak onward: states 6, 7 and 9.
     */
    public boolean isGuidenceStartSpeak() {
        return state >= STATE_6_START_SPEAK;
    }

    /**
     * When true, the start-speak step does not wait for a tap and advances by itself after 500 ms.
     */
    public boolean enable = false;

    /**
     * Covers the case where speaking becomes allowed after the speak overlay was already inflated
     * (toSpeak non-null); if it is enabled earlier, showStartSpeak checks the flag itself. The
     * scheduled advance only acts if state is still STATE_6_START_SPEAK.
     */
    public void setSpeekState(boolean enable) {
        this.enable = enable;
        if (enable && toSpeak != null) {
            closeStepStartSpeak();
        }
    }

    /**
     * Removing before adding keeps addView from being called on a view that still has a parent,
     * which Android rejects with an IllegalStateException. Inflating with attachToRoot false
     * leaves the attach to the explicit addView below.
     */
    public void showStartDrawLine() {
        if (viewDrawLine != null) {
            rootView.removeView(viewDrawLine);
        }
        if (viewDrawLine == null) {
            viewDrawLine = LayoutInflater.from(rootView.getContext()).inflate(layoutShowDrawLine, rootView, false);
            viewShowStartDrawLine = viewDrawLine.findViewById(R.id.container_to_guide_line);
            viewShowFinishDrawLine = viewDrawLine.findViewById(R.id.container_to_guide_line_finish);
            viewLine = viewDrawLine.findViewById(R.id.guide_draw_line);
            viewHand = viewDrawLine.findViewById(R.id.guide_draw_hand);
            viewDrawLine.setOnClickListener(this);
        }
        state = STATE_0_START_DRAW_LINE;
        viewShowStartDrawLine.setVisibility(View.VISIBLE);
        viewShowFinishDrawLine.setVisibility(View.GONE);
        rootView.addView(viewDrawLine);
        // The 100 ms delay plus rootView.post lets a layout pass measure viewLine first, because
        // its width sets the hand's travel. For example, with viewLine 200 px wide and 4 dp equal
        // to 12 px, the hand slides from 0 to 188 px every 1.5 s.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The animator is built once, so the travel distance is fixed by
                        // viewLine's width on the first run only.
                        if (animatorDrawLineLeftRight == null) {

                            animatorDrawLineLeftRight = ObjectAnimator.ofFloat(viewHand, "translationX",
                                    0, viewLine.getWidth() - DensityUtil.dp2px(4));
                            // An INFINITE repeat count means it repeats forever; hideGuidenceViews
                            // cancels it when the overlay goes away.
                            animatorDrawLineLeftRight.setRepeatCount(ValueAnimator.INFINITE);
                            animatorDrawLineLeftRight.setRepeatMode(ValueAnimator.RESTART);
                            animatorDrawLineLeftRight.setDuration(1500);
                        }
                        // Cancelling first makes a repeated call restart the sweep from
                        // translationX 0 instead of leaving it mid-cycle.
                        if (animatorDrawLineLeftRight.isStarted()) {
                            animatorDrawLineLeftRight.cancel();
                        }

                        animatorDrawLineLeftRight.start();
                    }
                });
            }
        }, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Shows the same overlay as showStartDrawLine but swaps which container is visible. It then
     * auto-advances to the add-text step after three seconds.
     */
    public void showFinishDrawLine() {

        if (viewDrawLine != null) {
            rootView.removeView(viewDrawLine);
        }
        if (viewDrawLine == null) {
            viewDrawLine = LayoutInflater.from(rootView.getContext()).inflate(layoutShowDrawLine, rootView, false);
            viewShowStartDrawLine = viewDrawLine.findViewById(R.id.container_to_guide_line);
            viewShowFinishDrawLine = viewDrawLine.findViewById(R.id.container_to_guide_line_finish);
            viewDrawLine.setOnClickListener(this);
        }
        state = STATE_1_FINISH_DRAW_LINE;
        viewShowStartDrawLine.setVisibility(View.GONE);
        viewShowFinishDrawLine.setVisibility(View.VISIBLE);
        rootView.addView(viewDrawLine);
        // The timer is bound to the fragment's DESTROY event, so it is dropped if the fragment is
        // destroyed first. Errors and emitted values are ignored; only completion matters.
        Observable.timer(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        // A tap on the overlay may already have advanced the flow, so it only
                        // moves on if the state is unchanged.
                        if (state == STATE_1_FINISH_DRAW_LINE) {
                            hideGuidenceViews();
                            showAddText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long value) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Detaches every overlay that has ever been inflated, whichever step is showing, and stops the
     * hand animator. It does not change state, so callers set the next state through a show method
     * or directly.
     */
    public void hideGuidenceViews() {
        if (viewDrawLine != null) {
            viewDrawLine.startAnimation(animFadeOut);
            rootView.removeView(viewDrawLine);
        }
        if (viewAddText != null) {
            viewAddText.startAnimation(animFadeOut);
            rootView.removeView(viewAddText);
        }
        if (viewShowDragText != null) {
            viewShowDragText.startAnimation(animFadeOut);
            rootView.removeView(viewShowDragText);
        }

        if (viewShowSpeak != null) {
            viewShowSpeak.startAnimation(animFadeOut);
            rootView.removeView(viewShowSpeak);
        }

        if (viewShowStopSpeak != null) {
            viewShowStopSpeak.startAnimation(animFadeOut);
            rootView.removeView(viewShowStopSpeak);
        }

        if (viewShowCommit != null) {
            viewShowCommit.startAnimation(animFadeOut);
            rootView.removeView(viewShowCommit);
        }

        if (viewShowResult != null) {
            viewShowResult.startAnimation(animFadeOut);
            rootView.removeView(viewShowResult);
        }

        // The draw-line animator repeats forever, so it must be cancelled here or it keeps running
        // after its overlay is gone.
        if (animatorDrawLineLeftRight != null && animatorDrawLineLeftRight.isStarted() && animatorDrawLineLeftRight.isRunning()) {
            animatorDrawLineLeftRight.cancel();
        }
    }

    /**
     * Only the toAddText container gets a click listener, so taps elsewhere on this overlay do
     * nothing.
     */
    public void showAddText() {

        if (viewAddText != null) {
            rootView.removeView(viewAddText);
        }
        if (viewAddText == null) {
            viewAddText = LayoutInflater.from(rootView.getContext()).inflate(layoutShowAddText, rootView, false);
            toAddText = viewAddText.findViewById(R.id.container_to_guide_click_text);
            iconAddTextClick = viewAddText.findViewById(R.id.icon_to_guide_click_text);
            toAddText.setOnClickListener(this);
        }
        state = STATE_2_START_ADD_TEXT;

        rootView.addView(viewAddText);
        iconAddTextClick.clearAnimation();
        iconAddTextClick.startAnimation(animClickScale);

    }

    /**
     * The text and all three top margins are applied only on the first inflation, so later calls
     * keep showing the first text and positions.
     */
    public void showStartDragText(String text) {
        if (viewShowDragText != null) {
            rootView.removeView(viewShowDragText);
        }
        if (viewShowDragText == null) {
            viewShowDragText = LayoutInflater.from(rootView.getContext()).inflate(layoutShowDragText, rootView, false);
            viewShowStartDragText = viewShowDragText.findViewById(R.id.container_to_drag_text);
            viewShowFinishDragText = viewShowDragText.findViewById(R.id.container_to_guide_drag_text_finish);
            textMessageToDrag = viewShowDragText.findViewById(R.id.text_message_to_drag);
            containerTextContent = viewShowDragText.findViewById(R.id.container_text_content);
            handDragIcon = viewShowDragText.findViewById(R.id.guide_drag_text_icon);
            viewShowDragText.setOnClickListener(this);
            viewShowStartDragText.setVisibility(View.VISIBLE);
            viewShowFinishDragText.setVisibility(View.GONE);
            TextView textView = (TextView) viewShowDragText.findViewById(R.id.text_contet);
            textView.setText(text);
            // 修正 目标位置
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textMessageToDrag.getLayoutParams();
            // The hint and the finish container sit 50 dp above the sketchpad's drag text view,
            // offset by the status bar height. For example, with margin 300 px, status bar 72 px
            // and 50 dp equal to 150 px, topMargin is 222 px.
            params.topMargin = sketchpadLayout.getDragStretchTextViewTopMargin() + ScreenUtils.getStatusBarHeight(rootView.getContext()) - DpUtils.dp2px(rootView.getContext(), 50);
            textMessageToDrag.setLayoutParams(params);

            params = (ViewGroup.MarginLayoutParams) viewShowFinishDragText.getLayoutParams();
            params.topMargin = sketchpadLayout.getDragStretchTextViewTopMargin() + ScreenUtils.getStatusBarHeight(rootView.getContext()) - DpUtils.dp2px(rootView.getContext(), 50);
            viewShowFinishDragText.setLayoutParams(params);


            params = (ViewGroup.MarginLayoutParams) containerTextContent.getLayoutParams();

            // The content copy sits 4 dp below that same point. With the numbers above and 4 dp
            // equal to 12 px, that is 300 + 72 + 12 = 384 px.
            params.topMargin = sketchpadLayout.getDragStretchTextViewTopMargin() + ScreenUtils.getStatusBarHeight(rootView.getContext()) + DpUtils.dp2px(rootView.getContext(), 4);
            containerTextContent.setLayoutParams(params);
        }
        // Every call returns to the start sub-view, even if the finish sub-view was showing
        // before.
        state = STATE_4_START_DRAG_TEXT;
        viewShowStartDragText.setVisibility(View.VISIBLE);
        viewShowFinishDragText.setVisibility(View.GONE);

        rootView.addView(viewShowDragText);
        // Clearing first lets startAnimation replay the drag hint from its beginning.
        handDragIcon.clearAnimation();
        handDragIcon.startAnimation(animDragTextLeftRight);
    }

    /**
     * Assumes showStartDragText has run, since it uses its views without null checks. A tap in
     * STATE_4_START_DRAG_TEXT only hid the overlay while leaving it attached, so making it visible
     * again is enough here.
     */
    public void showFinishDragText() {

        viewShowDragText.setVisibility(View.VISIBLE);

        state = STATE_5_FINISH_DRAG_TEXT;
        viewShowStartDragText.setVisibility(View.GONE);
        viewShowFinishDragText.setVisibility(View.VISIBLE);
        viewShowDragText.setOnClickListener(this);
        // Same three-second auto-advance as the draw-line step; it moves on to speaking unless a
        // tap already did.
        Observable.timer(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        if (state == STATE_5_FINISH_DRAG_TEXT) {
                            hideGuidenceViews();
                            showStartSpeak();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long value) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * Reached from the drag-text timer or from a tap on the drag-text overlay in a state other
     * than STATE_4_START_DRAG_TEXT.
     */
    private void showStartSpeak() {
        if (viewShowSpeak != null) {
            rootView.removeView(viewShowSpeak);
        }
        if (viewShowSpeak == null) {
            viewShowSpeak = LayoutInflater.from(rootView.getContext()).inflate(layoutShowSpeak, rootView, false);
            toSpeak = viewShowSpeak.findViewById(R.id.to_speak);
            toSpeak.setOnClickListener(this);
            iconSpeakClick = viewShowSpeak.findViewById(R.id.icon_to_guide_click_text);
        }
        state = STATE_6_START_SPEAK;
        rootView.addView(viewShowSpeak);
        iconSpeakClick.clearAnimation();
        iconSpeakClick.startAnimation(animClickScale);

        // If speaking was enabled before this overlay existed, setSpeekState skipped the advance,
        // so it is scheduled here instead.
        if (enable) {
            closeStepStartSpeak();
        }
    }

    /**
     * Enables the speak button, then after 500 ms swaps to the stop-speak overlay, but only if the
     * state is still STATE_6_START_SPEAK.
     */
    private void closeStepStartSpeak() {
        toSpeak.setEnabled(true);
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        if (state == STATE_6_START_SPEAK) {
                            hideGuidenceViews();
                            showStopSpeak();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long value) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Tapping anywhere on this overlay dismisses it and leaves state at STATE_7_FINISH_SPEAK until
     * toCommit shows the result.
     */
    private void showStopSpeak() {
        if (viewShowStopSpeak != null) {
            rootView.removeView(viewShowStopSpeak);
        }
        if (viewShowStopSpeak == null) {
            viewShowStopSpeak = LayoutInflater.from(rootView.getContext()).inflate(layoutShowStopSpeak, rootView, false);
            viewShowStopSpeak.setOnClickListener(this);
            iconStopSpeakClick = viewShowStopSpeak.findViewById(R.id.guide_stop_speak_click);
        }
        state = STATE_7_FINISH_SPEAK;
        rootView.addView(viewShowStopSpeak);
        iconStopSpeakClick.clearAnimation();
        iconStopSpeakClick.startAnimation(animClickScale);
    }

    /**
     * Posts the canvas image through ZNApiExecutor with the fragment and shows a waiting indicator
     * until the response or error arrives. A null canvasBase64 throws on toString before any
     * request is made.
     */
    public void toCommit(String canvasBase64) {
        DrawGuidenceSubmitApi drawGuidenceSubmitApi = new DrawGuidenceSubmitApi(canvasBase64.toString());
        Flowable flowable = drawGuidenceSubmitApi.build();
        fragment.addWaiting();
        ZNApiExecutor.execute(flowable, new ZNApiSubscriber<GenericResp<DrawGuidenceSubmitApi.Entity>>(){
            @Override
            public void onError(Throwable t) {
                fragment.cancelWaiting();

                // On a request error, an entity with isSuccess 1 and every score "100" is shown,
                // so the result overlay still appears.
                DrawGuidenceSubmitApi.Entity data = new DrawGuidenceSubmitApi.Entity();
                data.setIsSuccess(1);
                data.setNodeScoreTotalStr("100");
                data.setNodeScoreDrawStr("100");
                data.setNodeScoreExplainStr("100");
                hideGuidenceViews();
                showResult(data);
            }

            @Override
            public void onNext(GenericResp<DrawGuidenceSubmitApi.Entity> entityGenericResp) {
                fragment.cancelWaiting();
                // A missing response or body falls back to the same all-"100" entity as the error
                // path.
                if(entityGenericResp==null||entityGenericResp.getBody()==null){
                    DrawGuidenceSubmitApi.Entity data = new DrawGuidenceSubmitApi.Entity();
                    data.setIsSuccess(1);
                    data.setNodeScoreTotalStr("100");
                    data.setNodeScoreDrawStr("100");
                    data.setNodeScoreExplainStr("100");
                    hideGuidenceViews();
                    showResult(data);
                }else{
                    DrawGuidenceSubmitApi.Entity data = entityGenericResp.getBody();
                    hideGuidenceViews();
                    showResult(data);
                }
            }
        },fragment);


    }

    /**
     * Setting STATE_9_RESULT here is what makes isGuidenceFinished return true. The draw and
     * explain scores get fixed label prefixes, while the total score is shown as given.
     */
    private void showResult(DrawGuidenceSubmitApi.Entity data) {
        if (viewShowResult != null) {
            rootView.removeView(viewShowResult);
        }
        if (viewShowResult == null) {
            viewShowResult = LayoutInflater.from(rootView.getContext()).inflate(layoutShowResult, rootView, false);
            toFinish = viewShowResult.findViewById(R.id.to_finish);
            score = viewShowResult.findViewById(R.id.guide_score);
            scoreDraw = viewShowResult.findViewById(R.id.guide_score_draw);
            scoreExplain = viewShowResult.findViewById(R.id.guide_score_explain);
            toFinish.setOnClickListener(this);
        }
        score.setText(data.getNodeScoreTotalStr());
        scoreDraw.setText("画图得分  " + data.getNodeScoreDrawStr());
        scoreExplain.setText("讲解得分  " + data.getNodeScoreExplainStr());
        state = STATE_9_RESULT;
        rootView.addView(viewShowResult);
    }

    /**
     * Dispatches on the identity of the view the listener was attached to; each branch matches one
     * overlay or button set in the show methods.
     */
    @Override
    public void onClick(View v) {
        if (viewDrawLine == v) {
            // A tap in the start state dismisses the overlay without advancing, so state stays
            // STATE_0_START_DRAW_LINE. A tap in the finish state skips the three-second wait.
            if (getState() == STATE_0_START_DRAW_LINE) {
                hideGuidenceViews();
            } else if (getState() == STATE_1_FINISH_DRAW_LINE) {
                hideGuidenceViews();
                showAddText();
            }
        } else if (toAddText == v) {
            // Marks the add-text step done and forwards the tap to toDrawText so its own handler
            // runs; the flow resumes when finishWithGuidence is called.
            hideGuidenceViews();
            state = STATE_3_FINISH_ADD_TEXT;
            toDrawText.performClick();
        } else if (viewShowDragText == v) {
            // In the start state the overlay is only hidden and stays attached, so
            // showFinishDragText can reveal it again. Any later state skips the three-second wait
            // and goes straight to speaking.
            switch (state) {
                case STATE_4_START_DRAG_TEXT:
                    viewShowDragText.setVisibility(View.GONE);
                    viewShowDragText.startAnimation(animFadeOut);
                    break;
                default:
                    hideGuidenceViews();
                    showStartSpeak();
                    break;
            }
        } else if (toSpeak == v) {
            hideGuidenceViews();
            showStopSpeak();
        } else if (viewShowStopSpeak == v) {
            hideGuidenceViews();
        } else if (toCommit == v) {

        } else if (toFinish == v) {
            // Closes the host activity with RESULT_CANCELED and stores a preference flag under the
            // key below, marking the practice tutorial as completed.
            fragment.getBaseActivity().setResult(Activity.RESULT_CANCELED);
            fragment.getBaseActivity().finish();
            PreferenceUtils.saveBooleanVal("KEY_IS_FINISH_PRACTICE_GUIDE", true);
        }

    }
}
