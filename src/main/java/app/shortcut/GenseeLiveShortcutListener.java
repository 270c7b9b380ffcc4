/*
 * Click handler that shows a loading indicator and asks ApiClient for a live page for liveId. The
 * response goes to LiveWebCallback, which dismisses the indicator on both outcomes.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import app.http.callbacks.ApiClient;
import app.util.MessageUtils;

import java.net.URLEncoder;

public final class GenseeLiveShortcutListener implements View.OnClickListener {

    public final Context context;
    public final String keyword;
    public final long liveId;
    public final String title;

    public GenseeLiveShortcutListener(Context context, String keyword, long liveId, String title) {
        this.context = context;
        this.keyword = keyword;
        this.liveId = liveId;
        this.title = title;
    }

    @Override
    public void onClick(View v) {

        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_GENSEE_LIVE");

        MessageUtils.showLoading(context);

        String encodeTitle = "";
        try {
            // URLEncoder turns "a b" into "a+b". If encoding throws, for example on a null
            // keyword, the empty string is sent instead.
            encodeTitle = URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.requestGenseeLive(2, liveId, encodeTitle, new LiveWebCallback(this));

    }
}
