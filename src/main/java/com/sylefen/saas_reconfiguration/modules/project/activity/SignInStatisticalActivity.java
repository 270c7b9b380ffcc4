/*
 * Shows sign-in statistics for one class as two swipeable pages under a tab bar, plus a "more"
 * button. start puts the class id into the launching intent. onCreate reads it back under the same
 * "classId" key and then builds the screen in initView, which passes the id to both page fragments
 * as arguments. A click on the more text opens a further statistics screen, using the date held by
 * the second page.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.classroom.stats.PersonStatisticsFragment;
import app.classroom.stats.SignInStatisticsFragment;
import app.project.listener.SignInFinishListener;
import app.project.listener.SignInTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * 签到统计
 * 
 */
public class SignInStatisticalActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark      header;

    @BindView(id = R.id.mTvMore)
    public TextView               moreText;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mViewPager)
    public ViewPager              viewPager;

    public List<Fragment>         fragments;

    /**
     * Zero when the launching intent has no "classId" extra, since 0 is the default given to
     * getLongExtra.
     */
    public long                   classId;

    @Override
    public void setLayout() {
        setContentView(R.layout.sign_in_statistical_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, because initView copies this value into the fragments' arguments.
        classId = getIntent().getLongExtra("classId", 0);

        initView();
    }

    /**
     * The extra key must match the one read in onCreate, or the new screen falls back to class id
     * 0.
     */
    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, SignInStatisticalActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    public final void initView() {
        header.setup(getString(R.string.sign_in_statistical_activity_001),
                new SignInFinishListener(this));
        moreText.setOnClickListener(this);

        // The add calls below fix the page order: index 0 is the sign-in page and index 1 the
        // person page, and onClick casts index 1 to PersonStatisticsFragment.
        fragments = new ArrayList<>();
        PersonStatisticsFragment fragment2 = new PersonStatisticsFragment();
        SignInStatisticsFragment fragment1 = new SignInStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("classId", classId);
        fragment2.setArguments(bundle);
        fragment1.setArguments(bundle);

        fragments.add(fragment1);
        fragments.add(fragment2);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (2) keeps both fragments alive while the other page is
        // shown, so the person page still exists when its date is read.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Titles are listed in page order, so the first title labels the sign-in page and the
        // second the person page.
        tabSelector.setup(new String[] { getString(R.string.sign_in_statistical_activity_003),
                getString(R.string.sign_in_statistical_activity_002) }, viewPager,
                new SignInTabSelectListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == moreText) {
            if (null != fragments && null != fragments.get(0)) {
                PersonStatisticsFragment fragment2 = (PersonStatisticsFragment) fragments.get(1);
                MoreSignInPersonStatisticalActivity.start(context, classId,
                        fragment2.getCurrentDate());
            }
        }
    }

    public static TextView getMoreText(SignInStatisticalActivity activity) {
        return activity.moreText;
    }

}
