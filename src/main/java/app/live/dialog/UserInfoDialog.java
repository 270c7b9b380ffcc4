/*
 * Shows a centred, read-only card with a chat-room user's avatar, nickname and remark. It uses the
 * same layout as AnchorInfoDialog but wires no action button. The context and user given to the
 * constructor are read in onCreate, which sets the content view before looking up any view. The
 * close icon dismisses the dialog through CloseClickListener2.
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

public class UserInfoDialog extends BaseDialog<UserInfoDialog> {
    public Context dialogContext;
    public ChatRoomUserVo user;

    public UserInfoDialog(Context context, ChatRoomUserVo user) {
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
            // The width is fixed at 270 dp, converted to pixels with the dialog's context.
            layoutParams.width = CommonUtils.appDpToPx(dialogContext, 270F);
            window.setAttributes(layoutParams);
        }
        // Tapping outside the card also closes it, in addition to the close icon.
        setCanceledOnTouchOutside(true);

        ImageView dialogClose = findViewById(R.id.mDialogClose);
        ImageView userHead = findViewById(R.id.mUserHead);
        TextView userName = findViewById(R.id.mUserName);
        TextView userSignature = findViewById(R.id.mUserSignature);

        ImageLoader.loadHeadImage(userHead, user.getAvatarUrl(), user.getSex());
        userName.setText(user.getNickName());
        // A null or empty remark hides the signature view instead of leaving a blank line.
        if (CommonUtils.isNullOrEmptyText(user.getRemark())) {
            userSignature.setVisibility(View.GONE);
        } else {
            userSignature.setText(user.getRemark());
        }

        dialogClose.setOnClickListener(new CloseClickListener2(this));
    }
}
