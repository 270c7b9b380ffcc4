package com.sylefen.saas_reconfiguration.modules.raffle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Lottery: the award history lists what the user has won. */
public class RaffleJobsTest extends AppTestBase {

    @Test
    public void awardHistoryListsTheAwards() throws Exception {
        LiveJobsTest.signIn();
        RaffleHistoryActivity activity = Robolectric.buildActivity(RaffleHistoryActivity.class).setup().get();
        assertTrue(waitFor(() -> !activity.awardHistories.isEmpty()));
        assertEquals("Coffee voucher", activity.awardHistories.get(0).getAwardName());
    }
}
