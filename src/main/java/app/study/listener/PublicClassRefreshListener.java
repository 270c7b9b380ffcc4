/*
 * Connects the refresh list to the public class screen. Load-more requests the page the index
 * points to, which PublicClassPageCallback advances after a full page. Refresh sets the index to 1
 * first.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.PublicClassActivity;

/**
 * Pull-to-refresh bridge for {@link PublicClassActivity}.
 */
public class PublicClassRefreshListener implements RefreshListView.RefreshListener
{
    public final PublicClassActivity activity;

    public PublicClassRefreshListener(PublicClassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        PublicClassActivity.invokeRequestCourses(this.activity);
    }

    @Override
    public void onRefresh()
    {
        // With index 1 the page callback clears the old items before adding the new ones.
        PublicClassActivity.setPageIndex(this.activity, 1);
        PublicClassActivity.invokeRequestCourses(this.activity);
    }
}
