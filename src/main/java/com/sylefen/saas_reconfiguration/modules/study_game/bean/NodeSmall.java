/*
 * Describes one small map picture: image address, width and height, a top margin for its info, and
 * colours for the text and for the text background.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * A small node picture of a game map.
 */
public class NodeSmall implements Serializable {

    private String url;
    private int width;
    private int height;
    /**
     * Unlike NodeBig, it has no type field, so entries in a list carry no key and are told apart
     * by their place in the list or their url.
     */
    private int infoMarginTop;
    private String textColor;
    /**
     * Both colours are strings passed through as given. They are null until set.
     */
    private String textBackgroundColor;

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

    public int getInfoMarginTop() {
        return infoMarginTop;
    }

    public void setInfoMarginTop(int infoMarginTop) {
        this.infoMarginTop = infoMarginTop;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public void setTextBackgroundColor(String textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
    }
}
