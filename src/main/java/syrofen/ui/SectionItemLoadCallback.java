/*
 * Handles the item list for one section requested by SyroFenChapterFragment.loadSectionItems,
 * storing the parsed items on the adapter under that section. An empty result shows a no-data
 * message. Both success and error finish by re-evaluating the fragment's empty view.
 */
package syrofen.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

/**
 * HTTP callback for loading items of a specific section
 */
public class SectionItemLoadCallback extends HttpCallback {

    public final SyroFenChapterFragment chapterFragment;
    public final CourseSectionVo section;

    public SectionItemLoadCallback(SyroFenChapterFragment fragment, CourseSectionVo section) {
        this.chapterFragment = fragment;
        this.section = section;
    }

    @Override
    public void onSuccess(String responseData, int totalCount, String message) {
        List<CourseSectionItemVo> items =
                GsonUtils.fromJsonArray(responseData, CourseSectionItemVo[].class);
        // The adapter is given the list even when it is empty.
        SyroFenChapterFragment.getAdapter(chapterFragment).putSectionItems(section, items);

        if (items.isEmpty()) {
            SyroFenChapterFragment.showNoDataMessage(chapterFragment,
                    chapterFragment.getString(R.string.course_package_chapter_fragment_001));
        }
        SyroFenChapterFragment.refreshEmptyView(chapterFragment);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Section items load only after the first page of chapters, so this error leaves the
        // chapter list itself untouched.
        SyroFenChapterFragment.showSectionLoadError(chapterFragment, errorMessage);
        SyroFenChapterFragment.refreshEmptyView(chapterFragment);
    }
}
