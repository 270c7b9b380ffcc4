/*
 * Pull-to-refresh hook for the class introduction list: a refresh shows the loading state and asks
 * the activity to reload the class info.
 */
package app.enterprise.classlist.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;

public class ClassIntroRefreshListener implements RefreshListView.RefreshListener {

    public final ClassIntroductionActivity activity;

    public ClassIntroRefreshListener(ClassIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.showLoading();
        ClassIntroductionActivity.loadClassInfo(activity);
    }

    /**
     * Left empty, so reaching the end of the list starts no further request.
     */
    @Override
    public void onLoadMore() {
    }
}
