/*
 * Handles the reply to a class enrollment request made from ClassIntroductionActivity. On success
 * it parses the body into a UserEnrollVo and refreshes the activity's join state from its pass
 * state. It then posts an event and picks a follow-up by that same pass state. On failure it shows
 * the server message, and both paths dismiss the progress dialog first.
 */
package app.enterprise.classlist.listener;

import android.content.Intent;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;
import app.ui.util.GsonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserEnrollVo;

public class ClassEnrollCallback extends HttpCallback {

    public final ClassIntroductionActivity activity;

    public ClassEnrollCallback(ClassIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String toastMsg) {
        activity.dismissProgressDialog();
        UserEnrollVo vo = GsonUtils.fromJson2(t, UserEnrollVo.class);
        ClassIntroductionActivity.refreshJoinState(activity, vo.getPassState());
        EventPoster.postEvent();
        // Pass state 3 shows the server's toast message as a notice, 1 shows a fixed tip, and 2
        // shows a fixed toast and opens the class detail screen; any other value stops after the
        // refresh and the event.
        if (vo.getPassState() == 3) {
            ClassIntroductionActivity.showNotice(activity, toastMsg);
        } else if (vo.getPassState() == 1) {
            ClassIntroductionActivity.showTip(activity, activity.getString(R.string.class_introduction_activity_004));
        } else if (vo.getPassState() == 2) {
            ClassIntroductionActivity.showToast(activity, activity.getString(R.string.class_introduction_activity_005));
            Intent detail = new Intent(ClassIntroductionActivity.contextOf(activity), ClassDetailActivity.class);
            // The class id is turned into text before it is put under "classid", so the detail
            // screen receives it as a string extra.
            detail.putExtra("classid", "" + ClassIntroductionActivity.getClassId(activity));
            activity.startActivity(detail);
            // Finishing after startActivity takes the introduction screen off the back stack, so
            // pressing back on the detail screen does not come back here.
            activity.finish();
        }
    }

    @Override
    public void onFailure(int errorCode, String strMsg) {
        activity.dismissProgressDialog();
        ClassIntroductionActivity.showMessage(activity, strMsg);
    }
}
