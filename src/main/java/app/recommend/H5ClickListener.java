/*
 * Opens a URL in an H5 page with a fixed title when the view is clicked, using the fragment
 * reached through the AnnualReportCallback it holds.
 */
package app.recommend;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

public class H5ClickListener implements View.OnClickListener {

    public final AnnualReportCallback owner;
    public final String url;

    public H5ClickListener(AnnualReportCallback owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View view) {

        // The URL may be null or empty when the reply had no entrance; it is passed on unchecked.
        H5Activity.startWithTitle(owner.owner.getLiveListContext(), url, owner.owner.getString(R.string.recommend_fragment_007));
    }
}
