/*
 * Static factories that inflate a custom toast layout, fill in an icon and message where the
 * layout has them, position the toast and wrap it with ToastCompat. All three share OLD_TOAST:
 * each cancels the toast held there before building a new one, then stores its own base toast, so
 * only the latest stays visible. None of them calls show(), so the caller must. getDoToast also
 * schedules its own early cancel through the static subscribe timer.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.toast.compat.ToastCompat;
import com.pingan.course.module.practicepartner.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WithImageToast {

	/**
	 * Pending 1200 ms timer from getDoToast; it is disposed on each call, so only the newest timer
	 * cancels a toast.
	 */
	public static Disposable subscribe;

	public static Toast getDoToast(Activity ctx, String msg, int flag) {
		if (OLD_TOAST != null) {
			OLD_TOAST.cancel();
		}
		LayoutInflater inflater = ctx.getLayoutInflater();
		View layout = inflater.inflate(R.layout.zn_toast_redo_undo, null);
		ImageView imageView = (ImageView) layout.findViewById(R.id.toast_img);
		// Flags 1 and 2 pick one of two icons; any other value keeps the image defined in the
		// layout.
		if (flag == 1) {
			imageView.setImageResource(R.drawable.draw_undo);
		} else if (flag == 2) {
			imageView.setImageResource(R.drawable.draw_redo);
		}

		TextView textView = (TextView) layout.findViewById(R.id.toast_msg);
		textView.setText(msg);

		// 创建吐司
		Toast mToast = new Toast(ctx.getApplicationContext());
		mToast.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2pix(ctx, 80f));
		mToast.setDuration(Toast.LENGTH_SHORT);

		mToast.setView(layout);
		ToastCompat compat = ToastCompat.makeCompat(ctx, mToast);
		// Replaces the shared handle so the next call to any factory cancels this toast.
		OLD_TOAST = compat.getBaseToast();

		if (subscribe != null) {
			subscribe.dispose();
		}
		// After 1200 ms, on the main thread, cancels whatever OLD_TOAST holds at that moment. If
		// another factory ran in between, that newer toast is the one cancelled.
		subscribe = Observable.timer(1200, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {

						if (OLD_TOAST != null) {
							OLD_TOAST.cancel();
						}
					}
				});

		return compat;
	}


	/**
	 * Most recent toast from any factory; all three read and overwrite it.
	 */
	public static Toast OLD_TOAST;
	public static Toast getDrawResultToast(Activity ctx, String msg, int flag) {
		if (OLD_TOAST != null) {
			OLD_TOAST.cancel();
		}
		LayoutInflater inflater = ctx.getLayoutInflater();
		View layout = inflater.inflate(R.layout.zn_toast_draw_result, null);
		ImageView imageView = (ImageView) layout.findViewById(R.id.toast_img);
		if (flag == 1) {
			imageView.setImageResource(R.drawable.draw_right);
		} else if (flag == 2) {
			imageView.setImageResource(R.drawable.icon_red_cross);
		}
		TextView textView = (TextView) layout.findViewById(R.id.toast_msg);
		textView.setText(msg);
		// 创建吐司
		Toast mToast = new Toast(ctx.getApplicationContext());
		// Centred with no offset, unlike the bottom-anchored getDoToast toast and the top-anchored
		// signature toast.
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setView(layout);
		ToastCompat compat = ToastCompat.makeCompat(ctx, mToast);
		OLD_TOAST = compat.getBaseToast();
		return compat;
	}
	public static Toast getSignatureFinish(Activity ctx) {
		if (OLD_TOAST != null) {
			OLD_TOAST.cancel();
		}
		LayoutInflater inflater = ctx.getLayoutInflater();
		View layout = inflater.inflate(R.layout.zn_toast_signature_finish, null);

		// 创建吐司
		Toast mToast = new Toast(ctx.getApplicationContext());
		mToast.setGravity(Gravity.TOP, 0, SizeUtils.dp2pix(ctx, 40f));
		mToast.setDuration(Toast.LENGTH_SHORT);

		mToast.setView(layout);
		ToastCompat compat = ToastCompat.makeCompat(ctx, mToast);
		OLD_TOAST = compat.getBaseToast();
		return compat;
	}
}
