/*
 * Lists per-session sign-in statistics for one class, ten rows per page. loadData requests page
 * pageIndex. SignInStatisticsCallback fills items and calls finishLoadView, and
 * SignInRefreshListener changes pageIndex before asking for another page. The inner adapter draws
 * each row as four bars scaled to the class size and attaches a click listener that opens that
 * session's detail screen.
 */
package app.classroom.stats;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignStatisticsVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

/**
 * @ClassName SignInStatisticsFragment.java
 * @Description 班级学习 - 班级任务统计页 - 签到统计
 */
public class SignInStatisticsFragment extends BaseFragment3 {

    /**
     * 分页加载参数，当前页号，每页大小
     */
    public int pageIndex = 1, pageSize = 10;

    public RefreshListView listView;

    /**
     * Taken from the "classId" argument, or 0 if absent. Row click listeners read it through
     * getClassId.
     */
    public long classId;
    public List<ClassSignStatisticsVo> items = new ArrayList<ClassSignStatisticsVo>();
    public SignInStatisticsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.sign_in_class_statistical_fragment;
    }

    @Override
    public void initView() {

        if (getArguments() != null) {
            classId = getArguments().getLong("classId");
        }

        listView = (RefreshListView) findView(R.id.mListView);
        adapter = new SignInStatisticsAdapter(context, items);
        listView.setAdapter(adapter);
        // Load-more is not switched off here. The callback sets it after each page arrives.
        listView.setEmptyView(3);
        listView.setRefreshListener(new SignInRefreshListener(this));
    }

    @Override
    public void loadData() {
        loadSignList();
    }

    /**
     * 加载列表
     */
    public final void loadSignList() {
        // Every call, load-more included, shows the dialog, and finishLoad dismisses it.
        showProgressDialog();
        ApiClient.getSignStatistics(classId, pageIndex, pageSize, new SignInStatisticsCallback(this));
    }

    /**
     * Runs after success and failure alike, ending both the refresh and load-more states.
     */
    public final void finishLoad() {
        listView.finishRefresh();
        listView.finishLoadMore();
        dismissProgressDialog();
        listView.showFooter();
    }

    public void showError(String errMsg) {
        showToast(errMsg);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Post-increment: returns the page before the step, and callers ignore it.
     */
    public int incrementPageIndex() {
        return pageIndex++;
    }

    public int decrementPageIndex() {
        return pageIndex--;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void reloadList() {
        loadSignList();
    }

    public List getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public SignInStatisticsAdapter getAdapter() {
        return adapter;
    }

    public void finishLoadView() {
        finishLoad();
    }

    public long getClassId() {
        return classId;
    }

    /**
     * A non-static inner class, so each adapter is tied to the fragment that created it, and
     * getFragment returns that instance.
     */
    class SignInStatisticsAdapter extends SimpleListAdapter<ClassSignStatisticsVo> {

        public SignInStatisticsAdapter(Context context, List<ClassSignStatisticsVo> items) {
            super(context, items, R.layout.lv_sign_in_class_statistical_item);
        }

        public Context getContext() {
            return context;
        }

        public SignInStatisticsFragment getFragment() {
            return SignInStatisticsFragment.this;
        }

        @Override
        public void convert(ViewHolder holder, ClassSignStatisticsVo item, int position) {
            TextView mTvSignInName = holder.findView(R.id.mTvSignInName);
            TextView mTvMore = holder.findView(R.id.mTvMore);
            TextView mTvTime = holder.findView(R.id.mTvTime);

            ProgressBar mProgressBarTotal = holder.findView(R.id.mProgressBarTotal);
            TextView mTvTotalNum = holder.findView(R.id.mTvTotalNum);

            ProgressBar mProgressBarSigned = holder.findView(R.id.mProgressBarSigned);
            TextView mTvSignedNum = holder.findView(R.id.mTvSignedNum);

            ProgressBar mProgressBarLate = holder.findView(R.id.mProgressBarLate);
            TextView mTvLateNum = holder.findView(R.id.mTvLateNum);

            ProgressBar mProgressBarNotSign = holder.findView(R.id.mProgressBarNotSign);
            TextView mTvNotSignNum = holder.findView(R.id.mTvNotSignNum);

            TextView mTvSignInRate = holder.findView(R.id.mTvSignInRate);
            TextView mTvStatisticalTime = holder.findView(R.id.mTvStatisticalTime);

            mTvSignInName.setText(item.getSignName());
            // The time line joins the short-formatted begin and end times with a hyphen.
            mTvTime.setText(TimeUtils.formatDateTimeShort(item.getBeginTime()) + "-" + TimeUtils.formatDateTimeShort(item.getEndTime()));

            // The total bar is always full. The other three bars show shares of getUserCount on
            // the same 0 to 100 scale.
            mProgressBarTotal.setProgress(100);
            mTvTotalNum.setText(item.getUserCount() + "");

            // Float division, then rounding: 17 signed of 40 gives 1700 / 40 = 42.5, shown as 43.
            // With a user count of 0, a count of 0 gives NaN, which rounds to 0, while a nonzero
            // count gives infinity, which rounds to Integer.MAX_VALUE.
            mProgressBarSigned.setProgress(Math.round(item.getSignCount() * 100.0F / item.getUserCount()));
            mTvSignedNum.setText(item.getSignCount() + "");

            mProgressBarLate.setProgress(Math.round(item.getLateCount() * 100.0F / item.getUserCount()));
            mTvLateNum.setText(item.getLateCount() + "");

            mProgressBarNotSign.setProgress(Math.round(item.getUnSignCount() * 100.0F / item.getUserCount()));
            mTvNotSignNum.setText(item.getUnSignCount() + "");

            // The rate label repeats the signed bar's rounded percentage, followed by a percent
            // sign.
            mTvSignInRate.setText(Math.round(item.getSignCount() * 100.0F / item.getUserCount()) + "%");
            mTvStatisticalTime.setText(TimeUtils.formatDateTimeShort(item.getLastUpdateTime()));

            // A new listener on each bind keeps the click tied to the item bound at this position.
            holder.getItemView().setOnClickListener(new SignInItemClickListener(this, item));
        }
    }
}
