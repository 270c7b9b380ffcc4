/*
 * Loads one page of course results into the collection search screen. The JSON array is parsed and
 * the result header and total count are shown. The shared course list is cleared on page 1 or
 * appended to otherwise, then the adapter and list view are refreshed. The page counter and
 * load-more flag set here drive the next request.
 */
package app.usercenter.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.CollectionSearchActivity;

import java.util.List;

public class CollectionCourseCallback extends HttpCallback {

    private final CollectionSearchActivity activity;

    public CollectionCourseCallback(final CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        final List<CourseItemBean> list = GsonUtils.fromJsonArray(datasource, CourseItemBean[].class);

        CollectionSearchActivity.getResultHeader(activity).setVisibility(View.VISIBLE);
        CollectionSearchActivity.getResultSizeText(activity).setText(total + "");
        // The page check comes before the counter is advanced, so a first-page reply replaces
        // earlier results instead of being added to them.
        if (CollectionSearchActivity.getPageNo(activity) == 1) {
            CollectionSearchActivity.getCourseItemList(activity).clear();
        }

        // A page of 20 or more items advances the page and enables load more. For example, 20
        // items on page 1 set up page 2, while 7 items end paging.
        if (list.size() >= 20) {
            CollectionSearchActivity.getAndIncrementPageNo(activity);
            CollectionSearchActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            CollectionSearchActivity.getListView(activity).setLoadMoreAble(false);
        }

        CollectionSearchActivity.getCourseItemList(activity).addAll(list);
        CollectionSearchActivity.getAdapter(activity).notifyDataSetChanged();

        CollectionSearchActivity.refreshList(activity);
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        // refreshList runs on failure too, so both outcomes end with the same list refresh call.
        CollectionSearchActivity.refreshList(activity);
        CollectionSearchActivity.showCourseError(activity, strMsg);
    }

}
