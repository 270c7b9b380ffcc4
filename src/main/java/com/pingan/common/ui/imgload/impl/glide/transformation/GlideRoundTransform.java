/*
 * Glide transformation that draws the whole source into a same-size ARGB_8888 bitmap through a
 * rounded-rectangle mask. The corner radius is scaled to the bitmap's shorter edge. equals,
 * hashCode and the disk-cache key all come from sizeDp and radiusDp, so different pairs are cached
 * apart.
 */
package com.pingan.common.ui.imgload.impl.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image shown at sizeDp: the corners get radiusDp at that size, scaled
 * with the bitmap (30 and 15 give a circle of any size).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform";

    /**
     * Floats although the constructor takes ints, so the ratio below is divided without
     * truncation.
     */
    private final float sizeDp;
    private final float radiusDp;

    public GlideRoundTransform(Context context, int sizeDp, int radiusDp) {
        this.sizeDp = sizeDp;
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The shorter edge times radiusDp/sizeDp; sizeDp 60 and radiusDp 8 on a 300x200 bitmap
        // give 200*8/60 = 26.67 px. When sizeDp is 0 or less, radiusDp is used directly as pixels.
        float radius = sizeDp > 0 ? Math.min(width, height) * radiusDp / sizeDp : radiusDp;
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).sizeDp == sizeDp
                && ((GlideRoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return (ID + sizeDp + "_" + radiusDp).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Float concatenation makes the key text ID followed by "60.0_8.0" for sizes 60 and 8, the
        // same text hashCode hashes.
        messageDigest.update((ID + sizeDp + "_" + radiusDp).getBytes(Charset.forName("UTF-8")));
    }
}
