/*
 * Provides one edit screen for either the user's nickname or remark, chosen by the "MODE" extra
 * that startNicknameEdit (1) or startRemarkEdit (2) puts in, along with the current text.
 * onDataReady sets the header action and fills the field for that mode. Any other mode shows a
 * message and closes. The save methods check the trimmed text and send the userId and field to
 * ApiClient.updateUserInfo, with a callback that receives the saved value.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.usercenter.callback.TextUpdateCallback;
import app.usercenter.callback.TextUpdateRequestCallback;
import app.usercenter.callback.TextUpdateRequestCallback2;
import app.usercenter.callback.TextUpdateViewCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 文字修改
 */
public class TextUpdateActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mEdtContent)
    public EditText editText;

    public static void startNicknameEdit(Activity activity, String text, int requestCode) {
        Intent intent = new Intent(activity, TextUpdateActivity.class);
        intent.putExtra("MODE", 1);
        intent.putExtra("TEXT", text);
        // Started for a result so the caller can get the result under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startRemarkEdit(Activity activity, String text, int requestCode) {
        Intent intent = new Intent(activity, TextUpdateActivity.class);
        intent.putExtra("MODE", 2);
        intent.putExtra("TEXT", text);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        CommonUtils.bindClearOnInput(editText, findViewById(R.id.mIvClear));
        // A missing extra reads as 0 and falls to the closing branch.
        int mode = getIntent().getIntExtra("MODE", 0);
        if (mode == 1) {
            setupNicknameMode();
        } else if (mode == 2) {
            setupRemarkMode();
        } else {
            showMessage(getString(R.string.text_update_activity_001));
            finish();
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.text_update_activity);
    }

    public final void setupNicknameMode() {
        // The nickname and remark modes differ only in title and header callback; both use the
        // same action label.
        header.setupWithRightText(getString(R.string.text_update_activity_002), getString(R.string.text_update_activity_003), new TextUpdateViewCallback(this));
        String nickname = getIntent().getStringExtra("TEXT");
        editText.setText(nickname);
        // Places the cursor after the prefilled text so typing continues at the end.
        CommonUtils.moveCursorToEnd(editText);
    }

    public final void setupRemarkMode() {
        header.setupWithRightText(getString(R.string.text_update_activity_007), getString(R.string.text_update_activity_003), new TextUpdateCallback(this));
        String remark = getIntent().getStringExtra("TEXT");
        editText.setText(remark);
        CommonUtils.moveCursorToEnd(editText);
    }

    public final void saveNickname() {
        // The check and the request both use the trimmed text, so "  Tom  " is sent as "Tom"
        // (length 3, within 30).
        String nickname = editText.getText().toString().trim();
        // An empty nickname is rejected, and so is one over 30 characters; nothing is sent and no
        // loading shows.
        if (TextUtils.isEmpty(nickname)) {
            showMessage(getString(R.string.text_update_activity_004));
            return;
        } else if (nickname.length() > 30) {
            showMessage(getString(R.string.text_update_activity_005, 30));
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId());
        params.put("nickName", nickname);
        ApiClient.updateUserInfo(params, new TextUpdateRequestCallback2(this, nickname));
    }

    public final void saveRemark() {
        String remark = editText.getText().toString().trim();
        // An empty remark is allowed and sent as "", which clears it. A remark of 16 or more
        // characters is rejected.
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        } else if (remark.length() > 15) {
            showMessage(getString(R.string.text_update_activity_008, 15));
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId());
        params.put("remark", remark);
        // The remark callback gets the same trimmed value that was sent.
        ApiClient.updateUserInfo(params, new TextUpdateRequestCallback(this, remark));
    }

    /*
     * Accessors for the callback classes.
     */
    public static void saveNicknameFor(TextUpdateActivity activity) {
        activity.saveNickname();
    }

    public static void saveRemarkFor(TextUpdateActivity activity) {
        activity.saveRemark();
    }

    public static void showErrorMessage(TextUpdateActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showInfoMessage(TextUpdateActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNoticeMessage(TextUpdateActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarningMessage(TextUpdateActivity activity, String message) {
        activity.showMessage(message);
    }
}
