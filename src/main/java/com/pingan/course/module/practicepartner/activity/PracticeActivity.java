/*
 * Shows a paged list of exercises, a three-page guide pager over it, and a title-bar menu.
 * pullExerciseList requests one page at a time. On success onNext appends the page's cards to
 * mCardList, or replaces them for page 1, and updates hasMore. onComplete then copies mCardList
 * into CardAdapter and toggles the empty-data view. mCurPage is shared between the pull-to-refresh
 * / load-more callbacks and the request callbacks, which roll it back when a page fails. The
 * activity registers on EventBus so that the MoreDlgEvent posted by MoreDialog.dismiss restores
 * the menu button's normal icon.
 */
package com.pingan.course.module.practicepartner.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.MyExerciseList;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.padata.PAData;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.event.MoreDlgEvent;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.zhiniao.ui.CustomButton;
import com.pingan.zhiniao.ui.XListView;
import com.pingan.zhiniao.ui.XPageListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习首页
 */
@Route(group = "智能陪练", name = "智能陪练主页", path = "/practice_partner/Practice")
public class PracticeActivity extends BaseActivity {
    /**
     * Sent with every page request. The response's own page size, not this constant, drives the
     * hasMore calculation.
     */
    public static final int DEFAULT_EXERCISE_PAGE_SIZE = 15;
    public static final String TAG = "PracticeActivity";

    public CustomButton mGoTopButton;// 置顶按钮

    public TextView mNoDataView;
    public CardAdapter mAdapter;
    public XPageListView mListView;
    /**
     * Holds every card loaded so far across pages. The adapter keeps its own copy, so changes here
     * show up only after setCardList.
     */
    public List<MyExerciseList.Entity.Exercise> mCardList = new ArrayList<MyExerciseList.Entity.Exercise>();
    /**
     * 1-based number of the most recently requested page.
     */
    public int mCurPage = 1;
    /**
     * Written by each successful response and read back by the list view's hasMore callback.
     */
    public boolean hasMore;

    public ViewPager mViewPager;

    public static final String KEY_PRACTICE_TITLE = "key_practice_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_practice);
        // Registration is needed for onEventMainThread to receive MoreDlgEvent. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initialize();
        reportEvent();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 埋点
     */
    public void reportEvent() {
        String event = getString(R.string.practice_point);
        PAData.onEvent(this, event, getString(R.string.practice_task_list), event);
    }

