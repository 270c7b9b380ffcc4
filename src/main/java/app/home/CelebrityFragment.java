/*
 * Builds a tabbed page from a letter string read from module preferences. initView finds the
 * views, and loadData depends on them. loadData turns each letter A, B, C or D into a child
 * fragment plus a title, records where the A, B and D tabs sit, and wires the pager and tab
 * selector. onTabChanged runs once for position 0 and later through CelebrityTabListener; it
 * compares the position with the recorded indexes to show or hide the search and post controls.
 * onClick uses the same indexes to choose a search screen, and the post control opens a dialog
 * answered by LanromexPostListener.
 */
package app.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorRelativeLayout;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnSearchActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsReporter;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.data.material.AllDataFragment;
import app.data.material.MaterialColumnFragment;
import app.data.material.MyDataFragment;
import app.data.material.StudentListFragment;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.star.dialog.PostDataDialog;
import app.ui.color.ColorApplier;
import app.ui.util.ThemeUtils;

/**
 * 草根明星页面
 */
public class CelebrityFragment extends BaseFragment3 implements View.OnClickListener {

	/**
	 * ViewPager
	 */
	public ViewPager				viewPager;

	/**
	 * 顶部选项卡
	 */
	public V4_TabSelectorView_First tabSelector;

	/**
	 * 返回按钮
	 */
	public ImageView				backButton;

	/**
	 * 搜索按钮
	 */
	public ImageView				searchButton;

	/**
	 * 发布面板
	 */
	public ColorRelativeLayout		postLayout;

	/**
	 * 根布局
	 */
	public View					rootView;

	/**
	 * Fragment列表
	 */
	public List<BaseFragment3>				fragmentList;

	/**
	 * 【所有】选项卡的下标
	 */
	public int								firstTabIndex	= -1;
	/**
	 * 【我的】选项卡的下标
	 */
	public int								secondTabIndex	= -1;

	/**
	 * 【资料栏】选项卡的下标
	 */
	public int								thirdTabIndex	= -1;

	/**
	 * 是否显示返回按钮
	 */
	public boolean									showBack		= false;

	@Override
	public int getLayoutId() {
		return R.layout.home_celebrity_fragment;
	}

	@Override
	public void initView() {
		// Without arguments, showBack keeps its default of false, so the back button stays hidden.
		if (getArguments() != null) {
			showBack = getArguments().getBoolean("showBack", false);
		}
		rootView = findView(R.id.mLayoutRoot);
		tabSelector = (V4_TabSelectorView_First)findView(R.id.mTab);
		viewPager = (ViewPager)findView(R.id.mViewPager);
		backButton = (ImageView)findView(R.id.mIvBack);
		searchButton = (ImageView)findView(R.id.mIvSearch);
		postLayout = (ColorRelativeLayout)findView(R.id.mLayoutPostData);
	}

