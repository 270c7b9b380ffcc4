/*
 * Shows the notices for one class as a paged, refreshable list. onCreate reads the class id from
 * the launch intent, builds the header, adapter and list, passes matching red-point records to
 * RedPointManager, then issues the first notice request for the current page and page size. The
 * request, header and refresh listeners are given this activity and reach its page counter, notice
 * list, adapter and loading teardown through the static accessors at the end of the class.
 * NoticeAdapter renders each notice's title, optional content, optional picture and a relative
 * publish time.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassNoticeVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.navigation.RedPointManager;
import app.project.listener.ClassNotificationCallback;
import app.project.listener.ClassNotificationFinishListener;
import app.project.listener.ClassNotificationRefreshListener;
import app.project.listener.NoticeImageClickListener;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ClassNotificationActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * Taken from the "classId" intent extra and 0 when the extra is absent; it is both the key of
     * the notice request and the object id that red-point records must match.
     */
    public long classId;

    /**
     * Page numbering starts at 1; helpers change it through setPage and the get-and-increment or
     * get-and-decrement accessors, and requestNotices reads it at call time.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * The same list object is handed to the adapter in initView, so helpers that fill it through
     * getNotices work on the list the adapter was built with.
     */
    public List<ClassNoticeVo> notices = new ArrayList<>();
    public NoticeAdapter adapter;

    /**
     * Must run before any request is issued, because adapter and the refresh listener are only set
     * here.
     */
    public final void initView() {
        header.setup(getString(R.string.class_notification_activity_001), new ClassNotificationFinishListener(this));
        adapter = new NoticeAdapter(context, notices);
        listView.setAdapter(adapter);
        listView.setEmptyView(4);
        listView.setRefreshListener(new ClassNotificationRefreshListener(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.class_notification_activity);
    }

    /**
     * Shows the loading state first; finishLoading is the matching teardown, reachable from
     * helpers through finishLoadingFor.
     */
    public final void requestNotices() {
        showLoading();
        ApiClient.fetchNotices(classId, page, pageSize,
                new ClassNotificationCallback(this));
    }

    /**
     * Ends both the pull-to-refresh and the load-more states, so it can be called whichever one
     * started the request.
     */
    public final void finishLoading() {
        listView.finishRefresh();
        listView.finishLoadMore();
        dismissProgressDialog();
        listView.showFooter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list and adapter are built before the first request, and red points are handled
        // before it as well.
        classId = getIntent().getLongExtra("classId", 0);
        initView();
        clearRedPoints();
        requestNotices();
    }

    public final void clearRedPoints() {
        // Each record under the fixed mask with a positive location and an objId equal to classId
        // is passed to addNotice; for classId 42, a record with location 1 and objId 42 passes,
        // while (0, 42) and (1, 7) are skipped.
        List<RedPointVo> list = RedPointManager.getNoticesByMask(262144L);
        for (RedPointVo item : list) {
            if (item.getLocation() > 0 && item.getObjId() == classId) {
                RedPointManager.addNotice(item);
            }
        }
    }

    public class NoticeAdapter extends SimpleListAdapter<ClassNoticeVo> {
        public NoticeAdapter(Context context, List<ClassNoticeVo> list) {
            super(context, list, R.layout.lv_class_notification_item);
        }

        @Override
        public void convert(ViewHolder holder, final ClassNoticeVo notice, int pos) {
            TextView tvTitle = holder.findView(R.id.mTvTitle);
            TextView tvContent = holder.findView(R.id.mTvContent);
            TextView tvTime = holder.findView(R.id.mTvTime);
            ImageView ivPicture = holder.findView(R.id.mIvPicture);

            // A null or empty image URL hides the picture; otherwise it is loaded with a
            // placeholder and the click listener receives this notice.
            if (TextUtils.isEmpty(notice.getImageUrl())) {
                ivPicture.setVisibility(View.GONE);
            } else {
                ivPicture.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(ivPicture, notice.getImageUrl());
                ivPicture.setOnClickListener(new NoticeImageClickListener(this, notice));
            }
            tvTitle.setText(notice.getTitle());

            // Only a null content hides the text view; an empty string still leaves it visible.
            if (notice.getContent() != null) {
                String content = notice.getContent();
                tvContent.setText(content);
                tvContent.setText(content);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            tvTime.setText(TimeUtils.formatTimeAgo(context, notice.getPubTime()));
        }
    }

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ClassNotificationActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static void finishLoadingFor(ClassNotificationActivity activity) {
        activity.finishLoading();
    }

    public static NoticeAdapter getAdapter(ClassNotificationActivity activity) {
        return activity.adapter;
    }

    public static RefreshListView getListView(ClassNotificationActivity activity) {
        return activity.listView;
    }

    public static List<ClassNoticeVo> getNotices(ClassNotificationActivity activity) {
        return activity.notices;
    }

    public static int getPage(ClassNotificationActivity activity) {
        return activity.page;
    }

    public static int getPageSize(ClassNotificationActivity activity) {
        return activity.pageSize;
    }

    public static void requestNoticesFor(ClassNotificationActivity activity) {
        activity.requestNotices();
    }

    public static void setPage(ClassNotificationActivity activity, int page) {
        activity.page = page;
    }

    /**
     * Returns the old value and then lowers it: with page 3 it returns 3 and leaves page at 2.
     */
    public static int getPageAndDecrement(ClassNotificationActivity activity) {
        return activity.page--;
    }

    /**
     * Returns the old value and then raises it: with page 1 it returns 1 and leaves page at 2.
     */
    public static int getPageAndIncrement(ClassNotificationActivity activity) {
        return activity.page++;
    }

    public static void showMessage(ClassNotificationActivity activity, String msg) {
        activity.showToast(msg);
    }
}
