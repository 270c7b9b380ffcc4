/*
 * View holder that caches child views by id in a SparseArray, so a view found once is reused on
 * later lookups. A null result is cached as well and is looked up again next time. getView only
 * delegates to findView.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views = new SparseArray<View>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller.
        return (T) view;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }

}
