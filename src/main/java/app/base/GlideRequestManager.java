package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import d.c.a.Glide;
import d.c.a.RequestManager;
import d.c.a.c.d.e.GifDrawable;
import d.c.a.d.Lifecycle;
import d.c.a.d.RequestManagerTreeNode;
import d.c.a.g.RequestOptions;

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
    public <ResourceType> GlideRequestBuilder<ResourceType> a(
            @NonNull Class<ResourceType> resourceClass) {
        // Builders are created as GlideRequestBuilder directly so that the casts in the other
        // overrides succeed.
        return new GlideRequestBuilder<>(d_4, this, resourceClass, e);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> a() {
        // This cast holds only because the parent builds through the overridden a(Class) above.
        return ((GlideRequestBuilder<Bitmap>) super.a());
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> b() {
        return ((GlideRequestBuilder<Drawable>) super.b());
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<GifDrawable> c() {
        return ((GlideRequestBuilder<GifDrawable>) super.c());
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> a(@Nullable Object model) {
        return ((GlideRequestBuilder<Drawable>) super.a(model));
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> a(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return ((GlideRequestBuilder<Drawable>) super.a(resourceId));
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> a(@Nullable String string) {
        return ((GlideRequestBuilder<Drawable>) super.a(string));
    }

    @Override
    public void a(@NonNull RequestOptions toSet) {
        // Stored options are always a GlideRequestOptions; a plain RequestOptions is copied into a
        // new instance first.
        if (toSet instanceof GlideRequestOptions) {
            super.a(toSet);
        } else {
            super.a(new GlideRequestOptions().a(toSet));
        }
    }
}
