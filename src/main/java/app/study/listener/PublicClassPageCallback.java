/*
 * Handles one page of the public class course list. On page 1 the parsed items replace the list;
 * on later pages they are appended. The adapter is then notified and the list view reset. A page
 * of 20 or more items advances the page index and enables load-more; a shorter page turns it off.
 * On error the message becomes the title, and the list view is still reset.
 */
package app.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study.activity.PublicClassActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
 * Listener that appends course page data to the adapter in {@link PublicClassActivity}.
 */
public class PublicClassPageCallback extends HttpCallback
{
    public final PublicClassActivity activity;

    public PublicClassPageCallback(PublicClassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int code, String message)
    {
        final List<CourseItemBean> items = GsonUtils.fromJsonArray(result, CourseItemBean[].class);

        // Clearing happens before addAll, so a refresh shows only the new page.
        if (PublicClassActivity.getPageIndex(this.activity) == 1)
        {
            PublicClassActivity.getCourseItems(this.activity).clear();
        }

        // Example: 20 items on page 1 move the index to 2 and allow more loading; 7 items stop
        // further loading.
        if (items.size() >= 20)
        {
            PublicClassActivity.nextPageIndex(this.activity);
            PublicClassActivity.getListView(this.activity).setLoadMoreAble(true);
        }
        else
        {
            PublicClassActivity.getListView(this.activity).setLoadMoreAble(false);
        }

        PublicClassActivity.getCourseItems(this.activity).addAll(items);
        PublicClassActivity.getAdapter(this.activity).notifyDataSetChanged();
        // Runs after the data change on success and also on error, so the list's refresh state is
        // reset either way.
        PublicClassActivity.invokeResetListView(this.activity);
    }

    @Override
    public void onError(int code, String message)
    {
        PublicClassActivity.applyTitle(this.activity, message);
        PublicClassActivity.invokeResetListView(this.activity);
    }
}
