/*
 * Clickable link span that opens the phone dialer with the given number filled in; ACTION_DIAL
 * shows the number without placing the call.
 */
package app.usercenter.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

import app.ui.link.LinkSpan;

public class PhoneDialListener extends LinkSpan {
	public final UserInfoActivity activity;
	public final String phone;

	public PhoneDialListener(UserInfoActivity activity, int color, String phone) {
		super(color);
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(@NonNull View widget) {
		// The number is appended to "tel:" to form the dial URI, and NEW_TASK lets the dialer
		// start in its own task.
		Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phone));
		// 启动
		activity.startActivity(phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
