package app.game.listener;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GamingActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.PassAnalysisVo;

/**
 * Records a passed question and moves on to the next one.
 */
public class GamingPassCallback extends HttpCallback {

    public final GamingActivity activity;
    public final PassAnalysisVo vo;

    public GamingPassCallback(GamingActivity activity, PassAnalysisVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {

        /**
         * 添加到通关列表
         */
        activity.analysisList.add(vo);

        // On the last question nothing advances, and requestTask is not cancelled.
        // the last page's result ends the round and opens its result; any other page moves on
        if (!GamingActivity.accessFinishIfLastPage(activity)) {
            /**
             * 标记当前关卡已经通关
             */
            int index = activity.getViewPager().getCurrentItem();
            // Keyed by the pager position before moving, so the question just passed is the one
            // marked.
            activity.isPageFinished.put(index, true);
            activity.goToNextItem();
            activity.refreshProgress();
            if (null != activity.loadingDialog) {
                activity.loadingDialog.cancel();
            }
        }
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        GamingActivity.showPassError(activity, errorMessage);
        if (null != activity.loadingDialog) {
            activity.loadingDialog.cancel();
        }
    }

}
