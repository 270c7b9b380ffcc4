/*
 * Shows the practice task list inside a ViewPager whose single page is built and filled by
 * PracticeMissionSupport. onCreate registers with EventBus, builds the title bar and the pager
 * (which creates the support object), requests the list, attaches the click and page listeners,
 * and reports an analytics event; that order matters because initData and the page listener both
 * use mMissionSupport. The more button opens a dialog placed under the title bar that leads to
 * SignQuestionActivity or PracticeRecordActivity. The button shows its pressed icon until a
 * MoreDlgEvent arrives and restores it. onDestroy unregisters from EventBus.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.padata.PAData;
import com.pingan.common.ui.widget.tab.MyTabItem;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.adapter.MyPagerAdapter;
import com.pingan.course.module.practicepartner.activity.event.MoreDlgEvent;
import com.pingan.course.module.practicepartner.activity.support.PracticeMissionSupport;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做题任务消息
 */
public class PracticeMissionActivity extends BaseActivity {

    /* UI */
    public ImageView mLeftBtn;
    public ImageView mMoreBtn;
    public TextView mTitleContent;

    public MoreDialog moreDialog;

    public MyTabItem mUnDoMissionId; // 待完成按钮
    public MyTabItem mDoneMissionId; // 已完成按钮

    /* 数据 */
    public ViewPager mViewPager = null;
    /**
     * Set only in initPager, so it is null until initView has run.
     */
    public PracticeMissionSupport mMissionSupport;// PAGE 待做任务
    public MyPagerAdapter mViewPagerAdapter = null;
    /**
     * initPager adds only the support's view, so the pager holds one page.
     */
    public List<View> mPagerViewList = new ArrayList<View>(); // 分页集合

    /* 常量 */
    public static final String KEY_PRACTICEMISSION_TITLE = "key_practicemission_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_practice_mission);
        // Registration lets onEventMainThread receive MoreDlgEvent; the matching unregister in
        // onDestroy stops events reaching a finished activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
        attachListener();
        reportEvent();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * 渲染布局
     */
    private void initView() {
        // 头部点击任务栏区域
        initTitle();

        // 初始化分页内容区域
        initPager();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Depends on initView having created mMissionSupport.
        mMissionSupport.requestListData();
    }

    /**
     * 初始化分页内容区域
     */
    private void initPager() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        mMissionSupport = new PracticeMissionSupport(this);
        // The view returned by the support becomes the pager's only page.
        mPagerViewList.add(mMissionSupport.initView());

        mViewPagerAdapter = new MyPagerAdapter(mPagerViewList);
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    /**
     * 头部点击任务栏区域
     */
    private void initTitle() {
        mLeftBtn = (ImageView) findViewById(R.id.title_left);
        mMoreBtn = (ImageView) findViewById(R.id.title_right);
        mTitleContent = (TextView) findViewById(R.id.title_content);

        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_PRACTICEMISSION_TITLE);

