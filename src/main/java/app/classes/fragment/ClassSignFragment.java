/*
 * Shows one row of sign-in statistics per sign event of a class, with the class id taken from the
 * fragment arguments. Pull-to-refresh and the first load both call loadSignData, which sends one
 * request with a SignDataCallback. That callback refills signList, which is the same list object
 * the SignAdapter displays, and then calls stopLoading. The static helpers give the callback and
 * listener classes access to the fragment's fields and methods.
 */
package app.classes.fragment;

import android.content.Context;
import android.view.View;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.SignDefineVo;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级管理 - 班级数据统计 - 签到
 */
public class ClassSignFragment extends BaseFragment3 {

    /** data */
    public String classId;

    /**
     * This list instance is passed to the adapter, so callbacks must clear and fill it in place
     * rather than replace it.
     */
    public List<SignDefineVo> signList = new ArrayList<>();

    /** views */
    public RefreshListView listView;

    public SignAdapter adapter;

    @Override public int getLayoutId() {
        return R.layout.class_statistics_fragment_sign;
    }

    @Override public void initView() {
        listView = findView(R.id.mXListView);
        // Reads the class id from the arguments. Every sign request uses it, so the fragment must
        // be created with a "classId" argument.
        classId = getArguments().getString("classId");

        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override public void onRefresh() {
                loadSignData();
            }

            // Left empty, so load-more gestures start no request. stopLoading also switches
            // load-more off.
            @Override public void onLoadMore() {

            }
        });

        adapter = new SignAdapter(context);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Row taps are handled by a SignItemClickListener bound to this fragment.
        listView.setOnItemClickListener(new SignItemClickListener(this));
    }

    @Override public void loadData() {
        loadSignData();
    }

    public final void loadSignData() {
        ApiClient.getSignList(classId, new SignDataCallback(this));
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one started the request. It
     * then turns load-more off, because the whole list arrives in one reply, and shows the footer.
     */
    public final void stopLoading() {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.setLoadMoreAble(false);
        listView.showFooter();
    }

    /**
     * The static helpers from here down let the callback and listener classes reach this
     * fragment's state.
     */
    public static void stopRefreshing(ClassSignFragment fragment) {
        fragment.stopLoading();
    }

    public static void showError(ClassSignFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    public static String getClassId(ClassSignFragment fragment) {
        return fragment.classId;
    }

    /**
     * Returns the live list that the adapter shows, as a raw List. Changes made through it show up
     * after notifyDataSetChanged.
     */
    public static List getSignList(ClassSignFragment fragment) {
        return fragment.signList;
    }

    public static SignAdapter getAdapter(ClassSignFragment fragment) {
        return fragment.adapter;
    }

    public static void refreshData(ClassSignFragment fragment) {
        fragment.loadSignData();
    }

    public static RefreshListView getListView(ClassSignFragment fragment) {
        return fragment.listView;
    }

    /** listView adapter */
    class SignAdapter extends SimpleListAdapter<SignDefineVo> {

        public SignAdapter(Context context) {
            // Binds the adapter to the fragment's signList itself, so refills by SignDataCallback
            // change the rows without a new adapter.
            super(context, ClassSignFragment.getSignList(ClassSignFragment.this), R.layout.class_statistics_fragment_sign_item);
        }

        @Override public void convert(ViewHolder viewHolder, SignDefineVo data, int position) {
            viewHolder.setText2(R.id.mTvTitle, data.getName());
            viewHolder.setText2(R.id.mTvTime, TimeUtils.formatDateTimeShort(data.getBeginTime()) + " - " + TimeUtils
                    .formatDateTimeShort(data.getEndTime()));

            /** total */
            V4_LineProgressView mTotal = (V4_LineProgressView) viewHolder.findView(R.id.mLineProgressViewTotal);
            int total = data.getTotalCount();
            // The total bar is either full (100) when the class has any participants or empty (0)
            // when the total is zero.
            boolean unSign = total > 0;
            mTotal.setLineProgress(unSign ? 100 : 0);
            mTotal.postInvalidate();

            viewHolder.setText2(R.id.mTvTotal, total + context.getString(R.string.class_statistics_fragment_sign_001));

            /** signed */
            int signed = data.getSignCount();
            View mSigned = viewHolder.findView(R.id.mLineProgressViewSigned);
            View mViewSigned = viewHolder.findView(R.id.mViewSigned);
            // The signed bar and its filler get weights signed and total − signed. For example,
            // total 30 and signed 12 give weights 12 and 18.
            CommonUtils.setLayoutWeight(mSigned, signed);
            CommonUtils.setLayoutWeight(mViewSigned, total - signed);

            viewHolder.setText2(R.id.mTvSigned, signed + context.getString(R.string.class_statistics_fragment_sign_001));

            /** late */
            int late = data.getLateCount();
            View mLate = viewHolder.findView(R.id.mLineProgressViewLate);
            View mViewLate = viewHolder.findView(R.id.mViewLate);
            // The same split is used for late count against total. For example, total 30 and late
            // 3 give 3 and 27.
            CommonUtils.setLayoutWeight(mLate, late);
            CommonUtils.setLayoutWeight(mViewLate, total - late);

            viewHolder.setText2(R.id.mTvLate, late + context.getString(R.string.class_statistics_fragment_sign_001));

            /** unSign */
            int noteSign = data.getUnSignCount();
            View mNotSign = viewHolder.findView(R.id.mLineProgressViewNotSign);
            View mViewNotSign = viewHolder.findView(R.id.mViewNotSign);
            // The same split is used for unsigned count against total.
            CommonUtils.setLayoutWeight(mNotSign, noteSign);
            CommonUtils.setLayoutWeight(mViewNotSign, total - noteSign);

            viewHolder.setText2(R.id.mTvNotSign, noteSign + context.getString(R.string.class_statistics_fragment_sign_001));

            // Shows the sign-in rate after a label string, exactly as the server formats it.
            viewHolder.setText2(R.id.mTvSignRate, CommonUtils.concat(context.getString(R.string.class_statistics_fragment_sign_002), data.getSignInRate()));
            viewHolder.setText2(R.id.mTvEndTime, context.getString(R.string.class_statistics_fragment_sign_003) + TimeUtils
                    .formatDateTimeShort(data.getLatestUpdateTime()));
        }
    }
}
