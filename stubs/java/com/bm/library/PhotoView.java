// Stand-in for com.bm.library.PhotoView (the PhotoView library is not served): a plain ImageView;
// enable/disenable only record whether zoom gestures are wanted.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private boolean zoomEnabled;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        zoomEnabled = true;
    }

    public void disenable() {
        zoomEnabled = false;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }
}
