/*
 * A HeaderBar that inflates v4_header_view_dark and uses the v4_pic_theme_icon_return drawable for
 * the left image. At run time it also gives the mHeaderLayout view the theme background through
 * ThemeUtils.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.sylefen.manager_dhcx.R;

import app.ui.util.ThemeUtils;
import app.ui.widget.HeaderBar;

public class V4_HeaderViewDark extends HeaderBar {


    public V4_HeaderViewDark(Context context) {
        super(context);
    }

    public V4_HeaderViewDark(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
    }

    public V4_HeaderViewDark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public V4_HeaderViewDark(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Set after super.initViews() returns, so it replaces whatever value the superclass
        // assigned during that call.
        leftImageRes = R.drawable.v4_pic_theme_icon_return;
        // The theme background is applied only at run time, not in the layout editor preview.
        if(!isInEditMode()) {
            ThemeUtils.applyBackground(findViewById(R.id.mHeaderLayout));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.v4_header_view_dark;
    }
}
