/*
 * Hosts a game list fragment below a light header whose caption comes from the "title" intent
 * extra. onCreate falls back to a string resource when that extra is absent or empty. It then adds
 * a new GameListFragment to the container layout and keeps it in listFragment, so the static
 * accessor returns the same instance that was added.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewLight;

import app.base.BaseActivity2;
import app.course.info.GameListFragment;
import app.common.core.modules.game.listener.GameListHeaderListener;

/**
 * @ClassName GameListActivity
 */
public class GameListActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewLight mHeader;
    public GameListFragment listFragment;

    @Override
    public void setLayout() {
        setContentView(R.layout.game_list_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and either one
        // selects the default caption.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.game_list_activity_001);
        }
        mHeader.init(title, new GameListHeaderListener(this));
        // The instance is stored before the transaction so getListFragment can hand it out as soon
        // as onCreate returns, even though commit applies the add asynchronously.
        listFragment = new GameListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.mLayoutContainer, listFragment).commit();
    }

    // Accessors used by the helper classes of this screen.
    public static GameListFragment getListFragment(GameListActivity owner) {
        // This returns null if it is called before onCreate has run, because the field starts
        // unset.
        return owner.listFragment;
    }
}
