/*
 * Generic RecyclerView adapter over a list the caller supplies. Subclasses give a layout id for
 * each view type and fill each row in convert. onCreateViewHolder inflates that layout into an
 * ItemViewHolder without attaching it to the parent, and onBindViewHolder passes the row's item
 * and position to convert. The list is held as given, so a caller that changes it must notify the
 * adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    public Context context;

    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    // Out-of-range indexes are clamped to the first or last item
    public T getItem(int index) {
        // A null or empty list yields null. Otherwise, with 4 items, index -3 returns item 0 and
        // index 10 returns item 3.
        if (items == null || items.size() < 1) {
            return null;
        }
        if (index < 0) {
            index = 0;
        } else if (index >= items.size()) {
            index = items.size() - 1;
        }
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(
                getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // There is no clamping here, because RecyclerView only passes positions below
        // getItemCount.
        convert(holder, items.get(position), position);
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void convert(ItemViewHolder viewHolder, T item, int position);
}
