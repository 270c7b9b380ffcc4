/*
 * Shows a class's events for one month as a paged list, filtered by a status tab and by event
 * type. onCreate reads the class id, class state and month from the Intent, builds the views, and
 * asks ApiClient for that month's event types. fetchRefs then asks for the event list using the
 * current month, type id, status filter and page. Each request gets a callback object built with
 * this activity, and the static accessors at the end expose fields and methods to those callbacks
 * and listeners. EventAdapter draws each row from the shared data list and starts sign-in: it
 * first requests fine location permission, then sends the device's Wi-Fi BSSID.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventDefineVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.dialog.ConfirmDialog;
import app.dialog.DateTimePickerDialog;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.widget.refresh.ViewHolder;
import app.permission.PermissionHelper;
import app.ui.color.ColorApplier;
import app.project.listener.ClassMatterDatePickListener;
import app.project.listener.ClassMatterItemClickListener;
import app.project.listener.ClassMatterListCallback;
import app.project.listener.ClassMatterPermissionCallback;
import app.project.listener.ClassMatterFinishCallback;
import app.project.listener.ClassMatterRefreshListener;
import app.project.listener.ClassMatterPermissionListener;
import app.project.listener.ClassMatterRequestCallback;
import app.project.listener.ClassMatterCallback;
import app.project.listener.ClassEventClickListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ClassMatterActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark   header;
    @BindView(id = R.id.mTvAll)
    public TextView            allTab;
    @BindView(id = R.id.mTvNoFinish)
    public TextView            noFinishTab;
    @BindView(id = R.id.mTvNoStart)
    public TextView            noStartTab;
    @BindView(id = R.id.mTvFinish)
    public TextView            finishTab;
    @BindView(id = R.id.mTvSelectDate)
    public TextView            selectDateView;
    @BindView(id = R.id.mTypePicker)
    public V4_HorizontalPickerView_First typePicker;

    @BindView(id = R.id.mListView)
    public RefreshListView     listView;
    /**
     * Created once in initView over the data list; helpers reach it through getAdapter.
     */
    public EventAdapter        adapter;
    /**
     * Null until requestLocationThenSign first runs; onRequestPermissionsResult forwards results
     * to it only once it is set.
     */
    public PermissionHelper permissionHelper;
    /**
     * Page that fetchRefs asks for. It starts at 1, every status tab change resets it to 1, and
     * callers move it through setPageNo, nextPageNo and prevPageNo.
     */
    public int                 pageNo      = 1;
    public int                 pageSize    = 20;
    public long                classId;
    /**
     * Read from the Intent, 0 when absent. In convert, a value of 3 keeps non-SIGN events from
     * getting an enabled start button.
     */
    public int                 classState;
    /**
     * Month whose events are shown; only its year and month reach the server, through the yyyyMM
     * string.
     */
    public DateTime            date;
    // 事件状态：0全部; 1未完成; 2已完成; 3待开始;
    public int                 statusFilter = 0;
    /**
     * Stays -1 until a type is chosen; the leading entry that initTypeList adds to the picker
     * carries id 0.
     */
    public long                eventDefineId = -1;
    /**
     * Set through setEventDefines. initTypeList inserts into this list, so it must be non-null and
     * accept additions when that runs.
     */
    public List<ClassEventDefineVo> eventDefines;
    /**
     * Read and written only through isLoading and setLoading; no method in this class checks it.
     */
    public boolean loading = false;

    /**
     * The extra keys here must match the ones onCreate reads. date is passed as a Serializable
     * extra and may be null, in which case onCreate falls back to the current time.
     */
    public static void start(Context context, long classId, int classState, DateTime date) {
        Intent intent = new Intent(context, ClassMatterActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classState", classState);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    /**
     * Lets the base class see the result first, then forwards it to the helper made by
     * requestLocationThenSign. Before any sign attempt that helper is null and nothing is
     * forwarded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.class_matter_activity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mTvAll:
                if (statusFilter != 0) {
                    statusFilter = 0;
                    allTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
                    noFinishTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    noStartTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    finishTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    pageNo = 1;
                    fetchRefs();
                }
                break;
            case R.id.mTvNoFinish:
                if (statusFilter != 1) {
                    statusFilter = 1;
                    allTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    noFinishTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
                    noStartTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    finishTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    pageNo = 1;
                    fetchRefs();
                }
                break;
            case R.id.mTvNoStart:
                if (statusFilter != 3) {
                    statusFilter = 3;
                    allTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    noFinishTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    noStartTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
                    finishTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    pageNo = 1;
                    fetchRefs();
                }
                break;
            case R.id.mTvFinish:
                if (statusFilter != 2) {
                    statusFilter = 2;
                    allTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    noFinishTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    noStartTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                    finishTab.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
                    pageNo = 1;
                    fetchRefs();
                }
                break;
            case R.id.mTvSelectDate:
                // Opens a year-and-month picker seeded with the current month. The listener
                // receives this activity and decides what a pick does.
                new DateTimePickerDialog(context, new ClassMatterDatePickListener(this), date,
                        DateTimePickerDialog.modeYearMonth).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getIntent().getLongExtra("classId", 0);
        classState = getIntent().getIntExtra("classState", 0);
        date = (DateTime) getIntent().getSerializableExtra("date");
        if (date == null) {
            date = new DateTime();
        }
        initView();
        fetchEvents();
    }

    /**
     * Shows the loading indicator, then requests the event types for this class and month. The
     * month goes out as four year digits followed by a two-digit month.
     */
    public final void fetchEvents() {
        showLoading();
        String dateSrt = date.toString("yyyyMM");
        // The reply is handled by ClassMatterRequestCallback, which is given this activity.
        ApiClient.getEventDefines(classId, "", dateSrt, new ClassMatterRequestCallback(this));
    }

    /**
     * 初始化分类选择器
     */
    public final void initTypeList() {
        // Puts an "all" entry with id 0 and code ALL at the front of eventDefines itself, then
        // adds one tab per entry in list order. Tab index i therefore matches eventDefines.get(i),
        // with index 0 being the "all" entry that selectIndex picks.
        typePicker.clearTabs();
        typePicker.setOnItemClickListener(new ClassMatterItemClickListener(this));
        // 默认有全部
        ClassEventDefineVo vo = new ClassEventDefineVo();
        vo.setEventName(getString(R.string.class_matter_activity_002));
        vo.setEventDefineId(0L);
        vo.setEventCode("ALL");
        eventDefines.add(0, vo);
        // 数据
        for (ClassEventDefineVo t : eventDefines) {
            typePicker.addTab(t.getEventName());
        }
        typePicker.setVisibility(View.VISIBLE);
        typePicker.selectIndex(0, true);
    }

    /**
     * 获取活动列表
     */
    public final void fetchRefs() {
        // Sends the class, month, chosen type id, status filter, page and page size; the empty
        // string and 0 are fixed arguments. It reads pageNo as it stands, so callers reset or
        // advance the page before calling.
        showLoading();
        String dateSrt = date.toString("yyyyMM");
        ApiClient.getEventRefs(classId, "", dateSrt, 0, eventDefineId, statusFilter, pageNo, pageSize, new ClassMatterListCallback(this));
    }

    /**
     * Closes the progress dialog and ends both the pull-to-refresh and load-more states, so a
     * callback can use it after either kind of request.
     */
    public final void refreshListView() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /**
     * Row list handed to EventAdapter in initView and returned to helpers by getEventRefs. convert
     * reads neighbouring items through getItem to group rows by day.
     */
    public List<ClassEventRefVo> data = new ArrayList<>();

    /**
     * Routes the four status tabs and the date label to onClick. Load-more starts disabled, and
     * the refresh listener receives this activity.
     */
    public final void initView() {
        // 头部
        header.initTitle(getString(R.string.class_matter_activity_001), new ClassMatterFinishCallback(this));
        // The label uses a pattern from resources, while requests send only the yyyyMM form.
        selectDateView.setText(date.toString(getString(R.string.date_time_pattern_002)));
        allTab.setOnClickListener(this);
        noFinishTab.setOnClickListener(this);
        noStartTab.setOnClickListener(this);
        finishTab.setOnClickListener(this);
        selectDateView.setOnClickListener(this);

        adapter = new EventAdapter(context, data);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new ClassMatterRefreshListener(this));
    }

    /**
     * Row adapter over data. As an inner class it reads classState, context and permissionHelper
     * of the enclosing activity directly.
     */
    public class EventAdapter extends SimpleListAdapter<ClassEventRefVo> {
        /** The enclosing screen, for the helpers of this adapter. */
        public final ClassMatterActivity activity = ClassMatterActivity.this;

        public EventAdapter(Context context, List<ClassEventRefVo> data) {
            super(context, data, R.layout.lv_class_matter_item);
        }

        @Override
        public void convert(ViewHolder holder, final ClassEventRefVo vo, final int position) {

            View topView = holder.findView(R.id.mTopView);
            LinearLayout layoutDate = (LinearLayout) holder.findView(R.id.mLayoutData);
            TextView tvDate = (TextView) holder.findView(R.id.mTvDate);
            View lineView = holder.findView(R.id.mLineView);

            LinearLayout layoutItem = (LinearLayout) holder.findView(R.id.mLayoutItem);
            ImageView ivIcon = (ImageView) holder.findView(R.id.mIvIcon);
            TextView tvType = (TextView) holder.findView(R.id.mTvType);
            TextView tvTime = (TextView) holder.findView(R.id.mTvTime);
            TextView tvCourseName = (TextView) holder.findView(R.id.mTvCourseName);
            TextView tvDesc = (TextView) holder.findView(R.id.mTvDesc);

            ImageView mIvDone = (ImageView) holder.findView(R.id.mIvDone);
            ColorTextView mTvStart = (ColorTextView) holder.findView(R.id.mTvStart);
            TextView mTvClassDate = (TextView) holder.findView(R.id.mTvClassDate);
            // 日期
            if (position > 0 && TimeUtils.isSameDay(vo.getBeginTime(), ((ClassEventRefVo) getItem(position - 1)).getBeginTime())) {
                // A row whose begin time falls on the same day as the previous row's hides its
                // date header and shows a divider instead. For example, with rows 0 and 1 on one
                // day, row 0 shows the header without the top spacer and row 1 shows only the
                // line.
                layoutDate.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                if (position == 0) {
                    topView.setVisibility(View.GONE);
                } else {
                    topView.setVisibility(View.VISIBLE);
                }
                tvDate.setText(new DateTime(vo.getBeginTime()).toString(getString(R.string.date_time_pattern_001)));
                layoutDate.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
            }
            // 完成标识/进入按钮
            if (CommonUtils.equalsNullSafe("SIGN", vo.getEventCode())) {
                // SIGN rows with finishFlag 2 show the done mark. Otherwise the button shows,
                // enabled only when timeState is 2. Every branch sets both views, so the result
                // does not depend on what the row showed before.
                if ((vo.getFinishFlag() == 2)) { //完成
                    mIvDone.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                }else if (vo.getTimeState() == 2){ //去签到
                    mIvDone.setVisibility(View.GONE);
                    mTvStart.setEnabled(true);
                    mTvStart.setVisibility(View.VISIBLE);
                } else { //签到不能点
                    mIvDone.setVisibility(View.GONE);
                    mTvStart.setEnabled(false);
                    mTvStart.setVisibility(View.VISIBLE);
                }

            } else {
                // Other event types follow the same rule, except that with classState 3 the button
                // stays disabled even when timeState is 2.
                if ((vo.getFinishFlag() == 2)) { //完成
                    mIvDone.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                }else if (classState != 3 && vo.getTimeState() == 2){ //去学习
                    mIvDone.setVisibility(View.GONE);
                    mTvStart.setEnabled(true);
                    mTvStart.setVisibility(View.VISIBLE);
                } else {
                    mIvDone.setVisibility(View.GONE);
                    mTvStart.setEnabled(false);
                    mTvStart.setVisibility(View.VISIBLE);
                }
            }
            // The green colour is set first for every row and replaced with the theme colour only
            // for non-SIGN rows whose finishFlag is 1, so no row keeps the colour of an earlier
            // item.
            ColorApplier.applyTextHelperColor(mTvStart, ContextCompat.getColor(context, R.color.v4_sup_25c97c), false);
            ColorApplier.applyTextColor(mTvStart, ContextCompat.getColor(context, R.color.v4_sup_25c97c), false);
            // 按钮颜色与文字
            if(vo.getFinishFlag() == 1){
                //判断是否是签到
                if (!CommonUtils.equalsNullSafe("SIGN", vo.getEventCode())) {
                    ColorApplier.applyTextHelperColor(mTvStart, ContextCompat.getColor(context, R.color.v4_theme), false);
                    ColorApplier.applyTextColor(mTvStart, ContextCompat.getColor(context, R.color.v4_theme), false);
                    // SIGN rows always get text 004; other rows get 003 when finishFlag is 1 and
                    // 005 otherwise.
                    mTvStart.setText(getString(R.string.class_matter_activity_003));
                }else{
                    mTvStart.setText(getString(R.string.class_matter_activity_004));
                }
            }else{
                //判断是否是签到
                if (!CommonUtils.equalsNullSafe("SIGN", vo.getEventCode())) {
                    mTvStart.setText(getString(R.string.class_matter_activity_005));
                }else{
                    mTvStart.setText(getString(R.string.class_matter_activity_004));
                }
            }
            // 时间
            if (TimeUtils.isSameDay(vo.getBeginTime(), vo.getEndTime())) {
                // On the same day, the begin time is written in full and the end as hour and
                // minute only. In the same year, both ends show month, day, hour and minute.
                // Otherwise both ends carry the full year.
                holder.setText2(R.id.mTvTime, TimeUtils.formatMonthDayHourMinute(vo.getBeginTime()) + "-"
                        + TimeUtils.formatHourMinute(vo.getEndTime()));
            } else {
                if (TimeUtils.isSameYear(vo.getBeginTime(), vo.getEndTime())) {
                    holder.setText2(R.id.mTvTime, TimeUtils.formatMonthDayHourMinute(vo.getBeginTime()) + "-"
                            + TimeUtils.formatMonthDayHourMinute(vo.getEndTime()));
                } else {
                    holder.setText2(R.id.mTvTime, new DateTime(vo.getBeginTime()).toString("yyyy.MM.dd HH:mm") + "-"
                            + new DateTime(vo.getEndTime()).toString("yyyy.MM.dd HH:mm"));
                }
            }
            // 课程名称和描述
            tvCourseName.setText(vo.getCourseName());
            tvDesc.setText(vo.getEventObjName());
            // 类型
            if (CommonUtils.equalsNullSafe("SIGN", vo.getEventCode())) {
                // Each known code sets its own icon and label. PREPARE uses the review drawable,
                // HOMEWORK the prepare drawable, and EXAM and SURVEY share one icon. Any other
                // code leaves both views unchanged.
                ivIcon.setImageResource(R.drawable.v4_pic_class_icon_sign);
                tvType.setText(getString(R.string.class_matter_activity_004));
            } else if (CommonUtils.equalsNullSafe("PREPARE", vo.getEventCode())) {
                ivIcon.setImageResource(R.drawable.v4_pic_class_icon_review);
                tvType.setText(getString(R.string.class_matter_activity_006));
            } else if (CommonUtils.equalsNullSafe("HOMEWORK", vo.getEventCode())) {
                ivIcon.setImageResource(R.drawable.v4_pic_class_icon_prepare);
                tvType.setText(getString(R.string.class_matter_activity_007));
            } else if (CommonUtils.equalsNullSafe("EXAM", vo.getEventCode())) {
                ivIcon.setImageResource(R.drawable.v4_pic_class_icon_exam);
                tvType.setText(getString(R.string.class_matter_activity_008));
            } else if (CommonUtils.equalsNullSafe("SURVEY", vo.getEventCode())) {
                ivIcon.setImageResource(R.drawable.v4_pic_class_icon_exam);
                tvType.setText(getString(R.string.class_matter_activity_009));
            }
            // 签到活动的课程时间
            if(CommonUtils.equalsNullSafe("SIGN", vo.getEventCode()) && vo.getLessonBeginTime() >0 && vo.getLessonEndTime() >0){
                // Shown only for SIGN rows whose lesson begin and end times are both above 0;
                // every other row hides the field.
                String lessonTimeStr = TimeUtils.formatDateTimeShort(vo.getLessonBeginTime()) + "-" + TimeUtils.formatDateTimeShort(vo.getLessonEndTime());
                mTvClassDate.setText(getString(R.string.class_matter_activity_019, lessonTimeStr));
                mTvClassDate.setVisibility(View.VISIBLE);
            }else{
                mTvClassDate.setVisibility(View.GONE);
            }

            // 事件
            holder.getItemView().setOnClickListener(new ClassEventClickListener(this, vo, position));
        }

        //判断事件是否可点击(未开始时不可点)
        public final boolean canOpen(ClassEventRefVo vo){
            //未开始
            if(vo.getTimeState() == 1){
                // A timeState of 1 means not started, so a message is shown and opening is
                // refused. Every other value, 0 included, allows opening.
                showMessage(getString(R.string.class_matter_activity_013));
                return false;
            }else{
                return true;
            }
        }

        //判断定位权限
        public final void requestLocationThenSign(long objectId, int pos) {
            // A new helper replaces any earlier one and is stored in the activity field, where
            // onRequestPermissionsResult finds it. objectId and pos are handed on to the listener.
            permissionHelper = new PermissionHelper(activity);
            String permission = Manifest.permission.ACCESS_FINE_LOCATION;
            permissionHelper.requestPermission(permission, new ClassMatterPermissionListener(this, objectId, pos));
        }

        /**
         * 提交后台签到请求
         */
        public final void submitSignRequest(long objectId, int pos) {
            // Shows a toast before the request, then sends classId, the event's object id and the
            // current Wi-Fi BSSID. The callback gets pos and objectId so it can match the reply to
            // the row.
            showToast(getString(R.string.class_matter_activity_014));
            // 签到
            String bssid = CommonUtils.getWifiBssid(context);
            ApiClient.submitSign(classId, objectId, bssid, new ClassMatterCallback(this, pos, objectId));
        }
    }

    /**
     * Explains the missing permission in a ConfirmDialog. Its title and text come from resources,
     * with the app name inserted into the text, and its callback receives this activity.
     */
    public final void showPermissionRequest() {
        String title = getString(R.string.scho_permission_001);
        String content = getString(R.string.scho_permission_007, getString(R.string.app_name));
        ConfirmDialog dialog = new ConfirmDialog(ClassMatterActivity.this, title, content, new ClassMatterPermissionCallback(this));
        dialog.setForceDismiss(true);
        dialog.setSureText(getString(R.string.scho_permission_004));
        dialog.show();
    }

    // Accessors used by this screen's helpers.
    public static ClassMatterActivity getActivity(ClassMatterActivity activity) {
        // Returns the argument itself, as getAppContext, getDialogContext, getLoadContext,
        // getStartContext and getToastContext also do.
        return activity;
    }

    public static EventAdapter getAdapter(ClassMatterActivity activity) {
        return activity.adapter;
    }

    public static DateTime getDate(ClassMatterActivity activity) {
        return activity.date;
    }

    public static long getEventDefineId(ClassMatterActivity activity) {
        return activity.eventDefineId;
    }

    public static List<ClassEventDefineVo> getEventDefines(ClassMatterActivity activity) {
        return activity.eventDefines;
    }

    public static RefreshListView getListView(ClassMatterActivity activity) {
        return activity.listView;
    }

    public static int getPageNo(ClassMatterActivity activity) {
        return activity.pageNo;
    }

    public static int getPageSize(ClassMatterActivity activity) {
        return activity.pageSize;
    }

    public static TextView getSelectDateView(ClassMatterActivity activity) {
        return activity.selectDateView;
    }

    public static boolean isLoading(ClassMatterActivity activity) {
        return activity.loading;
    }

    public static int nextPageNo(ClassMatterActivity activity) {
        // Pre-increments, so it returns the new value: a pageNo of 1 becomes 2 and 2 is returned.
        return ++activity.pageNo;
    }

    public static int prevPageNo(ClassMatterActivity activity) {
        // Decrements and returns the new value, for example 2 becomes 1; there is no lower bound
        // here.
        return --activity.pageNo;
    }

    public static void setDate(ClassMatterActivity activity, DateTime date) {
        activity.date = date;
    }

    public static void setEventDefineId(ClassMatterActivity activity, long eventDefineId) {
        activity.eventDefineId = eventDefineId;
    }

    public static void setEventDefines(ClassMatterActivity activity, List<ClassEventDefineVo> eventDefines) {
        activity.eventDefines = eventDefines;
    }

    public static void setLoading(ClassMatterActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static void setPageNo(ClassMatterActivity activity, int pageNo) {
        activity.pageNo = pageNo;
    }

    public static void showErrorMessage(ClassMatterActivity activity, String msg) {
        // Like showAlert, showHint, showNotice, showPermissionWarning, showWarning and the static
        // showToast, this only shows msg as a toast.
        activity.showToast(msg);
    }

    public static List<ClassEventRefVo> getEventRefs(ClassMatterActivity activity) {
        return activity.data;
    }

    public static void initTypePicker(ClassMatterActivity activity) {
        // initTypeList inserts into eventDefines, so setEventDefines must have been called first.
        activity.initTypeList();
    }

    public static void refreshList(ClassMatterActivity activity) {
        activity.refreshListView();
    }

    public static void reloadEvents(ClassMatterActivity activity) {
        activity.fetchEvents();
    }

    public static void reloadRefs(ClassMatterActivity activity) {
        activity.fetchRefs();
    }

    public static void showToast(ClassMatterActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static ClassMatterActivity getAppContext(ClassMatterActivity activity) {
        return activity;
    }

    public static long getClassId(ClassMatterActivity activity) {
        return activity.classId;
    }

    public static int getClassState(ClassMatterActivity activity) {
        return activity.classState;
    }

    public static ClassMatterActivity getDialogContext(ClassMatterActivity activity) {
        return activity;
    }

    public static ClassMatterActivity getLoadContext(ClassMatterActivity activity) {
        return activity;
    }

    public static ClassMatterActivity getStartContext(ClassMatterActivity activity) {
        return activity;
    }

    public static ClassMatterActivity getToastContext(ClassMatterActivity activity) {
        return activity;
    }

    public static void showAlert(ClassMatterActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showHint(ClassMatterActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNotice(ClassMatterActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showPermissionWarning(ClassMatterActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showWarning(ClassMatterActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showPermissionDialog(ClassMatterActivity activity) {
        activity.showPermissionRequest();
    }
}
