/*
 * Opens the sign detail screen for a tapped sign row in ClassSignFragment. It maps the list
 * position to a signList index by subtracting the header count. Taps that fall outside signList
 * are ignored.
 */
package app.classes.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.SignDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.SignDefineVo;

public class SignItemClickListener implements AdapterView.OnItemClickListener {

    public final ClassSignFragment fragment;

    public SignItemClickListener(ClassSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViewsCount = fragment.listView.getHeaderViewsCount();
        // Example: with 1 header, position 3 maps to index 2, while position 0 is the header and
        // gives -1, which is ignored. Positions past the end of signList, such as footers, are
        // ignored too.
        if (position - headerViewsCount >= 0 && position - headerViewsCount < fragment.signList.size()) {
            // 跳转到签到详情页
            SignDefineVo sign = fragment.signList.get(position - headerViewsCount);
            SignDetailActivity.launch(fragment.getActivity(), sign, fragment.classId);
        }
    }
}
