/*
 * Handles MyFriendActivity's header. The left button hides the keyboard and closes. The right
 * button posts the chosen users and their ids as a FriendListBean event under the activity's tag,
 * then closes; when nobody is chosen it shows a toast instead.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;

import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.ui.widget.HeaderBar;

/**
 * Header bar click listener for MyFriendActivity — confirm selection or close.
 */
public class MyFriendSelectionListener extends HeaderBar.HeaderClickListener {

    public final MyFriendActivity activity;

    public MyFriendSelectionListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        CommonUtils.hideKeyboard(MyFriendActivity.getSearchInput(activity));
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base click handling runs first, whichever branch follows.
        super.onRightClick();
        // A null or empty chosen list keeps the screen open with a toast.
        if (!CommonUtils.isCollectionEmpty(MyFriendActivity.getChosenUsers(activity))) {
            FriendListBean bean = new FriendListBean();
            bean.setChosenList(MyFriendActivity.getChosenUsers(activity));
            bean.setChosenUserIdList(MyFriendActivity.getChosenUserIds(activity));
            // The event is keyed by the activity's tag, so subscribers must use the same tag to
            // receive the chosen users and ids.
            EventPoster.postEvent(MyFriendActivity.getTag(activity), bean);
            CommonUtils.hideKeyboard(MyFriendActivity.getSearchInput(activity));
            this.activity.finish();
        } else {
            MyFriendActivity.showToast(activity, activity.getString(R.string.my_friend_activity_003));
        }
    }
}
