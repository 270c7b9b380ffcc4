/*
 * Shows a two-entry menu for one class, each entry opening a statistics screen with this screen's
 * classId. classId comes from the extra that start puts in (0 if absent), and taps are sorted by
 * view id in onClick.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.project.listener.StatisticalListFinishListener;

public class ClassStatisticalListActivity extends BaseActivity2 {

	@BindView(id = R.id.mHeader)
	public V4_HeaderViewDark headerView;

	@BindView(id = R.id.mLayoutSignStatistical)
	public LinearLayout signStatisticalLayout;// 签到统计

	@BindView(id = R.id.mLayoutStudyStatistical)
	public LinearLayout studyStatisticalLayout;// 学习统计

	public long classId;

	@Override
	public void setLayout() {
		setContentView(R.layout.class_statistical_list_activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		classId = getIntent().getLongExtra("classId", 0);

		initView();
	}

	public final void initView() {

		headerView.setup(getString(R.string.class_statistical_list_activity_001),
				new StatisticalListFinishListener(this));

		// Both rows send taps to onClick, where the view id picks the target screen.
		signStatisticalLayout.setOnClickListener(this);
		studyStatisticalLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.mLayoutSignStatistical:
				// 跳转到签到统计
				SignInStatisticalActivity.start(context, classId);

				break;
			// The study entry opens ClassStatisticalActivity, the two-tab pager, with the same
			// classId.
			case R.id.mLayoutStudyStatistical:
				// 跳转到学习统计
				ClassStatisticalActivity.start(context, classId);
				break;
		}

	}

	/**
	 * 跳转到该活动<br>
	 */
	public static void start(Context context, long classId) {
		// The key must match the one onCreate reads.
		Intent intent = new Intent(context, ClassStatisticalListActivity.class);
		intent.putExtra("classId", classId);
		context.startActivity(intent);
	}
}
