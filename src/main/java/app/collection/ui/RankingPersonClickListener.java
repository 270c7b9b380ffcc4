/*
 * Opens PersonInfoActivity for a ranked user from RankFragment itself, with the same "name" and
 * "userId" extras as RankingAdapterPersonClickListener.
 */
package app.collection.ui;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserRankingVo;

public class RankingPersonClickListener implements View.OnClickListener {

    public final RankFragment fragment;
    public final UserRankingVo user;

    public RankingPersonClickListener(RankFragment fragment, UserRankingVo user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the context from RankFragment.contextFor and started through
        // RankFragment.contextOf; both are RankFragment accessors.
        Intent intent = new Intent(RankFragment.contextFor(fragment), PersonInfoActivity.class);
        intent.putExtra("name", user.getRealName());
        intent.putExtra("userId", user.getUserId() + "");
        RankFragment.contextOf(fragment).startActivity(intent);
    }
}
