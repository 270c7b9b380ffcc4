/*
 * Tests how DetailActivity takes the fragment handed to it through the Global.mDetailFragment
 * slot. The first test taps the protocol notice on IDCardActivity and builds DetailActivity from
 * the intent that tap started. It then checks that the fragment in android.R.id.content is a
 * ZNSDKFragment with the protocol's title and page, and that the slot is empty afterwards. The
 * second test fills the slot and starts hosts whose "hash" extra does not match, expecting
 * DetailActivity and DetailLandActivity to finish at once.
 */
package com.pingan.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pingan.base.util.Global;
import com.pingan.course.module.ai.IDCardActivity;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.webview.ZNSDKFragment;
import com.pingan.ComponentTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The component's web and detail pages: ZNComponentImpl.gotoWebview hands DetailActivity its fragment. */
public class DetailPagesJobsTest extends ComponentTestBase {

    @Test
    public void aProtocolLinkOpensTheWebPageInTheDetailHost() throws Exception {
        IDCardActivity idCard = Robolectric.buildActivity(IDCardActivity.class).setup().get();
        // Tapping the notice is expected to start DetailActivity, whose intent is captured next.
        tap(idCard.findViewById(R.id.notice_tv));
        Intent detail = shadowOf(idCard).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());

        DetailActivity host = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        // The handed-over fragment is placed as the whole content view.
        Fragment page = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof ZNSDKFragment);
        assertEquals(idCard.getString(R.string.ai_software_service_protocol), ((ZNSDKFragment) page).mWebViewParam.getTitle());
        assertTrue(((ZNSDKFragment) page).mWebViewParam.getUrl().endsWith("app/static/concealAgreement.html"));
        assertTrue(page.getView().findViewById(R.id.webview_ll) != null);
        // The host empties the slot once it has taken the fragment, so a later host cannot pick it
        // up again.
        assertEquals(null, Global.getInstance().mDetailFragment);
    }

    @Test
    public void aDetailHostStartedForAnotherFragmentCloses() {
        // A fragment waits in the slot, while the intent's hash, 12345, does not belong to it.
        Global.getInstance().mDetailFragment = ZNSDKFragment.newInstance(new com.pingan.common.core.bean.webview.WebViewParam());
        Intent stale = new Intent().putExtra("hash", 12345);
        assertTrue(Robolectric.buildActivity(DetailActivity.class, stale).setup().get().isFinishing());
        // The slot is filled again, so the landscape host also finds a fragment waiting.
        Global.getInstance().mDetailFragment = ZNSDKFragment.newInstance(new com.pingan.common.core.bean.webview.WebViewParam());
        assertTrue(Robolectric.buildActivity(DetailLandActivity.class, stale).setup().get().isFinishing());
    }
}
