/*
 * Shows a training class's sign-in records in a refreshable list under a header of class details.
 * initView builds the header and adapter, and loadData asks for the records of the classId taken
 * from the fragment arguments. loadHeaderInfo requests the header data in a separate call. Reply
 * callbacks and the refresh listener sit in other classes and reach the views and signList through
 * the public static accessors. They then call refreshListState to stop the indicators and set the
 * divider.
 */
package app.classes.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserSignVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SignStatisticsFragment extends BaseFragment3 {

    public RefreshListView listView;

    public String classId;
    public View headerLayout;
    public View divider;
    public TextView titleView;
    public TextView stateView;
    public TextView startTimeView;
    public TextView endTimeView;

    public SignAdapter adapter;
    /**
     * Backing list for SignAdapter, which is constructed over this same object, so the list exists
     * before initView runs.
     */
    public List<UserSignVo> signList = new ArrayList<>();

    /**
     * Static bridges used by the callback and listener classes; each one forwards to an instance
     * method or field of the given fragment.
     */
    public static void refreshSignList(SignStatisticsFragment fragment) {
        fragment.loadSignList();
    }

    public static View getHeaderLayout(SignStatisticsFragment fragment) {
        return fragment.headerLayout;
    }

    public static void refreshListState(SignStatisticsFragment fragment) {
        fragment.refreshListState();
    }

    public static TextView getTitleView(SignStatisticsFragment fragment) {
        return fragment.titleView;
    }

    public static TextView getStartTimeView(SignStatisticsFragment fragment) {
        return fragment.startTimeView;
    }

    public static TextView getEndTimeView(SignStatisticsFragment fragment) {
        return fragment.endTimeView;
    }

    public static TextView getStateView(SignStatisticsFragment fragment) {
        return fragment.stateView;
    }

    public static void loadHeaderInfo(SignStatisticsFragment fragment) {
        fragment.loadHeaderInfo();
    }

    public static List<UserSignVo> getSignList(SignStatisticsFragment fragment) {
        return fragment.signList;
    }

    public static SignAdapter getAdapter(SignStatisticsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * showMessage and showErrorMessage behave the same: both show the text as a toast.
     */
    public static void showMessage(SignStatisticsFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    public static void showErrorMessage(SignStatisticsFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_statistics_fragment_sign;
    }

    /**
     * The arguments must hold a "classId" string, and getArguments() returning null would throw
     * here. The header is inflated without a parent and added to the list before the adapter is
     * set.
     */
    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mXListView);
        classId = getArguments().getString("classId");
        View header = LayoutInflater.from(context).inflate(R.layout.personal_statistics_fragment_sign_head, null);
        headerLayout = header.findViewById(R.id.mLayoutHeader);
        divider = header.findViewById(R.id.mViewDivider);
        titleView = (TextView) header.findViewById(R.id.mTvTitle);
        stateView = (TextView) header.findViewById(R.id.mTvState);
        startTimeView = (TextView) header.findViewById(R.id.mTvStartTime);
        endTimeView = (TextView) header.findViewById(R.id.mTvEndTime);
        listView.addHeaderView(header, null, false);

        listView.setRefreshListener(new PersonalRefreshListener(this));
        adapter = new SignAdapter(context);
        listView.setAdapter(adapter);
    }


    @Override
    public void loadData() {
        loadSignList();
    }

    public final void loadHeaderInfo() {
        ApiClient.getSignHeaderInfo(classId, new UserSignCallback(this));
    }

    /**
     * Ends both the refresh and load-more indicators and turns load-more off on every call. The
     * divider changes only while the header is visible: it is hidden for an empty list and shown
     * otherwise.
     */
    public final void refreshListState() {
        listView.finishLoadMore();
        listView.finishRefresh();
        listView.setLoadMoreAble(false);
        if (headerLayout.getVisibility() == View.VISIBLE) {
            divider.setVisibility(signList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /*     签到列表      */
    public final void loadSignList() {
        ApiClient.getUserSignList(classId, new TrainingClassCallback(this));
    }


    class SignAdapter extends SimpleListAdapter<UserSignVo> {

        public SignAdapter(Context context) {
            super(context, signList, R.layout.personal_statistics_fragment_sign_item);
        }

        /**
         * Binds one row. The title and the start–end window are set for every item, while the
         * sign-time, badge and late-time views depend on the sign state.
         */
        @Override
        public void convert(ViewHolder holder, UserSignVo item, int position) {
            holder.setText2(R.id.mTvTitle, item.getSignDefineName());
            String time = TimeUtils.formatDateTimeShort(item.getStartTime()) + " - " + TimeUtils.formatDateTimeShort(item.getEndTime());
            holder.setText2(R.id.mTvStartTime, getString(R.string.personal_statistics_fragment_sign_003) + time);
            TextView signTime = (TextView) holder.findView(R.id.mTvSignTime);
            View signState = holder.findView(R.id.mLayoutSignState);
            TextView lateTime = (TextView) holder.findView(R.id.mTvLateTime);
            // State 1 shows the sign time and badge and hides the late line.
            if (item.getSignState() == 1) {
                signTime.setVisibility(View.VISIBLE);
                signTime.setText(getString(R.string.personal_statistics_fragment_sign_004) + TimeUtils.formatDateTimeShort(item.getSignTime()));
                signState.setVisibility(View.VISIBLE);
                lateTime.setVisibility(View.GONE);
            } else if (item.getSignState() == 3) {
                signTime.setVisibility(View.VISIBLE);
                signTime.setText(getString(R.string.personal_statistics_fragment_sign_004) + TimeUtils.formatDateTimeShort(item.getSignTime()));
                signState.setVisibility(View.VISIBLE);
                lateTime.setVisibility(View.VISIBLE);
                lateTime.setText(getString(R.string.personal_statistics_fragment_sign_005) + TimeUtils.formatDurationNoSeconds(context, item.getSignTime() - item.getEndTime()));
            } else if (item.getSignState() == 2) {
                // The late view is hidden too, so a reused row shows no old late time.
                signTime.setVisibility(View.GONE);
                signState.setVisibility(View.GONE);
                lateTime.setVisibility(View.GONE);
            }
        }

    }

    // Accessors used by this screen's helpers.
    public static void showError(SignStatisticsFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    /**
     * Despite its name this runs loadData, which requests only the sign list.
     */
    public static void reloadHeaderInfo(SignStatisticsFragment fragment) {
        fragment.loadData();
    }
}
