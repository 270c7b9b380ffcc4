/*
 * Configures a GradientDrawable through chained calls and then installs it as a View background.
 * Radius and stroke sizes in dp are converted with DensityUtils.dp2px. The builder records the
 * pixel stroke width so that into can pad the view by that amount.
 */
package com.pingan.common.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import shared.utils.android.common.DensityUtils;

/**
 * 圆角矩形背景快速构造器
 */
public class RoundBgBuilder {
    public int strokeWidth;
    public MyDrawable myDrawable  = new MyDrawable();

    public static RoundBgBuilder create(){
        return new RoundBgBuilder();
    }

    /**
     * 快速构造一个实心圆角
     * @param radius dp
     */
    public static RoundBgBuilder createCorner(int radius, int fillColor){
        return RoundBgBuilder.create()
                .fillColor(fillColor)
                .corner(radius);
    }

    /**
     * 快速构造一个边框背景
     * @param strokeWidth dp
     */
    public static RoundBgBuilder createStroke(int strokeWidth, int strokeColor){
        return RoundBgBuilder.create()
                .strokeDp(strokeWidth, strokeColor);
    }

    public RoundBgBuilder corner(int topLeft, int topRight, int bottomRight, int bottomLeft){
        // GradientDrawable expects x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each dp value is repeated. E.g. (8, 8, 0, 0) rounds only the top edge.
        myDrawable.setCornerRadii(new float[]{
                DensityUtils.dp2px(topLeft), DensityUtils.dp2px(topLeft),
                DensityUtils.dp2px(topRight), DensityUtils.dp2px(topRight),
                DensityUtils.dp2px(bottomRight), DensityUtils.dp2px(bottomRight),
                DensityUtils.dp2px(bottomLeft), DensityUtils.dp2px(bottomLeft),
        });
        return this;
    }

    /**
     * @param radius dp
     */
    public RoundBgBuilder corner(int radius){
        if(radius < 0){
            // A negative radius asks for one far larger than any view. GradientDrawable caps it at
            // half the shorter side, giving fully rounded ends.
            myDrawable.setCornerRadius(10000000);
        }else {
            myDrawable.setCornerRadius(DensityUtils.dp2px(radius));
        }
        return this;
    }

    /**
     * 填充颜色
     */
    public RoundBgBuilder fillColor(int color){
        myDrawable.setColor(color);
        return this;
    }

    /**
     * 作为圆形背景
     */
    public RoundBgBuilder isCirle(){
        myDrawable.setShape(GradientDrawable.OVAL);
        return this;
    }

    /**
     * 勾边
     * @param strokeWidth 单位px
     * @param color 勾边颜色
     */
    public RoundBgBuilder stroke(int strokeWidth, int color){
        myDrawable.setStroke(strokeWidth, color);
        // The width is kept in pixels for into; strokeDp passes already converted values through
        // here.
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * 勾边
     * @param strokeWidth dp
     * @param color 勾边颜色
     */
    public RoundBgBuilder strokeDp(int strokeWidth, int color){
        return stroke(DensityUtils.dp2px(strokeWidth), color);
    }


    /**
     * 设置到指定的view上
     */
    public void into(View view){
        if(view == null){return;}
        // Padding by the stroke width keeps the content inside the border; with no stroke,
        // existing padding stays untouched.
        if(strokeWidth > 0){
            view.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        }
        view.setBackgroundDrawable(myDrawable);
    }

    /**
     * Adds no behaviour beyond GradientDrawable's no-argument setup.
     */
    class MyDrawable extends GradientDrawable{
        public MyDrawable(){
            super();
        }
    }
}
