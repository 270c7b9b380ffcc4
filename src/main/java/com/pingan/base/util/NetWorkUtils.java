/*
 * Reads connectivity state from ConnectivityManager, WifiManager and TelephonyManager and turns it
 * into NETWORK_* codes or yes/no answers. getNetworkType is the main classifier. It returns
 * NETWORK_WIFI for connected Wi-Fi; for connected mobile it tries the 2G, 3G and 4G checks in that
 * order and otherwise falls back to NETWORK_NULL. The generation checks read the radio type from
 * different places: isNetwork2G and isNetworkGprs ask TelephonyManager, while isNetwork3G and
 * isNetwork4G read the active network's subtype. No state is kept between calls; each one queries
 * the system services again.
 */
package com.pingan.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 网络相关操作工具类
 */
@SuppressWarnings("deprecation")
public class NetWorkUtils {
	public static String TAG = "NetWorkTools";
	
	/**
	 * The code values are not in generation order (3G is 2, 2G is 3, no network is 4), so compare
	 * them only for equality.
	 */
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_2G = 3;
	public static final int NETWORK_3G = 2;
	public static final int NETWORK_4G = 5;
	public static final int NETWORK_NULL = 4;
	
    

    /**
     * 是否开启wifi
     * @param context
     * @return
     */
    public static boolean isWifiEnable(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * 判断 当前连接的是否是指定的 Wifi
     * @param ctx
     * @param ssid
     * @return
     */
    public static boolean isCnetWifiAvailable(Context ctx, String ssid) {
    	// Returns true only when the wanted SSID is non-empty, some SSID is currently reported,
    	// Wi-Fi is enabled, and the two names match ignoring case; "Home" matches "home".
    	boolean ret = false;

    	if (ssid == null || ssid.equals("")) {
    		return ret;
    	}
    	String currSsid  = NetWorkUtils.getCurrConnectWifiSSID(ctx);
    	if (currSsid == null || currSsid.equals("")) {
    		return ret;
    	} else {
    		// wifi 是否开启
    		if (NetWorkUtils.isWifiEnable(ctx) == false) {
    			return ret;
    		}
    		
    		// 当前连接的Wifi是否指定的Wi-Fi
    		ret = currSsid.toLowerCase().equals(ssid.toLowerCase());
    	}

    	return ret;
    }
    
    /**
     * 获得当前连接的WIfi的SSID
     */
    public static String getCurrConnectWifiSSID(Context context){
    	if(context == null) return null;

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ssid = null;

        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
            
            // From API 17 the platform wraps a UTF-8 SSID in double quotes, so "\"MyNet\"" is
            // stripped to MyNet before it is compared or returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        
        return ssid;
    }
    
    public static int getNetworkType(Context ctx){
    	
    	// A null context, a missing service, no active network or a disconnected one all map to
    	// NETWORK_NULL.
    	if(ctx == null) return NETWORK_NULL;
    	ConnectivityManager connMgr = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(connMgr == null ) return NETWORK_NULL;
    	NetworkInfo nwi = connMgr.getActiveNetworkInfo();
        if(nwi == null) return NETWORK_NULL;                    // 未连接网络
        
    	if (nwi.isConnected() ) { // 网络已连接
	        int network = nwi.getType();		
		    if (network == ConnectivityManager.TYPE_WIFI) {  // wifi
		    	return NETWORK_WIFI;
		    }
		    
		    // A mobile subtype that matches none of the three checks, such as 5G NR, also ends as
		    // NETWORK_NULL.
		    if(network == ConnectivityManager.TYPE_MOBILE){
		    	if(isNetwork2G(ctx)){
		    		return NETWORK_2G;
		    	}else if(isNetwork3G(ctx)){
		    		return NETWORK_3G;
		    	}else if(isNetwork4G(ctx)){
		    		return NETWORK_4G;
		    	}
		    }   
        }
        
        return NETWORK_NULL;
    }
    
    // 判断当前网络是否2G网络，如果为true，则是2G网络
    public static boolean isNetwork2G(Context context) {
        TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(teleMgr == null){
            return false;
		}
        // Reads the radio type from TelephonyManager rather than from the active network, so it
        // can be true even while Wi-Fi is the active network.
        int teltype = teleMgr.getNetworkType();
        return teltype == TelephonyManager.NETWORK_TYPE_GPRS // gprs
                || teltype == TelephonyManager.NETWORK_TYPE_EDGE // edge
                || teltype == TelephonyManager.NETWORK_TYPE_CDMA // cdma
                || teltype == TelephonyManager.NETWORK_TYPE_1xRTT // 1xrtt
                || teltype == TelephonyManager.NETWORK_TYPE_IDEN;// iden;
    }
    
    // 判断当前网络是否3G网络，如果为true，则是3G网络
    public static boolean isNetwork3G(Context context) {
		boolean isNetwork3G = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if(networkInfo != null&&networkInfo.isConnected()) {
			String typeName = networkInfo.getSubtypeName();
			// Known 3G subtypes match directly. Any other subtype falls back to the carrier's
			// subtype name, so an unrecognized subtype reported as "WCDMA" still counts as 3G.
			switch (networkInfo.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			  isNetwork3G = true;
			  break;
			default:
			  isNetwork3G = typeName.equalsIgnoreCase("TD-SCDMA") || typeName.equalsIgnoreCase("WCDMA") || typeName.equalsIgnoreCase("CDMA2000");
			}
		}
		return isNetwork3G;
    }
    
    // 判断当前网络是否4G网络，如果为true，则是4G网络
    public static boolean isNetwork4G(Context context) {
		boolean isNetwork4G = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if(networkInfo != null&&networkInfo.isConnected()) {
			// Only LTE counts as 4G here.
			isNetwork4G = networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
		}
		return isNetwork4G;
    }
    
    public static String getNetworkTypeName(Context context){
	    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo nwi = connMgr.getActiveNetworkInfo();
	    if(nwi != null && nwi.isConnected()){
	        // Returns the subtype name, such as "LTE" or "HSPA", or an empty string when no
	        // network is connected.
	        return nwi.getSubtypeName();
	    }
	    return "";
    }

	/**
	 * 是否开启 gprs
	 *
	 * @param enabled
	 */
	public static void setGprsEnable(Context context, boolean enabled) {
		// Uses reflection to read ConnectivityManager's private mService field and call
		// setMobileDataEnabled on it. Any failure, such as a missing field or method or a refused
		// call, is only logged at debug level, so the caller gets no sign of whether data was
		// switched.
		try {
			ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Class<?> amgrCls = Class.forName(mgr.getClass().getName());

			Field amgrMSrvFld = amgrCls.getDeclaredField("mService");
			amgrMSrvFld.setAccessible(true);
			Object amgrMSrvObj = amgrMSrvFld.get(mgr);

			Class<?> mSrvCls = Class.forName(amgrMSrvObj.getClass().getName());
			Method serMthd = mSrvCls.getDeclaredMethod("setMobileDataEnabled", boolean.class);
			serMthd.setAccessible(true);
			serMthd.invoke(amgrMSrvObj, enabled);
		} catch (Exception e) {
			Log.d(TAG, "Exception: " + e.toString());
		}
	}

    /**
     * 当前是否已连接wifi
     */
    public static boolean isWifiConnected(Context ctx){
    	if(ctx == null) return false;
    	ConnectivityManager connMgr = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(connMgr == null ) return false;
    	NetworkInfo nwi = connMgr.getActiveNetworkInfo();
        if(nwi == null) return false;                    // 未连接网络
        return nwi.isConnected() && nwi.getType() == ConnectivityManager.TYPE_WIFI; // wifi
    }

    
    public static boolean is3GConnected(Context ctx) {
    	boolean isNetwork3G = isNetwork3G(ctx);
    	// Two checks must both pass: isNetwork3G's subtype match, then this switch on the active
    	// mobile network's subtype.
    	if(!isNetwork3G)
    		return false;
        int SDK_INT = DeviceUtils.getSdkInt();

        ConnectivityManager connMgr = (ConnectivityManager) ctx
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
            return false;
        NetworkInfo nwi = connMgr.getActiveNetworkInfo();
        if (nwi == null)
            return false; // 未连接网络
        int networkType = nwi.getType();
        int subType = nwi.getSubtype(); // TelephonyManager.GetNetworkType

        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return true;
                default:
                // Subtypes added after API 7 are compared only when the SDK level returned by
                // DeviceUtils is above 7.
                if (SDK_INT > 7) {
                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public static boolean isGprsConnected(Context ctx){
    	boolean isNetworkGprs = isNetworkGprs(ctx);
    	// isNetworkGprs counts only GPRS and EDGE as reported by TelephonyManager, and the active
    	// mobile subtype must also be in the 2G list below.
    	if(!isNetworkGprs) return false;
    	
    	ConnectivityManager connMgr = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(connMgr == null ) return false;
    	NetworkInfo nwi = connMgr.getActiveNetworkInfo();
        if(nwi == null) return false;                    // 未连接网络
        int networkType = nwi.getType();
        int subType = nwi.getSubtype(); // TelephonyManager.GetNetworkType
        
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS :
                case TelephonyManager.NETWORK_TYPE_EDGE :
                case TelephonyManager.NETWORK_TYPE_CDMA :
                case TelephonyManager.NETWORK_TYPE_1xRTT:  
                return true;
                default :
                    if(DeviceUtils.getSdkInt() > 7){
                    	switch (subType) {
                            case TelephonyManager.NETWORK_TYPE_IDEN :
                            return true;
                    	}
                    }
            }
        }
        return false;
    }

    

    public static boolean isNetworkAvailable(Context ctx) {
        if(ctx == null) return false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if( cm == null )
            return false;
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null ) {
            // Uses isAvailable rather than isConnected, so it can return true while the network is
            // still connecting.
            return netInfo.isAvailable();
        }

        return false;
    }
    
	public static boolean isNetworkGprs(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager == null)
			return false;
		int networkType = telephonyManager.getNetworkType();
		return networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE;
	}
	
	public static boolean isNetworkWIFI(Context cotext){
    	WifiManager wifiManager = (WifiManager)cotext.getSystemService(Context.WIFI_SERVICE);
        // True only when the Wi-Fi service exists and the active network is a connected Wi-Fi network.
        return wifiManager != null && isWifiConnected(cotext);
	}


	public static boolean isCurrentNetworkEthernet(Context context){
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null)
			return false;
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if(activeNetInfo == null)
			return false;
		// Ethernet must be both available and connected; either alone returns false.
		if(activeNetInfo.isAvailable() && activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET && activeNetInfo.isConnected())
			return true;
		return false;
	}
}
