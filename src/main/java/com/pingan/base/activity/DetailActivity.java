/*
 * Hosts a fragment passed through the global slot in Global, checking it against a "hash" intent
 * extra before adding it to the content view. Intent extras can turn on full-screen and immersive
 * modes. Back presses go to the fragment first, and on destroy the system auto-rotate setting may
 * be switched on.
 */
package com.pingan.base.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.pingan.base.util.Global;
import com.pingan.base.util.ImmersiveHelper;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.adapter.UTestMobileIssueSettings;

public class DetailActivity extends BaseActivity{
    public static final String INTENT_EXTRA_IMMERSIVE_BAR = "immersive_bar";
    public static final String INTENT_EXTRA_FULL_SCREEN = "full_screen";
    public static final String NAME = "name";
    public PublicBaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and immersive mode are applied before super.onCreate runs.
        if (getIntent().getBooleanExtra(INTENT_EXTRA_FULL_SCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getIntent().getBooleanExtra(INTENT_EXTRA_IMMERSIVE_BAR, false)) {
            ImmersiveHelper.setImmersive(this);
        }
        super.onCreate(savedInstanceState);
        getIntent();
        // A restored instance (non-null state) finishes instead of adding a fragment; the global
        // slot is read only on a fresh start.
        if (savedInstanceState == null) {
            //fragment通过全局变量传入，并用hash校验
            fragment = Global.getInstance().mDetailFragment;
            if (fragment != null) {
                // The launcher must pass the fragment's hashCode as "hash". A missing extra reads
                // as 0, and on a mismatch the activity finishes and returns before the global slot
                // is cleared.
                if(fragment.hashCode() != getIntent().getIntExtra("hash", 0)){
                    ZNLog.e(getClass().toString(), "fragment wrong " + fragment);
                    finish();
                    return;
                }
                // commitAllowingStateLoss lets the add go through even if the state has already
                // been saved.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
            }
        } else {
            finish();
        }
        // Clearing the slot stops a later launch from picking up the same fragment reference.
        Global.getInstance().mDetailFragment = null;
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back; returning true consumes the press.
        if(fragment != null && fragment.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //强制开启系统自动旋转
        if (UTestMobileIssueSettings.IS_SMART_ROTATION){
            // When IS_SMART_ROTATION is set, writes 1 to ACCELEROMETER_ROTATION, which turns
            // system auto-rotate on.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports touches that no view consumed as unhandled.
        return false;
    }
}
