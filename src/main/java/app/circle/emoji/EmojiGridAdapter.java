/*
 * Builds each cell of an emoji grid page from a string key. If the app's package has a drawable of
 * that name, the cell is an image; otherwise the key itself is shown as centred text. Every cell
 * takes the full column width and a height of 40 density-independent pixels.
 */
package app.circle.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One page of the emoji picker: each cell shows the drawable named by its key (for example
 * "emoji001" or the delete key); a key without a drawable shows its name as text.
 */
public class EmojiGridAdapter extends ArrayAdapter<String> {

    public EmojiGridAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        String key = getItem(position);
        // getIdentifier returns 0 when no drawable has that name, which selects the text cell
        // below.
        int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        // 40dp converted to pixels, with the fraction cut by the int cast: density 2.0 gives 80,
        // 1.5 gives 60 and 1.33 gives 53.
        int size = (int) (context.getResources().getDisplayMetrics().density * 40);
        View view;
        if (resId != 0) {
            // A recycled view is reused only when it is already the right kind, so a text cell is
            // never turned into an image cell.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(resId);
            view = imageView;
        } else {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(key);
            view = textView;
        }
        // Set on every bind, so a recycled view always gets the same size again.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return view;
    }
}
