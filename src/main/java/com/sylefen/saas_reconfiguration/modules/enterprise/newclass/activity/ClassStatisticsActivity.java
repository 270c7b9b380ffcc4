/*
 * Class study-statistics screen with two tabs, class and personal, each a fragment given the same
 * classId argument from the launching intent. onCreate adds both fragments to one container and
 * hides the personal one. Switching tabs then only hides one fragment and shows the other, with
 * isClassTab recording which is visible. Tapping the title toggles a drop-down menu whose
 * visibility and arrow icon are handled by hideMenu and showMenu, and every tab switch closes that
 * menu first. Tab choices are reported through AnalyticsReporter.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import app.analytics.AnalyticsReporter;
import app.ui.util.ThemeUtils;
import app.base.BaseActivity2;
import app.classes.fragment.ClassStatisticsFragment;
import app.classes.fragment.PersonalStatisticsFragment;
import app.enterprise.classlist.listener.ClassStatisticsTouchListener;

/**
 * 班级页_学习详情
 * 
 */
public class ClassStatisticsActivity extends BaseActivity2 implements View.OnClickListener {

	@BindView(id = R.id.mTvTitle)
	public TextView			titleText;
	@BindView(id = R.id.mIvArrow)
	public ImageView			arrowImage;
	@BindView(id = R.id.mLayoutMenuPage)
	public LinearLayout		menuLayout;
	@BindView(id = R.id.mIvArrowClass)
	public ImageView			classArrow;
	@BindView(id = R.id.mIvArrowPersonal)
	public ImageView			personalArrow;

	public FragmentManager		fragmentManager;
	public ClassStatisticsFragment	classFragment;
	public PersonalStatisticsFragment	personalFragment;
	/**
	 * True while classFragment is the shown one; this matches the initial transaction, which hides
	 * personalFragment.
	 */
	public boolean				isClassTab	= true;

	public static boolean callHideMenu(ClassStatisticsActivity activity) {
		return activity.hideMenu();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.class_statistics_activity);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));
		findViewById(R.id.mIvBack).setOnClickListener(this);
		findViewById(R.id.mLayoutTitle).setOnClickListener(this);
		findViewById(R.id.mLayoutClass).setOnClickListener(this);
		findViewById(R.id.mLayoutPersonal).setOnClickListener(this);
		// Touches on the menu area go to a listener that receives the activity.
		menuLayout.setOnTouchListener(new ClassStatisticsTouchListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FragmentManager
		String classId = getIntent().getStringExtra("classId");
		// One Bundle serves as the arguments of both fragments, so both read the same classId; a
		// missing extra gives null.
		Bundle bundle = new Bundle();
		bundle.putString("classId", classId);
		classFragment = new ClassStatisticsFragment();
		classFragment.setArguments(bundle);
		personalFragment = new PersonalStatisticsFragment();
		personalFragment.setArguments(bundle);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.mLayoutContainer, classFragment);
		transaction.add(R.id.mLayoutContainer, personalFragment);
		// The personal fragment is added but hidden, so the class tab is what shows first.
		transaction.hide(personalFragment);
		transaction.commit();
		// The default class tab is reported here because no click happens for it.
		AnalyticsReporter.reportEvent(context, "班级_统计_班级");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.mIvBack) {
			// 返回
			finish();
		}
		else if (v.getId() == R.id.mLayoutTitle) {
			// 显示菜单
			showMenu();
		}
		else if (v.getId() == R.id.mLayoutClass) {
			// 班级
			AnalyticsReporter.reportEvent(context, "班级_统计_班级");
			showClassTab();
		}
		else if (v.getId() == R.id.mLayoutPersonal) {
			// 个人
			AnalyticsReporter.reportEvent(context, "班级_统计_个人");
			showPersonalTab();
		}
	}

	public final boolean hideMenu() {
		// Returns whether the menu was visible before the call; only in that case is it hidden and
		// the arrow turned down.
		boolean show = menuLayout.getVisibility() == View.VISIBLE;
		if (show) {
			menuLayout.setVisibility(View.GONE);
			arrowImage.setImageResource(R.drawable.class_tab_down);
		}
		return show;
	}

	public final void showMenu() {
		// Works as a toggle: if the menu was open, hideMenu has just closed it and nothing more is
		// done; otherwise the menu opens and the arrow turns up.
		if (hideMenu()) return;
		menuLayout.setVisibility(View.VISIBLE);
		arrowImage.setImageResource(R.drawable.class_tab_up);
	}

	public final void showClassTab() {
		hideMenu();
		// The menu is closed even when the tab is already active. The early return avoids a
		// needless fragment transaction.
		if (isClassTab) return;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(personalFragment);
		transaction.show(classFragment);
		transaction.commit();
		isClassTab = true;
		classArrow.setVisibility(View.VISIBLE);
		personalArrow.setVisibility(View.GONE);
		titleText.setText(getString(R.string.class_statistics_activity_001));
	}

	public final void showPersonalTab() {
		hideMenu();
		// Same guard as showClassTab, inverted: nothing changes when the personal tab is already
		// shown.
		if (!isClassTab) return;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(classFragment);
		transaction.show(personalFragment);
		transaction.commit();
		isClassTab = false;
		classArrow.setVisibility(View.GONE);
		personalArrow.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.class_statistics_activity_002));
	}

	/**
	 * Starts the screen with the "classId" extra that onCreate passes to both fragments.
	 */
	public static void launch(Context context, String classId) {
		Intent intent = new Intent(context, ClassStatisticsActivity.class);
		intent.putExtra("classId", classId);
		context.startActivity(intent);
	}

    // Accessors used by this screen's helpers.
    public static void dismissMenu(ClassStatisticsActivity activity) {
        activity.hideMenu();
    }
}
