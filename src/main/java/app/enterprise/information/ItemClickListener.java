/*
 * Opens the tapped information item in H5Activity, using its content link and a fixed title
 * string. The item is read from the fragment's informationList at tap time, by the position
 * captured in getView.
 */
package app.enterprise.information;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.InformationVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

/**
 * item 点击事件
 */
public class ItemClickListener implements View.OnClickListener {

    public final InformationFragment.InformationAdapter adapter;

    public final int position;

    public ItemClickListener(InformationFragment.InformationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InformationFragment fragment = this.adapter.getFragment();
        InformationVo vo = fragment.informationList.get(this.position);
        String title = fragment.getString(R.string.information_fragment_001);
        H5Activity.startWithTitle(fragment.getContext(), vo.getContentLink(), title);
    }
}
