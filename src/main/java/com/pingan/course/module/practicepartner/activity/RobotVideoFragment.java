/*
 * Runs one robot practice dialogue step on screen. It types speaker lines with a typewriter view,
 * records a spoken answer whose transcription lands in an edit box, and sends the answer plus
 * merged audio to the host activity. It also offers a tips dialog and a dialect picker.
 * onViewCreated reads the arguments, builds the presenter and wires the views, leaving every panel
 * hidden. After that, setNodeData, prepareRecordUI and the RecordViewSupport callbacks
 * (recordStart, recordResult, recordStop, recordUndo, recordReset, recordCommit) switch the record
 * panel, tips button and dialect label. These methods share the current node mData, the chosen
 * dialect mInfo and the lazily built tips dialog.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.base.activity.BaseFragment;
import com.pingan.common.core.padata.EventHelp;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.core.viewclicklock.ViewClickClockListener;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideCircleTransform;
import com.pingan.component.Components;
import com.pingan.component.MicroExpressionComponent;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.RobotTipsDialog;
import com.pingan.course.module.practicepartner.activity.widget.TypewriterView;
import com.pingan.course.module.practicepartner.activity.widget.dialect_dialog.DialectDialog;
import com.pingan.course.module.practicepartner.activity.widget.dialect_dialog.DialectDialogAdapter;
import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.contract.RobotActivityFragmentContract;
import com.pingan.course.module.practicepartner.contract.RobotVideoContract;
import com.pingan.course.module.practicepartner.presenters.RobotBaseLogicPresenter;
import com.pingan.course.module.practicepartner.record.AudioData;
import com.pingan.course.module.practicepartner.record.DialectInfo;
import com.pingan.course.module.practicepartner.record.DialectUtil;
import com.pingan.course.module.practicepartner.record.RecordViewSupport;
import com.pingan.course.module.practicepartner.utils.SimpleAnimUtil;
import com.pingan.xueyuan.res.MenuHidingEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.io.File;

public class RobotVideoFragment extends BaseFragment implements RobotActivityFragmentContract.IFragment, RobotVideoContract.IBaseLogicView, RecordViewSupport.Callback {

    public ViewGroup   mRecordLayout;
    public ViewGroup   mRecordContainer;
    public RecordViewSupport mRecordViewSupport;

    public MenuHidingEditText mAnswerEditText;
    public FrameLayout        mEditContainer;
    public String             mRobotName;
    public String             mExercisesId;
    public String             mStudyRecordId;
    public String             mDefaultEmotion;
    public String             mBankId;
    /**
     * Current dialogue node, assigned only in setNodeData. prepareRecordUI and recordCommit read
     * it without a null check, so a node must be set before recording starts; recordUndo and the
     * tips click do check for null.
     */
    public RobotNextApi.Entity                  mData;
    public RobotBaseLogicPresenter mBasePresenter;
    public RobotActivityFragmentContract.IActivity      mIActivity;

    public View              mRootView;
    public TextView          mDialectSimpleTv;
    public DialectDialog     mDialectDialog;
    public MicroExpressionComponent mMicroExpressionComponent;
    public ViewGroup         mTypeWriterContainer;
    public TextView          mLeftNameTv;
    public TextView          mRightNameTv;
    public ImageView         mRightAvatarIv;
    public TypewriterView    mTypeWriterView;
    public RobotTipsDialog   mTipsDialog;
    public View              mTipsView;
    /**
     * Dialect currently selected. It is loaded from DialectUtil in initView, replaced on each
     * selection, shown in mDialectSimpleTv and sent with the switch-dialect event.
     */
    public DialectInfo       mInfo;
    public String            mExerciseName;
    /**
     * Read from the arguments with default 0. A value of 1 makes showTipsLayout return early, so
     * the tips button is never wired for that stage.
     */
    public int               mStageType;

    public RobotVideoFragment() {

    }

    public static RobotVideoFragment newInstance() {
        return new RobotVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is cast to IActivity here, so hosting this fragment in any other
        // activity throws ClassCastException.
        mRootView = inflater.inflate(R.layout.zn_fragment_robot_video,null);
        mIActivity = (RobotActivityFragmentContract.IActivity)getActivity();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the presenter is built from the name, id and emotion that initParams
        // reads, and initView uses mBankId and mStudyRecordId for the recording directory.
        initParams();
        initPresenter();
        initView();
    }

    private void initParams() {
        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        mRobotName    = b.getString("key_robot_name");
        mExercisesId  = b.getString("exercies_id");
        mStudyRecordId= b.getString("study_record_id");
        mBankId       = b.getString("question_bank_id");
        mDefaultEmotion = b.getString("key_robot_default_emotion");
        mExerciseName   = b.getString("exerciseName");
        mStageType      = b.getInt("key_stage_type", 0);
        //获取表情组件
        mMicroExpressionComponent = Components.find(MicroExpressionComponent.class);
    }


    private void initPresenter() {
        mBasePresenter = new RobotBaseLogicPresenter(this, mRobotName, mExercisesId, mDefaultEmotion);
    }


    private void initView() {
        mRecordLayout = (ViewGroup)mRootView.findViewById(R.id.record_layout);
        mRecordContainer = (ViewGroup)mRootView.findViewById(R.id.record_action);
        // getView() returns mRootView here, because onViewCreated runs after onCreateView has
        // returned it.
        mAnswerEditText = (MenuHidingEditText)getView().findViewById(R.id.answer_edittext);

        mRecordContainer.bringToFront();
        mRecordViewSupport = new RecordViewSupport(getActivity(), mRecordContainer);
        // Recordings go into a subdirectory built from bank id then study record id, e.g. "b1" and
        // "s9" give "b1" + separator + "s9".
        mRecordViewSupport.setRecordDir(mBankId + File.separator + mStudyRecordId);
        mRecordViewSupport.setCallback(this);
        mRecordViewSupport.setEditTextAnchor(mAnswerEditText);
        mEditContainer = (FrameLayout)mRootView.findViewById(R.id.edit_layout);
        // The record panel, both writer layouts, the tips button and the dialect label all start
        // hidden; prepareRecordUI and the writer methods reveal them later.
        hideRecordLayout();
        mTypeWriterContainer = (ViewGroup)mRootView.findViewById(R.id.typewriter_container);
        mTypeWriterView = (TypewriterView)mRootView.findViewById(R.id.typewriter_et);
        mLeftNameTv = (TextView)mRootView.findViewById(R.id.left_name_tv);
        hideLeftWriterLayout();
        mRightNameTv = (TextView)mRootView.findViewById(R.id.right_name_tv);
        mRightAvatarIv = (ImageView) mRootView.findViewById(R.id.right_avatar_iv);
        hideRightWriterLayout();
        mTipsView = mRootView.findViewById(R.id.tips_text);
        hideTipsLayout();

        mDialectSimpleTv = (TextView) mRootView.findViewById(R.id.dialect_tip_simple_tv);
        mInfo = DialectUtil.getInstance().getCurrentInfo();
        // The switch-dialect event is logged once at startup for the stored dialect, and again on
        // every selection in the dialog below.
        saveEventSwitchDialect();
        mDialectSimpleTv.setText(mInfo.getName());
        // On selection the dialect is stored in the field, persisted through DialectUtil, shown on
        // the label and logged, and the dialog is closed.
        mDialectDialog = new DialectDialog(getActivity(), new DialectDialogAdapter.OnDialectSelectListener() {
            @Override
            public void onDialectSelect(DialectInfo info) {
                mInfo = info;
                mDialectSimpleTv.setText(info.getName());
                DialectUtil.getInstance().saveDialectInfo(info);
                mDialectDialog.dismiss();
                SimpleAnimUtil.showView(mDialectSimpleTv);
                saveEventSwitchDialect();
            }
        });

        // The label is hidden while the dialog is open, so this listener restores it after both a
        // selection and a cancel.
        mDialectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SimpleAnimUtil.showView(mDialectSimpleTv);
            }
        });

        // A click hides the label and opens the dialog preset to the current mInfo.
        mDialectSimpleTv.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                SimpleAnimUtil.hideView(mDialectSimpleTv);
                mDialectDialog.show(mInfo);
            }
        });

        hideDialectLayout();
    }

    @Override
    public LifecycleProvider<FragmentEvent> getRxFragment() {
        // BaseFragment itself serves as the Rx lifecycle provider the view contract asks for.
        return this;
    }

    @Override
    public void onNext(String mDialogueNodeId) {
        // Advances with a node id only; unlike recordCommit, no answer text and no audio are
        // passed.
        mIActivity.onNext(mDialogueNodeId, null, null);
    }

    @Override
    public void setNodeData(RobotNextApi.Entity n) {
        mData = n;
        // The node is kept here for the audio key, tips text and event ids, and is also handed to
        // the presenter.
        mBasePresenter.setNodeData(n);
    }

    @Override
    public void playVideo(String mVideoUrl) {
        mIActivity.playVideo(mVideoUrl);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops playback and typing when the fragment is hidden, subject to the guards in doStop.
        if (hidden) {
            doStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike doStop there are no guards here: the presenter is always stopped, and the
        // typewriter is released only while it is still running.
        mRecordViewSupport.onDestroy();
        if (mTypeWriterView.isRunning()) {
            mTypeWriterView.stopTyping();
            mTypeWriterView.release();
        }
        mBasePresenter.doStop();
    }

    public void doStop() {
        // doStop does nothing while the record panel is visible or the tips dialog is showing, so
        // hiding the fragment mid-answer keeps the answer and the panels as they are.
        if (mRecordLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            return;
        }

        mBasePresenter.doStop();
        mTypeWriterView.setText("");
        hideRecordLayout();
        hideTipsLayout();
        hideDialectLayout();
        if (mTypeWriterView.isRunning()) {
            mTypeWriterView.stopTyping();
            mTypeWriterView.release();
        }
    }

    @Override
    public void prepareRecordUI() {
        // Clears any earlier answer and tags the new recording with the node id as its audio key.
        mAnswerEditText.setText("");
        mAnswerEditText.setVisibility(View.INVISIBLE);
        AudioData data = new AudioData();
        data.setAudioKey(mData.getDialogueNode().getDialogueNodeId());
        mEditContainer.setVisibility(View.GONE);
        mRecordViewSupport.setRecordData(data);
        // When the tips dialog covers the screen the record panel stays hidden; the dialog's
        // dismiss listener shows it later.
        if (mTipsDialog == null || !mTipsDialog.isShowing()) {
            showRecordLayout();
        }

        showTipsLayout();
        showDialectLayout();
    }

    /*===================================圆形按钮部分===========================================*/
    @Override
    public void recordUndo() {
        // true forces the transcript to be cleared; recordReset passes false to keep it.
        resetRecordUI(true);
        if (mData != null) {
            EventHelp.create(R.string.practice_point, R.string.practice_withdraw_record)
                    .put(getString(R.string.key_mission_id), mExercisesId)
                    .put(getString(R.string.key_mission_name), mExerciseName)
                    .put(getString(R.string.key_question_id), mData.getDialogueNode().getDialogueNodeId())
                    .send(R.string.practice_point);
        }

    }

    @Override
    public void recordReset() {
        resetRecordUI(false);
        /* 微表情检测 */
        if (mMicroExpressionComponent != null) {
            mMicroExpressionComponent.stopDetect();//停止检测
        }
    }

    private void resetRecordUI(boolean isDelete) {
        // With isDelete false, the text is cleared only if it is already empty. Example: reset
        // with "hello" typed keeps "hello" and re-enables editing below; undo with "hello" wipes
        // it and hides the edit box.
        if (isDelete || mAnswerEditText.getText() == null || TextUtils.isEmpty(mAnswerEditText.getText().toString())) {
            mAnswerEditText.setText("");
            SimpleAnimUtil.hideView(mEditContainer);
            mAnswerEditText.setVisibility(View.INVISIBLE);
        }
        if (mAnswerEditText.getText() != null && mAnswerEditText.getText().toString().length() != 0) {
            mAnswerEditText.setEnabled(true);
        }

        if (mTipsDialog == null || !mTipsDialog.isShowing()) {
            showRecordLayout();
        }
        showTipsLayout();
        showDialectLayout();
    }

    @Override
    public void recordCommit() {
        // The tips button is hidden before validation, so after an empty-answer toast it stays
        // hidden until another show call.
        final String answer = mAnswerEditText.getText().toString();
        hideTipsLayout();
        if (TextUtils.isEmpty(answer)) {
            // With no text, the toast tells apart "nothing recorded" from "audio recorded but no
            // transcript".
            if (mRecordViewSupport.getAudioData().isEmpty()) {
                ToastN.show(getActivity(), R.string.practice_answer_empty, Toast.LENGTH_LONG);
            } else {
                ToastN.show(getActivity(), R.string.practice_answer_audio_empty, Toast.LENGTH_LONG);
            }
        } else {
            // Audio segments are merged asynchronously. Only on success is the node marked
            // finished and the answer with the merged audio sent to the activity under the current
            // node id; then the panels are hidden.
            mRecordViewSupport.getAudioData()
                    .merge()
                    .subscribe(new Consumer<AudioData>() {
                        @Override
                        public void accept(AudioData audioData) throws Exception {
                            mBasePresenter.setNodeFinish();
                            mIActivity.onNext(mData.getDialogueNode().getDialogueNodeId(), answer, audioData);
                            hideRecordLayout();
                            hideTipsLayout();
                            hideDialectLayout();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // When merging fails the node is not finished, so the answer stays on
                            // screen and can be committed again.
                        }
                    });
        }
    }

    /*============================直接写字==================================*/
    @Override
    public void showLeftWriterLayout(String title, String content, long time, TypewriterView.OnWriterCompleteListener listener) {
        mLeftNameTv.setText(title);
        SimpleAnimUtil.showView(mLeftNameTv);
        mTypeWriterView.setVisibility(View.VISIBLE);
        // If the container is already visible, typing starts at once; otherwise it waits for the
        // show animation to end, so text never types into an unseen view.
        if (mTypeWriterContainer.getVisibility() == View.VISIBLE) {
            writeContent(time, content, listener);
        } else {
            SimpleAnimUtil.showView(mTypeWriterContainer, new SimpleAnimUtil.AnimEndListener() {
                @Override
                public void end(View view) {
                    writeContent(time, content, listener);
                }
            });
        }

    }

    @Override
    public void hideLeftWriterLayout() {
        SimpleAnimUtil.hideView(mLeftNameTv);
        // Typewriter cleanup runs only when the hide animation ends, so text stays visible while
        // the container fades.
        SimpleAnimUtil.hideView(mTypeWriterContainer, new SimpleAnimUtil.AnimEndListener() {

            @Override
            public void end(View view) {
                mTypeWriterView.setText("");
                mTypeWriterView.stopTyping();
                mTypeWriterView.release();
                mTypeWriterView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showRightWriterLayout(String title, String titleImgUrl, String content, int time, TypewriterView.OnWriterCompleteListener listener) {
        mRightNameTv.setText(title);
        mTypeWriterView.setVisibility(View.VISIBLE);
        SimpleAnimUtil.showView(mRightNameTv);
        SimpleAnimUtil.showView(mRightAvatarIv);
        // Same immediate or after-animation rule as the left writer. The int time widens to long
        // for writeContent.
        if (mTypeWriterContainer.getVisibility() == View.VISIBLE) {
            writeContent(time, content, listener);
        } else {
            SimpleAnimUtil.showView(mTypeWriterContainer, new SimpleAnimUtil.AnimEndListener() {
                @Override
                public void end(View view) {
                    writeContent(time, content, listener);
                }
            });
        }
        // The avatar is loaded with Glide and cropped to a circle with GlideCircleTransform.
        Glide.with(getActivity())
             .load(titleImgUrl)
             .apply(new RequestOptions().bitmapTransform(new GlideCircleTransform(getActivity())))
             .into(mRightAvatarIv);
    }

    @Override
    public void hideRightWriterLayout() {
        SimpleAnimUtil.hideView(mRightAvatarIv);
        SimpleAnimUtil.hideView(mRightNameTv);
        SimpleAnimUtil.hideView(mTypeWriterContainer, new SimpleAnimUtil.AnimEndListener() {
            @Override
            public void end(View view) {
                mTypeWriterView.setText("");
                mTypeWriterView.stopTyping();
                mTypeWriterView.release();
                mTypeWriterView.setVisibility(View.GONE);
            }
        });
    }

    private void writeContent(long time, String content, TypewriterView.OnWriterCompleteListener listener) {
        // Any typing still in progress is stopped and released first, so two texts never type over
        // each other.
        if (mTypeWriterView.isRunning()) {
            mTypeWriterView.stopTyping();
            mTypeWriterView.release();
        }
        // time <= 0 selects voice mode and passes the completion listener; a positive time types
        // against that duration with voice off and never passes the listener. Example: time 0
        // notifies the listener, while time 3000 does not.
        if (time <= 0) {
            mTypeWriterView.setHaveVoice(true);
            mTypeWriterView.typeLines(content, 3, listener);
        } else {
            mTypeWriterView.setHaveVoice(false);
            mTypeWriterView.typeLines(content, 3, time);
        }

    }

    private void showRecordLayout() {
        mRecordLayout.setVisibility(View.VISIBLE);
        mRecordContainer.setVisibility(View.VISIBLE);
    }

    private void hideRecordLayout() {
        mRecordLayout.setVisibility(View.GONE);
        mRecordContainer.setVisibility(View.GONE);
    }

    /*============================提示弹框功能==================================*/
    public void showTipsLayout() {
        if (mStageType == 1) {
            return;
        }
        // The click listener is set on every show call, and hideTipsLayout clears it, so the
        // button does nothing while hidden.
        mTipsView.setOnClickListener(new ViewClickClockListener() {
            @Override
            public void onClockClick(View v) {
                // The dialog is built on first click and reused for later nodes.
                if (mTipsDialog == null) {
                    mTipsDialog = new RobotTipsDialog(getActivity());
                }
                if (mData != null) {
                    String data;
                    // For dialogue types 3 and 8 the tip shows the node's answer; for every other
                    // type it shows the analysis.
                    if (mData.getDialogueNode().getDialogueType() == 3
                       || mData.getDialogueNode().getDialogueType() == 8) {
                        data = mData.getDialogueNode().getAnswer();
                    } else {
                        data = mData.getDialogueNode().getAnalysis();
                    }
                    mTipsDialog.setText(getString(R.string.robot_tip_title), data);
                    // The dialect label and record panel are hidden while the tip is shown; the
                    // dismiss listener below brings them back.
                    hideDialectLayout();
                    hideRecordLayout();
                    mTipsDialog.show(126);
                    mTipsView.setVisibility(View.GONE);
                    mTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The dialect label returns only when no recording is running,
                            // matching recordStart, which hides it. The record panel and tips
                            // button always return.
                            if (!mRecordViewSupport.isRecording()) {
                                showDialectLayout();
                            }
                            showRecordLayout();
                            mTipsView.setVisibility(View.VISIBLE);
                        }
                    });
                    // Logs that the tip was shown, with mission id, mission name and node id.
                    EventHelp.create(R.string.practice_point, R.string.practice_show_tips)
                            .put(getString(R.string.key_mission_id), mExercisesId)
                            .put(getString(R.string.key_mission_name), mExerciseName)
                            .put(getString(R.string.key_question_id), mData.getDialogueNode().getDialogueNodeId())
                            .send(R.string.practice_point);
                }

            }
        });
        mTipsView.setVisibility(View.VISIBLE);
    }

    public void hideTipsLayout() {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            // Dialog.hide() does not fire the dismiss listener, so panels are not restored here
            // and the dialog instance stays for reuse.
            mTipsDialog.hide();
        }
        mTipsView.setVisibility(View.GONE);
        mTipsView.setOnClickListener(null);
    }

    /*============================方言功能==================================*/
    public void showDialectLayout() {
        SimpleAnimUtil.showView(mDialectSimpleTv);
    }

    public void hideDialectLayout() {
        if (mDialectDialog != null && mDialectDialog.isShowing()) {
            // hide() bypasses the dismiss listener set in initView, so the label is not re-shown
            // by it; the label is then hidden explicitly.
            mDialectDialog.hide();
        }
        SimpleAnimUtil.hideView(mDialectSimpleTv);
    }

    @Override
    public void recordStart(AudioData audio) {
        // Dialect switching is blocked during recording. The edit box is shown but disabled so
        // streamed results cannot be edited mid-recording, and micro-expression detection starts.
        hideDialectLayout();

        SimpleAnimUtil.showView(mEditContainer);
        mAnswerEditText.setEnabled(false);
        mAnswerEditText.setVisibility(View.VISIBLE);
        if (mMicroExpressionComponent != null) {
            mMicroExpressionComponent.startDetect();//开始检测
        }
    }

    @Override
    public void recordResult(String result) {
        // Recognition results arrive in pieces and are appended, e.g. "hel" then "lo" gives
        // "hello".
        mAnswerEditText.append(result);
    }

    @Override
    public void recordStop() {
        // Editing is allowed again with the caret at the end of the transcript, the dialect label
        // returns, and detection stops.
        mAnswerEditText.setEnabled(true);
        mAnswerEditText.setSelection(mAnswerEditText.length());
        showDialectLayout();

        if (mMicroExpressionComponent != null) {
            mMicroExpressionComponent.stopDetect();//停止检测
        }
    }

    private void saveEventSwitchDialect() {
        // Reads mInfo, so it must run only after mInfo is set; initView and the selection callback
        // both call it that way.
        EventHelp.create(R.string.practice_point, R.string.practice_switch_dialect)
                .put(getString(R.string.key_mission_id), mExercisesId)
                .put(getString(R.string.key_mission_name), mExerciseName)
                .put(getString(R.string.key_dialect_name), mInfo.getName())
                .send(R.string.practice_point);
    }
}
