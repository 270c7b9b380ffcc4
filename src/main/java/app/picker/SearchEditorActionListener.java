/*
 * Runs a course search when the keyboard's search action or the Enter key is pressed in the search
 * box. Empty input shows a hint. A keyword equal to the last one searched is ignored. Otherwise
 * the keyboard is hidden, the keyword is saved, paging goes back to page 1 and a search request
 * starts.
 */
package app.picker;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;
import app.ui.util.CommonUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final CourseLibraryFragment popup;

    public SearchEditorActionListener(CourseLibraryFragment popup) {
        this.popup = popup;
    }
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // keyEvent is null for plain editor actions, hence the null check before the key code is
        // read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (popup.searchText.getText().toString().equals("")) {
                popup.showTip(popup.getString(R.string.scho_search_input_hint));
            } else {
                if (popup.searchKeyword.equals(popup.searchText.getText().toString())) {
                    // Returning true still consumes the event, so repeating the action with
                    // unchanged text does nothing.
                    return true;
                }

                CommonUtils.hideKeyboard(popup.searchText);
                popup.searchKeyword = popup.searchText.getText().toString();
                popup.pageNo = 1;
                MessageUtils.showLoading(popup.getCourseContext());
                popup.courseAdapter.reload();
                popup.triggerSearch();
            }
            return true;
        }
        // Returning false lets the text view apply its default handling for any other action.
        return false;
    }
}
