package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.bean.ActiveVo;

/**
 * Opens what the banner this listener was created with points at (HomeFragment.onBannerClicked).
 */
public class ActiveClickListener implements View.OnClickListener {

    public final HomeFragment owner;
    public final ActiveVo active;

    public ActiveClickListener(HomeFragment owner, ActiveVo active) {
        this.owner = owner;
        this.active = active;
    }

    @Override
    public void onClick(View view) {
        owner.onBannerClicked(active);
    }
}
