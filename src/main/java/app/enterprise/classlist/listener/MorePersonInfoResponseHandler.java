/*
 * Fills the extra personal-info screen from the user-info response. It parses one UserInfoVo,
 * gives the department row a DepartmentClickListener for that user, and sets the gender,
 * organization, department and position texts. On failure it shows the error through showTip.
 */
package app.enterprise.classlist.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.MorePersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;

public class MorePersonInfoResponseHandler extends HttpCallback {
    public final MorePersonInfoActivity activity;

    public MorePersonInfoResponseHandler(MorePersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody, int errCode, String errMessage) {
        activity.dismissProgressDialog();
        UserInfoVo userInfo = GsonUtils.fromJson(responseBody, UserInfoVo.class);
        // A body that parses to null shows a fixed message and returns early. In that case no text
        // is set and the department row gets no click listener.
        if (userInfo == null) {
            MorePersonInfoActivity.showToast(activity,
                    activity.getString(R.string.more_person_info_activity_002));
            return;
        }
        // The listener keeps this handler and reaches the activity's context through it.
        activity.findViewById(R.id.mLayoutDepartment).setOnClickListener(
                new DepartmentClickListener(this, userInfo)
        );
        MorePersonInfoActivity.getSexText(activity).setText(userInfo.getGender());
        MorePersonInfoActivity.getCompanyText(activity).setText(userInfo.getOrgName()
        );
        MorePersonInfoActivity.getDepartmentText(activity).setText(userInfo.getDeptName());
        MorePersonInfoActivity.getJobText(activity).setText(userInfo.getPosition());

    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        activity.dismissProgressDialog();
        MorePersonInfoActivity.showTip(activity, errMessage);
    }
}
