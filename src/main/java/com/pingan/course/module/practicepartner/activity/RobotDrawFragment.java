/*
 * Runs one robot-dialogue draw node. The host activity passes the node to setNodeData, which plays
 * an emotion video through that activity and then shows a start button with a zoom-in. A click on
 * the button saves a study record with SaveDrawNodeStudyRecordApi and opens DrawExplainFragment as
 * a dialog fragment. When that fragment returns, this one either finishes or re-registers the
 * face-detection component and asks the activity for the next node. The file also keeps a dialect
 * label and dialog in step with DialectUtil, and offers a guide popup and a quit-guide dialog that
 * lead into the same save-and-explain flow.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.base.activity.BaseActivity;
import com.pingan.base.activity.BaseFragment;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.component.MicroExpressionComponent;
import com.pingan.component.data.MicroExpress.IExpressionScore;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.helper.RobotFileHelper;
import com.pingan.course.module.practicepartner.activity.widget.DrawGuideTipsPop;
import com.pingan.course.module.practicepartner.activity.widget.dialect_dialog.DialectDialog;
import com.pingan.course.module.practicepartner.activity.widget.dialect_dialog.DialectDialogAdapter;
import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.api.SaveDrawNodeStudyRecordApi;
import com.pingan.course.module.practicepartner.contract.RobotActivityFragmentContract;
import com.pingan.course.module.practicepartner.record.DialectInfo;
import com.pingan.course.module.practicepartner.record.DialectUtil;
import com.pingan.course.module.practicepartner.utils.SimpleAnimUtil;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.zhiniao.ui.dialog.CustomLayoutDialog;

/**
 * Serves three listener roles: the fragment side of the robot contract (setNodeData), the
 * callbacks of the draw guide popup, and the back-key handler for dialogs.
 */
public class RobotDrawFragment extends BaseFragment implements RobotActivityFragmentContract.IFragment, DrawGuideTipsPop.OnListener, DialogInterface.OnKeyListener {
    /**
     * Inflated in onCreateView and made visible by setNodeData; findViewById calls in
     * onViewCreated and the popup anchor depend on it.
     */
    public View mRootView;
    /**
     * Compared with the result code that DrawExplainFragment returns; a value of -1 closes this
     * fragment instead of moving to the next node.
     */
    public static final int RESULT_CODE_FINISH = -1;
    public static final int RESULT_CODE_DEFAULT = 1;
    /**
     * Resolved in setNodeData only when an emotion video name exists; otherwise it stays null and
     * DrawExplainFragment receives null.
     */
    public String mVideoPath;
    /**
     * Set by casting getActivity() in onCreateView, so the host activity must implement IActivity
     * or the cast throws ClassCastException.
     */
    public RobotActivityFragmentContract.IActivity mIActivity;
    /**
     * Set by setNodeData; every save request and every result handler dereferences its dialogue
     * node, so it must be set before the draw button is clicked.
     */
    public RobotNextApi.Entity mData;
    public String mExercisesId;
    public String mStudyRecordId;
    /**
     * Fallback video name, read from the arguments, used when the node gives no emotion file name.
     */
    public String mDefaultEmotion;
    /**
     * Read from the arguments with a default of 0 and forwarded unchanged to DrawExplainFragment.
     */
    public int mStageType;

    public TextureView mFaceDetectView;
    public MicroExpressionComponent mMicroExpressionComponent;
    /**
     * Replaced by the score that DrawExplainFragment returns when that score is non-null;
     * otherwise the earlier score is registered again.
     */
    public IExpressionScore mExpressionScore;
    public boolean isSuperviseOpen = false;

    public DialectDialog mDialectDialog;
    public TextView mDialectSimpleTv;
    public ImageView mDrawBtnView;
    /**
     * Currently selected dialect; it is shown on the label and passed to the dialog so the dialog
     * opens with it preselected.
     */
    public DialectInfo mInfo;


    /**
     * Hides the button first; initStartDrawBtn then sets it visible again at 0.8 scale and zooms
     * it in, so the button is ready while the activity plays the video.
     */
    public void playVideo(String videoPath) {
        mIActivity.playVideo(videoPath);
        mDrawBtnView.setVisibility(View.GONE);
        initStartDrawBtn();
    }