	@Override
	public void loadData() {
		showProgressDialog();
		ThemeUtils.applyBackground(findView(R.id.mLayoutTab));
		ColorApplier.applyLayoutColor(postLayout, ThemeUtils.getDarkColor(), true);
		// The back button is hidden by default; the host passes showBack in the fragment arguments
		// to make it visible.
		backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		postLayout.setOnClickListener(this);
		// Each character is one tab, in string order. An empty string gives no tabs, and every
		// recorded index stays at -1.
		String showFragments = ModulePrefs.getString("V4M091", "");
		fragmentList = new ArrayList<>();
		List<String> titleList = new ArrayList<>();
		// Indexes record the string position i. They equal pager positions only while every
		// earlier character is A, B, C or D. For example, "ABD" gives indexes 0, 1 and 2. A
		// repeated letter overwrites its index with the later position.
		for (int i = 0; i < showFragments.length(); i++) {
			if ('A' == showFragments.charAt(i)) {
				this.firstTabIndex = i;
				fragmentList.add(new AllDataFragment());
				titleList.add(ModulePrefs.getString("V4M092", getString(R.string.home_celebrity_fragment_001)));
			} else if ('B' == showFragments.charAt(i)) {
				this.secondTabIndex = i;
				fragmentList.add(new MyDataFragment());
				titleList.add(ModulePrefs.getString("V4M093", getString(R.string.home_celebrity_fragment_002)));
			} else if ('C' == showFragments.charAt(i)) {
				// The C tab records no index, so when it is showing, search is hidden and the post
				// control stays visible.
				fragmentList.add(new StudentListFragment());
				titleList.add(ModulePrefs.getString("V4M094", getString(R.string.home_celebrity_fragment_003)));
			} else if ('D' == showFragments.charAt(i)) {
				this.thirdTabIndex = i;
				fragmentList.add(new MaterialColumnFragment());
				titleList.add(ModulePrefs.getString("V4M111", getString(R.string.home_celebrity_fragment_004)));
			}
		}
		FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragmentList);
		// A limit equal to the page count keeps every child fragment alive after it is first
		// created.
		viewPager.setOffscreenPageLimit(fragmentList.size());
		viewPager.setAdapter(adapter);
		tabSelector.setTabs(titleList, viewPager, new CelebrityTabListener(this));
		// Applies the controls' visibility for the pager's starting item. With "CA", position 0 is
		// C, so search is hidden and post is shown.
		this.onTabChanged(0);
		dismissProgressDialog();
		// The root is shown only after the tabs and controls have been set up.
		rootView.setVisibility(View.VISIBLE);
	}

	/**
	 * 弹出操作菜单
	 */
	public final void showPostDialog() {
		// The listener receives the dialog's picture or voice choice and starts the matching
		// upload screen.
		new PostDataDialog(getContext(), new LanromexPostListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.mIvBack:
			// 返回，关闭当前Activity
			super.getActivity().finish();
			break;
		case R.id.mIvSearch:
			// 搜索按钮
			if (viewPager.getCurrentItem() == this.firstTabIndex) {
				// 【所有】选项卡 -  查看草根明星数据
				AnalyticsReporter.reportEvent(context, "草根_搜索_所有");
				// fromWhere 0 opens the search across all data and passes no user id.
				intent = new Intent(context, SearchDataActivity.class);
				intent.putExtra("fromWhere", 0);
				startActivity(intent);
			} else if (viewPager.getCurrentItem() == this.secondTabIndex) {
				// 【我的】选项卡 - 查看个人数据
				AnalyticsReporter.reportEvent(context, "草根_搜索_我的");
				intent = new Intent(context, SearchDataActivity.class);
				// fromWhere 1 together with the stored user id limits the search to the current
				// user's data.
				intent.putExtra("fromWhere", 1);
				intent.putExtra("userId", UserPrefs.getUserId());
				startActivity(intent);
			} else if (viewPager.getCurrentItem() == this.thirdTabIndex) {
				// 【资料栏】搜索资料
				DataColumnSearchActivity.start(context);
			}
			break;
		// On the D tab the post control is hidden, so this click can only come from the A, B or C
		// tabs.
		case R.id.mLayoutPostData:
			// 发布按钮 - 弹出发布菜单
			showPostDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 选项卡切换
	 * @param index 选项卡下标
	 */
	public final void onTabChanged(int index) {
		// 当前为【所有】、【我的】或【资料栏】时显示搜索按钮
		searchButton.setVisibility(
				index == this.firstTabIndex || index == this.secondTabIndex
						|| index == this.thirdTabIndex ? View.VISIBLE : View.GONE);
		// 当非【资料栏】时显示发布按钮
		postLayout.setVisibility(index == this.thirdTabIndex ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
		// Both fields stay null until initView and loadData have run, so an early call does
		// nothing.
		if (fragmentList == null || tabSelector == null) {
			return;
		}
		// Forwards only to the checked child. The range check covers a selector with no tabs or an
		// index outside the list.
		int position = tabSelector.getCurrentCheckIndex();
		if (position >= 0 && position < fragmentList.size()) {
			fragmentList.get(position).onFirstVisible();
		}
	}
}
