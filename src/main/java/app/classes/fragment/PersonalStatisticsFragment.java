/*
 * Hosts two child pages in a ViewPager, study statistics first and sign statistics second, with a
 * tab selector over them. Both children receive this fragment's own arguments, so they read the
 * same keys.
 */
package app.classes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.base.BaseFragment3;
import app.base.FragmentListAdapter;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人管理 - 个人统计模块
 */
public class PersonalStatisticsFragment extends BaseFragment3 {

    @Override public int getLayoutId() {
        return R.layout.personal_statistics_fragment;
    }

    @Override public void initView() {
        V4_TabSelectorView_Second tabSelectorView = findView(R.id.mV4_TabSelectorView_Second);
        ViewPager viewPager = findView(R.id.mViewPager);
        // The same Bundle instance is handed to both child fragments.
        Bundle argumentBundle = getArguments();
        List<Fragment> fragments = new ArrayList<>();
        StudyStatisticsFragment studyFragment = new StudyStatisticsFragment();
        studyFragment.setArguments(argumentBundle);
        fragments.add(studyFragment);
        SignStatisticsFragment signFragment = new SignStatisticsFragment();
        signFragment.setArguments(argumentBundle);
        fragments.add(signFragment);

        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListAdapter);

        // The title order must match the fragments list: study at index 0 and sign at index 1.
        String[] titles = new String[] {getString(R.string.personal_statistics_fragment_001), getString(R.string.personal_statistics_fragment_002)};

        tabSelectorView.setTabs(titles, viewPager, null);
    }

    /**
     * Nothing is loaded here. All content comes from the two child pages.
     */
    @Override public void loadData() {

    }
}
