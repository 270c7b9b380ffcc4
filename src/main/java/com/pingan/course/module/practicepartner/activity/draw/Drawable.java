/*
 * Views that export their drawing as JSON and replay it scaled.
 */
package com.pingan.course.module.practicepartner.activity.draw;

public interface Drawable {
    void drawJson(String s, float widthSacle, float heightScale);

    String getDrawJson();
}
