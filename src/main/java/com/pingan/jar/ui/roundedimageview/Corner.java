/*
 * Integer tags for the four corners of a rounded image, clockwise from top left at 0.
 */
package com.pingan.jar.ui.roundedimageview;

/**
 * 圆形图片每角的标记.
 */
public class Corner{
    public static int TOP_LEFT=0;
    public static int TOP_RIGHT=1;
    public static int BOTTOM_RIGHT=2;
    public static int BOTTOM_LEFT=3;
}
