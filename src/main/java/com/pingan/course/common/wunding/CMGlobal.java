/*
 * Provides shared UI and device helpers through one eagerly built instance: loading dialogs kept
 * in mDialog, custom alert dialogs kept in mAlertDialog, network-type detection, screen size,
 * cache cleanup and a few reflective framework calls. A Wait overload records the activity and the
 * dialog it shows, and setText and CancelWait later act on that same dialog only while the
 * recorded activity is not finishing. Each AlertShow call first dismisses any alert still showing,
 * then builds a new one, so the fields hold one alert at a time. showNetDialog feeds the result of
 * CurrentType into AlertShow to warn about the current connection. Screen size is read once,
 * during construction, and copied into Global as well.
 */
package com.pingan.course.common.wunding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.base.ZNApplication;
import com.pingan.base.activity.BaseFragment;
import com.pingan.base.activity.DetailActivity;
import com.pingan.base.bean.CoursewareItem;
import com.pingan.base.util.ContextManager;
import com.pingan.base.util.Global;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.utils.FileUtils1;
import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.common.LoginBusiness;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 全局变量将存在单例模式中,所有的容易引起泄漏的对象如果也存在这个单例模式中,就会导致内存泄漏
 */
public class CMGlobal {
	public static final String TAG = CMGlobal.class.getSimpleName();
	/**
	 * Built during class initialization, so the constructor's getScreenSize call needs the
	 * ZNApplication context to be available the first time this class is touched.
	 */
	public static final CMGlobal instance = new CMGlobal();

	/**
	 * Created lazily on the first CurrentType call and reused after that.
	 */
	public ConnectivityManager mConnMgr = null;

	// 不能显式初始化为0, 否则会覆盖单例构造时获取的屏幕尺寸
	public static int mWidth;
	public static int mHeight;

	/**
	 * Set by every Wait call that gets an Activity and by every AlertShow call; setText,
	 * CancelWait and the alert button handlers act only while this activity is non-null and not
	 * finishing.
	 */
	public Activity mActivity;
	/**
	 * Only the latest progress dialog is kept, so if Wait runs twice before CancelWait, CancelWait
	 * reaches only the second dialog.
	 */
	public ProgressDialog mDialog = null;
	public AlertDialog mAlertDialog = null;
	public static String comeFrom = "";
	public int mCurMainPage = 1;

