/*
 * Lets the user search submitted exam records by keyword, one record type at a time, with results
 * paged into a pull-to-refresh list. initData takes the type from the launching intent, and
 * onDataReady builds one tab per letter in a preference string and creates the adapter over the
 * shared records list. search checks the keyword, resets the page to 1 and calls loadRecords,
 * which sends type, keyword, page and page size to ApiClient. Callback classes in other packages
 * hold this activity and use the static accessors to read and change pageIndex, type and records,
 * and to call search or showResult, so all paging state lives in these public fields.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.ExamSubmitRecordVo;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.preferences.ModulePrefs;
import app.base.BaseActivity2;
import app.usercenter.adapter.ExamSubmitRecordAdapter;
import app.usercenter.callback.ExamSubmitSearchCloseListener;
import app.usercenter.callback.ExamSubmitSearchCallbackListener;
import app.usercenter.callback.ExamSubmitSearchRefreshListener;
import app.usercenter.callback.ExamSubmitRecordSearchCallback;
import app.usercenter.callback.ExamSubmitSearchTabListener;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ExamSubmitRecordSearchActivity extends BaseActivity2 {
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mIvBack)
    public ImageView ivBack;
    @BindView(id = R.id.mLayoutTabSelector)
    public LinearLayout layoutTabSelector;
    @BindView(id = R.id.mEdtKeyword)
    public EditText edtKeyword;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    @BindView(id = R.id.mTvSearchResultSize)
    public TextView tvSearchResultSize;

    /**
     * Type codes 1 to 4 in the order their letters appear in the preference string, so a tab's
     * position is its index here; stays null when that string is empty.
     */
    public List<Integer> selectedTypes;
    public ExamSubmitRecordAdapter adapter;
    /**
     * The adapter is built over this same list, so code that changes it through getRecords must
     * then notify the adapter to redraw.
     */
    public List<ExamSubmitRecordVo> records = new ArrayList<>();
    /**
     * Set from the intent in initData, then changed by the tab listener through setType;
     * loadRecords sends whatever value it holds at call time.
     */
    public int type = 0;
    /**
     * 1-based page number: search resets it to 1 and callbacks move it with the increment and
     * decrement accessors.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * The last keyword that passed search's check; loadRecords sends this value, not the live text
     * box, so later pages keep the old query even if the user has edited the field.
     */
    public String keyword = "";

    /*****************
     * Accessors for callback classes
     *****************/

    public static void invokeSearch(ExamSubmitRecordSearchActivity activity) {
        activity.search();
    }

    public static List getSelectedTypes(ExamSubmitRecordSearchActivity activity) {
        return activity.selectedTypes;
    }

    public static TextView getTvSearchResultSize(ExamSubmitRecordSearchActivity activity) {
        return activity.tvSearchResultSize;
    }

    public static void invokeShowResult(ExamSubmitRecordSearchActivity activity) {
        activity.showResult();
    }

    public static int getType(ExamSubmitRecordSearchActivity activity) {
        return activity.type;
    }

    public static void invokeHideKeyboardFromList(ExamSubmitRecordSearchActivity activity) {
        activity.hideKeyboardFromList();
    }

    public static int getPageIndex(ExamSubmitRecordSearchActivity activity) {
        return activity.pageIndex;
    }

    /**
     * Returns the value before the change: with pageIndex at 3 it returns 3 and leaves 4.
     */
    public static int postIncrementPageIndex(ExamSubmitRecordSearchActivity activity) {
        return activity.pageIndex++;
    }

    public static int postDecrementPageIndex(ExamSubmitRecordSearchActivity activity) {
        return activity.pageIndex--;
    }

    public static void invokeLoadRecords(ExamSubmitRecordSearchActivity activity) {
        activity.loadRecords();
    }

    public static List getRecords(ExamSubmitRecordSearchActivity activity) {
        return activity.records;
    }

    public static int getPageSize(ExamSubmitRecordSearchActivity activity) {
        return activity.pageSize;
    }

    public static RefreshListView getListView(ExamSubmitRecordSearchActivity activity) {
        return activity.listView;
    }

    public static ExamSubmitRecordAdapter getAdapter(ExamSubmitRecordSearchActivity activity) {
        return activity.adapter;
    }

    public static void invokeShowMessage(ExamSubmitRecordSearchActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Returns the argument so a caller can assign and use it in one expression.
     */
    public static int setPageIndex(ExamSubmitRecordSearchActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static int setType(ExamSubmitRecordSearchActivity activity, int type) {
        activity.type = type;
        return type;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.exam_submit_record_search_activity);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives type 1.
        type = getIntent().getIntExtra("type", 1);
    }

    /**
     * Data Ready
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        ivBack.setOnClickListener(new ExamSubmitSearchCloseListener(this));
        EditorActionHelper.setSearchAction(edtKeyword, new ExamSubmitSearchCallbackListener(this));
        CommonUtils.bindClearOnInput(edtKeyword, findView(R.id.mIvClearInput));
        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));

        // tabSelector
        String mark = ModulePrefs.getString4("V4M127", "");
        // With no letters configured the method stops here, leaving selectedTypes, adapter and the
        // refresh listener unset; search then returns early because adapter is null.
        if (TextUtils.isEmpty(mark)) return;

        int length = mark.length();
        List<String> tabTitleList = new ArrayList<>();
        selectedTypes = new ArrayList<>();
        // Letters map A to 1, B to 2, C to 3 and D to 4; other characters are skipped and repeated
        // letters add repeated tabs. For "BD" selectedTypes becomes [2, 4] with two tabs, each
        // titled from its preference key or, failing that, its string resource.
        for (int i = 0; i < length; i++) {
            if ('A' == mark.charAt(i)) {
                selectedTypes.add(1);
                tabTitleList.add(ModulePrefs.getString4("V4M128", getString(R.string.exam_submit_record_search_activity_001)));
            } else if ('B' == mark.charAt(i)) {
                selectedTypes.add(2);
                tabTitleList.add(ModulePrefs.getString4("V4M129", getString(R.string.exam_submit_record_search_activity_002)));
            } else if ('C' == mark.charAt(i)) {
                selectedTypes.add(3);
                tabTitleList.add(ModulePrefs.getString4("V4M130", getString(R.string.exam_submit_record_search_activity_003)));
            } else if ('D' == mark.charAt(i)) {
                selectedTypes.add(4);
                tabTitleList.add(ModulePrefs.getString4("V4M131", getString(R.string.exam_submit_record_search_activity_004)));
            }
        }


        // indexOf gives -1 when the intent type has no tab, for example type 1 with the string
        // "BD".
        int selectedIndex = selectedTypes.indexOf(type);
        tabSelector.setTabs(tabTitleList, null, selectedIndex, new ExamSubmitSearchTabListener(this));
        adapter = new ExamSubmitRecordAdapter(context, records);
        listView.setAdapter(adapter);
        listView.setEmptyView(7);
        listView.setRefreshListener(new ExamSubmitSearchRefreshListener(this));
    }

    /*****************
     * Logic Zone
     *****************/

    /**
     * 搜索
     */
    public final void search() {
        // A null adapter means onDataReady returned early, so there is no list to fill.
        if (adapter == null) return;
        String input = edtKeyword.getText().toString().trim();
        // A blank or whitespace-only entry only shows the hint and keeps the previous keyword and
        // results.
        if (TextUtils.isEmpty(input)) {
            showMessage(getString(R.string.scho_search_input_hint));
            return;
        }

        CommonUtils.hideKeyboard(edtKeyword);
        keyword = input;
        // The adapter receives the same keyword that will be sent with the request.
        adapter.setKeyword(keyword);
        showLoading();
        // A new query must start again from the first page; without this reset it would continue
        // from the page the old query had reached.
        pageIndex = 1;
        loadRecords();
    }

    public final void loadRecords() {
        ApiClient.searchExamSubmitRecords(type, keyword,
                pageIndex, pageSize,
                new ExamSubmitRecordSearchCallback(this));
    }

    /**
     * Ends both the refresh and load-more states whichever one started the load, then shows the
     * tab row if it is still hidden and restores the list footer.
     */
    public final void showResult() {
        // 停止刷新
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        if (layoutTabSelector.getVisibility() == View.GONE) {
            layoutTabSelector.setVisibility(View.VISIBLE);
        }

        listView.showFooter();
    }

    /**
     * 收起键盘
     */
    public final void hideKeyboardFromList() {
        if (listView != null) {
            CommonUtils.hideKeyboard(listView);
        }
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard on pause so it does not stay open over other screens.
        CommonUtils.hideKeyboard(edtKeyword);
    }

    /****************
     * Start Methods
     ****************/
    public static void start(Context context, int type) {
        // The "type" extra is the one initData reads; without it the screen starts on type 1.
        Intent intent = new Intent(context, ExamSubmitRecordSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /*
     * Accessors for the callback classes.
     */
    public static void callHideKeyboardFromList(ExamSubmitRecordSearchActivity activity) {
        activity.hideKeyboardFromList();
    }

    public static void callLoadRecords(ExamSubmitRecordSearchActivity activity) {
        activity.loadRecords();
    }

    public static void callSearch(ExamSubmitRecordSearchActivity activity) {
        activity.search();
    }

    public static void callShowResult(ExamSubmitRecordSearchActivity activity) {
        activity.showResult();
    }

    public static int getAndIncrementPageIndex(ExamSubmitRecordSearchActivity activity) {
        return activity.pageIndex++;
    }

    public static int getAndDecrementPageIndex(ExamSubmitRecordSearchActivity activity) {
        return activity.pageIndex--;
    }

    public static void callShowToast(ExamSubmitRecordSearchActivity activity, String message) {
        activity.showMessage(message);
    }
}
