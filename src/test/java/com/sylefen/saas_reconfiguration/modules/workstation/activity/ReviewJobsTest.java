package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.BackendServer;

/** Review of a submitted form: scoring it, and refusing it with a reason. */
public class ReviewJobsTest extends SignedIn {

    private WorkScoreActivity openScore() {
        AppsInfoVo submitted = new AppsInfoVo();
        submitted.submitId = 7301;
        submitted.appsName = "Daily Report";
        submitted.isRequireToContent = 1;
        return Robolectric.buildActivity(WorkScoreActivity.class, new Intent().putExtra("appsInfoVo", submitted)).setup().get();
    }

    @Test
    public void aScoreIsSentAndHandedBack() throws Exception {
        WorkScoreActivity activity = openScore();
        activity.scoreInput.setText("85");
        activity.contentInput.setText("Clear and complete");
        tap(activity.submitButton);
        clickSure();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String stored = BackendServer.get().collection("workscores").toString();
        assertTrue(stored, stored.contains("7301") && stored.contains("Clear and complete"));
    }

    @Test
    public void aSentScoreShowsAmongTheRemarks() throws Exception {
        WorkScoreActivity score = openScore();
        score.scoreInput.setText("70");
        score.contentInput.setText("Add the visit times");
        tap(score.submitButton);
        clickSure();
        assertTrue(waitFor(score::isFinishing));

        WorkRemarkActivity remarks = Robolectric.buildActivity(WorkRemarkActivity.class,
                new Intent().putExtra("submitId", 7301L)).setup().get();
        assertTrue(waitFor(() -> remarks.remarks.stream().anyMatch(r -> "Add the visit times".equals(r.content) && r.score == 70)));

        ScoreRecordActivity record = Robolectric.buildActivity(ScoreRecordActivity.class, new Intent()
                .putExtra("submitId", 7301L).putExtra("scoreUserNum", 1).putExtra("unScoreUserNum", 0)).setup().get();
        app.workstation.fragment.ScoredFragment scored = (app.workstation.fragment.ScoredFragment) record.fragments.get(0);
        assertTrue(waitFor(() -> scored.items.stream().anyMatch(r -> "Add the visit times".equals(r.content) && r.score == 70)));
    }

    @Test
    public void aScoreOver100OrWithoutTheRequiredCommentIsNotSent() throws Exception {
        WorkScoreActivity activity = openScore();
        int stored = BackendServer.get().collection("workscores").size();
        activity.scoreInput.setText("101");
        activity.contentInput.setText("Too generous");
        tap(activity.submitButton);
        clickSure();
        activity.scoreInput.setText("90");
        activity.contentInput.setText(" ");
        tap(activity.submitButton);
        clickSure();
        waitFor(() -> false);
        assertFalse(activity.isFinishing());
        assertEquals(stored, BackendServer.get().collection("workscores").size());
    }

    @Test
    public void aRefusalNeedsAReasonAndSendsIt() throws Exception {
        RefuseReasonEditorActivity activity = Robolectric.buildActivity(RefuseReasonEditorActivity.class,
                new Intent().putExtra("submitId", 7301L)).setup().get();
        assertFalse(activity.submitView.isEnabled());
        activity.contentEdit.setText("  Please add the customer names  ");
        assertTrue(activity.submitView.isEnabled());
        tap(activity.submitView);
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(BackendServer.get().collection("refusals").toString().contains("\"Please add the customer names\""));
        app.workstation.fragment.SendHistoryFragment sent = sentTab(false); // Returned
        assertTrue(waitFor(() -> sent.items.stream().anyMatch(a -> a.submitId == 7301 && "Please add the customer names".equals(a.currRefuseReason))));
    }

