/*
 * Glide target that turns a loaded bitmap into the map screen's background. The bitmap is scaled
 * evenly so its width matches the screen width, wrapped in a drawable that repeats vertically, and
 * set on the activity's background layout.
 */
package app.game.listener;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

public class GameMapBackgroundTarget extends SimpleTarget<Bitmap> {
    public final GameMapActivity activity;

    public GameMapBackgroundTarget(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Factor = screen width / bitmap width, e.g. 1080 / 540 = 2.0. The 1f forces float
        // division, so a factor below 1, such as 720 / 1440 = 0.5, is not cut to 0.
        float scaledWidth = CommonUtils.getScreenWidth(GameMapActivity.getOwnerActivity(activity)) * 1f / resource.getWidth();
        int bmpWidth = resource.getWidth();
        int bmpHeight = resource.getHeight();
        Matrix matrix = new Matrix();
        // The same factor on both axes keeps the aspect ratio: a 540×1200 bitmap becomes
        // 1080×2400.
        matrix.preScale(scaledWidth, scaledWidth);
        Bitmap scalable = Bitmap.createBitmap(resource, 0, 0, bmpWidth, bmpHeight, matrix, false);
        BitmapDrawable bd = new BitmapDrawable(activity.getResources(), scalable);
        // Only the Y tile mode is set, so the image repeats downward when the layout is taller
        // than it.
        bd.setTileModeY(Shader.TileMode.REPEAT);
        bd.setDither(true);
        GameMapActivity.getBackgroundLayout(activity).setBackground(bd);
    }

}
