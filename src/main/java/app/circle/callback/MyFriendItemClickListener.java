/*
 * Maps a tapped row of the friend list to an index into the activity's friend list and calls
 * onFriendClick with it. Header rows, out-of-range indexes and null entries are filtered first.
 */
package app.circle.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;

/**
 * Item click listener for friend list.
 * Delegates to Activity's onFriendClick method.
 */
public class MyFriendItemClickListener implements AdapterView.OnItemClickListener {

    public final MyFriendActivity activity;

    public MyFriendItemClickListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list view's position includes header rows; with one header, position 3 maps to
        // friend index 2.
        int adjustedPosition = position - MyFriendActivity.getListView(activity).getHeaderViewsCount();
        // A tap on a header gives a negative index, which is clamped to 0 and so acts on the first
        // friend.
        if (adjustedPosition < 0) {
            adjustedPosition = 0;
        }
        // Taps at or past the list size, and null friends, are ignored.
        if (adjustedPosition < MyFriendActivity.getFriends(activity).size()
                && MyFriendActivity.getFriends(activity).get(adjustedPosition) != null) {
            MyFriendActivity.onFriendClick(activity, adjustedPosition);
        }
    }
}
