/*
 * Shows a paged list of library items that the user can filter by file type and by label, and
 * order by one of several sort keys. Each choice is made in a drop-down popup under a header bar.
 * Filter and paging state lives in plain fields, and loadDataList sends all of them with every
 * request, handing the request a LibraryListCallback built around this fragment. Static accessors
 * take the fragment as an argument, and the instance methods at the end delegate to them, so
 * helper listeners and callbacks created with this fragment read and change the same fields. A
 * filter change resets page to 1 before reloading, and appendData adds a list to dataList and
 * decides whether more pages can be loaded.
 */
package app.data.material;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryClassifyVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import app.base.BaseFragment3;
import app.util.MessageUtils;
import app.library.ui.UserLibraryAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.PopupHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class AllDataFragment extends BaseFragment3 implements View.OnClickListener {

	/**
	 * Header labels and arrow icons for the three filters: type, label and sort order. onClick
	 * tints a label with the accent colour and flips its arrow when that popup opens.
	 */
	public TextView typeText;
	public TextView labelText;
	public TextView newText;
	public ImageView typeIcon;
	public ImageView labelIcon;
	public ImageView newIcon;
	public LinearLayout typeLayout;
	public LinearLayout tabLayout;
	public LinearLayout newLayout;
	public View divider;

	/**
	 * appendData adds to this list and then calls notifyDataSetChanged on the adapter that
	 * initView creates from it.
	 */
	public List<UserLibraryVo> dataList = new ArrayList<UserLibraryVo>();
	public UserLibraryAdapter adapter;
	public RefreshListView listView;

	/**
	 * Each popup is created on its first show and reused after that, so its content is built once.
	 */
	public PopupWindow typePopup;
	public PopupWindow labelPopup;
	public PopupWindow newPopup;
	/**
	 * showAnimation turns an arrow from 0 to -180 degrees and hideAnimation turns it back.
	 * fillAfter keeps each end angle, so an arrow stays flipped until the other animation runs on
	 * it.
	 */
	public RotateAnimation showAnimation;
	public RotateAnimation hideAnimation;

	/**
	 * 1-based page number. Every filter change in onClick resets it to 1, and loadDataList shows
	 * the loading dialog only when it is 1.
	 */
	public int page = 1;
	public int pageSize = 20;
	/**
	 * typeId is -1 at start and after rb_type_all, and 1 to 9 for the other type buttons.
	 * classifyId starts at -1 and the code here sends it unchanged.
	 */
	public int classifyId = -1;
	public int typeId = -1;
	public String queryName = "";
	public String queryTag = "";
	/**
	 * Sort key sent with each request. onClick sets it to one of new, hot, read, appraise, coin or
	 * collect.
	 */
	public String sortOrder = "new";
	public String keyword = "";

	public List<UserLibraryClassifyVo> classifyList = new ArrayList<UserLibraryClassifyVo>();

	public static int getPage(AllDataFragment fragment) {
		return fragment.page;
	}

	public static int setPage(AllDataFragment fragment, int page) {
		fragment.page = page;
		return page;
	}

	/**
	 * Post-increment returns the value before the change: with page 3 it returns 3 and leaves page
	 * at 4. decrementPage works the same way downward.
	 */
	public static int incrementPage(AllDataFragment fragment) {
		return fragment.page++;
	}

	public static int decrementPage(AllDataFragment fragment) {
		return fragment.page--;
	}

	public static PopupWindow getLabelPopup(AllDataFragment fragment) {
		return fragment.labelPopup;
	}

	public static PopupWindow setLabelPopup(AllDataFragment fragment, PopupWindow popup) {
		fragment.labelPopup = popup;
		return popup;
	}

	public static TextView getLabelText(AllDataFragment fragment) {
		return fragment.labelText;
	}

	public static ImageView getLabelIcon(AllDataFragment fragment) {
		return fragment.labelIcon;
	}

	public static List<UserLibraryVo> getDataList(AllDataFragment fragment) {
		return fragment.dataList;
	}

	public static void finishLoading(AllDataFragment fragment) {
		fragment.finishRefresh();
	}

	public static void reloadTypes(AllDataFragment fragment) {
		fragment.loadTypes();
	}

	public static void reloadData(AllDataFragment fragment) {
		fragment.loadDataList();
	}

	public static RotateAnimation getHideAnimation(AllDataFragment fragment) {
		return fragment.hideAnimation;
	}

	public static ImageView getTypeIcon(AllDataFragment fragment) {
		return fragment.typeIcon;
	}

	public static TextView getTypeText(AllDataFragment fragment) {
		return fragment.typeText;
	}

	public static ImageView getNewIcon(AllDataFragment fragment) {
		return fragment.newIcon;
	}

	public static TextView getNewText(AllDataFragment fragment) {
		return fragment.newText;
	}

	public static String getKeyword(AllDataFragment fragment) {
		return fragment.keyword;
	}

	public static String setKeyword(AllDataFragment fragment, String keyword) {
		fragment.keyword = keyword;
		return keyword;
	}

	public static List<UserLibraryClassifyVo> setClassifyList(AllDataFragment fragment, List<UserLibraryClassifyVo> list) {
		fragment.classifyList = list;
		return list;
	}

	public static void appendLoadedData(AllDataFragment fragment, List<UserLibraryVo> list) {
		fragment.appendData(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.frg_all_data;
	}

	@Override
	public void initView() {
		// All three header bars route to onClick, which tells them apart by view id.
		typeLayout = (LinearLayout) findView(R.id.ll_type);
		typeLayout.setOnClickListener(this);
		tabLayout = (LinearLayout) findView(R.id.ll_tab);
		tabLayout.setOnClickListener(this);
		newLayout = (LinearLayout) findView(R.id.ll_new);
		newLayout.setOnClickListener(this);
		divider = findView(R.id.divider);

		typeText = (TextView) findView(R.id.tv_type);
		labelText = (TextView) findView(R.id.tv_label);
		newText = (TextView) findView(R.id.tv_new);
		typeIcon = (ImageView) findView(R.id.iv_type);
		labelIcon = (ImageView) findView(R.id.iv_label);
		newIcon = (ImageView) findView(R.id.iv_new);

		// Each rotation pivots on the icon's centre (0.5, 0.5 relative to itself) and runs once
		// for 250 ms.
		showAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		showAnimation.setDuration(250);
		showAnimation.setRepeatCount(0);
		showAnimation.setFillAfter(true);
		showAnimation.setStartOffset(0);
		hideAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		hideAnimation.setDuration(250);
		hideAnimation.setRepeatCount(0);
		hideAnimation.setFillAfter(true);
		hideAnimation.setStartOffset(0);

		listView = (RefreshListView) findView(R.id.ls_data);
		adapter = new UserLibraryAdapter(context, dataList);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setRefreshListener(new LibraryRefreshHandler(this));
	}

	@Override
	public void loadData() {
		// Types and the first data page are requested back to back, and neither request waits on
		// the other.
		loadTypes();
		loadDataList();
	}

	public final void loadTypes() {
		ApiClient.fetchTypes(new ClassifyListCallback(this));
	}

	public final void loadDataList() {
		// Only a first-page load shows the blocking loading dialog, so requests for later pages do
		// not show it.
		if (page == 1) {
			MessageUtils.showLoading(context);
		}

		LibraryListCallback callback = new LibraryListCallback(this);

		// Every filter field is sent on each request, so a change to any of them takes effect on
		// the next call.
		ApiClient.fetchDataList(this.page, this.pageSize, this.classifyId, this.typeId, this.queryName, this.queryTag, this.sortOrder, this.keyword, callback);
	}

	@Override
	public void onClick(View v) {
		// Handles the three header bars and also the buttons inside the type and sort popups,
		// whose click listeners are all set to this fragment.
		switch (v.getId()) {
			// Each header case flips its arrow with showAnimation and tints its label with the
			// accent colour before showing its popup.
			case R.id.ll_type:
				// 文件类型
				this.typeIcon.startAnimation(showAnimation);
				this.typeText.setTextColor(ThemeUtils.getAccentColor());
				showTypePopup();
				break;
			case R.id.ll_tab:
				// 标签
				this.labelIcon.startAnimation(showAnimation);
				this.labelText.setTextColor(ThemeUtils.getAccentColor());
				showLabelPopup();
				break;
			case R.id.ll_new:
				// 最新
				this.newIcon.startAnimation(showAnimation);
				this.newText.setTextColor(ThemeUtils.getAccentColor());
				showNewPopup();
				break;
			// A type button reloads only when it changes typeId. For example, with typeId 2,
			// tapping rb_type_picture skips the request and only closes the popup.
			case R.id.rb_type_all:
				if (typeId != -1) {
					typeId = -1;
					// page must be reset before loadDataList, which reads it both for the loading
					// dialog and for the request.
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_007));
				}
				// The popup is dismissed whether or not the filter changed.
				typePopup.dismiss();
				break;
			case R.id.rb_type_video:
				// 视频
				if (typeId != 1) {
					typeId = 1;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_008));
				}
				typePopup.dismiss();
				break;
			case R.id.rb_type_picture:
				// 图片
				if (typeId != 2) {
					typeId = 2;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_009));
				}
				typePopup.dismiss();
				break;
			case R.id.rb_type_pdf:
				// 文档
				if (typeId != 3) {
					typeId = 3;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_010));
				}
				typePopup.dismiss();
				break;
			case R.id.rb_type_ppt:
				// ppt
				if (typeId != 4) {
					typeId = 4;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_011));
				}
				typePopup.dismiss();
				break;
			case R.id.rb_type_word:
				// word
				if (typeId != 5) {
					typeId = 5;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_012));
				}
				typePopup.dismiss();
				break;
			case R.id.rb_type_url:
				// 链接
				if (typeId != 6) {
					typeId = 6;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_013));
				}
				typePopup.dismiss();
				break;
			case R.id.rb_type_text:
				// 文本
				if (typeId != 7) {
					typeId = 7;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_014));
				}
				typePopup.dismiss();
				break;
			case R.id.rb_type_html5:
				// html5
				if (typeId != 8) {
					typeId = 8;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_015));
				}
				typePopup.dismiss();
				break;
			case R.id.rb_type_audio:
				// 音频
				if (typeId != 9) {
					typeId = 9;
					page = 1;
					loadDataList();
					typeText.setText(getString(R.string.all_data_fragment_016));
				}
				typePopup.dismiss();
				break;
			// Sort buttons follow the same rule as type buttons, comparing sortOrder by string
			// equality. For example, with sortOrder "hot", tapping rb_data_hot only dismisses the
			// popup.
			case R.id.rb_data_new:
				if (!sortOrder.equals("new")) {
					sortOrder = "new";
					page = 1;
					loadDataList();
					newText.setText(getString(R.string.all_data_fragment_001));
				}
				newPopup.dismiss();
				break;
			case R.id.rb_data_hot:
				if (!sortOrder.equals("hot")) {
					sortOrder = "hot";
					page = 1;
					loadDataList();
					newText.setText(getString(R.string.all_data_fragment_002));
				}
				newPopup.dismiss();
				break;
			case R.id.rb_data_read:
				if (!sortOrder.equals("read")) {
					sortOrder = "read";
					page = 1;
					loadDataList();
					newText.setText(getString(R.string.all_data_fragment_003));
				}
				newPopup.dismiss();
				break;
			case R.id.rb_data_zan:
				if (!sortOrder.equals("appraise")) {
					sortOrder = "appraise";
					page = 1;
					loadDataList();
					newText.setText(getString(R.string.all_data_fragment_004));
				}
				newPopup.dismiss();
				break;
			case R.id.rb_data_award:
				if (!sortOrder.equals("coin")) {
					sortOrder = "coin";
					page = 1;
					loadDataList();
					newText.setText(getString(R.string.all_data_fragment_005));
				}
				newPopup.dismiss();
				break;
			case R.id.rb_data_collection:
				if (!sortOrder.equals("collect")) {
					sortOrder = "collect";
					page = 1;
					loadDataList();
					newText.setText(getString(R.string.all_data_fragment_006));
				}
				newPopup.dismiss();
				break;
		}
	}

	// 类型
	public final void showTypePopup() {
		// The popup is built only on the first call, and its ten type buttons send their clicks to
		// onClick.
		if (typePopup == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_data_type, null);
			view.findViewById(R.id.rb_type_all).setOnClickListener(this);
			view.findViewById(R.id.rb_type_video).setOnClickListener(this);
			view.findViewById(R.id.rb_type_picture).setOnClickListener(this);
			view.findViewById(R.id.rb_type_pdf).setOnClickListener(this);
			view.findViewById(R.id.rb_type_ppt).setOnClickListener(this);
			view.findViewById(R.id.rb_type_word).setOnClickListener(this);
			view.findViewById(R.id.rb_type_url).setOnClickListener(this);
			view.findViewById(R.id.rb_type_text).setOnClickListener(this);
			view.findViewById(R.id.rb_type_html5).setOnClickListener(this);
			view.findViewById(R.id.rb_type_audio).setOnClickListener(this);

			// The popup is full size and is shown below divider.
			typePopup = PopupHelper.createPopupWindow(context, view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			typePopup.setOnDismissListener(new LibraryPopupDismissHandler(this));
		}
		PopupHelper.showDropDownToBottom(context, typePopup, divider);
	}

	//显示标签弹窗
	public final void showLabelPopup() {
		// The label popup is built from classifyList as it stands at the first show. Later changes
		// to classifyList appear only if labelPopup is first reset to null, for example through
		// setLabelPopup.
		if (labelPopup == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_data_label, null);
			RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.label_RadioGroup);

			// 全部
			RadioButton rb_all = new RadioButton(this.context);
			// The radio circle is replaced by a transparent colour, so the row shows only text and
			// a right-side drawable.
			rb_all.setBackgroundResource(R.color.v4_sup_ffffff);
			rb_all.setButtonDrawable(R.color.v4_transparent);
			rb_all.setTextColor(getResources().getColor(R.color.rb_text_color));
			rb_all.setTextSize(13);
			rb_all.setText(getString(R.string.all_data_fragment_017));
			rb_all.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.data_icon_select), null);
			rb_all.setPadding(CommonUtils.dpToPx(context, 8), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 15));
			// The all-labels row has its own listener, separate from the per-classify rows below.
			rb_all.setOnClickListener(new AllDataClickListener(this));
			radioGroup.addView(rb_all, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			View viewLine = new View(this.context);
			viewLine.setBackgroundResource(R.color.v4_sup_e5e5e5);
			// A view 1 pixel high separates rows, and one follows every button, the last included.
			radioGroup.addView(viewLine, LayoutParams.MATCH_PARENT, 1);

			// check is called after addView, so the button already belongs to the group, and the
			// all row starts checked.
			radioGroup.check(rb_all.getId());

			for (final UserLibraryClassifyVo classify : classifyList) {
				RadioButton rb = new RadioButton(this.context);

				rb.setBackgroundResource(R.color.v4_sup_ffffff);
				rb.setButtonDrawable(R.color.v4_transparent);
				rb.setTextColor(getResources().getColor(R.color.rb_text_color));
				rb.setTextSize(13);
				rb.setText(classify.getName());
				rb.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.data_icon_select), null);
				rb.setPadding(CommonUtils.dpToPx(context, 8), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 15));
				// Each row's listener captures its own classify object, so a click carries the
				// label that was picked.
				rb.setOnClickListener(new ClassifyClickListener(this, classify));
				radioGroup.addView(rb, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				viewLine = new View(this.context);
				viewLine.setBackgroundResource(R.color.v4_sup_e5e5e5);
				radioGroup.addView(viewLine, LayoutParams.MATCH_PARENT, 1);

			}

			labelPopup = PopupHelper.createPopupWindow(context, view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			labelPopup.setOnDismissListener(new FilterPopupDismissHandler(this));

			// This popup and the sort popup get the alpha_black background; the type popup sets
			// none here.
			labelPopup.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.alpha_black));
		}

		PopupHelper.showDropDownToBottom(context, labelPopup, divider);
	}

	// 最新
	public final void showNewPopup() {
		// Built once, like the type popup, with its six sort buttons wired to onClick.
		if (newPopup == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_data_new, null);
			view.findViewById(R.id.rb_data_new).setOnClickListener(this);
			view.findViewById(R.id.rb_data_hot).setOnClickListener(this);
			view.findViewById(R.id.rb_data_read).setOnClickListener(this);
			view.findViewById(R.id.rb_data_zan).setOnClickListener(this);
			view.findViewById(R.id.rb_data_award).setOnClickListener(this);
			view.findViewById(R.id.rb_data_collection).setOnClickListener(this);

			newPopup = PopupHelper.createPopupWindow(context, view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			newPopup.setOnDismissListener(new ClassifyPopupDismissHandler(this));
			newPopup.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.alpha_black));
		}

		PopupHelper.showDropDownToBottom(context, newPopup, divider);
	}

	/**
	 * Stops both the pull-to-refresh and the load-more indicators, since either may be running,
	 * and then shows the footer.
	 */
	public final void finishRefresh() {
		this.listView.finishRefresh();
		this.listView.finishLoadMore();
		this.listView.showFooter();
	}

	/**
	 * Load-more stays on only when a full page arrives. With pageSize 20, 20 items enable it, and
	 * 12 items or none disable it. A size above 20 leaves the earlier setting in place.
	 */
	public final void appendData(List<UserLibraryVo> data) {
		if (CommonUtils.isCollectionEmpty(data)) {
			this.listView.setLoadMoreAble(false);
		} else {
			if (data.size() < pageSize) {
				this.listView.setLoadMoreAble(false);
			} else if (data.size() == pageSize) {
				this.listView.setLoadMoreAble(true);
			}
		}
		// Items are appended and nothing here clears dataList, so a first page lands after
		// whatever the list already holds.
		this.dataList.addAll(data);
		this.adapter.notifyDataSetChanged();
		finishRefresh();
	}

	/* 以下为上面各静态方法的实例写法，供筛选、分页的回调调用 */

	public int getPage() {
		return getPage(this);
	}

	public void setPage(int page) {
		setPage(this, page);
	}

	public void nextPage() {
		// Advances page by one through incrementPage; the returned old value is discarded.
		incrementPage(this);
	}

	public void previousPage() {
		decrementPage(this);
	}

	public void reloadData() {
		reloadData(this);
	}

	public void onRefreshDone() {
		finishRefresh();
	}

	public String getKeyword() {
		return getKeyword(this);
	}

	public void setKeyword(String keyword) {
		setKeyword(this, keyword);
	}

	public PopupWindow getLabelPopup() {
		return getLabelPopup(this);
	}

	public void setLabelPopup(PopupWindow popup) {
		setLabelPopup(this, popup);
	}

	public TextView getLabelText() {
		return getLabelText(this);
	}

	public ImageView getLabelIcon() {
		return getLabelIcon(this);
	}

	public RotateAnimation getHideAnimation() {
		return getHideAnimation(this);
	}

	public ImageView getTypeIcon() {
		return getTypeIcon(this);
	}

	public TextView getTypeText() {
		return getTypeText(this);
	}

	public ImageView getNewIcon() {
		return getNewIcon(this);
	}

	public TextView getNewText() {
		return getNewText(this);
	}

	public List<UserLibraryVo> getDataList() {
		return getDataList(this);
	}

	public void setClassifyList(List<UserLibraryClassifyVo> list) {
		setClassifyList(this, list);
	}

	public void reloadTypes() {
		reloadTypes(this);
	}
}
