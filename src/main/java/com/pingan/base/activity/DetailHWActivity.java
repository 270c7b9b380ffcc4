/*
 * Hosts a fragment taken from the global slot in Global, after matching its hashCode against the
 * "hash" intent extra. It lets the fragment handle back first and logs each lifecycle step through
 * ZNLog. On destroy it may switch the system auto-rotate setting on.
 */
package com.pingan.base.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.pingan.base.util.Global;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.adapter.UTestMobileIssueSettings;

public class DetailHWActivity extends BaseActivity{
    public static final String NAME = "name";
    public static final String TAG = "DetailHWActivity";
    public PublicBaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZNLog.e(TAG, "onCreate");
        // A restored instance finishes instead of adding a fragment.
        if (savedInstanceState == null) {
            //fragment通过全局变量传入，并用hash校验
            fragment = Global.getInstance().mDetailFragment;
            if (fragment != null) {
                // A missing "hash" extra reads as 0; on a mismatch the activity finishes and
                // returns before the slot is cleared.
                if(fragment.hashCode() != getIntent().getIntExtra("hash", 0)){
                    ZNLog.e(DetailHWActivity.class.toString(), "fragment wrong " + fragment);
                    finish();
                    return;
                }
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
            }
        } else {
            finish();
        }
        // Clearing the slot stops a later launch from reusing this fragment reference.
        Global.getInstance().mDetailFragment = null;
    }

    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed returning true consumes the press.
        if(fragment != null && fragment.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZNLog.e(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        ZNLog.e(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZNLog.e(TAG, "onDestroy");
        //强制开启系统自动旋转
        if (UTestMobileIssueSettings.IS_SMART_ROTATION){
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
