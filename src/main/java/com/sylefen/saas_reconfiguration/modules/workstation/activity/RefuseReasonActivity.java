/*
 * Shows the rejection reason that start passes under "refuseReason" in a text view, below a header
 * set up with RefuseReasonCallback.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import app.base.BaseActivity2;
import app.workstation.listener.RefuseReasonCallback;
import app.ui.widget.HeaderBar;

/**
 * 驳回理由
 */
public class RefuseReasonActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mTvRefuseReason)
    public TextView  reasonText;
    public String    refuseReason;

    /**
     * A null reason is allowed here; onCreate then shows the fallback text.
     */
    public static void start(Context context, String refuseReason) {
        Intent i = new Intent(context, RefuseReasonActivity.class);
        i.putExtra("refuseReason", refuseReason);
        context.startActivity(i);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.refuse_reason_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refuseReason = getIntent().getStringExtra("refuseReason");
        header.setup(getString(R.string.refuse_reason_activity_001), new RefuseReasonCallback(this));

        // A null or empty reason, including a missing extra, shows the fallback string
        // refuse_reason_activity_002 instead of a blank view.
        if (TextUtils.isEmpty(refuseReason)) {
            reasonText.setText(getString(R.string.refuse_reason_activity_002));
        } else {
            reasonText.setText(refuseReason);
        }
    }
}
