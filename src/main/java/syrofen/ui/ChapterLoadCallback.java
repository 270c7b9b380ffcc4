/*
 * Handles the response for one page of course chapters requested by
 * SyroFenChapterFragment.requestChapters. It reads and writes the fragment's section list, page
 * number and adapter through its static accessors. A first page replaces the list and then starts
 * loading items for the first section; later pages append. On failure it steps the page number
 * back by one.
 */
package syrofen.ui;

import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionVo;

import java.util.List;

/**
 * HTTP callback for loading course chapters/sections
 */
public class ChapterLoadCallback extends HttpCallback {

    public final SyroFenChapterFragment chapterFragment;

    public ChapterLoadCallback(SyroFenChapterFragment fragment) {
        this.chapterFragment = fragment;
    }

    @Override
    public void onSuccess(String responseData, int totalCount, String message) {
        SyroFenChapterFragment.hideLoading(chapterFragment);
        // Page 1 means a fresh load, so stale sections are dropped before the parsed page is
        // appended.
        if (SyroFenChapterFragment.getPageNum(chapterFragment) == 1) {
            SyroFenChapterFragment.getSections(chapterFragment).clear();
        }

        List<CourseSectionVo> sections =
                GsonUtils.fromJsonArray(responseData, CourseSectionVo[].class);
        SyroFenChapterFragment.getSections(chapterFragment).addAll(sections);

        // The adapter gets the server's total count, not the size of the local list.
        SyroFenChapterFragment.getAdapter(chapterFragment).setLastPosition(totalCount);
        SyroFenChapterFragment.getAdapter(chapterFragment).notifyDataSetChanged();

        if (SyroFenChapterFragment.getPageNum(chapterFragment) == 1) {
            SyroFenChapterFragment.reloadSectionItems(chapterFragment);
        }

        // Visibility depends on the whole section list, so an empty later page keeps earlier pages shown.
        CommonUtils.setVisible(SyroFenChapterFragment.getEmptyView(chapterFragment),
                SyroFenChapterFragment.getSections(chapterFragment).isEmpty());
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        SyroFenChapterFragment.hideLoadingAfterFailure(chapterFragment);
        SyroFenChapterFragment.refreshEmptyView(chapterFragment);
        SyroFenChapterFragment.showLoadError(chapterFragment, errorMessage);
        // Steps pageNum back by one; the empty view above was evaluated while the page number was
        // still unchanged.
        SyroFenChapterFragment.getAndDecrementPageNum(chapterFragment);
    }
}
