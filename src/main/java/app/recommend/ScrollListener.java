/*
 * Shows the back-to-top button once the list is scrolled so that the item at index 2 or later is
 * the first visible one, and hides it when scrolled back above that. The fragment's shown flag
 * records the current state, so the fade animations only start on a change.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;
import android.widget.AbsListView;

public class ScrollListener implements AbsListView.OnScrollListener {

    public final HomeFragment owner;

    public ScrollListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Index 2 means the first two items have scrolled out of view.
        if (firstVisibleItem >= 2) {
            // The shown flag makes each animation start only once per crossing, not on every
            // scroll event.
            if (!owner.isTopButtonShown()) {
                owner.getTopButton().setVisibility(View.VISIBLE);
                owner.setTopButtonShown(true);
                // The button is made clickable on showing; hiding only runs the fade-out and does
                // not change clickability here.
                owner.getTopButton().setClickable(true);
                owner.getTopButtonFadeIn().start();
            }

        } else {
            if (owner.isTopButtonShown()) {
                owner.setTopButtonShown(false);
                owner.getTopButtonFadeOut().start();
            }

        }
    }
}
