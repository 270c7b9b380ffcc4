/*
 * Login screen that builds its tabs from a stored login-type string. 'A' adds a password-login
 * fragment and 'B' adds a code-login fragment. With no usable types, it shows a dialog instead of
 * tabs. It registers with EventBus while alive, and any Placeholder event finishes it. Back, from
 * the key or the header button, goes through routeAfterLogin, which may open CheckCompanyActivity
 * in the standard and secondary variants.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

import app.ui.util.ThemeUtils;
import app.preferences.CompanyPrefs;
import app.shortcut.StartupHelper;
import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.login.callback.LoginConfirmListener;
import app.login.placeholder.Placeholder;
import app.login.password2.CheckNumberLoginFragment;
import app.login.password2.LoginWithPasswordFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity2 {

    @BindView(id = R.id.mViewPager)
    public ViewPager pager;
    @BindView(id = R.id.mTabSelector)
    public V4_TabSelectorView_First tabSelector;
    @BindView(id = R.id.mIvBack)
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is called here rather than from onDataReady, and it uses the bound views, so it
        // depends on the base onCreate having set the layout.
        initView();
    }

    public void initView() {
        // Registration is paired with unregister in onDestroy; without it, onEventMainThread would
        // never be called.
        EventBus.getDefault().register(this);
        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));
        // The back button appears only in the standard and secondary variants, the same ones in
        // which routeAfterLogin opens CheckCompanyActivity.
        if (StartupHelper.isStandardVariant(this) || StartupHelper.isSecondaryVariant(this))
            backButton.setVisibility(View.VISIBLE);
        else
            backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);

        List<String> titles = new ArrayList<String>();
        List<Fragment> fragment = new ArrayList<Fragment>();
        // Each character of this stored string adds one tab in order, and other characters are
        // skipped. "BA" gives code login first, then password login; "AA" gives two password tabs;
        // an empty string gives none.
        String loginType = CompanyPrefs.getCompanyName("");
        for (int i = 0; i < loginType.length(); i++) {
            if ('A' == loginType.charAt(i)) {
                titles.add(CompanyPrefs.getCompanyDomain(getString(R.string.login_activity_001)));
                fragment.add(new LoginWithPasswordFragment());
            } else if ('B' == loginType.charAt(i)) {
                titles.add(CompanyPrefs.getCompanyFax(getString(R.string.login_activity_002)));
                fragment.add(new CheckNumberLoginFragment());
            }
        }
        if (!fragment.isEmpty()) {
            FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragment);
            // The limit equals the page count, so every fragment is kept alive rather than
            // recreated when swiping.
            pager.setOffscreenPageLimit(fragment.size());
            pager.setAdapter(adapter);
            tabSelector.setTabs(titles, pager, null);
        } else
            showOfflineDialog();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.login_activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receiving any Placeholder on the bus closes the login screen.
     */
    public void onEventMainThread(Placeholder placeholder) {
        finish();
    }

    /**
     * @description 检测公司
     */
    public final void routeAfterLogin() {
        if (StartupHelper.isStandardVariant(this) || StartupHelper.isSecondaryVariant(this) ) {
            // If CheckCompanyActivity is already alive, this screen just finishes so the user
            // lands back on it; otherwise a new one is started first.
            if(CheckCompanyActivity.alive){
                finish();
            }else { //检测未在栈内，直接启动
                startActivity(new Intent(this,CheckCompanyActivity.class));
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        routeAfterLogin();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.mIvBack) {
            routeAfterLogin();
        }
    }

    public final void showOfflineDialog() {
        // The only button left is the confirm one, handled by LoginConfirmListener;
        // setForceDismiss(true) is set before showing.
        BaseDialog<ConfirmDialog> dialog = new ConfirmDialog(this, getString(R.string.login_activity_003), new LoginConfirmListener(this));
        dialog.setForceDismiss(true);
        ((ConfirmDialog) dialog).setOnlySure();
        ((ConfirmDialog) dialog).show();
    }
}
