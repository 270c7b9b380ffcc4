/*
 * Bottom-sheet dialog that offers two source choices, "all" and "month". Each choice row has a
 * label and a check icon. onCreate inflates the layout, binds the labels and icons, and attaches
 * three click listeners. DismissClickListener closes the dialog from its background.
 * AllSourceClickListener and MonthSourceClickListener report the tapped label through
 * SwitchListener and move the check icon to that row. The view fields stay null until onCreate has
 * run.
 */
package app.integral.sourcedialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.dialog.BaseDialog;

public class SourceSwitchDialog extends BaseDialog<SourceSwitchDialog> {

    public TextView sourceAllText;
    public TextView sourceMonthText;
    public ImageView sourceAllIcon;
    public ImageView sourceMonthIcon;
    /**
     * May be null. Both row listeners check it before calling.
     */
    public SwitchListener listener;

    public SourceSwitchDialog(Context context, SwitchListener listener) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.listener = listener;
    }

    public SwitchListener getListener() {
        return listener;
    }

    public ImageView getSourceAllIcon() {
        return sourceAllIcon;
    }

    public ImageView getSourceMonthIcon() {
        return sourceMonthIcon;
    }

    public TextView getSourceAllText() {
        return sourceAllText;
    }

    public TextView getSourceMonthText() {
        return sourceMonthText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Clearing the decor padding, together with MATCH_PARENT width and bottom gravity,
            // makes the dialog span the full screen width along the bottom edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);
        }
        setContentView(R.layout.my_integral_source_switch_dialog);
        // These must be bound before any click arrives, because the row listeners read them
        // through the getters.
        sourceAllText = findViewById(R.id.mTvSourceAll);
        sourceMonthText = findViewById(R.id.mTvSourceMonth);
        sourceAllIcon = findViewById(R.id.mIvSourceAll);
        sourceMonthIcon = findViewById(R.id.mIvSourceMonth);
        findViewById(R.id.mRlRoot).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.mLlSourceAll).setOnClickListener(new AllSourceClickListener(this));
        findViewById(R.id.mLlSourceMonth).setOnClickListener(new MonthSourceClickListener(this));
    }

    public interface SwitchListener {
        void onAllSourceSelected(String sourceInfo);

        void onMonthSourceSelected(String sourceInfo);
    }
}
