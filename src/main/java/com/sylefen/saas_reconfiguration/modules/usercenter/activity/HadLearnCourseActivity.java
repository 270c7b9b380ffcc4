/*
 * Lists the courses the user has read, page by page, under a date label that appears once per day.
 * onDataReady sets up the header, adapter and refresh listener, then loads page 1. loadRecords
 * asks ApiClient for the reading history with a page size of 20. Callback classes use the static
 * accessors to move pageIndex, fill records, set tvCount and call finishRefresh. RecordAdapter
 * compares each row's read date with the row above to decide whether to show the label.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.ReadingHistoryVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.study.course.CourseUtils;
import app.usercenter.callback.HadLearnCourseBackCallback;
import app.usercenter.callback.HadLearnCourseItemClickListener;
import app.usercenter.callback.HadLearnCourseLoadCallback;
import app.usercenter.callback.HadLearnCourseRefreshListener;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 学过的课程
 */

public class HadLearnCourseActivity extends BaseActivity2 {
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mTvCount)
    public TextView tvCount;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public RecordAdapter adapter;
    /**
     * The adapter is built over this same list, so code that fills it through getRecords must then
     * notify the adapter.
     */
    public List<ReadingHistoryVo> records = new ArrayList<>();
    /**
     * 1-based page number, moved by the refresh and load callbacks through setPageIndex and
     * postIncrementPageIndex.
     */
    public int pageIndex = 1;

    /*****************
     * Accessors for callback classes
     *****************/

    public static RefreshListView getListView(HadLearnCourseActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(HadLearnCourseActivity activity) {
        return activity.pageIndex;
    }

    public static int postIncrementPageIndex(HadLearnCourseActivity activity) {
        return activity.pageIndex++;
    }

    public static void invokeLoadRecords(HadLearnCourseActivity activity) {
        activity.loadRecords();
    }

    public static TextView getTvCount(HadLearnCourseActivity activity) {
        return activity.tvCount;
    }

    public static List getRecords(HadLearnCourseActivity activity) {
        return activity.records;
    }

    public static RecordAdapter getAdapter(HadLearnCourseActivity activity) {
        return activity.adapter;
    }

    public static void invokeFinishRefresh(HadLearnCourseActivity activity) {
        activity.finishRefresh();
    }

    public static int setPageIndex(HadLearnCourseActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void invokeShowMessage(HadLearnCourseActivity activity, String message) {
        activity.showMessage(message);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.had_learn_course_activity);
    }

    /**
     * Data Ready
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        header.initHeader(getString(R.string.had_learn_course_activity_001), new HadLearnCourseBackCallback(this));
        adapter = new RecordAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new HadLearnCourseRefreshListener(this));
        showLoading();
        // showLoading comes before the request, and finishRefresh dismisses it when a callback
        // calls it.
        loadRecords();
    }

    /*****************
     * Logic Zone
     *****************/

    public final void loadRecords() {
        // Page size is fixed at 20 here.
        ApiClient.loadReadingHistory(pageIndex, 20, new HadLearnCourseLoadCallback(this));
    }

    /**
     * Ends both refresh and load-more states, whichever one started the load, and restores the
     * list footer.
     */
    public final void finishRefresh() {
        // 停止刷新
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();

        listView.showFooter();
    }

    /*****************
     * Inner Class
     *****************/
    public static class RecordAdapter extends SimpleListAdapter<ReadingHistoryVo> {
        public RecordAdapter(Context context, List<ReadingHistoryVo> list) {
            super(context, list, R.layout.had_learn_course_activity_item);
        }

        /**
         * These four methods all return the same adapter context.
         */
        public static Context contextOf(RecordAdapter adapter) {
            return adapter.context;
        }

        public static Context hostContextOf(RecordAdapter adapter) {
            return adapter.context;
        }

        public static Context getContext(RecordAdapter adapter) {
            return adapter.context;
        }

        public static Context getHostContext(RecordAdapter adapter) {
            return adapter.context;
        }

        /**
         * Dates are formatted with one pattern and compared as strings, so two rows count as the
         * same day when their formatted text matches. Example: rows read today, today and
         * yesterday show the fixed "today" string on row 0, no label on row 1 and yesterday's date
         * on row 2. Only row 0 can show the "today" string. The click listener is attached afresh
         * each time a row is bound, for that row's record.
         */
        @Override
        public void convert(ViewHolder holder, ReadingHistoryVo vo, int position) {
            TextView tvTime = (TextView) holder.findView(R.id.mTvTime);
            ImageView ivIcon = (ImageView) holder.findView(R.id.mIvIcon);
            TextView tvTitle = (TextView) holder.findView(R.id.mTvTitle);
            TextView tvDesc = (TextView) holder.findView(R.id.mTvDesc);

            // 阅读日期
            String currentDate = new DateTime()
                    .toString(context.getString(R.string.date_time_pattern_001));
            String readDate = new DateTime(vo.getReadTime())
                    .toString(context.getString(R.string.date_time_pattern_001));
            if (position == 0) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(CommonUtils.equalsNullSafe(currentDate, readDate)
                        ? context.getString(R.string.had_learn_course_activity_003)
                        : readDate);
            } else {
                // The row above is read from the adapter's list; visibility is set in both
                // branches because list rows are reused.
                ReadingHistoryVo lastVo = (ReadingHistoryVo) getItem(position - 1);
                String lastDate = new DateTime(lastVo.getReadTime())
                        .toString(context.getString(R.string.date_time_pattern_001));
                if (CommonUtils.equalsNullSafe(lastDate, readDate)) {
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(readDate);
                }
            }

            // 课程图标
            ImageLoader.loadPlaceholderImage(ivIcon, vo.getCourseVo().getSmallIcon());

            // 标题和描述
            tvTitle.setText(vo.getCourseVo().getTitle());
            // The description line is built by CourseUtils from the course's column name and
            // company list.
            CourseUtils.setCourseTitleText(tvDesc, vo.getCourseVo().getColumnName(), vo.getCourseVo().getCompyVoLs());

            // 点击事件
            holder.getItemView().setOnClickListener(new HadLearnCourseItemClickListener(this, vo));
        }
    }

    /****************
     * Start Methods
     ****************/
    public static void start(Context context) {
        // No extras are needed; the screen always starts at page 1.
        Intent intent = new Intent(context, HadLearnCourseActivity.class);
        context.startActivity(intent);
    }

    /*
     * Accessors for the callback classes.
     */
    public static void callFinishRefresh(HadLearnCourseActivity activity) {
        // Same effects as the invoke accessors above.
        activity.finishRefresh();
    }

    public static void callLoadRecords(HadLearnCourseActivity activity) {
        activity.loadRecords();
    }

    public static int getAndIncrementPageIndex(HadLearnCourseActivity activity) {
        return activity.pageIndex++;
    }

    public static void callShowToast(HadLearnCourseActivity activity, String message) {
        activity.showMessage(message);
    }
}
