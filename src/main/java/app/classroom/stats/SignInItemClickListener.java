/*
 * Opens the sign-in detail screen for one row of the sign-in statistics list, passing the class id
 * from the owning fragment and the row's data.
 */
package app.classroom.stats;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.SignInClassStatisticalInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignStatisticsVo;

import app.classroom.stats.SignInStatisticsFragment.SignInStatisticsAdapter;

public class SignInItemClickListener implements View.OnClickListener {

    /**
     * Kept so the context and fragment are reached at click time, which means classId is read when
     * the row is clicked, not when it was bound.
     */
    private final SignInStatisticsAdapter adapter;
    private final ClassSignStatisticsVo statisticsVo;

    public SignInItemClickListener(SignInStatisticsAdapter adapter, ClassSignStatisticsVo statisticsVo) {
        this.adapter = adapter;
        this.statisticsVo = statisticsVo;
    }

    @Override
    public void onClick(View v) {
        SignInClassStatisticalInfoActivity.start(adapter.getContext(), adapter.getFragment().getClassId(), statisticsVo);
    }
}
