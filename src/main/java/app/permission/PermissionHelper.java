/*
 * Checks and requests permissions and reports the outcome through a PermissionCallback. On Android
 * M and later it asks the system only for permissions not yet granted, and the activity must
 * forward its result to onRequestPermissionsResult. Below M it probes the camera and microphone
 * directly instead. The callback from the latest request is stored and used when the result
 * arrives, so a later request replaces it.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import app.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
	
	public Activity activity;
	public PermissionCallback callback;
	/**
	 * Sent with each system request; onRequestPermissionsResult ignores results carrying any other
	 * code.
	 */
	public int requestCode = 1123;
	
	public PermissionHelper(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 请求权限
	 * 
	 * @param permission
	 * @param callback
	 */
	public void requestPermission(String permission, PermissionCallback callback) {
		requestPermissions(new String[] {permission}, callback);
	}
	
	/**
	 * 请求权限组
	 * 
	 * @param permissions
	 * @param callback
	 */
	public void requestPermissions(String[] permissions, PermissionCallback callback) {
		// Stored before branching because on M and later the answer comes later, through
		// onRequestPermissionsResult.
		this.callback = callback;
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= Build.VERSION_CODES.M) {
			List<String> unauthorized = new ArrayList<String>();
			for (String p : permissions) {
				if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
					unauthorized.add(p);
				}
			}
			// When nothing is missing, the callback reports granted at once and no system dialog
			// is shown.
			if (unauthorized.size() < 1) {
				this.callback.onPermissionGranted();
			} else {
				this.callback.onPermissionRequesting();
				ActivityCompat.requestPermissions(activity, CommonUtils.listToArray(unauthorized), requestCode);
			}
		} else {
			// Below M only CAMERA and RECORD_AUDIO are probed, and any other permission counts as
			// granted. For example, {CAMERA, READ_CONTACTS} reports granted when the camera opens.
			List<String> unauthorized = new ArrayList<String>();
			for (String p : permissions) {
				if (p.equals(Manifest.permission.CAMERA)) {
					if (!hasCamera()) {
						unauthorized.add(p);
					}
				} else if (p.equals(Manifest.permission.RECORD_AUDIO)) {
					if (!canRecordAudio()) {
						unauthorized.add(p);
					}
				}
			}
			if (unauthorized.size() < 1) {
				this.callback.onPermissionGranted();
			} else {
				this.callback.onPermissionDenied();
			}
		}
	}
	
	/**
	 * 处理权限请求
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults array, a different request code or a missing callback triggers no
		// callback at all.
		if ((requestCode == this.requestCode) && (grantResults.length > 0) && (callback != null)) {
			boolean allPermissionGranted = true;
			// The request counts as granted only if every entry is granted; a single denial
			// reports denied.
			for (int grant : grantResults) {
				if (grant != PackageManager.PERMISSION_GRANTED) {
					allPermissionGranted = false;
					break;
				}
			}
			if (allPermissionGranted) {
				callback.onPermissionGranted();
			} else {
				callback.onPermissionDenied();
			}
		}
	}
	
	/**
	 * 权限回调
	 */
	public static interface PermissionCallback {
		
		/**
		 * 权限申请中
		 */
		void onPermissionRequesting();
		
		/**
		 * 权限申请通过
		 */
		void onPermissionGranted();
		
		/**
		 * 权限通过失败
		 */
		void onPermissionDenied();
		
	}
	
	/**
	 * 检测是否有录音权限(6.0以下)
	 * 
	 * @return
	 */
	public static boolean canRecordAudio() {
		// Opens a 44.1 kHz stereo 16-bit microphone recorder with the minimum buffer size and
		// treats a read of at least one sample as proof that the microphone is usable.
		int frequency = 44100;
		int channel = AudioFormat.CHANNEL_IN_STEREO;
		int encoding = AudioFormat.ENCODING_PCM_16BIT;
		int buffersize = AudioRecord.getMinBufferSize(frequency, channel, encoding);
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency, channel, encoding, buffersize);
		try {
			audioRecord.startRecording();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		short[] audioData = new short[buffersize];
		// A read result below 1, whether zero or a negative error code, counts as no microphone
		// access.
		int readSize = audioRecord.read(audioData, 0, audioData.length);
		if (readSize < 1) {
			// Stops only if the recorder is actually recording, then releases it on this path as
			// on the success path.
			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				audioRecord.stop();
			}
            audioRecord.release();
			return false;
		}
		audioRecord.stop();
        audioRecord.release();
		return true;
	}
	
	/**
	 * 检测是否有照相机权限(6.0以下)
	 * 
	 * @return
	 */
	public static boolean hasCamera() {
	    // Opening the back camera is the access test. Any exception from the open or the
	    // orientation call marks the camera as unusable.
	    boolean canUse = true;
	    Camera mCamera = null;
	    try {
	        mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
	        mCamera.setDisplayOrientation(90);
	    } catch (Exception e) {
	        canUse = false;
	    }
	    // Releases the opened camera so the check does not keep holding it.
	    if (canUse) {
	        mCamera.release();
	    }
	    return canUse;
	}

}
