/*
 * Shows two statistics pages for one class, sign-in statistics and class statistics, in a
 * swipeable pager under a tab bar. onCreate reads classId from the intent (0 if missing) before
 * initView, which hands it to both fragments as the "classId" argument.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.project.listener.StatisticalActivityFinishListener;
import app.classroom.stats.SignStatisticalFragment;
import app.classroom.stats.ClassStatisticsFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassStatisticalActivity extends BaseActivity2 {

	@BindView(id = R.id.mHeader)
	public V4_HeaderViewDark headerView;

	@BindView(id = R.id.mV4_TabSelectorView_Second)
	public V4_TabSelectorView_Second tabSelector;

	@BindView(id = R.id.mViewPager)
	public ViewPager viewPager;

	public long classId;

	@Override
	public void setLayout() {
		setContentView(R.layout.class_statistical_activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		classId = getIntent().getLongExtra("classId", 0);

		initView();

	}

	public final void initView() {
		headerView.setup(getString(R.string.class_statistical_activity_001),
				new StatisticalActivityFinishListener(this));

		// The order added here fixes the page order and must match the tab titles below.
		List<Fragment> tempList = new ArrayList<>();
		Fragment signStatisticalFragmet = new SignStatisticalFragment();
		Fragment classStatisticsFragment = new ClassStatisticsFragment();

		// One Bundle instance carries classId to both fragments.
		Bundle bundle = new Bundle();
		bundle.putLong("classId", classId);
		signStatisticalFragmet.setArguments(bundle);
		classStatisticsFragment.setArguments(bundle);

		tempList.add(signStatisticalFragmet);
		tempList.add(classStatisticsFragment);

		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), tempList));
		// The limit equals the page count (2), so neither page is destroyed while swiping between
		// them.
		viewPager.setOffscreenPageLimit(tempList.size());

		// Titles are given in the same order as the fragments, and the selector is tied to
		// viewPager.
		tabSelector.setTabs(new String[] {
				getString(R.string.class_statistical_activity_002),
				getString(R.string.class_statistical_activity_003) }, viewPager, null);
	}

	/**
	 * 跳转到该活动<br>
	 */
	public static void start(Context context, long classId) {
		// The key must match the one onCreate reads.
		Intent intent = new Intent(context, ClassStatisticalActivity.class);
		intent.putExtra("classId", classId);
		context.startActivity(intent);
	}
}
