/*
 * Shows the user's current score, level and progress toward the next score from the server reply.
 * A null parse leaves the views unchanged, and a failure only shows the error.
 */
package app.usercenter.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserIntegralInfoVo;

public class MyIntegralInfoCallback extends HttpCallback {

    private final MyIntegralActivity activity;

    public MyIntegralInfoCallback(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        final UserIntegralInfoVo vo = GsonUtils.fromJson2(datasource, UserIntegralInfoVo.class);
        if (vo != null) {
            MyIntegralActivity.getScoreView(activity).setText("" + vo.getCurScore());
            // The level is shown with a "Lv. " prefix.
            MyIntegralActivity.getLevelView(activity).setText("Lv. " + vo.getLevel());
            // The bar's maximum comes from nextScore and its progress from curScore, both cast to
            // int for the progress view. For example, values 30 and 100 fill the bar to 30 of 100.
            MyIntegralActivity.getProgressView(activity).setLineMaxProgress((int) vo.getNextScore());
            MyIntegralActivity.getProgressView(activity).setLineProgress((int) vo.getCurScore());
            // The label shows the raw values as current/next, separate from the int-cast bar.
            MyIntegralActivity.getProgressTextView(activity).setText(vo.getCurScore() + "/" + vo.getNextScore());
        }
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        MyIntegralActivity.showError(activity, strMsg);
    }

}
