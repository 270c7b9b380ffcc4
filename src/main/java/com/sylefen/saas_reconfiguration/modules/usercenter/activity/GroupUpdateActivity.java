/*
 * Lets the user choose a person group, shows the current choice with a check mark, and saves it as
 * the UserPrefs ticket. onDataReady creates the adapter over an empty groups list and asks
 * ApiClient for the groups; the request callback passes them to populateGroups, which puts a
 * default entry first and finds the stored group. The item click listener changes selectedGroupId
 * and selectedGroupName through the static setters, and the header's right button calls save. A
 * changed choice is written to preferences and the app restarts at HomeActivity in a fresh task.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.PersonGroupVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.usercenter.callback.GroupUpdateItemClickListener;
import app.usercenter.callback.GroupUpdateRequestCallback;
import app.usercenter.callback.GroupUpdateViewCallback;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupUpdateActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mListView)
    public ListView listView;

    public GroupAdapter adapter;
    public List<PersonGroupVo> groups;
    /**
     * An empty string marks the default entry; populateGroups and the click listener keep this and
     * selectedGroupName in step.
     */
    public String selectedGroupId;
    public String selectedGroupName;

    /*************************
     * Accessors for callback classes
     *************************/

    public static void invokeSave(GroupUpdateActivity activity) {
        activity.save();
    }

    public static ListView getListView(GroupUpdateActivity activity) {
        return activity.listView;
    }

    public static List<PersonGroupVo> getGroups(GroupUpdateActivity activity) {
        return activity.groups;
    }

    public static String getSelectedGroupId(GroupUpdateActivity activity) {
        return activity.selectedGroupId;
    }

    public static GroupAdapter getAdapter(GroupUpdateActivity activity) {
        return activity.adapter;
    }

    public static String setSelectedGroupId(GroupUpdateActivity activity, String selectedGroupId) {
        activity.selectedGroupId = selectedGroupId;
        return selectedGroupId;
    }

    public static String setSelectedGroupName(GroupUpdateActivity activity, String selectedGroupName) {
        activity.selectedGroupName = selectedGroupName;
        return selectedGroupName;
    }

    public static void invokeShowMessage(GroupUpdateActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void invokePopulateGroups(GroupUpdateActivity activity, List list) {
        activity.populateGroups(list);
    }

    /**
     * DataReady
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        selectedGroupId = UserPrefs.getTicket();
        if (TextUtils.isEmpty(selectedGroupId)) {
            // "-1" is only a placeholder until populateGroups runs; it matches no group id, so no
            // row shows a check mark before then.
            selectedGroupId = "-1";
        }

        header.initHeaderWithRightText(
                getString(R.string.group_update_activity_001),
                getString(R.string.scho_btn_sure),
                new GroupUpdateViewCallback(this));

        groups = new ArrayList<>();
        // populateGroups changes this same list in place rather than replacing it, so the adapter
        // keeps seeing the current rows.
        adapter = new GroupAdapter(this, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GroupUpdateItemClickListener(this));
        showLoading();
        ApiClient.loadPersonGroups(new GroupUpdateRequestCallback(this));
    }

    /**
     * 组装分组数据
     */
    public final void populateGroups(List<PersonGroupVo> groupList) {
        // 首项为默认分组
        PersonGroupVo pgVo = new PersonGroupVo();
        // The default entry has an empty id, the same value stored when it is selected, so the
        // check mark and save both treat "" as this entry.
        pgVo.setId("");
        pgVo.setName(getString(R.string.group_update_activity_003));
        pgVo.setDescription(getString(R.string.group_update_activity_004));
        // Clearing first means a second load replaces the rows instead of adding a duplicate
        // default entry.
        groups.clear();
        groups.add(pgVo);
        // A null or empty server list leaves only the default entry.
        if (!CommonUtils.isCollectionEmpty(groupList)) {
            groups.addAll(groupList);
        }

        // 获取用户已经选中的分组
        selectedGroupId = UserPrefs.getTicket();
        // The ticket is read again here, so the "-1" placeholder and any earlier selection are
        // replaced by the stored value.
        boolean isFound = false;
        if (!TextUtils.isEmpty(selectedGroupId)) {
            for (PersonGroupVo pg : groups) {
                if (selectedGroupId.equals(pg.getId())) {
                    selectedGroupId = pg.getId();
                    selectedGroupName = pg.getName();
                    isFound = true;
                    break;
                }
            }
        }

        // 没找到选中的分组
        if (!isFound) {
            // An empty ticket, or one matching no loaded group, falls back to the default entry,
            // for example a stored id that the server no longer returns.
            selectedGroupId = "";
            selectedGroupName = getString(R.string.group_update_activity_003);
        }
        // Called after both the rows and the selection are set, so the check mark is drawn against
        // the final selectedGroupId.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.group_update_activity);
    }

    /*************************
     * Logic Method
     *************************/

    /**
     * save
     */
    public final void save() {
        // 若未修改，直接关闭
        if (CommonUtils.equalsNullSafe(UserPrefs.getTicket(), selectedGroupId)) {
            finish();
            return;
        }

        // 保存选中的分组
        UserPrefs.setTicket(selectedGroupId);
        // The message is formatted with selectedGroupName, which the click listener must have set
        // along with the id.
        showMessage(getString(R.string.group_update_activity_002, selectedGroupName));

        // 跳转到首页
        Intent mIntent = new Intent(context, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK ends every open activity, so screens built for the old group
        // are not left in the back stack.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
    }

    /*************************
     * Callback Classes
     *************************/

    /**
     * GroupAdapter
     */
    public class GroupAdapter extends SimpleListAdapter<PersonGroupVo> {

        /**
         * Rows use the group_update_activity_item layout.
         */
        public GroupAdapter(Context context, List<PersonGroupVo> list) {
            super(context, list, R.layout.group_update_activity_item);
        }

        /**
         * Row 0 is always the default entry because populateGroups adds it first, so it gets a
         * fixed drawable while other rows load their logo URL. The check mark shows on the row
         * whose id equals selectedGroupId, so only a selection change and a redraw move it.
         */
        @Override
        public void convert(ViewHolder holder, final PersonGroupVo group, int position) {
            // 图标
            if (position == 0) {
                holder.setImageResource2(R.id.mIvIcon, R.drawable.crow_all);
            } else {
                ImageView ivIcon = (ImageView) holder.findView(R.id.mIvIcon);
                ImageLoader.loadPlaceholderImage(ivIcon, group.getLogoUrl());
            }

            // 标题和描述
            holder.setText2(R.id.mTvTitle, group.getName());
            holder.setText2(R.id.mTvDesc, group.getDescription());

            // 选中图标
            holder.setVisible(R.id.mIvChecked,
                    CommonUtils.equalsNullSafe(selectedGroupId, group.getId()));
        }
    }

    /*
     * Accessors for the callback classes.
     */
    public static void callPopulateGroups(GroupUpdateActivity activity, List<PersonGroupVo> groups) {
        // A second set of forwarders with the same effect as the invoke accessors above.
        activity.populateGroups(groups);
    }

    public static void callSave(GroupUpdateActivity activity) {
        activity.save();
    }

    public static void callShowToast(GroupUpdateActivity activity, String message) {
        activity.showMessage(message);
    }
}
