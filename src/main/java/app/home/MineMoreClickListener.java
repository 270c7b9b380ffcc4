/*
 * Click handler for MineFragment that reports the event and then starts MoreActivity, passing the
 * user's mobile number.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

/**
 * 
 * 更多
 *
 */
public class MineMoreClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineMoreClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_更多");
        Intent intent = new Intent(fragment.getContext(), MoreActivity.class);
        // An empty mobile is sent when the fragment has no user info loaded yet.
        intent.putExtra("mobile", (MineFragment.getUserInfo(fragment) != null ? MineFragment.getUserInfo(fragment).getMobile() : ""));        
        fragment.startActivity(intent);
    }

}
