/*
 * Hosts ClassFragment under a header whose right image button has a click listener. Each static
 * launcher sets only one extra, so start() opens the screen with the default title and showTitle()
 * opens it with no classId. The fragment's argument Bundle is filled from the classId field that
 * initData() sets, so that field must be read before the fragment is built.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.classes.fragment.ClassFragment;
import app.enterprise.classlist.listener.ClassSearchClickListener;
import app.enterprise.classlist.listener.ClassTitleBarListener;

/**
 * 班级界面: the class tabs (ClassFragment) under a header whose right button opens the class
 * search. Extras: optional "classId" (handed to the fragment) and "title" (empty or missing means
 * the default title).
 */
public class ClassActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    public ClassFragment fragment;
    public String classId;

    public static void start(Context context, String classId) {
        Intent intent = new Intent(context, ClassActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    public static void showTitle(Context context, String title) {
        Intent intent = new Intent(context, ClassActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_fragment_host);
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the activity was opened through showTitle(), and that null is passed on in the
        // fragment arguments.
        classId = getIntent().getStringExtra("classId");
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra and an empty string, so either one falls
        // back to the default title.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.class_activity_001);
        }
        header.setupWithRightImage(title, R.drawable.v4_pic_theme_icon_search, new ClassTitleBarListener(this));
        header.setRightClickListener(new ClassSearchClickListener(this));

        fragment = new ClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        // replace() leaves only this fragment in the container, and each call to onDataReady()
        // builds a new ClassFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.mLayoutContent, fragment).commit();
    }

    public static ClassFragment getFragment(ClassActivity activity) {
        return activity.fragment;
    }

    public static Context getContext(ClassActivity activity) {
        return activity;
    }

    public static Context getHostContext(ClassActivity activity) {
        return activity;
    }
}
