/*
 * Lets the user pick one supervising user for a sub-task and submit the change. The sub-task id,
 * student id and currently chosen user id arrive as intent extras, and a positive chosen id is
 * preselected. Users load page by page into users. toggleSelection keeps selectedIds at zero or
 * one id, and the adapter reads that list to show the selector mark. showConfirmDialog opens a
 * confirmation dialog. submitSelection sends the first selected id together with the sub-task and
 * student ids, and openMemberActivity starts the screen for a result.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.dialog.ConfirmDialog;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.supervise.study.listener.MemberActivityFinisher;
import app.supervise.study.listener.MemberDialogListener;
import app.supervise.study.listener.MemberInfoClickListener;
import app.supervise.study.listener.MemberItemClickListener;
import app.supervise.study.listener.MemberListCallback;
import app.supervise.study.listener.MemberRefreshListener;
import app.supervise.study.listener.MemberResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SuperviseStudyMemberActivity extends BaseActivity2 {
    public MemberSelectAdapter adapter;
    /**
     * Id passed in by the caller. The default, 0 when the extra is missing, leaves nothing
     * preselected.
     */
    public long chosenUserId;
    public long studentId;
    public long subTaskId;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    public List<UserInfoVo> users = new ArrayList();
    /**
     * Selected user ids, kept at one entry or none by initData and toggleSelection. The adapter
     * holds this same list object, so it is changed in place with clear and add and is never
     * reassigned.
     */
    public List<Long> selectedIds = new ArrayList();
    public int pageIndex = 1;
    public int pageSize = 20;

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    // Accessors used by the listener and callback classes
    public static List getSelectedIds(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.selectedIds;
    }

    public static int getPageSize(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.pageSize;
    }

    public static MemberSelectAdapter getAdapter(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.adapter;
    }

    public static void runFinishRefresh(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        superviseStudyMemberActivity.finishRefresh();
    }

    public static long getChosenUserId(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.chosenUserId;
    }

    public static void runShowConfirmDialog(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        superviseStudyMemberActivity.showConfirmDialog();
    }

    public static void runSubmitSelection(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        superviseStudyMemberActivity.submitSelection();
    }

    public static RefreshListView getListView(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.listView;
    }

    public static int getPageIndex(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.pageIndex;
    }

    /**
     * incrementPageIndex and decrementPageIndex return the value before the change; nextPageIndex
     * and prevPageIndex below return the value after it.
     */
    public static int incrementPageIndex(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.pageIndex++;
    }

    public static int decrementPageIndex(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.pageIndex--;
    }

    public static void runLoadUsers(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        superviseStudyMemberActivity.loadUsers();
    }

    public static List getUsers(SuperviseStudyMemberActivity superviseStudyMemberActivity) {
        return superviseStudyMemberActivity.users;
    }

    public static void showListMessage(SuperviseStudyMemberActivity superviseStudyMemberActivity, String message) {
        superviseStudyMemberActivity.showMessage(message);
    }

    public static void showSubmitMessage(SuperviseStudyMemberActivity superviseStudyMemberActivity, String message) {
        superviseStudyMemberActivity.showMessage(message);
    }

    public static void showResultMessage(SuperviseStudyMemberActivity superviseStudyMemberActivity, String message) {
        superviseStudyMemberActivity.showMessage(message);
    }

    public static int setPageIndex(SuperviseStudyMemberActivity superviseStudyMemberActivity, int index) {
        superviseStudyMemberActivity.pageIndex = index;
        return index;
    }

    public static void runToggleSelection(SuperviseStudyMemberActivity superviseStudyMemberActivity, int position) {
        superviseStudyMemberActivity.toggleSelection(position);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.supervise_study_member_activity);
    }

    @Override
    public void initData() {
        super.initData();
        this.subTaskId = getIntent().getLongExtra("subTaskId", 0);
        this.studentId = getIntent().getLongExtra("studentId", 0);
        this.chosenUserId = getIntent().getLongExtra("chosenUserId", 0);
        // Only positive ids are preselected, so the default 0 leaves the list empty.
        if (this.chosenUserId > 0) {
            this.selectedIds.add(Long.valueOf(this.chosenUserId));
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        this.header.setupHeaderWithRightText(getString(R.string.supervise_study_member_activity_001), getString(R.string.supervise_study_member_activity_002), new MemberActivityFinisher(this));
        // Passes selectedIds itself, so the adapter sees toggleSelection's changes once
        // notifyDataSetChanged runs.
        this.adapter = new MemberSelectAdapter(this.context, this.users, this.selectedIds);
        this.listView.setAdapter(this.adapter);
        this.listView.setEmptyView(3);
        this.listView.setRefreshListener(new MemberRefreshListener(this));
        this.listView.setOnItemClickListener(new MemberItemClickListener(this));
        showLoading();
        loadUsers();
    }

    /**
     * Requests the current page. pageIndex is read at call time, so callers set or advance it
     * before calling.
     */
    public final void loadUsers() {
        ApiClient.getSuperviseUserList(this.pageIndex, this.pageSize, new MemberListCallback(this));
    }

    public final void finishRefresh() {
        dismissProgressDialog();
        this.listView.finishRefresh();
        this.listView.finishLoadMore();
        this.listView.showFooter();
    }

    /**
     * Single-choice toggle by list position. An empty selection gets this user, tapping the
     * selected user clears the selection, and tapping another user replaces it. For example, with
     * [5] selected, tapping 5 gives [] and tapping 8 gives [8].
     */
    public final void toggleSelection(int position) {
        UserInfoVo memberVo = this.users.get(position);
        if (CommonUtils.isCollectionEmpty(this.selectedIds)) {
            this.selectedIds.add(Long.valueOf(memberVo.getId()));
        } else if (this.selectedIds.contains(Long.valueOf(memberVo.getId()))) {
            this.selectedIds.clear();
        } else {
            this.selectedIds.clear();
            this.selectedIds.add(Long.valueOf(memberVo.getId()));
        }
        // Redraws the rows so the selector marks follow the new selection.
        this.adapter.notifyDataSetChanged();
    }

    public final void showConfirmDialog() {
        new ConfirmDialog(this.context, getString(R.string.supervise_study_member_activity_004), new MemberDialogListener(this)).show();
    }

    public final void submitSelection() {
        // Requires a selection: get(0) throws on an empty list, so callers check selectedIds
        // first.
        long userId = this.selectedIds.get(0).longValue();
        showLoading();
        ApiClient.changeSuperviseUser(this.subTaskId, userId, this.studentId, new MemberResultCallback(this));
    }

    public class MemberSelectAdapter extends SimpleListAdapter<UserInfoVo> {
        public List<Long> selectedIds;
        public Drawable arrowDrawable;

        public MemberSelectAdapter(Context context, List<UserInfoVo> users, List<Long> selectedUserIds) {
            super(context, users, R.layout.lv_supervise_select_user_item);
            this.selectedIds = selectedUserIds;
            // setCompoundDrawables needs the drawable's bounds already set, so they are set once
            // here to its minimum size.
            this.arrowDrawable = context.getResources().getDrawable(R.drawable.v4_pic_label_icon_more);
            this.arrowDrawable.setBounds(0, 0, this.arrowDrawable.getMinimumWidth(), this.arrowDrawable.getMinimumHeight());
        }



        @Override
        public void convert(ViewHolder viewHolder, final UserInfoVo memberVo, int position) {
            RoundedImageView iconImageView = (RoundedImageView) viewHolder.findView(R.id.mIvAvatar);
            TextView realNameText = (TextView) viewHolder.findView(R.id.mTvRealName);
            TextView positionText = (TextView) viewHolder.findView(R.id.mTvPosition);
            ImageView selectorImageView = (ImageView) viewHolder.findView(R.id.mIvSelector);
            FlexboxLayout userTagLayout = (FlexboxLayout) viewHolder.findView(R.id.mLayoutTag);
            ColorTextView tv1 = (ColorTextView) viewHolder.findView(R.id.mTvTag1);
            ColorTextView tv2 = (ColorTextView) viewHolder.findView(R.id.mTvTag2);
            ColorTextView tv3 = (ColorTextView) viewHolder.findView(R.id.mTvTag3);
            ColorTextView tv4 = (ColorTextView) viewHolder.findView(R.id.mTvTag4);
            realNameText.setText(memberVo.getRealName());
            positionText.setText(memberVo.getDeptName());
            // User type 2 gets an extra string appended after the department name.
            if (memberVo.getUserType() == 2) {
                positionText.append(SuperviseStudyMemberActivity.this.getString(R.string.worker_select_user_list_activity_002));
            }
            ImageLoader.loadHeadImage(iconImageView, memberVo.getAvatar(), memberVo.getSex());
            // Both branches set the visibility, since a row's views may be reused.
            if (this.selectedIds.contains(Long.valueOf(memberVo.getId()))) {
                selectorImageView.setVisibility(View.VISIBLE);
            } else {
                selectorImageView.setVisibility(View.GONE);
            }
            List<TagInfoVo> tags = memberVo.getUserTagList();
            // With no tags, the whole tag row is hidden and binding ends early.
            if (CommonUtils.isCollectionEmpty(tags)) {
                userTagLayout.setVisibility(View.GONE);
                return;
            }
            List<TextView> views = new ArrayList<>();
            views.add(tv1);
            views.add(tv2);
            views.add(tv3);
            views.add(tv4);
            // Four tag slots. Slots past the tag count are hidden. Slot index 3 shows either the
            // fourth tag or, when there are more than four tags, a "more" link. For example, 6
            // tags show tags 0 to 2 plus the link; 2 tags show slots 0 and 1 and hide slots 2 and
            // 3.
            for (int i = 0; i < views.size(); i++) {
                ColorTextView tv = (ColorTextView) views.get(i);
                if (i >= tags.size()) {
                    tv.setVisibility(View.GONE);
                } else {
                    if (i == 3) {
                        // The fourth slot becomes a "more" link when there are more tags than slots
                        if (tags.size() > 4) {
                            tv.setText(this.context.getString(R.string.worker_adapter_005));
                            tv.setCompoundDrawables(null, null, this.arrowDrawable, null);
                            tv.setVisibility(View.VISIBLE);
                            tv.setOnClickListener(new MemberInfoClickListener(this, memberVo));
                            // continue skips the tag text below, so the link text stays.
                            continue;
                        } else {
                            // Clears the arrow and listener that an earlier binding may have left
                            // on this reused slot. setClickable(false) comes last because
                            // View.setOnClickListener marks the view clickable even when the
                            // listener is null.
                            tv.setCompoundDrawables(null, null, null, null);
                            tv.setOnClickListener(null);
                            tv.setClickable(false);
                        }
                    }
                    tv.setText(tags.get(i).getTagName());
                    tv.setVisibility(View.VISIBLE);
                }
            }
            userTagLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void openMemberActivity(Activity activity, long subTaskId, long studentId, long chosenUserId) {
        Intent intent = new Intent(activity, SuperviseStudyMemberActivity.class);
        intent.putExtra("subTaskId", subTaskId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("chosenUserId", chosenUserId);
        // The result reaches the caller's onActivityResult under request code 2019.
        activity.startActivityForResult(intent, 2019);
    }

    // Accessors used by this screen's helpers.
    public static int nextPageIndex(SuperviseStudyMemberActivity activity) {
        return ++activity.pageIndex;
    }

    public static int prevPageIndex(SuperviseStudyMemberActivity activity) {
        return --activity.pageIndex;
    }

    public static void showWarning(SuperviseStudyMemberActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static RefreshListView getRefreshListView(SuperviseStudyMemberActivity activity) {
        return activity.listView;
    }

    public static void finishRefresh(SuperviseStudyMemberActivity activity) {
        activity.finishRefresh();
    }

    public static void loadUsers(SuperviseStudyMemberActivity activity) {
        activity.loadUsers();
    }

    public static void submitSelection(SuperviseStudyMemberActivity activity) {
        activity.submitSelection();
    }

    public static void showConfirmDialog(SuperviseStudyMemberActivity activity) {
        activity.showConfirmDialog();
    }

    public static void toggleSelection(SuperviseStudyMemberActivity activity, int position) {
        activity.toggleSelection(position);
    }

    public static void showToast(SuperviseStudyMemberActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Despite its name, this calls showToast, unlike showListMessage and the other show*Message
     * accessors, which call the instance showMessage.
     */
    public static void showMessage(SuperviseStudyMemberActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void start(Activity activity, long subTaskId, long studentId, long chosenUserId) {
        openMemberActivity(activity, subTaskId, studentId, chosenUserId);
    }
}
