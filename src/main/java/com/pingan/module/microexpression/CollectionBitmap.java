/*
 * Turns camera preview frames into expression counts. It keeps at most one frame per second and
 * hands each one to a private HandlerThread. There the NV21 data is rotated, compressed to JPEG,
 * decoded to a Bitmap and passed to DetectFace, which records the result in the shared
 * IExpressionScore. A frame is only queued after init has run, while enableDetect is true and a
 * score object is set. release stops the worker thread.
 */
package com.pingan.module.microexpression;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.pingan.component.data.MicroExpress.IExpressionScore;

import org.opencv.android.OpenCVLoader;

import java.io.ByteArrayOutputStream;

public class CollectionBitmap {
    /**
     * Starts false, so frames are dropped until setEnableDetect(true) is called, even after init.
     */
    public boolean enableDetect = false;
    public static final int DETECT_PERIOD = 1000;
    public IExpressionScore mExpressionScore;
    public DetectFace mDetectFace;

    public Handler mHandler;
    public HandlerThread mHandlerThread;

    public long lastClickTime;

    static {
        // 初始化 OpenCV
        if (!OpenCVLoader.initDebug()) {
            // Loading OpenCV happens once, when the class loads and before any Mat is built; a
            // failure is only logged here.
            Log.d("opencv", "初始化失败");
        }
    }

    /**
     * Creates the worker thread before DetectFace, so the handler exists by the time
     * setCameraFrame can pass its checks. It returns true on every path; a failed model load shows
     * up later as DetectFace dropping frames.
     */
    public boolean init(IExpressionScore expressionScore,String fileName) {
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Frame frame = (Frame) msg.obj;

                // Rotating swaps the sides, so the YuvImage and the JPEG crop use height as width
                // and width as height. For example, a 640x480 frame becomes 480 wide and 640 high;
                // 80 is the JPEG quality.
                YuvImage yuvImage = new YuvImage(YuvImageUtil.rotateYUV420Degree270(frame.data, frame.width, frame.height), ImageFormat.NV21, frame.height, frame.width, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                yuvImage.compressToJpeg(new Rect(0, 0, frame.height, frame.width), 80, out);
                byte[] imageBytes = out.toByteArray();
                Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                // The Bitmap now belongs to whoever ends up with it: detectFace recycles it on
                // every path, and otherwise it is recycled here.
                if (mDetectFace != null) {
                    mDetectFace.detectFace(image);
                } else {
                    image.recycle();
                }
            }
        };
        this.mExpressionScore=expressionScore;
        mDetectFace = new DetectFace(mExpressionScore,fileName);
        return  true;
    }

    public void release() {
        if (mHandler != null) {
            // Clearing queued messages first means frames still waiting are discarded rather than
            // processed after the looper quits.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    class Frame {
        public byte[] data;
        public int width, height;

        public Frame() {}
    }

    public void setCameraFrame(byte[] data, int width, int height) {
        if (mExpressionScore == null) {
            return;
        }
        if (!enableDetect) {
            return;
        }
        if (isFastClick()) {
            return;
        }
        // The caller's byte array is stored as is, so the worker thread reads that same buffer
        // when it handles the message.
        Frame frame = new Frame();
        frame.data = data;
        frame.width = width;
        frame.height = height;
        Message msg = Message.obtain();
        msg.obj = frame;
        mHandler.sendMessage(msg);
    }

    /**
     * 防抖动，每次间隔1秒
     */
    public boolean isFastClick() {
        // Only accepted calls move lastClickTime. With calls at 0, 500 and 1000 ms, the first
        // passes, 500 is rejected (500 < 1000), and 1000 passes because 1000 - 0 is not less than
        // DETECT_PERIOD.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < DETECT_PERIOD) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public boolean isEnableDetect() {
        return enableDetect;
    }

    public void setEnableDetect(boolean enableDetect) {
        this.enableDetect = enableDetect;
    }
}
