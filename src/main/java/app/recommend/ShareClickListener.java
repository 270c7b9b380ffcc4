package app.recommend;

import android.view.View;

import app.live.floatwindow.LiveEntry;

/**
 * Click listener that enters the live shown in RecommendFragment
 */
public class ShareClickListener implements View.OnClickListener {

    public final RecommendFragment fragment;

    public ShareClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Enters using the live info last stored by LiveCallback2, which can be null when the body
        // was empty.
        LiveEntry.enterByState(RecommendFragment.getAppContextFour(fragment), RecommendFragment.getLiveInfo(fragment));
    }
}
