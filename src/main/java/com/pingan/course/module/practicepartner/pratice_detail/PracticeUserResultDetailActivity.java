/*
 * Shows the detail of one practice record. It loads the record by id through its presenter and
 * then fills the total score, the score gained, the explanation and one page per step. A status
 * overlay covers the content while the page loads or after a network or server error, and tapping
 * either error page repeats the request. Step tabs and ViewPager pages are kept in step with each
 * other. Tab clicks, tab selection and page swipes all lead to the same restyling, which marks the
 * current tab at 14 sp with the selected color and all others at 10 sp.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.base.activity.BaseActivity;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.pratice_detail.adapter.PracticeUserResultDetailAdapter;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawRecordResultEntity;
import com.pingan.jar.utils.ScreenUtils;
import com.pingan.smartrefresh.layout.util.DensityUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Description: 随堂练习-练习结果-动画详情页
 */
public class PracticeUserResultDetailActivity extends BaseActivity
        implements PracticeUserResultDetailActivityConstract.PracticeUserResultDetailActivityView {

    /**
     * Used both as the Intent extra key and as the saved-state key for the record id.
     */
    public static final String TAG_RECORD_ID = "TAG_RECORD_ID";

    public LinearLayout statusLayout;

    public CoordinatorLayout pageContent;

    public LinearLayout pageLoading;

    public LinearLayout pageErrorNet;

    public LinearLayout pageErrorServer;

    /**
     * 题目总分数
     */
    public TextView scoreTotal;
    /**
     * 题目得分
     */
    public TextView scoreDraw;
    /**
     * 得分说明
     */
    public TextView scoreExplain;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public PracticeUserResultDetailActivityConstract.PracticeUserResultDetailActivityPresenter presenter;

    public String questionRecordId;

    public static void startActivity(Context context, String questionRecordId) {
        Intent intent = new Intent(context, PracticeUserResultDetailActivity.class);
        intent.putExtra(TAG_RECORD_ID, questionRecordId);
        context.startActivity(intent);
    }

    /**
     * Requests bound with this end when the activity is destroyed.
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycleDestory() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void getPraticeDetailsFailedNet() {
        showErrorNet();
    }

    @Override
    public void getPraticeDetailsFailedServer() {
        showErrorServer();
    }

    @Override
    public void getPraticeDetailsSuccess(PracticeUserDrawRecordResultEntity data) {
        // The scores and tabs are filled only here; if the request fails, they stay empty behind
        // the error overlay.
        showContent();
        scoreTotal.setText(data.getScoreTotal());
        scoreDraw.setText(data.getScoreDraw());
        scoreExplain.setText(data.getScoreExplain());
        final PracticeUserResultDetailAdapter adapter =
                new PracticeUserResultDetailAdapter(getSupportFragmentManager(), data.getStepList());
        // Sets the limit to the page count, so every step page stays alive; with 4 steps, each
        // side keeps up to 4 neighbours, which covers all pages.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        //初始化tab选中监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabUnSelected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //初始化Tab数据
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = LayoutInflater.from(this).inflate(R.layout.zn_item_pratice_step_tab, tabLayout, false);
            customView.setTag(i);
            // The custom view handles the click itself: it styles the tapped tab and moves the
            // pager. Unstyling the previous tab is left to onPageSelected.
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    setTabSelected(tab);
                    viewPager.setCurrentItem(tab.getPosition());
                }
            });
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
            // Before the adapter is set, getCurrentItem returns 0, so only the first tab starts
            // styled as selected.
            if (i == viewPager.getCurrentItem()) {
                setTabSelected(tab);
            } else {
                setTabUnSelected(tab);
            }
            TextView textView = customView.findViewById(R.id.tv_tab_title);
            // The step number is one-based, so i = 0 fills tab_title with 1.
            textView.setText(getResources().getString(R.string.tab_title, i + 1));

        }

        //设置ViewPager滑动监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // setScrollPosition only moves the indicator and selects no tab, so the tabs are
                // restyled explicitly for swipes.
                tabLayout.setScrollPosition(position, 0, true);
                updateTabPositionSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The adapter is set last, after the tabs and page listener exist.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zn_activity_pratice_user_result_detail);

        // On first launch the id comes from the Intent; after recreation it comes from the state
        // saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            questionRecordId = getIntent().getStringExtra(TAG_RECORD_ID);
        } else {
            questionRecordId = savedInstanceState.getString(TAG_RECORD_ID);
        }
        // The order matters: the presenter must exist before initEvent's retry listeners, and
        // initData must come after initView, because the request calls showLoading on the view
        // fields.
        initPresenter(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Unbinds the view from the presenter.
            presenter.onDestory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
        outState.putString(TAG_RECORD_ID, questionRecordId);
    }

    @Override
    public void setTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
            tvTabTitle.setTextSize(14);
            tvTabTitle.setTextColor(getResources().getColor(R.color.tab_selected));
        }
    }

    @Override
    public void setTabUnSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
            tvTabTitle.setTextSize(10);
            tvTabTitle.setTextColor(getResources().getColor(R.color.tab_unselected));
        }
    }

    /**
     * The content always stays visible. The status overlay is hidden for content and shown with
     * exactly one child (loading, network error or server error) in the other three states.
     */
    @Override
    public void showContent() {
        pageContent.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.GONE);
        pageLoading.setVisibility(View.GONE);
        pageErrorNet.setVisibility(View.GONE);
        pageErrorServer.setVisibility(View.GONE);
    }

    @Override
    public void showErrorNet() {
        pageContent.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        pageLoading.setVisibility(View.GONE);
        pageErrorNet.setVisibility(View.VISIBLE);
        pageErrorServer.setVisibility(View.GONE);
    }

    @Override
    public void showErrorServer() {
        pageContent.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        pageLoading.setVisibility(View.GONE);
        pageErrorNet.setVisibility(View.GONE);
        pageErrorServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        pageContent.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        pageLoading.setVisibility(View.VISIBLE);
        pageErrorNet.setVisibility(View.GONE);
        pageErrorServer.setVisibility(View.GONE);
    }

    /**
     * Restyles every tab, so exactly one looks selected, e.g. position 2 of 4 gives tab 2 at 14 sp
     * and tabs 0, 1 and 3 at 10 sp.
     */
    @Override
    public void updateTabPositionSelected(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (position == i) {
                setTabSelected(tab);
            } else {
                setTabUnSelected(tab);
            }
        }
    }

    @Override
    public RxAppCompatActivity getView() {
        return this;
    }

    /**
     * 修正界面间距
     */
    private void fixStatusBarSpace() {
        // A status bar height of 0 falls back to 25 dp.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.toolbar_status_layout).getLayoutParams();
        if (statusBarHeight == 0) {
            statusBarHeight = DensityUtil.dp2px(25f);
        }
        // Adds to the existing top margin instead of setting it, so the method must run only once
        // per layout.
        layoutParams.topMargin += statusBarHeight;
        findViewById(R.id.toolbar_status_layout).setLayoutParams(layoutParams);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        presenter.getPraticeDetails(questionRecordId);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_back_status_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both error pages retry the same record id; the retry shows loading again before the
        // request starts.
        pageErrorNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getPraticeDetails(questionRecordId);
            }
        });

        pageErrorServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getPraticeDetails(questionRecordId);
            }
        });
    }

    /**
     * 初始化presenter
     */
    private void initPresenter(Bundle savedInstanceState) {
        presenter = new PracticeUserResultDetailActivityPresenter();
        presenter.bind(this);
        // bind must come before any request, since the presenter calls back into the bound view.
        presenter.onCreate(savedInstanceState);
    }

    /**
     * 初始化View
     */
    private void initView() {
        statusLayout = findViewById(R.id.status_layout);
        pageContent = findViewById(R.id.page_content);
        pageLoading = findViewById(R.id.page_loading);
        pageErrorNet = findViewById(R.id.page_error_net);
        pageErrorServer = findViewById(R.id.page_error_server);

        scoreTotal = findViewById(R.id.score_total);
        scoreDraw = findViewById(R.id.score_draw);
        scoreExplain = findViewById(R.id.score_explain);


        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_details);

        fixStatusBarSpace();
        showLoading();
    }
}
