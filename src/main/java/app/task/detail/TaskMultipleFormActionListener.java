/*
 * Listens to the form element views' step results on TaskMultipleFormDetailActivity. Each onNext
 * counts one pending element down. Once none are pending, the edited field beans are copied back
 * into the activity's form definition and the whole definition is submitted;
 * TaskMultipleFormSubmitCallback keeps this listener so it can reach the activity later. onFailure
 * cancels through an EventBus CancelEvent and drops the progress dialog.
 */
package app.task.detail;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskMultipleFormDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskFormDefinitionBean;

import de.greenrobot.event.EventBus;

import app.http.callbacks.ApiClient;
import form.element.view.FormElementView;
import form.element.view.StepCallback;

public class TaskMultipleFormActionListener implements StepCallback {

    public final TaskMultipleFormDetailActivity activity;

    public TaskMultipleFormActionListener(final TaskMultipleFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext() {
        activity.decrementPending();
        // Submits only when the count reads exactly zero after this decrement, so earlier steps
        // just wait.
        if (activity.pendingSubmits == 0) {

            // copy the edited field values back into the form definition
            for (TaskFormDefinitionBean.ContainerBean container : TaskMultipleFormDetailActivity
                    .getFormDefinition(activity).getContainers()) {
                String fieldId = container.getField().getId();

                // Containers with no element view keep their loaded field unchanged.
                if (TaskMultipleFormDetailActivity.getElementMap(activity).get(fieldId) == null) {
                    continue;
                }
                container.setField(((FormElementView) TaskMultipleFormDetailActivity.getElementMap(activity)
                        .get(fieldId)).getBean());
            }

            activity.showLoading();
            ApiClient.submitTaskForm(TaskMultipleFormDetailActivity.getFormDefinition(activity),
                    new TaskMultipleFormSubmitCallback(this));
        }
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().post(activity.new CancelEvent(true));
        activity.dismissProgressDialog();
    }

}
