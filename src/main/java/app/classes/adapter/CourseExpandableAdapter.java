/*
 * Binds a list of course stages, each expandable into its course items, and routes taps on an item
 * to the screen for that item's kind. Each group row shows the stage name with its item count, a
 * short start–end time range, a state tag with a colored background, and an arrow that flips with
 * expansion. Each child row shows the item name, a kind label and a compulsory marker, and gets a
 * click listener. The listener first blocks taps before the stage's start time, then asks
 * CourseStudyHelper whether earlier compulsory items are done, and only then starts an activity.
 * Group positions index straight into the caller's list, which the click path also reads at tap
 * time.
 */
package app.classes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.CourseGroupVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.CourseItemVo;

import app.base.ViewHolderUtil;
import app.classes.task.CourseStudyHelper;
import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;

import java.util.List;

/**
 * 班级课程列表adapter
 */
public class CourseExpandableAdapter extends BaseExpandableListAdapter {

	public Context context;
	/**
	 * Held as the caller's list, not a copy, so edits made by the caller show after
	 * notifyDataSetChanged; group positions index straight into it.
	 */
	public List<CourseGroupVo> courseGroups;

	public CourseExpandableAdapter(Context context,
                                   List<CourseGroupVo> courseGroups) {
		this.context = context;
		this.courseGroups = courseGroups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Resolves the group first, then indexes that group's item list with the child position.
		return courseGroups.get(groupPosition).getCourseItems()
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_childercoures_items, null);
		// The item is fetched again on every bind, and the click listener below is rebuilt with
		// it, so a recycled row never keeps a tap target from an earlier item.
		CourseItemVo vo = (CourseItemVo) getChild(groupPosition, childPosition);
		TextView mTvTitle = ViewHolderUtil.findViewCached(convertView,
				R.id.mTvTitle);
		TextView mTvRequired = ViewHolderUtil.findViewCached(convertView,
				R.id.mTvRequired);
		TextView mTvTag = ViewHolderUtil.findViewCached(convertView, R.id.mTvTag);
		// The kind label depends on the resource type. For type 1 it also depends on the column
		// name: an empty or null name gives string 001, and a name such as "Java" gives string 002
		// followed directly by "Java". Types 2, 3, 4, 5 and 8 each get their own fixed string, and
		// other types set no text here.
		switch (vo.getResourceType()) {
		case 1: {
			// 课程
			String title = vo.getColumnName();
			if (TextUtils.isEmpty(title)) {
				mTvTag.setText(context.getString(R.string.course_expandable_adapter_001));
			} else {
				mTvTag.setText(context.getString(R.string.course_expandable_adapter_002) + title);
			}
			break;
		}
		case 2:
			mTvTag.setText(context.getString(R.string.course_expandable_adapter_003));
			break;
		case 3:
			mTvTag.setText(context.getString(R.string.course_expandable_adapter_004));
			break;
		case 4:
			mTvTag.setText(context.getString(R.string.course_expandable_adapter_005));
			break;
		case 5:
			mTvTag.setText(context.getString(R.string.course_expandable_adapter_006));
			break;
		case 8:
			mTvTag.setText(context.getString(R.string.course_expandable_adapter_007));
			break;
		default:
			break;
		}
		mTvTitle.setText(vo.getResourceName());
		// The required marker shows only when isCompulsory equals "Y"; the null-safe compare hides
		// it for null or any other value.
		mTvRequired.setVisibility(CommonUtils.equalsNullSafe("Y", vo.getIsCompulsory()) ? View.VISIBLE
				: View.GONE);
		// Items in state 2 get the v4_text_999999 color, and every other state gets txt_grey_1.
		mTvTitle.setTextColor(ContextCompat.getColor(context, vo.getState() == 2 ? R.color.v4_text_999999 : R.color.txt_grey_1));
		// 设置点击
		convertView.setOnClickListener(new CourseItemClickListener(groupPosition, vo));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With no groups at all this returns 0 without indexing the list.
		if(CommonUtils.isCollectionEmpty(courseGroups)){
			return 0;
		}
		return CommonUtils.sizeOf(courseGroups.get(groupPosition).getCourseItems());
	}
	


	@Override
	public Object getGroup(int groupPosition) {
		return courseGroups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return courseGroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.course_expandable_item, null);
		CourseGroupVo vo = courseGroups.get(groupPosition);
		// //设置view数据
		TextView mTvTitle = (TextView) ViewHolderUtil.findViewCached(
				convertView, R.id.mTvTitle);
		// Builds text such as "Stage A (3)" from the stage name and its item count.
		mTvTitle.setText(vo.getCourseStageName() + " (" + vo.getCourseItemsCount() + ")");
		// Formats both ends with the same short format and joins them with " - ".
		String dateStr =  TimeUtils.formatDateTimeShort(vo.getStartTime()) + " - " + TimeUtils.formatDateTimeShort(vo.getEndTime()) ;
		TextView mTvTime = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.mTvTime);
		mTvTime.setText(dateStr);
		TextView mTvTag = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.mTvTag);
		mTvTag.setText(vo.getStateName());
		// Only states 1 to 4 set a tag background here; any other state sets none.
		if(4 == vo.getState()) {
			mTvTag.setBackgroundResource(R.drawable.v3_dra_bg_fb4e4e_1dp);
		}else if(2 == vo.getState()){
			mTvTag.setBackgroundResource(R.drawable.v3_dra_bg_00cc82_1dp);
		}else if(1 == vo.getState()){
			mTvTag.setBackgroundResource(R.drawable.v3_dra_bg_feb518_1dp);
		}else if(3 == vo.getState()){
			mTvTag.setBackgroundResource(R.drawable.v3_dra_bg_bcc1cc_1dp);
		}
		//设置下面分割线是否显示
		View divider = ViewHolderUtil.findViewCached(convertView, R.id.mViewDivider);
		ImageView mIvArrow = (ImageView) ViewHolderUtil.findViewCached(convertView, R.id.mIvArrow);
		// When the group is expanded the arrow points up, and the divider is hidden only if the
		// group has children under it. An expanded empty group and any collapsed group both show
		// the divider.
		if(isExpanded){
			mIvArrow.setImageResource(R.drawable.evaluation_icon_up);
			divider.setVisibility(getChildrenCount(groupPosition) > 0 ? View.GONE : View.VISIBLE);
		}else{
			mIvArrow.setImageResource(R.drawable.evaluation_icon_down);
			divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Holds the group position, not the child position, because both the start-time check and
	 * CourseStudyHelper work on the whole stage.
	 */
	private class CourseItemClickListener implements View.OnClickListener{
		public int position;
		public CourseItemVo item;

		public CourseItemClickListener(int position, CourseItemVo item) {
			this.position = position;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// If the stage has not started yet, shows a one-button dialog with the formatted start
			// time and stops before any navigation.
			if(System.currentTimeMillis() < courseGroups.get(position).getStartTime()){
				// 还没有开始
				String message = context.getString(R.string.course_expandable_adapter_008, TimeUtils.formatDateTimeByResource(context, courseGroups.get(position).getStartTime()));
				ConfirmDialog dlgTip = new ConfirmDialog(context, message, null);
				dlgTip.setOnlySure();
				dlgTip.show();
				return;
			}

			// When the helper returns false the tap ends here and nothing is opened.
			if(!CourseStudyHelper.isPrecedingCompulsoryDone(context, position, courseGroups)){
				return;
			}

			// Type 1 opens the course info screen with the item id and the course id. Types 2 to 5
			// share the detail screen, which gets the resource type as examType, fromWhere 2, and
			// the item's state and name. Any other type, such as 8, opens nothing.
			switch(item.getResourceType()){
				case 1:
					//课程
					Intent intent = new Intent(context, CourseInfoActivity.class);
					intent.putExtra("flag", "classmanager");
					intent.putExtra("courseItemId", item.getId());
					intent.putExtra("courseId", item.getResourceId());
					context.startActivity(intent);
					break;
				case 2:
				case 3:
				case 4:
				case 5:
					// 考试
					Intent examIntent = new Intent(context, TaskAndClassDetailActivity.class);
					examIntent.putExtra("objId", item.getResourceId());
					examIntent.putExtra("examType", item.getResourceType());
					examIntent.putExtra("fromWhere", 2);
					examIntent.putExtra("courseItemId", item.getId());
					examIntent.putExtra("classState", item.getState());
					examIntent.putExtra("examTitle", item.getResourceName());
					context.startActivity(examIntent);
			}
		}
	}
}
