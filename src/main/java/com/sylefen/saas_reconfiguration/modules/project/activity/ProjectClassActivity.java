/*
 * Shows one class's schedule screen: a calendar header with course and event-type filters above a
 * paged list of the class's events, plus tiles that open the class's notices, interaction, matters
 * and details. Loading is a chain of server requests, each answered by a callback object built
 * with this activity: onDataReady starts it with loadClassDefine. The static accessors at the end
 * read and write this screen's state and run its steps from outside the instance. refreshCalendar
 * fixes currentDate, which loadCourses, loadEvents and loadEventsByDate all format as yyyyMMdd, so
 * it has to run before any of them. Rows are drawn by the inner adapter, whose click listeners
 * lead to handleClick, signIn or the open*List methods.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassCourseVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventDefineVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;
import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.dialog.ConfirmDialog;
import app.dialog.BottomSelectDialog;
import app.widget.refresh.ViewHolder;
import app.permission.PermissionHelper;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.navigation.RedPointManager;
import app.project.listener.ProjectClassSignInCallback;
import app.project.listener.ProjectClassConfirmListener;
import app.project.listener.ProjectClassEventRequestCallback;
import app.project.listener.ProjectClassCoursePickListener;
import app.project.listener.ProjectClassStatisticsCallback;
import app.project.listener.ProjectClassRefreshListener;
import app.project.listener.ProjectClassDefineLoadCallback;
import app.project.listener.ProjectClassTagLoadCallback;
import app.project.listener.ProjectClassCalendarListener;
import app.project.listener.ProjectClassCourseLoadCallback;
import app.project.listener.ProjectClassEventLoadCallback;
import app.project.listener.ProjectClassEventTypeSelectListener;
import app.project.listener.ProjectClassEventRefLoadCallback;
import app.project.listener.EventRefPositionClickListener;
import app.project.listener.EventRefFirstClickListener;
import app.project.listener.EventRefSecondClickListener;
import app.project.listener.EventRefThirdClickListener;
import app.project.listener.EventRefFourthClickListener;
import app.project.listener.ProjectClassRecordClickListener;
import app.core.main.modules.project.event.LongHolder;
import app.core.main.modules.project.event.SerialFlagOne;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 项目班级
 */
public class ProjectClassActivity extends BaseActivity2
{

	/**
	 * Title bar; onDataReady fills it with the class name passed through the launch intent.
	 */
	@BindView(id = R.id.mHeader)
	public V4_HeaderViewDark	 header;

	/**
	 * Pull-to-refresh list that carries the inflated calendar header as its first, non-selectable
	 * row; load-more is switched off in onDataReady.
	 */
	@BindView(id = R.id.mListView)
	public RefreshListView		 listView;

	/** 通知 */
	@BindView(id = R.id.mLayoutNotice)
	public RelativeLayout		 noticeLayout;
	/**
	 * Its background is tinted with the theme accent colour in onDataReady, as are the other three
	 * tile icons.
	 */
	@BindView(id = R.id.mIvNotice)
	public ImageView			 noticeIcon;
	/**
	 * Made visible by refreshRedPoint when an unread notice targets this class, and hidden again
	 * only when the notice tile is tapped.
	 */
	@BindView(id = R.id.mNoticeRedView)
	public View				 noticeRedDot;

	/** 互动 */
	@BindView(id = R.id.mLayoutInteractive)
	public LinearLayout		 interactiveLayout;
	/**
	 * Icon of the interaction tile; tapping the tile opens the interaction screen for classId.
	 */
	@BindView(id = R.id.mIvInteractive)
	public ImageView			 interactiveIcon;

	/** 事件 */
	@BindView(id = R.id.mLayoutMatter)
	public LinearLayout		 matterLayout;
	/**
	 * Icon of the matter tile; that tile only responds once classDefine has loaded, because it
	 * passes the class state on.
	 */
	@BindView(id = R.id.mIvMatter)
	public ImageView			 matterIcon;

	/** 详情 */
	@BindView(id = R.id.mLayoutDetail)
	public LinearLayout		 detailLayout;
	/**
	 * Icon of the detail tile, which opens the class info screen for classId.
	 */
	@BindView(id = R.id.mIvDetail)
	public ImageView			 detailIcon;

