/*
 * Binds course rows into a list in one of two modes. In normal mode a row tap opens its course
 * through CourseStudyClickListener, which carries a learned state worked out during binding. After
 * setCourses, select mode shows a picker, and a row tap toggles that course in selectedItems
 * through SelectCourseListener, which then asks the adapter to rebind. userId, orgId and the
 * preference-backed fields are read once when the adapter is built, so an existing adapter does
 * not see later preference changes. init puts the adapter back into normal mode and drops the
 * selection.
 */
package app.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;

import app.preferences.CompanyPrefs;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.base.SimpleListAdapter;
import app.study.course.CourseUtils;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends SimpleListAdapter<CourseItemBean> {
	public String							keyword;
	public boolean							isSelectMode	= false;
	public boolean							showDividerFirst	= false;
	public boolean							showPrice		= true;
	/**
	 * Courses picked in select mode. It is null until setCourses runs and null again after init.
	 * convert reads it only when isSelectMode is true. SelectCourseListener, which is attached
	 * only in that mode, adds and removes entries in this same list.
	 */
	public List<CourseItemBean>				selectedItems;
	public String							userId			= UserPrefs.getUserId();
	public String							orgId			= CompanyPrefs.getCompanyStatus();
	/**
	 * URL handed to ImageLoader for the price icon, with the gold drawable given for both fallback
	 * slots.
	 */
	public String							goldIconUrl		= CourseUtils.getLoginToken();
	/**
	 * Module switch read with a default of true; when it is false, the time label keeps its space
	 * but is made INVISIBLE.
	 */
	public boolean							showPubTime		= ModulePrefs.getBoolean("V4M112", true);

	public CourseListAdapter(final Context context, final List<CourseItemBean> items) {
		super(context, items, R.layout.lv_course_item);
	}

	/**
	 * These static accessors let the separate listener classes reach the adapter's selection,
	 * context and price flag.
	 */
	public static List<CourseItemBean> getSelectedItems(final CourseListAdapter adapter) {
		return adapter.selectedItems;
	}

	public static Context getActivityContext(final CourseListAdapter adapter) {
		return adapter.context;
	}

	public static Context getStudyContext(final CourseListAdapter adapter) {
		return adapter.context;
	}

	public static boolean isPriceShown(final CourseListAdapter adapter) {
		return adapter.showPrice;
	}

	public List<CourseItemBean> getSelectedCourses() {
		return selectedItems;
	}

	/**
	 * Only turns on the top divider; select mode itself is entered by setCourses.
	 */
	public void enableSelectMode() {
		showDividerFirst = true;
	}

	/**
	 * Enters select mode with a new list holding the given courses, so later picks change this
	 * list and not the caller's. A null argument starts with an empty selection.
	 */
	public void setCourses(final List<CourseItemBean> courses) {
		isSelectMode = true;
		selectedItems = new ArrayList<>();
		if (null != courses) {
			selectedItems.addAll(courses);
		}
	}

	public void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void convert(final ViewHolder holder, final CourseItemBean item, final int position) {
		final ImageView mIvIcon = holder.findView(R.id.mIvIcon);
		final TextView mTvDuration = holder.findView(R.id.mTvDuration);
		final TextView mTvTitle = holder.findView(R.id.mTvTitle);
		final ImageView mIvPicker = holder.findView(R.id.mIvPicker);
		final TextView mTvTime = holder.findView(R.id.mTvTime);
		final TextView mTvDesc = holder.findView(R.id.mTvDesc);
		final ImageView mIvMoney = holder.findView(R.id.mIvMoney);
		final TextView mTvMoney = holder.findView(R.id.mTvMoney);
		final LinearLayout mLayoutCommentNum = holder.findView(R.id.mLayoutCommentNum);
		final TextView mTvComment = holder.findView(R.id.mTvComment);
		final LinearLayout mLayoutReadNum = holder.findView(R.id.mLayoutReadNum);
		final TextView mTvReadNum = holder.findView(R.id.mTvReadNum);
		final TextView mTvHadLearned = holder.findView(R.id.mTvHadLearned);
		final View mViewDividerAtFirst = holder.findView(R.id.mViewDividerAtFirst);
		// The divider shows only on the header position, and only after enableSelectMode has set
		// showDividerFirst.
		mViewDividerAtFirst.setVisibility(showDividerFirst && isHeaderPosition(position) ? View.VISIBLE : View.GONE);

		ImageLoader.loadPlaceholderImage(mIvIcon, item.getSmallIcon());

		final long duration = item.getMediaSecond();
		// The duration badge appears only for resource type 1 with a positive length. For example,
		// 125 seconds is passed to TimeUtils.formatClock, while any other type or a length of 0
		// hides the badge.
		if ((1 == item.getResTypeId()) && (duration > 0)) {
			mTvDuration.setVisibility(View.VISIBLE);
			mTvDuration.setText(TimeUtils.formatClock(duration));
		} else {
			mTvDuration.setVisibility(View.GONE);
		}

		mTvTitle.setText(item.getTitle());
		int state;
		// state becomes 1 when the course counts as learned and -1 otherwise. A course counts as
		// learned either because the host screen is HadLearnCourseActivity or because CourseUtils
		// reports completion for this user, org and course id. The value goes on to
		// CourseStudyClickListener.
		if (context instanceof HadLearnCourseActivity) {
			mTvHadLearned.setVisibility(View.VISIBLE);
			state = 1;
		} else if (CourseUtils.hasCourseCompleted(userId, orgId, item.getCourseId() + "")) {
			mTvHadLearned.setVisibility(View.VISIBLE);
			state = 1;
		} else {
			mTvHadLearned.setVisibility(View.GONE);
			state = -1;
		}
		// Runs after setText so the highlight applies to the title already shown; keyword stays
		// null until setKeyword is called.
		CommonUtils.highlightText(mTvTitle, keyword);

		if (isSelectMode) {
			mIvPicker.setVisibility(View.VISIBLE);
			// Cleared first because rows are recycled. The loop then selects the picker if any
			// picked course has the same course id, comparing ids rather than object identity.
			mIvPicker.setSelected(false);
			final int size = selectedItems.size();
			for (int i = 0; i < size; ++i) {
				if (selectedItems.get(i).getCourseId() == item.getCourseId()) {
					mIvPicker.setSelected(true);
					break;
				}
			}

			holder.getItemView().setOnClickListener(new SelectCourseListener(this, item));
		} else {
			mIvPicker.setVisibility(View.GONE);
			holder.getItemView().setOnClickListener(new CourseStudyClickListener(this, item, state));
		}

		// Publish time takes priority over modification time, and 0 means unset for both.
		if (0 != item.getPubTime()) {
			mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getPubTime()));
		} else if (0 != item.getModTime()) {
			mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getModTime()));
		} else {
			mTvTime.setVisibility(View.GONE);
		}
		mTvTime.setVisibility(showPubTime ? View.VISIBLE : View.INVISIBLE);

		// The company list is passed only when prices are shown; otherwise null goes in its place.
		CourseUtils.setCourseTitleText(mTvDesc, item.getColumnName(), showPrice ? item.getCompyVoLs() : null);

		final String textPrice = item.getPrice2Str();
		// Both an empty string and "0.0" count as no price and hide the icon and the amount.
		if (TextUtils.isEmpty(textPrice) || "0.0".equals(textPrice)) {
			mIvMoney.setVisibility(View.GONE);
			mTvMoney.setVisibility(View.GONE);
		} else {
			mIvMoney.setVisibility(View.VISIBLE);
			mTvMoney.setVisibility(View.VISIBLE);
			mTvMoney.setText(item.getPrice2Str());
			ImageLoader.loadImageDefaultRatio(mIvMoney, goldIconUrl, R.drawable.v4_pic_course_icon_gold, R.drawable.v4_pic_course_icon_gold);
		}

		// Course type 2 shows the comment count; every other type shows the read count.
		if (item.getCourseType() == 2) {
			mTvComment.setText(String.valueOf(item.getCommentNum()));
			mLayoutCommentNum.setVisibility(View.VISIBLE);
			mLayoutReadNum.setVisibility(View.GONE);
		} else {
			mTvReadNum.setText(String.valueOf(item.getReadNum()));
			mLayoutCommentNum.setVisibility(View.GONE);
			mLayoutReadNum.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A plain course list: rows open their course and nothing is selected.
	 */
	public void init() {
		isSelectMode = false;
		selectedItems = null;
	}
}
