/*
 * Describes one large map picture by a type string, an image address, its width and height, a top
 * margin for its text and a text colour.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * A big node picture of a game map (also the background), by type.
 */
public class NodeBig implements Serializable {

    /**
     * type is free text. Nothing here checks it or keeps it unique within a list of big nodes.
     */
    private String type;
    private String url;
    /**
     * width, height and textMarginTop are ints with no unit stated here. They read 0 until set.
     */
    private int width;
    private int height;
    private int textMarginTop;
    /**
     * The colour is kept as a string, so its format is whatever the setter passes.
     */
    private String textColor;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTextMarginTop() {
        return textMarginTop;
    }

    public void setTextMarginTop(int textMarginTop) {
        this.textMarginTop = textMarginTop;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
