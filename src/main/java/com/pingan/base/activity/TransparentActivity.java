/*
 * Shows a PublicBaseFragment passed through Global's mDetailFragment slot, adding it over the
 * content root. The intent's "hash" extra must equal the fragment's hashCode. Back presses reach
 * the fragment first.
 */
package com.pingan.base.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.pingan.base.util.Global;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.adapter.UTestMobileIssueSettings;

/**
 * Activity with a fragment
 */
public class TransparentActivity extends BaseActivity {

    public static final String INTENT_EXTRA_FULL_SCREEN = "full_screen";

    public static final String NAME = "name";

    public PublicBaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the window is full screen before any content is added.
        if (getIntent().getBooleanExtra(INTENT_EXTRA_FULL_SCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = Global.getInstance().mDetailFragment ;
            if (fragment != null) {
                // A missing extra defaults to 0, so a fragment only gets through when its hashCode
                // matches the value the intent carries.
                if (fragment.hashCode() != getIntent().getIntExtra("hash", 0)) {
                    ZNLog.e(TransparentActivity.class.toString(),"fragment wrong "+ fragment);
                    finish();
                    return;
                } else {
                    // commitAllowingStateLoss avoids the exception a plain commit throws once
                    // state has been saved.
                    getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
                }
            }
        } else {
            // A recreated activity finishes instead of rebuilding its fragment.
            finish();
        }

        // The mismatch path returns early and leaves the slot as is.
        Global.getInstance().mDetailFragment = null;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the flag is set, system auto-rotation is switched back on as the activity goes
        // away.
        if(UTestMobileIssueSettings.IS_SMART_ROTATION){
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
