/*
 * Base for helpers that bind to an existing root view. The constructor calls the initView,
 * initData and attachListener hooks in that order. A subclass's field initializers run only after
 * these hooks return, so the hooks must not depend on those fields.
 */
package com.pingan.course.module.practicepartner.activity.support;

import android.content.Context;
import android.view.View;

/**
 * View的基类
 */
public class PractiseViewBaseSupport {
    public View mRootView;
    public Context mContext;

    public PractiseViewBaseSupport(View rootView, Context context) {
        mRootView = rootView;
        mContext = context;
        initView();
        initData();
        attachListener();
    }

    public void initView() {
    }

    public void initData() {
    }
    public void attachListener() {
    }


    public String $(int res) {
        // Returns null instead of a string when no context was given.
        return mContext != null ? mContext.getString(res) : null;
    }

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
