/*
 * Runs after startup config loads for the experience login, and dismisses the progress dialog
 * before routing on the list. A non-empty list opens the guide page with the list and a homePage
 * flag of true, finishes this screen, and then posts an event. An empty list goes through the
 * activity's home navigation instead.
 */
package app.login.callback;

import android.content.Intent;
import android.os.Bundle;

import app.shortcut.StartupConfigLoader;
import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import com.sylefen.saas_reconfiguration.modules.login.activity.ExperienceActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.GuidePageActivity;

import java.io.Serializable;
import java.util.List;

public class ExperienceListCallback implements StartupConfigLoader.StartupCallback {
  public final ExperienceActivity activity;

  public ExperienceListCallback(ExperienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStartupFinished(List<String> result) {
    activity.dismissProgressDialog();

    if (!CommonUtils.isCollectionEmpty(result)) {
      Intent intent = new Intent(ExperienceActivity.getActivity(activity), GuidePageActivity.class);
      Bundle bundle = new Bundle();
      bundle.putBoolean("homePage", true);
      bundle.putSerializable("list", (Serializable) result);
      intent.putExtras(bundle);
      activity.startActivity(intent);

      // Finishing here removes the experience screen from the back stack, so pressing back on the
      // guide page does not return to it.
      activity.finish();
      EventPoster.post();
    } else {
      ExperienceActivity.callNavigateHome(activity);
    }
  }
}
