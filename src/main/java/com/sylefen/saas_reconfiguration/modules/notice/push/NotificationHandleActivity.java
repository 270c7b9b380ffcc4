/*
 * Turns a notification tap into two actions, cancelling the notification and passing its notice
 * type to PushHelper, then finishes.
 */
package com.sylefen.saas_reconfiguration.modules.notice.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.NotificationVo;

import app.notice.channel.NotificationHelper;
import app.push.PushHelper;

/**
 * Opened by tapping a status-bar notification: removes the notification and opens the notice
 * screen its type names (starting the app first when it is not running). Shows nothing itself.
 * Extras: "id" the notification id, "data" the NotificationVo.
 */
public class NotificationHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent delivers a later tap to an instance that is being reused, so it handles the
        // new intent rather than the one from getIntent().
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        // With the default of -1, a missing id is skipped; any id of 0 or above is cancelled, so
        // an id of 0 still counts.
        int id = intent.getIntExtra("id", -1);
        if (id >= 0) {
            NotificationHelper.cancel(id);
        }
        NotificationVo notice = (NotificationVo) intent.getSerializableExtra("data");
        // Without a data extra, only the cancel happens and no screen is opened from here.
        if (notice != null) {
            PushHelper.handleNotice(this, notice.getTopLevelType());
        }
    }
}
