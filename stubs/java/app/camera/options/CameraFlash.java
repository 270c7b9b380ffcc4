// Stand-in for the camera library's option enums (not served by Maven); only the values the app uses.
package app.camera.options;

/** Camera flash mode. */
public enum CameraFlash {
    OFF, TORCH
}
