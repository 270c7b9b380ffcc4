package com.sylefen.saas_reconfiguration.modules.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.http.callbacks.ApiClient;
import app.navigation.RedPointManager;
import app.notice.push.RedPointCallback;

/** Notices: the work notices and the more-notices list load their records. */
public class NoticeJobsTest extends AppTestBase {

    @Before
    public void signedIn() throws Exception {
        LiveJobsTest.signIn();
    }

    @Test
    public void workNoticesShowTheRecords() throws Exception {
        WorkNoticeActivity activity = Robolectric.buildActivity(WorkNoticeActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.records.size() > 0 && activity.adapter.getItemCount() > 0));
        assertEquals("Daily report approved", activity.records.get(0).getMsgTitle());
    }

    @Test
    public void moreNoticesShowTheRecords() throws Exception {
        MoreNoticeActivity activity = Robolectric.buildActivity(MoreNoticeActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.messageList.size() > 0));
        assertEquals("Daily report approved", activity.messageList.get(0).getMsgTitle());
    }

    @Test
    public void taskClassAndLiveNoticesShowTheirRecords() throws Exception {
        TaskNoticeActivity task = Robolectric.buildActivity(TaskNoticeActivity.class).setup().get();
        ClassNoticeActivity classes = Robolectric.buildActivity(ClassNoticeActivity.class).setup().get();
        LiveNoticeActivity live = Robolectric.buildActivity(LiveNoticeActivity.class).setup().get();
        assertTrue(waitFor(() -> !task.records.isEmpty() && !classes.records.isEmpty() && !live.records.isEmpty()));
        assertEquals("Daily report approved", live.records.get(0).getMsgTitle());
    }

    @Test
    public void openingClassNoticesMarksTheirRedPointsRead() throws Exception {
        String[] classType = {"CLASS_NOTICE"};
        ApiClient.fetchRedPoints(-1, new RedPointCallback(null));
        assertTrue(waitFor(() -> RedPointManager.getMessageUsesByTopLevel(classType).size() == 1));
        Robolectric.buildActivity(ClassNoticeActivity.class).setup();
        assertEquals(0, RedPointManager.getMessageUsesByTopLevel(classType).size());
    }
}
