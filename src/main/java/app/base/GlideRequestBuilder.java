package app.base;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import d.c.a.Glide;
import d.c.a.RequestBuilder;
import d.c.a.RequestManager;
import d.c.a.g.RequestListener;
import d.c.a.g.RequestOptions;

/**
 * Builder subclass whose overrides only narrow return types so chains stay typed as
 * GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements
        Cloneable {

    public GlideRequestBuilder(@NonNull
            Glide glide, @NonNull
            RequestManager requestManager, @NonNull
            Class<TranscodeType> transcodeClass, @NonNull
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> b(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // Unchecked cast; it relies on the parent returning this builder instance.
        return (GlideRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // The clone keeps the subclass type because Object cloning preserves the runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull
            RequestOptions o) {
        // The parent's return value is ignored and this same builder is returned, so options are
        // applied in place.
        super.a(o);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @Nullable RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        super.a(thumbnailRequest);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        super.a(sizeMultiplier);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@Nullable String string) {
        super.a(string);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }
}
