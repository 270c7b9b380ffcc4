/*
 * Opens the column detail screen for the banner item at a fixed index. bannerItems is read at
 * click time, so the click uses whatever list the fragment holds then.
 */
package app.data.material;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;

public class ColumnClickListener implements View.OnClickListener {

    public final int position;
    public final BannerLoadCallback owner;

    public ColumnClickListener(BannerLoadCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DataColumnInfoActivity.start(MaterialColumnFragment.getActivityContext(owner.fragment), MaterialColumnFragment.getBannerItems(owner.fragment).get(position).getColumnId());
    }
}
