/*
 * Binds each ActivityInfoVo row of an activity list: image, title, a begin–end time line, a
 * coloured stage badge and a red-point dot. In list type 1, the title and time colour come from a
 * locally stored participation record; otherwise the attend time is shown. The red points sit in a
 * list shared with the owning fragment, which adds and removes entries. The static accessors let
 * ActivityClickListener remove a tapped activity's point. getView reuses rows through a ViewHolder
 * kept as the view tag and leaves all filling to bindView.
 */
package activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoVo;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.RecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.base.BaseListAdapter;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 活动列表的适配器
 */
public class ActivityListAdapter extends BaseListAdapter<ActivityInfoVo> {
	public String userId;// 用户ID
	public String orgId;// 企业ID
	/**
	 * Set from the constructor's type argument; any value other than 1 takes the attend-time
	 * branch in bindView.
	 */
	public int listType = 1;// 1=全部活动,2=我参加的活动
	/**
	 * May be null, as MyParticipateFragment passes; hasRedPoint and findRedPoint treat null or
	 * empty as no points. The constructor keeps the caller's list itself, so the caller's
	 * additions appear after notifyDataSetChanged.
	 */
	public List<RedPointVo> redPoints;

	public ActivityListAdapter(Context context, List list, int type, List<RedPointVo> redPoints) {
		super(context, list);
		listType = type;
		this.userId = UserPrefs.getUserId();
		// orgId is filled from getCompanyStatus and used only as the orgId filter on stored
		// records.
		this.orgId = CompanyPrefs.getCompanyStatus();
		this.redPoints = redPoints;
	}

	// 供点击监听器访问
	public static RedPointVo findRedPointOf(ActivityListAdapter adapter, long activityId) {
		return adapter.findRedPoint(activityId);
	}

	public static Context getActivityContext(ActivityListAdapter adapter) {
		return adapter.context;
	}

	public static List<RedPointVo> getRedPointList(ActivityListAdapter adapter) {
		return adapter.redPoints;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is given. A recycled row still shows its
		// previous item, so bindView must reset every view it touches on each call.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_activitys_item, null);
			holder.layoutView = (LinearLayout) convertView.findViewById(R.id.ll_activitys);
			holder.stateView = (ColorTextView) convertView.findViewById(R.id.tv_activity_state);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_activity);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_activity_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_activity_time);
			holder.attendTimeView = (TextView) convertView.findViewById(R.id.tv_attend_time);
			holder.redPointView = (ColorView) convertView.findViewById(R.id.mViewRedPoint);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindView(position, holder);
		return convertView;
	}

	/**
	 * 统一数据显示
	 */
	public final void bindView(int position, ViewHolder holder) {
		// 获取当前项数据
		final ActivityInfoVo activityInfo = items.get(position);

		ImageLoader.loadPlaceholderImage(holder.imageView, activityInfo.getActivityImg());
		holder.titleView.setText(activityInfo.getActivityName());
		// Begin and end are formatted with the pattern MM/dd HH:mm through Joda DateTime, which
		// uses the default time zone.
		holder.timeView.setText(context.getString(R.string.activitys_adapter_001)
				+ new DateTime(activityInfo.getBeginTime()).toString("MM/dd HH:mm")
				+ " — "
				+ new DateTime(activityInfo.getEndTime()).toString("MM/dd HH:mm"));

		// Made visible first because a recycled row may have had the badge hidden by the default
		// case below.
		holder.stateView.setVisibility(View.VISIBLE);
		switch (activityInfo.getActivityStage()) {
		case 1:
			ColorApplier.applyTextViewColor(holder.stateView, Color.parseColor("#78c74c"), true);
			holder.stateView.setText(R.string.activitys_adapter_002);
			break;
		case 2:
			ColorApplier.applyTextViewColor(holder.stateView, Color.parseColor("#fd4a48"), true);
			holder.stateView.setText(R.string.activitys_adapter_003);
			break;
		case 3:
			ColorApplier.applyTextViewColor(holder.stateView, Color.parseColor("#b6b6b6"), true);
			holder.stateView.setText(R.string.activitys_adapter_004);
			break;
		default:
			holder.stateView.setVisibility(View.GONE);
			break;
		}

		// For the all-activities list, the participation record is read from the local xUtils
		// database by user, organisation and activity id. A DbException is only printed, leaving
		// the list empty.
		if (listType == 1) {
			List<RecordVo> records = new ArrayList<RecordVo>();
			try {
				records = DbHelper.getDb().findAll(
						Selector.from(RecordVo.class).where("userId", "=", userId).and("orgId", "=", orgId)
								.and("objectId", "=", activityInfo.getActivityId()));
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Only the first record's state counts: state 2 picks the second text colour; no
			// record, a null result or any other state picks the first. The attend-time line is
			// hidden either way.
			if (CommonUtils.isCollectionEmpty(records) || records.get(0).getState() != 2) {
				holder.titleView.setTextColor(context.getResources().getColor(R.color.txt_grey_1));
				holder.timeView.setTextColor(context.getResources().getColor(R.color.txt_grey_1));
				holder.attendTimeView.setVisibility(View.GONE);
			} else {
				holder.titleView.setTextColor(context.getResources().getColor(R.color.v4_text_999999));
				holder.timeView.setTextColor(context.getResources().getColor(R.color.v4_text_999999));
				holder.attendTimeView.setVisibility(View.GONE);
			}
		} else {
			// An attend time of 0 is treated as none and hides the line.
			if (activityInfo.getAttendTime() != 0) {
				holder.attendTimeView.setText(context.getString(R.string.activitys_adapter_005)
						+ new DateTime(activityInfo.getAttendTime()).toString("MM/dd HH:mm"));
				holder.attendTimeView.setVisibility(View.VISIBLE);
			} else {
				holder.attendTimeView.setVisibility(View.GONE);
			}
		}

		// The dot shows when any red point's objId equals the parsed activity id.
		boolean hasRedPoint = hasRedPoint(Long.parseLong(activityInfo.getActivityId()));
		holder.redPointView.setVisibility(hasRedPoint ? View.VISIBLE : View.GONE);

		// A new listener is attached on each bind so that a recycled row opens the item it now
		// shows.
		holder.layoutView.setOnClickListener(new ActivityClickListener(this, activityInfo));
	}

	class ViewHolder {
		public LinearLayout layoutView;// 布局
		public ColorTextView stateView;// 活动状态
		public ImageView imageView;// 活动展示图
		public TextView titleView;// 活动标题
		public TextView timeView;// 活动的开始时间与结束时间
		public TextView attendTimeView;// 活动的参与时间
		public ColorView redPointView;
	}

	public final boolean hasRedPoint(long activityId) {
		if (!CommonUtils.isCollectionEmpty(redPoints)) {
			for (RedPointVo redPonitVo : redPoints) {
				if (activityId == redPonitVo.getObjId()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first point whose objId matches, or null. The click listener removes only this
	 * instance, so if two points share an id, the dot stays until both have been tapped away.
	 */
	public final RedPointVo findRedPoint(long activityId) {
		if (!CommonUtils.isCollectionEmpty(redPoints)) {
			for (RedPointVo redPoint : redPoints) {
				if (activityId == redPoint.getObjId()) {
					return redPoint;
				}
			}
		}
		return null;
	}
}
