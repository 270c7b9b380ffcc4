/*
 * On every scroll callback, reports how far the result list's header has scrolled off the top, as
 * the absolute value of its top offset.
 */
package app.game.listener;

import android.widget.AbsListView;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;

public class ResultScrollListener implements AbsListView.OnScrollListener {

    public final GameResultActivity activity;

    public ResultScrollListener(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: a header whose top is -120 reports 120, and a header at 0 reports 0.
        activity.onScrollChanged(Math.abs(activity.headView.getTop()));
    }


}
