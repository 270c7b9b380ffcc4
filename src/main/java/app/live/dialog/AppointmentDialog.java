/*
 * Shows a centred 270 dp dialog for an upcoming live, with the host's avatar and name, a follow
 * toggle, a reserve button and a countdown to the start. onCreate binds the views and fills them
 * from the LiveDetailVo. It hands follow, reserve and look-more clicks to separate listener
 * classes that call the AppointmentCallback. It also starts an AppointmentCountDownTimer, which
 * the dismiss listener cancels. Those helper classes reach into the public fields, so the views
 * exist only after onCreate has run.
 */
package app.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import app.dialog.BaseDialog;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.util.ViewColorUtils;

/**
 * dialog to appoint/watch a live
 */
public class AppointmentDialog extends BaseDialog<AppointmentDialog> {
    /**
     * Created and started in onCreate and cancelled by AppointmentDismissListener, so it is null
     * until the dialog has been created.
     */
    public CountDownTimer countdownTimer;
    public Context dialogContext;
    public ImageView closeButton;
    public ImageView avatarView;
    public TextView nameView;
    public LinearLayout followLayout;
    public ImageView followIcon;
    public TextView followText;
    public TextView liveTimeHeadView;
    public TextView liveTimeView;
    public TextView reserveButton;
    public TextView lookMoreButton;
    public LiveDetailVo liveDetail;
    public AppointmentCallback callback;

    public AppointmentDialog(Context context, LiveDetailVo liveDetailVo, AppointmentCallback callback) {
        super(context);
        this.dialogContext = context;
        this.liveDetail = liveDetailVo;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_make_appointment);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The width is 270 dp converted to pixels for this context's density.
            params.width = CommonUtils.dpToPx(dialogContext, 270.0F);
            dialogWindow.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);

        closeButton = findViewById(R.id.mDialogClose);
        avatarView = findViewById(R.id.mUserHead);
        nameView = findViewById(R.id.mUserName);
        followLayout = findViewById(R.id.mFocusLayout);
        followIcon = findViewById(R.id.mFocusStateImage);
        followText = findViewById(R.id.mFocusState);
        liveTimeHeadView = findViewById(R.id.mLiveTimeHead);
        liveTimeView = findViewById(R.id.mLiveTime);
        reserveButton = findViewById(R.id.mReserveButton);
        lookMoreButton = findViewById(R.id.mLookMore);

        //handle user
        ImageLoader.loadHeadImage(avatarView, liveDetail.getAvatarUrl(), liveDetail.getGender());
        nameView.setText(liveDetail.getLiveUserName());

        //set follow state
        setFollowState(liveDetail.isHadFollow());
        // The follow and reserve clicks only notify the callback; the shown state changes only
        // when setFollowState or setReserveState is called again.
        followLayout.setOnClickListener(new FollowClickListener(this));

        //set reserve state
        setReserveState(liveDetail.isHadReservation());
        reserveButton.setOnClickListener(new ReserveClickListener(this));

        lookMoreButton.setOnClickListener(new LookMoreClickListener(this));

        //start counting timer
        long countDownTime = liveDetail.getBeginTime() - System.currentTimeMillis();
        countdownTimer = new AppointmentCountDownTimer(this, countDownTime, 1000L);
        countdownTimer.start();
        closeButton.setOnClickListener(new CloseClickListener(this));
        // The dismiss listener is set last, after the timer exists, because it cancels that timer.
        setOnDismissListener(new AppointmentDismissListener(this));
    }

    /**
     * A followed host disables the follow layout so it takes no more clicks, while an unfollowed
     * one enables it again; each branch sets its own icon and text.
     */
    public void setFollowState(boolean followed) {
        if (followed) {
            followLayout.setEnabled(false);
            followIcon.setImageResource(R.drawable.live_icon_follow2);
            followText.setText(dialogContext.getString(R.string.live_show_activity_001));
        } else {
            followLayout.setEnabled(true);
            followIcon.setImageResource(R.drawable.live_icon_not_follow2);
            followText.setText(dialogContext.getString(R.string.live_show_activity_002));
        }
    }

    /**
     * The button stays clickable in both states; only its text and fill colour change, a fixed
     * grey when reserved and the theme accent otherwise.
     */
    public void setReserveState(boolean reserved) {
        if (reserved) {
            reserveButton.setText(dialogContext.getString(R.string.live_show_activity_029));
            ViewColorUtils.setFillColor(reserveButton, Color.parseColor("#BCC1CC"));
        } else {
            reserveButton.setText(dialogContext.getString(R.string.live_show_activity_030));
            ViewColorUtils.setFillColor(reserveButton, ThemeUtils.getAccentColor());
        }
    }

    public interface AppointmentCallback {
        void onReserve();

        void onFollow();

        void onLookMore();
    }
}
