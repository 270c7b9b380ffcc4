/*
 * Shows, for one class and one month, a list of days with their sign-in counts, and lets the user
 * pick another month. start puts the class id and a DateTime into the intent. onCreate reads them
 * back, initView wires the header, the month label and the list, and then loadStatistics asks
 * ApiClient for that month's data. Each listener is built with this activity, and the static
 * accessors at the end expose date, dateList, the adapter, the views, the refresh ending and
 * toasts. dateList is the list instance passed to the adapter's constructor.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignDateVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.project.listener.SignInDateChangeListener;
import app.project.listener.SignInStatsFinishCallback;
import app.project.listener.SignInStatsRefreshListener;
import app.project.listener.SignInStatsRequestCallback;
import app.dialog.DateTimePickerDialog;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class MoreSignInPersonStatisticalActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mTvSignedDayCount)
    public TextView           signedDayCount;
    @BindView(id = R.id.mTvSelectMonth)
    public TextView           selectMonth;
    @BindView(id = R.id.mListView)
    public RefreshListView    listView;

    /** 每个班级的日期统计Adapter */
    public ClassDateAdapter adapter;
    /** 每个班级的日期统计信息列表 */
    public List<ClassSignDateVo> dateList = new ArrayList<ClassSignDateVo>();
    /** 选中日期 */
    public DateTime date;
    /** 班级 Id */
    public long     classId;

    /**
     * 开启页面
     * @param context
     * @param classId 班级 Id
     * @param date 选定日期
     */
    public static void start(Context context, long classId, DateTime date) {
        // Both extras are read back in onCreate under the same keys, "classId" and "date". The
        // Joda DateTime travels as a Serializable extra.
        Intent intent = new Intent(context, MoreSignInPersonStatisticalActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.more_sign_in_person_statistical_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 0 when no "classId" extra was passed, and that 0 is then sent as the class
        // id in loadStatistics.
        classId = getIntent().getLongExtra("classId", 0);
        // initView formats this value straight away, so the intent must carry a non-null DateTime
        // under "date".
        date = (DateTime) getIntent().getSerializableExtra("date");
        initView();
        loadStatistics();
    }

    public final void initView() {
        header.init(getString(R.string.more_sign_in_person_statistical_activity_001), new SignInStatsFinishCallback(this));
        // The month label is written only here, with a pattern taken from a string resource, so a
        // new date needs the label set again through getSelectMonthView.
        selectMonth.setText(date.toString(getString(R.string.date_time_pattern_002)));
        selectMonth.setOnClickListener(this);

        adapter = new ClassDateAdapter(context, dateList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Load-more is switched off, so the list is refreshed only by pulling down, which goes to
        // SignInStatsRefreshListener.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new SignInStatsRefreshListener(this));
    }

    public final void loadStatistics() {
        showLoading();
        // The month is sent as a six-digit key: four year digits, then two month digits, so the
        // sixth month of a year ends in "06". The day part of date is ignored.
        ApiClient.getClassSignDates(classId, date.toString("yyyyMM"), new SignInStatsRequestCallback(this));
    }

    /**
     * Ends both the load-more and the refresh state, closes the progress dialog and shows the list
     * footer again.
     */
    public final void onRefreshFinished() {
        listView.finishLoadMore();
        listView.finishRefresh();
        dismissProgressDialog();
        listView.showFooter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.mTvSelectMonth) {
            // The picker opens in year-month mode, preset to the current date. The chosen value
            // goes to SignInDateChangeListener, not straight into date.
            new DateTimePickerDialog(context, new SignInDateChangeListener(this), date,
                    DateTimePickerDialog.modeYearMonth).show();
        }
    }

    public class ClassDateAdapter extends SimpleListAdapter<ClassSignDateVo> {

        public ClassDateAdapter(Context context, List<ClassSignDateVo> list) {
            super(context, list, R.layout.lv_date_sign_statistical_item);
        }

        @Override
        public void convert(ViewHolder view, ClassSignDateVo item, int position) {
            TextView      tvTime  = (TextView) view.findView(R.id.mTvTime);
            TextView      tvCount = (TextView) view.findView(R.id.mTvCount);

            // Wraps the item's time in a Joda DateTime so that it can be formatted with a pattern.
            DateTime dateTime = new DateTime(item.getDateTime());
            // Locale.CHINESE fixes the weekday name to Chinese whatever the device locale is. The
            // pattern gives year.month.day followed by the full weekday name.
            tvTime.setText(dateTime.toString("yyyy.MM.dd EEEE", Locale.CHINESE));
            // The sign count is filled into the format placeholder of the string resource.
            tvCount.setText(getString(R.string.more_sign_in_person_statistical_activity_003, item.getSignCount()));
        }
    }

    // Accessors used by this screen's helpers.
    public static ClassDateAdapter getAdapter(MoreSignInPersonStatisticalActivity activity) {
        return activity.adapter;
    }

    public static DateTime getDate(MoreSignInPersonStatisticalActivity activity) {
        return activity.date;
    }

    public static List<ClassSignDateVo> getDateList(MoreSignInPersonStatisticalActivity activity) {
        return activity.dateList;
    }

    /**
     * Only replaces the field. The month label and the list stay as they are until
     * getSelectMonthView and loadStatistics are used.
     */
    public static void setDate(MoreSignInPersonStatisticalActivity activity, DateTime date) {
        activity.date = date;
    }

    public static TextView getSelectMonthView(MoreSignInPersonStatisticalActivity activity) {
        return activity.selectMonth;
    }

    public static TextView getSignedDayCountView(MoreSignInPersonStatisticalActivity activity) {
        return activity.signedDayCount;
    }

    /**
     * Calls onRefreshFinished only. It neither requests data nor touches dateList.
     */
    public static void refreshList(MoreSignInPersonStatisticalActivity activity) {
        activity.onRefreshFinished();
    }

    public static void loadStatistics(MoreSignInPersonStatisticalActivity activity) {
        activity.loadStatistics();
    }

    public static void showMessage(MoreSignInPersonStatisticalActivity activity, String msg) {
        activity.showToast(msg);
    }
}
