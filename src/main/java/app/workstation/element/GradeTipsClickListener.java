/*
 * Shows the grade element's tips dialog when the tip icon in its title is tapped.
 */
package app.workstation.element;

import android.view.View;

public class GradeTipsClickListener implements View.OnClickListener {

    public final GradeRadioElementViewHolder holder;

    public GradeTipsClickListener(GradeRadioElementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.showTipsDialog();
    }
}
