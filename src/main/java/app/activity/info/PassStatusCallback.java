/*
 * Parses the pass-status reply as JSON with "flag", "msg" and "result" fields. When flag is true,
 * "result" becomes an integer stored on the activity info, and a positive value gives the
 * participate button its passed background, icon and text. A false flag shows "msg" as an error,
 * and a request failure shows the load error. An empty body changes nothing.
 */
package app.activity.info;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

import org.json.JSONObject;

public class PassStatusCallback extends ResponseCallback
{
	public final ActivityInfoActivity activity;
	@Override
	public void onSuccess(String responseStr)
	{
		super.onSuccess(responseStr);
		if (!CommonUtils.isNullOrEmptyText(responseStr))
		{
			final JSONObject json = GsonUtils.parseJsonObject(responseStr);
			boolean flag = json.optBoolean("flag");
			String message = json.optString("msg");
			// optBoolean gives false when "flag" is missing, which leads to the error branch with
			// optString's empty default as the message.
			if (flag)
			{
				// "result" holds the pass state as a number; a positive value updates the participate button
				String result = json.optString("result");
				// An empty or non-numeric "result" counts as 0 (not passed).
				int passed = 0;
				try {
					// The value is trimmed first, so " 3 " parses to 3 and counts as passed.
					passed = Integer.parseInt(result.trim());
				} catch (NumberFormatException notANumber) {
					passed = 0;
				}
				ActivityInfoActivity.activityInfo(activity).setIsPassed(passed);
				// A value of 0 or below leaves the participate button as it already was; nothing
				// here resets it.
				if (ActivityInfoActivity.activityInfo(activity).getIsPassed() > 0)
				{
					ActivityInfoActivity.participateLayout(activity).setBackgroundResource(R.drawable.btn_act_info_advertising);
					ActivityInfoActivity.praiseIcon(activity).setVisibility(View.VISIBLE);
					ActivityInfoActivity.participateText(activity).setText(activity.getString(R.string.activity_info_activity_009));
				}
			}
			else
			{
				ActivityInfoActivity.showError(activity, message);
			}
		}
	}
	@Override
	public void onFailure(int statusCode, String responseStr)
	{
		ActivityInfoActivity.showLoadError(activity, responseStr);
	}
	@Override
	public void onStart()
	{
		super.onStart();
	}
	public PassStatusCallback(ActivityInfoActivity activity)
	{
		this.activity = activity;
	}
}
