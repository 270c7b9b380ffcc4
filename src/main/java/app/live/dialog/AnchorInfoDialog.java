/*
 * Shows a centred card with a chat-room user's avatar, nickname and remark, plus one action button
 * whose label and background follow the user's state. The context and user given to the
 * constructor are read later in onCreate, which sets the content view before any findViewById
 * call. Taps on the button go to a ToggleBanClickListener and taps on the close icon go to a
 * DismissClickListener, each built with this dialog. banUser and unbanUser pass the chat-room id
 * as a string, with the user's id and uuid, to ApiClient. banUserFrom and unbanUserFrom only
 * forward to those two methods.
 */
package app.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;

import app.dialog.BaseDialog;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ViewColorUtils;
import app.http.callbacks.ApiClient;

/**
 * 主播信息弹窗
 */
public class AnchorInfoDialog extends BaseDialog<AnchorInfoDialog> {

    public Context dialogContext;
    /**
     * Must be set before the dialog is shown, because onCreate reads it without a null check.
     */
    public ChatRoomUserVo user;
    /**
     * Kept as a field, unlike the other views, so it can still be reached after onCreate returns.
     */
    public TextView checkInfoButton;

    public AnchorInfoDialog(Context context, ChatRoomUserVo user) {
        super(context);
        this.dialogContext = context;
        this.user = user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_anchor_info);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is fixed at 270 dp, converted to pixels for this context. The height stays
            // at whatever the window attributes already hold.
            layoutParams.width = CommonUtils.appDpToPx(dialogContext, 270F);
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);

        ImageView dialogClose = findViewById(R.id.mDialogClose);
        ImageView userHead = findViewById(R.id.mUserHead);
        TextView userName = findViewById(R.id.mUserName);
        TextView userSignature = findViewById(R.id.mUserSignature);
        checkInfoButton = findViewById(R.id.mCheckUserInfo);

        // State 2 gets the first string and the grey-border background. Every other state gets the
        // second string and the default fill colour.
        if (user.getState() == 2) {
            checkInfoButton.setText(dialogContext.getString(R.string.live_user_banned_dialog_001));
            checkInfoButton.setBackgroundResource(R.drawable.dra_v2_base_grey_border_bg);
        } else {
            checkInfoButton.setText(dialogContext.getString(R.string.live_user_banned_dialog_002));
            ViewColorUtils.setDefaultFillColor(checkInfoButton);
        }

        checkInfoButton.setOnClickListener(new ToggleBanClickListener(this));

        checkInfoButton.setVisibility(View.VISIBLE);
        ImageLoader.loadHeadImage(userHead, user.getAvatarUrl(), user.getSex());
        userName.setText(user.getNickName());
        // A null or empty remark hides the signature view instead of leaving a blank line.
        if (CommonUtils.isNullOrEmptyText(user.getRemark())) {
            userSignature.setVisibility(View.GONE);
        } else {
            userSignature.setText(user.getRemark());
        }

        dialogClose.setOnClickListener(new DismissClickListener(this));
    }

    public final void banUser() {
        ApiClient.ban(String.valueOf(user.getChatRoomId()), user.getUserId(), user.getUserUuid(), new UnbanCallback(this));
    }

    public final void unbanUser() {
        ApiClient.unban(String.valueOf(user.getChatRoomId()), user.getUserId(), user.getUserUuid(), new BanCallback(this));
    }

    public ChatRoomUserVo getUser() {
        return user;
    }

    public Context getDialogContext() {
        return dialogContext;
    }

    /**
     * Plain forwarders, so callers outside the dialog can start the requests without using the
     * final methods directly.
     */
    public void banUserFrom() {
        banUser();
    }

    public void unbanUserFrom() {
        unbanUser();
    }
}
