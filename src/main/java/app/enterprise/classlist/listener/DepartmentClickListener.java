/*
 * Opens the department screen for a user's department when its row is clicked.
 * MorePersonInfoResponseHandler creates it once the user info has loaded.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.MorePersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.DepartmentActivity;

public class DepartmentClickListener implements View.OnClickListener {
    public final UserInfoVo userInfo;
	public final MorePersonInfoResponseHandler host;

	public DepartmentClickListener(MorePersonInfoResponseHandler host, UserInfoVo userInfo) {
        this.host = host;
        this.userInfo = userInfo;
	}

	@Override
	public void onClick(View v) {
		// The context comes from the handler's activity. The full department name is passed, not
		// the short name written into the row.
		DepartmentActivity.launch(MorePersonInfoActivity.getContext(host.activity), userInfo.getDeptFullName());
	}
}
