/*
 * Shows class statistics as two swipeable tabs, study and sign. Both child fragments get the same
 * arguments bundle this fragment received. Everything is built in initView, and loadData does
 * nothing.
 */
package app.classes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseFragment3;
import app.base.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级统计页面
 */
public class ClassStatisticsFragment extends BaseFragment3 {

    @Override
    public void initView() {
        V4_TabSelectorView_Second mV4TabSelectorView = findView(R.id.mV4_TabSelectorView_Second);
        ViewPager viewPager = findView(R.id.mViewPager);

        // The same Bundle instance is handed to both children.
        Bundle bundle = getArguments();
        List<Fragment> fragments = new ArrayList<>();
        BaseFragment3 baseFragment1 = new ClassStudyFragment();
        baseFragment1.setArguments(bundle);//将参数传给baseFragment

        BaseFragment3 baseFragment2 = new ClassSignFragment();
        baseFragment2.setArguments(bundle);
        fragments.add(baseFragment1);
        fragments.add(baseFragment2);

        PagerAdapter pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        String[] titles = new String[]{getString(R.string.class_statistics_001), getString(R.string.class_statistics_002)};
        // A null listener means switching tabs only pages the ViewPager, with no extra action.
        mV4TabSelectorView.setTabs(titles, viewPager, null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.class_statistics_fragment;
    }

    /**
     * Empty, because all setup happens in initView.
     */
    @Override
    public void loadData() {

    }
}
