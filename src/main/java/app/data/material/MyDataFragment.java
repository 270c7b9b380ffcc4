/*
 * Shows the user's own library entries in a paged, pull-to-refresh list with three filter bars:
 * type, classify label and share state. initView binds views and animations; loadData reads the
 * user id, fetches classifies and requests page 1. Every request goes through requestPage, which
 * sends page, filters, keyword, user id, scope and label id to ApiClient.fetchPage with a fresh
 * MyDataListCallback. Filter changes set page to 1 first so the callback clears old rows. Popups
 * are built on first open and reused, and the static accessors let this package's listeners and
 * callbacks read and change the shared state.
 */
package app.data.material;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UploadDataEvent;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryClassifyVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.library.ui.SearchResultAdapter;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.PopupHelper;
import app.ui.util.ThemeUtils;
import app.util.MessageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * [资料库] - 我的部分
 */
public class MyDataFragment
        extends BaseFragment3
        implements View.OnClickListener {

    // views
    public LinearLayout typeLayout; // 类型筛选控件容器
    /**
     * Anchor view below which all three filter popups drop down.
     */
    public View divider; // 分割线
    public TextView typeText; // 类型描述文字
    public ImageView newArrow; // 下拉箭头
    /**
     * Built lazily by showTypePopup on first open and reused afterwards.
     */
    public PopupWindow typePopup; // 类型筛选弹层
    public LinearLayout newLayout; // 分享筛选控件容器
    public TextView newText; // 分享筛选文字
    public ImageView typeArrow; // 下拉箭头
    /**
     * Turns an arrow from 0 to -180 degrees around its center when a bar opens; fill-after keeps
     * it pointing up until arrowDownAnimation runs.
     */
    public RotateAnimation arrowUpAnimation; // 箭头转动动画
    /**
     * Shared by all three popup dismiss listeners to turn an arrow from -180 back to 0.
     */
    public RotateAnimation arrowDownAnimation; // 箭头复原动画
    public PopupWindow sharePopup; // 分享条件弹窗
    public RefreshListView listView; // 数据展示列表容器
    public SearchResultAdapter adapter; // 数据展示Adapter

    // 筛选条件类
    public int shareFilter = -1; // 分享条件
    /**
     * -1 is set by the "all" type button; 1 to 9 come from the video, picture, pdf, ppt, word,
     * url, text, html5 and audio buttons in onClick. Like shareFilter, where -1 is all, 1 already
     * shared and 0 not shared, it is sent as is with every page request.
     */
    public int typeFilter = -1; // 类型条件

    // 数据请求相关
    public List<UserLibraryVo> dataList = new ArrayList<UserLibraryVo>();
    /**
     * 1-based; on page 1 MyDataListCallback clears dataList before appending, on higher pages it
     * appends. Load-more increments it first and a failed request steps it back.
     */
    public int page = 1; // 页数
    /**
     * Also the threshold in addItems: a page shorter than this turns load-more off.
     */
    public int pageSize = 20; // 页大小
    public String keyword = "";//查询关键字
    /**
     * Filled from UserPrefs in loadData and after a successful upload, before the request that
     * sends it.
     */
    public String userId = "";
    public String scope = "my";//查询的范围
    /**
     * The empty string means no label filter; otherwise the string form of the chosen classify id.
     */
    public String labelId = ""; // 分类标签
    /**
     * Replaced as a whole by ClassifyCallback. showLabelPopup reads it only while building the
     * popup, so new entries show up once onRefresh has discarded the old popup.
     */
    public List<UserLibraryClassifyVo> classifyList = new ArrayList<UserLibraryClassifyVo>();
    public LinearLayout labelLayout; // 标签控件容器
    public TextView labelText; // 分类标签文字
    /**
     * Set to null by MyDataRefreshListener.onRefresh so the next open rebuilds it from the fresh
     * classify list.
     */
    public PopupWindow labelPopup; // 分类标签弹窗
    public ImageView labelArrow; // 下拉箭头

    @Override
    public int getLayoutId() {
        return R.layout.frg_my_data;
    }

    /**
     * Registers with EventBus (undone in onDestroy), routes the three filter bars to onClick,
     * builds the arrow animations and attaches the adapter, so the handlers and callbacks find
     * these views and animations in place.
     */
    @Override
    public void initView() {
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 类型筛选器相关视图
        typeLayout = (LinearLayout) findView(R.id.ll_type);
        typeLayout.setOnClickListener(this);
        // 标签筛选控件
        labelLayout = (LinearLayout) findView(R.id.ll_tab);
        labelLayout.setOnClickListener(this);
        // 分享筛选器相关视图
        newLayout = (LinearLayout) findView(R.id.ll_new);
        newLayout.setOnClickListener(this);
        divider = findView(R.id.divider);
        typeText = (TextView) findView(R.id.tv_type);
        labelText = (TextView) findView(R.id.tv_label);
        newText = (TextView) findView(R.id.tv_new);
        newText.setText(getString(R.string.my_data_fragment_001));
        typeArrow = (ImageView) findView(R.id.iv_type);
        labelArrow = (ImageView) findView(R.id.iv_label);
        newArrow = (ImageView) findView(R.id.iv_new);
        // 向上转动的动画
        arrowUpAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//逆时针旋转
        arrowUpAnimation.setDuration(250);//设置动画持续时间
        arrowUpAnimation.setRepeatCount(0);//设置重复次数
        arrowUpAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        arrowUpAnimation.setStartOffset(0);//执行前的等待时间
        // 向下复原的动画
        arrowDownAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//顺时针复原
        arrowDownAnimation.setDuration(250);//设置动画持续时间
        arrowDownAnimation.setRepeatCount(0);//设置重复次数
        arrowDownAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        arrowDownAnimation.setStartOffset(0);//执行前的等待时间
        // 数据列表
        listView = (RefreshListView) findView(R.id.my_data_ls);
        // The adapter is given the dataList instance itself, so the callback's clear and addItems'
        // addAll change what it shows once notifyDataSetChanged runs.
        adapter = new SearchResultAdapter(activity, dataList, this);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new MyDataRefreshListener(this));
    }

    @Override
    public void loadData() {
        // userId must be set before refreshList, because requestPage sends it with the page
        // request.
        userId =UserPrefs.getUserId();
        loadClassifies();
        refreshList();
    }

    @Override
    public void onClick(View v) {
        // Serves both the filter bars and the radio buttons in the type and share popups, which
        // showTypePopup and showSharePopup register with this same listener. A bar tap turns its
        // arrow up, colors its text and opens its popup. A popup choice resets page and reloads
        // only when the value changes, then always dismisses, which fires the dismiss listener
        // that restores arrow and color.
        switch (v.getId()) {
            case R.id.ll_type: // 类型
                typeArrow.startAnimation(arrowUpAnimation);
                typeText.setTextColor(ThemeUtils.getAccentColor());
                showTypePopup();
                break;
            case R.id.ll_tab: // 标签
                labelArrow.startAnimation(arrowUpAnimation);
                labelText.setTextColor(ThemeUtils.getAccentColor());
                showLabelPopup();
                break;
            case R.id.ll_new: // 分享状态
                newArrow.startAnimation(arrowUpAnimation);
                newText.setTextColor(ThemeUtils.getAccentColor());
                showSharePopup();
                break;
            case R.id.rb_data_share_all:
                // Example: choosing not-shared while shareFilter is -1 sets 0, page 1, reloads and
                // relabels; choosing it again only closes the popup.
                if (shareFilter != -1) {
                    shareFilter = -1;
                    page = 1;
                    refreshList();
                    newText.setText(getString(R.string.my_data_fragment_001));
                }
                sharePopup.dismiss();
                break;
            case R.id.rb_data_already_share:
                if (shareFilter != 1) {
                    shareFilter = 1;
                    page = 1;
                    refreshList();
                    newText.setText(getString(R.string.my_data_fragment_002));
                }
                sharePopup.dismiss();
                break;
            case R.id.rb_data_not_share:
                if (shareFilter != 0) {
                    shareFilter = 0;
                    page = 1;
                    refreshList();
                    newText.setText(getString(R.string.my_data_fragment_003));
                }
                sharePopup.dismiss();
                break;
            case R.id.rb_type_all:
                if (typeFilter != -1) {
                    typeFilter = -1;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_007));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_video:
                if (typeFilter != 1) {
                    typeFilter = 1;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_008));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_picture:
                if (typeFilter != 2) {
                    typeFilter = 2;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_009));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_pdf:
                if (typeFilter != 3) {
                    typeFilter = 3;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_010));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_ppt:
                if (typeFilter != 4) {
                    typeFilter = 4;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_011));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_word:
                if (typeFilter != 5) {
                    typeFilter = 5;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_012));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_url:
                if (typeFilter != 6) {
                    typeFilter = 6;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_013));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_text:
                if (typeFilter != 7) {
                    typeFilter = 7;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_014));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_html5:
                if (typeFilter != 8) {
                    typeFilter = 8;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_015));
                }
                typePopup.dismiss();
                break;
            case R.id.rb_type_audio:
                if (typeFilter != 9) {
                    typeFilter = 9;
                    page = 1;
                    refreshList();
                    typeText.setText(getString(R.string.all_data_fragment_016));
                }
                typePopup.dismiss();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so EventBus stops delivering UploadDataEvent to
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus回调
     *
     * @param event 上传数据回调事件
     */
    public void onEventMainThread(UploadDataEvent event) {
        // EventBus calls this on the main thread for each posted UploadDataEvent; only a
        // successful upload re-reads the user id and reloads page 1, without the loading dialog
        // that refreshList would show.
        if (event.isSucceed()) {
            userId = UserPrefs.getUserId();
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Unlike refreshList, this resets page itself and never shows the loading dialog.
        page = 1;
        requestPage();
    }

    /**
     * 加载分类标签
     */
    public final void loadClassifies() {
        ClassifyCallback classifyCallback = new ClassifyCallback(this);//加载全部标签
        ApiClient.fetchClassifies(classifyCallback);
    }

    /**
     * 加载数据
     */
    public final void refreshList() {
        // The loading dialog appears only for first-page loads, since load-more has the list
        // footer; MyDataListCallback.onFinish dismisses it.
        if (page == 1) {
            MessageUtils.showLoading(activity);
        }
        requestPage();
    }

    /**
     * 数据请求
     */
    public final void requestPage() {
        // The callback reads the fragment's page when the response arrives, not the value sent
        // here, so it sees any change made in between.
        MyDataListCallback pageCallback = new MyDataListCallback(this);
        ApiClient.fetchPage(page,pageSize,shareFilter,typeFilter,keyword,userId,scope,labelId,pageCallback);
    }

    /**
     * 分类标签弹窗
     */
    public final void showLabelPopup() {
        // Built once: a default "all" button wired to LabelResetClickListener, then one button per
        // entry of classifyList wired to LabelItemClickListener, each followed by a one-pixel
        // divider. The popup is then reused until onRefresh nulls it.
        if (labelPopup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.popup_data_label, null);
            RadioGroup group = (RadioGroup) view.findViewById(R.id.label_RadioGroup);
            RadioButton defaultButton = new RadioButton(activity);
            defaultButton.setBackgroundResource(R.color.v4_sup_ffffff);
            defaultButton.setButtonDrawable(R.color.v4_transparent);
            defaultButton.setTextColor(getResources().getColor(R.color.rb_text_color));
            defaultButton.setTextSize(13);
            defaultButton.setText(getString(R.string.all_data_fragment_017));
            defaultButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, getResources().getDrawable(R.drawable.data_icon_select), null);
            // Padding of 8, 15, 12 and 15 dp for left, top, right and bottom, converted to pixels
            // for this display; the classify buttons use the same values.
            defaultButton.setPadding(CommonUtils.dpToPx(activity, 8.0F), CommonUtils.dpToPx(activity, 15.0F),
                    CommonUtils.dpToPx(activity, 12.0F), CommonUtils.dpToPx(activity, 15.0F));
            defaultButton.setOnClickListener(new LabelResetClickListener(this));
            group.addView(defaultButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View divider = new View(activity);
            divider.setBackgroundResource(R.color.v4_sup_e5e5e5);
            group.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Selects the "all" button each time the popup is built; this runs after addView, once
            // the button is inside the group.
            group.check(defaultButton.getId());//默认全部
            // With an empty classifyList the popup holds only the "all" button and its divider.
            for (UserLibraryClassifyVo classify : classifyList) {//标签列表
                RadioButton radioButton = new RadioButton(activity);
                radioButton.setBackgroundResource(R.color.v4_sup_ffffff);
                radioButton.setButtonDrawable(R.color.v4_transparent);
                radioButton.setTextColor(getResources().getColor(R.color.rb_text_color));
                radioButton.setTextSize(13);
                radioButton.setText(classify.getName());
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, getResources().getDrawable(R.drawable.data_icon_select), null);
                radioButton.setPadding(CommonUtils.dpToPx(activity, 8.0F), CommonUtils.dpToPx(activity, 15.0F),
                        CommonUtils.dpToPx(activity, 12.0F), CommonUtils.dpToPx(activity, 15.0F));
                radioButton.setOnClickListener(new LabelItemClickListener(this,classify));
                group.addView(radioButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View line = new View(activity);//添加分割线
                line.setBackgroundResource(R.color.v4_sup_e5e5e5);
                group.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            labelPopup = PopupHelper.createPopupWindow(activity, view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            labelPopup.setOnDismissListener(new LabelPopupDismissListener(this));
        }
        // Shown below the divider on every call, whether just built or reused.
        PopupHelper.showDropDownToBottom(activity, labelPopup, divider);
    }

    /**
     * 分享条件选择弹窗
     */
    public final void showSharePopup() {
        // Inflated once; its three share buttons route to onClick.
        if (sharePopup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.popup_my_data_share, null);
            view.findViewById(R.id.rb_data_share_all).setOnClickListener(this);
            view.findViewById(R.id.rb_data_already_share).setOnClickListener(this);
            view.findViewById(R.id.rb_data_not_share).setOnClickListener(this);
            sharePopup = PopupHelper.createPopupWindow(activity, view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setOnDismissListener(new SharePopupDismissListener(this));
        }
        PopupHelper.showDropDownToBottom(activity, sharePopup, divider);
    }

    /**
     * 类型筛选弹窗
     */
    public final void showTypePopup() {
        // Inflated once; all ten type buttons route to onClick, whose cases set typeFilter to -1
        // or 1 to 9.
        if (typePopup == null) {
            View viewPopup = LayoutInflater.from(getActivity()).inflate(
                    R.layout.popup_data_type, null);
            viewPopup.findViewById(R.id.rb_type_all).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_video).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_picture).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_pdf).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_ppt).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_word).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_url).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_text).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_html5).setOnClickListener(this);
            viewPopup.findViewById(R.id.rb_type_audio).setOnClickListener(this);
            typePopup = PopupHelper.createPopupWindow(activity, viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            typePopup.setOnDismissListener(new TypePopupDismissListener(this));
        }
        PopupHelper.showDropDownToBottom(activity, typePopup, divider);
    }

    /**
     * 刷新之后的操作
     */
    public final void stopRefreshViews() {
        // Ends both pull-to-refresh and load-more, whichever was running, and shows the footer;
        // reached from addItems and from the callback's failure, error and finish paths.
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /**
     * 添加数据内容
     *
     * @param entityList list
     */
    public final void addItems(List<UserLibraryVo> entityList) {
        // Load-more follows the page size: with pageSize 20, a page of 13 turns it off, exactly 20
        // turns it on so another page is tried, and an empty page turns it off. A page longer than
        // pageSize leaves the setting unchanged.
        if (!CommonUtils.isCollectionEmpty(entityList)) {
            int length = entityList.size();
            if (length < pageSize) {
                listView.setLoadMoreAble(false);
            } else if (length == pageSize) {
                listView.setLoadMoreAble(true);
            }
        } else { // 数据为空的情况
            listView.setLoadMoreAble(false);
        }
        // Only appends; MyDataListCallback has already cleared the list for page 1.
        dataList.addAll(entityList);
        adapter.notifyDataSetChanged();
        stopRefreshViews();
    }

    /**
     * Static accessors through which this package's listener and callback classes read and change
     * the fragment's state.
     */
    public static int getPage(MyDataFragment instance){
        return instance.page;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setPage(MyDataFragment instance,int page){
        return instance.page=page;
    }

    /**
     * Post-increment: returns the page before the step, e.g. 2 when moving from 2 to 3; callers
     * use only the change.
     */
    public static int nextPage(MyDataFragment instance){
        return instance.page++;
    }

    /**
     * Post-decrement; MyDataListCallback uses it to undo a load-more step when a request fails.
     */
    public static int previousPage(MyDataFragment instance){
        return instance.page--;
    }

    public static String setLabelId(MyDataFragment instance,String labelId){
        return instance.labelId=labelId;
    }

    public static String getLabelId(MyDataFragment instance){
        return instance.labelId;
    }

    /**
     * Replaces only the reference; a label popup already built keeps its old buttons.
     */
    public static List setClassifyList(MyDataFragment instance, List<UserLibraryClassifyVo> classifyList) {
        instance.classifyList = classifyList;
        return classifyList;
    }

    public static PopupWindow getLabelPopup(MyDataFragment instance){
        return instance.labelPopup;
    }

    /**
     * Passing null makes the next showLabelPopup call rebuild the popup.
     */
    public static PopupWindow setLabelPopup(MyDataFragment instance,PopupWindow labelPopup){
        return instance.labelPopup=labelPopup;
    }

    public static ImageView getLabelArrow(MyDataFragment instance) {
        return instance.labelArrow;
    }

    public static TextView getLabelText(MyDataFragment instance) {
        return instance.labelText;
    }

    public static RotateAnimation getArrowDownAnimation(MyDataFragment instance) {
        return instance.arrowDownAnimation;
    }

    public static TextView getTypeText(MyDataFragment instance) {
        return instance.typeText;
    }

    public static ImageView getTypeArrow(MyDataFragment instance) {
        return instance.typeArrow;
    }

    public static TextView getNewText(MyDataFragment instance) {
        return instance.newText;
    }

    public static ImageView getNewArrow(MyDataFragment instance) {
        return instance.newArrow;
    }

    public static LinearLayout getLabelLayout(MyDataFragment instance) {
        return instance.labelLayout;
    }

    /**
     * Static wrappers that let package classes call this fragment's final instance methods.
     */
    public static void appendData(MyDataFragment instance,List<UserLibraryVo> data) {
        instance.addItems(data);
    }

    public static void finishRefreshing(MyDataFragment instance) {
        instance.stopRefreshViews();
    }

    public static void requestClassifies(MyDataFragment instance) {
        instance.loadClassifies();
    }

    public static List getDataList(MyDataFragment instance) {
        return instance.dataList;
    }

    public static void reloadList(MyDataFragment instance) {
        instance.refreshList();
    }

}
