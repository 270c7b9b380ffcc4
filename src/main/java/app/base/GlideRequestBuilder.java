/*
 * Glide request builder subclass whose overrides only narrow return types to GlideRequestBuilder,
 * so chained calls on builders from GlideRequestManager keep this type. Some overrides cast the
 * base result, which relies on the base returning this object or a clone of it. Others ignore the
 * base result and return this instance.
 */
package app.base;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.BaseRequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements
        Cloneable {

    public GlideRequestBuilder(@NonNull
            Glide glide, @NonNull
            RequestManager requestManager, @NonNull
            Class<TranscodeType> transcodeClass, @NonNull
            Context context) {
        // Takes the same arguments as the base builder; GlideRequestManager.as supplies them.
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull
            BaseRequestOptions<?> o) {
        // Returns this instance whatever the base call returns, so later chained calls act on this
        // builder.
        super.apply(o);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Same pattern as apply: the base call sets the thumbnail request and this instance is
        // returned.
        super.thumbnail(thumbnailRequest);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // The multiplier loads the thumbnail as a fraction of the full request's size.
        super.thumbnail(sizeMultiplier);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        // Unlike the String and Object overloads, this one returns the base result cast, which
        // holds only if that result is this builder or its clone.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }
}
