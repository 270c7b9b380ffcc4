/*
 * Lists the users passed in under "userInfoVoList" with avatar, name and department, lets unlocked
 * ones be removed, and hands the list back when leaving. initData reads the list, and the adapter
 * built in onDataReady wraps that same list object, so helpers that change it through getUserList
 * change what finishWithResult returns. The changed flag, set through setChanged, decides whether
 * RESULT_OK with the list is set; otherwise the screen finishes with no result.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.workstation.listener.WorkerSelectUserListCallback;
import app.workstation.listener.WorkerSelectUserRemoveClickListener;
import app.ui.widget.HeaderBar;
import app.widget.refresh.ViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 已选人员.<br>
 */
public class WorkerSelectUserListActivity extends BaseActivity2 {

    /* *
     * 标题栏.
     */
    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    /* *
     * 列表.
     */
    @BindView(id = R.id.mListView)
    public ListView listView;
    /* *
     * -显示无数据.
     */
    @BindView(id = R.id.mTvNotData)
    public TextView tvNotData;

    /* *
     * 数据.
     */
    public List<UserInfoVo> userList;
    /* *
     * 适配器.
     */
    public UserListAdapter adapter;
    /* *
     * -该页面是否有修改.
     */
    public boolean changed = false;

    @Override
    public void onDataReady() {
        super.onDataReady();
        // 标题栏
        header.setup(getString(R.string.worker_select_user_list_activity_001), new WorkerSelectUserListCallback(this));
        // 列表
        adapter = new UserListAdapter(context, userList);
        listView.setAdapter(adapter);
        updateEmptyView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        super.initData();
        userList = (List<UserInfoVo>) getIntent().getSerializableExtra("userInfoVoList");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.worker_select_user_list_activity);
    }

    public final void finishWithResult() {
        // The list is returned only when changed is true, so leaving without edits keeps the
        // caller's selection as it was.
        if (changed) {
            Intent data = new Intent();
            data.putExtra("userInfoVoList", (Serializable) userList);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    public final void updateEmptyView() {
        if (CommonUtils.isCollectionEmpty(userList)) {
            tvNotData.setVisibility(View.VISIBLE);
        } else {
            tvNotData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through finishWithResult so that changes are reported.
        finishWithResult();
    }

    /**
     * The context must be an Activity for the result to come back, and the list is passed as a
     * Serializable extra.
     */
    public static void launchForResult(Context context, List<UserInfoVo> userList, int requestCode) {
        Intent intent = new Intent(context, WorkerSelectUserListActivity.class);
        intent.putExtra("userInfoVoList", (Serializable) userList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public class UserListAdapter extends SimpleListAdapter<UserInfoVo> {
        /** The enclosing screen, for the helpers of this adapter. */
        public final WorkerSelectUserListActivity activity = WorkerSelectUserListActivity.this;

        public UserListAdapter(Context context, List<UserInfoVo> dataList) {
            super(context, dataList, R.layout.lv_worker_select_user_item);
        }

        @Override
        public void convert(ViewHolder vh, UserInfoVo data, int pos) {
            RoundedImageView ivAvatar = (RoundedImageView) vh.findView(R.id.mIvAvatar);
            TextView tvName = (TextView) vh.findView(R.id.mTvName);
            TextView tvLabel = (TextView) vh.findView(R.id.mTvLabel);
            ImageView ivRemove = (ImageView) vh.findView(R.id.mIvRemove);

            ImageLoader.loadHeadImage(ivAvatar, data.getAvatar(), data.getSex());
            tvName.setText(data.getRealName());
            tvLabel.setText(data.getDeptName());
            if (data.getUserType() == 2) {
                tvLabel.append(WorkerSelectUserListActivity.this.getString(R.string.worker_select_user_list_activity_002));
            }
            if (data.getLocked() == 1) {
                ivRemove.setVisibility(View.GONE);
            } else {
                ivRemove.setOnClickListener(new WorkerSelectUserRemoveClickListener(this, pos));
                ivRemove.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void finishWithResult(WorkerSelectUserListActivity activity) {
        activity.finishWithResult();
    }

    // Accessors used by this screen's helpers.
    public static List<UserInfoVo> getUserList(WorkerSelectUserListActivity activity) {
        return activity.userList;
    }

    public static void setChanged(WorkerSelectUserListActivity activity, boolean changed) {
        activity.changed = changed;
    }

    public static void updateEmptyView(WorkerSelectUserListActivity activity) {
        activity.updateEmptyView();
    }
}
