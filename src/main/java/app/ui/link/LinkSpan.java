/*
 * Clickable span that does nothing on click but draws its text in a fixed colour with no
 * underline.
 */
package app.ui.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

	public int color;

	public LinkSpan(int color) {
		this.color = color;
	}

	@Override
	public void onClick(View widget) {
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(false);
	}

}
