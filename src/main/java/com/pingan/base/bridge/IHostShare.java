/*
 * Two-step share contract: initFirst binds an activity, a listener and a source tag, then each
 * showShareDialog call shares one ShareParam. The listener is told through separate begin and end
 * calls.
 */
package com.pingan.base.bridge;

import android.app.Activity;

import com.pingan.common.core.base.ShareParam;

/**
 * Bridge to the host's share module: a share dialog bound to one screen.
 */
public interface IHostShare extends IBridge {

    /**
     * Told when a share starts and ends.
     */
    interface ShareListener {
        void shareBegin();

        void shareEnd();
    }

    /**
     * Binds the helper to the screen; called once before showShareDialog.
     */
    void initFirst(Activity activity, ShareListener listener, String from);

    /**
     * Shows the share dialog for the content, laid out with the given layout.
     */
    void showShareDialog(ShareParam shareParam, int layoutId);
}
