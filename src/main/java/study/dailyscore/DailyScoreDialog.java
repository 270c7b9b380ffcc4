/*
 * Dialog showing a user's daily points summary from one integral value object. Touching outside
 * does not cancel it, and the close icon cancels it. onCreate fills in several parts: yesterday's
 * change, with its sign split into a separate mark view; the current total; the class rank; and a
 * rank-change arrow whose icon and color depend on the sign of the change.
 */
package study.dailyscore;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BaseDialog;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.MyIntegralVo;

/**
 * 每日积分弹窗
 *
 */

public class DailyScoreDialog extends BaseDialog<DailyScoreDialog> {

    public MyIntegralVo integral;

    public DailyScoreDialog(@NonNull Context context, MyIntegralVo integral) {
        super(context);
        this.integral = integral;
        setTouchOutsideCancel(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daily_score);
        findViewById(R.id.mIvClose).setOnClickListener(new DialogCloseListener(this));
        TextView mTvScoreMark = (TextView) findViewById(R.id.mTvScoreMark);
        TextView mTvScore = (TextView) findViewById(R.id.mTvScore);
        TextView mTvTotalScore = (TextView) findViewById(R.id.mTvTotalScore);
        TextView mTvClassLevel = (TextView) findViewById(R.id.mTvClassLevel);
        ImageView mIvRise = (ImageView) findViewById(R.id.mIvRise);
        TextView mTvRiseLevel = (TextView) findViewById(R.id.mTvRiseLevel);

        //昨日总条件
        String lastDate = integral.getTotalForLastDate();
        // Example: "+12" shows the mark "+" and the score "12"; "-3" shows "-" and "3"; "7" hides
        // the mark and shows "7"; null or empty shows "0" with no mark.
        if (lastDate != null && !lastDate.isEmpty()) {
            if (lastDate.startsWith("+")) {
                mTvScoreMark.setVisibility(View.VISIBLE);
                mTvScoreMark.setText("+");
                // substring drops only the first sign character and keeps the rest.
                mTvScore.setText(lastDate.substring(1, lastDate.length()));
            } else if (lastDate.startsWith("-")) {
                mTvScoreMark.setVisibility(View.VISIBLE);
                mTvScoreMark.setText("-");
                mTvScore.setText(lastDate.substring(1, lastDate.length()));
            } else {
                mTvScoreMark.setVisibility(View.GONE);
                mTvScore.setText(lastDate);
            }
        } else {
            mTvScoreMark.setVisibility(View.GONE);
            mTvScore.setText("0");
        }
        //当前总积分
        mTvTotalScore.setText(integral.getTotalForAll());
        //班级排名
        mTvClassLevel.setText(integral.getRankNo() + "");
        //上升趋势
        int rankChange = integral.getRankChange();
        // A change of 0 hides both the arrow and the number. Otherwise the absolute value is
        // shown: -4 shows 4 with the decline icon and the second color, and 4 shows the rise icon
        // and the first color.
        if (rankChange == 0) {
            mIvRise.setVisibility(View.GONE);
            mTvRiseLevel.setVisibility(View.GONE);
        } else {
            mIvRise.setVisibility(View.VISIBLE);
            mTvRiseLevel.setVisibility(View.VISIBLE);
            mTvRiseLevel.setText(Math.abs(rankChange) + "");
            if (rankChange > 0) {
                mIvRise.setImageResource(R.drawable.v4_pic_integral_icon_rise);
                mTvRiseLevel.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
            } else {
                mIvRise.setImageResource(R.drawable.v4_pic_integral_icon_decline);
                mTvRiseLevel.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_25c97c));
            }
        }

    }
}
