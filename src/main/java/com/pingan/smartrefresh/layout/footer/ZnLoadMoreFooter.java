/*
 * A load-more footer that draws a centred status text and, to its left, two concentric 270-degree
 * arcs. Drag progress from onMoving sets the arc angles directly. onStateChanged picks the text,
 * sets mShowLoading, and starts or ends a repeating ValueAnimator that swings the angles back and
 * forth. dispatchDraw draws the text first, which records mTextWidth, and then the arcs, whose
 * position depends on that width. While mNoMoreData is set through setNoMoreData, the "nothing"
 * text stays and onFinish, onStartAnimator and onStateChanged skip their work.
 */
package com.pingan.smartrefresh.layout.footer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.pingan.course.module.practicepartner.R;
import com.pingan.smartrefresh.layout.api.RefreshFooter;
import com.pingan.smartrefresh.layout.api.RefreshLayout;
import com.pingan.smartrefresh.layout.constant.RefreshState;
import com.pingan.smartrefresh.layout.internal.InternalAbstract;
import com.pingan.smartrefresh.layout.util.DensityUtil;

public class ZnLoadMoreFooter extends InternalAbstract implements RefreshFooter{

    /**
     * The label fields are filled from string resources in the constructor, and setLoadingMoreStr
     * and setNoMoreStr can replace two of them later.
     */
    public String mRefreshFooterPulling = null;
    public String mRefreshFooterRelease = null;
    public String mRefreshFooterLoading = null;
    public String mRefreshFooterRefreshing = null;
    public String mRefreshFooterFinish = null;
    public String mRefreshFooterFailed = null;
    public String mRefreshFooterNothing = null;
    /**
     * 中间的圆圈半径
     */
    public float mInnerRadius;
    /**
     * 外圈圆圈半径
     */
    public float mOutRadius;
    /**
     * 与文字的间距
     */
    public float mArcMargin;
    /**
     * 自定义控件文字画笔和圆圈画笔
     */
    public Paint mTextPaint;
    public Paint mCirclePaint;
    /**
     * 显示的字段
     */
    public String mCurText;
    /**
     * 内圈圆圈的起始角度
     */
    public float mInnerStartAngle;
    /**
     * 外圈圆圈的起始角度
     */
    public float mOutStartAngle;
    /**
     * 是否显示没有更多数据，显示则不加载和解除隐藏
     */
    public boolean mNoMoreData = false;
    /**
     * 显示圆圈的角度加速级别
     */
    public int loadingViewSpeedLevel;
    /**
     * 最大动画时间
     */
    public int maxDuration;
    /**
     * 文字大小
     */
    public float mTextSize;
    /**
     * 文字所占的空间
     */
    public float mTextWidth;
    /**
     * 是否显示圆圈
     */
    public boolean mShowLoading;

    /**
     * 开始加载之前内圈圆的起始角度
     */
    public float mTempInnerStartAngle;
    /**
     * 开始加载之前外圈圆的起始角度
     */
    public float mTempOutStartAngle;
    /**
     * 加载中的旋转动画
     */
    public ValueAnimator mLoadingAnimator;

    public ZnLoadMoreFooter(Context context) {
        this(context, null);
    }

