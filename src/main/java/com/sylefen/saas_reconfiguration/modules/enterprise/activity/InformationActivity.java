/*
 * Opens the company information list. onDataReady titles the header, hooks it to an
 * InformationActivityCallback and puts a new InformationFragment into mLayoutContent.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.enterprise.information.InformationFragment;
import app.task.detail.InformationActivityCallback;

/**
 * 企业资讯界面: the company information list (InformationFragment) under a header bar.
 */
public class InformationActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark headerBar;

    public InformationFragment fragment;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_fragment_host);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        headerBar.setup(getString(R.string.information_activity_001), new InformationActivityCallback(this));
        // Built without arguments, unlike the task screen's fragment.
        fragment = new InformationFragment();
        // Uses replace rather than add, so a repeated call leaves only the newest fragment in
        // mLayoutContent.
        getSupportFragmentManager().beginTransaction().replace(R.id.mLayoutContent, fragment).commit();
    }

    /**
     * Static reader of the given activity's header bar.
     */
    public static V4_HeaderViewDark getHeaderBar(InformationActivity activity) {
        return activity.headerBar;
    }
}
