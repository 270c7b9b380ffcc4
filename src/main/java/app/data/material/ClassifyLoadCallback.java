/*
 * Handles the classify list request. It dismisses the progress dialog and replaces classifyList
 * with the parsed response. An empty list hides the picker and loads columns at once. A non-empty
 * list fills the picker with one tab per classify and selects the first. For a non-empty list this
 * callback makes no column request itself; the attached ClassifyItemClickListener is what sets
 * columnId and requests columns.
 */
package app.data.material;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnClassifyVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class ClassifyLoadCallback extends HttpCallback {

    public final MaterialColumnFragment fragment;

    public ClassifyLoadCallback(MaterialColumnFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, int totalPages, String message) {
        MaterialColumnFragment.hideLoading(fragment);

        MaterialColumnFragment.getClassifyList(fragment).clear();
        MaterialColumnFragment.getClassifyList(fragment).addAll(GsonUtils.fromJsonArray(data, MaterialColumnClassifyVo[].class));

        if (MaterialColumnFragment.getClassifyList(fragment).isEmpty()) {
            MaterialColumnFragment.getClassifyPicker(fragment).setVisibility(View.GONE);
            MaterialColumnFragment.getDivider(fragment).setVisibility(View.GONE);
            // With no classifies, columns are requested with the current columnId, which starts at
            // 0.
            MaterialColumnFragment.requestColumns(fragment);
        } else {
            MaterialColumnFragment.getClassifyPicker(fragment).setVisibility(View.VISIBLE);
            MaterialColumnFragment.getDivider(fragment).setVisibility(View.VISIBLE);

            // The listener is set before the tabs are added and before selectIndex runs.
            MaterialColumnFragment.getClassifyPicker(fragment).setOnItemClickListener(new ClassifyItemClickListener(this));

            for (MaterialColumnClassifyVo vo : MaterialColumnFragment.getClassifyList(fragment))
                MaterialColumnFragment.getClassifyPicker(fragment).addTab(new String[]{vo.getClassifyName()});

            // 选中第一个分类
            MaterialColumnFragment.getClassifyPicker(fragment).selectIndex(0, true);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // This path makes no column request, so the list keeps what it held before.
        MaterialColumnFragment.getClassifyPicker(fragment).setVisibility(View.GONE);
        MaterialColumnFragment.getDivider(fragment).setVisibility(View.GONE);
        MaterialColumnFragment.showToast(fragment, strMsg);
        MaterialColumnFragment.hideLoadingAfterFailure(fragment);
    }
}
