/*
 * Checks camera 0 by opening it and setting a 90-degree display orientation. Any exception reports
 * it unavailable, and on success the camera is released before returning true.
 */
package app.util;

import android.hardware.Camera;

public class CameraUtils {
    public static boolean isCameraAvailable(){
        Camera camera = null;
        boolean available=true;
        try {
            camera=Camera.open(0);
            camera.setDisplayOrientation(90);
        }catch (Exception e){
            available=false;
        }
        if (available)
            camera.release();
        return  available;
    }
}
