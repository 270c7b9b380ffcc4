/*
 * Holds the target ImageView through a weak reference and supplies it, and its Context, to
 * subclasses that do the actual loading. Every IImgLoader method here throws a RuntimeException,
 * so only a subclass that overrides them, such as GlideImgLoader, which overrides all eighteen,
 * can load anything. Because the reference is weak, once the view is no longer strongly held
 * elsewhere both accessors return null.
 */
package com.pingan.common.ui.imgload.impl;

import android.content.Context;
import android.widget.ImageView;

import com.pingan.common.ui.imgload.IImgLoader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.lang.ref.WeakReference;

public class ImgLoaderAdapter implements IImgLoader {
    /**
     * Being weak, this reference does not keep the view, or the Context reached through it, from
     * being garbage collected.
     */
    public WeakReference<ImageView> mImgView;

    public ImgLoaderAdapter(ImageView imgView) {
        mImgView = new WeakReference<>(imgView);
    }

    /**
     * Has a side effect: whenever the view is still present it forces the view's scale type to
     * CENTER_CROP before returning its Context. Any loader that asks for the Context therefore
     * resets the view's scale type on each request, whatever ScaleType enum value that loader was
     * given.
     */
    public Context getContext() {
        if (getImageView() != null) {
            getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            return getImageView().getContext();
        } else {
            return null;
        }
    }

    /**
     * Returns null both when the field has been set to null and when the view has been collected.
     */
    public ImageView getImageView() {
        if (mImgView != null) {
            return mImgView.get();
        } else {
            return null;
        }
    }

    @Override
    public void load(Object model) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadCircleImg(Object model) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadCustomImg(Object model, BitmapTransformation transformation) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadGif(Object model) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadRoundImg(Object model) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadThumbnail(String url, String thumbnailUrl) {
        throw new RuntimeException("stub");
    }

    @Override
    public void load(Object model, int placeholder) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadCircleImg(Object model, int placeholder) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadCustomImg(Object model, int placeholder, BitmapTransformation transformation) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadGif(Object model, int placeholder) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp) {
        throw new RuntimeException("stub");
    }

    @Override
    public void load(Object model, int placeholder, int error) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadCircleImg(Object model, int placeholder, int error) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadCustomImg(Object model, int placeholder, int error, BitmapTransformation transformation) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadGif(Object model, int placeholder, int error) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder, int error) {
        throw new RuntimeException("stub");
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder, int error, int radius) {
        throw new RuntimeException("stub");
    }

    /**
     * Chooses which size transformation GlideImgLoader puts before its shape transformation:
     * CENTER_CROP and FIT_CENTER each add one, DEFAULT adds none.
     */
    public enum ScaleType {
        /**
         * 默认
         */
        DEFAULT,
        FIT_CENTER,
        /**
         * 居中
         */
        CENTER_CROP
    }
}
