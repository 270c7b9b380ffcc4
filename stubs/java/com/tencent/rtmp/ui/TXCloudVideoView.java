// Stand-in for the Tencent live/VOD player SDK's TXCloudVideoView (the SDK is not served): a plain
// FrameLayout that renders nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the render surface; the stand-in holds none, so it only drops its children. */
    public void onDestroy() {
        removeAllViews();
    }
}
