/*
 * Shows the expression-analysis section of a practice result: a three-axis radar of service,
 * infection and quality scores plus seven animated ExpressionView items, one per micro-emotion
 * score. initView must run before initData and refreshView, since both use the views it looks up
 * and refreshView needs the handler it creates. refreshView either hides the section or fills the
 * radar and builds the expression views, stacking them in the container by descending score. A
 * private Handler then moves every view every 50 ms until destroy clears its queue.
 */
package com.pingan.course.module.practicepartner.activity.support;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecord;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.ExpressionView;
import com.pingan.course.module.practicepartner.activity.widget.RadarMapView;

import java.lang.ref.WeakReference;

public class PracticeResultAnalyseExpressionSupport extends PractiseViewBaseSupport {

    public RadarMapView       radarMapView;
    public LinearLayout       expressionLayout;
    public RelativeLayout     layoutExpressionView;
    /**
     * Created in initView and nulled by destroy; it drives the 50 ms movement loop over the
     * current expression views.
     */
    public MyHandler  mHandler;
    /**
     * Strong reference to the array handed to the handler, so the handler's weak reference stays
     * reachable while this support object is alive.
     */
    private ExpressionView[] mExpressionViews;

    /**
     * Static and holding only a weak reference, so pending messages do not keep the support object
     * or its views reachable.
     */
    private static class MyHandler extends Handler {
        public WeakReference<ExpressionView[]> weakExpressionViews;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive before setWeakReference has been called are dropped and do not
            // reschedule.
            if (weakExpressionViews == null) {
                return;
            }
            ExpressionView[] expressionViews = weakExpressionViews.get();
            // The loop keeps going only while the array is still reachable and non-empty; if the
            // reference has been cleared, no new message is sent and the animation stops.
            if (expressionViews != null && expressionViews.length > 0) {
                for (ExpressionView expressionView : expressionViews) {
                    expressionView.calculateMove();
                    // Each step calls calculateMove, then copies the view's computed left and top
                    // into its RelativeLayout margins, so the position change comes only from
                    // margins.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) expressionView.getLayoutParams();
                    layoutParams.setMargins(expressionView.getMarginLeft(), expressionView.getMarginTop(),
                            0, 0);
                    expressionView.setLayoutParams(layoutParams);
                }

                // The handler re-posts itself, so one sendEmptyMessage starts a loop that ticks
                // about every 50 ms.
                sendEmptyMessageDelayed(0, 50);
            }
        }

        public void setWeakReference(ExpressionView[] weakExpressionViews) {
            this.weakExpressionViews = new WeakReference<ExpressionView[]>(weakExpressionViews);
        }

    }

    /**
     * Drops every pending tick so the self-rescheduling loop ends. Call it when the screen goes
     * away.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public PracticeResultAnalyseExpressionSupport(View rootView, Context mContext) {
        super(rootView, mContext);
    }

    @Override
    public void initData() {
        // Axis titles come from a string array, while refreshView supplies the values; the radar
        // is looked up in initView, so initView must run first.
        radarMapView.setTitles(mContext.getResources()
                .getStringArray(R.array.practice_analysis_expression_array));
    }

    @Override
    public void initView() {
        expressionLayout = (LinearLayout) findViewById(R.id.expression_analyse_layout);
        radarMapView = (RadarMapView) findViewById(R.id.expression_score_radar_view);

        radarMapView.setRegionColor(Color.parseColor("#58CEFE"), Color.parseColor("#9a89F7FE"),
                Color.parseColor("#9a66A6FF"));

        layoutExpressionView = (RelativeLayout) findViewById(R.id.layout_expression_view);
        mHandler = new MyHandler();

        // The hide is posted to the view's queue instead of done at once, so it runs on a later
        // UI-thread turn. Until refreshView gets data, the section stays hidden.
        expressionLayout.post(new Runnable() {
            @Override
            public void run() {
                expressionLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null entity, or a missing or empty micro-emotion record, hides the whole section and
     * leaves the radar and expression views untouched.
     */
    public void refreshView(QuesBankRecord.Entity model) {
        // 没有数据
        if (model == null || model.microEmotionRecordVO == null || model.microEmotionRecordVO.isEmpty()) {
            expressionLayout.setVisibility(View.GONE);
            return;
        }
        expressionLayout.setVisibility(View.VISIBLE);

        // The order of these three values is the order the radar receives them; the int scores are
        // widened to double.
        radarMapView.setPercents(new Double[] {
                (double)model.microEmotionRecordVO.serviceScore,
                (double)model.microEmotionRecordVO.infectionScore,
                (double)model.microEmotionRecordVO.qualityScore});

        creatExpressionViews(model.microEmotionRecordVO);
    }

    /**
     * Each expression view gets a fixed type number from 1 to 7 and the matching score.
     */
    private void creatExpressionViews(QuesBankRecord.MicroEmotionRecord microEmotionRecordVO) {
        ExpressionView tensionView = creatExpressionView(6,
                microEmotionRecordVO.tensionScore);

        ExpressionView angryView = creatExpressionView(3,
                microEmotionRecordVO.angryScore);

        ExpressionView depressionView = creatExpressionView(
                7, microEmotionRecordVO.indifferenceScore);

        ExpressionView docilityView = creatExpressionView(5,
                microEmotionRecordVO.dignifiedScore);

        ExpressionView affinityView = creatExpressionView(4,
                microEmotionRecordVO.affinityScore);

        ExpressionView confidentView = creatExpressionView(1,
                microEmotionRecordVO.confidenceScore);

        ExpressionView unspiritedView = creatExpressionView(2,
                microEmotionRecordVO.insipidScore);

        ExpressionView[] expressionViews = new ExpressionView[] {
                tensionView, angryView, depressionView, docilityView, affinityView,
                confidentView, unspiritedView
        };
        // 按分数从高到低插入
        for (int i = 0; i < expressionViews.length; i++) {
            // Insertion by score into the container, highest first. Example, scores 50, 80, 60 in
            // array order: 50 goes to index 0; 80 beats 50 and goes to index 0, giving [80, 50];
            // 60 loses to 80, so it goes to index 1, giving [80, 60, 50].
            ExpressionView expressionView = expressionViews[i];
            if (i == 0) {
                layoutExpressionView.addView(expressionView);
                continue;
            }
            // The scan walks from the last placed child back to the first. The index arithmetic
            // assumes children 0..i-1 are exactly the views placed earlier in this loop.
            for (int j = i; j > 0;) {
                j--;
                ExpressionView childView = (ExpressionView) layoutExpressionView.getChildAt(j);
                // With equal scores, the new view goes after the existing one, so ties keep their
                // array order.
                if (expressionView.getScore() <= childView.getScore()) {
                    layoutExpressionView.addView(expressionView, j + 1);
                    break;
                }
                // Scanning to index 0 without a higher or equal score means the new view is the
                // highest so far and goes to the front.
                if (j == 0) {
                    layoutExpressionView.addView(expressionView, 0);
                }
            }
        }
        // The array is stored and handed to the handler before the first message, so the first
        // tick already sees the views.
        mExpressionViews = expressionViews;
        mHandler.setWeakReference(expressionViews);
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Passes the container's current width and height; these are 0 if the container has not been
     * laid out yet.
     */
    private ExpressionView creatExpressionView(int type, int score) {
        ExpressionView expression = new ExpressionView(mContext, layoutExpressionView.getWidth(),
                layoutExpressionView.getHeight());
        expression.setType(type);
        expression.setScore(score);
        return expression;
    }

}
