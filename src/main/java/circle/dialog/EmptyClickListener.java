/*
 * Click handler that does nothing; PostMenuDialog sets it on its container so taps there are
 * consumed.
 */
package circle.dialog;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public final PostMenuDialog dialog;

    public EmptyClickListener(PostMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }
}
