/*
 * Handles a tab tap in the classify picker by switching the fragment to that classify's columns.
 * It shows the progress dialog, stores the classify id as columnId, restarts at page 1 and
 * requests the list.
 */
package app.data.material;

import app.ui.widget.HorizontalPicker;

public class ClassifyItemClickListener implements HorizontalPicker.OnItemClickListener {
    
    public final ClassifyLoadCallback owner;

    public ClassifyItemClickListener(ClassifyLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        MaterialColumnFragment.showLoadingOnClassifySelect(owner.fragment);
        MaterialColumnFragment.setColumnId(owner.fragment, MaterialColumnFragment.getClassifyList(owner.fragment).get(position).getClassifyId());
        MaterialColumnFragment.setPage(owner.fragment, 1);

        // Load-more stays off until ColumnListCallback receives the new first page and turns it
        // back on for a full page.
        MaterialColumnFragment.getListView(owner.fragment).setLoadMoreAble(false);
        MaterialColumnFragment.requestColumns(owner.fragment);
    }

}
