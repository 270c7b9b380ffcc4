/*
 * Shows prebuilt views. getView returns the view stored at the position and ignores convertView,
 * and getCount reads the list size directly, so the list must not be null.
 */
package app.study.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 不限制泛型的adapter
 */
public class ViewListAdapter extends BaseAdapter {

    public List<View> items;

    public ViewListAdapter(List<View> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getItem(position);
    }
}
