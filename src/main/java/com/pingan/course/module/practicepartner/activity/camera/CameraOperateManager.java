/*
 * Drives one shared front camera that streams preview frames into a TextureView and passes each
 * frame to a registered callback. initCamera opens the camera and installs the frame hook. When
 * the view's surface becomes available, the code sets rotation, a preview size fitted to the view,
 * auto focus if supported and NV21 format, then starts the preview. release, called directly or
 * when the surface is destroyed, frees the camera so initCamera can open it again.
 */
package com.pingan.course.module.practicepartner.activity.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraOperateManager {
  public Camera mCamera;
  /**
   * True between a successful initCamera and release; it stops the camera from being opened twice.
   */
  public boolean haveInit = false;
  public static CameraOperateManager instance;
  public OnCallback callback;
  /**
   * Rotation in degrees last applied to the preview; it is set only once the surface is available,
   * and is 0 before that.
   */
  public int displayOrientation;
  
  /**
   * Creates the shared instance on first call, checking again inside the class lock so concurrent
   * first callers get one object.
   */
  public static CameraOperateManager getInstance() {
    if (instance == null) {
      synchronized (CameraOperateManager.class) {
        if (instance == null) {
          instance = new CameraOperateManager();
        }
      }
    }
    return instance;
  }
  
  public int getDisplayOrientation() {
    return displayOrientation;
  }
  
  /**
   * This must run before the surface becomes available, otherwise setTexttureView's listener finds
   * no camera and starts no preview. If opening fails it returns false and haveInit stays false.
   */
  public boolean initCamera() {
    if (haveInit) {
      return true;
    }
    try {
      mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
      if (mCamera == null) {
        return false;
      }
      mCamera.setPreviewCallback(new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
          // The size is read from the current parameters on every frame, so frames reflect the
          // size chosen by initPreviewSizes.
          Camera.Size size = camera.getParameters().getPreviewSize();
          if (callback != null) {
            callback.onPreviewFrame(data, size.width, size.height);
          }
        }
      });
      haveInit = true;
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
  
  public void release() {
    haveInit = false;
    if (mCamera != null) {
      // Any RuntimeException from cancelAutoFocus is ignored so the rest of the teardown still
      // runs.
      try {
        mCamera.cancelAutoFocus();
      } catch (RuntimeException ex) {
      }
      // Removing the frame hook before stopping keeps callback from getting frames from a camera
      // being released.
      mCamera.setPreviewCallback(null);
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
    }
  }
  
  public void setOnCallback(OnCallback callback) {
    this.callback = callback;
  }
  
  
  public void setTexttureView(final TextureView textureView) {
    textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
      @Override
      public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        try {
          if (mCamera != null) {
            adjustCamera(mCamera, textureView);
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      
      @Override
      public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
      }
      
      @Override
      public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // This ties the camera's life to the view's surface; initCamera must be called again
        // before a preview can restart.
        release();
        return false;
      }
      
      @Override
      public void onSurfaceTextureUpdated(SurfaceTexture surface) {
      }
    });
  }
  
  private void initDisplayOrientation(Camera camera) {
    if (Build.VERSION.SDK_INT > 8) {
      Camera.CameraInfo info =
          new Camera.CameraInfo();
      Camera.getCameraInfo(1, info);
      WindowManager manager = (WindowManager) Utils.getApp().getSystemService(
          Context.WINDOW_SERVICE);
      Display display = manager.getDefaultDisplay();
      int degrees = display.getRotation();
      switch (degrees) {
        case Surface.ROTATION_0:
          degrees = 0;
          break;
        case Surface.ROTATION_90:
          degrees = 90;
          break;
        case Surface.ROTATION_180:
          degrees = 180;
          break;
        case Surface.ROTATION_270:
          degrees = 270;
          break;
        default:
          degrees = 0;
          break;
      }
      if (info.facing
          == Camera.CameraInfo.CAMERA_FACING_FRONT) { // compensate the mirror
        // For a front camera, sensor orientation 270 with rotation 0 gives (270+0)%360 = 270, then
        // (360-270)%360 = 90, which undoes the mirror.
        displayOrientation = (info.orientation + degrees) % 360;
        displayOrientation = (360 - displayOrientation) % 360;
      } else { // back-facing
        // For a back camera, sensor 90 with rotation 90 gives (90-90+360)%360 = 0.
        displayOrientation = (info.orientation - degrees + 360) % 360;
      }
      camera.setDisplayOrientation(displayOrientation);
    } else {
      displayOrientation = 90;
      camera.setDisplayOrientation(displayOrientation);
    }
  }
  
  
  private void adjustCamera(Camera mCamera, TextureView textureView) {
    initDisplayOrientation(mCamera);
    initPreviewSizes(mCamera, textureView.getWidth(), textureView.getHeight());
    Camera.Parameters parameters = mCamera.getParameters();
    if (parameters != null) {
      List<String> focusModes = parameters.getSupportedFocusModes();
      if (focusModes != null) {
        // FOCUS_MODE_AUTO is applied only when it is listed as supported; otherwise the camera
        // keeps its default mode.
        for (String mode : focusModes) {
          if (mode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
          }
        }
      }
      parameters.setPreviewFormat(ImageFormat.NV21);
      mCamera.setParameters(parameters);
    }
  }
  
  /**
   * Picks a preview size of at least 640*480 that best matches the view's
   * aspect ratio, preferring the height closest to the view's height.
   */
  private void initPreviewSizes(Camera camera, int width, int height) {
    Camera.Parameters mParams = camera.getParameters();
    if (mParams == null) {
      return;
    }
    List<Camera.Size> supportedSizes = mParams.getSupportedPreviewSizes();
    if (supportedSizes == null) {
      return;
    }
    if (supportedSizes.size() == 0) {
      return;
    }
    // Sizes are sorted widest first, so in the fallback pass a tie in ratio difference goes to the
    // later, narrower size, because that comparison is <=.
    Collections.sort(supportedSizes, new CameraPictureSizeComparator());
    Camera.Size optimalSize = null;
    double minDiff = Double.MAX_VALUE;
    final double ASPECT_TOLERANCE = 0.15;
    final int MIN_SIZE = 480 * 640;
    double targetRatio = ((double) width) / height;
    double minSizeDiff = Double.MAX_VALUE;
    for (Camera.Size size : supportedSizes) {
      // Sizes under 640*480 pixels are skipped in both passes; if every size is smaller, no
      // preview size is set.
      if (size.width * size.height < MIN_SIZE) {
        continue;
      }
      double ratio = (double) size.width / size.height;
      if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
        continue;
      }
      // For example, a 1280x720 view gives a target of 1.78. Both 1920x1080 (height diff 360) and
      // 1280x720 (diff 0) fit the ratio, and 1280x720 wins.
      if (Math.abs(size.height - height) < minSizeDiff) {
        optimalSize = size;
        minSizeDiff = Math.abs(size.height - height);
      }
    }
    // If no size is within 0.15 of the ratio, the one with the smallest ratio gap is taken. For
    // example, a 720x1280 view (0.56) offered only 16:9 and 4:3 sizes gets 4:3 (gap 0.77 versus
    // 1.21).
    if (optimalSize == null) {
      for (Camera.Size size : supportedSizes) {
        if (size.width * size.height < MIN_SIZE) {
          continue;
        }
        double ratio = (double) size.width / size.height;
        if (Math.abs(ratio - targetRatio) <= minDiff) {
          optimalSize = size;
          minDiff = Math.abs(ratio - targetRatio);
        }
      }
    }
    if (optimalSize != null) {
      mParams.setPreviewSize(optimalSize.width, optimalSize.height);
      camera.setParameters(mParams);
    }
  }
  
  public interface OnCallback {
    void onPreviewFrame(byte[] data, int width, int height);
  }
  
  private class CameraPictureSizeComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
      return rhs.width - lhs.width;
    }
  }
  
}
