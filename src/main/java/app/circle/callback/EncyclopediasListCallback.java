/*
 * Applies one page of discussion subjects to EncyclopediasActivity. Page 1 replaces the list and
 * later pages append to it, and load-more stays on only after a full page. On failure the page
 * index steps back, and loading is finished on both paths.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.List;

/**
 * Callback for loading circle discussion subject list.
 */
public class EncyclopediasListCallback extends HttpCallback {

    public final EncyclopediasActivity activity;

    public EncyclopediasListCallback(EncyclopediasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int resultCode, String msg) {
        // Only page 1 clears the list, so a refresh drops old rows while later pages keep them.
        if (EncyclopediasActivity.getPageIndex(activity) == 1)
            EncyclopediasActivity.getSubjects(activity).clear();

        List<DiscussSubject2MiniVo> list = GsonUtils.fromJsonArray(response, DiscussSubject2MiniVo[].class);
        // A full page means more may follow. With a page size of 20, 20 items keep load-more
        // enabled and 19 disable it.
        EncyclopediasActivity.getListView(activity).setLoadMoreAble(list.size() >= EncyclopediasActivity.getPageSize(activity));
        EncyclopediasActivity.getSubjects(activity).addAll(list);
        EncyclopediasActivity.getAdapter(activity).notifyDataSetChanged();
        EncyclopediasActivity.triggerFinishLoading(activity);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // Steps back only above page 1. A failed page 3 returns the index to 2, so the next
        // advance asks for page 3 again; page 1 never drops to 0.
        if (EncyclopediasActivity.getPageIndex(activity) > 1)
            EncyclopediasActivity.previousPageIndex(activity);
        EncyclopediasActivity.triggerFinishLoading(activity);
        EncyclopediasActivity.showToast(activity, errMsg);
    }
}
