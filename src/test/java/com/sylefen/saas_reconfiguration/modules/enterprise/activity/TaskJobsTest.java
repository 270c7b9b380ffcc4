/*
 * Tests the company task screens against the stub backend. The first test follows a task from the
 * company tab through its items: a form filled and sent, and a feedback sent at 100%. It then
 * checks that a second account still sees its own items undone. Other tests open the form and
 * feedback screens straight from intents with fixed task and item ids, to check each kind of
 * field, a required field and the progress summary. The tab counts read through texts() show how
 * items move from Items to Finished as each one is sent. Since the backend collections hold what
 * was sent, they are what the assertions read.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import org.junit.Test;
import org.robolectric.Robolectric;


import app.enterprise.todo.TaskItemFragment;
import app.enterprise.todo.TaskListFragment;
import app.enterprise.todo.TodoTaskFragment2;
import stubserver.BackendServer;

/** Company tasks: the task list, a task's detail with its items, and a task's form filled and sent. */
public class TaskJobsTest extends SignedIn {

    @Test
    public void aTaskOnTheCompanyTabOpensItsItemsAndItsFormIsSent() throws Exception {
        app.home.CompanyFragment company = company();
        // The first company page is the task tab, and its first inner fragment is the to-do list.
        // Both indexes are fixed, not looked up by code.
        TodoTaskFragment2 todo = (TodoTaskFragment2) ((app.enterprise.todo.TaskTabFragment) company.pageList.get(0)).fragments.get(0);
        View task = row(todo.listView, todo.listView.getHeaderViewsCount());
        assertTrue(texts(task), texts(task).contains("Quarterly Safety Check"));
        // The filter strip lists all tasks, then the compulsory ones, then the electives, each
        // with its count and in child order, as texts() joins them.
        assertEquals("All (2)\nCompulsory (2)\nElective (0)\n", texts(todo.taskTypeLayout));
        tap(task.findViewById(R.id.mLayoutItem));
        TaskDetailActivity detail = next(company.getActivity(), TaskDetailActivity.class);
        // The detail screen is checked by the task it received in its intent, 9001, rather than by
        // what it shows.
        assertEquals(9001, ((ToDoTaskVo) detail.getIntent().getSerializableExtra("taskVo")).taskId);

        TaskListFragment items = (TaskListFragment) detail.fragments.get(0);
        assertTrue(texts(detail.tabSelector), waitFor(() -> texts(detail.tabSelector).equals("Items (2)\nFinished (0)\n")));
        // The first item is the form. The feedback is second, as the later taps on the first and
        // second data rows rely on.
        assertEquals("Form", ((TextView) row(items.listView, items.listView.getHeaderViewsCount()).findViewById(R.id.tv_type)).getText().toString());
        tapRow(items.listView, items.listView.getHeaderViewsCount());
        TaskMultipleFormDetailActivity form = next(detail, TaskMultipleFormDetailActivity.class);
        assertTrue(waitFor(() -> form.fieldViews.size() == 4));
        firstEditText(form.formContainer).setText("North Depot");
        assertEquals("Submit", ((TextView) form.findViewById(R.id.btn_submit)).getText().toString());
        tap(form.findViewById(R.id.btn_submit));
        // The form closes itself only after the send succeeds, so a finishing screen stands for a
        // stored form.
        assertTrue(waitFor(form::isFinishing));
        assertTrue(BackendServer.get().collection("taskitems").toString().contains("North Depot"));

        // back on the task, its items reload: the sent form is listed as finished
        assertTrue(texts(detail.tabSelector), waitFor(() -> texts(detail.tabSelector).equals("Items (1)\nFinished (1)\n")));
        tap(detail.tabSelector.tabViews.get(1));
        TaskItemFragment finished = (TaskItemFragment) detail.fragments.get(1);
        assertTrue(texts(row(finished.listView, finished.listView.getHeaderViewsCount())).contains("Site Survey Form"));
        // reopened from Finished, the form shows what was sent
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(detail.viewPager);
        tapRow(finished.listView, finished.listView.getHeaderViewsCount());
        TaskMultipleFormDetailActivity sent = next(detail, TaskMultipleFormDetailActivity.class);
        assertTrue(waitFor(() -> sent.fieldViews.size() == 4));
        assertEquals("North Depot", firstEditText(sent.formContainer).getText().toString());
        // Finishing the reopened form returns to the detail screen without sending it again.
        sent.finish();

        // the feedback sent at 100% is finished too, and the task on the company tab reads 100 %
        tap(detail.tabSelector.tabViews.get(0));
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(detail.viewPager);
        // The form has left Items, so the first data row there is now the feedback.
        tapRow(items.listView, items.listView.getHeaderViewsCount());
        TaskFeedbackDetailActivity feedback = next(detail, TaskFeedbackDetailActivity.class);
        assertTrue(waitFor(() -> feedback.taskItemUser != null));
        // Sets the bar to its maximum, which makes the feedback complete. Its move to Finished
        // then makes the counts Items (0) / Finished (2).
        feedback.seekBar.setProgress(100);
        tap(feedback.submitButton);
        assertTrue(texts(detail.tabSelector), waitFor(() -> texts(detail.tabSelector).equals("Items (0)\nFinished (2)\n")));
        detail.finish();
        tap(todo.classifyViews.get(1));
        // The percentage is polled because the to-do list reloads after the detail screen closes
        // and the filter is tapped.
        assertTrue(waitFor(() -> "100".equals(((TextView) row(todo.listView, todo.listView.getHeaderViewsCount())
                .findViewById(R.id.mTvPercent)).getText().toString())));

        // alice's feedback is her own: bob sees the task undone and his feedback open to send
        TodoTaskFragment2 bobs = (TodoTaskFragment2) ((app.enterprise.todo.TaskTabFragment) company("bob", "bob123").pageList.get(0)).fragments.get(0);
        // The same task's row reads 0 for the second account, so progress is stored per user, not
        // per task.
        assertTrue(waitFor(() -> "0".equals(((TextView) row(bobs.listView, bobs.listView.getHeaderViewsCount())
                .findViewById(R.id.mTvPercent)).getText().toString())));
        tap(row(bobs.listView, bobs.listView.getHeaderViewsCount()).findViewById(R.id.mLayoutItem));
        TaskDetailActivity bobsDetail = next(bobs.getActivity(), TaskDetailActivity.class);
        assertTrue(texts(bobsDetail.tabSelector), waitFor(() -> texts(bobsDetail.tabSelector).equals("Items (2)\nFinished (0)\n")));
        TaskListFragment bobsItems = (TaskListFragment) bobsDetail.fragments.get(0);
        // Header count plus 1 is the second item of that account's list, the feedback, since its
        // form is still unsent and listed first.
        tapRow(bobsItems.listView, bobsItems.listView.getHeaderViewsCount() + 1);
        TaskFeedbackDetailActivity bobsFeedback = next(bobsDetail, TaskFeedbackDetailActivity.class);
        assertTrue(waitFor(() -> bobsFeedback.taskItemUser != null));
        // Submitting at 0% still finishes the screen, so a feedback with no progress is accepted.
        assertEquals("0%", bobsFeedback.progressIndicator.getText().toString());
        tap(bobsFeedback.submitButton);
        assertTrue(waitFor(bobsFeedback::isFinishing));
    }

