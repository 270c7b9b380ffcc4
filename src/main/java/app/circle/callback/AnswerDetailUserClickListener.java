/*
 * Opens the profile of the user shown in an answer detail's user bar, by passing the user captured
 * at construction to the activity's openUserProfile.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

/**
 * 动态详情，点击用户信息条的回调
 */
public class AnswerDetailUserClickListener implements View.OnClickListener {
  public final AnswerDetailActivity activity;
  /**
   * The user is fixed when the listener is built, so a row that shows a different user needs a new
   * listener.
   */
  public final UserInfo3rdVo userInfo;

  public AnswerDetailUserClickListener(AnswerDetailActivity activity, UserInfo3rdVo userInfo) {
    this.activity = activity;
    this.userInfo = userInfo;
  }

  @Override
  public void onClick(View v) {
    //打开个人资料
    AnswerDetailActivity.openUserProfile(activity, userInfo);
  }
}