    public ZnLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZnLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each label that is still null falls back to its string resource.
        if (mRefreshFooterPulling == null) {
            mRefreshFooterPulling = context.getString(R.string.srl_footer_pulling);
        }
        if (mRefreshFooterRelease == null) {
            mRefreshFooterRelease = context.getString(R.string.srl_footer_release);
        }
        if (mRefreshFooterLoading == null) {
            mRefreshFooterLoading = context.getString(R.string.common_footer_loading);
        }
        if (mRefreshFooterRefreshing == null) {
            mRefreshFooterRefreshing = context.getString(R.string.srl_footer_refreshing);
        }
        if (mRefreshFooterFinish == null) {
            mRefreshFooterFinish = context.getString(R.string.srl_footer_finish);
        }
        if (mRefreshFooterFailed == null) {
            mRefreshFooterFailed = context.getString(R.string.srl_footer_failed);
        }
        if (mRefreshFooterNothing == null) {
            mRefreshFooterNothing = context.getString(R.string.common_footer_nothing);
        }
        DensityUtil density = new DensityUtil();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZnFooter);
        // getLayoutDimension gives pixels, so the dp defaults (3, 5, 8 and 1) go through dip2px
        // first.
        mInnerRadius = typedArray.getLayoutDimension(R.styleable.ZnFooter_zn_arc_inner_radius, density.dip2px(3));
        mOutRadius = typedArray.getLayoutDimension(R.styleable.ZnFooter_zn_arc_out_radius, density.dip2px(5));
        mArcMargin = typedArray.getLayoutDimension(R.styleable.ZnFooter_zn_arc_margin, density.dip2px(8));
        float arcwidth = typedArray.getLayoutDimension(R.styleable.ZnFooter_zn_arc_width, density.dip2px(1));
        int arccolor = typedArray.getColor(R.styleable.ZnFooter_zn_arc_color, 0xff7F7F7F);
        int textcolor = typedArray.getColor(R.styleable.ZnFooter_zn_text_color, 0xff7F7F7F);
        // The level multiplies the swing: with the default 4 and animated values of ±0.5, each arc
        // turns up to 4 × 0.5 × 360 = 720 degrees either side of its starting angle.
        loadingViewSpeedLevel = typedArray.getInt(R.styleable.ZnFooter_zn_load_speed_level, 4);
        // doLoading divides this by 10, so with the default 20000 each pass lasts 2000 ms; with a
        // repeat count of 10 that is 11 passes, about 22 s.
        maxDuration =typedArray.getInt(R.styleable.ZnFooter_zn_max_duration, 20000);
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.ZnFooter_zn_text_size, density.dip2px(10));
        typedArray.recycle();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textcolor);
        mTextPaint.setTextSize(mTextSize);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(arccolor);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(arcwidth);
        mCurText = mRefreshFooterPulling;
        // Canvas angles run clockwise from three o'clock, so -90 puts the inner arc's start at the
        // top and the outer arc starts half a turn away, at 90.
        mInnerStartAngle = -90;
        mOutStartAngle = mInnerStartAngle + 180;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // drawText runs first because it updates mTextWidth, which drawLoading uses to place the
        // arcs beside the text.
        drawText(canvas);
        if(mShowLoading){
            drawLoading(canvas);
        }
    }

    /**
     * 画圆圈
     */
    private void drawLoading(Canvas canvas) {
        // The arc centre is placed so the outer circle ends mArcMargin left of the text. Example:
        // width 1080, text width 100, margin 24 px, outer radius 15 px gives sx = 540 - 50 - 24 -
        // 15 = 451.
        float sx = getWidth() / 2 - mTextWidth /2 - mArcMargin - mOutRadius;
        float sy = getHeight() / 2;
        RectF oval = new RectF(sx - mInnerRadius, sy - mInnerRadius, sx + mInnerRadius, sy + mInnerRadius);
        RectF oval2 = new RectF(sx - mOutRadius, sy - mOutRadius, sx + mOutRadius, sy + mOutRadius);
        // Each arc spans 270 degrees, and the 90-degree gap makes the turning visible.
        canvas.drawArc(oval, mInnerStartAngle, 270, false, mCirclePaint);
        canvas.drawArc(oval2, mOutStartAngle, 270, false, mCirclePaint);
    }

    /**
     * 画文字
     */
    private void drawText(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Align.CENTER centres the text on x. The baseline sits 3/8 of the text size below the
        // vertical middle to roughly centre the glyphs: height 180 and size 30 give 90 + 15 - 3.75
        // = 101.25.
        canvas.drawText( mCurText, getWidth() / 2, getHeight() / 2 + mTextSize / 2 - mTextSize / 8, mTextPaint);
        // The width is measured after drawing and kept for drawLoading.
        mTextWidth = mTextPaint.measureText(mCurText);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() fires the end listener, which resets the angles. Setting the field to null makes
        // the next doLoading build a new animator.
        if (mLoadingAnimator != null) {
            mLoadingAnimator.end();
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
    }


    /**
     * 加载中的旋转动画
     */
    private void doLoading() {
        // An existing animator is cancelled and reused instead of created again.
        if(mLoadingAnimator == null){
            // The value runs from 0.5 to -0.5, and with REVERSE mode each repeat swings back the
            // other way.
            mLoadingAnimator = ValueAnimator.ofFloat(0.5f, -0.5f);
            mLoadingAnimator.setDuration(maxDuration / 10);
        }else{
            mLoadingAnimator.cancel();
        }
        // The angles at the start of loading are saved, so each update offsets from a fixed base
        // instead of adding to its own last result.
        mTempInnerStartAngle = mInnerStartAngle;
        mTempOutStartAngle = mOutStartAngle;
        mLoadingAnimator.setRepeatCount(10);
        mLoadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The two arcs turn in opposite directions. Example: value 0.5 at level 4 adds 720
                // to the inner angle and takes 720 from the outer one.
                mInnerStartAngle = mTempInnerStartAngle + 360 * value * loadingViewSpeedLevel;
                mOutStartAngle = mTempOutStartAngle - 360 * value * loadingViewSpeedLevel;
                invalidate();
            }
        });
        mLoadingAnimator.addListener( new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On end the angles return to the constructor's resting values.
                mInnerStartAngle = -90;
                mOutStartAngle = 90;
            }
        });
        mLoadingAnimator.start();
    }

    /**
     * 停止动画
     */
    private void endAnim(){
        // end() is only called on a running animator; it jumps to the final value and triggers
        // onAnimationEnd.
        if(mLoadingAnimator != null && mLoadingAnimator.isRunning()){
            mLoadingAnimator.end();
        }
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Only finger drags move the arcs. Percent 0.5 gives 90 degrees, so both angles become 0;
        // percent 1 gives inner 90 and outer -90.
        if (isDragging) {
            float degree = 180f * percent;
            this.mInnerStartAngle = -90 + degree;
            this.mOutStartAngle = 90 - degree;
            this.invalidate();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout , boolean success) {
        // With no more data, no finish text is shown and 0 is returned instead of the superclass's
        // value.
        if (!mNoMoreData) {//如果设置了没有更多数据，则不解除
            setText(success ? mRefreshFooterFinish : mRefreshFooterFailed);
            return super.onFinish(layout, success);
        }
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // With no more data, the superclass's start animation is skipped.
        if (!mNoMoreData) {//如果设置了没有更多数据，则不解除
            super.onStartAnimator(layout, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout , @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed below leave the text, arcs and animation as they are.
        if (!mNoMoreData) {//如果设置了没有更多数据，则不显示
            switch (newState) {
                case PullUpToLoad:
                    setText(mRefreshFooterPulling);
                    endAnim();
                    break;
                case Loading:
                    // Loading shows the arcs and starts the back-and-forth spin.
                    mShowLoading = true;
                    setText(mRefreshFooterLoading);
                    doLoading();
                    break;
                case ReleaseToLoad:
                    // Any spin is stopped here, so while the user holds past the threshold the
                    // arcs follow the drag again.
                    endAnim();
                    mShowLoading = true;
                    setText(mRefreshFooterRelease);
                    break;
                case LoadReleased:
                    mShowLoading = true;
                    setText(mRefreshFooterLoading);
                    break;
                case None:
                    // Returning to idle makes the arcs visible again and stops any spin.
                    mShowLoading = true;
                    endAnim();
                    setText(mRefreshFooterPulling);
                    endAnim();
                    break;
                case Refreshing:
                    // Refreshing changes only the text and leaves mShowLoading as it was.
                    endAnim();
                    setText(mRefreshFooterRefreshing);
                    break;
            }
        }
    }

    /**
     * 设置正在加载更多的文字
     */
    public void setLoadingMoreStr(int textId){
        // Only the stored label changes; it is shown the next time onStateChanged passes it to
        // setText.
        this.mRefreshFooterLoading = getContext().getString(textId);
    }

    /**
     * 设置没有更多数据的文字
     */
    public void setNoMoreStr(int textId){
        this.mRefreshFooterNothing = getContext().getString(textId);
    }

    /**
     * 设置文字内容
     */
    public void setText(String str) {
        // invalidate makes dispatchDraw repaint and measure the new text again.
        mCurText = str;
        invalidate();
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change does anything; calling again with the same value changes nothing and
        // still returns true.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                setText(mRefreshFooterNothing);//显示没有更多数据
                mShowLoading = false;
            } else {
                setText(mRefreshFooterPulling);//恢复拉动更新
                mShowLoading = true;
            }
        }
        return true;
    }
}
