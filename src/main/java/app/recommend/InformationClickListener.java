/*
 * Opens the information screen from the home fragment when the view is clicked.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.InformationActivity;

public class InformationClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public InformationClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from the fragment's host activity, so the listener needs the
        // fragment to still be attached when clicked.
        owner.startActivity(new Intent(owner.getActivity(), InformationActivity.class));
    }
}
