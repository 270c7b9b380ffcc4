/*
 * Runs the activities screen as tabbed pages. Once data is ready, it always builds a first tab
 * holding an ActivityTabFragment, and adds a second GameListFragment tab only when the "V4M019"
 * module preference is true. The titles and fragments lists are filled in step, so tab N always
 * matches pager page N. Both lists go to the tab selector and view pager through a
 * FragmentListAdapter. Entering the screen also clears red point marks and posts a RedPointBundle
 * on EventBus. The back image finishes the screen.
 */
package com.sylefen.saas_reconfiguration.modules.activitys.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

import app.ui.util.ThemeUtils;
import app.preferences.ModulePrefs;
import activity.fragment.ActivityTabFragment;
import app.activity.info.ActivitiesTabSelectListener;
import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.course.info.GameListFragment;
import app.notice.event.RedPointBundle;
import app.navigation.RedPointManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * 活动开始页面
 */
public class ActivitiesActivity extends BaseActivity2 {
	@BindView(id = R.id.mIvBack)
	public ImageView backImage;
	@BindView(id = R.id.mTabSelector)
	public V4_TabSelectorView_First tabSelector;
	@BindView(id = R.id.mViewPager)
	public ViewPager viewPager;
	
	/**
	 * Holds one or two fragments, in the same order as the tab titles built in onDataReady; it
	 * stays null until onDataReady runs.
	 */
	public List<BaseFragment3> fragments;
	
	@Override
	public void setLayout() {
		setContentView(R.layout.activities_activity);
	}
	
	@Override
	public void onDataReady() {
		super.onDataReady();
		
		ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));
		backImage.setOnClickListener(this);
		fragments = new ArrayList<BaseFragment3>();
		List<String> titles = new ArrayList<String>();
		titles.add(getString(R.string.activities_activity_001));
		fragments.add(new ActivityTabFragment());
		// The title and the fragment are added together, so the two lists never differ in length.
		if (ModulePrefs.getBoolean3("V4M019", false)){
			titles.add(getString(R.string.activities_activity_002));
			fragments.add(new GameListFragment());
		}
		FragmentListAdapter adapter = new FragmentListAdapter(this.getSupportFragmentManager(), fragments);
		// The offscreen limit equals the page count, so with one or two pages every fragment stays
		// alive while the user swipes.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(adapter);
		tabSelector.setTabs(titles, viewPager, new ActivitiesTabSelectListener(this));
		RedPointManager.clearMaskForAll(11L);
		EventBus.getDefault().post(new RedPointBundle(1, null));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// The base class's onClick runs first; only the back image is handled here.
		if (v.getId() == R.id.mIvBack){
			finish();
		}
	}

	/**
	 * Gives other classes, such as the tab select listener built with this activity, access to the
	 * fragment list.
	 */
	public static List<BaseFragment3> fragments(ActivitiesActivity owner) {
		return owner.fragments;
	}

	public static V4_TabSelectorView_First tabSelector(ActivitiesActivity owner) {
		return owner.tabSelector;
	}
}
