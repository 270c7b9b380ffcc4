/*
 * Shows a game's title and description under a light header. The static start method packs both
 * strings into the "title" and "info" intent extras, and onDataReady reads them back by the same
 * keys to fill the two text views.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewLight;

import app.base.BaseActivity2;
import app.common.core.modules.game.listener.GameInfoHeaderListener;

/**游戏说明activity
 * @ClassName GameInfoActivity
 */
public class GameInfoActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewLight mHeader;
    @BindView(id = R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(id = R.id.mTvInfo)
    public TextView mTvInfo;


    /**
     * The text is passed straight through as extras. Callers that pass null get null back from
     * getStringExtra in onDataReady.
     */
    public static void start(Context context, String title, String info) {
        Intent i = new Intent(context, GameInfoActivity.class);
        i.putExtra("title", title);
        i.putExtra("info", info);
        context.startActivity(i);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The header caption is a fixed string resource, and the header listener is given this
        // activity.
        mHeader.init(getString(R.string.game_info_activity_001), new GameInfoHeaderListener(this));
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvInfo.setText(getIntent().getStringExtra("info"));
    }


    @Override
    public void setLayout() {
        setContentView(R.layout.game_info_activity);
    }
}
