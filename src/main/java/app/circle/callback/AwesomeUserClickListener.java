/*
 * Opens PersonInfoActivity for a user in the likers list when their avatar is tapped. The user id
 * and nickname go in as extras.
 */
package app.circle.callback;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.TopicUpUserActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.AwesomeUserVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;

/**
 * 点赞人点击头像查看个人资料的回调
 */
public class AwesomeUserClickListener implements View.OnClickListener {
  public final TopicUpUserActivity.UpUserAdapter adapter;
  public final AwesomeUserVo user;

  public AwesomeUserClickListener(TopicUpUserActivity.UpUserAdapter adapter, AwesomeUserVo user) {
    this.adapter = adapter;
    this.user = user;
  }

  @Override
  public void onClick(View v) {
    // The Intent is built with the adapter's owner context but started from its host context; both
    // come from the adapter.
    Intent i = new Intent(adapter.getOwnerContext(), PersonInfoActivity.class);
    // Prefixing with "" turns the id into a String whatever its numeric type, so the "userId"
    // extra is always a String.
    i.putExtra("userId", "" + user.getUserId());
    i.putExtra("name", user.getNickName());
    adapter.getHostContext().startActivity(i);
  }
}
