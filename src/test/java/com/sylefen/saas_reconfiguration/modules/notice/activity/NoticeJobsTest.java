package com.sylefen.saas_reconfiguration.modules.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.home.MessageFragment;
import app.http.callbacks.ApiClient;
import app.notice.ui.NoticeCenterFragment;
import app.notice.ui.NoticeFragment;
import app.preferences.UserPrefs;
import app.navigation.RedPointManager;
import app.notice.push.RedPointCallback;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Notices: the work notices and the more-notices list load their records. */
public class NoticeJobsTest extends SignedIn {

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

    @Test
    public void theMessageCentreOpensTheCompanysNoticeTypesWithTheirRedPoints() throws Exception {
        HomeActivity home = HomeTest.openHome();
        // a like notice as the inbox sends it, through the push thread's callback
        new RedPointCallback(null).onSuccess("[{\"id\": 7002, \"uuid\": \"rp-7002\", \"userId\": \"" + UserPrefs.getUserId()
                + "\", \"topLevelType\": \"PRAISE_NOTICE\", \"messageUse\": true, \"expireTime\": "
                + (System.currentTimeMillis() + 86_400_000L) + "}]", 1, "");
        int messages = home.tabCodes.indexOf("G");
        home.itemLayouts.get(messages).performClick();
        MessageFragment page = (MessageFragment) home.fragments.get(messages);
        assertTrue(waitFor(() -> page.pageList != null && page.pageList.size() == 1)); // the company's message centre
        NoticeCenterFragment centre = (NoticeCenterFragment) page.pageList.get(0);
        assertTrue(waitFor(() -> centre.badgeComment != null));
        ((View) centre.badgeComment.getParent()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        NoticeTypeActivity types = Robolectric.buildActivity(NoticeTypeActivity.class, next).setup().get();
        assertEquals(4, types.fragments.size()); // comments, mentions, likes, awards from the module config
        assertEquals(types.commentTabIndex, types.viewPager.getCurrentItem());
        assertTrue(types.fragments.get(types.commentTabIndex) instanceof NoticeFragment);
        assertEquals(View.VISIBLE, types.tabSelectorView.redPointViews.get(types.praiseTabIndex).getVisibility());
        assertTrue(types.tabSelectorView.redPointViews.get(types.alertTabIndex).getVisibility() != View.VISIBLE);
    }
}