    /**
     * 埋点 "我的成绩"列表
     */
    public void reportPracticeEvent() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.key_page_from), getString(R.string.value_page_from_main));
        String event = getString(R.string.practice_point);
        PAData.onEvent(this, event, getString(R.string.practice_done_list), params, event);
    }

    /**
     * 埋点 "我的提问"列表
     */
    public void reportSignQuestionEvent() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.key_page_from), getString(R.string.value_page_from_main));
        String event = getString(R.string.practice_point);
        PAData.onEvent(this, event, getString(R.string.practice_mark_question_list), params, event);
    }

    private void initTitle() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMoreDialog();
            }
        });
        // A null or empty title extra keeps the title text from the layout.
        String title = getIntent().getStringExtra(KEY_PRACTICE_TITLE);
        if(!TextUtils.isEmpty(title)){
            TextView tvTitle = (TextView) findViewById(R.id.title_content);
            tvTitle.setText(title);
        }
    }

    private void initView() {
        mAdapter = new CardAdapter(this);
        mListView = (XPageListView) findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // Clicks are ignored until at least one card has loaded.
                if (mCardList == null || mCardList.size() <= 0) {
                    return;
                }
                // The clicked index is shifted down by one and then clamped into [0, size-1].
                // Example with 3 cards: index 0 gives -1, clamped to card 0. Index 2 gives card 1.
                // Index 5 gives 4, clamped to card 2.
                int position = postion - 1;
                if (position < 0) {
                    position = 0;
                }
                if (position >= mCardList.size()) {
                    position = mCardList.size() - 1;
                }

                MyExerciseList.Entity.Exercise card = mCardList.get(position);

                String str_practice_id = card.exerciseId;
                String str_practice_name = card.exerciseName;

                Intent intent = null;
                String type;
                // Only itrainType 2 opens RobotCardActivity; any other value opens
                // MissionCardActivity. Both receive the same "id" and "name" extras.
                if (card.itrainType == 2) { // 2 是机器人
                    type = getString(R.string.value_type_robot);
                    intent = new Intent(PracticeActivity.this, RobotCardActivity.class);
                } else {
                    type = getString(R.string.value_type_no_robot);
                    intent = new Intent(PracticeActivity.this, MissionCardActivity.class);
                }
                intent.putExtra("id", str_practice_id);
                intent.putExtra("name", str_practice_name);
                startActivity(intent);

                //任务(练习)卡片-练习id-练习name-来源（包括主页任务列表和客户详情页任务列表)-任务进度（断点/未开始）-订单类型（机器人/普通订单）
                Map<String, String> params = new HashMap<String, String>();
                params.put(getString(R.string.key_mission_id), card.exerciseId);
                params.put(getString(R.string.key_mission_name), card.exerciseName);
                params.put(getString(R.string.key_page_from), getString(R.string.value_page_from_main));
                // The status value is always sent empty from this list.
                params.put(getString(R.string.key_mission_status), "");
                params.put(getString(R.string.key_practice_type), type);
                String event = getString(R.string.practice_point);
                PAData.onEvent(PracticeActivity.this, event, getString(R.string.practice_checkout_task_detail), params, event);
            }
        });

        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, and a successful page-1 response clears mCardList
                // instead of appending to it.
                mCurPage = 1;
                pullExerciseList(mCurPage);
            }

            @Override
            public void onLoadMore() {
                // The page counter is advanced before the request and is rolled back on error, so
                // the next load-more asks for the same page again.
                mCurPage++;
                pullExerciseList(mCurPage);
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Evaluated only when the scroll state changes, not on every scroll frame. The
                // button shows once the first visible position is 1 or higher.
                mGoTopButton.setVisibility(mListView.getFirstVisiblePosition() >= 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mNoDataView = (TextView) findViewById(R.id.nodata_textview);

        mGoTopButton = (CustomButton) findViewById(R.id.gototop);
        // Hands the list to the button; this is the list the go-top button works with.
        mGoTopButton.setmListView(mListView);

        mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        GuideAdapter adapter = new GuideAdapter(this);
        // The guide pager hides itself when this listener fires. GuideAdapter attaches it only to
        // the button on its last page.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setVisibility(View.GONE);
            }
        });
        // The click listener is set before the adapter is attached, so it is already in place when
        // the last page is built.
        mViewPager.setAdapter(adapter);
    }

    private void initialize() {
        initView();
        initTitle();
        //读取引导页显示标记（结果未使用）
        getSharedPreferences("PracticeConstant", MODE_PRIVATE).getBoolean("has_show_guide", false);

        //拉取智能陪练列表
        pullExerciseList(mCurPage);
    }

    public MoreDialog moreDialog;

    /**
     * 弹出"更多"菜单 (我的成绩/我的提问)
     */
    private void popMoreDialog() {
        // Both branches dismiss first, which posts MoreDlgEvent and restores the menu icon, then
        // report an analytics event and open a screen. false opens SignQuestionActivity and true
        // opens PracticeRecordActivity, each with a page_from extra.
        moreDialog = new MoreDialog(PracticeActivity.this, new MoreDialog.OnCustomDialogListener() {
            @Override
            public void back(Dialog d, boolean options) {
                if (!options) {
                    moreDialog.dismiss();
                    reportSignQuestionEvent();
                    Intent intent = new Intent(PracticeActivity.this, SignQuestionActivity.class);
                    intent.putExtra("page_from", getString(R.string.value_page_from_main));
                    startActivity(intent);
                } else {
                    moreDialog.dismiss();
                    reportPracticeEvent();
                    Intent intent = new Intent(PracticeActivity.this, PracticeRecordActivity.class);
                    intent.putExtra("page_from", getString(R.string.value_page_from_main));
                    startActivity(intent);
                }
            }
        });
        // Must come before show. setDialogSize calls requestFeature, which Android only accepts
        // before the dialog sets its content view, and that happens in the dialog's onCreate
        // during the first show.
        setDialogSize(moreDialog);
        moreDialog.show();
        // The pressed icon stays until the dialog is dismissed and onEventMainThread puts back the
        // normal one.
        findViewById(R.id.title_right).setBackgroundResource(R.drawable.icon_practice_more_pressed);
    }

    /**
     * 拉取陪练列表
     */
    private void pullExerciseList(final int curPage) {
        // Paired with cancelWaiting in both onError and onComplete.
        addWaiting();
        ZNApiExecutor.execute(new MyExerciseList(curPage, DEFAULT_EXERCISE_PAGE_SIZE).build(),
                new ZNApiSubscriber<GenericResp<MyExerciseList.Entity>>() {
                    @Override
                    public void onError(Throwable e) {
                        cancelWaiting();
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        // Page 1 is never rolled back, so a failed refresh still leaves mCurPage
                        // at 1.
                        if (curPage > 1) {
                            mCurPage = curPage - 1;
                        }
                        // onError stops the refresh and load-more, rolls back mCurPage and leaves
                        // the adapter unchanged.
                        mNoDataView.setVisibility(mCardList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onNext(GenericResp<MyExerciseList.Entity> resp) {
                        if (resp.isSuccess()) {
                            // The list is cleared only on a successful page-1 response, so a
                            // failed refresh keeps the cards already shown.
                            if (curPage == 1) {
                                mCardList.clear();
                            }
                            // More pages exist while the items covered so far are fewer than the
                            // total. Example: 15 per page, page 2, total 40 gives 30 < 40, so
                            // true. With a total of 30 it is false and the footer is hidden.
                            hasMore = (resp.getBody().objectsPerPage) * (resp.getBody().pageNumber) < (resp.getBody().fullListSize);
                            if (hasMore) {
                                mListView.setFootShow();
                            } else {
                                mListView.setFootHide();
                            }
                            if (resp.getBody().list != null) {
                                mCardList.addAll(resp.getBody().list);
                            }
                        } else {
                            // A failure reported in the response body shows its message and rolls
                            // back the page counter like onError does. The adapter is left to
                            // onComplete.
                            ToastN.show(PracticeActivity.this, resp.getMessage(), 0);
                            if (curPage > 1) {
                                mCurPage = curPage - 1;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        cancelWaiting();
                        mNoDataView.setVisibility(mCardList.isEmpty() ? View.VISIBLE : View.GONE);
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        // The adapter copies the list, so this call is what makes the new cards
                        // visible.
                        mAdapter.setCardList(mCardList);
                    }
                }, this);

    }


    /**
     * 拉取陪练列表 数据适配器
     */
    private class CardAdapter extends BaseAdapter {
        public Context mContext;
        public LayoutInflater mLayoutInflater;
        /**
         * The adapter's own list. setCardList refills it, so it is never the same object as the
         * activity's list.
         */
        public List<MyExerciseList.Entity.Exercise> cardList = new ArrayList<MyExerciseList.Entity.Exercise>();

        public CardAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        /**
         * Clears and refills the internal list from the given one, then redraws the rows.
         */
        public void setCardList(List<MyExerciseList.Entity.Exercise> cardList) {
            this.cardList.clear();
            this.cardList.addAll(cardList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cardList.size();
        }

        @Override
        public MyExerciseList.Entity.Exercise getItem(int position) {
            return cardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View itemView;
            // New rows are inflated and their views cached in a ViewHolder on the tag; recycled
            // rows reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                itemView = mLayoutInflater.inflate(R.layout.zn_item_practice_card, null);

                holder.mCover = (ImageView) itemView.findViewById(R.id.cover_image);
                holder.mNumber = (TextView) itemView.findViewById(R.id.number_text);
                holder.mTitle = (TextView) itemView.findViewById(R.id.title_text);
                holder.mState = (TextView) itemView.findViewById(R.id.state_text);

                holder.mRobotName = (TextView) itemView.findViewById(R.id.robot_name);
                holder.mAgeRange = (TextView) itemView.findViewById(R.id.robot_age_range);
                holder.mJob = (TextView) itemView.findViewById(R.id.robot_job);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }

            MyExerciseList.Entity.Exercise card = getItem(position);
            holder.mTitle.setText(card.exerciseName);
            // An empty count shows "0". Any other value goes through Long.valueOf, which throws
            // NumberFormatException for non-numeric text.
            holder.mNumber.setText(TextUtils.isEmpty(card.count) ? "0" : CommonUtil.formatAllNumber(Long.valueOf(card.count)));
            /**背景图*/
            Glide.with(mContext).load(card.coverPath)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_practice_card_bg)
                            .transforms(new Transformation[]{new GlideRoundTransform(mContext, 6, 3)})
                    )
                    .into(holder.mCover);

            // The states are checked in priority order: mission complete, then practice complete,
            // then in progress. Every branch sets visibility because rows are recycled and would
            // otherwise keep a previous card's state.
            if (card.isMissionComplete()) {
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(getString(R.string.practice_card_status_mission_complete));
                holder.mState.setBackgroundResource(R.drawable.ic_practice_card_status_complete);
            } else if (card.isPracticeComplete()) {
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(getString(R.string.practice_card_status_practice_complete));
                holder.mState.setBackgroundResource(R.drawable.ic_practice_card_status_complete);
            } else if (card.isProcessing()) {
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(getString(R.string.practice_card_status_progress));
                holder.mState.setBackgroundResource(R.drawable.ic_practice_card_status_process);
            } else {
                holder.mState.setVisibility(View.GONE);
            }

            // Robot details show only for itrainType 2 with non-null robot info. Otherwise all
            // three views are hidden, again so recycled rows don't keep old values.
            if (card.itrainType == 2 && card.itrainRobotBasicInfo != null) {
                holder.mRobotName.setVisibility(View.VISIBLE);
                holder.mRobotName.setText(card.itrainRobotBasicInfo.customerName);
                if (!TextUtils.isEmpty(card.itrainRobotBasicInfo.ageRange)) {
                    holder.mAgeRange.setVisibility(View.VISIBLE);
                    holder.mAgeRange.setText(card.itrainRobotBasicInfo.ageRange);
                } else {
                    holder.mAgeRange.setVisibility(View.GONE);

                }
                holder.mJob.setVisibility(View.VISIBLE);
                holder.mJob.setText(card.itrainRobotBasicInfo.job);
            } else {
                holder.mRobotName.setVisibility(View.GONE);
                holder.mAgeRange.setVisibility(View.GONE);
                holder.mJob.setVisibility(View.GONE);
            }

            return itemView;
        }

        class ViewHolder {
            public ImageView mCover;
            public TextView mNumber;
            public TextView mTitle;
            public TextView mState;

            public TextView mRobotName;
            public TextView mAgeRange;
            public TextView mJob;

            public ViewHolder() {}
        }

    }

    /**
     * 指引页适配器
     */
    private class GuideAdapter extends PagerAdapter {
        /**
         * Indicator dot sizes in pixels, as LinearLayout.LayoutParams takes them. The current
         * page's dot is twice as wide as the others.
         */
        public final static int DOTS_WIDTH_ENABLE = 32;
        public final static int DOTS_WIDTH_DISABLE = 16;
        public final static int DOTS_HEIGHT = 16;

        public Context mContext;
        public LayoutInflater mLayoutInflater;
        public View.OnClickListener mOnClickListener;

        public GuideAdapter(Context context) {
            super();
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // The guide always has three pages, and initDots draws one dot per page.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The objects returned by instantiateItem are the inflated root views themselves. The
            // cast expects that root to be a RelativeLayout.
            return view == (RelativeLayout) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = mLayoutInflater.inflate(R.layout.zn_view_practice_guide_item, null);

            TextView btn_next = (TextView) convertView.findViewById(R.id.goto_next_button);
            TextView tips_text = (TextView) convertView.findViewById(R.id.tips_text);
            ImageView icon_image = (ImageView) convertView.findViewById(R.id.icon_image);
            LinearLayout dots_layout = (LinearLayout) convertView.findViewById(R.id.dots_layout);

            // Only the third page shows the next button and wires it to mOnClickListener, so the
            // guide can only be closed from there.
            switch (position) {
                case 0:
                    tips_text.setText(getString(R.string.practice_guide_tip_first));
                    icon_image.setBackgroundResource(R.drawable.ic_practice_guide_first);
                    initDots(dots_layout, position);
                    break;

                case 1:
                    tips_text.setText(getString(R.string.practice_guide_tip_second));
                    icon_image.setBackgroundResource(R.drawable.ic_practice_guide_second);
                    initDots(dots_layout, position);
                    break;

                case 2:
                    tips_text.setText(getString(R.string.practice_guide_tip_third));
                    icon_image.setBackgroundResource(R.drawable.ic_practice_guide_third);
                    initDots(dots_layout, position);
                    btn_next.setVisibility(View.VISIBLE);
                    btn_next.setOnClickListener(mOnClickListener);
                    break;
            }
            container.addView(convertView);

            return convertView;
        }

        private void initDots(LinearLayout layout, int currentIndex) {
            // Clears any existing dots so the row holds exactly getCount() of them.
            layout.removeAllViews();

            for (int i = 0; i < getCount(); i++) {
                View dot = new View(mContext);
                dot.setBackgroundResource(R.drawable.view_practice_guide_indicate);
                dot.setEnabled((currentIndex == i));

                boolean isCurrentDot = currentIndex == i;
                // Example for currentIndex 1: widths 16, 32, 16 with left margins 0, 10, 10. Only
                // the middle dot is enabled.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(isCurrentDot ? DOTS_WIDTH_ENABLE : DOTS_WIDTH_DISABLE, DOTS_HEIGHT);
                if (i != 0) {
                    layoutParams.leftMargin = 10;
                }
                layout.addView(dot, layoutParams);
            }
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }
    }

    /**
     * 恢复更多按钮背景
     */
    public void onEventMainThread(MoreDlgEvent moreDlgEvent) {
        // Runs on the main thread for every MoreDlgEvent posted while the activity is registered.
        findViewById(R.id.title_right).setBackgroundResource(R.drawable.icon_practice_more_normal);
    }

    /**
     * Places the dialog directly under the title bar, full display width, covering the rest of the
     * content area. Example: title bar top at y=50 with height 100, content height 1800, gives
     * lp.y = 150 and lp.height = 1700.
     */
    private void setDialogSize(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //获取默认屏幕:
        Display d = getWindowManager().getDefaultDisplay();
        // Removes the dim so the activity behind stays undimmed.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

        //设置窗口的重心:
        dialogWindow.setGravity(Gravity.TOP);

        //设置窗口的边框距离:
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获取titlebar的view
        View view = findViewById(R.id.titlebar_layout);
        // Read at click time, after layout, so these heights and positions are the measured
        // values.
        View contView = findViewById(android.R.id.content);
        int contentHeight = contView.getHeight();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        //设置窗口的左上角位置:
        lp.x = 0;
        // Window y-position of the title bar's bottom edge.
        lp.y = location[1] + view.getHeight();
        //设置窗口的宽度和高度:
        lp.width = d.getWidth();
        // Content height minus the title bar height, so the dialog fills the remaining content
        // area.
        lp.height = contentHeight - view.getHeight();

        //设置窗口生效:
        dialogWindow.setAttributes(lp);

    }

}
