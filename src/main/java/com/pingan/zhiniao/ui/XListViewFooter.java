/*
 * Builds a list footer from an inflated layout and switches it between a hint text and a progress
 * indicator. Both constructors run initView, which inflates the layout, attaches it and caches the
 * content, progress and hint views. Every other method works on those cached views. setState,
 * loading and normal swap the hint and the progress view. show, hide and hideView toggle the whole
 * content area, and the bottom-margin pair reads and writes the content view's margin.
 */
package com.pingan.zhiniao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

/**
 * 下拉刷新 上拉加载 控件的底部
 */
public class XListViewFooter extends LinearLayout {
    /**
     * These are the values setState tests for; any other value is shown the same way as
     * STATE_NORMAL.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    public Context mContext;

    public View mContentView;
    public View mProgressBar;
    public TextView mHintView;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

        LinearLayout llFooter = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.zn_xlistview_footer, null);
        addView(llFooter);
        // Inflating with a null root drops the layout's own root params, so width and height are
        // set here after the view is added.
        llFooter.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mContentView = llFooter.findViewById(R.id.xlistview_footer_content);
        mProgressBar = llFooter.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) llFooter.findViewById(R.id.xlistview_footer_hint_textview);
    }

    /**
     * set the current state of footer
     */
    public void setState(int state) {
        // Both views start hidden so that only the one chosen below shows; INVISIBLE keeps their
        // space, unlike the GONE used by loading and normal.
        mHintView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mHintView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText(R.string.xlistview_footer_hint_ready);
        }
        else if (state == STATE_LOADING) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        else {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * display the loading progress bar, hide hint
     */
    public void loading() {
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * display hint and hide the loading progress bar 
     */
    public void normal() {
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * show the footer bottom
     */
    public void show() {
        mContentView.setVisibility(View.VISIBLE);
    }
    
    public void show(String msg) {
    	mContentView.setVisibility(View.VISIBLE);
    	mHintView.setText(msg);
    }

    public void show(String msg, float fontsize){
        mContentView.setVisibility(View.VISIBLE);
        mHintView.setText(msg);
        // TextView.setTextSize(float) takes scaled pixels, and the new size stays for any text set
        // later.
        mHintView.setTextSize(fontsize);
    }

    /**
     * hide the footer bottom
     */
    public void hide() {
        // GONE takes the content out of layout so the footer collapses, while hideView keeps its
        // space.
        mContentView.setVisibility(View.GONE);
    }

    /**
     * This method will not change footer view height
     */
    public void hideView() {
        mContentView.setVisibility(View.INVISIBLE);
    }

    public int getBottomMargin() {
        // The cast needs the content view's params to be LinearLayout.LayoutParams, or it throws
        // ClassCastException; setBottomMargin has the same requirement.
        LinearLayout.LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * negative margins are ignored
     */
    public void setBottomMargin(int height) {
        if (height < 0) {
            return ;
        }
        
        LinearLayout.LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }
}
