/*
 * Opens EncyclopediasActivity for the fragment's group through the "all" text, passing -1L where
 * ClassClickListener passes a class id.
 */
package app.circle.fragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;

/**
 * 查看百科
 */
public class EncyclopediaClickListener implements View.OnClickListener {

    private final CircleFragment owner;

    public EncyclopediaClickListener(CircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EncyclopediasActivity.start(owner.context, owner.groupId, -1L);
    }
}
