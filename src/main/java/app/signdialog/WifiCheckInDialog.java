/*
 * Signs the user in to every Wi-Fi sign-in event whose access point list contains the device's
 * current Wi-Fi BSSID. onCreate reads the BSSID, collects the matching events into matchedSigns,
 * and enables the confirm button only when at least one matches. An EmptyBean event rereads the
 * BSSID and redoes the match. Confirming copies matchedSigns into the pendingSigns queue. Each
 * signNext call sends one sign-in request, and signNext must be called again to send the next.
 * When the queue is empty, the dialog closes and a success dialog for the last signed class can
 * follow.
 */
package app.signdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignMacVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignWifiVo;

import app.dialog.BaseDialog;
import app.widget.refresh.ViewHolder;
import app.base.SimpleListAdapter;
import app.util.MessageUtils;
import model.bean.EmptyBean;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** wifi签到对话框 */
public class WifiCheckInDialog extends BaseDialog<WifiCheckInDialog> {

	/**
	 * The current BSSID, compared against each event's MAC list. It is read in onCreate and again
	 * on each EmptyBean event.
	 */
	public String macAddress;
	/**
	 * Every event shown in the list, supplied by the caller. The adapter displays this same list
	 * object.
	 */
	public List<ClassSignWifiVo> allSigns;
	/**
	 * Subset of allSigns whose MAC list contains macAddress. It is rebuilt by filterMatchedSigns
	 * and marked with a check icon in the rows.
	 */
	public List<ClassSignWifiVo> matchedSigns;
	/**
	 * Queue for the current sign-in run. It is created on the first run, reused afterwards, and
	 * drained from the front by signNext.
	 */
	public List<ClassSignWifiVo> pendingSigns;
	public TextView sureButton;
	public WifiAdapter adapter;

	/**
	 * Overwritten by signNext with the class of the event being sent, so after a run it names the
	 * last event's class. The value 0 suppresses the success dialog.
	 */
	public long classId;
	public String className;
	/**
	 * BSSID captured at startSigning, so every request in one run sends the same address even if
	 * macAddress changes meanwhile.
	 */
	public String currentMac;

	/**
	 * Binds each event row with its enabled state, the required network names and a check mark for
	 * matched events.
	 */
	class WifiAdapter extends SimpleListAdapter<ClassSignWifiVo> {
        /** The enclosing dialog, for the helpers of this adapter. */
        public final WifiCheckInDialog dialog = WifiCheckInDialog.this;

		public WifiAdapter(Context context, List<ClassSignWifiVo> items) {
			super(context, items, R.layout.wifi_check_in_dialog_item);
		}

		@Override
		public void convert(ViewHolder holder, final ClassSignWifiVo item, int position) {
			ImageView wifiIcon = holder.findView(R.id.mIvWifi);
			TextView eventName = holder.findView(R.id.mTvCheckEventName);
			TextView desc = holder.findView(R.id.mTvDesc);
			ImageView checkedLabel = holder.findView(R.id.mIvChecked);

			eventName.setText(item.getSignName());
			// Matching rows are enabled and hide the description. Other rows are greyed out and
			// list the networks they need.
			if (matchesAnyMac(item.getMacList())) {
				wifiIcon.setEnabled(true);
				eventName.setEnabled(true);
				desc.setVisibility(View.GONE);
			} else {
				wifiIcon.setEnabled(false);
				eventName.setEnabled(false);
				desc.setVisibility(View.VISIBLE);
				List<ClassSignMacVo> macList = item.getMacList();
				if (macList != null && !macList.isEmpty()) {
					// Joins the network names with a full-width comma, and deleteCharAt then drops
					// the trailing one, so names A and B give "A，B".
					StringBuilder build = new StringBuilder();
					for (ClassSignMacVo macVo : macList) {
						build.append(macVo.getMacName());
						build.append("，");
					}
					String macNames = build.deleteCharAt(build.length() - 1).toString();
					desc.setText(context.getString(R.string.wifi_check_in_dialog_003, macNames));
				} else {
					desc.setText(context.getString(R.string.wifi_check_in_dialog_002));
				}
			}
			// The check mark follows membership in matchedSigns, which indexOf tests with equals.
			if (matchedSigns.indexOf(item) == -1) {
				checkedLabel.setVisibility(View.GONE);
			} else {
				checkedLabel.setVisibility(View.VISIBLE);
			}

			// Every bind installs a fresh listener holding this adapter and the row's item.
			holder.getItemView().setOnClickListener(new WifiItemClickListener(this, item));
		}
	}

	public WifiCheckInDialog(Context context, List<ClassSignWifiVo> allSigns) {
		super(context);
		this.allSigns = allSigns;
		// Touches outside the dialog do not dismiss it.
		setTouchOutsideCancel(false);
	}

