/*
 * Forwards tab selections from the tab selector view to MyDynamicActivity's onTabSelected;
 * reselecting a tab does nothing.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.MyDynamicActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/**
 * Tab selection listener for MyDynamicActivity.
 */
public class MyDynamicTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final MyDynamicActivity activity;

    public MyDynamicTabListener(MyDynamicActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        MyDynamicActivity.onPageSelected(activity, position);
    }

    @Override
    public void onTabSelected(int position) {
        MyDynamicActivity.onTabSelected(activity, position);
    }

    @Override
    public void onTabReselected(int position) {
    }
}
