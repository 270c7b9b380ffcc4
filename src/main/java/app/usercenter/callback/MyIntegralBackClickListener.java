/*
 * Click listener that finishes the held MyIntegralActivity whenever the view it is attached to is
 * clicked.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;

public class MyIntegralBackClickListener implements View.OnClickListener {

    private final MyIntegralActivity activity;

    public MyIntegralBackClickListener(final MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
