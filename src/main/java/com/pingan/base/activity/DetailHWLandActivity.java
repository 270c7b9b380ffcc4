/*
 * Full-screen host for a fragment taken from the global slot in Global, which is added only when
 * its hashCode matches the "hash" intent extra. The slot is read but not cleared here. A restored
 * instance shows a toast and then finishes instead of rebuilding.
 */
package com.pingan.base.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.pingan.base.util.Global;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;

public class DetailHWLandActivity extends BaseActivity{
    public static final String NAME = "name";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the full-screen flag is set after super.onCreate has run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getIntent().getStringExtra(NAME);
        if (savedInstanceState == null) {
            //fragment通过全局变量传入，并用hash校验
            Fragment fragment = Global.getInstance().mDetailFragment;
            if (fragment != null) {
                // A missing "hash" extra reads as 0, so any fragment whose hashCode is not 0 is
                // rejected and the activity finishes.
                if(fragment.hashCode() != getIntent().getIntExtra("hash", 0)){
                    ZNLog.e(DetailHWLandActivity.class.toString(), "fragment wrong " + fragment);
                    finish();
                    return;
                }
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
            }
        } else {
            // A restored instance (non-null state) shows a toast and then finishes.
            ToastN.show(this, "DetailActivity no branch ", Toast.LENGTH_LONG);
            finish();
            return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports touches that no view consumed as unhandled.
        return false;
    }
}
