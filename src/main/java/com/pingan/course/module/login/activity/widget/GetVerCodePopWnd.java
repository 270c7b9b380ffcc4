/*
 * Shows a popup where the user types a four-character picture captcha for a phone number or email
 * account, which is then sent to the server. The constructor inflates the layout, finds the views,
 * builds the refresh spinner, wires listeners and loads a captcha image through requestVerPic.
 * Typing moves focus forward across the four DetectDeleteEditText boxes and delete moves it back.
 * Once every box holds one character, verifyCodeCaptcha submits the joined, upper-cased code
 * through the email or captcha API. The outcome is stored in bVerSucc and, when mCallBack is set,
 * forwarded to it; on success the popup is dismissed.
 */
package com.pingan.course.module.login.activity.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.base.module.http.api.learlogin.SendVerCodeCaptcha;
import com.pingan.base.module.http.api.learlogin.SendVerCodeEmail;
import com.pingan.common.core.bean.BaseReceivePacket;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.ui.ShowChrysanthemum;
import com.pingan.jar.utils.Utils;
import com.pingan.jar.utils.http.BaseHttpController;
import com.pingan.jar.utils.xml.PAConfig_ZhiNiao;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.CompositeDisposable;
import com.bumptech.glide.load.DataSource;

/**
 *  获取验证码的弹出框
 */

public class GetVerCodePopWnd extends PopupWindow {
	public static final String TAG = "GetVerCodePopWnd";
	public View mRootView = null;
	public ImageView ivClose = null;
	public TextView tvTips = null;
	public ImageView ivVerCode = null;
	public ImageView ivrefresh;
	public DetectDeleteEditText code1;
	public DetectDeleteEditText code2;
	public DetectDeleteEditText code3;
	public DetectDeleteEditText code4;
	public TextView tverror;
	public FrameLayout flrefresh;
	public View view1;
	public View view2;
	public View view3;
	public View view4;
	public Context context = null;
	/**
	 * Phone number or email. Utils.checkEmail on it chooses the API, it appears masked in the tips
	 * text, and it is appended to the captcha image URL.
	 */
	public String sUserNm = null;
	public boolean bVerSucc = false; // 标识图形验证码是否验证成功
	public String sPicCode = ""; // 输入的图形验证码
	/**
	 * Passed unchanged into the verification requests; the captcha request receives it twice.
	 */
	public String requestType = "";

	public ShowChrysanthemum mLoading = null;
	/**
	 * Optional receiver of the server result. When it is null, failures are shown as toasts
	 * instead.
	 */
	public BaseHttpController.HttpListener mCallBack = null;
	/**
	 * Collects the subscription returned for each verification request.
	 */
	public CompositeDisposable mCompositeDisposable;
	/**
	 * Endless spin on ivrefresh. Refresh and image clicks start it, and a successful image load
	 * clears it.
	 */
	public RotateAnimation refanimation;

	/**
	 * The calls below run in a fixed order. initView must come before attachListener and
	 * requestVerPic, because both use the views it finds. initAnim must come before any click that
	 * starts refanimation. The image request starts before the popup is shown.
	 */
	public GetVerCodePopWnd(Context context,String sUsrNm,String requestType) {
		this.sUserNm = sUsrNm;
		this.context = context;
		this.requestType = requestType;
		// The cast requires an Activity context; any other Context throws ClassCastException here.
		mLoading = new ShowChrysanthemum((Activity) context);
		mCompositeDisposable = new CompositeDisposable();
		// 第一步，获取LayoutInflater对象，该对象可以把XML文件描述的一个UI创建成View对象
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 第二步，指定一个布局，也就是我们写好的那个UI
		mRootView = inflater.inflate(R.layout.zn_layout_verify_pop, null);

		// 设置弹出框布局
		setContentView(mRootView);
		// 设置成pan模式
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// 设置弹出框的大小
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 初始化组件对象
		initView();

		// 初始化动画
		initAnim();

		// 组件监听
		attachListener();

		//请求验证码
		requestVerPic();
	}

