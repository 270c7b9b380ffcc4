/*
 * UI tests for the settings reached from the Mine tab: language, font size, the about page, the
 * help page and online service. openMore stores a module config under "V4M086" that lists font,
 * about and help items, with the help item pointing at the stub backend, then opens the first Mine
 * menu entry. openSettings instead reaches the same screen through the Me tab's "Settings" item.
 * Both leave that screen in the more field, which each test then drives; results are read back
 * from UserPrefs, LocaleUtils or Robolectric shadows.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HtmlAboutActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.LanguageActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.OnlineServiceActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.TypeFontActivity;

import org.junit.Test;

import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;

/** Settings: Mine > More (language, font size, about, help page) and the online service. */
public class SettingsJobsTest extends UserCenterTestBase {

    /**
     * Null until openMore or openSettings sets it; every test calls one of them first.
     */
    MoreActivity more;

    void openMore() throws Exception {
        // The config is in place before openMine runs. Its help URL is built from backend, and
        // helpOpensTheConfiguredPage checks the loaded URL against that same prefix.
        ModulePrefs.putString("V4M086", "[{\"itemCode\":\"FUN_MINE_PAGE_MORE_WORD_SIZE\",\"itemName\":\"Font\"},"
                + "{\"itemCode\":\"FUN_MINE_PAGE_MORE_ABOUT_US\",\"itemName\":\"About\"},"
                + "{\"itemCode\":\"FUN_MINE_PAGE_MORE_HELP_CENTER\",\"itemName\":\"Help\",\"attributes\":"
                + "[{\"attrCode\":\"HELP_CENTER_URL\",\"attrValue\":\"" + backend + "/help.html\"}]}]");
        openMine("MI", "");
        more = clickMenu(0, MoreActivity.class);
    }

    @Test
    public void languageChoiceIsKeptAndTheAppRestarts() throws Exception {
        openMore();
        tap(more.languageLayout);
        LanguageActivity language = startNext(more, LanguageActivity.class);
        tap(language.layoutEnglish);
        tap(language.header.rightTextView);
        // The stored language value is checked, and the restart is shown by WelcomeActivity being
        // the next activity started.
        assertEquals(4, UserPrefs.getLanguage());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void traditionalChineseIsTheLanguageWebPagesAreAskedIn() throws Exception {
        openMore();
        tap(more.languageLayout);
        LanguageActivity language = startNext(more, LanguageActivity.class);
        tap(language.layoutTraditional);
        tap(language.header.rightTextView);
        // Choosing traditional Chinese sets the language code used for web pages to "zh-tw".
        assertEquals("zh-tw", app.ui.util.LocaleUtils.getLanguageCode());
    }

    @Test
    public void fontSizeIsKeptAndShownInMore() throws Exception {
        openSettings();
        assertEquals(more.getString(R.string.font_size_003), ((android.widget.TextView) more.findViewById(R.id.more_font_type)).getText().toString());
        tap(more.fontLayout);
        TypeFontActivity font = next(more, TypeFontActivity.class);
        assertEquals(android.view.View.VISIBLE, font.findViewById(R.id.font_size_sure3).getVisibility()); // standard, as set
        tap(font.biggestLayout);
        assertEquals(android.view.View.VISIBLE, font.findViewById(R.id.font_size_sure1).getVisibility());
        font.onBackPressed();
        // Going back from the font screen reports result code 200 to its caller.
        assertEquals(200, shadowOf(font).getResultCode());
        // Choosing the biggest size stores 10 under "V4U034".
        assertEquals(10, UserPrefs.getInt4("V4U034", 0));
        // onResume is called directly, and More's font label is then expected to read
        // font_size_001.
        more.onResume();
        assertEquals(more.getString(R.string.font_size_001), ((android.widget.TextView) more.findViewById(R.id.more_font_type)).getText().toString());
    }

    @Test
    public void aboutShowsTheServersPage() throws Exception {
        openSettings();
        tap(more.aboutUsLayout);
        HtmlAboutActivity about = next(more, HtmlAboutActivity.class);
        // The about page is shown with loadDataWithBaseURL, so the test waits for that call and
        // then compares its HTML.
        assertTrue(waitFor(() -> shadowOf(about.webView).getLastLoadDataWithBaseURL() != null));
        assertEquals("<h1>About Demo Learning Co.</h1><p>Learning for every colleague.</p>", shadowOf(about.webView).getLastLoadDataWithBaseURL().data);
        // the page's box has the screen below the header; the unmarked corner tap spots take none of it
        assertTrue(((android.view.View) about.webView.getParent()).getHeight() > 200 && about.view1.getHeight() < 100);
    }

    /** Settings as the Me tab opens it, with the company's config as the server sends it. */
    void openSettings() throws Exception {
        openMe();
        more = tapItem("Settings", MoreActivity.class);
    }

    @Test
    public void helpOpensTheConfiguredPage() throws Exception {
        openMore();
        tap(more.helpLayout);
        H5Activity help = startNext(more, H5Activity.class);
        // Only the prefix is checked, so anything the help screen appends to the configured URL is
        // allowed.
        assertTrue(shadowOf(help.h5View).getLastLoadedUrl().startsWith(backend + "/help.html"));
    }

    @Test
    public void onlineServiceCarriesTheUser() throws Exception {
        openMore();
        // Menu index 1 is the online service entry.
        OnlineServiceActivity service = clickMenu(1, OnlineServiceActivity.class);
        String url = shadowOf(service.webView).getLastLoadedUrl();
        // The URL is the assertion message, so a failure prints what was loaded.
        assertTrue(url, url.contains("partnerId=1001") && url.contains("Alice Chen"));
    }
}
