/*
 * Bottom-menu callback that starts picture capture for the register screen's avatar. The capture
 * tag is built by appending "AVATAR" to a string read from the activity.
 */
package app.login.callback;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;

import app.dialog.BottomMenuDialog;

/**
 * Starts avatar capture: index 0 opens the camera, index 1 the album; any other index does
 * nothing. The tag (page name plus "AVATAR") lets the register screen pick out its own result.
 */
public class AvatarPickListener implements BottomMenuDialog.ItemClickCallback {
  public final RegisterActivity activity;

  public AvatarPickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int index) {
    if (index == 0) {
      // Nothing is stored here; the captured picture comes back later through the result path that
      // matches the tag.
      PictureSelectActivity.startCamera(RegisterActivity.getActivity(activity),
          RegisterActivity.getUserToken(activity) + "AVATAR");
    } else if (index == 1) {
      PictureSelectActivity.startAlbum(RegisterActivity.getHostActivity(activity),
          RegisterActivity.getUserKey(activity) + "AVATAR");
    }
  }
}
