/*
 * Receives the result list after startup config loads for the company check screen, and always
 * dismisses the progress dialog first. A non-empty list is put in a Bundle under the key "list"
 * and sent to the guide page, and then an event is posted. An empty list sends the user straight
 * to the login screen, and no event is posted.
 */
package app.login.callback;

import android.content.Intent;
import android.os.Bundle;

import app.shortcut.StartupConfigLoader;
import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import com.sylefen.saas_reconfiguration.modules.login.activity.CheckCompanyActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.GuidePageActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;

import java.io.Serializable;
import java.util.List;

public class CheckCompanyListCallback implements StartupConfigLoader.StartupCallback {
  public final CheckCompanyActivity activity;

  public CheckCompanyListCallback(CheckCompanyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStartupFinished(List<String> list) {
    activity.dismissProgressDialog();

    if (!CommonUtils.isCollectionEmpty(list)) {
      Intent intent = new Intent(CheckCompanyActivity.getActivityContext(activity), GuidePageActivity.class);
      Bundle bundle = new Bundle();
      // The list object passed in must implement Serializable, or this cast throws
      // ClassCastException.
      bundle.putSerializable("list", (Serializable) list);
      intent.putExtras(bundle);
      activity.startActivity(intent);

      EventPoster.post();
    } else {
      activity.startActivity(new Intent(CheckCompanyActivity.getHostContext(activity), LoginActivity.class));
    }
  }
}
