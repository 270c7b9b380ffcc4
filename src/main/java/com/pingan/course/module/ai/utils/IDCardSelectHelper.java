/*
 * Adapts the image-picking template for ID card photos. imageUpload1 is the hook that receives the
 * crop result. It reads the cropped picture from WebImageCache.getHeadImgFile, copies it into the
 * cache directory under a name carrying the current millisecond time, and passes the copy's
 * absolute path to the listener. Because each copy has its own file, the caller owns that file and
 * may delete it. The template's default-picture option is turned off, and the handler runs on the
 * main looper.
 */
package com.pingan.course.module.ai.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.pingan.base.util.ImgHelperTemplate;
import com.pingan.common.core.log.ZNLog;
import com.pingan.zhiniao.ui.WebImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo of the ID card (camera or album), crops it and hands the cropped file to the
 * listener. Each crop is copied to its own file in the cache, which the caller may delete.
 */
public class IDCardSelectHelper extends ImgHelperTemplate {

    public static final String TAG = "IDCardSelectHelper";

    /**
     * Told the path of the cropped picture.
     */
    public interface ImageCropListener {
        /**
         * Receives the absolute path of the copy, not of the template's crop file.
         */
        void onCropFinish(String outPutFile);
    }

    /**
     * May be null; it is checked before each use.
     */
    private final ImageCropListener mListener;

    public IDCardSelectHelper(Activity activity, ImageCropListener listener, headInterface cb) {
        super(activity, cb);
        mListener = listener;
    }

    @Override
    public void imageUpload1(Intent data) {
        // If the crop file is missing, the method returns without telling the listener.
        File cropped = WebImageCache.getHeadImgFile(mContext);
        if (cropped == null || !cropped.exists()) {
            return;
        }
        // The name is idcard_<millis>.jpg, so each crop gets its own file.
        File out = new File(mContext.getCacheDir(), "idcard_" + System.currentTimeMillis() + ".jpg");
        try {
            copy(cropped, out);
        } catch (IOException e) {
            ZNLog.e(TAG, "copy crop failed: " + e.getMessage());
            return;
        }
        if (mListener != null) {
            mListener.onCropFinish(out.getAbsolutePath());
        }
    }

    /**
     * Streams the file 8 KB at a time and overwrites any existing target. The nested finally
     * blocks close the output before the input, and they still close the input if opening the
     * output throws.
     */
    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream os = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of file and may fill less than the buffer, so only the n
                // bytes read are written.
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
    }

    @Override
    public void initHandler() {
        // Messages posted to this handler run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * An ID card has no default picture to fall back to.
     */
    @Override
    public void setDefaultHeadImg(Button defaultHeadImg) {
        if (defaultHeadImg != null) {
            defaultHeadImg.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasDefaultHeadItem() {
        // No default-picture entry is offered for an ID card.
        return false;
    }
}
