/*
 * Shows courses ranked by comment count in a RefreshListView backed by one shared items list.
 * loadData, and the refresh listener through setPage and loadMore, call requestPage. requestPage
 * asks for the current page with a page size of 20 and attaches a CommentDataCallback. That
 * callback reads and changes page, items, listView and adapter through the static accessors here,
 * then calls finishLoading. page is the state shared between request and callback, so a refresh
 * must set it to 1 before requesting.
 */
package app.recommend;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.study.list.CourseRankAdapter;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to display comment count rank
 */
public class CommentRankFragment extends BaseFragment3 {

    public RefreshListView listView;
    public CommentAdapter adapter;
    /**
     * The same list instance is given to the adapter in initView, and the callback clears and
     * fills it in place. Assigning a new list would leave the adapter showing the old one.
     */
    public List<CourseItemBean> items;
    /**
     * 1-based page sent with the next request. It is reset to 1 on refresh and advanced by the
     * callback after a full page.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.frg_course_rank;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mListView);
        items = new ArrayList<>();
        adapter = new CommentAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setEmptyView(6);
        // Routes pull-to-refresh and load-more back into requestPage.
        listView.setRefreshListener(new CommentRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is only created in initView, so this refresh is skipped while it is still
        // null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // The dialog opened here is closed by finishLoading, which the callback calls on both
        // success and failure.
        showProgressDialog();
        requestPage();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // scrollListToBottom is called after the base class has handled the first-visible event.
        CommonUtils.scrollListToBottom(listView);
    }

    public final void requestPage() {
        // The page value is read at call time. 20 must match the size the callback compares
        // against to decide whether more pages exist.
        addTask(ApiClient.getCommentRankCourses(page, 20, new CommentDataCallback(this)));
    }

    /**
     * Resets every loading indicator at once, because the same callback serves the first load,
     * refresh and load-more.
     */
    public final void finishLoading() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public static int getPage(CommentRankFragment fragment) {
        return fragment.page;
    }

    public static int setPage(CommentRankFragment fragment, int page) {
        fragment.page = page;
        // Returns the value just stored.
        return fragment.page;
    }

    public static int nextPage(CommentRankFragment fragment) {
        // Post-increment: it returns the page just loaded and leaves page one higher. For example,
        // 2 is returned and page becomes 3.
        return fragment.page++;
    }

    public static void loadMore(CommentRankFragment fragment) {
        // Requests whatever page is current. It does not advance page itself; the callback does
        // that after a full result.
        fragment.requestPage();
    }

    public static List<CourseItemBean> getItems(CommentRankFragment fragment) {
        return fragment.items;
    }

    public static RefreshListView getListView(CommentRankFragment fragment) {
        return fragment.listView;
    }

    public static CommentAdapter getAdapter(CommentRankFragment fragment) {
        return fragment.adapter;
    }

    public static void endLoading(CommentRankFragment fragment) {
        fragment.finishLoading();
    }

    public static void showMessage(CommentRankFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    /**
     * Reuses the rank row from CourseRankAdapter and fills the score slot with the comment icon
     * and the comment count.
     */
    class CommentAdapter extends CourseRankAdapter {

        public int textColor;

        public CommentAdapter(Context context, List<CourseItemBean> list) {
            super(context, list);
            // The color is resolved once per adapter instead of on every row bind.
            this.textColor = ContextCompat.getColor(context, R.color.v4_text_666666);
        }


        @Override
        public void convert(ViewHolder holder, CourseItemBean itemBean, int position) {
            super.convert(holder, itemBean, position);
            holder.setImageResource2(R.id.mIvScore, R.drawable.v4_pic_circle_icon_comment);
            // Appending an empty string turns the count into a String for display.
            holder.setText2(R.id.mTvScore, itemBean.getCommentNum() + "");
            holder.setTextColor2(R.id.mTvScore, textColor);
        }
    }
}
