/*
 * When tapped, reports an analytics event and opens the course type list, titled with a string
 * resource and given an empty value as its third argument.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseTypeActivity;

import app.analytics.AnalyticsReporter;

public class CourseTypeClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public CourseTypeClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // The event label is a fixed key; changing it splits the analytics counts.
        AnalyticsReporter.reportEvent(owner.getContext(), "首页_最新课程_更多");

        CourseTypeActivity.start(owner.getAppContextThree(), owner.getString(R.string.recommend_fragment_001), "");
    }
}
