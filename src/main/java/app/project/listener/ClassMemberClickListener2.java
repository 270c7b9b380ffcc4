/*
 * Opens the person info screen for one class member when its row is clicked, passing the member's
 * id and nickname as intent extras.
 */
package app.project.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMemberListActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassUserVo;

public class ClassMemberClickListener2 implements View.OnClickListener {
	public final ClassMemberListActivity.MemberAdapter listener;
	public final ClassUserVo user;

	public ClassMemberClickListener2(ClassMemberListActivity.MemberAdapter listen, ClassUserVo userVo) {
		this.listener = listen;
		this.user = userVo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(listener.context, PersonInfoActivity.class);
		// Concatenating with an empty string stores the id as a String extra, so the receiving
		// screen must read userId as a String, not a number.
		intent.putExtra("userId", "" + user.getUserId());
		intent.putExtra("name", user.getNickName());
		listener.context.startActivity(intent);
	}
}
