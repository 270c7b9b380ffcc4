/*
 * Shows a paged course ranking list with each row's like count. initView builds the list, adapter
 * and refresh listener. loadData shows a progress dialog and requests the current page.
 * CourseRankCallback fills the shared item list and moves the page counter, and
 * CourseRankRefreshListener resets or reuses that counter. Every response ends in finishLoading,
 * which clears both the dialog and the list's refresh and load-more states.
 */
package app.recommend;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.study.list.CourseRankAdapter;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LikeCourseRankFragment extends BaseFragment3 {
    public RefreshListView listView;
    public LikeCourseAdapter adapter;
    public List<CourseItemBean> items;
    /**
     * Number of the next page to request. It starts at 1 and is advanced only by a full response.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.frg_course_rank;
    }

    public int getPage() {
        return page;
    }

    /**
     * Post-increment returns the old page number; callers only use the side effect.
     */
    public int nextPage() {
        return page++;
    }

    public void loadPage() {
        requestPage();
    }

    /**
     * Returns the same list the adapter displays, so changes made through it show after
     * notifyDataSetChanged.
     */
    public List getItems() {
        return items;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public LikeCourseAdapter getAdapter() {
        return adapter;
    }

    public void onDataLoaded() {
        finishLoading();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Changes only the counter. A refresh relies on the next request to clear the old rows.
     */
    public int setPage(int page) {
        this.page = page;
        return page;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mListView);
        items = new ArrayList<>();
        adapter = new LikeCourseAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        // The argument passed to setEmptyView is used exactly as written.
        listView.setEmptyView(6);
        listView.setRefreshListener(new CourseRankRefreshListener(this));
    }

    public final void requestPage() {
        // The page size of 20 must match the full-page test in CourseRankCallback, or load-more
        // would turn on or off at the wrong time.
        addTask(ApiClient.requestCourseRank(page, 20, new CourseRankCallback(this)));
    }

    /**
     * Safe to call after either refresh or load-more, since it ends both states and dismisses the
     * dialog either way.
     */
    public final void finishLoading() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initView runs, so the guard covers a resume that comes first.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // Only the initial load shows the progress dialog; refresh and load-more use the list's
        // own indicators.
        showProgressDialog();
        requestPage();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }

    /**
     * Reuses the common course rank row and swaps the score cell to a like icon, the like count
     * and a grey text colour.
     */
    class LikeCourseAdapter extends CourseRankAdapter {

        public int color;

        public LikeCourseAdapter(Context context, List<CourseItemBean> items) {
            super(context, items);
            // The colour is resolved once here rather than on every row bind.
            color = ContextCompat.getColor(context, R.color.v4_text_666666);
        }

        @Override
        public void convert(ViewHolder holder, CourseItemBean item, int position) {
            super.convert(holder, item, position);
            holder.setImageResource2(R.id.mIvScore, R.drawable.v4_pic_circle_icon_like);
            // The count is concatenated with an empty string so the setter receives text rather
            // than an int.
            holder.setText2(R.id.mTvScore, "" + item.getAppraiseNum());
            holder.setTextColor2(R.id.mTvScore, color);
        }
    }
}
