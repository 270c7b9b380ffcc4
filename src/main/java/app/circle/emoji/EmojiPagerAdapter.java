/*
 * Pager adapter over a fixed list of prebuilt page views: each view is added to the pager when
 * instantiated, removed when destroyed, and serves as its own page key.
 */
package app.circle.emoji;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

	public List<View> pages;

	public EmojiPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		// Returning the view itself as the key is what lets isViewFromObject match by identity.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
