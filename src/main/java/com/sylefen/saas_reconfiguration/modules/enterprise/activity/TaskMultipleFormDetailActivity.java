/*
 * Builds a task form screen from a server definition and submits every field's value. initData
 * reads the ids and deadline from the intent, decides canEdit, requests the form and registers for
 * EventBus events; onDestroy unregisters. buildFormFields turns each container's field into an
 * element view chosen by type code and records it in fieldViews by field id. On submit every
 * element is validated first, then each submits itself, with pendingSubmits set to the field count
 * and a CancelEvent able to stop the loop between fields.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.FormElementsBean;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskFormDefinitionBean;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.ui.util.ThemeUtils;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.task.detail.TaskMultipleFormActionListener;
import app.task.detail.TaskMultipleFormCloseCallback;
import app.task.detail.TaskMultipleFormLoadCallback;
import form.element.view.FormElementView;
import form.element.view.FormValueHolder;
import form.element.view.MultipleChooserElement;
import form.element.view.MultipleTextElement;
import form.element.view.PhotoElement;
import form.element.view.SingleChooserElement;
import form.element.view.SingleTextElement;
import form.element.view.StepCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TaskMultipleFormDetailActivity extends BaseActivity2 {

    @BindView(id = R.id.normal_head)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.tv_multiple_form_title)
    public TextView title;

    @BindView(id = R.id.tv_task_description_content)
    public TextView description;

    @BindView(id = R.id.task_form_content)
    public LinearLayout formContainer;

    @BindView(id = R.id.btn_submit, click = true)
    public ColorTextView submitButton;

    /**
     * Must be stored, for example through setFormDefinition, before buildFormFields runs, because
     * that method reads it without a null check.
     */
    public TaskFormDefinitionBean formDefinition;
    public List<TaskFormDefinitionBean.ContainerBean> containers;
    public boolean canEdit;
    /**
     * Deadline in milliseconds since the epoch, compared with System.currentTimeMillis; it is 0
     * when the extra is absent, which makes the form read-only.
     */
    public long expiredTime;
    /**
     * Field views keyed by field id. ArrayMap iterates in its own key order, so validation and
     * submission need not follow the on-screen order.
     */
    public ArrayMap<String, FormElementView> fieldViews = new ArrayMap<>();
    public long taskId;
    public long taskItemId;
    public long objId;
    public boolean canFinish = true;
    /**
     * Set from a CancelEvent on the main thread and checked before each field submits.
     */
    public boolean cancelled = false;
    /**
     * Set to the field count when submitting and lowered by decrementPending, which is
     * synchronized.
     */
    public int pendingSubmits = 0;
    /**
     * Holds the last value from a FormValueHolder event or setSubmitResult; starts as "0".
     */
    public String resultCode = "0";

    /**
     * 以逗号分隔
     */
    public static String joinWithCommas(List<String> list) {
        // For example, [a, b] builds "a,b," and returns "a,b", and an empty list returns "". A
        // null element is appended as "null".
        StringBuilder builder = new StringBuilder();
        for (String item : list)
            builder.append(item).append(",");
        if (builder.length() > 0) return builder.toString().substring(0, builder.length() - 1);
        else return "";
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_task_multiple_form_detail);
    }

    @Override
    public void onDataReady() {
        header.setup(getString(R.string.task_multiple_form_detail_activity_001), new
                TaskMultipleFormCloseCallback(this));
        ColorApplier.applyTextViewColor(submitButton, ThemeUtils.getAccentColor(), false);
    }

    @Override
    public void initData() {
        objId = getIntent().getLongExtra("objId", -1);
        taskId = getIntent().getLongExtra("taskId", -1);
        taskItemId = getIntent().getLongExtra("taskItemId", -1);
        expiredTime = getIntent().getLongExtra("expiredTime", 0L);
        canFinish = getIntent().getBooleanExtra("canFinishTaskItem", true);

        // Editable only when finishing is allowed and the deadline is still ahead: canFinish true
        // with expiredTime an hour ahead gives true, and canFinish false always gives false.
        if (canFinish)
            canEdit = System.currentTimeMillis() < expiredTime;
        else canEdit = false;

        // 加载表单数据
        loadTaskForm();
        EventBus.getDefault().register(this);
    }

    public final void loadTaskForm() {
        // Any negative id, including the -1 default for an absent extra, shows a message and
        // closes the screen.
        if (taskId < 0 || taskItemId < 0 || objId < 0) {
            showMessage(getString(R.string.task_multiple_form_detail_activity_003));
            finish();
            return;
        }

        showLoading();
        ApiClient.getTaskForm(taskItemId + "", taskId + "", objId + "", new
                TaskMultipleFormLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_submit) {
            // 本地校验
            for (FormElementView visitor : fieldViews.values()) {
                // A field counts as required only when its bean's required flag is exactly "1";
                // the first field that fails stops the check, and nothing is submitted.
                if (!visitor.validate("1".equals(visitor.getBean().getRequired()))) {
                    showMessage(getString(R.string.task_multiple_form_detail_activity_002));
                    return;
                }
            }

            // 在本地校验成功后统一提交
            showLoading();
            pendingSubmits = fieldViews.size();
            for (FormElementView visitor : fieldViews.values()) {
                // A cancel seen between fields hides the progress dialog and skips the remaining
                // fields; fields already submitted are not undone here.
                if (cancelled) {
                    dismissProgressDialog();
                    return;
                }
                // Each field gets its own one-element StepCallback array holding a new listener
                // bound to this activity.
                visitor.submit(new StepCallback[]{new TaskMultipleFormActionListener(
                        TaskMultipleFormDetailActivity.this)});
            }
        }
    }

    public synchronized void decrementPending() {
        pendingSubmits--;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 取消事件
     */
    public void onEventMainThread(CancelEvent event) {
        cancelled = event.cancelled;
    }

    /**
     * 生成表单各分项
     */
    public final void buildFormFields() {
        title.setText(formDefinition.getName());
        description.setText(formDefinition.getRemarks());
        submitButton.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(canEdit);
        containers = formDefinition.getContainers();

        // A null or empty container list leaves the title and description filled but adds no
        // fields.
        if (null == containers || 0 == containers.size()) return;
        for (TaskFormDefinitionBean.ContainerBean container : containers) {
            FormElementsBean bean = container.getField();
            if (null == bean) continue;

            // Containers without a field are skipped, as are type codes other than 1, 2, 3, 4 and
            // 8.
            switch (bean.getType()) {
                case "1":
                    // Text elements take the container before the id, while chooser and photo
                    // elements take the id first; keep that argument order when adding cases.
                    SingleTextElement singleTextVisitor = new SingleTextElement(context,
                            formContainer, bean.getId(), bean);
                    // A field is enabled only when the whole form is editable and its readonly
                    // flag is exactly "0".
                    singleTextVisitor.setEnabled(canEdit && "0".equals(bean.getReadonly()));
                    formContainer.addView(singleTextVisitor.getRootView());
                    // A repeated field id leaves both views on screen but only the later one in
                    // fieldViews, so only that one is validated and submitted.
                    fieldViews.put(bean.getId(), singleTextVisitor);
                    break;

                case "2":
                    MultipleTextElement multipleTextVisitor = new MultipleTextElement(context,
                            formContainer, bean.getId(), bean);
                    multipleTextVisitor.setEnabled(canEdit && "0".equals(bean.getReadonly()));
                    formContainer.addView(multipleTextVisitor.getRootView());
                    fieldViews.put(bean.getId(), multipleTextVisitor);
                    break;

                case "3":
                    SingleChooserElement chooserVisitor = new SingleChooserElement(context, bean
                            .getId(), formContainer, bean);
                    chooserVisitor.setEnabled(canEdit && "0".equals(bean.getReadonly()));
                    formContainer.addView(chooserVisitor.getRootView());
                    fieldViews.put(bean.getId(), chooserVisitor);
                    break;

                case "4":
                    MultipleChooserElement multipleChooserVisitor = new
                            MultipleChooserElement(context, bean.getId(), formContainer, bean);
                    multipleChooserVisitor.setEnabled(canEdit && "0".equals(bean.getReadonly()));
                    formContainer.addView(multipleChooserVisitor.getRootView());
                    fieldViews.put(bean.getId(), multipleChooserVisitor);
                    break;

                case "8":
                    PhotoElement photoVisitor = new PhotoElement(context, bean.getId(),
                            formContainer, bean);
                    photoVisitor.setEnabled(canEdit && "0".equals(bean.getReadonly()));
                    formContainer.addView(photoVisitor.getRootView());
                    fieldViews.put(bean.getId(), photoVisitor);
                    break;
            }
        }
    }

    /**
     * 取消事件
     */
    public class CancelEvent {

        /**
         * As an inner class, a CancelEvent can only be built through an activity instance; its
         * flag is copied into cancelled when delivered.
         */
        public boolean cancelled;

        public CancelEvent(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }

    /**
     * 保存事件中的结果值
     */
    public void onEventMainThread(FormValueHolder holder) {
        // Delivered on the main thread by EventBus; overwrites any earlier value, including one
        // set through setSubmitResult.
        this.resultCode = holder.value;
    }

    // Accessors used by this screen's helpers.
    public static TaskFormDefinitionBean getFormDefinition(TaskMultipleFormDetailActivity activity) {
        return activity.formDefinition;
    }

    public static long getObjId(TaskMultipleFormDetailActivity activity) {
        return activity.objId;
    }

    public static void setFormDefinition(TaskMultipleFormDetailActivity activity, TaskFormDefinitionBean formDefinition) {
        activity.formDefinition = formDefinition;
    }

    /**
     * showLoadError, showSubmitError and showToast all forward to the same showToast call.
     */
    public static void showLoadError(TaskMultipleFormDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSubmitError(TaskMultipleFormDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Returns the activity's own map rather than a copy, so changes made through it affect
     * validation and submission.
     */
    public static ArrayMap<String, FormElementView> getElementMap(TaskMultipleFormDetailActivity activity) {
        return activity.fieldViews;
    }

    /**
     * Call setFormDefinition first. buildFormFields adds views without clearing the container, so
     * calling it twice shows the form twice.
     */
    public static void populateForm(TaskMultipleFormDetailActivity activity) {
        activity.buildFormFields();
    }

    public static void setSubmitResult(TaskMultipleFormDetailActivity activity, String resultCode) {
        activity.resultCode = resultCode;
    }

    public static void showToast(TaskMultipleFormDetailActivity activity, String msg) {
        activity.showToast(msg);
    }
}
