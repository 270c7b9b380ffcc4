/*
 * Application base that publishes itself as a static instance in onCreate and records the
 * subclass's start Activity class for other code to read.
 */
package com.pingan.jar.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PinganBaseApplication extends Application {

	public static final String TAG = "PinganBaseApplication";
	public static final Object h5Lock = new Object();
	public static final Object Bh5Lock = new Object();
	public static Application intstance;
	// 线程安全的Activity列表
	public static final List<Activity> activities = Collections.synchronizedList(new ArrayList<Activity>());
	// 启动Activity的class
	public static Class startCls;

	public static Application getAppInstance() {
		return intstance;
	}


	/**
	 * onCreate assigns the instance again, replacing any value set here earlier.
	 */
	public static void setIntstance(Application intstance) {
		PinganBaseApplication.intstance = intstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		intstance = this;
		// getStartActClass is called once here, after super.onCreate, so subclasses can rely on
		// framework setup, but startCls is null until then.
		initStartActivityClass();
	}

	private void initStartActivityClass() {
		startCls = getStartActClass();
	}

	/**
	 * 返回开始Activity的class
	 * @return
	 */
	public abstract Class getStartActClass();

}
