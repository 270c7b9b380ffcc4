// Stand-in for the camera library's option enums (not served by Maven); only the values the app uses.
package app.camera.options;

/** Camera touch gesture. */
public enum CameraGesture {
    PINCH, TAP
}
