package app.enterprise.todo;

import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.navigation.RedPointManager;
import app.ui.util.CommonUtils;
import de.greenrobot.event.EventBus;

public class TaskTabFragment extends BaseFragment3
{
    public V4_TabSelectorView_Second tabSelector;
    public ViewPager pager;
    public List<BaseFragment3> fragments;

    @Override
    public int getLayoutId()
    {
        return R.layout.frg_task;
    }

    @Override
    public void loadData()
    {
        fragments = new ArrayList<BaseFragment3>();
        TodoTaskFragment2 deliveriesFragment = new TodoTaskFragment2();
        TodoTaskFragment todoTaskFragment = new TodoTaskFragment();

        if (getArguments() != null)
        {
            deliveriesFragment.setArguments(getArguments());
            todoTaskFragment.setArguments(getArguments());
        }

        fragments.add(deliveriesFragment);
        fragments.add(todoTaskFragment);

        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        // The offscreen limit equals the page count, so both pages stay alive and are not
        // recreated when tabs switch.
        pager.setOffscreenPageLimit(fragments.size());

        tabSelector.setTabs
                (
                        new String[]
                                {
                                        getString(R.string.task_fragment_001),
                                        getString(R.string.task_fragment_002)
                                },
                        pager,
                        new TabSelectListener(this)
                );
        updateTabVisibility();
        // Tab 0 is selected at the start, so its red point and mask are cleared as soon as the
        // tabs are built.
        selectTab(0);
    }

    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();

        // Returns early if this runs before loadData has built the pages or before initView has
        // found the selector.
        if (fragments == null)
        {
            return;
        }

        if (tabSelector == null)
        {
            return;
        }

        // Only the checked child gets onFirstVisible forwarded, and an index outside the list is
        // ignored.
        int checkIndex = tabSelector.getCurrentCheckIndex();

        if (checkIndex >= 0 && checkIndex < fragments.size())
        {
            BaseFragment3 fragment = fragments.get(checkIndex);
            fragment.onFirstVisible();
        }
    }

    @Override
    public void initView()
    {
        EventBus.getDefault().register(this);
        tabSelector = (V4_TabSelectorView_Second) findView(R.id.mV4_TabSelectorView_Second);
        pager = (ViewPager) findView(R.id.task_viewpager);
    }

    public final void updateTabVisibility()
    {
        // Tab 0 shows a red point exactly when RedPointManager still holds notices under mask
        // 65536.
        List<?> notices = RedPointManager.getNoticesByMask(65536L);
        tabSelector.setRedPointVisible(0, notices.size() > 0);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RedPointListVo vo)
    {
        // Rechecks the red point only for a non-null event that carries at least one red point.
        if (!(vo == null || CommonUtils.isCollectionEmpty(vo.getRedPoints())))
        {
            updateTabVisibility();
        }
    }

    public void onEventMainThread(RedPointBundle bundle)
    {
        // Rechecks only when the bundle's unread count is exactly 1.
        if (!(bundle == null || bundle.getUnreadCount() != 1))
        {
            updateTabVisibility();
        }
    }

    public final void selectTab(int position)
    {
        // Out-of-range positions are ignored, and fragments must already exist, so this is valid
        // only after loadData.
        if (position < 0 || position > fragments.size() - 1)
        {
            return;
        }
        tabSelector.setRedPointVisible(position, false);
        if (position == 0)
        {
            // Only tab 0 owns the mask: its notices are cleared in RedPointManager, and a
            // RedPointBundle is posted to other subscribers.
            RedPointManager.clearMaskForAll(65536L);
            EventBus.getDefault().post(new RedPointBundle(1, null));
        }
    }
}
