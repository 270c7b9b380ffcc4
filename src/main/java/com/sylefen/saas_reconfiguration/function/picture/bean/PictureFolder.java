package com.sylefen.saas_reconfiguration.function.picture.bean;

import java.util.List;

/**
 * 图片文件夹：名称、路径与其中的图片
 */
public class PictureFolder {

    public String name;
    public String path;
    public List<String> pictureList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }
}
