/*
 * Shows the discussion subjects of one class in a pull-to-refresh list. initView reads classId and
 * listType from the arguments, builds the adapter over the items list and sets a
 * DiscussRefreshListener. loadData then asks ApiClient.getDiscussList for page pageNo, with a
 * DiscussListCallback receiving the answer. The paging state, the list and the view are held in
 * fields. The static helpers below give the listener and the callback read and write access to
 * them.
 */
package app.classroom.stats;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Discussion subjects of a class, page by page. Arguments: "classId" (long) and "listType"
 * (int, 1 questions and 2 votes, as ApiClient.getDiscussList takes it; default 1). A row opens the
 * subject's detail screen.
 */
public class DiscussListFragment extends BaseFragment3 {

    /**
     * One row per subject: author, time, title, text and the number of answers.
     */
    public static class DiscussAdapter extends SimpleListAdapter<DiscussSubjectMiniVo> {

        /**
         * The fragment whose list this adapter shows.
         */
        public final DiscussListFragment fragment;

        public DiscussAdapter(Context context, DiscussListFragment fragment, List<DiscussSubjectMiniVo> items) {
            super(context, items, R.layout.lv_class_question_item);
            this.fragment = fragment;
        }

        @Override
        public void convert(ViewHolder holder, DiscussSubjectMiniVo item, int position) {
            ImageView headerView = (ImageView) holder.findView(R.id.mIvHeader);
            TextView userNameView = (TextView) holder.findView(R.id.mTvUserName);
            TextView timeView = (TextView) holder.findView(R.id.mTvTime);
            TextView titleView = (TextView) holder.findView(R.id.mTvTitle);
            TextView contentView = (TextView) holder.findView(R.id.mTvContent);
            TextView replyNumView = (TextView) holder.findView(R.id.mTvReplyNum);

            // Without a user, the row falls back to the default head image and an empty name, so a
            // recycled row does not keep the previous author.
            if (item.getUser() != null) {
                ImageLoader.loadHeadImage(headerView, item.getUser().getAvasterURL(), item.getUser().getSex());
                userNameView.setText(item.getUser().getNickName());
            } else {
                headerView.setImageResource(R.drawable.head_person);
                userNameView.setText("");
            }
            timeView.setText(TimeUtils.formatTimeAgo(context, item.getCreateDate()));
            titleView.setText(item.getTitle());
            // Empty titles and texts are hidden rather than left as blank lines.
            titleView.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
            contentView.setText(item.getContent());
            contentView.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
            // Concatenating with "" turns the count into text; given a bare int, setText would
            // take it as a string resource id.
            replyNumView.setText("" + item.getCountOfComments());
            // A new listener on every bind ties a recycled row to the item it now shows.
            holder.getItemView().setOnClickListener(new DiscussItemClickListener(this, item));
        }

        /**
         * Gives code outside the adapter the context it was built with.
         */
        public static Context getContext(DiscussAdapter adapter) {
            return adapter.context;
        }
    }

    public DiscussAdapter adapter;
    public RefreshListView listView;
    /**
     * The adapter is built over this very list, so the rows shown are always its contents; it is
     * never replaced here.
     */
    public List<DiscussSubjectMiniVo> items = new ArrayList<>();
    public long classId;
    /**
     * Stays 1 when there are no arguments or no "listType" entry.
     */
    public int listType = 1;
    /**
     * One-based; requestPage always asks for the value held at the moment of the call.
     */
    public int pageNo = 1;
    /**
     * Twenty rows per request.
     */
    public int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.class_question_list_fragment;
    }

    @Override
    public void initView() {
        // Without arguments, classId stays 0 and listType stays 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getLong("classId");
            listType = bundle.getInt("listType", 1);
        }
        listView = (RefreshListView) findView(R.id.mListView);
        adapter = new DiscussAdapter(getActivity(), this, items);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Only pull-to-refresh is offered; reaching the bottom does not load further pages.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new DiscussRefreshListener(this));
    }

    @Override
    public void loadData() {
        requestPage();
    }

    public final void requestPage() {
        // Reads pageNo and pageSize at call time, so set pageNo first and then call this.
        ApiClient.getDiscussList(classId, listType, pageNo, pageSize, new DiscussListCallback(this));
    }

    /**
     * Ends both the refresh and the load-more state, whichever was running, and then shows the
     * footer.
     */
    public final void finishLoading() {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public static long getClassId(DiscussListFragment fragment) {
        return fragment.classId;
    }

    public static int getPageNo(DiscussListFragment fragment) {
        return fragment.pageNo;
    }

    public static void setPageNo(DiscussListFragment fragment, int pageNo) {
        fragment.pageNo = pageNo;
    }

    /**
     * Pre-increment: from pageNo 1 it stores and returns 2.
     */
    public static int nextPageNo(DiscussListFragment fragment) {
        return ++fragment.pageNo;
    }

    /**
     * Lowers pageNo by one and returns the new value; from 2 it gives 1, and nothing keeps it from
     * going below 1.
     */
    public static int previousPageNo(DiscussListFragment fragment) {
        return --fragment.pageNo;
    }

    public static int getPageSize(DiscussListFragment fragment) {
        return fragment.pageSize;
    }

    public static List<DiscussSubjectMiniVo> getItems(DiscussListFragment fragment) {
        return fragment.items;
    }

    public static RefreshListView getListView(DiscussListFragment fragment) {
        return fragment.listView;
    }

    public static DiscussAdapter getAdapter(DiscussListFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Only ends the loading state; the items are not touched.
     */
    public static void refreshList(DiscussListFragment fragment) {
        fragment.finishLoading();
    }

    /**
     * Repeats the request for the current pageNo.
     */
    public static void loadData(DiscussListFragment fragment) {
        fragment.requestPage();
    }

    public static void showToast(DiscussListFragment fragment, String message) {
        fragment.showToast(message);
    }
}