    /**
     * With no arguments bundle, every field stays null and mStageType stays 0; newInstance
     * attaches no bundle, so the caller must set arguments for these values to exist.
     */
    private void initParams() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mExercisesId = bundle.getString("exercies_id");
        mStudyRecordId = bundle.getString("study_record_id");
        mDefaultEmotion = bundle.getString("key_robot_default_emotion");
        mStageType = bundle.getInt("key_stage_type", 0);
    }

    /**
     * Pressing back does not leave directly; it asks for confirmation through the quit-guide
     * dialog.
     */
    public void onBackPressedFromActivity() {
        showGuideQuitDialog();
    }

    /**
     * A new popup is created on each click of the guide-mode button and is checked by
     * isShowingGuidePop and onKey.
     */
    public PopupWindow mDrawGuidePop;


    /**
     * The dialog is built once and reused on later calls. Confirm dismisses it and runs
     * toStartDraw, the save-and-explain flow. Cancel only dismisses it.
     */
    public void showGuideQuitDialog() {
        if (mQuitGuideDialog == null) {
            mQuitGuideDialog = new CustomLayoutDialog(getContext(), 0, 0,
                    new CustomLayoutDialog.OnCustomDialogListener() {
                        @Override
                        public void onCustomDialogCreate(CustomLayoutDialog dialog, View rootView) {
                            rootView.findViewById(R.id.confirm).setOnClickListener(dialog);
                            rootView.findViewById(R.id.cancel).setOnClickListener(dialog);
                        }

                        @Override
                        public void onCustomDialogViewClick(CustomLayoutDialog dialog, View rootView, View v) {
                            if (v.getId() == R.id.confirm) {
                                dialog.dismiss();
                                toStartDraw();
                            } else if (v.getId() == R.id.cancel) {
                                dialog.dismiss();
                            }
                        }
                    }, R.layout.zn_dialog_confirm_quit_draw_guide);
        }
        mQuitGuideDialog.show();
    }

    private void toStartDrawWithGuide() {
    }

    /**
     * Repeats the click handler of initStartDrawBtn step for step, so a change to one flow usually
     * has to be made in the other as well.
     */
    @Deprecated
    private void toStartDraw() {
        // The waiting indicator is shown before the request; onError and onNext both cancel it
        // before doing anything else.
        addWaiting();
        ZNApiExecutor.execute(
                new SaveDrawNodeStudyRecordApi(mData.getDialogueNode().getDialogueNodeId(), mStudyRecordId).build(),
                new ZNApiSubscriber<GenericResp<SaveDrawNodeStudyRecordApi.Entity>>() {
                    @Override
                    public void onError(Throwable e) {
                        cancelWaiting();
                        ToastN.show(getActivity(), R.string.network_error, 0);
                    }

                    @Override
                    public void onNext(GenericResp<SaveDrawNodeStudyRecordApi.Entity> resp) {
                        cancelWaiting();
                        if (resp == null || resp.getBody() == null) {
                            ToastN.show(getActivity(), R.string.network_error, 0);
                            return;
                        }
                        // Face detection is released while DrawExplainFragment is open and
                        // registered again when its result returns.
                        if (mMicroExpressionComponent != null) {
                            mMicroExpressionComponent.unregister();
                        }
                        String idMlnItrainQuestionRecord = resp.getBody().getIdMlnItrainQuestionRecord();
                        getBaseActivity().startDialogFragmentForResult(DrawExplainFragment.newInstance(mVideoPath, idMlnItrainQuestionRecord, mData.getDialogueNode().getDrawStepList(),
                                mStageType, mExpressionScore, isSuperviseOpen, mStudyRecordId), 0, new BaseActivity.OnFragmentResultListener() {
                            @Override
                            public void onFragmentResult(int requestCode, int resultCode, Intent data) {
                                // A finish result closes this fragment and skips advancing the
                                // dialogue.
                                if (resultCode == RESULT_CODE_FINISH) {
                                    RobotDrawFragment.this.finish();
                                    return;
                                }
                                // Re-registration happens only when a component was supplied
                                // through setFaceDetectView.
                                if (mMicroExpressionComponent != null) {
                                    IExpressionScore expressionScore = (IExpressionScore) data.getSerializableExtra("expressionScore");
                                    if (expressionScore != null) {
                                        mExpressionScore = expressionScore;
                                    }
                                    mMicroExpressionComponent.register(mFaceDetectView, mExpressionScore);
                                }
                                // Advances the host activity past this node, using the node id
                                // with an empty string and null as the other arguments.
                                mIActivity.onNext(mData.getDialogueNode().getDialogueNodeId(), "", null);
                            }
                        }, false);
                    }
                }
                , RobotDrawFragment.this);
    }

    /**
     * False when the popup has never been created, so it is safe to call before the first guide
     * click.
     */
    public boolean isShowingGuidePop() {
        return mDrawGuidePop != null && mDrawGuidePop.isShowing();
    }

    /**
     * Consumes every back key event whether or not the guide popup is showing; the quit dialog is
     * offered only while the popup is visible, and keys other than back return false.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawGuidePop.isShowing()) {
                showGuideQuitDialog();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onGuideStart() {
        toStartDrawWithGuide();
    }

    @Override
    public void onGuideClose() {
        showGuideQuitDialog();
    }

    @Override
    public void onGuideQuit() {
        showGuideQuitDialog();
    }

    public CustomLayoutDialog mQuitGuideDialog;


    /**
     * Creates the fragment without an arguments bundle.
     */
    public static RobotDrawFragment newInstance() {
        return new RobotDrawFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the host activity is captured for later
        // calls.
        mRootView = inflater.inflate(R.layout.zn_fragment_robot_draw, null);
        mIActivity = (RobotActivityFragmentContract.IActivity) getActivity();
        return mRootView;
    }


    /**
     * Makes the root visible and picks a video. For example, if the node has no emotion file name
     * and mDefaultEmotion is also empty, no path is built and the start button appears at once. If
     * the name is "a", the path comes from RobotFileHelper and the video plays first.
     */
    @Override
    public void setNodeData(RobotNextApi.Entity entity) {
        mRootView.setVisibility(View.VISIBLE);
        mData = entity;
        String videoName = entity.getDialogueNode().getEmotionFileName();
        // 防止接口没有返回值，导致视频地址为空
        if (TextUtils.isEmpty(videoName)) {
            videoName = mDefaultEmotion;
        }
        if (TextUtils.isEmpty(videoName)) {
            initStartDrawBtn();
        } else {
            // The path is built from the exercise id and the chosen file name.
            mVideoPath = RobotFileHelper.getEmotionVideoPath(getActivity(), mExercisesId, videoName);
            playVideo(mVideoPath);
        }
    }

    /**
     * The preference defaults to false, so a user who has never finished the guide gets the
     * guide-mode button.
     */
    public void initStartDraw() {
        if (!isFinishPracticeDrawGuide()) {
            initStartDrawBtnWithGuide();
        } else {
            initStartDrawBtn();
        }
    }

    public boolean isFinishPracticeDrawGuide() {
        return PreferenceUtils.getBooleanVal("KEY_IS_FINISH_PRACTICE_GUIDE", false);
    }

    /**
     * Grows the button from 0.8 to 1.0 scale over 240 ms with deceleration. The button is disabled
     * at the start action and enabled again at the end, so clicks during the animation are
     * ignored.
     */
    private void zoomLargeInBtn() {
        mDrawBtnView.setScaleX(0.8F);
        mDrawBtnView.setScaleY(0.8F);
        mDrawBtnView.setVisibility(View.VISIBLE);
        ViewCompat.animate(mDrawBtnView)
                .setDuration(240)
                .scaleX(1F)
                .scaleY(1F)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        mDrawBtnView.setEnabled(false);

                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mDrawBtnView.setEnabled(true);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Each call replaces the button's click listener, so only the last flow set up, plain or
     * guide, answers clicks.
     */
    private void initStartDrawBtn() {
        zoomLargeInBtn();
        mDrawBtnView.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                // The node id and study record id identify the record to save; a null body is
                // treated like a network error.
                addWaiting();
                ZNApiExecutor.execute(
                        new SaveDrawNodeStudyRecordApi(mData.getDialogueNode().getDialogueNodeId(), mStudyRecordId).build(),
                        new ZNApiSubscriber<GenericResp<SaveDrawNodeStudyRecordApi.Entity>>() {
                            @Override
                            public void onError(Throwable e) {
                                cancelWaiting();
                                ToastN.show(getActivity(), R.string.network_error, 0);
                            }

                            @Override
                            public void onNext(GenericResp<SaveDrawNodeStudyRecordApi.Entity> resp) {
                                cancelWaiting();
                                if (resp == null || resp.getBody() == null) {
                                    ToastN.show(getActivity(), R.string.network_error, 0);
                                    return;
                                }

                                if (mMicroExpressionComponent != null) {
                                    mMicroExpressionComponent.unregister();
                                }

                                // The question-record id returned by the server is passed to
                                // DrawExplainFragment together with the video path, the draw
                                // steps, the stage type, the score, the supervise flag and the
                                // study record id.
                                String idMlnItrainQuestionRecord = resp.getBody().getIdMlnItrainQuestionRecord();
                                getBaseActivity().startDialogFragmentForResult(DrawExplainFragment.newInstance(mVideoPath, idMlnItrainQuestionRecord, mData.getDialogueNode().getDrawStepList(),
                                        mStageType, mExpressionScore, isSuperviseOpen,mStudyRecordId), 0, new BaseActivity.OnFragmentResultListener() {
                                    @Override
                                    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
                                        if (resultCode == RESULT_CODE_FINISH) {
                                            RobotDrawFragment.this.finish();
                                            return;
                                        }

                                        if (mMicroExpressionComponent != null) {
                                            // The returned intent is read only when a face
                                            // component exists; a missing score keeps the previous
                                            // mExpressionScore.
                                            IExpressionScore expressionScore = (IExpressionScore) data.getSerializableExtra("expressionScore");
                                            if (expressionScore != null) {
                                                mExpressionScore = expressionScore;
                                            }
                                            mMicroExpressionComponent.register(mFaceDetectView, mExpressionScore);
                                        }

                                        mIActivity.onNext(mData.getDialogueNode().getDialogueNodeId(), "", null);
                                    }
                                }, false);
                            }
                        }
                        , RobotDrawFragment.this);
            }
        });
    }

    /**
     * In guide mode a click opens the guide popup instead of saving; the popup callbacks then lead
     * to the quit dialog.
     */
    private void initStartDrawBtnWithGuide() {
        zoomLargeInBtn();
        mDrawBtnView.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                // The popup is anchored at the bottom of the root view, and this fragment receives
                // its callbacks.
                mDrawGuidePop = new DrawGuideTipsPop(getContext(), mRootView, RobotDrawFragment.this);
                mDrawGuidePop.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Stores the face-detection context. A null component makes every unregister and register step
     * in the draw flow do nothing.
     */
    public void setFaceDetectView(TextureView faceDetectView, MicroExpressionComponent component, IExpressionScore mExpressionScore, boolean isSuperviseOpen) {
        mFaceDetectView = faceDetectView;
        mMicroExpressionComponent = component;
        this.mExpressionScore = mExpressionScore;
        this.isSuperviseOpen = isSuperviseOpen;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, after the view exists, so mDefaultEmotion and the ids are ready
        // before setNodeData is normally called.
        initParams();

        mDrawBtnView = (ImageView) mRootView.findViewById(R.id.draw_btn);
        mDialectSimpleTv = (TextView) mRootView.findViewById(R.id.dialect_tip_simple_tv);


        // The label shows whatever dialect DialectUtil holds when the view is created.
        mInfo = DialectUtil.getInstance().getCurrentInfo();
        mDialectSimpleTv.setText(mInfo.getName());
        // Choosing a dialect updates mInfo and the label, saves the choice through DialectUtil,
        // dismisses the dialog and shows the label again.
        mDialectDialog = new DialectDialog(getActivity(), new DialectDialogAdapter.OnDialectSelectListener() {
            @Override
            public void onDialectSelect(DialectInfo info) {
                mInfo = info;
                mDialectSimpleTv.setText(info.getName());
                DialectUtil.getInstance().saveDialectInfo(info);
                mDialectDialog.dismiss();
                SimpleAnimUtil.showView(mDialectSimpleTv);
            }
        });
        // The label is also shown on any dismissal, so it comes back even when the dialog is
        // closed without a choice.
        mDialectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SimpleAnimUtil.showView(mDialectSimpleTv);
            }
        });
        // The label is hidden while the dialog is open, and the dialog opens with the current
        // dialect preselected.
        mDialectSimpleTv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                SimpleAnimUtil.hideView(mDialectSimpleTv);
                mDialectDialog.show(mInfo);
            }
        });
    }

}