    @Test
    public void aReturnedFormIsReEditedAndSentAgain() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.workstation.fragment.SendHistoryFragment sent = sentTab(false); // Returned
        assertTrue(waitFor(() -> sent.items.size() == 1));
        tap(row(sent.listView, sent.listView.getHeaderViewsCount()));
        WorkstationAppDetailActivity detail = next(sent.getActivity(), WorkstationAppDetailActivity.class);
        assertTrue(waitFor(() -> detail.appsInfoVo != null && detail.tvReEditor.isShown()));
        tap(detail.tvReEditor);
        WorkstationAppEditorActivity editor = next(detail, WorkstationAppEditorActivity.class);
        assertTrue(waitFor(() -> editor.fieldViews.size() == 1));
        ((app.workstation.element.TextElementHolder) editor.fieldViews.get(0)).inputView.setText("Office day, visits at 10 and 14");
        tap(editor.submitButton);
        clickSure();
        assertTrue(waitFor(editor::isFinishing));
        shadowOf(detail).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> detail.appsInfoVo.submitId == 7302 && texts(detail.layoutForm).contains("visits at 10 and 14")));
        assertFalse(detail.tvReEditor.isShown() || detail.tvRefuseReason.isShown());
        app.workstation.fragment.SendHistoryFragment again = sentTab(false); // sent again as itself: All lists it once, Returned no more
        assertTrue(waitFor(again.items::isEmpty));
    }

    /** Workbench history, Sent, its Returned or Recalled tab tapped once all the caller's forms are listed. */
    private app.workstation.fragment.SendHistoryFragment sentTab(boolean recalled) throws Exception {
        WorkstationHistoryActivity history = Robolectric.buildActivity(WorkstationHistoryActivity.class).setup().get();
        tap(history.tabSelector.tabViews.get(1)); // Sent
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(history.viewPager);
        app.workstation.fragment.SendHistoryFragment sent = (app.workstation.fragment.SendHistoryFragment) history.fragments.get(1);
        assertTrue(waitFor(() -> sent.items.size() == 3));
        tap(recalled ? sent.withdrawTab : sent.refuseTab);
        return sent;
    }

    @Test
    public void theScoreRankShowsTheAppsScoredFormsAndMyPlace() throws Exception {
        WorkstationAppDetailActivity detail = openDetail(7303L);
        tap(scrolledTo(detail.tvScoreRank2));
        WorkScoreRankActivity rank = next(detail, WorkScoreRankActivity.class);
        assertTrue(waitFor(() -> "Carol Wu".contentEquals(rank.topNames.get(1).getText())));
        assertEquals("Alice Chen 90.0 points, Carol Wu 80.0 points", rank.topNames.get(0).getText() + " " + rank.topScores.get(0).getText()
                + ", Carol Wu " + rank.topScores.get(1).getText()); // 7304: (80 + 90 + 70) / 3
        assertEquals("1 Better than 50% of submissions", rank.myIndexView.getText() + " " + rank.myNameView.getText());
    }

    @Test
    public void theReadersAndTheCopiedAreListed() throws Exception {
        ReadUserListActivity read = Robolectric.buildActivity(ReadUserListActivity.class,
                new Intent().putExtra("submitId", 7301L).putExtra("readUserNum", 1)).setup().get();
        app.workstation.fragment.ReadUserListFragment readers = (app.workstation.fragment.ReadUserListFragment) read.fragments.get(0);
        assertTrue(waitFor(() -> readers.userList.size() == 1 && "Bob Li".equals(readers.userList.get(0).realName)));

        CopyUserListActivity copy = Robolectric.buildActivity(CopyUserListActivity.class,
                new Intent().putExtra("submitId", 7301L)).setup().get();
        app.workstation.fragment.CopyReadUserListFragment copied = (app.workstation.fragment.CopyReadUserListFragment) copy.fragments.get(0);
        assertTrue(waitFor(() -> copied.userList.size() == 1 && "Alice Chen".equals(copied.userList.get(0).realName)));
    }

    @Test
    public void theReadersAndTheCopiedAreShownAsRows() throws Exception {
        ReadUserListActivity read = Robolectric.buildActivity(ReadUserListActivity.class,
                new Intent().putExtra("submitId", 7301L).putExtra("readUserNum", 1)).setup().get();
        app.workstation.fragment.ReadUserListFragment readers = (app.workstation.fragment.ReadUserListFragment) read.fragments.get(0);
        assertTrue(waitFor(() -> readers.userList.size() == 1));
        assertTrue(texts(row(readers.listView, readers.listView.getHeaderViewsCount())).contains("Bob Li"));

        CopyUserListActivity copy = Robolectric.buildActivity(CopyUserListActivity.class,
                new Intent().putExtra("submitId", 7301L)).setup().get();
        app.workstation.fragment.CopyReadUserListFragment copied = (app.workstation.fragment.CopyReadUserListFragment) copy.fragments.get(0);
        assertTrue(waitFor(() -> copied.userList.size() == 1));
        assertTrue(texts(row(copied.listView, copied.listView.getHeaderViewsCount())).contains("Alice Chen"));
    }

    @Test
    public void anAnnotationIsSentAndShownOnTheDetail() throws Exception {
        WorkstationAppDetailActivity detail = Robolectric.buildActivity(WorkstationAppDetailActivity.class,
                new Intent().putExtra("submitId", 7304L)).setup().get(); // alice, its receiver, may mark it
        assertTrue(waitFor(() -> detail.appsInfoVo != null && detail.header.rightTextView.getVisibility() == android.view.View.VISIBLE));
        tap(detail.header.rightTextView);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(WorkstationAddAnnotationActivity.class.getName(), next.getComponent().getClassName());

        WorkstationAddAnnotationActivity add = Robolectric.buildActivity(WorkstationAddAnnotationActivity.class, next).setup().get();
        add.contentEdit.setText("Count the visits");
        tap(add.header.rightTextView);
        assertTrue(waitFor(add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        WorkstationAppDetailActivity again = Robolectric.buildActivity(WorkstationAppDetailActivity.class,
                new Intent().putExtra("submitId", 7304L)).setup().get();
        assertTrue(waitFor(() -> again.markInfo != null && "Count the visits".equals(again.markInfo.getContent())));
        tap(again.header.rightTextView); // she changes it, and Received shows her changed annotation on its row
        WorkstationAddAnnotationActivity change = next(again, WorkstationAddAnnotationActivity.class);
        change.contentEdit.setText("Count the visits and the calls");
        tap(change.header.rightTextView);
        assertTrue(waitFor(change::isFinishing));
        WorkstationHistoryActivity history = Robolectric.buildActivity(WorkstationHistoryActivity.class).setup().get();
        app.workstation.fragment.ReceiveHistoryFragment received = (app.workstation.fragment.ReceiveHistoryFragment) history.fragments.get(0);
        assertTrue(waitFor(() -> received.appsList.stream().anyMatch(a -> a.submitId == 7304)));
        int row = received.appsList.indexOf(received.appsList.stream().filter(a -> a.submitId == 7304).findFirst().get());
        String shown = texts(row(received.listView, row + received.listView.getHeaderViewsCount()));
        assertTrue(shown, shown.contains("Count the visits and the calls"));
    }

    @Test
    public void anUnchangedAnnotationIsNotSent() throws Exception {
        AppsInfoVo submitted = new AppsInfoVo();
        submitted.submitId = 7301;
        WorkstationAddAnnotationActivity add = Robolectric.buildActivity(WorkstationAddAnnotationActivity.class, new Intent()
                .putExtra("appsInfoVo", submitted).putExtra("lastAnnotationContent", "Count the visits")).setup().get();
        add.contentEdit.setText(" Count the visits ");
        tap(add.header.rightTextView);
        waitFor(() -> false);
        assertTrue(add.isFinishing());
        assertEquals(0, BackendServer.get().collection("marks").size());
    }

    @Test
    public void aRefusedSubmissionOpensItsReason() throws Exception {
        WorkstationAppDetailActivity detail = Robolectric.buildActivity(WorkstationAppDetailActivity.class,
                new Intent().putExtra("submitId", 7302L)).setup().get();
        assertTrue(waitFor(() -> detail.tvRefuseReason.getVisibility() == android.view.View.VISIBLE));
        tap(detail.tvRefuseReason);
        Intent next = shadowOf(detail).getNextStartedActivity();
        RefuseReasonActivity reason = Robolectric.buildActivity(RefuseReasonActivity.class, next).setup().get();
        assertEquals("Add the visit times", reason.reasonText.getText().toString());
    }

    private WorkstationAppDetailActivity openDetail(long submitId) throws Exception {
        WorkstationAppDetailActivity detail = Robolectric.buildActivity(WorkstationAppDetailActivity.class,
                new Intent().putExtra("submitId", submitId)).setup().get();
        assertTrue(waitFor(() -> detail.appsInfoVo != null && detail.layoutForm.getChildCount() > 0));
        return detail;
    }

    @Test
    public void aRecallConfirmedInTheOperationDialogIsSentAndDropsTheRecallRight() throws Exception {
        WorkstationAppDetailActivity detail = openDetail(7303L);
        tap(detail.header.rightImageView);
        app.dialog.BottomMenuDialog menu = (app.dialog.BottomMenuDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = (android.widget.ListView) menu.findViewById(com.sylefen.saas_reconfiguration.R.id.mLvItem);
        tapRow(items, 0);
        assertEquals("Recall this submission?", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.sylefen.saas_reconfiguration.R.id.mTvContent)).getText().toString());
        clickSure();
        assertTrue(waitFor(() -> detail.appsInfoVo.getUserAuth().getRecall() == 0));
        assertEquals(1, detail.appsInfoVo.getSubmitState());
        assertEquals(android.view.View.VISIBLE, detail.tvRescinded.getVisibility());
        assertTrue(BackendServer.get().collection("recalls").toString().contains("7303"));
        app.workstation.fragment.SendHistoryFragment sent = sentTab(true); // Recalled
        assertTrue(waitFor(() -> sent.items.size() == 2 && sent.items.stream().anyMatch(a -> a.submitId == 7303)));
        String row = texts(row(sent.listView, sent.listView.getHeaderViewsCount() + sent.items.indexOf(sent.items.stream().filter(a -> a.submitId == 7303).findFirst().get())));
        assertTrue(row, row.startsWith("Alice Chen\n2025-") && row.endsWith("\nDaily Report\n"));
    }

    @Test
    public void theScoredListsAllLinkOpensTheScoreRecord() throws Exception {
        WorkstationAppDetailActivity detail = openDetail(7303L);
        assertTrue(texts(detail.layoutScoreUserList), texts(detail.layoutScoreUserList).contains("90.0 points, remark: Well planned"));
        tap(detail.tvAllReceiveUser);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScoreRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7303L, next.getLongExtra("submitId", 0));
        assertEquals(1, next.getIntExtra("scoreUserNum", -1));
        assertEquals(1, next.getIntExtra("unScoreUserNum", -1));
        assertEquals(0, BackendServer.get().collection("recalls").size());
    }
    @Test
    public void aReceivedSubmissionScoredWithARemarkShowsTheRemarksAndOpensThemAll() throws Exception {
        WorkstationActivity bench = Robolectric.buildActivity(WorkstationActivity.class).setup().get(); // as the study page's shortcut starts it
        tap(bench.header.rightImageView);
        WorkstationHistoryActivity history = next(bench, WorkstationHistoryActivity.class);
        app.workstation.fragment.ReceiveHistoryFragment received = (app.workstation.fragment.ReceiveHistoryFragment) history.fragments.get(0);
        assertTrue(waitFor(() -> received.appsList.stream().anyMatch(a -> a.submitId == 7304)));
        int row = received.appsList.indexOf(received.appsList.stream().filter(a -> a.submitId == 7304).findFirst().get());
        tap(row(received.listView, row + received.listView.getHeaderViewsCount()));
        WorkstationAppDetailActivity detail = next(history, WorkstationAppDetailActivity.class);
        assertTrue(waitFor(() -> detail.appsInfoVo != null && detail.layoutRemarks.getChildCount() == 3));
        assertTrue(texts(detail.layoutRemarks), texts(detail.layoutRemarks).contains("Add the opening hours"));
        assertFalse(detail.tvMoreRemark.isShown());

        tap(scrolledTo(detail.tvScore));
        WorkScoreActivity score = next(detail, WorkScoreActivity.class);
        score.scoreInput.setText("88");
        score.contentInput.setText("Count the visitors too");
        tap(score.submitButton);
        clickSure();
        assertTrue(waitFor(score::isFinishing));
        shadowOf(detail).receiveResult(score.getIntent(), shadowOf(score).getResultCode(), shadowOf(score).getResultIntent());

        assertTrue(waitFor(() -> detail.tvMoreRemark.isShown()));
        assertEquals("82", detail.tvScoreNum.getText().toString()); // (80 + 90 + 70 + 88) / 4, everyone scored
        tap(scrolledTo(detail.tvScoreRank1)); // the app's score ranking counts it
        WorkScoreRankActivity rank = next(detail, WorkScoreRankActivity.class);
        assertTrue(waitFor(() -> "82.0 points".contentEquals(rank.topScores.get(1).getText()) && "2".contentEquals(rank.myIndexView.getText())));
        tap(scrolledTo(detail.tvMoreRemark));
        WorkRemarkActivity remarks = next(detail, WorkRemarkActivity.class);
        assertTrue(waitFor(() -> remarks.remarks.size() == 4));
        String shown = texts(row(remarks.listView, 3 + remarks.listView.getHeaderViewsCount()));
        assertTrue(shown, shown.contains("Count the visitors too") && !shown.contains("1970"));
    }
}
