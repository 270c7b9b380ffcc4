/*
 * Runs after the result dialog opens and turns every card except the picked one. Each of those
 * cards gets the card-back image, and its name, icon and mask become visible. It loops over the
 * award list size, and LotteryDialog schedules it only when that size is eight, matching the eight
 * views in each list.
 */
package raffle.lottery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RevealOthersConsumer implements Consumer<Long> {

	public final LotteryDialog dialog;
	public final List awardList;

	public RevealOthersConsumer(LotteryDialog dialog, List awardList) {
		this.dialog = dialog;
		this.awardList = awardList;
	}

	@Override
	public void accept(Long aLong) throws Exception {
		for (int i = 0; i < awardList.size(); i++) {
			// The picked card was already turned by the flip animation, so it is skipped and gets
			// no mask.
			if (i != LotteryDialog.getSelectedIndex(dialog)) {
				((View) LotteryDialog.getItemViews(dialog).get(i)).setBackgroundResource(R.drawable.v4_pic_prize_img_card_back);
				((TextView) LotteryDialog.getNameViews(dialog).get(i)).setVisibility(View.VISIBLE);
				((ImageView) LotteryDialog.getIconViews(dialog).get(i)).setVisibility(View.VISIBLE);
				((View) LotteryDialog.getMaskViews(dialog).get(i)).setVisibility(View.VISIBLE);
			}
		}
	}
}
