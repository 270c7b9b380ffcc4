/*
 * A vertical, centred placeholder shown when a screen has no content. init builds it in code on
 * construction as an image, a main message and a smaller sub-message. The setAllEmptyText
 * overloads set the image and message, then either send clicks on both to one listener or make
 * them non-clickable. setErrorText shows the layout with a fixed image. setImageSize, setSubText
 * and setMargin change the children, or the layout's own params, after construction.
 */
package com.pingan.course.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

import com.pingan.smartrefresh.layout.util.DensityUtil;

/**
 * 空界面布局
 */

public class EmptyLayout extends LinearLayout {

    /**
     * Kept so the setAllEmptyText overloads can resolve colours and strings.
     */
    public Context context;
    public ImageView imageView;
    public TextView textView;
    public TextView subTextView;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Opaque light grey, with alpha ff.
        setBackgroundColor(0xfff9f9f9);

        //拦截点击，避免在Activity中setContentView(emptyLayout,layoutParams)时底部的控件也能响应点击事件
        setClickable(true);

        //image
        imageView = new ImageView(context);
        // Keeps the image's aspect ratio when setImageSize later constrains its width and height.
        imageView.setAdjustViewBounds(true);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        addView(imageView, params);

        //textView
        textView = new TextView(context);
        textView.setId(R.id.empty_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.empty_text));
        textView.setGravity(Gravity.CENTER);
        params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // 5dp in pixels, reused for the padding of both texts, the main text's top margin and,
        // times eight, the layout's bottom padding.
        int point5= DensityUtil.dp2px(5F);
        textView.setPadding(point5, point5, point5, point5);
        params.setMargins(0,  point5, 0, 0);
        addView(textView, params);

        //subTextView
        subTextView=new TextView(context);
        subTextView.setId(R.id.empty_sub_text);
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subTextView.setTextColor(Color.parseColor("#999999"));
        subTextView.setGravity(Gravity.CENTER);
        MarginLayoutParams params1=new MarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // Sets a 17dp gap above the sub text.
        params1.topMargin= DensityUtil.dp2px(17F);
        subTextView.setPadding(point5, point5, point5, point5);
        params.setMargins(0,  point5, 0, 0);
        addView(subTextView, params1);



        // A bottom padding of 40dp (8 × 5dp) lifts the centred content above the vertical middle.
        this.setPadding(0, 0, 0, point5 * 8);

    }

    public void setAllEmptyText(int drawable, String msg, View.OnClickListener listener) {
        setAllEmptyText(drawable, msg, context.getResources().getColor(R.color.empty_text), listener);
    }

    public void setAllEmptyText(int drawable, String msg, int textColor, View.OnClickListener listener) {
        // Resource ids are positive, so 0 or a negative value keeps the current image.
        if (drawable > 0) {
            imageView.setImageResource(drawable);
        }
        textView.setText(msg);
        textView.setTextColor(textColor);
        if (listener != null) {
            textView.setOnClickListener(listener);
            imageView.setOnClickListener(listener);
        } else {
            // With no listener the children are not clickable, so a tap goes to this clickable
            // layout and is absorbed there.
            textView.setClickable(false);
            imageView.setClickable(false);
        }
    }


    public void setAllEmptyText(int drawable, int msgId, View.OnClickListener listener) {
        setAllEmptyText(drawable, context.getString(msgId), listener);
    }

    public void setErrorText(int msgid){
        setVisibility(VISIBLE);
        // msgid is a string resource id; the image is fixed and there is no click handling.
        setAllEmptyText(R.drawable.image,msgid,null);
    }



    /**
     * Both sizes go through DensityUtil.dp2px before being applied. This requires imageView to already have
     * layout params, which init sets.
     */
    public void setImageSize(int width,int height){
        if(imageView==null)
            return;
        ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
        layoutParams.width=DensityUtil.dp2px(width);
        layoutParams.height=DensityUtil.dp2px(height);
        imageView.setLayoutParams(layoutParams);
    }
    public void setSubText(String msg){
        if(subTextView==null)
            return;
        subTextView.setText(msg);
    }

    /**
     * Values are raw pixels with no dp conversion. If the layout has no params yet, or they are
     * not MarginLayoutParams, the resulting exception is caught and only printed.
     */
    public void setMargin(int topMargin, int bottomMargin) {
        try {
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            layoutParams.topMargin = topMargin;
            layoutParams.bottomMargin = bottomMargin;
            setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