	/**
	 * Part of the list header inflated in onDataReady; kept hidden until refreshCalendar has a
	 * date to show.
	 */
	public View				 calendarHeaderView;
	/**
	 * Shows currentDate in the R.string.date_time_pattern_002 format, set by refreshCalendar.
	 */
	public TextView			 timeText;
	/**
	 * Tapping it moves the calendar back to the current moment through CalendarView.setDate.
	 */
	public ImageView			 nowIcon;
	/**
	 * Receives the selectable dates and a ProjectClassCalendarListener in refreshCalendar.
	 */
	public CalendarView		 calendarView;

	/**
	 * Tapping it loads the courses on first use and otherwise opens the course picker.
	 */
	public TextView			 courseNameText;

	/**
	 * Event-type tabs; tab i corresponds to eventDefines.get(i) after refreshEventTypes inserts
	 * the "all" entry at index 0.
	 */
	public V4_HorizontalPickerView_First typePicker;

	/**
	 * Shown by finishRefresh whenever the adapter has no rows.
	 */
	public TextView			 emptyText;

	/**
	 * Draws eventRefs; it holds the same list object, so clearing eventRefs empties the adapter
	 * too.
	 */
	public ClassEventAdapter	 adapter;
	/**
	 * Created once in onDataReady and shared with the adapter; it is cleared in place, never
	 * replaced, so the adapter keeps seeing it.
	 */
	public List<ClassEventRefVo> eventRefs;

	/**
	 * Read from the "classId" intent extra, 0 when the extra is missing; sent with every request
	 * and compared with red-point objects and LongHolder events.
	 */
	public long				 classId;										// 班级ID
	/**
	 * Null until the class definition arrives; its state is used by the matter tile, by the row
	 * enable rule for non-sign events and by the open*List methods.
	 */
	public ClassDefineVo		 classDefine;									// 班级定义实体
	/**
	 * Set by refreshCalendar to today clamped into dateList; requests send it as yyyyMMdd.
	 */
	public DateTime			 currentDate;									// 当前日期
	/**
	 * Dates formatted yyyyMMdd, assumed to be in ascending order, since refreshCalendar takes the
	 * first as the start and the last as the end.
	 */
	public List<String>		 dateList;										// 日期列表
	/**
	 * Null until loadCourses has an answer, which is how onClick chooses between loading and
	 * showing the picker.
	 */
	public List<ClassCourseVo>	 courses;										// 课程
	/**
	 * Mutated by refreshEventTypes, which inserts the "all" entry at index 0, and cleared by
	 * resetList.
	 */
	public List<ClassEventDefineVo> eventDefines;								// 事件类型
	/**
	 * Starts at -1, which no course or type id, the "all" entry's 0 included, is expected to
	 * equal; loadEvents sends it as the type filter.
	 */
	public long				 eventDefineId = -1L;							// 事件类型ID
	/**
	 * Starts at -1; showCourseDialog preselects the "all" row when no course has this id.
	 */
	public long				 courseId = -1L;									// 课程ID
	/**
	 * One-based page number for loadEvents; resetList and SerialFlagOne reset it to 1, and
	 * nextPageIndex advances it.
	 */
	public int					 pageIndex = 1;									// 分页
	/**
	 * Module key passed with classId to RedPointManager.clearMaskForObject when the screen opens.
	 */
	public long				 moduleId = 23561L;								// 模块标识
	/**
	 * Created anew by each requestLocationPermission call; onRequestPermissionsResult forwards
	 * results to it once it exists.
	 */
	public PermissionHelper	 permissionRequester;

	public static void start(Context context, long classId, String title)
	{
		// The extra keys "classId" and "title" must match the ones onDataReady reads.
		Intent intent = new Intent(context, ProjectClassActivity.class);
		intent.putExtra("classId", classId);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		// Each tile and header control registers this activity as its click listener, so every tap
		// comes through here.
		switch(view.getId())
		{
			case R.id.mTvCourseName:
				// Courses are loaded lazily on the first tap; after that the cached list is shown
				// without another request.
				if(courses == null)
				{
					loadCourses();
				}
				else
				{
					showCourseDialog();
				}
				break;
			case R.id.mLayoutNotice:
				// Hides the red dot before leaving; refreshRedPoint only ever sets it visible, so
				// it stays hidden until a matching notice is found again.
				noticeRedDot.setVisibility(View.INVISIBLE);
				ClassNotificationActivity.start(context, classId);
				break;
			case R.id.mLayoutInteractive:
				ClassInteractiveActivity.launch(context, classId);
				break;
			case R.id.mLayoutMatter:
				// The matter screen needs the class state, so the tap is ignored until the class
				// definition has loaded.
				if(classDefine != null)
				{
					ClassMatterActivity.start(context, classId, classDefine.getState(), currentDate);
				}
				break;
			case R.id.mLayoutDetail:
				ProjectClassInfoActivity.start(context, classId);
				break;
			case R.id.mIvNow:
				calendarView.setDate(new DateTime());
				break;
		}
	}

