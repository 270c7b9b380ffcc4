// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served by
// Maven): shows the picture; without a crop window the crop result is the whole picture.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnSetCropWindowChangeListener {
        void onCropWindowChanged();
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The cropped picture, or the error that stopped the crop. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        public CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private OnSetImageUriCompleteListener uriListener;
    private OnSetCropWindowChangeListener windowListener;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        uriListener = listener;
    }

    public void setOnCropWindowChangedListener(OnSetCropWindowChangeListener listener) {
        windowListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /**
     * Unlike the library, which loads the picture on a background task and reports later, this
     * decodes on the calling thread and calls the listener before returning.
     */
    public void setImageUriAsync(Uri uri) {
        Exception error = null;
        try {
            // a file is decoded here, as the library does (no content-resolver lookup on each measure)
            Bitmap picture = "file".equals(uri.getScheme()) ? android.graphics.BitmapFactory.decodeFile(uri.getPath()) : null;
            if (picture != null) {
                setImageBitmap(picture);
            } else {
                setImageURI(uri);
            }
        } catch (RuntimeException e) {
            error = e;
        }
        if (uriListener != null) uriListener.onSetImageUriComplete(this, uri, error);
    }

    /**
     * This also runs on the calling thread and returns the whole displayed bitmap, where the
     * library crops on a background task.
     */
    public void getCroppedImageAsync() {
        Drawable drawable = getDrawable();
        CropResult result = drawable instanceof BitmapDrawable
                ? new CropResult(((BitmapDrawable) drawable).getBitmap(), null)
                : new CropResult(null, new IllegalStateException("no image"));
        if (cropListener != null) cropListener.onCropImageComplete(this, result);
    }
}
