/*
 * Click handler that passes a fixed key to SearchHistory.addHistory and launches
 * PictureScanActivity. Unlike several sibling listeners, it reports no analytics event.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

public final class GalleryShortcutListener implements View.OnClickListener {

    public final Context context;

    public GalleryShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_GALLERY");
        PictureScanActivity.launch(context);
    }

}
