/*
 * Click listener that opens the tips dialog of the AutoComputeElementViewHolder it was built with.
 */
package app.workstation.element;

import android.view.View;

public class AutoComputeTipsListener implements View.OnClickListener {
    public final AutoComputeElementViewHolder owner;

    public AutoComputeTipsListener(AutoComputeElementViewHolder autoComputeElementViewHolder) {
        this.owner = autoComputeElementViewHolder;
    }

    @Override
    public void onClick(View v) {
        owner.showTipsDialog();
    }
}
