/*
 * Holds constant bit masks and file paths used elsewhere. The storage paths are built once, when
 * the class is first initialised, from the external storage directory at that moment.
 */
package com.pingan.spartasdk;

import android.os.Environment;

/**
 * Sensor bits of the device fingerprint (one bit a sensor type, 21 in all, in the order DeviceInfo
 * lists them) and the files it reads.
 */
public class Constants {

    /**
     * Each mask is a distinct single bit from bit 0 to bit 20, so several can be OR-ed into one
     * int and each tested with &. For example, MASK_ACCELEROMETER | MASK_LIGHT is 1 + 256 = 257.
     */
    public static final int MASK_ACCELEROMETER = 1;
    public static final int MASK_AMBIENT_TEMPERATURE = 1 << 1;
    public static final int MASK_GAME_ROTATION_VECTOR = 1 << 2;
    public static final int MASK_GEOMAGNETIC_ROTATION_VECTOR = 1 << 3;
    public static final int MASK_GRAVITY = 1 << 4;
    public static final int MASK_GYROSCOPE = 1 << 5;
    public static final int MASK_GYROSCOPE_UNCALIBRATED = 1 << 6;
    public static final int MASK_HEART_RATE = 1 << 7;
    public static final int MASK_LIGHT = 1 << 8;
    public static final int MASK_LINEAR_ACCELERATION = 1 << 9;
    public static final int MASK_MAGNETIC_FIELD = 1 << 10;
    public static final int MASK_MAGNETIC_FIELD_UNCALIBRATED = 1 << 11;
    public static final int MASK_ORIENTATION = 1 << 12;
    public static final int MASK_PRESSURE = 1 << 13;
    public static final int MASK_PROXIMITY = 1 << 14;
    public static final int MASK_RELATIVE_HUMIDITY = 1 << 15;
    public static final int MASK_ROTATION_VECTOR = 1 << 16;
    public static final int MASK_SIGNIFICANT_MOTION = 1 << 17;
    public static final int MASK_STEP_COUNTER = 1 << 18;
    public static final int MASK_STEP_DETECTOR = 1 << 19;
    public static final int MASK_TEMPERATURE = 1 << 20;

    /** Directory of the stored fingerprint files on external storage. */
    public static final String STORE_DIR = Environment.getExternalStorageDirectory() + "/.sparta";
    /** Run counter, an integer as text. */
    public static final String COUNTER_PATH = STORE_DIR + "/counter";
    /** The stored device value. */
    public static final String VALUE_PATH = STORE_DIR + "/value";
    /**
     * The kernel's CPU description file under Linux procfs.
     */
    public static final String CPU_INFO_PATH = "/proc/cpuinfo";
}
