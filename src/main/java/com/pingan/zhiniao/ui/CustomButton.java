/*
 * A Button that works as a scroll-to-top control for an attached list. A click calls an optional
 * listener and hides an optional companion view. It then scrolls the list to position 0 and hides
 * the clicked view. After cannel is called, every later setVisibility request becomes GONE. Each
 * constructor registers the button as its own click and long-click listener, and long clicks are
 * logged through PAData.
 */
package com.pingan.zhiniao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.padata.PAData;
import com.pingan.course.module.practicepartner.R;

public class CustomButton extends Button implements View.OnClickListener,
		View.OnLongClickListener {

	public AbsListView mListView;
	public View view1;
	public ClickListener clickListener;
	public Context context;
	/**
	 * Set only by cannel and never cleared here, so the button stays hidden from then on.
	 */
	public boolean isCannel;

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnClickListener(this);
		this.context = context;
		setOnLongClickListener(this);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		this.context = context;
		setOnLongClickListener(this);
	}

	public CustomButton(Context context) {
		super(context);
		setOnClickListener(this);
		setOnLongClickListener(this);
		this.context = context;
	}

	public void cannel(){
		isCannel = true;
	}

	@Override
	public void setVisibility(int visibility) {
		if (isCannel){
			super.setVisibility(GONE);
		}else {
			super.setVisibility(visibility);
		}
	}

	/**
	 * 设置mListView
	 * 
	 * @param mListView
	 */
	public void setmListView(AbsListView mListView) {
		this.mListView = mListView;
		// The long-click listener is already registered by every constructor, so this call only
		// re-registers the same listener.
		setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener runs even when no list is attached, before any scrolling happens.
		if (clickListener != null)
			clickListener.onClick();
		if (null != mListView) {
			// If the companion view is showing, it is hidden first and the scroll waits 100 ms on
			// that view's queue; otherwise the list scrolls at once.
			if (null != view1 && view1.getVisibility() != View.GONE) {
				view1.setVisibility(View.GONE);
				view1.postDelayed(new Runnable() {

					@Override
					public void run() {
						mListView.setSelection(0);
					}
				}, 100);
			} else {
				mListView.setSelection(0);
			}
			v.setVisibility(View.GONE);
			ZNLog.e("CustomButton", "LIPTop按钮被点击了");
		} else {
			ZNLog.e("CustomButton", "LIPmListView为空Top按钮被点击了");
		}
	}

	public void setView(View view1) {
		this.view1 = view1;
	}

	public static interface ClickListener {
		public void onClick();
	}

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}

	@Override
	public boolean onLongClick(View v) {
		PAData.onEvent(context,getResources().getString(R.string.homePage), getResources().getString(R.string.homePage_longClick_gotoTop));
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

}
