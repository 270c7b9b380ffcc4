/*
 * Shows a spoken-evaluation score as a number that rolls into place, plays an SVGA effect chosen
 * by score band, then fades the whole view out and notifies an AnimEndCallback. setScore resets
 * visibility and alpha, moves the SVGA view according to the score, and starts an AnimatorSet that
 * runs a roll-up animator and then a roll-down animator on the number. The start of the roll-down
 * calls showSVGA, whose step callback starts the fade-out; when the fade-out ends, the view is
 * hidden and the callback runs. The four SVGA drawables are parsed asynchronously in the
 * constructor and stay null until parsing completes. destroy cancels and releases the animators
 * and sets mSVGAImageView to null, which setScore dereferences, so destroy must be the last call.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.utils.SimpleAnimUtil;
import com.pingan.course.module.practicepartner.utils.SimpleSVGACallback;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * @description – 口语测评分数获取动效.
 * @fileName: ScoreAnimView
 * @packageName: com.pingan.course.module.practicepartner.activity.widget
 */
public class ScoreAnimView extends FrameLayout {
  public TextView mNumTv;
  public SVGAImageView mSVGAImageView;
  public ImageView mCrownIv;

  /**
   * Read by showSVGA and the fade-out listener, which show and hide the crown only when it equals
   * 100.
   */
  public int mScore;
  /**
   * Height of the number view in pixels, taken in setScore; the roll animators multiply their
   * values by it, so a view that has not been laid out yet (height 0) does not move.
   */
  public int mHeight;
  public AnimatorSet mAnimatorSet;
  public ValueAnimator mDisappearAnim;
  public AnimEndCallback mCallback;
  /**
   * The roll animators are created on first use and reused by every later AnimatorSet.
   */
  public ValueAnimator rollUpAnim;
  public ValueAnimator rollDownAnim;

  /**
   * Assigned from the parse callbacks in initSVGA; each stays null if its parse has not completed
   * or has failed.
   */
  public SVGADrawable mScoreFightingSVGA;
  public SVGADrawable mScoreSweatSVGA;
  public SVGADrawable mScoreLightSVGA;
  public SVGADrawable mScoreLightLamppostSVGA;

  public ScoreAnimView(@NonNull Context context) {
    this(context, null);
  }

