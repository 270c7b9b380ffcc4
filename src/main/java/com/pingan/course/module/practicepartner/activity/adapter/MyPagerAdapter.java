/*
 * Serves a fixed list of prebuilt views as ViewPager pages, using each view itself as the page
 * key. instantiateItem attaches the view and returns it, and isViewFromObject then matches by
 * identity. A null list becomes an empty one, giving zero pages.
 */
package com.pingan.course.module.practicepartner.activity.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
  public List<View> mViewList = null;
  
  public MyPagerAdapter(List<View> mViewList) {
    this.mViewList = mViewList == null ? new ArrayList<View>() : mViewList;
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    View view = mViewList.get(position);
    // The leaving view's focus is cleared first so the container is not left focused on a detached
    // child.
    if (view == container.findFocus()) {
      container.clearChildFocus(view);
    }
    container.removeView(view);
  }
  
  @Override
  public int getCount() {
    return mViewList.size();
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(mViewList.get(position));
    return mViewList.get(position);
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object) {
    return (view == object);
  }
  
}
