package app.star.dialog;

import android.view.View;

/**
 * Assigned to the content container.
 */
public class ContainerClickListener implements View.OnClickListener {
	public final PostDataDialog dialog;

	public ContainerClickListener(PostDataDialog dialog) {
		this.dialog = dialog;
	}

	// Consumes clicks on the container so they do not reach the cancel area.
	@Override
	public void onClick(View v) {

	}

}
