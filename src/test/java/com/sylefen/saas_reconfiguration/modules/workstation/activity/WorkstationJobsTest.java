package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.workstation.element.ChoiceElementViewHolder;
import app.workstation.element.NumberElementViewHolder;
import app.workstation.element.PhotoElementHolder;
import app.workstation.element.TextElementHolder;
import app.workstation.element.UserElementHolder;
import app.workstation.element.VideoElementViewHolder;

/** Workbench: the apps list, and an app's form filled and sent. */
public class WorkstationJobsTest extends SignedIn {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theAppsAreListedAndAFormSentOpensItsDetail() throws Exception {
        WorkstationActivity activity = Robolectric.buildActivity(WorkstationActivity.class).setup().get(); // as the study page's shortcut starts it
        assertTrue(waitFor(() -> activity.apps.size() > 0));
        assertTrue(activity.apps.stream().allMatch(app -> app.submitId == 0)); // apps, not their submissions
        android.view.View daily = row(activity.listView, activity.listView.getHeaderViewsCount());
        assertTrue(texts(daily), texts(daily).contains("Daily Report"));
        tap(daily);
        WorkstationAppEditorActivity editor = next(activity, WorkstationAppEditorActivity.class);
        assertTrue(waitFor(() -> editor.fieldViews.size() == 1));
        ((TextElementHolder) editor.fieldViews.get(0)).inputView.setText("Visited three customers");
        tap(scrolledTo(editor.sendUserGrid.getChildAt(1))); // the receivers' add cell, beside the app's own receiver
        Intent pickReceivers = shadowOf(editor).getNextStartedActivity();
        WorkerSelectActivity workers = WorkerSelectJobsTest.loaded(pickReceivers);
        assertEquals("Chosen 1/5", workers.tvCheckedCount.getText().toString()); // Bob, the app's receiver, stays chosen
        WorkerSelectJobsTest.pickFound(workers, "alice");
        WorkerSelectJobsTest.done(workers);
        shadowOf(editor).receiveResult(pickReceivers, android.app.Activity.RESULT_OK, shadowOf(workers).getResultIntent());
        tap(scrolledTo(editor.copyUserGrid.getChildAt(0))); // the copied users' add cell: she copies it to herself
        Intent pickCopied = shadowOf(editor).getNextStartedActivity();
        WorkerSelectActivity copied = WorkerSelectJobsTest.loaded(pickCopied);
        WorkerSelectJobsTest.pickFound(copied, "alice");
        WorkerSelectJobsTest.done(copied);
        shadowOf(editor).receiveResult(pickCopied, android.app.Activity.RESULT_OK, shadowOf(copied).getResultIntent());
        assertEquals("Submit", editor.submitButton.getText().toString());
        tap(editor.submitButton);
        clickSure();
        assertTrue(waitFor(editor::isFinishing));

