/*
 * Shows a title and a content text in a transparent-background dialog whose width is the screen
 * width less 30 dp, placed a given number of dp below the top edge. setText only stores the
 * strings, and onStart copies them into the views bound in onCreate, so text takes effect on the
 * next show.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;

public class RobotTipsDialog extends Dialog {
    public Context mContext;
    public TextView mTitleTv;
    public TextView mContentTv;
    public String mTitle;
    public String mContent;

    public RobotTipsDialog(@NonNull Context context) {
        super(context, R.style.dialog_transparent_bg_style);
        this.mContext = context;
    }

    private void initView() {
        mTitleTv = findViewById(R.id.title_tv);
        mContentTv = findViewById(R.id.content_tv);
        setWidth2RootView();
    }

    // 根布局宽度为屏幕宽度减去30dp
    private void setWidth2RootView(){
        View rootView = findViewById(R.id.root_view);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // Example: a 1080 px screen with 30 dp at 3x density (90 px) gives 990 px.
        params.width = SizeUtils.getScreenWidth(mContext) - SizeUtils.dp2pix(mContext,30);
        rootView.setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_dialog_robot_tips);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The views exist only after onCreate; show() runs onCreate before the first onStart, so
        // they are bound by then.
        if (mTitleTv != null && mContentTv != null) {
            mTitleTv.setText(mTitle);
            mContentTv.setText(mContent);
        }
    }

    /**
     * Updates only the stored strings; a dialog already showing keeps its old text until it is
     * shown again.
     */
    public void setText(String title, String content) {
        this.mTitle = title;
        this.mContent = content;
    }

    public void show(int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // With top gravity, y is the offset from the top edge, given in dp and converted to
            // pixels.
            wlp.y = SizeUtils.dp2pix(mContext, y);
            window.setGravity(Gravity.TOP);
            window.setAttributes(wlp);
        }
        // The first show triggers onCreate and then onStart, which fills in the stored text.
        show();
    }
}
