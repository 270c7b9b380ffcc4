/*
 * Shows one expression as an image with a coloured label and moves it around inside a parent area
 * whose size is given at construction. setType picks the image, label text and colours. setScore
 * sizes the view, treating scores above 100 as 100, and should run before calculateMove because
 * the random start position depends on width and height. Each calculateMove call then updates
 * marginLeft and marginTop, which the getters expose, keeping a gap of MARGIN_WIDTH from every
 * parent edge.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;
import com.pingan.smartrefresh.layout.util.DensityUtil;

public class ExpressionView extends RelativeLayout {

    /**
     * Expression kinds accepted by setType; any other value falls to the default branch and leaves
     * the view as it was.
     */
    public static final int type_confidence = 1;
    public static final int type_insipid = 2;
    public static final int type_angry = 3;
    public static final int type_affinity = 4;
    public static final int type_dignified = 5;
    public static final int type_tension = 6;
    public static final int type_indifference = 7;

    /**
     * Width range in pixels: a score of 0 gives SIZE_MIN and a score of 100 or more gives
     * SIZE_MAX.
     */
    public static final int SIZE_MAX = DensityUtil.dp2px(160);
    public static final int SIZE_MIN = DensityUtil.dp2px(40);

    /**
     * Negative bottom margin for the label, applied in full at score 0 and shrinking to zero at
     * score 100; MARGIN_WIDTH is the gap kept from each parent edge.
     */
    public static final int MARGIN_BOTTOM = -DensityUtil.dp2px(10);
    public static final int MARGIN_WIDTH = DensityUtil.dp2px(10);

    public Context mContext;
    public ImageView imageView;
    public RelativeLayout layout;
    public TextView textView;
    public int width;
    public int height;

    public int marginLeft;
    public int marginTop;

    public int parentWidth;
    public int parentHeight;

    /**
     * Pixels moved per calculateMove call; both being zero marks that no start position has been
     * chosen yet.
     */
    public int speedX;
    public int speedY;

    public int score;

    public ExpressionView(Context context, int parentWidth, int parentHeight) {
        super(context);

        mContext = context;
        initView(parentWidth, parentHeight);
    }

    public ExpressionView(Context context, AttributeSet attrs, int parentWidth, int parentHeight) {
        super(context, attrs);
        mContext = context;
        initView(parentWidth, parentHeight);
    }

    private void initView(int parentWidth, int parentHeight) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;

        // Inflating with this as root attaches the layout's children directly to this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.zn_view_expression, this);
        layout = view.findViewById(R.id.layout);
        imageView = view.findViewById(R.id.iv_expression);
        textView = view.findViewById(R.id.tv_expression);
    }

    /**
     * On the first call picks a random position and speed inside the parent;
     * afterwards moves by the speed and bounces off the parent's edges.
     */
    public void calculateMove() {
        // calculateMove never sets a speed to zero, since each magnitude is 2 to 4, so this branch
        // runs only on the first call.
        if (speedX == 0 && speedY == 0) {
            // The left offset falls in [MARGIN_WIDTH, parentWidth - MARGIN_WIDTH - width); for
            // example, parent 1000, width 200 and margin 30 give (int)(random * 740) + 30, which
            // is 30 to 769.
            marginLeft = (int)(Math.random() * (parentWidth - MARGIN_WIDTH * 2 - width)) + MARGIN_WIDTH;
            marginTop = (int)(Math.random() * (parentHeight - MARGIN_WIDTH * 2 - height)) + MARGIN_WIDTH;
            // Picks a random sign, then a magnitude of 2, 3 or 4 from (int)(random * 3) + 2.
            speedX = Math.random() >= 0.5 ? ((int) (Math.random() * 3) + 2) : -((int) (Math.random() * 3) + 2);
            speedY = Math.random() >= 0.5 ? ((int) (Math.random() * 3) + 2) : -((int) (Math.random() * 3) + 2);
        } else {
            marginLeft += speedX;
            marginTop += speedY;

            // The position is not clamped: once it reaches or passes an edge the speed flips, so
            // the next step moves back inward.
            if (marginLeft <= MARGIN_WIDTH || marginLeft+width+MARGIN_WIDTH >= parentWidth) {
                speedX = -speedX;
            }

            if (marginTop <= MARGIN_WIDTH || marginTop+height+MARGIN_WIDTH >= parentHeight) {
                speedY = -speedY;
            }
        }
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getScore() {
        return score;
    }

    /**
     * Derives width and height from the score and writes them into the children's layout params;
     * the image stays square at width, and the container is taller by the size of the label's
     * negative bottom margin.
     */
    public void setScore(int score) {
        this.score = score;

        // With a 40 dp minimum and a 160 dp maximum, score 50 gives 40 + 0.5 * 120 = 100 dp.
        width = (int)(SIZE_MIN + (double)Math.min(score, 100) / 100 * (SIZE_MAX - SIZE_MIN));
        // At score 50 this is 0.5 * -10 dp = -5 dp, so height = 100 - (-5) = 105 dp; at score 0
        // the view is 40 dp wide and 50 dp tall.
        int margin = (int)((1 - (double)Math.min(score, 100) / 100) * MARGIN_BOTTOM);
        height = width - margin;

        layout.getLayoutParams().width = width;
        layout.getLayoutParams().height = height;
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = width;

        // The cast requires the label's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textParams.setMargins(0, 0, 0, margin);
    }

    /**
     * Sets the image drawable, label text, text colour and bordered background together from one
     * of the type constants.
     */
    public void setType(int type) {
        switch (type) {
            case type_confidence:
                imageView.setImageResource(R.drawable.practice_confidence);
                textView.setTextColor(mContext.getResources().getColor(R.color.practice_expression_yellow));
                textView.setText(R.string.practice_result_analyze_expression_confidence);
                textView.setBackgroundResource(R.drawable.shape_rectangle_yellow_stroke);
                break;
            case type_insipid:
                imageView.setImageResource(R.drawable.practice_insipid);
                textView.setTextColor(mContext.getResources().getColor(R.color.practice_expression_pink));
                textView.setText(R.string.practice_result_analyze_expression_insipid);
                textView.setBackgroundResource(R.drawable.shape_rectangle_pink_stroke);
                break;
            case type_angry:
                imageView.setImageResource(R.drawable.practice_angry);
                textView.setTextColor(mContext.getResources().getColor(R.color.practice_expression_green));
                textView.setText(R.string.practice_result_analyze_expression_angry);
                textView.setBackgroundResource(R.drawable.shape_rectangle_green_stroke);
                break;
            case type_affinity:
                imageView.setImageResource(R.drawable.practice_affinity);
                textView.setTextColor(mContext.getResources().getColor(R.color.practice_expression_orange));
                textView.setText(R.string.practice_result_analyze_expression_affinity);
                textView.setBackgroundResource(R.drawable.shape_rectangle_orange_stroke);
                break;
            case type_dignified:
                imageView.setImageResource(R.drawable.practice_dignified);
                textView.setTextColor(mContext.getResources().getColor(R.color.practice_expression_light_blue));
                textView.setText(R.string.practice_result_analyze_expression_dignified);
                textView.setBackgroundResource(R.drawable.shape_rectangle_light_blue_stroke);
                break;
            case type_tension:
                imageView.setImageResource(R.drawable.practice_tension);
                textView.setTextColor(mContext.getResources().getColor(R.color.practice_expression_purple));
                textView.setText(R.string.practice_result_analyze_expression_tension);
                textView.setBackgroundResource(R.drawable.shape_rectangle_purple_stroke);
                break;
            case type_indifference:
                imageView.setImageResource(R.drawable.practice_indifference);
                textView.setTextColor(mContext.getResources().getColor(R.color.practice_expression_blue));
                textView.setText(R.string.practice_result_analyze_expression_indifference);
                textView.setBackgroundResource(R.drawable.shape_rectangle_blue_stroke);
                break;
            default:
                break;
        }
    }
}
