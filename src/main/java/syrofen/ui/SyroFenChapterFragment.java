/*
 * Shows a course's chapter sections in a RecyclerView, loading them page by page through ApiClient
 * with ChapterLoadCallback. That callback reaches back into the fragment through the static
 * accessors below. After the first page arrives, items for the first section are fetched with
 * SectionItemLoadCallback. The sections list is shared by this fragment, its adapter and the
 * callbacks, and the empty view is shown only when page 1 has no sections.
 */
package syrofen.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionVo;

import app.base.BaseFragment3;
import app.course.adapter.CourseSectionAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SyroFenChapterFragment extends BaseFragment3 {

    public View emptyView;
    public RecyclerView recyclerView;
    public CourseSectionAdapter adapter;
    public long courseId = 0;
    public List<CourseSectionVo> sections = new ArrayList<>();
    public int pageNum = 1;
    public int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.frg_course_package_chapter;
    }

    @Override
    public void initView() {
        // Bundle.getLong gives 0 when "courseId" is absent, and loadData then skips the request.
        courseId = getArguments().getLong("courseId");
        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        emptyView = findView(R.id.mEmptyView);

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given the same list object that the callbacks clear and append to, so
        // notifyDataSetChanged is enough to refresh it.
        adapter = new CourseSectionAdapter(context, sections, courseId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        if (courseId > 0) requestChapters();
    }

    public final void requestChapters() {
        // Page and size are read at call time, so pageNum must be set before this call.
        ApiClient.getCourseChapters(courseId, pageNum, pageSize, new ChapterLoadCallback(this));
    }

    // Loads the first items of the first section
    public final void loadSectionItems() {
        // With nothing loaded there is no section to expand, so only the empty view is updated.
        if (sections == null || sections.isEmpty()) {
            updateEmptyView();
            return;
        }
        CourseSectionVo targetSection = sections.get(0);
        int itemPageSize = 3;
        ApiClient.getSectionItems(courseId, targetSection.getSectionId(), 1, itemPageSize,
                new SectionItemLoadCallback(this, targetSection));
    }

    public final void updateEmptyView() {
        // Shown only on page 1 with no sections: pageNum 1 with an empty list shows it, while
        // pageNum 2 hides it even if the list is empty.
        if (pageNum < 2 && CommonUtils.isCollectionEmpty(sections)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    // --- Static accessors used by the callback classes ---

    public static void hideLoading(SyroFenChapterFragment outer) {
        outer.dismissProgressDialog();
    }

    public static int getPageNum(SyroFenChapterFragment outer) {
        return outer.pageNum;
    }

    /**
     * Returns the old value, e.g. returns 3 and leaves pageNum at 2.
     */
    public static int getAndDecrementPageNum(SyroFenChapterFragment outer) {
        return outer.pageNum--;
    }

    public static List getSections(SyroFenChapterFragment outer) {
        return outer.sections;
    }

    public static CourseSectionAdapter getAdapter(SyroFenChapterFragment outer) {
        return outer.adapter;
    }

    public static void reloadSectionItems(SyroFenChapterFragment outer) {
        outer.loadSectionItems();
    }

    public static View getEmptyView(SyroFenChapterFragment outer) {
        return outer.emptyView;
    }

    public static void hideLoadingAfterFailure(SyroFenChapterFragment outer) {
        outer.dismissProgressDialog();
    }

    public static void refreshEmptyView(SyroFenChapterFragment outer) {
        outer.updateEmptyView();
    }

    public static void showSectionLoadError(SyroFenChapterFragment outer, String msg) {
        outer.showToast(msg);
    }

    public static void showLoadError(SyroFenChapterFragment outer, String msg) {
        outer.showToast(msg);
    }

    public static void showNoDataMessage(SyroFenChapterFragment outer, String msg) {
        outer.showToast(msg);
    }
}
