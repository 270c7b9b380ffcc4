/*
 * Shows the message-center notice history in a reversed RecyclerView, filtered by a top-level
 * notice type chosen from a horizontal picker or from a panel of type tabs. On creation it reads
 * the red points for all top-level types, keeps the first one's uuid as an anchor and passes the
 * list to RedPointManager.markNoticesRead. It then builds the tabs and checks the first picker
 * item. Changing the type clears the list and asks ApiClient either for the first page of 20
 * loading upward, or for a downward load from the anchor when that type has one. Paging state
 * lives in public fields that the separate listener and callback classes reach through the static
 * accessors, and the inner adapter binds each row and routes row clicks by the notice's top-level
 * type.
 */
package com.sylefen.saas_reconfiguration.modules.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorLinearLayout;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.base.BaseActivity2;
import app.ui.color.ColorApplier;
import app.notice.listener.MoreNoticeFinishCallback;
import app.notice.listener.MoreNoticeScrollListener;
import app.notice.listener.MoreNoticeTouchListener;
import app.notice.listener.MoreNoticeTopClickListener;
import app.notice.listener.MoreNoticePageListener;
import app.notice.listener.MoreNoticeLoadCallback;
import app.navigation.MessageNoticeRouter;
import app.navigation.RedPointManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多消息
 * <p>
 * Module : 消息中心
 */

