/*
 * Handles the reply to the daily points request. It always starts loading company info, then reads
 * the reply into a MyIntegralVo and acts on its type. Type 1 shows the daily score dialog and
 * records that the hint was shown, type 3 only records the hint, and any other type does nothing.
 * An error shows a warning and still loads company info.
 */
package d.l.a.e.j.home;

import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.MyIntegralVo;
import study.dailyscore.DailyScoreDialog;

public class IntegralCallback extends HttpCallback {
    public final HomeActivity activity;

    public IntegralCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String value, int status, String message) {
        // Loading starts before parsing, so it happens even when the reply cannot be read and
        // integralVo is null.
        HomeActivity.triggerLoadCompanyInfo(activity);
        MyIntegralVo integralVo = GsonUtils.fromJson2(value, MyIntegralVo.class);
        if (integralVo != null) {
            if (integralVo.getType() == 1) {
                new DailyScoreDialog(HomeActivity.getThemeContext(activity), integralVo).show();
                UserPrefs.recordHintShown();
                return;
            }

            if (integralVo.getType() == 3) {
                UserPrefs.recordHintShown();
                return;
            }
        }
    }

    @Override
    public void onRequestError(int status, String message) {
        HomeActivity.showWarning(activity, message);
        HomeActivity.triggerLoadCompanyInfo(activity);
    }
}
