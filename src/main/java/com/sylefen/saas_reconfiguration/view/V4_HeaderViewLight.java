/*
 * A HeaderBar that inflates v4_header_view_light and uses the v4_pic_column_icon_return drawable
 * for the left image, with no theme background applied.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.sylefen.manager_dhcx.R;

import app.ui.widget.HeaderBar;

public class V4_HeaderViewLight extends HeaderBar {

    public V4_HeaderViewLight(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Assigned after super.initViews(), so it overrides any left image the superclass set
        // during that call.
        leftImageRes = R.drawable.v4_pic_column_icon_return;
    }

    public V4_HeaderViewLight(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
    }

    public V4_HeaderViewLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public V4_HeaderViewLight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    public int getLayout() {
        return R.layout.v4_header_view_light;
    }
}
