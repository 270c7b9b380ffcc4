/*
 * Robolectric tests of WebViewActivity. Each test opens the activity with a url and a title
 * through open, then takes the JsBridge registered as SchoObj from the shadow web view and calls
 * its methods directly, as page script would. Results are checked through the next started
 * activity, the latest dialog or the activity finishing. Checks that wait on the stub backend or
 * on the screen's layout use waitFor instead of asserting at once.
 */
package com.sylefen.saas_reconfiguration.function.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.base.JsBridge;
import app.share.ShareDialog;

/** A web page in the app, with the JavaScript bridge it registers as SchoObj. */
public class WebViewJobsTest extends AppTestBase {

    static WebViewActivity open(String url) {
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "Page");
        // setup() runs create, start and resume, so the page's url and the bridge are in place
        // when the activity is returned.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void thePageLoadsWithTheBridge() throws Exception {
        WebViewActivity activity = open(backend + "/h5/page.html");
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(backend + "/h5/page.html", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("SchoObj") instanceof JsBridge);
        assertFalse(activity.ivBack.isEnabled());
        // the page's area fills the screen between the header and the back and forward buttons, all shown with a size
        assertTrue(waitFor(() -> activity.webView.isShown() && activity.layoutContainer.getHeight() > 0 && activity.header.getHeight() > 0
                && activity.ivBack.isShown() && activity.ivBack.getHeight() > 0 && activity.ivForward.getWidth() > 0));

        JsBridge bridge = (JsBridge) web.getJavascriptInterface("SchoObj");
        bridge.showImage(backend + "/files/a.jpg", false);
        // Runs any work the bridge posted to the main thread, so the viewer's start is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(backend + "/files/a.jpg", viewer.getStringArrayListExtra("urlList").get(0));
        // The extra defaults to true here, so this passes only if the false given to showImage
        // actually arrived as the extra.
        assertFalse(viewer.getBooleanExtra("downloadable", true));

        bridge.finish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePageSavesAPictureAndOffersToShareIt() throws Exception {
        // The stub server serves these bytes at that path, and the last check compares the saved
        // file with them, so the picture really went through the backend.
        stubserver.FileStore.put("/files/card.png", "card".getBytes("UTF-8"));
        WebViewActivity activity = open(backend + "/h5/page.html");
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("SchoObj");
        bridge.saveAndShareImage(backend + "/files/card.png", false, "");
        // Saving downloads the picture first, so the share dialog appears only after a wait.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog));
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("card", new String(java.nio.file.Files.readAllBytes(dialog.info.imageFile.toPath()), "UTF-8"));
    }

    @Test
    public void aPageAskingForTheLocationGetsItOnlyOnceTheUserAllowsIt() throws Exception {
        WebViewActivity activity = open(backend + "/h5/page.html");
        java.util.List<Boolean> answers = new java.util.ArrayList<>();
        // Calls the prompt directly, with a callback that records each allow value it is given.
        shadowOf(activity.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(backend, (origin, allow, retain) -> answers.add(allow));
        ShadowLooper.idleMainLooper();
        assertTrue(answers.isEmpty()); // nothing granted before the user answers
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(backend + " wants to use your location. Allow it?",
                ((android.widget.TextView) dialog.findViewById(com.sylefen.manager_dhcx.R.id.mTvContent)).getText().toString());
        tap(dialog.findViewById(com.sylefen.manager_dhcx.R.id.mTvSureSmall));
        // A single-element list means that one tap gave exactly one answer, a grant.
        assertEquals(java.util.Collections.singletonList(true), answers);
    }

    @Test
    public void anEmptyImagePathOpensNothing() {
        WebViewActivity activity = open(backend + "/h5/page.html");
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("SchoObj");
        bridge.showImage("", true);
        // An empty array with index 0 checks that an empty list opens no viewer.
        bridge.showImageList(new String[0], 0, true);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
