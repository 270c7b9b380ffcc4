/*
 * Reads the showBack extra, which is true when absent, copies it into the arguments of a new
 * CelebrityFragment under the same key, and adds that fragment to mLayoutContainer.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sylefen.manager_dhcx.R;

import app.base.BaseActivity2;
import app.home.CelebrityFragment;

/**
 * Hosts CelebrityFragment and passes on whether it shows a back button.
 */
public class LanromexStarActivity extends BaseActivity2 {

    /**
     * The false default holds only until onCreate reads the extra.
     */
    public boolean showBack = false;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_lanromex_star);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBack = getIntent().getBooleanExtra("showBack", true);

        Fragment homeFragment = new CelebrityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", showBack);
        homeFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.mLayoutContainer, homeFragment).commit();
    }

}
