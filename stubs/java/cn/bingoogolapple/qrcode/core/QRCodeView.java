// Stand-in for bga-qrcode's QRCodeView (cn.bingoogolapple:bga-qrcode-zxing is not served): there is no
// camera preview here; a picture is decoded with the served zxing core through decodeQRCode, and the
// delegate hears the decoded text, as with the real view.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    protected boolean cameraStarted;
    protected boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        // Only sets the flag; the library's view opens the camera and shows its preview here.
        cameraStarted = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraStarted = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public boolean isSpotting() {
        return spotting;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Decodes the picture at the path; the delegate hears the text, or null when none is found.
     */
    public void decodeQRCode(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        decodeQRCode(bitmap);
    }

    public void decodeQRCode(final Bitmap bitmap) {
        // Decoding runs on the calling thread and only the delegate call is posted to the main
        // looper; the library's view decodes off the main thread.
        final String result = bitmap == null ? null : processBitmapData(bitmap);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    protected abstract String processBitmapData(Bitmap bitmap);
}
