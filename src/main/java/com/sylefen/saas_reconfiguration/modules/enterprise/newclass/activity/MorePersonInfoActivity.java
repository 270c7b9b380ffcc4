/*
 * Shows another user's details. onDataReady sets the dark header, shows loading and requests the
 * user by the "userId" intent extra, passing the activity to MorePersonInfoResponseHandler. The
 * sex, company, department and job text views are exposed through static getters, along with the
 * context and message helpers, to code holding the activity.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.enterprise.classlist.listener.MorePersonInfoResponseHandler;
import app.enterprise.classlist.listener.MorePersonInfoTitleBarListener;

/**
 * 查看用户详情
 * 
 */
public class MorePersonInfoActivity extends BaseActivity2 {

	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark	headerView;
	// 内容部分
	@BindView(id = R.id.mTvSex)
	public TextView			sexText;
	@BindView(id = R.id.mTvCompany)
	public TextView			companyText;
	@BindView(id = R.id.mTvDepartment)
	public TextView			departmentText;
	@BindView(id = R.id.mTvJob)
	public TextView			jobText;

	public static void callShowMessage(MorePersonInfoActivity activity, String message) {
		activity.showMessage(message);
	}

	public static TextView getSexText(MorePersonInfoActivity activity) {
		return activity.sexText;
	}

	public static TextView getCompanyText(MorePersonInfoActivity activity) {
		return activity.companyText;
	}

	public static TextView getDepartmentText(MorePersonInfoActivity activity) {
		return activity.departmentText;
	}

	public static TextView getJobText(MorePersonInfoActivity activity) {
		return activity.jobText;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.more_person_info_activity);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		headerView.setup(getString(R.string.more_person_info_activity_001), new MorePersonInfoTitleBarListener(this));
		// Shown before the request; this class itself never hides it.
		showLoading();
		// A missing extra sends null as the user id.
		ApiClient.getUserInfo(getIntent().getStringExtra("userId"), new MorePersonInfoResponseHandler(this));
	}

	/**
	 * Returns the inherited context field, while getContext below returns the activity itself.
	 */
	public static Context getActivityContext(MorePersonInfoActivity activity) {
		return activity.context;
	}

	/**
	 * Same effect as callShowMessage above.
	 */
	public static void callShowErrorMessage(MorePersonInfoActivity activity, String message) {
		activity.showMessage(message);
	}

    // Accessors used by this screen's helpers.
    public static MorePersonInfoActivity getContext(MorePersonInfoActivity activity) {
        return activity;
    }

    /**
     * Same effect as showToast below.
     */
    public static void showTip(MorePersonInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToast(MorePersonInfoActivity activity, String msg) {
        activity.showToast(msg);
    }
}
