// Stand-in for the camera library's option enums (not served by Maven); only the values the app uses.
package app.camera.options;

/** Camera action a gesture is mapped to. */
public enum CameraGestureAction {
    ZOOM, FOCUS_WITH_MARKER
}
