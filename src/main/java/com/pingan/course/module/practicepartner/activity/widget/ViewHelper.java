/*
 * Default IViewHelper that returns no view and ignores item-click listeners. It keeps a Context
 * for looking up string resources and showing short toasts through ToastN, plus a free-form from
 * value.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pingan.common.core.toast.ToastN;

public class ViewHelper implements IViewHelper {
    public Context mContext;
    public String mFrom;
    public ViewHelper(Context context) {
        mContext = context;
    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public void attachListener(AdapterView.OnItemClickListener listener) {

    }

    /**
     * Resolves a string resource through the stored Context.
     */
    public String $(int resId) {
        return mContext.getResources().getString(resId);
    }


    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }


    public void showToastMsg(int resId) {
        ToastN.show(mContext, resId, Toast.LENGTH_SHORT);
    }

    public void showToastMsg(String title) {
        ToastN.show(mContext, title, Toast.LENGTH_SHORT);
    }
}
