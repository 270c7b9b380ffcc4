/*
 * Builds the study page from preferences. initView finds the views and shows the camera button
 * when V4M120 is set. loadData calls setupTabs, which creates a single recommend tab only if
 * V4M008 contains A, and that tab's flags decide whether the scanner, all-course and search
 * controls appear. Enabling search requests hot words, and HotWordCallback stores them through the
 * static setters. showNextHotWord then rotates the search text on each resume or re-show, and a
 * click searches with the word currently shown.
 */
package app.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsReporter;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.modules.recommend.fragment.HomeFragment;

/**
 * 学习页面
 */
public class StudyFragment extends BaseFragment3 implements View.OnClickListener {

	/**
	 * 选项卡
	 */
	public V4_TabSelectorView_Second	tabSelector;

	/**
	 * ViewPager
	 */
	public ViewPager					viewPager;

	/**
	 * 扫描按钮
	 */
	public ImageView					scannerButton;

	/**
	 * 搜索文本
	 */
	public TextView					searchText;

	/**
	 * 摄像按钮
	 */
	public ImageView					cameraButton;

	/**
	 * 全部课程按钮
	 */
	public ImageView					allCourseButton;

	/**
	 * 选项卡
	 */
	public List<BaseFragment3>					fragmentList;

	/**
	 * 搜索框
	 */
	public View						searchLayout;

	/**
	 * 热词
	 */
	public List<String>				hotWords;

	/**
	 * 热词下标
	 */
	public int							hotWordIndex;

	/**
	 * 根布局
	 */
	public View						rootView;

	@Override
	public int getLayoutId() {
		return R.layout.home_study_fragment;
	}

	@Override
	public void initView() {
		rootView = findView(R.id.mLayoutRoot);
		tabSelector = (V4_TabSelectorView_Second)findView(R.id.mTab);
		scannerButton = (ImageView)findView(R.id.mIvScanner);
		searchLayout = findView(R.id.mLayoutSearch);
		searchText = (TextView)findView(R.id.mTvSearch);
		cameraButton = (ImageView)findView(R.id.mIvCamera);
		allCourseButton = (ImageView)findView(R.id.mIvAllCourse);
		viewPager = (ViewPager)findView(R.id.mViewPager);
		// 拍照搜索按钮
		cameraButton.setOnClickListener(this);
		// The camera button is hidden unless the V4M120 preference is true.
		cameraButton.setVisibility(ModulePrefs.getBoolean("V4M120", false) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
		// Both fields stay null until the views and tabs exist, so an early call does nothing.
		if (fragmentList == null || tabSelector == null) {
			return;
		}
		int position = tabSelector.getCurrentCheckIndex();
		if (position >= 0 && position < fragmentList.size()) {
			fragmentList.get(position).onFirstVisible();
		}
	}

	@Override
	public void loadData() {
		setupTabs();
	}

	/**
	 * 设置选项卡
	 */
	public final void setupTabs() {
		// An empty string returns before any tab, adapter or listener is set. fragmentList then
		// stays null, so onFirstVisible does nothing and the buttons never get click handlers.
		String showFragments = ModulePrefs.getString("V4M008", "");
		if (TextUtils.isEmpty(showFragments)) {
			dismissProgressDialog();
			return;
		}
		showProgressDialog();
		fragmentList = new ArrayList<>();
		List<String> titleList = new ArrayList<>();
		// All three flags default to false, so without an A tab none of these controls is made
		// visible here.
		boolean firstTabSel = false, isSearchEnable = false, isAllLinkEnable = false;
		// 添加推荐
		for (int i = 0; i < showFragments.length(); i++) {
			if ('A' == showFragments.charAt(i)) {
				fragmentList.add(new HomeFragment());
				titleList.add(ModulePrefs.getString("V4M009", getString(R.string.home_study_fragment_001)));
				firstTabSel = ModulePrefs.getBoolean("V4M017", false);
				isSearchEnable = ModulePrefs.getBoolean("V4M016", false);
				isAllLinkEnable = ModulePrefs.getBoolean("V4M018", false);
				break;
			}
		}
		// 顶部搜索、二维码、全部课程按钮
		if (firstTabSel) {
			scannerButton.setVisibility(View.VISIBLE);
		}
		if (isAllLinkEnable) {
			allCourseButton.setVisibility(View.VISIBLE);
		}
		if (isSearchEnable) {
			searchLayout.setVisibility(View.VISIBLE);
			// Hot words arrive asynchronously. Until then hotWords is null, and a search click
			// opens the plain search screen.
			ApiClient.getSearchHotWords(new HotWordCallback(this));
		}
		// 提供Fragment列表
		FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragmentList);
		viewPager.setAdapter(adapter);
		// The limit is the page count, here 0 or 1.
		viewPager.setOffscreenPageLimit(fragmentList.size());
		// 监听点击
		scannerButton.setOnClickListener(this);
		allCourseButton.setOnClickListener(this);
		searchText.setOnClickListener(this);
		tabSelector.setTabs(titleList, viewPager, new StudyTabListener(this));
		dismissProgressDialog();
		rootView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示下一个热词
	 */
	public final void showNextHotWord() {
		// With no hot words the search text is left unchanged.
		if (hotWords == null || hotWords.isEmpty()) {
			return;
		}
		hotWordIndex++;
		// Wraps to the first word. With three words, index 2 advances to 3 and resets to 0, and a
		// starting index of -1 becomes 0.
		if (hotWordIndex >= hotWords.size()) {
			hotWordIndex = 0;
		}
		this.searchText.setText(hotWords.get(hotWordIndex));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.mTvSearch:
			AnalyticsReporter.reportEvent(getContext(), "首页_搜索_顶部");
			// 热词
			if (hotWords == null || hotWords.isEmpty() || hotWordIndex >= hotWords.size()) {
				SearchCourseActivity.start(getContext(), true);
			} else {
				SearchCourseActivity.startWithKeyword(getContext(), hotWords.get(hotWordIndex), true);
			}
			break;
		case R.id.mIvScanner:
			AnalyticsReporter.reportEvent(getContext(), "首页_二维码");
			intent = new Intent(getContext(), ScanQRCodeActivity.class);
			intent.putExtra("fromType", 1);
			startActivity(intent);
			break;
		case R.id.mIvAllCourse:
			AnalyticsReporter.reportEvent(getContext(), "首页_全部课程");
			startActivity(new Intent(getContext(), AllCourseActivity.class));
			break;
		case R.id.mIvCamera:
			PictureScanActivity.launch(context);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, the search text moves on to the next hot word.
		if (hidden == false) {
			showNextHotWord();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming also advances the word, so every return to this page shows a different one.
		showNextHotWord();
	}

	/**
	 * Static setters let HotWordCallback write these fields. Each returns the value it stored.
	 */
	public static List<String> setHotWords(StudyFragment fragment, List<String> hotWords) {
		fragment.hotWords = hotWords;
		return hotWords;
	}

	public static int setHotWordIndex(StudyFragment fragment, int hotWordIndex) {
		fragment.hotWordIndex = hotWordIndex;
		return hotWordIndex;
	}

	public static void advanceHotWord(StudyFragment fragment) {
		fragment.showNextHotWord();
	}

	public static void showMessage(StudyFragment fragment, String message) {
		fragment.showToast(message);
	}
}
