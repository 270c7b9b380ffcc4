/*
 * Full-screen host for a fragment passed through the global slot in Global and checked against the
 * "hash" extra, as in DetailHWLandActivity. When NotchScreenUtils reports a notch, it also
 * requests reverse landscape orientation.
 */
package com.pingan.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.pingan.base.util.Global;
import com.pingan.base.util.NotchScreenUtils;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;

public class DetailLandActivity extends BaseActivity{
    public static final String NAME = "name";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On a notched screen the orientation is forced to reverse landscape; other devices keep
        // whatever orientation is already set.
        if (NotchScreenUtils.hasNotchScreen(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
        getIntent().getStringExtra(NAME);
        if (savedInstanceState == null) {
            //fragment通过全局变量传入，并用hash校验
            Fragment fragment = Global.getInstance().mDetailFragment;
            if (fragment != null) {
                // A missing "hash" extra reads as 0; on a mismatch the activity finishes without
                // adding anything.
                if(fragment.hashCode() != getIntent().getIntExtra("hash", 0)){
                    ZNLog.e(DetailLandActivity.class.toString(), "fragment wrong " + fragment);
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
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports touches that no view consumed as unhandled.
        return false;
    }
}
