/*
 * Fills an eight-axis radar chart with a question-bank record's scores for correctness, hit rate,
 * politeness, completeness, coherence, logic, catering and positivity. Titles come from a string
 * array in initData, and values come from refreshView through setData, after initView has looked
 * up the radar view.
 */
package com.pingan.course.module.practicepartner.activity.support;

import android.content.Context;
import android.view.View;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecord;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.RadarMapView;

public class PracticeResultAnalyseSupport extends PractiseViewBaseSupport {

    public RadarMapView radarMapView;

    public PracticeResultAnalyseSupport(View rootView, Context mContext) {
        super(rootView, mContext);
    }

    @Override
    public void initData() {
        radarMapView.setTitles(mContext.getResources().getStringArray(R.array.practice_analysis_array));
    }

    @Override
    public void initView() {
        radarMapView = (RadarMapView) findViewById(R.id.radar_score_view);
    }

    public void refreshView(QuesBankRecord.Entity model) {
        // A null entity leaves the radar showing whatever values it had before.
        if (model == null) {
            return;
        }
        setData(model.scoreCorrect, model.scoreHitrate, model.scorePolite, model.scoreComplete,
                model.scoreCoherence, model.scoreLogic, model.scoreCater, model.scorePositive);

    }

    public void setData(double correct, double hitrate, double polite, double complete,
            double coherence, double logic, double cater, double positive) {
        // The array order differs from the parameter order: positive, cater, logic, coherence and
        // complete come last, in reverse of how they are passed. Changing it changes which radar
        // axis each value lands on.
        Double[] percents = new Double[] { correct, hitrate, polite, positive, cater, logic,
                coherence, complete };
        radarMapView.setPercents(percents);
    }

}
