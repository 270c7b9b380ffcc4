/*
 * Click listener that opens its ChoiceElementViewHolder's choice list through the static
 * openChoiceListOf, which does nothing while the holder is disabled.
 */
package app.workstation.element;

import android.view.View;

public class ChoiceClickListener implements View.OnClickListener {
    public final ChoiceElementViewHolder owner;

    public ChoiceClickListener(ChoiceElementViewHolder choiceElementViewHolder) {
        this.owner = choiceElementViewHolder;
    }

    @Override
    public void onClick(View v) {
        ChoiceElementViewHolder.openChoiceListOf(owner);
    }
}
