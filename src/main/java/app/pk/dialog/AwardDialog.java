package app.pk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import app.dialog.BaseDialog;

/**
 * Shows the season's reward (its amount and unit), with a close icon.
 */
public class AwardDialog extends BaseDialog<AwardDialog> {
    public int points;
    public String unit;

    public AwardDialog(Context context, int points, String unit) {
        super(context);
        this.points = points;
        this.unit = unit;
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pk_award_dialog);
        TextView awardTextView = (TextView) findViewById(R.id.mTvText);
        // The format string takes three arguments: the reward, then its unit twice, so it must keep
        // two unit placeholders after the reward.
        awardTextView.setText(context.getString(R.string.pk_home_activity_018,
                points,  unit ,  unit));

        findViewById(R.id.mIvClose).setOnClickListener(new AwardDialogCloseListener(this));
    }
}
