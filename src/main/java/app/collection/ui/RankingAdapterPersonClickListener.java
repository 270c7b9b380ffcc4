/*
 * Opens PersonInfoActivity for the clicked ranked user, passing the real name under "name" and the
 * user id as a String under "userId", using the context held by RankFragment.RankAdapter.
 */
package app.collection.ui;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserRankingVo;

public class RankingAdapterPersonClickListener implements View.OnClickListener {

    public final RankFragment.RankAdapter adapter;
    public final UserRankingVo user;

    public RankingAdapterPersonClickListener(RankFragment.RankAdapter adapter, UserRankingVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonInfoActivity.class);
        intent.putExtra("name", user.getRealName());
        // The id is sent as a String, the same form RankingPersonClickListener uses.
        intent.putExtra("userId", user.getUserId() + "");
        adapter.context.startActivity(intent);
    }
}
