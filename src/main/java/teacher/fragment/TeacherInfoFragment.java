/*
 * Shows the teacher's description in a scrolling text view. initView only finds the scroll view;
 * loadData reads the "teacher" argument and fills the text.
 */
package teacher.fragment;

import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

import app.base.BaseFragment3;
import app.ui.util.CommonUtils;

public class TeacherInfoFragment extends BaseFragment3 {
    public ScrollView scrollView;

    @Override // app.base.BaseFragment3
    public int getLayoutId() {
        return R.layout.frg_teacher_info_standard;
    }

    @Override // app.base.BaseFragment3
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollToBottom(this.scrollView);
    }

    @Override // app.base.BaseFragment3
    public void initView() {
        this.scrollView = (ScrollView) findView(R.id.mScrollView);
    }

    @Override // app.base.BaseFragment3
    public void loadData() {
        TeacherVo teacher = (TeacherVo) getArguments().getSerializable("teacher");
        // With no teacher argument the text view is not touched.
        if (teacher != null) {
            TextView tvTeaInfo = (TextView) findView(R.id.tv_tea_info);
            String teacherInfo = teacher.getDescription();
            tvTeaInfo.setText(teacherInfo);
        }
    }
}
