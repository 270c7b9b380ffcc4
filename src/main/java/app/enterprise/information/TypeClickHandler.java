/*
 * A new category tab resets paging to page 1 and loads that category, so its first page replaces
 * the previous category's items.
 */
package app.enterprise.information;

import app.ui.widget.HorizontalPicker;

/**
 * 点击回调
 */
public class TypeClickHandler implements HorizontalPicker.OnItemClickListener {

    public final InformationFragment fragment;

    public TypeClickHandler(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        this.fragment.pageIndex = 1;
        this.fragment.loadInformation();
    }
}
