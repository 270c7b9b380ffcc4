/*
 * Lists the members of one class in a paged list with pull-to-refresh. onCreate reads the class id
 * from the Intent, builds the header and list, then requests the page held in pageNo through
 * ApiClient, whose reply goes to ClassMemberListCallback. The static accessors let that callback
 * and the listeners read and move pageNo, reach the members list and adapter, and end the refresh
 * state through finishRefresh.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassUserVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.project.listener.ClassMemberFinishListener;
import app.project.listener.ClassMemberRefreshListener;
import app.project.listener.ClassMemberListCallback;
import app.project.listener.ClassMemberClickListener2;

import java.util.ArrayList;
import java.util.List;

public class ClassMemberListActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mListView)
    public RefreshListView   listView;

    public MemberAdapter     adapter;
    /**
     * Page that fetchMembers sends. It starts at 1 and changes only through setPageNo, nextPageNo
     * and prevPageNo.
     */
    public int               pageNo   = 1;
    public int               pageSize = 20;
    public long              classId;

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ClassMemberListActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.class_member_list_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0. initView must run before fetchMembers so the list exists
        // when the reply comes back.
        classId = getIntent().getLongExtra("classId", 0);
        initView();
        fetchMembers();
    }

    public final void fetchMembers() {
        showLoading();
        // Sends classId with the current pageNo and pageSize; the callback is given this activity.
        ApiClient.getMembers(classId, pageNo, pageSize, new ClassMemberListCallback(this));
    }

    /**
     * Closes the progress dialog and ends both load-more and refresh, so one call serves either
     * kind of request.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        listView.finishLoadMore();
        listView.finishRefresh();
        listView.showFooter();
    }

    /**
     * Backing list handed to MemberAdapter in initView and exposed to helpers through getMembers.
     */
    public List<ClassUserVo> members = new ArrayList<ClassUserVo>();

    public final void initView() {
        header.initTitle(getString(R.string.class_member_list_activity_001), new ClassMemberFinishListener(this));

        adapter = new MemberAdapter(context, members);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Load-more starts disabled; the refresh listener receives this activity.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new ClassMemberRefreshListener(this));
    }

    public class MemberAdapter extends SimpleListAdapter<ClassUserVo> {
        public MemberAdapter(Context context, List<ClassUserVo> data) {
            super(context, data, R.layout.lv_class_member_item);
        }

        @Override
        public void convert(ViewHolder holder, ClassUserVo vo, int pos) {
            ImageView iv = (ImageView) holder.findView(R.id.mIvAvatar);
            TextView tv = (TextView) holder.findView(R.id.mTvUserName);
            ImageLoader.loadHeadImage(iv, vo.getAvatarUrl(), vo.getGender());
            tv.setText(vo.getRealName());
            // Each row gets its own click listener, built with this adapter and that row's member.
            holder.getItemView().setOnClickListener(new ClassMemberClickListener2(this, vo));
        }
    }

    // Accessors used by this screen's helpers.
    public static MemberAdapter getAdapter(ClassMemberListActivity activity) {
        return activity.adapter;
    }

    public static RefreshListView getListView(ClassMemberListActivity activity) {
        return activity.listView;
    }

    public static List<ClassUserVo> getMembers(ClassMemberListActivity activity) {
        return activity.members;
    }

    public static int getPageNo(ClassMemberListActivity activity) {
        return activity.pageNo;
    }

    public static int getPageSize(ClassMemberListActivity activity) {
        return activity.pageSize;
    }

    public static int nextPageNo(ClassMemberListActivity activity) {
        // Pre-increments and returns the new page, so 1 becomes 2; prevPageNo decrements in the
        // same way, with no lower bound.
        return ++activity.pageNo;
    }

    public static int prevPageNo(ClassMemberListActivity activity) {
        return --activity.pageNo;
    }

    public static void setPageNo(ClassMemberListActivity activity, int pageNo) {
        activity.pageNo = pageNo;
    }

    public static void refreshList(ClassMemberListActivity activity) {
        activity.finishRefresh();
    }

    public static void reloadMembers(ClassMemberListActivity activity) {
        activity.fetchMembers();
    }

    public static void showToast(ClassMemberListActivity activity, String msg) {
        activity.showToast(msg);
    }
}
