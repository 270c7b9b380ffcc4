/*
 * Rebuilds the two filter menus, score types and gain types, from the server reply, clears both
 * current selections, then requests the score list. On failure it closes the progress dialog and
 * shows the error without loading the list.
 */
package app.usercenter.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreFilterVo;

public class MyCreditsFilterCallback extends HttpCallback {

    private final MyCreditsActivity activity;

    public MyCreditsFilterCallback(MyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        final StudyScoreFilterVo vo = GsonUtils.fromJson2(datasource, StudyScoreFilterVo.class);
        if (vo != null) {
            // Each list is cleared even when the reply carries no items for it; its adapter is
            // notified only when new items are added.
            MyCreditsActivity.getScoreTypeItems(activity).clear();
            if (vo.getScoreTypeList() != null) {
                MyCreditsActivity.getScoreTypeItems(activity).addAll(vo.getScoreTypeList());
                MyCreditsActivity.getScoreTypeAdapter(activity).notifyDataSetChanged();
            }
            // The selection is set to null after each rebuild, so no earlier choice carries over
            // into the new lists.
            MyCreditsActivity.setSelectedType(activity, null);

            MyCreditsActivity.getGainTypeItems(activity).clear();
            if (vo.getGainTypeList() != null) {
                MyCreditsActivity.getGainTypeItems(activity).addAll(vo.getGainTypeList());
                MyCreditsActivity.getGainTypeAdapter(activity).notifyDataSetChanged();
            }
            MyCreditsActivity.setSelectedWay(activity, null);
        }
        // The list load runs even when vo is null, and in that case the old filter items and
        // selections stay as they were.
        MyCreditsActivity.loadScoreList(activity);
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        activity.dismissProgressDialog();

        MyCreditsActivity.showError(activity, strMsg);
    }

}
