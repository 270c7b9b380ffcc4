/*
 * Click handler that clears red point state in RedPointManager with mask 8 and posts a
 * RedPointBundle on the default EventBus to its subscribers. It then opens ShortcutActivity. It
 * passes no key to SearchHistory.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;

import com.sylefen.saas_reconfiguration.modules.study.activity.ShortcutActivity;

import de.greenrobot.event.EventBus;

public final class ShortcutActivityListener implements View.OnClickListener {

    public final Context context;

    public ShortcutActivityListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RedPointManager.clearMaskForAll(8L);
        EventBus.getDefault().post(new RedPointBundle(1, null));
        ShortcutActivity.start(context);
    }

}