	@Override
	public void setLayout()
	{
		setContentView(R.layout.project_class_activity);
	}

	public final void loadCourses()
	{
		// Courses are asked for the day in currentDate, so refreshCalendar must have run first.
		showLoading();
		ApiClient.queryCourses(classId, currentDate.toString("yyyyMMdd"), new ProjectClassCourseLoadCallback(this));
	}

	public final void loadClassDefine()
	{
		// First step of the loading chain that onDataReady starts.
		showLoading();
		ApiClient.fetchClassDefine(classId, new ProjectClassDefineLoadCallback(this));
	}

	public final void refreshCalendar()
	{
		// Starts from now and clamps into the date list. Example: if the first listed day is
		// tomorrow, its midnight is later than now, so currentDate becomes that day. If the last
		// listed day is yesterday, its midnight is earlier than now, so currentDate becomes the
		// last day. An empty list keeps today.
		currentDate = new DateTime();
		if(!dateList.isEmpty())
		{
			DateTime beTime = DateTime.parse(dateList.get(0), DateTimeFormat.forPattern("yyyyMMdd"));
			DateTime enTime = DateTime.parse(dateList.get(dateList.size() - 1), DateTimeFormat.forPattern("yyyyMMdd"));
			// The comparison is against midnight of the first day, so when today is the first day,
			// now is already past it and currentDate stays now.
			if(beTime.getMillis() >= currentDate.getMillis())
			{
				currentDate = beTime;
			}
			else if(enTime.getMillis() < currentDate.getMillis())
			{
				currentDate = enTime;
			}
		}
		// Showing the header and then loading events for currentDate keeps the list in step with
		// the date shown.
		calendarView.setData(currentDate, dateList, new ProjectClassCalendarListener(this));
		timeText.setText(currentDate.toString(getString(R.string.date_time_pattern_002)));
		calendarHeaderView.setVisibility(View.VISIBLE);
		loadEventsByDate();
	}

