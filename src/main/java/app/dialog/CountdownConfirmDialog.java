/*
 * Builds a confirm dialog like ConfirmDialog whose confirm buttons show the remaining seconds,
 * such as "Send(5)". When the count is positive, onCreate starts a one-second interval whose ticks
 * reach a CountdownTickListener on the main thread. The static helpers give outside listener
 * classes access to the callback, the subscription, the counter and the label refresh. The cancel
 * button, the confirm buttons and the dialog's cancel event each get their own listener object in
 * onCreate. onCreate also reads the texts and countdownSeconds, so these must be set before the
 * first show.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 两个按钮的dialog
 */
public class CountdownConfirmDialog extends BaseDialog<ConfirmDialog> {
    public String title;
    public String content;
    public String sureText;
    public String cancelText;
    public boolean redSure = false; // 确认按钮变红
    public boolean onlySure = false; // 仅显示确认按钮
    public CountdownCallback callback;
    /**
     * Remaining seconds; zero or a negative value means no suffix on the label and no timer.
     */
    public long countdownSeconds;
    /**
     * Stays null when countdownSeconds is not positive, because the interval is only subscribed in
     * that case.
     */
    public Disposable countdownSubscription;

    public Spannable contentSpannable;
    public int gravity = Gravity.CENTER;

    /**
     * Kept as fields so refreshSureText can relabel the buttons after onCreate; both are null
     * until then.
     */
    public ColorTextView sureSmallButton;
    public ColorTextView sureBigButton;

    public CountdownConfirmDialog(Context context, String content, long countdownSeconds,
                                  CountdownCallback callback) {
        this(context, null, content, countdownSeconds, callback);
    }

    public CountdownConfirmDialog(Context context, String title, String content, long countdownSeconds,
                                  CountdownCallback callback) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.callback = callback;
        this.countdownSeconds = countdownSeconds;
    }

    public static CountdownCallback getCallback(CountdownConfirmDialog dialog) {
        return dialog.callback;
    }

    public static Disposable getCountdownSubscription(CountdownConfirmDialog dialog) {
        return dialog.countdownSubscription;
    }

    public static long getCountdownSeconds(CountdownConfirmDialog dialog) {
        return dialog.countdownSeconds;
    }

    // 返回递减前的秒数
    public static long decrementCountdownSeconds(CountdownConfirmDialog dialog) {
        // Post-decrement: with 3 remaining it returns 3 and leaves 2 in the field.
        return dialog.countdownSeconds--;
    }

    public static void updateSureText(CountdownConfirmDialog dialog) {
        dialog.refreshSureText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.confirm_dialog);

        TextView tvTitle = findView(R.id.mTvTitle);
        TextView tvContent = findView(R.id.mTvContent);
        ColorTextView tvCancel = findView(R.id.mTvCancel);
        sureSmallButton = findView(R.id.mTvSureSmall);
        sureBigButton = findView(R.id.mTvSureBig);

        // 标题
        tvTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.scho_tips) : title);

        // 内容
        if (contentSpannable != null) {
            tvContent.setText(contentSpannable);
            CommonUtils.setupSelectableText(tvContent);
        } else {
            tvContent.setText(content);
        }
        tvContent.setGravity(gravity);

        // 按钮
        tvCancel.setText(TextUtils.isEmpty(cancelText) ? context.getString(R.string.scho_btn_cancel) : cancelText);
        StringBuilder builder = new StringBuilder();
        // Stored back into the field so later refreshes append the resolved text; a null sureText
        // would otherwise appear as "null" in the label.
        sureText = TextUtils.isEmpty(sureText) ? context.getString(R.string.scho_btn_sure) : sureText;
        builder.append(sureText);
        // Example: sureText "Send" and 5 seconds give "Send(5)" on both buttons, while 0 seconds
        // gives plain "Send".
        if (countdownSeconds > 0) {
            builder.append("(");
            builder.append(countdownSeconds);
            builder.append(")");
        }
        sureSmallButton.setText(builder);
        sureBigButton.setText(builder);

        // 样式
        if (onlySure) {
            findViewById(R.id.mLayoutButtons).setVisibility(View.GONE);
            sureBigButton.setVisibility(View.VISIBLE);
        }
        if (redSure) {
            ColorApplier.applyTextHelperColor(sureSmallButton,
                    ContextCompat.getColor(context, R.color.v4_sup_fb4e4e), true);
            ColorApplier.applyTextHelperColor(sureBigButton,
                    ContextCompat.getColor(context, R.color.v4_sup_fb4e4e), true);
        }

        // 事件
        tvCancel.setOnClickListener(new ConfirmClickListener(this));
        DismissClickListener surListener = new DismissClickListener(this);
        // Runs on every cancel of the dialog, including the back key and outside touches when
        // cancelable allows them.
        setOnCancelListener(new CancelListener(this));
        sureSmallButton.setOnClickListener(surListener);
        sureBigButton.setOnClickListener(surListener);

        // 倒计时
        if (countdownSeconds > 0) {
            // interval first emits after one second, then once every second on a background
            // scheduler; observeOn moves delivery to the main thread, where the buttons can be
            // relabeled.
            countdownSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountdownTickListener(this));
        }
    }

    /**
     * Has two abstract methods, onSure and onCancel, so it cannot be a lambda. The defaults route
     * onConfirm to onCancel and onDismiss to onSure.
     */
    public interface CountdownCallback {
        void onSure();

        void onCancel();

        /**
         * 点击取消按钮
         */
        default void onConfirm() {
            onCancel();
        }

        /**
         * 点击确认按钮，或倒计时结束
         */
        default void onDismiss() {
            onSure();
        }
    }

    public static void refreshCountdownText(CountdownConfirmDialog dialog) {
        dialog.refreshSureText();
    }

    /**
     * Always appends the count, even zero, giving for example "Send(0)". It uses the button
     * fields, so it may only run after onCreate.
     */
    public final void refreshSureText() {
        StringBuilder builder = new StringBuilder();
        builder.append(sureText);
        builder.append("(");
        builder.append(countdownSeconds);
        builder.append(")");
        sureSmallButton.setText(builder);
        sureBigButton.setText(builder);
    }
}
