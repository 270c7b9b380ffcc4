/*
 * Shows the details of one quest in a full-screen, bottom-anchored dialog: star rating, title,
 * icon, certificate, description, target, course list and action buttons. onCreate configures the
 * window, registers for events and calls refreshDetails, which redraws every section from
 * gameItem; onEventMainThread swaps in a matching updated item and redraws. The retry button calls
 * startGame, whose StartGameCallback opens the gaming screen. close chooses between a plain
 * cancel, a cancel that notifies the DismissListener, and a ConfirmDialog, depending on sessionId
 * and on whether the quest is passed. ConfirmCallback and StartGameCallback read the dialog's
 * fields through its static accessors.
 */
package app.study.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.study.model.GameItemEvent;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.util.MessageUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDiscussActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.CertificateQuestVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.RoundCourseVo;
import com.sylefen.saas_reconfiguration.view.V4_RepeatListView;

import java.util.List;

public class GameDetailDialog extends BaseDialog<GameDetailDialog> implements View.OnClickListener {
    /**
     * Replaced by onEventMainThread when a matching update arrives, so read this field each time
     * instead of caching it.
     */
    public GameItemVo gameItem;
    /**
     * An empty or null session changes behaviour: close just cancels, and a successful start
     * leaves this dialog open.
     */
    public String sessionId;
    /**
     * Optional. It is called only when the dialog closes with a session: a passed quest, a
     * confirmed leave or a successful start.
     */
    public GameDetailDialog.DismissListener listener;

    public GameDetailDialog(Context context, GameItemVo item, String sessionId) {
        super(context);
        this.sessionId = sessionId;
        this.gameItem = item;
    }

