/*
 * Drives the scanner by handing its view a generated QR picture instead of camera frames, then
 * checks where each kind of decoded text leads. A plain link goes to the result screen and its web
 * page, a server code goes to a course, and an unknown code brings a dialog offering another scan.
 * The scanner is either reached from the home screen after signing in or built directly with a
 * fromType extra.
 */
package com.sylefen.saas_reconfiguration.commonUtils.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylefen.saas_reconfiguration.AppTestBase;

import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.home.StudyFragment;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** ScanQRCodeActivity on a decoded picture: the text is classified and the result screen opens. */
public class ScanQRCodeTest extends AppTestBase {

    /**
     * Builds a 200 x 200 picture of the text's QR code, one pixel per matrix cell: black where the
     * cell is set, white elsewhere.
     */
    static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        return bitmap;
    }

    static ScanQRCodeActivity scanner(int fromType) {
        // The camera permission is granted before the activity is built, so its check finds the
        // permission already held; fromType is passed through as given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanQRCodeActivity.class,
                new Intent().putExtra("fromType", fromType)).setup().get();
    }

    /** The scanner as the study tab's scan button opens it (home reached by signing in). */
    static ScanQRCodeActivity scannerFromHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeTest.openHome();
        StudyFragment study = HomeTest.openTab(home, "A");
        // The scan button may show only after the tab has loaded, so the test waits for it before
        // tapping.
        assertTrue(waitFor(() -> study.scannerButton.isShown()));
        tap(study.scannerButton);
        return SignedIn.next(home, ScanQRCodeActivity.class);
    }

    @Test
    public void aDecodedLinkOpensTheResultScreenAndItsPage() throws Exception {
        ScanQRCodeActivity activity = scannerFromHome();
        // Scanning must already be running before a picture is decoded, which shows the screen
        // started spotting when it opened.
        assertTrue(activity.zxingView.isSpotting());
        activity.zxingView.decodeQRCode(qr("https://127.0.0.1/hello"));
        // The scanner closes itself once it has handled a code.
        assertTrue(waitFor(activity::isFinishing));
        QRCodeResultActivity result = SignedIn.next(activity, QRCodeResultActivity.class);
        assertEquals("https://127.0.0.1/hello", result.resultText.getText().toString());
        assertEquals("Open the link", result.goButton.getText().toString());
        tap(result.goButton);
        Intent page = shadowOf(result).getNextStartedActivity();
        // Tapping the button starts the page screen with the same link as its resUrl extra.
        assertEquals("https://127.0.0.1/hello", page.getStringExtra("resUrl"));
        // the page's area and its header are shown with a size
        DisplayHtmlActivity shown = Robolectric.buildActivity(DisplayHtmlActivity.class, page).setup().get();
        assertTrue(waitFor(() -> shown.headerView.isShown() && shown.headerView.getHeight() > 0
                && shown.webView.isShown() && shown.containerLayout.getHeight() > 0));
    }

    @Test
    public void aServerCodeIsLookedUpByItsIdAndOpensItsCourse() throws Exception {
        ScanQRCodeActivity activity = scannerFromHome();
        activity.zxingView.decodeQRCode(qr("https://127.0.0.1/qr?scho=1&id=2"));
        assertTrue(waitFor(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), next.getComponent().getClassName());
        // The courseId 202 is not the code's id=2, so it comes from a lookup rather than being
        // copied from the code's text.
        assertEquals(202L, next.getLongExtra("courseId", 0));
    }

    @Test
    public void anUnknownCodeOffersToScanAgain() throws Exception {
        // Built directly with fromType 2, without signing in first.
        ScanQRCodeActivity activity = scanner(2);
        activity.zxingView.decodeQRCode(qr("https://127.0.0.1/qr?scho=9"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.scan_qrcode_activity_006),
                ((TextView) dialog.findViewById(R.id.mTvContent)).getText().toString());
        // Spotting is stopped by hand so that the check after the tap shows the dialog's button
        // started it again.
        activity.zxingView.stopSpot();
        tap(dialog.findViewById(R.id.mTvSureSmall)); // scan again
        assertTrue(activity.zxingView.isSpotting());
        // Choosing to scan again keeps the scanner open.
        assertFalse(activity.isFinishing());
    }
}
