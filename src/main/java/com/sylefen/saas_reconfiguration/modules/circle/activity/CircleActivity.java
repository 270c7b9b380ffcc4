/*
 * Shows the circle home page by adding a new CircleFragment to mLayoutContainer, with a "showBack"
 * argument set to true.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sylefen.manager_dhcx.R;

import app.base.BaseActivity2;
import app.home.CircleFragment;

/**
 * 圈子主页
 */
public class CircleActivity extends BaseActivity2 {

    @Override
    public void setLayout() {
        setContentView(R.layout.act_circle_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new CircleFragment();
        Bundle b = new Bundle();
        // The argument is set before the fragment is committed, so CircleFragment can read it when
        // it is created.
        b.putBoolean("showBack", true);
        fragment.setArguments(b);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mLayoutContainer, fragment).commit();
    }

}
