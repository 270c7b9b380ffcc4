// Stand-in for the camera library (com.lib.camera, not served by Maven): a camera preview view.
// There is no camera here: start/stop only track state and takePicture delivers no picture.
package com.lib.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.camera.options.CameraFacing;
import app.camera.options.CameraFlash;
import app.camera.options.CameraGesture;
import app.camera.options.CameraGestureAction;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CameraView extends FrameLayout {

    private final List<CameraListener> listeners = new ArrayList<>();
    /**
     * Mappings are only stored; no touch handling here ever reads them, so gestures do nothing.
     */
    private final Map<CameraGesture, CameraGestureAction> gestures = new EnumMap<>(CameraGesture.class);
    private CameraFacing facing = CameraFacing.BACK;
    private CameraFlash flash = CameraFlash.OFF;
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The owner whose lifecycle would start and stop the camera. */
    public void setLifecycleOwner(Object owner) {
    }

    public void mapGesture(CameraGesture gesture, CameraGestureAction action) {
        gestures.put(gesture, action);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /**
     * Only records the flag; no camera is opened and nothing is shown, whereas the library's start
     * opens the preview.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        started = false;
        listeners.clear();
    }

    public boolean isStarted() {
        return started;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public void toggleFacing() {
        facing = facing == CameraFacing.BACK ? CameraFacing.FRONT : CameraFacing.BACK;
    }

    public CameraFlash getFlash() {
        return flash;
    }

    public void setFlash(CameraFlash flash) {
        this.flash = flash;
    }

    /** No camera hardware: no picture is delivered to the listeners. */
    public void takePicture() {
    }
}
