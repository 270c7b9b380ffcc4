package app.recommend;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.InformationActivity;

public class InformationClickListener implements View.OnClickListener {

    public final RecommendFragment owner;

    public InformationClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Opens the information screen from the fragment's activity.
        owner.startActivity(new Intent(owner.getActivity(), InformationActivity.class));
    }
}