	public final void filterMatchedSigns() {
		// Clearing first makes each call a full rebuild, so events that no longer match drop out.
		matchedSigns.clear();
		for (ClassSignWifiVo item : allSigns) {
			if (matchesAnyMac(item.getMacList())) {
				matchedSigns.add(item);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_check_in_dialog);
		// Registers for EmptyBean events, which onEventMainThread handles.
		EventBus.getDefault().register(this);
		sureButton = findView(R.id.mTvSureSmall);
		macAddress = CommonUtils.getWifiBssid(context);
		// matchedSigns must exist before filterMatchedSigns runs and before the adapter binds
		// rows, because convert reads it.
		matchedSigns = new ArrayList<ClassSignWifiVo>();
		filterMatchedSigns();

		adapter = new WifiAdapter(context, allSigns);
		ListView listView = findView(R.id.mListView);
		listView.setAdapter(adapter);
		// Sets the confirm button's enabled state from the first match.
		refreshView();

		findViewById(R.id.mTvCancel).setOnClickListener(new WifiCheckCancelListener(this));
		sureButton.setOnClickListener(new WifiCheckConfirmListener(this));
	}

	/**
	 * EmptyBean carries no data. Receiving one is the cue to reread the BSSID, rematch and redraw.
	 */
	public void onEventMainThread(EmptyBean empty) {
		macAddress = CommonUtils.getWifiBssid(context);
		filterMatchedSigns();
		refreshView();
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	public final void startSigning() {
		MessageUtils.showLoading(context);
		// The list is reused across runs, and clearing drops anything left from an earlier run.
		if (pendingSigns == null) {
			pendingSigns = new ArrayList<>();
		} else {
			pendingSigns.clear();
		}
		currentMac = macAddress;
		// The queue receives a copy of the matches, so rematching matchedSigns later does not
		// change the run in progress.
		pendingSigns.addAll(matchedSigns);
		signNext();
	}

	/** 逐个提交签到，全部提交后关闭对话框 */
	public final void signNext() {
		// An empty queue ends the run: it hides the loading indicator and closes the dialog. It
		// shows the success dialog only when classId is non-zero.
		if (pendingSigns.isEmpty()) {
			MessageUtils.dismissLoading();
			cancel();
			if (classId != 0) {
				new SignSuccessDialog(context, classId, className).show();
			}
			return;
		}

		// Takes from the front, so events are sent in matchedSigns order. With two matches, the
		// first call sends the first event and leaves one queued.
		ClassSignWifiVo item = pendingSigns.remove(0);
		className = item.getClassName();
		classId = item.getClassId();
		ApiClient.signIn(item.getClassId(), item.getSignId(), currentMac, new WifiCheckCallback(this));
	}

	public final void refreshView() {
		adapter.notifyDataSetChanged();
		// Confirm is clickable only while at least one event matches.
		sureButton.setEnabled(!matchedSigns.isEmpty());
	}

	/** 指定的地址是否与当前Mac地址匹配 */
	public final boolean matchesAnyMac(List<ClassSignMacVo> macList) {
		// A null or empty MAC list never matches, so such rows take the fallback description.
		if (macList == null || macList.isEmpty()) {
			return false;
		}
		for (ClassSignMacVo item : macList) {
			// One matching entry is enough to accept the event.
			if (CommonUtils.equalsNullSafe(item.getMacAddress(), macAddress)) {
				return true;
			}
		}
		return false;
	}

    // Accessors used by this screen's helpers.
    public static Context getDialogContext(WifiCheckInDialog dialog) {
        // Static wrappers that forward to the dialog's own members. showError and showHint only
        // show the message as a toast.
        return dialog.getContext();
    }

    public static void showError(WifiCheckInDialog dialog, String msg) {
        MessageUtils.showToast(msg);
    }

    public static void bindClassId(WifiCheckInDialog dialog, long classId) {
        // Overwrites the class id that decides whether the success dialog is shown and for which
        // class.
        dialog.classId = classId;
    }

    public static void confirmWifi(WifiCheckInDialog dialog) {
        // Starts a run over the current matches.
        dialog.startSigning();
    }

    public static void resetSigning(WifiCheckInDialog dialog) {
        // Sends the next queued request, or finishes the run when the queue is empty.
        dialog.signNext();
    }

    // Accessors used by this screen's helpers.
    public static boolean checkMacList(WifiCheckInDialog dialog, List<ClassSignMacVo> macList) {
        return dialog.matchesAnyMac(macList);
    }

    public static List<ClassSignWifiVo> getSelectedSigns(WifiCheckInDialog dialog) {
        // Returns the dialog's list object itself, so changes made through it affect the rows and
        // the next run.
        return dialog.matchedSigns;
    }

    public static void notifyDataChanged(WifiCheckInDialog dialog) {
        // Redraws the rows and re-evaluates whether confirm is enabled.
        dialog.refreshView();
    }

    public static void showHint(WifiCheckInDialog dialog, String msg) {
        MessageUtils.showToast(msg);
    }
}
