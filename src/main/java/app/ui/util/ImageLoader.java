/*
 * Loads remote images into ImageViews through Glide, with optional placeholder and error drawables
 * and a reduced-size thumbnail shown first. Every ImageView loader follows the same order: an
 * empty url shows the failure drawable at once, and a zero resource id means no placeholder or
 * error drawable is set. The load is skipped when the view's context is a finishing or destroyed
 * Activity, because Glide.with fails on it. Any Throwable from Glide is printed rather than
 * thrown.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylefen.manager_dhcx.R;

public class ImageLoader {

    /**
     * 头像加载
     */
    public static void loadHeadImage(ImageView iv, String uri, int sex) {
        // Gender code 2 picks the women's head, 0 the neutral one, and any other value the man's.
        // The chosen drawable serves as both placeholder and error image; for example, sex 1 with
        // a broken url shows head_man.
        int defaultFace = R.drawable.head_man;
        if (sex == 2) {
            defaultFace = R.drawable.head_women;
        } else if (sex == 0) {
            defaultFace = R.drawable.head_person;
        }
        loadImage(iv, uri, defaultFace, defaultFace);
    }

    /**
     * 加载图片
     */
    public static void loadPlaceholderImage(ImageView view, String url) {
        loadImage(view, url, R.drawable.pic_load_ing, R.drawable.pic_load_failed);
    }

    public static void loadImage(ImageView view, String url, int placeHolder, int failedHolder) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(failedHolder);
            return;
        }

        RequestOptions requestOptions = new RequestOptions();
        if (placeHolder != 0) {
            requestOptions = requestOptions.placeholder(placeHolder);
        }
        if (failedHolder != 0) {
            requestOptions = requestOptions.error(failedHolder);
        }

        if (!isContextAlive(view.getContext()))
            return;

        try {
            // thumbnail(0.2F) first shows a copy at 20% of the target size while the full image
            // loads.
            Glide.with(view.getContext()).load(url)
                    .thumbnail(0.2F).apply(requestOptions).into(view);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void loadImageDefaultRatio(ImageView view, String url, int placeHolder, int failedHolder) {
        loadImageWithRatio(view, url, placeHolder, failedHolder, 0.2F);
    }

    public static void loadImageWithRatio(ImageView view, String url, int placeHolder, int failedHolder, float ratio) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(failedHolder);
            return;
        }

        RequestOptions requestOptions = new RequestOptions();
        if (placeHolder != 0)
            requestOptions = requestOptions.placeholder(placeHolder);
        if (failedHolder != 0)
            requestOptions = requestOptions.error(failedHolder);

        if (!isContextAlive(view.getContext()))
            return;

        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(url)
                    .apply(requestOptions);
            // A ratio of 0 skips the thumbnail request entirely; loadImageDefaultRatio passes
            // 0.2F, which matches loadImage.
            if (ratio != 0) {
                requestBuilder = requestBuilder.thumbnail(ratio);
            }
            requestBuilder.into(view);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same steps and thumbnail size as loadImage.
     */
    public static void loadImageSimple(ImageView view, String url, int placeHolder, int failedHolder) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(failedHolder);
            return;
        }

        RequestOptions requestOptions = new RequestOptions();
        if (placeHolder != 0)
            requestOptions = requestOptions.placeholder(placeHolder);
        if (failedHolder != 0)
            requestOptions = requestOptions.error(failedHolder);

        if (!isContextAlive(view.getContext()))
            return;

        try {
            Glide.with(view.getContext()).load(url)
                    .thumbnail(0.2F).apply(requestOptions).into(view);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void loadPicture(ImageView view, String url) {
        loadImageSkipCache(view, url, R.drawable.pic_load_ing, R.drawable.pic_load_failed);
    }

    /**
     * 按原始尺寸加载图片
     */
    public static void loadImageSkipCache(ImageView view, String url, int placeHolder, int failedHolder) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(failedHolder);
            return;
        }

        // Target.SIZE_ORIGINAL (Integer.MIN_VALUE) is set before any holders.
        RequestOptions requestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL);
        if (placeHolder != 0) {
            requestOptions = requestOptions.placeholder(placeHolder);
        }

        if (failedHolder != 0) {
            requestOptions = requestOptions.error(failedHolder);
        }

        if (!isContextAlive(view.getContext()))
            return;

        try {
            Glide.with(view.getContext()).load(url)
                    .thumbnail(0.2F).apply(requestOptions).into(view);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 下面的方法用于检查Fragment或Activity是否处于销毁或不可用的情况，也适用于onCreate时
    // 当前Fragment或Activity已被销毁时，调用Glide.with会导致异常
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        // Only Activity contexts are checked; an application context or any other kind is treated
        // as alive.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }

        return true;
    }


    public static void loadBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        try {
            // Unlike the view loaders, this has no isContextAlive check, so the caller must pass a
            // context Glide can still use. The decoded Bitmap is delivered to target.
            Glide.with(context).asBitmap().load(url).into(target);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatar(ImageView iv, String uri, int sex) {
        loadHeadImage(iv, uri, sex);
    }

}
