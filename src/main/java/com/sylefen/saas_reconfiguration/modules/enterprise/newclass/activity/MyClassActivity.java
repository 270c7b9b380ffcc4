/*
 * Hosts ClassFragment under a dark header titled from the "title" intent extra, with a search icon
 * wired to MyClassTitleBarListener.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.classes.fragment.ClassFragment;
import app.enterprise.classlist.listener.MyClassTitleBarListener;

public class MyClassActivity extends BaseActivity2 {

	public static Context getActivityContext(MyClassActivity activity) {
		return activity.context;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_my_class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string; either one
		// falls back to the default title resource.
		if(TextUtils.isEmpty(title)) {
			title = getString(R.string.my_class_activity_001);
		}
		((V4_HeaderViewDark) findViewById(R.id.mV4_HeaderView_Dark)).setupWithIcon(title, R.drawable.v4_pic_theme_icon_search, new MyClassTitleBarListener(this));
		// ClassFragment is placed into fl_myclass inside onCreate, right after the header is set
		// up.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_myclass, new ClassFragment()).commit();
	}

    // Accessors used by this screen's helpers.
    public static MyClassActivity getContext(MyClassActivity activity) {
        // Returns the activity as is, unlike getActivityContext, which returns the context field.
        return activity;
    }
}
