/*
 * Shows a grid of photo tiles from a list of strings. The entry "add" draws the add icon with no
 * delete button, and every other entry is loaded as an image, each tile at the fixed size given to
 * the constructor. Image taps go through PhotoBindClickListener to the preview listener, read at
 * tap time, with the position from bind time. Delete taps go through PhotoViewClickListener to the
 * delete listener captured when the holder was created, with the holder's live adapter position.
 */
package app.photopicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.ImageLoader;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public Context context;
    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created; holders made
     * earlier keep the old listener, null included.
     */
    public OnDeleteClickListener deleteListener = null;
    /**
     * The list whose entries are shown; setItems stores the caller's reference rather than a copy,
     * so outside edits to it appear after the next notify.
     */
    public List<String> items = new ArrayList<>();
    public LayoutInflater inflater;
    public int itemHeight;
    public int itemWidth;
    public OnPreviewClickListener previewListener = null;
    public boolean showDelete = true;

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public interface OnPreviewClickListener {
        void onPreviewClick(View view, int position);
    }

    /**
     * The delete button listener is attached once per holder. The image listener is replaced on
     * every bind.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView image;

        public PhotoViewHolder(View view, OnDeleteClickListener deleteListener) {
            super(view);
            this.deleteButton = (ImageView) view.findViewById(R.id.btn_del);
            this.image = (ImageView) view.findViewById(R.id.img);
            // The delete button's tap is routed to the delete listener passed in here.
            this.deleteButton.setOnClickListener(new PhotoViewClickListener(this, deleteListener));
        }
    }

    public PhotoAdapter(Context context, int itemWidth, int itemHeight) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the XML, so fixed
        // LinearLayout params are set right after.
        PhotoViewHolder holder = new PhotoViewHolder(this.inflater.inflate(R.layout.recycleview_photo_picker_item, null), this.deleteListener);
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight));
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if ("add".equals(this.items.get(position))) {
            holder.image.setImageResource(R.drawable.add);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            ImageLoader.loadPlaceholderImage(holder.image, this.items.get(position));
            // showDelete only affects photo entries; the add tile always hides the button.
            holder.deleteButton.setVisibility(this.showDelete ? View.VISIBLE : View.GONE);
        }
        holder.image.setOnClickListener(new PhotoBindClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPreviewListener(OnPreviewClickListener previewListener) {
        this.previewListener = previewListener;
    }

    public OnPreviewClickListener getPreviewListener() {
        return this.previewListener;
    }
}
