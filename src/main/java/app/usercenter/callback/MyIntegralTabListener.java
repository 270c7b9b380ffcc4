/*
 * Tab listener for MyIntegralActivity. On selection it calls onFirstVisible on the fragment at the
 * tab selector's current index, and reselection does nothing.
 */
package app.usercenter.callback;

import app.base.BaseFragment3;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second.OnTabSelectListener;

public class MyIntegralTabListener implements OnTabSelectListener {

    private final MyIntegralActivity activity;

    public MyIntegralTabListener(final MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        if (MyIntegralActivity.getFragments(activity) != null) {
            // The index is read back from the selector rather than taken from the position
            // argument. It is checked against the fragment list's bounds, so an out-of-range index
            // calls nothing.
            int currentIndex = MyIntegralActivity.getTabSelectorView(activity).getCurrentCheckIndex();
            if (currentIndex >= 0 && currentIndex < MyIntegralActivity.getFragments(activity).size()) {
                BaseFragment3 currentFragment = MyIntegralActivity.getFragments(activity).get(currentIndex);
                currentFragment.onFirstVisible();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {
    }

}
