/*
 * Glide request manager that hands out GlideRequestBuilder instead of the plain builder and keeps
 * its default options as GlideRequestOptions. as() is where the subclass builder is created. The
 * as-type and load methods cast base results to that builder, so they depend on the base class
 * building through as().
 */
package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide的请求管理器
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestTreeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Creates the subclass builder with this manager's glide and context, which the casts in
        // the methods below rely on.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return ((GlideRequestBuilder<Bitmap>) super.asBitmap());
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return ((GlideRequestBuilder<Drawable>) super.asDrawable());
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<GifDrawable> asGif() {
        return ((GlideRequestBuilder<GifDrawable>) super.asGif());
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        // Accepts any model the base supports and yields a Drawable builder.
        return ((GlideRequestBuilder<Drawable>) super.load(model));
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return ((GlideRequestBuilder<Drawable>) super.load(resourceId));
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return ((GlideRequestBuilder<Drawable>) super.load(string));
    }

    @Override
    public synchronized void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already of the subclass are stored as given; any other RequestOptions
        // is copied onto a fresh GlideRequestOptions, so the stored defaults keep the subclass
        // type. synchronized keeps updates to the manager's defaults serialized.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }
}
