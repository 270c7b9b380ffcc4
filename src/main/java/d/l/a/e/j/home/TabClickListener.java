/*
 * Switches the home fragments when a tab view is clicked, inside a single fragment transaction.
 * The clicked view's position in the activity's item layouts selects the fragment, every other
 * fragment that is added gets hidden, and the chosen one is shown, being added first if needed.
 * Clicking the tab that is already selected calls onFirstVisible on its fragment instead.
 */
package d.l.a.e.j.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

/**
 * 功能描述：tab点击事件监听
 */
public class TabClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public TabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 开启Fragment事务
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // If the view is not in the list, the index is -1, so every fragment that is added gets
        // hidden and none is shown.
        int current = HomeActivity.getItemLayouts(activity).indexOf(v);
        for (int i = 0; i < HomeActivity.getFragments(activity).size(); i++) {
            if (i == current) {
                // A repeated click leaves the transaction empty for this fragment and does not
                // change the selected index.
                if (HomeActivity.getSelectedIndex(activity) == current) {
                    HomeActivity.getFragments(activity).get(i).onFirstVisible();
                } else {
                    HomeActivity.selectTabIndex(activity, i);
                    if (HomeActivity.getFragments(activity).get(i).isAdded()) {
                        transaction.show(HomeActivity.getFragments(activity).get(i));
                    } else {
                        // Fragments are added to the frame layout only the first time they are
                        // chosen; after that they are only shown or hidden.
                        transaction.add(R.id.mFrameLayout,
                                HomeActivity.getFragments(activity).get(i)).show(HomeActivity.getFragments(activity).get(i));
                    }
                    HomeActivity.setSelectedIndex(activity, current);
                }
            } else {
                if (HomeActivity.getFragments(activity).get(i).isAdded()) {
                    transaction.hide(HomeActivity.getFragments(activity).get(i));
                }
            }
        }
        // 提交事务
        transaction.commitAllowingStateLoss();
        // This runs for every click, including a click on the tab that is already selected.
        HomeActivity.handleTabIndex(activity, current);
    }
}
