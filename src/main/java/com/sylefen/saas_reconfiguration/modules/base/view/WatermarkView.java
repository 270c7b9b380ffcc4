/*
 * Covers the view with 17 text views that all show the stored username as a watermark.
 * Construction inflates the layout and fills the text once. Each later change in width shows or
 * hides the top and bottom rows depending on orientation, then posts a WatermarkUpdateTask to the
 * message queue.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.preferences.UserPrefs;
import app.lib.core.modules.base.view.WatermarkUpdateTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印View
 */
public class WatermarkView extends LinearLayout {

    /**
     * Width seen at the last handled size change; starting at 0 means the first real width is
     * always handled.
     */
    public int lastWidth = 0;
    public List<TextView> textViews = new ArrayList<>();

    public WatermarkView(Context context) {
        super(context);
        initTextViews();
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextViews();
    }


    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTextViews();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change that keeps the width, whatever the new height, returns here and leaves the rows
        // as they are.
        if (lastWidth == w) {
            return;
        }

        View top = findViewById(R.id.mLayoutTop);
        View bottom = findViewById(R.id.mLayoutBottom);
        // Wider than tall hides the top and bottom rows; portrait or square shows them.
        if (w > h) {
            top.setVisibility(GONE);
            bottom.setVisibility(GONE);
        } else {
            top.setVisibility(VISIBLE);
            bottom.setVisibility(VISIBLE);
        }
        lastWidth = w;
        // post puts the task on this view's message queue, so it runs after this size change has
        // finished.
        post(new WatermarkUpdateTask(this));
    }
    /**
     * 初始化 TextView。
     */
    public final void initTextViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated unattached and then added, so the layout becomes one child of this view and the
        // findViewById calls below search it.
        View v = inflater.inflate(R.layout.watermark_view, this, false);
        addView(v);
        // Cleared first so the list holds exactly these 17 views, in this order, even if the
        // method runs again.
        textViews.clear();
        textViews.add((TextView) findViewById(R.id.mTv1));
        textViews.add((TextView) findViewById(R.id.mTv2));
        textViews.add((TextView) findViewById(R.id.mTv3));
        textViews.add((TextView) findViewById(R.id.mTv4));
        textViews.add((TextView) findViewById(R.id.mTv5));
        textViews.add((TextView) findViewById(R.id.mTv6));
        textViews.add((TextView) findViewById(R.id.mTv7));
        textViews.add((TextView) findViewById(R.id.mTv8));
        textViews.add((TextView) findViewById(R.id.mTv9));
        textViews.add((TextView) findViewById(R.id.mTv10));
        textViews.add((TextView) findViewById(R.id.mTv11));
        textViews.add((TextView) findViewById(R.id.mTv12));
        textViews.add((TextView) findViewById(R.id.mTv13));
        textViews.add((TextView) findViewById(R.id.mTv14));
        textViews.add((TextView) findViewById(R.id.mTv15));
        textViews.add((TextView) findViewById(R.id.mTv16));
        textViews.add((TextView) findViewById(R.id.mTv17));
        // The username is read once at construction; later changes in UserPrefs are not applied to
        // these texts here.
        String username = UserPrefs.getUsername();
        for (TextView textView : textViews) {
            textView.setText(username);
        }
    }


}
