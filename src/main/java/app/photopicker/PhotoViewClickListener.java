package app.photopicker;

import android.view.View;

/**
 * Sends a delete-button tap to the delete listener with the holder's current adapter position.
 */
public class PhotoViewClickListener implements View.OnClickListener {
    public final PhotoAdapter.OnDeleteClickListener deleteListener;
    public final PhotoAdapter.PhotoViewHolder viewHolder;

    public PhotoViewClickListener(PhotoAdapter.PhotoViewHolder viewHolder, PhotoAdapter.OnDeleteClickListener deleteListener) {
        this.viewHolder = viewHolder;
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View view) {
        if (this.deleteListener != null) {
            // The current position is read at click time, so it stays right after items shift. It
            // is -1 when the holder is unbound.
            this.deleteListener.onDeleteClick(view, this.viewHolder.getAdapterPosition());
        }
    }
}