        // When the extra is missing or empty, the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            mTitleContent.setText(title);
        }
    }

    private void attachListener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMoreDialog();
            }
        });

        // Any page selection reloads the list from the single support object, whatever the
        // position.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 切换时 刷新对应列表
                mMissionSupport.requestListData();
            }
        });
    }

    /**
     * 点击更多按钮
     */
    private void popMoreDialog() {
        // A new dialog is built on each click; the callback dismisses it through this field, which
        // always points to the most recently built dialog.
        moreDialog = new MoreDialog(this,
                new MoreDialog.OnCustomDialogListener() {

                    @Override
                    public void back(android.app.Dialog dialog, boolean recoder) {
                        // A recoder value of false opens SignQuestionActivity and true opens
                        // PracticeRecordActivity; each branch closes the dialog, reports its own
                        // analytics event, and passes page_from as the "mine" value.
                        if (!recoder) {
                            moreDialog.dismiss();
                            // 埋点
                            reportSignQuestionEvent();

                            Intent intent = new Intent(
                                    PracticeMissionActivity.this,
                                    SignQuestionActivity.class);
                            intent.putExtra("page_from",
                                    getString(R.string.value_page_from_mine));
                            startActivity(intent);
                        } else {
                            moreDialog.dismiss();
                            // 埋点
                            reportPracticeEvent();

                            Intent intent = new Intent(
                                    PracticeMissionActivity.this,
                                    PracticeRecordActivity.class);
                            intent.putExtra("page_from",
                                    getString(R.string.value_page_from_mine));
                            startActivity(intent);
                        }
                    }
                });
        // The window is set up before show(), because Window.requestFeature throws if it is called
        // after content has been added.
        setDialogSize(moreDialog);
        moreDialog.show();
        // Switches to the pressed icon while the dialog is open; onEventMainThread switches it
        // back.
        mMoreBtn.setBackgroundResource(R.drawable.icon_practice_more_pressed);
    }

    /**
     * 设置dialog尺寸
     */
    private void setDialogSize(Dialog popDialog) {
        Window dialogWindow = popDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        /*
         * 清除FLAG_DIM_BEHIND FLAG，否则背景全黑
		 * FLAG_DIM_BEHIND： 此窗口之后的内容应该变暗 FLAG_BLUR_BEHIND ：以此窗口之后的内容应该模糊
		 */
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置NO TITLE
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // 显示窗口停靠在上方
        dialogWindow.setGravity(Gravity.TOP);
        // 消除遮罩,四边无空隙
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        View titleBar = findViewById(R.id.titlebar_layout);// dialog需要从标题栏下面显示
        // Height of the activity's content area, which is zero if it has not been laid out yet.
        int screenHeight = findViewById(android.R.id.content).getHeight();
        int[] location = new int[2];
        titleBar.getLocationInWindow(location);
        lp.x = 0;
        // Places the dialog just below the title bar. For example, a title bar at window y 80 with
        // height 120 gives lp.y = 200, and a content height of 1800 gives lp.height = 1680.
        lp.y = location[1] + titleBar.getHeight(); // dialog显示位置top
        // Full display width, with no side gaps because the decor padding is cleared.
        lp.width = display.getWidth(); // 宽度
        lp.height = screenHeight - titleBar.getHeight();// 高度
        dialogWindow.setAttributes(lp);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MoreDlgEvent event) {
        mMoreBtn.setBackgroundResource(R.drawable.icon_practice_more_normal);
    }

    // ----------------------------data report----------------------------
    // 数据上报
    public void reportEvent() {
        // 构建 ExtParam - eventType
        String eventType = getString(R.string.practice_point);
        // The practice_point string is passed both as the event type and as the last argument.
        PAData.onEvent(this, eventType,
                getString(R.string.practice_task_list_mine), eventType);
    }

    public void reportPracticeEvent() {
        // 构建 Event - PageName - PortalName
        String pageName = getString(R.string.practice_done_list);
        /* 构建 Map - key */
        String key = getString(R.string.key_page_from);
        /* 构建 Map - value */
        String value = getString(R.string.value_page_from_mine);

        /* 构建 Map */
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put(key, value);

        // 构建 ExtParam - eventType
        String eventType = getString(R.string.practice_point);
        // The page_from entry records that the user came from the "mine" task list.
        PAData.onEvent(this, eventType, pageName, map1, eventType);
    }

    // mine-我-做题任务列表-查看已作错题签
    public void reportSignQuestionEvent() {
        // 构建 Event - PageName - PortalName
        String portalName = getString(R.string.practice_mark_question_list);

        // 构建 Map - key
        String key = getString(R.string.key_page_from);
        // 构建 Map - value
        String value = getString(R.string.value_page_from_mine);

        // 构建 Map
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put(key, value);

        // 构建 ExtParam - eventType
        String eventType = getString(R.string.practice_point);
        // Same event type and page_from entry as reportPracticeEvent, but under the
        // marked-question list name.
        PAData.onEvent(this, eventType, portalName, map1, eventType);
    }
}
