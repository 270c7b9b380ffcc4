/*
 * Horizontal list that keeps touch gestures from its parent until a move is clearly vertical, then
 * releases them to the parent for the rest of the gesture.
 */
package com.pingan.course.widget.recycleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecycleView extends RecyclerView {

	public float mLastX;
	public float mLastY;
	/**
	 * Set once a gesture is handed to the parent and cleared on DOWN, UP and CANCEL; while it is
	 * set, moves neither reclaim the gesture nor scroll this view.
	 */
	public boolean mParentInterceptFlag = false;

	public HorizontalRecycleView(Context context) {
		super(context);
	}

	public HorizontalRecycleView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 中断事件分发的情况有两种:
	 * · ViewGroup 的 onInterceptTouchEvent 返回 true 时, down事件无法再继续传递到子View
	 * · 自定义View在事件分发的过程中调用 getParent().requestDisallowInterceptTouchEvent(true), 来中止ViewGroup的中断事件分发
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			// ACTION_DOWN 申请父布局不要拦截任何事件
			// ACTION_MOVE 时判断移动距离, 如果Y轴移动较大则恢复父布局的拦截
			case MotionEvent.ACTION_DOWN:
				mParentInterceptFlag = false;
				//请求父视图不要拦截touch事件
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// The test uses the distance since the previous event, because mLastX and mLastY
				// are updated after every event: a move of 10 px across and 30 px down gives 23 <
				// 30, so the parent may intercept.
				if (Math.abs(x - mLastX) * 2.3f < Math.abs(y - mLastY)) {
					mParentInterceptFlag = true;
					//允许父视图拦截
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					//父视图不要拦截，本View自己处理
					if (!mParentInterceptFlag) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mParentInterceptFlag = false;
				//touch结束，恢复父视图的拦截
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
		}
		mLastY = y;
		mLastX = x;
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 如果触发了父布局的拦截, 不再响应ACTION_MOVE事件的滑动操作
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Returning false for MOVE after hand-off keeps RecyclerView from scrolling along with the
		// parent; other actions still reach the base handler.
		if (e.getAction() == MotionEvent.ACTION_MOVE && mParentInterceptFlag) {
			return false;
		} else {
			return super.onTouchEvent(e);
		}
	}
}