    @Override
    public void onClick(View v) {
        // The rule and close views are wired in onCreate; the discuss, result and retry views are
        // wired in refreshDetails.
        switch (v.getId()) {
            case R.id.mIvRule:
                new RuleDialog(getContext(), gameItem).show();
                break;
            case R.id.mTvDiscuss:
                GameDiscussActivity.start(getContext(), gameItem.getGameId(), gameItem.getQuestId());
                break;
            case R.id.mTvResult:
                GameResultActivity.startResultActivityFrom(getContext(), gameItem.getGameId(), gameItem.getQuestId(), gameItem.getGameInstId(), gameItem.getQuestInstId(), null, sessionId, false);
                break;
            case R.id.mTvRetry:
                startGame();
                break;
            case R.id.mIvClose:
                close();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (shouldDismissOnClick()) {
            close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onEventMainThread receive GameItemEvent updates for this quest.
        registerEventBus();
        Window window = getWindow();
        if (window != null) {
            // The window is set up before setContentView: fullscreen flag, no decor padding, and a
            // match-parent window anchored to the bottom centre.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                window.setAttributes(layoutParams);
            }
        }
        setContentView(R.layout.game_detail_dialog);

        findViewById(R.id.mIvRule).setOnClickListener(this);
        findViewById(R.id.mIvClose).setOnClickListener(this);

        // gameItem must be non-null here, since every section reads from it.
        refreshDetails();
    }

    public final void close() {
        // Without a session the dialog simply cancels and the listener is not told.
        if (TextUtils.isEmpty(sessionId)) {
            cancel();
        } else {
            // A passed quest closes at once and notifies the listener.
            if (gameItem.isQuestPass()) {
                cancel();
                if (listener != null) {
                    listener.onCancel();
                }
            } else {
                // Leaving an unfinished quest needs confirmation
                ConfirmDialog confirmDialog = new ConfirmDialog(this.context, this.context.getString(R.string.game_detail_dialog_004), new ConfirmCallback(this));
                confirmDialog.setSureText(this.context.getString(R.string.game_detail_dialog_005));
                confirmDialog.show();
            }
        }
    }

    /**
     * An update is applied only when both the game id and the quest id match, compared null-safe.
     * Events for other quests and events with a null item are ignored.
     */
    public void onEventMainThread(GameItemEvent event) {
        GameItemVo item = event.getItem();
        if (item != null && this.gameItem != null) {
            if (CommonUtils.equalsNullSafe(this.gameItem.getGameId(), item.getGameId()) && CommonUtils.equalsNullSafe(this.gameItem.getQuestId(), item.getQuestId())) {
                this.gameItem = item;
                refreshDetails();
            }
        }
    }

    public final void refreshDetails() {
        // Lit stars follow the count: 3 or more lights all three, 2 lights two, 1 lights one, and
        // 0 or less lights none. For example, 5 still shows three.
        int score = gameItem.getBestQuestStarNum();
        ImageView iv1 = findViewById(R.id.mIvStart1);
        ImageView iv2 = findViewById(R.id.mIvStart2);
        ImageView iv3 = findViewById(R.id.mIvStart3);
        if (score >= 3) {
            iv1.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_hl);
            iv2.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_hl);
            iv3.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_hl);
        } else if (score >= 2) {
            iv1.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_hl);
            iv2.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_hl);
            iv3.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_nor);
        } else if (score >= 1) {
            iv1.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_hl);
            iv2.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_nor);
            iv3.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_nor);
        } else {
            iv1.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_nor);
            iv2.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_nor);
            iv3.setImageResource(R.drawable.v4_pic_game2_icon_intro_star_nor);
        }

        TextView tvTitle = findViewById(R.id.mTvTitle);
        tvTitle.setText(gameItem.getQuestName());

        ImageView ivQuest = findViewById(R.id.mIvIcon);
        // An empty or null URL hides the icon instead of loading it.
        if (TextUtils.isEmpty(gameItem.getHomePageUrl())) {
            ivQuest.setVisibility(View.GONE);
        } else {
            ivQuest.setVisibility(View.VISIBLE);
            ImageLoader.loadPicture(ivQuest, gameItem.getHomePageUrl());
        }

        View layoutCer = findViewById(R.id.mLayoutCertificate);
        TextView tvCer = findViewById(R.id.mTvCertificateDesc);
        View ivCer = findViewById(R.id.mIvGetCertificate);
        CertificateQuestVo certificateQuestVo = gameItem.getCertificateInfo();
        // The obtained mark shows only when getIsObtain() equals 1; any other value hides it.
        if (certificateQuestVo != null) {
            layoutCer.setVisibility(View.VISIBLE);
            tvCer.setText(certificateQuestVo.getCertificateName());
            CommonUtils.setVisible(ivCer, certificateQuestVo.getIsObtain() == 1);
        } else {
            layoutCer.setVisibility(View.GONE);
        }

        TextView tvGameDesc = findViewById(R.id.mTvGameDesc);
        TextView tvGameDescInfo = findViewById(R.id.mTvGameDescInfo);
        // The description heading and text show or hide together; the target pair below follows
        // the same rule.
        if (TextUtils.isEmpty(gameItem.getQuestDesc())) {
            tvGameDesc.setVisibility(View.GONE);
            tvGameDescInfo.setVisibility(View.GONE);
        } else {
            tvGameDesc.setVisibility(View.VISIBLE);
            tvGameDescInfo.setVisibility(View.VISIBLE);
            tvGameDescInfo.setText(gameItem.getQuestDesc());
        }

        TextView tvTarget = findViewById(R.id.mTvTarget);
        TextView tvTargetInfo = findViewById(R.id.mTvTargetInfo);
        if (TextUtils.isEmpty(gameItem.getQuestTarget())) {
            tvTarget.setVisibility(View.GONE);
            tvTargetInfo.setVisibility(View.GONE);
        } else {
            tvTarget.setVisibility(View.VISIBLE);
            tvTargetInfo.setVisibility(View.VISIBLE);
            tvTargetInfo.setText(gameItem.getQuestTarget());
        }

        TextView tvCourse = findViewById(R.id.mTvCourse);
        V4_RepeatListView layoutListView = findViewById(R.id.mLayoutCourseList);
        List<RoundCourseVo> courses = gameItem.getCourseLs();
        // Null and empty course lists both hide the heading and the list. Otherwise a new
        // CourseItemHelper and the list are set and redrawn on every refresh.
        if (courses == null || courses.isEmpty()) {
            tvCourse.setVisibility(View.GONE);
            layoutListView.setVisibility(View.GONE);
        } else {
            tvCourse.setVisibility(View.VISIBLE);
            layoutListView.setVisibility(View.VISIBLE);
            layoutListView.setViewHelper(new CourseItemHelper(this));
            layoutListView.setDataList(courses);
            layoutListView.updateViews();
        }

        TextView tvComment = (ColorTextView) findViewById(R.id.mTvDiscuss);
        TextView tvResult = (ColorTextView) findViewById(R.id.mTvResult);
        ColorTextView colorTextView = findViewById(R.id.mTvRetry);
        // These listeners are set again on each refresh, which just replaces the same handler.
        tvComment.setOnClickListener(this);
        tvResult.setOnClickListener(this);
        colorTextView.setOnClickListener(this);
        // The retry button text takes the theme accent colour.
        ColorApplier.applyTextViewColor(colorTextView, ThemeUtils.getAccentColor(), true);
        // A joined quest gets the first label and a visible result button; an unjoined one gets
        // the second label and no result button.
        if (gameItem.isQuestJoin()) {
            colorTextView.setText(context.getString(R.string.game_detail_dialog_001));
            tvResult.setVisibility(View.VISIBLE);
        } else {
            colorTextView.setText(context.getString(R.string.game_detail_dialog_002));
            tvResult.setVisibility(View.GONE);
        }
    }

    public final void startGame() {
        // The loading indicator stays up until StartGameCallback dismisses it, whether the start
        // succeeds, fails to parse or fails as a request.
        MessageUtils.showLoading(getContext());
        ApiClient.startQuest(
                gameItem.getGameId(),
                gameItem.getQuestId(),
                sessionId,
                new StartGameCallback(this)
        );
    }

    public void setListener(GameDetailDialog.DismissListener listener) {
        this.listener = listener;
    }

    public static String getSessionId(GameDetailDialog gameDetailDialog) {
        return gameDetailDialog.sessionId;
    }

    public static GameItemVo getGameItem(GameDetailDialog gameDetailDialog) {
        return gameDetailDialog.gameItem;
    }

    public static Context contextOf(GameDetailDialog gameDetailDialog) {
        return gameDetailDialog.context;
    }

    public static GameDetailDialog.DismissListener getListener(GameDetailDialog gameDetailDialog) {
        return gameDetailDialog.listener;
    }

    public static void showRequestFailure(GameDetailDialog gameDetailDialog, String reason) {
        gameDetailDialog.showMessage(reason);
    }

    public static void showStartFailure(GameDetailDialog gameDetailDialog, String message) {
        gameDetailDialog.showMessage(message);
    }

    /**
     * Set through setListener. Its method always runs after this dialog has already been
     * cancelled.
     */
    public interface DismissListener {
        void onCancel();
    }
}
