/*
 * Shows the voiceprint lock settings screen: a login toggle stored as a boolean in shared
 * preferences, plus rows that open VoicePrintLockActivity in reset or verify mode. On creation it
 * reads the enabled and registered flags, and when both are false it sends the user straight to
 * registration instead. Each launch of the flow finishes this screen.
 */
package com.pingan.course.module.voiceprintlock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;

@Route(
        group = "声纹",
        name = "声纹锁设置页面",
        path = "/ai/VoicePrintLockSettings"
)
public class VoicePrintLockSettingsActivity extends BaseActivity {

    public static final String TAG = "VoicePrintLockSettingsActivity";
    public ImageView mToggleLoginImage;
    public RelativeLayout mResetLayout;
    public RelativeLayout mVerifyLayout;

    public boolean isEnabled;
    public boolean isRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voiceprintlock_settings);
        initialize();
    }

    private void initialize() {
        setTitle(getString(R.string.voiceprint_lock));
        setLeftBack();
        mToggleLoginImage = findViewById(R.id.vpl_login_zhiniao_image);
        // Flips isEnabled, redraws the toggle and persists the value under "key_is_enabled", the
        // same key checkEvn reads the next time the screen is created.
        mToggleLoginImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isEnabled = !isEnabled;
                updateLoginToggle(isEnabled);
                saveValue("key_is_enabled", isEnabled);

            }
        });
        mResetLayout = findViewById(R.id.vpl_reset_layout);
        mResetLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoRest();
            }
        });
        mVerifyLayout = findViewById(R.id.vpl_verify_layout);
        mVerifyLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoVerify();
            }
        });

        checkEvn();
    }

    /**
     * Both flags come from the preferences file named by VPLConstant.getSPName(), and a missing
     * key reads as false. On a first visit both flags are therefore false, so the screen redirects
     * to registration. This class reads "key_is_registered" but never writes it.
     */
    private void checkEvn() {
        isEnabled = getValue("key_is_enabled", false);
        isRegistered = getValue("key_is_registered", false);

        updateLoginToggle(isEnabled);

        // Without an enabled or registered voiceprint lock, start registration
        if (!isEnabled && !isRegistered) {
            gotoRegister();
        }
    }

    private boolean getValue(String key, boolean def) {
        return this.getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE).getBoolean(key, def);
    }

    private void saveValue(String key, boolean value) {
        // apply updates the in-memory preferences immediately and writes them to disk
        // asynchronously.
        this.getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    private void updateLoginToggle(boolean isEnabled) {
        mToggleLoginImage.setImageResource(isEnabled ? R.drawable.showrank_red : R.drawable.hiderank);
    }


    /**
     * Type 2 equals TYPE_REGISTER. finish drops this screen, so backing out of the flow does not
     * return to it.
     */
    private void gotoRegister() {
        Intent intent = new Intent(this, VoicePrintLockActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Type 0 equals TYPE_RESET, which runs tips, setup, register and verify.
     */
    private void gotoRest() {
        Intent intent = new Intent(this, VoicePrintLockActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Type 1 equals TYPE_VERIFY, which runs only setup and verify.
     */
    private void gotoVerify() {
        Intent intent = new Intent(this, VoicePrintLockActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

}
