/*
 * Binds each event-statistics row of a class to one list item: the event name, then an elective
 * and a compulsory progress bar, each with a percentage label. SimpleListAdapter calls convert
 * once per row. Each percentage is the finished count times 100 divided by the total, using
 * integer division.
 */
package app.classlist;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyEventStatisticsVo;

import app.base.SimpleListAdapter;
import app.widget.refresh.ViewHolder;

import java.util.List;

/**
 * 班级活动统计列表适配器
 */
public class ClassEventStatisticsAdapter extends SimpleListAdapter<ClassStudyEventStatisticsVo> {

    public ClassEventStatisticsAdapter( Context context, List<ClassStudyEventStatisticsVo> classList) {
        super(context, classList, R.layout.lv_class_event_statistics_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, ClassStudyEventStatisticsVo vo, int position) {
        TextView mTvEventName = (TextView) viewHolder.findView(R.id.mTvEventName);
        ProgressBar mProgressBarSelective = (ProgressBar) viewHolder.findView(R.id.mProgressElectives);
        TextView mTvSelective = (TextView) viewHolder.findView(R.id.mTvElectives);
        ProgressBar mProgressBarCompulsory = (ProgressBar) viewHolder.findView(R.id.mProgressCompulsory);
        TextView mTvCompulsory = (TextView) viewHolder.findView(R.id.mTvCompulsory);

        mTvEventName.setText(vo.getEventObjName());
        // Stays 0 when the total is 0 or less, so a row with no elective items shows 0% instead of
        // dividing by zero. Example: 3 finished of 7 gives 300 / 7 = 42, and the remainder is
        // dropped.
        int selectivePro = 0;
        if(vo.getNoCompulsoryCount() > 0){
            selectivePro = vo.getNoCompulsoryFinishCount() * 100 / vo.getNoCompulsoryCount();
        }
        int compulsoryPro = 0;
        if(vo.getCompulsoryCount() > 0){
            compulsoryPro = vo.getCompulsoryFinishCount() * 100 / vo.getCompulsoryCount();
        }
        mProgressBarSelective.setProgress(100);//先置满再设实际进度
        mProgressBarSelective.setProgress(selectivePro);
        mTvSelective.setText(selectivePro+"%");
        mProgressBarCompulsory.setProgress(100);//先置满再设实际进度
        mProgressBarCompulsory.setProgress(compulsoryPro);
        mTvCompulsory.setText(compulsoryPro+"%");
    }
}
