/*
 * Opens the company news list, waits for a known item, taps its row and checks that the screen
 * hands the item's address to the web page screen.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.InformationVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Company information: the news list, and a piece of news opened in the web page. */
public class InformationJobsTest extends SignedIn {

    @Test
    public void newsIsListedAndOpensItsPage() throws Exception {
        // The screen is built directly rather than through the home tabs. Its list is therefore
        // the one loaded for the signed-in account with no navigation beforehand.
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.fragment.informationList.stream().anyMatch(n -> "New office opens".equals(n.title))));
        // Counts the rows before the wanted one. The wait above guarantees a match, so index never
        // reaches the list's size.
        int index = 0;
        for (InformationVo news : activity.fragment.informationList) {
            if ("New office opens".equals(news.title)) {
                break;
            }
            index++;
        }
        tap(row(activity.fragment.listView, index + activity.fragment.listView.getHeaderViewsCount()));
        // getNextStartedActivity takes the intent the tap started off Robolectric's queue, so it
        // can be read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news/602", next.getStringExtra("url"));
    }
}
