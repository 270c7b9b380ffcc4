/*
 * Shows how scores map to star levels for a quest, as four text lines built from the GameItemVo
 * thresholds and one shared label string.
 */
package app.study.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.dialog.BaseDialog;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class RuleDialog extends BaseDialog<RuleDialog> {
    public GameItemVo gameItem;

    public RuleDialog(Context context, GameItemVo gameItem) {
        super(context);
        this.gameItem = gameItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_detail_rule_dialog);

        String defaultLevelIntro = this.context.getString(R.string.game_detail_rule_dialog_001);
        TextView tvLevel0 = findViewById(R.id.mTvScore0);
        // Example with pass 60, one star 60, two stars 80, three stars 90 and label L: the lines
        // read L<60, 60≤L<80, 80≤L<90 and 90≤L. The first band uses the pass score, while the
        // second starts at the one-star score.
        tvLevel0.setText(defaultLevelIntro + "<" + this.gameItem.getPassScore());

        TextView tvLevel1 = findViewById(R.id.mTvScore1);
        tvLevel1.setText(gameItem.getOneStarScore() + "≤" + defaultLevelIntro + "<" + this.gameItem.getTwoStarScore());

        TextView tvLevel2 = findViewById(R.id.mTvScore2);
        tvLevel2.setText(gameItem.getTwoStarScore() + "≤" + defaultLevelIntro + "<" + this.gameItem.getThreeStarScore());

        TextView tvLevel3 = findViewById(R.id.mTvScore3);
        tvLevel3.setText(gameItem.getThreeStarScore() + "≤" + defaultLevelIntro);
    }
}