        WorkstationAppDetailActivity detail = next(editor, WorkstationAppDetailActivity.class);
        assertTrue(waitFor(() -> detail.appsInfoVo != null));
        assertEquals("Daily Report", detail.appsInfoVo.appsName);
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> texts(detail.layoutForm).contains("Visited three customers")));
        assertTrue(texts(detail.headerView), texts(detail.headerView).contains("Not scored (2)")); // Bob and Alice
        tap(scrolledTo(detail.tvAllCopyUser)); // the copied users: Alice, who has opened it, has read it
        CopyUserListActivity copies = next(detail, CopyUserListActivity.class);
        app.workstation.fragment.CopyReadUserListFragment read = (app.workstation.fragment.CopyReadUserListFragment) copies.fragments.get(0);
        assertTrue(waitFor(() -> read.userList.size() == 1 && texts(copies.tabSelector).contains("Read (1)")));
        assertEquals("Alice Chen", read.userList.get(0).realName);
        tap(detail.header.rightImageView); // the sender's recall menu
        android.widget.ListView menu = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem);
        assertEquals("Recall\n", texts(row(menu, 0)));

        signIn("bob", "bob123");
        WorkstationAppDetailActivity toScore = openReceived(detail.appsInfoVo.submitId, "Daily Report");
        assertTrue(waitFor(() -> toScore.appsInfoVo != null && toScore.tvScore.isShown()));
        assertFalse(toScore.header.rightImageView.isShown()); // no recall for a receiver
        tap(scrolledTo(toScore.tvRefuse));
        next(toScore, RefuseReasonEditorActivity.class);
        tap(scrolledTo(toScore.tvComment)); // a receiver comments, and her comment is listed under the form
        toScore.commentDialog.contentEdit.setText("Which customers were they?");
        tap(toScore.commentDialog.sendView);
        assertTrue(waitFor(() -> toScore.commentList.size() == 1));
        toScore.listView.setSelection(toScore.listView.getHeaderViewsCount()); // scrolled down to it, as a finger does
        String comment = texts(row(toScore.listView, toScore.listView.getHeaderViewsCount()));
        assertTrue(comment, comment.startsWith("Bob Li\n") && !comment.contains("1970") && comment.endsWith("Which customers were they?\n"));
        tap(scrolledTo(toScore.tvScore));
        WorkScoreActivity score = next(toScore, WorkScoreActivity.class);
        score.scoreInput.setText("75");
        tap(score.submitButton);
        clickSure();
        assertTrue(waitFor(score::isFinishing));
    }

    /** A receiver opens the form from Workbench history, Received, under its app's tab. */
    private static WorkstationAppDetailActivity openReceived(long submitId, String appName) throws Exception {
        WorkstationActivity bench = Robolectric.buildActivity(WorkstationActivity.class).setup().get();
        tap(bench.header.rightImageView);
        WorkstationHistoryActivity history = next(bench, WorkstationHistoryActivity.class);
        app.workstation.fragment.ReceiveHistoryFragment received = (app.workstation.fragment.ReceiveHistoryFragment) history.fragments.get(0);
        // she picks the app's tab once the first tab's forms are listed (a later answer for that tab would replace her tab's list)
        assertTrue(waitFor(() -> !received.appsList.isEmpty() && received.tabViews.stream().anyMatch(tab -> tab.getText().toString().startsWith(appName + "("))));
        tap(received.tabViews.stream().filter(tab -> tab.getText().toString().startsWith(appName + "(")).findFirst().get());
        assertTrue(waitFor(() -> received.appsList.stream().anyMatch(a -> a.submitId == submitId)));
        int sent = received.listView.getHeaderViewsCount() + received.appsList.indexOf(received.appsList.stream()
                .filter(a -> a.submitId == submitId).findFirst().get());
        received.listView.setSelection(sent); // scrolled to it, as a finger does
        tap(row(received.listView, sent));
        return next(history, WorkstationAppDetailActivity.class);
    }

    @Test
    public void aFormSentToBeReadCountsItsReadersAndAsksNoScore() throws Exception {
        WorkstationActivity activity = Robolectric.buildActivity(WorkstationActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.apps.size() == 3));
        android.view.View notice = row(activity.listView, activity.listView.getHeaderViewsCount() + 2);
        assertTrue(texts(notice), texts(notice).contains("Team Notice"));
        tap(notice);
        WorkstationAppEditorActivity editor = next(activity, WorkstationAppEditorActivity.class);
        assertTrue(waitFor(() -> editor.fieldViews.size() == 1));
        ((TextElementHolder) editor.fieldViews.get(0)).inputView.setText("The office closes early on Friday");
        tap(editor.submitButton); // to Bob, the app's receiver
        clickSure();
        WorkstationAppDetailActivity sent = next(editor, WorkstationAppDetailActivity.class);
        assertTrue(waitFor(() -> sent.appsInfoVo != null));

        signIn("bob", "bob123");
        WorkstationAppDetailActivity read = openReceived(sent.appsInfoVo.submitId, "Team Notice");
        assertTrue(waitFor(() -> read.appsInfoVo != null && read.tvRefuse.isShown()));
        assertFalse(read.tvScore.isShown()); // it asks no score

        signIn("alice", "alice123"); // the sender sees him read it
        WorkstationAppDetailActivity again = Robolectric.buildActivity(WorkstationAppDetailActivity.class, sent.getIntent()).setup().get();
        assertTrue(waitFor(() -> again.appsInfoVo != null));
        assertTrue(texts(again.headerView), texts(again.headerView).contains("Read (1)") && texts(again.headerView).contains("Unread (0)"));
        assertTrue(texts(again.layoutReadUserList), texts(again.layoutReadUserList).contains("Bob Li"));
    }

    @Test
    public void aFailedLoadOfMoreAppsLoadsThatPageAgain() throws Exception {
        com.google.gson.JsonArray apps = stubserver.BackendServer.get().collection("apps");
        for (int i = 0; i < 22; i++) { // 25 apps: a full first page of 20, then 5 more
            com.google.gson.JsonObject copy = apps.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("appsId", String.valueOf(7100 + i));
            copy.addProperty("mainId", String.valueOf(7100 + i));
            apps.add(copy);
        }
        WorkstationActivity activity = Robolectric.buildActivity(WorkstationActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.apps.size() == 20));
        loadMoreOffline(activity.listView);
        assertEquals(20, activity.apps.size());
        loadMore(activity.listView); // back online, she asks again: the page that failed comes
        assertTrue(waitFor(() -> activity.apps.size() == 25));
    }

    /** Asks for the list's next page while the phone has lost its network, until the request has failed. */
    public static void loadMoreOffline(app.widget.refresh.PullRefreshListView list) throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        app.http.callbacks.ApiUrls.useBackend("http://127.0.0.1:" + port); // the phone loses its network
        try {
            loadMore(list);
            assertTrue(waitFor(() -> !list.loadingMore));
        } finally {
            app.http.callbacks.ApiUrls.useBackend(backend);
        }
    }

    /** Scrolls the list to its end, as a finger does, and taps its load-more footer. */
    public static void loadMore(android.widget.ListView list) throws Exception {
        list.setSelection(list.getAdapter().getCount() - list.getFooterViewsCount() - 1); // its last row
        tap(((app.widget.refresh.PullRefreshListView) list).footerLayout);
    }

    @Test
    public void aFormWithAnAutoComputeFieldLeftUnsetIsSent() throws Exception {
        stubserver.BackendServer.get().collection("apps").get(3).getAsJsonObject().getAsJsonArray("appsFieldList").add(com.google.gson.JsonParser.parseString(
                "{\"id\": 7032, \"title\": \"Total\", \"fieldType\": \"AutoCompute\", \"isRequired\": 0}")); // Team Notice: no expression set up for it
        WorkstationAppEditorActivity editor = Robolectric.buildActivity(WorkstationAppEditorActivity.class,
                new Intent().putExtra("mainId", 703L)).setup().get();
        assertTrue(waitFor(() -> editor.fieldViews.size() == 2));
        ((TextElementHolder) editor.fieldViews.get(0)).inputView.setText("The office closes early on Friday");
        tap(editor.submitButton); // to Bob, the app's receiver
        clickSure();
        assertTrue(waitFor(editor::isFinishing));
    }

    @Test
    public void eachPhotoFieldOpensTheAlbumWithItsOwnLimit() throws Exception {
        stubserver.BackendServer.get().collection("apps").get(2).getAsJsonObject().getAsJsonArray("appsFieldList").add(com.google.gson.JsonParser.parseString(
                "{\"id\": 7027, \"title\": \"Receipts\", \"fieldType\": \"Image\", \"isRequired\": 0, \"limitNum\": 9}")); // Visit Log: a second photo field, after Photos (3)
        WorkstationAppEditorActivity editor = Robolectric.buildActivity(WorkstationAppEditorActivity.class,
                new Intent().putExtra("mainId", 702L)).setup().get();
        assertTrue(waitFor(() -> editor.fieldViews.size() == 7));
        PhotoElementHolder photos = (PhotoElementHolder) editor.fieldViews.get(3);
        tap(scrolledTo(photos.imageContainer.getChildAt(0).findViewById(R.id.mAddLayout)));
        android.widget.ListView sources = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem);
        tapRow(sources, 1); // the album
        Intent album = startedScreen(editor);
        assertEquals(3, album.getIntExtra("MAX_NUMBER", 0)); // Photos' own limit, not the later field's
    }

    private WorkstationAppEditorActivity openEditor() throws Exception {
        WorkstationAppEditorActivity activity = Robolectric.buildActivity(WorkstationAppEditorActivity.class,
                new Intent().putExtra("mainId", 701L)).setup().get();
        assertTrue(waitFor(() -> activity.fieldViews.size() == 1));
        return activity;
    }

    @Test
    public void aSubmissionShowsItsFilledForm() throws Exception {
        WorkstationAppDetailActivity activity = Robolectric.buildActivity(WorkstationAppDetailActivity.class,
                new Intent().putExtra("submitId", 7301L)).setup().get();
        assertTrue(waitFor(() -> activity.appsInfoVo != null && activity.layoutForm.getChildCount() > 0));
        assertEquals("Daily Report", activity.appsInfoVo.appsName);
        assertTrue(texts(activity.layoutForm).contains("Visited two customers"));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSent() throws Exception {
        WorkstationAppEditorActivity activity = openEditor();
        tap(activity.submitButton);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFormOfEachFieldKindIsFilledThroughItsPickersAndSent() throws Exception {
        WorkstationAppEditorActivity editor = Robolectric.buildActivity(WorkstationAppEditorActivity.class,
                new Intent().putExtra("mainId", 702L)).setup().get();
        assertTrue(waitFor(() -> editor.fieldViews.size() == 6));
        assertTrue(editor.fieldViews.get(3) instanceof PhotoElementHolder && editor.fieldViews.get(4) instanceof VideoElementViewHolder);
        ((TextElementHolder) editor.fieldViews.get(0)).inputView.setText("Harbour Foods");
        ((NumberElementViewHolder) editor.fieldViews.get(1)).editText.setText("3");

        tap(((ChoiceElementViewHolder) editor.fieldViews.get(2)).contentView);
        Intent choose = shadowOf(editor).getNextStartedActivity();
        ChoiceItemListActivity choices = Robolectric.buildActivity(ChoiceItemListActivity.class, choose).setup().get();
        ChoiceListJobsTest.pick(choices, 1);
        tap(choices.mHeader.rightTextView);
        shadowOf(editor).receiveResult(choose, android.app.Activity.RESULT_OK, shadowOf(choices).getResultIntent());

        tap(scrolledTo(((UserElementHolder) editor.fieldViews.get(5)).contentView));
        Intent pickUser = shadowOf(editor).getNextStartedActivity();
        WorkerSelectActivity workers = WorkerSelectJobsTest.loaded(pickUser);
        WorkerSelectJobsTest.pickFound(workers, "alice");
        WorkerSelectJobsTest.done(workers);
        shadowOf(editor).receiveResult(pickUser, android.app.Activity.RESULT_OK, shadowOf(workers).getResultIntent());

        tap(editor.submitButton);
        clickSure();
        assertTrue(waitFor(editor::isFinishing));
        String sent = stubserver.BackendServer.get().collection("apps").toString();
        sent = sent.substring(sent.indexOf("Harbour Foods") - 1);
        assertTrue(sent, sent.contains("70232") && sent.contains("Alice Chen") && sent.contains("\"3\""));
    }

    @Test
    public void aChoiceMadeInTheFormIsBackWhenTheFormIsOpenedAgain() throws Exception {
        WorkstationAppEditorActivity editor = Robolectric.buildActivity(WorkstationAppEditorActivity.class,
                new Intent().putExtra("mainId", 702L)).setup().get();
        assertTrue(waitFor(() -> editor.fieldViews.size() == 6));
        // a draft left by the form sent in an earlier test would be read back instead
        app.workstation.history.EditorHistoryHelper.deleteByVersion(editor.appsInfo.getId(), editor.appsInfo.getMainId(), editor.appsInfo.getVer());
        ChoiceElementViewHolder choice = (ChoiceElementViewHolder) editor.fieldViews.get(2);
        tap(choice.contentView);
        Intent choose = shadowOf(editor).getNextStartedActivity();
        ChoiceItemListActivity choices = Robolectric.buildActivity(ChoiceItemListActivity.class, choose).setup().get();
        ChoiceListJobsTest.pick(choices, 1);
        tap(choices.mHeader.rightTextView);
        shadowOf(editor).receiveResult(choose, android.app.Activity.RESULT_OK, shadowOf(choices).getResultIntent());
        String picked = choice.contentView.getText().toString();
        assertFalse(picked.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the draft is saved from the main looper

        WorkstationAppEditorActivity again = Robolectric.buildActivity(WorkstationAppEditorActivity.class,
                new Intent().putExtra("mainId", 702L)).setup().get();
        assertTrue(waitFor(() -> again.fieldViews.size() == 6));
        try {
            assertEquals(picked, ((ChoiceElementViewHolder) again.fieldViews.get(2)).contentView.getText().toString());
        } finally { // the draft outlives the test, as a sent form's would not
            app.workstation.history.EditorHistoryHelper.deleteByVersion(again.appsInfo.getId(), again.appsInfo.getMainId(), again.appsInfo.getVer());
        }
    }
}
