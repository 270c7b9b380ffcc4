package app.share;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 分享对象对象
 */
public class ShareInfo {

    /**
     * 分享目标链接
     */
    public String targetUrl;

    /**
     * 分享标题
     */
    public String title;

    /**
     * 分享描述
     */
    public String description;

    /**
     * 分享图片URl
     */
    public String imageUrl;

    /**
     * 分享图片缩略图Bitmap
     */
    public Bitmap thumbnail;

    /**
     * 分享图片资源ID
     */
    public int imageResId;
    
    /**
     * 是否将分享描述（description）做分享标题，只对微信朋友圈有效
     */
    public boolean useDescriptionAsTitle = false;

    /**
     * 分享图片文件
     */
    public File imageFile;

    /**
     * 无参构造函数
     */
    public ShareInfo() {
    }

    /**
     * @param targetUrl 分享目标链接 
     * @param title 分享标题 
     * @param description 分享描述 
     * @param imageUrl 分享图片URl
     */
    public ShareInfo(String targetUrl, String title, String description, String imageUrl) {
        // Used when the image comes from a URL. imageResId stays 0, so no upload or resource
        // rendering happens.
        this.targetUrl = targetUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }
    
    /**
     * @param targetUrl 分享目标链接 
     * @param title 分享标题 
     * @param description 分享描述 
     * @param imageResId 分享图片ResId
     */
    public ShareInfo(String targetUrl, String title, String description, int imageResId) {
        // Used with a drawable resource. WeChat renders it as a thumbnail, while QQ uploads it
        // first to get a URL.
        this.targetUrl = targetUrl;
        this.title = title;
        this.description = description;
        this.imageResId = imageResId;
    }

    /**
     * @param imageFile 分享图片文件
     */
    public ShareInfo(File imageFile) {
        // Image-only share. Title, link and description are not used on this path.
        this.imageFile = imageFile;
    }
    
}
