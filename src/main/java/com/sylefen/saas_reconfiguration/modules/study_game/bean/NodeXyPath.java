/*
 * Holds the integer drawing values for one map node: the node's x and y, the line's x, y, width
 * and height, a picture url, and the name of a big node type.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * Position of a node on the game map and the line to the next one.
 */
public class NodeXyPath implements Serializable {

    /**
     * A plain string with no link to a NodeBig object here, so any matching against NodeBig.type
     * is done by the reader.
     */
    private String bigNodeType;
    /**
     * All coordinates and sizes are ints that default to 0. An unset node therefore sits at 0,0
     * with a zero-size line.
     */
    private int nodeX;
    private int nodeY;
    private int lineX;
    private int lineY;
    private int lineWidth;
    private int lineHeight;
    /**
     * url sits beside bigNodeType, so one node can carry its own picture address as well as a type
     * name.
     */
    private String url;

    public String getBigNodeType() {
        return bigNodeType;
    }

    public void setBigNodeType(String bigNodeType) {
        this.bigNodeType = bigNodeType;
    }

    public int getNodeX() {
        return nodeX;
    }

    public void setNodeX(int nodeX) {
        this.nodeX = nodeX;
    }

    public int getNodeY() {
        return nodeY;
    }

    public void setNodeY(int nodeY) {
        this.nodeY = nodeY;
    }

    public int getLineX() {
        return lineX;
    }

    public void setLineX(int lineX) {
        this.lineX = lineX;
    }

    public int getLineY() {
        return lineY;
    }

    public void setLineY(int lineY) {
        this.lineY = lineY;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
