/*
 * Hosts ranking lists as fragments in a ViewPager driven by a tab selector. initData reads the tab
 * configuration and calls buildTabs, which fills fragments and tabTitles in step. onDataReady then
 * hands both lists to the pager adapter and the selector, so it depends on initData having run
 * first. refreshCurrentTab reloads whichever fragment is on screen.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.preferences.ModulePrefs;
import app.recommend.CollectRankFragment;
import app.recommend.CommentRankFragment;
import app.recommend.LikeCourseRankFragment;
import app.recommend.ReadCourseRankFragment;
import app.recommend.StarRankFragment;
import app.study.listener.CourseRankCallback;
import app.study.listener.CourseRankTabListener;
import app.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseRankActivity extends BaseActivity2 {

	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark headerView;

	@BindView(id = R.id.mV4_TabSelectorView_Second)
	public V4_TabSelectorView_Second tabSelector;

	@BindView(id = R.id.mViewPager)
	public ViewPager viewPager;

	public List<BaseFragment3> fragments;
	public List<String> tabTitles;
	public String tabShowConfig = "";

	/**
	 * Unlike CourseListInTypeActivity.start, this starts the activity itself.
	 */
	public static void start(Context context, String tabShowConfig, String title) {
		Intent intent = new Intent(context, CourseRankActivity.class);
		intent.putExtra("tabShowConfig", tabShowConfig);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();

		String title = getIntent().getStringExtra("title");
		// An empty or missing title falls back to the default string.
		headerView.setup(TextUtils.isEmpty(title) ? getString(R.string.course_rank_activity_001) : title, new CourseRankCallback(this));
		FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mAdapter);
		// Pages within five of the current one are kept alive, so switching between them does not
		// recreate their fragments.
		viewPager.setOffscreenPageLimit(5);
		tabSelector.setTabs(tabTitles, viewPager, new CourseRankTabListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		tabShowConfig = getIntent().getStringExtra("tabShowConfig");
		buildTabs();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_course_rank);
	}

	/**
	 * Both lists stay index-aligned, one title per fragment; the selector and refreshCurrentTab
	 * depend on that.
	 */
	public final void buildTabs() {
		this.fragments = new ArrayList<>();
		this.tabTitles = new ArrayList<>();
		if (TextUtils.isEmpty(tabShowConfig)) {
			tabTitles.add(getString(R.string.course_rank_activity_002));
			fragments.add(new CommentRankFragment());
			tabTitles.add(getString(R.string.course_rank_activity_003));
			fragments.add(new CollectRankFragment());
			// The third default tab depends on the V4M012 module setting, read with "A" as its
			// default. The value "M" gives the star ranking, and anything else gives the like
			// ranking.
			if (CommonUtils.equalsNullSafe("M", ModulePrefs.getString4("V4M012", "A"))) {
				tabTitles.add(getString(R.string.course_rank_activity_004));
				fragments.add(new StarRankFragment());
			} else {
				tabTitles.add(getString(R.string.course_rank_activity_005));
				fragments.add(new LikeCourseRankFragment());
			}
		} else {
			// The expected format is "key:title" entries separated by ";". For example,
			// "read:;comment:Hot" gives a read tab with the default title and a comment tab titled
			// "Hot".
			String[] tabTitleArr = tabShowConfig.split(";");
			if (tabTitleArr != null && tabTitleArr.length > 0) {
				for (String channelItem : tabTitleArr) {
					if (!TextUtils.isEmpty(channelItem)) {
						// The -1 limit keeps a trailing empty title, so "read:" yields two parts.
						// An entry such as "a:b:c" yields three parts and is skipped.
						String[] channel = channelItem.split(":", -1);
						if (channel.length == 2) {
							String[] tabInfo = channel;
							// Unknown keys add nothing, and a key that repeats adds one more tab
							// each time it appears.
							switch (tabInfo[0]) {
								case "read":
									tabTitles.add(TextUtils.isEmpty(tabInfo[1]) ? getString(R.string.course_rank_activity_006) : tabInfo[1]);
									fragments.add(new ReadCourseRankFragment());
									break;
								case "awesome":
									if (CommonUtils.equalsNullSafe("M", ModulePrefs.getString4("V4M012", "A"))) {
										tabTitles.add(TextUtils.isEmpty(tabInfo[1]) ? getString(R.string.course_rank_activity_004) : tabInfo[1]);
										fragments.add(new StarRankFragment());
									} else {
										tabTitles.add(TextUtils.isEmpty(tabInfo[1]) ? getString(R.string.course_rank_activity_005) : tabInfo[1]);
										fragments.add(new LikeCourseRankFragment());
									}
									break;
								case "comment":
									tabTitles.add(TextUtils.isEmpty(tabInfo[1]) ? getString(R.string.course_rank_activity_002) : tabInfo[1]);
									fragments.add(new CommentRankFragment());
									break;
								case "favorite":
									tabTitles.add(TextUtils.isEmpty(tabInfo[1]) ? getString(R.string.course_rank_activity_003) : tabInfo[1]);
									fragments.add(new CollectRankFragment());
									break;
							}
						}
					}
				}
				// Returns only if some entry was recognised. Otherwise, for example with "foo:x",
				// it falls through to the default tabs.
				if (fragments.size() > 0) {
					return;
				}
			}
			tabTitles.add(getString(R.string.course_rank_activity_002));
			fragments.add(new CommentRankFragment());
			tabTitles.add(getString(R.string.course_rank_activity_003));
			fragments.add(new CollectRankFragment());
			if (CommonUtils.equalsNullSafe("M", ModulePrefs.getString4("V4M012", "A"))) {
				tabTitles.add(getString(R.string.course_rank_activity_004));
				fragments.add(new StarRankFragment());
			} else {
				tabTitles.add(getString(R.string.course_rank_activity_005));
				fragments.add(new LikeCourseRankFragment());
			}
		}
	}

	public final void refreshCurrentTab() {
		if (fragments != null) {
			int position = tabSelector.getCurrentCheckIndex();
			// The range check guards against a selector index that has no matching fragment, such
			// as -1.
			if (position >= 0 && position < fragments.size()) {
				fragments.get(position).onFirstVisible();
			}
		}
	}

    // ---- accessors used by the helper classes ----

    public static void refreshCurrentTab(CourseRankActivity activity) { activity.refreshCurrentTab(); }
}
