/*
 * Bitmap helpers for preparing a face image, plus a comparison of score vectors. The image methods
 * return bitmaps and can be chained: scale, rotate, turn grey, then read one int per pixel with
 * getSingleChannelPixel. cosine compares a float score vector with a double one.
 */
package com.pingan.module.microexpression;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Image steps of expression detection: scaling, grey, rotation, the pixel vector and the
 * similarity of score vectors.
 */
public class DetectFaceUtil {

    public static Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every colour to its luminance, so the grey copy keeps the input's size
        // and alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the result's width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The grey level (0-255) of each pixel, row by row.
     */
    public static int[] getSingleChannelPixel(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        int[] gray = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            // Keeps only the lowest byte, the blue channel. On a grey bitmap R, G and B are equal,
            // so 0xFF808080 gives 128.
            gray[i] = argb[i] & 0xFF;
        }
        return gray;
    }

    /**
     * Cosine similarity of two vectors over their common length (0 when either is all zero).
     */
    public static double cosine(float[] a, double[] b) {
        // Elements beyond the shorter length are ignored. For a = [1, 0] and b = [1, 1] the result
        // is 1 / (1 · √2) ≈ 0.707.
        int n = Math.min(a.length, b.length);
        double dot = 0;
        double na = 0;
        double nb = 0;
        for (int i = 0; i < n; i++) {
            dot += a[i] * b[i];
            na += a[i] * a[i];
            nb += b[i] * b[i];
        }
        // Avoids 0/0, which would give NaN.
        if (na == 0 || nb == 0) {
            return 0;
        }
        return dot / (Math.sqrt(na) * Math.sqrt(nb));
    }
}
