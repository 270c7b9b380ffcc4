/*
 * Deprecated list adapter base that keeps a context, an inflater and a backing list, and answers
 * count, item and id from that list, leaving getView to subclasses.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items;

    /**
     * 最近一次绑定的条目（子类在 getView 中设置）
     */
    public T cachedItem;
    public LayoutInflater inflater;
    public T item;

    public BaseListAdapter(Context context) {
        this.context = context;
        // This constructor starts with an empty list; the other adopts the caller's list by
        // reference, so later changes to it show through.
        items = new ArrayList<T>();
        inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items move.
        return position;
    }

}
