/*
 * Shows a teacher's series topics in a refreshable, pageable list. initView reads the teacher
 * argument, binds the adapter to the topicals list and requests the first page.
 * TeacherSeriesRefreshListener and TeacherSeriesCallback drive later loads through the static
 * accessors, sharing the page counter and the topicals list with this fragment. Requests go out
 * through loadData4, and each path that ends a load calls resetLoading.
 */
package teacher.fragment;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import app.base.BaseFragment3;
import app.study.list.SeriesTopicalAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class TeacherSeriesFragment extends BaseFragment3 {
    public SeriesTopicalAdapter adapter;
    public RefreshListView listView;
    /**
     * 1-based page to request next; reset to 1 on pull-to-refresh and advanced by the callback
     * only after a full page.
     */
    public int page = 1;
    public final int pageSize = 20;
    public TeacherVo teacher;
    /**
     * The same list instance the adapter was built with, so the callback's clear and addAll appear
     * after notifyDataSetChanged.
     */
    public List<NewTopicalVo> topicals = new ArrayList();

    // Accessors used by the refresh listener and the request callback
    public static int getPage(TeacherSeriesFragment fragment) {
        return fragment.page;
    }

    public static int nextPage(TeacherSeriesFragment fragment) {
        // Post-increment: returns the old page, e.g. 1, while the field becomes 2.
        return fragment.page++;
    }

    public static void refresh(TeacherSeriesFragment fragment) {
        fragment.loadData4();
    }

    public static List getTopicals(TeacherSeriesFragment fragment) {
        return fragment.topicals;
    }

    public static RefreshListView getListView(TeacherSeriesFragment fragment) {
        return fragment.listView;
    }

    public static SeriesTopicalAdapter getAdapter(TeacherSeriesFragment fragment) {
        return fragment.adapter;
    }

    public static void finishRefresh(TeacherSeriesFragment fragment) {
        fragment.resetLoading();
    }

    public static int setPage(TeacherSeriesFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static void showError(TeacherSeriesFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override // app.base.BaseFragment3
    public int getLayoutId() {
        return R.layout.frg_teacher_series_standard;
    }

    @Override // app.base.BaseFragment3
    public void initView() {
        // The teacher is expected under the "teacher" argument key; without it loadData4 only
        // shows a message.
        this.teacher = (TeacherVo) getArguments().getSerializable("teacher");
        this.listView = (RefreshListView) findView(R.id.mListView);
        this.adapter = new SeriesTopicalAdapter(getContext(), this.topicals);
        this.listView.setAdapter(this.adapter);
        this.listView.setEmptyView(3);
        this.listView.setRefreshListener(new TeacherSeriesRefreshListener(this));
        loadData4();
    }

    public final void loadData4() {
        if (this.teacher == null) {
            showToast(getString(R.string.teacher_series_fragment_001));
            resetLoading();
            return;
        }
        // The page size 20 is passed with the request and matches the full-page test in
        // TeacherSeriesCallback.
        ApiClient.getTeacherSeries(this.teacher.getId() + "", this.page, 20, new TeacherSeriesCallback(this));
    }

    /**
     * Ends both pull-refresh and load-more states, since either gesture may have started the
     * request.
     */
    public final void resetLoading() {
        dismissProgressDialog();
        this.listView.finishRefresh();
        this.listView.finishLoadMore();
        this.listView.showFooter();
    }

    @Override // app.base.BaseFragment3
    public void loadData() {
    }

    @Override // app.base.BaseFragment3
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(this.listView);
    }
}
