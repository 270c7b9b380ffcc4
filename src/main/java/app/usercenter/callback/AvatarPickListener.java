/*
 * Turns a choice in the avatar bottom menu into a picture request: item 0 opens the camera and
 * item 1 the album, and both tag the request with the screen's trace tag plus ".AVATAR".
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.dialog.BottomMenuDialog;

public class AvatarPickListener implements BottomMenuDialog.ItemClickCallback {
	public final UserInfoActivity activity;

	public AvatarPickListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int index) {
		// Indexes follow the menu's item order, and any index other than 0 or 1 is ignored.
		if (index == 0) {
			PictureSelectActivity.startCamera(UserInfoActivity.getActivity(activity),
					UserInfoActivity.getTraceTag(activity) + ".AVATAR");

		} else if (index == 1) {
			PictureSelectActivity.startAlbum(UserInfoActivity.getHostActivity(activity),
					UserInfoActivity.getTraceTag(activity) + ".AVATAR");
		}
	}
}
