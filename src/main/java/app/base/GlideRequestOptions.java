package app.base;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import d.c.a.Priority;
import d.c.a.c.Key;
import d.c.a.c.Option;
import d.c.a.c.Transformation;
import d.c.a.c.b.DiskCacheStrategy;
import d.c.a.c.d.a.DownsampleStrategy;
import d.c.a.g.RequestOptions;

/**
 * Glide的请求选项
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Unlike the other overrides this one mutates and returns the same instance instead of casting
     * the parent's result.
     */
    @Override
    @NonNull
    public final GlideRequestOptions B() {
        super.B();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions C() {
        // The overrides below narrow the parent's return type so chained calls keep the
        // GlideRequestOptions type; each cast relies on the parent returning this same instance or
        // a clone of it.
        return (GlideRequestOptions) super.C();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions D() {
        return (GlideRequestOptions) super.D();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions c(int value) {
        return (GlideRequestOptions) super.c(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions d(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.d(resourceId);
    }

    @Override
    @CheckResult
    public final GlideRequestOptions clone() {
        // The clone keeps the subclass type because Object cloning preserves the runtime class.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions b(int width, int height) {
        return (GlideRequestOptions) super.b(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions b(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    /**
     * The size multiplier is annotated to lie in the range 0.0 to 1.0.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull Priority priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull Key signature) {
        return (GlideRequestOptions) super.a(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions a(@NonNull Option<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull RequestOptions options) {
        // Merges another options object into this one; GlideRequestManager uses it to wrap plain
        // RequestOptions.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public final GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }
}
