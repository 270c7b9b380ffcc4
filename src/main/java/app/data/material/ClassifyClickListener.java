/*
 * Picks one classification from the label popup as the filter. Its id, as a string, becomes the
 * keyword, the page goes back to 1, the data reloads and the label shows the classification name;
 * the popup closes either way.
 */
package app.data.material;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryClassifyVo;

public class ClassifyClickListener implements View.OnClickListener {
    public final AllDataFragment owner;
    public final UserLibraryClassifyVo classify;

    public ClassifyClickListener(AllDataFragment owner, UserLibraryClassifyVo classify) {
        this.owner = owner;
        this.classify = classify;
    }

    @Override
    public void onClick(View v) {
        // Matching on the id string skips a reload when the same classification is picked again,
        // e.g. id 7 while the keyword is already "7".
        if (!owner.getKeyword().equals(String.valueOf(classify.getId()))) {
            owner.setKeyword(String.valueOf(classify.getId()));
            owner.setPage(1);
            owner.reloadData();
            owner.getLabelText().setText(classify.getName());
        }
        owner.getLabelPopup().dismiss();
    }
}
