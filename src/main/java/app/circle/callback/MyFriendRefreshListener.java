/*
 * When the editor action registered through EditorActionHelper fires, runs the friend search by
 * calling MyFriendActivity.triggerSearch.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;

import app.ui.util.EditorActionHelper;

/**
 * Action callback for MyFriendActivity.
 */
public class MyFriendRefreshListener implements EditorActionHelper.ActionCallback {

    public final MyFriendActivity activity;

    public MyFriendRefreshListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        MyFriendActivity.triggerSearch(activity);
    }
}
