/*
 * On click, passes HomeFragment's context and its current live info to LiveEntry.enterByState.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;

import app.live.floatwindow.LiveEntry;

/**
 * Click listener that enters the live shown in HomeFragment
 */
public class ShareClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public ShareClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The live info is read at click time, so the listener follows later updates made by
        // LiveCallback2.
        LiveEntry.enterByState(HomeFragment.getAppContextFour(fragment), HomeFragment.getLiveInfo(fragment));
    }
}
