/*
 * Tests the share dialog and a share to WeChat. installWeChat first places a package under
 * WeChat's name whose signature is read out of the WeChat SDK, so the SDK treats WeChat as
 * installed. The test then opens the dialog through ShareUtils and taps the WeChat option. It
 * reads the resulting share back from the intent the SDK started, rebuilding a SendMessageToWX.Req
 * from its extras to check the scene, title, description and link.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.QRCodeResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The share dialog: its choices, and a share to WeChat through the served WeChat SDK. */
public class ShareJobsTest extends AppTestBase {

    /** WeChat installed on the device: a package under WeChat's name, signed as the SDK expects. */
    static void installWeChat() throws Exception {
        // The signature is read by reflection from the SDK's own static field, so the placed
        // package carries exactly what the SDK compares against.
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The field's string becomes the package's single signature as-is.
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) signature.get(null))};
        // The shadow package manager lists the package from now on, so package lookups by the SDK
        // find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void shareALinkToWeChat() throws Exception {
        installWeChat();
        QRCodeResultActivity activity = Robolectric.buildActivity(QRCodeResultActivity.class,
                new Intent().putExtra("result", "x")).setup().get();
        // Holds the platform type the listener reports; 0 means nothing was chosen.
        int[] platform = {0};
        ShareUtils.showShareDialogWithListener(activity,
                new ShareInfo(backend + "/course/7", "Safety course", "", (String) null), type -> platform[0] = type);
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mLayoutWechat).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mLayoutMoments).getVisibility());
        // With only WeChat placed on the device, the QQ/TIM choice is expected to stay hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.mLayoutQQOrTim).getVisibility());

        tap(dialog.findViewById(R.id.mLayoutWechat));
        // The WeChat choice reports type 1 and closes the dialog.
        assertEquals(1, platform[0]);
        assertFalse(dialog.isShowing());
        // The SDK hands the share to WeChat by starting one of WeChat's activities, so the share
        // travels in that intent.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        android.os.Bundle sent = toWeChat.getExtras();
        // Rebuilds the request from the intent's extras, giving the fields the SDK wrote.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(sent);
        // Scene 0 marks a share to a chat rather than to Moments.
        assertEquals(0, req.scene);
        assertEquals("Safety course", req.message.title);
        assertEquals(activity.getString(R.string.share_dialog_002), req.message.description); // the default text
        assertEquals(backend + "/course/7", ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
