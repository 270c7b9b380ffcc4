/*
 * Gives callers one entry point for loading images into an ImageView. The static target factories
 * build an instance whose constructor always wraps a GlideImgLoader for that view, and every
 * IImgLoader call is handed to it with the same arguments. No other state is kept here, so a call
 * such as target(view).loadRoundImg(url) runs entirely inside the Glide loader, which holds the
 * view only weakly.
 */
package com.pingan.common.ui.imgload;

import android.widget.ImageView;

import com.pingan.common.ui.imgload.impl.ImgLoaderAdapter;
import com.pingan.common.ui.imgload.impl.glide.GlideImgLoader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ZnImageLoader implements IImgLoader {

    /**
     * Delegate that receives every call; it is public and not final, so a caller can swap it, and
     * the replacement then takes all later calls.
     */
    public IImgLoader mImgLoader;

    /**
     * Binds the delegate to one view and scale type at construction; the view cannot be changed
     * afterwards except by replacing mImgLoader.
     */
    public ZnImageLoader(ImageView imgView, ImgLoaderAdapter.ScaleType scaleType) {
        mImgLoader = new GlideImgLoader(imgView, scaleType);
    }

    /**
     * Uses DEFAULT, under which the Glide loader adds no crop or fit transformation of its own
     * before any shape transformation.
     */
    public static ZnImageLoader target(ImageView imgView) {
        return new ZnImageLoader(imgView, ImgLoaderAdapter.ScaleType.DEFAULT);
    }

    public static ZnImageLoader target(ImageView imgView,ImgLoaderAdapter.ScaleType scaleType) {
        return new ZnImageLoader(imgView,scaleType);
    }

    /**
     * Each override below passes its arguments through unchanged; defaults such as the -1
     * placeholder or the round radius are filled in by the delegate, not here.
     */
    @Override
    public void load(Object model) {
        mImgLoader.load(model);
    }

    @Override
    public void loadCircleImg(Object model) {
        mImgLoader.loadCircleImg(model);
    }

    @Override
    public void loadCustomImg(Object model, BitmapTransformation transformation) {
        mImgLoader.loadCustomImg(model, transformation);
    }

    @Override
    public void loadGif(Object model) {
        mImgLoader.loadGif(model);
    }

    @Override
    public void loadRoundImg(Object model) {
        mImgLoader.loadRoundImg(model);
    }

    @Override
    public void loadThumbnail(String url, String thumbnailUrl) {
        mImgLoader.loadThumbnail(url,thumbnailUrl);
    }

    @Override
    public void load(Object model, int placeholder) {
        mImgLoader.load(model, placeholder);
    }

    @Override
    public void loadCircleImg(Object model, int placeholder) {
        mImgLoader.loadCircleImg(model, placeholder);
    }

    @Override
    public void loadCustomImg(Object model, int placeholder, BitmapTransformation transformation) {
        mImgLoader.loadCustomImg(model, placeholder, transformation);
    }

    @Override
    public void loadGif(Object model, int placeholder) {
        mImgLoader.loadGif(model, placeholder);
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp) {
        mImgLoader.loadRoundImg(model, sizeDp);
    }

    @Override
    public void load(Object model, int placeholder, int error) {
        mImgLoader.load(model, placeholder, error);
    }

    @Override
    public void loadCircleImg(Object model, int placeholder, int error) {
        mImgLoader.loadCircleImg(model, placeholder, error);
    }

    @Override
    public void loadCustomImg(Object model, int placeholder, int error, BitmapTransformation transformation) {
        mImgLoader.loadCustomImg(model, placeholder, error, transformation);
    }

    @Override
    public void loadGif(Object model, int placeholder, int error) {
        mImgLoader.loadGif(model, placeholder, error);
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder) {
        mImgLoader.loadRoundImg(model, sizeDp, placeholder);
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder, int error) {
        mImgLoader.loadRoundImg(model, sizeDp, placeholder, error);
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder, int error, int radius) {
        mImgLoader.loadRoundImg(model, sizeDp, placeholder, error, radius);
    }
}
