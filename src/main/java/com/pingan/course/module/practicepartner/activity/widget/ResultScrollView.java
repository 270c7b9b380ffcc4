/*
 * Reports reaching the top or bottom of a nested scroll view to a listener and, once a title bar
 * is registered, fades that bar from transparent to opaque white over the first mImageHeight
 * pixels of scroll. Registered ImageChangeItems cross-fade between two background resources as the
 * fade runs. onScrollChanged drives both effects, and enableChangeTitleBar must be called before
 * the title effect runs.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ResultScrollView extends NestedScrollView {
    public IScrollChangedListener mScrollChangedListener;
    /**
     * Both flags are reset on every scroll change, and at most one is true afterwards.
     */
    public boolean isScrolledToBottom;
    public boolean isScrolledToTop;
    public RelativeLayout mTitleBar;
    public int mImageHeight;
    public List<ImageChangeItem> mImageChangeItems = new ArrayList<>();
    public TextView mTitleContent;

    public ResultScrollView(Context context) {
        super(context);
    }

    public ResultScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addImageChangeItem(ImageChangeItem item) {
        mImageChangeItems.add(item);
    }

    /**
     * mTitleBar stays null until this is called, which keeps the title and icon effects off.
     */
    public void enableChangeTitleBar(RelativeLayout titleBar, int imageHeight) {
        this.mTitleBar = titleBar;
        this.mImageHeight = imageHeight;
    }

    public void enableChangeTitleContent(TextView titleContent) {
        this.mTitleContent = titleContent;
    }

    @Override
    public void onScrollChanged(final int l, final int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first child is measured, as a scroll view holds a single child.
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        // 底部边界
        int bottomDetector = view.getBottom() - (getHeight() + getScrollY());
        // The bottom test runs first, so content that exactly fills the viewport at scroll 0
        // counts as bottom, not top.
        isScrolledToBottom = false;
        isScrolledToTop = false;
        if (bottomDetector == 0) {// 滚动到了底部
            isScrolledToBottom = true;
            if (mScrollChangedListener != null) {
                mScrollChangedListener.onScrolledToBottom();
            }
        } else if (getScrollY() == 0) { // 滚动到了顶部
            isScrolledToTop = true;
            if (mScrollChangedListener != null) {
                mScrollChangedListener.onScrolledToTop();
            }
        }

        if (mTitleBar != null) {
            // At or above the top, icons show fromRes fully and the bar is fully transparent.
            if (t <= 0) {
                for (ImageChangeItem item : mImageChangeItems) {
                    item.view.setBackgroundResource(item.fromRes);
                    item.view.setAlpha(1f);
                }
                mTitleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                if (mTitleContent != null) {
                    mTitleContent.setVisibility(View.GONE);
                }
            } else if ((t > 0) && (t <= mImageHeight)) {
                // Example: mImageHeight 400 and t 200 give scale 0.5 and alpha 127; t 20 gives
                // scale 0.05 and alpha 12.
                float scale = (float) t / mImageHeight;
                int alpha = (int) (255 * scale);
                mTitleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                for (ImageChangeItem item : mImageChangeItems) {
                    // Icons fade out on fromRes over the first 10% (t 20 of 400 gives alpha 0.5),
                    // then switch to toRes and fade in over the remaining 90% (t 200 gives about
                    // 0.44).
                    if (scale < 0.1) {
                        item.view.setBackgroundResource(item.fromRes);
                        item.view.setAlpha((0.1f - scale) / 0.1f);
                    } else {
                        item.view.setBackgroundResource(item.toRes);
                        item.view.setAlpha((scale - 0.1f) / 0.9f);
                    }
                }
                if (mTitleContent != null) {
                    mTitleContent.setVisibility(View.GONE);
                }
            } else {
                // Past the image height the bar is opaque white and the title text appears.
                mTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                for (ImageChangeItem item : mImageChangeItems) {
                    item.view.setBackgroundResource(item.toRes);
                    item.view.setAlpha(1f);
                }
                if (mTitleContent != null) {
                    mTitleContent.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void setScrollViewListener(IScrollChangedListener scrollViewListener) {
        this.mScrollChangedListener = scrollViewListener;
    }

    /**
     * Callbacks fired from onScrollChanged when the scroll reaches the bottom or top.
     */
    public interface IScrollChangedListener {
        public void onScrolledToBottom();

        public void onScrolledToTop();

        public boolean hasMore();

        public void onLoadMore();
    }

    /**
     * One view paired with the background shown at the top (fromRes) and after scrolling (toRes).
     */
    public static class ImageChangeItem {
        public View view;
        public int fromRes;
        public int toRes;

        public ImageChangeItem(View view, int fromRes, int toRes) {
            this.view = view;
            this.fromRes = fromRes;
            this.toRes = toRes;
        }
    }
}
