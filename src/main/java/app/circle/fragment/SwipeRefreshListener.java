/*
 * Answers a SwipeRefreshLayout pull by calling the owner's showProgressDialog and then its
 * loadJoinedCircles.
 */
package app.circle.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final JoinedCircleFragment owner;

    public SwipeRefreshListener(JoinedCircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.showProgressDialog();
        owner.loadJoinedCircles();
    }
}
