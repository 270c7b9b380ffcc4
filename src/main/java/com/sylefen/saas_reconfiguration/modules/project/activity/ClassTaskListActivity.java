/*
 * An activity showing a class learning requirement's task list in two tabs. The static start
 * method packs the class id, schedule state, requirement object and event type into intent extras,
 * and onCreate reads them back before calling initView. initView then decides whether items may be
 * finished, fills a Bundle shared by both tab fragments, and wires the ViewPager to the tab
 * selector. checkTab and refreshCurrentFragment bail out until the fragment list and tab selector
 * exist, so calls made before setup do nothing.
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
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.project.listener.ClassTaskListFinishListener;
import app.project.listener.ClassTaskListTabListener;
import app.classroom.stats.TodoClassTaskFragment;
import app.classroom.stats.ClassTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassTaskListActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    @BindView(id = R.id.mTvTopTips)
    public TextView topTips;

    public List<BaseFragment3> fragments;

    public long classId;
    public int classState;
    public ClassEventRefVo classEventRefVo;
    public int eventType;
    /**
     * Stays false until initView sets it; it reaches both fragments through the shared Bundle.
     */
    public boolean canFinishItem = false;

    /**
     * 打开课程完成学习要求界面
     *
     * @param context
     * @param classId 课程id
     * @param classState 课程排期状态
     * @param classEventRefVo 课程学习要求
     */
    public static void start(Context context, long classId, int classState, ClassEventRefVo classEventRefVo, int eventType) {
        // The extra keys here must match the keys onCreate reads; any missing number extra reads
        // back as 0.
        Intent intent = new Intent(context, ClassTaskListActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classState", classState);
        intent.putExtra("classEventRefVo", classEventRefVo);
        intent.putExtra("eventType", eventType);
        context.startActivity(intent);
    }

    public final void initView() {

        header.setup(classEventRefVo.getEventObjName(), new ClassTaskListFinishListener(this));

        // State 3 overrides every other rule; otherwise an expired requirement (timeState 3) may
        // still be finished only when canFinishLate is 1, and a non-expired one always may, with
        // the tip hidden.
        if (classState == 3) {// 该排期状态下不能进行完成操作
            topTips.setText(this.getString(R.string.class_task_list_activity_001));
            topTips.setVisibility(View.VISIBLE);
            canFinishItem = false;
        } else {
            // 计算要求是否过期
            if (classEventRefVo.getTimeState() == 3) {
                if (classEventRefVo.getCanFinishLate() == 1) {// 过期可操作
                    topTips.setText(this.getString(R.string.class_task_list_activity_002));
                    topTips.setVisibility(View.VISIBLE);
                    canFinishItem = true;
                } else {// 过期不可以操作
                    topTips.setText(this.getString(R.string.class_task_list_activity_003));
                    topTips.setVisibility(View.VISIBLE);
                    canFinishItem = false;
                }
            } else {
                topTips.setVisibility(View.GONE);
                canFinishItem = true;
            }
        }

        fragments = new ArrayList<>();

        // 传递参数
        Bundle bundle = new Bundle();
        bundle.putLong("classId", classId);
        bundle.putLong("eventObjId", classEventRefVo.getEventObjId());
        bundle.putInt("eventType", eventType);
        bundle.putBoolean("canFinishItem", canFinishItem);

        // 第一个页面
        Fragment todoFragment;
        todoFragment = new TodoClassTaskFragment();
        todoFragment.setArguments(bundle);
        // The cast needs each fragment class to extend BaseFragment3, or it throws
        // ClassCastException.
        fragments.add((BaseFragment3) todoFragment);

        // 第二个页面
        Fragment classTaskFragment;
        classTaskFragment = new ClassTaskFragment();
        classTaskFragment.setArguments(bundle);
        fragments.add((BaseFragment3) classTaskFragment);

        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // With two pages the limit is 2, so neither fragment is destroyed while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabSelector.setTabs(new String[] { this.getString(R.string.class_task_list_activity_004), this.getString(R.string.class_task_list_activity_005) }, viewPager,
                new ClassTaskListTabListener(this));

        // A finish flag of 2 opens the second tab (index 1); every other value, 0 included, opens
        // the first.
        if (classEventRefVo.getFinishFlag() == 2) {// 根据完成标记选择初始页面
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.class_task_list_activity);
    }

    public void checkTab(int position, String title) {
        if (fragments == null) {
            return;
        }
        if (tabSelector == null) {
            return;
        }

        // Only indexes of existing pages are renamed; with two fragments, 0 and 1 are accepted and
        // 2 or -1 are ignored.
        if (position > -1 && position < fragments.size()) {
            tabSelector.setTabText(position, title);
        }
    }

    /**
     * 刷新当前Fragment
     */
    public void refreshCurrentFragment() {
        if (fragments == null) {
            return;
        }
        if (tabSelector == null) {
            return;
        }
        // The index comes from the tab selector rather than the ViewPager, so it must stay in step
        // with the pager's pages.
        int currentCheckIndex = tabSelector.getCurrentCheckIndex();
        if ((currentCheckIndex < 0) || (currentCheckIndex >= fragments.size())) {
            return;
        }
        // Calling onFirstVisible again makes the visible page run its first-show work once more,
        // which reloads it.
        fragments.get(currentCheckIndex).onFirstVisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getIntent().getLongExtra("classId", 0);
        classState = getIntent().getIntExtra("classState", 0);
        // initView reads this object without a null check, so callers must supply it, as start
        // does.
        classEventRefVo = (ClassEventRefVo) getIntent().getSerializableExtra("classEventRefVo");
        eventType = getIntent().getIntExtra("eventType", 0);
        // initView must run after the fields above are set, because it reads all of them.
        initView();
    }
}
