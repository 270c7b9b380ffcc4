/*
 * Shows eight face-down prize cards and runs one draw when the user picks a card. A click with no
 * ticket calls startLottery, whose DrawStartCallback stores a ticket and the picked index. With a
 * ticket, the draw request goes out directly. DrawCallback, AwardResultCallback and the flip
 * listeners and consumers then call back through the static accessors to retry, report the award,
 * load the eight prizes into the cards, flip the picked card and open a ResultDialog.
 * selectedIndex, ticket and drawCount are the shared draw state that resetState clears when a draw
 * ends early, and revealTask holds the single pending timer.
 */
package raffle.lottery.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.AwardDetailVo;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryResultVo;

import app.anim.rotate3d.Rotate3dAnimation;
import app.dialog.BaseDialog;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.util.MessageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 抽奖弹窗
 */
public class LotteryDialog extends BaseDialog<LotteryDialog> implements View.OnClickListener {
	/**
	 * sessionKey and signature go unchanged into the start and draw requests. ticket comes from
	 * the constructor or from DrawStartCallback, and resetState clears it so the next click starts
	 * a new lottery.
	 */
	public String sessionKey, signature, ticket;
	public long activityId;
	/**
	 * Holds the eight card views in layout order. The position of a clicked view in this list is
	 * the card index sent to the server and is used to index the name, icon and mask lists, which
	 * are filled in the same order.
	 */
	public List<View> itemLayouts;
	@BindView(id = R.id.mIvClose)
	public View closeView;
	public List<TextView> nameViews;
	public List<ImageView> iconViews;
	public List<View> maskViews;
	public LotteryResultVo result;
	/**
	 * -1 means no draw is running. onClick ignores card clicks while it holds any other value,
	 * which stops a second draw from starting on top of the first.
	 */
	public int selectedIndex = -1;
	/**
	 * Counts the repeated draws made for result type 2 in the current draw. DrawCallback stops
	 * retrying at 5.
	 */
	public int drawCount;
	/**
	 * Becomes true once a result dialog has been shown. dismiss notifies dismissListener only when
	 * it is true.
	 */
	public boolean awardShown;
	public DismissListener dismissListener;
	/**
	 * Holds the one pending delayed step: a draw retry, the result dialog, or the reveal of the
	 * other cards. Each new timer disposes the previous one, and dismiss disposes it.
	 */
	public Disposable revealTask;

	/**
	 * 抽奖弹窗
	 */
	public LotteryDialog(Context context, long activityId, String ticket, String sessionKey, String signature) {
		super(context);
		this.ticket = ticket;
		this.activityId = activityId;
		this.sessionKey = sessionKey;
		this.signature = signature;
		setCancelableFlag(false);
	}

	/* 供回调类访问的静态方法 */
	public static LotteryResultVo getResult(LotteryDialog dialog) {
		return dialog.result;
	}

	/**
	 * getHostContext, getDialogContext and getOwnerContext all return the same context field.
	 */
	public static Context getHostContext(LotteryDialog dialog) {
		return dialog.context;
	}

	public static void confirmAward(LotteryDialog dialog) {
		dialog.confirmAward();
	}

	public static void showResult(LotteryDialog dialog) {
		dialog.showResult();
	}

	public static int getSelectedIndex(LotteryDialog dialog) {
		return dialog.selectedIndex;
	}

	public static List getItemViews(LotteryDialog dialog) {
		return dialog.itemLayouts;
	}

	public static List getNameViews(LotteryDialog dialog) {
		return dialog.nameViews;
	}

	public static List getIconViews(LotteryDialog dialog) {
		return dialog.iconViews;
	}

	public static List getMaskViews(LotteryDialog dialog) {
		return dialog.maskViews;
	}

	public static Context getDialogContext(LotteryDialog dialog) {
		return dialog.context;
	}

	public static void resetState(LotteryDialog dialog) {
		dialog.resetState();
	}

	public static int getDrawCount(LotteryDialog dialog) {
		return dialog.drawCount;
	}

	/**
	 * Returns the value before the increment. DrawCallback does not use the return value.
	 */
	public static int nextDrawCount(LotteryDialog dialog) {
		return dialog.drawCount++;
	}

	public static Context getOwnerContext(LotteryDialog dialog) {
		return dialog.context;
	}

	public static Disposable getRevealTask(LotteryDialog dialog) {
		return dialog.revealTask;
	}

	public static void sendDrawRequest(LotteryDialog dialog) {
		dialog.sendDrawRequest();
	}

	/**
	 * Like the other setters here, returns the value it was given.
	 */
	public static LotteryResultVo setResult(LotteryDialog dialog, LotteryResultVo result) {
		dialog.result = result;
		return result;
	}

