/*
 * Robolectric tests for the app's confirm, update, bottom-menu and loading dialogs, each hosted on
 * a freshly set-up QRCodeResultActivity. Each test builds a dialog and gets it back through
 * ShadowDialog.getLatestDialog. It reads the dialog's TextViews by id with text(), taps its
 * buttons with the inherited tap, and then checks two things: which callbacks fired, in order, and
 * whether the dialog closed itself.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.QRCodeResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The dialogs the app shows: confirm, bottom menu, loading. */
public class DialogsTest extends AppTestBase {

    /**
     * Takes QRCodeResultActivity through setup (create, start, resume) so dialogs have a live
     * window to attach to; the "result" extra is the intent the activity is built with.
     */
    static QRCodeResultActivity host() {
        return Robolectric.buildActivity(QRCodeResultActivity.class, new Intent().putExtra("result", "x")).setup().get();
    }

    /**
     * The cast fails the test at once if the id is missing (NullPointerException) or names a view
     * that is not a TextView (ClassCastException).
     */
    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmAnswersSureAndCancel() {
        QRCodeResultActivity activity = host();
        List<String> heard = new ArrayList<>();
        ConfirmDialog.ConfirmCallback callback = new ConfirmDialog.ConfirmCallback() {
            @Override public void onSure() { heard.add("sure"); }
            @Override public void onCancel2() { heard.add("cancel"); }
        };
        // With the four-argument constructor the title is given, and setSureText only relabels the
        // small sure button, so cancel keeps its default string resource.
        new ConfirmDialog(activity, "Delete", "Delete this note?", callback).setSureText("Yes").show();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", text(dialog, R.id.mTvTitle));
        assertEquals("Delete this note?", text(dialog, R.id.mTvContent));
        assertEquals("Yes", text(dialog, R.id.mTvSureSmall));
        assertEquals(activity.getString(R.string.scho_btn_cancel), text(dialog, R.id.mTvCancel));
        tap(dialog.findViewById(R.id.mTvSureSmall));
        assertFalse(dialog.isShowing());

        // The three-argument constructor takes no title, so the dialog is expected to fall back to
        // the scho_tips string.
        new ConfirmDialog(activity, "No title given", callback).show();
        ConfirmDialog second = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.scho_tips), text(second, R.id.mTvTitle));
        tap(second.findViewById(R.id.mTvCancel));
        assertFalse(second.isShowing());
        // One callback serves both dialogs, so the list records the order of answers: the first
        // dialog's sure, then the second's cancel; a callback fired twice or sent to the wrong
        // method changes the list.
        assertEquals(java.util.Arrays.asList("sure", "cancel"), heard);
    }

    @Test
    public void oneButtonDialogsShowOnlySureAndTheUpdateDialogsButtonsHaveWords() {
        QRCodeResultActivity activity = host();
        // setOnlySure switches to single-button mode, where the big sure button (mTvSureBig)
        // replaces the small sure and cancel pair.
        new ConfirmDialog(activity, "Done", "Saved.", () -> { }).setOnlySure().show();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // Runs the posted main-thread work before the visibility check; isShown is false if the
        // view or any parent is hidden.
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.findViewById(R.id.mTvCancel).isShown());
        tap(confirm.findViewById(R.id.mTvSureBig));
        assertFalse(confirm.isShowing());

        List<String> heard = new ArrayList<>();
        dialog.update.UpdateDialog.Callback2 listener = new dialog.update.UpdateDialog.Callback2() {
            @Override public void onCancel() { heard.add("later"); }
            @Override public void onConfirm() { heard.add("update"); }
        };
        // An optional update: both buttons carry the start_update_later and start_update_now
        // words.
        new dialog.update.UpdateDialog(activity, "2.0", "Faster start", listener).show();
        android.app.Dialog optional = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.start_update_later), text(optional, R.id.mTvCancel));
        assertEquals(activity.getString(R.string.start_update_now), text(optional, R.id.mTvSureSmall));
        tap(optional.findViewById(R.id.mTvCancel));
        // setAutoHideCancel makes the update required: the cancel button is hidden and only the
        // big sure button is left to tap.
        new dialog.update.UpdateDialog(activity, "3.0", "Required", listener).setAutoHideCancel().show();
        android.app.Dialog required = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        assertFalse(required.findViewById(R.id.mTvCancel).isShown());
        tap(required.findViewById(R.id.mTvSureBig));
        // The optional dialog's cancel went to onCancel and the required one's sure to onConfirm,
        // in that order.
        assertEquals(java.util.Arrays.asList("later", "update"), heard);
    }

    @Test
    public void bottomMenuReportsTheChosenItem() {
        QRCodeResultActivity activity = host();
        // A one-element array lets the lambda write the position; -1 stands for no choice yet.
        int[] chosen = {-1};
        new BottomMenuDialog(activity, new String[]{"Camera", "Album"}, position -> chosen[0] = position)
                .setMenuTitle("Add a picture").show();
        BottomMenuDialog dialog = (BottomMenuDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add a picture", text(dialog, R.id.mTvTitle));
        ListView list = (ListView) dialog.findViewById(R.id.mLvItem);
        assertEquals(2, list.getAdapter().getCount());
        // The ListView creates its child rows only on layout, so getChildAt would give null before
        // the looper idles.
        ShadowLooper.idleMainLooper();
        View album = list.getChildAt(1);
        assertEquals("Album", ((TextView) album.findViewById(R.id.mTvItem)).getText().toString());
        // A tap on row 1 ("Album") must hand position 1 to the listener and close the menu.
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.tapItem(list, 1);
        assertEquals(1, chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingShowsOnceAndIsDismissed() {
        QRCodeResultActivity activity = host();
        activity.showLoading();
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.scho_loading), dialog.tipsText.getText().toString());
        assertEquals(View.VISIBLE, dialog.loadingLayout.getVisibility());
        // A toast shown while loading must not open another dialog, so the latest dialog is still
        // the same loading one.
        activity.showToast("Saving");
        assertEquals(dialog, ShadowDialog.getLatestDialog()); // one loading dialog at a time
        activity.dismissLoading();
        // Queued main-thread work runs before the check, so a dismissal posted rather than done
        // inline is still seen.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
