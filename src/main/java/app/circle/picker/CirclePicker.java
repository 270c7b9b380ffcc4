/*
 * Puts a horizontal RecyclerView of circles into the given container and tracks which circle is
 * selected. The picker keeps its own list and index. On every bind the adapter reads both to draw
 * the selected item with a visible mask and darker text. Taps go through CircleItemClickListener,
 * which uses the static accessors to read and change this state. addCircles appends more circles
 * and can move the selection to the first circle with a matching group id.
 */
package app.circle.picker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.base.ViewHolderUtil;
import app.ui.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CirclePicker {

    public LayoutInflater inflater;

    /**
     * The constructor and addCircles copy elements into this list, so later changes to the
     * caller's list do not show in the picker.
     */
    public List<MyCircleVo> circles = new ArrayList<>();

    /**
     * This index is not checked against the list when it is set. getSelectedCircle returns null
     * when the index is at or past the end.
     */
    public int selectedIndex = 0;

    public Context context;

    public OnCircleSelectedListener listener;

    public CircleAdapter adapter;

    public RecyclerView recyclerView;

    public CirclePicker(Context context, LinearLayout container) {
        this(context, container, new ArrayList<MyCircleVo>());
    }

    public CirclePicker(Context context, LinearLayout container, List<MyCircleVo> circles) {
        this(context, container, circles, 0);
    }

    public CirclePicker(Context context, LinearLayout container, List<MyCircleVo> circles, int index) {
        this.circles.addAll(circles);
        inflater = LayoutInflater.from(context);
        selectedIndex = index;
        this.context = context;
        View pickerView = inflater.inflate(R.layout.circle_picker, null);
        recyclerView = pickerView.findViewById(R.id.recycle_view);
        // Each picker constructed adds one more view to the container.
        container.addView(pickerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CircleAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * These static accessors give CircleItemClickListener access to the picker's state.
     */
    public static LayoutInflater getInflater(CirclePicker picker) {
        return picker.inflater;
    }

    public static List<MyCircleVo> getCircles(CirclePicker picker) {
        return picker.circles;
    }

    public static int getSelectedIndex(CirclePicker picker) {
        return picker.selectedIndex;
    }

    public static Context getContext(CirclePicker picker) {
        return picker.context;
    }

    public static OnCircleSelectedListener getListener(CirclePicker picker) {
        return picker.listener;
    }

    public static CircleAdapter getAdapter(CirclePicker picker) {
        return picker.adapter;
    }

    public static RecyclerView getRecyclerView(CirclePicker picker) {
        return picker.recyclerView;
    }

    /**
     * This returns the index it stored. It does not refresh or scroll, so the caller must do both.
     */
    public static int setSelectedIndex(CirclePicker picker, int index) {
        picker.selectedIndex = index;
        return index;
    }

    /**
     * This returns this so the call can be chained after construction.
     */
    public CirclePicker setListener(OnCircleSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public MyCircleVo getSelectedCircle() {
        // Example: with an empty list and index 0, 0 >= 0 holds, so the result is null.
        if (circles == null || selectedIndex >= circles.size()) {
            return null;
        }
        return circles.get(selectedIndex);
    }

    /**
     * The new circles are added after the existing ones, and the search covers the whole combined
     * list. Example: there are 2 circles and 3 are added; if the fourth one overall matches,
     * selectedIndex becomes 3. If nothing matches, the selection stays as it was.
     */
    public void addCircles(List<MyCircleVo> circles, String defaultGroupId) {
        this.circles.addAll(circles);
        // A null or empty group id leaves the selection unchanged.
        if (!TextUtils.isEmpty(defaultGroupId)) {
            int size = this.circles.size();
            for (int i = 0; i < size; i++) {
                if (defaultGroupId.equals(this.circles.get(i).getGroupId())) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        // Refreshing and then scrolling keeps the selected item drawn correctly and on screen.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(selectedIndex);
    }

    public interface OnCircleSelectedListener {
        void onCircleSelected(MyCircleVo circle);
    }

    /**
     * The adapter has no data of its own. It reads circles and selectedIndex from the picker on
     * every bind.
     */
    class CircleAdapter extends RecyclerView.Adapter<CircleViewHolder> {

        // 外层选择器，供独立的点击监听类访问
        final CirclePicker picker = CirclePicker.this;

        @Override
        public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CircleViewHolder(inflater.inflate(R.layout.circle_picker_item, null));
        }

        @Override
        public void onBindViewHolder(CircleViewHolder holder, int position) {
            MyCircleVo circle = circles.get(position);
            ImageLoader.loadImage(
                    ViewHolderUtil.findViewCached(holder.iconView, R.id.iv_icon),
                    circle.getIconURL(), R.drawable.pic_load_ing, R.drawable.circle_defaultpic);
            holder.nameView.setText(circle.getName());
            // Both branches set the mask and the color because holders are recycled. Without the
            // else branch, a reused view would keep the selected look.
            if (position == selectedIndex) {
                holder.maskView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_444444));
            } else {
                holder.maskView.setVisibility(View.GONE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
            }
            // The listener holds the holder rather than the position, so the position is looked up
            // when the tap happens.
            holder.itemView.setOnClickListener(new CircleItemClickListener(CircleAdapter.this, holder));
        }

        @Override
        public int getItemCount() {
            return circles.size();
        }
    }

    class CircleViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public ImageView maskView;

        public TextView nameView;

        public CircleViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            maskView = itemView.findViewById(R.id.iv_mask);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

}
