/*
 * Click listener that shows the tips dialog of the ChoiceElementViewHolder passed to its
 * constructor.
 */
package app.workstation.element;

import android.view.View;

public class ChoiceTipsListener implements View.OnClickListener {
    public final ChoiceElementViewHolder owner;

    public ChoiceTipsListener(ChoiceElementViewHolder choiceElementViewHolder) {
        this.owner = choiceElementViewHolder;
    }

    @Override
    public void onClick(View v) {
        owner.showTipsDialog();
    }
}
