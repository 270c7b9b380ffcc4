/*
 * Screen for a class's interactions, which shows a question list fragment and a vote list fragment
 * as two tabs of a ViewPager. Both fragments get the classId taken from launch's intent extra. The
 * header has a right-hand action and a finish callback that holds this activity. showDialog opens
 * PostQuestionDialog with a listener that also holds the activity. The static accessors give those
 * helper objects the class id, the activity as a context, and a way to open the dialog.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.signdialog.PostQuestionDialog;
import app.classroom.stats.ClassVoteListFragment;
import app.classroom.stats.ClassQuestionListFragment;
import app.project.listener.ClassInteractiveActionListener;
import app.project.listener.ClassInteractiveFinishCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级活动
 */
public class ClassInteractiveActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    /**
     * Becomes 0 without the "classId" extra. It is read in onCreate before initView because the
     * fragment arguments are built from it.
     */
    public long classId; // 班级ID

    public static void launch(Context context, long classId) {
        Intent intent = new Intent(context, ClassInteractiveActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        classId = getIntent().getLongExtra("classId", 0);
        initView();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.class_interactive_activity);
    }

    public final void initView() {
        header.initTitleWithRight(getString(R.string.class_interactive_activity_001), getString(R.string.class_interactive_activity_002), new ClassInteractiveFinishCallback(this));

        List<Fragment> fragments = new ArrayList<>();

        Fragment statsFragment = new ClassQuestionListFragment();
        Fragment listFragment = new ClassVoteListFragment();

        // The same Bundle is given to both fragments, so both receive the identical "classId"
        // value.
        Bundle bundle = new Bundle();
        bundle.putLong("classId", classId);

        statsFragment.setArguments(bundle);
        listFragment.setArguments(bundle);

        fragments.add(statsFragment);
        fragments.add(listFragment);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so the ViewPager keeps both fragments alive while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Title order must match the fragment order: the first title goes with the question list
        // and the second with the vote list.
        tabSelector.setTabs(new String[]{getString(R.string.class_interactive_activity_003), getString(R.string.class_interactive_activity_004)}, viewPager, null);
    }

    /**
     * 发布问题
     */
    public final void showDialog() {
        new PostQuestionDialog(context, new ClassInteractiveActionListener(this)).show();
    }

    // Accessors used by this screen's helpers.
    public static long getClassId(ClassInteractiveActivity activity) {
        return activity.classId;
    }

    /**
     * Returns the activity itself. Because it takes a parameter, it is a static overload and does
     * not override the instance getContext.
     */
    public static ClassInteractiveActivity getContext(ClassInteractiveActivity activity) {
        return activity;
    }

    public static void openDialog(ClassInteractiveActivity activity) {
        activity.showDialog();
    }

    /**
     * Returns the same activity as getContext, typed as Context. It is an overload of the
     * inherited getBaseContext, not an override.
     */
    public static Context getBaseContext(ClassInteractiveActivity activity) {
        return activity;
    }
}
