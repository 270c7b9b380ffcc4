/*
 * Base for adapters that show two topics per row, so it reports rows rather than topics.
 */
package app.study.list;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import app.base.SimpleListAdapter;

import java.util.List;

/**
 * 两个一行的专题adapter
 */
public abstract class TwoColumnTopicalAdapter extends SimpleListAdapter<NewTopicalVo> {

    public TwoColumnTopicalAdapter(Context context, List<NewTopicalVo> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public int getCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // Rounds up: 4 topics give 2 rows, 5 give 2 + 1 = 3, and a null or empty list gives 0.
        return items.size()/2 + items.size() % 2;
    }
}
