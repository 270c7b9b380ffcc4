/*
 * Shows the draw outcome for one award: no award, an award of type 3, or a named prize with its
 * image. A click on the history link or the close button cancels this dialog and tells the
 * listener whether there was an award. The history link also opens the history screen. Used with
 * CancelOnResultListener, the no-award case also closes the lottery dialog.
 */
package raffle.lottery.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.raffle.activity.RaffleHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.AwardDetailVo;

import app.dialog.BaseDialog;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

/**
 * 抽奖结果弹窗
 */
public class ResultDialog extends BaseDialog<ResultDialog> implements View.OnClickListener {
	@BindView(id = R.id.mTvTitle)       public TextView titleView;
	@BindView(id = R.id.mTvContent)     public TextView contentView;
	@BindView(id = R.id.mIvIcon)        public ImageView iconView;
	@BindView(id = R.id.mTvShowHistory) public TextView historyButton;
	@BindView(id = R.id.mIvClose)       public ImageView closeView;
	/**
	 * May be null. Null selects the no-award texts and is reported to the listener as noJob true.
	 */
	public AwardDetailVo award;
	public ResultDialogCallback listener;

	public ResultDialog(Context context, AwardDetailVo award, ResultDialogCallback listener) {
		super(context);
		this.award = award;
		this.listener = listener;
		setCancelableFlag(false);
	}

	@Override
	public void onClick(View v) {
		// Cancels first, then notifies the listener, then opens history, so the lottery dialog may
		// already be cancelled when the history screen starts.
		cancel();
		if (listener != null) {
			listener.onClosed(award == null);
		}
		if (v == historyButton) {
			RaffleHistoryActivity.start(context);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 设置内容视图 */
		setContentView(R.layout.raffle_result_dialog);
		// Fills the @BindView fields, so it must run before historyButton and closeView are used
		// below.
		CommonUtils.injectViewsFromWindow(this, getWindow());
		/* 监听中奖记录按钮 */
		historyButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		historyButton.setOnClickListener(this);
		/* 监听关闭按钮 */
		closeView.setOnClickListener(this);
		/* 设置内容 */
		if (award == null) {
			titleView.setText(context.getString(R.string.raffle_result_dialog_001));
			contentView.setText(context.getString(R.string.raffle_result_dialog_002));
			iconView.setImageResource(R.drawable.v4_pic_prize_img_thank_big);
		} else {
			// Type 3 reuses the no-award image but has its own texts. Any other type shows the
			// product name and loads its small image, passing the gift drawable for both fallback
			// arguments.
			if (award.getType() == 3) {
				titleView.setText(context.getString(R.string.raffle_result_dialog_003));
				contentView.setText(context.getString(R.string.raffle_result_dialog_004));
				iconView.setImageResource(R.drawable.v4_pic_prize_img_thank_big);
			} else {
				titleView.setText(context.getString(R.string.raffle_result_dialog_005));
				contentView.setText(award.getProductName());
				ImageLoader.loadImage(iconView, award.getProductSmallImg(), R.drawable.v4_pic_popup_img_gift, R.drawable.v4_pic_popup_img_gift);
			}
		}
	}

	/**
	 * noJob is true when the dialog was built with a null award.
	 */
	public interface ResultDialogCallback {
		void onClosed(boolean noJob);
	}
}
