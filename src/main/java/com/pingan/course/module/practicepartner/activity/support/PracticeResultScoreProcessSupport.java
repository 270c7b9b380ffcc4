/*
 * Shows the result of a practice round: the total score counts up from zero, the header shows the
 * entity's tips, an up or down arrow shows the score change, and the time taken is shown. The base
 * constructor runs initView and then initData, so the views are bound before refreshView is
 * called. refreshView passes the total to setScore, which owns the one mAnimator. destroy cancels
 * that animator, and the cancel listener then writes the final score.
 */
package com.pingan.course.module.practicepartner.activity.support;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecord;
import com.pingan.base.util.SimpleAnimatorListener;
import com.pingan.course.module.practicepartner.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class PracticeResultScoreProcessSupport extends PractiseViewBaseSupport {
    /**
     * Groups thousands and keeps two decimals, so a difference of 1234.5 shows as "1,234.50".
     */
    public DecimalFormat mDecimalFormat = new DecimalFormat("###,##0.00");
    /**
     * Only minutes and seconds are printed, so 3725 seconds shows as "02:05", the same as 125
     * seconds. The formatter is static and shared by every instance.
     */
    public static final SimpleDateFormat
            sDateFormat = new SimpleDateFormat("mm:ss");

    public TextView mHeaderTitle;
    public LinearLayout mTimeLayout;
    public TextView mTimeText;
    public LinearLayout mScoreLayout;
    public ImageView mScoreImg;
    public TextView mScoreText;
    public TextView mTotalScoreTv;

    public ValueAnimator mAnimator;

    public PracticeResultScoreProcessSupport(View rootView, Context context) {
        super(rootView, context);
    }

    @Override
    public void initView() {
        mHeaderTitle = (TextView) findViewById(R.id.result_header_title);
        mTimeLayout = (LinearLayout) findViewById(R.id.time_text_layout);
        mTimeText = (TextView) findViewById(R.id.time_text);
        mScoreLayout = (LinearLayout) findViewById(R.id.score_text_layout);
        mScoreImg = (ImageView) findViewById(R.id.iv_score);
        mScoreText = (TextView) findViewById(R.id.score_text);
        mTotalScoreTv = (TextView) findViewById(R.id.total_score_tv);
    }

    @Override
    public void initData() {

        // Sets a zero placeholder until refreshView starts the count-up.
        mTotalScoreTv.setText("0.00");
    }

    public void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public void refreshView(QuesBankRecord.Entity entity) {
        if (entity == null) {
            return;
        }

        setScore(entity.scoreTotal); // 综合的数值处理显示

        mHeaderTitle.setText(entity.tips);

        double scoreDiff = entity.scoreDiff;

        // A NaN difference matches none of these branches, so the layout keeps whatever visibility
        // it had before.
        if (scoreDiff > 0) {

            mScoreLayout.setVisibility(View.VISIBLE);
            mScoreImg.setBackgroundResource(R.drawable.img_score_up);
            mScoreText.setText(mDecimalFormat.format(scoreDiff));

        } else if (scoreDiff < 0) {

            mScoreLayout.setVisibility(View.VISIBLE);
            // The arrow image carries the sign, so the text shows the magnitude: -3.2 is shown as
            // "3.20" with the down image.
            double absValue = Math.abs(scoreDiff);
            mScoreImg.setBackgroundResource(R.drawable.img_score_down);
            mScoreText.setText(mDecimalFormat.format(absValue));

        } else if (scoreDiff == 0) {

            mScoreLayout.setVisibility(View.GONE);
        }

        // Converts seconds to milliseconds for the formatter. When costTime is 0 or less, the time
        // layout keeps its earlier visibility and text.
        if (entity.costTime > 0) {

            mTimeLayout.setVisibility(View.VISIBLE);
            mTimeText.setText(sDateFormat.format(entity.costTime * 1000));
        }
    }

    private void setScore(final double totalScore) {

        // Cancelling a running count makes its listener write that count's final total before the
        // new animation starts again from 0.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0, 1.0f);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Each frame shows the total scaled by the animated fraction. For example, a total
                // of 80 at fraction 0.5 shows "40.00".
                mTotalScoreTv.setText(String.format("%.2f", totalScore * animatedValue));
            }
        });

        mAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both write the exact total, so the text never stays on a partial
                // value.
                mTotalScoreTv.setText(String.format("%.2f", totalScore));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mTotalScoreTv.setText(String.format("%.2f", totalScore));
            }
        });
        mAnimator.start();
    }


}
