/*
 * Lets the user add or change a text annotation on one app and send it. initData reads the app and
 * its previous annotation from the intent extras that start puts in. onDataReady closes with an
 * error toast when the app is missing, and otherwise wires the header action and a text watcher
 * and fills in the previous text. checkAndSubmit closes without a request when the text is
 * unchanged; otherwise submitContent builds a WorkbenchSubmitMarkVo and sends it through
 * ApiClient.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.WorkbenchSubmitMarkVo;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.workstation.listener.AddAnnotationActivityCallback;
import app.workstation.listener.AnnotationTextWatcher;
import app.workstation.listener.AnnotationSubmitCallback;
import app.ui.widget.HeaderBar;

public class WorkstationAddAnnotationActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mEdtContent)
    public EditText contentEdit;
    @BindView(id = R.id.mTvContentLength)
    public TextView lengthText;

    public AppsInfoVo appsInfo;
    public String lastContent;

    @Override
    public void initData() {
        super.initData();
        // These keys must match the ones start writes; a missing extra leaves the field null,
        // which onDataReady treats as an error.
        appsInfo = (AppsInfoVo) getIntent().getSerializableExtra("appsInfoVo");
        lastContent = getIntent().getStringExtra("lastAnnotationContent");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.workstation_add_tagging_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        if (appsInfo == null) {
            showToast(getString(R.string.scho_data_error));
            finish();
            return;
        }
        header.setupWithRightText(getString(R.string.workstation_add_tagging_activity_003), getString(R.string.workstation_add_tagging_activity_004),
                new AddAnnotationActivityCallback(this));
        contentEdit.addTextChangedListener(new AnnotationTextWatcher(this));
        if (!TextUtils.isEmpty(lastContent)) {
            contentEdit.setText(lastContent);
            // Puts the cursor after the filled-in text so typing continues at the end.
            contentEdit.setSelection(lastContent.length());
        }
    }

    /**
     * 检查并确认提交
     */
    public final void checkAndSubmit() {
        String content = contentEdit.getText().toString().trim();

        // Only the input is trimmed: with no previous text and an empty input the screen just
        // closes; with "abc" before, an input of " abc " counts as unchanged; an input of "" is
        // sent as an empty annotation.
        if (TextUtils.isEmpty(lastContent) ? TextUtils.isEmpty(content) : lastContent.equals(content)) {
            //未编辑修改标注
            CommonUtils.hideKeyboard((View) contentEdit);
            finish();
            return;
        }
        submitContent(content);
    }

    /**
     * 提交标注内容
     */
    public final void submitContent(final String content) {
        // submitContent does no unchanged check itself, so a direct call always sends a request.
        showLoading();
        WorkbenchSubmitMarkVo markVo = new WorkbenchSubmitMarkVo();
        // All three ids come from the app passed in, linking the annotation to that version of it.
        markVo.setAppsMainId(appsInfo.getMainId());
        markVo.setAppsSubmitId(appsInfo.getSubmitId());
        markVo.setAppsVerInfoId(appsInfo.getId());
        markVo.setContent(content);
        markVo.setVisibleType(1);
        // The submit id goes both as its own argument and inside the body, and the callback also
        // gets the sent content.
        ApiClient.submitMark(appsInfo.getSubmitId(), markVo, new AnnotationSubmitCallback(this, content));
    }

    /**
     * 开启内容编辑页面
     */
    public static void start(Activity activity, AppsInfoVo appsInfoVo, String lastContent) {
        Intent intent = new Intent(activity, WorkstationAddAnnotationActivity.class);
        intent.putExtra("appsInfoVo", appsInfoVo);
        intent.putExtra("lastAnnotationContent", lastContent);
        // The caller gets the result under request code 2333 and must match that code in
        // onActivityResult.
        activity.startActivityForResult(intent, 2333);
    }

    // Accessors used by this screen's helpers.
    public static EditText getContentEdit(WorkstationAddAnnotationActivity activity) {
        return activity.contentEdit;
    }

    public static String getLastContent(WorkstationAddAnnotationActivity activity) {
        return activity.lastContent;
    }

    public static TextView getLengthText(WorkstationAddAnnotationActivity activity) {
        return activity.lengthText;
    }

    /**
     * Goes through checkAndSubmit, so unchanged text closes the screen instead of sending.
     */
    public static void submit(WorkstationAddAnnotationActivity activity) {
        activity.checkAndSubmit();
    }

    /**
     * Does the same as showToast below; both just show the message.
     */
    public static void showMessage(WorkstationAddAnnotationActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToast(WorkstationAddAnnotationActivity activity, String msg) {
        activity.showToast(msg);
    }
}
