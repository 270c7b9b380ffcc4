/*
 * Opens ClassQaActivity for the discussion item at a fixed list position, passing the item as a
 * Serializable extra named "Qaclass".
 */
package app.classes.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

import java.io.Serializable;

public class QaClickListener implements View.OnClickListener {

    public final QaListAdapter adapter;
    public final int           position;

    public QaClickListener(QaListAdapter parent, int position) {
        this.adapter = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ClassQaActivity.class);
        // The item is read from adapter.items at click time by the position captured at bind; the
        // cast throws ClassCastException if the item is not Serializable.
        intent.putExtra("Qaclass", (Serializable) adapter.items.get(position));
        adapter.context.startActivity(intent);
    }
}
