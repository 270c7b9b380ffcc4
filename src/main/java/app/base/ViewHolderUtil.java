/*
 * Looks up child views once and caches them in a SparseArray stored as the parent's tag under
 * R.id.view_holder_key_id, so repeat calls for the same id skip findViewById.
 */
package app.base;

import android.util.SparseArray;
import android.view.View;

import com.sylefen.manager_dhcx.R;

public class ViewHolderUtil {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View parentView,
                                                    int id) {
        // Any other object stored under this key would make this cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag(R.id
                .view_holder_key_id);
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            parentView.setTag(R.id.view_holder_key_id, viewHolder);
        }
        View childView = viewHolder.get(id);
        // A missing id caches null, so that id is searched again on every call.
        if (childView == null) {
            childView = parentView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
