/*
 * Opens the grade element's choice list when its value view is tapped; openChoiceList itself skips
 * disabled elements.
 */
package app.workstation.element;

import android.view.View;

public class GradeChoiceClickListener implements View.OnClickListener {

    public final GradeRadioElementViewHolder holder;

    public GradeChoiceClickListener(GradeRadioElementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openChoiceList();
    }

}
