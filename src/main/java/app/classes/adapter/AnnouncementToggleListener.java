/*
 * Flips one announcement row between folded and unfolded when its expand button is tapped. It
 * swaps the button's background, changes the summary's line limit and stores the new state in the
 * adapter's collapsed flag, which the adapter sets from the row just before calling onClick.
 */
package app.classes.adapter;

import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

public class AnnouncementToggleListener implements View.OnClickListener {

    public final AnnouncementAdapter adapter;

    public AnnouncementToggleListener(AnnouncementAdapter parent) {
        this.adapter = parent;
    }

    @Override
    public void onClick(View v) {
        // Assumes the button sits two levels below a view that contains the tv_announcement2
        // summary; with any other nesting, findViewById below returns null.
        View mParent = (View) v.getParent().getParent();
        // collapsed == true means folded, as the adapter's comment says, so this branch unfolds to
        // expandedLines lines.
        if (adapter.collapsed) {
            v.setBackgroundResource(R.drawable.btn_unfold02);
            adapter.collapsed = false;
            TextView mTvAnnouncement = (TextView) mParent.findViewById(R.id.tv_announcement2);
            mTvAnnouncement.setMaxLines(adapter.expandedLines);
        }
        else {
            v.setBackgroundResource(R.drawable.btn_unfold02_f);
            adapter.collapsed = true;
            TextView mTvAnnouncement = (TextView) mParent.findViewById(R.id.tv_announcement2);
            mTvAnnouncement.setMaxLines(adapter.collapsedLines);
        }
    }
}
