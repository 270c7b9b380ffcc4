/*
 * Forwards any click on its view to IntegralAccountingFragment.triggerShowSourceDialog for the
 * fragment it was built with.
 */
package app.collection.ui;

import android.view.View;

public class AccountingClickListener implements View.OnClickListener {
    public final IntegralAccountingFragment fragment;

    public AccountingClickListener(IntegralAccountingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IntegralAccountingFragment.triggerShowSourceDialog(fragment);
    }
}