	public final void refreshRedPoint()
	{
		// Takes the notices filtered by this fixed mask and shows the dot on the first one whose
		// object id equals classId; an empty or null result leaves the dot as it was.
		List<RedPointVo> pointVoList = RedPointManager.getNoticesByMask(262144L);
		if(!CommonUtils.isCollectionEmpty(pointVoList))
		{
			for(RedPointVo pointVo : pointVoList)
			{
				if(classId == pointVo.getObjId())
				{
					noticeRedDot.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
	}

	public final void refreshEventTypes()
	{
		// With no event types there is no picker and pull-to-refresh stays disabled, so the
		// pending loading state is closed here.
		if(eventDefines.isEmpty())
		{
			typePicker.setVisibility(View.GONE);
			finishRefresh();
			return;
		}
		typePicker.setOnItemClickListener(new ProjectClassEventTypeSelectListener(this));
		// The synthetic "all" entry, with id 0 and code ALL, goes in at index 0, so picker index i
		// matches eventDefines.get(i). Running this again without resetList would add a second
		// entry and more tabs.
		ClassEventDefineVo defaultVo = new ClassEventDefineVo();
		defaultVo.setEventName(getString(R.string.project_class_activity_002));
		defaultVo.setEventDefineId(0L);
		defaultVo.setEventCode("ALL");
		eventDefines.add(0, defaultVo);
		for(ClassEventDefineVo defineVo : eventDefines)
		{
			typePicker.addTab(new String[]{defineVo.getEventName()});
		}
		typePicker.setVisibility(View.VISIBLE);
		// Selects the "all" tab, then enables pull-to-refresh, which onDataReady leaves disabled
		// until this point.
		typePicker.selectIndex(0, true);
		listView.setRefreshAble(true);
	}

	public final void finishRefresh()
	{
		// Ends every kind of loading display at once, so it is safe to call after any request; the
		// empty text follows the adapter's row count at that moment.
		dismissProgressDialog();
		listView.finishRefresh();
		listView.finishLoadMore();
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	public final void loadClassState()
	{
		ApiClient.fetchClassState(classId, new ProjectClassTagLoadCallback(this));
	}

	public final void loadEvents()
	{
		String day = currentDate.toString("yyyyMMdd");
		// Asks for one page of 20 rows for currentDate, filtered by courseId and eventDefineId, at
		// pageIndex.
		ApiClient.fetchEventRefs(classId,
				day, "",
				courseId,
				eventDefineId,
				0,
				pageIndex, 20,
				new ProjectClassEventRefLoadCallback(this));
	}

	public final void loadEventsByDate()
	{
		String day = currentDate.toString("yyyyMMdd");
		// Fetches the day's events for currentDate without the course or type filters.
		ApiClient.fetchEventsByDate(classId, day, "", new ProjectClassEventLoadCallback(this));
	}

	public final void resetList()
	{
		// eventDefines is null before the types first arrive, so the tabs are only cleared
		// together with it.
		if(eventDefines != null)
		{
			eventDefines.clear();
			typePicker.clearTabs();
		}
		pageIndex = 1;
		// Clearing the shared list and then notifying empties the visible rows as well.
		eventRefs.clear();
		adapter.notifyDataSetChanged();
	}

	public final void showPermissionDialog()
	{
		String title = getString(R.string.scho_permission_001);
		String message = getString(R.string.scho_permission_007, getString(R.string.app_name));
		// The confirm dialog's button action is handled by ProjectClassConfirmListener; forced
		// dismissal closes the dialog after the button is pressed.
		ConfirmDialog dialog = new ConfirmDialog(this, title, message, new ProjectClassConfirmListener(this));
		dialog.setForceDismiss(true);
		dialog.setSureText(getString(R.string.scho_permission_004));
		dialog.show();
	}

	public final void showCourseDialog()
	{
		// Nothing to show before loadCourses has filled courses.
		if(courses == null)
		{
			return;
		}
		List<String> courseList = new ArrayList<>();
		// Row 0 is "all", so course i sits at row i + 1. Example: courseId equals the id of
		// courses.get(2), so position is 3; courseId -1 matches nothing and row 0 stays selected.
		// When ids repeat, the last match wins.
		courseList.add(getString(R.string.project_class_activity_002));
		int position = 0;
		for(int i = 0; i < courses.size(); i++)
		{
			courseList.add(courses.get(i).getName());
			if(courses.get(i).getCourseId() == courseId)
			{
				position = i + 1;
			}
		}
		BottomSelectDialog dialog = new BottomSelectDialog(this,
				getString(R.string.project_class_activity_003),
				courseList,
				new ProjectClassCoursePickListener(this));
		dialog.setSelectedIndex(position);
		dialog.show();
	}

	public void onEventMainThread(SerialFlagOne event)
	{
		// Only a set flag triggers the reload, which starts again from page 1 with the current
		// filters.
		if(event.isSet())
		{
			pageIndex = 1;
			loadEvents();
		}
	}

	public void onEventMainThread(LongHolder event)
	{
		// Closes this screen when the broadcast id is this class's id.
		if(event.getValue() == classId)
		{
			finish();
		}
	}

	@Override
	public void onDataReady()
	{
		super.onDataReady();
		// Registered before any request, so bus events can reach the two onEventMainThread
		// handlers from the start.
		registerEventBus();
		classId = getIntent().getLongExtra("classId", 0L);
		String className = getIntent().getStringExtra("title");
		// The red-point mask is only cleared for a real id; a missing extra leaves classId at 0.
		if(classId > 0L)
		{
			RedPointManager.clearMaskForObject(moduleId, classId);
		}

		header.init(className, getString(R.string.project_class_activity_001), new ProjectClassStatisticsCallback(this));

		noticeIcon.setBackgroundColor(ThemeUtils.getAccentColor());
		interactiveIcon.setBackgroundColor(ThemeUtils.getAccentColor());
		matterIcon.setBackgroundColor(ThemeUtils.getAccentColor());
		detailIcon.setBackgroundColor(ThemeUtils.getAccentColor());

		noticeLayout.setOnClickListener(this);
		interactiveLayout.setOnClickListener(this);
		matterLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);

		//日历部分
		View view = getLayoutInflater().inflate(R.layout.project_class_activity_header, null);
		calendarHeaderView = findChildView(view, R.id.mLayoutHeader);

		timeText = (TextView) findChildView(view, R.id.mTvTime);

		nowIcon = (ImageView) findChildView(view, R.id.mIvNow);
		nowIcon.setOnClickListener(this);

		calendarView = (CalendarView) findChildView(view, R.id.mCalendarView);

		courseNameText = (TextView) findChildView(view, R.id.mTvCourseName);
		courseNameText.setOnClickListener(this);

		typePicker = (V4_HorizontalPickerView_First) findChildView(view, R.id.mTypePicker);

		emptyText = (TextView) findChildView(view, R.id.mTvEmpty);

		// Added as a non-selectable header, so adapter positions and list positions differ by one.
		listView.addHeaderView(view, null, false);
		listView.setLoadMoreAble(false);

		// The same list is handed to the adapter; later code must clear or fill it in place.
		eventRefs = new ArrayList<>();
		adapter = new ClassEventAdapter(context, eventRefs);
		listView.setAdapter(adapter);

		listView.setRefreshListener(new ProjectClassRefreshListener(this));
		// Refresh stays off until refreshEventTypes enables it, so a pull cannot start before the
		// types exist.
		listView.setRefreshAble(false);
		showLoading();
		loadClassDefine();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Null until requestLocationPermission has run, so results that arrive earlier go only to
		// the base class.
		if(permissionRequester != null)
		{
			permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public final void signIn(long eventRefId,int position)
	{
		// Shows a progress message first; the request callback receives position and eventRefId so
		// it can update the right row.
		showMessage(getString(R.string.class_matter_activity_014));
		// The Wi-Fi BSSID of the current network is sent with the sign-in, which is why
		// Wi-Fi-flagged events go through a location permission request first.
		String ssId = CommonUtils.getWifiBssid(context);
		ApiClient.signIn(classId,
				eventRefId,
				ssId,
				new ProjectClassEventRequestCallback(this, position, eventRefId));
	}

	public final void requestLocationPermission(long eventRefId,int position)
	{
		// Each call replaces the previous helper, so only the latest request gets the forwarded
		// results.
		permissionRequester = new PermissionHelper(activity);
		permissionRequester.requestPermission("android.permission.ACCESS_FINE_LOCATION",
				new ProjectClassSignInCallback(this, eventRefId, position));
	}

	/**
	 * Inner class so rows can read classDefine and call the activity's toast, permission and
	 * sign-in methods directly.
	 */
	public class ClassEventAdapter extends SimpleListAdapter<ClassEventRefVo>
	{
        /** The enclosing screen, for the helpers of this adapter. */
        public final ProjectClassActivity activity = ProjectClassActivity.this;

		public ClassEventAdapter(Context context,List<ClassEventRefVo> data)
		{
			super(context, data, R.layout.project_class_activity_item);
		}

		@Override
		public void convert(ViewHolder holder,ClassEventRefVo data,int position)
		{
			ImageView icon = (ImageView) holder.findView(R.id.mIvIcon);
			TextView type = (TextView) holder.findView(R.id.mTvType);
			TextView course = (TextView) holder.findView(R.id.mTvCourseName);
			ImageView done = (ImageView) holder.findView(R.id.mIvDone);
			ColorTextView start = (ColorTextView) holder.findView(R.id.mTvStart);
			TextView classDate = (TextView) holder.findView(R.id.mTvClassDate);
			// Sign-in rows: shown as done when finishFlag is 2; otherwise the start button is
			// shown and enabled only when timeState is 2.
			if(CommonUtils.equalsNullSafe("SIGN", data.getEventCode()))
			{
				if(data.getFinishFlag() == 2)
				{
					done.setVisibility(View.VISIBLE);
					start.setVisibility(View.GONE);
				}
				else
				{
					if(data.getTimeState() == 2)
					{
						done.setVisibility(View.GONE);
						start.setEnabled(true);
						start.setVisibility(View.VISIBLE);
					}
					else
					{
						done.setVisibility(View.GONE);
						start.setEnabled(false);
						start.setVisibility(View.VISIBLE);
					}
				}
			}
			else
			{
				if(data.getFinishFlag() == 2)
				{
					done.setVisibility(View.VISIBLE);
					start.setVisibility(View.GONE);
				}
				else
				{
					// Other events follow the same rule, and are also disabled when the class
					// state is 3, whatever the time state. This reads classDefine, so rows must
					// not be drawn before it has loaded.
					if(classDefine.getState() != 3 && data.getTimeState() == 2)
					{
						done.setVisibility(View.GONE);
						start.setEnabled(true);
						start.setVisibility(View.VISIBLE);
					}
					else
					{
						done.setVisibility(View.GONE);
						start.setEnabled(false);
						start.setVisibility(View.VISIBLE);
					}
				}
			}
			// Every row first gets the green colour, so a recycled view never keeps the theme
			// colour set below for another row.
			ColorApplier.applyTextHelperColor(start, ContextCompat.getColor(ProjectClassActivity.this.context,
					R.color.v4_sup_25c97c),
					false);
			ColorApplier.applyTextColor(start,
					ContextCompat.getColor(ProjectClassActivity.this.context, R.color.v4_sup_25c97c),
					false);
			// Non-sign events with finishFlag 1 switch to the theme colour and
			// class_matter_activity_003; other non-sign events get class_matter_activity_005, and
			// sign-in rows always get class_matter_activity_004.
			if(data.getFinishFlag() == 1)
			{
				if(!CommonUtils.equalsNullSafe("SIGN", data.getEventCode()))
				{
					ColorApplier.applyTextHelperColor(start,
							ContextCompat.getColor(ProjectClassActivity.this.context, R.color.v4_theme),
							false);
					ColorApplier.applyTextColor(start,
							ContextCompat.getColor(ProjectClassActivity.this.context, R.color.v4_theme),
							false);
					start.setText(getString(R.string.class_matter_activity_003));
				}
				else
				{
					start.setText(getString(R.string.class_matter_activity_004));
				}
			}
			else
			{
				if(!CommonUtils.equalsNullSafe("SIGN", data.getEventCode()))
				{
					start.setText(getString(R.string.class_matter_activity_005));
				}
				else
				{
					start.setText(getString(R.string.class_matter_activity_004));
				}
			}
			// Shorter time text when the ends share a day or a year: a same-day range shows month,
			// day and time, then only the end time; a same-year range shows month and day on both
			// ends; anything else uses yyyy.MM.dd HH:mm on both.
			if(TimeUtils.isSameDay(data.getBeginTime(), data.getEndTime()))
			{
				holder.setText2(R.id.mTvTime,
						TimeUtils.formatMonthDayHourMinute(data.getBeginTime())
								+ "-"
								+ TimeUtils.formatHourMinute(data.getEndTime()));
			}
			else if(TimeUtils.isSameYear(data.getBeginTime(), data.getEndTime()))
			{
				holder.setText2(R.id.mTvTime,
						TimeUtils.formatMonthDayHourMinute(data.getBeginTime())
								+ "-"
								+ TimeUtils.formatMonthDayHourMinute(data.getEndTime()));
			}
			else
			{
				holder.setText2(R.id.mTvTime, new DateTime(data.getBeginTime()) .toString("yyyy.MM.dd HH:mm")
						+ "-"
						+ new DateTime(data.getEndTime()).toString("yyyy.MM.dd HH:mm"));
			}
			course.setText(data.getCourseName());
			holder.setText2(R.id.mTvDesc, data.getEventObjName());
			if(CommonUtils.equalsNullSafe("SIGN", data.getEventCode()))
			{
				icon.setImageResource(R.drawable.v4_pic_class_icon_sign);
				type.setText(getString(R.string.class_matter_activity_004));
				// The lesson time line is only shown when both lesson times are positive.
				if(data.getLessonBeginTime() > 0 && data.getLessonEndTime() > 0)
				{
					String temp = TimeUtils.formatDateTimeShort(data.getLessonBeginTime())
							+ "-"
							+ TimeUtils.formatDateTimeShort(data.getLessonEndTime());
					classDate.setText(getString(R.string.class_matter_activity_019, temp));
					classDate.setVisibility(View.VISIBLE);
				}
				else
				{
					classDate.setVisibility(View.GONE);
				}
				// Only sign-in rows pass their position on, so a sign-in result can be tied back
				// to its row.
				holder.getItemView()
						.setOnClickListener(new EventRefPositionClickListener(this, data, position));
			}
			else
			{
				classDate.setVisibility(View.GONE);
				// Each known event code sets its own icon, type label and click listener; PREPARE
				// uses the review icon, HOMEWORK the prepare icon, and EXAM and SURVEY share the
				// exam icon.
				if(CommonUtils.equalsNullSafe("PREPARE", data.getEventCode()))
				{
					icon.setImageResource(R.drawable.v4_pic_class_icon_review);
					type.setText(getString(R.string.class_matter_activity_006));
					holder.getItemView().setOnClickListener(new EventRefFirstClickListener(this, data));
				}
				else if(CommonUtils.equalsNullSafe("HOMEWORK", data.getEventCode()))
				{
					icon.setImageResource(R.drawable.v4_pic_class_icon_prepare);
					type.setText(getString(R.string.class_matter_activity_007));
					holder.getItemView()
							.setOnClickListener(new EventRefSecondClickListener(this, data));
				}
				else if(CommonUtils.equalsNullSafe("EXAM", data.getEventCode()))
				{
					icon.setImageResource(R.drawable.v4_pic_class_icon_exam);
					type.setText(getString(R.string.class_matter_activity_008));
					holder.getItemView().setOnClickListener(new EventRefThirdClickListener(this, data));
				}
				else if(CommonUtils.equalsNullSafe("SURVEY", data.getEventCode()))
				{
					icon.setImageResource(R.drawable.v4_pic_class_icon_exam);
					type.setText(getString(R.string.class_matter_activity_009));
					holder.getItemView().setOnClickListener(new EventRefFourthClickListener(this, data));
				}
				else
				{
					// Codes not matched above only get ProjectClassRecordClickListener; their icon
					// and type text are not set here.
					holder.getItemView().setOnClickListener(new ProjectClassRecordClickListener(this));
				}
			}
		}

		public final boolean isAvailable(ClassEventRefVo data)
		{
			// timeState 1 is refused with a toast; every other value counts as available.
			if(data.getTimeState() == 1)
			{
				showToast(getString(R.string.class_matter_activity_013));
				return false;
			}
			return true;
		}

		public final void handleClick(ClassEventRefVo data,int position)
		{
			// Checks run in order: already finished (finishFlag 2), then past its time (timeState
			// 3) without late completion allowed, then isAvailable; only a row that passes all
			// three goes on.
			if(data.getFinishFlag() == 2)
			{
				showToast(getString(R.string.class_matter_activity_011));
				return;
			}
			if(data.getCanFinishLate() != 1 && (data.getTimeState() == 3))
			{
				showToast(getString(R.string.class_matter_activity_010));
				return;
			}
			if(isAvailable(data))
			{
				// Wi-Fi-flagged events start the location permission request with the event object
				// id; all others open the QR scanner with fromType 3.
				if(1 == data.getWifiFlag())
				{
					requestLocationPermission(data.getEventObjId(), position);
				}
				else
				{
					startActivity(new Intent(context, ScanQRCodeActivity.class) .putExtra("fromType",
							3));
				}
			}
		}

		public final void openPrepareList(ClassEventRefVo data)
		{
			// The open*List methods differ only in the list type code they pass: 1 here, 4 for
			// exam, 3 for homework and 5 for survey.
			if(isAvailable(data))
			{
				ClassTaskListActivity.start(ProjectClassActivity.this.context, classId,
						classDefine.getState(),
						data,
						1);
			}
		}

		public final void openExamList(ClassEventRefVo data)
		{
			if(isAvailable(data))
			{
				ClassTaskListActivity.start(ProjectClassActivity.this.context, classId,
						classDefine.getState(),
						data,
						4);
			}
		}

		public final void openHomeworkList(ClassEventRefVo data)
		{
			if(isAvailable(data))
			{
				ClassTaskListActivity.start(ProjectClassActivity.this.context, classId,
						classDefine.getState(),
						data,
						3);
			}
		}

		public final void openSurveyList(ClassEventRefVo data)
		{
			if(isAvailable(data))
			{
				ClassTaskListActivity.start(ProjectClassActivity.this.context, classId,
						classDefine.getState(),
						data,
						5);
			}
		}
	}

    // Accessors used by this screen's helpers.
    public static ProjectClassActivity contextForDialog(ProjectClassActivity activity) {
        // The contextFor… methods and getActivity all return their argument unchanged.
        return activity;
    }

    public static ProjectClassActivity contextForExam(ProjectClassActivity activity) {
        return activity;
    }

    public static ProjectClassActivity contextForNotice(ProjectClassActivity activity) {
        return activity;
    }

    public static ProjectClassActivity contextForPermission(ProjectClassActivity activity) {
        return activity;
    }

    public static ProjectClassActivity contextForPrepare(ProjectClassActivity activity) {
        return activity;
    }

    public static ProjectClassActivity contextForReview(ProjectClassActivity activity) {
        return activity;
    }

    public static ProjectClassActivity contextForScan(ProjectClassActivity activity) {
        return activity;
    }

    public static ProjectClassActivity contextForSign(ProjectClassActivity activity) {
        return activity;
    }

    public static ProjectClassActivity contextForSubmit(ProjectClassActivity activity) {
        return activity;
    }

    public static ProjectClassActivity getActivity(ProjectClassActivity activity) {
        return activity;
    }

    public static ClassEventAdapter getAdapter(ProjectClassActivity activity) {
        // The get… accessors return the live field, so a returned list is the same object this
        // screen uses.
        return activity.adapter;
    }

    public static long getClassId(ProjectClassActivity activity) {
        return activity.classId;
    }

    public static long getCourseId(ProjectClassActivity activity) {
        return activity.courseId;
    }

    public static TextView getCourseNameText(ProjectClassActivity activity) {
        return activity.courseNameText;
    }

    public static List<ClassCourseVo> getCourses(ProjectClassActivity activity) {
        return activity.courses;
    }

    public static DateTime getCurrentDate(ProjectClassActivity activity) {
        return activity.currentDate;
    }

    public static long getEventDefineId(ProjectClassActivity activity) {
        return activity.eventDefineId;
    }

    public static List<ClassEventDefineVo> getEventDefines(ProjectClassActivity activity) {
        return activity.eventDefines;
    }

    public static List<ClassEventRefVo> getEventRefs(ProjectClassActivity activity) {
        return activity.eventRefs;
    }

    public static RefreshListView getListView(ProjectClassActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(ProjectClassActivity activity) {
        return activity.pageIndex;
    }

    public static TextView getTimeText(ProjectClassActivity activity) {
        return activity.timeText;
    }

    public static void invokeFinishRefresh(ProjectClassActivity activity) {
        // The invoke… methods call the instance method of the same name, with the same
        // preconditions, such as currentDate being set for the loaders.
        activity.finishRefresh();
    }

    public static void invokeLoadClassState(ProjectClassActivity activity) {
        activity.loadClassState();
    }

    public static void invokeLoadEvents(ProjectClassActivity activity) {
        activity.loadEvents();
    }

    public static void invokeLoadEventsByDate(ProjectClassActivity activity) {
        activity.loadEventsByDate();
    }

    public static void invokeRefreshCalendar(ProjectClassActivity activity) {
        activity.refreshCalendar();
    }

    public static void invokeRefreshEventTypes(ProjectClassActivity activity) {
        activity.refreshEventTypes();
    }

    public static void invokeRefreshRedPoint(ProjectClassActivity activity) {
        activity.refreshRedPoint();
    }

    public static void invokeRequestLocationPermission(ProjectClassActivity activity, long eventRefId, int position) {
        activity.requestLocationPermission(eventRefId, position);
    }

    public static void invokeResetList(ProjectClassActivity activity) {
        activity.resetList();
    }

    public static void invokeShowCourseDialog(ProjectClassActivity activity) {
        activity.showCourseDialog();
    }

    public static void invokeShowPermissionDialog(ProjectClassActivity activity) {
        activity.showPermissionDialog();
    }

    public static void invokeSignIn(ProjectClassActivity activity, long eventRefId, int position) {
        activity.signIn(eventRefId, position);
    }

    public static int nextPageIndex(ProjectClassActivity activity) {
        // Pre-increments, so the stored and the returned value are the new page. Example:
        // pageIndex 1 becomes 2 and 2 is returned.
        return ++activity.pageIndex;
    }

    public static void setCourseId(ProjectClassActivity activity, long courseId) {
        activity.courseId = courseId;
    }

    public static void setCourses(ProjectClassActivity activity, List<ClassCourseVo> courses) {
        // Once courses is non-null, course name taps open the picker instead of loading.
        activity.courses = courses;
    }

    public static void setCurrentDate(ProjectClassActivity activity, DateTime currentDate) {
        activity.currentDate = currentDate;
    }

    public static void setDateList(ProjectClassActivity activity, List<String> dateList) {
        // Set this before invokeRefreshCalendar, which reads the list without a null check.
        activity.dateList = dateList;
    }

    public static void setEventDefineId(ProjectClassActivity activity, long eventDefineId) {
        activity.eventDefineId = eventDefineId;
    }

    public static void setEventDefines(ProjectClassActivity activity, List<ClassEventDefineVo> eventDefines) {
        // refreshEventTypes later inserts into this list, so a list that cannot grow must not be
        // passed.
        activity.eventDefines = eventDefines;
    }

    public static void setPageIndex(ProjectClassActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static void showAlert(ProjectClassActivity activity, String msg) {
        // All the show… helpers, whatever their name, end in the same showToast call.
        activity.showToast(msg);
    }

    public static void showHint(ProjectClassActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNotice(ProjectClassActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showStatus(ProjectClassActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showTip(ProjectClassActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static void setClassDefine(ProjectClassActivity activity, ClassDefineVo classDefine) {
        // Until this is set, the matter tile does nothing, and rows or task lists that read the
        // class state cannot be used.
        activity.classDefine = classDefine;
    }

    public static void showError(ProjectClassActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showPrompt(ProjectClassActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showWarning(ProjectClassActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void openClassDetail(Context context, long classId, String title) {
        // Same as start, with the same intent extras.
        start(context, classId, title);
    }
}
