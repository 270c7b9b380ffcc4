/*
 * Removes a tapped photo from a PhotoSelector's web or compressed list and from its display list.
 * It then puts the add tile back at the front once there is room, and refreshes the adapter.
 */
package app.photopicker;

import android.view.View;

import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;

public class PhotoDeleteListener implements PhotoAdapter.OnDeleteClickListener {
    public final PhotoSelector selector;

    public PhotoDeleteListener(PhotoSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onDeleteClick(View view, int pos) {
        // getAdapterPosition gives -1 for a holder no longer bound, which is ignored.
        if (pos < 0) {
            return;
        }
        int index = pos;
        // 未选满时第一项为添加按钮，下标需减一
        if (PhotoSelector.getWebListOf(this.selector).size() + PhotoSelector.getCompressedListOf(this.selector).size() < PhotoSelector.getMaxCount(this.selector)) {
            index = pos - 1;
        }
        // Example: max 3 with one web and one compressed photo gives display [add, w, c]; pos 2
        // becomes index 1, past the web list, so compressed entry 0 is removed and display becomes
        // [add, w].
        if (index >= 0 && index < PhotoSelector.getWebListOf(this.selector).size()) {
            PhotoSelector.getWebListOf(this.selector).remove(index);
        } else {
            PhotoSelector.getCompressedListOf(this.selector).remove(index - PhotoSelector.getWebListOf(this.selector).size());
        }
        PhotoSelector.getDisplayList(this.selector).remove(pos);
        if (PhotoSelector.getDisplayList(this.selector).size() < PhotoSelector.getMaxCount(this.selector) && !PhotoSelector.getDisplayList(this.selector).contains("add")) {
            PhotoSelector.getDisplayList(this.selector).add(0, "add");
        }
        PhotoSelector.getAdapterOf(this.selector).setItems(PhotoSelector.getDisplayList(this.selector));
    }
}