	@SuppressLint("InflateParams")
	public void Wait(Context context) {
		if (context instanceof Activity) {
			mActivity = (Activity)context;
			if (mActivity == null ||
					(mActivity != null && mActivity.isFinishing()))
				return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.zn_loading_dialog, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);// 绑定对话框的布局文件
		mDialog = new ProgressDialog(context, R.style.loading_dialog);// 创建对话框
		mDialog.setCanceledOnTouchOutside(false);// 点击屏幕不关闭窗口
		mDialog.setIndeterminate(true);// 滚动条样式
		mDialog.setCancelable(true);// 物理返回键关闭
		// The content is set after show(), so the custom layout replaces the default progress
		// layout that the dialog builds when it is first shown.
		mDialog.show();
		mDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@SuppressLint("InflateParams")
	public void Wait(Context context, int resId, DialogInterface.OnCancelListener cancelListener) {
		if (context instanceof Activity) {
			mActivity = (Activity) context;
			if (mActivity == null
				|| (mActivity != null && mActivity.isFinishing())) {
				return;
			}
		}
		mDialog = new ProgressDialog(context, R.style.loading_dialog_msg);
		mDialog.setCanceledOnTouchOutside(false);// 点击屏幕不关闭窗口
		mDialog.setIndeterminate(true);// 滚动条样式
		mDialog.setCancelable(true);// 物理返回键关闭
		mDialog.setOnCancelListener(new WrapOnCancelListener(context, cancelListener));
		mDialog.show();
		// The message view is looked up only after setContentView, because textMsg belongs to
		// zn_loading_dialog_msg and is not in the dialog before that.
		mDialog.setContentView(R.layout.zn_loading_dialog_msg);
		TextView textMsg = (TextView)mDialog.findViewById(R.id.textMsg);
		textMsg.setText(context.getString(resId));
	}

	@SuppressLint("InflateParams")
	public void Wait(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
		if (context instanceof Activity) {
			mActivity = (Activity) context;
			if (mActivity == null
				|| (mActivity != null && mActivity.isFinishing())) {
				return;
			}
		}
		mDialog = new ProgressDialog(context, R.style.loading_dialog_msg);
		mDialog.setCanceledOnTouchOutside(false);// 点击屏幕不关闭窗口
		mDialog.setIndeterminate(true);// 滚动条样式
		mDialog.setCancelable(true);// 物理返回键关闭
		mDialog.setOnCancelListener(new WrapOnCancelListener(context, cancelListener));
		mDialog.show();
		mDialog.setContentView(R.layout.zn_loading_dialog_msg);
		TextView textMsg = (TextView)mDialog.findViewById(R.id.textMsg);
		textMsg.setText(message);
	}

	@SuppressLint("InflateParams")
	public void Wait(Context context, int resId) {
		if (context instanceof Activity) {
			mActivity = (Activity) context;
			if (mActivity == null
				|| (mActivity != null && mActivity.isFinishing())) {
				return;
			}
		}
		mDialog = new ProgressDialog(context, R.style.loading_dialog_msg);
		mDialog.setCanceledOnTouchOutside(false);// 点击屏幕不关闭窗口
		mDialog.setIndeterminate(true);// 滚动条样式
		mDialog.setCancelable(false);// 物理返回键不关闭
		mDialog.show();
		mDialog.setContentView(R.layout.zn_loading_dialog_msg);
		TextView textMsg = (TextView)mDialog.findViewById(R.id.textMsg);
		textMsg.setText(context.getString(resId));
	}

	@SuppressWarnings("deprecation")
	public void setText(String text) {
		if (mActivity != null && (mActivity == null || !mActivity.isFinishing())) {
			if (mDialog != null) {
				TextView textMsg = (TextView)mDialog.findViewById(R.id.textMsg);
				textMsg.setText(text);
			}
		}
	}
	/**
	 * Uses cancel() rather than dismiss(), so a listener set by a Wait overload also runs, exactly
	 * as if the user had pressed back.
	 */
	public void CancelWait() {
		if (mActivity != null && (mActivity == null || !mActivity.isFinishing())) {
			if (mDialog != null) {
				try {
					mDialog.cancel();
				} catch (Exception e) {
					ZNLog.printStacktrace(e);
				}
			}
		}
	}


	/**
	 * Inner class that hands each cancel event unchanged to the caller's listener.
	 */
	public class WrapOnCancelListener implements
			DialogInterface.OnCancelListener {
		public DialogInterface.OnCancelListener cancelListener;

		public Context context;

		public WrapOnCancelListener(Context context,
				DialogInterface.OnCancelListener cancelListener) {
			this.cancelListener = cancelListener;

			this.context = context;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			cancelListener.onCancel(dialog);
		}

	}

	public CMGlobal() 
	{
		// Reads the screen size once; mWidth is used later to size every alert.
		init();
	}

	/**
	 * Returns the instance created when the class loaded; no object is created here.
	 */
	public static synchronized CMGlobal getInstance() {
		return instance;
	}

	@Override
	public void finalize() throws Throwable {

		// Removes the files in the tmp folder before the superclass finalizer runs.
		DeleteTempFiles();
		super.finalize();
	}

	public void init() {
		
		getScreenSize();
	}

	@Deprecated
	public void AlertShow(Context context, String title, String text,
			AlertClickListener okListener, String okText,
			AlertClickListener cancelListener, String cancelText) {
		// The context is swapped for ContextManager's activity context when it is not the top
		// activity; if that yields null, the lookup is retried, and then the newest entry of
		// PinganBaseApplication.activities is used; with no activities at all nothing is shown.
		if (!ContextManager.isTopActivity(context)) {
			context = ContextManager.getActivityContext(context);
		}
		if(context == null){
			context = ContextManager.getActivityContext(context);
		}
		if(context == null) {
			List<Activity> activities = PinganBaseApplication.activities;
			if (activities != null && activities.size() > 0)
				context = activities.get(activities.size() - 1);
			else
				return;
		}

		// Whatever context is left after the lookup is treated as an Activity, so a plain Context
		// reaching this line fails the cast.
		mActivity = (Activity) context;
		try {
			// isDestroyed exists only from API 17, so older devices skip this check.
			if(android.os.Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed()){
				ZNLog.d(TAG," mActivity已经销毁了");
				return;
			}
			// Closes the previous alert before building a new one; an exception from dismiss is
			// logged and the new alert is still shown.
			if (context != null && mAlertDialog != null && mAlertDialog.isShowing()) {
				ZNLog.d(TAG, "AlertShow 1 准备dismiss");
				mAlertDialog.dismiss();
			}
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
			ZNLog.d(TAG, "AlertShow 1 dismiss exception");
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.zn_alertdialog, null);
		final LinearLayout twoLayout = (LinearLayout) view
				.findViewById(R.id.twoLayout);
		LinearLayout oneLayout = (LinearLayout) view
				.findViewById(R.id.oneLayout);
		TextView textMsg = (TextView) view.findViewById(R.id.textMsg);
		Button leftButton = (Button) view.findViewById(R.id.leftButton);
		Button rightButton = (Button) view.findViewById(R.id.rightButton);
		Button botButton = (Button) view.findViewById(R.id.botButton);
		textMsg.setText(text);
		final AlertClickListener l = okListener;
		final AlertClickListener l1 = cancelListener;

		//当 textView的文字多时，TextView右边显示不全的时候就会导致TextView 不能滚动的问题
		textMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

		// Example: okText "OK" with cancelText null shows only oneLayout, whose botButton reads
		// "OK" and calls okListener.
		if (okText != null && cancelText != null) {
			twoLayout.setVisibility(View.VISIBLE);
			oneLayout.setVisibility(View.GONE);
		} else {
			twoLayout.setVisibility(View.GONE);
			oneLayout.setVisibility(View.VISIBLE);
		}
		if (twoLayout.getVisibility() == View.VISIBLE) {
			leftButton.setText(cancelText);
		}
		// Both OK-side buttons get the label whichever layout is visible, so the one the user sees
		// is always labelled.
		rightButton.setText(okText);
		botButton.setText(okText);
		// The handlers read the mAlertDialog field when clicked, not the dialog built here, so
		// after a later AlertShow a click closes whichever alert is newest; the caller's callback
		// runs before the dismiss, even when the activity is finishing.
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (l1 != null) {
					l1.click();
				}
				if (mActivity == null
					|| (mActivity != null && mActivity.isFinishing())) {
					ZNLog.d(TAG, "LIPmActivity为空或者mActivity已经销毁了！！！！");
					return;
				}
				if (mAlertDialog != null && mAlertDialog.isShowing()) {
					mAlertDialog.dismiss();
				}
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (l != null) {
					l.click();
				}
				if (mActivity == null
					|| (mActivity != null && mActivity.isFinishing())) {
					ZNLog.d(TAG, "LIPmActivity为空或者mActivity已经销毁了！！！！");
					return;
				}
				if (mAlertDialog != null && mAlertDialog.isShowing()) {
					mAlertDialog.dismiss();
				}
			}
		});
		botButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (l != null) {
					l.click();
				}
				if (mActivity == null
					|| (mActivity != null && mActivity.isFinishing())) {
					ZNLog.d(TAG, "LIPmActivity为空或者mActivity已经销毁了！！！！");
					return;
				}
				if (mAlertDialog != null && mAlertDialog.isShowing()) {
					mAlertDialog.dismiss();
				}

			}
		});

		// From API 11 the dialog is themed through the builder; older versions get the btn_nil
		// drawable as the window background instead.
		if (Build.VERSION.SDK_INT >= 11) {
			mAlertDialog = new AlertDialog.Builder(context,
					R.style.loading_dialog_msg).create();
		} else {
			mAlertDialog = new AlertDialog.Builder(context).create();
			mAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.btn_nil);
		}
		mAlertDialog.show();
		// Set after show() so the custom view replaces the alert's default content.
		mAlertDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		WindowManager.LayoutParams params = mAlertDialog.getWindow()
				.getAttributes();
		// Integer math on the stored screen width: 1080 gives 864, and 1081 also gives 864 because
		// 4324 / 5 truncates.
		params.width = (mWidth * 4) / 5;
		mAlertDialog.getWindow().setAttributes(params);
		// Back-key cancel is off, so only the buttons close the alert.
		mAlertDialog.setCancelable(false);
	}

	public static interface AlertClickListener {
		void click();
	}

	public Activity getActivity() {
		return this.mActivity;
	}

	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * Returns 0 with no connected network, 3 for Wi-Fi, 1 when the extra info names a WAP access
	 * point, 2 for EDGE, GPRS or CDMA, and 4 for any other mobile subtype.
	 */
	public  int CurrentType() {

		int mobileType = 0;
		if (mConnMgr == null) {
			mConnMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo m_NetWorkInfo = mConnMgr.getActiveNetworkInfo();

		if (m_NetWorkInfo != null && m_NetWorkInfo.isConnected()) {
			// 获取当前网络类型
			int type = m_NetWorkInfo.getType();
			// 判断是否是Wifi网络
			if (type == ConnectivityManager.TYPE_WIFI) {
				mobileType = 3;// Wifi
			} else {
				String nettype = m_NetWorkInfo.getExtraInfo();
				// Matching ignores case, so "CMWAP" gives 1; a null extra info falls through to
				// the subtype check.
				if (nettype != null && (nettype.equalsIgnoreCase("cmwap") || nettype.equalsIgnoreCase("ctwap")
						|| nettype.equalsIgnoreCase("uniwap") || nettype.equalsIgnoreCase("3gwap"))) {
					mobileType = 1;
				} else {

					switch (m_NetWorkInfo.getSubtype()) {
						case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
						case TelephonyManager.NETWORK_TYPE_GPRS:// 2G
						case TelephonyManager.NETWORK_TYPE_CDMA:// 2G
							mobileType = 2;
							break;
						default:
							mobileType = 4;
					}

				}
			}
		}

		return mobileType;
	}

	/**
	 * The fragment travels to DetailActivity only through Global.getInstance().mDetailFragment,
	 * which the next call overwrites; the intent carries only its hashCode under "hash".
	 */
	public void PushFragmentToDetails(BaseFragment mDetailFragment, Context mContext) {

		final Intent intent = new Intent();
		intent.setClass(mContext, DetailActivity.class);
		// NEW_TASK lets a non-Activity context start the activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("hash", mDetailFragment.hashCode());
		Global.getInstance().mDetailFragment = mDetailFragment;
		mContext.startActivity(intent);
	}
	/**
	 * GetTempDir creates the tmp folder if it is missing, so the first delete always gets a path;
	 * the return value is true even when deletes fail.
	 */
	public boolean ClearCache(Context ctx) {
		String dirPath = GetTempDir();
		File dir = new File(dirPath);
		FileUtils1.deleteFile(dir, true);
		String[] eles = ctx.fileList();
		for (int i = 0; i < eles.length; i++) {
			// Matches by substring, so any internal file whose name contains ".jpg" or ".apk"
			// anywhere, not only at the end, is deleted.
			if (eles[i].contains(".jpg") || eles[i].contains(".apk"))
				ctx.deleteFile(eles[i]);
		}
		dir = new File(FileUtils1.getStorageDir());
		FileUtils1.deleteFile(dir, false);

		return true;
	}

	/**
	 * Deletes only the direct entries of the tmp folder; a subfolder that still holds files stays,
	 * because File.delete fails on a non-empty directory.
	 */
	private void DeleteTempFiles() {
		String dirPath = getContext().getFilesDir() + "/tmp/";
		File dir = new File(dirPath);

		if (dir.exists()) {
			File[] eles = dir.listFiles();
			if (eles != null) {
				for (int i = 0; i < eles.length; i++) {
					eles[i].delete();
				}
			}
		}
	}

	public static void DisableHardwareAccelerate(View view) {
		Integer Version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
		// setLayerType exists only above API 10, so older versions are left alone; reflection
		// errors are logged.
		if (Version.intValue() > 10) {
			try {
				Class<?> vcl = Class.forName("android.view.View");
				final Method setLayerTypeMethod = vcl.getDeclaredMethod("setLayerType", int.class, Paint.class);
				setLayerTypeMethod.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
			} catch (Exception e) { 
				ZNLog.printStacktrace(e);
			}
		}
	}

	/**
	 * Looks up the public method on the activity's class or any of its superclasses; a lookup
	 * failure falls into the catch and logs.
	 */
	public static void overridePendingTransition(Activity activity, int el, int exit) {
		try {
			Class<?> ac = activity.getClass();
			Method om = ac.getMethod("overridePendingTransition", int.class, int.class);
			om.invoke(activity, el, exit);
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
		}
	}

	/**
	 * Application-wide context used by CurrentType, GetTempDir, DeleteTempFiles and getScreenSize,
	 * so these work without an activity.
	 */
	private Context getContext(){
		return ZNApplication.getZNContext();
	}
	/**
	 * Calls hideSoftInputFromWindow with flags 0 through reflection on the input method service;
	 * any failure, including a null view, is logged.
	 */
	public static void HideIME(Context ctx, EditText vw) {
		try {
			Class<?> imc = Class.forName("android.view.inputmethod.InputMethodManager");
			Object im = ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
			Method hm = imc.getDeclaredMethod("hideSoftInputFromWindow", IBinder.class, int.class);
			hm.invoke(imc.cast(im), vw.getWindowToken(), 0);
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
		}
	}

	/**
	 * Returns the path with a trailing slash, for example "<filesDir>/tmp/", or an empty string
	 * when the folder cannot be created.
	 */
	public String GetTempDir() {
		String dirPath = getContext().getFilesDir() + "/tmp/";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return "";
			}
		}
		return dirPath;
	}

	public static void showNetDialog() {

		// A null argument asks ContextManager for the current activity; without a valid one no
		// dialog is shown.
		Context ctx = ContextManager.getActivityContext(null);
		if (!ContextManager.isValidActivity(ctx)) {
			return;
		}
		int nettype = getInstance().CurrentType();
		switch (nettype) {

			case 1:

				// Uses the six-argument AlertShow: both the OK label and the cancel label are
				// non-null, so two buttons appear and the OK side opens the APN settings screen.
				getInstance().AlertShow(ctx, ctx.getString(R.string.net_wap),
						new AlertClickListener() {
							@Override
							public void click() {
								final Intent intent = new Intent("android.settings.APN_SETTINGS");
								ctx.startActivity(intent);
							}
						}, ctx.getString(R.string.net_set), null, ctx.getString(R.string.cancel)); // 使用wap弹出框
				break;
			case 2:
				getInstance().AlertShow(ctx, ctx.getString(R.string.net_2g),
						null, ctx.getString(R.string.OK), null, null);
				break;

			case 4:
				// The flag is saved before the alert is shown, so the mobile-data tip appears at
				// most once per install, even if showing it fails.
				if (!PreferenceUtils.getBooleanVal("tips_times",false)) {
					PreferenceUtils.saveBooleanVal("tips_times", true);

					getInstance().AlertShow(
							ctx,
							ctx.getString(R.string.net_phone),
							null, ctx.getString(R.string.OK), null,null);

				}
				break;
			// 0 (no connection) and 3 (Wi-Fi) show nothing.
			default:
				break;
		}

	}

	/**
	 * Uses the deprecated Display getWidth and getHeight values; the first log line prints the
	 * values held before this read.
	 */
	public void getScreenSize() {
		
		ZNLog.d(TAG,"get Screen Size, mWidth:"+ mWidth + " mHeight:" + mHeight);
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		mWidth = display.getWidth(); // 手机屏幕的宽度
		mHeight = display.getHeight(); // 手机屏幕的高度
	
		Global.mWidth = display.getWidth(); // 手机屏幕的宽度
		Global.mHeight = display.getHeight(); // 手机屏幕的高度
		ZNLog.d(TAG,"get Screen Size, mWidth:"+ mWidth + " mHeight:" + mHeight);
	}
	 /**
     * 网址转换为自己的浏览器格式
     * @param title
     * @param url
     * @return
     */
	public CoursewareItem infoChangeToTBrowser(String title,String url) {
		
		CoursewareItem obj = new CoursewareItem();
		obj.setClassId(LoginBusiness.getInstance().getSid());
		obj.setModel(0);
		obj.setFlag("news");
		obj.setType("text/html");
		obj.setTitle(title);
		obj.setClassUrl(url);
		
		return obj;
	}
	public static String getComeFrom() {
		return comeFrom;
	}

	public static void setComeFrom(String comeFrom) {
		CMGlobal.comeFrom = comeFrom;
	}

	@SuppressLint({"InflateParams", "NewApi"})
	public void AlertShow(Context context, String text, AlertClickListener okListener, String oktext,
						  AlertClickListener cancelListener, String cancelText) {
		if (!ContextManager.isTopActivity(context)) {
			context = ContextManager.getActivityContext(context);
		}
		if(context == null) return;
		mActivity = (Activity) context;
		try {
			if(android.os.Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed()){
				ZNLog.d(TAG," mActivity已经销毁了");
				return;
			}
			// Closes any earlier alert so that mAlertDialog refers to the new one once it is built
			// below.
			if (context != null &&mAlertDialog != null && mAlertDialog.isShowing()) {
				ZNLog.d(TAG, "AlertShow 2 准备dismiss");
				mAlertDialog.dismiss();
			}
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
			ZNLog.d(TAG, "AlertShow 2 dismiss exception");
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.zn_alertdialog, null);
		final LinearLayout twoLayout = (LinearLayout) view.findViewById(R.id.twoLayout);
		LinearLayout oneLayout = (LinearLayout) view.findViewById(R.id.oneLayout);
		TextView textMsg = (TextView) view.findViewById(R.id.textMsg);
		Button leftButton = (Button) view.findViewById(R.id.leftButton);
		Button rightButton = (Button) view.findViewById(R.id.rightButton);
		Button botButton = (Button) view.findViewById(R.id.botButton);
		textMsg.setText(text);
		final AlertClickListener l = okListener;
		final AlertClickListener l1 = cancelListener;

		//当 textView的文字多时，TextView右边显示不全的时候就会导致TextView 不能滚动的问题
		textMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

		if (oktext != null && cancelText != null) {
			twoLayout.setVisibility(View.VISIBLE);
			oneLayout.setVisibility(View.GONE);
		} else {
			twoLayout.setVisibility(View.GONE);
			oneLayout.setVisibility(View.VISIBLE);
		}
		if (twoLayout.getVisibility() == View.VISIBLE) {
			leftButton.setText(cancelText);
		}
		rightButton.setText(oktext);
		botButton.setText(oktext);
		// Like the other overload, the handlers dismiss whichever alert mAlertDialog holds when
		// clicked, after running the caller's callback.
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (l1 != null) {
					l1.click();
				}
				if (mActivity == null
					|| (mActivity != null && mActivity.isFinishing())) {
					ZNLog.d(TAG, "LIPmActivity为空或者mActivity已经销毁了！！！！");
					return;
				}
				if (mAlertDialog != null && mAlertDialog.isShowing()) {
					ZNLog.d(TAG, "leftButton dismiss");
					mAlertDialog.dismiss();
				}
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (l != null) {
					l.click();
				}
				if (mActivity == null
					|| (mActivity != null && mActivity.isFinishing())) {
					ZNLog.d(TAG, "LIPmActivity为空或者mActivity已经销毁了！！！！");
					return;
				}
				if (mAlertDialog != null && mAlertDialog.isShowing()) {
					ZNLog.d(TAG, "LIPmAlertDialog准备dismiss了！！！！");
					mAlertDialog.dismiss();
				}
			}
		});
		botButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (l != null) {
					l.click();
				}
				if (mActivity == null
						|| (mActivity != null && mActivity.isFinishing())) {
					ZNLog.d(TAG, "LIPmActivity为空或者mActivity已经销毁了！！！！");
					return;
				}
				if (mAlertDialog != null && mAlertDialog.isShowing()) {
					ZNLog.d(TAG, "LIPmAlertDialog准备dismiss了！！！！");
					mAlertDialog.dismiss();
				}
			}
		});

		if (Build.VERSION.SDK_INT >= 11) {
			mAlertDialog = new AlertDialog.Builder(context,
					R.style.loading_dialog_msg).create();
		} else {
			mAlertDialog = new AlertDialog.Builder(context).create();
			mAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.btn_nil);
		}
		mAlertDialog.show();
		mAlertDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		WindowManager.LayoutParams params = mAlertDialog.getWindow()
				.getAttributes();
		// Gives the same 4/5 width as the other overload, for example 720 for a 900-pixel screen.
		params.width = (mWidth * 4) / 5;
		mAlertDialog.getWindow().setAttributes(params);
		mAlertDialog.setCancelable(false);
	}
}
