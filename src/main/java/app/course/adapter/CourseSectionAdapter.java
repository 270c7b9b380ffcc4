/*
 * Shows a class's sections as expandable rows, each listing up to three of its courses fetched on
 * demand. When a section header with no stored list is tapped, loadSectionItems sets loading,
 * shows progress and requests the courses. SectionLoadCallback then stores the result in
 * itemsBySection, marks the section expanded and clears loading. After that first fetch, header
 * taps only flip expandedSections and rebind. Both maps are keyed by the section id as a string,
 * so sections sharing an id share state.
 */
package app.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionVo;

import app.util.MessageUtils;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseSectionAdapter extends RecyclerView.Adapter {
	public Context								context;
	public List<CourseSectionVo>				sections;
	/**
	 * Fetched course lists per section id string. A key is absent until a fetch succeeds, and that
	 * absence is what makes a header tap fetch instead of toggle.
	 */
	public Map<String, List<CourseSectionItemVo>>	itemsBySection	= new HashMap<>();
	public long									classId			= 0;
	/**
	 * True while a section fetch is in flight. Header taps are ignored until SectionLoadCallback
	 * clears it on success or failure.
	 */
	public boolean								loading			= false;
	public Map<String, Boolean>					expandedSections	= new HashMap<>();
	/**
	 * Set through setLastPosition and 0 until then. It is compared with position + 1 to get the
	 * isLast flag sent with course taps, and it is passed on by the look-more link.
	 */
	public int									lastPosition	= 0;

	public CourseSectionAdapter(final Context context, final List<CourseSectionVo> sections, final long classId) {
		this.classId = classId;
		this.context = context;
		this.sections = sections;
	}

	/**
	 * Returns null for a negative index, an index past the end, or a null or empty list. The
	 * callers in this class use the result directly, so they depend on a valid position.
	 */
	public final CourseSectionVo getItem(final int position) {
		if ((position < 0) || CommonUtils.isCollectionEmpty(sections) || (position >= sections.size())) {
			return null;
		}

		return sections.get(position);
	}

	@Override
	public int getItemCount() {
		return CommonUtils.isCollectionEmpty(sections) ? 0 : sections.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		final CourseSectionVo item = getItem(position);
		final SectionViewHolder holder = (SectionViewHolder) viewHolder;
		holder.position = position;
		final RelativeLayout sectionLayout = holder.sectionLayout;
		final TextView sectionTitle = holder.sectionTitle;
		final TextView sectionCount = holder.sectionCount;
		final ImageView expandIcon = holder.expandIcon;
		final LinearLayout courseLayout = holder.courseLayout;

		// 显示信息
		sectionTitle.setText(item.getSectionName());
		// Shows the section total in parentheses, so 12 becomes "(12)". This total can be larger
		// than the three rows listed below it.
		sectionCount.setText("(" + item.getTotalItem() + ")");

		// 绑定事件
		sectionLayout.setOnClickListener(new SectionToggleListener(position));

		// A collapsed section hides the whole course block, and the holder's course rows are
		// rewritten only when the section is expanded.
		if (!isSectionExpanded(position)) {
			courseLayout.setVisibility(View.GONE);
			expandIcon.setImageResource(R.drawable.evaluation_icon_down);
		} else {
			courseLayout.setVisibility(View.VISIBLE);
			expandIcon.setImageResource(R.drawable.evaluation_icon_up);

			final LinearLayout course1Layout = holder.course1Layout;
			final TextView course1Title = holder.course1Title;

			// 课程2
			final LinearLayout course2Layout = holder.course2Layout;
			final TextView course2Title = holder.course2Title;

			// 课程3
			final LinearLayout course3Layout = holder.course3Layout;
			final TextView course3Title = holder.course3Title;
			final TextView lookMoreView = holder.lookMoreView;

			// isFirst and isLast describe the section's place in the list and are handed to every
			// course listener; with lastPosition 5, the section at position 4 is last.
			final boolean isFirst = (0 == position);
			final boolean isLast = (position + 1 == lastPosition);

			// Every expand path in this class stores the list before marking the section expanded,
			// so this lookup finds a list for a section expanded here.
			final List<CourseSectionItemVo> items = itemsBySection.get(String.valueOf(item.getSectionId()));

			// The fetch asks for page 1 with 3 items, so only sizes 1 to 3 are handled. "Look
			// more" appears only when exactly 3 came back. With 0 items, all course rows and
			// "look more" are hidden.
			switch (items.size()) {
				case 3:
					final CourseSectionItemVo courseItem1 = items.get(0);
					course1Title.setText(courseItem1.getObjName());

					final CourseSectionItemVo courseItem2 = items.get(1);
					course2Title.setText(courseItem2.getObjName());

					final CourseSectionItemVo courseItem3 = items.get(2);
					course3Title.setText(courseItem3.getObjName());

					// index is 0-based here; the listener adds 1 before it launches the course.
					course1Layout.setOnClickListener(new SectionCourseClickListener(courseItem1, item, isFirst, isLast, 0));
					course2Layout.setOnClickListener(new SectionCourseClickListener(courseItem2, item, isFirst, isLast, 1));
					course3Layout.setOnClickListener(new SectionCourseClickListener(courseItem3, item, isFirst, isLast, 2));

					course1Layout.setVisibility(View.VISIBLE);
					course2Layout.setVisibility(View.VISIBLE);
					course3Layout.setVisibility(View.VISIBLE);
					lookMoreView.setVisibility(View.VISIBLE);
					// Look-more carries this section and its row position.
					lookMoreView.setOnClickListener(new MoreSectionClickListener(this, item, position));

					break;
				case 2:

					CourseSectionItemVo courseItem = items.get(0);
					course1Title.setText(courseItem.getObjName());

					final CourseSectionItemVo secondItem = items.get(1);
					course2Title.setText(secondItem.getObjName());

					course1Layout.setOnClickListener(new SectionCourseClickListener(courseItem, item, isFirst, isLast, 0));

					course2Layout.setOnClickListener(new SectionCourseClickListener(secondItem, item, isFirst, isLast, 1));

					course1Layout.setVisibility(View.VISIBLE);
					course2Layout.setVisibility(View.VISIBLE);

					course3Layout.setVisibility(View.GONE);
					lookMoreView.setVisibility(View.GONE);
					break;
				case 1:
					courseItem = items.get(0);
					course1Title.setText(courseItem.getObjName());

					course1Layout.setOnClickListener(new SectionCourseClickListener(courseItem, item, isFirst, isLast, 0));

					course1Layout.setVisibility(View.VISIBLE);
					course2Layout.setVisibility(View.GONE);
					course3Layout.setVisibility(View.GONE);
					lookMoreView.setVisibility(View.GONE);
					break;
				case 0:
					course1Layout.setVisibility(View.GONE);
					course2Layout.setVisibility(View.GONE);
					course3Layout.setVisibility(View.GONE);
					lookMoreView.setVisibility(View.GONE);
					break;
			}

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// The view is inflated without a parent, so full width and content height are set by hand.
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_course_section_item, null);
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return new SectionViewHolder(v);
	}

	/**
	 * These static helpers are what SectionToggleListener and SectionLoadCallback use to change
	 * adapter state.
	 */
	public static void setSectionExpanded(final CourseSectionAdapter adapter, final CourseSectionVo section, final boolean expanded) {
		adapter.setExpanded(section, expanded);
	}

	public static void toggleSection(final CourseSectionAdapter adapter, final int position) {
		adapter.loadSectionItems(position);
	}

	public static boolean isSectionExpandedAt(final CourseSectionAdapter adapter, final int position) {
		return adapter.isSectionExpanded(position);
	}

	public static boolean setLoading(final CourseSectionAdapter adapter, final boolean loading) {
		return adapter.loading = loading;
	}

	/**
	 * Starts the fetch for one section. loading is set before the request so that header taps are
	 * blocked until the callback clears it. SectionLoadCallback also dismisses the progress shown
	 * here.
	 */
	public final void loadSectionItems(final int position) {
		loading = true;

		final CourseSectionVo item = getItem(position);

		final Context ctx = context;
		MessageUtils.showLoading(ctx);

		final SectionLoadCallback callback = new SectionLoadCallback(this, item);
		ApiClient.getSectionCourseList(classId, item.getSectionId(), 1, 3, callback);
	}

	public void setLastPosition(final int position) {
		lastPosition = position;
	}

	public static CourseSectionVo getSectionAt(final CourseSectionAdapter adapter, final int position) {
		return adapter.getItem(position);
	}

	/**
	 * Stores a list and expands the section in one step with no network request, then rebinds
	 * every row.
	 */
	public void putSectionItems(final CourseSectionVo section, final List<CourseSectionItemVo> items) {
		itemsBySection.put(String.valueOf(section.getSectionId()), items);
		setExpanded(section, true);
		notifyDataSetChanged();
	}

	/**
	 * A section that was never toggled reads as collapsed, because a missing map entry yields
	 * false.
	 */
	public final boolean isSectionExpanded(final int position) {
		final CourseSectionVo section = getItem(position);
		return (null != expandedSections.get(String.valueOf(section.getSectionId())))
				? expandedSections.get(String.valueOf(section.getSectionId())).booleanValue() : false;
	}

	public final void setExpanded(final CourseSectionVo section, final boolean expanded) {
		expandedSections.put(String.valueOf(section.getSectionId()), expanded);
	}

	/**
	 * Handles header taps. During a fetch it does nothing. With no stored list it starts a fetch,
	 * and the callback does the rebind. Otherwise it flips the expanded flag and rebinds here,
	 * showing a toast when a section with an empty stored list is expanded.
	 */
	private class SectionToggleListener implements View.OnClickListener {
		public int	position;

		public SectionToggleListener(final int position) {
			this.position = position;
		}

		@Override
		public void onClick(final View v) {
			if (isLoading(CourseSectionAdapter.this)) {
				return;
			}

			final CourseSectionVo section = getSectionAt(CourseSectionAdapter.this, position);
			if (null == itemsBySection.get(String.valueOf(section.getSectionId()))) {
				toggleSection(CourseSectionAdapter.this, position);
			} else {
				if (isSectionExpandedAt(CourseSectionAdapter.this, position)) {
					setSectionExpanded(CourseSectionAdapter.this, section, false);
				} else {

					setSectionExpanded(CourseSectionAdapter.this, section, true);

					final List<CourseSectionItemVo> list = itemsBySection.get(String.valueOf(section.getSectionId()));
					if ((null == list) || list.isEmpty()) {
						MessageUtils.showToast(getContext(CourseSectionAdapter.this).getString(R.string.course_section_adapter_001));
					}
				}

				CourseSectionAdapter.this.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Looks up every view once at creation; the three course rows and the look-more link are found
	 * inside the course block.
	 */
	private class SectionViewHolder extends RecyclerView.ViewHolder {
		public View mView;
		public int	position;
		public RelativeLayout	sectionLayout;
		public TextView	sectionTitle;
		public TextView	sectionCount;
		public ImageView	expandIcon;
		public LinearLayout	courseLayout;
		public LinearLayout	course1Layout;
		public TextView	course1Title;
		public LinearLayout	course2Layout;
		public TextView	course2Title;
		public LinearLayout	course3Layout;
		public TextView	course3Title;
		public TextView	lookMoreView;

		public SectionViewHolder(final View v) {
			super(v);
			mView = v;

			sectionLayout = mView.findViewById(R.id.mSectionLayout);
			sectionTitle = mView.findViewById(R.id.mSectionTitle);
			sectionCount = mView.findViewById(R.id.mSectionCount);
			expandIcon = mView.findViewById(R.id.mShowCourseIcon);
			courseLayout = mView.findViewById(R.id.mSectionCourseLayout);
			course1Layout = courseLayout.findViewById(R.id.mCourse1Layout);
			course1Title = courseLayout.findViewById(R.id.mCourse1Title);
			course2Layout = courseLayout.findViewById(R.id.mCourse2Layout);
			course2Title = courseLayout.findViewById(R.id.mCourse2Title);
			course3Layout = courseLayout.findViewById(R.id.mCourse3Layout);
			course3Title = courseLayout.findViewById(R.id.mCourse3Title);
			lookMoreView = courseLayout.findViewById(R.id.mLookMoreCourse);
		}
	}

	/**
	 * Opens one course row. flag and showFlag hold the section's isFirst and isLast values. Only
	 * object type 1 opens CourseInfoActivity, with the section id, object id, section total and a
	 * 1-based index (the third row sends 3). Any other type shows a toast instead.
	 */
	private class SectionCourseClickListener implements View.OnClickListener {
		public CourseSectionItemVo	item;
		public CourseSectionVo	section;
		public boolean flag;
		public boolean showFlag;
		public int		index;

		public SectionCourseClickListener(final CourseSectionItemVo item, final CourseSectionVo section, final boolean flag, final boolean showFlag, final int index) {
			this.item = item;
			this.section = section;
			this.flag = flag;
			this.showFlag = showFlag;
			this.index = index;
		}

		@Override
		public void onClick(final View v) {
			if (1 == item.getObjType()) {
				CourseInfoActivity.reloadWithSection(getContext(CourseSectionAdapter.this), flag, showFlag, section.getSectionId(), item.getObjId(), section.getTotalItem(), index + 1);
			} else {
				MessageUtils.showToast(getContext(CourseSectionAdapter.this).getString(R.string.course_section_adapter_002));
			}
		}
	}

	/**
	 * Static accessors give the listener and callback classes access to the adapter's map,
	 * context, flags and ids.
	 */
	public static Map<String, List<CourseSectionItemVo>> getItemsBySection(final CourseSectionAdapter adapter) {
		return adapter.itemsBySection;
	}

	public static Context getContext(final CourseSectionAdapter adapter) {
		return adapter.context;
	}

	public static boolean isLoading(final CourseSectionAdapter adapter) {
		return adapter.loading;
	}

	public static long getClassId(final CourseSectionAdapter adapter) {
		return adapter.classId;
	}

	public static int getLastPosition(final CourseSectionAdapter adapter) {
		return adapter.lastPosition;
	}

}
