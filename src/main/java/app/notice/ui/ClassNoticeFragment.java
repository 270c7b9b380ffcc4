/*
 * Fragment that lists notices page by page. initView binds an adapter over records, and loadData
 * resets to page 1 and sends the request. ClassNoticeListCallback and ClassNoticeRefreshListener
 * both receive this fragment and reach its paging state through the static accessors at the
 * bottom. getNoticeType is the only type-specific member and is overridable, so a subclass can
 * list another type with the same paging.
 */
package app.notice.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;

import app.base.BaseFragment3;
import app.base.BaseListAdapter;
import app.http.callbacks.ApiClient;
import app.navigation.MessageNoticeRouter;
import app.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of the notices of one top-level type (class notices here), newest first, with
 * pull-to-refresh and load-more; tapping a notice opens what it is about.
 */
public class ClassNoticeFragment extends BaseFragment3 {

    public RefreshListView listView;
    public NoticeRecordAdapter adapter;
    /**
     * Handed to the adapter in initView; getRecords returns this same list object.
     */
    public List<MessageNoticeRecordVo> records = new ArrayList<>();
    /**
     * Pages count from 1: loadData resets the index to 1, and the accessors move it forward or
     * back for load-more.
     */
    public int pageIndex = 1;
    public int pageSize = 20;

    /**
     * The top-level notice type listed.
     */
    public String getNoticeType() {
        // requestRecords sends this value as the type filter; since the method is not final, a
        // subclass can return another type.
        return "CLASS_NOTICE";
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_notice_fragment;
    }

    @Override
    public void initView() {
        listView = findView(R.id.mListView);
        // The adapter's constructor calls getContext, which is non-null here because initView runs
        // from onViewCreated while the fragment is attached.
        adapter = new NoticeRecordAdapter(records);
        listView.setAdapter(adapter);
        // The listener receives the fragment itself and drives paging through the static accessors
        // below.
        listView.setRefreshListener(new ClassNoticeRefreshListener(this));
    }

    @Override
    public void loadData() {
        // A full reload always starts again at page 1, whatever page load-more had reached.
        pageIndex = 1;
        requestRecords();
    }

    /**
     * Final, so subclasses vary only the notice type; pageIndex is read at call time, so a caller
     * sets the page first, e.g. nextPageIndex and then triggerRequest.
     */
    public final void requestRecords() {
        ApiClient.getNoticeList(pageIndex, pageSize, "", "", getNoticeType(), new ClassNoticeListCallback(this));
    }

    /**
     * One notice row: its title, content and when it was sent.
     */
    public class NoticeRecordAdapter extends BaseListAdapter<MessageNoticeRecordVo> {

        public NoticeRecordAdapter(List<MessageNoticeRecordVo> items) {
            super(ClassNoticeFragment.this.getContext(), items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a reused convertView has its texts and click listener set again,
            // so nothing from an earlier record remains.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.lv_more_notice_item, parent, false);
            }
            // Final so the click listener captures this row's own record rather than whatever
            // position the view is later reused for.
            final MessageNoticeRecordVo record = getItem(position);
            ((TextView) convertView.findViewById(R.id.mTvTitle)).setText(record.getMsgTitle());
            ((TextView) convertView.findViewById(R.id.mTvContent)).setText(record.getMsgContent());
            ((TextView) convertView.findViewById(R.id.mTvTime)).setText(TimeUtils.formatTimeAgo(context, record.getSendTime()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageNoticeRouter.openNoticeRecord(context, record);
                }
            });
            return convertView;
        }
    }

    // Accessors used by the list callback and the refresh listener.
    public static int getPageIndex(ClassNoticeFragment owner) {
        return owner.pageIndex;
    }

    public static void setPageIndex(ClassNoticeFragment owner, int value) {
        owner.pageIndex = value;
    }

    public static void nextPageIndex(ClassNoticeFragment owner) {
        owner.pageIndex++;
    }

    /**
     * Lets a caller step back after nextPageIndex, e.g. from 3 to 2 when a load-more fails.
     */
    public static void previousPageIndex(ClassNoticeFragment owner) {
        owner.pageIndex--;
    }

    public static int getPageSize(ClassNoticeFragment owner) {
        return owner.pageSize;
    }

    public static List<MessageNoticeRecordVo> getRecords(ClassNoticeFragment owner) {
        return owner.records;
    }

    public static RefreshListView getListView(ClassNoticeFragment owner) {
        return owner.listView;
    }

    public static NoticeRecordAdapter getAdapter(ClassNoticeFragment owner) {
        return owner.adapter;
    }

    public static void triggerRequest(ClassNoticeFragment owner) {
        owner.requestRecords();
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, so a caller need not know which
     * one started the request.
     */
    public static void triggerFinish(ClassNoticeFragment owner) {
        owner.listView.finishRefresh();
        owner.listView.finishLoadMore();
    }

    /**
     * Passes the text to showMessage, inherited from BaseFragment3.
     */
    public static void forwardToBase(ClassNoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }
}