    @Test
    public void aCourseItemStudiedToItsEndIsFinished() throws Exception {
        // Adds a third item of course type to task 9001 before anything is opened. It goes after
        // the seeded form and feedback, so the lists load it in third place.
        BackendServer.get().collection("taskitems").add(com.google.gson.JsonParser.parseString(
                "{\"id\": \"9103\", \"taskId\": 9001, \"objId\": 202, \"objType\": 1, \"objName\": \"Selling Basics\", \"state\": 0}"));
        app.home.CompanyFragment company = company();
        TodoTaskFragment2 todo = (TodoTaskFragment2) ((app.enterprise.todo.TaskTabFragment) company.pageList.get(0)).fragments.get(0);
        tap(row(todo.listView, todo.listView.getHeaderViewsCount()).findViewById(R.id.mLayoutItem));
        TaskDetailActivity detail = next(company.getActivity(), TaskDetailActivity.class);
        TaskListFragment items = (TaskListFragment) detail.fragments.get(0);
        assertTrue(texts(detail.tabSelector), waitFor(() -> texts(detail.tabSelector).equals("Items (3)\nFinished (0)\n")));
        // Selecting the row first scrolls it into the laid-out range. tapRow then finds it and
        // sees it on screen.
        items.listView.setSelection(items.listView.getHeaderViewsCount() + 2);
        tapRow(items.listView, items.listView.getHeaderViewsCount() + 2); // the course, below the form and the feedback
        org.robolectric.android.controller.ActivityController<com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity> course =
                Robolectric.buildActivity(com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> course.get().course != null));
        tap(course.get().thumbLayout); // studied in its page until the app marks it read
        // The thumb's tap starts the page showing the course. Building that page from its intent
        // is what lets the course's study run until the read is recorded.
        Robolectric.buildActivity(com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity.class, shadowOf(course.get()).getNextStartedActivity()).setup();
        // The backend's reads collection is searched for the serialized courseId of 202. This ties
        // the finished state to a stored read, not to the screen alone.
        assertTrue(waitFor(() -> BackendServer.get().collection("reads").toString().contains("\"courseId\":\"202\"")));
        // Takes the course screen through pause, stop and destroy, as leaving it would, before the
        // task's lists are checked.
        course.pause().stop().destroy();
        tap(detail.tabSelector.tabViews.get(1)); // back on the task: the course is among its finished items, and counted
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(detail.viewPager);
        TaskItemFragment finished = (TaskItemFragment) detail.fragments.get(1);
        // Exactly one finished item is expected: the course, since neither the form nor the
        // feedback was sent in this test.
        assertTrue(waitFor(() -> finished.items.size() == 1));
        assertTrue(texts(row(finished.listView, finished.listView.getHeaderViewsCount())).contains("Selling Basics"));
        tap(detail.tabSelector.tabViews.get(0));
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(detail.viewPager);
        // Three items minus the finished course leave Items (2), with Finished (1).
        assertTrue(texts(detail.tabSelector), waitFor(() -> texts(detail.tabSelector).equals("Items (2)\nFinished (1)\n")));
    }

    @Test
    public void aTaskNotStartedYetOpensItsInformation() throws Exception {
        app.home.CompanyFragment company = company();
        TodoTaskFragment2 todo = (TodoTaskFragment2) ((app.enterprise.todo.TaskTabFragment) company.pageList.get(0)).fragments.get(0);
        // The second task may lie below the first screenful, so it is selected first to be laid
        // out before row() reads it.
        todo.listView.setSelection(todo.listView.getHeaderViewsCount() + 1);
        View task = row(todo.listView, todo.listView.getHeaderViewsCount() + 1);
        assertTrue(texts(task), texts(task).contains("Year-end Fire Check") && texts(task).contains("To do"));
        tap(task.findViewById(R.id.mLayoutItem));
        TaskDetailInfoActivity info = next(company.getActivity(), TaskDetailInfoActivity.class);
        assertTrue(waitFor(() -> "Year-end Fire Check".contentEquals(info.titleText.getText())));
        assertEquals("Not started", info.stateText.getText().toString());
        assertEquals("Start the task", info.startButton.getText().toString());
        // The start button stays disabled while the task's state reads "Not started".
        assertTrue(!info.startButton.isEnabled()); // it opens once the task begins
    }

    private TaskMultipleFormDetailActivity openForm() throws Exception {
        // Opens form item 9101 of task 9001 directly, with the ids its screen reads from the
        // intent. The expiry value is a fixed timestamp the screen receives as the item's expiry.
        Intent intent = new Intent().putExtra("taskId", 9001L).putExtra("taskItemId", 9101L).putExtra("objId", 9201L)
                .putExtra("expiredTime", 4102444800000L);
        TaskMultipleFormDetailActivity activity = Robolectric.buildActivity(TaskMultipleFormDetailActivity.class, intent).setup().get();
        // The seeded form has four fields. The callers use positions 0 to 3 of formContainer for
        // them.
        assertTrue(waitFor(() -> activity.fieldViews.size() == 4));
        return activity;
    }

    /** Opens a chooser field's screen as the field does, picks the options and confirms. */
    private void choose(TaskMultipleFormDetailActivity form, int field, Class<? extends android.app.Activity> chooser, int... picks) throws Exception {
        // field is a child index of formContainer. The click area inside that child is what opens
        // the chooser screen.
        tap(scrolledTo(form.formContainer.getChildAt(field).findViewById(R.id.click_area)));
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(chooser.getName(), opened.getComponent().getClassName());
        android.app.Activity screen = Robolectric.buildActivity(chooser, opened).setup().get();
        ListView options = screen.findViewById(R.id.mListView);
        for (int pick : picks) {
            // The picks are raw list positions, used without adding a header count.
            tapRow(options, pick);
        }
        // The right-hand header button confirms the picks and hands them back to the form.
        tap(screen.findViewById(R.id.mHeaderTvRight));
        waitFor(() -> true);
    }

    @Test
    public void everyKindOfFieldIsFilledAndSent() throws Exception {
        TaskMultipleFormDetailActivity activity = openForm();
        firstEditText(activity.formContainer.getChildAt(0)).setText("North Depot");
        // Position 1 of the single chooser is expected to be stored as ["Poor"].
        choose(activity, 1, SingleChooserActivity.class, 1);
        firstEditText(activity.formContainer.getChildAt(2)).setText("Gate lock is loose");
        // Positions 0 and 1 of the multiple chooser are expected to be stored as
        // ["Wires","Water"], in the order picked.
        choose(activity, 3, MultipleChooserActivity.class, 0, 1);
        tap(scrolledTo(activity.findViewById(R.id.btn_submit)));
        assertTrue(waitFor(activity::isFinishing));
        String stored = BackendServer.get().collection("taskitems").toString();
        // Chooser answers are sent as JSON arrays, even a single choice, while text fields are
        // sent as plain strings.
        assertTrue(stored, stored.contains("Gate lock is loose") && stored.contains("[\"Poor\"]")
                && stored.contains("[\"Wires\",\"Water\"]"));
        // reopened, every field shows what was sent
        String shown = texts(openForm().formContainer);
        // On reopening, the multiple choice is shown as its values joined by a comma with no
        // space.
        assertTrue(shown, shown.contains("North Depot\n") && shown.contains("Poor\n") && shown.contains("Gate lock is loose\n")
                && shown.contains("Wires,Water\n"));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSent() throws Exception {
        TaskMultipleFormDetailActivity activity = openForm();
        // Takes the stored count before the tap. Equal counts afterwards then show that nothing
        // was added, whatever the collection held before.
        int stored = BackendServer.get().collection("taskitems").size();
        tap(scrolledTo(activity.findViewById(R.id.btn_submit)));
        // The condition never holds, so the call only lets time pass, giving a send the chance to
        // happen before the checks.
        waitFor(() -> false);
        assertTrue(!activity.isFinishing());
        assertEquals(stored, BackendServer.get().collection("taskitems").size());
    }

    @Test
    public void feedbackShowsTheProgressAndSendsTheSummary() throws Exception {
        TaskFeedbackDetailActivity activity = Robolectric.buildActivity(TaskFeedbackDetailActivity.class,
                new Intent().putExtra("taskId", 9001L).putExtra("taskItemId", 9102L)).setup().get();
        // taskItemUser is set once the stored feedback has loaded. The 40 read below is its
        // progress from the backend, not a screen default.
        assertTrue(waitFor(() -> activity.taskItemUser != null));
        assertEquals("Site Feedback", activity.feedbackTitle.getText().toString());
        assertEquals(40, activity.seekBar.getProgress());

        activity.seekBar.setProgress(80);
        activity.summaryInput.setText("Two rooms left to check");
        tap(activity.submitButton);
        assertTrue(waitFor(activity::isFinishing));
        String stored = BackendServer.get().collection("taskfeedbacks").toString();
        // The bar's value is sent as the integer completionRate, beside the typed summary.
        assertTrue(stored, stored.contains("Two rooms left to check") && stored.contains("\"completionRate\":80"));
    }

    /**
     * Searches depth first in child order and returns the first EditText found, which may be the
     * view itself. Returns null when there is none, and callers then fail on use.
     */
    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
