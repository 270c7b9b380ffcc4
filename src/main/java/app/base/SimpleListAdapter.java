/*
 * List adapter base that inflates one layout per row and leaves binding to convert. getView reuses
 * a recycled row view when the list supplies one, wraps it in a ViewHolder, and calls convert with
 * that holder, the item and its position, so subclasses only implement convert.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.widget.refresh.ViewHolder;

import java.util.List;

/**
 * Base Adapter
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {

    public Context context;

    public List<T> items;

    public int layoutId;

    public LayoutInflater inflater;

    public SimpleListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation happens only for a fresh row; a recycled convertView keeps its earlier content
        // until convert overwrites it.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
        }
        // A new ViewHolder wraps the row on every call, recycled or not.
        holder = new ViewHolder(convertView);
        T item = getItem(position);
        convert(holder, item, position);
        return convertView;
    }

}
