/*
 * Screen whose layout is left empty and which only shows a single-button confirm dialog, titled
 * from resources, with the "msg" Intent extra as its message. The back key is swallowed, so the
 * dialog's OfflineLoginListener is the only way on.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import com.sylefen.manager_dhcx.R;

import app.dialog.ConfirmDialog;
import app.base.BaseActivity2;
import app.login.callback.OfflineLoginListener;

public class OfflineTipsActivity extends BaseActivity2 {

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDataReady() {
        String title = getString(R.string.offline_tips_activity_001);
        // An absent extra gives a null message, which is passed to the dialog unchanged.
        String msg = getIntent().getStringExtra("msg");
        ConfirmDialog dialog = new ConfirmDialog(this, title, msg, new OfflineLoginListener(this));
        dialog.setForceDismiss(true);
        dialog.setOnlySure();
        dialog.show();
    }

    @Override
    public void setLayout() {
    }
}
