package com.pingan.common.ui.imgload;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Image loading contract bound to one ImageView; overloads add an optional placeholder and error
 * drawable resource id, and a value of zero or less means none.
 */
public interface IImgLoader {

    void load(Object model);

    void loadCircleImg(Object model);

    void loadCustomImg(Object model, BitmapTransformation transformation);

    void loadGif(Object model);

    void loadRoundImg(Object model);

    void loadThumbnail(String url, String thumbnailUrl);

    void load(Object model, int placeholder);

    void loadCircleImg(Object model, int placeholder);

    void loadCustomImg(Object model, int placeholder, BitmapTransformation transformation);

    void loadGif(Object model, int placeholder);

    void loadRoundImg(Object model, int sizeDp);

    void load(Object model, int placeholder, int error);

    void loadCircleImg(Object model, int placeholder, int error);

    void loadCustomImg(Object model, int placeholder, int error, BitmapTransformation transformation);

    void loadGif(Object model, int placeholder, int error);

    void loadRoundImg(Object model, int sizeDp, int placeholder);

    /**
     * For round images the second argument is the size the corners are drawn for, handed to the
     * round transformation; the placeholder and error drawable ids follow it.
     */
    void loadRoundImg(Object model, int sizeDp, int placeholder, int error);

    void loadRoundImg(Object model, int sizeDp, int placeholder, int error, int radius);
}
