/*
 * Shows one course topic: it loads the topic detail, then the topic's stages, then a paged list of
 * its courses, 20 per request, in a list whose header holds the cover, description, teacher and
 * the filter and sort controls. As the list scrolls, a title bar fades in and floating copies of
 * the filter bar and the current stage label take over from the scrolled-away header. Sorting
 * reloads the stages, and setStages then reloads the courses, so the stage counts and the course
 * page follow the same sortOrder. The courses list is the same instance the adapter draws from.
 * The static accessors expose fields and steps to the listener and callback classes this activity
 * creates.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewCourseVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewStageVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalDetailVo;
import com.sylefen.saas_reconfiguration.modules.study.db.CourseThemeRecord;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.dialog.BottomSelectDialog;
import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.study.course.CourseUtils;
import app.study.listener.CourseThemeCallback;
import app.study.listener.CourseThemeItemClickListener;
import app.study.listener.CourseThemeListCallback;
import app.study.listener.CourseThemePageListener;
import app.study.listener.CourseThemeRefreshListener;
import app.study.listener.CourseThemeScrollListener;
import app.study.listener.CourseThemeScrollToTop;
import app.study.listener.CourseThemeStageCallback;
import app.study.listener.ScrollToTopRunnable;
import app.study.listener.TextLineCheckRunnable;
import app.study.listener.ThemeDetailCallback;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.LocalDbHelper;
import app.ui.widget.HeaderBar;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseThemeActivity extends BaseActivity2 {
	@BindView(id = R.id.mListView)
	public RefreshListView listView;
	@BindView(id = R.id.mHeader)
	public HeaderBar header;
	@BindView(id = R.id.mIvBackOne)
	public View backButton;

	@BindView(id = R.id.mLayoutFilterInFloat)
	public View filterInFloatLayout;
	@BindView(id = R.id.mTvFilterInFloat)
	public TextView filterInFloatText;
	@BindView(id = R.id.mLayoutSortInFloat)
	public View sortInFloatLayout;
	@BindView(id = R.id.mTvSortInFloat)
	public TextView sortInFloatText;
	@BindView(id = R.id.mIvSortInFloat)
	public ImageView sortInFloatIcon;
	@BindView(id = R.id.mLayoutGroupInFloat)
	public View groupInFloatLayout;
	@BindView(id = R.id.mTvGroupNameInFloat)
	public TextView groupNameInFloat;
	public View headerView;
	public ImageView coverImage;
	public TextView titleText;
	public TextView contentText;
	public View moreContentIcon;
	public View teacherLayout;
	public ImageView teacherAvatar;
	public TextView teacherName;
	public View filterLayout;
	public TextView filterText;
	public View sortLayout;
	public TextView sortText;
	public ImageView sortIconView;

	public CourseThemeAdapter adapter;

	/**
	 * Toggles between 1 and 2 and is sent to both loadStages and loadTopicalCourses; value 1 shows
	 * string 004 with the "just" icon, and value 2 shows string 005 with the "inverted" icon.
	 */
	public int sortOrder = 1;
	/**
	 * Set back to 1 whenever the sort or the stage changes, so the next loadCourses fetches the
	 * first 20 rows again.
	 */
	public int pageNo = 1;

	public String uid;
	public String sessionKey;
	public long topicalId;
	/**
	 * Written from outside through setDescExpandable; while false, toggleDescription does nothing.
	 */
	public boolean descExpandable;
	/**
	 * The same list object is passed to the adapter, so rows appear once this list is filled and
	 * the adapter is notified.
	 */
	public List<NewCourseVo> courses;
	/**
	 * Runs parallel to stageNames; index 0 is a synthetic "all" entry with stage id -1 and the
	 * summed course count, built in setStages.
	 */
	public List<NewStageVo> stages;
	public List<String> stageNames;
	/**
	 * Starts at 0; when no entry in stages has this id, the pickers fall back to index 0, the
	 * "all" entry.
	 */
	public long stageId;
	public NewTopicalDetailVo topicalDetail;
	/**
	 * The course last opened by this user in this topic, read from the local database. It stays
	 * null until one is found or one is opened.
	 */
	public CourseThemeRecord record;

	public static void start(Context context, long topicalId) {
		Intent intent = new Intent(context, CourseThemeActivity.class);
		intent.putExtra("topicalId", topicalId);
		context.startActivity(intent);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		uid = UserPrefs.getUserId();
		sessionKey = CompanyPrefs.getCompanyStatus();
		// A missing extra gives topicalId 0; the record lookup on the next line is keyed on both
		// uid and topicalId, so both are read first.
		topicalId = getIntent().getLongExtra("topicalId", 0);
		record = LocalDbHelper.findCourseTheme(uid, topicalId);

		header.setup("", new CourseThemeCallback(this));
		// Inflated without a parent and added as a list header, so the cover and the filter bar
		// scroll with the courses.
		headerView = LayoutInflater.from(this).inflate(R.layout.course_theme_activity_header, null);
		coverImage = (ImageView) headerView.findViewById(R.id.mIvCover);
		titleText = (TextView) headerView.findViewById(R.id.mTvTitle);
		contentText = (TextView) headerView.findViewById(R.id.mTvContent);
		moreContentIcon = headerView.findViewById(R.id.mIvMoreContent);
		teacherLayout = headerView.findViewById(R.id.mLayoutTeacher);
		teacherAvatar = (ImageView) headerView.findViewById(R.id.mIvAvatar);
		teacherName = (TextView) headerView.findViewById(R.id.mTvTeacher);
		filterLayout = headerView.findViewById(R.id.mLayoutFilter);
		filterText = (TextView) headerView.findViewById(R.id.mTvFilter);
		sortLayout = headerView.findViewById(R.id.mLayoutSort);
		sortText = (TextView) headerView.findViewById(R.id.mTvSort);
		sortIconView = (ImageView) headerView.findViewById(R.id.mIvSort);
		listView.addHeaderView(headerView);

		backButton.setOnClickListener(this);
		contentText.setOnClickListener(this);
		moreContentIcon.setOnClickListener(this);
		teacherLayout.setOnClickListener(this);
		filterText.setOnClickListener(this);
		filterInFloatText.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		sortInFloatLayout.setOnClickListener(this);

		courses = new ArrayList<>();
		adapter = new CourseThemeAdapter(context, courses);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setRefreshListener(new CourseThemeRefreshListener(this));
		listView.setOnScrollListener(new CourseThemeScrollListener(this));

		// The loading state stays up through the chain of topic detail, stages and courses.
		showLoading();
		loadTopicalDetail();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.course_theme_activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rows read the completion state and the last-opened record each time they bind, so
		// redrawing here shows changes made on the course screen.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void loadTopicalDetail() {
		ApiClient.loadTopicalDetail(topicalId, new ThemeDetailCallback(this));
	}

	/**
	 * Fills the header from topicalDetail. A null detail closes the screen instead, so nothing
	 * below runs without data.
	 */
	public final void bindHeader() {
		if (topicalDetail == null) {
			finish();
			return;
		}

		if (adapter != null) {
			adapter.setShowSmallIcon(topicalDetail.getShowSmallIcon() == 1);
		}
		header.setTitle(topicalDetail.getTopicalName());
		ImageLoader.loadPlaceholderImage(coverImage, topicalDetail.getDetailIconUrl());
		titleText.setText(topicalDetail.getTopicalName());
		contentText.setText(topicalDetail.getDescription());
		// Posted so it runs on a later pass of the UI thread, after the new text has been applied
		// to the view.
		contentText.post(new TextLineCheckRunnable(this));
		// The teacher row shows only for a positive teacher id; otherwise it is removed from the
		// layout.
		if (topicalDetail.getTeacherId() > 0) {
			teacherLayout.setVisibility(View.VISIBLE);
			ImageLoader.loadHeadImage(teacherAvatar, topicalDetail.getTeacherHead(), topicalDetail.getTeacherSex());
			teacherName.setText(topicalDetail.getTeacherName());
		} else {
			teacherLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == backButton) {
			finish();
		} else if (view == contentText || view == moreContentIcon) {
			toggleDescription();
		} else if (view == filterText || view == filterInFloatText) {
			showStagePicker();
		} else if (view == sortLayout || view == sortInFloatLayout) {
			toggleSortOrder();
		} else if (view == teacherLayout) {
			// The teacher row can be tapped before the detail arrives, so the detail is checked
			// first.
			if (topicalDetail != null) {
				TeacherDetailInfoActivity.start(context, topicalDetail.getTeacherId());
			}
		}
	}

	/**
	 * The visibility of moreContentIcon is the only state kept. Visible means the text is
	 * collapsed to 2 lines; gone means it is expanded with no line limit.
	 */
	public final void toggleDescription() {
		if (!descExpandable) {
			return;
		}

		if (moreContentIcon.getVisibility() == View.VISIBLE) {
			contentText.setMaxLines(Integer.MAX_VALUE);
			moreContentIcon.setVisibility(View.GONE);
		} else {
			contentText.setMaxLines(2);
			moreContentIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The stages are null until setStages has run, so the picker cannot open before the first
	 * stage response. It opens with the current stage preselected, or index 0 when none matches.
	 */
	public final void showStagePicker() {
		if (stages == null) {
			return;
		}

		int index = 0;
		for (int i = 0; i < stages.size(); i++) {
			if (stageId == stages.get(i).getStageId()) {
				index = i;
				break;
			}
		}

		BottomSelectDialog dialog = new BottomSelectDialog(context, getString(R.string.course_theme_activity_009), stageNames, new CourseThemePageListener(this));
		dialog.setSelectedIndex(index);
		dialog.show();
	}

	public final void loadStages() {
		ApiClient.loadStages(topicalId, sortOrder, new CourseThemeStageCallback(this));
	}

	/**
	 * Ignored while no courses are shown. The sort flips 1↔2 and paging restarts. The header and
	 * floating labels and icons are both updated. The list scrolls to the top after layout, and
	 * the stages are reloaded because they are requested with the sort order.
	 */
	public final void toggleSortOrder() {
		if (courses == null || courses.isEmpty()) {
			return;
		}

		showLoading();
		sortOrder = sortOrder == 1 ? 2 : 1;
		pageNo = 1;
		if (sortOrder == 1) {
			sortText.setText(getString(R.string.course_theme_activity_004));
			sortInFloatText.setText(getString(R.string.course_theme_activity_004));
			sortIconView.setImageResource(R.drawable.v4_pic_column_icon_just);
			sortInFloatIcon.setImageResource(R.drawable.v4_pic_column_icon_just);
		} else {
			sortText.setText(getString(R.string.course_theme_activity_005));
			sortInFloatText.setText(getString(R.string.course_theme_activity_005));
			sortIconView.setImageResource(R.drawable.v4_pic_column_icon_inverted);
			sortInFloatIcon.setImageResource(R.drawable.v4_pic_column_icon_inverted);
		}
		listView.post(new ScrollToTopRunnable(this));
		loadStages();
	}

	/**
	 * Rebuilds stages and stageNames in place, with the "all" entry first. For example, stages
	 * with counts 3 and 5 give an entry with id -1 and count 8, whose label is string 011
	 * formatted with string 010 and 8.
	 */
	public final void setStages(List<NewStageVo> datas) {
		if (stages == null) {
			stages = new ArrayList<>();
		} else {
			stages.clear();
		}

		if (stageNames == null) {
			stageNames = new ArrayList<>();
		} else {
			stageNames.clear();
		}

		stages.add(new NewStageVo());
		stages.addAll(datas);
		// A placeholder at index 0; it is replaced by the "all" label once the total is known
		// below.
		stageNames.add("");

		int totalCourseCount = 0;
		for (int i = 0; i < datas.size(); i++) {
			totalCourseCount += datas.get(i).getCourseCount();
			stageNames.add(getString(R.string.course_theme_activity_011, datas.get(i).getStageName(), datas.get(i).getCourseCount()));
		}

		stages.get(0).setCourseCount(totalCourseCount);
		stages.get(0).setStageId(-1);
		stages.get(0).setStageName(getString(R.string.course_theme_activity_010));
		stageNames.set(0, getString(R.string.course_theme_activity_011, getString(R.string.course_theme_activity_010), totalCourseCount));

		// Finds the current stageId again, so the filter text keeps the chosen stage across a
		// reload, then fetches courses for it.
		int index = 0;
		for (int i = 0; i < stages.size(); i++) {
			if (stageId == stages.get(i).getStageId()) {
				index = i;
				break;
			}
		}
		filterText.setText(stageNames.get(index));
		filterInFloatText.setText(stageNames.get(index));

		loadCourses();
	}

	/**
	 * Returns true when time, taken as epoch milliseconds, is less than 604,800,000 ms (7 days)
	 * before now. A time in the future gives a negative difference and also counts as recent.
	 */
	public final boolean isRecentTopical(long time) {
		Date now = new Date();
		return now.getTime() - time < 7 * 24 * 3600 * 1000;
	}

	public final void onScroll(int firstVisibleItem) {
		updateTitleAlpha(firstVisibleItem);
		updateFilterVisibility(firstVisibleItem);
		updateGroupHeader(firstVisibleItem);
	}

	/**
	 * Past list position 1 the title bar is fully shown and the back button hidden. Before that,
	 * the alpha grows with how far the header has scrolled up, relative to the cover height.
	 */
	public final void updateTitleAlpha(int firstVisibleItem) {
		if (firstVisibleItem > 1) {
			backButton.setAlpha(0f);
			header.setAlpha(1f);
			return;
		}

		int top = headerView.getTop();
		if (top > 0) {
			top = 0;
		}

		// Example: with a 300 px cover scrolled up by 100 px, percent = 100 × 1.5 / 300 = 0.5, so
		// both views are at half alpha. At 200 px, the title bar is fully opaque.
		float factor = 1.5f;
		float percent = Math.abs(top) * factor / coverImage.getHeight();
		backButton.setAlpha(1 - percent);
		header.setAlpha(percent);
	}

	public final void updateFilterVisibility(int firstVisibleItem) {
		if (firstVisibleItem > 2) {
			filterInFloatLayout.setVisibility(View.VISIBLE);
			return;
		}

		// This is the y of the in-header filter bar, measured below the title bar. Example: header
		// top -250, filter top 300 and title height 60 give -10, so the bar has slid under the
		// title and the floating copy is shown.
		int computedTop = headerView.getTop() + filterLayout.getTop() - header.getHeight();
		if (computedTop >= 0) {
			filterInFloatLayout.setVisibility(View.INVISIBLE);
		} else {
			filterInFloatLayout.setVisibility(View.VISIBLE);
		}
	}

	// Shows the stage name of the course under the floating filter bar and pushes it up when the next stage arrives
	public final void updateGroupHeader(int firstVisibleItem) {
		// The y just below the title bar and the floating filter bar, where the floating group
		// label sits.
		int filterBottom = header.getHeight() + filterInFloatLayout.getHeight();
		// The child index of the row that crosses filterBottom, plus firstVisibleItem, gives a
		// list position. Subtracting 2 assumes two list rows come before the first course. A
		// negative result means header rows are still under the bar, so the label is hidden.
		int firstPosition = firstVisibleHeightAndPosition(0, 0, filterBottom, 0)[0] + firstVisibleItem - 2;

		if (firstPosition < 0) {
			groupInFloatLayout.setVisibility(View.INVISIBLE);
		} else {
			NewCourseVo firstCourse = courses.get(firstPosition);
			groupNameInFloat.setText(firstCourse.getStageName());
			groupInFloatLayout.setVisibility(View.VISIBLE);
			int groupBottom = filterBottom + groupInFloatLayout.getHeight();

			// Probes again at the label's bottom edge to find the row that the label currently
			// covers.
			int[] arrays = firstVisibleHeightAndPosition(0, 0, groupBottom, 0);
			NewCourseVo nearestSameGroupCourse = courses.get(firstVisibleItem + arrays[0] - 2);
			if (nearestSameGroupCourse.getStageId() == firstCourse.getStageId()) {
				groupInFloatLayout.scrollTo(0, 0);
			} else {
				// When the covered row starts a new stage, the label is scrolled up by the
				// overlap. Example: row height 80, groupBottom 200 and row bottom 250 give
				// scrollTo 30, so the label moves up 30 px as the next stage arrives.
				int scrollTo = listView.getChildAt(arrays[0]).getHeight() + groupBottom - arrays[1];
				groupInFloatLayout.scrollTo(0, scrollTo);
			}
		}
	}

	// Returns the index of the first list child whose bottom lies below the given y, and that bottom
	public final int[] firstVisibleHeightAndPosition(int visibleHeight, int top, int bottom, int position) {
		int[] arrays = new int[2];
		// Each recursive step adds the height of one more child to the top of child 0, so the
		// bottoms assume the rows are stacked with no gap between them.
		visibleHeight += listView.getChildAt(position).getHeight();
		int visibleLastY = visibleHeight + listView.getChildAt(top).getTop();
		if (visibleLastY <= bottom) {
			return firstVisibleHeightAndPosition(visibleHeight, top, bottom, position + 1);
		} else {
			arrays[0] = position;
			arrays[1] = visibleLastY;
			return arrays;
		}
	}

	/**
	 * Requests page pageNo of 20 courses for the current stageId and sortOrder; stageId is -1 when
	 * the "all" entry is chosen.
	 */
	public final void loadCourses() {
		ApiClient.loadTopicalCourses(topicalId, stageId, sortOrder, pageNo, 20, new CourseThemeListCallback(this));
	}

	public final void resetList() {
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	/**
	 * The argument is an index into stages and stageNames. Choosing the stage already shown does
	 * nothing; any other choice updates both filter labels, scrolls to the top and reloads from
	 * page 1.
	 */
	public final void selectStage(int which) {
		if (stageId == stages.get(which).getStageId()) {
			return;
		}

		stageId = stages.get(which).getStageId();
		filterText.setText(stageNames.get(which));
		filterInFloatText.setText(stageNames.get(which));
		listView.post(new CourseThemeScrollToTop(this));
		showLoading();
		pageNo = 1;
		loadCourses();
	}

	/**
	 * An inner class, so rows read the activity's uid, sessionKey and record directly.
	 */
	public class CourseThemeAdapter extends SimpleListAdapter<NewCourseVo> {
		public final CourseThemeActivity activity = CourseThemeActivity.this;
		/**
		 * Set from the topic detail in bindHeader; it decides whether each row shows a cover image
		 * and how far the bottom line is indented.
		 */
		public boolean showSmallIcon = false;

		public CourseThemeAdapter(Context context, List<NewCourseVo> mDatas) {
			super(context, mDatas, R.layout.course_theme_activity_item);
		}

		public void setShowSmallIcon(boolean show) {
			showSmallIcon = show;
		}

		@Override
		public void convert(ViewHolder helper, NewCourseVo item, int position) {
			// 获取视图控件
			View groupDivider = helper.findView(R.id.mViewGroupDivider);
			TextView groupNameText = (TextView) helper.findView(R.id.mTvGroupName);
			TextView lastMarkText = (TextView) helper.findView(R.id.mTvLastMark);
			RoundedImageView coverImageView = (RoundedImageView) helper.findView(R.id.mIvCover);
			TextView titleView = (TextView) helper.findView(R.id.mTvTitle);
			TextView typeView = (TextView) helper.findView(R.id.mTvType);
			TextView readCountView = (TextView) helper.findView(R.id.mTvReadCount);
			TextView readView = (TextView) helper.findView(R.id.mTvRead);
			ImageView moneyIcon = (ImageView) helper.findView(R.id.mIvMoney);
			TextView moneyText = (TextView) helper.findView(R.id.mTvMoney);
			ImageView newIcon = (ImageView) helper.findView(R.id.mIvNew);
			View bottomLine = helper.findView(R.id.mViewBottomLine);

			// 填充数据
			groupNameText.setText(item.getStageName());
			// The stage title and divider show on the first row and on each row whose stage
			// differs from the row above. For example, stages A, A, B give titles on rows 0 and 2
			// only, so grouping relies on courses of one stage arriving next to each other.
			if (position == 0) {
				groupNameText.setVisibility(View.VISIBLE);
				groupDivider.setVisibility(View.VISIBLE);
			} else {
				NewCourseVo preItem = getItem(position - 1);
				if (item.getStageId() == preItem.getStageId()) {
					groupNameText.setVisibility(View.GONE);
					groupDivider.setVisibility(View.GONE);
				} else {
					groupNameText.setVisibility(View.VISIBLE);
					groupDivider.setVisibility(View.VISIBLE);
				}
			}

			// Copies the line's current params and only changes the left margin: 15dp when a cover
			// is shown, 25dp without one.
			RelativeLayout.LayoutParams bottomLineLayoutParams = new RelativeLayout.LayoutParams(bottomLine.getLayoutParams());
			if (showSmallIcon) {
				ImageLoader.loadPlaceholderImage(coverImageView, item.getSmallIcon());
				coverImageView.setVisibility(View.VISIBLE);
				bottomLineLayoutParams.setMargins(CommonUtils.dpToPx(context, 15), 0, 0, 0);
				bottomLine.setLayoutParams(bottomLineLayoutParams);
			} else {
				coverImageView.setVisibility(View.GONE);
				bottomLineLayoutParams.setMargins(CommonUtils.dpToPx(context, 25), 0, 0, 0);
				bottomLine.setLayoutParams(bottomLineLayoutParams);
			}
			titleView.setText(item.getTitle());
			CourseUtils.setCourseTitleText(typeView, item.getColumnName(), null);
			readCountView.setText(item.getReadNum() + getString(R.string.course_theme_activity_008));

			String price2Str = item.getPrice2Str();
			// The price and coin icon are hidden when the price string is empty or exactly "0.0".
			if (!TextUtils.isEmpty(price2Str) && !"0.0".equals(price2Str)) {
				moneyIcon.setVisibility(View.VISIBLE);
				moneyText.setVisibility(View.VISIBLE);
				moneyText.setText(item.getPrice2Str());

				ImageLoader.loadImageDefaultRatio(moneyIcon, CourseUtils.getLoginToken(),
						R.drawable.v4_pic_course_icon_gold,
						R.drawable.v4_pic_course_icon_gold);
			} else {
				moneyIcon.setVisibility(View.GONE);
				moneyText.setVisibility(View.GONE);
			}

			// Reset first because row views are reused. pubTime decides when it is set, and
			// modTime is checked only when pubTime is 0.
			newIcon.setVisibility(View.GONE);
			if (item.getPubTime() != 0) {
				if (isRecentTopical(item.getPubTime())) {
					newIcon.setVisibility(View.VISIBLE);
				}
			} else {
				if (item.getModTime() != 0) {
					if (isRecentTopical(item.getModTime())) {
						newIcon.setVisibility(View.VISIBLE);
					}
				}
			}

			// 查询是否有学习记录
			if (CourseUtils.hasCourseCompleted(uid, sessionKey, item.getCourseId() + "")) {
				// A completed course gets grey title text and the read label.
				titleView.setTextColor(getResources().getColor(R.color.v4_text_666666));
				readView.setVisibility(View.VISIBLE);
			} else {
				titleView.setTextColor(getResources().getColor(R.color.v4_text_111111));
				readView.setVisibility(View.GONE);
			}

			// The last-opened marker shows only on the course saved in record; INVISIBLE keeps its
			// space, so the row layout does not shift.
			if (record == null || !CommonUtils.equalsNullSafe(record.getCourseId(), item.getCourseId())) {
				lastMarkText.setVisibility(View.INVISIBLE);
			} else {
				lastMarkText.setVisibility(View.VISIBLE);
			}

			helper.findView(R.id.mLayoutItem).setOnClickListener(new CourseThemeItemClickListener(this, position));
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// accessors
	///////////////////////////////////////////////////////////////////////////

	public static RefreshListView getListView(CourseThemeActivity activity) {
		return activity.listView;
	}

	public static int getPageNo(CourseThemeActivity activity) {
		return activity.pageNo;
	}

	/**
	 * A post-increment: it returns the page in use and leaves the next one stored; for example,
	 * pageNo 1 returns 1 and leaves 2.
	 */
	public static int nextPageNo(CourseThemeActivity activity) {
		return activity.pageNo++;
	}

	public static List getCourses(CourseThemeActivity activity) {
		return activity.courses;
	}

	public static CourseThemeAdapter getAdapter(CourseThemeActivity activity) {
		return activity.adapter;
	}

	public static void callResetList(CourseThemeActivity activity) {
		activity.resetList();
	}

	public static String getUid(CourseThemeActivity activity) {
		return activity.uid;
	}

	public static void callLoadCourses(CourseThemeActivity activity) {
		activity.loadCourses();
	}

	public static String getSessionKey(CourseThemeActivity activity) {
		return activity.sessionKey;
	}

	public static CourseThemeRecord getRecord(CourseThemeActivity activity) {
		return activity.record;
	}

	/**
	 * Returns the value just assigned, like the other set accessors here.
	 */
	public static boolean setDescExpandable(CourseThemeActivity activity, boolean bool) {
		return activity.descExpandable = bool;
	}

	public static void callBindHeader(CourseThemeActivity activity) {
		activity.bindHeader();
	}

	public static void callLoadStages(CourseThemeActivity activity) {
		activity.loadStages();
	}

	public static TextView getContentText(CourseThemeActivity activity) {
		return activity.contentText;
	}

	public static View getMoreContentIcon(CourseThemeActivity activity) {
		return activity.moreContentIcon;
	}

	public static int setPageNo(CourseThemeActivity activity, int pageIndex) {
		return activity.pageNo = pageIndex;
	}

	public static void selectStageAt(CourseThemeActivity activity, int position) {
		activity.selectStage(position);
	}

	public static void updateStages(CourseThemeActivity activity, List datas) {
		activity.setStages(datas);
	}

	public static void showToast(CourseThemeActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static NewTopicalDetailVo setTopicalDetail(CourseThemeActivity activity, NewTopicalDetailVo data) {
		return activity.topicalDetail = data;
	}

	public static void showHint(CourseThemeActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void openCourseAt(CourseThemeActivity activity, int position) {
		activity.openCourse(position);
	}

	public static boolean isRecentOf(CourseThemeActivity activity, long time) {
		return activity.isRecentTopical(time);
	}

	public static void showError(CourseThemeActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void updateHeaderAt(CourseThemeActivity activity, int position) {
		activity.onScroll(position);
	}

	/**
	 * The position is an index into courses. The record is created for this user and topic on the
	 * first open, then updated and saved before the course screen starts, so the last-opened
	 * marker follows on return. Long.parseLong throws NumberFormatException if the course id is
	 * not numeric.
	 */
	public final void openCourse(int position) {
		NewCourseVo course = courses.get(position);

		// 记录本地存储
		if (record == null) {
			record = new CourseThemeRecord();
			record.setUid(uid);
			record.setTopicalId(topicalId);
		}
		record.setCourseId(course.getCourseId());
		LocalDbHelper.getDatabase().save(record);

		Intent intent = new Intent(CourseThemeActivity.this, CourseInfoActivity.class);
		intent.putExtra("courseId", Long.parseLong(course.getCourseId()));
		intent.putExtra("flag", "themecourse");
		intent.putExtra("courseTagId", -1L);
		startActivity(intent);
	}

    // ---- accessors used by the helper classes ----

    public void hideLoading() { this.dismissProgressDialog(); }
}
