/*
 * Click handler for the "all" entry of the label popup. If a keyword filter is set, it clears it,
 * goes back to page 1, reloads and restores the default label text; the popup is dismissed in
 * every case.
 */
package app.data.material;

import android.view.View;

import com.sylefen.manager_dhcx.R;

public class AllDataClickListener implements View.OnClickListener {
    public final AllDataFragment owner;

    public AllDataClickListener(AllDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // An empty keyword means no filter is set, so a repeat click only closes the popup.
        if (!owner.getKeyword().equals("")) {
            owner.setKeyword("");
            owner.setPage(1);
            owner.reloadData();
            owner.getLabelText().setText(owner.getString(R.string.all_data_fragment_018));
        }
        owner.getLabelPopup().dismiss();
    }
}
