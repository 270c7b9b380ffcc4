/*
 * Opens the content link of one InformationVo in H5Activity under a fixed title string when its
 * view is clicked. The item is captured when the listener is built, so each bound item needs its
 * own listener instance.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.InformationVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

/**
 * Click listener for an information item in HomeFragment; opens its link in H5Activity
 */
public class InformationClickListener2 implements View.OnClickListener {

    public final HomeFragment fragment;
    public final InformationVo info;

    public InformationClickListener2(HomeFragment fragment, InformationVo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Fragment.getString needs the fragment to be attached when the click happens, or Android
        // throws IllegalStateException.
        H5Activity.startWithTitle(HomeFragment.getActivityContext(fragment), info.getContentLink(), fragment.getString(R.string.recommend_fragment_014));
    }
}