	/**
	 * Wires the close, refresh and captcha-image clicks, a focus chain across the four code boxes,
	 * and underline colors that follow focus.
	 */
	private void attachListener() {
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		flrefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivrefresh.startAnimation(refanimation);
				requestVerPic();
			}
		});

		code1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The full-code check runs before focus moves. Whichever box receives the fourth
				// character, verification starts; for example, the boxes can be filled out of
				// order.
				if(isCodeFull()){
					verifyCodeCaptcha();
				}else if(1 == editable.length()){
					code2.requestFocus();
				}
			}
		});

		code2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if(isCodeFull()){
					verifyCodeCaptcha();
				}else if(1 == editable.length()){
					code3.requestFocus();
				}
			}
		});

		// Delete in box 2 first trims box 2 (inside DetectDeleteEditText), then moves focus to box
		// 1. Box 1 has no delete listener.
		code2.setDelKeyEventListener(new DetectDeleteEditText.OnDelKeyEventListener() {
			@Override
			public void onDeleteClick() {
				code1.requestFocus();
			}
		});

		code3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if(isCodeFull()){
					verifyCodeCaptcha();
				}else if(1 == editable.length()){
					code4.requestFocus();
				}
			}
		});

		code3.setDelKeyEventListener(new DetectDeleteEditText.OnDelKeyEventListener() {
			@Override
			public void onDeleteClick() {
				code2.requestFocus();
			}
		});

		code4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The last box has no next box, so only the full-code check runs.
				if(isCodeFull()){
					verifyCodeCaptcha();
				}
			}
		});


		// Delete in box 4 trims box 4, then moves focus to box 3.
		code4.setDelKeyEventListener(new DetectDeleteEditText.OnDelKeyEventListener() {
			@Override
			public void onDeleteClick() {
				code3.requestFocus();
			}
		});

		code1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The focused box's underline takes the highlight color and returns to grey
					// when the box loses focus.
					view1.setBackgroundColor(0xffe95e2f);
				} else {
					view1.setBackgroundColor(0xffb2b2b2);
				}
			}
		});

		code2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					view2.setBackgroundColor(0xffe95e2f);
				} else {
					view2.setBackgroundColor(0xffb2b2b2);
				}
			}
		});

		code3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					view3.setBackgroundColor(0xffe95e2f);
				} else {
					view3.setBackgroundColor(0xffb2b2b2);
				}
			}
		});

		code4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					view4.setBackgroundColor(0xffe95e2f);
				} else {
					view4.setBackgroundColor(0xffb2b2b2);
				}
			}
		});

		// Tapping the image fetches a new captcha, the same as the refresh button.
		ivVerCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivrefresh.startAnimation(refanimation);
				requestVerPic();
			}
		});
	}

	/**
	 * True only when each of the four boxes holds exactly one character. An empty box, or a box
	 * holding more than one character (for example after a paste), returns false.
	 */
	private boolean isCodeFull(){
		int len1 = code1.getText().length();
		int len2 = code2.getText().length();
		int len3 = code3.getText().length();
		int len4 = code4.getText().length();
		if((1 == len1) && (1 == len2) && (1 == len3) && (1 == len4)){
			return true;
		}
		return false;
	}

	private String getFullCode(){
		String text1 = code1.getText().toString();
		String text2 = code2.getText().toString();
		String text3 = code3.getText().toString();
		String text4 = code4.getText().toString();
		StringBuilder sb = new StringBuilder();
		sb.append(text1);
		sb.append(text2);
		sb.append(text3);
		sb.append(text4);

		// Boxes holding a, b, 3 and d give "AB3D".
		return sb.toString().toUpperCase();
	}

	/**
	 * One full turn around the icon's center every 1000 ms at constant speed, repeated until the
	 * animation is cleared.
	 */
	private void initAnim() {
		refanimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		//设置匀速旋转
		refanimation.setInterpolator(new LinearInterpolator());
		refanimation.setFillAfter(false);
		//设置无限循环旋转
		refanimation.setRepeatCount(Animation.INFINITE);
		refanimation.setDuration(1000);
	}

	/**
	 * Outside touches are not accepted, and the popup is focusable so the code boxes can receive
	 * keyboard input.
	 */
	private void initView() {
		// 设置外部不可触，可获取焦点
		this.setOutsideTouchable(false);
		this.setFocusable(true);

		ivClose = (ImageView) mRootView.findViewById(R.id.ivclose);
		tvTips = (TextView) mRootView.findViewById(R.id.vertips);
		// The account is formatted through hidePhoneNo, so an 11-character phone number is shown
		// masked.
		tvTips.setText(String.format(context.getString(R.string.ver_pop_tips),hidePhoneNo(sUserNm)));
		ivVerCode = (ImageView) mRootView.findViewById(R.id.ivvercode);
		ivrefresh = (ImageView) mRootView.findViewById(R.id.ivrefresh);
		code1 = (DetectDeleteEditText)mRootView.findViewById(R.id.code1);
		code2 = (DetectDeleteEditText)mRootView.findViewById(R.id.code2);
		code3 = (DetectDeleteEditText)mRootView.findViewById(R.id.code3);
		code4 = (DetectDeleteEditText)mRootView.findViewById(R.id.code4);
		view1 = mRootView.findViewById(R.id.view1);
		view2 = mRootView.findViewById(R.id.view2);
		view3 = mRootView.findViewById(R.id.view3);
		view4 = mRootView.findViewById(R.id.view4);
		tverror = (TextView)mRootView.findViewById(R.id.tverror);
		flrefresh = (FrameLayout)mRootView.findViewById(R.id.flrefresh);
		// code1 starts focused. Its underline is set directly because the focus listeners are
		// attached only later, in attachListener.
		code1.requestFocus();
		view1.setBackgroundColor(0xffe95e2f);
	}

	/**
	 * After showing, waits 200 ms on the main thread, then toggles the soft keyboard for the
	 * focused code box. toggleSoftInput flips the keyboard's visibility rather than forcing it
	 * open.
	 */
	@Override
	public void showAtLocation(View view, int gravity, int x, int y) {
		super.showAtLocation(view, gravity, x, y);

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 200);
	}

	/**
	 * Base address for the captcha image, read from the config key SERVER_HOST_LOGIN.
	 */
	private String getServerHost() {
		return PAConfig_ZhiNiao.getConfig("SERVER_HOST_LOGIN");
	}

	private void verifyCodeCaptcha() { // 校验图形验证码

		// The submitted code is kept in sPicCode so getPicCode can return it later.
		sPicCode = getFullCode();
		mLoading.show();

		// Email accounts use the email API and everything else uses the captcha API. The two
		// branches treat results the same way except for which failure handler runs.
		if(Utils.checkEmail(sUserNm)){
			mCompositeDisposable.add(ZNApiExecutor.globalExecute(new SendVerCodeEmail(sUserNm, requestType, sPicCode).build(), new ZNApiSubscriber<SendVerCodeEmail.Entity>(){

				@Override
				public void onError(Throwable e) {
					// Any request error closes the loading indicator, resets bVerSucc and shows a
					// network toast. The callback is not called.
					mLoading.close();
					bVerSucc = false;
					ToastN.show(context, context.getString(R.string.network_error), Toast.LENGTH_LONG);
				}

				@Override
				public void onNext(SendVerCodeEmail.Entity entity) {
					mLoading.close();
					// On success: hide the error line, record success, pass the return code and
					// message to mCallBack if one is set, then close the popup.
					if (entity.isSendSuccess()) {

						tverror.setVisibility(View.GONE);
						//验证码正确
						bVerSucc = true;

						if (mCallBack != null) {
							BaseReceivePacket baseReceivePacket = new BaseReceivePacket();
							baseReceivePacket.setCode(entity.returnCode);
							baseReceivePacket.setMessage(entity.getMessage());
							// 回调验证结果
							mCallBack.onHttpFinish(baseReceivePacket);
						}

						dismiss();
					} else {

						bVerSucc = false;
						// Without a callback, the failure is reported by toast. With one, the
						// caller gets the code and message. Either way the popup stays open.
						if (mCallBack == null) {

							handleFailedForEmail(entity);
						} else {
							// 组织返回的错误码
							BaseReceivePacket baseReceivePacket = new BaseReceivePacket();
							baseReceivePacket.setCode(entity.returnCode);
							baseReceivePacket.setMessage(entity.getMessage());
							// 回调验证结果
							mCallBack.onHttpFinish(baseReceivePacket);
						}
					}
				}
			}));
		}else {
			// requestType fills two parameters of this request.
			mCompositeDisposable.add(ZNApiExecutor.globalExecute(new SendVerCodeCaptcha(sUserNm, requestType, requestType, sPicCode).build(), new ZNApiSubscriber<SendVerCodeCaptcha.Entity>() {
				@Override
				public void onError(Throwable e) {
					mLoading.close();
					bVerSucc = false;
					ToastN.show(context, context.getString(R.string.network_error), Toast.LENGTH_LONG);
				}

				@Override
				public void onNext(SendVerCodeCaptcha.Entity entity) {
					mLoading.close();
					if (entity.isSendSuccess()) {

						tverror.setVisibility(View.GONE);
						//验证码正确
						bVerSucc = true;

						if (mCallBack != null) {
							BaseReceivePacket baseReceivePacket = new BaseReceivePacket();
							baseReceivePacket.setCode(entity.returnCode);
							baseReceivePacket.setMessage(entity.getMessage());
							// 回调验证结果
							mCallBack.onHttpFinish(baseReceivePacket);
						}

						dismiss();
					} else {

						bVerSucc = false;
						if (mCallBack == null) {

							handleFailed(entity);
						} else {
							// 组织返回的错误码
							BaseReceivePacket baseReceivePacket = new BaseReceivePacket();
							baseReceivePacket.setCode(entity.returnCode);
							baseReceivePacket.setMessage(entity.getMessage());
							// 回调验证结果
							mCallBack.onHttpFinish(baseReceivePacket);
						}
					}
				}
			}));
		}
	}

	/**
	 * Chooses a toast by failure kind: already registered, not registered (a to-B text when
	 * Utils.is2B() is true), too frequent, or otherwise the server's own message. The wording
	 * depends on whether sUserNm is an email. Afterwards the keyboard is toggled again after 200
	 * ms.
	 */
	private void handleFailed(SendVerCodeCaptcha.Entity entity) {

		boolean isEmail = Utils.checkEmail(sUserNm);
		if (entity.isPhoneRegistered()) {

			ToastN.show(context, context.getString(isEmail ? R.string.email_has_registered:R.string.number_has_registered), Toast.LENGTH_LONG);

		} else if (entity.isPhoneNotRegister()) {

			ToastN.show(context, context.getString(Utils.is2B()?R.string.not_register_tob: isEmail ?R.string.email_not_register:R.string.phoneNum_not_register), Toast.LENGTH_LONG);

		} else if (entity.isFrequency()) {

			ToastN.show(context,context.getString(R.string.too_frequent) , Toast.LENGTH_LONG);

		} else {

			ToastN.show(context, entity.getMessage(), Toast.LENGTH_LONG);

		}

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 200);
	}

	/**
	 * Same failure handling as handleFailed, for the email API's result type.
	 */
	private void handleFailedForEmail(SendVerCodeEmail.Entity entity) {

		boolean isEmail = Utils.checkEmail(sUserNm);
		if (entity.isPhoneRegistered()) {

			ToastN.show(context, context.getString(isEmail ? R.string.email_has_registered:R.string.number_has_registered), Toast.LENGTH_LONG);

		} else if (entity.isPhoneNotRegister()) {

			ToastN.show(context, context.getString(Utils.is2B()?R.string.not_register_tob: isEmail ?R.string.email_not_register:R.string.phoneNum_not_register), Toast.LENGTH_LONG);

		} else if (entity.isFrequency()) {

			ToastN.show(context,context.getString(R.string.too_frequent) , Toast.LENGTH_LONG);

		} else {

			ToastN.show(context, entity.getMessage(), Toast.LENGTH_LONG);

		}

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 200);
	}
	/**
	 * 隐藏手机号码
	 *
	 * @param phoneNo 手机号码
	 * @return 手机号码
	 */
	private String hidePhoneNo(String phoneNo){
		// 如果是手机号，需要隐藏中间
		if(Utils.checkEmail(phoneNo)){
			return phoneNo;
		}
		// Only 11-character values that are not emails are masked. For example, 13812345678
		// becomes 138*****678, keeping indexes 0–2 and 8–10.
		if(phoneNo.length() != 11){
			return phoneNo;
		}
		return phoneNo.substring(0, 3) + "*****" + phoneNo.substring(8, 11);
	}

	// 获取图片验证码
	public void requestVerPic() {
		// 清空验证码
		tverror.setVisibility(View.GONE);
		// Clearing the boxes fires their TextWatchers. With every box empty, isCodeFull is false
		// and no length is 1, so nothing is submitted and focus does not move.
		code1.setText("");
		code2.setText("");
		code3.setText("");
		code4.setText("");
		code1.requestFocus();

		// The user name is appended to the URL without encoding. The load options pass true and
		// DiskCacheStrategy.NONE; their meaning depends on that library.
		Glide.with(context).load(getServerHost() + "/learn-login/getSafeImgCaptcha.do?userName=" + sUserNm)
				.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
						// Returning false leaves Glide's default failure handling in place after
						// the toast.
						ToastN.show(context,"网络请求异常，请重新获取验证码", Toast.LENGTH_SHORT);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
						// The new image has arrived, so the refresh spinner is cleared. Returning
						// false lets Glide still put the drawable into ivVerCode.
						ivrefresh.setAnimation(null); //停止刷新动画
						return false;
					}
				}).into(ivVerCode);
	}

	public String getPicCode() {
		return sPicCode;
	}

	/**
	 * The next verifyCodeCaptcha overwrites this value with the code read from the boxes.
	 */
	public void setPicCode(String sPicCode) {
		this.sPicCode = sPicCode;
	}

	public boolean isVerSucc() {
		return bVerSucc;
	}

	public void setVerSucc(boolean verSucc) {
		this.bVerSucc = verSucc;
	}

	/**
	 * With a callback set, both success and failure results go to it, and failures are not shown
	 * as toasts.
	 */
	public void setCallBack(BaseHttpController.HttpListener callBack) {
		this.mCallBack = callBack;
	}
}
