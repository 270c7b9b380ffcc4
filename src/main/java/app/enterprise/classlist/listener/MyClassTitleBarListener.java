/*
 * Handles the "my class" header. Back closes the screen, and the right button opens class search
 * on top of it without finishing this screen.
 */
package app.enterprise.classlist.listener;

import android.content.Intent;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassSearchActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.MyClassActivity;

public class MyClassTitleBarListener extends HeaderBar.HeaderClickListener {
	public final MyClassActivity activity;

	public MyClassTitleBarListener(MyClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		Intent intent = new Intent(MyClassActivity.getContext(activity), ClassSearchActivity.class);
		activity.startActivity(intent);
	}
}
