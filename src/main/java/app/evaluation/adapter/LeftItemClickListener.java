/*
 * Click handler for the left cell of an EvaluationGridAdapter row; it holds the item bound at that
 * time and opens that item's detail screen through openDetail.
 */
package app.evaluation.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqVo;

public class LeftItemClickListener implements View.OnClickListener {
    public final CpCpqVo vo;
    public final EvaluationGridAdapter adapter;

    public LeftItemClickListener(EvaluationGridAdapter adapter, CpCpqVo vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        EvaluationGridAdapter.openDetail(adapter, vo);
    }
}
