/*
 * Shows a dialog that sends coins for one object. The setters store the receiver's name and
 * description, the default amount and the object's type, id and name. onCreate builds the views
 * from those stored values, so they must be set before the dialog is first shown. On confirm, the
 * typed amount goes to ApiClient.offerCoin. On success both optional listeners are told the coin
 * count and the dialog closes; on failure it stays open and shows the server message.
 */
package app.reward;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.client.core.function.reward.RewardHelper;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

/**
 * Gives coins to the author of an object (a teacher "DSJS", a data item "DSZL"): shows who receives
 * them and the amount, which the user may change, and sends the reward on confirm.
 */
public class RewardDialog extends Dialog implements View.OnClickListener {

    /** Told how many coins were given; the amount left is not known here. */
    public interface OnRewardListener {
        /**
         * Called only after the server reports success, with the amount that was sent.
         */
        void onRewardSuccess(int reward);
    }

    /**
     * Starts as an empty string so the name view never receives null, even if setReceiver is never
     * called.
     */
    private String receiverName = "";
    private String receiverDescription = "";
    /**
     * Only prefills the input; the amount that is sent is whatever the input holds on confirm.
     */
    private int amount;
    private String objectType;
    private String objectId;
    private String objectName;
    /**
     * Both this listener and rewardCallback are optional; either one or both may be set and each
     * is told separately.
     */
    private OnRewardListener onRewardListener;
    private RewardHelper.RewardListener rewardCallback;
    /**
     * Created in onCreate, so onClick and parseAmount rely on the dialog having been shown.
     */
    private EditText amountInput;

    public RewardDialog(Context context) {
        super(context);
    }

    /** The author who receives the coins. */
    public void setReceiver(String avatarUrl, String name, String description, int sex) {
        // Null values become empty strings. Calls made after the dialog was first shown don't
        // update the views, because only onCreate reads these fields.
        receiverName = name == null ? "" : name;
        receiverDescription = description == null ? "" : description;
    }

    /**
     * Same as setReceiver.
     */
    public void setUserInfo(String avatarUrl, String name, String description, int sex) {
        setReceiver(avatarUrl, name, description, sex);
    }

    /** The default amount and the object (type, id, name) the reward is for. */
    public void setRewardInfo(int amount, String objectType, String objectId, String objectName) {
        // Like the receiver, the amount is read in onCreate, so it must be set before the first
        // show.
        this.amount = amount;
        this.objectType = objectType;
        this.objectId = objectId;
        this.objectName = objectName;
    }

    public void setOnRewardListener(OnRewardListener listener) {
        onRewardListener = listener;
    }

    public void setRewardCallback(RewardHelper.RewardListener callback) {
        rewardCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16dp to pixels and truncates; at density 2.75 this gives 44.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(getContext());
        name.setText(receiverName);
        root.addView(name);
        // The description row is added only when there is text, so an empty description leaves no
        // blank line.
        if (!TextUtils.isEmpty(receiverDescription)) {
            TextView description = new TextView(getContext());
            description.setText(receiverDescription);
            root.addView(description);
        }
        amountInput = new EditText(getContext());
        // Plain number input without the signed or decimal flags, so the keyboard offers only
        // digits.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountInput.setText(String.valueOf(amount));
        root.addView(amountInput);
        Button confirm = new Button(getContext());
        confirm.setText(android.R.string.ok);
        // The dialog itself is the click listener; only this button is registered.
        confirm.setOnClickListener(this);
        root.addView(confirm);
        // The content view is set once, after all children have been added.
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // The amount is read at click time, so edits the user makes to the prefilled value take
        // effect.
        final int coins = parseAmount();
        // Zero, empty or unparseable input returns without a request or any message, and the
        // dialog stays open.
        if (coins <= 0) {
            return;
        }
        // The loading indicator shown here is dismissed on both the success and the failure path.
        MessageUtils.showLoading(getContext());
        ApiClient.offerCoin(objectType, objectId, objectName, coins, new HttpCallback() {
            @Override
            public void onSuccess(String content, int code, String message) {
                MessageUtils.dismissLoading();
                // The final local coins is captured, so the listeners get the amount that was
                // sent, even if the input changes while the request runs.
                if (onRewardListener != null) onRewardListener.onRewardSuccess(coins);
                if (rewardCallback != null) rewardCallback.onReward(coins);
                // Dismissed only on success; after a failure the user can retry.
                dismiss();
            }

            @Override
            public void onFailure(int code, String message) {
                MessageUtils.dismissLoading();
                // Shows the failure message and leaves the dialog open.
                MessageUtils.showToast(message);
            }
        });
    }

    private int parseAmount() {
        try {
            // Trims first, so "12 " gives 12. Empty text and values beyond int range throw
            // NumberFormatException and give 0, which onClick rejects.
            return Integer.parseInt(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
