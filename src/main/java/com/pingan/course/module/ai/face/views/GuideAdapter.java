/*
 * Feeds a ViewPager three guide pages, each an image above a line of text. instantiateItem
 * inflates a page, fills it from the two resource arrays at the same index, and adds it to the
 * container. The page view itself serves as the page key, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package com.pingan.course.module.ai.face.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

public class GuideAdapter extends PagerAdapter{

	public LayoutInflater mLayoutInflater;

	public int[] mResArray = {
			R.drawable.face_capture_guide_step_1,
			R.drawable.face_capture_guide_step_2,
			R.drawable.face_capture_guide_step_3
	};
	/**
	 * Read at the same index as mResArray, so it needs at least as many entries as the page count.
	 */
	public int[] mStrArray = {
			R.string.face_capture_guide_step_1,
			R.string.face_capture_guide_step_2,
			R.string.face_capture_guide_step_3
	};

	public GuideAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the inflated layout's root to be a LinearLayout, or a
		// ClassCastException is thrown.
		container.removeView((LinearLayout) object);
	}

	@Override
	public int getCount() {
		// The page count comes only from the image array, which is three entries.
		return mResArray.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false because the view is added to the container explicitly below, and a
		// PagerAdapter must return the added view.
		View view = mLayoutInflater.inflate(R.layout.face_capture_guide_item, container, false);
		ImageView iv = (ImageView) view.findViewById(R.id.image);
		iv.setImageResource(mResArray[position]);
		TextView tv = (TextView) view.findViewById(R.id.text);
		tv.setText(mStrArray[position]);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((LinearLayout) object);
	}
}
