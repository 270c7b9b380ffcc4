/*
 * Dialog offering picture or voice posting. onCreate sets the post_data_dialog layout and wires
 * four click listeners that each hold this dialog. Picture and voice taps are forwarded to the
 * PostDataListener given to the constructor, which may be null.
 */
package app.star.dialog;

import android.content.Context;
import android.os.Bundle;

import com.sylefen.manager_dhcx.R;

import app.dialog.BaseDialog;

public class PostDataDialog extends BaseDialog<PostDataDialog> {

	public PostDataListener listener;

	public PostDataDialog(Context context, PostDataListener listener) {
		super(context);
		this.listener = listener;
	}

	public PostDataListener getListener() {
		return listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_data_dialog);

		findViewById(R.id.mLayoutClickToCancel).setOnClickListener(new CancelClickListener(this));
		// The container's empty listener takes taps on the dialog body so they do not cancel the
		// dialog through the area behind it.
		findViewById(R.id.mLayoutContainer).setOnClickListener(new ContainerClickListener(this));
		findViewById(R.id.mTvPostPic).setOnClickListener(new PicClickListener(this));
		findViewById(R.id.mTvPostVoice).setOnClickListener(new VoiceClickListener(this));
	}

	public interface PostDataListener {
		public void onPicSelected();

		public void onVoiceSelected();
	}
}