public class MoreNoticeActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    /**
     * Tab strip whose item order has to match typeNames and the index cases in onTypeSelected.
     */
    @BindView(id = R.id.mHorizontalPickerView)
    public V4_HorizontalPickerView_First typePickerView;
    /**
     * Made visible only when createTypeTabs finds at least one type name; a click opens the
     * all-types panel.
     */
    @BindView(id = R.id.mIvShowAllType)
    public ImageView ivShowAllType;
    @BindView(id = R.id.mRecyclerView)
    public RecyclerView recyclerView;
    @BindView(id = R.id.mViewNullDate)
    public View viewNullData;
    /**
     * Count banner shown only when more than five red points were read at start; its click goes to
     * MoreNoticeTopClickListener.
     */
    @BindView(id = R.id.mLayoutNewNoticeCount)
    public ColorLinearLayout layoutNewNoticeCount;
    @BindView(id = R.id.mTvNewNoticeCount)
    public TextView tvNewNoticeCount;

    /**
     * Panel listing every type as a tab inside flexboxLayout; ivShowAllType opens it, and ivClose
     * or picking a tab hides it.
     */
    @BindView(id = R.id.mLayoutAllType)
    public LinearLayout layoutAllType;
    @BindView(id = R.id.mTvTypeCount)
    public TextView tvTypeCount;
    @BindView(id = R.id.mIvClose)
    public ImageView ivClose;
    @BindView(id = R.id.mScrollView)
    public ScrollView scrollView;
    @BindView(id = R.id.mFlexboxLayout)
    public FlexboxLayout flexboxLayout;

    /**
     * Created in initView with reverse layout and stack-from-end, so adapter position 0 sits at
     * the bottom of the list.
     */
    public LinearLayoutManager layoutManager;
    public MessageNoticeAdapter adapter;

    /**
     * Paging values sent with each request. Both stay 0 until onTypeSelected sets them, to 1 and
     * 20 for a first-page load or to 0 and 0 for an anchored load.
     */
    public int pageNum = 0;
    public int pageSize = 0;
    /**
     * Never assigned inside this class; the helper classes change it through setLoading and read
     * it with isLoading.
     */
    public boolean loading = false;
    /**
     * Uuid of the notice the list is anchored on. Empty means no anchor, and the adapter shows the
     * new-notice divider on the row with this uuid.
     */
    public String lastMsgUuid = "";
    public String loadDirection = "";// "up" 或 "down"

    /**
     * Starts as "-1", which matches no case in onTypeSelected, so the first selection of index 0
     * is not stopped by that case's equals("") early return.
     */
    public String topLevelTypeFilter = "-1";// 空字符串：全部类型
    /**
     * Top-level types whose red points are read at start. PLATFORM_NOTICE is among them but no tab
     * sets it, so platform notices are listed only under the all-types tab.
     */
    public String[] topLevelTypes = {"ORG_NOTICE", "PLATFORM_NOTICE", "CIRCLE_NOTICE",
            "ACTIVITY_NOTICE", "GAME_NOTICE", "INSPECTORS_NOTICE", "PK_NOTICE"};
    /**
     * Second-level types whose red points are kept in pickedRedPointList for the row click
     * handler.
     */
    public String[] startNoticeTypes = {"ACTIVITY_START_NOTICE", "PK_START_NOTICE", "PK_END_NOTICE"};

    /**
     * Captured once in initView and searched when an activity-start or PK start/end row is
     * clicked.
     */
    public List<RedPointVo> pickedRedPointList;
    /**
     * Red points of every listed top-level type, captured in initView. Item 0 gives the anchor for
     * the all-types tab, and a filtered copy gives the anchor for a single-type tab.
     */
    public List<RedPointVo> redPointList;

    /**
     * Backing list handed to the adapter by reference; onTypeSelected clears it before each
     * reload.
     */
    public List<MessageNoticeRecordVo> messageList = new ArrayList<>();
    public List<String> typeNames = new ArrayList<>();
    /**
     * Parallel to typeNames: index i holds the tab view for typeNames.get(i), which lets
     * onTypeItemClicked turn a clicked view back into a picker index.
     */
    public List<ColorTextView> typeTextViews;

    /**
     * Read and written only through the static accessors below.
     */
    public int selectedIndex = 0;

    /**
     * Starts the screen with a plain intent; this class reads no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreNoticeActivity.class));
    }

    /**
     * Static accessors and setters used by the listener and callback classes of this screen. Each
     * setter returns the value it has just stored.
     */
    public static LinearLayoutManager getLayoutManager(MoreNoticeActivity activity) {
        return activity.layoutManager;
    }

    public static MessageNoticeAdapter getAdapter(MoreNoticeActivity activity) {
        return activity.adapter;
    }

    public static int getSelectedIndex(MoreNoticeActivity activity) {
        return activity.selectedIndex;
    }

    public static RecyclerView getRecyclerView(MoreNoticeActivity activity) {
        return activity.recyclerView;
    }

    public static List getMessageList(MoreNoticeActivity activity) {
        return activity.messageList;
    }

    public static void refreshEmptyView(MoreNoticeActivity activity) {
        activity.updateEmptyView();
    }

    public static Context getContext(MoreNoticeActivity activity) {
        return activity.context;
    }

    public static List getPickedRedPointList(MoreNoticeActivity activity) {
        return activity.pickedRedPointList;
    }

    public static String getLastMsgUuid(MoreNoticeActivity activity) {
        return activity.lastMsgUuid;
    }

    public static ColorLinearLayout getLayoutNewNoticeCount(MoreNoticeActivity activity) {
        return activity.layoutNewNoticeCount;
    }

    public static boolean isLoading(MoreNoticeActivity activity) {
        return activity.loading;
    }

    public static int getPageNum(MoreNoticeActivity activity) {
        return activity.pageNum;
    }

    /**
     * Post-increment returns the page number before it grows; for example, it returns 3 and the
     * field becomes 4.
     */
    public static int incrementPageNum(MoreNoticeActivity activity) {
        return activity.pageNum++;
    }

    /**
     * Likewise returns the value held before the decrement.
     */
    public static int decrementPageNum(MoreNoticeActivity activity) {
        return activity.pageNum--;
    }

    public static int getPageSize(MoreNoticeActivity activity) {
        return activity.pageSize;
    }

    public static void loadNotices(MoreNoticeActivity activity) {
        activity.requestNotices();
    }

    public static void closeAllTypePanel(MoreNoticeActivity activity) {
        activity.hideAllTypePanel();
    }

    public static int setSelectedIndex(MoreNoticeActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    public static void selectType(MoreNoticeActivity activity, int index) {
        activity.onTypeSelected(index);
    }

    public static int setPageNum(MoreNoticeActivity activity, int pageNum) {
        activity.pageNum = pageNum;
        return pageNum;
    }

    public static int setPageSize(MoreNoticeActivity activity, int pageSize) {
        activity.pageSize = pageSize;
        return pageSize;
    }

    public static void showMessage(MoreNoticeActivity activity, String message) {
        activity.showToast(message);
    }

    public static String setLoadDirection(MoreNoticeActivity activity, String loadDirection) {
        activity.loadDirection = loadDirection;
        return loadDirection;
    }

    public static boolean setLoading(MoreNoticeActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type names must exist before initView, which builds the tabs and picker items from
        // them. With an empty list neither would be created.
        initTypeNames();
        initView();
    }

    public final void initView() {
        // The header gets the screen title and a callback object that is given this activity.
        header.initHeader(getString(R.string.more_notice_activity_001), new MoreNoticeFinishCallback(this));

        // 全部类型
        ivShowAllType.setOnClickListener(this);
        // 关闭全部类型面板
        ivClose.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        // Together with reverse layout, item 0 is drawn at the bottom and later items stack
        // upward.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares messageList itself, so clearing or filling that list and then calling
        // notify updates the rows.
        adapter = new MessageNoticeAdapter(this, messageList);
        recyclerView.setAdapter(adapter);
        // The red points are read before the tabs are added and index 0 is checked, so the first
        // request made through the picker's listener already has the unread anchor.
        recyclerView.addOnScrollListener(new MoreNoticeScrollListener(this));

        scrollView.setOnTouchListener(new MoreNoticeTouchListener(this));

        // 新消息提示
        layoutNewNoticeCount.setOnClickListener(new MoreNoticeTopClickListener(this));

        // 查找开始类消息
        pickedRedPointList = RedPointManager.getNoticesBySecondLevel(startNoticeTypes);
        // 全部类型消息
        redPointList = RedPointManager.getMessageUsesByTopLevel(topLevelTypes);
        // The first red point's uuid becomes the starting anchor. The banner needs more than five,
        // so 8 red points show it with 8, while 5 show nothing.
        if (redPointList != null && redPointList.size() > 0) {
            lastMsgUuid = redPointList.get(0).getMsgUuid();
            if (redPointList.size() > 5) {
                tvNewNoticeCount.setText(getString(R.string.notice_center_001, redPointList.size()));
                layoutNewNoticeCount.setVisibility(View.VISIBLE);
            }
        }
        // Called after the anchor and count are taken; redPointList stays in its field because
        // onTypeSelected computes later anchors from it.
        RedPointManager.markNoticesRead(redPointList);

        // 创建全部通知类型
        createTypeTabs();
        // 初始化选择卡
        initTypePicker();
    }

    /**
     * 初始化选择卡
     */
    public final void initTypePicker() {
        typePickerView.setOnItemClickListener(new MoreNoticePageListener(this));

        int len = typeNames.size();
        for (int i = 0; i < len; i++) {
            // Items are added one at a time in typeNames order, so picker index i lines up with
            // case i in onTypeSelected and with typeTextViews.get(i).
            typePickerView.addItems(new String[]{typeNames.get(i)});
        }

        if (!typeNames.isEmpty()) {
            typePickerView.setCurrentCheckIndex(0, true);
        }
    }

    /**
     * 无数据视图
     */
    public final void updateEmptyView() {
        // Hides the loading indicator whichever way the list turns out, so a helper calling this
        // after a response also ends the loading shown by requestNotices.
        hideLoading();

        // 空数据视图
        if (CommonUtils.isCollectionEmpty(messageList)) {
            viewNullData.setVisibility(View.VISIBLE);
        } else {
            viewNullData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the switch dispatches by view id. Every tab
        // view in the panel shares the id mTvItem, so they all land in one case.
        super.onClick(view);

        switch (view.getId()) {
            // 显示全部类型
            case R.id.mIvShowAllType:
                showAllTypePanel();
                break;
            // 关闭全部类型面板
            case R.id.mIvClose:
                hideAllTypePanel();
                break;
            // 点击类型项
            case R.id.mTvItem:
                onTypeItemClicked(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.more_notice_activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void requestNotices() {
        showLoading();
        // Sends the current page, size, anchor, direction and filter. The response goes to
        // MoreNoticeLoadCallback, which is given this activity.
        ApiClient.getMessageNoticeList(pageNum, pageSize, lastMsgUuid, loadDirection, topLevelTypeFilter, new MoreNoticeLoadCallback(this));
    }

    /**
     * 展示所有类型面板
     */
    public final void showAllTypePanel() {
        // Only changes visibility when the panel is not already visible; hiding, by contrast,
        // always sets GONE.
        if (layoutAllType.getVisibility() != View.VISIBLE) {
            layoutAllType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏所有类型面板
     */
    public final void hideAllTypePanel() {
        layoutAllType.setVisibility(View.GONE);
    }

    /**
     * 创建全部通知类型
     */
    public final void createTypeTabs() {
        // With no type names nothing is built: ivShowAllType keeps its layout visibility and
        // typeTextViews stays null.
        if (CommonUtils.isCollectionEmpty(typeNames)) {
            return;
        }

        int len = typeNames.size();
        ivShowAllType.setVisibility(View.VISIBLE);
        // The panel header shows the number of types, 7 with the names filled in by initTypeNames.
        tvTypeCount.setText(getString(R.string.more_notice_activity_006, len));

        typeTextViews = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            // Each tab is inflated from a shared item layout without a parent and added to the
            // flexbox. Its clicks come back to onClick through the mTvItem id.
            final View view = getLayoutInflater().inflate(R.layout.all_course_activity_item, null);
            final ColorTextView tvItem = (ColorTextView) findChildView(view, R.id.mTvItem);
            tvItem.setText(typeNames.get(i));

            flexboxLayout.addView(view);
            typeTextViews.add(tvItem);

            tvItem.setOnClickListener(this);
        }
    }

    public final void initTypeNames() {
        // Cleared first so a repeated call does not duplicate entries. The order of the adds fixes
        // each tab index and has to follow the cases in onTypeSelected.
        typeNames.clear();
        typeNames.add(getString(R.string.more_notice_activity_002));
        typeNames.add(getString(R.string.more_notice_activity_003));
        typeNames.add(getString(R.string.more_notice_activity_004));
        typeNames.add(getString(R.string.more_notice_activity_005));
        typeNames.add(getString(R.string.more_notice_activity_012));
        typeNames.add(getString(R.string.more_notice_activity_014));
        typeNames.add(getString(R.string.more_notice_activity_015));
    }

    /**
     * 选择卡选中事件监听
     */
    public final void onTypeSelected(int index) {
        // The anchor is cleared only after the early-return checks, so picking the tab that is
        // already selected keeps the anchor and the new-notice divider.
        switch (index) {
            // Each case returns early when its filter is already active, so reselecting the
            // current tab sends no request and leaves the list as it is.
            case 0:// 全部
                if (topLevelTypeFilter.equals("")) {
                    return;
                }
                topLevelTypeFilter = "";
                break;
            case 1:// 圈子
                if (topLevelTypeFilter.equals("CIRCLE_NOTICE")) {
                    return;
                }
                topLevelTypeFilter = "CIRCLE_NOTICE";
                break;
            case 2:// 企业
                if (topLevelTypeFilter.equals("ORG_NOTICE")) {
                    return;
                }
                topLevelTypeFilter = "ORG_NOTICE";
                break;
            case 3:// 活动
                if (topLevelTypeFilter.equals("ACTIVITY_NOTICE")) {
                    return;
                }
                topLevelTypeFilter = "ACTIVITY_NOTICE";
                break;
            case 4:// 闯关
                if (topLevelTypeFilter.equals("GAME_NOTICE")) {
                    return;
                }
                topLevelTypeFilter = "GAME_NOTICE";
                break;
            case 5:// 督导
                if (topLevelTypeFilter.equals("INSPECTORS_NOTICE")) {
                    return;
                }
                topLevelTypeFilter = "INSPECTORS_NOTICE";
                break;
            case 6:// PK
                if (topLevelTypeFilter.equals("PK_NOTICE")) {
                    return;
                }
                topLevelTypeFilter = "PK_NOTICE";
                break;
            // An index outside 0 to 6 leaves the filter unchanged but still falls through to the
            // reset and reload below.
            default:
                break;
        }
        lastMsgUuid = "";//条件改变时重置lastMsgUuid为空
        // The anchor is recomputed from the red points captured at start. For a single type it
        // uses the first red point of that top-level type.
        if (TextUtils.isEmpty(topLevelTypeFilter)) {
            if (redPointList != null && redPointList.size() > 0) {
                lastMsgUuid = redPointList.get(0).getMsgUuid();
            }
        } else {
            // Narrows the captured red points to the chosen type. For example, choosing PK when no
            // PK red point was captured leaves the anchor empty, which leads to a first-page load.
            List<RedPointVo> list = RedPointManager.filterByTopLevelTypes(redPointList, new String[]{topLevelTypeFilter});
            if (list != null && list.size() > 0) {
                lastMsgUuid = list.get(0).getMsgUuid();
            }
        }
        //存在数据（lastMsgUuid不为空），下滑；不存在数据（lastMsgUuid为空），请求第一页
        if (TextUtils.isEmpty(lastMsgUuid)) {
            // Example: with no anchor, page 1 of size 20 is requested loading upward; with an
            // anchor, 0/0 is sent with a downward load from that uuid.
            pageNum = 1; //第一页
            pageSize = 20;//一页大小
            loadDirection = "up"; //上滑
        } else {
            pageNum = 0;
            pageSize = 0;
            loadDirection = "down"; //下滑
        }
        // The old rows are removed and the adapter told before the request, so the previous type's
        // rows disappear while the new request is pending.
        messageList.clear();
        adapter.notifyDataSetChanged();
        showLoading();
        requestNotices();

        // Styles are applied after the request is sent, and they come from the picker's current
        // check index rather than from the index argument.
        updateTypeTabStyles();
    }

    /**
     * 选择卡全部选卡选中状态设置
     */
    public final void updateTypeTabStyles() {
        // -1 means no picker item is checked, and the tab styles are then left as they are.
        int checkIndex = typePickerView.getCurrentCheckIndex();
        if (checkIndex == -1) {
            return;
        }

        // 默认未选中状态设置
        int len = typeTextViews.size();
        // The checked tab gets the theme accent color from both color helpers; every other tab
        // gets the two fixed resource colors instead.
        for (int i = 0; i < len; i++) {
            ColorTextView tv = typeTextViews.get(i);
            if (i == checkIndex) {
                ColorApplier.applyTextHelperColor(tv, ThemeUtils.getAccentColor(), true);
                ColorApplier.applyTextColor(tv, ThemeUtils.getAccentColor(), true);
            } else {
                ColorApplier.applyTextHelperColor(tv, ContextCompat.getColor(getApplicationContext(), R.color.v4_text_666666), true);
                ColorApplier.applyTextColor(tv, ContextCompat.getColor(context, R.color.v4_sup_ced1d7), true);
            }
        }
    }

    /**
     * 点击类型项
     */
    public final void onTypeItemClicked(View view) {
        // Views do not override equals, so indexOf finds the exact tab view created in
        // createTypeTabs. Any other view gives -1 and the click is ignored.
        int checkIndex = typeTextViews.indexOf(view);
        if (checkIndex == -1) {
            return;
        }

        // 选择指定选卡
        typePickerView.setCurrentCheckIndex(checkIndex, true);

        // 隐藏选择面板
        hideAllTypePanel();
    }

    /**
     * Inner, non-static class: convert reads the activity's lastMsgUuid directly, and the click
     * listener reads pickedRedPointList.
     */
    public class MessageNoticeAdapter extends BaseListAdapter<MessageNoticeRecordVo> {

        public MessageNoticeAdapter(Context context, List<MessageNoticeRecordVo> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.lv_more_notice_item;
        }

        @Override
        public void convert(ItemViewHolder helper, MessageNoticeRecordVo item, int position) {
            // Rows are recycled, so each known-type branch below sets the divider, tail visibility
            // and click listener explicitly. Otherwise a row would keep the state of the notice it
            // showed before.
            LinearLayout layoutNewLine = (LinearLayout) helper.getView(R.id.mLayoutNewLine);
            LinearLayout layoutContent = (LinearLayout) helper.getView(R.id.mLayoutContent);//点击的内容区域
            ImageView ivIcon = (ImageView) helper.getView(R.id.mIvIcon);
            TextView tvTypeName = (TextView) helper.getView(R.id.mTvTypeName);
            TextView tvNoticeTypeName = (TextView) helper.getView(R.id.mTvNoticeTypeName);
            TextView tvTime = (TextView) helper.getView(R.id.mTvTime);
            TextView tvTitle = (TextView) helper.getView(R.id.mTvTitle);
            ImageView ivCover = (ImageView) helper.getView(R.id.mIvCover);
            TextView tvContent = (TextView) helper.getView(R.id.mTvContent);
            View viewLine = helper.getView(R.id.mViewLine);
            TextView tvEnter = (TextView) helper.getView(R.id.mTvEnter);
            View viewBottom = helper.getView(R.id.mViewBottom);

            // With the reversed layout, position 0 is the bottom-most row and the only one that
            // gets the bottom spacer.
            if (position == 0) {
                viewBottom.setVisibility(View.VISIBLE);
            } else {
                viewBottom.setVisibility(View.GONE);
            }

            //判断是否是新消息
            if (item.getUuid().equals(lastMsgUuid)) {
                layoutNewLine.setVisibility(View.VISIBLE);
            } else {
                layoutNewLine.setVisibility(View.GONE);
            }

            // The icon background uses the theme accent color for every type; only the image
            // changes per type.
            ivIcon.setBackgroundColor(ThemeUtils.getAccentColor());

            // Each known top-level type sets its own icon and label. The row becomes clickable
            // only when that type's router check passes, and it then shows the tail text, or a
            // default string when the tail is empty.
            switch (item.getTopLevelType()) {
                case "ORG_NOTICE": //企业消息
                    ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_enterprise);
                    // 消息类型
                    tvTypeName.setText(getString(R.string.more_notice_activity_007));
                    //结尾链接
                    if (MessageNoticeRouter.isWebContentNotice(item)) {
                        viewLine.setVisibility(View.VISIBLE);
                        tvEnter.setText(TextUtils.isEmpty(item.getMsgTail()) ? getString(R.string.notice_center_002) : item.getMsgTail());
                        tvEnter.setVisibility(View.VISIBLE);
                        // A fresh listener holding this row's item is attached on every bind, so a
                        // click always refers to the notice currently shown.
                        layoutContent.setOnClickListener(new MoreNoticeNoticeItemClickListener(item));
                    } else {
                        viewLine.setVisibility(View.GONE);
                        tvEnter.setVisibility(View.GONE);
                        // Clearing the listener stops a recycled row from opening the notice it
                        // showed earlier.
                        layoutContent.setOnClickListener(null);
                    }
                    break;
                case "PLATFORM_NOTICE": //平台消息
                    ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_platform);
                    // 消息类型
                    tvTypeName.setText(getString(R.string.more_notice_activity_008));
                    //结尾链接
                    if (MessageNoticeRouter.isPlatformNotice(item.getSecondLevelType(), item.getContentType())) {
                        viewLine.setVisibility(View.VISIBLE);
                        tvEnter.setText(TextUtils.isEmpty(item.getMsgTail()) ? getString(R.string.notice_center_002) : item.getMsgTail());
                        tvEnter.setVisibility(View.VISIBLE);
                        layoutContent.setOnClickListener(new MoreNoticeNoticeItemClickListener(item));
                    } else {
                        viewLine.setVisibility(View.GONE);
                        tvEnter.setVisibility(View.GONE);
                        layoutContent.setOnClickListener(null);
                    }
                    break;
                case "CIRCLE_NOTICE": //圈子回答通知
                    ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_circle);
                    // 消息类型
                    tvTypeName.setText(getString(R.string.more_notice_activity_009));
                    //结尾链接
                    if (MessageNoticeRouter.isCircleNotice(item.getSecondLevelType())) {
                        viewLine.setVisibility(View.VISIBLE);
                        tvEnter.setText(TextUtils.isEmpty(item.getMsgTail()) ? getString(R.string.notice_center_002) : item.getMsgTail());
                        tvEnter.setVisibility(View.VISIBLE);
                        layoutContent.setOnClickListener(new MoreNoticeNoticeItemClickListener(item));
                    } else {
                        viewLine.setVisibility(View.GONE);
                        tvEnter.setVisibility(View.GONE);
                        layoutContent.setOnClickListener(null);
                    }
                    break;
                case "ACTIVITY_NOTICE": //活动通知
                    ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_activity);
                    // 消息类型
                    tvTypeName.setText(getString(R.string.more_notice_activity_010));
                    //结尾链接
                    if (MessageNoticeRouter.isActivityStartNotice(item.getSecondLevelType())) {
                        viewLine.setVisibility(View.VISIBLE);
                        tvEnter.setText(TextUtils.isEmpty(item.getMsgTail()) ? getString(R.string.notice_center_002) : item.getMsgTail());
                        tvEnter.setVisibility(View.VISIBLE);
                        layoutContent.setOnClickListener(new MoreNoticeNoticeItemClickListener(item));
                    } else {
                        viewLine.setVisibility(View.GONE);
                        tvEnter.setVisibility(View.GONE);
                        layoutContent.setOnClickListener(null);
                    }
                    break;
                case "PK_NOTICE": //PK通知
                    ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_answer);
                    // 消息类型
                    tvTypeName.setText(getString(R.string.more_notice_activity_016));
                    //结尾链接
                    if (MessageNoticeRouter.isPkNotice(item.getSecondLevelType())) {
                        viewLine.setVisibility(View.VISIBLE);
                        tvEnter.setText(TextUtils.isEmpty(item.getMsgTail()) ? getString(R.string.notice_center_002) : item.getMsgTail());
                        tvEnter.setVisibility(View.VISIBLE);
                        layoutContent.setOnClickListener(new MoreNoticeNoticeItemClickListener(item));
                    } else {
                        viewLine.setVisibility(View.GONE);
                        tvEnter.setVisibility(View.GONE);
                        layoutContent.setOnClickListener(null);
                    }
                    break;
                case "GAME_NOTICE": //游戏通知
                    ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_checkpoint);
                    // 消息类型
                    tvTypeName.setText(getString(R.string.more_notice_activity_011));
                    //结尾链接
                    if (MessageNoticeRouter.isGameNotice(item.getSecondLevelType())) {
                        viewLine.setVisibility(View.VISIBLE);
                        tvEnter.setText(TextUtils.isEmpty(item.getMsgTail()) ? getString(R.string.notice_center_002) : item.getMsgTail());
                        tvEnter.setVisibility(View.VISIBLE);
                        layoutContent.setOnClickListener(new MoreNoticeNoticeItemClickListener(item));
                    } else {
                        viewLine.setVisibility(View.GONE);
                        tvEnter.setVisibility(View.GONE);
                        layoutContent.setOnClickListener(null);
                    }
                    break;
                case "INSPECTORS_NOTICE": //督导通知
                    ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_superintendent);
                    // 消息类型
                    tvTypeName.setText(getString(R.string.more_notice_activity_013));
                    //结尾链接
                    if (MessageNoticeRouter.isInspectorsNotice(item.getSecondLevelType())) {
                        viewLine.setVisibility(View.VISIBLE);
                        tvEnter.setText(TextUtils.isEmpty(item.getMsgTail()) ? getString(R.string.notice_center_002) : item.getMsgTail());
                        tvEnter.setVisibility(View.VISIBLE);
                        layoutContent.setOnClickListener(new MoreNoticeNoticeItemClickListener(item));
                    } else {
                        viewLine.setVisibility(View.GONE);
                        tvEnter.setVisibility(View.GONE);
                        layoutContent.setOnClickListener(null);
                    }
                    break;
                default:
                    break;
            }

            // 消息类型名称
            tvNoticeTypeName.setText(item.getTypeName());
            // 时间
            tvTime.setText(TimeUtils.formatRelativeDate(MoreNoticeActivity.getContext(MoreNoticeActivity.this), item.getSendTime(), true));
            // 标题
            tvTitle.setText(item.getMsgTitle());
            // 封面
            if (TextUtils.isEmpty(item.getCoverUrl())) {
                // Hidden when the URL is empty, so a recycled row does not keep an earlier cover.
                ivCover.setVisibility(View.GONE);
            } else {
                ImageLoader.loadPicture(ivCover, item.getCoverUrl());
                ivCover.setVisibility(View.VISIBLE);
            }
            tvContent.setText(item.getMsgDesc());
        }


        /**
         * Routes by the same top-level type as convert; it is attached only to rows whose router
         * check passed.
         */
        private class MoreNoticeNoticeItemClickListener implements View.OnClickListener {

            /**
             * The notice this listener was created for; a new listener is made on each bind.
             */
            public MessageNoticeRecordVo vo;

            public MoreNoticeNoticeItemClickListener(MessageNoticeRecordVo vo) {
                this.vo = vo;
            }

            @Override
            public void onClick(View view) {
                // The same top-level type strings as convert select the route; context here is the
                // outer activity's context field.
                switch (vo.getTopLevelType()) {
                    case "ORG_NOTICE"://企业通知
                        MessageNoticeRouter.openNoticeRecord(context, vo);
                        break;
                    case "PLATFORM_NOTICE"://平台通知
                        MessageNoticeRouter.openPlatformNotice(context, vo.getSecondLevelType(), vo.getContentType(), vo.getMsgTitle(), vo.getMsgContent());
                        break;
                    case "CIRCLE_NOTICE"://圈子回答通知
                        MessageNoticeRouter.openCircleAnswer(context, vo.getSecondLevelType(), vo.getTaskId(), vo.getDetailId());
                        break;
                    case "ACTIVITY_NOTICE"://活动通知
                        // 活动开始通知
                        if (vo.getSecondLevelType().equals("ACTIVITY_START_NOTICE")) {
                            // Looks for the first captured start-type red point with a positive
                            // location and this notice's uuid. It hands that red point to
                            // RedPointManager.addNotice and stops at the first match.
                            for (RedPointVo redPointVo : pickedRedPointList) {
                                // 这里判断是否被红点管理过
                                if (redPointVo.getLocation() > 0 && redPointVo.getMsgUuid().equals(vo.getUuid())) {
                                    RedPointManager.addNotice(redPointVo);
                                    break;
                                }
                            }
                        }
                        // The activity list is opened whether or not a red point matched.
                        MessageNoticeRouter.openActivityList(context, vo.getTaskId());
                        break;
                    case "PK_NOTICE"://PK
                        // PK开始、结束类
                        if (vo.getSecondLevelType().equals("PK_START_NOTICE") || vo.getSecondLevelType().equals("PK_END_NOTICE")) {
                            // Same search as for activity-start rows, covering both PK start and
                            // PK end notices.
                            for (RedPointVo redPointVo : pickedRedPointList) {
                                // 这里判断是否被红点管理过
                                if (redPointVo.getLocation() > 0 && redPointVo.getMsgUuid().equals(vo.getUuid())) {
                                    RedPointManager.addNotice(redPointVo);
                                    break;
                                }
                            }
                        }
                        // The PK home screen opens whether or not a red point matched.
                        MessageNoticeRouter.openPkHome(context);
                        break;
                    case "GAME_NOTICE"://游戏
                        MessageNoticeRouter.openGameNotice(context, vo);
                        break;
                    case "INSPECTORS_NOTICE"://督导通知
                        MessageNoticeRouter.openInspectorsNotice(context, vo);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Accessors used by the helper classes of this screen.
    public static void hideAllTypePanel(MoreNoticeActivity owner) {
        // Static forms of the instance methods for the helper classes; each one simply forwards to
        // the instance method.
        owner.hideAllTypePanel();
    }

    public static void updateEmptyView(MoreNoticeActivity owner) {
        owner.updateEmptyView();
    }
}
