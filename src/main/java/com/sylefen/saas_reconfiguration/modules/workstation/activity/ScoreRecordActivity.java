/*
 * Shows the score record for one submission as two swipeable pages, scored users first and
 * unscored users second, with a tab bar above them whose labels carry the two counts. start packs
 * the submission id, both counts and the anonymity flag into the Intent. onCreate reads them back
 * under the same keys and then calls initView, which builds the fragments, the pager adapter and
 * the tabs. refreshCurrentFragment, also reachable through the static refreshActivityFragment,
 * re-runs the first-visible load of whichever page the tab bar has selected.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.workstation.listener.ScoreRecordCallback;
import app.workstation.listener.ScoreRecordTabCallback;
import app.workstation.fragment.NoScoreFragment;
import app.workstation.fragment.ScoredFragment;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

/** 提交总分记录界面 */
public class ScoreRecordActivity extends BaseActivity2 {
	@BindView(id = R.id.mHeader)
	public HeaderBar header;
	@BindView(id = R.id.mV4_TabSelectorView_Second)
	public V4_TabSelectorView_Second tabSelector;
	@BindView(id = R.id.mViewPager)
	public ViewPager viewPager;
	/**提交评分id*/
	public long submitId;
	/**已评分人数*/
	public int scoredUserNum = 0;
	/**未评分人数*/
	public int unScoredUserNum = 0;
	/** 列表碎片集合*/
	public List<BaseFragment3> fragments;
	/**是否匿名评分*/
	public boolean isAnonymity = false;
	@Override
	public void setLayout() {
		setContentView(R.layout.score_record_activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keys here must match those written in start; a missing extra leaves submitId and both
		// counts at 0 and the anonymity flag at false.
		this.submitId =this.getIntent().getLongExtra("submitId",0);
		scoredUserNum = this.getIntent().getIntExtra("scoreUserNum", 0);
		unScoredUserNum =this.getIntent().getIntExtra("unScoreUserNum", 0);
		isAnonymity =this.getIntent().getBooleanExtra("isAnonymous", false);
		initView();
	}
	
	/** 载入界面 */
	public final void initView() {
		this.header.setup(this.getString(R.string.score_record_activity_001), new ScoreRecordCallback(this));
		this.fragments =new ArrayList<BaseFragment3>();
		// One Bundle instance is handed to both fragments, so each receives the same submission id
		// and anonymity flag.
		Bundle bundle=new Bundle();
		bundle.putLong("submitId", submitId);
		bundle.putBoolean("isAnonymous", this.isAnonymity);
		ScoredFragment scoredFragment=new ScoredFragment();
		NoScoreFragment noScoreFragment=new NoScoreFragment();
		scoredFragment.setArguments(bundle);
		noScoreFragment.setArguments(bundle);
		
		// Order matters: index 0 is the scored list and index 1 the unscored list, matching the
		// order of the tab labels below, and refreshCurrentFragment maps the tab index straight
		// onto this list.
		fragments.add(scoredFragment);
		fragments.add(noScoreFragment);
		
		FragmentListAdapter viewPagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		this.viewPager.setAdapter(viewPagerAdapter);
		this.viewPager.setCurrentItem(0);
		viewPagerAdapter.notifyDataSetChanged();
		// Setting the offscreen limit to the fragment count (2) keeps both pages alive, so
		// switching tabs does not tear down the other list.
		this.viewPager.setOffscreenPageLimit(fragments.size());
		this.tabSelector.setTabs(new String[] {
				this.getString(R.string.score_record_activity_002, this.scoredUserNum), // 已评分
				this.getString(R.string.score_record_activity_003,this.unScoredUserNum) ,//未评分
		}, this.viewPager, new ScoreRecordTabCallback(this));
	}
	
	public final void refreshCurrentFragment() {
		// Returns quietly when called before initView has created the fragment list, or when the
		// tab view is not bound.
		if (this.fragments == null || this.tabSelector == null) {
			return;
		}
		int index = this.tabSelector.getCurrentCheckIndex();
		// Guards against a tab index outside 0..1, for example -1 when no tab is checked.
		if (index >= 0 && index < this.fragments.size()) {
			this.fragments.get(index).onFirstVisible();
		}
	}
	
	public static void start(Context context, long submitId, int scoreUserNum,int unScoreUserNum,boolean isAnonymous) {
		Intent intent = new Intent(context, ScoreRecordActivity.class);
		intent.putExtra("submitId",submitId);
		intent.putExtra("scoreUserNum", scoreUserNum);
		intent.putExtra("unScoreUserNum", unScoreUserNum);
		intent.putExtra("isAnonymous", isAnonymous);
		context.startActivity(intent);
	}

    // Accessors used by this screen's helpers.
    public static void refreshActivityFragment(ScoreRecordActivity activity) {
        activity.refreshCurrentFragment();
    }
}
