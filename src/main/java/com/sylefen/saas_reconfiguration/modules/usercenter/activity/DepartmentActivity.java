/*
 * Shows a department name passed in by the caller. launch stores the name under "department", and
 * onDataReady titles the header and writes that extra into the text view.
 * DepartmentToolbarListener receives this activity for the header.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.usercenter.callback.DepartmentToolbarListener;

/**
 * <p>
 * 所属部门
 */
public class DepartmentActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mTvDepartment)
    public TextView departmentText;

    public static void launch(Context context, String department) {
        Intent intent = new Intent(context, DepartmentActivity.class);
        intent.putExtra("department", department);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.department_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.init(getString(R.string.department_activity_001), new DepartmentToolbarListener(this));
        // If the extra is missing, getStringExtra returns null and the TextView shows empty text.
        departmentText.setText(getIntent().getStringExtra("department"));
    }
}
