/*
 * frameToBitmap turns an NV21 preview frame into an upright Bitmap. compressBitmap lowers the JPEG
 * quality until the image fits a byte limit, and the base64 and UTF variants encode the result for
 * a form field. A frame that cannot become a bitmap yields null rather than a string.
 */
package com.pingan.course.module.ai.face.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns detected face frames and pictures into base64 JPEG of at most a given size.
 */
public class FaceBitmapUtil {

    /**
     * The frame, upright, as base64 JPEG of at most maxBytes.
     */
    public static String frameToBase64(PaFaceDetectFrame frame, long maxBytes) {
        Bitmap bitmap = frameToBitmap(frame);
        return bitmap == null ? null : compressBitmap2Base64(bitmap, maxBytes);
    }

    /**
     * As frameToBase64, URL-encoded (UTF-8) for a form field.
     */
    public static String frameToBase64UTF(PaFaceDetectFrame frame, long maxBytes) {
        return urlEncode(frameToBase64(frame, maxBytes));
    }

    public static String compressBitmap2Base64UTF(Bitmap bitmap, long maxBytes) {
        return urlEncode(compressBitmap2Base64(bitmap, maxBytes));
    }

    /**
     * Lowers the JPEG quality until the picture fits in maxBytes (or quality 10 is reached).
     */
    public static String compressBitmap2Base64(Bitmap bitmap, long maxBytes) {
        byte[] jpeg = compressBitmap(bitmap, maxBytes);
        // maxBytes limits the JPEG bytes, not the text; base64 adds a third, so 30000 bytes become
        // 40000 characters, and NO_WRAP keeps them on one line.
        return Base64.encodeToString(jpeg, Base64.NO_WRAP);
    }

    public static byte[] compressBitmap(Bitmap bitmap, long maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 90, 80, ... 10; with a 50 KB limit, 120 KB at 90 and 80 KB at 80 lead to
        // 45 KB at 70, which stops the loop. At quality 10 the loop ends even if the output still
        // exceeds maxBytes.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            // Clears the stream so the next attempt does not append to the previous JPEG.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static Bitmap frameToBitmap(PaFaceDetectFrame frame) {
        if (frame == null || frame.data == null || frame.width <= 0 || frame.height <= 0) {
            return null;
        }
        // YuvImage only writes JPEG, so the NV21 frame is encoded at quality 90 and then decoded
        // back into a Bitmap.
        YuvImage yuv = new YuvImage(frame.data, ImageFormat.NV21, frame.width, frame.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(0, 0, frame.width, frame.height), 90, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Angles of 0 and 360 need no turn; any other angle, including negative ones such as -90,
        // rotates, and 90 or 270 swaps width and height.
        if (bitmap == null || frame.orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(frame.orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static String urlEncode(String s) {
        if (s == null) {
            return null;
        }
        // URLEncoder escapes the '+', '/' and '=' that base64 uses as %2B, %2F and %3D.
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
