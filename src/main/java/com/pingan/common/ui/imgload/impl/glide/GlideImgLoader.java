package com.pingan.common.ui.imgload.impl.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pingan.common.ui.imgload.impl.ImgLoaderAdapter;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideCircleTransform;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GlideImgLoader extends ImgLoaderAdapter {

    /**
     * Prefixes that make isStorageResource leave a string unchanged; FILE is also what it prepends
     * to a bare path.
     */
    public final static String HTTP = "http://";
    public final static String HTTPS = "https://";
    public final static String FILE = "file://";

    /**
     * Read on every request, so it decides the crop or fit step for all loads made through this
     * instance.
     */
    public ScaleType mScaleType;

    public GlideImgLoader(ImageView imgView, ScaleType scaleType) {
        super(imgView);
        mScaleType = scaleType;
    }

    /**
     * -1 means no drawable: every into method sets placeholder and error only when the id is above
     * zero, so 0 is treated the same way.
     */
    @Override
    public void load(Object model) {
        load(model, -1);
    }

    @Override
    public void loadCircleImg(Object model) {
        loadCircleImg(model, -1);
    }

    @Override
    public void loadCustomImg(Object model, BitmapTransformation transformation) {
        loadCustomImg(model, -1, transformation);
    }

    @Override
    public void loadGif(Object model) {
        loadGif(model, -1);
    }

    /**
     * Defaults chain through the overloads: loadRoundImg(url) becomes sizeDp 6, placeholder -1,
     * error -1 and radius 15, ending in intoRound(url, 6, -1, -1, 15).
     */
    @Override
    public void loadRoundImg(Object model) {
        // The round overloads take the size the corners are drawn for first (see
        // GlideRoundTransform); with none given it is 6.
        loadRoundImg(model, 6);
    }

    @Override
    public void loadThumbnail(String url, String thumbnailUrl) {
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .thumbnail(Glide.with(getContext()).load(thumbnailUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)))
                .into(getImageView());
    }

    @Override
    public void load(Object model, int placeholder) {
        load(model, placeholder, -1);
    }

    @Override
    public void loadCircleImg(Object model, int placeholder) {
        loadCircleImg(model, placeholder, -1);
    }

    @Override
    public void loadCustomImg(Object model, int placeholder, BitmapTransformation transformation) {
        loadCustomImg(model, placeholder, -1, transformation);
    }

    @Override
    public void loadGif(Object model, int placeholder) {
        loadGif(model, placeholder, -1);
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp) {
        loadRoundImg(model, sizeDp, -1);
    }

    @Override
    public void load(Object model, int placeholder, int error) {
        intoNormal(model, placeholder, error);
    }

    @Override
    public void loadCircleImg(Object model, int placeholder, int error) {
        intoCircle(model, placeholder, error);
    }

    @Override
    public void loadCustomImg(Object model, int placeholder, int error, BitmapTransformation transformation) {
        intoCuntom(model, placeholder, error, transformation);
    }

    @Override
    public void loadGif(Object model, int placeholder, int error) {
        intoGif(model, placeholder, error);
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder) {
        loadRoundImg(model, sizeDp, placeholder, -1);
    }

    /**
     * Fills in 15 as the radius when only size, placeholder and error are given; both values reach
     * GlideRoundTransform unchanged.
     */
    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder, int error) {
        loadRoundImg(model, sizeDp, placeholder, error, 15);
    }

    @Override
    public void loadRoundImg(Object model, int sizeDp, int placeholder, int error, int radius) {
        intoRound(model, sizeDp, placeholder, error, radius);
    }


    /**
     * 载入静态图
     */
    private void intoNormal(Object model, int placeholder, int error) {
        RequestBuilder<Drawable> builder = getRequestBuilder(model);
        if (builder == null) return;
        //定义转换
        RequestOptions options = new RequestOptions();
        // With DEFAULT no transformation is set here, so the result rests on how Glide treats the
        // view's own scale type, which getContext has just set to CENTER_CROP.
        if (ScaleType.CENTER_CROP == mScaleType) {
            options.transform(new CenterCrop());
        } else if (ScaleType.FIT_CENTER == mScaleType) {
            options.transform(new FitCenter());
        }
        if (placeholder > 0) options.placeholder(placeholder);
        if (error > 0) options.error(error);
        builder.apply(options).into(getImageView());
    }

    /**
     * target 的 into 方法
     */
    private void intoNormalTarget(RequestBuilder<Object> builder, int placeholder, int error) {
        if (builder == null) return;
        builder.into(getImageView());

    }

    private void intoGifTarget(RequestBuilder<Object> builder, int placeholder, int error) {
        if (builder == null) return;
        builder.into(getImageView());
    }

    /**
     * 载入自定义图
     */
    private void intoCuntom(Object model, int placeholder, int error, BitmapTransformation transformation) {
        RequestBuilder<Drawable> builder = getRequestBuilder(model);
        if (builder == null) return;
        //定义转换
        RequestOptions options = new RequestOptions();
        if (ScaleType.CENTER_CROP == mScaleType) {
            // Crop or fit runs first and the caller's transformation second, because transforms
            // applies them in array order; with DEFAULT only the caller's transformation is used.
            options.transforms(new Transformation[]{new CenterCrop(), transformation});
        } else if (ScaleType.FIT_CENTER == mScaleType) {
            options.transforms(new Transformation[]{new FitCenter(), transformation});
        } else {
            options.transforms(new Transformation[]{transformation});
        }
        if (placeholder > 0) options.placeholder(placeholder);
        if (error > 0) options.error(error);
        builder.apply(options).into(getImageView());

    }

    /**
     * 载入圆形图
     */
    private void intoCircle(Object model, int placeholder, int error) {
        RequestBuilder<Drawable> builder = getRequestBuilder(model);
        if (builder == null) return;
        //定义转换
        RequestOptions options = new RequestOptions();
        if (ScaleType.CENTER_CROP == mScaleType) {
            // The circle is cut from the bitmap the crop or fit step produced; each branch calls
            // getContext again, which resets the view's scale type once more.
            options.transforms(new Transformation[]{new CenterCrop(), new GlideCircleTransform(getContext())});
        } else if (ScaleType.FIT_CENTER == mScaleType) {
            options.transforms(new Transformation[]{new FitCenter(), new GlideCircleTransform(getContext())});
        } else {
            options.transforms(new Transformation[]{new GlideCircleTransform(getContext())});
        }
        if (placeholder > 0) options.placeholder(placeholder);
        if (error > 0) options.error(error);
        builder.apply(options).into(getImageView());

    }

    /**
     * 载入圆角图
     */
    private void intoRound(Object model, int sizeDp, int placeholder, int error, int radius) {
        RequestBuilder<Drawable> builder = getRequestBuilder(model);
        if (builder == null) return;
        //定义转换
        RequestOptions options = new RequestOptions();
        if (ScaleType.CENTER_CROP == mScaleType) {
            // sizeDp and radius go unchanged to GlideRoundTransform after any crop or fit step;
            // the defaults give new GlideRoundTransform(context, 6, 15).
            options.transforms(new Transformation[]{new CenterCrop(), new GlideRoundTransform(getContext(), sizeDp, radius)});
        } else if (ScaleType.FIT_CENTER == mScaleType) {
            options.transforms(new Transformation[]{new FitCenter(), new GlideRoundTransform(getContext(), sizeDp, radius)});
        } else {
            options.transforms(new Transformation[]{new GlideRoundTransform(getContext(), sizeDp, radius)});
        }
        if (placeholder > 0) options.placeholder(placeholder);
        if (error > 0) options.error(error);
        builder.apply(options).into(getImageView());
    }

    /**
     * 载入Gif图
     */
    private void intoGif(Object model, int placeholder, int error) {
        // Uses the GIF builder and never consults mScaleType, so no crop, fit or shape
        // transformation is applied; only placeholder and error are set.
        RequestBuilder<GifDrawable> builder = getGifRequestBuilder(model);
        if (builder == null) return;
        RequestOptions options = new RequestOptions();
        if (placeholder > 0) options.placeholder(placeholder);
        if (error > 0) options.error(error);
        builder.apply(options).into(getImageView());

    }

    /**
     * Returns null for a null model, and intoNormal, intoCuntom, intoCircle and intoRound each
     * check for that before building options, so such a load does nothing.
     */
    private RequestBuilder<Drawable> getRequestBuilder(Object model) {
        if (model == null) return null;
        if (isStorageResource(model)) {
            model = FILE + model;
        }
        return Glide.with(getContext()).load(model);
    }

    /**
     * Resolves the model the same way as getRequestBuilder, but asGif makes Glide decode the
     * result as a GifDrawable.
     */
    private RequestBuilder<GifDrawable> getGifRequestBuilder(Object model) {
        if (model == null) return null;
        if (isStorageResource(model)) {
            model = FILE + model;
        }
        return Glide.with(getContext()).asGif().load(model);
    }

    private boolean isStorageResource(Object model) {
        if (model instanceof String) {
            String path = (String) model;
            if (!path.contains(HTTP) && !path.contains(HTTPS) && !path.startsWith(FILE) && !path.startsWith("content://")) {
                return true;
            }
        }
        return false;
    }
}
