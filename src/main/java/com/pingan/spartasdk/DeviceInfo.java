/*
 * Static helpers that each read one property of the device or its environment: sensors, screen,
 * storage, locale, network, CPU and root markers. Most wrap their platform calls in try/catch and
 * return a fixed fallback such as "", 0, -1, "unknown" or "English" instead of throwing, so
 * callers cannot tell a failure from a real empty value. The external-storage readers check
 * isExternalStorageMounted first, and all four storage readers share getTotalKb and getAvailableKb
 * for the block arithmetic. isRooted relies on isSetuidFile. The class keeps no state, but
 * getDeviceId creates its ID file on first use.
 */
package com.pingan.spartasdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public final class DeviceInfo {
	public static int getSensorCount(Context context){
		int result = 0;
		try {
			SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			result = sensorManager.getSensorList(Sensor.TYPE_ALL).size();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns "" when the service lookup or the call throws.
	 */
	public static String getSimOperatorName2(Context context){
		String result = "";
		try {
			TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			result = manager.getSimOperatorName();
		} catch (Exception e) {
		}
		return result;
	}
	
	public static long getElapsedRealtime(){
		long result = 0;
		try {
			result = SystemClock.elapsedRealtime();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Smaller side comes first, so the string does not depend on orientation: 1080 by 1920 pixels
	 * at 480 dpi gives "1080*1920*480" in either orientation.
	 */
	public static String getScreenSize(Context context){
		String result = "";
		try {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			if (null != metrics) {
				int w = metrics.widthPixels;
				int h = metrics.heightPixels;
				result = Math.min(w, h) + "*" + Math.max(w, h) + "*" + metrics.densityDpi;
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Calls the non-public static Build.getString through reflection; if the lookup fails or the
	 * call returns null, toString throws and "unknown" is kept.
	 */
	public static String getHostname() {
		String result = "unknown";
		try {
			Method get = Build.class.getDeclaredMethod("getString", String.class);
			get.setAccessible(true);
			result = get.invoke(null, "net.hostname").toString();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * sensors and masks are matched by index, so both arrays must keep the same order and length
	 * (21 entries each). The result starts from the full value and each missing sensor type has
	 * its mask XORed out. An exception part-way, such as a null SensorManager, returns whatever
	 * has been built so far.
	 */
	public static int getSensorMask(Context context) {
		int result = 0x1fffff;
		try {
			SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			int[] sensors = { Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_GAME_ROTATION_VECTOR, 
					Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR, Sensor.TYPE_GRAVITY, Sensor.TYPE_GYROSCOPE, 
					Sensor.TYPE_GYROSCOPE_UNCALIBRATED, Sensor.TYPE_HEART_RATE, Sensor.TYPE_LIGHT,
					Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED,
					Sensor.TYPE_ORIENTATION, Sensor.TYPE_PRESSURE, Sensor.TYPE_PROXIMITY,
					Sensor.TYPE_RELATIVE_HUMIDITY, Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_SIGNIFICANT_MOTION, Sensor.TYPE_STEP_COUNTER, 
					Sensor.TYPE_STEP_DETECTOR, Sensor.TYPE_TEMPERATURE};
			int[] masks = { Constants.MASK_ACCELEROMETER, Constants.MASK_AMBIENT_TEMPERATURE, Constants.MASK_GAME_ROTATION_VECTOR,
					Constants.MASK_GEOMAGNETIC_ROTATION_VECTOR, Constants.MASK_GRAVITY, Constants.MASK_GYROSCOPE,
					Constants.MASK_GYROSCOPE_UNCALIBRATED, Constants.MASK_HEART_RATE, Constants.MASK_LIGHT,
					Constants.MASK_LINEAR_ACCELERATION, Constants.MASK_MAGNETIC_FIELD, Constants.MASK_MAGNETIC_FIELD_UNCALIBRATED,
					Constants.MASK_ORIENTATION, Constants.MASK_PRESSURE, Constants.MASK_PROXIMITY,
					Constants.MASK_RELATIVE_HUMIDITY, Constants.MASK_ROTATION_VECTOR, Constants.MASK_SIGNIFICANT_MOTION,
					Constants.MASK_STEP_COUNTER, Constants.MASK_STEP_DETECTOR, Constants.MASK_TEMPERATURE };
			result = 0x1fffff;
			// clear the bit of every sensor type the device does not have
			for(int i = 0; i < sensors.length; i++){
				if(null == sensorManager.getDefaultSensor(sensors[i])){
					result = result ^ masks[i];
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns the stored number plus one, so a file holding "41" gives 42; a missing file or
	 * unparsable content gives 0. Nothing is written back here.
	 */
	public static int getStoredCounter(){
		int result = 0;
		try {
			String counter = "";
			if(FileUtil2.fileExists(Constants.COUNTER_PATH)){
				counter = FileUtil2.readFileContent(Constants.COUNTER_PATH).trim();
				result = Integer.parseInt(counter) + 1;
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getStoredValue(){
		String result = "";
		try {
			result = FileUtil2.readFileContent(Constants.VALUE_PATH).trim();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Three outcomes: -1 when external storage is not mounted, 0 when StatFs fails, otherwise the
	 * size in KB.
	 */
	public static long getExternalStorageTotal(){
		long result = -1L;
		if(!isExternalStorageMounted()){
			return result;
		}
		result = 0L;
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			result = getTotalKb(stat);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static long getExternalStorageAvailable(){
		long result = -1L;
		if(!isExternalStorageMounted()){
			return result;
		}
		result = 0L;
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			result = getAvailableKb(stat);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static boolean isExternalStorageMounted(){
		boolean result = false;
		try {
			String state = Environment.getExternalStorageState();
			result = state.equals(Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static long getDataStorageTotal(){
		long result = 0L;
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			result = getTotalKb(stat);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static long getDataStorageAvailable(){
		long result = 0L;
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			result = getAvailableKb(stat);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * The long getters are used only above JELLY_BEAN_MR1. The older branch casts to long before
	 * multiplying because the int product overflows: 4096-byte blocks times 1,000,000 blocks is
	 * 4,096,000,000, above the int range, giving 4,000,000 KB after the division.
	 */
	public static long getTotalKb(StatFs stat){
		long result = 0L;
		try {
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				long blockSize = stat.getBlockSizeLong();
				long blockCount = stat.getBlockCountLong();				
				result = blockSize * blockCount / 1024;				
			} else {
				int blockSize = stat.getBlockSize();
				int blockCount = stat.getBlockCount();				
				result = (long) blockSize * (long) blockCount / 1024;
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public static long getAvailableKb(StatFs stat){
		long result = 0L; 
		try {
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				long blockSize = stat.getBlockSizeLong();				
				long availableBlocks = stat.getAvailableBlocksLong();				
				result = blockSize * availableBlocks / 1024;				
			} else {
				int blockSize = stat.getBlockSize();				
				int availableBlocks = stat.getAvailableBlocks();				
				result = (long) blockSize * (long) availableBlocks / 1024;
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Needs an su binary at one of the two fixed paths and that binary to pass isSetuidFile; &&
	 * binds tighter than ||, so each path is checked as its own pair.
	 */
	public static boolean isRooted(){
		boolean result = false;
		if (new File("/system/bin/su").exists() && isSetuidFile("/system/bin/su")
				|| new File("/system/xbin/su").exists() && isSetuidFile("/system/xbin/su")) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Runs "ls -l" and reads the fourth character of the first output line, the owner execute slot
	 * in a mode string like "-rwsr-xr-x". Both 's' and 'x' count as true. The process is destroyed
	 * in finally whether or not reading succeeded.
	 */
	public static boolean isSetuidFile(String file){
		boolean result = false;
		Process process = null;
		try {
			String command = "ls -l " + file;
			process = Runtime.getRuntime().exec(command);
	        BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
	        String read = br.readLine();
	        if(null != read && read.length() >= 4){
	        	char ch = read.charAt(3);
	            if(ch == 's' || ch == 'x'){
	                result = true;
	            }
	        }
		} catch (IOException e) {
		} finally {
			if (null != process) {
				try {
					process.destroy();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}
	
	/**
	 * Uses the raw offset, which leaves out daylight saving, and integer division truncates: +5:30
	 * is 19,800,000 ms, giving 5.
	 */
	public static int getTimeZoneOffsetHours(){
		int result = 0;
		try {
			TimeZone tz = TimeZone.getDefault();
			int rawOffset = tz.getRawOffset();
			result = rawOffset / (3600 * 1000);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getConfigurationString(Context context){
		String result = "";
		try {
			result = context.getResources().getConfiguration().toString();
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getLanguage2(){
		String result = "English";
		try {
			result = Locale.getDefault().getLanguage();
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * The DHCP gateway is an int that Formatter.formatIpAddress turns into dotted form; any
	 * failure, such as a missing Wi-Fi service, gives "".
	 */
	public static String getGatewayAddress(Context context){
		String result = "";
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			result = Formatter.formatIpAddress(wifi.getDhcpInfo().gateway);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getAndroidId(Context context){
		String result = "";
		try {
			result = android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns "" unless external storage is mounted, even though the file lives in the app data
	 * directory. A missing or empty file gets a fresh random UUID written to it, and the file is
	 * then read again, so later calls return the same ID.
	 */
	public static String getDeviceId(Context context){
		String result = "";
		try {
			if (isExternalStorageMounted()) {
				String filename = context.getApplicationInfo().dataDir + System.getProperty("file.separator")
						+ "SpartaDeviceID";
				result = FileUtil2.readFileAsString(filename);
				if (!FileUtil2.fileExists(filename) || result.equals("")) {
					String uuid = UUID.randomUUID().toString();
					FileUtil2.writeFile(uuid, filename);
				}
				result = FileUtil2.readFileAsString(filename);
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getDefaultLanguage(){
		String result = "English";
		try {
            result = Locale.getDefault().getLanguage();
        } catch (Exception e) {
        }
		return result;
	}
	
	/**
	 * Gives "host:port" only when a default proxy host is set, otherwise "".
	 */
	public static String getProxyAddress(){
		String host = "";
		try {
			if(!TextUtils.isEmpty(Proxy.getDefaultHost())){
				host = Proxy.getDefaultHost() + ":" + Proxy.getDefaultPort();
			}
		} catch (Exception e) {
		}
		return host;
	}
	
	/**
	 * Result slots follow the regex order: processor, hardware, serial. Each takes the first
	 * match, trimmed, and a key that is not found keeps "". Without MULTILINE the (.*) group stops
	 * at the line end, because '.' does not match a newline.
	 */
	public static String[] getCpuInfo(){
		String[] result = {"", "", ""};
	    String string = FileUtil2.readFileContent(Constants.CPU_INFO_PATH);
	    String[] regex = {"Processor\\s*:\\s*(.*)$?", "Hardware\\s*:\\s*(.*)$?", "Serial\\s*:\\s*(.*)$?"};
	    MatchResult match = null;
	    try {
	    	for(int i = 0; i < regex.length; i++){
	    		Matcher matcher = Pattern.compile(regex[i]).matcher(string);
	    		if (matcher.find()) {
	    			match = matcher.toMatchResult();
	    			result[i] = match.group(1).trim();
	    		}
		    }
		} catch (Exception e) {
		}
	    return result;
	}
}
