/*
 * When a tab is chosen on the circle manager screen, calls onStop on every fragment except the one
 * at the chosen index. Reselecting a tab does nothing.
 */
package app.circle.callback;

import android.support.v4.app.Fragment;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleManagerActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/**
 * 圈子管理 Tab 切换回调。
 * 停止非选中 Tab 的 Fragment。
 */
public class CircleTabSelectListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final CircleManagerActivity activity;

    public CircleTabSelectListener(CircleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // Out-of-range positions, including -1, are ignored. With 3 fragments and position 1,
        // fragments 0 and 2 are stopped. The selected fragment is not started here.
        if (position > -1 && position < CircleManagerActivity.getFragments(activity).size()) {
            for (int i = 0; i < CircleManagerActivity.getFragments(activity).size(); i++) {
                if (i != position) {
                    ((Fragment) CircleManagerActivity.getFragments(activity).get(i)).onStop();
                }
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }
}
