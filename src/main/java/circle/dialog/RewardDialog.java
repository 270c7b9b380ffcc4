/*
 * Dialog for choosing a reward amount, either one of five presets from
 * StartupHelper.getCountChoices or a typed custom amount, checked against the user's balance.
 * onCreate binds the views, wires the listeners and requests the balance. maxMoney stays 0 until
 * RewardCallback sets it and calls refresh. currentReward follows whichever source was used last:
 * a preset through selectOption, or the input through afterTextChanged and onFocusChange.
 * updateState enables the confirm button only while 0 ≤ currentReward ≤ maxMoney, and confirming
 * cancels the dialog and passes currentReward to the listener.
 */
package circle.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import app.dialog.BaseDialog;
import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.shortcut.StartupHelper;
import app.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardDialog extends BaseDialog<RewardDialog> implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    public RewardListener listener;
    /**
     * Amount supplied by the caller; refresh uses it to preselect a matching preset or to fill the
     * input.
     */
    public int initialReward = 0; // 初始赏钻
    /**
     * 0 means nothing chosen; updateState treats a negative value as invalid input.
     */
    public int currentReward = 0; // 处理后的赏钻，用于确定按钮状态
    /**
     * Preset amounts, indexed in step with optionViews; the loops index it by option position, so
     * it needs at least five entries.
     */
    public int[] rewardValues;

    @BindView(id = R.id.mIvClose)
    public View closeView;//取消

    @BindView(id = R.id.mTvMyIconName)
    public TextView myIconNameView;//文案描述
    @BindView(id = R.id.mTvMyIconNumber)
    public TextView myIconNumberView;//拥有赏钻

    @BindView(id = R.id.mTvMoney01)
    public TextView money01View;//赏钻01
    @BindView(id = R.id.mTvMoney02)
    public TextView money02View;//赏钻02
    @BindView(id = R.id.mTvMoney03)
    public TextView money03View;//赏钻03
    @BindView(id = R.id.mTvMoney04)
    public TextView money04View;//赏钻04
    @BindView(id = R.id.mTvMoney05)
    public TextView money05View;//赏钻05
    @BindView(id = R.id.mTvMoney06Tips)
    public TextView moneyTipsView;//自定义赏钻提示
    /**
     * The five preset views in order, built in onCreate; view i shows rewardValues[i].
     */
    public List<TextView> optionViews;

    @BindView(id = R.id.mEdtMoney06)
    public EditText moneyInput;//自定义赏钻输入框

    @BindView(id = R.id.mTvTipsNotEnough)
    public TextView notEnoughView;//赏钻数量不足提示

    @BindView(id = R.id.mTvDoReward)
    public TextView doRewardView;//确定悬赏

    /**
     * Balance set by RewardCallback. Until the reply arrives it is 0, so any positive amount
     * counts as too much.
     */
    public int maxMoney;


    public RewardDialog(Context context, int initialReward, RewardListener listener) {
        super(context);
        this.initialReward = initialReward;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_question_reward_dialog);
        // Fills the @BindView fields from the window; this must run after setContentView and
        // before any bound field is used.
        CommonUtils.injectViewsFromWindow(this, getWindow());

        // Seeded from the caller's value so refresh can match it once the balance is known.
        currentReward = initialReward;
        rewardValues = StartupHelper.getCountChoices();
        myIconNameView.setText(context.getString(R.string.topic_reward_dialog_001, CompanyPrefs.getStudyIcon()));
        notEnoughView.setText(context.getString(R.string.topic_reward_dialog_002, CompanyPrefs.getStudyIcon()));
        optionViews = new ArrayList<>();
        optionViews.add(money01View);
        optionViews.add(money02View);
        optionViews.add(money03View);
        optionViews.add(money04View);
        optionViews.add(money05View);

        // Labels each preset with its amount and sends its clicks to onClick.
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setOnClickListener(this);
            optionViews.get(i).setText(rewardValues[i] + "");
        }
        closeView.setOnClickListener(this);
        moneyInput.setOnFocusChangeListener(this);
        moneyInput.addTextChangedListener(this);
        doRewardView.setOnClickListener(this);

        // Asynchronous balance request; RewardCallback then calls refresh, or cancels the dialog
        // on failure.
        ApiClient.getMyIconNumber(new RewardCallback(this));
    }


    /**
     * 输入框赏钻数量变化监听
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The custom-amount hint shows only while the input is empty.
        CommonUtils.setVisible(moneyTipsView, editable.length() < 1);
        String inputStr = moneyInput.getText().toString().trim();
        // A typed amount replaces the preset choice; an empty or unparseable field gives 0.
        currentReward = CommonUtils.parseIntOrDefault(inputStr, 0);
        updateState();
    }

    /**
     * 输入框焦点处理
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus only clears the input's highlight; currentReward keeps the typed value
        // until a preset is chosen.
        if (!hasFocus) {
            moneyInput.setSelected(false);
        } else {
            // Gaining focus switches to custom mode: enabled presets lose their highlight and the
            // typed value becomes currentReward.
            for (int i = 0; i < optionViews.size(); i++) {
                if (optionViews.get(i).isEnabled()) {
                    optionViews.get(i).setSelected(false);
                }
            }
            currentReward = 0;
            moneyInput.setSelected(true);
            String inputStr = moneyInput.getText().toString().trim();
            currentReward = CommonUtils.parseIntOrDefault(inputStr, 0);
            updateState();
        }
    }


    /**
     * Toggles preset index and clears every other preset. With presets {10,20,...}, tapping option
     * 1 once sets currentReward to 20, and tapping it again deselects it and sets 0.
     */
    public final void selectOption(int index) {
        for (int i = 0; i < optionViews.size(); i++) {
            if (i != index) {
                optionViews.get(i).setSelected(false);
            }
        }
        if (optionViews.get(index).isSelected()) {
            // 取消选择
            optionViews.get(index).setSelected(false);
            currentReward = 0;
        } else {
            optionViews.get(index).setSelected(true);
            currentReward = rewardValues[index];
        }
        doRewardView.setEnabled(true);
        // Clearing focus fires onFocusChange with false, which only removes the input highlight,
        // so the preset value is kept.
        moneyInput.clearFocus();
        notEnoughView.setVisibility(View.GONE);
        doRewardView.setEnabled(true);
        // updateState decides the final button and warning state after the unconditional enables
        // above.
        updateState();
    }

    /**
     * 提交按钮状态处理
     */
    public final void updateState() {
        // With maxMoney 50: an amount of 60 shows the not-enough warning and disables confirm, 30
        // enables it, and -1 disables it without the warning.
        if (currentReward < 0) {
            // 非法输入
            notEnoughView.setVisibility(View.GONE);
            doRewardView.setEnabled(false);
        } else if (currentReward > maxMoney) {
            notEnoughView.setVisibility(View.VISIBLE);
            doRewardView.setEnabled(false);
        } else {
            notEnoughView.setVisibility(View.GONE);
            doRewardView.setEnabled(true);
        }
    }

    /**
     * Runs once the balance is known. With presets {10,20,50,100,200} and maxMoney 60, the first
     * three presets are enabled. initialReward 20 selects option 1, 30 is put in the input, and 0
     * selects the first enabled preset, 10. If no preset is enabled, nothing is selected.
     */
    public final void refresh() {
        myIconNumberView.setText(maxMoney + "");

        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setEnabled(rewardValues[i] <= maxMoney);
        }
        if (currentReward > 0) {
            int closeOptionIndex = -1;
            for (int i = 0; i < optionViews.size(); i++) {
                if (optionViews.get(i).isEnabled() && rewardValues[i] == currentReward) {
                    closeOptionIndex = i;
                    break;
                }
            }
            if (closeOptionIndex != -1) {
                // 找到了对应的选项
                selectOption(closeOptionIndex);
            } else {
                // setText fires afterTextChanged and requestFocus fires onFocusChange, and both
                // set currentReward from the text.
                moneyInput.setText(currentReward + "");
                moneyInput.requestFocus();
            }
        } else {
            for (int i = 0; i < optionViews.size(); i++) {
                if (optionViews.get(i).isEnabled()) {
                    selectOption(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Closing cancels without calling the listener.
        if (view == closeView) {
            cancel();
        } else if (view == doRewardView) {
            // The dialog is cancelled before the listener receives the amount, which may be 0.
            cancel();
            if (listener != null) {
                listener.onReward(currentReward);
            }
        } else {
            // Any other view is looked up among the presets; clicks on views that are not presets
            // are ignored.
            int index = optionViews.indexOf(view);
            if (index >= 0) {
                // 找到了选项，点击的是选项
                selectOption(index);
                // Hides the keyboard because choosing a preset takes focus away from the input.
                CommonUtils.hideKeyboard(moneyInput);
            }
        }
    }

    public interface RewardListener {

        /**
         * Receives the confirmed amount, which lies between 0 and the balance when confirm was
         * enabled.
         */
        void onReward(int integral);
    }
}
