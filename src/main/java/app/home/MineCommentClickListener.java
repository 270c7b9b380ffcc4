/*
 * Click handler for MineFragment that reports the comment analytics event and then starts
 * MyCommentActivity from the fragment's context.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCommentActivity;

/**
 * 
 * 我的评论
 *
 */
public class MineCommentClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineCommentClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_我的评论");
        fragment.startActivity(new Intent(fragment.getContext(), MyCommentActivity.class));
    }
}
