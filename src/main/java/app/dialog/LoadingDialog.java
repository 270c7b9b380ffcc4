/*
 * Shows a loading dialog with a spinning icon and a tip text, which falls back to a string
 * resource when the message is empty. With showAtOnce set, onCreate shows the loading layout right
 * away. Otherwise it posts a ShowLoadingRunnable that reveals the layout after 800 ms, and cancel
 * removes that runnable if it is still pending. The setters return the dialog so calls can be
 * chained before show.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends BaseDialog<LoadingDialog> {

    public TextView tipsText;
    public View loadingLayout;
    public Runnable showRunnable;
    /**
     * onCreate reads this flag, so setShowAtOnce only takes effect when called before the dialog
     * is first created.
     */
    public boolean showAtOnce = true;
    public String message;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public static View getLoadingView(LoadingDialog dialog) {
        return dialog.loadingLayout;
    }

    /**
     * Must be called after onCreate, which is where tipsText is assigned.
     */
    public void setTipsText(String text){
        this.tipsText.setText(TextUtils.isEmpty(text) ? this.context.getString(R.string.scho_loading) : text);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Removing the pending runnable stops a delayed show from running after cancel. getHandler
        // returns null while the view is detached, and then nothing is removed.
        if (this.showRunnable != null) {
            Handler handler = this.loadingLayout.getHandler();
            if (handler != null) {
                handler.removeCallbacks(this.showRunnable);
            }
        }
    }

    public LoadingDialog setShowAtOnce(boolean showAtOnce) {
        this.showAtOnce = showAtOnce;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);

        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }

        this.loadingLayout = findView(R.id.mLayoutLoading);
        this.tipsText = (TextView) findView(R.id.mTvTips);
        // The spin is around the image center, and it loops forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The linear interpolator gives one full turn every 600 ms at constant speed.
        rotateAnimation.setDuration(600);
        this.findView(R.id.mIvLoading).startAnimation(rotateAnimation);
        this.tipsText.setText(TextUtils.isEmpty(this.message) ? this.context.getString(R.string.scho_loading) : this.message);
        if (this.showAtOnce) {
            this.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            // show the loading layout only after a short delay
            this.showRunnable = new ShowLoadingRunnable(this);
            // The runnable is kept in showRunnable so cancel can remove it before the 800 ms
            // elapse.
            this.loadingLayout.postDelayed(this.showRunnable, 800);
        }
    }

    /**
     * 是否可按返回键取消（在 show 之前设置）
     */
    public LoadingDialog setLoadingCancelable(boolean cancelable) {
        return setCancelableFlag(cancelable);
    }

    /**
     * 点击外部是否取消（在 show 之前设置）
     */
    public LoadingDialog setCanceledOutside(boolean cancelOnTouchOutside) {
        return setTouchOutsideCancel(cancelOnTouchOutside);
    }

    public void dismissLoading() {
        dismiss();
    }
}
