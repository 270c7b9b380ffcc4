/*
 * Forwards tab events from the task tab selector to TaskTabFragment: selecting a tab runs
 * selectTab, and reselecting one replays onFirstVisible on the current child page.
 */
package app.enterprise.todo;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class TabSelectListener implements V4_TabSelectorView_Second.OnTabSelectListener
{
    public final TaskTabFragment fragment;

    public TabSelectListener(TaskTabFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(int position)
    {
        fragment.onFirstVisible();
    }

    @Override
    public void onTabSelected(int position)
    {
        fragment.selectTab(position);
    }
}
