/*
 * Renders the narration step of robot practice: a RobotAsidePresenter decides what to show and
 * calls back here to fade in title and content text, show or hide a result panel, and play a
 * result sound from assets. Node data may arrive through setNodeData before or after the view
 * exists. It is kept in mData and handed over by setNodeData or initPresenter, whichever finds the
 * presenter ready, so the presenter receives it either way. Taps on the content move the presenter
 * forward, and onNext and goResult pass control to the host activity.
 */
package com.pingan.course.module.practicepartner.activity;

import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.base.activity.BaseFragment;
import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.viewclicklock.ViewClickLock;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.contract.RobotActivityFragmentContract;
import com.pingan.course.module.practicepartner.contract.RobotAsideContract;
import com.pingan.course.module.practicepartner.presenters.RobotAsidePresenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.IOException;

public class RobotAsideFragment extends BaseFragment implements RobotAsideContract.IView, RobotActivityFragmentContract.IFragment {
    public TextView mTitleTv;
    public TextView mContentTv;
    public RobotAsideContract.AsidePresenter mAsidePresenter;
    public View mAsideLayout;
    public ValueAnimator mInitTextAnimator;

    public View mResultLayout;
    public ImageView mResultIconIv;
    public TextView mResultTitleTv;
    public TextView mResultTipTv;

    public View mRootView;

    /**
     * Latest node data, held so initPresenter can pass it on if it arrived before the view was
     * created.
     */
    public RobotNextApi.Entity mData;
    public RobotActivityFragmentContract.IActivity mIActivity;
    /**
     * Created lazily on the first result sound, reused afterwards and released in onDestroy.
     */
    public SoundPool mSoundPool;
    /**
     * Id of the sample loaded most recently; the load-complete listener plays this id.
     */
    public int mSoundId;

