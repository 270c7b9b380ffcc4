package app.lanromex.callback;

import android.view.View;

import d.l.a.e.i.library.LibraryHelper;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Resource click listener.
 */
public class DataInfoResourceClickListener implements View.OnClickListener {
    /**
     * Opens the item's resource through LibraryHelper and records that it has been opened.
     */
    public final DataInfoActivity activity;

    public DataInfoResourceClickListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the resource through {@link LibraryHelper#openResource} and
     * flags it as opened. Type 8 is opened even without a resource url.
     */
    @Override
    public void onClick(View view) {
        long resTypeId = DataInfoActivity.getDataVo(activity).getResTypeId();
        // Any type except 8 returns early when the URL is null or empty.
        if (resTypeId != 8) {
            // Nothing to be done if the resource url is empty.
            if (CommonUtils.isNullOrEmptyText(DataInfoActivity.getDataVo(activity).getResUrl())) {
                return;
            }
        }

        // Pass the resource details to the viewer.
        Map<String, String> map = new HashMap<>();
        map.put("resType", String.valueOf(resTypeId));
        map.put("courseId", String.valueOf(DataInfoActivity.getDataVo(activity).getLibraryId()));
        // The key spelling "coueseTitle" is kept as written, since the receiver looks it up by
        // this exact string.
        map.put("coueseTitle", DataInfoActivity.getDataVo(activity).getTitle());
        map.put("resUrl", DataInfoActivity.getDataVo(activity).getResUrl());
        map.put("pages", String.valueOf(DataInfoActivity.getDataVo(activity).getPages()));
        map.put("resName", DataInfoActivity.getDataVo(activity).getResName());
        map.put("fromwhere", "2");
        // Contents is only added when present, so the receiver sees no key rather than an empty
        // value.
        if (!CommonUtils.isNullOrEmptyText(DataInfoActivity.getDataVo(activity).getContents())) {
            map.put("contents", DataInfoActivity.getDataVo(activity).getContents());
        }
        LibraryHelper.openResource(activity, map);

        // For types other than 1 the first open also arms the mark-read delay.
        if (resTypeId != 1) {
            if (!DataInfoActivity.isOpened(activity)) {
                DataInfoActivity.setOpened(activity, true);

                //15s
                if (activity.markReadDelay == Long.MAX_VALUE) {
                    // The delay is 10 * 1500 = 15000 ms. It is only set while it is still at the
                    // Long.MAX_VALUE sentinel, so a delay that was already armed is left alone.
                    activity.markReadDelay = 10 * 1500;
                }
            }
        } else {
            // Type 1 sets the opened flag on every click and never arms the delay.
            DataInfoActivity.setOpened(activity, true);
        }
    }
}