  public ScoreAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScoreAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
    initSVGA();
    // Starts hidden; only setScore makes the view visible.
    setVisibility(GONE);
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.zn_score_view_layout, this, true);
    mNumTv = findViewById(R.id.num_tv);
    mSVGAImageView = findViewById(R.id.svga_iv);
    mCrownIv = findViewById(R.id.crown_iv);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Soft dark shadow behind the number, applied only on API 23 and above.
      mNumTv.setShadowLayer(70f, 0, 0, Color.parseColor("#55000000"));
    }
  }

  private void initSVGA() {
    // One parser loads four assets; each completion callback fills exactly one drawable field.
    SVGAParser tracker = new SVGAParser(getContext());
    tracker.parse("score_fighting.svga", new SVGAParseCompletionAdapter() {
      @Override
      public void onComplete(SVGAVideoEntity videoItem) {
        mScoreFightingSVGA = new SVGADrawable(videoItem);
      }
    });
    tracker.parse("score_sweat.svga", new SVGAParseCompletionAdapter() {
      @Override
      public void onComplete(SVGAVideoEntity videoItem) {
        mScoreSweatSVGA = new SVGADrawable(videoItem);
      }
    });
    tracker.parse("score_light.svga", new SVGAParseCompletionAdapter() {
      @Override
      public void onComplete(SVGAVideoEntity videoItem) {
        mScoreLightSVGA = new SVGADrawable(videoItem);
      }
    });
    tracker.parse("score_light_lamppost.svga", new SVGAParseCompletionAdapter() {
      @Override
      public void onComplete(SVGAVideoEntity videoItem) {
        mScoreLightLamppostSVGA = new SVGADrawable(videoItem);
      }
    });
  }

  /**
   * Supplies an empty onError so each parse callback only has to override onComplete; on a parse
   * error the matching drawable stays null.
   */
  private static abstract class SVGAParseCompletionAdapter implements SVGAParser.ParseCompletion {
    @Override
    public void onError() {

    }
  }

  public void setScore(int score, AnimEndCallback callback) {
    mCrownIv.setVisibility(GONE);
    this.mScore = score;
    this.mCallback = callback;
    // A finished fade-out leaves this view at alpha 0, so alpha must be restored before the next
    // run.
    setAlpha(1);
    mNumTv.setAlpha(1);
    mNumTv.setVisibility(VISIBLE);
    setVisibility(VISIBLE);
    mNumTv.setText(String.valueOf(score));
    mHeight = mNumTv.getHeight();
    adapterNumPosition(score);
    doAnimation();
  }

  /**
   * The set and the fade-out are cancelled before their listeners are removed, so their cancel
   * listeners still hide the view; the roll animators are stopped through the set that contains
   * them.
   */
  public void destroy() {
    if (mAnimatorSet != null) {
      if (mAnimatorSet.isRunning()) {
        mAnimatorSet.cancel();
      }
      mAnimatorSet.removeAllListeners();
      mAnimatorSet = null;
    }

    if (mDisappearAnim != null) {
      if (mDisappearAnim.isRunning()) {
        mDisappearAnim.cancel();
      }

      mDisappearAnim.removeAllListeners();
      mDisappearAnim.removeAllUpdateListeners();
      mDisappearAnim = null;
    }
    if (rollUpAnim != null) {
      rollUpAnim.removeAllListeners();
      rollUpAnim.removeAllUpdateListeners();
      rollUpAnim = null;
    }
    if (rollDownAnim != null) {
      rollDownAnim.removeAllListeners();
      rollDownAnim.removeAllUpdateListeners();
      rollDownAnim = null;
    }
    // The SVGA callback is cleared first, so no later step can start a fade-out after the view is
    // released.
    mSVGAImageView.setCallback(null);
    mSVGAImageView.stopAnimation();
    mSVGAImageView.clearAnimation();
    mSVGAImageView = null;
  }

  /**
   * Horizontal margin: 70–79 gets a 20dp right margin, below 10 gets a 35dp left margin, and any
   * other score gets a 5dp right margin. Bottom margin is 23dp for 60–79 and 10dp otherwise. For
   * example, 75 gives right 20dp and bottom 23dp, and 5 gives left 35dp and bottom 10dp.
   */
  private void adapterNumPosition(int score) {
    ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams)mSVGAImageView.getLayoutParams();
    if (score > 69 && score < 80) {
      layoutParams.rightMargin = SizeUtils.dp2pix(getContext(), 20);
      layoutParams.leftMargin = 0;
    } else if (score < 10) {
      layoutParams.leftMargin = SizeUtils.dp2pix(getContext(), 35);
      layoutParams.rightMargin = 0;
    } else {
      layoutParams.leftMargin = 0;
      layoutParams.rightMargin = SizeUtils.dp2pix(getContext(), 5);
    }

    if (score > 59 && score < 80) {
      layoutParams.bottomMargin = SizeUtils.dp2pix(getContext(), 23);
    } else {
      layoutParams.bottomMargin = SizeUtils.dp2pix(getContext(), 10);
    }
    mSVGAImageView.setLayoutParams(layoutParams);
  }

  private void doAnimation() {
    // Cancelling the old set fires its cancel listener, which hides the view, so the view is made
    // visible again right after.
    if (mAnimatorSet != null) {
      mAnimatorSet.cancel();
      setVisibility(VISIBLE);
    }
    mAnimatorSet = new AnimatorSet();
    if (rollUpAnim == null) {
      rollUpAnim = getRollUpAnim();
    }
    if (rollDownAnim == null) {
      rollDownAnim = getRollDownAnim();
    }
    // Runs the animators one after another: 200 ms up, then 150 ms down.
    mAnimatorSet.play(rollUpAnim).before(rollDownAnim);
    mAnimatorSet.addListener(new AnimatorListenerAdapter() {

      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Hides the view and the crown when the set is cancelled by a new setScore or by destroy.
        setVisibility(GONE);
        mCrownIv.setVisibility(GONE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
      }
    });
    mAnimatorSet.start();
  }

  @NonNull
  private ValueAnimator getRollUpAnim() {
    // Values are fractions of mHeight. With mHeight 100px, the number moves from 100px below its
    // place to 20px above it, then the roll-down brings it from -20px back to 0.
    ValueAnimator anim = ValueAnimator.ofFloat(1f, -0.2f);
    anim.setDuration(200).addListener(new AnimatorListenerAdapter() {

      @Override
      public void onAnimationCancel(Animator animation) {
        setVisibility(GONE);
      }

      @Override
      public void onAnimationStart(Animator animation) {
        mNumTv.setVisibility(VISIBLE);
        mNumTv.setAlpha(0.8f);
      }
    });
    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      // The number starts at 0.8 alpha. Once the value drops below 0.7, it switches to full alpha,
      // and the flag stops that from repeating.
      public boolean alpha = true;
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        if (alpha && value < 0.7f) {
          mNumTv.setAlpha(1f);
          alpha = false;
        }
        mNumTv.setTranslationY(mHeight * value);
      }
    });
    anim.setInterpolator(new DecelerateInterpolator());
    return anim;
  }

  @NonNull
  private ValueAnimator getRollDownAnim() {
    ValueAnimator anim = ValueAnimator.ofFloat(-0.2f, 0f);
    anim.setDuration(150).addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationCancel(Animator animation) {
        setVisibility(GONE);
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The SVGA effect begins as the number settles back into place.
        showSVGA();
      }
    });
    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        mNumTv.setTranslationY(mHeight * value);
      }
    });
    anim.setInterpolator(new AccelerateInterpolator());
    return anim;
  }

  private void showSVGA() {
    // Plays the effect once.
    mSVGAImageView.setLoops(1);
    mSVGAImageView.setImageDrawable(getScoreSVGA(mScore));
    mSVGAImageView.startAnimation();
    // Each SVGA step starts the fade-out animator, which is created on first use.
    mSVGAImageView.setCallback(new SimpleSVGACallback() {

      @Override
      public void onStep(int frame, double percentage) {
        super.onStep(frame, percentage);
        if (mDisappearAnim == null) {
          mDisappearAnim = getDisappearAnim();
        }
        mDisappearAnim.start();
      }
    });
    if (mScore == 100) {
      SimpleAnimUtil.showView(mCrownIv);
    }
  }

  /**
   * Score bands: below 60 sweat, 60–79 fighting, 80–94 light, 95 and above lamppost. The result
   * can be null if that asset has not been parsed yet.
   */
  private Drawable getScoreSVGA(int score) {
    if (score < 60) {
      return mScoreSweatSVGA;
    } else if (score < 80) {
      return mScoreFightingSVGA;
    } else if (score < 95) {
      return mScoreLightSVGA;
    } else if (score < 100) {
      return mScoreLightLamppostSVGA;
    }
    return mScoreLightLamppostSVGA;
  }

  private ValueAnimator getDisappearAnim() {
    // Animates this view's alpha from 1 to 0 over 200 ms through its alpha property.
    ValueAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
    anim.setDuration(200);
    anim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationCancel(Animator animation) {
        setVisibility(GONE);
      }
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Only a normal end reaches the callback; a cancel just hides the view.
        setVisibility(GONE);
        if (mCallback != null) {
          mCallback.animationEnd();
        }
      }
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (mScore == 100) {
          SimpleAnimUtil.hideView(mCrownIv);
        }
      }
    });
    anim.setInterpolator(new AccelerateInterpolator());
    return anim;
  }

  /**
   * Called once the fade-out finishes normally, after the view has been hidden.
   */
  public interface AnimEndCallback {
    void animationEnd();
  }
}
