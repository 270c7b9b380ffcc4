/*
 * Click handler for a user shown in an answer row. It keeps that row's user and, on each click,
 * asks the answer adapter to open that user's profile.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

/**
 * 用户点击监听
 * 
 */
public class CircleQuestionUserClickListener implements View.OnClickListener {

    public final UserInfo3rdVo user;
    public final CircleQuestionInfoActivity.AnswerAdapter listener;

    public CircleQuestionUserClickListener(CircleQuestionInfoActivity.AnswerAdapter listener, UserInfo3rdVo user) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        listener.openPersonInfoFor(user);
    }

}
