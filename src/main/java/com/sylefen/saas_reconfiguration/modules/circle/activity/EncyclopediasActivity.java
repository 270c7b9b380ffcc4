/*
 * Shows the discussion subjects of one group, filtered by a category that the user picks from a
 * horizontal tab strip. onDataReady sets up the header, post button and list, shows loading, and
 * first fetches the categories with requestClasses. showClasses then builds one tab per entry of
 * classes and selects the one matching the typeId given at start. requestSubjects fetches one page
 * for the current groupId, typeId, pageIndex and pageSize into an EncyclopediasListCallback. The
 * static setters and trigger methods let holders of an activity reference store the fetched
 * classes, change typeId and paging, and drive these steps.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussClassMiniVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.circle.adapter.DiscussAdapter;
import app.circle.callback.ClassItemClickListener;
import app.circle.callback.EncyclopediasListCallback;
import app.circle.callback.EncyclopediasLoadCallback;
import app.circle.callback.EncyclopediasNavCallback;
import app.circle.callback.EncyclopediasRefreshListener;
import app.circle.callback.PostQuestionClickListener2;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediasActivity extends BaseActivity2 {

    public String groupId = "0";
    /**
     * Category to preselect and to send in requestSubjects; it is -1 when no extra was passed, and
     * showClasses sets it back to -1 after using it.
     */
    public long typeId = -1;
    public int pageIndex = 1;
    public int pageSize = 20;
    public List<DiscussSubject2MiniVo> subjects = new ArrayList<>();
    /**
     * Stays null until it is assigned, for example through setClasses, and showClasses reads it.
     */
    public List<DiscussClassMiniVo> classes;

    @BindView(id = R.id.mHorizontalPickerViewFirst)
    public V4_HorizontalPickerView_First categoryPicker;
    @BindView(id = R.id.mTvPostQA)
    public ImageView postButton;
    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public DiscussAdapter adapter;

    public static void start(Context context, String groupId, long typeId) {
        Intent intent = new Intent(context, EncyclopediasActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
        typeId = getIntent().getLongExtra("typeId", -1);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.encyclopedias_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // A groupId of "0" picks one title string and any other group picks the other; the right
        // image is wired to EncyclopediasNavCallback.
        header.setupWithRightImage(getString(groupId.equals("0") ? R.string.home_circle_fragment_007 : R.string.home_circle_fragment_010), R.drawable.v4_pic_theme_icon_search, new EncyclopediasNavCallback(this));
        postButton.setOnClickListener(new PostQuestionClickListener2(this));

        // The adapter wraps the subjects list itself, so later pages must be added to that same
        // instance.
        adapter = new DiscussAdapter(context, subjects);
        listView.setEmptyView(3);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new EncyclopediasRefreshListener(this));
        // 先更新数据类型
        showLoading();
        // Only the categories are requested here; this method fetches no subject page.
        requestClasses();
    }

    /**
     * 刷新列表
     */
    public final void requestSubjects() {
        // Sends the current typeId, which is -1 after showClasses until something sets it, for
        // example through setTypeId.
        ApiClient.getSubjectsByType(groupId, typeId, pageIndex, pageSize, new EncyclopediasListCallback(this));
    }

    /**
     * 刷新话题类型
     */
    public final void requestClasses() {
        ApiClient.getClasses(groupId, new EncyclopediasLoadCallback(this));
    }

    /**
     * 展示类型
     */
    public final void showClasses() {
        // Without categories there is nothing to pick, so the loading dialog is closed, an error
        // is shown and the screen is finished.
        if (CommonUtils.isCollectionEmpty(classes)) {
            dismissProgressDialog();
            showMessage(getString(R.string.scho_data_error));
            finish();
        }
        else {
            // Stays 0 when no class id matches typeId, so the first tab is chosen.
            int index = 0;
            categoryPicker.setOnItemClickListener(new ClassItemClickListener(this));
            for (int i = 0; i < classes.size(); i++) {
                categoryPicker.addTab(new String[]{classes.get(i).getName()});
                // There is no break, so if several ids match, the last one wins; with ids 5, 9 and
                // 12 and typeId 9, index becomes 1.
                if (classes.get(i).getClassId() == typeId) {
                    index = i;
                }
            }
            // 传入的类型只用于首次选中
            typeId = -1;
            categoryPicker.selectIndex(index, true);
        }
    }

    /**
     * Closes the dialog and ends both the refresh and load-more states before showing the footer.
     */
    public final void finishLoading() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public final void hideKeyboard() {
        // Skips the call when the list view was never bound.
        if (listView != null) {
            CommonUtils.hideKeyboard(listView);
        }
    }

    /**
     * Returns the activity itself as its Context, the same object that getContext returns.
     */
    public static android.content.Context getActivityContext(EncyclopediasActivity activity) {
        return activity;
    }

    public static DiscussAdapter getAdapter(EncyclopediasActivity activity) {
        return activity.adapter;
    }

    public static List<DiscussClassMiniVo> getClasses(EncyclopediasActivity activity) {
        return activity.classes;
    }

    public static android.content.Context getContext(EncyclopediasActivity activity) {
        return activity;
    }

    public static String getGroupId(EncyclopediasActivity activity) {
        return activity.groupId;
    }

    public static RefreshListView getListView(EncyclopediasActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(EncyclopediasActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(EncyclopediasActivity activity) {
        return activity.pageSize;
    }

    public static List<DiscussSubject2MiniVo> getSubjects(EncyclopediasActivity activity) {
        return activity.subjects;
    }

    public static long getTypeId(EncyclopediasActivity activity) {
        return activity.typeId;
    }

    public static void setClasses(EncyclopediasActivity activity, List<DiscussClassMiniVo> value) {
        activity.classes = value;
    }

    public static void setPageIndex(EncyclopediasActivity activity, int value) {
        activity.pageIndex = value;
    }

    public static void setTypeId(EncyclopediasActivity activity, long value) {
        activity.typeId = value;
    }

    /**
     * Post-increment returns the old value: with pageIndex 1 it returns 1 and leaves 2.
     */
    public static int nextPageIndex(EncyclopediasActivity activity) {
        return activity.pageIndex++;
    }

    /**
     * Post-decrement: with pageIndex 3 it returns 3 and leaves 2.
     */
    public static int previousPageIndex(EncyclopediasActivity activity) {
        return activity.pageIndex--;
    }

    public static void triggerFinishLoading(EncyclopediasActivity activity) {
        activity.finishLoading();
    }

    public static void triggerHideKeyboard(EncyclopediasActivity activity) {
        activity.hideKeyboard();
    }

    public static void triggerRequestSubjects(EncyclopediasActivity activity) {
        activity.requestSubjects();
    }

    public static void triggerShowClasses(EncyclopediasActivity activity) {
        activity.showClasses();
    }

    public static void showMessage(EncyclopediasActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void showToast(EncyclopediasActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }
}
