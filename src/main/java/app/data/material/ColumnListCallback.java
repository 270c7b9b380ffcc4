/*
 * Applies a page of columns to the fragment's list, clearing the list first for page 1. On failure
 * it rolls back the page counter so the same page can be requested again.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class ColumnListCallback extends HttpCallback {
    public final MaterialColumnFragment fragment;

    public ColumnListCallback(MaterialColumnFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, int totalPages, String message) {
        if (MaterialColumnFragment.getPage(this.fragment) == 1) {
            MaterialColumnFragment.getColumnList(this.fragment).clear();
        }

        List<MaterialColumnVo> columnList = GsonUtils.fromJsonArray(data, MaterialColumnVo[].class);
        // A full page turns load-more on and anything shorter turns it off: with pageSize 20, 20
        // items give true and 7 give false.
        MaterialColumnFragment.getListView(this.fragment).setLoadMoreAble(columnList.size() < MaterialColumnFragment.getPageSize(this.fragment) ? false : true);
        MaterialColumnFragment.getColumnList(this.fragment).addAll(columnList);
        MaterialColumnFragment.getColumnAdapter(this.fragment).notifyDataSetChanged();

        MaterialColumnFragment.finishLoad(this.fragment);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // Page 1 is never decremented. For example, a failed load of page 3 leaves page at 2, so
        // the next load-more asks for page 3 again.
        if (MaterialColumnFragment.getPage(this.fragment) > 1) {
            MaterialColumnFragment.decrementPage(this.fragment);
        }
        MaterialColumnFragment.finishLoad(this.fragment);
        MaterialColumnFragment.showError(this.fragment, strMsg);
    }
}
