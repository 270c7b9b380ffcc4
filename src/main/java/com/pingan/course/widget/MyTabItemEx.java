/*
 * A tab item that inflates an extended layout in place of its base layout. It binds the base
 * class's text, line, count and select color from that layout, and also a tips image, an icon and
 * a bottom container. Clicks on the bottom container are passed to an optional callback.
 */
package com.pingan.course.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.common.ui.widget.tab.MyTabItem;
import com.pingan.course.module.practicepartner.R;

public class MyTabItemEx extends MyTabItem {

    public MyTabItemOnCLick myTabItemOnCLick;

    /**
     * Shows or hides the tips image and the icon together; GONE makes them take no space.
     */
    public void isShowFirst(boolean flag) {
        if (flag) {
            mIvTips.setVisibility(View.VISIBLE);
            mIvIco.setVisibility(View.VISIBLE);
        } else {
            mIvTips.setVisibility(View.GONE);
            mIvIco.setVisibility(View.GONE);
        }
    }

    public void setMyTabItemOnCLick(MyTabItemOnCLick myTabItemOnCLick) {
        this.myTabItemOnCLick = myTabItemOnCLick;
    }

    public interface MyTabItemOnCLick {
        public void click(View v);
    }

    public ImageView mIvTips;

    public ImageView mIvIco;

    public RelativeLayout mRlBottom;

    public MyTabItemEx(Context ctx) {
        super(ctx);
    }

    /**
     * Looks up the three extra views on this item after addView, so they come from the inflated
     * layout just attached.
     */
    @Override
    public void init(Context ctx) {
        mContext = ctx;
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.super_tab_item_ex, null);
        addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextView = (TextView) v.findViewById(R.id.super_tab_text);
        mLine = v.findViewById(R.id.super_tab_line);
        mCountView = (TextView) v.findViewById(R.id.super_tab_count);
        mSelectColor = getResources().getColor(R.color.common_skin_green);

        mIvTips = (ImageView) findViewById(R.id.iv_tips);
        mIvIco = (ImageView) findViewById(R.id.iv_ico);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);

        mRlBottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the tab item itself to the callback, not the clicked container. Nothing
                // happens when no callback is set.
                if (myTabItemOnCLick != null) {
                    myTabItemOnCLick.click(MyTabItemEx.this);
                }
            }
        });

    }

}
