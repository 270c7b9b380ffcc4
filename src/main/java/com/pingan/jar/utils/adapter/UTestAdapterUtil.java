/*
 * Checks for a notched screen by asking two vendor-specific sources and reporting true if either
 * says yes.
 */
package com.pingan.jar.utils.adapter;

import android.content.Context;

import com.pingan.common.core.log.ZNLog;

import java.lang.reflect.Method;

/**
 * 刘海屏幕判断
 */

public class UTestAdapterUtil {

	public static final int VIVO_FILLET = 0x00000008;
	public static final int VIVO_NOTCH = 0x00000020;

	/**
	 * 是否有刘海
	 */
	public static boolean hasNotch(Context context) {
		// Both checks always run; neither call is skipped when the other returns true.
		boolean onVivo = hasNotchOnVivo(context);
		boolean onOppo = hasNotchOnOPPO(context);

		return onVivo || onOppo;

	}

	/**
	 * OPPO判断
	 */
	public static boolean hasNotchOnOPPO(Context context) {
		return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}

	/**
	 * vivo判断
	 */
	public static boolean hasNotchOnVivo(Context context) {

		try {
			ClassLoader classLoader = context.getClassLoader();
			Class FtFeature = classLoader.loadClass("android.util.FtFeature");
			Method method = FtFeature.getMethod("isFeatureSupport", int.class);

			// isFeatureSupport is called as a static method, so the class object passed as
			// receiver is ignored and the boxed result is unboxed.
			boolean ret = (boolean)method.invoke(FtFeature, VIVO_NOTCH);

			return ret;

		} catch (ClassNotFoundException e) {
			ZNLog.e("Notch", "hasNotchAtVivo ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			ZNLog.e("Notch", "hasNotchAtVivo NoSuchMethodException");
		} catch (Exception e){
			ZNLog.e("Notch", "hasNotchAtVivo Exception");
		}
		catch (Throwable t){

		}

		// Any failure, including the class being absent on the device, gives false.
		return false;
	}
}
