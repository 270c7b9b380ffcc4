/*
 * Lets the user pick a language code from 1 to 4 by tapping one of four rows, shows the pick with
 * a single check mark, and writes it to UserPrefs only when commitLanguage runs. initData wires
 * the row clicks and seeds selectedLanguage from the stored code. onClick then changes the pick
 * and the marks without saving anything. commitLanguage closes the screen when the pick matches
 * the stored code; otherwise it saves the pick and restarts from WelcomeActivity in a cleared
 * task.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

import app.base.BaseActivity2;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import app.usercenter.callback.LanguageCallback;

/**
 * 语言界面
 */

public class LanguageActivity extends BaseActivity2{

    @BindView(id = R.id.mHeader)
    public HeaderBar header;

    @BindView(id = R.id.mLayoutSystem)
    public View layoutSystem;
    @BindView(id = R.id.mIvSystem)
    public View ivSystem;
    @BindView(id = R.id.mLayoutSimplified)
    public View layoutSimplified;
    @BindView(id = R.id.mIvSimplified)
    public View ivSimplified;
    @BindView(id = R.id.mLayoutTraditional)
    public View layoutTraditional;
    @BindView(id = R.id.mIvTraditional)
    public View ivTraditional;
    @BindView(id = R.id.mLayoutEnglish)
    public View layoutEnglish;
    @BindView(id = R.id.mIvEnglish)
    public View ivEnglish;

    //当前被选中的语言
    public int selectedLanguage;

    /**
     * Static entry point that only forwards to commitLanguage on the given instance.
     */
    public static void commitLanguageFrom(LanguageActivity activity) {
        activity.commitLanguage();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each row's mark is shown only when its code matches, so at most one is visible. A code
     * outside 1 to 4, such as 0, hides all four. For example, 3 shows only ivTraditional.
     */
    public final void updateCheckMarks(int language) {
        CommonUtils.setVisible(ivSystem, language == 1);
        CommonUtils.setVisible(ivSimplified, language == 2);
        CommonUtils.setVisible(ivTraditional, language == 3);
        CommonUtils.setVisible(ivEnglish, language == 4);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.language_activity);
    }

    @Override
    public void initData() {
        super.initData();
        header.setupWithRightText(getString(R.string.language_activity_002), getString(R.string.language_activity_001), new LanguageCallback(this));
        // The rows send their clicks to this activity's onClick, which maps each row to its code.
        layoutSystem.setOnClickListener(this);
        layoutSimplified.setOnClickListener(this);
        layoutTraditional.setOnClickListener(this);
        layoutEnglish.setOnClickListener(this);

        // The stored language code is read through getLanguage, and commitLanguage compares
        // against the same value, so both must keep using this pair.
        selectedLanguage = UserPrefs.getLanguage();
        updateCheckMarks(UserPrefs.getLanguage());
    }

    //保存并重启
    public final void commitLanguage() {
        // An unchanged pick just closes the screen, so the app is not restarted for nothing.
        if (selectedLanguage == UserPrefs.getLanguage()) {
            finish();
            return;
        }
        //先保存到缓存
        UserPrefs.setLanguage(selectedLanguage);
        //重启应用
        Intent intent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, including this one,
        // so the app comes back from WelcomeActivity with no earlier screens left on the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Rows are matched by reference. Each match only updates the in-memory pick and the marks,
        // and a view that matches no row leaves the pick as it was.
        if (v == layoutSystem) {
            selectedLanguage = 1;
            updateCheckMarks(selectedLanguage);
            return;
        }

        if (v == layoutSimplified) {
            selectedLanguage = 2;
            updateCheckMarks(selectedLanguage);
            return;
        }

        if (v == layoutTraditional) {
            selectedLanguage = 3;
            updateCheckMarks(selectedLanguage);
            return;
        }

        if (v == layoutEnglish) {
            selectedLanguage = 4;
            updateCheckMarks(selectedLanguage);
            return;
        }
    }
}
