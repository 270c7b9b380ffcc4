package app.collection.ui;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserRankingVo;

/**
 * Same as RankingPersonClickListener, but for rows built by RankAdapter.
 */
public class RankingAdapterPersonClickListener implements View.OnClickListener {

    public final RankFragment.RankAdapter $this;
    public final UserRankingVo user;

    public RankingAdapterPersonClickListener(RankFragment.RankAdapter $this, UserRankingVo user) {
        this.$this = $this;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the adapter's context and started from the host context.
        Intent intent = new Intent($this.context, PersonInfoActivity.class);
        intent.putExtra("name", user.getRealName());
        intent.putExtra("userId", user.getUserId() + "");
        $this.context.startActivity(intent);
    }
}
