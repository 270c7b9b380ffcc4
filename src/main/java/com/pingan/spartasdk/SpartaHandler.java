/*
 * Gathers device, storage and configuration figures into a JSON object, hands it with the context
 * to a native routine and returns that routine's string. The constructor registers for
 * light-sensor readings: each reading sets state to 1, a device without a light sensor gets 2, and
 * otherwise it stays 0. getResponsed puts this state into the JSON and then unregisters the
 * listener. Callers should therefore construct the handler, give readings time to arrive, and only
 * then call getResponsed.
 */
package com.pingan.spartasdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import org.json.JSONObject;

public class SpartaHandler
{
    public static String SDK_NAME = "Sparta";
    public static String SDK_VERSION = "1.3.6";
    public SensorManager sensorManager = null;
    public MySensorListener sensorListener = null;
    public Sensor sensor = null;
    /**
     * Stays empty when external storage is not mounted; the folder counters then test paths such
     * as /Music/ from the file-system root, and the root count is 0.
     */
    public String storageRoot = "";
    public Context context = null;
    public DeviceInfo deviceInfo = null;
    /**
     * 0 until a light reading arrives via markReady (1), or 2 when the device has no light sensor;
     * reported as-is in the JSON.
     */
    public int state = 0;

    public SpartaHandler(Context context) {
        super();

        // A null context leaves every field at its default, and getResponsed then returns the
        // empty string.
        if (context != null) {
            this.context = context;
            deviceInfo = new DeviceInfo();
            if (DeviceInfo.isExternalStorageMounted ()) {
                storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            try {
                sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager != null) {
                    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                    // Returning early skips listener creation, so sensorListener stays null and
                    // unregisterSensor does nothing.
                    if (sensor == null) {
                        state = 2;
                        return;
                    }

                    sensorListener = new MySensorListener(this);
                    sensorManager.registerListener(this.sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            } catch (Exception e) {
            }
        }
    }

    private int countMusicFiles() {
        String musicFolder = storageRoot + "/Music/";
        int musicFileNum = 0;
        if (FileUtil2.fileExists(musicFolder)) {
            musicFileNum = SpartaNativeHandler.getFileNums(musicFolder, false);
        }
        return musicFileNum;
    }

    private int countRootFiles() {
        int rootFileNum = 0;
        if (FileUtil2.fileExists(storageRoot)) {
            rootFileNum = SpartaNativeHandler.getFileNums(storageRoot, true);
        }
        return rootFileNum;
    }

    private int countCameraFiles() {
        String andFolder = storageRoot + "/DCIM/100ANDRO/";
        String cameraFolder = storageRoot + "/DCIM/Camera/";
        int androFileNums = 0;
        int cameraFileNums = 0;
        // Each folder is counted only if it exists, so a missing one adds 0; e.g. 5 files in
        // Camera and no 100ANDRO folder gives 5.
        if (FileUtil2.fileExists(andFolder)) {
            androFileNums = SpartaNativeHandler.getFileNums(andFolder, false);
        }
        if (FileUtil2.fileExists(cameraFolder)) {
            cameraFileNums = SpartaNativeHandler.getFileNums(cameraFolder, false);
        }

        return androFileNums + cameraFileNums;
    }

    private int countDownloadFiles() {
        String downloadFolder = storageRoot + "/Download/";
        int downloadFileNum = 0;
        if (FileUtil2.fileExists(downloadFolder)) {
            downloadFileNum = SpartaNativeHandler.getFileNums(downloadFolder, false);
        }
        return downloadFileNum;
    }

    public String getResponsed() {
        if (context == null) {
            return "";
        }

        String retStr = "";
        JSONObject jsonObject = new JSONObject();
        try {
            // The array must hold at least three entries; a shorter one throws, the catch swallows
            // it and the method returns the empty string.
            String cpuInfoStr[] = DeviceInfo.getCpuInfo();

            jsonObject.put("e4", countMusicFiles());
            jsonObject.put("e5", countCameraFiles());
            jsonObject.put("e6", countDownloadFiles());
            jsonObject.put("e7", countRootFiles());

            jsonObject.put("g8", DeviceInfo.getStoredCounter());
            jsonObject.put("g9", cpuInfoStr[0]);
            jsonObject.put("h1", cpuInfoStr[1]);
            jsonObject.put("h2", DeviceInfo.getScreenSize(context));
            jsonObject.put("h3", DeviceInfo.getDataStorageTotal());
            jsonObject.put("h4", DeviceInfo.getDataStorageAvailable());
            jsonObject.put("h5", DeviceInfo.getTimeZoneOffsetHours());
            jsonObject.put("h6", DeviceInfo.getDefaultLanguage());
            jsonObject.put("h9", DeviceInfo.getSimOperatorName2(context));
            jsonObject.put("i1", DeviceInfo.getLanguage2());
            jsonObject.put("i2", DeviceInfo.getElapsedRealtime());
            jsonObject.put("i4", cpuInfoStr[2]);
            jsonObject.put("i5", DeviceInfo.getStoredValue());
            jsonObject.put("i6", DeviceInfo.getConfigurationString(context));
            jsonObject.put("i7", DeviceInfo.getGatewayAddress(context));
            jsonObject.put("i8", DeviceInfo.getHostname());
            jsonObject.put("i9", DeviceInfo.getSensorCount(context));
            jsonObject.put("j1", DeviceInfo.getProxyAddress());
            jsonObject.put("j3", DeviceInfo.getExternalStorageTotal());
            jsonObject.put("j4", DeviceInfo.getExternalStorageAvailable());
            jsonObject.put("j5", DeviceInfo.getAndroidId(context));
            jsonObject.put("j6", state);
            jsonObject.put("j7", DeviceInfo.getSensorMask(context));
            jsonObject.put("k1", DeviceInfo.getDeviceId(context));
            jsonObject.put("k2", context.getApplicationInfo().dataDir);
            // retStr changes only if the native call returns, so any exception before or inside it
            // makes the result empty.
            retStr = SpartaNativeHandler.start(context, jsonObject);
        } catch (Exception e) {
            e.toString();
        } finally {
            // Runs on success and failure alike, so after this call state can no longer change
            // from sensor readings.
            unregisterSensor();
        }
        return retStr;
    }

    /**
     * Repeats the constructor's registration against the current context, replacing sensorManager,
     * sensor and sensorListener.
     */
    private void registerSensor()
    {
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                if (sensor == null) {
                    state = 2;
                    return;
                }

                sensorListener = new MySensorListener(this);
                sensorManager.registerListener(this.sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
        }
    }

    private void unregisterSensor() {
        try {
            // All three are set only when registration got past the light-sensor check.
            if ((sensorListener != null) && (sensorManager != null) && (sensor != null)) {
                sensorManager.unregisterListener(sensorListener, sensor);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Sets state to 1 and returns it, so the result is always 1; a null handler throws.
     */
    public static int markReady(SpartaHandler handler) {
        handler.state = 1;
        return handler.state;
    }
}