    public static RobotAsideFragment newInstance() {
        return new RobotAsideFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.zn_fragment_aisde,null);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initPresenter();
        // The host activity must implement IActivity, or this cast throws ClassCastException.
        mIActivity = (RobotActivityFragmentContract.IActivity) getActivity();
    }

    private void initPresenter() {
        mAsidePresenter = new RobotAsidePresenter(this);
        if (mData != null) {
            mAsidePresenter.initData(mData);
        }
    }

    private void initView() {
        mAsideLayout = mRootView.findViewById(R.id.aside_layout);
        mTitleTv = (TextView) mRootView.findViewById(R.id.title_tv);
        mContentTv = (TextView) mRootView.findViewById(R.id.content_tv);
        // Both the root and the content view advance the narration; doForceNext ignores taps while
        // no content is shown.
        mRootView.setOnClickListener(v -> doForceNext());
        mContentTv.setOnClickListener(v -> doForceNext());

        // Lets long content scroll inside the TextView itself.
        mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        mResultLayout = mRootView.findViewById(R.id.result_layout);
        mResultIconIv = (ImageView) mRootView.findViewById(R.id.result_icon_iv);
        mResultTitleTv = (TextView) mRootView.findViewById(R.id.result_title_tv);
        mResultTipTv = (TextView) mRootView.findViewById(R.id.result_tip_tv);

        // Posted so it runs after layout and after initPresenter has assigned the presenter.
        // Example: a 1080 px width with dp2pix giving 132 and 54 yields (1080-132)/54 = 17 by
        // integer division, so 16 is passed.
        mContentTv.post(() -> {
            int lineSize = (SizeUtils.getScreenWidth(getActivity()) - SizeUtils.dp2pix(getActivity(),44))/SizeUtils.dp2pix(getActivity(),18);
            mAsidePresenter.setLineSize( lineSize- 1);
        });
    }

    private void doForceNext(){
        // Ignores taps while the content is hidden or empty, so nothing forces the presenter
        // forward between nodes.
        if (mContentTv.getVisibility() != View.VISIBLE || mContentTv.getText() == null ||  mContentTv.getText().length() == 0) {
            return;
        }
        mAsidePresenter.forceNext();
        ViewClickLock.target(mRootView);
        ViewClickLock.target(mContentTv);
        if (mTitleView != null && mTitleTv.getVisibility() == View.VISIBLE) {
            ViewClickLock.target(mTitleView);
        }
    }

    @Override
    public void setNodeData(RobotNextApi.Entity data) {
        // Kept even when the presenter does not exist yet, so initPresenter can pass it on later.
        mData = data;
        if (mAsidePresenter != null) {
            mAsidePresenter.initData(mData);
        }
    }

    @Override
    public void showAsideTitle(String title) {
        mAsideLayout.setVisibility(View.VISIBLE);
        // This animator is local, separate from mInitTextAnimator, and fades the title alpha from
        // 0 to 1 over 500 ms.
        ValueAnimator initTextAnimator = ValueAnimator.ofInt(0, 100);
        initTextAnimator.setDuration(500);
        initTextAnimator.setInterpolator(new LinearInterpolator());
        setText2View(mTitleTv, title);
        initTextAnimator.addUpdateListener(animation -> {
            float animatedFraction = ((int) animation.getAnimatedValue()) / 100f;
            mTitleTv.setAlpha(animatedFraction);
        });
        initTextAnimator.start();
    }

    @Override
    public void hideAsideTitle() {
        mTitleTv.setVisibility(View.GONE);
    }

    @Override
    public void showAsideContent(String content) {
        mAsideLayout.setVisibility(View.VISIBLE);
        initTextWithAnim(content);
        mContentTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAside() {
        mTitleTv.setVisibility(View.GONE);
        mContentTv.setVisibility(View.GONE);
    }

    @Override
    public void playResultAudio(String assetsFindName){
        // Needs an attached activity; if the asset cannot be opened, the exception is only printed
        // and no sound plays.
        AssetManager assets = getActivity().getAssets();
        try {
            AssetFileDescriptor fileDescriptor = assets.openFd(assetsFindName);
            if (mSoundPool == null) {
                // Plays at most two streams at once on the music stream.
                mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
            }
            mSoundId = mSoundPool.load(fileDescriptor, 1);
            // Plays mSoundId, the latest load, and only while the fragment is still attached to an
            // activity.
            mSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                if (getActivity() != null) {
                    soundPool.setVolume(mSoundId, 2f, 2f);
                    soundPool.play(mSoundId, 5, 5, 0, 0, 1);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideResultLayout() {
        mResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void showResultLayout(@DrawableRes int iconId, @StringRes int titleId, @StringRes int tipId) {
        mResultLayout.setVisibility(View.VISIBLE);
        mResultIconIv.setImageResource(iconId);
        mResultTitleTv.setText(titleId);
        mResultTipTv.setText(tipId);
    }

    @Override
    public void goResult() {
        mIActivity.goResult();
    }

    @Override
    public void onNext(String answer) {
        // Clears both texts before handing the answer to the activity, so the old narration is
        // gone when the next node arrives.
        mContentTv.setText("");
        mTitleTv.setText("");
        mIActivity.onNext(answer,null,null);
    }

    @Override
    public void onStop() {
        super.onStop();
        doStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops narration work when the fragment is hidden, just as onStop does.
        if (hidden) {
            doStop();
        }
    }

    @Override
    public LifecycleProvider<FragmentEvent> getRxFragment() {
        // The fragment itself is the lifecycle provider exposed through the view contract.
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

    /**
     * Halts presenter work and cancels a running content fade.
     */
    private void doStop() {
        mAsidePresenter.doStop();
        if (mInitTextAnimator != null) {
            mInitTextAnimator.cancel();
        }
    }

    /**
     * Null or empty text clears and hides the view; anything else is set and shown.
     */
    private void setText2View(TextView tv, String data) {
        if (!TextUtils.isEmpty(data)) {
            tv.setText(data);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText("");
            tv.setVisibility(View.GONE);
        }
    }

    private void initTextWithAnim(String text) {
        // Cancels a running fade first so two animators never write the content alpha at once; the
        // new one runs linearly from 0 to 1 over 500 ms, where a value of 50 gives alpha 0.5.
        if (mInitTextAnimator != null) {
            mInitTextAnimator.cancel();
        }
        mInitTextAnimator = ValueAnimator.ofInt(0, 100);
        mInitTextAnimator.setDuration(500);
        mInitTextAnimator.setInterpolator(new LinearInterpolator());
        setText2View(mContentTv, text);
        mInitTextAnimator.addUpdateListener(animation -> {
            float animatedFraction = ((int) animation.getAnimatedValue()) / 100f;
            mContentTv.setAlpha(animatedFraction);
        });
        mInitTextAnimator.start();
    }
}
