/*
 * Handles the reply to a series page request made by TeacherSeriesFragment, changing the
 * fragment's state only through its static accessors. On success it updates the series tab title
 * with the server total, replaces or extends the topical list depending on the page, and decides
 * whether more can be loaded. Both outcomes end the fragment's loading indicators.
 */
package teacher.fragment;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class TeacherSeriesCallback extends HttpCallback {
    public final TeacherSeriesFragment fragment;

    public TeacherSeriesCallback(TeacherSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.http.callbacks.HttpCallback
    public void onSuccess(String data, int total, String context) {
        TeacherDetailInfoActivity activity = (TeacherDetailInfoActivity) this.fragment.getActivity();
        if (activity != null) {
            // Tab 1 gets the label plus the total, e.g. total 12 gives "<label> (12)"; skipped
            // when the fragment has no activity.
            activity.setTabTitle(1, this.fragment.getString(R.string.teacher_detail_info_activity_006) + " (" + total + ")");
        }
        List<NewTopicalVo> topicalLst = GsonUtils.fromJsonArray(data, NewTopicalVo[].class);
        // Page 1 means a first load or a pull-to-refresh, so old rows are dropped before
        // appending.
        if (TeacherSeriesFragment.getPage(this.fragment) == 1) {
            TeacherSeriesFragment.getTopicals(this.fragment).clear();
        }
        // A full page means there may be more to load
        if (topicalLst.size() >= 20) {
            TeacherSeriesFragment.getListView(this.fragment).setLoadMoreAble(true);
            // The page moves on only after a full page: 20 rows on page 1 move it to 2 for the
            // next load-more, while 5 rows leave it and turn load-more off.
            TeacherSeriesFragment.nextPage(this.fragment);
        } else {
            TeacherSeriesFragment.getListView(this.fragment).setLoadMoreAble(false);
        }
        TeacherSeriesFragment.getTopicals(this.fragment).addAll(topicalLst);
        TeacherSeriesFragment.getAdapter(this.fragment).notifyDataSetChanged();
        TeacherSeriesFragment.finishRefresh(this.fragment);
    }

    @Override // app.http.callbacks.HttpCallback
    public void onFailure(int errCode, String errMsg) {
        TeacherSeriesFragment.showError(this.fragment, errMsg);
        TeacherSeriesFragment.finishRefresh(this.fragment);
    }
}
