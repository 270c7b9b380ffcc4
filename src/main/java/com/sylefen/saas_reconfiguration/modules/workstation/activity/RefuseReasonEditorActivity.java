/*
 * Lets the user type a rejection reason for one submission and send it. start needs an Activity
 * context and uses request code 3333. onCreate reads the id, colours the submit view with the
 * theme accent, disables it and passes it with the content field to watchTextChanges, then
 * attaches RefuseReasonSubmitClickListener. submitReason sends the trimmed text through
 * ApiClient.submitRefuse with RefuseReasonRequestCallback.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.RefuseVo;

import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.workstation.listener.RefuseReasonEditorCallback;
import app.workstation.listener.RefuseReasonRequestCallback;
import app.workstation.listener.RefuseReasonSubmitClickListener;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.ui.widget.HeaderBar;

/**
 * 驳回理由编辑页面
 */
public class RefuseReasonEditorActivity extends BaseActivity2 {
    public long              submitId;
    @BindView(id = R.id.mHeader)
    public HeaderBar         header;
    @BindView(id = R.id.mEdtContent)
    public EditText          contentEdit;
    @BindView(id = R.id.mTvSubmit)
    public ColorTextView     submitView;

    public static void start(Context context, long submitId) {
        Intent i = new Intent(context, RefuseReasonEditorActivity.class);
        i.putExtra("submitId", submitId);
        ((Activity) context).startActivityForResult(i, 3333);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.refuse_reason_editor_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing id falls back to 0, and that value is what submitReason sends.
        this.submitId = getIntent().getLongExtra("submitId", 0);

        header.setup(getString(R.string.refuse_reason_editor_activity_001), new RefuseReasonEditorCallback(this));

        ColorApplier.applyTextViewColor(submitView, ThemeUtils.getAccentColor(), true);
        submitView.setEnabled(false);
        CommonUtils.watchTextChanges(submitView, new EditText[]{contentEdit});
        submitView.setOnClickListener(new RefuseReasonSubmitClickListener(this));
    }

    public final void submitReason() {
        RefuseVo refuseVo = new RefuseVo();
        // Leading and trailing spaces are cut, so "  late  " is sent as "late".
        refuseVo.setContent(contentEdit.getText().toString().trim());
        // The toast appears before the request is sent; handling the result is left to
        // RefuseReasonRequestCallback.
        showToast(getString(R.string.refuse_reason_editor_activity_002));
        ApiClient.submitRefuse(submitId, refuseVo, new RefuseReasonRequestCallback(this));
    }

    // Accessors used by this screen's helpers.
    public static void submit(RefuseReasonEditorActivity activity) {
        // These static accessors let helpers act on a given screen; showMessage and showToast both
        // end in the same instance showToast.
        activity.submitReason();
    }

    public static void showMessage(RefuseReasonEditorActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToast(RefuseReasonEditorActivity activity, String msg) {
        activity.showToast(msg);
    }
}