	public static void showAwardError(LotteryDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static void showNoResultToast(LotteryDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static void showTicketError(LotteryDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static String setTicket(LotteryDialog dialog, String ticket) {
		dialog.ticket = ticket;
		return ticket;
	}

	public static void showStartError(LotteryDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static void showLimitToast(LotteryDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static void showDrawError(LotteryDialog dialog, String message) {
		dialog.showMessage(message);
	}

	public static int setSelectedIndex(LotteryDialog dialog, int selectedIndex) {
		dialog.selectedIndex = selectedIndex;
		return selectedIndex;
	}

	public static void revealCard(LotteryDialog dialog, View view) {
		dialog.revealCard(view);
	}

	public static Disposable setRevealTask(LotteryDialog dialog, Disposable revealTask) {
		dialog.revealTask = revealTask;
		return revealTask;
	}

	public static void showResultDialog(LotteryDialog dialog, AwardDetailVo award) {
		dialog.showResultDialog(award);
	}

	@Override
	public void dismiss() {
		// Disposing revealTask keeps a pending retry, result dialog or card reveal from running
		// after the dialog is dismissed. The listener is told only if a result was shown, so
		// closing before any result stays silent.
		super.dismiss();
		if (revealTask != null) revealTask.dispose();
		if (dismissListener != null && awardShown) {
			dismissListener.onDismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Card clicks are handled only while selectedIndex is -1. indexOf turns the clicked view
		// back into its card position 0 to 7.
		if (v == closeView) {
			cancel();
		} else if (selectedIndex == -1) {
			// Without a ticket, the lottery is started first and DrawStartCallback stores the
			// index only if that succeeds. With a ticket from the constructor, the index is stored
			// now and the draw is sent straight away.
			if (TextUtils.isEmpty(ticket)) {
				startLottery(itemLayouts.indexOf(v));
			} else {
				MessageUtils.showLoading(context);
				selectedIndex = itemLayouts.indexOf(v);
				sendDrawRequest();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 设置内容视图 */
		setContentView(R.layout.raffle_dialog);
		// Fills the @BindView field closeView, so it must run before closeView gets its listener
		// below.
		CommonUtils.injectViewsFromWindow(this, getWindow());
		/* 监听关闭按钮 */
		closeView.setOnClickListener(this);
		/* 监听卡片 */
		itemLayouts = new ArrayList<>();
		// All four lists are built in the same card order, 01 to 08, so index i means the same
		// card in each of them.
		itemLayouts.add(findViewById(R.id.mLayoutItem01));
		itemLayouts.add(findViewById(R.id.mLayoutItem02));
		itemLayouts.add(findViewById(R.id.mLayoutItem03));
		itemLayouts.add(findViewById(R.id.mLayoutItem04));
		itemLayouts.add(findViewById(R.id.mLayoutItem05));
		itemLayouts.add(findViewById(R.id.mLayoutItem06));
		itemLayouts.add(findViewById(R.id.mLayoutItem07));
		itemLayouts.add(findViewById(R.id.mLayoutItem08));
		for (View itemLayout : itemLayouts) {
			itemLayout.setOnClickListener(this);
		}
		/* 初始化名称 */
		nameViews = new ArrayList<>();
		nameViews.add((TextView) findViewById(R.id.mTvName01));
		nameViews.add((TextView) findViewById(R.id.mTvName02));
		nameViews.add((TextView) findViewById(R.id.mTvName03));
		nameViews.add((TextView) findViewById(R.id.mTvName04));
		nameViews.add((TextView) findViewById(R.id.mTvName05));
		nameViews.add((TextView) findViewById(R.id.mTvName06));
		nameViews.add((TextView) findViewById(R.id.mTvName07));
		nameViews.add((TextView) findViewById(R.id.mTvName08));
		/* 初始化图标 */
		iconViews = new ArrayList<>();
		iconViews.add((ImageView) findViewById(R.id.mIvIcon01));
		iconViews.add((ImageView) findViewById(R.id.mIvIcon02));
		iconViews.add((ImageView) findViewById(R.id.mIvIcon03));
		iconViews.add((ImageView) findViewById(R.id.mIvIcon04));
		iconViews.add((ImageView) findViewById(R.id.mIvIcon05));
		iconViews.add((ImageView) findViewById(R.id.mIvIcon06));
		iconViews.add((ImageView) findViewById(R.id.mIvIcon07));
		iconViews.add((ImageView) findViewById(R.id.mIvIcon08));
		/* 初始化遮罩 */
		maskViews = new ArrayList<>();
		// Masks are made visible only on the cards that were not picked, by RevealOthersConsumer.
		maskViews.add(findViewById(R.id.mViewMask01));
		maskViews.add(findViewById(R.id.mViewMask02));
		maskViews.add(findViewById(R.id.mViewMask03));
		maskViews.add(findViewById(R.id.mViewMask04));
		maskViews.add(findViewById(R.id.mViewMask05));
		maskViews.add(findViewById(R.id.mViewMask06));
		maskViews.add(findViewById(R.id.mViewMask07));
		maskViews.add(findViewById(R.id.mViewMask08));
	}

	/**
	 * 启动抽奖
	 */
	public final void startLottery(int cardIdx) {
		// The loading indicator shown here is hidden by DrawStartCallback on failure, or later by
		// showResult, resetState or the type-3 path of DrawCallback.
		MessageUtils.showLoading(context);
		ApiClient.startLottery(activityId, signature, sessionKey, new DrawStartCallback(this, cardIdx));
	}

	/**
	 * 上报抽奖结果
	 */
	public final void confirmAward() {
		// Needs a non-null result, which DrawCallback checks before calling this. On success,
		// AwardResultCallback calls showResult.
		ApiClient.reportAwardResult(ticket, result.getAwardResultId(), new AwardResultCallback(this));
	}

	/**
	 * 发送抽奖请求
	 */
	public final void sendDrawRequest() {
		// Used for the first draw and for every retry, each time with a new DrawCallback. That is
		// why retry state lives in the dialog's drawCount and not in the callback.
		ApiClient.drawLottery(ticket, activityId, selectedIndex, signature, sessionKey, new DrawCallback(this));
	}

	/**
	 * 显示抽奖结果
	 */
	public final void showResult() {
		// Cancels the whole dialog unless the result lists exactly eight awards, one per card.
		// Otherwise it writes each award's name and image into the card at the same index and then
		// starts the flip of the picked card.
		MessageUtils.dismissLoading();
		if (result == null) {
			showMessage(context.getString(R.string.raffle_dialog_002));
			cancel();
			return;
		}
		List<AwardDetailVo> awardList = result.getAwardList();
		if (awardList == null || awardList.size() != 8) {
			showMessage(context.getString(R.string.raffle_dialog_002));
			cancel();
			return;
		}
		for (int i = 0; i < awardList.size(); i++) {
			nameViews.get(i).setText(awardList.get(i).getProductName());
			ImageLoader.loadPlaceholderImage(iconViews.get(i), awardList.get(i).getProductSmallImg());
		}
		flipCard();
	}

	/**
	 * 重置抽奖状态
	 */
	public final void resetState() {
		// Returns the dialog to a pickable state. The value -1 lets onClick accept cards again,
		// and clearing ticket makes the next click call startLottery for a fresh ticket.
		MessageUtils.dismissLoading();
		selectedIndex = -1;
		ticket = null;
		drawCount = 0;
	}

	/**
	 * 翻转卡片前半段
	 */
	public final void flipCard() {
		// First half of the flip. Passes the angles 0 to 90, the view's centre and 300 to
		// Rotate3dAnimation, which runs for 300 ms with acceleration. For example, a 200 by 260
		// view gets the centre (100, 130). FlipHalfListener runs revealCard when this half ends.
		final View view = itemLayouts.get(selectedIndex);
		float start = 0, end = 90, X = view.getWidth() / 2f, Y = view.getHeight() / 2f, Z = 300f;
		Animation anim = new Rotate3dAnimation(start, end, X, Y, Z, true);
		anim.setDuration(300);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateInterpolator(1.6f));
		anim.setAnimationListener(new FlipHalfListener(this, view));
		// Clears any earlier animation on this view, including one kept by fill-after, before the
		// new one starts.
		view.clearAnimation();
		view.startAnimation(anim);
	}

	/**
	 * 翻转卡片后半段
	 */
	public final void revealCard(final View view) {
		// Second half of the flip. Sets the card's new background and shows the picked card's name
		// and icon, then turns the view from -90 back to 0 degrees with deceleration.
		// FlipEndListener continues once this half ends.
		view.setBackgroundResource(R.drawable.v4_pic_prize_img_card_back);
		nameViews.get(selectedIndex).setVisibility(View.VISIBLE);
		iconViews.get(selectedIndex).setVisibility(View.VISIBLE);
		float start = -90, end = 0, X = view.getWidth() / 2f, Y = view.getHeight() / 2f, Z = 300f;
		Animation anim = new Rotate3dAnimation(start, end, X, Y, Z, false);
		anim.setDuration(300);
		anim.setFillAfter(true);
		anim.setInterpolator(new DecelerateInterpolator(1.6f));
		anim.setAnimationListener(new FlipEndListener(this));
		view.clearAnimation();
		view.startAnimation(anim);
	}

	/**
	 * 展示抽奖结果弹窗
	 */
	public final void showResultDialog(final AwardDetailVo award) {
		// award may be null on the type-3 path of DrawCallback, and ResultDialog then shows its
		// no-award texts. When the result holds eight awards, the other seven cards are revealed
		// 300 ms later through revealTask.
		ResultDialog dialog = new ResultDialog(context, award, new CancelOnResultListener(this));
		dialog.show();
		if (result != null) {
			List<AwardDetailVo> awardList = result.getAwardList();
			if (awardList != null && awardList.size() == 8) {
				if (revealTask != null) revealTask.dispose();
				revealTask = Observable.timer(300, TimeUnit.MILLISECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new RevealOthersConsumer(this, awardList));
			}
		}
		// Set even when award is null, so dismiss calls dismissListener after any shown result.
		awardShown = true;
	}

	/**
	 * 设置消失监听器
	 */
	public LotteryDialog setDismissListener(DismissListener dismissListener) {
		// Returns this so the call can be chained after construction.
		this.dismissListener = dismissListener;
		return this;
	}

	/**
	 * Called from dismiss, and only after a result dialog has been shown.
	 */
	public interface DismissListener {
		void onDismiss();
	}
}
