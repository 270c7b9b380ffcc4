/*
 * Its four parts are stored separately, so nothing here keeps the position list the same length as
 * either picture list.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The skin of a game map: background, node pictures and node positions.
 */
public class SkinBody implements Serializable {

    /**
     * The background uses the NodeBig type, so it carries a type, a size and text settings like
     * any big node.
     */
    private NodeBig background;
    private List<NodeBig> bigNodeList;
    private List<NodeSmall> smallNodeList;
    /**
     * All three lists are kept by reference and null until set.
     */
    private List<NodeXyPath> nodesXyPathList;

    public NodeBig getBackground() {
        return background;
    }

    public void setBackground(NodeBig background) {
        this.background = background;
    }

    public List<NodeBig> getBigNodeList() {
        return bigNodeList;
    }

    public void setBigNodeList(List<NodeBig> bigNodeList) {
        this.bigNodeList = bigNodeList;
    }

    public List<NodeSmall> getSmallNodeList() {
        return smallNodeList;
    }

    public void setSmallNodeList(List<NodeSmall> smallNodeList) {
        this.smallNodeList = smallNodeList;
    }

    public List<NodeXyPath> getNodesXyPathList() {
        return nodesXyPathList;
    }

    public void setNodesXyPathList(List<NodeXyPath> nodesXyPathList) {
        this.nodesXyPathList = nodesXyPathList;
    }
}
