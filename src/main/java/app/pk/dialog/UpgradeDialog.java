/*
 * Builds the level-up dialog for a match result from the player's own user info. The annotated
 * views are bound from the window once the layout is set, and the background dim is raised. The
 * dialog then writes a reward line from points and coins, shows optional extra reward text, and
 * fills the level icon, stars and level name. The done button cancels the dialog. The constructor
 * stores the match result, and onCreate later dereferences its user info and level info without
 * checks, so both must be non-null by then.
 */
package app.pk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkAwardVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchResultVo;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkUserInfoVo;
import com.sylefen.saas_reconfiguration.modules.pk.view.PKStarView;

import app.dialog.BaseDialog;
import app.pk.level.LevelIconHelper;
import app.preferences.CompanyPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

public class UpgradeDialog extends BaseDialog<UpgradeDialog> {
    @BindView(id = R.id.mUpgradeLayoutAward)
    public View awardLayout;
    @BindView(id = R.id.mUpgradeTvAward)
    public TextView awardText;
    @BindView(id = R.id.mUpgradeTvAwardExtra)
    public ColorTextView awardExtraText;
    @BindView(id = R.id.mUpgradeIvLevelIcon)
    public ImageView levelIcon;
    @BindView(id = R.id.mUpgradeStarView)
    public PKStarView starView;
    @BindView(id = R.id.mUpgradeTvLevelName)
    public TextView levelNameText;
    @BindView(id = R.id.mResultTvDone)
    public View doneButton;

    public PkMatchResultVo matchResult;

    public UpgradeDialog(Context context, PkMatchResultVo matchResult) {
        super(context);
        this.matchResult = matchResult;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pk_upgrade_dialog);
        // Must follow setContentView, because the bound ids only exist in the window once the
        // layout is inflated.
        CommonUtils.injectViewsFromWindow(this, getWindow());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dim of 0.8 darkens most of the screen behind the dialog.
            layoutParams.dimAmount = 0.8F;
            window.setAttributes(layoutParams);
        }

        PkUserInfoVo userInfo = matchResult.getMyUserInfo();
        PkAwardVo awardVo = userInfo.getLvInfo().getAwardInfo();
        // The reward line is shown only when at least one amount is positive. For example, point 0
        // and coin 0 hide the layout even if awardVo exists.
        if ((awardVo != null) && ((awardVo.getPoint() > 0) || (awardVo.getCoin() > 0))) {
            awardLayout.setVisibility(View.VISIBLE);
            int coin = awardVo.getCoin();
            int point = awardVo.getPoint();
            // With point 5 and coin 3 this builds "<points label>+5 <study icon>+3". With point 0
            // and coin 3 it builds only "<study icon>+3".
            StringBuilder builder = new StringBuilder();
            if (point > 0) {
                builder.append(context.getString(R.string.pk_home_activity_006));
                builder.append("+");
                builder.append(point);
            }
            if (coin > 0) {
                // The space is added only when a points part came first, so the coin part never
                // starts with a space.
                if (point > 0) {
                    builder.append(" ");
                }
                builder.append(CompanyPrefs.getStudyIcon());
                builder.append("+");
                builder.append(coin);
            }
            awardText.setText(builder.toString());
        } else {
            awardLayout.setVisibility(View.GONE);
        }
        // The extra text is independent of the amounts and appears whenever awardVo carries a
        // non-empty extra string.
        if ((awardVo == null) || (TextUtils.isEmpty(awardVo.getExtra()))) {
            awardExtraText.setVisibility(View.GONE);
        } else {
            awardExtraText.setVisibility(View.VISIBLE);
            awardExtraText.setText(context.getString(R.string.pk_home_activity_041, awardVo.getExtra()));
            // The extra text is selected only when the amounts line is hidden, so it reads as the
            // dialog's sole reward information. This check relies on the visibility set above, so
            // the two blocks must keep this order.
            if (awardLayout.getVisibility() == View.GONE) {
                awardExtraText.setSelected(true);
            } else {
                awardExtraText.setSelected(false);
            }
        }
        // The level's bundled drawable goes in both of the loader's drawable slots, next to the
        // icon taken from the level info.
        int pf = LevelIconHelper.getLevelIcon(userInfo.getLv());
        ImageLoader.loadImageSkipCache(levelIcon, userInfo.getLvInfo().getIcon(), pf, pf);
        starView.setLevel(userInfo.getLv());
        starView.setStarNumber(userInfo.getStar());
        // Level 3 with level name "Gold" renders as "Lv.3 Gold".
        levelNameText.setText("Lv." + userInfo.getLv() + " " + userInfo.getLvInfo().getName());
        doneButton.setOnClickListener(new UpgradeDialogDoneListener(this));
    }

}
