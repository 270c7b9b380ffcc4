/*
 * Two-button dialog with continue and exit. onCreate inflates the layout, makes the title and tips
 * views visible only when a title was given, and tints the exit button with the theme's accent
 * color. Two static listeners handle the buttons: continue only dismisses, while exit first runs
 * the optional ExitCallback and then dismisses.
 */
package app.study.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.dialog.BaseDialog;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;

public class GamingStopDialog extends BaseDialog<GamingStopDialog> {

    private String title;
    private ExitCallback exitCallback;

    public GamingStopDialog(Context context, String title, ExitCallback exitCallback) {
        super(context);
        this.title = title;
        this.exitCallback = exitCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gaming_stop_dialog);

        // Only the presence of a title matters here; a null or empty one leaves the title and tips
        // views as the layout defines them.
        if (!TextUtils.isEmpty(title)) {
            CommonUtils.showViews(findViewById(R.id.mTvTitle), findViewById(R.id.mTvTips));
        }

        findViewById(R.id.mTvContinue).setOnClickListener(new CloseClickListener(this));

        ColorTextView mTvExit = (ColorTextView) findViewById(R.id.mTvExit);
        ColorApplier.applyTextViewColor(mTvExit, ThemeUtils.getAccentColor(), true);
        mTvExit.setOnClickListener(new ExitClickListener(this));
    }

    //继续
    private static class CloseClickListener implements View.OnClickListener {

        /**
         * Typed as the base dialog because it needs nothing beyond dismiss.
         */
        private final BaseDialog dialog;

        public CloseClickListener(BaseDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    //退出
    private static class ExitClickListener implements View.OnClickListener {

        private final GamingStopDialog dialog;

        public ExitClickListener(GamingStopDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The callback is optional: when it is null the dialog is still dismissed, and when
            // present it runs before dismissal.
            if (dialog.exitCallback != null) {
                dialog.exitCallback.onExit();
            }
            dialog.dismiss();
        }
    }


    /**
     * Supplied by the caller to react to the exit button; it runs once per exit click, before the
     * dialog is dismissed.
     */
    public interface ExitCallback {

        void onExit();

    }

    // ---- accessors used by the helper classes ----

    public static ExitCallback getExitCallback(GamingStopDialog dialog) { return dialog.exitCallback; }
}
